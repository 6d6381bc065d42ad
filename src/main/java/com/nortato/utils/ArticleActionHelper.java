/*
 * Drives the like, favourite and comment-count controls of one news item's toolbar. bind stores
 * the three text views, the starting comment count and the context, then setupActions paints the
 * initial state and attaches click handlers. Like state comes from a local record and is only ever
 * added; favourite state is fetched from the server and toggled through collect and cancel calls.
 * Each network success callback repaints its own view. The collected field always holds the
 * favourite state last painted, and the favourite click passes it to toggleCollect.
 */
package com.nortato.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nortato.utils.analytics.AnalyticsReporter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.Collection;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ZanData;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;

import app.common.CollectionApi;
import app.common.ZanQueries;
import app.localdb.AppDbManager;
import app.localdb.DbOperator;

import xunwu.jxtvcn.nortato.R;

public class ArticleActionHelper {
    /**
     * Set by bind; used by the network subscribers, the login redirect and the like-view colours,
     * so bind must run before any other call.
     */
    private Context context;
    private int commentCount;
    private boolean collected;
    private TextView collectView;
    private TextView likeView;
    private TextView commentCountView;

    /**
     * Sends the like to the server. The local record, the analytics event and the view updates
     * happen only in the success callback, so a failed request leaves the item unliked and only
     * shows the error.
     */
    private void likeItem(NewItem item, NewsDetailEntity entity) {
        CTMediaCloudRequest.getInstance().praiseOA(item.getContentid(), PlatformCommon.class, new CmsSubscriber<PlatformCommon>(context) {
            @Override
            public void onSuccess(PlatformCommon t) {
                // The share site id wins when positive, else the item's own site id: sharesiteid
                // 12 gives "12", and 0 gives getSiteid(). The same rule is used in every lookup
                // here, so the keys match.
                String siteId = item.getSharesiteid() > 0 ? "" + item.getSharesiteid() : item.getSiteid();
                ZanData data = new ZanData(item.getContentid(), item.getUrl(), siteId);
                AppDbManager manager = new AppDbManager(AppContext.getContext());
                // Storing the like locally is what makes isLiked return true afterwards, which
                // stops the click handler from sending it again.
                DbOperator.getInstance(AppContext.getContext()).insert(manager, data);
                AnalyticsReporter.getInstance().trackShareDetail(item, "点赞", entity);
                updateLikeView(true);
                // 点赞增加评论数量
                commentCount++;
                commentCountView.setText(StringUtils2.formatCount(commentCount));
                commentCountView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils2.showError(msg);
            }
        });
    }

    /**
     * Runs on a background subscriber. A null reply keeps the uncollected state painted by
     * setupActions, and a failure is only logged.
     */
    private void loadCollectState(NewItem item) {
        String memberId = AccountUtils.getMemberId(AppContext.getContext());
        String siteId = item.getSharesiteid() > 0 ? "" + item.getSharesiteid() : item.getSiteid();
        CollectionApi.isCollected2(memberId, siteId, item.getAppid(), item.getContentid(), item.getUrl()
                , new CmsBackgroundSubscriber<Collection>(context) {
                    @Override
                    public void onSuccess(Collection collection) {
                        if (collection == null) {
                            return;
                        }
                        updateCollectView(collection.is_collected());
                    }

                    @Override
                    public void onFailure(String msg) {
                        DebugLog.error("获取收藏状态失败：" + msg);
                    }
                });
    }

    private void setupActions(NewItem item, NewsDetailEntity entity) {
        // Mutates the caller's item: the same object is later handed to the like and favourite
        // calls, so they see the blank share URL.
        item.setShareurl("");
        if (likeView != null) {
            // Initial like state is read from the local database, without a network call.
            updateLikeView(isLiked(item));
            likeView.setOnClickListener(v -> {
                // Clicks on an already liked item are ignored; there is no unlike path.
                if (!isLiked(item)) {
                    likeItem(item, entity);
                }
            });
        }
        if (collectView != null) {
            // Paints uncollected and resets the field before the server answer arrives, so a click
            // in that window takes the add branch.
            updateCollectView(false);
            loadCollectState(item);
            collectView.setOnClickListener(v -> {
                if (AccountUtils.isLogin(context)) {
                    // Passes the field, which is the state currently shown, to choose between
                    // cancel and add.
                    toggleCollect(collected, item, entity);
                } else {
                    // The cast requires the bound context to be an Activity; otherwise it throws
                    // ClassCastException.
                    ActivityUtils.startLoginActivity((Activity) context, LoginType.LOGIN);
                }
            });
        }

        // Unlike the other two views, commentCountView is used without a null check, so bind must
        // receive it. A zero count hides it.
        if (commentCount == 0) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setText(StringUtils2.formatCount(commentCount));
            commentCountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Writes the field before colouring so the branch below and later clicks agree. Uses the
     * application context, while updateLikeView uses the bound one.
     */
    private void updateCollectView(boolean collect) {
        this.collected = collect;
        int res = collect ? R.string.text_icon_five_collected : R.string.text_icon_five_uncollected;
        BgTool.setTextColorAndIcon(AppContext.getContext(), collectView, res, R.color.color_9b9b9b);
        //        加载收藏后颜色
        if (collected) {
            // Element 1 of the gradient theme colour array marks the active state; the liked icon
            // uses the same index.
            collectView.setTextColor(TemplateManager.getGradientThemeColor(AppContext.getContext())[1]);
        } else {
            collectView.setTextColor(ContextCompat.getColor(AppContext.getContext(), com.zt.player.R.color.color_000000));
        }
    }

    private void updateLikeView(boolean isLike) {
        int res = isLike ? R.string.text_icon_like_checked : R.string.text_icon_like_unchecked;
        BgTool.setTextColorAndIcon(context, likeView, res, R.color.color_9b9b9b);
        if (isLike) {
            likeView.setTextColor(TemplateManager.getGradientThemeColor(context)[1]);
        } else {
            likeView.setTextColor(ContextCompat.getColor(context, com.zt.player.R.color.color_000000));
        }
    }

    /**
     * The flag picks the branch: true cancels and false adds. A null item does nothing, and the
     * view is repainted only after the server confirms.
     */
    public void toggleCollect(boolean collected, NewItem item, NewsDetailEntity newsDetailEntity) {
        if (item == null)
            return;
        if (collected) {
            //取消收藏
            String siteId = item.getSharesiteid() > 0 ? "" + item.getSharesiteid() : item.getSiteid();
            CollectionApi.cancelCollected2(AccountUtils.getMemberId(context), siteId,
                    item.getAppid(),
                    item.getContentid(),
                    item.getUrl(),
                    new CmsSubscriber(context) {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtils2.showToast(R.string.uncollectsuccess);
                            updateCollectView(false);
                        }

                        @Override
                        public void onFailure(String msg) {
                            ToastUtils2.showError(msg);
                        }
                    });
        } else {
            //添加收藏
            CollectionApi.collectItemWithDetail(context, item, newsDetailEntity, new CmsSubscriber(context) {
                @Override
                public void onSuccess(Object result) {
                    // Collection points are requested only when adding, not when cancelling.
                    ActivityUtils.getIntegarl(context, "SYS_COLLECT");//收藏积分
                    ToastUtils2.showToast(R.string.collectsuccess);
                    updateCollectView(true);
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils2.showError(msg);
                }
            });
        }
    }

    /**
     * An empty content id returns false without a query. A content id of "0" or one starting with
     * "#", together with a non-empty URL, is looked up by URL; anything else is looked up by
     * content id plus site id. Example: id "#a" with a URL uses the URL, while id "0" with an
     * empty URL queries content "0".
     */
    public boolean isLiked(NewItem item) {
        boolean success = false;
        AppDbManager<ZanData> manager = new AppDbManager(AppContext.getContext());
        if (!TextUtils.isEmpty(item.getContentid())) {
            if (!TextUtils.isEmpty(item.getUrl()) && ("0".equals(item.getContentid()) || item.getContentid().startsWith("#"))) {//URL作为唯一标识的情况
                success = ZanQueries.queryZanByUrl(AppContext.getContext(), manager, item.getUrl());
            } else {
                String siteId = item.getSharesiteid() > 0 ? "" + item.getSharesiteid() : item.getSiteid();
                success = ZanQueries.queryZanByContent(AppContext.getContext(), manager, item.getContentid(), siteId);
            }
        }
        return success;
    }

    /**
     * Public entry point. Fields, including context, are assigned before setupActions because its
     * click handlers and updateLikeView read them. Calling again repeats the setup for the given
     * views and replaces their click listeners.
     */
    public void bind(NewItem item, NewsDetailEntity entity, Context context, TextView collectView, TextView likeView, TextView commentCountView, int commentCount) {
        this.collectView = collectView;
        this.likeView = likeView;
        this.commentCountView = commentCountView;
        this.commentCount = commentCount;
        this.context = context;
        setupActions(item, entity);
    }

}

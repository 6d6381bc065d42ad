/*
 * Bottom bar for a news detail page: a comment-count badge, a collect toggle, a write box that
 * previews any draft, and share, emoji and voice icons. Every action reads the item field and
 * returns early while it is null. Tapping the badge opens the comment floor page and tapping the
 * write box opens the reply page, and both first pass isCommentAllowed. The count is fetched in
 * two passes: while topicId is 0, refreshCommentCount only starts loadTopic, whose callback stores
 * the id and calls refreshCommentCount again. Collecting sends a collect or cancel request, and
 * only on success flips isCollected, repaints the icon and tells the web view through a script
 * call.
 */
package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.CollectionApi;
import app.common.CommentHelper;
import app.upload.ActionLogger;

import com.drabetro.cloud.activities.ReplyCommentActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.comment.TopicLoadResp;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ToastUtils;

import xunwu.jxtvcn.nortato.R;

public class CommentView extends LinearLayout {
    /**
     * Lets only one topic request run at a time; both loadTopic callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Comment topic id for the item; 0 means not loaded yet, which makes refreshCommentCount and
     * openReplyPage start a topic load.
     */
    private long topicId = 0;
    private TextView collectView;
    private TextView likeIcon, commentCountText;
    private TextView descView;
    private TextView shareView, emojiView, voiceView;
    /**
     * Unsent comment text, passed as the "draft" extra to both the floor and reply pages; when
     * empty, descView shows the default hint.
     */
    private CharSequence draft;
    private FiveNewsDetailBottomView.OnBottomActionListener bottomActionListener;
    private View writeView;
    private View countLayout;
    private NewItem item;
    private NewsDetailEntity detailEntity;
    private CmsWebView webView;
    /**
     * Flipped only in setCollectSuccess after a server call succeeds, so the false set in initView
     * holds until then.
     */
    private boolean isCollected;

    public CommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this LinearLayout itself, so the findViewById calls below search this
        // view's own children.
        LayoutInflater.from(context).inflate(R.layout.comment_view, this);
        likeIcon = findViewById(R.id.comment_count_icon);
        BgTool.setTextColorAndIcon(getContext(), likeIcon, R.string.text_icon_five_comment);
        countLayout = findViewById(R.id.comment_count_layout);
        countLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCommentFloor();
            }
        });
        commentCountText = findViewById(R.id.comment_count_text);
        // Badge background: a rounded rectangle with a 10dp radius in the accent colour.
        int radius = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
        int color = getResources().getColor(R.color.color_e84827);
        commentCountText.setBackground(ShapeUtils.createRectangleGradientDrawable(radius, color));
        collectView = findViewById(R.id.collect);
        // remember the default color to restore it when uncollected
        collectView.setTag(collectView.getCurrentTextColor());
        collectView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collect();
            }
        });
        writeView = findViewById(R.id.comment_write);
        writeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openReplyPage();
            }
        });
        voiceView = findViewById(R.id.comment_voice);
        BgTool.setTextColorAndIcon(getContext(), voiceView, R.string.text_icon_five_voice);
        emojiView = findViewById(R.id.comment_emoji);
        BgTool.setTextColorAndIcon(getContext(), emojiView, R.string.text_icon_five_emoji);
        descView = findViewById(R.id.comment_desc);
        // Must run after collectView's tag is set, because the uncollected branch of
        // setIsCollected casts that tag to the text colour.
        setIsCollected(false);
        // The emoji button is hidden when the system comment switch is off.
        if(!isSysCommentOpen()){
            emojiView.setVisibility(GONE);
        }

        shareView = findViewById(com.zt.player.R.id.share);
        BgTool.setTextColorAndIcon(getContext(), shareView, R.string.text_icon_five_share);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share tap only copies the item's app id into the detail entity, and only
                // when both are set.
                if (item != null && detailEntity != null) {
                    detailEntity.appId = item.getAppid();
                }
            }
        });
    }

    // With the system comment switched on, items of app 1 also need the article's own comment flag
    private boolean isCommentAllowed() {
        boolean isCanComment = ActivityUtils.isCanComment(getContext());
        boolean isSysCommentOpen = ActivityUtils.isOpenSysComment(getContext());
        // Example: can-comment on, system switch on, app id 1 and no detail entity gives false;
        // the same with app id 2 gives true; can-comment off gives false whatever the rest.
        if (isCanComment) {
            if (isSysCommentOpen) {
                if (item.getAppid() == 1) {
                    if (detailEntity != null && detailEntity.isComment_on()) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean isSysCommentOpen() {
        return ActivityUtils.isOpenSysComment(getContext());
    }

    /**
     * Same as toggleCollect with no listener.
     */
    public void collect() {
        toggleCollect(null);
    }

    public CharSequence getDraft() {
        return draft;
    }

    public CmsWebView getWebView() {
        return webView;
    }

    /**
     * Sends a cancel request when collected and a collect request otherwise; state, icon and
     * listener change only in onSuccess, and a failure only shows the returned message.
     */
    public void toggleCollect(final FiveNewsDetailBottomView.OnCollectListener listener) {
        if (item == null) {
            return;
        }
        final Context context = getContext();
        if (isCollected) {
            String siteId = item.getSiteid();
            // A positive share site id replaces the item's site id, sent as text: share site 12
            // gives "12".
            if (item.getSharesiteid() > 0) {
                siteId = item.getSharesiteid() + "";
            }
            CollectionApi.cancelCollected2(AccountUtils.getMemberId(context), siteId, item.getAppid(), item.getContentid(), item.getUrl(), new CmsSubscriber(context) {
                @Override
                public void onFailure(String msg) {
                    ToastUtils.show(context, msg);
                }

                @Override
                public void onSuccess(Object data) {
                    setCollectSuccess(context);
                    if (webView != null) {
                        webView.loadScript("javascript:uncollect()");
                    }
                    ToastUtils.show(context, context.getString(R.string.uncollectsuccess));
                    if (listener != null) {
                        listener.onCollectChanged(false);
                    }
                }
            });
        } else {
            CollectionApi.collectNewItem(context, item, new CmsSubscriber(context) {
                @Override
                public void onFailure(String msg) {
                    ToastUtils.show(context, msg);
                }

                @Override
                public void onSuccess(Object data) {
                    setCollectSuccess(context);
                    if (webView != null) {
                        webView.loadScript("javascript:collected()");
                    }
                    // Points are requested only on collect, not on cancel.
                    ActivityUtils.getIntegarl(context, "SYS_COLLECT");
                    ToastUtils.show(context, context.getString(R.string.collectsuccess));
                    if (listener != null) {
                        listener.onCollectChanged(true);
                    }
                }
            });
        }
    }

    /**
     * Logs before flipping, so the logger gets the old state: true for a cancel, false for a
     * collect. Logging is skipped when item or detailEntity is null, but the flip still happens.
     */
    private void setCollectSuccess(Context context) {
        if (item != null && detailEntity != null) {
            String siteid = item.getSiteid();
            if (item.getSharesiteid() > 0) {
                siteid = item.getSharesiteid() + "";
            }
            ActionLogger.getInstance().logAction(context, "collect", item.getContentid() + "", siteid, detailEntity.getShare_url(), "", item.getAppid(), isCollected);
        }
        isCollected = !isCollected;
        setIsCollected(isCollected);
    }

    /**
     * The parameter shadows the field, and only the icon and colour change here. Collected uses
     * the second theme gradient colour; uncollected restores the colour stored in the tag during
     * initView.
     */
    private void setIsCollected(boolean isCollected) {
        int id = isCollected ? R.string.text_icon_five_collected : R.string.text_icon_five_uncollected;
        BgTool.setTextColorAndIcon(getContext(), collectView, id);
        if (isCollected) {
            collectView.setTextColor(TemplateManager.getGradientThemeColor(getContext())[1]);
        } else {
            collectView.setTextColor((int) collectView.getTag());
        }
    }

    /**
     * Debounce for openCommentFloor: cleared when the page is launched and set back 500 ms later.
     */
    boolean canClick = true;

    public void openCommentFloor() {
        if (item == null) {
            return;
        }
        if(detailEntity == null){
            return;
        }

        // A listener that intercepts the tap replaces the default handling completely.
        FiveNewsDetailBottomView.OnBottomActionListener actionListener = bottomActionListener;
        if (actionListener != null && actionListener.interceptCommentClick()) {
            return;
        }
        final Context context = getContext();
        boolean isOpen = isCommentAllowed();
        if (!isOpen) {
            ToastUtils.show(context, context.getString(R.string.notcomment));
        } else {
            if (TextUtils.isEmpty(item.getContentid())) {
                ToastUtils.show(getContext(), getContext().getString(R.string.article_parameter_wrong));
                return;
            }
            if (canClick) {
                canClick = false;
                String showId = item.getContentid() + "";
                // The launch casts the context to Activity, so this view must sit in an Activity;
                // request code 501 tells this result apart from the reply page's 500.
                Intent intent = ActivityUtils.getCommentFloorIntent(context);
                intent.putExtra("app_id", item.getAppid());
                intent.putExtra("topicSourceId", showId);
                intent.putExtra("share_site_id", item.getSharesiteid());
                intent.putExtra("draft", draft);
                ((Activity) context).startActivityForResult(intent, 501);
                AnimationUtil.setActivityAnimation(context, 0);
                // Handler() binds to the calling thread's looper, so the reset runs on the UI
                // thread that handled the tap.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canClick = true;
                        handler.removeCallbacks(this);
                    }
                },500);
            }

        }
    }

    /**
     * While topicId is 0 this only starts the topic load, and that callback calls back here once
     * the id is stored. Otherwise it asks for page 1 with 15 per page, reads only cmt_sum and
     * ignores failures.
     */
    public void refreshCommentCount() {
        if(getContext() ==null || item ==null){
            return ;
        }
        if (TextUtils.isEmpty(item.getContentid())) {
            ToastUtils.show(getContext(), getContext().getString(R.string.article_parameter_wrong));
            return;
        }
        if (topicId == 0) {
            ensureTopic();
            return;
        }
        // Without a share site id, the item's site id string must parse as an int.
        int siteId = item.getSharesiteid() > 0 ? item.getSharesiteid() : Integer.valueOf(item.getSiteid());
        CommentHelper.loadTopicComments(getContext(), siteId, false, topicId, item.getContentid(), 1, 15, item.getAppid(), new CommentHelper.TopicCommentListener() {
            @Override
            public void onTopicFailure(String msg) {

            }

            @Override
            public void onTopicLoaded(boolean isSuccess, TopicLoadResp topicLoadResp) {
                if (topicLoadResp != null) {
                    setCommentCount(topicLoadResp.cmt_sum);
                }
            }
        });
    }

    public void ensureTopic() {
        loadTopic(false);
    }

    /**
     * When isReply is true, the reply page opens once the topic arrives. The call is dropped
     * silently if comments are not allowed or a load is already running, and a dropped call loses
     * its isReply too.
     */
    public void loadTopic(final boolean isReply) {
        if (item == null){
            return;
        }
        boolean isOpen = isCommentAllowed();
        if (!isOpen) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        int siteId = item.getSharesiteid() > 0 ? item.getSharesiteid() : Integer.valueOf(item.getSiteid());
        // Passes topic id 0 because the topic id is what this request fetches; it asks for page 1
        // with 10 per page.
        CommentHelper.loadTopicComments(getContext(), siteId, true, 0, item.getContentid(), 1, 10, item.getAppid(), new CommentHelper.TopicCommentListener() {
            @Override
            public void onTopicFailure(String msg) {
                isLoading = false;
            }

            @Override
            public void onTopicLoaded(boolean isSuccess, TopicLoadResp topicLoadResp) {
                isLoading = false;
                if (topicLoadResp == null) {
                    return;
                }
                // Stored before refreshCommentCount, so that call loads the count instead of
                // starting another topic load.
                topicId = topicLoadResp.topic_id;
                if (isReply) {
                    openReplyPage();
                }
                refreshCommentCount();
            }
        });
    }

    /**
     * With no topic yet, this starts a background load but still opens the page at once with
     * topic_id 0; the load only refreshes the count because it runs with isReply false.
     */
    public void openReplyPage() {
        if (item == null) {
            return;
        }
        Context context = getContext();
        boolean isOpen = isCommentAllowed();
        if (!isOpen) {
            ToastUtils.show(context, context.getString(R.string.notcomment));
        } else {
            if (TextUtils.isEmpty(item.getContentid())) {
                ToastUtils.show(getContext(), getContext().getString(R.string.article_parameter_wrong));
                return;
            }
            if (topicId == 0) {
                ensureTopic();
            }
            // The listener is only notified here; unlike the floor tap, it cannot stop the page
            // from opening.
            if (bottomActionListener != null) {
                bottomActionListener.onWriteComment();
            }

            // The launch casts the context to Activity and uses request code 500; share_site_id
            // goes as a string here but as an int in the floor intent.
            Intent intent = new Intent(context, ReplyCommentActivity.class);
            intent.putExtra("topic_id", topicId);
            intent.putExtra("content_id", item.getContentid() + "");
            intent.putExtra("app_id", item.getAppid());
            intent.putExtra("share_site_id", item.getSharesiteid() + "");
            intent.putExtra("draft", draft);
            ((Activity) context).startActivityForResult(intent, 500);
        }
    }

    /**
     * Zero or a negative count hides the badge; a positive count is formatted by
     * FiveNewsItemBottomView.formatCount.
     */
    public void setCommentCount(int count) {
        if (count <= 0) {
            commentCountText.setVisibility(GONE);
        } else {
            commentCountText.setVisibility(VISIBLE);
            commentCountText.setText(FiveNewsItemBottomView.formatCount(getContext(), count));
        }
    }

    /**
     * Shows the like count in the same badge as the comment count.
     */
    public void setDiggCount(int digg_count) {
        setCommentCount(digg_count);
    }

    /**
     * The draft is HTML-escaped before it goes inside the font tags, so markup the user typed
     * shows as plain text; the label is in the accent colour and the draft in grey.
     */
    public void setDraft(CharSequence draft) {
        this.draft = draft;
        CharSequence desc;
        if (TextUtils.isEmpty(draft)) {
            desc = getContext().getResources().getString(R.string.comment_write_desc);
        } else {
            desc = Html.fromHtml("<font color='#e84827'>" + getContext().getResources().getString(R.string.comment_draft) + "</font>" +
                    "<font color='#999999'>" + TextUtils.htmlEncode(draft.toString()) + "</font>");
        }
        descView.setText(desc);
    }

    /**
     * Changes the icon and colour of likeIcon, the same view that holds the comment-count icon.
     */
    public void setLiveIsZan(boolean isZan) {
        int id = isZan ? R.string.text_icon_like_checked : R.string.text_icon_like_unchecked;
        BgTool.setTextColorAndIcon(getContext(), likeIcon, id);
        likeIcon.setTextColor(isZan ? ActivityUtils.getThemeColor(getContext()) : getResources().getColor(R.color.color_666666));
    }

    public void setOnBottomActionListener(FiveNewsDetailBottomView.OnBottomActionListener bottomActionListener) {
        this.bottomActionListener = bottomActionListener;
    }
}

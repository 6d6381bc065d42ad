/*
 * Draws the action bar under a news item in an official-account feed, with share, like, comment
 * and an inline write-comment box. bindItem must be called first: it stores the NewItem, shows the
 * share and like counts, styles the like button from the local like records, and builds the
 * NewsDetailEntity used for sharing. onClick dispatches the four click targets by view id. A like
 * is sent to the server with empty callbacks and at the same time saved locally as a ZanData row,
 * and later binds read the like state back from that local row. Wherever platformNewsEntity is
 * set, it takes priority over the item for content id, like count and share handling.
 */
package com.drabetro.cloud.officialaccount.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ShareHelper;
import app.common.ZanQueries;
import app.localdb.AppDbManager;
import app.localdb.DbOperator;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.AttentionStateEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ZanData;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformNewsEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.utils.AppContext;
import com.nortato.utils.CommentInputDialog;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.ViewAnimationUtil;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.ruffian.library.widget.RTextView;
import com.zt.player.IjkVideoPlayerManager;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

public class PublicPlatformItemBottomView extends LinearLayout implements View.OnClickListener {

    private TextView zanText;
    private ImageView zanIcon;
    private TextView shareText;
    private ImageView userAvatar;
    private LinearLayout commentInputLayout;
    private NewItem item;
    private NewsDetailEntity newsDetailEntity;

    private Context context;
    private PlatformNewsEntity platformNewsEntity;
    private RTextView writeCommentText;
    /**
     * Starts true and is set false once a comment is submitted, after which tapping the
     * write-comment text opens no dialog.
     */
    private boolean canWriteComment = true;

    public PublicPlatformItemBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PublicPlatformItemBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates into this view itself, so findViewById on this finds the children. ll_forward,
        // ll_zan, ll_comment and tv_write_comment all route to onClick.
        inflate(context, R.layout.public_platform_item_style_bottom, this);
        zanText = findViewById(R.id.tv_zan);
        zanIcon = findViewById(R.id.iv_icon_zan);
        shareText = findViewById(R.id.tv_share);
        userAvatar = findViewById(R.id.iv_user_avatar);
        findViewById(R.id.ll_forward).setOnClickListener(this);
        findViewById(R.id.ll_zan).setOnClickListener(this);
        findViewById(R.id.ll_comment).setOnClickListener(this);
        writeCommentText = findViewById(R.id.tv_write_comment);
        writeCommentText.setOnClickListener(this);
        commentInputLayout = findViewById(R.id.ll_input_comment);
    }

    private void refreshState() {
        // Only items with appid 308 get the like colouring and the avatar next to the comment box;
        // for every other item the comment row is hidden first.
        if (item.getAppid() == 308) {
            if (isPraised(item)) {
                zanText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_C70606));
                zanIcon.setImageResource(R.drawable.icon_platform_praise_red);
            } else {
                zanText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_525252));
                zanIcon.setImageResource(R.drawable.icon_platform_praise_gray);
            }
            if (AccountUtils.isLogin(getContext()))
                ImageLoaderUtils.displayNoCache(getContext(), AccountUtils.getAccountEntity(getContext()).getThumb(), userAvatar, ImageLoaderUtils.headIconOptions());
            else {
                userAvatar.setImageResource(R.drawable.icon_head);
            }
        } else {
            commentInputLayout.setVisibility(GONE);
        }
        // The item's showCommentView flag is checked next and can override the hide above: if it
        // is set, showCommentInput may show the row even for an item whose appid isn't 308.
        if (item.isShowCommentView()) {
            showCommentInput();
        } else {
            commentInputLayout.setVisibility(GONE);
        }
    }

    public void bindItem(NewItem item) {
        this.item = item;
        int share = item.getShare();
        int praise = item.getPraise();
        // Zero counts show a label instead of a number; for example, share 0 shows the
        // platform_share string and share 12 shows "12".
        shareText.setText(share == 0 ? getResources().getString(R.string.platform_share) : "" + share);
        zanText.setText(praise == 0 ? getResources().getString(R.string.thumb_up) : "" + praise);
        refreshState();
        // Passing null builds the share entity from the item's own fields. It must come after item
        // is assigned, because it reads item.
        setNewsDetailEntity(null);
    }

    public boolean isPraised(NewItem item) {
        boolean exists = false;
        AppDbManager<ZanData> appDbManager = new AppDbManager<>(AppContext.getContext());
        // An empty content id is never looked up and always counts as not liked.
        if (!TextUtils.isEmpty(item.getContentid())) {
            // Items whose content id is "0" or starts with "#" and that have a URL are matched by
            // URL. All others are matched by content id plus a site id, where a positive
            // sharesiteid wins over siteid; for example, sharesiteid 5 gives "5".
            if (!TextUtils.isEmpty(item.getUrl()) && ("0".equals(item.getContentid()) || item.getContentid().startsWith("#"))) {
                exists = ZanQueries.queryZanByUrl(AppContext.getContext(), appDbManager, item.getUrl());
            } else {
                String siteId = item.getSharesiteid() > 0 ? item.getSharesiteid() + "" : item.getSiteid();
                exists = ZanQueries.queryZanByContent(AppContext.getContext(), appDbManager, item.getContentid(), siteId);
            }
        }
        return exists;
    }

    public NewsDetailEntity getNewsDetailEntity() {
        return newsDetailEntity;
    }

    private void praise() {
        String praiseContentId;
        if (platformNewsEntity == null) {
            praiseContentId = item.getContentid();
        } else {
            praiseContentId = platformNewsEntity.getContent().getContentid();
        }

        // The server is sent the content id of platformNewsEntity when that is set, and the item's
        // id otherwise. Both callbacks are empty, so the request's result changes nothing here.
        CTMediaCloudRequest.getInstance().praiseOA(praiseContentId,
                PlatformCommon.class,
                new CmsSubscriber<PlatformCommon>(context) {

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onSuccess(PlatformCommon common) {

                    }
                });
        // The site id rule matches the one in isPraised, so the row saved below is the one that
        // isPraised finds on the next bind.
        String praiseSiteId;
        if (item.getSharesiteid() > 0) {
            praiseSiteId = item.getSharesiteid() + "";
        } else {
            praiseSiteId = item.getSiteid();
        }

        // The local record always uses the item's content id and URL, and it is written without
        // waiting for the server.
        ZanData zanData = new ZanData(item.getContentid(), item.getUrl(), praiseSiteId);
        AppDbManager appDbManager = new AppDbManager<ZanData>(AppContext.getContext());
        DbOperator.getInstance(AppContext.getContext()).insert(appDbManager, zanData);
        AnalyticsReporter.getInstance().trackShare(item, "点赞");
    }

    private void setNewsDetailEntity(PlatformNewsEntity platformNewsEntity) {
        newsDetailEntity = new NewsDetailEntity();
        if (platformNewsEntity == null) {
            newsDetailEntity.setShare_image(item.getShareimg());
            newsDetailEntity.setShare_url(item.getShareurl());
            newsDetailEntity.setTitle(item.getTitle());
            // Without a platform entity the item's title also serves as the share summary.
            newsDetailEntity.setSummary(item.getTitle());
            newsDetailEntity.setAccount_name(item.account_name);
        } else {
            // With a platform entity, the object returned by getContent() replaces the one created
            // above and is changed in place: its summary becomes the account description, appId is
            // set to 308, and the account name is filled in.
            newsDetailEntity = platformNewsEntity.getContent();
            newsDetailEntity.setSummary(platformNewsEntity.getAccount().getDesc());
            newsDetailEntity.appId = 308;
            newsDetailEntity.setAccount_name(platformNewsEntity.getAccount().getAccountName());
        }
    }

    public void showCommentInput() {
        if (ActivityUtils.isOpenSysComment(getContext())) { // 显示系统评论
            // Fades in over 300 ms only when the row isn't already visible, so repeated calls
            // don't replay the animation.
            if (commentInputLayout.getVisibility() != View.VISIBLE) {
                ViewAnimationUtil.fadeIn(commentInputLayout, 300);
            }
            if (!AccountUtils.isLogin(getContext())) {
                userAvatar.setImageResource(R.drawable.icon_head);
            } else {
                ImageLoaderUtils.displayNoCache(getContext(), AccountUtils.getAccountEntity(getContext()).getThumb(), userAvatar, ImageLoaderUtils.headIconOptions());
            }
            // Recording the flag on the item makes refreshState show the input again when this
            // item is bound again.
            item.setShowCommentView(true);
        } else {
            // When system comments are off the row is always hidden, whatever the item's flag
            // says.
            commentInputLayout.setVisibility(GONE);
        }
    }

    /**
     * 分享的回调
     */
    public DetailShareClickListener detailShareClickListener;

    public void setOnDetailShareClickListener(DetailShareClickListener detailShareClickListener) {
        this.detailShareClickListener = detailShareClickListener;
    }

    public DetailShareClickListener getOnDetailShareClickListener() {
        return detailShareClickListener;
    }

    public interface DetailShareClickListener {
        void onShare();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_forward:
                // Without a platform entity the share dialog opens directly with the entity built
                // in bindItem. Otherwise sharing is handed to the registered listener, and nothing
                // happens if none is set.
                if (platformNewsEntity == null) {
                    ShareHelper.showShareDialog(getContext(), newsDetailEntity, item);
                } else {
                    if (detailShareClickListener != null) {
                        detailShareClickListener.onShare();
                    }
                }
                break;
            case R.id.ll_zan:
                // Only an item with no local like record reacts; a second tap after liking does
                // nothing.
                if (!isPraised(item)) {
                    int praise;
                    if (platformNewsEntity == null) {
                        praise = item.getPraise();
                    } else {
                        praise = platformNewsEntity.getContent().getDigg();
                    }
                    // The pre-increment means the text and the posted event both carry the new
                    // count; for example, a count of 7 shows "8" and posts 8 with the item's
                    // content id.
                    zanText.setText("" + ++praise);
                    EventBus.getDefault().post(new AttentionStateEntity(praise, item.getContentid()));
                    zanText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_C70606));
                    zanIcon.setImageResource(R.drawable.icon_platform_praise_red);
                    praise();
                }
                break;
            case R.id.tv_write_comment:
                if (AccountUtils.isLogin(getContext())) {
                    if (canWriteComment) {
                        // The dialog opens only when the user is logged in and hasn't yet
                        // submitted a comment from this view.
                        new CommentInputDialog(getContext(), item, "", new CommentInputDialog.CommentCallback() {
                            @Override
                            public void onCommentSubmitted(String content) {
                                // The submitted text replaces the prompt, and canWriteComment is
                                // set false so the text can't open another dialog.
                                writeCommentText.setText(content);
                                writeCommentText.getHelper().g(ContextCompat.getColor(getContext(), com.zt.player.R.color.color_ffffff));
                                canWriteComment = false;
                            }

                            @Override
                            public void onInputDismissed(String content) {


                            }
                        });
                    }
                } else {
                    // The cast requires this view's context to be an Activity, or a
                    // ClassCastException is thrown.
                    ActivityUtils.startLoginActivity((Activity) getContext(), LoginType.LOGIN);
                }
                break;
            case R.id.ll_comment:
                if (AccountUtils.isLogin(getContext())) {
                    // The IjkVideoPlayerManager instance is released before the news detail screen
                    // is opened for this item.
                    IjkVideoPlayerManager.getInstance().release();
                    ActivityUtils.startNewsDetailActivity(getContext(), item);
                } else {
                    ActivityUtils.startLoginActivity((Activity) getContext(), LoginType.LOGIN);
                }
                break;
        }
    }
}

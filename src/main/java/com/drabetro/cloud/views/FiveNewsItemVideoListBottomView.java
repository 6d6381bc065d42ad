/*
 * Bottom bar of a video list row: publisher avatar, name and follow button, comment count, and a
 * more menu. bindItem fills the views from a NewItem and sets every listener each time, because
 * rows are reused. Tapping comments works out how far the list must scroll to bring the row to the
 * top, opens a comment dialog sized to the space below it, and CommentDialogCallback scrolls back
 * the same distance on close. While either dialog is open, player rotation with the system is off,
 * and it is turned back on when the dialog is dismissed. Follow and unfollow send requests, and on
 * success they update the button and post an AttentionStateEntity on the event bus.
 */
package com.drabetro.cloud.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.AttentionStateEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.nortato.utils.CommentDialog;
import com.nortato.utils.DeviceUtils2;
import com.nortato.utils.DialogUtils2;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.ToastUtils2;
import com.nortato.utils.analytics.ClickTracker;
import com.nortato.view.tvlive.entity.VideoListClickEvent;
import com.zt.player.CTUtils;
import com.zt.player.IjkVideoPlayerManager;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

public class FiveNewsItemVideoListBottomView extends LinearLayout {
    /**
     * Package-visible so CommentDialogCallback can update the count after a comment is sent.
     */
    TextView commentNumView;
    private TextView moreView, accountNameView, attentionView;
    private RoundImageView avatarView;
    private View lineView;
    private CommentDialog commentPopup;
    private LinearLayout commentLayout;
    private Dialog moreDialog;
    private boolean isRequesting = false;//防止连续点击
    /**
     * Mirrors the follow button and is set only through setTvAttention; the follow tap reads it to
     * choose subscribe or unsubscribe.
     */
    private boolean isAttention = false;


    public FiveNewsItemVideoListBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FiveNewsItemVideoListBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.five_view_news_item_style_video_list_bottom, this);
        commentLayout = (LinearLayout) findViewById(R.id.ll_comment);
        moreView = (TextView) findViewById(R.id.tv_more);
        accountNameView = (TextView) findViewById(R.id.tv_account_name);
        attentionView = (TextView) findViewById(R.id.tv_attention);
        avatarView = (RoundImageView) findViewById(R.id.iv_account);
        commentNumView = (TextView) findViewById(R.id.tv_comment_num);
        lineView = findViewById(R.id.line);
        CTUtils.setTextColorAndIcon(getContext(), moreView, R.string.text_icon_five_more, R.color.color_787878);
    }
    /**
     * Stores the state and switches the button between the follow look (red) and the followed look
     * (grey).
     */
    private void setTvAttention(boolean isAttention) {
        this.isAttention = isAttention;
        if (!isAttention) {
            attentionView.setText("关注");
            attentionView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        }else {
            attentionView.setText("已关注");
            attentionView.setTextColor(ContextCompat.getColor(getContext(), com.zt.player.R.color.color_777777));
        }
    }
    public void bindItem(final RecyclerViewWithHeaderFooter sourceRecycleView, final NewItem item, final FiveNewsItemCenterView view) {
        if (item == null) {
            return;
        }
        // An empty listener makes the bar clickable, so taps on it are consumed here instead of
        // reaching the row beneath.
        setOnClickListener($ -> {

        });
        // Cleared so a reused row builds a fresh more dialog for the new item on its first tap.
        moreDialog = null;
        findViewById(R.id.ll_bottom_layout).setVisibility(VISIBLE);
        moreView.setVisibility(VISIBLE);
        // The account part shows only when both the name and the account url are non-empty.
        if (StringUtils2.isEmpty(item.getAccount_name()) || StringUtils2.isEmpty(item.getAccountUrl())) {
            avatarView.setVisibility(GONE);
            attentionView.setVisibility(GONE);
            accountNameView.setVisibility(GONE);
            lineView.setVisibility(GONE);
        } else {
            String show_title = item.getAccount_name();
            // Names longer than 7 characters are cut: a 10-character name shows its first 7
            // followed by "...".
            if (item.getAccount_name().length() > 7) {
                show_title = show_title.substring(0, 7) + "...";
            }
            setTvAttention(item.is_attention == 1);
            accountNameView.setText(show_title);
            ImageLoaderUtils.loadImage(getContext(), item.getAvatar(), avatarView, ImageLoaderUtils.roundCornerOption(7));
            avatarView.setVisibility(VISIBLE);
            attentionView.setVisibility(VISIBLE);
            accountNameView.setVisibility(VISIBLE);
            lineView.setVisibility(VISIBLE);
        }
        //设置评论数
        if (item.getComments() == 0) {
            // A count of zero shows a label string instead of the number.
            commentNumView.setText(R.string.comments);
        } else {
            commentNumView.setText(String.valueOf(item.getComments()));
        }
        avatarView.setOnClickListener($ -> {
            ActivityUtils.startPublicPlatformDetailActivity(getContext(), item.accountId);
        });
        accountNameView.setOnClickListener($ -> {
            // A tap on the name is forwarded to the avatar, so both open the publisher page.
            avatarView.performClick();
        });
        //评论
        commentLayout.setOnClickListener(v -> {
            // Posts event 2 on the event bus before the scroll distance is worked out.
            EventBus.getDefault().post(new VideoListClickEvent(2));
            Rect listViewVisibleRect = new Rect();
            sourceRecycleView.getGlobalVisibleRect(listViewVisibleRect);
            int listViewOffsetTop = listViewVisibleRect.top;
            Rect videoItemVisibleRect = new Rect();
            view.getGlobalVisibleRect(videoItemVisibleRect);
            // The row counts as fully visible when its visible height equals its full height.
            boolean isTopVisible = videoItemVisibleRect.bottom - videoItemVisibleRect.top == view.getHeight();
            int distance;
            // Fully visible: distance is the row top minus the list top, so a row at 900 in a list
            // starting at 200 gives 700. Partly visible: visible height minus full height, so 300
            // visible of 500 gives -200.
            if (isTopVisible) {
                distance = videoItemVisibleRect.top - listViewOffsetTop;
            } else {
                distance = videoItemVisibleRect.bottom - videoItemVisibleRect.top - view.getHeight();
            }
            // Space below the row once it has scrolled: screen height minus the visible bottom
            // shifted by distance; with a screen of 2000, a bottom of 1400 and a distance of 700,
            // that is 2000 - 700 = 1300.
            int bottomSpace = DeviceUtils2.getScreenHeight(getContext())
                    - (videoItemVisibleRect.bottom - distance);
            commentPopup = new CommentDialog(getContext(), item, bottomSpace);
            // The callback keeps distance so that dismiss can scroll back by exactly the same
            // amount.
            commentPopup.setListener(new CommentDialogCallback(this, sourceRecycleView, distance, item));
            // Rotation is turned off before the dialog shows, and the callback's dismiss turns it
            // back on.
            IjkVideoPlayerManager.getInstance().isRotateWithSystem(false);
            commentPopup.show();
            sourceRecycleView.smoothScrollBy(0, distance);
        });

        //  更多
        moreView.setOnClickListener(v -> {
            // The dialog is built once per bind and reused; its dismiss listener turns rotation
            // back on after every close.
            if (moreDialog == null) {
                moreDialog = DialogUtils2.showVideoListMoreDialog(getContext(), item);
                moreDialog.setOnDismissListener(dialog -> {
                    IjkVideoPlayerManager.getInstance().isRotateWithSystem(true);
                });
            }
            IjkVideoPlayerManager.getInstance().isRotateWithSystem(false);
            moreDialog.show();
        });

        attentionView.setOnClickListener($ -> {
            // When login is needed the tap does nothing more; otherwise isAttention chooses
            // unsubscribe or subscribe.
            if(ActivityUtils.isNeedToLogin()){
                return;
            }else {
                if (isAttention){
                    unsubscribeAccount(item);
                }else {
                    subscribeAccount(item);
                }
            }
        });
    }

    /**
     * 关注
     */

    public void subscribeAccount(NewItem item){
        // Drops taps while a subscribe request is pending; both callbacks clear the flag.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        CTMediaCloudRequest.getInstance().subscribeOA(AccountUtils.getMemberId(getContext()), item.accountId,
                PlatformCommon.class, new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onFailure(String msg) {
                        ToastUtils2.showToast(R.string.attention_fail);
                        isRequesting = false;
                        // Tracking records each attempt with its outcome: false here, true on
                        // success.
                        ClickTracker.getInstance().trackAttention(item, false);
                    }

                    @Override
                    public void onSuccess(PlatformCommon data) {
                        setTvAttention(true);
                        EventBus.getDefault().post(new AttentionStateEntity(true, item.accountId));
                        isRequesting = false;
                        ClickTracker.getInstance().trackAttention(item, true);
                    }
                });
    }

    /**
     * The button and event change only when the response data is non-null; isRequesting is cleared
     * on every outcome.
     */
    public void unsubscribeAccount(NewItem item){
        CTMediaCloudRequest.getInstance().unsubscribeOA(AccountUtils.getMemberId(getContext()), item.accountId,
                PlatformCommon.class, new CmsSubscriber<PlatformCommon>(getContext()) {
                    @Override
                    public void onFailure(String msg) {
                        ToastUtils2.showToast(R.string.attention_cancel_fail);
                        isRequesting = false;
                    }

                    @Override
                    public void onSuccess(PlatformCommon data) {
                        if (data != null) {
                            setTvAttention(false);
                            EventBus.getDefault().post(new AttentionStateEntity(false, item.accountId));
                        }
                        isRequesting = false;
                    }
                });
    }

    /** The video list's comment dialog: on close the list scrolls back and the player turns with the device again; a sent comment counts on the item. */
    static class CommentDialogCallback implements CommentDialog.CommentDialogListener {

        /**
         * distance is the scroll applied when the dialog opened, and dismiss applies its negative.
         */
        private final FiveNewsItemVideoListBottomView bottomView;
        private final RecyclerView recyclerView;
        private final int distance;
        private final NewItem item;

        public CommentDialogCallback(FiveNewsItemVideoListBottomView bottomView, RecyclerView recyclerView, int distance, NewItem item) {
            this.bottomView = bottomView;
            this.recyclerView = recyclerView;
            this.distance = distance;
            this.item = item;
        }

        @Override
        public void dismiss() {
            IjkVideoPlayerManager.getInstance().isRotateWithSystem(true);
            recyclerView.smoothScrollBy(0, -distance);
        }

        @Override
        public void success() {
            // Raises the count stored on the item as well as the label, so rebinding this row
            // shows the new number.
            item.setComments(item.getComments() + 1);
            bottomView.commentNumView.setText(String.valueOf(item.getComments()));
        }
    }
}

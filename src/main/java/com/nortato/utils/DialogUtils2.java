/*
 * Builds and shows the app's modal dialogs for comment replies, comment options, unfollowing,
 * protocol consent, content reporting and the video list action sheet, each as a static helper
 * that inflates a layout into a Dialog with the paringTheme style and then sizes and positions its
 * window. Most sheets are made screen-wide and pinned to the bottom, or dropped just below a
 * tapped view with the navigation bar height taken off when that bar is shown. Server calls go
 * through CTMediaCloudRequest with CmsSubscriber callbacks that toast the error text on failure;
 * every report reason ends in submitFeedback, and protocol consent is forwarded through
 * submitPrivacyPolicyResult. Most helpers call show() themselves, but showReportOptionDialog and
 * showVideoListMoreDialog return the dialog unshown, so their callers must show it. Helpers that
 * check the navigation bar or open the login screen cast the context to Activity, so they need an
 * Activity context.
 */
package com.nortato.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppData;
import com.zt.player.ShapeUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.StartEntity;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.cloud.ganyun.util.AgreementSpanUtil;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.FiveNewsDetailVideoView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.base.ActivityStack;
import app.common.CommentHelper;
import com.nortato.widget.comment.CommentInputBottomView;
import com.nortato.widget.comment.CommentRecyclerViewNew;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.zt.player.CTUtils;

import xunwu.jxtvcn.nortato.R;

public class DialogUtils2 {

    /**
     * Used by showUnsubscribeDialog, which calls it only when the user taps the unfollow row while
     * logged in.
     */
    public interface UnsubscribeCallback {
        void onUnsubscribe();
    }

    /**
     * Shows a near full-screen bottom sheet with the reply list for one comment and an input bar
     * for replying to it, and returns the dialog already shown. When a comment is removed from the
     * list, the optional listener is told first and then the sheet closes.
     */
    public static Dialog showCommentDetailDialog(Context context, NewItem commentItem, Comment reply,
                                                 NewsDetailEntity newsDetailEntity,
                                                 final FiveNewsDetailVideoView video,
                                                 CommentRecyclerViewNew.CommentRemoveListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_dialog_comment_detail, null);
        CommentRecyclerViewNew mRecyclerView = contentView.findViewById(R.id.recyclerView);
        CommentInputBottomView mCommentView = contentView.findViewById(R.id.comment_input);
        // Passing mRecyclerView::refresh as the completion makes a posted reply reload the list
        // below it.
        mCommentView.setReplyData(commentItem, null, reply, mRecyclerView::refresh);

        TextView tv_back = contentView.findViewById(R.id.tv_back);
        CTUtils.setTextColorAndIcon(context, tv_back, R.string.text_icon_drop_down, android.R.color.black);

        LinearLayout ll_layout = contentView.findViewById(R.id.ll_layout);
        // A top padding of a quarter of the screen height leaves an empty strip above the sheet;
        // on a 2400px-tall screen the content starts 600px down. The bottom padding equals the
        // navigation bar height only while that bar is visible, so the input bar sits above it.
        ll_layout.setPadding(0, DeviceUtils2.getScreenHeight(context) / 4, 0,
                ScreenUtils.isNavigationBarShow((Activity) context) ? ScreenUtils.getNavigationBarHeight(context) : 0);

        Dialog dialog = new Dialog(context, R.style.paringTheme);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The view was inflated with a null parent, so its layout params are read only after
        // setContentView has attached it to the dialog window.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = DeviceUtils2.getScreenWidth(context);
        layoutParams.height = DeviceUtils2.getScreenHeight(context);
        contentView.setLayoutParams(layoutParams);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_bottom);
        window.setGravity(Gravity.BOTTOM);
        dialog.show();

        tv_back.setOnClickListener(v -> dialog.dismiss());
        // Tapping the padded strip above the sheet closes it, so it behaves like a touch outside
        // the content.
        ll_layout.setOnClickListener(v -> dialog.dismiss());
        mRecyclerView.setupCommentListWithReply(commentItem, newsDetailEntity, video, reply, new CommentRecyclerViewNew.CommentRemoveListener() {
            @Override
            public void onCommentRemoved(Comment comment) {
                if (listener != null) {
                    listener.onCommentRemoved(comment);
                }
                dialog.dismiss();
            }
        });

        return dialog;
    }


    /**
     * Called only after the server reports that the delete request succeeded.
     */
    public interface DeleteCallback {
        void onDeleted();
    }


    /**
     * Shows a small popup next to triggerView with delete and report entries and shows it at once.
     * Delete is visible only when the user is logged in and the comment's author id matches the
     * member id; for such own comments the report entry is also hidden when the comment cannot be
     * replied to.
     */
    public static void showCommentMoreOptionDialog(Context context, NewItem item, Comment comment, long relatedId,
                                                   boolean isVideoItem, View triggerView, DeleteCallback callback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_comment_more_option, null);
        TextView mDeleteView = contentView.findViewById(R.id.delete);
        TextView mReportView = contentView.findViewById(R.id.report);
        // The numeric user_id is turned into a String so it can be compared with the member id
        // string; a null comment takes the else branch and hides delete.
        if (ActivityUtils.isLogin(context) && comment != null && String.valueOf(comment.passport.user_id).equals(AccountUtils.getMemberId(context))) {
            mDeleteView.setVisibility(View.VISIBLE);
            if (!comment.isCanReplyComment()) {
                mReportView.setVisibility(View.GONE);
            }
        } else {
            mDeleteView.setVisibility(View.GONE);
        }
        Dialog dialog = new Dialog(context, R.style.paringTheme);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Rect rect = new Rect();
        triggerView.getGlobalVisibleRect(rect);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // For video items the navigation bar height is not subtracted, so the offset uses the raw
        // screen position of the trigger.
        int navigationBarHeight = ScreenUtils.isNavigationBarShow((Activity) context) && !isVideoItem ? ScreenUtils.getNavigationBarHeight(context) : 0;
        attributes.gravity = Gravity.RIGHT | Gravity.TOP;
        // With TOP gravity, y is measured from the top, so the popup starts 3dp below the
        // trigger's bottom edge; with rect.bottom 800, a 120px bar and 3dp as 9px, y is 800 - 120
        // + 9 = 689.
        attributes.y = rect.bottom - navigationBarHeight + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_3DP);
        // With RIGHT gravity, x is the distance from the right edge, so the popup's right edge
        // lines up with the trigger's left edge; on a 1080px screen with rect.left 900, x is 180.
        attributes.x = DeviceUtils2.getScreenWidth(context) - rect.left;
        attributes.windowAnimations = R.style.dialog_scale_top_in;
        window.setAttributes(attributes);
        mDeleteView.setOnClickListener(v -> {
            // The popup stays open when the delete fails, so the user sees the toast and can try
            // again; the comment id is sent as a string.
            CTMediaCloudRequest.getInstance().requestDeleteComment(AccountUtils.getMemberId(context), String.valueOf(item.getSharesiteid()), comment.comment_id + "", new CmsSubscriber(context) {
                @Override
                public void onSuccess(Object result) {
                    dialog.dismiss();
                    if (callback != null) {
                        callback.onDeleted();
                    }
                }

                @Override
                public void onFailure(String error) {
                    ToastUtils2.showText(error);
                }
            });
        });

        mReportView.setOnClickListener(v -> {
            if (ActivityUtils.isLogin(context)) {
                CommentHelper mCommentHelper = null;
                if (mCommentHelper.isReported(item.getAppid(), relatedId, item.getContentid(), comment.comment_id)) {
                    ToastUtils2.show(R.string.reported_comment);
                    return;
                } else {
                    CTMediaCloudRequest.getInstance().requestCommentReport(AccountUtils.getMemberId(context), String.valueOf(item.getSharesiteid()), comment.comment_id, new CmsSubscriber(context) {
                        @Override
                        public void onSuccess(Object result) {
                            mCommentHelper.clearCommentRecord(item.getAppid(), relatedId, item.getContentid(), comment.comment_id);
                            ToastUtils2.show(R.string.thank_you_for_your_report);
                        }

                        @Override
                        public void onFailure(String error) {
                            ToastUtils2.showText(error);
                            dialog.dismiss();
                        }
                    });
                }

            } else {
                ActivityUtils.startLoginActivity((Activity) context, LoginType.LOGIN);
            }
            // This runs right after the report request is sent or the login screen is opened,
            // without waiting for the server reply; only the already-reported branch returns
            // before it.
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Shows a full-width unfollow prompt that drops below anchorView, with the given name appended
     * to the title, and shows it at once.
     */
    public static void showUnsubscribeDialog(Context context, String name, View anchorView, UnsubscribeCallback callback) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_platform_un_subscribe_dialog, null);
        LinearLayout ll_un_subscribe = contentView.findViewById(R.id.ll_un_subscribe);
        TextView tv_title = contentView.findViewById(R.id.title);
        tv_title.setText("取消关注：" + name);
        Dialog dialog = new Dialog(context, R.style.paringTheme);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = DeviceUtils2.getScreenWidth(context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(layoutParams);

        Rect rect = new Rect();
        anchorView.getGlobalVisibleRect(rect);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int navigationBarHeight = ScreenUtils.isNavigationBarShow((Activity) context) ? ScreenUtils.getNavigationBarHeight(context) : 0;
        // y counts from the top of the window, so the prompt starts 5dp below the anchor's bottom
        // edge, minus the navigation bar height when that bar is shown.
        attributes.y = rect.bottom - navigationBarHeight + context.getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
        window.setWindowAnimations(R.style.dialog_scale_top_in);
        window.setGravity(Gravity.TOP);
        window.setAttributes(attributes);
        // With a null callback the tap only closes the prompt; otherwise a logged-out user is sent
        // to the login screen instead of unfollowing.
        ll_un_subscribe.setOnClickListener(v -> {
            if (callback != null) {
                if (ActivityUtils.isLogin(context)) {
                    callback.onUnsubscribe();
                } else {
                    ActivityUtils.startLoginActivity((Activity) context, LoginType.LOGIN);
                }
            }
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * Shows a consent dialog only when the server's protocol version is higher than the one stored
     * under "protocol_version", which defaults to 0. It returns without a dialog when no start
     * data is cached, and any exception is printed and swallowed.
     */
    public static void showProtocolDialog(Context context) {
        try {
            StartEntity start = AppData.getInstance().getStartEntity(context);
            if (start == null) {
                return;
            }
            // A version string that is not a plain integer makes parseInt throw; the catch below
            // then skips the dialog.
            final int protocolVersion = Integer.parseInt(start.getStart().getAbout().getUserprotocalVersion());
            String protocolContent = start.getStart().getAbout().getUserprotocalMini();
            int localVersion = SpUtils.getDefault().getInt("protocol_version", 0);
            // With server version 3 and stored version 2 the dialog shows; once 3 is stored it
            // stays hidden until the server raises the version again.
            if (protocolVersion > localVersion) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View dialogRootView = inflater.inflate(R.layout.dialog_protocol_item, null);
                final Dialog dialog = new Dialog(context, R.style.paringTheme);
                // The dialog is four fifths of the screen width, so 1080px gives 864px, and its
                // height wraps the content.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DeviceUtils2.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv_protocol_content = dialogRootView.findViewById(R.id.tv_protocol_content);
                tv_protocol_content.setText(Html.fromHtml(protocolContent));

                WebView web_protocol_content = dialogRootView.findViewById(R.id.web_protocol_content);
                web_protocol_content.clearCache(true);
                ActivityUtils.setWebViewSetting(web_protocol_content);
                // The same HTML also fills the WebView, loaded with an empty base URL after its
                // cache is cleared so an old copy is not reused.
                web_protocol_content.loadDataWithBaseURL("", protocolContent, "text/html", "UTF-8", null);
                TextView agreementView = dialogRootView.findViewById(R.id.register_user_agreement);
                AgreementSpanUtil.setPrivacyAgreementSpans(context,
                        agreementView,
                        context.getResources().getString(R.string.complete_agreement));
                TextView tv_agree = (TextView) dialogRootView.findViewById(R.id.tv_agree);
                TextView tv_disagree = (TextView) dialogRootView.findViewById(R.id.tv_disagree);
                // Storing the version first means the dialog is not shown again for this version;
                // app init runs here only after the user agrees.
                tv_agree.setOnClickListener(v -> {
                    SpUtils.getDefault().putInt("protocol_version", protocolVersion);
                    dialog.dismiss();
                    submitPrivacyPolicyResult(true);
                    AppInitHelper.getInstance().init(context);
                });
                // Disagreeing saves no version and finishes every activity, so the dialog appears
                // again on the next launch.
                tv_disagree.setOnClickListener(v -> {
                    ActivityStack.getInstance().finishAllActivities();
                });
                // Neither back nor an outside touch can close the dialog, so the user must tap
                // agree or disagree.
                dialog.setCancelable(false);
                //内容，以及大小 （单位都是像素）
                dialog.setContentView(dialogRootView, layoutParams);
                // 点击空白处时，是否销毁弹窗
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds a bottom sheet of report reasons and returns it unshown. Each reason sends its own
     * trimmed label text as the feedback type, while cancel only closes the sheet.
     */
    public static Dialog showReportOptionDialog(Context context, NewItem item) {
        int mCommonRadius = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_report_option_dialog, null);
        contentView.setBackground(ShapeUtils.createRectangleGradientDrawable(
                new float[]{mCommonRadius, mCommonRadius, mCommonRadius, mCommonRadius, 0, 0, 0, 0}, Color.WHITE));
        TextView mPornographyTv = contentView.findViewById(R.id.obscene_pornography);
        TextView mIllegalTv = contentView.findViewById(R.id.illegal_information);
        TextView mInfringementTv = contentView.findViewById(R.id.content_infringement);
        TextView mFraudTv = contentView.findViewById(R.id.marketing_fraud);
        TextView mOtherTv = contentView.findViewById(R.id.other_reasons_tv);
        TextView mCancelTv = contentView.findViewById(R.id.cancel_tv);
        Dialog dialog = new Dialog(context, R.style.paringTheme);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = DeviceUtils2.getScreenWidth(context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        contentView.setLayoutParams(layoutParams);
        mCancelTv.setOnClickListener(
                v -> {
                    dialog.dismiss();
                }

        );
        mPornographyTv.setOnClickListener(
                v -> {
                    dialog.dismiss();
                    // The sheet closes before the request is made, so it is already gone whether
                    // the report succeeds, fails or leads to the login screen.
                    submitFeedback(item, mPornographyTv.getText().toString().trim(), context);
                }
        );

        mIllegalTv.setOnClickListener(
                v -> {
                    dialog.dismiss();
                    submitFeedback(item, mIllegalTv.getText().toString().trim(), context);
                }
        );

        mInfringementTv.setOnClickListener(
                v -> {
                    dialog.dismiss();
                    submitFeedback(item, mInfringementTv.getText().toString().trim(), context);
                }
        );

        mFraudTv.setOnClickListener(
                v -> {
                    dialog.dismiss();
                    submitFeedback(item, mFraudTv.getText().toString().trim(), context);
                }
        );

        mOtherTv.setOnClickListener(
                v -> {
                    dialog.dismiss();
                    submitFeedback(item, mOtherTv.getText().toString().trim(), context);
                }
        );
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_bottom);
        window.setGravity(Gravity.BOTTOM);

        return dialog;
    }


    /**
     * For a logged-in user, sends a feedback request with the account email and mobile, the member
     * id, the item's content and app ids, and an empty string for one field, then toasts the
     * result. A logged-out user is sent to the login screen and nothing is sent.
     */
    private static void submitFeedback(NewItem newItem, String type, Context context) {
        if (ActivityUtils.isLogin(context)) {
            CTMediaCloudRequest.getInstance().requestFeedback(AccountUtils.getAccountEntity(context).getEmail(), type, newItem.getContentid(), AccountUtils.getAccountEntity(context).getMobile(), AccountUtils.getMemberId(context), "", newItem.getAppid(), new CmsSubscriber(context) {
                @Override
                public void onSuccess(Object result) {
                    ToastUtils2.show(R.string.report_success);
                }

                @Override
                public void onFailure(String error) {
                    ToastUtils2.showText(error);
                }
            });
        } else {
            ActivityUtils.startLoginActivity((Activity) context, LoginType.LOGIN);
        }
    }

    /**
     * Returns null for a null item; otherwise builds an unshown bottom sheet with two horizontal
     * lists, share targets and extra actions, both made by one VideoListMoreAdapter for the item.
     */
    public static Dialog showVideoListMoreDialog(Context mContext, NewItem mItem) {
        if (mItem == null) {
            return null;
        }
        int mCommonRadius = mContext.getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
        Dialog dialog = new Dialog(mContext, R.style.paringTheme);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.five_video_list_more_dialog_layout, null);
        contentView.setBackground(ShapeUtils.createRectangleGradientDrawable(
                new float[]{mCommonRadius, mCommonRadius, mCommonRadius, mCommonRadius, 0, 0, 0, 0}, Color.WHITE));

        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = DeviceUtils2.getScreenWidth(mContext);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(layoutParams);

        VideoListMoreAdapter adapter = new VideoListMoreAdapter();
        RecyclerView mShareRecyclerView = contentView.findViewById(R.id.share_recyclerView);
        LinearLayoutManager mShareLinearLayoutManager = new LinearLayoutManager(mContext);
        mShareLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mShareRecyclerView.setLayoutManager(mShareLinearLayoutManager);
        mShareRecyclerView.addItemDecoration(new SpaceItemDecoration(30.0F, 0, true));
        VideoListMoreAdapter.ShareAdapter shareAdapter = adapter.newShareAdapter(mItem);
        mShareRecyclerView.setAdapter(shareAdapter);
        // A share tap runs the share and closes the sheet, while a tap in the action list below
        // runs the action and leaves the sheet open.
        shareAdapter.setOnItemClickListener((adapter1, view, position) -> {
            shareAdapter.onItemClick(shareAdapter.getItem(position));
            dialog.dismiss();
        });
        RecyclerView mMoreRecyclerView = contentView.findViewById(R.id.more_recyclerView);
        LinearLayoutManager mMoreLinearLayoutManager = new LinearLayoutManager(mContext);
        mMoreLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMoreRecyclerView.setLayoutManager(mMoreLinearLayoutManager);
        mMoreRecyclerView.addItemDecoration(new SpaceItemDecoration(30.0F, 0, true));
        VideoListMoreAdapter.MoreAdapter moreAdapter = adapter.newMoreAdapter(mItem);
        mMoreRecyclerView.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener((adapter1, view, position) -> {
            moreAdapter.onActionClick(moreAdapter.getItem(position));
        });

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_bottom);
        window.setGravity(Gravity.BOTTOM);
        // The window background is made transparent, so only the content background with its
        // rounded top corners is drawn.
        window.setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    /**
     * 隐私协议授权结果提交
     *
     * @param yesOrNo true 同意 false 拒绝
     */
    public static void submitPrivacyPolicyResult(boolean yesOrNo) {
        // The result is only logged on completion or failure; nothing is retried and no caller is
        // notified.
        MobSDK.submitPolicyGrantResult(yesOrNo, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                // 隐私协议授权结果提交成功
                Log.d("TAG", "隐私协议授权结果提交：成功");
            }

            @Override
            public void onFailure(Throwable t) {
                // 隐私协议授权结果提交失败
                Log.d("TAG", "隐私协议授权结果提交：失败");
            }
        });

    }

}

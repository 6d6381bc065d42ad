/*
 * Handles the option picked in the dialog that CommentHelper.showCommentMenu opens, and holds the
 * comment and ids each option needs. Tag 0 deletes the comment on the server and notifies the
 * deletion listener. Tag 1 reports it unless it is already marked reported locally. Tag 2 opens
 * the reply screen. Any other tag does nothing.
 */
package app.common;

import android.app.Activity;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import xunwu.jxtvcn.nortato.R;

final class CommentOptionListener implements DialogUtils.OnAlertDialogOptionListener {
    final Activity activity;
    final String shareSiteId;
    final Comment comment;
    final CommentHelper.OnCommentDeletedListener listener;
    final int appId;
    final long topicId;
    final String contentId;

    CommentOptionListener(Activity activity, String shareSiteId, Comment comment, CommentHelper.OnCommentDeletedListener listener, int appId, long topicId, String contentId) {
        this.activity = activity;
        this.shareSiteId = shareSiteId;
        this.comment = comment;
        this.listener = listener;
        this.appId = appId;
        this.topicId = topicId;
        this.contentId = contentId;
    }

    @Override
    public void onClickOption(int optTag) {
        switch (optTag) {
            case 0://delete
                // The comment id is sent as a string here, while the report request takes the
                // number. On success, onDeleted runs only if a listener was given; on failure the
                // server message is shown as a toast, and the listener is not told.
                CTMediaCloudRequest.getInstance().requestDeleteComment(AccountUtils.getMemberId(activity), shareSiteId, comment.comment_id + "", new CmsSubscriber(activity) {
                    @Override
                    public void onSuccess(Object model) {
                        if (listener != null) {
                            listener.onDeleted();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show(activity, msg);
                    }

                });
                break;
            case 1://report
                // The local report state is checked first, so an already-reported comment gets a
                // toast and no second request. That local entry is written by ReportSubscriber
                // only after the server accepts a report.
                if (CommentHelper.isReported(appId, topicId, contentId, comment.comment_id)) {
                    ToastUtils.show(activity, activity.getResources().getString(R.string.reported_comment));
                    return;
                }
                // ReportSubscriber reads the activity, ids and comment back from this object.
                CTMediaCloudRequest.getInstance().requestCommentReport(AccountUtils.getMemberId(activity), shareSiteId, comment.comment_id, new ReportSubscriber(this, activity));
                break;

            case 2://reply
                // This is the same call as the comments-off path of showCommentMenu, with an empty
                // account name.
                CommentHelper.openReplyActivity(activity, topicId, contentId, appId, shareSiteId, "", comment);
                break;
        }
    }
}

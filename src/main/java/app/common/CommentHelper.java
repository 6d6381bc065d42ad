/*
 * Static entry points for the comment features of one content item: loading pages of topic, JH,
 * reply and user comments, sending replies, and opening either the reply screen or a per-comment
 * option dialog. Most calls first check ActivityUtils.isOpenSysComment and skip the request when
 * the comment system is off. Some loaders wrap their own CmsSubscriber, which forwards to the
 * listener interfaces declared here. Others hand the caller's subscriber straight to
 * CTMediaCloudRequest. Praised and reported flags live locally in CommentPraiseManager, keyed by
 * app id, topic id, content id and comment id, so lookups must pass the same four values used when
 * recording.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabetro.cloud.activities.CommentFloorListFourActivity;
import com.drabetro.cloud.activities.ReplyCommentActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.ReplySensitive;
import com.drabetro.cloud.entities.comment.CallBack;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.cloud.entities.comment.CommentException;
import com.drabetro.cloud.entities.comment.CommentRequestListener;
import com.drabetro.cloud.entities.comment.SubmitResp;
import com.drabetro.cloud.entities.comment.TopicLoadResp;
import com.drabetro.cloud.entities.comment.UserCommentResp;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsException;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ErrorInfoSubscriber;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.nortato.db.comment.CommentPraiseManager;
import com.nortato.utils.AppContext;
import com.nortato.utils.analytics.ClickTracker;

public class CommentHelper {
    public static int lastPage;

    /**
     * With the comment system on, this shows the report-or-comment dialog, telling it whether the
     * comment belongs to the signed-in member, and CommentOptionListener handles the picked
     * option. With it off, it opens the reply screen directly with an empty account name.
     */
    public static void showCommentMenu(final Activity activity, final long topicId, String contentId, int appID, final String shareSiteId, final Comment comment, OnCommentDeletedListener listener) {
        if (ActivityUtils.isOpenSysComment(activity)) {
            // Prefixing an empty string turns user_id into a String whatever its type, so equals
            // can compare it with the member id: a user id of 42 matches only the member id "42".
            DialogUtils.getInstance(activity).createReportOrCommentDialog(("" + comment.passport.user_id).equals(AccountUtils.getMemberId(activity)) //my comment
                    , new CommentOptionListener(activity, shareSiteId, comment, listener, appID, topicId, contentId));
        } else {
            openReplyActivity(activity, topicId, contentId, appID, shareSiteId, "", comment);
        }
    }

    public interface OnCommentDeletedListener {
        void onDeleted();
    }

    /**
     * The request is keyed by contentId and the current member id, and the app id is mapped
     * through getModuleAppId. The refreash flag is not sent to the server; it only comes back in
     * onTopicLoaded, so the caller can tell a refresh from a next-page load.
     */
    public static void loadTopicComments(Context activity, int order, final boolean refreash, long topicId, String contentId, int page, int pageSize, int appID, final TopicCommentListener listener) {
        if (ActivityUtils.isOpenSysComment(activity)) {
            CTMediaCloudRequest.getInstance().requestTopicComments(AccountUtils.getMemberId(activity), contentId, order, page, pageSize, ActivityUtils.getModuleAppId(appID), TopicLoadResp.class, new CmsSubscriber<TopicLoadResp>(activity) {
                @Override
                public void onSuccess(final TopicLoadResp model) {
                    if (listener != null) {
                        listener.onTopicLoaded(refreash, model);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (listener != null) {
                        listener.onTopicFailure(msg);
                    }
                }
            });
        } else if (listener != null) {
            // When comments are off, a non-null listener still gets onTopicFailure with an empty
            // string instead of getting no callback.
            listener.onTopicFailure("");
        }
    }

    public interface TopicCommentListener {
        void onTopicLoaded(boolean refresh, TopicLoadResp resp);

        void onTopicFailure(String error);
    }

    /**
     * Same as loadTopicComments with order fixed at 0.
     */
    public static void loadFirstTopicComments(Context activity, final boolean refreash, long topicId, String contentId, int page, int pageSize, int appID, final TopicCommentListener listener) {
        loadTopicComments(activity, 0, refreash, topicId, contentId, page, pageSize, appID, listener);
    }

    /**
     * This uses the application context, and the caller's subscriber is passed straight through.
     * When comments are off nothing is requested, so that subscriber receives no callback at all.
     */
    public static void loadJhComments(String contentId, int page, int pageSize, int appID, CmsSubscriber subscriber) {
        if (ActivityUtils.isOpenSysComment(AppContext.getContext())) {
            CTMediaCloudRequest.getInstance().requestTopicJHComments(AccountUtils.getMemberId(AppContext.getContext()), contentId, page, pageSize, ActivityUtils.getModuleAppId(appID), TopicLoadResp.class, subscriber);
        }
    }

    /**
     * Loads a page of replies under one comment id, with the same pass-through subscriber and the
     * same silent skip when comments are off.
     */
    public static void loadReplyComments(long commentId, int page, int pageSize, int appID, CmsSubscriber subscriber) {
        if (ActivityUtils.isOpenSysComment(AppContext.getContext())) {
            CTMediaCloudRequest.getInstance().requestTopicReplyComments(AccountUtils.getMemberId(AppContext.getContext()), commentId, page, pageSize, ActivityUtils.getModuleAppId(appID), TopicLoadResp.class, subscriber);
        }
    }


    /**
     * Reads only the local CommentPraiseManager store and makes no network call.
     */
    public static boolean isCommentPraised(int appID, long topicId, String contentId, long commentId) {
        return CommentPraiseManager.getInstance().isPraised(appID, topicId, contentId, commentId);
    }

    public static boolean isReported(int appID, long topicId, String contentId, long commentId) {
        return CommentPraiseManager.getInstance().isReported(appID, topicId, contentId, commentId);
    }

    public interface UserCommentListener {
        void onMyCommentsLoaded(UserCommentResp resp);

        void onMyCommentsFailed(String msg);
    }

    /**
     * Unlike the other loaders, this does not check isOpenSysComment, and the member id comes from
     * the caller rather than AccountUtils.
     */
    public static void loadMyComments(Context activity, String memberID, int page, int pageSize, final UserCommentListener listener, CallBack callBack) {
        CTMediaCloudRequest.getInstance().requestMyComments(memberID, page, pageSize, UserCommentResp.class, new CmsSubscriber<UserCommentResp>(activity) {
            @Override
            public void onSuccess(final UserCommentResp model) {
                if (listener != null) {
                    listener.onMyCommentsLoaded(model);
                }
            }

            @Override
            public void onFailure(String msg) {
                if (listener != null) {
                    listener.onMyCommentsFailed(msg);
                }
            }
        });
    }


    /**
     * For a non-null comment, this sends its text to ClickTracker and stores its comment_id
     * through CommentPraiseManager.addPraise under the given app, topic and content ids. A null
     * comment does nothing.
     */
    public static void recordComment(int appID, long topicID, String contentID, Comment comment) {
        if (comment != null) {
            ClickTracker.getInstance().trackComment(null, null, comment.content);
            CommentPraiseManager.getInstance().addPraise(appID, topicID, contentID, comment.comment_id);
        }
    }

    /**
     * This writes a report entry through addReport. isReported, which the option dialog checks
     * before sending a report, reads the same four ids.
     */
    public static void clearCommentRecord(int appID, long topicID, String contentID, long commentID) {
        CommentPraiseManager.getInstance().addReport(appID, topicID, contentID, commentID);
    }

    /**
     * listener must be non-null because both callbacks call it without a check. When comments are
     * off, nothing happens and no callback fires.
     */
    public static void sendReply(Activity activity, String contentId, long topicId, String sourceName, long comment_id, String nickName, int appID, String shareSiteId, final CommentRequestListener<SubmitResp> listener) {
        if (ActivityUtils.isOpenSysComment(activity)) {
            if (ActivityUtils.isLoginToSysComment(activity)) {
                // If the comment system requires login and nobody is signed in, this opens the
                // login screen with LoginType.REPLYCOMMENT and returns without calling the
                // listener.
                if (!AccountUtils.isLogin(activity)) {
                    ActivityUtils.startLoginActivity(activity, LoginType.REPLYCOMMENT);
                    return;
                }
            }
            // appID is passed as given here, not through getModuleAppId as in the loaders.
            CTMediaCloudRequest.getInstance().sendComment(nickName, contentId, appID, comment_id, shareSiteId, sourceName, ReplySensitive.class, new ErrorInfoSubscriber<ReplySensitive>(activity) {
                @Override
                public void onSuccess(ReplySensitive model) {
                    // If no sensitive word is flagged, success is reported with a null response.
                    // If getHasSensitive() is 1, onRequestSucceeded is still called, but with a
                    // SubmitResp whose error_code is -1, so listeners must handle both null and
                    // that code.
                    SubmitResp resp = null;
                    if (model.getHasSensitive() == 1) {
                        resp = new SubmitResp();
                        resp.error_code = -1;
                    }
                    listener.onRequestSucceeded(resp);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // For a CmsException the message is built by ReplySensitiveUtils from the
                    // error info; for any other throwable it is the throwable's own message.
                    CommentException exception = new CommentException();
                    if (throwable instanceof CmsException) {
                        try {
                            exception.error_msg = ReplySensitiveUtils.buildSensitiveWordsMessage(((CmsException) throwable).getInfo());
                            // error_code -1 marks a sensitive-word rejection. It is set only when
                            // a non-empty message was built that does not contain the 30-second
                            // interval phrase, which keeps the default code.
                            if (exception.error_msg != null
                                    && !TextUtils.isEmpty(exception.error_msg)
                                    && !exception.error_msg.contains("间隔30秒才能评论")) {
                                exception.error_code = -1;
                            }
                        } catch (Exception e) {
                            // If building the message throws, this falls back to the wrapped
                            // throwable's message and leaves error_code unset.
                            e.printStackTrace();
                            exception.error_msg = ((CmsException) throwable).getThrowable().getMessage();
                        }
                    } else {
                        exception.error_msg = throwable.getMessage();
                    }
                    listener.onRequestFailed(exception);
                }
            });
        }
    }

    /**
     * Starts ReplyCommentActivity with request code 500, so the result reaches the calling
     * activity's onActivityResult under that code. The extras carry the replied-to comment's id
     * and passport nickname, the topic, content, app and share-site ids, the static draft
     * CommentFloorListFourActivity.replyDraft, and the account name. comment and its passport must
     * be non-null.
     */
    public static void openReplyActivity(Activity activity, long topId, String sourceId, int appID,
                                         String shareSiteId, String nickName, Comment comment) {
        Intent intent = new Intent(activity, ReplyCommentActivity.class);
        intent.putExtra("topic_id", topId);
        intent.putExtra("reply_id", comment.comment_id);
        intent.putExtra("reply_nick", comment.passport.nickname);
        intent.putExtra("content_id", sourceId);
        intent.putExtra("app_id", appID);
        intent.putExtra("share_site_id", shareSiteId);
        intent.putExtra("draft", CommentFloorListFourActivity.replyDraft);
        intent.putExtra("account_name", nickName);
        activity.startActivityForResult(intent, 500);
    }
}

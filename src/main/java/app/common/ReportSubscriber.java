/*
 * Completes a comment report sent from CommentOptionListener. On success it records the report
 * locally, so the isReported check blocks later attempts, and shows a thank-you toast. On failure
 * it shows the server's message. The activity and all ids are read from the listener that created
 * it.
 */
package app.common;

import android.content.Context;

import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nortato.db.comment.CommentPraiseManager;

import xunwu.jxtvcn.nortato.R;

class ReportSubscriber extends CmsSubscriber {
    final CommentOptionListener outer;

    ReportSubscriber(CommentOptionListener outer, Context context) {
        super(context);
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object model) {
        CommentPraiseManager.getInstance().addReport(outer.appId, outer.topicId, outer.contentId, outer.comment.comment_id);
        ToastUtils.show(outer.activity, outer.activity.getResources().getString(R.string.thank_you_for_your_report));
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(outer.activity, msg);
    }
}

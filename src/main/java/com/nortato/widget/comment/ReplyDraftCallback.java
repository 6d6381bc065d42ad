/*
 * Reply version of CommentDraftCallback, the same on submit and dismiss except for one thing. With
 * no draft, the prompt goes back to "回复" plus the target's nickname. That means the owner's
 * replyTarget must still be non-null when the dialog is dismissed, and the empty-draft check is
 * what decides between the two prompts.
 */
package com.nortato.widget.comment;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.nortato.utils.CommentInputDialog;
import com.nortato.utils.StringUtils2;

import xunwu.jxtvcn.nortato.R;

class ReplyDraftCallback implements CommentInputDialog.CommentCallback {
    final CommentInputBottomView owner;
    final Context context;

    ReplyDraftCallback(CommentInputBottomView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onCommentSubmitted(String content) {
        if (owner.submitListener != null) {
            owner.submitListener.onSubmitted();
        }
    }

    @Override
    public void onInputDismissed(String content) {
        if (owner.videoView != null) {
            owner.videoView.pauseOrResumeForDialog(true);
        }
        owner.draft = content;
        if (StringUtils2.isEmpty(owner.draft)) {
            owner.descView.setText("回复"+owner.replyTarget.passport.nickname);
        } else {
            Spanned draftDesc = Html.fromHtml("<font color='#e84827'>" + context.getResources().getString(R.string.comment_draft) + "</font><font color='#999999'>" + TextUtils.htmlEncode(owner.draft) + "</font>");
            owner.descView.setText(draftDesc);
        }
    }
}

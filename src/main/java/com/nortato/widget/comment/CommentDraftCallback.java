/*
 * Dialog callback for top-level comments from CommentInputBottomView. On submit it notifies the
 * bar's listener. On dismiss it calls pauseOrResumeForDialog(true) on the video view, stores the text as the bar's
 * draft, and shows either the default prompt or a coloured draft label followed by the draft.
 */
package com.nortato.widget.comment;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.nortato.utils.CommentInputDialog;
import com.nortato.utils.StringUtils2;

import xunwu.jxtvcn.nortato.R;

class CommentDraftCallback implements CommentInputDialog.CommentCallback {
    final CommentInputBottomView owner;
    final Context context;

    CommentDraftCallback(CommentInputBottomView owner, Context context) {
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
        // Stored even when empty, so clearing the input also clears the draft passed to the next
        // dialog.
        owner.draft = content;
        if (StringUtils2.isEmpty(owner.draft)) {
            owner.descView.setText(R.string.comment_write_desc);
        } else {
            Spanned draftDesc = Html.fromHtml("<font color='#e84827'>" + context.getResources().getString(R.string.comment_draft) + "</font><font color='#999999'>" + TextUtils.htmlEncode(owner.draft) + "</font>");
            owner.descView.setText(draftDesc);
        }
    }
}

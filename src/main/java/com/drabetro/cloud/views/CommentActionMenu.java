package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.common.CommentHelper;

import com.drabetro.cloud.entities.comment.Comment;
import com.nortato.utils.ToastUtils2;

import xunwu.jxtvcn.nortato.R;

/** The menu a tapped comment of a floor list pops up at the tap: reply to it (the reply screen) or copy its text. */
public class CommentActionMenu {

    private final Activity activity;
    private final long topicId;
    private final String sourceId;
    private final int sourceType;
    private final String referer;
    private final PopupWindow popup;
    private final View contentView;

    public CommentActionMenu(Activity activity, long topicId, String sourceId, int sourceType, String referer) {
        this.activity = activity;
        this.topicId = topicId;
        this.sourceId = sourceId;
        this.sourceType = sourceType;
        this.referer = referer;
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_comment_action_menu, null);
        popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
    }

    public void show(View anchor, int y, Comment comment) {
        contentView.findViewById(R.id.comment_action_reply).setOnClickListener(v -> {
            popup.dismiss();
            CommentHelper.openReplyActivity(activity, topicId, sourceId, sourceType, referer, "", comment);
        });
        contentView.findViewById(R.id.comment_action_copy).setOnClickListener(v -> {
            popup.dismiss();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("comment", comment.content));
            ToastUtils2.show(R.string.copy_success);
        });
        popup.showAtLocation(anchor, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, y);
    }
}

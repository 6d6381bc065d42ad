package com.drabetro.cloud.views;

import android.support.v7.widget.RecyclerView;

import com.drabetro.cloud.entities.NewItem;
import com.nortato.utils.CommentDialog;
import com.zt.player.IjkVideoPlayerManager;

/** The video list's comment dialog: on close the list scrolls back and the player turns with the device again; a sent comment counts on the item. */
public class CommentDialogCallback implements CommentDialog.CommentDialogListener {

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
        item.setComments(item.getComments() + 1);
        bottomView.commentNumView.setText(String.valueOf(item.getComments()));
    }
}

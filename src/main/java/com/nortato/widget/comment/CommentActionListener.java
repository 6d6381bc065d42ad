/*
 * Callbacks from CommentListAdapterNew for submitted replies and head-row deletions.
 */
package com.nortato.widget.comment;

import com.drabetro.cloud.entities.comment.Comment;

public interface CommentActionListener {
    void onReplied();
    void onCommentDeleted(Comment comment);
}

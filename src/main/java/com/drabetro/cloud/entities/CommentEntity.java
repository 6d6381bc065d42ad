package com.drabetro.cloud.entities;

import com.drabetro.cloud.entities.comment.Comment;

public class CommentEntity extends Comment {

    private static final long serialVersionUID = 1L;
    public boolean isShowAll;
}

package com.drabetro.cloud.activities;

/** The comment list of template five; the same screen as four. */
public class CommentFloorListFiveActivity extends CommentFloorListFourActivity {
}

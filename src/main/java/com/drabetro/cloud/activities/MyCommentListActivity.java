package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.comment.ReplySendComment;
import com.drabetro.cloud.entities.comment.UserCommentResp;

import java.util.ArrayList;

import app.common.CommentHelper;

/** The signed-in member's comments, each with the title of what it was written on (Mine, "my comments"). */
public class MyCommentListActivity extends BaseActivity implements CommentHelper.UserCommentListener {
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        setContentView(list);
    }

    @Override
    protected void afterViewInit() {
        CommentHelper.loadMyComments(this, AccountUtils.getMemberId(this), 1, 20, this, null);
    }

    @Override
    public void onMyCommentsLoaded(UserCommentResp resp) {
        adapter.clear();
        if (resp == null || resp.comments == null) {
            return;
        }
        for (ReplySendComment comment : resp.comments) {
            adapter.add(comment.content + (comment.topic_title == null ? "" : "  " + comment.topic_title));
        }
    }

    @Override
    public void onMyCommentsFailed(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onClick(View v) {
    }
}

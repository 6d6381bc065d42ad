package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.cloud.entities.comment.TopicLoadResp;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

import app.common.CommentHelper;
import xunwu.jxtvcn.nortato.R;

/**
 * The comments of a content (topicSourceId or content_id): a tap opens the comment's menu (reply,
 * delete one's own, report), a long press likes it; the bottom line writes a new comment.
 */
public class CommentFloorListFourActivity extends BaseActivity implements CommentHelper.TopicCommentListener {
    public static String replyDraft = "";
    protected String contentId;
    protected String shareSiteId;
    protected long topicId;
    protected int appId;
    private final List<Comment> comments = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_floor_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contentId = getIntent().getStringExtra("topicSourceId");
        if (contentId == null) {
            contentId = getIntent().getStringExtra("content_id");
        }
        shareSiteId = getIntent().getStringExtra("share_site_id");
        topicId = getIntent().getLongExtra("topic_id", 0);
        appId = getIntent().getIntExtra("app_id", 0);
    }

    @Override
    protected void initView() {
        ListView list = findView(R.id.comment_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommentHelper.showCommentMenu(activity, topicId, contentId, appId, shareSiteId, comments.get(position), new CommentHelper.OnCommentDeletedListener() {
                    @Override
                    public void onDeleted() {
                        refreshComments();
                    }
                });
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                likeComment(comments.get(position));
                return true;
            }
        });
        findView(R.id.comment_write).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        refreshComments();
    }

    public void refreshComments() {
        CommentHelper.loadFirstTopicComments(this, true, topicId, contentId, 1, 20, appId, this);
    }

    /** As the comment lists like: once per comment, the count raised at once. */
    private void likeComment(Comment comment) {
        if (CommentHelper.isCommentPraised(appId, topicId, contentId, comment.comment_id)) {
            ToastUtils.show(this, getString(R.string.zan_over));
            return;
        }
        CTMediaCloudRequest.getInstance().requestCommentSupport(comment.comment_id, new CmsSubscriber(this) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(String desc) {
            }
        });
        comment.support_count += 1;
        CommentHelper.recordComment(appId, topicId, contentId, comment);
        ToastUtils.show(this, getString(R.string.zan_success));
        showComments();
    }

    @Override
    public void onTopicLoaded(boolean refresh, TopicLoadResp resp) {
        comments.clear();
        if (resp != null && resp.comments != null) {
            comments.addAll(resp.comments);
        }
        showComments();
    }

    @Override
    public void onTopicFailure(String error) {
        ToastUtils.show(this, error);
    }

    private void showComments() {
        adapter.clear();
        for (Comment c : comments) {
            adapter.add((c.passport != null ? c.passport.nickname + ": " : "") + c.content + "  " + c.support_count);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, ReplyCommentActivity.class);
        intent.putExtra("content_id", contentId);
        intent.putExtra("app_id", appId);
        intent.putExtra("share_site_id", shareSiteId);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("draft", replyDraft);
        startActivityForResult(intent, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500 && resultCode == RESULT_OK) {
            refreshComments();
        }
    }
}

package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.comment.CommentException;
import com.drabetro.cloud.entities.comment.CommentRequestListener;
import com.drabetro.cloud.entities.comment.SubmitResp;

import app.common.CommentHelper;
import app.common.ReplySensitiveUtils;
import xunwu.jxtvcn.nortato.R;

/**
 * Writes a comment on a content, or a reply to a comment (reply_id), and sends it with
 * CommentHelper.sendReply in the member's name; on success the caller gets RESULT_OK.
 */
public class ReplyCommentActivity extends BaseActivity {
    private EditText contentEdit;
    private String contentId;
    private String shareSiteId;
    private long topicId;
    private long replyId;
    private int appId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply_comment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contentId = getIntent().getStringExtra("content_id");
        shareSiteId = getIntent().getStringExtra("share_site_id");
        topicId = getIntent().getLongExtra("topic_id", 0);
        replyId = getIntent().getLongExtra("reply_id", 0);
        appId = getIntent().getIntExtra("app_id", 0);
    }

    @Override
    protected void initView() {
        contentEdit = findView(R.id.reply_comment_content);
        String nick = getIntent().getStringExtra("reply_nick");
        if (replyId > 0 && nick != null) {
            contentEdit.setHint(nick);
        } else if (!TextUtils.isEmpty(getIntent().getStringExtra("draft"))) {
            contentEdit.setText(getIntent().getStringExtra("draft"));
        }
        findView(R.id.reply_comment_send).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.input_comment_content);
            return;
        }
        CommentHelper.sendReply(this, contentId, topicId, content, replyId, AccountUtils.getMemberId(this), appId, shareSiteId, new CommentRequestListener<SubmitResp>() {
            @Override
            public void onRequestSucceeded(SubmitResp obj) {
                showToast(R.string.comment_send_success);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRequestFailed(CommentException e) {
                if (e.error_code == -1) {
                    try {
                        ReplySensitiveUtils.showSensitiveWordsDialog(activity, e.error_msg);
                        return;
                    } catch (Exception ignored) {
                    }
                }
                ToastUtils.show(activity, e.error_msg);
            }
        });
    }
}

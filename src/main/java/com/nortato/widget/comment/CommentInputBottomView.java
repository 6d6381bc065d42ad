/*
 * Bottom bar that opens a comment-input dialog when tapped and shows one of three things: a
 * placeholder, a "回复 nickname" prompt, or the unsent draft. Callers configure it with setNewsData
 * for a top-level comment or setReplyData for a reply. Whether replyTarget is null decides which
 * dialog constructor and which callback (CommentDraftCallback or ReplyDraftCallback) a tap uses.
 * Those callbacks write back into the package-visible fields draft, descView, videoView and
 * submitListener. This keeps the draft between dialog openings and feeds it into the next dialog.
 */
package com.nortato.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.cloud.views.FiveNewsDetailVideoView;
import com.cmstopcloud.librarys.utils.BgTool;
import com.nortato.utils.CommentInputDialog;
import com.nortato.utils.ToastUtils2;
import com.mob.tools.utils.Strings;

import xunwu.jxtvcn.nortato.R;

public class CommentInputBottomView extends RelativeLayout {

    private TextView writeView;
    private TextView emojiView;
    TextView descView;
    private RelativeLayout commentLayout;

    private NewItem newsItem;
    /**
     * Text the last dialog was dismissed with, written by the draft callbacks and passed into the
     * next dialog; null until the first dismissal.
     */
    String draft;
    /**
     * Non-null puts taps into reply mode; set only by setReplyData and read by ReplyDraftCallback
     * to rebuild the prompt.
     */
    Comment replyTarget;
    private NewsDetailEntity newsEntity;

    FiveNewsDetailVideoView videoView;
    CommentSubmitListener submitListener;

    public CommentInputBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Runs once from initViews after the views are found; INVISIBLE rather than GONE keeps the
     * emoji icon's space when comments are switched off.
     */
    private void bindClicks(final Context context) {
        //获取开关状态
        if (ActivityUtils.isOpenSysComment(context)) {
            emojiView.setVisibility(VISIBLE);
        } else {
            emojiView.setVisibility(INVISIBLE);
        }
        BgTool.setTextColorAndIcon(context,writeView, R.string.text_icon_five_voice, R.color.color_222222, true);
        BgTool.setTextColorAndIcon(context,emojiView, R.string.text_icon_five_emoji, R.color.color_222222, true);
        // The switch is read again on every tap, so a change after construction applies without
        // rebinding.
        commentLayout.setOnClickListener(v -> {
            //获取开关状态
            if (ActivityUtils.isOpenSysComment(context)) {
                // A missing item or a blank content id stops here with a toast, before any dialog
                // is built.
                if (newsItem == null || newsItem.getContentid().trim().equals("")) {
                    ToastUtils2.showShortRes(R.string.article_parameter_wrong);
                    return;
                }
                // pauseOrResumeForDialog(false) here is paired with pauseOrResumeForDialog(true) in the callbacks' onInputDismissed, once
                // per dialog.
                if (videoView != null) {
                    videoView.pauseOrResumeForDialog(false);
                }
                // The reply dialog receives the target comment instead of the news entity, and a
                // callback whose empty-draft prompt names the target.
                if(replyTarget == null) {
                    new CommentInputDialog(context, newsItem, draft, newsEntity, new CommentDraftCallback(this,context));
                } else {
                    new CommentInputDialog(context, newsItem, draft, replyTarget, new ReplyDraftCallback(this,context));
                }
            } else {
                ToastUtils2.showShortText(Strings.getString(R.string.notcomment));
            }
        });
    }

    private void initViews(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_input_bottom, this);
        writeView = view.findViewById(R.id.comment_write);
        emojiView = view.findViewById(R.id.comment_emoji);
        descView = view.findViewById(R.id.comment_desc);
        commentLayout = view.findViewById(R.id.comment_layout);
        bindClicks(context);
    }

    /**
     * Resets the prompt to the default text but leaves replyTarget and draft as they were.
     */
    public void setNewsData(NewItem newItem, NewsDetailEntity entity, FiveNewsDetailVideoView videoView, CommentSubmitListener listener) {
        this.newsItem = newItem;
        this.videoView = videoView;
        this.submitListener = listener;
        this.newsEntity = entity;
        descView.setText(R.string.comment_write_desc);
    }

    /**
     * A null comment leaves the prompt text unchanged but still sets replyTarget to null, so taps
     * go back to top-level comments; newsEntity is not touched here.
     */
    public void setReplyData(NewItem newItem, FiveNewsDetailVideoView videoView,Comment comment,CommentSubmitListener listener) {
        this.newsItem = newItem;
        this.videoView = videoView;
        this.submitListener = listener;
        this.replyTarget = comment;
        if(comment != null) {
            descView.setText("回复" + comment.passport.nickname);
        }
    }

    /**
     * Only swaps item and listener; prompt, video view and reply target keep their earlier values.
     */
    public void setNewsItem(NewItem newItem, CommentSubmitListener listener) {
        this.newsItem = newItem;
        this.submitListener = listener;
    }

    /**
     * Goes through the same click handler, so the comment switch and content-id checks still
     * apply.
     */
    public void clickSend(){
        commentLayout.performClick();
    }

    /**
     * Fired by both draft callbacks when the dialog reports a submitted comment.
     */
    public interface CommentSubmitListener {
        void onSubmitted();
    }

    public CommentInputBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

}

/*
 * Adapter for a comment list with two row types: a head row for a parent comment and ordinary
 * comment rows. Rows read settings from setConfig (news item, compact mode, reply flag) and from
 * setTopicId. These must be set before binding, because praise state is looked up through
 * CommentHelper by app id, topic id, content id and comment id. Like and reply taps turn an
 * adapter position into a data index by subtracting the header count, change the Comment in place
 * and rebind that row. Head-row deletions go to CommentActionListener, while item-row deletions
 * are removed here.
 */
package com.nortato.widget.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.CommentHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.nortato.utils.CommentInputDialog;
import com.nortato.utils.DialogUtils2;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.ToastUtils2;

import java.util.LinkedList;

import xunwu.jxtvcn.nortato.R;

public class CommentListAdapterNew extends
        BaseMultiItemQuickAdapter<Comment, BaseViewHolder> {

    private NewItem newsItem;
    private boolean allowReply;
    private long topicId;
    private boolean compactMode;
    private CommentActionListener actionListener;

    /**
     * Starts with no data; rows choose their layout from Comment.itemType through these two
     * mappings.
     */
    public CommentListAdapterNew() {
        super(null);
        new LinkedList<>();
        addItemType(Comment.COMMENT_HEAD, R.layout.view_comment_detail_top);
        addItemType(Comment.COMMENT_ITEM, R.layout.view_comment_list_item_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        // Any view type other than COMMENT_ITEM is bound as the head row.
        if (helper.getItemViewType() == Comment.COMMENT_ITEM) {
            bindItemView(helper, item);
        } else {
            bindHeadView(helper,item);
        }
    }

    /**
     * Unlike item rows, the head loads the avatar without cache and shows the praise count with
     * the 赞 suffix.
     */
    private void bindHeadView(BaseViewHolder holder, Comment comment) {
        TextView moreTextView = holder.getView(R.id.comment_more_icon);
        TextView userName = holder.getView(R.id.comment_user_name);
        ImageView userImg = holder.getView(R.id.comment_user_icon);
        TextView content = holder.getView(R.id.tv_comment_content);
        TextView countPraise = holder.getView(R.id.comment_praise_count);
        TextView iconPraise = holder.getView(R.id.comment_praise_icon);
        TextView countReply = holder.getView(R.id.comment_reply);
        BgTool.setTextColorAndIcon(mContext,moreTextView, R.string.text_icon_more_2, mContext.getResources().getColor(R.color.color_979797));
        userName.setText(comment.passport.nickname);
        ImageLoaderUtils.displayNoCache(mContext, comment.passport.img_url, userImg, ImageLoaderUtils.commentIconOptions());
        content.setText(comment.content);
        countPraise.setText(String.format("%d赞", comment.support_count));
        // Praise state comes from CommentHelper using the news item, topic id and comment id, not
        // from a field on the comment.
        boolean isSupport = CommentHelper.isCommentPraised(newsItem.getAppid(), topicId, newsItem.getContentid(), comment.comment_id);
        int color = mContext.getResources().getColor(isSupport ? R.color.color_DB293A : R.color.color_979797);
        int icon = isSupport ? R.string.text_icon_like_checked : R.string.text_icon_like_unchecked;
        BgTool.setTextColorAndIcon(mContext,iconPraise, icon, color);
        // getAdapterPosition is read at click time rather than bind time, so it stays correct
        // after rows above are inserted or removed.
        iconPraise.setOnClickListener(v -> likeComment(holder.getAdapterPosition()));

        moreTextView.setOnClickListener(v->{
            // The delete callback passes the comment to actionListener instead of removing the
            // head row from the data.
            DialogUtils2.showCommentMoreOptionDialog(mContext, newsItem, comment, topicId, allowReply, moreTextView, () -> {
                if(actionListener != null) {
                    actionListener.onCommentDeleted(comment);
                }
            });
        });
        countReply.setOnClickListener(v -> replyComment(holder.getAdapterPosition()));
    }

    @SuppressLint("DefaultLocale")
    private void bindItemView(BaseViewHolder helper, Comment item) {
        ImageView userImg = helper.getView(R.id.comment_user_icon);
        TextView userName = helper.getView(R.id.comment_user_name);
        TextView content = helper.getView(R.id.tv_comment_content);
        TextView time = helper.getView(R.id.comment_time_tag);
        TextView praiseIcon = helper.getView(R.id.comment_praise_icon);
        TextView praiseCount = helper.getView(R.id.comment_praise_count);
        TextView countReply = helper.getView(R.id.comment_counts);
        TextView replyIcon = helper.getView(R.id.comment_count_icon);
        TextView moreIcon = helper.getView(R.id.comment_more_icon);
        TextView isCurrentComment = helper.getView(R.id.is_current_item_comment);
        LinearLayout commentItemLayout = helper.getView(R.id.ll_comment_item);
        ImageView itemThumb = helper.getView(R.id.comment_item_thumb);
        TextView itemTitle = helper.getView(R.id.comment_item_title);
        if (compactMode) {
            isCurrentComment.setVisibility(View.GONE);
            commentItemLayout.setVisibility(View.GONE);
        } else {
            // The tag shows only when the comment's contentid equals the viewed item's content id.
            if (newsItem.getContentid().equals(item.contentid)) {
                isCurrentComment.setVisibility(View.VISIBLE);
            } else {
                isCurrentComment.setVisibility(View.GONE);
            }

            // The linked-article block needs both a title and a thumbnail; if either is empty it
            // is hidden.
            if (!StringUtils2.isEmpty(item.content_title) && !StringUtils2.isEmpty(item.content_thumb)) {
                itemTitle.setText(item.category + "：" + item.content_title);
                ImageLoaderUtils.display(mContext, item.content_thumb, itemThumb);
                commentItemLayout.setVisibility(View.VISIBLE);
            } else {
                commentItemLayout.setVisibility(View.GONE);
            }
        }

        ImageLoaderUtils.displayWithCache(mContext, item.passport.img_url, userImg, ImageLoaderUtils.commentIconOptions());
        userName.setText(item.passport.nickname);
        CharSequence showContent = item.content;
        // A reply quotes its parent inline: own content, then a coloured "@nickname：" and the
        // parent's content, built as HTML so the font colour renders.
        if (item.parent_comment != null) {
            showContent = Html.fromHtml(showContent + " <font color='#007BE5'>@" + item.parent_comment.nickname + "：</font> " + item.parent_comment.content);
        }
        content.setText(showContent);
        // create_time is multiplied by 1000 when the comment switch is on and passed unchanged
        // otherwise; for example, 1700 becomes 1700000 in the first case.
        time.setText(ActivityUtils.isOpenSysComment(mContext) ?
                TimerUtils.friendly_time_comment2(item.create_time * 1000L) : TimerUtils.friendly_time_comment2(item.create_time));
        boolean isPraised = CommentHelper.isCommentPraised(newsItem.getAppid(), topicId, newsItem.getContentid(), item.comment_id);
        int color = mContext.getResources().getColor(isPraised ? R.color.color_DB293A : R.color.color_979797);
        int icon = isPraised ? R.string.text_icon_like_checked : R.string.text_icon_like_unchecked;
        BgTool.setTextColorAndIcon(mContext,praiseIcon, icon, color);

        // Both branches set visibility explicitly because a recycled holder keeps the previous
        // row's state.
        if (!item.isCanReplyComment()) {
            praiseIcon.setVisibility(View.GONE);
            praiseCount.setVisibility(View.GONE);
            replyIcon.setVisibility(View.GONE);
            countReply.setVisibility(View.GONE);
        }else {
            praiseIcon.setVisibility(View.VISIBLE);
            praiseCount.setVisibility(View.VISIBLE);
            replyIcon.setVisibility(View.VISIBLE);
            countReply.setVisibility(View.VISIBLE);
        }
        praiseCount.setText(String.format("%d", item.support_count));
        countReply.setText(String.format("%d", item.reply_count));
        BgTool.setTextColorAndIcon(mContext,replyIcon, R.string.text_icon_comment, mContext.getResources().getColor(R.color.color_979797));
        BgTool.setTextColorAndIcon(mContext,moreIcon, R.string.text_icon_more_2, mContext.getResources().getColor(R.color.color_979797));
        praiseIcon.setOnClickListener(v -> likeComment(helper.getAdapterPosition()));
        replyIcon.setOnClickListener(v -> replyComment(helper.getAdapterPosition()));
        // The reply count text forwards its click to the reply icon, so both share one handler.
        countReply.setOnClickListener(v ->replyIcon.performClick());
        moreIcon.setOnClickListener(v -> {
                    // Unlike the head row, deleting an item removes it from the data directly and
                    // rebinds the whole list.
                    DialogUtils2.showCommentMoreOptionDialog(mContext, newsItem, item, topicId, allowReply, moreIcon, () -> {
                        getData().remove(item);
                        notifyDataSetChanged();
                    });
                }
        );
        // Builds a minimal NewItem from the comment's own fields to open the article the comment
        // belongs to.
        commentItemLayout.setOnClickListener(v -> {
            NewItem newItem = new NewItem();
            newItem.setAppid(item.appid);
            newItem.setContentid(item.contentid);
            newItem.setCategory(item.category);
            newItem.setSiteid("10027");
            newItem.setTitle(item.content_title);
            ActivityUtils.startNewsDetailActivity(mContext, newItem);
        });
        // The divider shows on every row except the last data row; for example, with 5 items and
        // no header, position 4 gives 4 == size - 1 and is hidden.
        helper.setGone(R.id.line, helper.getLayoutPosition() - getHeaderLayoutCount() != getData().size() - 1);
    }

    /**
     * Takes an adapter position, headers included. A comment already praised only gets a toast.
     * Otherwise the request is sent and the count, record and row are updated at once without
     * waiting for its result; for example, support_count 3 shows 4 immediately.
     */
    public void likeComment(int position) {
        Comment comment = getData().get(position - getHeaderLayoutCount());
        boolean isSupport = CommentHelper.isCommentPraised(newsItem.getAppid(), topicId,
                newsItem.getContentid(), comment.comment_id);
        if (!isSupport) {
            CTMediaCloudRequest.getInstance().requestCommentSupport(comment.comment_id,
                    new CmsSubscriber(mContext) {
                        @Override
                        public void onSuccess(Object data) {
                        }

                        @Override
                        public void onFailure(String desc) {
                        }
                    });
            comment.support_count += 1;
            CommentHelper.recordComment(newsItem.getAppid(), topicId, newsItem.getContentid(), comment);
            ToastUtils2.showShortRes(R.string.zan_success);
            notifyItemChanged(position);
        }else {
            ToastUtils2.showShortRes(R.string.zan_over);
        }
    }

    /**
     * Opens a reply dialog on the comment at this position with an empty draft, since no draft is
     * kept per row.
     */
    public void replyComment(int position) {
        final Comment comment = getData().get(position - getHeaderLayoutCount());
        new CommentInputDialog(mContext, newsItem, "", comment, new CommentInputDialog.CommentCallback() {
            @Override
            public void onCommentSubmitted(String content) {
                // On submit the reply count rises by one and the row rebinds; in compact mode the
                // listener is also told, so the owning list can reload.
                comment.reply_count += 1;
                notifyItemChanged(position);
               if(compactMode && actionListener != null){
                   actionListener.onReplied();
               }
            }

            @Override
            public void onInputDismissed(String content) {

            }
        });
    }

    public void setActionListener(CommentActionListener listener) {
        actionListener = listener;
    }

    /**
     * Must run before the first bind, because binding reads newsItem; compactMode also decides
     * whether replyComment notifies the listener.
     */
    public void setConfig(NewItem newItem,boolean compactMode,boolean allowReply) {
        this.newsItem = newItem;
        this.allowReply = allowReply;
        this.compactMode = compactMode;
    }

    /**
     * Part of the praise lookup key; set from the first page of each load.
     */
    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }
}

/*
 * Comment list view that loads pages of comments into CommentListAdapterNew and connects load and
 * refresh callbacks on a SmartRefreshLayout. It has two modes set by the public setup methods. One
 * is an article's top-level list; the other is the reply list of one parent comment, where the
 * parent becomes a head row and the adapter is put in compact mode. bindData wires the refresh
 * layout, adapter listeners and tap handling, then starts the first load. pageNo is shared state:
 * reloadComments resets it to 1, loadComments sends it, and handleLoadResult advances it.
 */
package com.nortato.widget.comment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.cloud.entities.comment.TopicLoadResp;
import com.drabetro.cloud.views.FiveNewsDetailVideoView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.utils.DialogUtils2;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.ToastUtils2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;

import app.common.CommentHelper;

import xunwu.jxtvcn.nortato.R;

public class CommentRecyclerViewNew extends RelativeLayout {

    private RecyclerView recyclerView;
    private View rootView;
    private CommentListAdapterNew adapter;
    private LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private String contentId;
    private int appId;
    private Comment parentComment;
    private CommentRemoveListener removeListener;
    private int shareSiteId;
    /**
     * Adapter position of the last comment opened from the top-level list; starts at 0.
     */
    private int replyPosition;
    /**
     * Next page to request; 1 means the next result replaces the list instead of appending to it.
     */
    private int pageNo = 1;
    private static final int PAGE_SIZE = 20;

    public CommentRecyclerViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public interface CommentRemoveListener {
        void onCommentRemoved(Comment comment);
    }

    public interface CommentClickListener {
        void onCommentClicked(Comment comment);
    }

    /**
     * Shared by every setup method; must run before any refresh, because loads read contentId,
     * appId, shareSiteId and refreshLayout set here.
     */
    private void bindData(NewItem newItem, NewsDetailEntity entity, final Comment parentItem, SmartRefreshLayout outerRefreshLayout, final FiveNewsDetailVideoView videoView, final CommentClickListener clickListener, CommentRemoveListener listener, boolean showDetailDialog, boolean allowReply) {
        appId = newItem.getAppid();
        shareSiteId = newItem.getSharesiteid();
        // The entity's share site id is used only when the item has none (0); for example, item 0
        // with entity "12" gives 12, so the string must parse as an int.
        if (entity != null && !StringUtils2.isEmpty(entity.getSharesiteId()) && shareSiteId == 0) {
            shareSiteId = Integer.parseInt(entity.getSharesiteId());
        }
        contentId = newItem.getContentid();
        parentComment = parentItem;
        removeListener = listener;
        SmartRefreshLayout underLayout = rootView.findViewById(R.id.smart_layout);
        // With an outer layout, the inner one has k and L called with false and the outer one gets
        // the callbacks; otherwise the inner one gets true for both and is used itself.
        if (outerRefreshLayout != null) {
            underLayout.k(false);
            underLayout.L(false);
            refreshLayout = outerRefreshLayout;
        } else {
            refreshLayout = underLayout;
            refreshLayout.L(true);
            refreshLayout.k(true);
        }
        // l0 continues from the current pageNo; v0 restarts from page 1 without the loading view.
        refreshLayout.O(new e_2() {
            @Override
            public void l0(j handle) {
                loadComments();
            }

            @Override
            public void v0(j handle) {
                reloadComments(false);
            }
        });
        // Deletions go to the external remove listener when one was given, else the row is removed
        // here; a submitted reply only triggers a reload in reply mode.
        adapter.setActionListener(new CommentActionListener() {
            @Override
            public void onCommentDeleted(Comment comment) {
                if(removeListener != null) {
                    removeListener.onCommentRemoved(comment);
                } else {
                    removeComment(comment);
                }
            }

            @Override
            public void onReplied() {
                if(parentItem != null){
                    reloadComments(false);
                }
            }
        });
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // position counts header views; a negative index means a header was tapped.
            int index = position - adapter.getHeaderLayoutCount();
            if(index < 0){
                return;
            }
            final Comment item  = adapter.getData().get(index);
            if (!item.isCanReplyComment()) {
                return;
            }
            // Top-level mode opens a detail dialog or hands the comment to the click listener,
            // depending on showDetailDialog; reply mode replies to the tapped comment directly.
            if(parentItem == null) {
                replyPosition = position;
                if(showDetailDialog){
                    if (videoView != null) {
                        videoView.pauseOrResumeForDialog(false);
                    }
                    DialogUtils2.showCommentDetailDialog(getContext(),newItem, item, entity, videoView, this::removeComment)
                            .setOnDismissListener(dialog -> {
                                adapter.notifyItemChanged(position);
                                if (videoView != null) {
                                    videoView.pauseOrResumeForDialog(true);
                                }
                            });
                } else {
                    if (clickListener != null) {
                        clickListener.onCommentClicked(item);
                    }
                }
            } else {
                adapter.replyComment(position);
            }
        });
        // compactMode is true exactly when there is a parent comment.
        adapter.setConfig(newItem, parentItem != null, allowReply);
        reloadComments(true);
    }

    private void setupAdapter() {
        // Runs once from construction: the list stays invisible after loadingView.startLoading() until the
        // first page reports, and tapping the failure state reloads page 1 with the loading view.
        adapter = new CommentListAdapterNew();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        pageNo = 1;
        recyclerView.setVisibility(View.INVISIBLE);
        loadingView.startLoading();
        loadingView.setFailedClickListener(() -> {
            reloadComments(true);
        });
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_comment_recyclerview, this);
        recyclerView = rootView.findViewById(R.id.comment_list);
        loadingView = rootView.findViewById(R.id.loading_view);
        setupAdapter();
    }

    /**
     * Requests page pageNo, either of the article's comments or of the parent's replies; both
     * failure paths finish the refresh layout and call loadingView.loadFailed().
     */
    private void loadComments() {
        if (parentComment == null) {
            CommentHelper.loadJhComments(contentId, pageNo, PAGE_SIZE, appId, new CmsSubscriber<TopicLoadResp>(getContext()) {
                @Override
                public void onSuccess(TopicLoadResp respData) {
                    handleLoadResult(respData);
                }

                @Override
                public void onFailure(String desc) {
                    finishRefreshing();
                    loadingView.loadFailed();
                }
            });
        } else {
            CommentHelper.loadReplyComments(parentComment.comment_id, pageNo, PAGE_SIZE, appId, new CmsSubscriber<TopicLoadResp>(getContext()) {
                @Override
                public void onSuccess(TopicLoadResp respData) {
                    // Status -1 on a reply load is treated as the parent being gone: with a remove
                    // listener the parent is removed and a "not found" toast shown; without one
                    // the load is shown as failed.
                    if(respData != null && respData.status == -1){
                        finishRefreshing();
                        if(removeListener != null) {
                            removeListener.onCommentRemoved(parentComment);
                            ToastUtils2.showShortText("原评论找不到了~");
                        } else {
                            loadingView.loadFailed();
                        }
                    } else {
                        handleLoadResult(respData);
                        loadingView.loadSuccess();
                    }
                }

                @Override
                public void onFailure(String desc) {
                    finishRefreshing();
                    loadingView.loadFailed();
                }
            });
        }
    }

    /**
     * Page 1 replaces the data and sets the topic id used for praise lookups. In reply mode the
     * parent is inserted at index 0 as the head row, so a reply list is never empty and never
     * shows the empty state.
     */
    private void handleLoadResult(TopicLoadResp respData) {
        if (pageNo == 1) {
            adapter.setTopicId(respData.topic_id);
            if (parentComment != null) {
                parentComment.itemType = Comment.COMMENT_HEAD;
                respData.comments.add(0, parentComment);
            }
            adapter.setNewData(respData.comments);
            if (respData.comments.isEmpty()) {
                recyclerView.setVisibility(View.INVISIBLE);
                loadingView.showEmpty(R.drawable.five_load_sofa, R.string.no_comments);
            } else {
                loadingView.loadSuccess();
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.addData(respData.comments);
        }
        // pageNo ends one past the page just loaded, and refreshLayout.a gets true once it exceeds
        // total_page_no; for example, after page 3 of 3, pageNo is 4 > 3.
        pageNo++;
        finishRefreshing();
        refreshLayout.a(pageNo > respData.total_page_no);
    }

    /**
     * A blank content id ends with a toast and finishes the refresh layout just as a failed load
     * does.
     */
    private void reloadComments(boolean showLoading) {
        if (contentId == null || contentId.trim().equals("")) {
            ToastUtils2.showShortRes(R.string.article_parameter_wrong);
            finishRefreshing();
            return;
        }
        if(showLoading) {
            loadingView.startLoading();
        }
        pageNo = 1;
        loadComments();
    }

    private void finishRefreshing() {
        refreshLayout.B();
        refreshLayout.w();
    }

    /**
     * Turns the comment at replyPosition back into an ordinary row; replyPosition is an adapter
     * position, so the header count is subtracted.
     */
    public void resetReplyItem() {
        if(replyPosition >= 0){
            Comment comment = adapter.getData().get(replyPosition - adapter.getHeaderLayoutCount());
            comment.itemType = Comment.COMMENT_ITEM;
            adapter.notifyItemChanged(replyPosition);
        }
    }

    public void refresh() {
       reloadComments(false);
    }

    /**
     * Removes by identity and rebinds the whole list; used as the detail dialog's removal callback
     * and when no remove listener was given.
     */
    public void removeComment(Comment item) {
        if(replyPosition >= 0){
            adapter.getData().remove(item);
            adapter.notifyDataSetChanged();
        }
    }

    public CommentRecyclerViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setupCommentList(NewItem newItem, NewsDetailEntity entity, FiveNewsDetailVideoView videoView, Comment parentComment,CommentRemoveListener listener) {
        bindData(newItem, entity, parentComment,null, videoView, null,listener,false,false);
    }

    /**
     * Differs from setupCommentList only in allowReply, which the adapter passes to the
     * more-options dialog.
     */
    public void setupCommentListWithReply(NewItem newItem,NewsDetailEntity entity, FiveNewsDetailVideoView videoView, Comment parentComment, CommentRemoveListener listener) {
        bindData(newItem,entity, parentComment,null, videoView, null,listener,false,true);
    }

    /**
     * Top-level article comments inside an outer refresh layout; taps go to the click listener.
     */
    public void setupNewsComments(NewItem newItem, NewsDetailEntity entity, SmartRefreshLayout refreshLayout, FiveNewsDetailVideoView videoView,CommentClickListener listener){
        bindData(newItem, entity, null,refreshLayout, videoView, listener,null,false,false);
    }
}

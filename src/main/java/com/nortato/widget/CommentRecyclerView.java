/*
 * Shows a paged comment list for one topic: setup() stores the request parameters, builds the
 * adapter and starts the first load, and the SmartRefreshLayout callbacks then drive further
 * loads. loadComments() always fetches page 1 and rebuilds the list as a hot section followed by a
 * new section, while loadMore() fetches the following page. Both report into onDataLoaded() or
 * onLoadFailed(), which update the shared page counters. Every completion path ends in
 * finishRefresh(), which clears the loading flag that blocks overlapping requests.
 */
package com.nortato.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.CommentHelper;

import com.drabetro.cloud.entities.CommentEntity;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.cloud.entities.comment.TopicLoadResp;
import com.drabetro.cloud.views.LoadingView;
import com.nortato.utils.ToastUtils2;
import com.nortato.view.tvlive.adapter.CommentListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;

import java.util.ArrayList;

import xunwu.jxtvcn.nortato.R;

public class CommentRecyclerView extends RelativeLayout{

    private Context context;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * currentPage is the page the next load-more asks for. nextPage keeps the value from the last
     * success so that a failed load-more can roll back to it. totalPages is derived from the
     * server's comment total.
     */
    private int currentPage = 1, nextPage = 1, pageSize = 20, contentId, commentType, totalPages;
    private String topic;
    private CommentListAdapter adapter;
    private ArrayList<CommentEntity> commentList;
    private LoadingView loadingView;
    /**
     * Set while a request is in flight; the refresh callbacks and the retry click start no new
     * request while it is true.
     */
    private boolean loading = false;
    private long topicId;

    public CommentRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CommentRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext){
        this.context = mContext;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_comment_recyclerview, this);
        recyclerView = view.findViewById(R.id.comment_list);
        loadingView = view.findViewById(R.id.loading_view);
        initRecyclerView();
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        currentPage = nextPage = 1;
        recyclerView.setVisibility(INVISIBLE);
        loadingView.startLoading();
        // Retrying from the failure view starts a fresh page-1 load only when no request is
        // pending.
        loadingView.setFailedClickListener(() -> {
            if (!loading) {
                loadingView.startLoading();
                loadComments();
            }
        });
    }

    /**
     * Builds a list entry that carries only a title and an id; it marks where the hot section and
     * the new section begin.
     */
    private CommentEntity createHeader(int id, String title){
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.content = title;
        commentEntity.comment_id = id;
        return commentEntity;
    }

    private void loadComments() {
        // A blank or null topic aborts before any request is made, and finishRefresh() still runs
        // so the pull gesture ends and loading stays false.
        if(topic == null || topic.trim().equals("")){
            ToastUtils2.showShortRes(R.string.article_parameter_wrong);
            finishRefresh();
            return;
        }
        loading = true;
        currentPage = 1;
        // The literal true marks this as a page-1 request, and the callbacks below route on
        // literals rather than on the refresh argument they receive.
        CommentHelper.loadTopicComments(context, contentId,true,topicId, topic,
                currentPage,pageSize, commentType, new CommentHelper.TopicCommentListener() {

            @Override
            public void onTopicLoaded(boolean refresh, TopicLoadResp resp) {
                if (resp == null) {
                    onLoadFailed(true);
                } else {
                    onDataLoaded(true, resp);
                }
            }

            @Override
            public void onTopicFailure(String msg) {
                // A request failure only ends the refresh and calls h() on the loading view; the
                // setFailLayout text used for a null response is not applied on this path.
                finishRefresh();
                loadingView.loadFailed();
            }
        });
    }

    private void loadMore() {
        loading = true;
        CommentHelper.loadTopicComments(context, contentId,false,topicId, topic,
                currentPage,pageSize, commentType, new CommentHelper.TopicCommentListener() {
            @Override
            public void onTopicLoaded(boolean refresh, TopicLoadResp resp) {
                if (resp == null) {
                    onLoadFailed(false);
                } else {
                    onDataLoaded(false, resp);
                }
            }

            @Override
            public void onTopicFailure(String msg) {
                // The page counter is left unchanged, so the next pull asks for the same page
                // again.
                finishRefresh();
            }
        });
    }

    private void onDataLoaded(boolean refresh, TopicLoadResp resp){
        // For page-1 responses, commentList is cleared and refilled before it is handed to
        // replaceComments, and the topic id from the response is adopted for later requests.
        if (refresh) {
            loading = false;
            topicId = resp.topic_id;
            adapter.setContentId(topicId);
            commentList.clear();
            if (resp.hots != null && !resp.hots.isEmpty()) {
                int count = resp.hots.size();
                commentList.add(createHeader(0, context.getResources().getString(R.string.hot_comments)));
                commentList.addAll(convertComments(resp.hots));
            }

            if (resp.comments != null && !resp.comments.isEmpty()) {
                int count = resp.comments.size();
                commentList.add(createHeader(0, context.getResources().getString(R.string.new_comments)));
                commentList.addAll(convertComments(resp.comments));
            }
            // Ceiling division of cmt_sum by pageSize: 45 comments give 45/20 = 2, plus 1 for the
            // remainder 5, so 3 pages; 40 give exactly 2; 0 gives 0.
            int count = resp.cmt_sum/pageSize;
            if (resp.cmt_sum % pageSize != 0) {
                count += 1;
            }
            totalPages = count;
            // Page 1 has now been received, so the next load-more asks for page 2.
            currentPage = nextPage = 2;
            adapter.replaceComments(commentList);
            if (commentList.isEmpty()) {
                recyclerView.setVisibility(INVISIBLE);
                loadingView.showEmpty(R.drawable.five_load_sofa, R.string.no_comments);
            } else {
                loadingView.loadSuccess();
                recyclerView.setVisibility(VISIBLE);
            }
        } else {
            // A load-more success moves the counter past the page just received: loading page 2
            // leaves currentPage and nextPage at 3. Only resp.comments is appended, never
            // resp.hots.
            nextPage = ++currentPage;
            adapter.appendComments(convertComments(resp.comments));
        }
        finishRefresh();
        updateLoadMoreState();
    }

    private void onLoadFailed(boolean refresh){
        finishRefresh();
        if (refresh) {
            loadingView.setFailLayout(R.string.no_comments);
        } else {
            // Restores currentPage from nextPage, the value saved at the last success, so a retry
            // requests the same page.
            currentPage = nextPage;
        }
    }

    public void refresh(){
        loadComments();
    }

    /**
     * Must run before any load, because it creates the adapter, commentList and refreshLayout
     * reference that the load callbacks and finishRefresh() use. The adapter gets the two bare
     * headers until the first response replaces them.
     */
    public void setup(int type, String topic, int contentId, SmartRefreshLayout refreshLayout){
        commentType = type;
        this.contentId = contentId;
        this.topic = topic;
        this.refreshLayout = refreshLayout;
        adapter = new CommentListAdapter(topic, type, "" + contentId);
        recyclerView.setAdapter(adapter);
        commentList = new ArrayList<>();
        commentList.add(createHeader(0, context.getResources().getString(R.string.hot_comments)));
        commentList.add(createHeader(0, context.getResources().getString(R.string.new_comments)));
        adapter.replaceComments(commentList);
        loadComments();
        refreshLayout.O(new e_2() {
            @Override
            public void l0(j refreshHandle) {
                // currentPage - 1 counts the pages already received. With totalPages 3, a
                // currentPage of 3 still loads page 3. A currentPage of 4 gives 3 < 3, which is
                // false, so the handle's a(true) is called and the no-more-data toast appears.
                if (!loading) {
                    if (currentPage - 1 < totalPages) {
                        loadMore();
                    } else {
                        finishRefresh();
                        refreshHandle.a(true);
                        ToastUtils2.showShortRes(R.string.dataisover);
                    }
                }
            }

            @Override
            public void v0(j refreshHandle) {
                if (!loading) {
                    loadComments();
                }
            }
        });
    }

    private void updateLoadMoreState() {
        // Uses the same count as the load-more check: after page 3 of 3, currentPage is 4 and true
        // is passed to a(); otherwise false is passed.
        if (currentPage > totalPages) {
            refreshLayout.a(true);
        } else {
            refreshLayout.a(false);
        }
    }

    private void finishRefresh() {
        loading = false;
        refreshLayout.B();
        refreshLayout.w();
    }

    private ArrayList<CommentEntity> convertComments(ArrayList<Comment> allComments) {
        // A null source list yields null rather than an empty list. Otherwise each Comment is
        // copied field by field, and nested lists, metadata and attachments are assigned by
        // reference.
        if (allComments == null)
            return null;
        ArrayList<CommentEntity> comments = new ArrayList<>();
        for (int i = 0; i < allComments.size(); i++) {
            CommentEntity comment = new CommentEntity();
            comment.setCreate_time(allComments.get(i).create_time);
            comment.comment_id = allComments.get(i).comment_id;
            comment.content = allComments.get(i).content;
            comment.support_count = allComments.get(i).support_count;
            comment.oppose_count = allComments.get(i).oppose_count;
            comment.reply_count = allComments.get(i).reply_count;
            comment.top = allComments.get(i).top;
            comment.ip = allComments.get(i).ip;
            comment.ip_location = allComments.get(i).ip_location;
            comment.from = allComments.get(i).from;
            comment.passport = allComments.get(i).passport;
            comment.score = allComments.get(i).score;
            comment.metadata = allComments.get(i).metadata;
            comment.childComment = allComments.get(i).childComment;
            comment.comments = allComments.get(i).comments;
            comment.attachments = allComments.get(i).attachments;
            comment.reply_id = allComments.get(i).reply_id;
            comments.add(comment);
        }
        return comments;
    }
}

/*
 * Shows the comments on one content item in a pull-to-refresh list, loaded a page at a time. An
 * EventBus event hands the content id, app id and share site id to getCommentList, which calls
 * loadFirstPage; pulling down reloads page one, and scrolling to the end calls loadMoreComments.
 * Both requests go through CommentHelper.loadTopicComments and land in handleTopicLoaded. On a
 * fresh load it rebuilds the list with hot and new sections; otherwise it appends one page. Either
 * way it then recomputes whether more pages remain.
 */
package com.drabetro.cloud.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.common.CommentHelper;

import com.drabetro.cloud.adapters.CommentAdapter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.CommentEntity;
import com.drabetro.cloud.entities.CommentListEntity;
import com.drabetro.cloud.entities.comment.Comment;
import com.drabetro.cloud.entities.comment.TopicLoadResp;
import com.drabetro.cloud.views.LoadingView;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

import com.nortato.utils.DensityUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import xunwu.jxtvcn.nortato.R;

/**
 * 评论列表
 */
public class CommentFragment extends HeaderViewPagerFragment {

    public static String lastQuery;
    private LoadingView loadingView;
    private View divider;
    /**
     * After each successful load, pageNo is the page to request next; loadFirstPage resets it to 1
     * before sending its request.
     */
    private int pageNo = 1;
    /**
     * Saved copy of pageNo, kept in step on every successful load; showNoComments uses it to put
     * pageNo back when a load-more returns nothing.
     */
    private int nextPageNo = 1; // 下次请求页次
    private int pageSize = 20;
    /**
     * Total number of pages, derived from cmt_sum in handleTopicLoaded; it stays 0 until the first
     * page arrives.
     */
    private int pageCount;
    private boolean loading = false;
    private String contentId, shareSiteId;
    private int appId;
    private long topicId;
    private CommentAdapter adapter;
    private PullToRefreshListView listView;
    private ArrayList<CommentEntity> commentEntities;
    private HashMap<Long, Boolean> likeStates, opposeStates;

    public CommentFragment() {

    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the fragment.
     * Message 101 carries a like-state map and 102 an oppose-state map; each is stored and, if the
     * adapter exists, passed to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    likeStates = (HashMap<Long, Boolean>) msg.obj;
                    if (adapter != null)
                        adapter.setLikeStates(likeStates);
                    break;
                case 102:
                    opposeStates = (HashMap<Long, Boolean>) msg.obj;
                    if (adapter != null)
                        adapter.setOpposeStates(opposeStates);
                    break;
            }
        }
    };

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }

    @Override
    public View getScrollableView() {
        return listView;
    }

    /**
     * 事件回调：按实体中的内容参数加载评论
     */
    public void getCommentList(CommentListEntity commentListEntity) {
        // Runs as the EventBus handler registered in onCreateView. A null entity starts no
        // request. Otherwise the new ids replace the old ones and page one is loaded, even if a
        // request is already in flight.
        Log.d("CommentFragment", "getCommentListParameter: entity=" + commentListEntity);
        lastQuery = "";

        ActivityUtils.isCanComment(getActivity());
        if (commentListEntity != null) {
            contentId = commentListEntity.getContentId();
            appId = commentListEntity.getAppId();
            shareSiteId = commentListEntity.getShare_site_id();
            Log.d("CommentFragment", "getCommentListParameter: contentid=" + contentId + "appid=" + appId + "shareid=" + shareSiteId);
            loadFirstPage();
        }
    }

    @SuppressWarnings("unchecked")
    private ArrayList<CommentEntity> convertComments(ArrayList<Comment> _comments) {
        // A null input gives null rather than an empty list; the fresh-load callers check for null
        // first.
        if (_comments == null)
            return null;
        ArrayList<CommentEntity> comments = new ArrayList<>();
        for (int i = 0; i < _comments.size(); i++) {
            // Fields are copied one by one. passport, attachments, comments and childComment stay
            // shared references, and fields not set here, such as is_audit and parent_comment, are
            // not carried over.
            CommentEntity comment = new CommentEntity();
            comment.setCreate_time(_comments.get(i).getCreate_time());
            comment.comment_id = _comments.get(i).comment_id;
            comment.content = _comments.get(i).content;
            comment.support_count = _comments.get(i).support_count;
            comment.oppose_count = _comments.get(i).oppose_count;
            comment.reply_count = _comments.get(i).reply_count;
            comment.top = _comments.get(i).top;
            comment.ip = _comments.get(i).ip;
            comment.ip_location = _comments.get(i).ip_location;
            comment.from = _comments.get(i).from;
            comment.passport = _comments.get(i).passport;
            comment.score = _comments.get(i).score;
            comment.metadata = _comments.get(i).metadata;
            comment.childComment = _comments.get(i).childComment;
            comment.comments = _comments.get(i).comments;
            comment.attachments = _comments.get(i).attachments;
            comment.reply_id = _comments.get(i).reply_id;
            comments.add(comment);

        }
        return comments;
    }

    /**
     * Section header row: the title goes into content and the id into comment_id; every caller
     * passes 0.
     */
    private CommentEntity createHeader(int id, String title) {
        CommentEntity commentEntity = new CommentEntity();
        commentEntity.content = title;
        commentEntity.comment_id = id;
        return commentEntity;
    }

    public void loadFirstPage() {
        // A blank or null content id leaves nothing to load, so any running refresh indicator is
        // closed and no request is sent.
        if (contentId == null || contentId.trim().equals("")) {
            finishRefresh();
            return;
        }
        loading = true;
        pageNo = 1;
        // A null shareSiteId is sent as 0, and a non-numeric one makes parseInt throw
        // NumberFormatException. topicId is 0 until a response supplies it.
        CommentHelper.loadTopicComments(getActivity(), shareSiteId == null ? 0 : Integer.parseInt(shareSiteId), true, topicId, contentId, pageNo, pageSize, appId, new CommentHelper.TopicCommentListener() {
            @Override
            public void onTopicFailure(String errorMsg) {
                finishRefresh();
                // The failed state's click handler retries loadFirstPage.
                loadingView.showFailed();
            }

            @Override
            public void onTopicLoaded(boolean firstLoad, TopicLoadResp topicLoadResp) {
                if (topicLoadResp == null) {
                    showNoComments(true);
                } else {
                    handleTopicLoaded(true, topicLoadResp);
                }
            }
        });
    }

    private void showNoComments(boolean firstLoad) {
        finishRefresh();
        if (firstLoad) {
            loadingView.setFailLayout(R.string.no_comments);
        } else {
            // A load-more that returned nothing sets pageNo back to nextPageNo, the value saved by
            // the last successful load.
            pageNo = nextPageNo;
        }
    }

    private void handleTopicLoaded(boolean freshLoad, TopicLoadResp topicLoadResp) {
        if (freshLoad) {
            loading = false;
            finishRefresh();
            String label = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
            listView.setLastUpdatedLabel(label);
            topicId = topicLoadResp.topic_id;
            adapter.setTopicId(topicId);
            commentEntities.clear();
            // Each section header is added only when its list is non-empty, so a topic with no hot
            // comments shows just the new-comments section.
            if (topicLoadResp.hots != null && !topicLoadResp.hots.isEmpty() && topicLoadResp.hots.size() != 0) {
                commentEntities.add(createHeader(0, getResources().getString(R.string.hot_comments)));
                commentEntities.addAll(convertComments(topicLoadResp.hots));
            }
            if (topicLoadResp.comments != null && !topicLoadResp.comments.isEmpty() && topicLoadResp.comments.size() != 0) {
                commentEntities.add(createHeader(0, getResources().getString(R.string.new_comments)));
                commentEntities.addAll(convertComments(topicLoadResp.comments));
            }
            int count = topicLoadResp.cmt_sum;
            // Ceiling division of cmt_sum by pageSize: 45 comments with pageSize 20 give 2
            // remainder 5, so 3 pages; 40 comments give exactly 2; 0 gives 0.
            pageCount = count % pageSize == 0 ? count / pageSize : count / pageSize + 1;
            pageNo = 2; // 设置为下一次请求页次
            nextPageNo = 2; // 保持一致
            adapter.setCommentList(commentEntities);
            if (commentEntities.isEmpty() || commentEntities.size() == 0) {
                listView.setVisibility(View.INVISIBLE);
                loadingView.showEmpty(getEmptyImageRes(), R.string.no_comments);
            } else {
                loadingView.showSuccess();
                listView.setVisibility(View.VISIBLE);
            }
            updateLoadMoreState();
        } else {
            // 页次加一
            pageNo++;
            // 存储下次要请求的页次
            nextPageNo = pageNo;
            // A load-more page is appended at the end, with no section header of its own.
            adapter.addCommentList(convertComments(topicLoadResp.comments));
            finishRefresh();
            updateLoadMoreState();
        }
    }

    private void updateLoadMoreState() {
        // More data remains while pageNo is at most pageCount: with 3 pages, pageNo 3 still allows
        // a load-more, but pageNo 4 after page 3 arrives ends it.
        if (pageNo > pageCount) {
            listView.setHasMoreData(false);
        } else {
            listView.setHasMoreData(true);
        }
    }

    /**
     * Clears loading and closes both the pull-down and the pull-up indicators, whichever one is
     * active.
     */
    private void finishRefresh() {
        loading = false;
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
    }

    private void initAdapter() {
        adapter = new CommentAdapter(getActivity(), contentId, appId, shareSiteId, true);
        commentEntities = new ArrayList<>();
        commentEntities.add(createHeader(0, getResources().getString(R.string.hot_comments)));
        commentEntities.add(createHeader(0, getResources().getString(R.string.new_comments)));
        adapter.setCommentList(commentEntities);
        pageNo = 1;
        nextPageNo = 1;
        listView.setVisibility(View.INVISIBLE);
        loadingView.showLoading();
        listView.getRefreshableView().setAdapter(adapter);
        listView.doPullRefreshing(true, 50L);
        // An empty BitmapDrawable as the selector draws nothing, which removes the list's
        // pressed-row highlight.
        listView.getRefreshableView().setSelector(new BitmapDrawable());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_comment, container, false);
        divider = inflate.findViewById(R.id.line);
        divider.setVisibility(View.VISIBLE);
        // Registers getCommentList by name as the handler for CommentListEntity events;
        // onDestroyView unregisters it, so each view lifetime gets one registration.
        EventBus.getDefault().register(this, "getCommentList", CommentListEntity.class);
        loadingView = (LoadingView) inflate.findViewById(R.id.loading_view);
        loadingView.setProgressBarLayout(DensityUtils.getScreenHeight(getActivity()) / 3);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // Tapping the failed view retries page one unless a request is already running.
                if (!loading) {
                    loadingView.showLoading();
                    loadFirstPage();
                }
            }
        });
        listView = (PullToRefreshListView) inflate.findViewById(R.id.comment_floor_listview);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(new PullToRefreshBases.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
                if (!loading) {
                    loadFirstPage();
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
                if (!loading) {
                    // This local shadows the field; pageNo - 1 is the number of pages already
                    // shown. With 3 pages and pageNo 2, 1 < 3, so page 2 is requested; once pageNo
                    // is 4, 3 is not below 3 and the end-of-data toast appears.
                    int nextPageNo = pageNo - 1;
                    // 加载更多时不是第一页数据，直接请求后续页
                    if (nextPageNo < pageCount) {
                        loadMoreComments();
                    } else {
                        finishRefresh();
                        listView.setHasMoreData(false);
                        ToastUtils.show(getActivity(), getActivity().getString(R.string.dataisover));
                    }
                }
            }
        });
        initAdapter();
        return inflate;
    }

    private void loadMoreComments() {
        if (getActivity() == null)
            return;
        loading = true;
        FragmentActivity activity = getActivity();
        CommentHelper.loadTopicComments(activity, shareSiteId == null ? 0 : Integer.parseInt(shareSiteId), false, topicId, contentId, pageNo, pageSize, appId, new CommentHelper.TopicCommentListener() {
            @Override
            public void onTopicFailure(String errorMsg) {
                // A failed load-more leaves pageNo unchanged, so the next scroll to the end
                // requests the same page again.
                finishRefresh();
            }

            @Override
            public void onTopicLoaded(boolean firstLoad, TopicLoadResp topicLoadResp) {
                if (topicLoadResp == null) {
                    showNoComments(false);
                } else {
                    handleTopicLoaded(false, topicLoadResp);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected int getEmptyImageRes() {
        return R.drawable.loading_sofa;
    }
}

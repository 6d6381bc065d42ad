/*
 * Shows one member's personal home list as pages in a scroll-observed list inside a hosting
 * activity. Each load asks for the current page of the chosen list type for the viewed member, on
 * behalf of the signed-in user. Page 1 replaces the adapter's data and member header, and later
 * pages append to them. The host must implement RefreshFinishListener and is told after every
 * response; it can call refresh to start again from page 1, and it also serves for touch
 * interception and, if it implements the observable-scroll callbacks, for scroll events. Item taps
 * toggle a local like state, open details or comments, or show the share dialog.
 */
package com.drabetro.cloud.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ShareDialogs;

import com.bumptech.glide.Glide;
import com.drabetro.cloud.activities.CommentFloorListFourActivity;
import com.drabetro.cloud.activities.PersonalHomePageActivity;
import com.drabetro.cloud.adapters.GridItemDecoration;
import com.drabetro.cloud.adapters.PersonalHomePageAdapter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.PersonalHomeListEntity;
import com.drabetro.cloud.listener.RefreshFinishListener;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import xunwu.jxtvcn.nortato.R;

public class PersonalHomePageFragment extends Fragment implements View.OnClickListener,
        com.scwang.smartrefresh.layout.c.b_2, PersonalHomePageActivity.RefreshableFragment {

    private SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;
    private ObservableRecyclerView recyclerView;
    private RefreshFinishListener pageListener;
    private String memberId;
    private boolean isZan = false;
    /**
     * Items liked in this fragment; membership decides which way the next like tap toggles, using
     * ListBean's equals and hashCode.
     */
    private Set<PersonalHomeListEntity.ListBean> zanItems = new HashSet<>();
    /**
     * Starts at 1; refresh resets it to 1, and l0 increments it before requesting the next page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Sent as the list type; read from the arguments and set back to all when they give an empty
     * value.
     */
    private String listType = "all";
    private PersonalHomePageAdapter adapter;
    private List<PersonalHomeListEntity.ListBean> dataList = new ArrayList<>();
    /**
     * Taken from the last non-null response's next-page flag and checked by l0 before another page
     * is requested.
     */
    private boolean hasNextPage = false;


    @Override
    public void refresh() {
        // Resetting before the request makes the success handler replace the data instead of
        // appending.
        pageNum = 1;
        loadHomeList();

    }

    private void loadHomeList() {
        CTMediaCloudRequest.getInstance().requestPersonalHomePageList(AccountUtils.getMemberId(getContext()), memberId,
                listType, pageNum, pageSize, PersonalHomeListEntity.class, new CmsSubscriber<PersonalHomeListEntity>(getContext()) {
                    @Override
                    public void onSuccess(PersonalHomeListEntity homeListEntity) {
                        // A null response or a null list shows the empty state, whatever the page.
                        if (homeListEntity != null && homeListEntity.getList() != null) {
                            hasNextPage = homeListEntity.isNextpage();
                            // A non-empty page 1 replaces the member header and the data; a
                            // non-empty later page only appends. An empty later page leaves the
                            // list unchanged, while an empty first page shows the empty state.
                            if (homeListEntity.getList().size() > 0) {
                                loadingView.stopLoading();
                                if (pageNum == 1) {
                                    adapter.setMember(homeListEntity.getMember());
                                    adapter.setNewData(homeListEntity.getList());
                                } else {
                                    adapter.addData(homeListEntity.getList());
                                }

                            } else if (pageNum == 1) {
                                loadingView.loadEmpty();
                            }
                            // The host and the refresh layout are called in every branch,
                            // including failure, so the host always hears back.
                            pageListener.onRefreshFinished();
                            refreshLayout.w();
                        } else {
                            loadingView.loadEmpty();
                            pageListener.onRefreshFinished();
                            refreshLayout.w();
                        }

                    }

                    @Override
                    public void onFailure(String error) {
                        // Shows the error state, whose click handler from onCreateView reloads the
                        // same pageNum.
                        loadingView.showError();
                        pageListener.onRefreshFinished();
                        refreshLayout.w();
                    }
                });
    }

    @Override
    public void l0(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // With more pages it moves to the next page number and loads it; otherwise it only makes
        // the same w() call that the load handlers make.
        if (hasNextPage) {
            pageNum++;
            loadHomeList();
        } else {
            this.refreshLayout.w();
        }
    }


    /**
     * Empty public constructor, which the framework needs to recreate the fragment; parameters
     * travel in the arguments.
     */
    public PersonalHomePageFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement RefreshFinishListener, which
        // every load callback calls.
        this.pageListener = (RefreshFinishListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = layoutInflater.inflate(R.layout.fragment_personal_home_page, container, false);
        if (getArguments() != null) {
            // A missing list_type reads as null and is replaced with all a few lines below;
            // toMemberId names the member whose list is shown.
            listType = getArguments().getString("list_type");
            memberId = getArguments().getString("toMemberId");
        }
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_list_layout);
        refreshLayout.M(this);
        refreshLayout.k(false);
        if (TextUtils.isEmpty(listType)) {
            listType = "all";
        }

        loadingView = (LoadingView) view.findViewById(R.id.loading_view);
        // Retrying reuses the current pageNum and listType.
        loadingView.setErrorClickListener(() -> {
            loadingView.showLoading();
            loadHomeList();
        });
        Activity root = getActivity();

        recyclerView = (ObservableRecyclerView) view.findViewById(R.id.scroll);
        recyclerView.setNestedScrollingEnabled(false);
        // The overridden default layout params make every child full width and wrap its height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ObservableRecyclerView.LayoutParams.MATCH_PARENT, ObservableRecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration() {
            @Override
            public GridItemDecoration.DecorationSpec getDecorationSpec(int position) {
                setIncludeEdge(true);
                GridItemDecoration.DecorationStyle style = new GridItemDecoration.DecorationStyle();
                // Every item gets spacing 3 and edge spacing 3, edges included, in color_f4f4f4.
                style.spacing = 3;
                style.edgeSpacing = 3;
                style.color = getContext().getResources().getColor(com.zt.player.R.color.color_f4f4f4);
                return style;
            }
        });
        recyclerView.setHasFixedSize(false);
        adapter = new PersonalHomePageAdapter(R.layout.personal_home_page_view, getContext());
        adapter.bindToRecyclerView(recyclerView);
        // The host layout must contain a view with id container, because it is cast and used for
        // touch interception.
        recyclerView.setTouchInterceptionViewGroup((ViewGroup) root.findViewById(R.id.container));
        if (root instanceof com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks) {
            recyclerView.setScrollViewCallbacks((com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks) root);
        }
        adapter.setOnItemChildClickListener((quickAdapter, childView, position) -> {
                    // Reads the adapter's current data on each tap, so positions match what is
                    // shown, including appended pages.
                    dataList = quickAdapter.getData();
                    switch (childView.getId()) {
                        case R.id.rl_zan_layout:
                            ImageView ivZan = childView.findViewById(R.id.iv_zan);
                            TextView zanNum = childView.findViewById(R.id.txt_zan_num);
                            // The like count is parsed from the item's digg string; a non-numeric
                            // value throws NumberFormatException.
                            int num = Integer.valueOf(dataList.get(position).getContent().getDigg());
                            // A liked item turns grey again and shows its original count, or the 赞
                            // label when the count is 0; an unliked item turns red and shows the
                            // count plus one. E.g. digg 4 shows 5 after the first tap and 4 after
                            // the second.
                            isZan = zanItems.contains(dataList.get(position));
                            if (isZan) {
                                Glide.with(getContext()).load(R.drawable.personal_zan_gray).into(ivZan);
                                zanNum.setTextColor(getResources().getColor(R.color.color_666666));
                                if (num == 0) {
                                    zanNum.setText("赞");
                                } else {
                                    zanNum.setText(num + "");
                                }
                            } else {
                                Glide.with(getContext()).load(R.drawable.personal_zan_red).into(ivZan);
                                zanNum.setTextColor(getResources().getColor(R.color.color_c9060a));
                                zanNum.setText((++num) + "");
                            }
                            // The flipped flag then adds the item to the set or removes it, so the
                            // next tap goes the other way; this handler sends no request.
                            isZan = !isZan;
                            if (isZan) {
                                zanItems.add(dataList.get(position));
                            } else {
                                zanItems.remove(dataList.get(position));
                            }
                            break;
                        case R.id.rl_content_layout:
                            NewItem item = new NewItem();
                            // The appid string is parsed to an int for the detail screen; the
                            // content id and the thumbnail are copied as given.
                            item.setAppid(Integer.parseInt(dataList.get(position).getContent().getAppid()));
                            item.setContentid(dataList.get(position).getContent().getContentid());
                            item.setThumb(dataList.get(position).getContent().getThumb());
                            ActivityUtils.startNewsDetailActivity(getContext(), item);
                            break;
                        case R.id.rl_comment_layout:
                        case R.id.rl_comment_layout2:
                            // Both comment views open the floor comment list for the item's
                            // content id, with share_site_id 0 and the parsed app id.
                            Intent commentIntent = new Intent(getContext(), CommentFloorListFourActivity.class);
                            commentIntent.putExtra("topicSourceId", dataList.get(position).getContent().getContentid());
                            commentIntent.putExtra("share_site_id", "0");
                            commentIntent.putExtra("app_id", Integer.parseInt(dataList.get(position).getContent().getAppid()));
                            startActivity(commentIntent);
                            break;
                        case R.id.rl_share_layout:
                        case R.id.rl_share_layout2:
                            NewsDetailEntity newsDetailEntityShare = new NewsDetailEntity();
                            // Items without share data ignore the tap; otherwise the share url,
                            // title, image and summary fill a news entity for the share dialog.
                            if (dataList.get(position).getShare() != null) {
                                PersonalHomeListEntity.ListBean.ShareBean shareBean = dataList.get(position).getShare();
                                newsDetailEntityShare.setShare_url(shareBean.getUrl());
                                newsDetailEntityShare.setTitle(shareBean.getTitle());
                                newsDetailEntityShare.setShare_image(shareBean.getImage());
                                newsDetailEntityShare.setSummary(shareBean.getSummary());
                                ShareDialogs.showShareDialog(getContext(), newsDetailEntityShare);
                            }
                            break;
                        default:
                            break;
                    }
                }
        );
        // The first load starts as the view is created, with pageNum still 1, so the success
        // handler replaces the data.
        loadingView.showLoading();
        loadHomeList();
        return view;
    }

    @Override
    public void onClick(View v) {

    }
}

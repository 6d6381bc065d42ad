/*
 * Shows a paged list of videos for one year and category fetched from the media cloud, and colours
 * the row whose content id is current in red. Arguments from newInstance are read in
 * onArgumentsReady, and initViews builds the adapter and registers with EventBus. loadData and the
 * refresh listener both go through requestData, which replaces or appends rows and moves the page
 * counter forward. Tapping a row makes it current and posts a VideoCollectionMessageEvent; every
 * registered fragment that receives one, the posting fragment included, re-highlights by that
 * content id.
 */
package com.nortato.view.tvlive.fragment;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.base.XBaseFragment;
import com.nortato.utils.AppContext;
import com.nortato.utils.ImageLoaderUtils;
import com.nortato.utils.SpaceItemDecoration;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.ToastUtils2;
import com.nortato.view.tvlive.entity.VideoCollectionMessageEvent;
import com.nortato.view.tvlive.entity.VideoCollectionMoreEntity;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;
import com.calnolor.cj_yun.binding.SmartRecyclerBinding;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

public class VideoCollectionMoreItemFragment extends XBaseFragment {

    private SmartRecyclerBinding binding;
    private String categoryId;
    /**
     * 1-based number of the next page to request; set back to 1 for a fresh load and advanced only
     * after a non-null successful response.
     */
    private int page = 1;
    private String year;
    private String contentId;
    private VideoCollectionMoreAdapter adapter;

    /**
     * Sends year, page and categoryId. For example, loadData sets page to 1, so the response
     * replaces the list and page becomes 2; a later l0 call then asks for page 2 and appends its
     * rows.
     */
    private void requestData() {
        CTMediaCloudRequest.getInstance().requestVideoCollectionMore(
                year,page,categoryId, VideoCollectionMoreEntity.class,new CmsSubscriber<VideoCollectionMoreEntity>(AppContext.getContext()) {
                    @Override
                    public void onSuccess(VideoCollectionMoreEntity entity) {
                        if (null != entity){
                            // The list is cleared only once a first-page response arrives, so a
                            // failed refresh leaves the old rows in place.
                            if (page == 1){
                                adapter.getData().clear();
                            }
                            adapter.getData().addAll(entity.getList());
                            adapter.notifyDataSetChanged();
                            if (!entity.isNextpage()) {
                                binding.smartLayout.a(true);
                            }
                            // Not reached when the entity is null, so the next request asks for
                            // the same page again.
                            page++;
                        }
                        // These two layout calls are made on both the success and failure paths,
                        // whichever listener callback started the request.
                        binding.smartLayout.B();
                        binding.smartLayout.w();
                        binding.loadingView.loadSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        binding.loadingView.loadFailed();
                        binding.smartLayout.B();
                        binding.smartLayout.w();
                        ToastUtils2.show(msg);
                    }
                });
    }

    /**
     * The keys "year", "categoryid" (all lower case) and "contentId" must match the ones read back
     * in onArgumentsReady.
     */
    public static VideoCollectionMoreItemFragment newInstance(String year, String categoryId, String contentId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("year",year);
        bundle.putSerializable("categoryid",categoryId);
        bundle.putSerializable("contentId",contentId);
        VideoCollectionMoreItemFragment fragment = new VideoCollectionMoreItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return binding.smartLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv_show_library_item;
    }

    @Override
    protected ViewDataBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Every other method reaches the views through this stored binding, so they depend on this
        // having run.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding;
    }

    @Override
    public LoadingView getLoadingView() {
        return null;
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        binding.smartLayout.R(new MaterialHeader(getContext()));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.smartLayout.k(false);
        adapter = new VideoCollectionMoreAdapter();
        // Uses the contentId from the arguments, so the row already playing is highlighted on
        // first render.
        adapter.setCurrentContentId(contentId);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(10,false));
        binding.recyclerView.setAdapter(adapter);
        initListeners();
    }

    @Override
    public void onArgumentsReady(Bundle bundle) {
        super.onArgumentsReady(bundle);
        year = bundle.getString("year");
        categoryId = bundle.getString("categoryid");
        // The "" default is also returned when the stored value is null, which keeps the adapter's
        // equals call from failing on a missing id.
        contentId = bundle.getString("contentId","");
    }

    @Override
    public void loadData() {
        super.loadData();
        // Resetting here makes the response replace the list rather than append to it.
        page = 1;
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread, so updating the adapter here is done on the UI
     * thread. It is also called for the event this fragment posts itself, and then it sets the
     * same id again.
     */
    public void onEventMainThread(VideoCollectionMessageEvent event){
        highlightContent(event.getNewItem().getContentid());
    }

    public void initListeners() {
        // l0 keeps the current page counter and so fetches the next page; v0 resets it to 1 and
        // reloads from the start.
        binding.smartLayout.O(new e_2() {
            @Override
            public void l0(j refreshlayout) {
                requestData();

            }

            @Override
            public void v0(j refreshlayout) {
                page = 1;
                requestData();
            }
        });
    }

    public void highlightContent(String contentId){
        adapter.setCurrentContentId(contentId);
    }

    public class VideoCollectionMoreAdapter extends BaseQuickAdapter<NewsDetailEntity, BaseViewHolder>{

        /**
         * Starts as "" so the equals calls in convert and the click handler have a non-null
         * receiver before any id is set.
         */
        private String currentContentId = "";

        public VideoCollectionMoreAdapter() {
            super(R.layout.view_video_collection_item2);
        }

        @Override
        @SuppressLint("CheckResult")
        protected void convert(BaseViewHolder helper, NewsDetailEntity item) {
            int color;
            // A row with a null content id simply fails this comparison and gets the black colour.
            if (currentContentId.equals(item.getContentid())){
                color =  ContextCompat.getColor(mContext, R.color.color_E12735);
            }else {
                color =  ContextCompat.getColor(mContext, com.zt.player.R.color.color_000000);
            }
            helper.setTextColor(R.id.tv_video_title, color)
                    .setTextColor(R.id.tv_video_message, color);
                        // The message line is the published string, four spaces, the formatted
                        // view count and a "plays" suffix.
                        helper.setText(R.id.tv_video_title,item.getTitle())
            .setText(R.id.tv_video_message,item.getPublished_str()+"    "+ StringUtils2.formatCount(item.getPv())+"次播放");

            ImageLoaderUtils.loadImage(mContext,item.getThumb(),helper.getView(R.id.iv_video_thumb),ImageLoaderUtils.optionsForType(1));

            helper.itemView.setOnClickListener(v -> {
                // Tapping the row that is already current does nothing, so no duplicate event is
                // posted.
                if (currentContentId.equals(item.getContentid())){
                    return;
                }
                NewItem newItem = new NewItem();
                newItem.setAppid(item.getAppId());
                newItem.setShareurl(item.getShare_url());
                newItem.setContentid(item.getContentid());
                newItem.setThumb(item.getThumb());
                // A non-empty sharesiteId must be a decimal integer for parseInt; an empty one
                // leaves the field unset on the NewItem.
                if (!StringUtils2.isEmpty(item.getSharesiteId())) {
                    newItem.setSharesiteid(Integer.parseInt(item.getSharesiteId()));
                }
                // The highlight moves before the event is posted, so the tapped row changes colour
                // without waiting for the event.
                setCurrentContentId(item.getContentid());
                EventBus.getDefault().post(new VideoCollectionMessageEvent(newItem,true));
            });
        }

        /**
         * notifyDataSetChanged rebinds every row, which also clears the colour from the row that
         * was current before.
         */
        public void setCurrentContentId(String currentContentId) {
            this.currentContentId = currentContentId;
            this.notifyDataSetChanged();
        }
    }
}

package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ContentRequestHelper;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.GalleryDetailEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.FiveNewsDetailBottomView;
import com.drabetro.cloud.views.FiveNewsDetailTopView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.OpenCmsClient;

import xunwu.jxtvcn.nortato.R;

/** A gallery's detail ("newItem"): its pictures page by page, with the page number and the picture's note. */
public class DetailPicItemFiveActivity extends BaseActivity {

    protected NewItem newItem;
    protected LoadingView loadingView;
    protected OpenCmsClient detailRequest;
    protected FiveNewsDetailBottomView detailBar;
    protected GalleryDetailEntity galleryDetail;
    protected FiveNewsDetailTopView topView;
    private ViewPager pager;
    private TextView pageInfo;

    public NewItem getNewItem() {
        return newItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_pic_five;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        newItem = (NewItem) getIntent().getSerializableExtra("newItem");
    }

    @Override
    protected void initView() {
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(this::reloadData);
        detailBar = findView(R.id.detail_bottom_view);
        pageInfo = findView(R.id.pic_page_info);
        pager = findView(R.id.pic_pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updatePageInfo(position, galleryDetail.getImages().get(position).getNote());
            }
        });
        findTopView();
    }

    @Override
    protected void afterViewInit() {
        requestGalleryDetail();
    }

    protected void findTopView() {
        topView = findView(R.id.five_detail_news_top_view);
    }

    protected void setupTopView() {
        topView.setNewItem(newItem);
    }

    protected String getTopViewData(GalleryDetailEntity entity) {
        return entity.getTitle();
    }

    protected int getDetailAppId() {
        return 2;
    }

    protected void reloadData() {
        if (loadingView.isLoading()) {
            return;
        }
        updatePageInfo(0, "");
        requestGalleryDetail();
    }

    protected void requestGalleryDetail() {
        loadingView.startLoading();
        detailRequest = ContentRequestHelper.getInstance().loadGalleryContent(this, newItem, new ContentRequestHelper.GalleryCallback() {
            @Override
            public void onGalleryLoaded(GalleryDetailEntity entity) {
                detailBar.setNewItem(newItem);
                showGalleryDetail(entity);
            }

            @Override
            public void onGalleryFailure(String error) {
                loadingView.showFailed();
            }
        });
    }

    protected void showGalleryDetail(GalleryDetailEntity entity) {
        galleryDetail = entity;
        loadingView.stopLoading();
        setupTopView();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return entity.getImages() == null ? 0 : entity.getImages().size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                imageLoader.displayImage(entity.getImages().get(position).getImage(), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (pager.getAdapter().getCount() > 0) {
            updatePageInfo(0, entity.getImages().get(0).getNote());
        }
    }

    protected void updatePageInfo(int index, String note) {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        pageInfo.setText(count == 0 ? "" : (index + 1) + "/" + count + " " + (note == null ? "" : note));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(detailRequest);
    }

    @Override
    public void onClick(View v) {
    }
}

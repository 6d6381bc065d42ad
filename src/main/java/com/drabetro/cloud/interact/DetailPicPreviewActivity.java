package com.drabetro.cloud.interact;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabetro.cloud.base.BaseActivity;

import java.util.ArrayList;

import xunwu.jxtvcn.nortato.R;

/** A web page's pictures ("photoList") shown one per page, starting at "index"; a tap closes. */
public class DetailPicPreviewActivity extends BaseActivity {
    private ArrayList<String> photos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_preview;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        photos = getIntent().getStringArrayListExtra("photoList");
        if (photos == null) {
            photos = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        ViewPager pager = findView(R.id.pic_preview_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setOnClickListener(DetailPicPreviewActivity.this);
                imageLoader.displayImage(photos.get(position), image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

/*
 * Sets up a filter screen with a back button that closes it and a RecyclerView given a divider
 * decoration.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.drabetro.cloud.adapters.GridItemDecoration;
import com.drabetro.cloud.base.BaseActivity;

import xunwu.jxtvcn.nortato.R;

public class PPTVFilterActivity extends BaseActivity {
    private String selectedFilter = "";

    private ImageView backView;
    private RecyclerView filterList;

    @Override
    protected int getLayoutId() {
        return R.layout.pptv_filetr_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupFilters();
    }

    @Override
    protected void initView() {
        backView = (ImageView) findViewById(R.id.ivBack);
        // The back arrow simply finishes the activity, returning to whatever screen started it.
        backView.setOnClickListener(view -> finish());
        filterList = (RecyclerView) findViewById(R.id.rvFilter);
        // Every position gets the same style, a spacing of 2 in the divide colour, rebuilt on each
        // call.
        filterList.addItemDecoration(new GridItemDecoration() {
            @Override
            public GridItemDecoration.DecorationSpec getDecorationSpec(int position) {
                final GridItemDecoration.DecorationStyle config = new GridItemDecoration.DecorationStyle();
                config.color = getResources().getColor(R.color.divide);
                config.spacing = 2;
                return config;
            }
        });

    }

    private void setupFilters() {

    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {

    }
}

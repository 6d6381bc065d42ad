/*
 * Returns only the fragment_selection layout id to the base class; the click handler and the data,
 * view and after-view hooks are all empty, so nothing is loaded or bound.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseFragment;

import xunwu.jxtvcn.nortato.R;

/**
 * 首页-精选
 */

public class SelectionFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selection;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData(Bundle instanceState) {

    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void afterViewInit() {

    }
}

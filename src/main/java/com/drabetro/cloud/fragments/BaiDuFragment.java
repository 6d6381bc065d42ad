/*
 * Fragment whose only action is a news-list request through the CTMediaCloudRequest singleton. The
 * request starts from afterViewInit with an empty string argument and String as the expected
 * result type, so the response reaches onSuccess as a plain string.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

public class BaiDuFragment extends BaseFragment {
    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void afterViewInit() {
        requestNewsList();
    }

    @Override
    public void onClick(View v) {

    }

    private void requestNewsList() {
        CTMediaCloudRequest.getInstance().requestBaiDuNewsList("", String.class,
                new CmsSubscriber<String>(currentActivity) {
                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onSuccess(String jsonStr) {
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}

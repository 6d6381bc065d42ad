package com.drabetro.cloud.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drabetro.ctmediacloud.OpenCmsClient;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {

    protected Activity currentActivity;
    protected ImageLoader imageLoader;
    protected String pageSource;
    /** The fragment is the one the user sees (its tab or page is selected). */
    protected boolean mUserVisible;
    /** The fragment's views are made. */
    protected boolean mViewLoaded;
    private View contentView;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initView(View contentView);

    protected abstract void afterViewInit();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        currentActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageLoader = ImageLoader.getInstance();
        if (getArguments() != null && getArguments().getString("pageSource") != null) {
            pageSource = getArguments().getString("pageSource");
        }
        contentView = inflater.inflate(getLayoutId(), container, false);
        initData(savedInstanceState);
        initView(contentView);
        mViewLoaded = true;
        afterViewInit();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewLoaded = false;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return (T) contentView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mUserVisible = isVisibleToUser;
        if (isVisibleToUser && isResumed()) {
            onFragmentResume();
        } else if (!isVisibleToUser && isResumed()) {
            onFragmentPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            mUserVisible = true;
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mUserVisible) {
            onFragmentPause();
        }
    }

    /** The fragment came into sight: resumed while visible, or made visible while resumed. */
    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }

    /** The home bar selected this fragment's tab. */
    public void onTabResumeFragment() {
        mUserVisible = true;
    }

    /** The home bar left this fragment's tab. */
    public void onTabPauseFragment() {
        mUserVisible = false;
    }

    /** Loads (or reloads) the fragment's content. */
    public void loadData() {
    }

    /** Loads the content again after a failure. */
    public void reloadData() {
    }

    /** Views that cover the page (loading, empty) take the touches so that nothing under them gets them. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    protected void cancelApiRequest(OpenCmsClient client) {
        if (client != null) {
            client.cancelRequests();
        }
    }

    protected void showToast(int resId) {
        Toast.makeText(currentActivity, resId, Toast.LENGTH_SHORT).show();
    }

    protected void showToast(String text) {
        Toast.makeText(currentActivity, text, Toast.LENGTH_SHORT).show();
    }
}

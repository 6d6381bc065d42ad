package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.drabetro.cloud.base.BaseFragmentActivity;

import xunwu.jxtvcn.nortato.R;

/** The launcher: shows the splash picture for a moment (a tap on skip ends it early), then the home screen. */
public class SplashActivity extends BaseFragmentActivity {

    private static final long SPLASH_TIME = 2000L;

    View splashView;
    private final Handler handler = new Handler();
    private final Runnable skipTask = this::skipSplash;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView() {
        splashView = findView(R.id.splash_view);
        findView(R.id.splash_skip).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        handler.postDelayed(skipTask, SPLASH_TIME);
    }

    @Override
    public void onClick(View v) {
        skipSplash();
    }

    void skipSplash() {
        if (isFinishing()) {
            return;
        }
        handler.removeCallbacks(skipTask);
        startActivity(new Intent(this, HomeAppFiveActivity.class));
        finishActi(this, 1);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(skipTask);
        super.onDestroy();
    }
}

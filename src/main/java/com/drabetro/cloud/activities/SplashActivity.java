package com.drabetro.cloud.activities;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.common.DeepLinkHelper;
import app.common.MenuIndicatorManager;

import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.SplashMenuEntity;
import com.drabetro.cloud.entities.SplashStartEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.cloud.gservice.b.ImageLoaderHelper;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nortato.utils.StringUtils2;
import com.nortato.utils.analytics.AnalyticsReporter;
import com.nortato.view.vrvideo.widget.vr.VrViewFactory;

import xunwu.jxtvcn.nortato.R;

/**
 * The launcher: fetches the start data (menus, configuration) into AppData while it shows the splash
 * picture (or, where the launch data names a VR background, that panorama once it has loaded) for a moment, then the guide on the first start or the home screen, once both are done; a tap
 * on skip goes at once.
 */
public class SplashActivity extends BaseFragmentActivity {

    private static final long SPLASH_TIME = 2000L;

    View splashView;
    private final Handler handler = new Handler();
    private final Runnable skipTask = () -> {
        timeUp = true;
        leaveWhenReady();
    };
    private boolean timeUp;
    private int pendingRequests;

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
        String vrBackground = AnalyticsReporter.getInstance().getVrBackground();
        if (!StringUtils2.isEmpty(vrBackground)) {
            splashView = findView(R.id.splash_vr_view);
            new VrViewFactory(this).createVrLib(callback -> ImageLoaderHelper.load(vrBackground, new SplashCallback(this), callback), (GLSurfaceView) splashView);
        }
    }

    @Override
    protected void afterViewInit() {
        pendingRequests = 2;
        CTMediaCloudRequest.getInstance().requestSplashMenu(SplashMenuEntity.class, new StartDataSubscriber<>());
        CTMediaCloudRequest.getInstance().requestSplashStart(SplashStartEntity.class, new StartDataSubscriber<>());
        handler.postDelayed(skipTask, SPLASH_TIME);
    }

    /** Keeps what the start request brings (new sub-menus mark their menu, MenuIndicatorManager); on failure the data of the last start stays. */
    private class StartDataSubscriber<T> extends CmsSubscriber<T> {

        StartDataSubscriber() {
            super(SplashActivity.this);
        }

        @Override
        public void onSuccess(T data) {
            if (data instanceof SplashMenuEntity) {
                MenuIndicatorManager.getInstance().loadEntities(SplashActivity.this);
                MenuIndicatorManager.getInstance().checkSplashMenuChanged((SplashMenuEntity) data);
            }
            if (data != null) {
                AppData.getInstance().save(SplashActivity.this, data);
            }
            pendingRequests--;
            leaveWhenReady();
        }

        @Override
        public void onFailure(String msg) {
            pendingRequests--;
            leaveWhenReady();
        }
    }

    private void leaveWhenReady() {
        if (timeUp && pendingRequests <= 0) {
            skipSplash();
        }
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
        // a xunwu:// link that started the app opens its screen over the home screen (GuideActivity does it after the guide)
        Intent link = new Intent(getIntent()).putExtras(DeepLinkHelper.parseDeepLink(getIntent()));
        if (SharePreferenceHelper.hasShowGuide(this)) {
            startActivity(new Intent(this, HomeAppFiveActivity.class));
            DeepLinkHelper.openDeepLink(this, link);
        } else {
            SharePreferenceHelper.setShowGuide(this);
            startActivity(link.setClass(this, GuideActivity.class));
        }
        finishActi(this, 1);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(skipTask);
        super.onDestroy();
    }
}

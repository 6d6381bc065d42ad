/*
 * Shows a content item as a 16:9 video header above a web page, inside a collapsing app bar.
 * dismissLoading builds the layout, reads the newItem extra, configures the web view and starts
 * loadNewsDetail. loadNewsDetail fetches the video path and page URL and wires the share buttons.
 * The app bar offset drives the toolbar fades and a three-state ScrollState. That state, together
 * with autoPlay, decides when the video plays or pauses and whether back walks the web history.
 */
package com.drabetro.cloud.activities;

import android.databinding.DataBindingUtil;
import android.support.design.widget.AppBarLayout;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import app.common.ContentRequestHelper;
import app.common.ShareDialogs;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.utils.DebugLog;
import com.drabetro.cloud.views.LoadingView;
import com.nortato.base.XBaseActivity;
import com.nortato.utils.ScreenUtils;
import com.nortato.utils.DeviceUtils2;
import com.nortato.widget.webview.CloudJsBridge;
import com.nortato.widget.webview.CustomWebChromeClient;
import com.nortato.widget.webview.CustomWebViewClient;
import com.calnolor.cj_yun.binding.VideoNewsDetailBinding;

import xunwu.jxtvcn.nortato.R;

public class DetailADGoodsActivity extends XBaseActivity {

    private VideoNewsDetailBinding binding;
    /**
     * Starting as INTERMEDIATE means the first offset event at 0 counts as entering EXPANDED, so
     * the video starts if autoPlay is set.
     */
    private ScrollState scrollState = ScrollState.INTERMEDIATE;
    protected NewItem newItem;

    private CloudJsBridge webViewHelper;
    /**
     * Changed only by the play button; when false, expanding the bar or resuming does not restart
     * the video.
     */
    private boolean autoPlay = true;

    @Override
    public int getLayoutId() {
        return R.layout.aty_goods_detail;
    }

    @Override
    public void dismissLoading() {
        // The binding is created here, and initViews and getLoadingView dereference it, so they
        // must run after this.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        ScreenUtils.setupStatusBar(this);
        newItem = (NewItem) getIntent().getSerializableExtra("newItem");
        // Without an item there is nothing to load, so the screen closes before any view setup.
        if (newItem == null) {
            finishWithAnimation();
            return;
        }
        ViewGroup.LayoutParams layoutParams = binding.videoView.getLayoutParams();
        layoutParams.width = DeviceUtils2.getScreenWidth(this);
        // Integer arithmetic gives 9/16 of the screen width, truncated: a width of 1080 gives 607.
        layoutParams.height = DeviceUtils2.getScreenWidth(this) * 9 / 16;
        binding.videoView.setLayoutParams(layoutParams);


        LayerDrawable drawableLayer = (LayerDrawable) getResources().getDrawable(R.drawable.horizontal_progressbar_linkfragment);
        Drawable backgroundLayer = drawableLayer.getDrawable(0);
        // Only layer 0 of the progress drawable is tinted with the theme colour; SRC_ATOP keeps
        // that layer's shape.
        backgroundLayer.setColorFilter(ActivityUtils.getThemeColor(this), PorterDuff.Mode.SRC_ATOP);
        binding.loadProgress.setProgressDrawable(drawableLayer);


        findViewById(binding.videoView.getFullScreenBtnId()).setVisibility(View.GONE);

        // false clears only the in-memory cache and leaves cached disk files in place.
        binding.webview.clearCache(false);
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.webview.getSettings().setJavaScriptEnabled(true);

        binding.webview.setWebChromeClient(new CustomWebChromeClient(this, binding.loadProgress, binding.webview, new WebChromeClient()));

        webViewHelper = new CloudJsBridge(this, binding.webview);
        // The bridge gets the item before it is handed to the web view client below.
        webViewHelper.setNewItem(newItem);

        binding.webview.setWebViewClient(new CustomWebViewClient(this, binding.webview, webViewHelper, binding.loadProgress));


        loadNewsDetail();

    }

    @Override
    public LoadingView getLoadingView() {
        return binding.loadingView;
    }

    @Override
    public void initViews() {

        // Restarting on completion makes the header video loop.
        binding.videoView.setOnCompletionListener(player -> binding.videoView.start());

        // Each tap records the user's choice in autoPlay, so later scroll and resume events
        // respect it.
        findViewById(binding.videoView.getPlayBtnId()).setOnClickListener(v -> {
            if (binding.videoView.isPlaying()) {
                binding.videoView.pause();
                autoPlay = false;
            } else {
                binding.videoView.start();
                autoPlay = true;
            }
        });
        binding.tvBackBlack.setOnClickListener(v -> handleBack());

        binding.tvBackWhite.setOnClickListener(v -> handleBack());

        binding.loadingView.setFailedClickListener(this::loadNewsDetail);

        binding.appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (appBarLayout.getTotalScrollRange() > 0) {
                // The division is integer before conversion to float, so the result truncates: an
                // offset of 100 in a range of 300 gives 33.
                float percentage = 100 * (Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange();
                int abs = Math.abs(verticalOffset);
                // The first 70 percent of collapse fades the white icons, and the rest fades in
                // the white toolbar.
                if (abs <= appBarLayout.getTotalScrollRange() * 0.7) {
                    binding.bgToolbarOpen.setVisibility(View.VISIBLE);
                    binding.bgToolbarClose.setVisibility(View.GONE);
                    // Maps 0 to 70 percent onto alpha 255 down to 0: at 35 percent, v is 50 and
                    // alpha is 127.
                    float v = 100 - percentage * 10 / 7;
                    int alpha = (int) (v * 2.55);
                    binding.tvBackWhite.setImageAlpha(alpha);
                    binding.shareWhite.setImageAlpha(alpha);
                } else {
                    binding.bgToolbarClose.setVisibility(View.VISIBLE);
                    binding.bgToolbarOpen.setVisibility(View.GONE);
                    // Maps 70 to 100 percent onto alpha 0 up to 255: at 85 percent, v is 0.5 and
                    // alpha is 127.
                    float v = 1 - (100 - percentage) / 30;
                    int alpha = (int) (255 * v);
                    binding.bgToolbarClose.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    binding.tvBackBlack.setImageAlpha(alpha);
                    binding.shareBlack.setImageAlpha(alpha);

                }
                // Play and pause act only when the state changes, so repeated events at the same
                // edge do not restart or re-pause the video.
                if (verticalOffset == 0) {
                    if (scrollState != ScrollState.EXPANDED) {
                        if (autoPlay) {
                            DebugLog.error("展开状态");
                            binding.videoView.start();
                        }
                    }
                    scrollState = ScrollState.EXPANDED;
                } else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange())) {
                    // Collapsing pauses regardless of autoPlay but leaves it unchanged, so
                    // expanding again resumes playback.
                    if (scrollState != ScrollState.COLLAPSED) {
                        DebugLog.error("折叠状态");
                        binding.videoView.pause();
                    }
                    scrollState = ScrollState.COLLAPSED;
                } else {
                    scrollState = ScrollState.INTERMEDIATE;
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if the user has not paused and the header is visible.
        if (autoPlay && scrollState != ScrollState.COLLAPSED) {
            binding.videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.videoView.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back is fully taken over, so the system never handles it directly here.
            case KeyEvent.KEYCODE_BACK: {
                //覆盖返回键
                handleBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        // Web history is walked back only while the bar is fully collapsed. Otherwise the video is
        // paused and hidden, and the screen closes.
        if (binding.webview.canGoBack() && scrollState == ScrollState.COLLAPSED) {
            binding.webview.goBack();
        } else {
            binding.videoView.pause();
            binding.videoView.setVisibility(View.GONE);
            finishWithAnimation();
        }

    }


    public NewItem getNewItem() {
        return newItem;
    }


    protected void loadNewsDetail() {
        binding.loadingView.showLoading();
        // Also used as the loading view's retry action. It shows loading, then either fills the
        // video and page or shows the failure view.
        ContentRequestHelper.getInstance().loadNewsContent(this, newItem, new ContentRequestHelper.NewsCallback() {
            @Override
            public void onNewsLoaded(NewsDetailEntity entity) {
                binding.videoView.changeVideoPath(entity.getVideo());
                binding.webview.loadUrl(entity.getWidget_url());
                binding.loadingView.showLoadSuccess();
                // Entity fields are filled in at tap time, with the page URL reused as the share
                // URL.
                binding.shareWhite.setOnClickListener(v -> {
                    entity.setAppId(newItem.getAppid());
                    entity.setShare_url(entity.getWidget_url());
                    entity.setAccount_name(newItem.getAccount_name());
                    ShareDialogs.showShareDialogFromFive(DetailADGoodsActivity.this, entity, null);
                });
                // The dark share icon simply triggers the white one, so both share the same
                // entity.
                binding.shareBlack.setOnClickListener(v -> binding.shareWhite.performClick());
            }

            @Override
            public void onNewsFailure(String errorMsg) {
                binding.loadingView.showLoadFailed();
            }
        });
    }

    enum ScrollState {
        EXPANDED,
        COLLAPSED,
        INTERMEDIATE
    }
}

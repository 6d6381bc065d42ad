/*
 * Shows one news article inside the first row of a RecyclerView and adds voice reading, like,
 * collect, comment and share actions around it. afterViewInit registers the EventBus handlers and
 * calls loadData. The loaded NewsDetailEntity becomes the adapter's only item, and binding row 0
 * hands its ArticleWebView back through OnItemReadyListener to loadContent, which attaches the
 * clients and loads the page. Links clicked in the page go through DetailWebViewClient either to
 * voice reading or to handleDetailUrl, and full progress refreshes the bottom bar and voice state.
 * The webView field stays null until row 0 binds, so most methods check it first.
 */
package com.drabetro.cloud.activities;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.common.ContentRequestHelper;
import app.common.NewsUrlHandler;
import app.common.ShareDialogs;
import app.upload.ActionLogger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.EBAudioVoiceActionEntity;
import com.drabetro.cloud.entities.EBAudioVoiceVisiEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.service.VoiceReadService;
import com.drabetro.cloud.views.ArticleWebView;
import com.drabetro.cloud.views.AudioVoiceControlView;
import com.drabetro.cloud.views.FiveNewsDetailBottomView;
import com.drabetro.cloud.views.FiveNewsDetailTopView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.common.StatusEvent;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.nortato.utils.ScreenUtils;
import com.nortato.widget.webview.CloudJsBridge;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import xunwu.jxtvcn.nortato.R;

/**
 * Serves as the retry target for the loading view and receives raw touches from the article web
 * view; the inherited onClick handler does nothing here.
 */
public class DetailSpecialNewsItemFiveActivity extends BaseActivity implements
        LoadingView.OnFailedClickListener, ArticleWebView.OnDispatchTouchListener {
    protected LoadingView loadingView;
    protected AudioVoiceControlView voiceControlView;
    protected NewsDetailEntity newsDetail;
    /**
     * Set on the first ACTION_MOVE and cleared once the scroll position settles, so only one
     * message 101 is posted per scroll gesture.
     */
    protected boolean scrolling = false;
    /**
     * Records which way the voice bar last slid, so setVoiceBarPlaying can skip a repeated request
     * for the same state.
     */
    protected boolean barExpanded = false;
    /**
     * The web view scroll offset taken at ACTION_UP, which message 102 compares against the
     * current offset.
     */
    protected int scrollY;
    protected NewItem newItem;
    /**
     * Null until WebAdapter binds row 0, and set back to null by releaseWebView.
     */
    protected ArticleWebView webView;
    protected FiveNewsDetailBottomView bottomView;
    protected FiveNewsDetailTopView topView;
    /**
     * Set when content is loaded and read in onDestroy to work out how long the article was
     * viewed.
     */
    protected long startTime;
    /**
     * Kept so that onDestroy can cancel a content request that is still pending.
     */
    protected OpenCmsClient client;
    private RecyclerView recyclerView;
    private WebAdapter adapter;
    /**
     * Message 101 slides the voice bar aside while the page scrolls. Message 102 polls every 200
     * ms until the current scroll offset equals scrollY (taken at ACTION_UP), then slides the bar
     * back.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 101:
                    setVoiceBarPlaying(true);
                    break;
                case 102:
                    // once scrolling has stopped, the voice bar slides back
                    if (webView != null) {
                        if (scrollY == webView.getScrollY()) {
                            // Drops any queued 101 or 102 messages, so no further check runs once
                            // the bar has slid back.
                            this.removeCallbacksAndMessages(null);
                            setVoiceBarPlaying(false);
                            scrolling = false;
                        } else {
                            scheduleScrollCheck();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Hands the plain page text and the current newItem to VoiceReadService as the extras
     * "content" and "newItem".
     */
    private void startVoiceService(String content) {

        Intent intent = new Intent();
        intent.putExtra("content", content);
        intent.putExtra("newItem", newItem);
        VoiceReadService.start(this, intent);
    }

    /**
     * 屏幕加载失败时重新加载
     */
    @Override
    public void onFailedClick() {
        loadData();
    }


    /**
     * 详情页 点赞、评论、分享点击事件
     */
    protected void handleDetailUrl(String url) {
        // NewsUrlHandler parses the clicked URL and reports an action type. Type 1 sets appId to 1
        // and opens the share dialog, and types 2 to 4 trigger like, collect or comment on the
        // bottom bar. Types 5 and 6 replace newItem with a NewItem built from value (using 4 or 5)
        // and reload through loadData.
        NewsUrlHandler.handleNewsUrl(this, newItem, url, new NewsUrlHandler.UrlActionListener() {
            @Override
            public void onAction(int types, String value) {
                switch (types) {
                    case 1:
                        newsDetail.appId = 1;
                        ShareDialogs.showShareDialogFromFive(DetailSpecialNewsItemFiveActivity.this, newsDetail, bottomView);
                        break;
                    case 2:
                        bottomView.performSupport();
                        break;
                    case 3:
                        bottomView.performCollect();
                        break;
                    case 4:
                        bottomView.performComment();
                        break;
                    case 5:
                        newItem = new NewItem(value, 4);
                        loadData();
                        break;
                    case 6:
                        newItem = new NewItem(value, 5);
                        loadData();
                        break;
                }
            }
        });
    }

    protected boolean shouldHandleReadUrl(String url) {
        if (url.startsWith("cloudjs://readContentController")) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

            // For example, "...?params={"op":0}" splits into exactly two parts and leads to
            // startVoicePlay. Text with no "params=", or with it twice, gives a length other than
            // 2 and nothing is played.
            String[] params = url.split("params=");
            if (params.length == 2) {
                try {
                    JSONObject object = new JSONObject(params[1]);
                    int op = object.getInt("op");
                    if (op == 0) {
                        startVoicePlay();
                    } else {
                        handleVoiceRead();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return true;
        }

        return false;
    }


    /**
     * Only the first time, while the preference flag is still unset, the bar opens expanded and
     * the flag is stored; after that it is shown collapsed.
     */
    protected void showVoiceBar() {
        boolean hasExpanded = SharePreferenceHelper
                .hasDetailNewsVoiceExpanded(this);
        if (!hasExpanded) {

            voiceControlView.expand(false);
            SharePreferenceHelper.setDetailNewsVoiceExpanded(this, true);
        } else {

            voiceControlView.collapse();
        }
    }

    /**
     * Puts the top view's font-size script just before "</body>". Content without that tag comes
     * back unchanged, and content must not be null.
     */
    protected String injectFontSize(String content) {
        return content.replace("</body>", "<script>" + topView.getWebViewFontSizeString() + "</script></body>");
    }

    /**
     * The guard returns when playing already equals barExpanded. With margin m, playing animates
     * the right margin from m to -m and the inner left margin from 0 to 2m over 300 ms, and not
     * playing runs the reverse.
     */
    public void setVoiceBarPlaying(boolean playing) {
        if (barExpanded && playing || !barExpanded && !playing) {
            return;
        }
        barExpanded = playing;
        voiceControlView.setAudioPlayTextColor(playing);
        final int margin = getResources().getDimensionPixelSize(R.dimen.DIMEN_20DP);
        final int bottomMargin = getResources().getDimensionPixelSize(R.dimen.DIMEN_18DP);
        ValueAnimator animator = ValueAnimator.ofInt(playing ? margin : -margin, playing ? -margin : margin);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) voiceControlView.getLayoutParams();
                layoutParams.setMargins(margin, 0, value, bottomMargin);
                voiceControlView.setLayoutParams(layoutParams);
                voiceControlView.setVoiceReadRootMarginLeft(margin - value);
            }
        });
        animator.setDuration(300L);
        animator.start();
    }

    /**
     * startTime and newsDetail are set first because onDestroy logs the view from them. The
     * content id is copied into newItem, and a statistics request is sent only when a stat URL
     * exists. A new bridge and new clients are attached on each load.
     */
    protected void loadContent(NewsDetailEntity newsDetailEntity) {
        startTime = System.currentTimeMillis();
        newsDetail = newsDetailEntity;

        newItem.setContentid(String.valueOf(newsDetail.getContentid()));
        if (!TextUtils.isEmpty(newsDetail.getStat_url())) {
            CTMediaCloudRequest.getInstance().requestStartTJ(newsDetail.getStat_url());
        }

        CloudJsBridge clientBridge = new CloudJsBridge(this, webView);
        clientBridge.setNewItem(newItem);
        DetailWebViewClient detailWebViewClient = new DetailWebViewClient(this, clientBridge, null);
        webView.setWebViewClient(detailWebViewClient);
        topView.bindNewsDetail(newsDetailEntity, webView);
        DetailWebChromeClient detailWebChormeClient = new DetailWebChromeClient(this, null, webView);
        webView.setWebChromeClient(detailWebChormeClient);
        webView.setDispatchTouchListener(this);

        // Exposes this activity to page script as "MediaClient", which requestContent relies on to
        // get getContent called back.
        webView.addJavascriptInterface(this, "MediaClient");
        // actually load the news content
        if (newsDetail.getContent_url() != null && newsDetail.getContent_url().length() > 0) {
            webView.loadUrl(newsDetail.getContent_url());
        } else {
            // inject the font size script
            webView.loadDataWithBaseUrl(newsDetailEntity.getResource_url(), injectFontSize(newsDetail.getContent()));
        }

        ActivityUtils.getIntegarl(this, "SYS_READ");
        // A poster is requested only for a non-zero poster id.
        if (newItem.getPoster_id() != 0) {
            ActivityUtils.getPoster(this, newItem.getPoster_id(), false);
        }
        bottomView.setNewsDetail(newsDetail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_special_newsitemdetail_article_five;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "newItem" extra is required; without it the activity finishes and skips the window
        // setup.
        newItem = (NewItem) getIntent().getSerializableExtra("newItem");
        if (newItem == null) {
            finishActi(this, 1);
            return;
        }

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ScreenUtils.setStatusBarLightMode(this, false);
    }

    @Override
    protected void initView() {

        loadingView = (LoadingView) findView(R.id.newdetail_loading_view);
        loadingView.setFailedClickListener(this);
        voiceControlView = (AudioVoiceControlView) findView(R.id.audio_voice_control_view);
        voiceControlView.setEnableClick(false);
        bottomView = (FiveNewsDetailBottomView) findView(R.id.five_detail_news_bottom_view);
        // webView is still null at this point; the adapter callback below passes the real view
        // once row 0 binds.
        bottomView.setWebView(webView);
        topView = (FiveNewsDetailTopView) findView(R.id.five_detail_news_top_view);
        topView.setNewItem(newItem);
        topView.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        View toolbar = findViewById(R.id.toollbar);
        toolbar.setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The row's web view has to be stored before loadContent runs, because loadContent
        // configures the webView field.
        adapter = new WebAdapter((entity, webView1) -> {
            webView = webView1;
            bottomView.setWebView(webView1);

            loadContent(entity);
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Failure shows the failed state, whose retry button comes back here through onFailedClick,
     * and a null result shows the empty state. A result replaces the adapter's data with that
     * single item, and the refresh rebinds row 0 and so calls loadContent. The returned client is
     * kept so onDestroy can cancel it.
     */
    protected void loadData() {
        loadingView.startLoading();
        client = ContentRequestHelper.getInstance().loadNewsContent(this, newItem, new ContentRequestHelper.NewsCallback() {
            @Override
            public void onNewsFailure(String error) {
                loadingView.loadFailed();
            }

            @Override
            public void onNewsLoaded(NewsDetailEntity item) {
                bottomView.setNewItem(newItem);
                if (item == null) {
                    loadingView.loadNoData();
                } else {
                    loadingView.loadSuccess();
                    adapter.getData().clear();
                    adapter.getData().add(item);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Runs script that reads the innerHTML of the element with id content_size and passes it to
     * MediaClient.getContent, which starts the voice service. Nothing is read when the page has no
     * such element.
     */
    protected void requestContent() {
        if (webView != null) {
            webView.loadUrl("javascript:MediaClient.getContent(document.getElementById(\"content_size\").innerHTML)");
        }
    }


    /**
     * Setting the field to null makes the later null checks in onPause, onResume and the event
     * handlers skip the destroyed view.
     */
    protected void releaseWebView() {
        if (webView != null) {
            webView.clearWebView();
            webView.destroyDrawingCache();
            webView.destroyWebView();
            webView = null;
        }
    }

    @Override
    protected void afterViewInit() {
        // Handlers are registered by method name: StatusEvent goes to onVoiceReadStateChanged and
        // EBAudioVoiceVisiEntity goes to onUpdateUI. They are unregistered in onDestroy.
        EventBus.getDefault().register(this,
                "onVoiceReadStateChanged", StatusEvent.class);
        EventBus.getDefault().register(this, "onUpdateUI", EBAudioVoiceVisiEntity.class);
        loadData();
    }

    /**
     * Called both from onPageFinished and when progress reaches 100, so the bottom bar can refresh
     * twice for one load.
     */
    public void onContentLoaded() {
        bottomView.updateSupportView();
        bottomView.updateCollectView();
        bottomView.updateCommentView();
    }

    /**
     * 开始播放
     */
    public void startVoicePlay() {
        // Posts the same action event that handleVoiceRead sends when this article is already the
        // service's current item.
        EventBus.getDefault().post(new EBAudioVoiceActionEntity(2, 102));
    }

    protected void scheduleScrollCheck() {
        Message msg = Message.obtain();
        msg.what = 102;
        handler.sendMessageDelayed(msg, 200);
    }

    /**
     * Reacts only while the voice bar is visible and expanded: ACTION_MOVE posts message 101 once
     * per gesture, and ACTION_UP records the offset and starts the 200 ms polling. It returns
     * false, so the web view still handles the touch.
     */
    @Override
    public boolean onWebViewTouch(MotionEvent event) {
        if (voiceControlView.getVisibility() == View.VISIBLE) {
            if (voiceControlView.isExpanded()) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (webView != null) {
                            scrollY = webView.getScrollY();
                            scheduleScrollCheck();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (!scrolling) {
                            Message msg = Message.obtain();
                            msg.what = 101;
                            handler.sendMessage(msg);
                        }
                        scrolling = true;
                        break;
                }
            }
        }
        return false;
    }

    /**
     * When the service is already on this article, the playback event is posted; otherwise the
     * page text is requested so a new read can start.
     */
    public void handleVoiceRead() {
        if (VoiceReadService.currentItem != null && VoiceReadService.currentItem.equals(newItem)) {
            EventBus.getDefault().post(new EBAudioVoiceActionEntity(2, 102));
        } else {
            requestContent();
        }
    }

    /**
     * Acts only when the service's current item equals this article. While it is reading, the page
     * is told reading() through state 1, and a hidden voice bar is shown with type 102 and a
     * status-2 entity.
     */
    protected void syncVoiceState() {
        if (newItem.equals(VoiceReadService.currentItem)) {
            if (VoiceReadService.isReading) {
                onVoiceReadStateChanged(new StatusEvent(1,
                        102));
            }

            if (voiceControlView.getVisibility() != View.VISIBLE) {
                voiceControlView.setVisibility(View.VISIBLE);
                voiceControlView.setType(102);
                voiceControlView.bindEntity(new EBAudioVoiceVisiEntity(
                        2, newItem));
                showVoiceBar();
            }
        }
    }

    /**
     * Called from page script through MediaClient, on a WebView thread rather than the UI thread.
     * The text passes through ActivityUtils.filterHtml three times, with patterns for tags,
     * lowercase named entities and whitespace, before it goes to the voice service.
     */
    @JavascriptInterface
    public void getContent(String content) {


        content = ActivityUtils.filterHtml(content, "<[^>]*>");
        content = ActivityUtils.filterHtml(content, "&[a-z]*;");
        content = ActivityUtils.filterHtml(content, "\\s");
        startVoiceService(content);
    }

    /**
     * Lets page script call MediaClient.isClient(); it always returns true.
     */
    @JavascriptInterface
    public boolean isClient() {
        return true;
    }

    /**
     * Only RESULT_OK updates the bottom bar. Code 501 refreshes its status, and code 500 also sets
     * the "draft" extra (empty when there is no data). Every result is then passed to the web view
     * whatever its code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 501:
                    if (bottomView != null)
                        bottomView.refreshStatus();
                    break;
                case 500:
                    if (bottomView != null) {
                        bottomView.setDraft(data != null ? data.getStringExtra("draft") : "");
                        bottomView.refreshStatus();
                    }
                    break;
            }
        }
        if (webView != null){
            webView.handleActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Pending scroll messages are removed before the web view is released, so a late check cannot
     * touch it. A view is logged only if content was loaded, using the elapsed time since
     * startTime. The share site id is getSharesiteid() when it is above 0 (for example "12"), and
     * getSiteid() otherwise.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        releaseWebView();

        EventBus.getDefault().unregister(this);

        if (client != null) {
            client.cancelRequests();
        }

        if (newsDetail != null){
            String shareSiteId = newItem.getSharesiteid() > 0 ? newItem.getSharesiteid() + "" : newItem.getSiteid();
            ActionLogger.getInstance().logView(this, newItem.getAppid(),
                    newsDetail.getContentid() + "", newItem.getTitle(), System.currentTimeMillis() - startTime,
                    shareSiteId, newItem.getPageSource(), "", "0");
        }
    }

    /**
     * Pause and resume are passed on only once row 0 has supplied a web view.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onWebViewPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onWebViewResume();
        }
    }

    /**
     * Status 1 hides the bar as INVISIBLE, so it keeps its layout space. Status 2 shows it, binds
     * the entity and applies the expand-once rule, and other statuses are ignored.
     */
    public void onUpdateUI(EBAudioVoiceVisiEntity entity) {
        switch (entity.status) {
            case 1:
                voiceControlView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                voiceControlView.setVisibility(View.VISIBLE);
                voiceControlView.bindEntity(entity);
                showVoiceBar();
                break;
            default:
                break;
        }
    }

    /**
     * State 1 calls the page's reading() and states 2 and 3 call stopReading(), so the page must
     * define both functions. syncVoiceState also calls this directly.
     */
    public void onVoiceReadStateChanged(StatusEvent eventAction) {
        switch (eventAction.state) {
            case 1:
                if (webView != null) {
                    webView.loadUrl("javascript:reading()");
                }
                break;
            case 2:
            case 3:
                if (webView != null) {
                    webView.loadUrl("javascript:stopReading()");
                }
                break;
            default:
                break;
        }
    }

    /**
     * onPageFinished refreshes the bottom bar. shouldOverrideUrlLoading calls super without using
     * its result and always returns true, so no link loads inside this web view: read URLs go to
     * voice handling and all others to handleDetailUrl.
     */
    public class DetailWebViewClient extends CmsWebViewClient {
        public DetailWebViewClient(Context context, CloudJsBridge clientBridge, ProgressBar loadProgressBar) {
            super(context, clientBridge, loadProgressBar);

        }


        @Override
        public void onPageFinished(CmsWebView webView, String url) {
            super.onPageFinished(webView, url);
            onContentLoaded();
        }

        @Override
        public boolean shouldOverrideUrlLoading(CmsWebView webView, String url) {
            super.shouldOverrideUrlLoading(webView, url);
            if (shouldHandleReadUrl(url)) {
                return true;
            }
            handleDetailUrl(url);
            return true;
        }
    }

    /**
     * At progress 100 or more, refreshes the bottom bar and matches the voice bar to the service's
     * current state.
     */
    public class DetailWebChromeClient extends CmsWebChromeClient {
        public DetailWebChromeClient(Activity activity, ProgressBar loadProgressBar, CmsWebView webView) {
            super(activity, loadProgressBar, webView);
        }

        @Override
        public void onProgressChanged(CmsWebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 100) {
                onContentLoaded();
                syncVoiceState();
            }
        }
    }

    /**
     * Called by WebAdapter once row 0 has both an entity and its web view.
     */
    public interface OnItemReadyListener{

        void onItemReady(NewsDetailEntity entity, ArticleWebView webView);
    }

    /**
     * All rows use one layout, but only position 0 acts; the activity puts only one item into its
     * data.
     */
    public class WebAdapter extends BaseQuickAdapter<NewsDetailEntity, BaseViewHolder> {

        private OnItemReadyListener listener;
        /**
         * The last item and view passed to the listener, so rebinding the same pair does not
         * reload the page.
         */
        private NewsDetailEntity boundItem;
        private ArticleWebView boundView;

        public WebAdapter(OnItemReadyListener listener){
            super(R.layout.item_aty_special);
            this.listener = listener;
        }

        @Override
        protected void convert(BaseViewHolder helper, NewsDetailEntity item) {
            switch (helper.getLayoutPosition()){
                case 0:
                    ArticleWebView view = (ArticleWebView)helper.getView(R.id.newsdetail_webview);
                    // Compares by reference: a new entity from loadData, or a different row view,
                    // calls the listener again.
                    if (listener != null && (item != boundItem || view != boundView)){
                        boundItem = item;
                        boundView = view;
                        listener.onItemReady(item, view);
                    }
                    break;

                    default:
                        break;
            }
        }
    }
}

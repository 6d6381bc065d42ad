package com.nortato.widget.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import app.core.lib.jssdk.JsBridge;
import app.jssdk.AudioBridge;
import cloud.bridge.app.jssdk.BaseViewHolder2;
import app.jssdk.DeviceInfoBridge;
import cloud.bridge.app.jssdk.LinkBridge;
import app.jssdk.LocationBridge;
import app.jssdk.NavigationBridge;
import app.jssdk.NetworkBridge;
import app.jssdk.PhotoBridge;
import app.jssdk.ScanBridge;
import cloud.bridge.app.jssdk.ShakeBridge;
import app.jssdk.ShareSender;
import cloud.bridge.app.jssdk.UserBridge;
import cloud.bridge.app.jssdk.VideoBridge;

import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.VideoEntity;
import com.cmstopcloud.librarys.utils.FastJsonTools;
import com.cmstopcloud.librarys.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xunwu.jxtvcn.nortato.R;

/**
 * The handler below is a static nested class that holds the bridge only through a weak reference,
 * which is the case the HandlerLeak lint check is about.
 */
@SuppressLint("HandlerLeak")
public class CloudJsBridge implements JsBridge {
    private Activity activity;
    private UserBridge userModule;
    private LinkBridge linkModule;
    private ShareSender shareModule;
    private LocationBridge locationModule;
    private DeviceInfoBridge deviceModule;
    private NetworkBridge networkModule;
    private ScanBridge qrcodeModule;
    private PhotoBridge photoModule;
    private AudioBridge audioModule;
    private VideoBridge videoModule;
    private ShakeBridge shakeModule;
    private BaseViewHolder2 transStatusModule;
    private NavigationBridge navigationModule;


    /**
     * Passed to most modules built in init. Messages sent to it reach dispatchMessage on the
     * thread whose Looper it was created on.
     */
    public Handler handler;
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Tracks whether progressBar is currently a child of webView, so the bar is added at most once
     * and removed only when present.
     */
    private boolean progressShown;
    /**
     * Starts as an empty item so the getters used by handleCloudJs have an object before
     * setNewItem is called.
     */
    private NewItem currentItem = new NewItem();
    private int menuId;

    public CloudJsBridge(Activity activity, WebView webView) {
        init(activity,webView);
    }

    /**
     * Must run on a thread with a Looper, because the handler is created without an explicit
     * Looper. The handler is built before the modules so it can be given to them.
     */
    private void init(Activity activity, WebView webView) {
        this.webView = webView;
        this.activity = activity;
        handler = new WeakBridgeHandler(this);
        // A horizontal bar, full width and 3dp high at position 0,0 of the WebView, with a range
        // of 0 to 100. It is not attached until showProgress runs.
        progressBar = new ProgressBar(activity, null,
                android.R.attr.progressBarStyleHorizontal);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.FILL_PARENT,
                (int) (activity.getResources()
                        .getDimension(R.dimen.DIMEN_3DP)), 0, 0);
        progressBar.setLayoutParams(params);
        Drawable drawable = activity.getResources().getDrawable(
                R.drawable.webview_progressbar_bg);
        progressBar.setProgressDrawable(drawable);
        progressBar.setMax(100);

        // LinkBridge, ShareSender and ScanBridge are built with the activity only; every other
        // module also gets the handler.
        userModule = new UserBridge(activity,handler);
        linkModule = new LinkBridge(activity);
        shareModule = new ShareSender(activity);
        locationModule = new LocationBridge(activity,handler);
        deviceModule = new DeviceInfoBridge(activity,handler);
        networkModule = new NetworkBridge(activity,handler);
        qrcodeModule = new ScanBridge(activity);
        photoModule = new PhotoBridge(activity,handler);
        audioModule = new AudioBridge(activity,handler);
        videoModule = new VideoBridge(activity,handler);
        shakeModule = new ShakeBridge(activity,handler);
        transStatusModule = new BaseViewHolder2(activity,handler);
        navigationModule = new NavigationBridge(activity,handler);
    }

    /**
     * Holds the bridge weakly so queued messages do not keep it, its activity or its WebView
     * reachable. Once the bridge is collected, later messages are dropped.
     */
    private static class WeakBridgeHandler extends Handler {
        private WeakReference<CloudJsBridge> bridgeRef;
        public WeakBridgeHandler(CloudJsBridge bridge) {
            bridgeRef = new WeakReference<CloudJsBridge>(bridge);
        }
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            CloudJsBridge jsBridge = bridgeRef.get();
            if (jsBridge == null) return;
            jsBridge.dispatchMessage(message);
        }
    }

    /**
     * Codes 202, 203 and 204 attach the progress bar and pass it, with the template API version,
     * to photo upload, audio upload or video playback. Code 200 removes the bar and hands
     * message.obj to the page. Any other code is ignored.
     */
    private void dispatchMessage(Message message) {
        // Read per message, so each module call gets the value current at that moment.
        int apiVersion = TemplateManager.getApiVersion(activity);
        switch (message.what) {
            case 202:
                showProgress();
                // message.obj must be an ArrayList of String for this unchecked cast; any other
                // type fails with ClassCastException.
                photoModule.uploadImages((ArrayList<String>) message.obj,progressBar,apiVersion);
                break;
            case 203:
                showProgress();
                // obj must be a String and arg1 carries the extra int the audio upload takes.
                audioModule.uploadAudio((String)message.obj, message.arg1, progressBar, apiVersion);
                break;
            case 204:
                showProgress();
                videoModule.playVideo((VideoEntity) message.obj, progressBar, apiVersion);
                break;
            case 200:
                hideProgress();
                // message.obj is concatenated as-is into the call, so it must already be valid
                // JavaScript argument text such as a JSON literal. A null obj yields
                // mediaCloudCallback(null).
                webView.loadUrl("javascript:mediaCloudCallback("+message.obj+")");
                break;
            default:
                break;
        }

    }

    /**
     * Returns true when the URL is a cloudjs command that was taken, and false when it is not a
     * cloudjs URL, is unknown, or its arguments could not be used. The whole URL is
     * percent-decoded first; if decoding throws, the error is printed and the raw string is
     * matched instead.
     */
    public boolean handleCloudJs(String jsUrl) {
        try {
            jsUrl = URLDecoder.decode(jsUrl, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (StringUtils.isEmpty(jsUrl)) {
            return false;
        }
        if (!jsUrl.startsWith("cloudjs://")) {
            return false;
        }
        // Commands are matched with startsWith, so any text after a no-argument keyword such as
        // qrcodeScan is ignored.
        String subUrl = jsUrl.replace("cloudjs://","");
        if (!StringUtils.isEmpty(subUrl)) {
            if (subUrl.startsWith("userGetInfo")) { //调用JS方法：获取用户信息
                userModule.getUserInfo();
                return true;
            } else if (subUrl.startsWith("userLogin")) {
                userModule.login(false);
                return true;
            } else if (subUrl.startsWith("linkOpen")) {
                // Argument commands need an = with text after it. Otherwise the branch falls
                // through to the final false.
                String[] data = subUrl.split("=");
                if (data.length >= 2) {
                    String params = joinParams(data);
                    return handleLinkOpen(params);
                }
            } else if (subUrl.startsWith("sharePanel")) {
                String[] data = subUrl.split("=");
                if (data.length >= 2) {
                    String params = joinParams(data);
                    // The share also carries the appid, contentid and account name of the item set
                    // through setNewItem.
                    return handleSharePanel(params,currentItem.getAppid(),
                            currentItem.getContentid(),currentItem.getAccount_name());
                }
            } else if (subUrl.startsWith("locationGetInfo")) {
                locationModule.sendLocationInfo();
                return true;
            } else if (subUrl.startsWith("locationMap")) {
                String[] data = subUrl.split("=");
                if (data.length >= 2) {
                    String params = joinParams(data);
                    return handleLocationMap(params);
                }
            } else if (subUrl.startsWith("deviceGetInfo")) {
                deviceModule.sendDeviceInfo();
                return true;
            } else if (subUrl.startsWith("networkGetInfo")) {
                networkModule.sendNetworkInfo();
                return true;
            } else if (subUrl.startsWith("qrcodeScan")) {
                qrcodeModule.startScanner();
                return true;
            } else if (subUrl.startsWith("photoSelect")) {
                String[] data = subUrl.split("=");
                if (data.length >= 2) {
                    String params = joinParams(data);
                    return handlePhotoSelect(params);
                }
            } else if (subUrl.startsWith("photoPreview")) {
                String[] data = subUrl.split("=");
                if (data.length >= 2) {
                    String params = joinParams(data);
                    return handlePhotoPreview(params,currentItem);
                }
            } else if (subUrl.startsWith("audioRecord")) {
                audioModule.startRecord();
                return true;
            } else if (subUrl.startsWith("videoSelect")) {
                videoModule.selectVideo();
                return true;
            } else if (subUrl.startsWith("shakeEnable")) {
                shakeModule.enableShake();
                return true;
            } else if (subUrl.startsWith("transStatusQuery")) {
                String[] data = subUrl.split("=");
                if (data.length >= 2) {
                    String params = joinParams(data);
                    return handleTransStatusQuery(params);
                }
            } else if (subUrl.startsWith("pushLiveViewController")){
                // Exactly one params= must occur, with text after it, and that text is parsed as a
                // JSON object. The push commands below return true even when this check or the
                // JSON parsing fails, so the URL still counts as handled.
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        navigationModule.openLiveDetail(paramsJson.getString("contentid"),
                                paramsJson.getString("title"),paramsJson.getString("sharesiteid"),
                                currentItem.getPageSource());
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                return true;

            } else if (subUrl.startsWith("pushBrokeViewController")){
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        navigationModule.openAppModule(paramsJson.getString("title"),
                                currentItem.getPageSource());
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                return true;

            }else if (subUrl.startsWith("pushPoliticsViewController")){
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        navigationModule.openAppService(paramsJson.getString("title"),
                                currentItem.getPageSource());
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                return true;

            }else if (subUrl.startsWith("push2WeiViewController")){
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        navigationModule.openQrApp(paramsJson.getString("title"),
                                currentItem.getPageSource());
                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                return true;

            }else if (subUrl.startsWith("pushLinkViewController")){
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        navigationModule.openLinkOrNews(paramsJson.getString("title"),
                                paramsJson.getString("url"),currentItem.getPageSource());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            }else if (subUrl.startsWith("pushTvStreamController")){
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        // sharesiteid is read as an int here, while the live detail branch reads
                        // it as a string.
                        navigationModule.openStreamPage(paramsJson.getString("title"),
                                paramsJson.getInt("sharesiteid"),
                                currentItem.getPageSource());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;

            }else if (subUrl.startsWith("pushPicDetailController")){
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        navigationModule.openNewsDetailById(paramsJson.getString("siteid"),
                                paramsJson.getString("contentid"),
                                currentItem.getPageSource());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }else if (subUrl.startsWith("userGetEncryptInfo")){
                userModule.getEncryptInfo("userGetEncryptInfo");
                return true;
            }else if (subUrl.startsWith("reLogin")){
                userModule.login(true);
                return true;
            }else if (subUrl.startsWith("openContentView")){
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        // The JSON becomes a NewItem, and the current root menu id and page source
                        // are copied in so the opened detail keeps the same context. Any
                        // exception, including one from bean creation, returns false.
                        NewItem newItem = FastJsonTools.createJsonBean(params[1], NewItem.class);
                        if (currentItem != null) {
                            newItem.setRootMenuId(currentItem.getRootMenuId());
                            newItem.setPageSource(currentItem.getPageSource());
                        }
                        navigationModule.openNewsDetail(newItem);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }

            }else if (subUrl.startsWith("onQuestion")){
                // Everything after the keyword is passed on: onQuestion123 splits into an empty
                // string and 123. With nothing after the keyword, no screen is opened but true is
                // still returned.
                String[] params = subUrl.split("onQuestion");
                if (params.length >= 2) {
                    navigationModule.openPlatformQa(params[1]);
                }
                return true;
            } else if (subUrl.startsWith("openNewsCommentsList")){
                // Unlike the push commands, this branch and the three subscription branches below
                // return false on any parsing exception. They fall through to false when params=
                // does not occur exactly once.
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        // appId is read as an int; the other two fields are read as strings.
                        navigationModule.openCommentFloor(paramsJson.getString("titleContentId"), paramsJson.getString("siteid"), paramsJson.getInt("appId"));
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            } else if (subUrl.startsWith("subscribe")){
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        navigationModule.subscribeAccount(paramsJson.getString("account_id"));
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            } else if (subUrl.startsWith("cancelSubscribe")){
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        navigationModule.unsubscribeAccount(paramsJson.getString("account_id"));
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            } else if (subUrl.startsWith("jumpPublic")){
                String[] params = subUrl.split("params=");
                if(params.length == 2){
                    try {
                        JSONObject paramsJson = new JSONObject(params[1]);
                        navigationModule.openPublicAccount(paramsJson.getString("account_id"));
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        }
        // Reached for an empty command, an unknown keyword, or an argument check that failed.
        return false;
    }

    /**
     * Each handle* helper parses its argument as a JSON object, calls one module and returns true.
     * Empty input, a missing required field or bad JSON is printed and gives false.
     */
    private boolean handleLinkOpen(String params) {
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject object = new JSONObject(params);
                String url = object.getString("url");
                linkModule.openLink(url);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Only type is required. Title, content, image and url default to empty strings when absent,
     * and the item identifiers come from the caller.
     */
    private boolean handleSharePanel(String params, int appid, String contentid,String account_name) {
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject object = new JSONObject(params);
                int type = object.getInt("type");
                String title = object.has("title") ? object.getString("title") : "";
                String content = object.has("content") ? object.getString("content") : "";
                String image = object.has("image") ? object.getString("image") : "";
                String url = object.has("url") ? object.getString("url") : "";
                shareModule.share(type,url,image,title,content,appid,contentid,account_name);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * longitude, latitude and address are all required, and openMap receives latitude before
     * longitude.
     */
    private boolean handleLocationMap(String params) {
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject object = new JSONObject(params);
                double longitude = object.getDouble("longitude");
                double latitude = object.getDouble("latitude");
                String address = object.getString("address");
                locationModule.openMap(latitude,longitude,address);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * imgs and id are required, with id used as the starting position in the list. The left, top,
     * width and height fields default to 0 when absent.
     */
    private boolean handlePhotoPreview(String params, NewItem newItem) {
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject object = new JSONObject(params);
                JSONArray jsimgs = object.getJSONArray("imgs");
                ArrayList<String> imgs = new ArrayList<String>();
                int position = object.getInt("id");
                int left = object.has("left") ? object.getInt("left") : 0;
                int top = object.has("top") ? object.getInt("top") : 0;
                int width = object.has("width") ? object.getInt("width") : 0;
                int height = object.has("height") ? object.getInt("height") : 0;
                for (int i = 0; i < jsimgs.length(); i++) {
                    String imgUrl = jsimgs.getString(i);
                    imgs.add(imgUrl);
                }
                photoModule.previewPhotos(imgs,position,left, top, width, height,menuId,newItem);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The required max field is passed to pickPhoto as its count.
     */
    private boolean handlePhotoSelect(String params) {
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject object = new JSONObject(params);
                int count = object.getInt("max");
                photoModule.pickPhoto(count);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The required id field is passed to queryTransStatus as a string.
     */
    private boolean handleTransStatusQuery(String params) {
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject object = new JSONObject(params);
                String tid = object.getString("id");
                transStatusModule.queryTransStatus(tid);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Rebuilds the text after the first = from split pieces: it starts with piece 1 and appends =
     * plus each later piece. For linkOpen={"a":"x=y"} the pieces are linkOpen, {"a":"x and y"},
     * which gives back {"a":"x=y"}. Because String.split drops trailing empty pieces, = signs at
     * the very end of the value do not come back. Callers pass at least two pieces.
     */
    private String joinParams(String[] params) {
        String result = params[1];
        for (int i = 0; i < params.length; i++) {
            if (i > 1) {
                result += "=" + params[i];
            }
        }
        return result;
    }

    /**
     * Resets the bar to 0 on every start. addView is skipped when the bar is already attached,
     * since adding a view that already has a parent throws IllegalStateException.
     */
    private void showProgress() {
        if (webView == null) {
            return;
        }
        progressBar.setProgress(0);
        if (!progressShown) webView.addView(progressBar);
        progressShown = true;
    }

    /**
     * Removes the bar only when showProgress attached it, so repeated 200 messages have no effect.
     */
    private void hideProgress() {
        if (webView == null) {
            return;
        }
        if (progressShown) {
            webView.removeView(progressBar);
            progressShown = false;
        }
    }

    /**
     * Replaces the item that later commands read for share identifiers, photo previews, page
     * source and root menu id.
     */
    public void setNewItem(NewItem newsItem) {
        currentItem = newsItem;
    }
}

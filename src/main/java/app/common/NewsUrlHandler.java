/*
 * Bridges a news detail WebView and native code. handleNewsUrl inspects a URL from the page and
 * turns custom schemes into numbered actions on a UrlActionListener, or opens a direct video link
 * with an external viewer. injectWebViewScripts pushes the reader's text size, collect and praise
 * state, and template settings into the page, then rewrites target="_blank" links to open in
 * place. Both return early on missing inputs.
 */
package app.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.entities.EBAudioServiceEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.ganyun.util.TextSizeUtil;
import com.drabetro.cloud.listener.AudioPlayerType;
import com.drabetro.cloud.views.OldNewsDetailBottomView;
import com.drabetro.cloud.webview.CmsWebView;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import xunwu.jxtvcn.nortato.R;

/**
 * 处理"cmscloud"链接
 * 给WebView注入 js 脚本和设置大小
 */
public class NewsUrlHandler {
    /**
     * Action codes: 1 share, 2 praise, 3 collect, 4 comments, 5 video with its id, 6 audio with
     * its id. data is null for codes 1 to 4.
     */
    public interface UrlActionListener {
        void onAction(int action, String data);
    }

    /**
     * 判断并处理js传递过来的参数
     */
    public static void handleNewsUrl(Context context, NewItem newItem, String url, UrlActionListener urlActionListener) {
        if (newItem == null) {
            return;
        }
        int appid = newItem.getAppid();
        // Only items whose app id is 1, 4 or 5 are handled; all others return here.
        if (!(appid == 1 || appid == 4 || appid == 5)) {
            return;
        }
        // This is tested before the generic "cmscloud" check because the relate scheme also
        // contains that word and must produce no action.
        if (url.contains("cmscloudrelate://")) {
            return;
        }
        // Matching uses contains, not a prefix test, so the first scheme in this chain that
        // appears anywhere in the URL wins.
        if (url.contains("cmscloud")) {
            if (url.contains("cmscloudshare://")) {
                if (urlActionListener != null) {
                    urlActionListener.onAction(1, null);
                }
            } else if (url.contains("cmscloudpraise://")) {
                if (urlActionListener != null) {
                    urlActionListener.onAction(2, null);
                }
            } else if (url.contains("cmscloudcollect://")) {
                if (urlActionListener != null) {
                    urlActionListener.onAction(3, null);
                }
            } else if (url.contains("cmscloudcomments://")) {
                if (urlActionListener != null) {
                    urlActionListener.onAction(4, null);
                }
            } else if (url.contains("cmscloudvideo://")) {
                String[] urlArray = url.split("\\//");
                if (urlArray.length > 1) {
                    String videoID = urlArray[1];
                    if (StringUtils.isEmpty(videoID)) {
                        return;
                    }
                    //进入视频页时如果存在音频播放，关闭音频播放
                    EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_RELEASE));
                    if (urlActionListener != null) {
                        urlActionListener.onAction(5, videoID);
                    }
                } else {
                    ToastUtils.show(context, context.getString(R.string.sourceiserror));
                    return;
                }
            } else if (url.contains("cmscloudaudio://")) {
                // Parsing is the same as in the video case, but a URL with no id is ignored
                // silently instead of showing a toast.
                String[] urlArray = url.split("\\//");
                if (urlArray.length > 1) {
                    String audio_id = urlArray[1];
                    if (StringUtils.isEmpty(audio_id)) {
                        return;
                    }
                    //进入音频页时如果存在音频播放，关闭播放服务
                    EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_RELEASE));
                    if (urlActionListener != null) {
                        urlActionListener.onAction(6, audio_id);
                    }
                }
            }
        } else if (url.contains("cloudcmstopvideo://")) {
            EventBus.getDefault().post(new EBAudioServiceEntity(AudioPlayerType.SERVICE_RELEASE));
            String videoUrl = url.replace("cloudcmstopvideo://", "");
            Uri uri = Uri.parse(videoUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (videoUrl.contains(".mp4")) {
                intent.setDataAndType(uri, "video/mp4");
            } else {
                intent.setData(uri);
            }
            context.startActivity(intent);
        }
    }

    /**
     * 注入js脚本和设置文字大小
     */
    public static void injectWebViewScripts(Context context, NewItem newItem, CmsWebView newsWebWv, OldNewsDetailBottomView newsDetailBottomView) {
        if (newsWebWv == null) {
            return;
        }

        // JavaScript is enabled first because every following step calls page functions through
        // loadScript.
        if (!newsWebWv.getSettings().getJavaScriptEnabled()) {
            newsWebWv.getSettings().setJavaScriptEnabled(true);
        }

        // The saved size 0, 1, 2 or 3 maps to small, middle, big or bigger; any other value falls
        // back to middle.
        switch (TextSizeUtil.getCustomTextSize(context)) {
            case 0:
                newsWebWv.loadScript("javascript:smallSize()");
                break;
            case 1:
                newsWebWv.loadScript("javascript:middleSize()");
                break;
            case 2:
                newsWebWv.loadScript("javascript:bigSize()");
                break;
            case 3:
                newsWebWv.loadScript("javascript:biggerSize()");
                break;
            default:
                newsWebWv.loadScript("javascript:middleSize()");
                break;
        }

        // Collect and praise state are pushed only when a bottom view is given. The client key and
        // the template settings need only the news item, and the link rewrite below runs even when
        // the item is null.
        if (newItem != null) {
            if (newsDetailBottomView != null) {
                if (newsDetailBottomView.isCollected()) {
                    newsWebWv.loadScript("javascript:collected()");
                } else {
                    newsWebWv.loadScript("javascript:uncollect()");
                }
                if (newsDetailBottomView.isPraised()) {
                    newsWebWv.loadScript("javascript:praised()");
                } else {
                    newsWebWv.loadScript("javascript:unpraise()");
                }
            }
            newsWebWv.loadScript("javascript:setClientKey('510027')");
            // The template and nav values are concatenated unquoted, so the page receives them as
            // JavaScript literals: if getTemplates returns 2, the script is setTemplateKey(2).
            newsWebWv.loadScript("javascript:setTemplateKey(" + TemplateManager.getTemplates(context) + ")");
            newsWebWv.loadScript("javascript:setLayoutNavKey(" + TemplateManager.getNavType(context) + ")");
        }

        // 处理 target="_blank"
        newsWebWv.loadScript(
                "javascript: " +
                        "var allLinks = document.getElementsByTagName('a'); " +
                        "if (allLinks) {" +
                        "var i;" +
                        "for (i=0; i<allLinks.length; i++) {" +
                        "var link = allLinks[i];" +
                        "var target = link.getAttribute('target'); " +
                        "if (target && target == '_blank') {" +
                        "link.setAttribute('target','_self');" +
                        "}" +
                        "}" +
                        "}");
    }
}

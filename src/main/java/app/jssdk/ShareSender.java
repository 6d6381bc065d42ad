package app.jssdk;

import android.content.Context;

import com.cmstopcloud.librarys.utils.ToastUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import xunwu.jxtvcn.nortato.R;

/**
 * Sends a web page (link, picture, title, text) to a share platform through ShareSDK and tells the
 * user how it ended. Web pages (cloudjs://sharePanel) and the share dialogs use it; their type codes:
 * 1 Weibo, 2 QQ, 3 WeChat, 4 QQ zone, 5 WeChat moments.
 */
public class ShareSender implements PlatformActionListener {
    private final Context context;

    public ShareSender(Context context) {
        this.context = context;
    }

    public void share(int type, String url, String image, String title, String content, int appid, String contentid, String account_name) {
        switch (type) {
            case 1:
                shareToWeibo(url, image, title, content);
                break;
            case 2:
                shareToQQ(url, image, title, content);
                break;
            case 3:
                shareToWechat(url, image, title, content);
                break;
            case 4:
                shareToQZone(url, image, title, content);
                break;
            case 5:
                shareToWechatMoments(url, image, title, content);
                break;
            default:
                break;
        }
    }

    public void shareToWeibo(String url, String image, String title, String text) {
        send(SinaWeibo.NAME, url, image, title, text);
    }

    public void shareToQQ(String url, String image, String title, String text) {
        send(QQ.NAME, url, image, title, text);
    }

    public void shareToQZone(String url, String image, String title, String text) {
        send(QZone.NAME, url, image, title, text);
    }

    public void shareToWechat(String url, String image, String title, String text) {
        send(Wechat.NAME, url, image, title, text);
    }

    public void shareToWechatMoments(String url, String image, String title, String text) {
        send(WechatMoments.NAME, url, image, title, text);
    }

    private void send(String name, String url, String image, String title, String text) {
        Platform platform = ShareSDK.getPlatform(name);
        if (platform == null) {
            ToastUtils.show(context, context.getString(R.string.share_failed));
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(image);
        params.setUrl(url);
        params.setTitleUrl(url);
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        ToastUtils.show(context, context.getString(R.string.share_success));
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        ToastUtils.show(context, context.getString(R.string.share_failed));
    }

    @Override
    public void onCancel(Platform platform, int action) {
        ToastUtils.show(context, context.getString(R.string.share_cancel));
    }
}

/* Stand-in for ShareSDK (MobTech), which no registry serves: the platforms by name. */
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new LinkedHashMap<>();

    static {
        for (Platform p : new Platform[]{new SinaWeibo(), new QQ(), new QZone(), new Wechat(), new WechatMoments()}) {
            platforms.put(p.getName(), p);
        }
    }

    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }

    public static Platform[] getPlatformList() {
        return platforms.values().toArray(new Platform[0]);
    }
}

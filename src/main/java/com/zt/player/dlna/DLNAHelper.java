/*
 * Holds the shared casting state: the device last reported connected, the url waiting to be cast,
 * the url being cast and a list of DeviceConnectListener callbacks. selectTVDevice stores the url
 * and listener, opens TvSelectDLNAActivity and hands mControlListener to b_2.m().f.
 * mControlListener then relays connect, start and error events to every listener. When a device
 * connects, the activity calls getNeedPlayUrl, which promotes that url to playUrl for
 * isConnectedDevice.
 */
package com.zt.player.dlna;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import c.g.a.a.b_2;
import c.g.a.a.c.f_2;
import c.g.a.a.c.i;
import c.g.a.a.d.a_2;

import com.zt.player.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;

public class DLNAHelper {
    private Context context;
    private static DLNAHelper helper;
    private a_2 cacheDevice; // 缓存的已连接设备，在onConnected里面进行更新
    private List<DeviceConnectListener> listener = new ArrayList<>(); // 设备监听
    private String playUrl;     // 正在播放的url
    /**
     * Url handed in by selectTVDevice; it only becomes playUrl once getNeedPlayUrl is called.
     */
    private String needPlayUrl;
    /**
     * Set by stop() so that the next onStop callback repeats b_2.m().l() once and then clears the
     * flag.
     */
    private boolean isNeedStop;

    public interface OpenDLNA {
        void clickDLNA();
    }

    public interface DeviceConnectListener {
        void onConnected(a_2 new_device);
        void play();
        void error();

        // DLNA选择界面关闭
        void selectActivityDestroy();
    }

    public static DLNAHelper getInstance() {
        if (helper == null) {
            helper = new DLNAHelper();
        }
        return helper;
    }


    private boolean isServiceRunning(Context mContext) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = (ArrayList<ActivityManager.RunningServiceInfo>) myAM.getRunningServices(30);
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals("com.liuwei.android.upnpcast.service.NLUpnpCastService")) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * Called from TvSelectDLNAActivity.onDestroy, so every registered listener learns that the
     * selection screen closed, whether or not a device was picked.
     */
    public void activityDestroy() {
        if (listener != null) {
            for (int i = 0; i < listener.size(); i++) {
                listener.get(i).selectActivityDestroy();
            }
        }
    }

    public String getCurrentPlayUrl() {
        return playUrl;
    }

    /**
     * Copies needPlayUrl into playUrl before returning it, so calling this is what marks the url
     * as the one being cast; getCurrentPlayUrl and isConnectedDevice see the change afterwards.
     */
    public String getNeedPlayUrl() {
        playUrl = needPlayUrl;
        return playUrl;
    }

    public a_2 getSelectedDevice() {
        return cacheDevice;
    }

    /**
     * 判断url和当前投屏url是否相同
     * @param url
     * @return
     */
    public boolean isConnectedDevice(String url) {
        // Any url is reported as not connected while b_2.m().n() returns false, before playUrl is
        // looked at.
        if (!b_2.m().n()) {
            return false;
        } else {
            if (url == null) {
                return false;
            }
            if (url.equals(playUrl)) {
                return true;
            }
            // 比较url是否相同
            if (url.contains("token") && url.contains("&t")) {
                int index = url.indexOf("token");
                if (index == 0) {
                    index = 0;
                } else {
                    index = index - 1; // 去除末尾&
                }
                if (playUrl != null && playUrl.contains(url.substring(0, index))) {
                    return true;
                }
            }
            return false;
        }
    }

    public void removeDeviceConnectListener(DeviceConnectListener listener) {
        if (this.listener != null) {
            this.listener.remove(listener);
        }
        // mControlListener goes to b_2.m().o on every removal, even when other listeners are still
        // in the list; the activity pairs the same o call with f for its own callback.
        b_2.m().o(mControlListener);
    }

    public void selectTVDevice(Context context, String needPlayUrl, a_2 new_device, DeviceConnectListener listener) {
        Intent i = new Intent(context, TvSelectDLNAActivity.class);
        // A null device keeps the previously cached one, so the selection screen can still show it
        // as selected.
        cacheDevice = new_device != null ? new_device : cacheDevice;
        setDeviceConnectListener(listener);
        this.needPlayUrl = needPlayUrl;
        this.context = context.getApplicationContext();
        context.startActivity(i);
        b_2.m().f(mControlListener);
    }

    public void setDeviceConnectListener(DeviceConnectListener listener) {
        if (this.listener == null) {
            this.listener = new ArrayList<>();
        }
        if (listener != null) {
            if (!this.listener.contains(listener)) {
                this.listener.add(listener);
            }
        }
    }

    /**
     * Relays b_2 callbacks. It tracks cacheDevice on connect and disconnect, and forwards
     * onConnected, onStart as play() and onError as error() to each registered listener in
     * registration order.
     */
    private i mControlListener = new i() {
        @Override
        public void onCast(f_2 castInfo) { }

        @Override
        public void onConnected(a_2 new_device, TransportInfo transportInfo, MediaInfo mediaInfo, int volume) {
            LogUtil.e("hhw", "正在连接设备 :连接  " + new_device.c() + "  成功");
            cacheDevice = new_device;
            for (int i = 0; i < listener.size(); i++) {
                listener.get(i).onConnected(new_device);
            }
        }

        @Override
        public void onStart() {
            LogUtil.e("hhw", "开始播放");
            for (int i = 0;i < listener.size(); i ++) {
                listener.get(i).play();
            }
        }

        @Override
        public void onPause() {
            LogUtil.e("hhw", "暂停播放");
        }

        @Override
        public void onStop() {
            LogUtil.e("hhw", "停止投射");
            // Only a stop begun by stop() repeats b_2.m().l(); resetting the flag keeps later
            // onStop callbacks from doing it again.
            if (isNeedStop) {
                b_2.m().l();
                isNeedStop = false;
            }
        }

        @Override
        public void onVolume(int currentVolume) { }

        public void onBrightness(int brightness) { }

        @Override
        public void onUpdatePositionInfo(PositionInfo positionInfo) { }

        @Override
        public void onConnecting(a_2 device) {
            LogUtil.e("hhw", "正在连接设备 :" + device.c());
        }

        // 连接断开
        @Override
        public void onDisconnect() {
            cacheDevice = null;
            LogUtil.e("hhw", "设备断开连接");
        }

        @Override
        public void onError(String error) {
            for (int i = 0;i < listener.size(); i ++) {
                listener.get(i).error();
            }
            LogUtil.e("hhw", "投屏错误：" + error);
        }

        @Override
        public void onSeekTo(long seek) { }
    };


    /**
     * Sets isNeedStop before calling l() and s(), so an onStop callback arriving afterwards calls
     * l() once more and clears the flag.
     */
    public void stop() {
        isNeedStop = true;
        b_2.m().l();
        b_2.m().s();
    }

    /**
     * Unlike the four-argument overload, this one adds no listener, leaves context unchanged and
     * does not hand mControlListener to f, so relayed events reach only listeners added earlier.
     */
    public void selectTVDevice(Context context, String needPlayUrl, a_2 new_device) {
        Intent i = new Intent(context, TvSelectDLNAActivity.class);
        cacheDevice = new_device != null ? new_device : cacheDevice;
        this.needPlayUrl = needPlayUrl;
        context.startActivity(i);
    }
}

/*
 * Device picker screen: it starts discovery, lists devices through DeviceAdapter and, once the
 * user taps one, drives the cast until playback starts and the screen closes. The tap sets
 * isUserSelected and calls b_2.m().k. The listener then builds the cast request in onConnected,
 * calls r() in onCast and finishes in onStart. All of those steps are gated on isUserSelected, so
 * events arriving before a tap do nothing. onDestroy undoes the registrations made in onInitCircle
 * and tells DLNAHelper listeners the screen closed.
 */
package com.zt.player.dlna;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import c.g.a.a.b_2;
import c.g.a.a.c.f_2;
import c.g.a.a.c.i;
import c.g.a.a.d.a_2;

import com.zt.player.LogUtil;
import com.zt.player.R;
import com.zt.player.dlna.utils.StatusBar;

import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportInfo;

public class TvSelectDLNAActivity extends Activity {

    private RecyclerView recyclerView;
    private DeviceAdapter adapter;
    /**
     * Set true on any tap, even on a device that cannot cast, and never cleared.
     */
    private boolean isUserSelected = false;
    private final Handler handler = new Handler();

    public int layoutId() {
        return R.layout.activity_tv_select_dlna;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        // onInitCircle must run first because it creates adapter, which onListenerCircle attaches
        // its click handler to.
        onInitCircle();
        onListenerCircle();
    }

    @Override
    protected void onDestroy() {
        // Each o and p call matches the f and g registration in onInitCircle, using the same
        // listener and adapter objects.
        handler.removeCallbacksAndMessages(null);
        b_2.m().o(listener);
        b_2.m().p(adapter);
        DLNAHelper.getInstance().activityDestroy();
        super.onDestroy();
    }

    public void onInitCircle() {
        StatusBar.setStatusWhiteMode(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DeviceAdapter();
        recyclerView.setAdapter(adapter);
        ImageView imageView = findViewById(R.id.iv_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();

        b_2.m().f(listener);
        b_2.m().g(adapter);
        b_2.m().j();
        b_2.m().q(b_2.h, 90);

        // A device cached by DLNAHelper is shown and marked before any discovery result arrives; a
        // later add with the same b() and c() is not listed twice.
        if (DLNAHelper.getInstance().getSelectedDevice() != null) {
            adapter.getData().add(DLNAHelper.getInstance().getSelectedDevice());
            adapter.setSelectedDevice(DLNAHelper.getInstance().getSelectedDevice());
        }
        // After 90 seconds with no devices, the loading animation is hidden and the empty view is
        // shown, unless the screen is already finishing.
        handler.postDelayed(() -> runOnUiThread(() -> {
            if (adapter.getData().size() == 0) {
                if (!isFinishing()) {
                    adapter.setNoFindDevice(this, recyclerView);
                    findViewById(R.id.ll_loading_view).setVisibility(View.GONE);
                    animationDrawable.stop();
                }
            }
        }), 90 * 1000);
    }

    public void onListenerCircle() {
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            isUserSelected = true;
            a_2 selectedDevice = this.adapter.getData().get(position);
            // Tapped devices are rechecked for the b_2.i service; without it the mark is cleared
            // and a toast says the device cannot cast.
            if (selectedDevice.a().findService(b_2.i) != null) {
                this.adapter.setSelectedDevice(selectedDevice);
                b_2.m().k(this.adapter.getData().get(position));
            } else {
                this.adapter.setSelectedDevice(null);
                Toast.makeText(this, "此设备无法进行投屏", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.m().h(this);
    }

    private i listener = new i() {

        @Override
        public void onCast(f_2 castInfo) {
            if (isUserSelected) {
                b_2.m().r();// 正式开始投屏
            }
        }

        @Override
        public void onConnected(a_2 device, TransportInfo transportInfo, MediaInfo mediaInfo, int volume) {
            LogUtil.e("hhw", "onConnected 设备连接成功");

            if (isUserSelected) {
                b_2 dlnaPlayManager = b_2.m();
                // getNeedPlayUrl also promotes the pending url to DLNAHelper's playUrl, so the url
                // is recorded as playing at connect time.
                f_2 castInfo = f_2.b(
                        DLNAHelper.getInstance().getNeedPlayUrl(),
                        device.b(),
                        device.c());
                castInfo.c(2 * 60);

                dlnaPlayManager.i(castInfo);
            }

        }

        @Override
        public void onStart() {
            if (isUserSelected) {
                finish();
            }
        }

        @Override
        public void onPause() {
            LogUtil.e("hhw", "暂停播放");
        }

        @Override
        public void onStop() {
            LogUtil.e("hhw", "停止投射");
        }
        @Override
        public void onVolume(int currentVolume) {
        }
        public void onBrightness(int currentValue) {
        }
        @Override
        public void onUpdatePositionInfo(PositionInfo positionInfo) {
        }
        @Override
        public void onSeekTo(long seekValue) {
        }
        @Override
        public void onConnecting(a_2 device) {
        }

        @Override
        public void onDisconnect() {
        }

        @Override
        public void onError(String error) {
            // On error the mark is cleared, so the list no longer shows a chosen device.
            Toast.makeText(TvSelectDLNAActivity.this, "设备无法连接", Toast.LENGTH_SHORT).show();
            adapter.setSelectedDevice(null);
        }
    };

}

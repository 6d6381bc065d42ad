/*
 * On Wi-Fi, prepares offline ads for a video whose download has just started, as announced by a
 * broadcast. onReceive copies the video id, file name and duration into fields, and
 * requestOfflineAd then runs on ThreadPool. If XmlInfoManager already holds usable ads for the
 * file, they are posted straight to AdProcessHandler. Otherwise the stored XML is removed and
 * CommonAdHttpHelper starts a network request, with processHandler as the target for its messages.
 * The handler accepts only messages tagged with the current impressionId and passes the loaded ads
 * to downloadAds, which fetches media for ads that have no local material.
 */
package com.mivaro.oneplayer.ad.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.CommonAdHttpHelper;
import com.mivaro.oneplayer.ad.common.vast.VastAdInfoHelper;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DownloadVideoReceiver extends BroadcastReceiver {

    private CommonAdHttpHelper adHttpHelper;
    private VastAdInfoHelper vastHelper;
    /**
     * Static, so it is shared by every instance. It is raised for each accepted request. Messages
     * whose arg1 differs from it are dropped, so only the newest request's result is used.
     */
    public static int impressionId;
    /**
     * Handler's no-argument constructor binds to the constructing thread's Looper. The receiver
     * must therefore be created on a thread that has one, and handleMessage and downloadAds run
     * there.
     */
    private AdProcessHandler processHandler = new AdProcessHandler(this);
    private Context context;
    /**
     * Each broadcast overwrites these fields. The pool task uses the values copied when it is
     * queued.
     */
    private long videoId;
    private String fileName;
    private int duration;
    /**
     * Prevents a double registration. It is cleared even when unregistering throws, so a later
     * register can try again.
     */
    private boolean registered;
    private static final Object lock = new Object();

    public void register(Context context) {
        try {
            if(!registered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("action.com.suning.oneplayer.dlvideo.start");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    context.registerReceiver(this, filter);
                }
                registered = true;
            }
        } catch (Exception e) {
            LogUtils.error("DownloadVideoReceiver registerReceiver " + e);
        }
    }

    public void unregister(Context context) {
        try {
            if(registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        } catch (Exception e) {
            LogUtils.error("DownloadVideoReceiver unregisterReceiver " + e);
            registered = false;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null) {
            return;
        }
        this.context = context.getApplicationContext();


        String action = intent.getAction();
        if(action == null) {
            return;
        }
        if("action.com.suning.oneplayer.dlvideo.start".equals(action)) {
            // Missing extras give 0, null and 0. Only a negative vid is refused, so vid 0 passes,
            // while duration must be at least 2 and the file name must be non-empty.
            videoId = intent.getLongExtra("vid", 0);
            fileName = intent.getStringExtra("filename");
            duration = intent.getIntExtra("duration", 0);

            if(videoId < 0 || duration <= 1 || TextUtils.isEmpty(fileName)) {
                LogUtils.info("adlog: DownloadVideoReceiver :vid || duration empty not dl offline ad");
                return;
            }

            LogUtils.info("adlog: DownloadVideoReceiver :vid " + videoId + " duration: " + duration +
                    " filename: " + fileName);

            // Off Wi-Fi the broadcast is dropped, and this class never retries it.
            if(!NetworkUtils.isWifiNetwork(context)) {
                LogUtils.info("adlog: DownloadVideoReceiver :network is mobile no load offline ad");
                return;
            }

            requestOfflineAd();
        }
    }

    private void requestOfflineAd() {
        // The task reads the static counter when it runs. A request made in between can therefore
        // change the id the task attaches.
        impressionId++;
        final long videoId = this.videoId;
        final String fileName = this.fileName;
        final int duration = this.duration;
        ThreadPool.add(new Runnable() {
            public void run() {

                // The static lock makes tasks from all instances run one at a time, so two of them
                // never build helpers or touch the stored XML at once.
                synchronized (lock) {
                    String vid = "" + videoId;
                    final AdParam adParam = new AdParam("300001", "", vid, "", duration);
                    adParam.setChannelType("105");
                    adParam.extraValue = fileName;

                    adHttpHelper = new CommonAdHttpHelper(context, adParam, processHandler);

                    LogUtils.info("adlog offline: loadAd");

                    XmlInfoManager xmlInfoManager = new XmlInfoManager();
                    // Reuses ads already stored for this file name. A non-empty list skips the
                    // network request entirely.
                    ArrayList<VastAdInfo> adList = xmlInfoManager.getUsefulAdInfo(context,
                            fileName, false);
                    if (null != adList && adList.size() > 0) {
                        // Matches the shape handleMessage expects for a load: what 0, the list in
                        // obj and the current id in arg1.
                        Message msg = new Message();
                        // 0: ads loaded
                        msg.what = 0;
                        msg.obj = adList;
                        msg.arg1 = impressionId;
                        processHandler.sendMessage(msg);

                    } else {

                        xmlInfoManager.deleteXmlFile(context, fileName, true);

                        LogUtils.info("adlog offline: loadAd adParam.fileName "+adParam.extraValue);
                        // The helper was built with processHandler and given this id, and
                        // handleMessage compares the id with impressionId.
                        adHttpHelper.startOfflineRequest(impressionId);
                    }
                }
            }
        });
    }

    /**
     * Skips ads that AdUtils.hasLocalAdMaterial reports as present, so repeated broadcasts for the
     * same file do not refetch them. For the others it downloads the main media and the backup
     * ad's media whenever each has a media URL. The null check returns instead of continuing, so a
     * missing helper stops all remaining ads.
     */
    private void downloadAds(ArrayList<VastAdInfo> adList) {

        if (null == adList) {
            return;
        }
        vastHelper = new VastAdInfoHelper(adList, context);

        for (int i = 0; i < adList.size(); i++) {
            VastAdInfo vastAdInfo = adList.get(i);
            if (null == vastAdInfo) {
                continue;
            }

            if (AdUtils.hasLocalAdMaterial(context, vastAdInfo)) {
                continue;
            }

            LogUtils.info("adlog offline: download material start id " + vastAdInfo.getId());

            if (null == vastHelper || null == adHttpHelper) {
                return;
            }
            if (vastHelper.hasMediaUrl(vastAdInfo)) {
                adHttpHelper.downloadMaterial(impressionId, vastAdInfo, false,
                        false);
            }

            if (vastHelper.hasMediaUrl(vastAdInfo.getBackupAd())) {
                adHttpHelper.downloadMaterial(impressionId, vastAdInfo.getBackupAd(), false,
                        false);
            }
        }
    }


    /**
     * Static, and it holds the receiver only weakly, so queued messages do not keep it alive. Once
     * the receiver is collected, every message is ignored.
     */
    private static class AdProcessHandler extends Handler {
        private WeakReference<DownloadVideoReceiver> receiverRef = null;

        public AdProcessHandler(DownloadVideoReceiver downloadVideoReceiver) {
            receiverRef = new WeakReference<DownloadVideoReceiver>(downloadVideoReceiver);
        }

        @Override
        public void handleMessage(Message msg) {
            if (receiverRef.get() == null) {
                return;
            }

            if (msg == null) {
                return;
            }

            //防误操作
            if (msg.arg1 != impressionId) {
                LogUtils.error("adlog: vast process handler get a callback is not current ad "
                        + "impression, current impId is " + impressionId + ", callback id is "
                        + msg.arg1);
                return;
            }

            // 0: ads loaded, -1: load failed
            switch (msg.what) {
                case 0:
                    try {

                        ArrayList<VastAdInfo> adList = (ArrayList<VastAdInfo>) msg.obj;

                        if (null == adList || 0 == adList.size()) {
                            LogUtils.info("adlog offline: DownloadVideoReceiver empty ads");
                            break;
                        }

                        LogUtils.info("adlog offline: DownloadVideoReceiver LOAD_SUCCESS: adImpId: "
                                + impressionId + " size: " + adList.size());
                        receiverRef.get().downloadAds(adList);

                    } catch (Exception e) {
                        LogUtils.error("AdProcessHandler: " + e.getMessage());
                    }
                    break;

                // A failed load is only logged. No retry is scheduled.
                case -1:
                    LogUtils.info("adlog: DownloadVideoReceiver adinfo load fail");
                    break;
            }
        }
    }
}

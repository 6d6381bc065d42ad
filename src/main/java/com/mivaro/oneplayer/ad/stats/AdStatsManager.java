/*
 * Fills play-failure statistics with device and ad identity, then sends them to
 * SNStatisticsManager and, through AdOutStatsManager.reportError, to the display-error channel.
 * setAdInfo stores the vv, posId and aid that reportStoredPlayFailure later applies, so it should
 * run before that call.
 */
package com.mivaro.oneplayer.ad.stats;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.localconfig.GlobalConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;

public class AdStatsManager {

    private static AdStatsManager instance;

    private Context context;

    private String vv;
    private String posId;
    private String aid;

    private AdStatsManager(Context context) {
        // Keeps the application context rather than the caller's. The context must be non-null on
        // the first getInstance call, and later calls ignore their argument.
        this.context = context.getApplicationContext();
    }

    public static AdStatsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatsManager.class) {
                if (instance == null) {
                    instance = new AdStatsManager(context);
                }
            }
        }
        return instance;
    }

    public void setAdInfo(String vv,String posId,String aid){
        this.vv = vv;
        this.posId = posId;
        this.aid = aid;
    }

    public void reportStoredPlayFailure(SNStatsPlayParams paramusse) {
        if (paramusse == null) {
            return;
        }
        reportPlayFailure(paramusse,vv,posId,aid);
    }

    public void reportPlayFailure(SNStatsPlayParams paramusse,String vv,String posId,String aid){
        if (paramusse == null) {
            return;
        }
        // These fields are written into the caller's object before either consumer reads it.
        // reportError reads them back through the getters, so both consumers get the same vv,
        // posId and aid, and getEt supplies the error group that decides whether a display error
        // goes out.
        paramusse.setAci(GlobalConfig.getDeviceId2(context));
        paramusse.setVv(vv);
        paramusse.setPlf("aph");
        paramusse.setPosId(posId);
        paramusse.setAid(aid);

        SNStatisticsManager.getInstance().setAdParams("pp_ad_PlayFailure_statistics", paramusse);
        AdOutStatsManager.getInstance().reportError(paramusse.getEt(),
                paramusse.getVv(),
                paramusse.getPosId(),
                paramusse.getAid());
    }


}

package com.mivaro.oneplayer.carrier;

import android.content.Context;
import android.os.SystemClock;

import com.zalnera.sdk.carrieroperator.CarrierSDK;
import com.zalnera.sdk.carrieroperator.ConfirmSession;
import com.zalnera.sdk.carrieroperator.ConfirmType;
import com.zalnera.sdk.carrieroperator.PlayType;
import com.zalnera.sdk.carrieroperator.SourceType;
import com.zalnera.sdk.carrieroperator.model.CarrierParams;
import com.zalnera.sdk.carrieroperator.status.ConfirmChoiceStatus;
import com.zalnera.sdk.carrieroperator.status.ConfirmContinueStatus;
import com.zalnera.sdk.carrieroperator.status.ConfirmLoadingStatus;
import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;
import com.zalnera.sdk.carrieroperator.status.ConfirmStopStatus;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.util.Arrays;
import java.util.Map;

/**
 * 运营商检测封装管理类
 *
 */
public class CarrierManager {

    private CarrierSDKStatusCallback statusCallback;

    private long beginTimeMillis;
    private long choiceTimeMillis;
    private int sessionCounter;

    public CarrierManager() {
        choiceTimeMillis = -1;
        beginTimeMillis = -1;
        sessionCounter = 0;
    }

    private void clearSession(Context context) {
        if (statusCallback != null) {
            statusCallback.removeConfirmSession2(context);
        }
    }

    public void startCarrierSession(final Context context, final int[] bitstreamArray, final PlayInfo playInfo, final ICarrierCallBack callBack, boolean isSwitchQualityManual, final ICarrierOutPlayerControl control, final SourceType sourceType) {
        startCarrierSessionFull(context, bitstreamArray, playInfo, callBack,isSwitchQualityManual,control,sourceType,false);
    }

    /**
     * 启动运营商session
     */
    public void startCarrierSessionFull(final Context context, final int[] bitstreamArray, final PlayInfo playInfo, final ICarrierCallBack callBack, boolean isSwitchQualityManual, final ICarrierOutPlayerControl control, final SourceType sourceType, boolean playOffline) {
        LogUtils.error("CarrierManager carrierSession() ");
        if (control.disableCarrierCheck()) {
            LogUtils.error("control 不是用运营商校验");
            control.resume();
            return;
        }
        if (NetworkUtils.isMobileNetwork(context)) {
            clearSession(context);
            beginTimeMillis = SystemClock.elapsedRealtime();
            statusCallback = new CarrierSDKStatusCallback() {

                @Override
                public void onStatusChanged(boolean fromUser, final ConfirmStatus status, boolean bNetChanged) {
                    LogUtils.error("" + status + ",fromUser:" + fromUser + ",isNetChange:" + bNetChanged);

                    if (!control.isUserConcerned()) {
                        if (bNetChanged) {
                            LogUtils.debug("control 运营商状态变化了，但是用户不关心，所以不回调");
                            return;
                        }
                    }

                    if (status instanceof ConfirmLoadingStatus) {
                      //不处理
                        return;
                    } else if (status instanceof ConfirmChoiceStatus) {
                        //等待用户确认后播放

                        //网络切换时, 不执行停止
                        if(!bNetChanged){
                            control.stop();
                        }

                        choiceTimeMillis = SystemClock.elapsedRealtime();

                    } else if (status instanceof ConfirmContinueStatus) {
                        //继续播放
                        statusCallback.removeConfirmSession2(context);
                        if (beginTimeMillis > 0) {
                            playInfo.setCarrierBeginToContinueTime(SystemClock.elapsedRealtime() - beginTimeMillis);
                        }
                        if (choiceTimeMillis > 0) {
                            playInfo.setCarrierChoiceToContinueTime(SystemClock.elapsedRealtime() - choiceTimeMillis);
                        }
                        playInfo.setCarrierChoice(true);
                        if (fromUser) {
                            control.resume();
                        } else {
                            int newbs = ((ConfirmContinueStatus) status).getBitStream();
                            if (newbs != playInfo.getFt() && containsBitStream(newbs, bitstreamArray)) {
                                control.switchBitStream(newbs);
                            } else {
                                control.resume();
                            }
                        }
                    } else if (status instanceof ConfirmStopStatus) {
                        //停止播放
                        statusCallback.removeConfirmSession2(context);
                        control.stop();
                    }

                    if (callBack != null) {
                        callBack.onCarrierStatus(status);
                    }
                }
            };

            PlayType playerType = playInfo.isAudioMode() ? PlayType.AUDIO : PlayType.VIDEO;
            long time4CarrierShow = SystemClock.elapsedRealtime();
            LogUtils.error("control carrierSession() sourceType:" + sourceType + "" + playInfo.getFt() + ",bitstreamArray:" + Arrays.toString(bitstreamArray) + ",isSwitchQualityManual:" + isSwitchQualityManual + ",carrier_type:oneplayer");
            CarrierParams carrierParam = new CarrierParams(context, sourceType, false, statusCallback, playInfo.getFt(), bitstreamArray, ConfirmType.SESSION, isSwitchQualityManual, playerType, "oneplayer", 0, ++sessionCounter);

            ConfirmSession confirmSession = CarrierSDK.getInstance(context).getConfirmSession(carrierParam);
            playInfo.setCarrierShowTime(SystemClock.elapsedRealtime() - time4CarrierShow);
            if (confirmSession != null && confirmSession.getCurrentStatus() != null) {
                statusCallback.confirmSession = confirmSession;
                statusCallback.onStatusChanged(false, confirmSession.getCurrentStatus());
            } else {
                control.resume();
            }
        } else {
            control.resume();
        }
    }

    private boolean containsBitStream(int newbs, int[] bitstreamArray) {
        if(bitstreamArray == null) {
            return true;
        }
        for (int bs : bitstreamArray) {
            if (bs == newbs) {
                return true;
            }
        }

        return false;
    }

    /**
     * 释放Session
     */
    public void releaseSession(Context context) {
        if (statusCallback != null) {
            statusCallback.removeConfirmSession2(context);
        }
    }

    /**
     * 获取Session内置统计数据
     */
    public Map<String, String> getStatistics(Context context) {
        return CarrierSDK.getInstance(context).getStatisticsParams();
    }

}

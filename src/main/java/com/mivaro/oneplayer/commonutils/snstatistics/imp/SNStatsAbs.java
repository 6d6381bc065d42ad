package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.content.Context;
import android.net.Uri;

import com.mivaro.oneplayer.commonutils.control.model.ErrMsg;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatsStartPlayParams;
import com.mivaro.oneplayer.commonutils.snstatistics.dac.SNDacOnlineParams;
import com.mivaro.oneplayer.commonutils.snstatistics.dac.SNDacParams;

/** State shared by the statistics listeners of one player; SNStatsBase hands it in. */
abstract class SNStatsAbs {

    Context context;
    SNStatsBase statsBase;
    SNStatsPlayParams playParams;
    SNStatsStartPlayParams startPlayParams;
    SNDacParams dacParams;
    SNDacOnlineParams dacOnlineParams;

    long bufferStartTime;
    long bitrateBufferStartTime;
    long playerInitTime;
    long adShowTime;
    boolean ftChanged;
    boolean carrierChoiceFlag;

    SNStatsAbs setContext(Context context) {
        this.context = context;
        return this;
    }

    SNStatsAbs setSNDacBuilder(SNDacParams dacParams) {
        this.dacParams = dacParams;
        return this;
    }

    SNStatsAbs setSNDacOnlineBuilder(SNDacOnlineParams dacOnlineParams) {
        this.dacOnlineParams = dacOnlineParams;
        return this;
    }

    SNStatsAbs setSNStatsPlayBuilder(SNStatsPlayParams playParams) {
        this.playParams = playParams;
        return this;
    }

    SNStatsAbs setSNStatsStartPlayBuilder(SNStatsStartPlayParams startPlayParams) {
        this.startPlayParams = startPlayParams;
        return this;
    }

    SNStatsAbs setSNStatsBaseImp(SNStatsBase statsBase) {
        this.statsBase = statsBase;
        return this;
    }

    void resetData() {
        bufferStartTime = 0;
        bitrateBufferStartTime = 0;
        playerInitTime = 0;
        adShowTime = 0;
        ftChanged = false;
        carrierChoiceFlag = false;
    }

    /** The play is over: the collected play and DAC records go out. */
    void playComplete() {
        if (statsBase != null) {
            statsBase.onPlayEnd();
        }
    }

    String getUrlStrParam(Uri uri, String name) {
        try {
            return uri == null ? null : uri.getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }

    /** Files an error code under the part it came from. */
    void setErrorCodeInfo(int what, int source) {
        String code = String.valueOf(what);
        if (playParams != null) {
            playParams.setErrorCode(what);
            playParams.setErrorType(source);
            if (source == ErrMsg.ERR_STREAMING) {
                playParams.setSdkStreamingErrorCode(code);
            } else if (source == ErrMsg.P2P_ERROR) {
                playParams.setSdkPpboxErrorCode(code);
            } else if (source == ErrMsg.ERR_PLAYER || source == ErrMsg.ERR_PLAYER_SDK) {
                playParams.setSdkPlayerErrorCode(code);
            }
        }
        if (dacParams != null) {
            dacParams.setErrorcode(what);
            dacParams.setError_type(String.valueOf(source));
            if (source == ErrMsg.ERR_STREAMING) {
                dacParams.setSdk_streaming_error_code(code);
            } else if (source == ErrMsg.P2P_ERROR) {
                dacParams.setSdk_ppbox_error_code(code);
            }
        }
    }

    /** Whether this app's process is the one in the foreground. */
    boolean isRunningForeground(Context context) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == android.os.Process.myPid()) {
                return info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}

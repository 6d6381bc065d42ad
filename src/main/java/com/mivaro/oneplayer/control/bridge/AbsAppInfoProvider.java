/*
 * Supplies default answers for IAppInfoProvider so a host app overrides only what it needs. By
 * default there is no user and the carrier check stays on. Every ad slot and title skipping are
 * off, there is no pause-ad parent, the video cannot play and there is no stats map.
 */
package com.mivaro.oneplayer.control.bridge;

import android.view.ViewGroup;

import com.mivaro.oneplayer.control.bridge.model.UserModel;

import java.util.Map;

public abstract class AbsAppInfoProvider implements IAppInfoProvider {

    @Override
    public UserModel getUserModel() {
        return null;
    }

    @Override
    public boolean disableCarrierCheck() {
        return false;
    }

    @Override
    public boolean skipTitlesAndTrailers() {
        return false;
    }

    @Override
    public boolean preAdEnable() {
        return false;
    }

    @Override
    public boolean midAdEnable() {
        return false;
    }

    @Override
    public boolean pauseAdEnable() {
        return false;
    }


    @Override
    public ViewGroup getPauseAdParent() {
        return null;
    }

    @Override
    public boolean videoCanPlay() {
        return false;
    }

    @Override
    public Map<String, String> getSnsStatisticsMap() {
        return null;
    }

    /**
     * These extra hooks are not in IAppInfoProvider, so callers reach them only through this class
     * type.
     */
    public boolean endAdEnable() {
        return false;
    }

    public int getPreInvalidateReason() {
        return 0;
    }

    public ViewGroup getMidAdParent() {
        return null;
    }

    /**
     * Builds a new array on every call, so a caller may change it without affecting later calls.
     */
    public long[] position() {
        return new long[]{-1, -1};
    }

    public long getStartPlayPosition() {
        return 0;
    }
}

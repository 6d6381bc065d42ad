package com.mivaro.oneplayer.utils.sastatistic;

import com.mivaro.oneplayer.utils.ModuleLoader;
import com.mivaro.oneplayer.utils.sastatistic.sdk.AdInfoKeys;
import com.mivaro.oneplayer.utils.sastatistic.sdk.HeartBeatInfoKeys;
import com.mivaro.oneplayer.utils.sastatistic.sdk.PlayInfoKeys;
import com.mivaro.oneplayer.utils.sastatistic.sdk.PlayOnLineInfoKeys;
import com.mivaro.oneplayer.utils.sastatistic.sdk.SaStatisticWrapper;

/** Locates the statistics module and its key names; without it the bare wrapper and keys answer. */
public class SaStatisticHelper {

    private static final String PKG = "com.mivaro.oneplayer.snstatistics.";

    private static SaStatisticWrapper wrapper;

    public static synchronized SaStatisticWrapper getSaStatisticWrapper() {
        if (wrapper == null) {
            wrapper = ModuleLoader.load(PKG + "SaStatisticManager", SaStatisticWrapper.class, null);
            if (wrapper == null) {
                wrapper = new SaStatisticWrapper();
            }
        }
        return wrapper;
    }

    private static <T> T keys(String name, Class<T> type) {
        T keys = ModuleLoader.load(PKG + name, type, null);
        if (keys == null) {
            try {
                keys = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return keys;
    }

    public static AdInfoKeys getRealAdInfoKeys() {
        return keys("RealAdInfoKeys", AdInfoKeys.class);
    }

    public static HeartBeatInfoKeys getRealHeartBeatInfoKeys() {
        return keys("RealHeartBeatInfoKeys", HeartBeatInfoKeys.class);
    }

    public static PlayInfoKeys getRealPlayInfoKeys() {
        return keys("RealPlayInfoKeys", PlayInfoKeys.class);
    }

    public static PlayOnLineInfoKeys getRealPlayOnLineInfoKeys() {
        return keys("RealPlayOnLineInfoKeys", PlayOnLineInfoKeys.class);
    }
}

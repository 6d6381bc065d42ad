package com.mivaro.oneplayer.utils.playerkernel;

import android.content.Context;

import com.mivaro.oneplayer.utils.ModuleLoader;
import com.mivaro.oneplayer.utils.playerkernel.sdk.PlayerKernelWrapper;

/** Locates the player kernel module. */
public class PlayerKernelHelper {

    public static PlayerKernelWrapper getPlayerKernelWrapper(Context context) {
        return ModuleLoader.load("com.mivaro.oneplayer.baseplayer.PlayerKernelManager", PlayerKernelWrapper.class, context);
    }
}

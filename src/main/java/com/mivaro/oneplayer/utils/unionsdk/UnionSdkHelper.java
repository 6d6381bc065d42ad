package com.mivaro.oneplayer.utils.unionsdk;

import com.mivaro.oneplayer.utils.ModuleLoader;
import com.mivaro.oneplayer.utils.unionsdk.sdk.UnionSdkWrapper;

/** Locates the union SDK module; without it the wrapper's defaults answer. */
public class UnionSdkHelper {

    private static UnionSdkWrapper wrapper;

    public static synchronized UnionSdkWrapper getUnionSdkWrapper() {
        if (wrapper == null) {
            wrapper = ModuleLoader.load("com.mivaro.oneplayer.unionsdk.UnionSdkManager", UnionSdkWrapper.class, null);
            if (wrapper == null) {
                wrapper = new UnionSdkWrapper() {
                };
            }
        }
        return wrapper;
    }
}

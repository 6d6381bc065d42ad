package com.zalnera.unionsdk;

import android.content.Context;

import com.zalnera.sdk.base.utils.CollectionUtils;
import com.zalnera.unionsdk.consts.Consts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * State the union SDK shares between its parts: engine paths, config, open serial numbers.
 */
final class BipHelper {
    static String s_libPath;
    static String s_config_uri;
    static String userName_from_sn;
    static String userToken_from_sn;
    static String last_vvid;
    static final List<Long> serialNumList = Collections.synchronizedList(new ArrayList<Long>());

    /** The engines' config URI (pptv://config/?...) from the init parameters. */
    static String getConfigHelper(Context context, Map<String, String> config) {
        s_config_uri = Consts.Config_Prefix + CollectionUtils.flatMap(config);
        return s_config_uri;
    }
}

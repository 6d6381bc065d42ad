package com.mivaro.oneplayer.commonutils.snstatistics.dac;

import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** Sends DAC play and online records as statistics events, one field per getter. */
public class SNDacManager {

    public static void sendDac(SNDacParams params) {
        send("dac_play", params);
    }

    public static void sendDacOnline(SNDacOnlineParams params) {
        send("dac_online", params);
    }

    private static void send(String eventId, Object params) {
        if (params == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        for (Method method : params.getClass().getMethods()) {
            String name = method.getName();
            if (name.startsWith("get") && name.length() > 3 && method.getParameterTypes().length == 0
                    && method.getDeclaringClass() != Object.class) {
                try {
                    Object value = method.invoke(params);
                    if (value != null) {
                        map.put(name.substring(3, 4).toLowerCase() + name.substring(4), String.valueOf(value));
                    }
                } catch (Exception ignored) {
                }
            }
        }
        SNStatisticsManager.getInstance().setCustomEvent(eventId, "", map);
    }
}

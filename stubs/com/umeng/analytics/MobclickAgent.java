/* Stand-in for Umeng's statistics SDK (com.umeng.analytics.MobclickAgent): events are recorded in this
 * process, in order, and read back with events(); nothing is sent anywhere. */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static final List<Map<String, Object>> events = new ArrayList<>();

    public static synchronized void onEvent(Context context, String eventId, Map map) {
        Map<String, Object> event = new HashMap<>(map);
        event.put("event", eventId);
        events.add(event);
    }

    public static synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }
}

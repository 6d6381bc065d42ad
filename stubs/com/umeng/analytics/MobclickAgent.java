/* Stand-in for Umeng's statistics SDK (com.umeng.analytics.MobclickAgent): there is no statistics service
 * here, so an event is sent nowhere. */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, Map map) {
    }
}

/*
 * Sends live-room analytics events to Umeng's MobclickAgent through one lazily created instance.
 * Each track method starts from a fresh map holding the user id and name, adds its own fields, and
 * passes the map and an event name to logEvent. logEvent then sends them with the context from
 * AppContext.
 */
package com.nortato.view.liveshopping.analytics;

import com.nortato.utils.AppContext;
import com.nortato.view.liveshopping.liveroom.roomutil.misc.NameGenerator;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LiveEventTracker {

    private final String praiseEvent;
    private final String commentEvent;
    private final String clickShoppingEvent;
    private final String playDurationEvent;

    /**
     * The holder class is initialized only on the first getInstance call, so the JVM builds
     * exactly one tracker, and only when it is first needed.
     */
    private static final class InstanceHolder {
        public static final LiveEventTracker INSTANCE = new LiveEventTracker();
    }

    public static final LiveEventTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private LiveEventTracker() {
        praiseEvent = "live_praise";
        commentEvent = "live_comment";
        clickShoppingEvent = "live_click_shopping";
        playDurationEvent = "live_play_duration";
    }

    /**
     * A new map on every call keeps one event's fields out of the next. User id and name are read
     * each time rather than cached.
     */
    private HashMap<String, Object> buildCommonParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userid", NameGenerator.getUserID());
        params.put("username", NameGenerator.getUsername());
        return params;
    }

    private void logEvent(HashMap map, String eventName) {
        MobclickAgent.onEvent(AppContext.getContext(), eventName, map);
    }

    public void trackPraise(String title) {
        HashMap<String, Object> params = buildCommonParams();
        params.put("title", title);
        logEvent(params, "live_praise");
    }

    public void trackComment(String comment, String title) {
        HashMap<String, Object> params = buildCommonParams();
        params.put("comment", comment);
        params.put("title", title);
        logEvent(params, "live_comment");
    }

    public void trackShoppingClick(String name, String url, String title) {
        HashMap<String, Object> params = buildCommonParams();
        params.put("name", name);
        params.put("url", url);
        params.put("title", title);
        logEvent(params, "live_click_shopping");
    }

    public void trackPlayDuration(long duration, String title) {
        HashMap<String, Object> params = buildCommonParams();
        // The duration is boxed to a Long in the map, and its unit is whatever the caller
        // measured.
        params.put("duration", duration);
        params.put("title", title);
        logEvent(params, "live_play_duration");
    }

}

/*
 * Core of the analytics SDK: init() sets up the event queues and the passive location feed;
 * track() writes one event, with the last known location, to a queue; upload() sends the queues
 * through the Reporter on a background thread unless the server paused reporting.
 */
package com.galnetra.analytics;

import android.content.Context;
import android.location.Location;

import com.galnetra.analytics.location.LocationHelper;
import com.galnetra.analytics.report.ReportManager;
import com.galnetra.analytics.report.upload.Reporter;
import com.galnetra.analytics.util.Logger;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class Analytics {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static volatile Context context;
    private static volatile Location location;

    private Analytics() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        SinkProtocols.init(context);
        LocationHelper helper = LocationHelper.getInstance();
        Location last = helper.getLastKnownLocation(context);
        if (last != null) {
            updateLocation(last);
        }
        helper.startPassiveUpdates(context);
    }

    public static void updateLocation(Location newLocation) {
        location = newLocation;
    }

    public static void track(String event, Map<String, ?> params, boolean prioritized) {
        if (context == null) {
            Logger.warn("SHWAnalytics", "not initialised, dropping event " + event);
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("event", event);
            json.put("time", System.currentTimeMillis());
            json.put("properties", new JSONObject(params == null ? new java.util.HashMap<String, Object>() : params));
            Location current = location;
            if (current != null) {
                json.put("lat", current.getLatitude());
                json.put("lng", current.getLongitude());
            }
            SinkProtocols.getQueues().get(prioritized ? SinkProtocols.Level.PRIORITIZED : SinkProtocols.Level.NORMAL)
                    .add(json.toString());
        } catch (JSONException | IOException e) {
            Logger.errorWithCause("SHWAnalytics", "unable to queue event " + event, e);
        }
    }

    public static void upload() {
        final Context ctx = context;
        if (ctx == null || ReportManager.isReportingPaused(ctx)) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                new Reporter(ctx).uploadReports(false);
            }
        });
    }
}

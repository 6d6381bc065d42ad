/*
 * Keeps a server-synchronized clock: initClock fetches the server's epoch seconds once on a pool
 * thread, and getMillisTime then adds the monotonic time elapsed since that fetch to the saved
 * server time. Until a fetch succeeds, callers get the device wall clock. All state is static and
 * shared process-wide, and a failed fetch clears the flag so that a later initClock call retries.
 */
package com.mivaro.oneplayer.utils;

import com.mivaro.oneplayer.utils.http.ServerHost;
import android.os.SystemClock;

import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.http.HttpUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * sync server time
 */
public class ClockSync {

    /**
     * Server time in milliseconds at the moment of sync; 0 means not yet synced.
     */
    private static volatile long savedTime = 0;
    /**
     * elapsedRealtime reading taken when savedTime was stored.
     */
    private static long baseTime = 0;
    private static boolean inited = false;
    private static final String TIME_URL = "http://time.videoservice.example/";

    /**
     * Gets the millis time.
     *
     * @return the millis time
     */
    public static long getMillisTime() {
        if (savedTime > 0) {
            // elapsedRealtime is monotonic, so changing the device clock does not shift the
            // returned time.
            return savedTime + (SystemClock.elapsedRealtime() - baseTime);
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * Gets the time.
     *
     * @return the time
     */
    public static long getTime() {
        return getMillisTime() / 1000;
    }

    /**
     * Inits the clock.
     */
    public static void initClock() {
        // The flag is set before the task runs, so repeated calls while a fetch is pending return
        // at once.
        if (inited) {
            return;
        }

        inited = true;
        ThreadPool.add(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> header = new HashMap<>();
                    header.put("User-Agent", NetworkUtils.USER_AGENT);
                    String serverTime = HttpUtils.httpGet(ServerHost.of(TIME_URL), "",
                            header).getData();
                    // Drops the fractional part: "1234.56" becomes "1234", giving savedTime
                    // 1234000; a dot at index 0 is left in place, so parsing yields 0 and a retry
                    // is allowed.
                    int index = serverTime.indexOf(".");
                    if (index > 0) {
                        serverTime = serverTime.substring(0, index);
                    }
                    long synTime = ParseUtil.parseLong(serverTime);

                    // parseLong returns 0 for unparsable text, so both bad text and a non-positive
                    // value count as failure.
                    if (synTime <= 0) {
                        inited = false;
                    } else {
                        LogUtils.error("sampleuser sync time success");
                        baseTime = SystemClock.elapsedRealtime();
                        savedTime = synTime * 1000;
                    }
                } catch (Exception e) {
                    inited = false;
                }
            }
        });
    }
}

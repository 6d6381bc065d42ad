/*
 * Uploads queued report files and one-off green-channel JSON to the server, using a key kept in
 * KeyStore2 and fetched when absent. Every post goes through postReport, which turns a 200 or 503
 * response into its JSON body. The body's code then decides whether a file is removed, rejected or
 * skipped after a key refresh, or whether the whole run stops. Rate-limit fields are persisted
 * through RateLimiter, which uploadReports consults before each run alongside the shared
 * ReportState.
 */
package com.galnetra.analytics.report.upload;

import android.content.Context;
import android.text.TextUtils;

import com.galnetra.analytics.SinkProtocols;
import com.galnetra.analytics.report.ReportManager;
import com.galnetra.analytics.report.ReportState;
import com.galnetra.analytics.util.Logger;
import com.galnetra.analytics.util.NetworkUtils2;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Response;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.Charsets;
import org.json.JSONException;
import org.json.JSONObject;

public class Reporter {

    private final Context context;

    private final RateLimiter rateLimiter;

    private final KeyStore2 keyStore;

    public Reporter(Context context) {
        this.context = context;
        this.rateLimiter = new RateLimiter(context);
        this.keyStore = new KeyStore2(context);
    }

    /**
     * Returns true only when the server answers code 1, and false on a missing key, a failed post
     * or any other code. recheck allows one key refresh and resend on codes 202 or 101; the resend
     * passes false, so it cannot recurse further.
     */
    private boolean sendGreenChannel(String json, boolean recheck) {
        String key = getOrFetchKey();

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        JSONObject rBody;
        int code;
        long resetTime = -1L;
        try {
            rBody = postReport(json, key);

            if (rBody == null) {
                return false;
            }

            code = rBody.getInt("code");
        } catch (IOException e) {
            Logger.errorWithCause("SHWReport", "IOException in green channel reporting", e);
            return false;
        } catch (JSONException e) {
            Logger.errorWithCause("SHWReport", "JSONException in parsing server response body in green channel", e);
            return false;
        }

        // The rate-limit fields are read from every parsed body and stored for codes 1 and 102 (102
        // pauses reporting until their reset time). A missing field only logs a warning and leaves
        // resetTime at -1.
        try {
            int remain = rBody.getInt("ubd-ratelimit-remain");
            long reset = rBody.getLong("ubd-ratelimit-reset");
            if (code == 1 || code == 102) {
                resetTime = rateLimiter.saveLimit(reset, remain);
            }
        } catch (JSONException e) {
            Logger.warn("SHWReport", "unable to parse RL_REMAIN or RL_RESET from response");
        }

        switch (code) {
            case 1:
                Logger.debug("SHWReport", "gcchannel reporting succeeded");
                return true;

            case 202:
            case 101:
                if (recheck) {
                    String newKey = getRefreshedKey();

                    if (TextUtils.isEmpty(newKey)) {
                        return false;
                    }

                    // Resends only when the refresh produced a different key; an unchanged key
                    // ends here with false.
                    if (!key.equals(newKey)) {
                        return sendGreenChannel(json, false);
                    }
                }

                return false;

            case 102:
                if (resetTime > 0) {
                    ReportManager.pauseReportingUntil(context, resetTime);
                }
                break;

            default:
                return false;
        }

        return false;
    }

    /**
     * Returns false when the server answers 301 or 102, and true otherwise, including when no key
     * can be obtained or the loop stops on failures. Files answered with code 1 are deleted and removed from files.
     */
    private boolean submitFiles(Collection<File> files) {
        String key = getOrFetchKey();
        if (TextUtils.isEmpty(key)) {
            return true;
        }

        // counts consecutive failures; reset after every successful submission
        int badTries = 0;

        Iterator<File> ir = files.iterator();
        // For example, nine failures, one success and nine more failures run through all 19 files,
        // because the success resets the count, while ten failures in a row stop the loop.
        while (ir.hasNext() && badTries < 10) {
            File file = ir.next();
            // Entries that are not regular files are skipped without counting as failures.
            if (!file.isFile()) continue;

            JSONObject rBody;
            int code;
            long resetTime = -1L;
            try {
                String json = FileUtils.readFileToString(file, Charsets.UTF_8);

                rBody = postReport(json, key);

                if (rBody == null) {
                    badTries++;
                    continue;
                }

                code = rBody.getInt("code");
            } catch (IOException e) {
                Logger.errorWithCause("SHWReport", "IOException when reporting " + file.getPath(), e);
                // Only I/O failures, from reading the file or posting it, go to onReportFailed;
                // JSON and server-code failures do not.
                ReportManager.onReportFailed(context, file);
                badTries++;
                continue;
            } catch (JSONException e) {
                Logger.errorWithCause("SHWReport", "unable to parse CODE from response", e);
                badTries++;
                continue;
            }

            try {
                int remain = rBody.getInt("ubd-ratelimit-remain");
                long reset = rBody.getLong("ubd-ratelimit-reset");
                if (code == 1 || code == 102) {
                    resetTime = rateLimiter.saveLimit(reset, remain);
                }
            } catch (JSONException e) {
                Logger.warn("SHWReport", "unable to parse RL_REMAIN or RL_RESET from response");
            }

            Logger.debug("SHWReport", "returned submit bizCode = " + code);

            switch (code) {
                case 1:
                    FileUtils.deleteQuietly(file);
                    // Removing through the iterator keeps the iteration valid and leaves only
                    // unsent files in the collection passed in.
                    ir.remove();
                    badTries = 0;
                    break;

                case 301:
                    return false;

                case 102:
                    if (resetTime > 0) {
                        ReportManager.pauseReportingUntil(context, resetTime);
                    }
                    // quit submission process
                    return false;

                case 103:
                case 202:
                case 101:
                    badTries++;
                    // The current file is not resent; the loop moves on to the next file with the
                    // new key.
                    key = getRefreshedKey();
                    if (TextUtils.isEmpty(key)) {
                        // key error, quit submission process
                        return true;
                    }
                    break;

                case 201:
                    ReportManager.onReportRejected(context, file);
                    badTries++;
                    break;

                default:
                    badTries++;
                    break;
            }
        }
        return true;
    }

    /**
     * Closes the response on every path, including after the body has been read. Returns null when
     * there is no response, the HTTP code is neither 200 nor 503, or there is no body; a 503 body is still
     * parsed, so its code reaches the caller.
     */
    private JSONObject postReport(String content, String key) throws IOException, JSONException {
        Response response = RequestFactory.createSubmitRequest(content, key).execute(context);
        try {
            if (response == null) {
                Logger.error("SHWReport", "Submission response: null response from server, timeout?");
                return null;
            }

            int httpCode = response.code();
            if (httpCode != HttpURLConnection.HTTP_OK && httpCode != HttpURLConnection.HTTP_UNAVAILABLE) {
                Logger.warn("SHWReport", "Submission response: HTTP code is " + httpCode);
                return null;
            }

            if (response.body() == null) {
                Logger.error("SHWReport", "Submission response: empty body");
                return null;
            }

            return new JSONObject(response.body().string());
        } finally {
            if (response != null) response.close();
        }
    }

    /**
     * Returns the stored key only when the key request answers code 1. fetchKey saves only
     * non-empty keys, so code 1 with an empty key returns whatever key was stored before.
     */
    private String getRefreshedKey() {
        Integer code = fetchKey();
        if (code == null) {
            return null;
        }
        if (code == 1) {
            return keyStore.getKey();
        } else {
            return null;
        }
    }

    private void submitBatch(SinkProtocols.FileQueue batch) {
        Collection<File> files = batch.getFiles();
        if (files != null && files.size() > 0) {
            if (!submitFiles(files)) {
                return;
            }
        }
    }

    /**
     * Returns the key response's code, 301 for a 503 response, or null when there is no response,
     * no body or unreadable JSON. A missing code, data object or key string makes the org.json
     * getters throw, which also returns null.
     */
    private Integer fetchKey() {
        Response response = RequestFactory.createKeyRequest().execute(context);

        if (response == null) {
            Logger.error("SHWReport", "Key response: is null");
            return null;
        }

        if (response.code() == HttpURLConnection.HTTP_UNAVAILABLE) {
            response.close();
            return 301;
        }

        if (response.body() == null) {
            Logger.error("SHWReport", "Key response: response doesn't have body");
            return null;
        }

        String key = null;
        JSONObject body;
        int code;
        try {
            body = new JSONObject(response.body().string());
            code = body.getInt("code");
            JSONObject data = body.getJSONObject("data");
            if (data != null) {
                key = data.getString("key");
            }
        } catch (IOException e) {
            Logger.errorWithCause("SHWReport", "Key response: read from response body failed", e);
            return null;
        } catch (JSONException e) {
            Logger.errorWithCause("SHWReport", "Key response: read json failed", e);
            return null;
        } finally {
            response.close();
        }

        // Unlike report responses, the rate-limit fields of a key response are stored whatever its
        // code.
        try {
            int remain = body.getInt("ubd-ratelimit-remain");
            long reset = body.getLong("ubd-ratelimit-reset");
            rateLimiter.saveLimit(reset, remain);
        } catch (JSONException e) {
            Logger.warn("SHWReport", "unable to parse RL_REMAIN or RL_RESET from response");
        }

        if (key != null && key.length() > 0) {
            keyStore.saveKey(key);
        }

        return code;
    }

    /**
     * Unlike uploadReports, this skips the rate limiter and the upload state and sends right away,
     * with one key refresh allowed.
     */
    public boolean reportGreenChannel(String json) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            Logger.debug("SHWReport", "no network available, skip reporting this time");
            return false;
        }

        return sendGreenChannel(json, true);
    }

    /**
     * The code returned by fetchKey is ignored and the key is read from the store again, so
     * callers must still handle null or empty.
     */
    String getOrFetchKey() {
        String key = keyStore.getKey();

        if (key == null || key.length() <= 0) {
            fetchKey();
            key = keyStore.getKey();
        }

        return key;
    }

    public void uploadReports(boolean priorityOnly) {
        if (!NetworkUtils2.isNetworkAvailable(context)) {
            Logger.debug("SHWReport", "no network available, skip reporting this time");
            return;
        }

        // While the stored reset time is still ahead, tryAcquire uses up one unit of remain.
        if (!rateLimiter.tryAcquire()) {
            Logger.warn("SHWReport", "rateLimit has been ran out");
            return;
        }

        // Returns without uploading while the shared state already says UPLOADING.
        if (ReportState.getInstance().getState() == ReportState.State.UPLOADING) {
            Logger.warn("SHWReport", "now is uploading");
            return;
        }

        ReportState.getInstance().setState(ReportState.State.UPLOADING);

        Map<SinkProtocols.Level, SinkProtocols.FileQueue> queue = SinkProtocols.getQueues();

        submitBatch(queue.get(SinkProtocols.Level.PRIORITIZED));

        if (!priorityOnly) {
            submitBatch(queue.get(SinkProtocols.Level.NORMAL));
        }

        ReportState.getInstance().setState(ReportState.State.UPLOAD_FINISHED);
    }
}

/*
 * Wraps a request queue for two jobs: fetching SDK configuration and uploading log batches. Each
 * job builds a request, enqueues it, then blocks the calling thread on a future with a timeout of
 * 10 seconds for config and 5 for uploads. protocolFlag picks http for 0 and https otherwise.
 * environment picks sit for 0, pre for 2, and the default for 1 or any other value. Failures are
 * caught and logged with the HTTP status when one exists, then reported as a null config or a
 * false upload result.
 */
package app.statistics.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.mivaro.newstatistics.ssanet.Request;
import com.mivaro.newstatistics.ssanet.RequestQueue;
import com.mivaro.newstatistics.ssanet.VolleyError;
import com.mivaro.newstatistics.ssanet.volley.JsonObjectRequest;
import com.mivaro.newstatistics.ssanet.volley.RequestFuture;
import com.mivaro.newstatistics.ssanet.volley.Volley;
import com.mivaro.newstatistics.tools.PreferenceUtils;
import com.mivaro.newstatistics.tools.StatisticLogger;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public final class NetworkService {
    /**
     * Created on the first getInstance call; later calls ignore the context they pass.
     */
    private static NetworkService instance;
    /**
     * The statistics server as a setting (system property stats.url, e.g. http://127.0.0.1:8080/);
     * when set, it replaces the environment's host, and its scheme is used for the log URL too.
     */
    private static String statsUrl() {
        return System.getProperty("stats.url", "");
    }
    private RequestQueue requestQueue = null;
    private int protocolFlag = 1;
    private int environment = 1;

    private NetworkService(Context context) {
        // The queue comes from Volley.newRequestQueue once per instance, and every request below is added to it.
        this.requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Takes the status code from a VolleyError found as the exception's cause; returns -1 when
     * there is no such cause or it has no response.
     */
    private static int extractErrorCode(Throwable e) {
        Throwable t = e.getCause();
        return t instanceof VolleyError && ((VolleyError) t).networkResponse != null ? ((VolleyError) t).networkResponse.statusCode : -1;
    }

    public static NetworkService getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkService(context);
        }

        return instance;
    }

    /**
     * Only 0 means plain http; the default 1 and every other value give https.
     */
    private boolean isHttp() {
        return this.protocolFlag == 0 || statsUrl().startsWith("http:");
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                StatisticLogger.warn("VolleyService", "ConnectivityManager says we are not online");
                return false;
            }
        } catch (Throwable e) {
            StatisticLogger.error("VolleyService", "Don't have permission to check connectivity, will assume we are online");
            return false;
        }

        return true;
    }

    public final String buildConfigUrl(PreferenceUtils preferences) {
        String suffix;
        // Any environment other than 0 or 2 falls back to the sa2_prdUrl key.
        switch (this.environment) {
            case 0:
                suffix = preferences.getString("sa2_sitUrl");
                break;
            case 2:
                suffix = preferences.getString("sa2_preUrl");
                break;
            case 1:
            default:
                suffix = preferences.getString("sa2_prdUrl");
        }

        if (TextUtils.isEmpty(suffix)) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder(this.isHttp() ? "http://" : "https://");
            return builder.append(suffix).toString();
        }
    }

    public final JSONObject fetchConfig(String id) {
        JSONObject result = null;

        try {
            StringBuilder uri = new StringBuilder(this.isHttp() ? "http://" : "https://");
            // Unknown environments use the default host, the same fallback buildConfigUrl uses.
            switch (statsUrl().isEmpty() ? environment : -1) {
                case -1:
                    uri = new StringBuilder(statsUrl());
                    break;
                case 0:
                    uri.append("stats-sit.example/");
                    break;
                case 1:
                default:
                    uri.append("stats.example/");
                    break;
                case 2:
                    uri.append("stats-pre.example/");
                    break;
            }

            uri.append("sa/conf/appSDKConfig.gif").append("?i=").append(id);
            StatisticLogger.info("VolleyService", "config url : ".concat(uri.toString()));
            // The same future object is passed as both the success and the error listener of the
            // request.
            RequestFuture future = RequestFuture.newFuture();
            SSLContext sslContext = null;

            try {
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, null);
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                StatisticLogger.errorWithThrowable("SSLHttpsUtils", e.toString(), e);
            }

            // This replaces the process-wide default socket factory for every HttpsURLConnection,
            // not just this request.
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            Request request = new JsonObjectRequest(uri.toString(), null, future, future);
            future.setRequest(request);
            request.setShouldCache(false);

            this.requestQueue.add(request);
            // Blocks the caller for up to 10 seconds; any exception lands in the catch and leaves
            // result null.
            result = (JSONObject) future.get(10L, TimeUnit.SECONDS);
            StatisticLogger.info("VolleyService", "response config result : " + result);
        } catch (Throwable e) {
            // A code of -1 means no HTTP status was available, so the full exception is logged
            // instead.
            int code = extractErrorCode(e);
            if (code != -1) {
                StatisticLogger.error("VolleyService", "response config error code : " + code);
            } else {
                StatisticLogger.errorWithThrowable("VolleyService", "has't response config code;" + e.toString(), e);
            }
        }

        return result;
    }

    public final void setEnvironment(int env) {
        this.environment = env;
    }

    /**
     * A null map, or one with a null or empty t entry, counts as nothing to send and returns true;
     * only an actual upload attempt can return false.
     */
    public final boolean uploadLog(String url, Map params) {
        if (params == null)
            return true;

        String type = (String) params.get("t");
        return TextUtils.isEmpty(type) || this.uploadLog(url, type, params);
    }

    private boolean uploadLog(String url, String type, Map params) {
        boolean success = true;
        // Copies params so that later changes by the caller do not alter the request's map.
        Map body = new HashMap(params);
        String fullUrl = (new StringBuilder(url)).append("?t=").append(type).toString();
        StatisticLogger.info("VolleyService", "upload log url : ".concat(fullUrl));
        StatisticLogger.info("VolleyService", "upload log sys : " + (String) body.get("sys"));
        StatisticLogger.info("VolleyService", "upload log biz : " + (String) body.get("biz"));

        try {
            RequestFuture future = RequestFuture.newFuture();
            Request request = new UploadRequest(this, fullUrl, future, future, body);
            future.setRequest(request);
            request.setShouldCache(false);

            this.requestQueue.add(request);
            // Waits at most 5 seconds; any exception marks the upload as failed.
            String response = (String) future.get(5L, TimeUnit.SECONDS);
            StatisticLogger.info("VolleyService", "upload response success " + response);
        } catch (Throwable e) {
            int code = extractErrorCode(e);
            if (-1 == code) {
                StatisticLogger.errorWithThrowable("VolleyService", "has't response sdk code;" + e.toString(), e);
            } else {
                StatisticLogger.error("VolleyService", "response sdk error code:" + code);
            }

            success = false;
        }

        return success;
    }

    /**
     * Set by StatisticsBuilder.start; it affects only URLs built after the call.
     */
    public final void setProtocolFlag(int flag) {
        this.protocolFlag = flag;
    }
}

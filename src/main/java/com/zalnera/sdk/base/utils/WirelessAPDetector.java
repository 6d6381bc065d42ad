/*
 * Detects whether the current network redirects plain HTTP traffic, as an access point that
 * intercepts requests does. The main check fetches JSON from a fixed time-server URL and treats a
 * missing time field, or any failure, as a redirect; a second check reads the Location header of
 * an unfollowed response and can open it in a browser. Every detectWifiRedirect overload runs the
 * time-server check and ignores its arguments. The singleton's thread pool runs that check off the
 * calling thread and reports the result through a callback.
 */
package com.zalnera.sdk.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class WirelessAPDetector {

    private static WirelessAPDetector instance ;

    /**
     * Cached pool: threads are created as tasks arrive and reused when idle, so several detections
     * can run at once instead of queueing.
     */
    private ExecutorService executor = null;

    private WirelessAPDetector() {
        super();
        executor = Executors.newCachedThreadPool();
    }

    public static boolean detectWifiRedirect(){
        return detectWifiRedirectByServerTime();
    }

    public static boolean detectWifiRedirect(Context context) {
        return detectWifiRedirectByServerTime();
    }

    public static boolean detectWifiRedirect(Context context,Boolean isOpenBrowser) {
        return detectWifiRedirectByServerTime();
    }

    public static boolean detectWifiRedirectByHeaderFieldLocation(Context context,Boolean isOpenBrowser) {
        HttpURLConnection connection  = null;
        try {
            URL url = new URL("http://www.baidu.com");
            connection = (HttpURLConnection)url.openConnection();
            // Redirects must not be followed, otherwise the Location header of the first response
            // would be lost.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000);
            connection.connect();
            String locationUrl = connection.getHeaderField("Location");

            if (locationUrl!=null && locationUrl.contains("redirect")) {
                if(isOpenBrowser){
                    openBrowserUrl(context, locationUrl);
                }
                return true;
            }else{
                return false;
            }
        }catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }catch (IOException e) {
            e.printStackTrace();
            return false;
        }finally{
            if(connection!=null){
                connection.disconnect();
            }
        }
    }

    public static boolean detectWifiRedirectByServerTime(){
        HttpURLConnection connection  = null;
        try {
            URL url = new URL("http://app.video.baidu.com/timeserver/imgtime/");
            connection = (HttpURLConnection)url.openConnection();
            connection.connect();
            // The whole body is read before parsing, and it is decoded with the platform default
            // charset.
            byte[] data = readInputStreamToBytes(connection.getInputStream());
            String json = new String(data);
            ServerTime serverTime = new ServerTime();
            serverTime.parseTimeFromJson(new JSONObject(json));
            // a missing server time means the response came from a redirecting access point
            return TextUtils.isEmpty(serverTime.time);
        }catch (Exception e) {
            e.printStackTrace();
            return true;
        }finally{
            if(connection!=null){
                connection.disconnect();
            }
        }
    }

    public static WirelessAPDetector getInstance() {
        // The instance is created on the first call; later calls return the same instance and its
        // pool.
        if(instance == null){
            instance = new WirelessAPDetector();
        }
        return instance;
    }

    public static boolean openBrowserUrl(Context context,String url) {
        if(context==null){
            return false;
        }
        Uri uri = null;
        try {
            // A null or empty url leaves uri null, so false is returned without starting anything.
            if(!TextUtils.isEmpty(url)){
                uri = Uri.parse(url);
            }
            if (uri != null) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each call queues a new task, and the callback runs on a pool thread, not on the caller's
     * thread.
     */
    public void startDetectWifiRedirectThread(DetectWifiRedirectCallBack callback) {
        DetectWifiRedirectTask detectTask = new DetectWifiRedirectTask(callback);
        executor.execute(detectTask);
    }

    public static interface DetectWifiRedirectCallBack{
        public void detectWifiRedirectListener(boolean isWifiRedirect) ;
    }

    final class DetectWifiRedirectTask implements Runnable {

        /**
         * Becomes true at the end of run, whether or not a callback was given.
         */
        boolean finished;

        DetectWifiRedirectCallBack callback ;

        public DetectWifiRedirectTask(DetectWifiRedirectCallBack callback) {
            this.callback = callback;
            finished = false;
        }

        private void setFinished() {
            finished = true;
        }

        private boolean getFinished() {
            return finished;
        }

        @Override
        public final void run() {
            boolean isWifiRedirect = false ;
            // Without a callback no network check is made, since there is nowhere to report the
            // result.
            if(callback!=null){
                isWifiRedirect = detectWifiRedirect();
                callback.detectWifiRedirectListener(isWifiRedirect);
            }
            finished = true;
        }
    }

    public static byte[] readInputStreamToBytes(InputStream inputStream)
            throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int position = -1;
        // read returns -1 at end of stream, and each pass copies only the bytes actually read.
        // Example: a 2500-byte body arrives as 1024, 1024 and 452 bytes.
        while ((position = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, position);
        }
        byte[] data = outputStream.toByteArray();
        // The caller's stream is closed here, so it cannot be reused afterwards.
        inputStream.close();
        outputStream.close();
        return data;
    }

    public static class ServerTime{

        public String time;
        public String img_domain;

        public void parseTimeFromJson(JSONObject timeObject) {
            // A null object leaves both fields as they were.
            if(timeObject == null) {
                return;
            }
            // optString yields an empty string for a missing key, which
            // detectWifiRedirectByServerTime treats as a redirect.
            time = timeObject.optString("time");
            img_domain = timeObject.optString("img_domain") ;
        }
    }
}

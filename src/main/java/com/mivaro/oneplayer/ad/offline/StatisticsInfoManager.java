/*
 * Stores offline-ad tracking records in one log file and sends them later. writeTrackingNodes
 * turns each valid TrackingNode into four tagged fields, each passed through ThreeDESUtil.Encode
 * with mode 6. It URL-encodes the joined text and writes it, followed by "|", to
 * DirectoryManager.getLogFile(). readTrackingNodes splits on "|" and undoes the steps in reverse.
 * sendLogToServer reads every record, sends it through SendMonitorRequest and then deletes the
 * file. All file access holds the static lock, and the public methods run on ThreadPool, so they
 * return before the work is done.
 */
package com.mivaro.oneplayer.ad.offline;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdUtils;
import com.mivaro.oneplayer.ad.common.vast.SendMonitorRequest;
import com.mivaro.oneplayer.commonutils.file.DirectoryManager;
import com.mivaro.oneplayer.utils.encryptutils.ThreeDESUtil;
import com.mivaro.oneplayer.utils.executor.ThreadPool;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.io.File;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

public class StatisticsInfoManager {

    /**
     * URLEncoder.encode escapes "|" inside a record as %7C, so this character only ever appears
     * between records.
     */
    private final String separator = "|";
    /**
     * readTrackingNodes finds these exact strings with indexOf. Changing any tag makes existing
     * files unreadable. Only the first two tags end with a colon.
     */
    private final String trackTag = "TRACK_TAG:";
    private final String eventTag = "EVENT_TAG:";
    private final String sdkMonitorTag = "SDKMONITOR_TAG";
    private final String mediaUrlTag = "MEDIA_URL_TAG";
    /**
     * Static, so it orders the work of every instance, including the new one created on each
     * connectivity change.
     */
    private static final Object lock = new Object();

    /**
     * A single tracking record. isValid requires tracking and event. Of the event constants,
     * sendLogToServer treats only START and CLICK specially.
     */
    public static class TrackingNode implements Serializable {
        private static final long serialVersionUID = 1L;
        private String tracking;
        private String sdkMonitor;
        private String mediaFileUrl;
        private String event;
        public static final String START = "start";
        public static final String CLICK = "click";
        public static final String COMPLETE = "complete";
        public static final String MID_POINT = "midpoint";
        public static final String FIRST_QUARTILE = "firstQuartile";
        public static final String THIRD_QUARTILE = "thirdQuartile";

        public String getEvent() {
            return event;
        }

        public String getMediaFileUrl() {
            return mediaFileUrl;
        }

        public String getSdkMonitor() {
            return sdkMonitor;
        }

        public String getTracking() {
            return tracking;
        }

        public boolean isValid() {
            if (TextUtils.isEmpty(tracking) || TextUtils.isEmpty(event)) {
                return false;
            } else {
                return true;
            }
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public void setMediaFileUrl(String mediaFile) {
            this.mediaFileUrl = mediaFile;
        }

        public void setSdkMonitor(String sdkMonitor) {
            this.sdkMonitor = sdkMonitor;
        }

        public void setTracking(String tracking) {
            this.tracking = tracking;
        }
    }

    /**
     * Returns null for an empty file or after any exception, and otherwise a list that may be
     * empty. The caller already holds lock, and Java monitors are reentrant, so taking it again
     * here cannot block.
     */
    private ArrayList<TrackingNode> readTrackingNodes() {
        synchronized (lock) {
            String track = "";
            String event = "";
            String res = "";
            long startTime = System.currentTimeMillis();
            String fileStr = DirectoryManager.getLogFile();
            File file = new File(fileStr);
            try {
                res = AdUtils.readFileToString(file);
                if (TextUtils.isEmpty(res)) {
                    return null;
                }

                // split takes a regular expression. An unescaped "|" would match the empty string
                // and split between every character.
                String logStr[] = res.split("\\" + separator);
                ArrayList<TrackingNode> nodes = new ArrayList<TrackingNode>();
                if (null == logStr) {
                    return null;
                }
                for (int i = 0; i < logStr.length; i++) {
                    if (TextUtils.isEmpty(logStr[i])) {
                        continue;
                    }
                    String singleInfo = URLDecoder.decode(logStr[i], "utf-8");
                    if (TextUtils.isEmpty(singleInfo)) {
                        continue;
                    }
                    // After URL decoding a record reads
                    // TRACK_TAG:<t>EVENT_TAG:<e>SDKMONITOR_TAG<s>MEDIA_URL_TAG<m>, with each part
                    // still encoded. Each part ends where the next tag starts.
                    int trackStart = singleInfo.indexOf(trackTag);
                    int trackEnd = singleInfo.indexOf(eventTag);
                    int eventStart = singleInfo.indexOf(eventTag);
                    int eventEnd = singleInfo.indexOf(sdkMonitorTag);
                    int sdkMonitorStart = singleInfo.indexOf(sdkMonitorTag);
                    int sdkMonitorEnd = singleInfo.indexOf(mediaUrlTag);
                    int mediaUrlStart = singleInfo.indexOf(mediaUrlTag);

                    // Records with missing or misordered tags are skipped rather than ending the
                    // read. Example: for "TRACK_TAG:aEVENT_TAG:…", trackStart is 0 and trackEnd is
                    // 11, which is at least 0 plus the tag length of 10, so the check passes. The
                    // last clause requires at least one character after MEDIA_URL_TAG.
                    if (!(trackStart >= 0 && trackEnd >= trackStart + trackTag.length()
                            && eventEnd >= eventStart + eventTag.length()
                            && sdkMonitorEnd >= sdkMonitorStart + sdkMonitorTag.length()
                            && sdkMonitorEnd <= mediaUrlStart
                            && mediaUrlStart + mediaUrlTag.length() < singleInfo.length())) {
                        continue;
                    }
                    TrackingNode node = new TrackingNode();
                    track = singleInfo.substring(trackStart + trackTag.length(), trackEnd);
                    track = ThreeDESUtil.Decode(track, 6);
                    node.setTracking(track);
                    LogUtils.debug("adlog: offline: read log result.track: " + track);
                    event = singleInfo.substring(eventStart + eventTag.length(), eventEnd);
                    event = ThreeDESUtil.Decode(event, 6);
                    node.setEvent(event);
                    LogUtils.debug("adlog: offline: read log result.event: " + event);
                    String sdkMonitor = singleInfo.substring(
                            sdkMonitorStart + sdkMonitorTag.length(), sdkMonitorEnd);
                    sdkMonitor = ThreeDESUtil.Decode(sdkMonitor, 6);
                    node.setSdkMonitor(sdkMonitor);
                    LogUtils.debug("adlog: offline: read log result.SdkMonitor: " + sdkMonitor);
                    // No tag follows the media URL, so it runs to the end of the record.
                    String mediaFileUrl = singleInfo.substring(mediaUrlStart + mediaUrlTag.length());
                    mediaFileUrl = ThreeDESUtil.Decode(mediaFileUrl, 6);
                    node.setMediaFileUrl(mediaFileUrl);
                    LogUtils.debug("adlog: offline: read log result.MEDIA_URL: " + mediaFileUrl);
                    nodes.add(node);
                }

                long readTime = System.currentTimeMillis() - startTime;
                LogUtils.debug("adlog statistics read time: " + readTime);
                return nodes;
            } catch (Exception e) {
                LogUtils.error("adlog: ex: " + e.getMessage());
                deleteLogFile();
            }
            return null;
        }
    }

    /**
     * With isAppend false the file holds only these nodes, and with true they follow the existing
     * records. A null or empty list writes nothing. If every node is invalid, an empty string is
     * written, which with isAppend false empties the file.
     */
    public void writeTrackingNodes(final ArrayList<TrackingNode> nodes, final boolean isAppend) {

        ThreadPool.add(new Runnable() {
            public void run() {
                synchronized (lock) {
                    long startTime = System.currentTimeMillis();
                    if (nodes == null || nodes.size() <= 0) {
                        return;
                    }
                    String logStr = "";
                    String tempStr = "";
                    try {

                        for (TrackingNode node : nodes) {
                            if (node == null || !node.isValid()) {
                                continue;
                            }
                            tempStr = trackTag
                                    + ThreeDESUtil.Encode(node.getTracking(), 6);
                            tempStr += eventTag
                                    + ThreeDESUtil.Encode(node.getEvent(), 6);
                            tempStr += sdkMonitorTag
                                    + ThreeDESUtil.Encode(node.getSdkMonitor(), 6);
                            tempStr += mediaUrlTag
                                    + ThreeDESUtil.Encode(node.getMediaFileUrl(), 6);
                            // Encodes the whole record after its parts, giving the two layers that
                            // readTrackingNodes removes in reverse order.
                            logStr += URLEncoder.encode(tempStr, "utf-8");
                            logStr += separator;
                        }
                        LogUtils.debug("adlog: offline: write logstr: " + logStr);
                        String fileStr = DirectoryManager.getLogFile();
                        File file = new File(fileStr);
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        AdUtils.writeStringToFile(logStr, file, isAppend);

                        long writeTime = System.currentTimeMillis() - startTime;
                        LogUtils.debug("adlog statistics write time: " + writeTime);

                    } catch (Exception e) {
                        // A failed write deletes the file, which loses the records already stored
                        // as well as the new ones.
                        LogUtils.error("" + e.getMessage());
                        deleteLogFile();
                    }
                }
            }
        });
    }

    /**
     * Holding lock from reading to deleting keeps writeTrackingNodes from adding records in
     * between that the deletion would lose. Whether each send succeeds is not checked: the file is
     * deleted after the loop in every case.
     */
    public void sendLogToServer(final Context context) {
        ThreadPool.add(new Runnable() {

            public void run() {
                synchronized (lock) {
                    LogUtils.debug("adlog: offline pre ad sendLogToServer");
                    ArrayList<TrackingNode> nodes = readTrackingNodes();
                    if (nodes == null || nodes.isEmpty()) {
                        return;
                    }
                    for (TrackingNode node : nodes) {
                        if (node == null) {
                            continue;
                        }

                        boolean isClick = false;
                        if (TrackingNode.CLICK.equals(node.getEvent())) {
                            isClick = true;
                        }

                        // Only START records pass the stored media URL, through
                        // sendMonitorsWithRmUrl. CLICK only sets isClick and uses the same call as
                        // every other event.
                        if (TrackingNode.START.equals(node.getEvent())) {
                            SendMonitorRequest.sendMonitorsWithRmUrl(context, node
                                    .getTracking(), node.getSdkMonitor(), isClick,
                                    node.getMediaFileUrl());
                        } else {
                            SendMonitorRequest.sendMonitors(context, node.getTracking(), node
                                    .getSdkMonitor(), isClick);
                        }
                        sendMiaozhenMonitor(node.getTracking(), node.getSdkMonitor());
                    }

                    deleteLogFile();
                }
            }
        });
    }

    private void sendMiaozhenMonitor(String track, String sdkMonitor) {
        try {
            if (TextUtils.isEmpty(track) || TextUtils.isEmpty(sdkMonitor)) {
                return;
            }
            if (!sdkMonitor.contains("miaozhen")) {
                return;
            }

            String[] trackUrls = SendMonitorRequest.splitUrls(track);
            for (int i = 0; i < trackUrls.length; i++) {
                trackUrls[i].contains("miaozhen");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are only logged. A file that survives is read, and its records are sent, again on
     * the next sendLogToServer.
     */
    private void deleteLogFile() {
        LogUtils.debug("adlog: deleteLogFile");
        String fileStr;
        try {
            fileStr = DirectoryManager.getLogFile();
            File file = new File(fileStr);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            LogUtils.error("adlog: ex: " + e.getMessage());
        }
    }
}

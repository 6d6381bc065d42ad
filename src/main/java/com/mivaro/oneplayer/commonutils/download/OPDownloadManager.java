/*
 * Public entry point for downloads. The Builder holds either a ready list of DownloadParams or a
 * single url, name and save path, plus a listener and an optional speed limit. start turns these
 * into one parameter list and hands it to a ListDownload that is created once and reused. pause
 * and resume forward to that ListDownload and do nothing before the first start.
 */
package com.mivaro.oneplayer.commonutils.download;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OPDownloadManager {
    private List<String> urlList;
    private String savePath;
    private List<String> nameList;
    private List<DownloadParams> paramList;
    private int maxConcurrent;
    private boolean limitSpeed;
    private int speedLimitKb;
    private OnDownloadListener listener;
    private Context context;
    private ListDownload listDownload;

    OPDownloadManager(Builder builder) {
        this.context = builder.context;
        this.paramList = builder.paramList;
        this.urlList = builder.urlList;
        this.savePath = builder.savePath;
        this.nameList = builder.nameList;
        this.limitSpeed = builder.limitSpeed;
        this.speedLimitKb = builder.speedLimitKb;
        this.listener = builder.listener;
        // The Builder has no setter for maxConcurrent. ListDownload ignores values outside 2 to 9
        // and keeps its own limit.
        this.maxConcurrent = builder.maxConcurrent;
    }

    private void startList(List<DownloadParams> list) {
        // The same ListDownload is reused, so a second start resets its counters and replaces its
        // list.
        if (listDownload == null) {
            listDownload = new ListDownload();
        }
        listDownload.start(context, list, maxConcurrent, listener);
    }

    public void resume() {
        if (listDownload != null) {
            listDownload.resume();
        }
    }

    public void start() {
        // A non-empty paramList wins over urlList, and its entries keep their own speed settings.
        if (paramList != null && paramList.size() > 0) {
            startList(paramList);
        } else if (urlList != null && urlList.size() > 0) {
            //先转化为params
            int urlSize = urlList.size();
            List<DownloadParams> list = new ArrayList<>();
            int nameSize = 0;
            if (nameList != null) {
                nameSize = nameList.size();
            }
            for (int i = 0; i < urlSize; i++) {
                String url = urlList.get(i);
                String name = null;
                // Names are paired with URLs by index, and any URL without a name gets null, which
                // ListDownload later fills from the URL. For example, three URLs and one name
                // leave the second and third names null.
                if (i < nameSize) {
                    name = nameList.get(i);
                }
                DownloadParams params = new DownloadParams(url, savePath, name);
                params.limitSpeed = limitSpeed;
                params.speedLimitKb = speedLimitKb;
                list.add(params);
            }
            startList(list);
        } else {
            //返回空链接
            if (listener != null) {
                // When neither list has entries, only onError with code 5 is sent, and onComplete
                // is never called.
                listener.onError("", "\u94fe\u63a5\u4e3a\u7a7a", 5);
            }
        }
    }

    public void pause() {
        if (listDownload != null) {
            listDownload.pause();
        }
    }


    public static class Builder {
        private List<String> urlList;
        private String savePath;
        private List<String> nameList;
        private List<DownloadParams> paramList;
        private int maxConcurrent;
        private boolean limitSpeed = false;
        private int speedLimitKb;
        private OnDownloadListener listener;
        private Context context;

        public Builder(Context context, String url, String name, String savePath) {
            this.context = context;
            // The url and name are wrapped in one-element mutable lists, so start takes the
            // urlList branch.
            this.urlList = new ArrayList<String>(Collections.singletonList(url));
            this.nameList = new ArrayList<String>(Collections.singletonList(name));
            this.savePath = savePath;
        }

        public Builder(Context context, List<DownloadParams> paramList) {
            this.context = context;
            // With this constructor, savePath stays null and start uses paramList directly.
            this.paramList = paramList;
        }

        public OPDownloadManager build() {
            return new OPDownloadManager(this);
        }

        public Builder setListener(OnDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSpeedLimitKb(int speedLimitKb) {
            this.speedLimitKb = speedLimitKb;
            // Setting any limit also turns limiting on, and start copies both values into each
            // parameter object it builds from URLs.
            this.limitSpeed = true;
            return this;
        }
    }
}

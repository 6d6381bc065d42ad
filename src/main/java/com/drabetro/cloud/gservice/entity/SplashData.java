/*
 * Serializable holder for splash-screen settings: a reportable flag, a site id, an analysis URL
 * and a nested VrData with a background string. It only stores and returns values.
 */
package com.drabetro.cloud.gservice.entity;

import java.io.Serializable;

/**
 * 闪屏页逻辑
 */

public class SplashData implements Serializable {
    // true代表允许上报
    private boolean reportable;
    private String siteid;
    private VrData vr;

    /**
     * VrData is a non-static inner class, so each instance is tied to an enclosing SplashData and
     * can only be created through one. Serializing a VrData also writes that outer instance.
     */
    public class VrData implements Serializable {
        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }
        private String background;
    }

    public String getAnalysis_url() {
        return analysis_url;
    }

    public void setAnalysis_url(String analysis_url) {
        this.analysis_url = analysis_url;
    }

    private String analysis_url;

    public boolean isReportable() {
        return reportable;
    }

    public void setReportable(boolean reportable) {
        this.reportable = reportable;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public VrData getVr() {
        return vr;
    }

    public void setVr(VrData vr) {
        this.vr = vr;
    }


}

/*
 * Collects the start-up settings for the statistics SDK as private fields behind plain getters and
 * setters, and is handed to SaStatisticWrapper.init. The settings are a Context, an app name,
 * flags, an int code and activity lifecycle callbacks.
 */
package com.mivaro.oneplayer.utils.sastatistic.sdk;

import android.app.Application;
import android.content.Context;

public class InitParam {
    private int prdorsit;
    /**
     * Holds whatever reference is set, with no copy or check, and getContext returns null until
     * setContext runs.
     */
    private Context context;
    private boolean hasH5PV;
    private String appName;
    /**
     * Defaults to 0 when no setter runs, just as prdorsit does, and the two flags default to
     * false.
     */
    private int httpCode;
    private boolean isDebug;
    /**
     * Null until setmLifecycleCallbacks is called, and nothing here registers it with an
     * Application.
     */
    private Application.ActivityLifecycleCallbacks mLifecycleCallbacks;

    public int getPrdorsit() {
        return prdorsit;
    }

    public Context getContext() {
        return context;
    }

    public boolean isHasH5PV() {
        return hasH5PV;
    }

    public String getAppName() {
        return appName;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setPrdorsit(int prdorsit) {
        this.prdorsit = prdorsit;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHasH5PV(boolean hasH5PV) {
        this.hasH5PV = hasH5PV;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public Application.ActivityLifecycleCallbacks
    getmLifecycleCallbacks() {
        return mLifecycleCallbacks;
    }

    public void setmLifecycleCallbacks(Application.ActivityLifecycleCallbacks mLifecycleCallbacks) {
        this.mLifecycleCallbacks = mLifecycleCallbacks;
    }
}

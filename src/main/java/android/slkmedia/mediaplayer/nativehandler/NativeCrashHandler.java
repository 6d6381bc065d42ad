/*
 * Keeps one process-wide handler that turns native crash signals into a Java callback. A caller
 * gets the instance, sets a listener, then calls registerForNativeCrash, which succeeds only once
 * the native side has been initialized. When native code later catches a signal it calls
 * makeCrashReport, which logs the event and notifies the listener if one is set.
 */
package android.slkmedia.mediaplayer.nativehandler;

import android.util.Log;

public class NativeCrashHandler {

    private static final String TAG = "NativeCrashHandler";

    private static NativeCrashHandler instance = null;

    private OnNativeCrashListener mOnNativeCrashListener = null;

    private NativeCrashHandler() {
        super();
    }

    public void setOnNativeCrashListener(OnNativeCrashListener onNativeCrashListener) {
        this.mOnNativeCrashListener = onNativeCrashListener;
    }

    public static NativeCrashHandler getInstance() {
        if(instance == null) {
            synchronized (NativeCrashHandler.class) {
                if(instance == null) {
                    instance = new NativeCrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Throws RuntimeException when the native registration reports false, instead of returning
     * silently.
     */
    public void registerForNativeCrash() {
        if(!nRegisterForNativeCrash()) {
            throw new RuntimeException("Could not register for native crash as nativeCrashHandler_onLoad was not called in JNI context");
        }
    }

    public void unregisterForNativeCrash() {
        nUnregisterForNativeCrash();
    }

    private native boolean nRegisterForNativeCrash();
    private native void nUnregisterForNativeCrash();

    // Invoked from native code when a crash signal is caught
    private void makeCrashReport(final String error, StackTraceElement[] nativeStack, int tid) {
        Log.i(TAG, "Handle Native Crash Signal");
        if(mOnNativeCrashListener != null) {
            mOnNativeCrashListener.OnNativeCrash();
        }
    }

}

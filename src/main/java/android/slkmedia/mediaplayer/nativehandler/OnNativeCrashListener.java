package android.slkmedia.mediaplayer.nativehandler;

public interface OnNativeCrashListener {
    void OnNativeCrash();
}

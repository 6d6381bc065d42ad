// Stand-in for the Marlin DRM runtime (Intertrust Wasabi), which no registry serves.
package com.intertrust.wasabi.media;

public interface PlaylistProxyListener {
    void onErrorNotification(int errorCode, String errorString);
}

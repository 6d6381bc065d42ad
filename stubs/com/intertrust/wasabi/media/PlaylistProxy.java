// Stand-in for the Marlin DRM runtime (Intertrust Wasabi), which no registry serves.
// The real proxy decrypts protected media for the player; the stand-in can't, so it serves no URL:
// makeUrl reports the missing licence to its listener and refuses.
package com.intertrust.wasabi.media;

import com.intertrust.wasabi.ErrorCodeException;

public class PlaylistProxy {
    private final PlaylistProxyListener listener;
    private boolean started;

    public PlaylistProxy(PlaylistProxyListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void unblockForLicense() throws ErrorCodeException {
        if (!started) {
            throw new ErrorCodeException(-1, "proxy not started");
        }
    }

    public String makeUrl(String contentUrl) throws ErrorCodeException {
        ErrorCodeException e = new ErrorCodeException(ErrorCodeException.ERROR_NO_LICENSE, "no licence for " + contentUrl);
        listener.onErrorNotification(e.getErrorCode(), e.getMessage());
        throw e;
    }
}

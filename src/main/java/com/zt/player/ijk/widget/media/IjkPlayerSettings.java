package com.zt.player.ijk.widget.media;

/** Which render view the player puts into its surface container. */
public class IjkPlayerSettings {

    private boolean enableSurfaceView = true;
    private boolean enableTextureView;

    public void setEnableSurfaceView(boolean enable) {
        enableSurfaceView = enable;
    }

    public void setEnableTextureView(boolean enable) {
        enableTextureView = enable;
    }

    public boolean useTextureView() {
        return enableTextureView || !enableSurfaceView;
    }
}

/*
 * Runnable posted by MapOverlayImageView.drawOverlays that refreshes the selected overlay's anchor
 * and info window position.
 */
package com.tencent.mapsdk.engine;

final class ClearOverlaysTask implements Runnable {

    private MapOverlayImageView view;

    ClearOverlaysTask( MapOverlayImageView overlayImageView ) {
        this.view = overlayImageView;
    }

    @Override
    public final void run() {
        view.updateSelectedPosition();
    }
}

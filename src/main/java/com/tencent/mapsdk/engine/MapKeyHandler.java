/*
 * Turns key presses and zoom requests into camera changes for the map held in mapContext. Stepped
 * zooms go through zoomByStep to AnimationHelper, which animates about a screen point.
 * setZoomLevel and zoomToFit instead set the level directly through the controller. Camera moves
 * go straight to the controller, or through CameraCallback when animated. Levels pass through the
 * view's clampZoom, and a redraw is requested while the location overlay is visible.
 */
package com.tencent.mapsdk.engine;

import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.View;

final class MapKeyHandler implements View.OnKeyListener {

    MapContext	                  mapContext;                 // 地图上下文引用
    AnimationHelper	              animationHelper;            // 动画
    CameraCallback	              cameraCallback;

    /**
     * Fit request received while the map size was still zero; only zoomToFit writes these.
     */
    int				              savedWidth = 0;
    int				              savedHeight = 0;

    protected MapKeyHandler( MapContext mapContext ) {
        this.mapContext = mapContext;
        // Both helpers keep a back-reference to this handler and reach mapContext through it.
        this.animationHelper = new AnimationHelper( this );
        this.cameraCallback = new CameraCallback( this );
    }

    /**
     * Counts the doublings from 1 needed to exceed value: 3 gives 2 (1, 2, 4), 4 gives 3, and
     * anything below 1 gives 0.
     */
    private static int log2Ceil( float value ) {
        int log = 0;
        int curr = 1;
        while ( curr <= value ) {
            curr <<= 1;
            log++;
        }
        return log;
    }

    /**
     * Steps one level from the controller's current level, clamps it, and animates about (left,
     * top); always reports the request as handled.
     */
    private boolean zoomByStep( int left, int top, boolean zoom ) {
        int currentLevel = mapContext.stateController.getZoomLevel();
        int targetLevel = zoom ? currentLevel + 1 : currentLevel - 1;
        this.startAnimation( left, top, mapContext.view.clampZoom( targetLevel ), zoom );
        if ( mapContext.view.locationOverlay.isVisible() ) {
            mapContext.view.requestRedraw();
        }
        return true;
    }

    /**
     * Applies the clamped level at once with no animation and returns the level actually set.
     */
    protected final int setZoomLevel( int level ) {
        level = mapContext.view.clampZoom( level );
        mapContext.stateController.setZoom( level );
        if ( mapContext.view.locationOverlay.isVisible() ) {
            mapContext.view.requestRedraw();
        }
        return level;
    }

    protected final void zoomToFit( int dstWidth, int dstHeight ) {
        if ( dstWidth <= 0 || dstHeight <= 0 ) {
            return;
        }
        int minZoom = mapContext.stateController.getMinZoomLevel();
        int maxZoom = mapContext.stateController.getMaxZoomLevel();
        int currentLv = mapContext.stateController.getZoomLevel();
        int srcHeight, srcWidth;
        // getSize(true) supplies the height and getSize(false) the width.
        srcHeight = mapContext.projection.getPixelSpan( true );
        srcWidth = mapContext.projection.getPixelSpan( false );

        // size not known yet: remember the request
        if ( srcHeight == 0 || srcWidth == 0 ) {
            savedWidth = dstWidth;
            savedHeight = dstHeight;
            return;
        }

        // The larger of the width and height ratios decides. Example: map 1000x800 and request
        // 3000x1600 give max(3, 2) = 3 and log2Ceil(3) = 2, so the level drops by 2, not below
        // minZoom. A request of 200x100 gives 0.2, 1/0.2 = 5 and log2Ceil(5) = 3, minus 1, so the
        // level rises by 2. Ratios from 0.5 to 1 keep the level.
        float scale = Math.max( (float) dstWidth / srcWidth, (float) dstHeight / srcHeight );

        int lv = currentLv;

        if ( scale > 1 ) {
            lv -= log2Ceil( scale );
            if ( lv < minZoom ) {
                lv = minZoom;
            }
        } else if ( scale < 0.5 ) {
            lv += log2Ceil( 1f / scale );
            lv--;
            if ( lv >= maxZoom ) {
                lv = maxZoom;
            }
        }
        setZoomLevel( lv );
    }

    public final void startAnimation( int left, int top, int level, boolean zoom ) {
        this.animationHelper.startAnimation( left, top, level, zoom );
    }

    protected final void moveCamera( ScreenPoint screenPoint ) {
        mapContext.stateController.moveCamera( screenPoint );
    }

    protected final void animateCamera( ScreenPoint screenPoint, int duration ) {
        cameraCallback.animateCamera( screenPoint, duration );
    }

    protected final boolean zoomIn() {
        // Zooms about the screen centre, half of MapController2's screen width and height.
        int centreX = MapController2.screenWidth() / 2;
        int centreY = MapController2.screenHeight() / 2;
        return zoomByStep( centreX, centreY, true );
    }

    protected final boolean zoomInAt( int x, int y ) {
        return zoomByStep( x, y, true );
    }

    /**
     * A zero offset returns before touching scroll state or the moving flag.
     */
    protected final void scrollBy( int x, int y ) {
        if ( x == 0 && y == 0 ) {
            return;
        }
        if ( Dimens.debug ) {
            PointF source = new PointF( 0, 0 );
            PointF target = new PointF( x, y );
            mapContext.scaleState.applyScroll( source, target, mapContext.stateController.getZoomLevel() );
        }
        mapContext.stateController.setMoving( false );
    }

    protected final boolean zoomOut() {
        int centreX = MapController2.screenWidth() / 2;
        int centreY = MapController2.screenHeight() / 2;
        return zoomByStep( centreX, centreY, false );
    }

    final boolean zoomOutAt( int x, int y ) {
        return zoomByStep( x, y, false );
    }

    @Override
    public final boolean onKey( View v, int keyCode, KeyEvent event ) {
        // Only key-down of the four D-pad directions is consumed, each scrolling 10 pixels; key-up
        // and other keys return false and fall through to other handling.
        if ( event.getAction() == KeyEvent.ACTION_DOWN ) {
            switch ( keyCode ) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                scrollBy( -10, 0 );
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                scrollBy( 10, 0 );
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                scrollBy( 0, -10 );
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                scrollBy( 0, 10 );
                return true;
            }
        }
        return false;
    }

}

/*
 * Keeps an ordered list of overlays: drawOverlays paints them in list order, so later entries end
 * up on top, and onTouchOverlay hit-tests from the end so the topmost wins. A touch or select
 * records the chosen overlay and an anchor at the top centre of its bounds, which the MapRenderer
 * uses to place its info window. Each draw posts a ClearOverlaysTask to recompute that anchor.
 * Removing or reordering the selected marker first drops its info window.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

final class MapOverlayImageView extends View {

    MapRenderer	    mapDelegate;

    /**
     * Copy-on-write, so iterators walk a snapshot and overlays may be added or removed during a
     * draw or destroy pass without failing.
     */
    CopyOnWriteArrayList                       overlays;
    private Handler	            handler;
    PixelPoint	                lastTouchPoint;
    Overlay	                    selectedItem;

    protected MapOverlayImageView( Context context, MapRenderer mapRenderer ) {
        super( context, null );
        this.overlays = new CopyOnWriteArrayList();
        // Created without a Looper argument, so it posts to the looper of the thread that built
        // the view.
        this.handler = new Handler();
        this.mapDelegate = mapRenderer;
    }

    /**
     * Matches the selection by getId rather than identity. Example: bounds left 100, top 200 and
     * width 40 give an anchor of (120, 200).
     */
    void updateSelectedPosition() {
        Iterator iterator = overlays.iterator();
        while ( iterator.hasNext() ) {
            Overlay overlayUi = (Overlay) iterator.next();
            Overlay selected = selectedItem;
            if ( selected != null && selected.getName().equals( overlayUi.getName() ) ) {
                Rect rect = overlayUi.getBounds();
                lastTouchPoint = new PixelPoint( rect.left + overlayUi.getWidth() / 2, rect.top );
                mapDelegate.updateInfoWindowPosition();
            }
        }
    }

    protected final void clearOverlays() {

        if ( this.overlays == null ) {

        } else {
            Iterator iterator = overlays.iterator();
            while ( iterator.hasNext() ) {
                Overlay overlayUi = (Overlay) iterator.next();
                overlayUi.onDestroy();
            }

            overlays.clear();
        }
    }

    protected final void drawOverlays( Canvas g ) {
        // The refresh is posted rather than run, so it happens after this draw pass, on the
        // handler's thread.
        handler.postDelayed( new ClearOverlaysTask( this ), 0L );
        Iterator iterator = overlays.iterator();
        while ( iterator.hasNext() ) {
            Overlay overlay = (Overlay) iterator.next();
            
            overlay.draw( g );
            
        }
    }

    /**
     * Removing and re-adding moves the overlay to the end of the list, which is drawn last and
     * hit-tested first.
     */
    protected final void bringToFront( Overlay overlay ) {
        clearSelectionFor( overlay );
        overlays.remove( overlay );
        overlays.add( overlay );
    }

    protected final boolean onTouchOverlay( MotionEvent motionevent ) {
        // Walks from the last index down, the reverse of draw order.
        for ( int i = this.overlays.size() - 1; i >= 0; i-- ) {
            Overlay overlay = (Overlay) overlays.get( i );
            Rect rect = overlay.getBounds();
            if ( rect.contains( (int) motionevent.getX(), (int) motionevent.getY() ) ) {
                lastTouchPoint = new PixelPoint( rect.left + overlay.getWidth() / 2, rect.top );
                selectedItem = overlay;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false when the overlay was not in the list.
     */
    protected final boolean removeOverlay( Overlay overlay ) {
        clearSelectionFor( overlay );
        return this.overlays.remove( overlay );
    }

    protected final void removeAllOverlays() {
        Overlay overlay;

        try {
            Iterator iterator = overlays.iterator();
            while ( iterator.hasNext() ) {
                overlay = (Overlay) iterator.next();
                if ( overlay != null ) {
                    overlay.onDestroy();
                }
            }

            overlays.clear();

        } catch ( Exception exception ) {
            Logger.log( "MapOverlayImageView", "apOverlayImageView clear erro" + exception.getMessage() );
        }
    }

    /**
     * Exchanges the overlay's slot with the last one, so it draws on top while the former top
     * takes its old place.
     */
    protected final void swapWithTop( MapDelegate overlay ) {
        int indexof = this.overlays.indexOf( overlay );
        int top = this.overlays.size() - 1;

        overlays.set( indexof, (Overlay) overlays.get( top ) );
        overlays.set( top, overlay );
    }

    /**
     * True only when the renderer has both a selected marker and an info window view and the ids
     * match.
     */
    protected final boolean isMarkerOverlay( Overlay overlay ) {
        if ( mapDelegate.selectedMarker != null && mapDelegate.infoWindowView != null ) {
            return mapDelegate.selectedMarker.getId().equals( overlay.getName() );
        }
        return false;
    }

    protected final void select( Overlay overlay ) {
        if ( lastTouchPoint == null ) {
            lastTouchPoint = new PixelPoint();
        }
        Rect rect = overlay.getBounds();

        this.lastTouchPoint = new PixelPoint( rect.left + overlay.getWidth() / 2, rect.top );

        selectedItem = overlay;
        mapDelegate.buildInfoWindow( overlay );
    }

    protected final void clearSelectionFor( Overlay overlay ) {
        if ( isMarkerOverlay( overlay ) ) {
            mapDelegate.removeInfoWindow();
            selectedItem = null;
        }
    }
}

/*
 * Hosts the map renderer behind a fragment-style lifecycle. A static application Context must
 * exist before createView or getDelegate first build the MapRenderer; it comes from either
 * initialize overload or from the inflater. That first build also sets the global Dimens.density
 * from the screen's densityDpi. createView applies MapOptions, from initialize or the saved
 * Bundle, to camera, gestures, compass and map type. saveState writes the camera position back
 * under the same "MapOptions" key.
 */
package com.tencent.mapsdk.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mapsdk.raster.model.CameraPosition;

public final class DefaultOverlayHost implements Overlay {

    private Overlay     mapDelegate;

    private MapOptions  mapOptions;

    /**
     * Shared by every instance and always held as an application context.
     */
    public static volatile Context appContext = null;

    public DefaultOverlayHost() {
    }

    @Override
    public final View createView( LayoutInflater inflater, Bundle savedInstanceState ) {

        // The renderer is built once; later calls reuse it and only reapply the options.
        if ( mapDelegate == null ) {
            if ( appContext == null && inflater != null ) { // 当没有添加Fragment时候 需要使用CreateView的inflater 所在的容器来构建全局Context
                appContext = inflater.getContext().getApplicationContext();
            }
            if ( appContext == null ) { throw new NullPointerException( "Context 为 null 请在地图调用之前 使用 MapsInitializer.initialize(Context paramContext) 来设置Context" ); }

            int display = appContext.getResources().getDisplayMetrics().densityDpi;

            // Example: densityDpi 400 falls in the band above 320 up to 480 and sets 1.5; anything
            // above 640 sets 0.9.
            if ( display <= 120 ) { // 低清的
                Dimens.density = 0.5f;
            } else if ( display <= 160 ) {
                Dimens.density = 0.6f;
            } else if ( display <= 240 ) {
                Dimens.density = 0.87f;
            } else if ( display <= 320 ) {
                Dimens.density = 1;
            } else if ( display <= 480 ) {
                Dimens.density = 1.5f;
            } else if ( display <= 640 ) {
                Dimens.density = 1.8f;
            } else {
                Dimens.density = 0.9f;
            }

            mapDelegate = new MapRenderer( appContext );
        }
        // Options given to initialize take precedence; the Bundle is read only when none were
        // given.
        if ( mapOptions == null && savedInstanceState != null ) {
            mapOptions = savedInstanceState.getParcelable( "MapOptions" );

        }
        if ( mapOptions != null && mapDelegate != null ) {
            CameraPosition cameraPosition = mapOptions.cameraPosition;
            if ( cameraPosition != null ) {
                mapDelegate.updateCamera( CameraState.fromLatLngZoom( cameraPosition.getTarget(), cameraPosition.getZoom() ) );
            }
            MapDelegate locationOverlay = mapDelegate.getLocationOverlay();
            locationOverlay.setScrollGesturesEnabled( mapOptions.scrollEnabled );
            locationOverlay.setZoomGesturesEnabled( mapOptions.zoomEnabled );
            locationOverlay.setRotateGesturesEnabled( mapOptions.rotateEnabled );
            locationOverlay.setCompassEnabled( mapOptions.compassEnabled );
            // Compass rotation is reset to 0 on every options pass.
            locationOverlay.setCompassRotation( 0 );
            mapDelegate.setMapType( mapOptions.mapType );
        }
        Logger.log( "MapFragmentDelegateImp", "onCreateView" );
        // The renderer's container layout is the view handed back to the caller.
        return mapDelegate.getContainerLayout();
    }

    @Override
    public final Overlay getDelegate() {
        // Same lazy creation as createView but with no inflater fallback, so a missing appContext
        // throws here.
        if ( mapDelegate == null ) {

            if ( appContext == null ) {
                throw new NullPointerException( "Context 为 null 请在地图调用之前 使用 MapsInitializer.initialize(Context paramContext) 来设置Context" );
            }
            int display = appContext.getResources().getDisplayMetrics().densityDpi;
            if ( display <= 120 ) { // 低清的
                Dimens.density = 0.5f;
            } else if ( display <= 160 ) {
                Dimens.density = 0.8f;
            } else if ( display <= 240 ) {
                Dimens.density = 0.87f;
            } else if ( display <= 320 ) {
                Dimens.density = 1;
            } else if ( display <= 480 ) {
                Dimens.density = 1.5f;
            } else if ( display <= 640 ) {
                Dimens.density = 1.8f;
            } else {
                Dimens.density = 0.9f;
            }
            mapDelegate = new MapRenderer( appContext );
        }
        return mapDelegate;
    }

    @Override
    public final void initialize( Activity activity, MapOptions mapOptions ) {
        // Keeps only the activity's application context, not the activity itself.
        appContext = activity.getApplicationContext();
        this.mapOptions = mapOptions;
    }

    @Override
    public final void initialize( Context context ) {
        if ( context != null ) {

            appContext = context.getApplicationContext();

        }
    }

    @Override
    public final void saveState( Bundle outState ) {

        // Nothing is saved until a renderer exists; a MapOptions is created if none was given so
        // the camera position has somewhere to go.
        if ( mapDelegate != null ) {
            if ( mapOptions == null ) {
                mapOptions = new MapOptions();
            }
            MapOptions tempOptions = mapOptions;
            tempOptions.cameraPosition = getDelegate().getCameraPosition();
            mapOptions = tempOptions;
            outState.putParcelable( "MapOptions", mapOptions );
        }
    }

    @Override
    public final void onResume() {
        if ( mapDelegate != null ) {
            mapDelegate.onResume();
        }
    }

    @Override
    public final void onPause() {
        if ( mapDelegate != null ) {
            mapDelegate.onPause();
        }
    }

    @Override
    public final void onDestroy() {
        // The map is cleared before the renderer's own onDestroy runs; nothing is done if no
        // renderer exists yet.
        if ( mapDelegate != null ) {
            mapDelegate.clearMap();
            mapDelegate.onDestroy();
        }
    }

    @Override
    public final void onLowMemory() {
        // Only logs; nothing is released.
        Logger.log( null, "onLowMemory run" );
    }
}

/*
 * The one interface the engine's renamed types share (Overlay is the same type under its other
 * name): the map host, the map itself, the camera
 * pieces, the gesture switches, the overlays it draws and the listeners it calls all stand under
 * this name in the callers. Each member belongs to one of those roles; an implementer overrides
 * those of its role. A member called on an implementer that lacks it throws
 * UnsupportedOperationException, except the listener callbacks, which do nothing unless overridden.
 */
package com.tencent.mapsdk.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

import java.util.ArrayList;
import java.util.List;

public interface MapDelegate {

    // the map host (DefaultOverlayHost)
    default View createView(LayoutInflater inflater, Bundle savedInstanceState) { throw new UnsupportedOperationException(); }
    default Overlay getDelegate() { throw new UnsupportedOperationException(); }
    default void initialize(Activity activity, MapOptions mapOptions) { throw new UnsupportedOperationException(); }
    default void initialize(Context context) { throw new UnsupportedOperationException(); }
    default void saveState(Bundle outState) { throw new UnsupportedOperationException(); }
    default void onResume() { throw new UnsupportedOperationException(); }
    default void onPause() { throw new UnsupportedOperationException(); }
    default void onDestroy() { throw new UnsupportedOperationException(); }
    default void onLowMemory() { throw new UnsupportedOperationException(); }

    // the map (MapRenderer)
    default View getContainerLayout() { throw new UnsupportedOperationException(); }
    default ScaleState getProjection() { throw new UnsupportedOperationException(); }
    default MapContext getMapController() { throw new UnsupportedOperationException(); }
    default CircleOverlay addCircle(CircleOptions circleOptions) { throw new UnsupportedOperationException(); }
    default ImageOverlay addMarker(ImageOverlayOptions options) { throw new UnsupportedOperationException(); }
    default MapDelegate addPolyline(PolylineOptions polylineOptions) { throw new UnsupportedOperationException(); }
    default PolygonOverlay addPolygon(PolygonOptions polygonOptions) { throw new UnsupportedOperationException(); }
    default Overlay addTileOverlay(TileOverlayOptions options) { throw new UnsupportedOperationException(); }
    default UiSettingsDelegate getUiSettings() { throw new UnsupportedOperationException(); }
    default CameraPosition getCameraPosition() { throw new UnsupportedOperationException(); }
    default Marker addMarker(MarkerOptions markerOptions) { throw new UnsupportedOperationException(); }
    default void screenToLatLng(int x, int y, GeoPoint geoPoint) { throw new UnsupportedOperationException(); }
    default void updateCamera(CameraState camera) { throw new UnsupportedOperationException(); }
    default void animateCamera(CameraState state, long time, CancelableCallback callback) { throw new UnsupportedOperationException(); }
    default void setCameraChangeListener(MapDelegate listener) { throw new UnsupportedOperationException(); }
    default void showInfoWindow(MapDelegate target, Rect rect) { throw new UnsupportedOperationException(); }
    default void setMapClickListener(MapDelegate listener) { throw new UnsupportedOperationException(); }
    default float getZoom() { throw new UnsupportedOperationException(); }
    default float getMaxZoom() { throw new UnsupportedOperationException(); }
    default float getMinZoom() { throw new UnsupportedOperationException(); }
    default int getMinZoomLevel() { throw new UnsupportedOperationException(); }
    default int getMaxZoomLevel() { throw new UnsupportedOperationException(); }
    default void setMarkerDragListener(MapDelegate listener) { throw new UnsupportedOperationException(); }
    default MapDelegate getOverlayManager() { throw new UnsupportedOperationException(); }
    default MapDelegate getLocationOverlay() { throw new UnsupportedOperationException(); }
    default void setScaleBarVisible(boolean visible) { throw new UnsupportedOperationException(); }
    default float getScalePerPixel() { throw new UnsupportedOperationException(); }
    default void setScaleBarAlpha(int alpha) { throw new UnsupportedOperationException(); }
    default void setFrameListener(MapDelegate listener) { throw new UnsupportedOperationException(); }
    default void clearMap() { throw new UnsupportedOperationException(); }
    default void redraw() { throw new UnsupportedOperationException(); }
    default void setMapType(int type) { throw new UnsupportedOperationException(); }
    default void setLongPressListener(MapDelegate listener) { throw new UnsupportedOperationException(); }
    default void notifyCameraChanged() { throw new UnsupportedOperationException(); }
    default void stopMoving() { throw new UnsupportedOperationException(); }
    default void setMarkerClickListener(MapDelegate listener) { throw new UnsupportedOperationException(); }
    default void setInfoWindowListener(MapDelegate listener) { throw new UnsupportedOperationException(); }
    default void showInfoWindowAt(MapDelegate target) { throw new UnsupportedOperationException(); }
    default void setInfoWindowClickListener(MapDelegate listener) { throw new UnsupportedOperationException(); }
    default void onAnimationFinished() { throw new UnsupportedOperationException(); }
    default void cancelAnimation() { throw new UnsupportedOperationException(); }
    default void setCompassRotation(int rotation) { throw new UnsupportedOperationException(); }

    // gesture switches (LocationOverlay, MapStateController)
    default void setScrollGesturesEnabled(boolean enabled) { throw new UnsupportedOperationException(); }
    default void setZoomGesturesEnabled(boolean enabled) { throw new UnsupportedOperationException(); }
    default void setRotateGesturesEnabled(boolean enabled) { throw new UnsupportedOperationException(); }
    default void setCompassEnabled(boolean enabled) { throw new UnsupportedOperationException(); }
    default void setEnabled(boolean enabled) { throw new UnsupportedOperationException(); }
    default boolean isEnabled() { throw new UnsupportedOperationException(); }
    default void setClickable(boolean clickable) { throw new UnsupportedOperationException(); }
    default boolean isClickable() { throw new UnsupportedOperationException(); }

    // the camera (MapStateController, MapController2, CameraCallback, Projection)
    default void setZoom(int level) { throw new UnsupportedOperationException(); }
    default int getZoomLevel() { throw new UnsupportedOperationException(); }
    default void setMoving(boolean moving) { throw new UnsupportedOperationException(); }
    default boolean isMoving() { throw new UnsupportedOperationException(); }
    default void setRotation(int rotation) { throw new UnsupportedOperationException(); }
    default void setBusy(boolean busy) { throw new UnsupportedOperationException(); }
    default ScreenPoint getCenter() { throw new UnsupportedOperationException(); }
    default void moveCamera(ScreenPoint screenPoint) { throw new UnsupportedOperationException(); }
    default void setSize(int width, int height) { throw new UnsupportedOperationException(); }
    default void reset() { throw new UnsupportedOperationException(); }
    default Point toScreenPoint(ScreenPoint source, Point out) { throw new UnsupportedOperationException(); }
    default ScreenPoint fromScreenPoint(int x, int y) { throw new UnsupportedOperationException(); }

    // overlays drawn on the map (markers, polylines, polygons, circles, ground images)
    default void draw(Canvas canvas) { throw new UnsupportedOperationException(); }
    default String getName() { throw new UnsupportedOperationException(); }
    default int identityHash() { throw new UnsupportedOperationException(); }
    default boolean isVisible() { throw new UnsupportedOperationException(); }
    default void setVisible(boolean visible) { throw new UnsupportedOperationException(); }
    default float getZIndex() { throw new UnsupportedOperationException(); }
    default void setZIndex(float zIndex) { throw new UnsupportedOperationException(); }
    default Rect getBounds() { throw new UnsupportedOperationException(); }
    default int getWidth() { throw new UnsupportedOperationException(); }
    default SizeF getSize() { throw new UnsupportedOperationException(); }
    default LatLng getPosition() { throw new UnsupportedOperationException(); }
    default void setPosition(LatLng latLng) { throw new UnsupportedOperationException(); }
    default String getTitle() { throw new UnsupportedOperationException(); }
    default void setTitle(String title) { throw new UnsupportedOperationException(); }
    default String getSnippet() { throw new UnsupportedOperationException(); }
    default void setSnippet(String snippet) { throw new UnsupportedOperationException(); }
    default Object getTag() { throw new UnsupportedOperationException(); }
    default void setTag(Object tag) { throw new UnsupportedOperationException(); }
    default boolean isDraggable() { throw new UnsupportedOperationException(); }
    default void setDraggable(boolean draggable) { throw new UnsupportedOperationException(); }
    default ArrayList getIcons() { throw new UnsupportedOperationException(); }
    default void setIcon(BitmapDescriptor descriptor) { throw new UnsupportedOperationException(); }
    default void setIcons(ArrayList iconList) { throw new UnsupportedOperationException(); }
    default void setAnchor(float u, float v) { throw new UnsupportedOperationException(); }
    default void setRotation(float degrees) { throw new UnsupportedOperationException(); }
    default int getPeriod() { throw new UnsupportedOperationException(); }
    default void setPeriod(int period) { throw new UnsupportedOperationException(); }
    default void destroy() { throw new UnsupportedOperationException(); }
    default boolean isSameMarker(Overlay other) { throw new UnsupportedOperationException(); }
    default boolean removeFromOverlay() { throw new UnsupportedOperationException(); }
    default boolean isInView() { throw new UnsupportedOperationException(); }
    default void show() { throw new UnsupportedOperationException(); }
    default void hide() { throw new UnsupportedOperationException(); }
    default float getAlpha() { throw new UnsupportedOperationException(); }
    default void setAlpha(float alpha) { throw new UnsupportedOperationException(); }
    default List getPoints() { throw new UnsupportedOperationException(); }
    default void setPoints(List latLngs) { throw new UnsupportedOperationException(); }
    default void removeFromMap() { throw new UnsupportedOperationException(); }
    default boolean hasBounds() { throw new UnsupportedOperationException(); }
    default boolean isSameOverlay(Overlay other) { throw new UnsupportedOperationException(); }
    default int getColor() { throw new UnsupportedOperationException(); }
    default void setColor(int color) { throw new UnsupportedOperationException(); }
    default float getStrokeWidth() { throw new UnsupportedOperationException(); }
    default void setWidth(float width) { throw new UnsupportedOperationException(); }
    default void setDashed(boolean dashed) { throw new UnsupportedOperationException(); }
    default boolean isDashed() { throw new UnsupportedOperationException(); }
    default void setGeodesic(boolean geodesic) { throw new UnsupportedOperationException(); }
    default boolean isGeodesic() { throw new UnsupportedOperationException(); }
    // listeners
    default void onCameraChange(CameraPosition position) { }
    default void onCameraChangeFinished(CameraPosition position) { }
    default void onMapClick(LatLng latLng) { }
    default void onLongPress(LatLng latLng) { }
    default boolean onMarkerClick(Marker marker) { return false; }
    default void onMarkerDragStart(Marker marker) { }
    default void onMarkerDrag(Marker marker) { }
    default void onMarkerDragEnd(Marker marker) { }
    default void onInfoWindowClick(Marker marker) { }
    default void onScreenshot(Bitmap bitmap) { }
    default void refresh() { }
}

/*
 * Android View that draws a raster map and implements the map delegate. The constructor builds a
 * container layout holding this view, the tile view, compass, scale bar and marker overlay views.
 * Touch and key events become pan, zoom, tap, long-press and marker-drag actions through
 * MapKeyHandler, TouchHandler and the platform GestureDetector. Camera requests run through
 * CameraUpdater, CameraAnimator or a Scroller fling. Listener results are posted as numbered
 * messages to a RenderHandler bound to this view. Positions move between screen pixels and integer
 * microdegrees (degrees times 1E06) via ScaleState and MapStateController, both reached through
 * MapContext.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.engine.GeoUtil;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The type Qmap delegate imp glsurface view.
 */
final class MapRenderer extends View implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener, Overlay {
    /**
     * Event time of the event with action 261, which carries two pointers read at indices 0 and 1.
     * An ACTION_UP within 200 ms of it counts as a two-finger tap that zooms out. It is reset to 0
     * on every ACTION_UP.
     */
    private long touchDownTime;
    /**
     * Start positions of the two pointers of that event. onTouchEvent compares the lifting pointer
     * with both pairs to decide whether the fingers stayed still (within 10 px).
     */
    private float secondPointerX;
    private float firstPointerX;
    private float secondPointerY;
    private float firstPointerY;
    /**
     * Listener slots filled by the setters further down. They are read by the gesture and drag
     * callbacks, each of which checks for null before calling or guards the call through other
     * state.
     */
    private MapDelegate infoWindowClickListener;
    private MapDelegate longPressListener;
    MapDelegate cameraChangeListener;
    private MapDelegate markerClickListener;
    MapDelegate frameListener;
    private MapDelegate markerDragListener;
    private MapDelegate mapClickListener;
    private MapDelegate infoWindowListener;
    /**
     * Scale bar distances per zoom level, in meters.
     */
    final int[] scaleDistances = {12000000, 6000000, 3000000, 1500000, 800000, 400000, 200000, 100000, 50000, 25000,
            12000, 6000, 3000, 1500, 800, 400, 200, 100, 50, 25, 17, 8, 4};
    /**
     * Receives every CameraState that animateCamera does not handle itself. It also receives a
     * fresh, default CameraState when a one-finger pan ends on ACTION_UP.
     */
    MapState mapState = new MapState();
    private boolean doubleTapZoomEnabled = true;
    /**
     * True from the moment onLongPress picks up a draggable marker until the next ACTION_UP.
     * Together with draggingMarker it lets ACTION_MOVE events move that marker.
     */
    private boolean markerDragging = false;
    /**
     * Snapshot request state: showInfoWindow sets the flag and the crop rectangle and clears
     * mapReady. onDraw then captures the bitmap on the first frame whose drawFrame call reports
     * the map ready, and clears the flag.
     */
    private boolean snapshotRequested = false;
    private boolean mapReady = false;
    private Rect snapshotRect = null;
    /**
     * Set by onScroll only when it actually drags the map. ACTION_UP uses it to send the
     * camera-finish message and to push a CameraState into mapState.
     */
    private boolean scrolling = false;
    /**
     * Set only when a long-press listener was called. The next onSingleTapUp then returns at once
     * instead of reporting a click, and ACTION_UP also clears it.
     */
    private boolean longPressFired = false;
    /**
     * Mirrors setClickable. The constructor calls setClickable(true), so gestures and keys are
     * live once construction finishes. When false, touch and key handlers return false without
     * acting.
     */
    private boolean gesturesEnabled = false;
    /**
     * Makes sure message 11 is sent only once, on the first frame where drawFrame reports the map
     * ready.
     */
    private boolean mapLoadedNotified = false;
    /**
     * Each listener gets onSingleTapUp before this view does its own tap handling. The list is
     * cleared in onDestroy.
     */
    private ArrayList<GestureDetector.OnGestureListener> gestureListeners = new ArrayList<>();
    /**
     * Set by onDoubleTap so that the following onDown does not end the camera animator run. Every
     * onDown clears it again.
     */
    private boolean ignoreNextTap = false;
    /**
     * Fling origin for the Scroller. It starts at half the screen size and computeScroll copies
     * the scroller position into it each frame, so the difference gives the per-frame pixel delta.
     */
    private int scrollX = 0;
    private int scrollY = 0;
    private Matrix matrix = new Matrix();
    /**
     * Touch coordinates are divided by this before being stored as drag points when it is
     * positive. At 1.0 they pass through unchanged.
     */
    private float mapScale = 1.0F;
    private int lastTouchX = 0;
    private int lastTouchY = 0;
    /**
     * Set when TouchHandler handles an event, for example a multi-finger gesture. While it is set
     * the GestureDetector gets no events, so pinches do not also pan or tap; it is cleared on
     * ACTION_UP.
     */
    private boolean multiTouch = false;
    MapDelegate locationOverlay;
    /**
     * The Scale view.
     */
    ScaleBarView scaleBarView;
    private Context context;
    /**
     * The Compass view.
     */
    CompassView compassView;
    /**
     * Anchor that dragTo measures finger movement from, updated on every onDown and every drag
     * step. While it is still null, before the first touch, dragTo does nothing.
     */
    private Point lastTouchPoint;
    /**
     * The Info window view.
     */
    View infoWindowView;
    /**
     * The Selected marker.
     */
    Marker selectedMarker;
    private UiSettingsDelegate uiSettings;
    private GestureDetector gestureDetector;
    private TouchHandler touchHandler;
    protected MapContext mapController;
    private Scroller scroller;
    private MapContainerLayout containerLayout;
    /**
     * The Overlay manager.
     */
    protected MapOverlayImageView overlayManager;
    /**
     * The Gesture handler.
     */
    MapKeyHandler gestureHandler;
    /**
     * The Scale state.
     */
    private ScaleState scaleState;
    protected MapTileView mapTileView;
    /**
     * The Info window target.
     */
    MapDelegate infoWindowTarget = null;
    /**
     * Callback of the camera animation in progress. A new animateCamera, a touch down or
     * stopMoving calls onCancel on it, and onAnimationFinished calls onFinish.
     */
    private CancelableCallback animationCallback = null;
    /**
     * Nine-patch background for info windows, decoded from the asset once and reused by every
     * later info window. It stays null if decoding fails, so the next buildInfoWindow tries again.
     */
    private Drawable infoWindowBackground = null;
    private CameraUpdater updater = null;
    /**
     * Marker being dragged after a long press, wrapped around the hit overlay. It is cleared after
     * onMarkerDragEnd on ACTION_UP.
     */
    private Marker draggingMarker = null;
    /**
     * The Camera animator.
     */
    CameraAnimator cameraAnimator;

    /**
     * All listener notifications, redraw requests and snapshots go through this handler as
     * messages. They are therefore delivered from its queue after the current draw or touch call
     * has returned.
     */
    private final Handler messageHandler = new RenderHandler(this);

    /**
     * The location marker and view drawn into snapshots; nothing sets them while the map shows no
     * location.
     */
    CenterMarker centerMarker;
    View locationView;
    Object myLocation;

    /**
     * Map center in microdegrees as kept by the state controller.
     */
    private ScreenPoint getCenterPoint() {
        return mapController.stateController.getCenter();
    }

    /**
     * Converts the microdegree center to degrees. For example a latitudeE6 of 39906000 becomes
     * 39.906. The int casts drop any fractional microdegrees first.
     */
    private LatLng getCurrentCenter() {
        ScreenPoint center = getCenterPoint();
        double latitude = (long) (int) center.latitudeE6;
        double longitude = (long) (int) center.longitudeE6;
        return new LatLng(latitude / 1E06, longitude / 1E06);
    }

    /**
     * Pixel to lat lng.
     *
     * @param x     the x
     * @param y     the y
     * @param point the point
     */
    public static void pixelToLatLng(int x, int y, GeoPoint point) {
        double first = (long) x;
        point.longitude = first / 1E06;
        double second = (long) y;
        point.latitude = second / 1E06;
    }

    /**
     * Instantiates a new Qmap delegate imp glsurface view.
     *
     * @param context the context
     */
    protected MapRenderer(Context context) {
        // Order matters: MapContext must exist before its scaleState is read and before
        // MapKeyHandler is built on it. The container layout must exist before the child views
        // are added. The registry registrations are undone in onDestroy.
        super(context);
        enableSoftwareLayer();
        setClickable(true);
        this.context = context;
        uiSettings = new UiSettingsDelegate(this);
        // Light grey background, visible wherever no tile has been drawn yet.
        setBackgroundColor(Color.rgb(242, 239, 238));
        ViewRegistry.getInstance().register(this);
        ViewRegistry.getInstance().register(this);
        ViewRegistry.getInstance().register(this);
        updater = new CameraUpdater(this);
        cameraAnimator = new CameraAnimator(context);
        mapTileView = new MapTileView(this.context);
        this.mapController = new MapContext(this.context, this);
        mapTileView.prepare();
        this.scaleState = this.mapController.scaleState;
        gestureHandler = new MapKeyHandler(this.mapController);
        locationOverlay = new LocationOverlay(this);
        overlayManager = new MapOverlayImageView(this.context, this);
        containerLayout = new MapContainerLayout(this.context, this);
        compassView = new CompassView(this.context, this);
        scaleBarView = new ScaleBarView(this.context, this);
        overlayManager = new MapOverlayImageView(this.context, this);
        // One MATCH_PARENT parameter object is shared by the tile, compass and scale bar views, so
        // all of them cover the whole container.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        Context viewContext = this.context;
        this.lastTouchPoint = null;
        this.gestureDetector = new GestureDetector(this);
        this.touchHandler = TouchHandler.create(this);
        this.scroller = new Scroller(viewContext);
        new DisplayMetrics();
        DisplayMetrics displayMetrics = viewContext.getApplicationContext().getResources().getDisplayMetrics();
        // Seeds the fling origin at the screen center, for example 540 x 960 on a 1080 x 1920
        // display.
        this.scrollX = displayMetrics.widthPixels / 2;
        this.scrollY = displayMetrics.heightPixels / 2;
        // This view is inserted at index 0, so the tile, compass, scale bar and overlay views
        // added after it draw above the map.
        this.containerLayout.addView(this, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.containerLayout.addView(this.mapTileView, layoutParams);
        this.containerLayout.addView(this.compassView, layoutParams);
        this.containerLayout.addView(this.scaleBarView, layoutParams);

        MapLayoutParams layoutParams1 = new MapLayoutParams(layoutParams);
        this.containerLayout.addView(this.overlayManager, layoutParams1);
        DefaultOverlayHost.appContext.getApplicationContext();
        // Posts message 18 to the render handler once, one second after construction.
        this.messageHandler.sendEmptyMessageDelayed(18, 1000L);
    }

    /**
     * Pans by the finger movement since the last anchor. The offset is the old point minus the new
     * one, e.g. anchor (100,200) and finger at (90,230) give scrollBy(10,-30). The anchor then
     * moves to the finger so the next call only measures the new movement.
     */
    private void dragTo(int x, int y) {
        Point point = this.lastTouchPoint;
        if (point == null) {
            return;
        }
        this.lastTouchX = x;
        this.lastTouchY = y;
        if (point != null) {
            int offsetX = point.x - x;
            int offsetY = point.y - y;
            point.x = x;
            point.y = y;
            this.gestureHandler.scrollBy(offsetX, offsetY);
        }
    }

    // Recomputes the scale bar label for the current zoom level.
    static void updateScaleBar(MapRenderer renderer) {
        if (renderer.scaleBarView != null) {
            int width = renderer.getWidth();
            GeoPoint leftPoint = new GeoPoint();
            GeoPoint rightPoint = new GeoPoint();
            renderer.screenToLatLng(0, 0, leftPoint);
            renderer.screenToLatLng(width, 0, rightPoint);
            GeoUtil.calculateDistance(new LatLng(leftPoint.latitude, leftPoint.longitude),
                    new LatLng(rightPoint.latitude, rightPoint.longitude));
            int zoomLevel = renderer.mapController.stateController.getZoomLevel();
            // The zoom level indexes the 23-entry distance table directly, so it must lie in
            // 0..22. Distances under 1000 are shown in metres, e.g. 800 becomes "800 m"; larger
            // ones are divided by 1000 and shown in kilometres, e.g. 12000 becomes "12 km".
            int distance = renderer.scaleDistances[zoomLevel];
            StringBuilder builder;
            String unit;
            if (distance < 1000) {
                builder = new StringBuilder(String.valueOf(distance));
                unit = " m";
            } else {
                builder = new StringBuilder(String.valueOf(distance / 1000));
                unit = " km";
            }
            builder.append(unit);
            ScaleBarView scaleBar = renderer.scaleBarView;
            // Half-scale label for the bar's midpoint. Values above 1000 are turned into whole
            // kilometres by integer division, so 1500 becomes 1, its halfValue becomes 0 and,
            // because 1 is odd, its halfLabel becomes "0.5". For 25 the halfValue is 12 and the
            // label is "12.5".
            int value = renderer.scaleDistances[zoomLevel];
            if (value > 1000) {
                value /= 1000;
            }
            scaleBar.halfScale = value / 2;
            scaleBar.scaleValue = "" + scaleBar.halfScale;
            float floatValue = value;
            if (floatValue % 2.0F > 0.0F) {
                scaleBar.scaleValue = "" + floatValue / 2.0F;
            }
            renderer.scaleBarView.invalidate();
        }
    }

    /**
     * Static helper that drops the stored info-window target.
     */
    static void clearInfoWindowTarget(MapRenderer renderer) {
        renderer.infoWindowTarget = null;
    }

    /**
     * Same position as getCameraPosition, but built through fromLatLngZoom. The camera-finish
     * message uses it.
     */
    private CameraPosition getCurrentCameraPosition() {
        double latitude = (int) getCenterPoint().latitudeE6;
        double longitude = (int) getCenterPoint().longitudeE6;
        return CameraPosition.fromLatLngZoom(new LatLng(latitude / 1E06, longitude / 1E06), getZoom());
    }

    /**
     * Posts message 17 with the position only if a camera listener is set, the camera animator is
     * not running and the view is enabled. Otherwise the event is dropped, not queued. A null
     * position is replaced with the current camera.
     */
    private void notifyCameraFinish(CameraPosition pos) {
        if (cameraChangeListener == null) {
            return;
        }
        if (!cameraAnimator.finished) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        if (pos == null) {
            pos = getCameraPosition();
        }
        Logger.debug("js", "runOnCameraFinishListener");
        Message msg = new Message();
        msg.what = 17;
        msg.obj = pos;
        messageHandler.sendMessage(msg);
    }

    /**
     * Posts message 10 with the position every time, whether or not a camera listener is set.
     */
    private void notifyCameraChange(CameraPosition pos) {
        Logger.debug("js", "runOnCameraChangeListener");
        Message msg = new Message();
        msg.what = 10;
        msg.obj = pos;
        messageHandler.sendMessage(msg);
    }

    /**
     * Stores 1 or 0 in the shared map settings. If the value is already set it returns early.
     * Otherwise it also clears the animating flag, so a running move stops when the mode changes.
     */
    private void setRenderPaused(boolean enable) {
        MapContext mapController = this.mapController;
        MapSettings settings = mapController.settings;
        if (settings.mapType == (enable ? 1 : 0)) {
            return;
        }
        settings.mapType = enable ? 1 : 0;
        mapController.stateController.setMoving(false);
    }

    // Switches the view to a software layer through reflection.
    private void enableSoftwareLayer() {
        // The method is found by name at run time, so the code compiles and runs even where View
        // lacks setLayerType. In that case the view keeps its default layer, and any failure
        // inside is swallowed.
        Method method = null;

        for (Method candidate : View.class.getMethods()) {
            if (candidate.getName().equals("setLayerType")) {
                method = candidate;
                break;
            }
        }

        if (method != null) {
            try {
                int layerSoft = View.class.getField("LAYER_TYPE_SOFTWARE").getInt(null);
                // The arguments are the software layer constant and a null Paint.
                method.invoke(this, new Object[]{layerSoft, null});
            } catch (Exception e) {
            }
        }
    }

    /**
     * Limits a zoom level to the controller's current range. With a range of 4..18, for example, 2
     * becomes 4, 20 becomes 18 and 10 is left as is.
     */
    public final int clampZoom(int zl) {
        if (zl < this.mapController.stateController.getMinZoomLevel()) {
            zl = this.mapController.stateController.getMinZoomLevel();
        }
        return zl > this.mapController.stateController.getMaxZoomLevel() ? this.mapController.stateController.getMaxZoomLevel() : zl;
    }

    @Override
    public final View getContainerLayout() {
        return this.containerLayout;
    }

    @Override
    public final ScaleState getProjection() {
        return scaleState;
    }

    @Override
    public final MapContext getMapController() {
        return this.mapController;
    }

    @Override
    public final CircleOverlay addCircle(CircleOptions circleOptions) {
        CircleOverlay circle = new CircleOverlay(this);
        circle.setFillColor(circleOptions.getFillColor());
        circle.setCenter(circleOptions.getCenter());
        circle.setVisible(circleOptions.isVisible());
        circle.setStrokeWidth(circleOptions.getStrokeWidth());
        circle.setZIndex(circleOptions.getZIndex());
        circle.setStrokeColor(circleOptions.getStrokeColor());
        circle.setRadius(circleOptions.getRadius());
        this.mapController.layerManager.add(circle);
        return circle;
    }

    @Override
    public final ImageOverlay addMarker(ImageOverlayOptions options) {
        ImageOverlay overlay = new ImageOverlay(this);
        float anchorU = options.anchorU;
        float anchorV = options.anchorV;
        overlay.anchorU = anchorU;
        overlay.anchorV = anchorV;
        overlay.mapView.postInvalidate();
        overlay.mapView.postInvalidate();
        // A new overlay normally has no size yet, so only the plain reset runs. rebuild is called
        // only when a size was already set.
        if (overlay.width != 0.0F && overlay.height != 0.0F) {
            overlay.width = 0.0F;
            overlay.height = 0.0F;
            overlay.rebuild();
        } else {
            overlay.width = 0.0F;
            overlay.height = 0.0F;
        }
        overlay.mapView.postInvalidate();
        overlay.image = options.image;
        overlay.mapView.postInvalidate();

        LatLng position = overlay.position;
        if (position != null && !position.equals(null)) {
            overlay.position = null;
            overlay.rebuild();
        } else {
            overlay.position = null;
        }

        overlay.mapView.postInvalidate();
        LatLngBounds bounds = options.bounds;
        LatLngBounds currentBounds = overlay.bounds;
        // updateBounds only runs when bounds already existed and the new bounds differ. A first
        // assignment just stores the value.
        if (currentBounds != null && !currentBounds.equals(bounds)) {
            overlay.bounds = bounds;
            overlay.updateBounds();
        } else {
            overlay.bounds = bounds;
        }

        overlay.mapView.postInvalidate();
        float transparency = options.transparency;
        // Transparency outside 0..1 is ignored and the overlay keeps its default. The z-index is
        // always 0, whatever the options hold.
        if (transparency >= 0.0F && transparency <= 1.0F) {
            overlay.transparency = transparency;
            overlay.mapView.postInvalidate();
        }
        overlay.setVisible(options.visible);
        overlay.setZIndex(0.0F);
        this.mapController.layerManager.add(overlay);
        return overlay;
    }

    @Override
    public final MapDelegate addPolyline(PolylineOptions polylineOptions) {
        PolylineOverlay polyline = new PolylineOverlay(this);
        polyline.setColor(polylineOptions.getColor());
        polyline.setDashed(polylineOptions.isDottedLine());
        polyline.setGeodesic(polylineOptions.isGeodesic());
        polyline.setPoints(polylineOptions.getPoints());
        polyline.setVisible(polylineOptions.isVisible());
        polyline.setWidth(polylineOptions.getWidth());
        polyline.setZIndex(polylineOptions.getZIndex());
        this.mapController.layerManager.add(polyline);
        return polyline;
    }

    @Override
    public final PolygonOverlay addPolygon(PolygonOptions polygonOptions) {
        PolygonOverlay polygon = new PolygonOverlay(this);
        polygon.setFillColor(polygonOptions.getFillColor());
        polygon.setPoints(polygonOptions.getPoints());
        polygon.setVisible(polygonOptions.isVisible());
        polygon.setStrokeWidth(polygonOptions.getStrokeWidth());
        polygon.setZIndex(polygonOptions.getZIndex());
        polygon.setStrokeColor(polygonOptions.getStrokeColor());
        this.mapController.layerManager.add(polygon);
        return polygon;
    }

    @Override
    public final UiSettingsDelegate getUiSettings() {
        return this.uiSettings;
    }

    @Override
    public final CameraPosition getCameraPosition() {
        LatLng currentCenter = this.getCurrentCenter();
        float currentZoom = this.getZoom();
        return CameraPosition.builder().target(currentCenter).zoom(currentZoom).build();
    }

    @Override
    public final Marker addMarker(MarkerOptions markerOptions) {
        MarkerDelegateImp markerDelegate = new MarkerDelegateImp(markerOptions, this.overlayManager, this);
        this.overlayManager.bringToFront(markerDelegate);
        return new Marker(markerDelegate);
    }

    /**
     * Converts degrees to microdegrees, truncating, and projects them with the static ScaleState
     * method. The projected longitude goes to x and the latitude to y.
     */
    public final void latLngToPoint(double latitude, double longitude, PixelPoint pixelPoint) {
        ScreenPoint point = ScaleState.projectPoint(new ScreenPoint((int) (latitude * 1E06), (int) (longitude * 1E06)));
        pixelPoint.x = ((int) point.longitudeE6);
        pixelPoint.y = ((int) point.latitudeE6);
    }

    @Override
    public final void screenToLatLng(int x, int y, GeoPoint geoPoint) {
        int zoomLevel = this.mapController.stateController.getZoomLevel();
        PointF pointF = new PointF((float) x, (float) y);
        ScaleState state = this.scaleState;
        ScreenPoint point = state.screenToPoint(pointF, state.centre, state.screenCentre, state.scaleTable[zoomLevel],
                state.mapSize);
        geoPoint.latitude = (long) (int) point.latitudeE6 / 1E06;
        geoPoint.longitude = (long) (int) point.longitudeE6 / 1E06;
    }

    /**
     * Applies a camera change at once through CameraUpdater, with no animation.
     */
    @Override
    public final void updateCamera(CameraState camera) {
        this.updater.update(camera);
    }

    @Override
    public final void animateCamera(CameraState state, long time, CancelableCallback callback) {
        // A type-10 fit needs this view's real size. Before layout, width or height is 0 and the
        // call returns before touching any running animation or callback.
        if (state.updateType == 10 && (this.getWidth() <= 0 || this.getHeight() <= 0)) {
            return;
        }
        CameraAnimator animator = this.cameraAnimator;
        // A running animation is ended first and its callback gets onCancel. Only then is the new
        // callback stored, so each callback sees at most one of finish or cancel from here.
        if (!animator.finished) {
            animator.finished = true;
            CancelableCallback previousCallback = this.animationCallback;
            if (previousCallback != null) {
                previousCallback.onCancel();
            }
        }
        this.animationCallback = callback;
        int type = state.updateType;
        if (type == 8) {
            if (this.mapController == null) {
                return;
            }
            // With gestures disabled a pan is ignored, although the new callback has already been
            // stored.
            if (!this.gesturesEnabled) {
                return;
            }
            // The target is the screen center plus the requested delta. For example, a 1080 x 1920
            // view with delta (100,-50) gives (640,910), which is then turned into microdegrees.
            int x = this.getWidth() / 2 + (int) state.deltaX;
            int y = this.getHeight() / 2 + (int) state.deltaY;
            GeoPoint geoPoint = new GeoPoint();
            this.screenToLatLng(x, y, geoPoint);
            int latitudeE6 = (int) (geoPoint.latitude * 1E06);
            int longitudeE6 = (int) (geoPoint.longitude * 1E06);
            LatLng position = this.getCameraPosition().getTarget();
            // If the target is within 0.0001 degree of the current center on both axes, the map
            // scrolls by the raw pixels with no animation. Larger moves are animated over the
            // given time.
            if (Math.abs(geoPoint.latitude - position.getLatitude()) < 1.0E-4D
                    && Math.abs(geoPoint.longitude - position.getLongitude()) < 1.0E-4D) {
                this.gestureHandler.scrollBy((int) state.deltaX, (int) state.deltaY);
                this.postInvalidate();
                return;
            }
            this.gestureHandler.animateCamera(new ScreenPoint(latitudeE6, longitudeE6), (int) time);
            return;
        }
        if (type == 2) {
            // Stepping past the limit is ignored. A zoom-in at max or a zoom-out at min does
            // nothing and does not reach mapState.
            if (this.getZoom() < this.getMaxZoom()) {
                this.gestureHandler.zoomIn();
                return;
            }
        } else if (type == 5) {
            if (this.getZoom() > this.getMinZoom()) {
                this.gestureHandler.zoomOut();
                return;
            }
        } else {
            if (type == 6) {
                // The requested zoom is truncated to a whole level, e.g. 12.7 becomes 12.
                int zoomLevel = (int) state.zoom;
                this.gestureHandler.setZoomLevel(zoomLevel);
                return;
            }
            if (type == 7) {
                float zoomAmount = state.zoomAmount;
                Point point = state.pivot;
                // A positive amount zooms in at the pivot. Zero or a negative amount zooms out at
                // it.
                if (zoomAmount > 0.0F) {
                    this.gestureHandler.zoomInAt(point.x, point.y);
                    return;
                }
                this.gestureHandler.zoomOutAt(point.x, point.y);
                return;
            }
            if (type == 9) {
                CameraPosition cameraPosition = state.cameraPosition;
                // Zooms to the truncated target level, then animates the center to the target over
                // the given time.
                this.gestureHandler.setZoomLevel((int) cameraPosition.getZoom());
                int latitudeE6 = (int) (cameraPosition.getTarget().getLatitude() * 1E06);
                int longitudeE6 = (int) (cameraPosition.getTarget().getLongitude() * 1E06);
                this.gestureHandler.animateCamera(new ScreenPoint(latitudeE6, longitudeE6), (int) time);
                return;
            }
            if (type == 3) {
                CameraPosition cameraPosition = state.cameraPosition;
                int latitudeE6 = (int) (cameraPosition.getTarget().getLatitude() * 1E06);
                int longitudeE6 = (int) (cameraPosition.getTarget().getLongitude() * 1E06);
                this.gestureHandler.animateCamera(new ScreenPoint(latitudeE6, longitudeE6), (int) time);
                return;
            }
            if (type == 10 || type == 11) {
                int width;
                int height;
                // Type 10 fits the bounds into this view's size. Type 11 uses the width and height
                // carried in the state.
                if (state.updateType == 10) {
                    width = this.getWidth();
                    height = this.getHeight();
                } else {
                    width = state.viewWidth;
                    height = state.viewHeight;
                }
                LatLngBounds bounds = state.bounds;
                int padding = state.padding;
                new PixelPoint();
                ScreenPoint center = this.getCenterPoint();
                PixelPoint pixelPoint = new PixelPoint();
                pixelPoint.x = (int) center.longitudeE6;
                pixelPoint.y = (int) center.latitudeE6;
                float zoom = this.mapController.stateController.getZoomLevel();
                this.cameraAnimator.interpolator = new AccelerateInterpolator();
                // animationCallback already holds the caller's callback, stored just above, so the
                // caller ends up wrapped inside BoundsAnimationCallback together with the bounds,
                // size, padding and duration.
                CancelableCallback previousCallback = this.animationCallback;
                this.animationCallback = new BoundsAnimationCallback(this, bounds, width, height, padding, time,
                        previousCallback);
                CameraAnimator boundsAnimator = this.cameraAnimator;
                int startX = pixelPoint.x;
                int startY = pixelPoint.y;
                // Starts a 250 ms animator run in mode 2 with identical start and end position and
                // zoom and zero deltas. The animator itself therefore moves nothing while it runs.
                boundsAnimator.mode = 2;
                boundsAnimator.finished = false;
                boundsAnimator.duration = 250L;
                boundsAnimator.startTime = AnimationUtils.currentAnimationTimeMillis();
                boundsAnimator.startX = startX;
                boundsAnimator.startY = startY;
                boundsAnimator.startZoom = zoom;
                boundsAnimator.finalX = startX;
                boundsAnimator.finalY = startY;
                boundsAnimator.finalZoom = zoom + 0.0F;
                boundsAnimator.deltaX = 0.0F;
                boundsAnimator.deltaY = 0.0F;
                boundsAnimator.deltaZoom = 0.0F;
                // Per-millisecond factor for the animator, 1/250 = 0.004 here.
                boundsAnimator.durationReciprocal = 1.0F / boundsAnimator.duration;
                return;
            }
            this.mapState.apply(state);
        }
    }

    @Override
    public final void setCameraChangeListener(MapDelegate listener) {
        this.cameraChangeListener = listener;
    }

    @Override
    public final void showInfoWindow(MapDelegate target, Rect rect) {
        this.infoWindowTarget = target;
        this.snapshotRequested = true;
        this.snapshotRect = rect;
        this.mapReady = false;
        invalidate();
    }

    /**
     * Asks the layer manager whether a layer with this name exists.
     */
    public final boolean isLayerAvailable(String layerName) {
        return this.mapController.layerManager.hasLayer(layerName);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        Point point = new Point(width / 2, height / 2);
        mapController.scaleState.setCenter(point);
        mapController.stateController.setSize(width, height);
        MapKeyHandler handler = this.gestureHandler;
        int pendingX = handler.savedWidth;
        if (pendingX != 0) {
            int pendingY = handler.savedHeight;
            if (pendingY != 0) {
                handler.zoomToFit(pendingX, pendingY);
                MapKeyHandler currentHandler = this.gestureHandler;
                currentHandler.savedWidth = 0;
                currentHandler.savedHeight = 0;
            }
        }
    }

    @Override
    protected final void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected final Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        MapContext mapController = this.mapController;
        if (mapController != null) {
            MapStateController stateController = mapController.stateController;
        }
    }

    @Override
    public final void computeScroll() {
        MapContext mapContext;
        Projection projection;
        Point screenCentre;
        if (this.scroller.computeScrollOffset()) {
            int dx = this.scroller.getCurrX() - this.scrollX;
            int dy = this.scroller.getCurrY() - this.scrollY;
            this.scrollX = this.scroller.getCurrX();
            this.scrollY = this.scroller.getCurrY();
            mapContext = this.mapController;
            projection = mapContext.projection;
            screenCentre = mapContext.scaleState.screenCentre;
            ScreenPoint point = projection.fromScreenPoint(screenCentre.x + dx, screenCentre.y + dy);
            // When the scroller finishes, a camera-finish message is sent and animation stops.
            if (this.scroller.isFinished()) {
                Logger.info("System.out", "COMPUTE SCROLL.....!!!Finished...");
                if (cameraChangeListener != null) {
                    notifyCameraFinish(getCurrentCameraPosition());
                }
                this.mapController.stateController.setMoving(false);

                return;
            } else if (Math.abs(dx) < 6 && Math.abs(dy) < 6) {
                this.mapController.stateController.setMoving(false);
                return;
            } else {
                this.mapController.stateController.moveCamera(point);
                return;
            }
        }
        // Only reached when the scroller has no active motion.
        super.computeScroll();
    }

    @Override
    public final void setMapClickListener(MapDelegate listener) {
        this.mapClickListener = listener;
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        MapContext mapController = this.mapController;
        if (mapController == null) {
            return true;
        }

        if (!this.gesturesEnabled) {
            return false;
        }
        MapDrawer drawer = mapController.drawer;
        if (!this.gestureHandler.onKey(this, keyCode, event)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        MapContext mapController = this.mapController;
        if (mapController == null) {
            return true;
        }
        if (!this.gesturesEnabled) {
            return false;
        }
        MapDrawer drawer = mapController.drawer;
        if (!this.gestureHandler.onKey(this, keyCode, event)) {
            return false;
        }
        return true;
    }

    @Override
    public final float getZoom() {
        return this.mapController.stateController.getZoomLevel();
    }

    @Override
    public final float getMaxZoom() {
        return this.mapController.stateController.getMaxZoomLevel();
    }

    @Override
    public final float getMinZoom() {
        return this.mapController.stateController.getMinZoomLevel();
    }

    @Override
    public final int getMinZoomLevel() {
        return this.mapController.stateController.getMinZoomLevel();
    }

    @Override
    public final int getMaxZoomLevel() {
        return this.mapController.stateController.getMaxZoomLevel();
    }

    @Override
    public final void setMarkerDragListener(MapDelegate listener) {
        this.markerDragListener = listener;
    }

    @Override
    public final MapDelegate getOverlayManager() {
        return this.mapController.projection;
    }

    @Override
    public final MapDelegate getLocationOverlay() {
        return this.locationOverlay;
    }

    @Override
    public final void setScaleBarVisible(boolean visible) {
        if (visible) {
            this.scaleBarView.setVisibility(VISIBLE);
            this.requestRedraw();
            return;
        }
        this.scaleBarView.setVisibility(GONE);
    }

    @Override
    public final float getScalePerPixel() {
        int width = getWidth();
        GeoPoint leftPoint = new GeoPoint();
        GeoPoint rightPoint = new GeoPoint();
        screenToLatLng(0, 0, leftPoint);
        screenToLatLng(width, 0, rightPoint);
        double distance = GeoUtil.calculateDistance(new LatLng(leftPoint.latitude, leftPoint.longitude),
                new LatLng(rightPoint.latitude, rightPoint.longitude));
        double viewWidth = width;
        return (float) (distance / viewWidth);
    }

    @Override
    public final void setScaleBarAlpha(int alpha) {
        if (this.scaleBarView.getVisibility() == VISIBLE) {
            ScaleBarView scaleBar = this.scaleBarView;
            if (scaleBar != null) {
                scaleBar.alignment = alpha;
                scaleBar.invalidate();
            }
        }
    }

    @Override
    public final void setFrameListener(MapDelegate listener) {
        this.frameListener = listener;
    }

    @Override
    public final void onResume() {
        MapContext mapController = this.mapController;
        if (mapController != null) {
            RenderController renderer = mapController.renderer;
        }
    }

    @Override
    public final void onPause() {
        MapContext mapController = this.mapController;
        if (mapController != null) {
            RenderController renderer = mapController.renderer;
        }
    }

    @Override
    public final void onDestroy() {
        try {
            Logger.debug("js", "surfaceView onDestroy");
            ViewRegistry.getInstance().unregister(this);
            ViewRegistry.getInstance().unregister(this);
            ViewRegistry.getInstance().unregister(this);
            ScaleBarView scaleBar = this.scaleBarView;
            scaleBar.blackPaint = null;
            scaleBar.textPaint = null;
            scaleBar.textBounds = null;
            scaleBar.scaleValue = null;
            scaleBar.grayPaint = null;
            CompassView compassView = this.compassView;
            // The compass bitmaps are released in their own try, so a failure there does not skip
            // the layer, overlay and renderer cleanup below.
            try {
                if (compassView.icon != null) {
                    compassView.icon.recycle();
                }
                if (compassView.shadow != null) {
                    compassView.shadow.recycle();
                }
                compassView.icon = null;
                compassView.shadow = null;
                compassView.iconCache = null;
            } catch (Exception e) {
            }

            this.mapController.layerManager.release();
            this.overlayManager.removeAllOverlays();
            if (this.infoWindowBackground != null) {
                // Detaches the shared info-window background from its view so the drawable stops
                // referring to it.
                this.infoWindowBackground.setCallback(null);
            }
            this.containerLayout.removeAllViews();
            this.removeInfoWindow();
            this.touchHandler = null;
            if (this.gestureListeners != null) {
                this.gestureListeners.clear();
            }

            if (this.mapController != null) {
                this.mapController.renderer.destroy();
            }
            System.gc();
        } catch (Exception e) {
        }

    }

    @Override
    public final void clearMap() {
        try {
            this.removeInfoWindow();
            this.mapController.layerManager.clear();
            this.overlayManager.clearOverlays();
            this.invalidate();
        } catch (Exception e) {
            Logger.error("QMapDelegateImpGLSurfaceView", "QMapDelegateImpGLSurfaceView clear erro" + e.getMessage());
        }

    }

    @Override
    public final void redraw() {
        postInvalidate();
        containerLayout.postInvalidate();
    }

    @Override
    public final void setMapType(int type) {
        boolean paused = false;
        if (type == 2) {
            paused = true;
        }
        this.setRenderPaused(paused);
        this.compassView.setSatelliteMode(paused);
        this.postInvalidate();
    }

    @Override
    public final void setLongPressListener(MapDelegate listener) {
        this.longPressListener = listener;
    }

    @Override
    public final void notifyCameraChanged() {
        LatLng currentCenter = this.getCurrentCenter();
        float zoom = this.getZoom();
        CameraPosition position = new CameraPosition(currentCenter, zoom);
        this.notifyCameraChange(position);
        if (this.cameraChangeListener != null) {
            this.notifyCameraFinish(this.getCurrentCameraPosition());
        }
    }

    public final void refreshOverlays() {
        // Asks the layer manager to refresh its overlays, if there is one.
        LayerManager layerManager = this.mapController.layerManager;
        if (layerManager != null) {
            layerManager.refresh();
        }
    }

    /**
     * Sends the current camera either as a finish message or as a change message.
     */
    final void dispatchCameraEvent(boolean finished) {
        CameraPosition position = getCurrentCameraPosition();
        if (finished) {
            notifyCameraFinish(position);
            return;
        }
        notifyCameraChange(position);
    }

    @Override
    public final void stopMoving() {
        CameraAnimator animator = this.cameraAnimator;
        if (!animator.finished) {
            animator.finished = true;
            if (this.cameraChangeListener != null) {
                this.notifyCameraFinish(this.getCurrentCameraPosition());
            }

            CancelableCallback callback = this.animationCallback;
            if (callback != null) {
                callback.onCancel();
            }
            this.animationCallback = null;
        }
        MapKeyHandler gestureHandler = this.gestureHandler;
        gestureHandler.animationHelper.clearPendingAnimations();
        gestureHandler.cameraCallback.cancelPendingAnimation();
    }

    /**
     * Moves the info window's layout anchor to the selected marker's current position and asks the
     * container to lay out again. It does nothing when no info window or marker is set.
     */
    public final void updateInfoWindowPosition() {
        if ((infoWindowView != null)
                && (selectedMarker != null)) {
            MapLayoutParams layoutParams = (MapLayoutParams) infoWindowView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.position = selectedMarker.getPosition();
            }
            containerLayout.invalidateLayout();
        }
    }

    @Override
    public final void setMarkerClickListener(MapDelegate listener) {
        markerClickListener = listener;
    }

    @Override
    public final void setInfoWindowListener(MapDelegate listener) {
        infoWindowListener = listener;
    }

    @Override
    public final void showInfoWindowAt(MapDelegate target) {
        showInfoWindow(target, null);
    }

    /**
     * Builds and shows the default info window above a marker. It does nothing unless the target
     * has a title or snippet and an info-window listener is set; the listener is not called here.
     */
    public final void buildInfoWindow(MapDelegate target) {
        if (target == null) {
            return;
        }

        if (target.getTitle() == null && target.getSnippet() == null) {
            return;
        }

        if (infoWindowListener != null) {
            // Any existing window is removed first, so at most one info window is attached at a
            // time.
            removeInfoWindow();

            Marker marker = new Marker(target);
            this.infoWindowView = null;
            InputStream stream = null;
            try {
                if (this.infoWindowBackground == null) {
                    Context context = this.context;
                    stream = context.getAssets().open("infowindow_bg.9.png");
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Builds a nine-patch chunk from the black guide pixels of the image border.
                    ByteArrayOutputStream chunkStream = new ByteArrayOutputStream();
                    // Reserves 32 zero bytes for the chunk header. The first four bytes are filled
                    // in later, and the ints at byte offsets 12 to 24 are later read back as
                    // padding.
                    for (int index = 0; index < 32; index++) {
                        chunkStream.write(0);
                    }

                    // The guide row is the top row without its two corner pixels, e.g. 38 columns
                    // for a 40 px wide image.
                    int columnCount = width - 2;
                    int[] topPixels = new int[columnCount];
                    bitmap.getPixels(topPixels, 0, width, 1, 0, columnCount, 1);
                    // -16777216 is 0xFF000000, opaque black in ARGB. These flags record whether a
                    // black run touches the left or right end of the guide row.
                    boolean leftStretched = topPixels[0] == -16777216;
                    boolean rightStretched = topPixels[columnCount - 1] == -16777216;
                    int lastColumnColor = 0;
                    int xDivCount = 0;
                    // Every colour change writes its index as a div boundary. For example, a row
                    // transparent at 0 to 9, black at 10 to 19 and transparent after writes 10 and
                    // 20, for 2 divs. Because the tracked colour starts at 0, black at index 0
                    // writes 0.
                    for (int index = 0; index < columnCount; index++) {
                        if (lastColumnColor != topPixels[index]) {
                            xDivCount++;
                            GeoUtil.writeInt(chunkStream, index);
                            lastColumnColor = topPixels[index];
                        }
                    }
                    // A black run reaching the last column never changes colour again, so its
                    // closing boundary columnCount is written here.
                    if (rightStretched) {
                        xDivCount++;
                        GeoUtil.writeInt(chunkStream, columnCount);
                    }
                    // Regions are divs plus one, minus one for each edge a black run touches. A
                    // left-edge run writes 0 and 10, giving 2 divs and 3 - 1 = 2 regions.
                    int columnRegions = xDivCount + 1;
                    if (leftStretched) {
                        columnRegions--;
                    }
                    if (rightStretched) {
                        columnRegions--;
                    }

                    int rowCount = height - 2;
                    int[] leftPixels = new int[rowCount];
                    // A stride of 1 with a 1-pixel-wide rectangle reads the left border column
                    // downward from row 1, skipping the corners, just as the top row was read.
                    bitmap.getPixels(leftPixels, 0, 1, 0, 1, 1, rowCount);
                    boolean topStretched = leftPixels[0] == -16777216;
                    boolean bottomStretched = leftPixels[rowCount - 1] == -16777216;
                    int lastRowColor = 0;
                    int yDivCount = 0;
                    for (int index = 0; index < rowCount; index++) {
                        if (lastRowColor != leftPixels[index]) {
                            yDivCount++;
                            GeoUtil.writeInt(chunkStream, index);
                            lastRowColor = leftPixels[index];
                        }
                    }
                    if (bottomStretched) {
                        yDivCount++;
                        GeoUtil.writeInt(chunkStream, rowCount);
                    }
                    int rowRegions = yDivCount + 1;
                    if (topStretched) {
                        rowRegions--;
                    }
                    if (bottomStretched) {
                        rowRegions--;
                    }

                    // Writes one int 1 per region, e.g. 9 for 3 x 3 regions. Once all are written,
                    // the header is filled and the drawable built.
                    int regionIndex = 0;
                    while (true) {
                        int regionCount = columnRegions * rowRegions;
                        if (regionIndex >= regionCount) {
                            byte[] chunk = chunkStream.toByteArray();
                            // The header holds 1 and then the x-div, y-div and region counts, each
                            // cast to a byte, so a count above 127 wraps.
                            chunk[0] = 1;
                            chunk[1] = (byte) xDivCount;
                            chunk[2] = (byte) yDivCount;
                            chunk[3] = (byte) regionCount;
                            GeoUtil.updateChunk(bitmap, chunk);
                            Bitmap patchBitmap;
                            // For a valid chunk the 1-pixel guide border is cropped off, the
                            // source bitmap is recycled, and the chunk is stored in the bitmap's
                            // mNinePatchChunk field through reflection. Otherwise the uncropped
                            // bitmap, border included, is used as a plain image.
                            if (NinePatch.isNinePatchChunk(chunk)) {
                                patchBitmap = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2,
                                        bitmap.getHeight() - 2);
                                bitmap.recycle();
                                Field chunkField = patchBitmap.getClass().getDeclaredField("mNinePatchChunk");
                                chunkField.setAccessible(true);
                                chunkField.set(patchBitmap, chunk);
                            } else {
                                patchBitmap = bitmap;
                            }

                            stream.close();
                            Drawable drawable;
                            if (patchBitmap.getNinePatchChunk() == null) {
                                drawable = new BitmapDrawable(patchBitmap);
                            } else {
                                Rect padding = new Rect();
                                byte[] ninePatchChunk = patchBitmap.getNinePatchChunk();
                                // Padding is read from the chunk at byte offsets 12, 16, 20 and
                                // 24, which the builder above left as zero.
                                padding.left = GeoUtil.readInt(ninePatchChunk, 12);
                                padding.right = GeoUtil.readInt(ninePatchChunk, 16);
                                padding.top = GeoUtil.readInt(ninePatchChunk, 20);
                                padding.bottom = GeoUtil.readInt(ninePatchChunk, 24);
                                drawable = new NinePatchDrawable(context.getResources(), patchBitmap,
                                        patchBitmap.getNinePatchChunk(), padding, null);
                            }

                            infoWindowBackground = drawable;
                            break;
                        }

                        GeoUtil.writeInt(chunkStream, 1);
                        regionIndex++;
                    }
                }
            } catch (Exception e) {
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception ignored) {
                    }
                }
            }

            if (this.infoWindowView == null) {
                this.infoWindowView = null;
            }

            View view = this.infoWindowView;
            if (view != null) {
                if (view.getBackground() == null) {
                    this.infoWindowView.setBackgroundDrawable(infoWindowBackground);
                }
            } else {
                // The default window is a vertical LinearLayout with the title above the snippet,
                // both in opaque black, on the shared background.
                LinearLayout layout = new LinearLayout(this.context);
                layout.setBackgroundDrawable(infoWindowBackground);
                TextView titleView = new TextView(this.context);
                titleView.setText(target.getTitle());
                titleView.setTextColor(-16777216);
                TextView snippetView = new TextView(this.context);
                snippetView.setTextColor(-16777216);
                snippetView.setText(target.getSnippet());
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.addView(titleView);
                layout.addView(snippetView);
                this.infoWindowView = layout;
            }

            // The default layout has no parameters yet, so both dimensions fall back to -2
            // (WRAP_CONTENT).
            ViewGroup.LayoutParams params = this.infoWindowView.getLayoutParams();
            this.infoWindowView.setDrawingCacheEnabled(true);
            this.infoWindowView.setDrawingCacheQuality(0);
            SizeF size = target.getSize();
            int height;
            int width;
            if (params != null) {
                width = params.width;
                height = params.height;
            } else {
                width = -2;
                height = -2;
            }

            // Offsets the window from the marker's anchor. With size 40 x 60 and a target width of
            // 40, x is -40 + 20 = -20 and y is -60 + 2 = -58.
            MapLayoutParams layoutParams = new MapLayoutParams(width, height, target.getPosition(),
                    -((int) size.width) + target.getWidth() / 2, -((int) size.height) + 2);
            // Remembering the marker lets updateInfoWindowPosition keep the window attached while
            // the map moves.
            this.selectedMarker = marker;
            this.containerLayout.addView(this.infoWindowView, layoutParams);
        }

    }

    /**
     * Detaches the window and clears the background's callback so the shared drawable no longer
     * refers to the removed view. selectedMarker is cleared even when no window was shown.
     */
    public final void removeInfoWindow() {
        View view = this.infoWindowView;
        if (view != null) {
            view.clearFocus();
            this.containerLayout.removeView(this.infoWindowView);
            Drawable background = this.infoWindowView.getBackground();
            if (background != null) {
                background.setCallback(null);
            }

            this.infoWindowView = null;
        }

        this.selectedMarker = null;
    }

    @Override
    public final void setInfoWindowClickListener(MapDelegate listener) {
        this.infoWindowClickListener = listener;
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (!locationOverlay.isClickable()) {
            return true;
        }
        if (doubleTapZoomEnabled && getZoom() < this.getMaxZoom()) {
            new PointF(getWidth() / 2, getHeight() / 2);
            Logger.debug("js", "endOutScale");
            MapDrawer drawer = mapController.drawer;
            this.notifyCameraChange(new CameraPosition(getCurrentCenter(), getZoom()));
            this.postInvalidateDelayed(8L);
            mapController.requestRender();
            gestureHandler.zoomInAt((int) e.getX(), (int) e.getY());
        }
        ignoreNextTap = true;
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        scrolling = false;
        if (!ignoreNextTap) {
            CameraAnimator cameraAnimator = this.cameraAnimator;
            if (!cameraAnimator.finished) {
                cameraAnimator.finished = true;
                CancelableCallback callback = this.animationCallback;
                if (callback != null) {
                    callback.onCancel();
                }
                this.animationCallback = null;
            }
        }

        ignoreNextTap = false;
        Point point = this.lastTouchPoint;
        if (point == null) {
            this.lastTouchPoint = new Point((int) e.getX(), (int) e.getY());
        } else {
            point.set((int) e.getX(), (int) e.getY());
        }

        if (this.mapScale > 0.0F) {
            this.lastTouchPoint.set((int) (e.getX() / this.mapScale), (int) (e.getY() / this.mapScale));
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        scrolling = false;
        if (longPressListener != null) {
            GeoPoint geoPoint = new GeoPoint();
            screenToLatLng((int) e.getX(), (int) e.getY(), geoPoint);
            longPressListener.onLongPress(new LatLng(geoPoint.latitude, geoPoint.longitude));
            longPressFired = true;
        }

        MapOverlayImageView overlayManager = this.overlayManager;
        int index = overlayManager.overlays.size() - 1;
        MapDelegate hitOverlay = null;
        for (; index >= 0; index--) {
            MapDelegate overlay = (MapDelegate) overlayManager.overlays.get(index);
            if (overlay.getBounds().contains((int) e.getX(), (int) e.getY())) {
                hitOverlay = overlay;
                break;
            }
        }

        // A drag starts only with a drag listener and a draggable hit. The marker jumps to the
        // point 60 px above its projected screen position, goes to the top of the stack, and
        // onMarkerDragStart is called.
        if (markerDragListener != null && hitOverlay != null && hitOverlay.isDraggable()) {
            draggingMarker = new Marker(hitOverlay);
            LatLng position = draggingMarker.getPosition();
            PixelPoint pixelPoint = new PixelPoint();
            double latitude = position.getLatitude();
            double longitude = position.getLongitude();
            int zoomLevel = mapController.stateController.getZoomLevel();
            // Degrees become microdegrees, e.g. 39.9 becomes 39900000, before projection with the
            // current level's scale.
            ScreenPoint point = new ScreenPoint((int) (long) (latitude * 1E06), (int) (long) (longitude * 1E06));
            ScaleState state = this.scaleState;
            PointF screenPoint = state.toScreenPoint(point, state.centre, state.screenCentre, state.scaleTable[zoomLevel]);
            pixelPoint.x = (int) screenPoint.x;
            pixelPoint.y = (int) screenPoint.y - 60;
            GeoPoint dragPoint = new GeoPoint();
            screenToLatLng(pixelPoint.x, pixelPoint.y, dragPoint);
            draggingMarker.setPosition(new LatLng(dragPoint.latitude, dragPoint.longitude));
            this.overlayManager.swapWithTop(hitOverlay);
            markerDragListener.onMarkerDragStart(draggingMarker);
            markerDragging = true;
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!touchHandler.scaling && e2.getEventTime() - touchHandler.touchDownTime >= 30L) {
            if (!locationOverlay.isEnabled()) {
                scrolling = false;
                return true;
            }
            scrolling = true;
            int x = (int) e2.getX();
            int y = (int) e2.getY();
            Logger.debug("QMapDelegateImpGLSurfaceView", "drag " + e1 + " " + e2);
            // Coordinates are divided by mapScale when it is positive and the event is not
            // ACTION_DOWN (0). Each accepted step redraws and posts a camera-change message.
            if (this.mapScale > 0.0F && e2.getAction() != MotionEvent.ACTION_DOWN) {
                Logger.debug("QMapDelegateImpGLSurfaceView", "aaaaa  " + this.mapScale);
                if (Dimens.displayMode == 2) {
                    float scale = Dimens.scale;
                    int comparison = scale > 1.0F ? 1 : scale == 1.0F ? 0 : -1;
                }
                float scaledX = x;
                float mapScale = this.mapScale;
                dragTo((int) (scaledX / mapScale), (int) (y / mapScale));
            } else {
                dragTo(x, y);
            }
            postInvalidate();
            notifyCameraChange(new CameraPosition(getCurrentCenter(), getZoom()));
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        MapDrawer drawer = mapController.drawer;
        for (GestureDetector.OnGestureListener listener : gestureListeners) {
            listener.onSingleTapUp(e);
        }

        scrolling = false;
        if (longPressFired) {
            longPressFired = false;
            return true;
        }

        try {
            // A tap inside the info window counts only when an info-window click listener is set.
            // If the selected item is hidden, the tap is consumed without a callback.
            if (infoWindowView != null
                    && new Rect(infoWindowView.getLeft(), infoWindowView.getTop(), infoWindowView.getRight(),
                    infoWindowView.getBottom()).contains((int) e.getX(), (int) e.getY())
                    && infoWindowClickListener != null) {
                MapDelegate selected = overlayManager.selectedItem;
                if (!selected.isVisible()) {
                    return true;
                }
                Marker marker = new Marker(selected);
                infoWindowClickListener.onInfoWindowClick(marker);
                return true;
            }
            // On a marker hit the visible selection is reported to the click listener first, if
            // set, and then moved to the top of the stack in either case.
            if (overlayManager.onTouchOverlay(e)) {
                MapDelegate selected = overlayManager.selectedItem;
                if (selected != null && selected.isVisible()) {
                    Marker marker = new Marker(selected);
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick(marker);
                        overlayManager.swapWithTop(selected);
                        return true;
                    }
                    overlayManager.swapWithTop(selected);
                }
                return true;
            }
            // A map click reports the position, takes focus in touch mode and hides the soft
            // keyboard if the input method is active.
            if (mapClickListener != null) {
                GeoPoint geoPoint = new GeoPoint();
                screenToLatLng((int) e.getX(), (int) e.getY(), geoPoint);
                mapClickListener.onMapClick(new LatLng(geoPoint.latitude, geoPoint.longitude));
                setFocusable(true);
                setFocusableInTouchMode(true);
                requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        } catch (Exception ex) {
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
        invalidate();
        scrolling = false;
        if (!locationOverlay.isEnabled()) {
            return true;
        }
        animationCallback = null;
        // Velocity is negated and scaled by 2/5 with truncation, e.g. vx = 1003 gives (int) -2006
        // / 5 = -401. The bounds are effectively unlimited, so only friction ends the fling.
        scroller.fling(scrollX, scrollY, (int) (-vx * 2.0F) / 5, (int) (-vy * 2.0F) / 5, -2147483647,
                Integer.MAX_VALUE, -2147483647, Integer.MAX_VALUE);
        return true;
    }

    @Override
    public final void onAnimationFinished() {
        CancelableCallback callback = this.animationCallback;
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                this.scaleBarView.fadeOut();
            }
        } else {
            ScaleBarView scaleBar = this.scaleBarView;
            AlphaAnimation fadeAnimation = scaleBar.fadeAnimation;
            if (fadeAnimation != null) {
                fadeAnimation.cancel();
            }
            scaleBar.fadeAnimation = new AlphaAnimation(0.0F, 1.0F);
            scaleBar.fadeAnimation.setDuration(500L);
            scaleBar.fadeAnimation.setFillAfter(true);
            scaleBar.startAnimation(scaleBar.fadeAnimation);
        }
        if (!Dimens.touchEnabled) {
            return true;
        }
        if (this.mapController == null) {
            return true;
        }
        if (!this.gesturesEnabled) {
            return false;
        }
        this.stopMoving();
        int currentAction = e.getAction();
        boolean tapZoom;
        if (currentAction != MotionEvent.ACTION_UP) {
            if (currentAction == MotionEvent.ACTION_POINTER_2_DOWN) {
                touchDownTime = e.getEventTime();
                firstPointerX = e.getX(0);
                firstPointerY = e.getY(0);
                secondPointerX = e.getX(1);
                secondPointerY = e.getY(1);
            }
            tapZoom = false;
        } else {
            // Two-finger tap: the up comes within 200 ms of the two-pointer down, with pointer 0
            // within 10 px of either start point. For example, down at 1000 ms and up at 1150 ms
            // after moving 4 px zooms out, if the location overlay is clickable.
            if (e.getEventTime() - touchDownTime < 200L
                    && (Math.abs(e.getX(0) - firstPointerX) < 10.0F
                    && Math.abs(e.getY(0) - firstPointerY) < 10.0F
                    || Math.abs(e.getX(0) - secondPointerX) < 10.0F
                    && Math.abs(e.getY(0) - secondPointerY) < 10.0F)) {
                if (locationOverlay.isClickable()) {
                    gestureHandler.zoomOut();
                }
                tapZoom = true;
            } else {
                tapZoom = false;
            }

            Logger.info("ZOOM", "time:" + (e.getEventTime() - touchDownTime) + "dx:"
                    + Math.abs(e.getX(0) - secondPointerX) + "dy:" + Math.abs(e.getY(0) - secondPointerY));
            touchDownTime = 0L;
            secondPointerX = 0.0F;
            secondPointerY = 0.0F;
        }

        TouchHandler touchHandler = this.touchHandler;
        boolean handled;
        // Normal events go to TouchHandler first. Once it handles one, multiTouch keeps the
        // GestureDetector out until ACTION_UP. A two-finger tap goes to reset instead and
        // counts as handled.
        if (!tapZoom) {
            handled = touchHandler.onTouchEvent(e);
            if (handled) {
                multiTouch = true;
            }
        } else {
            touchHandler.reset(e);
            handled = tapZoom;
        }

        if (!handled && !multiTouch) {
            gestureDetector.onTouchEvent(e);
        }

        // A finish message is sent when a one-finger pan ends, but not after a gesture
        // TouchHandler handled.
        if (e.getAction() == MotionEvent.ACTION_UP && scrolling && !multiTouch && cameraChangeListener != null) {
            this.notifyCameraFinish(this.getCurrentCameraPosition());
        }

        if (e.getAction() == MotionEvent.ACTION_UP) {
            multiTouch = false;
        }

        // The dragged marker follows the finger but stays 60 px above it, the same offset used
        // when the drag started, and each move is reported.
        if (e.getAction() == MotionEvent.ACTION_MOVE && markerDragging && this.draggingMarker != null) {
            int x = (int) e.getX();
            int y = (int) (e.getY() - 60.0F);
            GeoPoint geoPoint = new GeoPoint();
            this.screenToLatLng(x, y, geoPoint);
            LatLng position = new LatLng(geoPoint.latitude, geoPoint.longitude);
            this.draggingMarker.setPosition(position);
            this.markerDragListener.onMarkerDrag(this.draggingMarker);
        }

        if (e.getAction() == MotionEvent.ACTION_UP) {
            if (longPressFired) {
                longPressFired = false;
            }

            // The end of a pan pushes a default CameraState into mapState.
            if (scrolling) {
                scrolling = false;
                CameraState state = new CameraState();
                mapState.apply(state);
            }

            // Every ACTION_UP ends a marker drag. The listener gets onMarkerDragEnd only if a
            // marker was being dragged.
            markerDragging = false;
            MapDelegate dragListener = this.markerDragListener;
            if (dragListener != null) {
                Marker marker = this.draggingMarker;
                if (marker != null) {
                    dragListener.onMarkerDragEnd(marker);
                    this.draggingMarker = null;
                }
            }
        }

        // After a two-finger tap the event is rewritten to ACTION_CANCEL and fed to the
        // GestureDetector so it drops any tap or press it was tracking. super.onTouchEvent then
        // also sees the cancel.
        if (tapZoom) {
            e.setAction(MotionEvent.ACTION_CANCEL);
            gestureDetector.onTouchEvent(e);
        }

        return super.onTouchEvent(e);
    }

    @Override
    protected final void onDraw(Canvas c) {
        mapController.stateController.setSize(getWidth(), getHeight());
        mapReady = mapController.drawer.drawFrame(c);
        if (!cameraAnimator.finished) {
            messageHandler.sendEmptyMessage(13);
        }
        if (!mapLoadedNotified && mapReady) {
            messageHandler.sendEmptyMessage(11);
            Logger.debug("js", "ON_MAP_LOADED");
            mapLoadedNotified = true;
        }
        containerLayout.invalidateLayout();
        // The snapshot waits until a frame reports the map ready. A crop rectangle must lie inside
        // the drawing cache bitmap.
        if (snapshotRequested && mapReady) {
            snapshotRequested = false;
            setDrawingCacheEnabled(true);
            buildDrawingCache();
            Message msg = Message.obtain();
            Bitmap bitmap;
            if (snapshotRect == null) {
                bitmap = Bitmap.createBitmap(getDrawingCache());
            } else {
                bitmap = Bitmap.createBitmap(getDrawingCache(), snapshotRect.left, snapshotRect.top,
                        snapshotRect.width(), snapshotRect.height());
            }
            msg.obj = bitmap;
            msg.what = 16;
            messageHandler.sendMessage(msg);
            destroyDrawingCache();
        }
    }

    @Override
    public final void setClickable(boolean clickable) {
        gesturesEnabled = clickable;
        super.setClickable(clickable);
    }

    @Override
    public final void cancelAnimation() {
        CancelableCallback callback = this.animationCallback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public final void setCompassRotation(int rotation) {
        CompassView compassView = this.compassView;
        if (compassView != null) {
            compassView.rotation = rotation;
            compassView.invalidate();
            if (this.scaleBarView.getVisibility() == VISIBLE) {
                this.scaleBarView.invalidate();
            }
        }
    }

    /**
     * Posts message 15 to the render handler instead of invalidating directly.
     */
    protected final void requestRedraw() {
        messageHandler.sendEmptyMessage(15);
    }
}

/*
 * Forwards map operations (camera, zoom, map type, clearing and adding overlays) to the engine
 * `Overlay` it wraps. Circles, polygons, polylines and tile overlays are returned wrapped in model
 * objects built around the engine's result. Markers are returned exactly as the engine produced
 * them, followed by a redraw. `UiSettings` and `Projection` are built lazily on first request and
 * reused afterwards. The constructor already configures UI settings, so the engine must be able to
 * supply them during construction.
 */
package com.tencent.mapsdk.engine;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdate;
import com.tencent.tencentmap.mapsdk.map.Projection;

public final class MapController {
	public final Overlay engine;
	private UiSettings uiSettingsHolder;
	private Projection projection;

	public MapController(Overlay engine) {
		this.engine = engine;

		// All four calls reach the same cached `UiSettings`, created by the first `getUiSettings`
		// call, so `init` runs before the mode, enabled flag and gravity are set.
		getUiSettings().init();
		getUiSettings().setMode(2);
		getUiSettings().setEnabled(true);
		getUiSettings().setGravity(0);
	}
	
	public final float getZoom() {
		return engine.getZoom();
	}
	
	public final UiSettings getUiSettings() {
		if (uiSettingsHolder == null) {
			uiSettingsHolder = new UiSettings(engine.getUiSettings());
		}
		return uiSettingsHolder;
	}

	public final TileOverlayWrapper addTileOverlay(TileOverlayOptions options) {
		return new TileOverlayWrapper(engine.addTileOverlay(options));
	}

	public final CameraPosition getCameraPosition() {
		return engine.getCameraPosition();
	}

	public final Circle addCircle(CircleOptions options) {
		return new Circle(engine.addCircle(options));
	}

	public final Marker addMarker(MarkerOptions options) {
		Marker marker = engine.addMarker(options);
		// Redraws straight after adding so the new marker shows without waiting for another redraw
		// trigger.
		updateMarkers();

		return marker;
	}

	public final Polygon addPolygon(PolygonOptions options) {
		return new Polygon(engine.addPolygon(options));
	}

	public final Polyline addPolyline(PolylineOptions options) {
		return new Polyline(engine.addPolyline(options));
	}

	public final Projection getProjection() {
		if (projection == null) {
			projection = new Projection(engine.getOverlayManager());
		}
		return projection;
	}

	public final void clear() {
		engine.clearMap();
	}

	public final void setMapType(int type) {
		engine.setMapType(type);
	}

	public final void moveCamera(CameraUpdate update) {
		// The engine takes the update's factory delegate, not the `CameraUpdate` itself.
		engine.updateCamera(update.getCameraUpdateFactoryDelegate());
	}

	public final float getMaxZoomLevel() {
		return engine.getMaxZoomLevel();
	}

	public final void updateMarkers() {
		engine.redraw();
	}
}

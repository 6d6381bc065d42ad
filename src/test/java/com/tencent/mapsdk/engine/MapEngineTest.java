package com.tencent.mapsdk.engine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdate;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.MapTileHandlers;

@RunWith(RobolectricTestRunner.class)
public class MapEngineTest {
    private MapController controller;
    private MapRenderer renderer;

    /** Records where bitmaps are drawn, in drawing order. */
    private static final class RecordingCanvas extends Canvas {
        final List<Bitmap> bitmaps = new ArrayList<>();
        final List<RectF> places = new ArrayList<>();

        RecordingCanvas() {
            super(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, android.graphics.Paint paint) {
            bitmaps.add(bitmap);
            places.add(new RectF(dst));
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, android.graphics.Paint paint) {
            bitmaps.add(bitmap);
            places.add(new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight()));
        }
    }

    @Before
    public void setUp() {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.onCreate(null);
        controller = mapView.getMapController();
        renderer = (MapRenderer) controller.engine;
        controller.moveCamera(new CameraUpdate(CameraState.fromLatLngZoom(new LatLng(39.9, 116.4), 12)));
        mapView.measure(View.MeasureSpec.makeMeasureSpec(512, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(512, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 512, 512);
        shadowOf(getMainLooper()).idle();
    }

    private long downTime;

    private MotionEvent event(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    private static MotionEvent pinch(int action, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 256 + (i == 0 ? -span : span) / 2;
            coords[i].y = 256;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void centreAndZoomDrawTilesThenMarkers() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        MapTileHandlers.register(server);
        server.start();
        System.setProperty("map.tile.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/maptile");
        try {
            controller.addMarker(new MarkerOptions().position(new LatLng(39.9, 116.4)));
            RecordingCanvas canvas = new RecordingCanvas();
            renderer.draw(canvas);
            assertTrue(renderer.mapController.drawer.visibleTiles.stream().anyMatch(t -> t.key().equals("12/3372/1552")));
            TileInfo centreTile = new TileInfo(3372, 1552, 12);
            for (int i = 0; i < 100 && TileCache.get(centreTile) == null; i++) {
                Thread.sleep(50);
            }

            canvas = new RecordingCanvas();
            renderer.draw(canvas);
            int tile = canvas.bitmaps.indexOf(TileCache.get(centreTile));
            assertTrue(canvas.places.get(tile).contains(256, 256));
            int marker = canvas.bitmaps.size() - 1;
            assertTrue(marker > tile);
            assertEquals(new RectF(236, 196, 276, 256), canvas.places.get(marker));
        } finally {
            System.clearProperty("map.tile.url");
            server.stop(0);
        }
    }

    @Test
    public void markerShowsAtItsPositionAndAnswersATap() {
        Marker marker = controller.addMarker(new MarkerOptions().position(new LatLng(39.91, 116.41)));
        List<String> clicked = new ArrayList<>();
        renderer.setMarkerClickListener(new MapDelegate() {
            @Override
            public boolean onMarkerClick(Marker m) {
                clicked.add(m.getId());
                return true;
            }
        });
        Point at = renderer.mapController.projection.toScreenPoint(CameraUpdater.toScreenPoint(new LatLng(39.91, 116.41)), null);

        renderer.onTouchEvent(event(MotionEvent.ACTION_DOWN, at.x, at.y - 30));
        renderer.onTouchEvent(event(MotionEvent.ACTION_UP, at.x, at.y - 30));
        renderer.onTouchEvent(event(MotionEvent.ACTION_DOWN, at.x, at.y + 30));
        renderer.onTouchEvent(event(MotionEvent.ACTION_UP, at.x, at.y + 30));

        assertEquals(List.of(marker.getId()), clicked);
    }

    @Test
    public void scrollFlingPinchAndDoubleTapMoveTheCamera() {
        Projection projection = renderer.mapController.projection;
        ScreenPoint east = projection.fromScreenPoint(356, 256);
        renderer.onTouchEvent(event(MotionEvent.ACTION_DOWN, 256, 256));
        renderer.onTouchEvent(event(MotionEvent.ACTION_MOVE, 156, 256)); 
        renderer.onTouchEvent(event(MotionEvent.ACTION_UP, 156, 256));
        LatLng centre = controller.getCameraPosition().getTarget();
        assertEquals(east.longitudeE6 / 1E6, centre.getLongitude(), 1E-5);
        assertEquals(east.latitudeE6 / 1E6, centre.getLatitude(), 1E-5);

        renderer.onFling(null, null, -2000, 0);
        SystemClock.sleep(100);
        renderer.computeScroll();
        assertTrue(controller.getCameraPosition().getTarget().getLongitude() > centre.getLongitude());

        renderer.onTouchEvent(event(MotionEvent.ACTION_DOWN, 206, 256));
        renderer.onTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        renderer.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 210));
        assertEquals(13f, controller.getZoom(), 0f);

        ScreenPoint tapped = projection.fromScreenPoint(100, 100);
        renderer.onDoubleTap(event(MotionEvent.ACTION_DOWN, 100, 100));
        assertEquals(14f, controller.getZoom(), 0f);
        ScreenPoint after = projection.fromScreenPoint(100, 100);
        assertEquals(tapped.latitudeE6, after.latitudeE6, 10);
        assertEquals(tapped.longitudeE6, after.longitudeE6, 10);
    }

    @Test
    public void compassAndScaleFollowTheCamera() {
        renderer.mapController.stateController.setRotation(30);
        assertEquals(30, renderer.compassView.rotation);

        controller.moveCamera(new CameraUpdate(CameraState.zoomTo(11)));
        shadowOf(getMainLooper()).idle();
        assertEquals("3", renderer.scaleBarView.scaleValue);
        controller.moveCamera(new CameraUpdate(CameraState.zoomTo(12)));
        shadowOf(getMainLooper()).idle();
        assertEquals("1.5", renderer.scaleBarView.scaleValue);
    }

    @Test
    public void gzippedTileDecodes() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        MapTileHandlers.register(server);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = new URL(base + "/maptile?x=0&y=0&z=0").openStream()) {
            ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
                out.write(in.readAllBytes());
            }
            byte[] body = gzipped.toByteArray();
            server.createContext("/gzip", ex -> {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.getResponseHeaders().set("Content-Encoding", "gzip");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
                ex.close();
            });
            System.setProperty("map.tile.url", base + "/gzip");
            Bitmap tile = TileDownloader.downloadTile(new TileInfo(1, 2, 3), TileDownloader.generation);
            assertNotNull(tile);
            assertEquals(256, tile.getWidth());
        } finally {
            System.clearProperty("map.tile.url");
            server.stop(0);
        }
    }
}

package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.View;

import com.drabetro.cloud.base.BaseActivity;
import com.tencent.mapsdk.engine.CameraState;
import com.tencent.mapsdk.engine.MapController;
import com.tencent.mapsdk.engine.MapView;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdate;

/**
 * The map the web pages open (LocationBridge.openMap): centred on the latitude and longitude
 * given, with a marker there titled with the address.
 */
public class NavMapActivity extends BaseActivity {
    private static final int ZOOM = 15;
    private MapView mapView;
    private LatLng target;
    private String address;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        target = new LatLng(getIntent().getDoubleExtra("latitude", 0), getIntent().getDoubleExtra("longitude", 0));
        address = getIntent().getStringExtra("address");
        mapView = new MapView(this);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(mapView);
    }

    @Override
    protected void afterViewInit() {
        MapController controller = mapView.getMapController();
        controller.moveCamera(new CameraUpdate(CameraState.fromLatLngZoom(target, ZOOM)));
        controller.addMarker(new MarkerOptions().position(target).title(address));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}

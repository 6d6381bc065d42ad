package com.tencent.mapsdk.engine;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class MapView extends FrameLayout {
	private Overlay overlay;
	private MapController mapController;

	public MapView(Context context) {
		super(context);
		getOverlay().setContext(context);
	}

	public final MapController getMapController() {
		Overlay engine = getOverlay();
		if (engine == null)
			return null;

		Overlay engines = engine.getDelegate();
		if (engines == null) {
			return null;
		}
		
		if (mapController == null) {
			mapController = new MapController(engines);
		}

		return mapController;
	}

	public final Overlay getOverlay() {
		if (overlay == null) {
			overlay = new DefaultOverlayHost();
		}
		return overlay;
	}
	
	public final void onResume() {
        getOverlay().onResume();
    }
	
	public final void onCreate(Bundle savedInstanceState) {
        addView(
                getOverlay().createView(null, savedInstanceState),
                new ViewGroup.LayoutParams(
                	ViewGroup.LayoutParams.MATCH_PARENT,
                	ViewGroup.LayoutParams.MATCH_PARENT
				)
		);
    }
	
	public final void onPause() {
        getOverlay().onPause();
    }
	
	public final void onSaveInstanceState(Bundle outRecord) {
        getOverlay().onSaveInstanceState(outRecord);
    }
}

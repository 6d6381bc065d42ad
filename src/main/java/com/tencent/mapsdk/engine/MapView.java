/*
 * Hosts the map inside an Android `FrameLayout` around a lazily created `DefaultOverlayHost`,
 * passing resume, pause and state saving through to it. `onCreate` must run to attach the host's
 * view. `getMapController` builds one `MapController` around the host's delegate the first time a
 * delegate exists, and returns null before that.
 */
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
		// Building the host here means it exists and is initialised before any lifecycle call
		// reaches it.
		getMapHost().initialize(context);
	}

	public final MapController getMapController() {
		Overlay engine = getMapHost();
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

	public final Overlay getMapHost() {
		if (overlay == null) {
			overlay = new DefaultOverlayHost();
		}
		return overlay;
	}
	
	public final void onResume() {
        getMapHost().onResume();
    }
	
	public final void onCreate(Bundle savedInstanceState) {
        // The host's view is added with `MATCH_PARENT` in both directions, so the map fills this
        // layout.
        addView(
                getMapHost().createView(null, savedInstanceState),
                new ViewGroup.LayoutParams(
                	ViewGroup.LayoutParams.MATCH_PARENT,
                	ViewGroup.LayoutParams.MATCH_PARENT
				)
		);
    }
	
	public final void onPause() {
        getMapHost().onPause();
    }
	
	public final void onSaveInstanceState(Bundle outRecord) {
        getMapHost().saveState(outRecord);
    }
}

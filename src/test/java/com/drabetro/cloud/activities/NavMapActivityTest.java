package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import com.tencent.mapsdk.engine.MapController;
import com.tencent.mapsdk.engine.MapView;
import com.tencent.mapsdk.raster.model.LatLng;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavMapActivityTest {
    @Test
    public void opensCentredOnTheGivenPlace() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavMapActivity.class)
                .putExtra("latitude", 28.68).putExtra("longitude", 115.89).putExtra("address", "here");
        NavMapActivity activity = Robolectric.buildActivity(NavMapActivity.class, intent).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        MapController controller = ((MapView) content.getChildAt(0)).getMapController();
        LatLng centre = controller.getCameraPosition().getTarget();
        assertEquals(28.68, centre.getLatitude(), 1E-6);
        assertEquals(115.89, centre.getLongitude(), 1E-6);
        assertEquals(15f, controller.getZoom(), 0f);
    }
}

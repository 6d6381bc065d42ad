/*
 * Supplies the device location to analytics in two ways. One is a single read of the cached GPS
 * and network fixes, reduced to one by pickBetterLocation. The other is continuing
 * passive-provider updates, whose fixes one shared listener forwards to Analytics.updateLocation.
 * The instance is a lazily created singleton, and each start method unregisters that listener
 * first, so switching between the slow and frequent modes leaves only the newest request active.
 * Every LocationManager call is gated on a location permission check.
 */
package com.galnetra.analytics.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import com.galnetra.analytics.Analytics;
import com.galnetra.analytics.util.Logger;
import com.galnetra.analytics.util.PermissionUtils;

public class LocationHelper {

    /**
     * Must stay the same object for the life of the singleton, because removeUpdates only
     * unregisters the exact listener that was registered.
     */
    private PassiveLocationListener listener = new PassiveLocationListener();

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        return InstanceHolder.instance;
    }

    private static Location pickBetterLocation(Location lhs, Location rhs) {
        if (lhs == null && rhs == null) {
            return null;
        }

        if (rhs == null && lhs != null) {
            return lhs;
        }

        if (rhs != null && lhs == null) {
            return rhs;
        }

        long lhsTimestamp;
        long rhsTimestamp;

        // API 17 and later compare the monotonic elapsed-realtime clock, which wall-clock changes
        // cannot skew, and older devices fall back to getTime in milliseconds. Both sides always
        // use the same clock, so the difference is comparable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lhsTimestamp = lhs.getElapsedRealtimeNanos();
            rhsTimestamp = rhs.getElapsedRealtimeNanos();
        } else {
            lhsTimestamp = lhs.getTime();
            rhsTimestamp = rhs.getTime();
        }

        long timeDiff = lhsTimestamp - rhsTimestamp;
        // Accuracy is a radius in meters, so a larger value is worse. The float difference is
        // truncated toward zero, so lhs 20.5 m against rhs 20.0 m gives 0 and counts as equal,
        // letting an equally old or newer rhs win.
        int accuracyDiff = (int) (lhs.getAccuracy() - rhs.getAccuracy());

        // rhs wins only when lhs is neither newer nor more accurate
        if (timeDiff <= 0 && accuracyDiff >= 0) {
            return rhs;
        } else {
            return lhs;
        }
    }

    private void stopUpdates(Context context, LocationManager locationManager) {
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationManager.removeUpdates(listener);
        }
    }

    public Location getLastKnownLocation(Context context) {

        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        Location gpsCachedLocation = null;

        try {
            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                gpsCachedLocation = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
        } catch (Throwable t) {
            Logger.warnWithCause("SHWLocation", "failed to obtain last known location from gps", t);
        }

        Location networkCachedLocation = null;

        try {
            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                networkCachedLocation = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (Throwable t) {
            Logger.warnWithCause("SHWLocation", "failed to obtain last known location from network", t);
        }


        if (gpsCachedLocation == null && networkCachedLocation == null) {
            return null;
        } else {
            // GPS is passed as lhs, so when both fixes have equal time and accuracy the network
            // fix is returned.
            return pickBetterLocation(gpsCachedLocation, networkCachedLocation);
        }

    }

    public void startPassiveUpdates(Context context) {
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Unregistering first replaces any earlier request from either start method instead of
            // adding a second one.
            stopUpdates(context, lm);
            // The passive provider only delivers fixes that other requesters cause, so this starts
            // no positioning work of its own.
            lm.requestLocationUpdates(
                    LocationManager.PASSIVE_PROVIDER,
                    30L * 60L * 1000L,   /* minTime: 30 minutes */
                    1000f,               /* minDistance: 1000 meters*/
                    listener);
        }
    }

    public void startFrequentUpdates(Context context) {
        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            stopUpdates(context, lm);
            lm.requestLocationUpdates(
                    LocationManager.PASSIVE_PROVIDER,
                    1L * 60L * 1000L,  /* minTime: 1 minutes */
                    100f,              /* minDistance: 100 meters */
                    listener);
        }
    }

    private static class PassiveLocationListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            Analytics.updateLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }

    private static class InstanceHolder {
        /**
         * Created on the first getInstance call, and class initialization makes that creation
         * thread-safe without locking.
         */
        private static LocationHelper instance = new LocationHelper();
    }

}

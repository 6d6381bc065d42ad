/*
 * Turns accelerometer readings into one of four screen orientations and calls the listener only
 * when that orientation differs from the last one seen, so holding the device steady sends no
 * repeated calls.
 */
package com.nortato.view.vrvideo.widget;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class OrientationSensorListener implements SensorEventListener {

    /**
     * Starts as portrait, so a first portrait reading reports nothing.
     */
    private int lastOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private OrientationListener listener;

    public OrientationSensorListener(OrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        if (Sensor.TYPE_ACCELEROMETER != sensorType) return;
        float[] values = event.values;
        int currentOrientation;
        // One axis must pass 4.5 in one direction while the other stays between -4.5 and 4.5: x 0,
        // y 9.8 is portrait, x 9.8, y 0 is landscape, x -9.8, y 0 is reverse landscape, and any y
        // of -4.5 or less is reverse portrait.
        if (values[0] < 4.5 && values[0] >= -4.5 && values[1] >= 4.5) {
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (values[0] >= 4.5 && values[1] < 4.5 && values[1] >= -4.5) {
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else if (values[0] <= -4.5 && values[1] < 4.5 && values[1] >= -4.5) {
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (values[1] <= -4.5) {
            currentOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else {
            // Flat or diagonal readings, such as x 5, y 5, keep the last orientation.
            return;
        }
        if (lastOrientation != currentOrientation) {
            if (listener != null) {
                listener.onOrientationChanged(currentOrientation);
            }
            // Saved even when there is no listener.
            lastOrientation = currentOrientation;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }
}

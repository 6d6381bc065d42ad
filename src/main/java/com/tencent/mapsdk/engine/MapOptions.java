/*
 * The map's start options, also saved with the instance state: camera, gesture switches, compass
 * and map type.
 */
package com.tencent.mapsdk.engine;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mapsdk.raster.model.CameraPosition;

public final class MapOptions implements Parcelable {
    CameraPosition cameraPosition;
    boolean scrollEnabled = true;
    boolean zoomEnabled = true;
    boolean rotateEnabled = true;
    boolean compassEnabled = true;
    int mapType = 1;

    public MapOptions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(cameraPosition, flags);
        out.writeBooleanArray(new boolean[]{scrollEnabled, zoomEnabled, rotateEnabled, compassEnabled});
        out.writeInt(mapType);
    }

    public static final Creator<MapOptions> CREATOR = new Creator<MapOptions>() {
        @Override
        public MapOptions createFromParcel(Parcel in) {
            MapOptions options = new MapOptions();
            options.cameraPosition = in.readParcelable(CameraPosition.class.getClassLoader());
            boolean[] flags = new boolean[4];
            in.readBooleanArray(flags);
            options.scrollEnabled = flags[0];
            options.zoomEnabled = flags[1];
            options.rotateEnabled = flags[2];
            options.compassEnabled = flags[3];
            options.mapType = in.readInt();
            return options;
        }

        @Override
        public MapOptions[] newArray(int size) {
            return new MapOptions[size];
        }
    };
}

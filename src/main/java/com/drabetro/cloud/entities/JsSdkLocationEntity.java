package com.drabetro.cloud.entities;

import java.io.Serializable;

public class JsSdkLocationEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean state;
    private JSLocation data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public JSLocation getData() {
        return data;
    }

    public void setData(JSLocation data) {
        this.data = data;
    }

    public static class JSLocation implements Serializable {

        private static final long serialVersionUID = 1L;
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}

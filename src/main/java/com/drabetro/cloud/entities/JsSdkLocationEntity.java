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
        private String country;
        private String area;
        private String city;
        private String address;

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
        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

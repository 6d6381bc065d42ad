package com.drabetro.cloud.entities;

import java.io.Serializable;

public class StartEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private Start start;

    public Start getStart() {
        return start;
    }

    public void setStart(Start start) {
        this.start = start;
    }

    public static class Start implements Serializable {

        private static final long serialVersionUID = 1L;
        private About about;
        private Thirdapp thirdapp;

        public Thirdapp getThirdapp() {
            return thirdapp;
        }

        public void setThirdapp(Thirdapp thirdapp) {
            this.thirdapp = thirdapp;
        }

        public About getAbout() {
            return about;
        }

        public void setAbout(About about) {
            this.about = about;
        }
    }

    public static class About implements Serializable {

        private static final long serialVersionUID = 1L;
        private String userprotocalVersion;

        public String getUserprotocalVersion() {
            return userprotocalVersion;
        }

        public void setUserprotocalVersion(String userprotocalVersion) {
            this.userprotocalVersion = userprotocalVersion;
        }
    }

    public static class Thirdapp implements Serializable {

        private static final long serialVersionUID = 1L;
        private String alioksecret;

        public String getAlioksecret() {
            return alioksecret;
        }

        public void setAlioksecret(String alioksecret) {
            this.alioksecret = alioksecret;
        }
    }
}

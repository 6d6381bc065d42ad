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
        private Config config;

        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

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
        private String userprotocalMini;

        public String getUserprotocalMini() {
            return userprotocalMini;
        }

        public void setUserprotocalMini(String userprotocalMini) {
            this.userprotocalMini = userprotocalMini;
        }

        public String getUserprotocalVersion() {
            return userprotocalVersion;
        }

        public void setUserprotocalVersion(String userprotocalVersion) {
            this.userprotocalVersion = userprotocalVersion;
        }
    }

    /** The site's member switches: 1 asks commenters for real-name certification / a bound mobile. */
    public static class Config implements Serializable {

        private static final long serialVersionUID = 1L;
        private int member_cert;
        private int member_mobile;

        public int getMember_cert() {
            return member_cert;
        }

        public void setMember_cert(int member_cert) {
            this.member_cert = member_cert;
        }

        public int getMember_mobile() {
            return member_mobile;
        }

        public void setMember_mobile(int member_mobile) {
            this.member_mobile = member_mobile;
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

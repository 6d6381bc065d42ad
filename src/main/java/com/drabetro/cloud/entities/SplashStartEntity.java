package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class SplashStartEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private Config config;
    private Launch launch;
    private StartEntity.Start start;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Launch getLaunch() {
        return launch;
    }

    public void setLaunch(Launch launch) {
        this.launch = launch;
    }

    /** The "start" part (about, third-party apps), kept with the rest for AppData.getStartEntity. */
    public StartEntity.Start getStart() {
        return start;
    }

    public void setStart(StartEntity.Start start) {
        this.start = start;
    }

    public static class Config implements Serializable {

        private static final long serialVersionUID = 1L;
        private int isattention;
        private String customfontsize;
        private String live_auth_url;
        private Domain domain;

        public Domain getDomain() {
            return domain;
        }

        public void setDomain(Domain domain) {
            this.domain = domain;
        }

        public String getLive_auth_url() {
            return live_auth_url;
        }

        public void setLive_auth_url(String live_auth_url) {
            this.live_auth_url = live_auth_url;
        }

        public String getCustomfontsize() {
            return customfontsize;
        }

        public void setCustomfontsize(String customfontsize) {
            this.customfontsize = customfontsize;
        }

        public int getIsattention() {
            return isattention;
        }

        public void setIsattention(int isattention) {
            this.isattention = isattention;
        }
    }

    public static class Domain implements Serializable {

        private static final long serialVersionUID = 1L;
        private String wapurl;

        public String getWapurl() {
            return wapurl;
        }

        public void setWapurl(String wapurl) {
            this.wapurl = wapurl;
        }
    }

    public static class Launch implements Serializable {

        private static final long serialVersionUID = 1L;
        private List<Ad> ad;

        public List<Ad> getAd() {
            return ad;
        }

        public void setAd(List<Ad> ad) {
            this.ad = ad;
        }

        public static class Ad implements Serializable {

            private static final long serialVersionUID = 1L;
            private int appid;
            private int poster_id;
            private String contentid;
            private String title;
            private String url;
            private List<VoteEntity> vote;

            public int getAppid() {
                return appid;
            }

            public void setAppid(int appid) {
                this.appid = appid;
            }

            public int getPoster_id() {
                return poster_id;
            }

            public void setPoster_id(int poster_id) {
                this.poster_id = poster_id;
            }

            public String getContentid() {
                return contentid;
            }

            public void setContentid(String contentid) {
                this.contentid = contentid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<VoteEntity> getVote() {
                return vote;
            }

            public void setVote(List<VoteEntity> vote) {
                this.vote = vote;
            }

            public static class VoteEntity implements Serializable {

                private static final long serialVersionUID = 1L;
                private String title;
                private String percent;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getPercent() {
                    return percent;
                }

                public void setPercent(String percent) {
                    this.percent = percent;
                }
            }
        }
    }
}

package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class JsSdkPictureEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String status;
    private List<Imgs> imgs;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Imgs> getImgs() {
        return imgs;
    }

    public void setImgs(List<Imgs> imgs) {
        this.imgs = imgs;
    }

    public static class Imgs implements Serializable {

        private static final long serialVersionUID = 1L;
        private String path;
        private double size;
        private long createAt;
        private String url;
        private JsSdkLocationEntity.JSLocation location;

        public long getCreateAt() {
            return createAt;
        }

        public void setCreateAt(long createAt) {
            this.createAt = createAt;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public JsSdkLocationEntity.JSLocation getLocation() {
            return location;
        }

        public void setLocation(JsSdkLocationEntity.JSLocation location) {
            this.location = location;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public double getSize() {
            return size;
        }

        public void setSize(double size) {
            this.size = size;
        }
    }
}

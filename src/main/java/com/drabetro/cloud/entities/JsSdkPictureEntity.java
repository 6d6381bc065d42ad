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

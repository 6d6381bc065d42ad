package com.drabetro.ctmediacloud.base;

import java.io.Serializable;

/**
 * 服务端返回的外层结构：{"state":true,"message":"","data":{...}}
 */
public class BaseResultEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean state;
    private String message;
    private Data data;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;
        private String common;

        public String getCommon() {
            return common;
        }

        public void setCommon(String common) {
            this.common = common;
        }
    }
}

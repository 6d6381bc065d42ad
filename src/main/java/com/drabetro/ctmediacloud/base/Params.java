package com.drabetro.ctmediacloud.base;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，值为空的参数不发送
 */
public class Params implements Serializable {

    private static final long serialVersionUID = 1L;
    private Map<String, String> urlParams = new LinkedHashMap<>();

    public Params put(String key, Object value) {
        if (key != null && value != null) {
            urlParams.put(key, String.valueOf(value));
        }
        return this;
    }

    public Map<String, String> getUrlParams() {
        return urlParams;
    }

    public void setUrlParams(Map<String, String> urlParams) {
        this.urlParams = urlParams;
    }
}

package com.zalnera.dac.logclient;

/**
 * POST上报的地址及内容
 */
public class PostResult {
    private final String url;
    private final String body;

    public PostResult(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }
}

/*
 * Holds the Strings t and token behind plain accessors; both stay null until set.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class VideoToken implements Serializable {

    /**
     * Fixed at 1, so serialized copies stay compatible across builds while the fields match.
     */
    private static final long serialVersionUID = 1L;

    private String t;
    private String token;

    public String getT() {
        return t;
    }

    public String getToken() {
        return token;
    }

    public void setT(String t) {
        this.t = t;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

/*
 * Holds a sig string and a version string through plain accessors; both stay null until their
 * setters run.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class UsersigEntity implements Serializable{

    private String sig;
    private String version;
    public String getSig() {
        return sig;
    }

    public String getVersion() {
        return version;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

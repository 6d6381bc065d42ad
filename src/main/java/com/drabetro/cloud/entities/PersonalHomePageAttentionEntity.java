/*
 * Serializable pair of an int fans_num, which is 0 until set, and a version String, each with a
 * plain getter and setter.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class PersonalHomePageAttentionEntity implements Serializable {

    private int fans_num;
    private String version;

    public int getFans_num() {
        return fans_num;
    }

    public String getVersion() {
        return version;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

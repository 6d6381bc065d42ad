/*
 * Wraps one PlatformMainEntity in data together with a boolean state, both stored and returned as
 * given; state starts false and data null.
 */
package com.drabetro.cloud.entities;

import com.drabetro.cloud.officialaccount.entity.PlatformMainEntity;

public class PlatformWebEntity {
    private PlatformMainEntity data;
    private boolean state;

    public PlatformMainEntity getData() {
        return data;
    }

    public boolean isState() {
        return state;
    }

    public void setData(PlatformMainEntity data) {
        this.data = data;
    }

    public void setState(boolean state) {
        this.state = state;
    }

}

/*
 * Pairs a type string with a PPTVDetailsEntity; both are set by the only constructor and can be
 * replaced later through the setters.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class TvEntity implements Serializable{
   private String type;
   private PPTVDetailsEntity entity;

    /**
     * Being the only constructor, this is the sole way to create a TvEntity; null arguments are
     * stored unchanged.
     */
    public TvEntity(String type,PPTVDetailsEntity entity) {
        this.type = type;
        this.entity=entity;
    }

    public PPTVDetailsEntity getEntity() {
        return entity;
    }

    public String getType() {
        return type;
    }

    public void setEntity(PPTVDetailsEntity entity) {
        this.entity = entity;
    }

    public void setType(String type) {
        this.type = type;
    }
}

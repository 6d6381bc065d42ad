/*
 * Pairs a type string with a PPTVDetailsEntity through its only constructor, and the setters can
 * replace either one later. Serializing this object also writes the entity, which succeeds only if
 * PPTVDetailsEntity is Serializable.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class MovieEntity implements Serializable {

    private String type;
    private PPTVDetailsEntity entity;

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

    public MovieEntity(String type, PPTVDetailsEntity entity) {
        this.type = type;
        this.entity = entity;
    }
}

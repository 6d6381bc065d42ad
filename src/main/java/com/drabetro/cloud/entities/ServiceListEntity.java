package com.drabetro.cloud.entities;

import java.io.Serializable;

public class ServiceListEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String ico;
    private String name;
    private String from;
    private boolean local;

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}

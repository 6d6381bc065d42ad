package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class ReplySensitiveInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<String> error;
    private List<String> info;

    public List<String> getError() {
        return error;
    }

    public void setError(List<String> error) {
        this.error = error;
    }

    public List<String> getInfo() {
        return info;
    }

    public void setInfo(List<String> info) {
        this.info = info;
    }
}

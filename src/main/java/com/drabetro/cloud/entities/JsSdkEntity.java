package com.drabetro.cloud.entities;

import java.io.Serializable;

/** An answer to a web page's cloudjs:// call: the method called and its data. */
public class JsSdkEntity<T> implements Serializable {

    private static final long serialVersionUID = 1L;
    private String method;
    private T data;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

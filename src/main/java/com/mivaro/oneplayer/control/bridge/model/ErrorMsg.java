/*
 * Plain holder for one error report: a text message plus three integers, source, what and extra,
 * set and read through getters and setters with no checks. Until they are set, the integers read 0
 * and errMsg reads null.
 */
package com.mivaro.oneplayer.control.bridge.model;

public class ErrorMsg {
    private String errMsg;
    private int source;
    private int what;
    private int extra;

    public String getErrMsg() {
        return errMsg;
    }

    public int getExtra() {
        return extra;
    }

    public int getSource() {
        return source;
    }

    public int getWhat() {
        return what;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setWhat(int what) {
        this.what = what;
    }
}

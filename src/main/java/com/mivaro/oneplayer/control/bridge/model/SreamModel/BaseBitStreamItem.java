/*
 * Base entry for one selectable bit stream, holding an int ft alongside the string fields ftn and
 * rid; MipBitStreamData extends it with media details. Fields read null or 0 until set.
 */
package com.mivaro.oneplayer.control.bridge.model.SreamModel;

public class BaseBitStreamItem {
    private int ft;
    private String ftn;
    private String rid;

    public int getFt() {
        return ft;
    }

    public String getFtn() {
        return ftn;
    }

    public String getRid() {
        return rid;
    }

    public void setFt(int ft) {
        this.ft = ft;
    }

    public void setFtn(String ftn) {
        this.ftn = ftn;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}

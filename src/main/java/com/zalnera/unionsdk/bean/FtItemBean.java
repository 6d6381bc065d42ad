/*
 * Describes one stream variant by an mt string, an int ft and a DrmBean; ResourceBean and
 * PPYunMtList each hold lists of these.
 */
package com.zalnera.unionsdk.bean;

import com.zalnera.sdk.base.bean.DrmBean;

public class FtItemBean {
    private String mt;
    private int ft;
    private DrmBean drm;

    public DrmBean getDrm() {
        return drm;
    }

    public void setDrm(DrmBean drm) {
        this.drm = drm;
    }

    public int getFt() {
        return ft;
    }

    public void setFt(int ft) {
        this.ft = ft;
    }

    public String getMt() {
        return mt;
    }

    public void setMt(String mt) {
        this.mt = mt;
    }

}

/*
 * Sits between PPYunDrmBean and the FtItemBean entries by holding the vod2 PPYunMtList.
 */
package com.zalnera.unionsdk.bean;

public class PPYunDrmResource {

    private PPYunMtList vod2;

    public PPYunMtList getVod2() {
        return vod2;
    }

    public void setVod2(PPYunMtList vod2) {
        this.vod2 = vod2;
    }
}

/*
 * Outer wrapper holding a PPYunDrmResource, which in turn holds the vod2 item list.
 */
package com.zalnera.unionsdk.bean;

public class PPYunDrmBean {
    private PPYunDrmResource resource;

    public PPYunDrmResource getResource() {
        return resource;
    }

    public void setResource(PPYunDrmResource resource) {
        this.resource = resource;
    }
}

/*
 * Top-level wrapper whose single resource field holds a ResourceBean item list.
 */
package com.zalnera.unionsdk.bean;

public class OnePlayBean {
    private ResourceBean resource;

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }
}

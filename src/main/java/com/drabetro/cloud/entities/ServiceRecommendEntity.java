package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

public class ServiceRecommendEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<ServiceTjEntity> recommends;
    private List<ServiceNameEntity> service_type;

    public List<ServiceTjEntity> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<ServiceTjEntity> recommends) {
        this.recommends = recommends;
    }

    public List<ServiceNameEntity> getService_type() {
        return service_type;
    }

    public void setService_type(List<ServiceNameEntity> service_type) {
        this.service_type = service_type;
    }
}

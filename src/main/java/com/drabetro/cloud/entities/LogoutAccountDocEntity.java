/*
 * Extends BaseResultEntity with four text fields, copywriting, makesure, agreement and version,
 * each stored exactly as its setter receives it.
 */
package com.drabetro.cloud.entities;

import com.drabetro.ctmediacloud.base.BaseResultEntity;

public class LogoutAccountDocEntity extends BaseResultEntity {

    /**
     * Fixed at 1L so that Java serialization does not reject data from earlier builds of this
     * class after its fields change.
     */
    private static final long serialVersionUID = 1L;
    private String copywriting;
    private String makesure;
    private String agreement;
    private String version;

    public String getAgreement() {
        return agreement;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public String getMakesure() {
        return makesure;
    }

    public String getVersion() {
        return version;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }

    public void setMakesure(String makesure) {
        this.makesure = makesure;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

/*
 * Reports an outcome through two public boolean fields. isNeedLoginIM stays true unless the
 * two-argument constructor passes false or a caller assigns the field directly.
 */
package com.drabetro.cloud.entities;

import java.io.Serializable;

public class LogoutAccountEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public boolean isSuccess;
    public boolean isNeedLoginIM = true;

    public LogoutAccountEntity() {
    }

    public LogoutAccountEntity(boolean isSuccess) {
        this.isSuccess = isSuccess;
        this.isNeedLoginIM = true;
    }

    public LogoutAccountEntity(boolean isSuccess, boolean isNeedLoginIM) {
        this.isSuccess = isSuccess;
        this.isNeedLoginIM = isNeedLoginIM;
    }

}

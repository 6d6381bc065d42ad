package com.zalnera.sdk.pplibrary.bean;

/**
 * @描述 bean根类
 */
public abstract class StatusRootBean {

    /**
     * 错误码
     *
     * @return int
     */
    public abstract int getStatusCode();


    /**
     * 错误信息
     *
     * @return String
     */
    public abstract String getMessage();


    /**
     * 是否请求成功
     *
     * @return boolean
     */
    public abstract boolean isSuccessful();

}

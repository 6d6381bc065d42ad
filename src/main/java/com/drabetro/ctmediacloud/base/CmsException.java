package com.drabetro.ctmediacloud.base;

/**
 * 服务端返回失败：info 为服务端给出的详细内容（data 或 message），throwable 带提示信息
 */
public class CmsException extends RuntimeException {

    private String info;
    private Throwable throwable;

    public CmsException(String info, Throwable throwable) {
        super(throwable == null ? info : throwable.getMessage(), throwable);
        this.info = info;
        this.throwable = throwable;
    }

    public String getInfo() {
        return info;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}

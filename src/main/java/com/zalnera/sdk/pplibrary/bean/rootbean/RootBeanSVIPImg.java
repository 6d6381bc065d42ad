/*
 * Binds a JSON reply's data, code and msg through Gson names. It exposes them through the
 * StatusRootBean methods, so shared status handling can read this reply's code, message and
 * success flag.
 */
package com.zalnera.sdk.pplibrary.bean.rootbean;

import com.google.gson.annotations.SerializedName;
import com.zalnera.sdk.pplibrary.bean.SVIPImg;
import com.zalnera.sdk.pplibrary.bean.StatusRootBean;

public class RootBeanSVIPImg extends StatusRootBean {
    private static final int STATUS_SUCCESSFUL_CODE = 0;

    @SerializedName("data")
    private SVIPImg data;
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SVIPImg getData() {
        return data;
    }

    public void setData(SVIPImg data) {
        this.data = data;
    }

    @Override
    public int getStatusCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    /**
     * Success means code 0. Because code is a primitive int, a reply with no code field leaves it
     * at 0 and also reads as successful.
     */
    @Override
    public boolean isSuccessful() {
        return (code == STATUS_SUCCESSFUL_CODE);
    }
}

/*
 * Holds the result of a data load: the payload string, response headers, an expiry value and an
 * exception category, on top of the error code and message inherited from BaseModel. It is
 * Serializable, so deepClone in BaseModel can copy it, provided the runtime headers map and its
 * lists are serializable too.
 */
package com.mivaro.oneplayer.utils.basemode;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BaseLocalModel extends BaseModel implements Serializable {

    /**
     * 无异常
     */
    public static final int NO_EXP = -1;

    /**
     * 连接超时异常
     */
    public static final int CONN_TIMEOUT_EXP = 0;

    /**
     * 读取数据异常
     */
    public static final int IO_EXP = 1;

    /**
     * 其他异常
     */
    public static final int EXP = 2;

    /**
     * http协议发生异常
     */
    public static final int CLIENTPROTOCOL_EXCEPTION = 3;

    /**
     * 读取数据超时异常
     */
    public static final int SOC_TIMEOUT_EXP = 4;

    /**
     * 未知主机
     */
    public static final int UNKNOWN_HOST = 5;

    /**
     * HTTPS授权失败
     */
    public static final int CA_EXCEPT = 6;



    /**
     * Starts as NO_EXP (-1), so a fresh model reports no failure until a caller sets one of the
     * category constants 0 to 6.
     */
    private int expType = NO_EXP;

    private long expire;

    private String data;
    private Map<String, List<String>> headers;

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExpType(int expType) {
        this.expType = expType;
    }

    public int getExpType() {
        return expType;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    @Override
    public String toString() {
        return null;
    }

}

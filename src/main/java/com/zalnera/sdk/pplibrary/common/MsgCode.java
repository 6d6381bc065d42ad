/*
 * Maps numeric message codes to named constants; getByValue scans every constant and returns NULL
 * (code -1) when no code matches.
 */
package com.zalnera.sdk.pplibrary.common;

public enum MsgCode {
    NULL(-1),
    VIP_BUG_SUSSES(1001),
    ACTIVITY_BUYVIP_ONRESULT(10002),
    ACTIVITY_ONDESTROY(10003),
    PROHIBIT(10004);

    private MsgCode(int code) {
        this.code = code;
    }

    private int code = -1;

    public int getValue() {
        return this.code;
    }

    public static MsgCode getByValue(int code) {
        for (MsgCode result : values()) {
            if (result.getValue() == code) return result;
        }

        return NULL;
    }
}

package com.nortato.view.liveshopping.liveroom.roomutil.entity;

public class MLVBCommonDef {
    /** How setCustomInfo changes a room field. */
    public enum CustomFieldOp {
        SET, INC, DEC
    }
}

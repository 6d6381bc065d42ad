/*
 * Seek flow, flowCode 11, whose fixed seekType decides which resume method in FlowManage moves on
 * to main playback: 2 for resumeMainAfterSeek, 1 for resumeMainAfterSeekOne.
 */
package com.mivaro.oneplayer.control.control.own.flow.bean;

/**
 * seek操作
 */
public class SeekFlow extends BaseFlow {

    private final int seekType;

    public SeekFlow(int seekType) {
        super(11, "seek操作");
        this.seekType = seekType;
    }

    public int getSeekType() {
        return seekType;
    }

    @Override
    public String toString() {
        return "SeekFlow{"
                + "mSeekType="
                + seekType
                + ", flowCode="
                + flowCode
                + ", flowMsg='"
                + flowMsg
                + '\''
                + '}';
    }
}

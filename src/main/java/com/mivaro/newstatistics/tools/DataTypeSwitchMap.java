/*
 * Maps each data type to a small case number, indexed by the constant's ordinal, giving a dense
 * int to branch on.
 */
package com.mivaro.newstatistics.tools;

final class DataTypeSwitchMap {
    /**
     * Sized from values().length, so every constant has a slot, and the thirteen types not listed
     * keep 0. Example: CLICK, at ordinal 2, maps to 6, while COOKIE, at ordinal 6, maps to 0.
     */
    static final /* synthetic */ int[] CASE_BY_DATA_TYPE = new int[StatisticConstant.DataType.values().length];

    static {
        // Each entry sits in its own try. If a constant is missing from the enum at run time, the
        // NoSuchFieldError skips only that entry instead of failing class initialization.
        try {
            CASE_BY_DATA_TYPE[StatisticConstant.DataType.ONRESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_DATA_TYPE[StatisticConstant.DataType.ONPAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_DATA_TYPE[StatisticConstant.DataType.CUSTOMEEVENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_DATA_TYPE[StatisticConstant.DataType.SERACH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_DATA_TYPE[StatisticConstant.DataType.REGISTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_DATA_TYPE[StatisticConstant.DataType.CLICK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_DATA_TYPE[StatisticConstant.DataType.EXPOSURE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_DATA_TYPE[StatisticConstant.DataType.PLAY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_DATA_TYPE[StatisticConstant.DataType.PLAYONLINE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            // HEARTBEAT, the last constant at ordinal 22, gets case 10.
            CASE_BY_DATA_TYPE[StatisticConstant.DataType.HEARTBEAT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}

/*
 * Holds a DRM name, status, error code and URL request count in public fields, with one shared
 * static instance.
 */
package com.mivaro.oneplayer.commonutils.snstatistics;

public class DRMStatisticsInfo {

    public static DRMStatisticsInfo instance = new DRMStatisticsInfo();
    /**
     * DRM名称
     */
    public String drmName;
    /**
     * DRM状态
     */
    public int   drmStatus;
    /**
     * error code
     */
    public int   drmCode;

    /**
     * drm URL请求次数
     */
    public int drmCount;

}

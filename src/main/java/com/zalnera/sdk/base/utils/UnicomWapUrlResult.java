/*
 * Mutable holder filled by UnicomConfig.parseWapUrlResponse; data, backInfo and free stay null
 * when their JSON keys are absent.
 */
package com.zalnera.sdk.base.utils;

import android.os.Bundle;

public class UnicomWapUrlResult
{
    /**
     * The parser writes 0 for a missing "result", so -1 marks an instance that was never filled.
     */
    public int result = -1;
    public int version;
    public int step;
    
    /** 联通返回的省份(上海1)*/
    public int from = 0;
    
    public String userhost; 
    public int subcribe; //用户订购关系. 0表示不订购, 1表示订购
    public int netmob; //是否联通卡
    public Free free;
    
    public Data data;
    public BackInfo backInfo;
    
    public String jsonString;
    
    @Override
    public String toString()
    {
        // Prints only backInfo's url, and prints data in Object's default form.
        return "ChinaUnicomGetNumberResult [result=" + result + ", version=" + version + ", step=" + step + ", from=" + from + ", userhost=" + userhost + ", data=" + data + ", backInfo=" + (backInfo == null ? null : backInfo.url) + "]";
    }
    
    public static class Data
    {
        public String url; //用于获取手机号
        public String parseurl; //用于解析点播串获取订购信息
        /**
         * Both Bundles exist from construction, so the parser fills them directly.
         */
        public Bundle getparameter = new Bundle();
        public Bundle postparameter = new Bundle();
    }
    
    public static class BackInfo
    {
        public String url;
        public String cancelurl; //取消订购或者免流链接
        public String submiturl; // 用户订购某一免流服务接口，用于订购免流服务:使用方法
    }

    public static class Free
    {
        public int open; // 0表示关，1表示开
        public String ip; // 开启时为ip地址, 关闭为空
    }
}

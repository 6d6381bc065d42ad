/*
 * Holds the integer codes and fixed strings that UnicomConfig's parsing and preference code
 * compares against, plus URL format templates and two helpers that work from the stored from code.
 */
package com.zalnera.sdk.base.utils;

import android.content.Context;

public class UnicomConstants
{
    /**
     * 解析点播串时区分联通步骤所用的常量
     */
    public static final int GETNUMBER_YES = 1;
    public static final int GETNUMBER_NO = 0;
    
    /**
     * 区分是联通本地还是第三方
     */
    public static final int FROM_UNKNOWN = 0; //不是联通
    public static final int FROM_SHANGHAI = 1; //上海联通
    public static final int FROM_CHINA = 99; //全国联通
    
    public static final int RESULT_UNKNOWN = -1;
    public static final int RESULT_SERVER_ERROR = 0;
    public static final int RESULT_OK = 1;
    public static final int RESULT_NONE = 2;
    
    public static final int SUBCRIBE_YES = 1;
    public static final int SUBCRIBE_NO = 0;
    
    /**
     * ORDER_UNKNOWN is also the default for data.order and for the stored order preference; isBuy
     * counts only ORDER_YES and ORDER_NO_NEXT as bought.
     */
    public static final int ORDER_UNKNOWN = -1; //未知
    public static final int ORDER_NO = 0; //未订购
    public static final int ORDER_YES = 1; //已订购
    public static final int ORDER_NO_NEXT = 2; //未订购,下次计费走免流
    
    public static final String PREVIEW_SHANGHAI = "0";
    public static final String PREVIEW_CHINA = "0";
    
    public static final String UNICOMLB_SHANGHAI = "203.0.113.2:2030/if5ax";
    public static final String UNICOMLB_CHINA = "203.0.113.1:809/if5ax";
    
    /**
     * These are kept as strings, unlike the int ORDER_ codes.
     */
    public static final String CREATE_ORDER_SUCCESS = "1";
    public static final String CANCEL_ORDER_SUCCESS = "3";

    public static final String CHINA_UNICOM_CALLBACK_URL = "http://www.video.example";
    public static final String PPTV_SHANGHAI_UNICOM_CHECK = "http://billing.uc.video.example/cusp/cusp_xml.api";

    
    public static final String BILLING_HOST = "http://billing.uc.video.example";
    public static final String PPTV_UNICOM_WAP_URL = BILLING_HOST + "/cusp/wap_url.do";
    /**
     * Templates for String.format. Create takes usermob, pay and sign; cancel adds endtime as a
     * fourth argument; modify takes deviceid, mob, region and action, in that order.
     */
    public static final String PPTV_UNICOM_CREATE_ORDER_URL = BILLING_HOST + "/cusp/createOrder?usermob=%s&pay=%s&callback=callback&channel=channel&sign=%s";
    public static final String PPTV_UNICOM_CANCEL_ORDER_URL = BILLING_HOST + "/cusp/cancleOrder?usermob=%s&pay=%s&callback=callback&channel=channel&sign=%s&endtime=%s";
    public static final String PPTV_UNICOM_MODIFY_URL = BILLING_HOST + "/cusp/api/mobmodify.jsp?deviceid=%s&mob=%s&region=%s&action=%s";
    
    
    /**
     * Returns PREVIEW_CHINA in every case; the getUnicomFrom call still rereads the wap-url file.
     */
    public static String getPreview(Context context)
    {
        UnicomConfig.getUnicomFrom(context);
        
        return PREVIEW_CHINA;
    }

    /**
     * Maps the stored from code to an address: 99 gives UNICOMLB_CHINA and 1 gives
     * UNICOMLB_SHANGHAI. Any other value, including the 0 returned for a missing wap-url file,
     * gives null.
     */
    public static String getUnicomlb(Context context)
    {
        int unicomFrom = UnicomConfig.getUnicomFrom(context);
        
        if (unicomFrom == FROM_CHINA)
        {
            return UNICOMLB_CHINA;
        }
        else if (unicomFrom == FROM_SHANGHAI)
        {
            return UNICOMLB_SHANGHAI;
        }
        
        return null;
    }
}

/*
 * Mutable holder filled by UnicomConfig.parseContentResponse, with nested holders for the data,
 * orderinfo and cancelinfo objects; each stays null when its JSON key is absent.
 */
package com.zalnera.sdk.base.utils;

import android.os.Bundle;

public class UnicomParseContentResult
{
    /**
     * -1 matches RESULT_UNKNOWN only on an unfilled instance; the parser writes 0 when "result" is
     * missing.
     */
    public int result = -1;
    public int step;
    public int action = 0;
    public int from = 0;
    public String description;
    public String desSimple;
	public int originType;
    
    public OrderInfo orderInfo;
    public CancelInfo cancelInfo;
    /**
     * Codes for action; the field's default of 0 is ACTION_ERROR.
     */
    public static final int ACTION_ERROR = 0;
    public static final int ACTION_CONTINUE = 1;
    public static final int ACTION_OK = 2;
    
    public Data data;
    public String jsonString;
    
    /**
     * Leaves out originType, orderInfo, cancelInfo and jsonString, and prints data in Object's
     * default form, since Data has no toString.
     */
    @Override
    public String toString()
    {
        return "UnicomParseContentResult [result=" + result + ", " +
                        "action=" + action + "," +
                        " step=" + step + ", " +
                        "from=" + from + "," +
                        "description=" + description + "," +
                        "desSimple=" + desSimple + ", " +
                        "data=" + data + "]";
    }
    
    public static class Data
    {
        public String mobile;
        public int order = UnicomConstants.ORDER_UNKNOWN;
        public String unicomlb;
        /**
         * Created up front so the parser can add entries without a null check.
         */
        public Bundle getparameter = new Bundle();
        public Bundle postparameter = new Bundle();
        public String url;
        public String parseurl;
        public String userhost;
        public String spid;
        public String pid;
        public String portalid;
        public String spkey;
    }
    
    public static class OrderInfo
    {
        public String url;
        public String successurl;
        public String submiturl;
        public String cancelurl;
    }
    
    public static class CancelInfo
    {
        public String url;
        public String successurl;
        public String submiturl;
        public String cancelurl;
    }
}

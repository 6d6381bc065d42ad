/*
 * Holds one ad report as public String fields. Each field starts as an empty string rather than
 * null, so an unset key reads as empty until it is assigned.
 */
package com.mivaro.oneplayer.utils.sastatistic.sdk;

public class AdInfoKeys {
    public String aci = "";
    public String vv = "";
    public String plf = "";
    public String posid = "";
    public String aid = "";
    public String url_tp = "";
    public String url = "";
    public String net_tp = "";
    public String cnt = "";
    public String et = "";
    public String rqul = "";
    public String rqcd = "";
    public String mul = "";
    public String mtp = "";
    public String lc = "";
    public String rsn = "";
    public String errmsg = "";
    public String sequence = "";
}

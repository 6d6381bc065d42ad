/*
 * Holds a VIP status reply: an error code, message and server time, plus a VipInfo with one list
 * of privilege records and one of VIP records. isSuccess checks only the error code. toString
 * prints the header fields followed by the two lists read from vipInfo, each element through its
 * own JSON-like toString.
 */
package com.zalnera.sdk.pplibrary.bean;

import java.util.List;

public class VipInfoBean {

    private String errorCode;
    private String message;
    private String servertime;
    private VipInfo vipInfo;


    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }


    public String getServertime() {
        return servertime;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
    }

    /**
     * Calling equals on the literal keeps this null-tolerant: "0" gives true, while a null, "" or
     * "1" code gives false.
     */
    public boolean isSuccess() {
        return "0".equals(errorCode);
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setServertime(String servertime) {
        this.servertime = servertime;
    }

    public void setVipInfo(VipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }

    /**
     * Labels the lists privileges and vips rather than by their field names; a null list prints as
     * null.
     */
    @Override
    public String toString() {
        return "VipInfoObj{" +
                "code='" + errorCode + '\'' +
                ", message='" + message + '\'' +
                ", servertime='" + servertime + '\'' +
                ", privileges=" + vipInfo.getPrivilegeInfoList() +
                ", vips=" + vipInfo.getVipinfoList() +
                '}';
    }

    /**
     * Plain container for the two lists; both are null until set and are returned by reference.
     */
    public static class VipInfo {
        private List<PrivilegesBean> privilegeInfoList;
        private List<VipsBean> vipinfoList;

        public List<PrivilegesBean> getPrivilegeInfoList() {
            return privilegeInfoList;
        }

        public List<VipsBean> getVipinfoList() {
            return vipinfoList;
        }

        public void setPrivilegeInfoList(List<PrivilegesBean> privilegeInfoList) {
            this.privilegeInfoList = privilegeInfoList;
        }

        public void setVipinfoList(List<VipsBean> vipinfoList) {
            this.vipinfoList = vipinfoList;
        }
    }

    /**
     * isvalid and isyearvip are ints, not booleans, so they print unquoted and read 0 when unset;
     * validdate stays a raw String with no date parsing.
     */
    public static class VipsBean {

        private String category;
        private int isvalid;
        private int isyearvip;
        private String type;
        private String validdate;

        public String getCategory() {
            return category;
        }

        public int getIsvalid() {
            return isvalid;
        }

        public int getIsyearvip() {
            return isyearvip;
        }

        public String getType() {
            return type;
        }

        public String getValiddate() {
            return validdate;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
        }

        public void setIsyearvip(int isyearvip) {
            this.isyearvip = isyearvip;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValiddate(String validdate) {
            this.validdate = validdate;
        }

        /**
         * Example: category "A", isvalid 1, isyearvip 0, type "B" and a null validdate print
         * {"category":"A","isvalid":1,"isyearvip":0,"type":"B","validdate":"null"}.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"category\":\"" + category + "\"" +
                    ",\"isvalid\":" + isvalid +
                    ",\"isyearvip\":" + isyearvip +
                    ",\"type\":\"" + type + "\"" +
                    ",\"validdate\":\"" + validdate + "\"" +
                    '}';
        }
    }

    /**
     * Same int isvalid and raw String validdate as VipsBean, plus a privilege id and name kept as
     * text.
     */
    public static class PrivilegesBean {

        private int isvalid;
        private String privilegeid;
        private String privilegename;
        private String validdate;

        public int getIsvalid() {
            return isvalid;
        }

        public String getPrivilegeid() {
            return privilegeid;
        }

        public String getPrivilegename() {
            return privilegename;
        }

        public String getValiddate() {
            return validdate;
        }

        public void setIsvalid(int isvalid) {
            this.isvalid = isvalid;
        }

        public void setPrivilegeid(String privilegeid) {
            this.privilegeid = privilegeid;
        }

        public void setPrivilegename(String privilegename) {
            this.privilegename = privilegename;
        }

        public void setValiddate(String validdate) {
            this.validdate = validdate;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"isvalid\":" + isvalid +
                    ",\"privilegeid\":\"" + privilegeid + "\"" +
                    ",\"privilegename\":\"" + privilegename + "\"" +
                    ",\"validdate\":\"" + validdate + "\"" +
                    '}';
        }
    }
}

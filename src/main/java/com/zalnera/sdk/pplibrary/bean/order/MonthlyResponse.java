/*
 * Models a reply that carries a code, a message and a list of monthly-plan records, each record
 * holding all its fields as strings. Setters fill it and getters read it back. Both toString
 * methods render JSON-like text, the outer one embedding the list through List.toString so that
 * each DataBean prints through its own toString.
 */
package com.zalnera.sdk.pplibrary.bean.order;

import java.util.List;

public class MonthlyResponse {

    private String code;
    private String msg;
    /**
     * May be null, in which case toString prints "data":null without quotes, while an empty list
     * prints "data":[].
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Example: code "0", msg "ok" and one record give {"code":"0","msg":"ok","data":[{...}]}. A
     * null code or msg prints as null inside the quotes, so the text cannot tell a null from the
     * word null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"code\":\"" + code + "\"" +
                ",\"msg\":\"" + msg + "\"" +
                ",\"data\":" + data +
                "}";
    }

    /**
     * One record of the list. Every field is a plain String, so times, status and type values come
     * through unparsed, and callers must parse or compare them themselves.
     */
    public static class DataBean {

        private String agreementNo;
        private String cancelTime;
        private String goodsNo;
        private String mobile;
        private String monthlyType;
        private String orderTime;
        private String payChannel;
        private String renewTime;
        private String status;
        private String updateTime;
        private String userName;

        public String getAgreementNo() {
            return agreementNo;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMonthlyType() {
            return monthlyType;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public String getRenewTime() {
            return renewTime;
        }

        public String getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setAgreementNo(String agreementNo) {
            this.agreementNo = agreementNo;
        }

        public void setCancelTime(String cancelTime) {
            this.cancelTime = cancelTime;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMonthlyType(String monthlyType) {
            this.monthlyType = monthlyType;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public void setRenewTime(String renewTime) {
            this.renewTime = renewTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Writes every field in declaration order, each wrapped in quotes, so a null field becomes
         * "null" in quotes rather than a JSON null.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"agreementNo\":\"" + agreementNo + "\"" +
                    ",\"cancelTime\":\"" + cancelTime + "\"" +
                    ",\"goodsNo\":\"" + goodsNo + "\"" +
                    ",\"mobile\":\"" + mobile + "\"" +
                    ",\"monthlyType\":\"" + monthlyType + "\"" +
                    ",\"orderTime\":\"" + orderTime + "\"" +
                    ",\"payChannel\":\"" + payChannel + "\"" +
                    ",\"renewTime\":\"" + renewTime + "\"" +
                    ",\"status\":\"" + status + "\"" +
                    ",\"updateTime\":\"" + updateTime + "\"" +
                    ",\"userName\":\"" + userName + "\"" +
                    "}";
        }
    }
}

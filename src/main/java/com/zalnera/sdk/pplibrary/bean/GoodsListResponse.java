/*
 * Holds a goods-list reply as a tree of plain beans: a top-level code and message, a list of
 * groups, each group a list of priced goods, and each goods item its own lists of group pairs,
 * price policies and properties. Every level has getters and setters that store and return
 * references as given, with no copying or checks. isSuccess reads only the top-level code. The
 * toString methods chain downward, each printing its child lists through the lists' own toString,
 * so printing the root prints the whole tree as JSON-like text.
 */
package com.zalnera.sdk.pplibrary.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Root of the tree; a fresh instance has all three fields null until the setters run.
 */
public class GoodsListResponse {

    private String code;
    private String msg;
    /**
     * Null until set; getData returns this same reference, so changes callers make through it show
     * up in this bean and in its toString.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * TextUtils.equals tolerates null, so only the exact string "0" counts as success: "0" gives
     * true, while "00", " 0" or a null code give false. The message and data are not consulted.
     */
    public boolean isSuccess() {
        return TextUtils.equals("0",this.code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Builds the text by plain concatenation with no escaping: a null code or msg prints as "null"
     * inside quotes, while a null data list prints as a bare null. For example, code "0", msg "ok"
     * and no data yield {"code":"0","msg":"ok","data":null}.
     */
    @Override
    public String toString() {
        return "{" +
                "\"code\":\"" + code + "\"" +
                ",\"msg\":\"" + msg + "\"" +
                ",\"data\":" + data +
                '}';
    }

    /**
     * One group of goods: a code and name pair plus the goods listed under it.
     */
    public static class DataBean {

        private String goodsGroupCode;
        private String goodsGroupName;
        /**
         * Printed by its list's toString, which for standard Java lists gives [item1, item2] using
         * each GoodsMultiPriceDTOSBean.toString.
         */
        private List<GoodsMultiPriceDTOSBean> goodsMultiPriceDTOS;

        public String getGoodsGroupCode() {
            return goodsGroupCode;
        }

        public String getGoodsGroupName() {
            return goodsGroupName;
        }

        public List<GoodsMultiPriceDTOSBean> getGoodsMultiPriceDTOS() {
            return goodsMultiPriceDTOS;
        }

        public void setGoodsGroupCode(String goodsGroupCode) {
            this.goodsGroupCode = goodsGroupCode;
        }

        public void setGoodsGroupName(String goodsGroupName) {
            this.goodsGroupName = goodsGroupName;
        }

        public void setGoodsMultiPriceDTOS(List<GoodsMultiPriceDTOSBean> goodsMultiPriceDTOS) {
            this.goodsMultiPriceDTOS = goodsMultiPriceDTOS;
        }

        @Override
        public String toString() {
            // Same scheme as the root: a group with code "A1", name "Hot" and no goods prints
            // {"goodsGroupCode":"A1","goodsGroupName":"Hot","goodsMultiPriceDTOS":null}.
            return "{" +
                    "\"goodsGroupCode\":\"" + goodsGroupCode + "\"" +
                    ",\"goodsGroupName\":\"" + goodsGroupName + "\"" +
                    ",\"goodsMultiPriceDTOS\":" + goodsMultiPriceDTOS +
                    '}';
        }

        /**
         * One goods item; identifiers and text fields are kept as raw strings exactly as they were
         * set.
         */
        public static class GoodsMultiPriceDTOSBean {

            private String brandNo;
            private String categoryNo;
            private String description;
            private String goodsName;
            private String goodsNo;
            /**
             * A String rather than a boolean, so callers have to compare its text themselves.
             */
            private String isTicket;
            /**
             * originPrice and price are floats, so decimals such as 9.9 may not be held exactly;
             * toString prints them unquoted, so 6.0f appears as 6.0.
             */
            private float originPrice;
            private float price;
            /**
             * Same name as the field in PricePolicyDTOSBean; this class does not compare or link
             * the two values.
             */
            private String pricePolicyGroupNo;
            private String rightsNo;
            private String subCategoryNo;
            /**
             * Each nested list is null until set and is returned by reference by its getter.
             */
            private List<GoodsGroup> goodsGroupList;
            private List<PricePolicyDTOSBean> pricePolicyDTOS;
            private List<PropertyListBean> propertyList;

            public String getBrandNo() {
                return brandNo;
            }

            public String getCategoryNo() {
                return categoryNo;
            }

            public String getDescription() {
                return description;
            }

            public List<GoodsGroup> getGoodsGroupList() {
                return goodsGroupList;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsNo() {
                return goodsNo;
            }

            public String getIsTicket() {
                return isTicket;
            }

            public float getOriginPrice() {
                return originPrice;
            }

            public float getPrice() {
                return price;
            }

            public List<PricePolicyDTOSBean> getPricePolicyDTOS() {
                return pricePolicyDTOS;
            }

            public String getPricePolicyGroupNo() {
                return pricePolicyGroupNo;
            }

            public List<PropertyListBean> getPropertyList() {
                return propertyList;
            }

            public String getRightsNo() {
                return rightsNo;
            }

            public String getSubCategoryNo() {
                return subCategoryNo;
            }

            public void setBrandNo(String brandNo) {
                this.brandNo = brandNo;
            }

            public void setCategoryNo(String categoryNo) {
                this.categoryNo = categoryNo;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setGoodsGroupList(List<GoodsGroup> goodsGroupList) {
                this.goodsGroupList = goodsGroupList;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsNo(String goodsNo) {
                this.goodsNo = goodsNo;
            }

            public void setIsTicket(String isTicket) {
                this.isTicket = isTicket;
            }

            public void setOriginPrice(float originPrice) {
                this.originPrice = originPrice;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public void setPricePolicyDTOS(List<PricePolicyDTOSBean> pricePolicyDTOS) {
                this.pricePolicyDTOS = pricePolicyDTOS;
            }

            public void setPricePolicyGroupNo(String pricePolicyGroupNo) {
                this.pricePolicyGroupNo = pricePolicyGroupNo;
            }

            public void setPropertyList(List<PropertyListBean> propertyList) {
                this.propertyList = propertyList;
            }

            public void setRightsNo(String rightsNo) {
                this.rightsNo = rightsNo;
            }

            public void setSubCategoryNo(String subCategoryNo) {
                this.subCategoryNo = subCategoryNo;
            }

            /**
             * Field order here differs from declaration order and starts with goodsNo; floats
             * print unquoted, string fields quoted, and the three nested lists print through their
             * own toString calls.
             */
            @Override
            public String toString() {
                return "{" +
                        "\"goodsNo\":\"" + goodsNo + "\"" +
                        ",\"goodsName\":\"" + goodsName + "\"" +
                        ",\"brandNo\":\"" + brandNo + "\"" +
                        ",\"pricePolicyGroupNo\":\"" + pricePolicyGroupNo + "\"" +
                        ",\"categoryNo\":\"" + categoryNo + "\"" +
                        ",\"subCategoryNo\":\"" + subCategoryNo + "\"" +
                        ",\"isTicket\":\"" + isTicket + "\"" +
                        ",\"price\":" + price +
                        ",\"originPrice\":" + originPrice +
                        ",\"description\":\"" + description + "\"" +
                        ",\"rightsNo\":\"" + rightsNo + "\"" +
                        ",\"goodsGroupList\":" + goodsGroupList +
                        ",\"propertyList\":" + propertyList +
                        ",\"pricePolicyDTOS\":" + pricePolicyDTOS +
                        '}';
            }

            /**
             * Same code and name pair as DataBean but without a goods list, so a goods item can
             * carry several such pairs of its own.
             */
            public static class GoodsGroup {

                private String goodsGroupCode;
                private String goodsGroupName;

                public String getGoodsGroupCode() {
                    return goodsGroupCode;
                }

                public String getGoodsGroupName() {
                    return goodsGroupName;
                }

                public void setGoodsGroupCode(String goodsGroupCode) {
                    this.goodsGroupCode = goodsGroupCode;
                }

                public void setGoodsGroupName(String goodsGroupName) {
                    this.goodsGroupName = goodsGroupName;
                }

                @Override
                public String toString() {
                    return "{" +
                            "\"goodsGroupCode\":\"" + goodsGroupCode + "\"" +
                            ",\"goodsGroupName\":\"" + goodsGroupName + "\"" +
                            '}';
                }
            }

            /**
             * One price-policy entry with its own price and policy group number, kept apart from
             * the item-level price fields.
             */
            public static class PricePolicyDTOSBean {

                private String iosGoodsId;
                private String pricePolicyGroupNo;
                private float price;
                /**
                 * Held as a single String; no code here splits it or turns it into Dimension
                 * objects.
                 */
                private String dimensionList;

                public String getDimensionList() {
                    return dimensionList;
                }

                public String getIosGoodsId() {
                    return iosGoodsId;
                }

                public float getPrice() {
                    return price;
                }

                public String getPricePolicyGroupNo() {
                    return pricePolicyGroupNo;
                }

                public void setDimensionList(String dimensionList) {
                    this.dimensionList = dimensionList;
                }

                public void setIosGoodsId(String iosGoodsId) {
                    this.iosGoodsId = iosGoodsId;
                }

                public void setPrice(float price) {
                    this.price = price;
                }

                public void setPricePolicyGroupNo(String pricePolicyGroupNo) {
                    this.pricePolicyGroupNo = pricePolicyGroupNo;
                }

                /**
                 * Unlike the item-level toString, this puts price inside quotes, so 6.0f appears
                 * as "6.0", a JSON string rather than a number.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "\"pricePolicyGroupNo\":\"" + pricePolicyGroupNo + "\"" +
                            ",\"iosGoodsId\":\"" + iosGoodsId + "\"" +
                            ",\"dimensionList\":\"" + dimensionList + "\"" +
                            ",\"price\":\"" + price + "\"" +
                            '}';
                }

                /**
                 * Plain key, name and value holder with no toString override, so printing one
                 * gives Object's default class-name-and-hash text.
                 */
                public static class Dimension {
                    private String key;
                    private String name;
                    private String value;

                    public String getKey() {
                        return key;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setKey(String key) {
                        this.key = key;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }
                }
            }

            /**
             * One named property of a goods item; id is an int and is printed first, unquoted, in
             * toString.
             */
            public static class PropertyListBean {

                private String categoryNo;
                private String createTime;
                private String createUser;
                private String goodsNo;
                /**
                 * Being a primitive, id reads 0 when never set, so 0 cannot be told apart from a
                 * missing value.
                 */
                private int id;
                private String propertyName;
                private String propertyNo;
                private String propertyValue;

                public String getCategoryNo() {
                    return categoryNo;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getCreateUser() {
                    return createUser;
                }

                public String getGoodsNo() {
                    return goodsNo;
                }

                public int getId() {
                    return id;
                }

                public String getPropertyName() {
                    return propertyName;
                }

                public String getPropertyNo() {
                    return propertyNo;
                }

                public String getPropertyValue() {
                    return propertyValue;
                }

                public void setCategoryNo(String categoryNo) {
                    this.categoryNo = categoryNo;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreateUser(String createUser) {
                    this.createUser = createUser;
                }

                public void setGoodsNo(String goodsNo) {
                    this.goodsNo = goodsNo;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setPropertyName(String propertyName) {
                    this.propertyName = propertyName;
                }

                public void setPropertyNo(String propertyNo) {
                    this.propertyNo = propertyNo;
                }

                public void setPropertyValue(String propertyValue) {
                    this.propertyValue = propertyValue;
                }

                /**
                 * A null propertyValue or createTime prints as the quoted text "null", so this
                 * output cannot tell a null field from the literal string.
                 */
                @Override
                public String toString() {
                    return "{" +
                            "\"id\":" + id +
                            ",\"goodsNo\":\"" + goodsNo + "\"" +
                            ",\"categoryNo\":\"" + categoryNo + "\"" +
                            ",\"propertyNo\":\"" + propertyNo + "\"" +
                            ",\"propertyName\":\"" + propertyName + "\"" +
                            ",\"propertyValue\":\"" + propertyValue + "\"" +
                            ",\"createUser\":\"" + createUser + "\"" +
                            ",\"createTime\":\"" + createTime + "\"" +
                            '}';
                }
            }
        }
    }
}

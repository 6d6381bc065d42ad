/*
 * Models a paged order query reply: a code and message, plus a Data block with page totals and a
 * list of orders, each order holding its own list of goods. The nesting goes Response, then Data,
 * then Order, then Goods, and each level is a plain bean with getters and setters. The only logic
 * at any level is isSuccess. Money, counts and identifiers inside orders and goods are all kept as
 * strings, so parsing and arithmetic fall to the caller.
 */
package com.zalnera.sdk.pplibrary.bean.order;

import java.util.List;

public class OrderResponse {

    /**
     * Kept as a string; isSuccess is the only place that interprets it.
     */
    private String code;
    /**
     * Stays null until setData is called, so check it before reading orders or totals.
     */
    private Data data;
    private String msg;

    /**
     * Success means exactly the string "0". Calling equals on the literal lets a null code return
     * false instead of throwing, and values such as " 0" or "00" also count as failure.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One page of results: the orders on this page plus the totals for the whole query.
     */
    public static class Data {

        /**
         * May be null or empty, and code that loops over it should handle both.
         */
        private List<Order> orders;
        /**
         * Primitive int, so it reads 0 until set, which looks the same as a query with no matches.
         */
        private int totalCount;
        /**
         * Also 0 until set. With totalCount 0 and totalPageCount 0, a caller paging from 1 to
         * totalPageCount runs no iterations.
         */
        private int totalPageCount;

        /**
         * Returns the stored list reference, which may be null.
         */
        public List<Order> getOrders() {
            return orders;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPageCount() {
            return totalPageCount;
        }

        public void setOrders(List<Order> orders) {
            this.orders = orders;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }

        /**
         * One order. Amount, payAmount, discount and diamondAmount are text rather than numbers,
         * and must be parsed before any sum or comparison.
         */
        public static class Order {

            /**
             * actDetailId, actOriginId and actid are three independent fields; none is derived
             * from another here.
             */
            private String actDetailId;
            private String actOriginId;
            private String actid;
            /**
             * amount and payAmount are held separately, and nothing in this class computes one
             * from the other or from discount.
             */
            private String amount;
            private String canal;
            /**
             * Several trade and transaction numbers follow besides orderNo: channelTradeNo,
             * outTradeNo, outTransactionNo and transactionNo. Each is stored as given, and this
             * class does not check that any is present or unique.
             */
            private String channelTradeNo;
            private String createTime;
            private String diamondAmount;
            private String diamondSnId;
            private String discount;
            private String orderNo;
            private String outTradeNo;
            private String outTransactionNo;
            private String packageName;
            private String packageNo;
            private String payAmount;
            private String payWayName;
            /**
             * Raw status text. No set of allowed values is defined here, so comparisons must match
             * the reply's strings exactly.
             */
            private String status;
            private String transactionNo;
            private String userId;
            private String userName;
            private String userType;
            /**
             * Goods bought in this order; null until setGoods is called.
             */
            private List<Goods> goods;

            public String getActDetailId() {
                return actDetailId;
            }

            public String getActOriginId() {
                return actOriginId;
            }

            public String getActid() {
                return actid;
            }

            public String getAmount() {
                return amount;
            }

            public String getCanal() {
                return canal;
            }

            public String getChannelTradeNo() {
                return channelTradeNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDiamondAmount() {
                return diamondAmount;
            }

            public String getDiamondSnId() {
                return diamondSnId;
            }

            public String getDiscount() {
                return discount;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getOutTradeNo() {
                return outTradeNo;
            }

            public String getOutTransactionNo() {
                return outTransactionNo;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getPackageNo() {
                return packageNo;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public String getPayWayName() {
                return payWayName;
            }

            public String getStatus() {
                return status;
            }

            public String getTransactionNo() {
                return transactionNo;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserType() {
                return userType;
            }

            /**
             * Returns the stored list itself, so changes made through it are seen by this order.
             */
            public List<Goods> getGoods() {
                return goods;
            }

            public void setActDetailId(String actDetailId) {
                this.actDetailId = actDetailId;
            }

            public void setActOriginId(String actOriginId) {
                this.actOriginId = actOriginId;
            }

            public void setActid(String actid) {
                this.actid = actid;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setCanal(String canal) {
                this.canal = canal;
            }

            public void setChannelTradeNo(String channelTradeNo) {
                this.channelTradeNo = channelTradeNo;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDiamondAmount(String diamondAmount) {
                this.diamondAmount = diamondAmount;
            }

            public void setDiamondSnId(String diamondSnId) {
                this.diamondSnId = diamondSnId;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOutTradeNo(String outTradeNo) {
                this.outTradeNo = outTradeNo;
            }

            public void setOutTransactionNo(String outTransactionNo) {
                this.outTransactionNo = outTransactionNo;
            }

            public void setPackageName(String packageName) {
                this.packageName = packageName;
            }

            public void setPackageNo(String packageNo) {
                this.packageNo = packageNo;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public void setPayWayName(String payWayName) {
                this.payWayName = payWayName;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTransactionNo(String transactionNo) {
                this.transactionNo = transactionNo;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            /**
             * Stores the caller's list by reference, without copying.
             */
            public void setGoods(List<Goods> goods) {
                this.goods = goods;
            }

            /**
             * One item of an order, made up of brand, product and rights fields, all strings.
             * Because goodsNum and price are text too, a line total needs both parsed first.
             */
            public static class Goods {

                private String brandName;
                private String brandNo;
                private String goodsName;
                private String goodsNo;
                /**
                 * Quantity as text. Example: goodsNum "2" and price "9.90" must be parsed before
                 * multiplying them to get 19.80.
                 */
                private String goodsNum;
                private String price;
                /**
                 * rightsCategory, rightsNo, rightsStatus and rightsSubCategory are stored
                 * independently, and no check here ties a subcategory to its category.
                 */
                private String rightsCategory;
                private String rightsNo;
                private String rightsStatus;
                private String rightsSubCategory;

                public String getBrandName() {
                    return brandName;
                }

                public String getBrandNo() {
                    return brandNo;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsNo() {
                    return goodsNo;
                }

                public String getGoodsNum() {
                    return goodsNum;
                }

                public String getPrice() {
                    return price;
                }

                public String getRightsCategory() {
                    return rightsCategory;
                }

                public String getRightsNo() {
                    return rightsNo;
                }

                public String getRightsStatus() {
                    return rightsStatus;
                }

                public String getRightsSubCategory() {
                    return rightsSubCategory;
                }

                public void setBrandName(String brandName) {
                    this.brandName = brandName;
                }

                public void setBrandNo(String brandNo) {
                    this.brandNo = brandNo;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public void setGoodsNo(String goodsNo) {
                    this.goodsNo = goodsNo;
                }

                public void setGoodsNum(String goodsNum) {
                    this.goodsNum = goodsNum;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setRightsCategory(String rightsCategory) {
                    this.rightsCategory = rightsCategory;
                }

                public void setRightsNo(String rightsNo) {
                    this.rightsNo = rightsNo;
                }

                public void setRightsStatus(String rightsStatus) {
                    this.rightsStatus = rightsStatus;
                }

                public void setRightsSubCategory(String rightsSubCategory) {
                    this.rightsSubCategory = rightsSubCategory;
                }
            }
        }
    }
}

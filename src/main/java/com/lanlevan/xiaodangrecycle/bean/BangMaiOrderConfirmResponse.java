/*
 * Holds the order-confirmation reply shown before paying. DataBean joins the amount to pay, a
 * default address, the product being bought and a list of pay channels, and a Huabei channel
 * carries its instalment plans. The only field meant to change on screen is isSelect in PlansBean,
 * which marks the chosen plan. Every other field is stored and returned unchanged.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 帮卖 订单确认信息: default address, product, amount to pay (fen) and the pay channels offered.
 */
public class BangMaiOrderConfirmResponse {

    /**
     * A String, so compare it with equals, not ==.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Whole fen in a long, for example 10200 reads 102.00. No code here derives it from the
         * product's salePrice or checks it against that price.
         */
        private long amountPrice;
        /**
         * Null until setDefaultAddress is called, so check it before reading any address part.
         */
        private DefaultAddressBean defaultAddress;
        private ProductBean product;
        /**
         * May be null or empty. Each channel is identified by its payMethod number.
         */
        private List<PayChannelsBean> payChannels;

        public long getAmountPrice() {
            return amountPrice;
        }

        public void setAmountPrice(long amountPrice) {
            this.amountPrice = amountPrice;
        }

        public DefaultAddressBean getDefaultAddress() {
            return defaultAddress;
        }

        public void setDefaultAddress(DefaultAddressBean defaultAddress) {
            this.defaultAddress = defaultAddress;
        }

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public List<PayChannelsBean> getPayChannels() {
            return payChannels;
        }

        public void setPayChannels(List<PayChannelsBean> payChannels) {
            this.payChannels = payChannels;
        }

        public static class DefaultAddressBean {

            /**
             * Primitive long, so an address never set reads 0.
             */
            private long id;
            private String name;
            private String mobile;
            /**
             * Province, city, county and street address are kept as four separate strings, and
             * nothing in this bean joins them into one line.
             */
            private String provinceName;
            private String cityName;
            private String countyName;
            private String address;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getCountyName() {
                return countyName;
            }

            public void setCountyName(String countyName) {
                this.countyName = countyName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        public static class ProductBean {

            private long id;
            private String name;
            /**
             * Whole fen, for example 9900 reads 99.00. It is stored apart from amountPrice above.
             */
            private long salePrice;
            /**
             * Check for null and empty before using index 0, because get(0) on an empty list
             * throws IndexOutOfBoundsException.
             */
            private List<String> detectPictureUrls;
            private String sellerAvatar;
            private String sellerName;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public long getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(long salePrice) {
                this.salePrice = salePrice;
            }

            public List<String> getDetectPictureUrls() {
                return detectPictureUrls;
            }

            public void setDetectPictureUrls(List<String> detectPictureUrls) {
                this.detectPictureUrls = detectPictureUrls;
            }

            public String getSellerAvatar() {
                return sellerAvatar;
            }

            public void setSellerAvatar(String sellerAvatar) {
                this.sellerAvatar = sellerAvatar;
            }

            public String getSellerName() {
                return sellerName;
            }

            public void setSellerName(String sellerName) {
                this.sellerName = sellerName;
            }
        }

        /**
         * payMethod: 1 微信, 2 支付宝, 12 花呗分期 (with its plans).
         */
        public static class PayChannelsBean {

            /**
             * Primitive int, so it reads 0 if never set, and 0 matches none of the codes listed
             * above.
             */
            private int payMethod;
            /**
             * Check for null before iterating. The setter stores the list it is given without
             * copying it.
             */
            private List<PlansBean> plans;

            public int getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(int payMethod) {
                this.payMethod = payMethod;
            }

            public List<PlansBean> getPlans() {
                return plans;
            }

            public void setPlans(List<PlansBean> plans) {
                this.plans = plans;
            }

            /**
             * One Huabei plan: plan is the number of instalments, amounts in fen. isSelect is
             * screen state (1 chosen, 0 not), not sent by the server.
             */
            public static class PlansBean {

                /**
                 * For example plan 3 with eachPrinAndFee 3400 means three instalments of 34.00
                 * each.
                 */
                private int plan;
                private long eachPrinAndFee;
                /**
                 * Like eachPrinAndFee, it is a per-instalment amount in whole fen, so 100 reads
                 * 1.00.
                 */
                private long eachFee;
                /**
                 * Nothing in the bean keeps a single plan selected. The code that sets one plan to
                 * 1 has to reset the others to 0 itself.
                 */
                private int isSelect;

                public int getPlan() {
                    return plan;
                }

                public void setPlan(int plan) {
                    this.plan = plan;
                }

                public long getEachPrinAndFee() {
                    return eachPrinAndFee;
                }

                public void setEachPrinAndFee(long eachPrinAndFee) {
                    this.eachPrinAndFee = eachPrinAndFee;
                }

                public long getEachFee() {
                    return eachFee;
                }

                public void setEachFee(long eachFee) {
                    this.eachFee = eachFee;
                }

                public int getIsSelect() {
                    return isSelect;
                }

                /**
                 * Changes only this plan object. Its siblings in the same plans list are left
                 * unchanged.
                 */
                public void setIsSelect(int isSelect) {
                    this.isSelect = isSelect;
                }
            }
        }
    }
}

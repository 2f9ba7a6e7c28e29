/*
 * Models a pay-channels calculation response: a code and message string plus a DataBean whose only
 * content is a list of payment channels. Each channel carries display data (name, logo id and
 * URL), a default-selection flag, a payMethod, an int useable value and a list of plans. Each plan
 * holds several int amount fields, a free-rate flag and two float fee rates. All classes are plain
 * field holders, and no method computes, checks or copies anything, so values are exactly those
 * set by the caller or a deserializer.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

public class CalcPayChannelsResponse {

    private String code;
    /**
     * data may be null, and inside it payChannels may be null or empty; nothing here supplies a
     * default list.
     */
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        private List<PayChannelsBeans> payChannels;

        public List<PayChannelsBeans> getPayChannels() {
            return payChannels;
        }

        public void setPayChannels(List<PayChannelsBeans> payChannels) {
            this.payChannels = payChannels;
        }

        public static class PayChannelsBeans {

            private String channelName;
            /**
             * defaultSelected is per channel, and nothing enforces that at most one channel in the
             * list has it set; if several do, choosing among them is left to the caller.
             */
            private boolean defaultSelected;
            private int id;
            private int logo;
            private String logoUrl;
            /**
             * payMethod also appears on each PlansBean; the two are independent fields and are not
             * kept equal.
             */
            private int payMethod;
            /**
             * useable is an int rather than a boolean, and its values are not interpreted here.
             */
            private int useable;
            /**
             * plans may be null or empty for a channel; getPlans returns the stored reference, not
             * a copy.
             */
            private List<PlansBean> plans;

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public boolean isDefaultSelected() {
                return defaultSelected;
            }

            public void setDefaultSelected(boolean defaultSelected) {
                this.defaultSelected = defaultSelected;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLogo() {
                return logo;
            }

            public void setLogo(int logo) {
                this.logo = logo;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public int getPayMethod() {
                return payMethod;
            }

            public void setPayMethod(int payMethod) {
                this.payMethod = payMethod;
            }

            public int getUseable() {
                return useable;
            }

            public void setUseable(int useable) {
                this.useable = useable;
            }

            public List<PlansBean> getPlans() {
                return plans;
            }

            public void setPlans(List<PlansBean> plans) {
                this.plans = plans;
            }

            /**
             * The int amount fields (eachFee, eachPrin, prinAndFee, totalPay) are not computed
             * from each other here; setting eachPrin to 100 leaves totalPay unchanged.
             */
            public static class PlansBean {

                private int eachFee;
                private int eachPrin;
                /**
                 * freeFeeRate is kept apart from the rate fields, which are not zeroed when it is
                 * true.
                 */
                private boolean freeFeeRate;
                private int id;
                /**
                 * merchantFeeRate and userFeeRate are floats, so a value such as 0.1 is stored as
                 * the nearest binary float rather than exactly; any rounding for display or
                 * arithmetic must be done by the caller.
                 */
                private float merchantFeeRate;
                private int payMethod;
                private int plan;
                private int prinAndFee;
                private int totalPay;
                private float userFeeRate;

                public int getEachFee() {
                    return eachFee;
                }

                public void setEachFee(int eachFee) {
                    this.eachFee = eachFee;
                }

                public int getEachPrin() {
                    return eachPrin;
                }

                public void setEachPrin(int eachPrin) {
                    this.eachPrin = eachPrin;
                }

                public boolean isFreeFeeRate() {
                    return freeFeeRate;
                }

                public void setFreeFeeRate(boolean freeFeeRate) {
                    this.freeFeeRate = freeFeeRate;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public float getMerchantFeeRate() {
                    return merchantFeeRate;
                }

                public void setMerchantFeeRate(float merchantFeeRate) {
                    this.merchantFeeRate = merchantFeeRate;
                }

                public int getPayMethod() {
                    return payMethod;
                }

                public void setPayMethod(int payMethod) {
                    this.payMethod = payMethod;
                }

                public int getPlan() {
                    return plan;
                }

                public void setPlan(int plan) {
                    this.plan = plan;
                }

                public int getPrinAndFee() {
                    return prinAndFee;
                }

                public void setPrinAndFee(int prinAndFee) {
                    this.prinAndFee = prinAndFee;
                }

                public int getTotalPay() {
                    return totalPay;
                }

                public void setTotalPay(int totalPay) {
                    this.totalPay = totalPay;
                }

                public float getUserFeeRate() {
                    return userFeeRate;
                }

                public void setUserFeeRate(float userFeeRate) {
                    this.userFeeRate = userFeeRate;
                }
            }
        }
    }
}

/*
 * Models one page of after-sale records of shop orders inside a code, message and data envelope.
 * data holds a total and the items of the page. Each item names its order by id and by number,
 * gives the service type, status, refund type, refund fee and creation time, and lists the skus
 * involved, each sku with its own property pairs. Nothing here computes anything: the types only
 * hold what they are given, and every unset list or object is null.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * A page of the user's after-sale records of shop orders. serviceType 1 is a refund of a whole
 * unshipped order, any other value a return of one item.
 */
public class AfterSaleResponse {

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
         * total is a field of its own and is not derived from items; items.size() counts only the
         * records on this page.
         */
        private int total;
        /**
         * items is null, not empty, until it is set.
         */
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {

            private long id;
            /**
             * orderId and orderNum are separate fields, a long and a String, and neither is
             * derived from the other.
             */
            private long orderId;
            private String orderNum;
            /**
             * serviceType is a plain int with no enum, so nothing rejects an unexpected value;
             * under the rule above, such a value counts as a one-item return.
             */
            private int serviceType;
            private int status;
            private int refundType;
            /**
             * refundFee and gmtCreated are longs, while status and refundType are plain ints with
             * no range check here.
             */
            private long refundFee;
            private long gmtCreated;
            /**
             * skus is a list, so one record can carry several SkusBean entries; it is null until
             * it is set.
             */
            private List<SkusBean> skus;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getOrderId() {
                return orderId;
            }

            public void setOrderId(long orderId) {
                this.orderId = orderId;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public int getServiceType() {
                return serviceType;
            }

            public void setServiceType(int serviceType) {
                this.serviceType = serviceType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getRefundType() {
                return refundType;
            }

            public void setRefundType(int refundType) {
                this.refundType = refundType;
            }

            public long getRefundFee() {
                return refundFee;
            }

            public void setRefundFee(long refundFee) {
                this.refundFee = refundFee;
            }

            public long getGmtCreated() {
                return gmtCreated;
            }

            public void setGmtCreated(long gmtCreated) {
                this.gmtCreated = gmtCreated;
            }

            public List<SkusBean> getSkus() {
                return skus;
            }

            public void setSkus(List<SkusBean> skus) {
                this.skus = skus;
            }

            /**
             * A SkusBean holds one product's id, name, thumbnail URL, sale price and num. No line
             * total is stored, so showing one means multiplying: salePrice 2500 with num 3 gives
             * 7500, in the same unit as salePrice.
             */
            public static class SkusBean {

                private long id;
                private String name;
                private String thumbnailPicUrl;
                private long salePrice;
                private int num;
                /**
                 * propertyValueNames is a list of PropertyValueNamesBean entries, each holding two
                 * strings, k and v; the list is null until it is set.
                 */
                private List<PropertyValueNamesBean> propertyValueNames;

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

                public String getThumbnailPicUrl() {
                    return thumbnailPicUrl;
                }

                public void setThumbnailPicUrl(String thumbnailPicUrl) {
                    this.thumbnailPicUrl = thumbnailPicUrl;
                }

                public long getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(long salePrice) {
                    this.salePrice = salePrice;
                }

                public int getNum() {
                    return num;
                }

                public void setNum(int num) {
                    this.num = num;
                }

                public List<PropertyValueNamesBean> getPropertyValueNames() {
                    return propertyValueNames;
                }

                public void setPropertyValueNames(List<PropertyValueNamesBean> propertyValueNames) {
                    this.propertyValueNames = propertyValueNames;
                }

                public static class PropertyValueNamesBean {

                    private String k;
                    private String v;

                    public String getK() {
                        return k;
                    }

                    public void setK(String k) {
                        this.k = k;
                    }

                    public String getV() {
                        return v;
                    }

                    public void setV(String v) {
                        this.v = v;
                    }
                }
            }
        }
    }
}

/*
 * Carries one page of 1元拍 rounds as a code and message envelope around a DataBean, which holds the
 * total count and the items of this page. Each ItemsBean is one round with its status, prices, bid
 * count and timing, plus a nested SkuDtoBean for the goods shown. Values are set through setters
 * and read through getters, and nothing is derived inside the classes, so every number is exactly
 * what was set.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * A page of 1元拍 auction rounds.
 */
public class OneYuanPaiListResponse {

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
         * Counts every round that matches the query, while items holds only this page, so
         * items.size() can be smaller; with total 23 and pages of 10, the third page holds 3
         * items.
         */
        private int total;
        /**
         * Null if never set, so an empty page and a missing list are different values to check.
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

        /**
         * One auction round. auctionStatus 1 is not started, 2 bidding, 3 ended. leftSecond is the
         * time left in seconds; prices are in cents. isDefault marks a placeholder the homepage
         * adds to fill its row; auctioned (my auctions) marks an ended round the user has won.
         */
        public static class ItemsBean {

            private long id;
            private int auctionStatus;
            /**
             * In cents, so 150 shows as 1.50 yuan; as an int it tops out at 2147483647 cents.
             */
            private int currentPrice;
            private int startPrice;
            /**
             * A plain count of bids; it reads 0 both when none were made and when the field was
             * never set.
             */
            private int bidsTimes;
            /**
             * A fixed number; nothing in this class counts it down, so it stays as set while time
             * passes.
             */
            private long leftSecond;
            private long startTime;
            private long endTime;
            private SkuDtoBean skuDto;
            /**
             * The getter isDefault() and the setter setDefault() name the bean property default,
             * not isDefault, so code that maps by bean property and code that maps by field name
             * see different keys.
             */
            private boolean isDefault;
            private boolean auctioned;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getAuctionStatus() {
                return auctionStatus;
            }

            public void setAuctionStatus(int auctionStatus) {
                this.auctionStatus = auctionStatus;
            }

            public int getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(int currentPrice) {
                this.currentPrice = currentPrice;
            }

            public int getStartPrice() {
                return startPrice;
            }

            public void setStartPrice(int startPrice) {
                this.startPrice = startPrice;
            }

            public int getBidsTimes() {
                return bidsTimes;
            }

            public void setBidsTimes(int bidsTimes) {
                this.bidsTimes = bidsTimes;
            }

            public long getLeftSecond() {
                return leftSecond;
            }

            public void setLeftSecond(long leftSecond) {
                this.leftSecond = leftSecond;
            }

            public long getStartTime() {
                return startTime;
            }

            public void setStartTime(long startTime) {
                this.startTime = startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public boolean isDefault() {
                return isDefault;
            }

            public void setDefault(boolean isDefault) {
                this.isDefault = isDefault;
            }

            /**
             * There is no setter, so outside this class the value can only be read; unless
             * something writes the field directly, it stays false.
             */
            public boolean isAuctioned() {
                return auctioned;
            }

            public SkuDtoBean getSkuDto() {
                return skuDto;
            }

            public void setSkuDto(SkuDtoBean skuDto) {
                this.skuDto = skuDto;
            }

            public static class SkuDtoBean {

                private long id;
                private String name;
                private String thumbnailPicUrl;
                /**
                 * Both prices are int cents like the round prices; a delPrice of 0 is read the
                 * same whether the field was absent or sent as 0.
                 */
                private int salePrice;
                private int delPrice;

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

                public int getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(int salePrice) {
                    this.salePrice = salePrice;
                }

                public int getDelPrice() {
                    return delPrice;
                }

                public void setDelPrice(int delPrice) {
                    this.delPrice = delPrice;
                }
            }
        }
    }
}

/*
 * Holds one auction-detail answer as mutable fields nested three levels deep: the code/message
 * envelope, a DataBean describing the round and its state, the list of AuctionBidDtosBean bids,
 * and a SkuDtoBean for the goods with its parameters, spec values and video. No field is computed;
 * each getter returns the stored value or reference, so the lists handed back are the held
 * references and changes through them reach this bean. Readers go from getData() downward, and
 * each object or list at any level is null until set.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * One auction round with its SKU. auctionStatus 2 is bidding, 3 ended; status is the winner's order
 * state (1 not ordered, 2 ordered, 3 failed); auctioned tells whether the user won. Prices are in
 * cents, leftSecond in seconds.
 */
public class ProAuctionDetailResponse {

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

    /**
     * Numbers here are primitives, so any key missing from the data leaves 0 or false rather than
     * null; only the bid list and skuDto can be null.
     */
    public static class DataBean {

        /**
         * Round id, separate from spuId and from skuDto's own id, so three different long keys
         * travel in this one bean.
         */
        private long id;
        private long spuId;
        /**
         * An int in cents, so 12345 means 123.45 and the largest value, 2147483647, is
         * 21,474,836.47.
         */
        private int currentPrice;
        /**
         * Only 2 and 3 carry a meaning; any other number, including the 0 left when the field is
         * missing, matches neither.
         */
        private int auctionStatus;
        /**
         * Defaults to 0 when absent, which is none of the three listed states.
         */
        private int status;
        /**
         * Primitive boolean, so a missing value reads as false and cannot be told apart from an
         * explicit false.
         */
        private boolean auctioned;
        /**
         * Remaining time as whole seconds; 3661 splits into 1 hour, 1 minute and 1 second by
         * dividing by 3600 and taking the remainder by 60.
         */
        private long leftSecond;
        /**
         * Bid count held as its own int; nothing here ties it to auctionBidDtos.size().
         */
        private int bidsTimes;
        /**
         * Bidder entries in list order; their prices are not checked against currentPrice.
         */
        private List<AuctionBidDtosBean> auctionBidDtos;
        private SkuDtoBean skuDto;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getSpuId() {
            return spuId;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }

        public int getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(int currentPrice) {
            this.currentPrice = currentPrice;
        }

        public int getAuctionStatus() {
            return auctionStatus;
        }

        public void setAuctionStatus(int auctionStatus) {
            this.auctionStatus = auctionStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isAuctioned() {
            return auctioned;
        }

        public void setAuctioned(boolean auctioned) {
            this.auctioned = auctioned;
        }

        public long getLeftSecond() {
            return leftSecond;
        }

        public void setLeftSecond(long leftSecond) {
            this.leftSecond = leftSecond;
        }

        public int getBidsTimes() {
            return bidsTimes;
        }

        public void setBidsTimes(int bidsTimes) {
            this.bidsTimes = bidsTimes;
        }

        public List<AuctionBidDtosBean> getAuctionBidDtos() {
            return auctionBidDtos;
        }

        public void setAuctionBidDtos(List<AuctionBidDtosBean> auctionBidDtos) {
            this.auctionBidDtos = auctionBidDtos;
        }

        public SkuDtoBean getSkuDto() {
            return skuDto;
        }

        public void setSkuDto(SkuDtoBean skuDto) {
            this.skuDto = skuDto;
        }

        public static class AuctionBidDtosBean {

            private long userId;
            private String avatar;
            private String nickName;
            /**
             * Same cent unit as currentPrice, so the two compare without conversion; 15000 is
             * 150.00.
             */
            private int price;

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }

        /**
         * The goods offered in the round; its prices use ints like currentPrice, and its lists and
         * videoDTO stay null until set.
         */
        public static class SkuDtoBean {

            private long id;
            private String name;
            private String descr;
            private String thumbnailPicUrl;
            /**
             * salePrice and delPrice are separate ints with no relation enforced here, so delPrice
             * need not exceed salePrice.
             */
            private int salePrice;
            private int delPrice;
            /**
             * An int that nothing here derives from salePrice and delPrice.
             */
            private int discounts;
            /**
             * An int count; 0 is also what an absent value reads as.
             */
            private int totalSaleCount;
            /**
             * Kept as one raw string; no parsing or escaping happens in this bean.
             */
            private String richText;
            /**
             * Ordered list of label strings; duplicates are not removed here.
             */
            private List<String> tags;
            /**
             * Ordered list of URL strings, null until set.
             */
            private List<String> carouselPicUrl;
            /**
             * Each entry pairs a name with its content text under a long id.
             */
            private List<ParamInstancesBean> paramInstances;
            /**
             * Entries are k/v string pairs, read through getK and getV.
             */
            private List<PropertyValueNamesBean> propertyValueNames;
            /**
             * Null until setVideoDTO runs, so check it before reading videoUrl or coverUrl.
             */
            private VideoDTOBean videoDTO;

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

            public String getDescr() {
                return descr;
            }

            public void setDescr(String descr) {
                this.descr = descr;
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

            public int getDiscounts() {
                return discounts;
            }

            public void setDiscounts(int discounts) {
                this.discounts = discounts;
            }

            public int getTotalSaleCount() {
                return totalSaleCount;
            }

            public void setTotalSaleCount(int totalSaleCount) {
                this.totalSaleCount = totalSaleCount;
            }

            public String getRichText() {
                return richText;
            }

            public void setRichText(String richText) {
                this.richText = richText;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public List<String> getCarouselPicUrl() {
                return carouselPicUrl;
            }

            public void setCarouselPicUrl(List<String> carouselPicUrl) {
                this.carouselPicUrl = carouselPicUrl;
            }

            public List<ParamInstancesBean> getParamInstances() {
                return paramInstances;
            }

            public void setParamInstances(List<ParamInstancesBean> paramInstances) {
                this.paramInstances = paramInstances;
            }

            public List<PropertyValueNamesBean> getPropertyValueNames() {
                return propertyValueNames;
            }

            public void setPropertyValueNames(List<PropertyValueNamesBean> propertyValueNames) {
                this.propertyValueNames = propertyValueNames;
            }

            public VideoDTOBean getVideoDTO() {
                return videoDTO;
            }

            public void setVideoDTO(VideoDTOBean videoDTO) {
                this.videoDTO = videoDTO;
            }

            public static class ParamInstancesBean {

                private long id;
                private String name;
                private String content;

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

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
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

            public static class VideoDTOBean {

                /**
                 * An int, narrower than the long ids used elsewhere in this bean.
                 */
                private int videoId;
                private String title;
                /**
                 * videoUrl and coverUrl are plain strings; nothing here checks their form.
                 */
                private String videoUrl;
                private String coverUrl;

                public int getVideoId() {
                    return videoId;
                }

                public void setVideoId(int videoId) {
                    this.videoId = videoId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getVideoUrl() {
                    return videoUrl;
                }

                public void setVideoUrl(String videoUrl) {
                    this.videoUrl = videoUrl;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }
            }
        }
    }
}

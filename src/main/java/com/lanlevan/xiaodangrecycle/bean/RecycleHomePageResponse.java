/*
 * Models the recycle home page answer. Under the common code, message and data envelope, DataBean
 * holds a grey flag, a banner list and a list of recent deals. Each banner carries a content type
 * that selects between a picture with a jump target and a nested video object. Each deal carries
 * display fields only. Nothing here computes; callers read the nested getters in turn.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The recycle home page: banners, recent deals and whether the page is shown in grey.
 */
public class RecycleHomePageResponse {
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
         * This is a boxed Boolean, so it can be null when unset. Unboxing it straight into a
         * boolean would throw a NullPointerException; Boolean.TRUE.equals(getGreyed()) treats null
         * as not grey.
         */
        private Boolean greyed;
        /**
         * Both lists are null until set. A caller filling the banner pager or the deal ticker
         * should treat null like an empty list.
         */
        private List<BannersBean> banners;
        private List<DealStatisticsBean> dealStatistics;

        public Boolean getGreyed() {
            return greyed;
        }

        public void setGreyed(Boolean greyed) {
            this.greyed = greyed;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public List<DealStatisticsBean> getDealStatistics() {
            return dealStatistics;
        }

        public void setDealStatistics(List<DealStatisticsBean> dealStatistics) {
            this.dealStatistics = dealStatistics;
        }

        /**
         * contentType 1 is a picture that jumps by jumpType (as JumpUtils.JumpToAc, with jumpLine as the target); any other a video (videoDTO).
         */
        public static class BannersBean {
            private String bannerPicUrl;
            /**
             * A primitive int that defaults to 0 when missing. 0 is not 1, so a banner without a
             * contentType falls into the non-picture branch the class comment describes.
             */
            private int contentType;
            private int jumpType;
            /**
             * This is the target that goes with jumpType. The two are read together, and jumpLine
             * may be null when a banner has no target.
             */
            private String jumpLine;
            /**
             * Both the category id and its name travel with each banner. The primitive id reads 0
             * when absent, while the name reads null.
             */
            private int firstCategory;
            private String firstCategoryName;
            /**
             * A separate object reference that may be null. Its URLs should be read only after
             * checking that it exists.
             */
            private VideoDTOBean videoDTO;

            public String getBannerPicUrl() {
                return bannerPicUrl;
            }

            public void setBannerPicUrl(String bannerPicUrl) {
                this.bannerPicUrl = bannerPicUrl;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public int getJumpType() {
                return jumpType;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public String getJumpLine() {
                return jumpLine;
            }

            public void setJumpLine(String jumpLine) {
                this.jumpLine = jumpLine;
            }

            public int getFirstCategory() {
                return firstCategory;
            }

            public void setFirstCategory(int firstCategory) {
                this.firstCategory = firstCategory;
            }

            public String getFirstCategoryName() {
                return firstCategoryName;
            }

            public void setFirstCategoryName(String firstCategoryName) {
                this.firstCategoryName = firstCategoryName;
            }

            public VideoDTOBean getVideoDTO() {
                return videoDTO;
            }

            public void setVideoDTO(VideoDTOBean videoDTO) {
                this.videoDTO = videoDTO;
            }

            public static class VideoDTOBean {
                /**
                 * Two independent strings: the video to play and the picture shown before
                 * playback. Either may be null.
                 */
                private String videoUrl;
                private String coverUrl;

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

        /**
         * A recent deal: masked phone, price in fen, model name and time "yyyy-MM-dd HH:mm:ss".
         */
        public static class DealStatisticsBean {
            private String phone;
            /**
             * A boxed Long, unlike the primitive longs in the other answers. It can be null, and
             * unboxing a null for arithmetic or formatting throws a NullPointerException.
             */
            private Long transactionPrice;
            private String productName;
            /**
             * Kept as text, so any time arithmetic needs parsing first. With a fixed-width pattern
             * like the one the class comment names, string order matches time order.
             */
            private String gmtModify;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public Long getTransactionPrice() {
                return transactionPrice;
            }

            public void setTransactionPrice(Long transactionPrice) {
                this.transactionPrice = transactionPrice;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public String getGmtModify() {
                return gmtModify;
            }

            public void setGmtModify(String gmtModify) {
                this.gmtModify = gmtModify;
            }
        }
    }
}

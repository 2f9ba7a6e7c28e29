/*
 * Carries the points-mall header: code and message around data, which holds the user's point
 * balance and a list of banners, each either a picture with a jump target or a video with its
 * cover. A reader walks data, then banners, then uses contentType to choose between the picture
 * fields and videoDTO. All holders are mutable, with implicit no-argument constructors, no checks,
 * and getters that return the stored objects.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 积分商城 header.
 */
public class IntegralCenterBannerResponse {

    private String code;
    private String message;
    /**
     * Null unless set, so a reader checks it before reading points or banners.
     */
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
     * The user's points and the mall banners.
     */
    public static class DataBean {

        /**
         * A boxed Long, unlike the primitive counts in the other holders, so it is null when
         * unset; unboxing a null into a long throws NullPointerException, so a reader tests for
         * null first.
         */
        private Long points;
        private List<BannersBean> banners;

        public Long getPoints() {
            return points;
        }

        public void setPoints(Long points) {
            this.points = points;
        }

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        /**
         * One banner: contentType 1 is a picture that opens jumpLine by jumpType, otherwise a
         * video.
         */
        public static class BannersBean {

            /**
             * Read together with jumpType and jumpLine for a picture banner; the video case keeps
             * its own coverUrl inside videoDTO.
             */
            private String bannerPicUrl;
            /**
             * Anything but 1 counts as video, including the 0 that an unset field reads as.
             */
            private int contentType;
            private int jumpType;
            private String jumpLine;
            /**
             * firstCategory and firstCategoryName are set separately; an id of 0 means unset, and
             * nothing here keeps the name matching the id.
             */
            private long firstCategory;
            private String firstCategoryName;
            /**
             * Null unless set; a video banner whose videoDTO is null has no URL to play, so a
             * reader checks it.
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

            public long getFirstCategory() {
                return firstCategory;
            }

            public void setFirstCategory(long firstCategory) {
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

            /**
             * A banner's video.
             */
            public static class VideoDTOBean {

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
    }
}

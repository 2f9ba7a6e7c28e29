/*
 * Carries a banner list reply: code and message strings plus a list of DataBean entries. Each
 * entry describes one banner with its picture, jump target, category, ordering and online/offline
 * times, and optionally a nested VideoDTOBean. The objects only store and return values, and the
 * list is held by reference. Boxed Integer and Boolean fields read null when unset, while the
 * primitive long fields read 0.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

public class MineBannerResponse {

    private String code;
    private String message;
    /**
     * Null until setData is called; the list is neither copied nor wrapped, so edits to it show
     * through getData.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Several setters take an Integer but store into a primitive long field (gmtModify,
     * firstCategory, id, offlineTime, onlineTime, videoId). Each assignment unboxes first, so
     * passing null throws NullPointerException, and only int-range values can be set this way,
     * although the getters return long.
     */
    public static class DataBean {

        /**
         * A value such as 1,700,000,000,000 fits this long field but exceeds Integer's maximum of
         * 2,147,483,647, so it cannot be passed to setGmtModify.
         */
        private long gmtModify;
        /**
         * Boxed flags and codes such as this one tell "unset" (null) apart from false or 0.
         * Callers that unbox them, for example in an if condition, must test for null first or get
         * a NullPointerException.
         */
        private Boolean autoStatus;
        private Integer bannerPic;
        private String bannerPicUrl;
        private Integer bannerType;
        private String colorNum;
        private Integer contentType;
        private Boolean deleted;
        private long firstCategory;
        private String firstCategoryName;
        private long id;
        private String jumpLine;
        private Integer jumpType;
        /**
         * offlineTime and onlineTime are stored side by side with no ordering check; nothing here
         * ensures online comes before offline or compares either one with the current time.
         */
        private long offlineTime;
        private long onlineTime;
        private String productName;
        /**
         * secondCategory is a boxed Integer while firstCategory is a primitive long, so an unset
         * first category reads 0 but an unset second category reads null.
         */
        private Integer secondCategory;
        /**
         * Held as given; this class does not order the data list by it.
         */
        private Integer sort;
        private String specialTitle;
        private Integer status;
        private String title;
        /**
         * Nested video details, null unless set. Nothing keeps videoId equal to videoDTO's id; the
         * two are filled independently.
         */
        private VideoDTOBean videoDTO;
        private long videoId;

        public Boolean getAutoStatus() {
            return autoStatus;
        }

        public void setAutoStatus(Boolean autoStatus) {
            this.autoStatus = autoStatus;
        }

        public Integer getBannerPic() {
            return bannerPic;
        }

        public void setBannerPic(Integer bannerPic) {
            this.bannerPic = bannerPic;
        }

        public String getBannerPicUrl() {
            return bannerPicUrl;
        }

        public void setBannerPicUrl(String bannerPicUrl) {
            this.bannerPicUrl = bannerPicUrl;
        }

        public Integer getBannerType() {
            return bannerType;
        }

        public void setBannerType(Integer bannerType) {
            this.bannerType = bannerType;
        }

        public String getColorNum() {
            return colorNum;
        }

        public void setColorNum(String colorNum) {
            this.colorNum = colorNum;
        }

        public Integer getContentType() {
            return contentType;
        }

        public void setContentType(Integer contentType) {
            this.contentType = contentType;
        }

        public Boolean getDeleted() {
            return deleted;
        }

        public void setDeleted(Boolean deleted) {
            this.deleted = deleted;
        }

        public long getFirstCategory() {
            return firstCategory;
        }

        public void setFirstCategory(Integer firstCategory) {
            this.firstCategory = firstCategory;
        }

        public String getFirstCategoryName() {
            return firstCategoryName;
        }

        public void setFirstCategoryName(String firstCategoryName) {
            this.firstCategoryName = firstCategoryName;
        }

        public long getGmtModify() {
            return gmtModify;
        }

        public void setGmtModify(Integer gmtModify) {
            this.gmtModify = gmtModify;
        }

        public long getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getJumpLine() {
            return jumpLine;
        }

        public void setJumpLine(String jumpLine) {
            this.jumpLine = jumpLine;
        }

        public Integer getJumpType() {
            return jumpType;
        }

        public void setJumpType(Integer jumpType) {
            this.jumpType = jumpType;
        }

        public long getOfflineTime() {
            return offlineTime;
        }

        public void setOfflineTime(Integer offlineTime) {
            this.offlineTime = offlineTime;
        }

        public long getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(Integer onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public Integer getSecondCategory() {
            return secondCategory;
        }

        public void setSecondCategory(Integer secondCategory) {
            this.secondCategory = secondCategory;
        }

        public Integer getSort() {
            return sort;
        }

        public void setSort(Integer sort) {
            this.sort = sort;
        }

        public String getSpecialTitle() {
            return specialTitle;
        }

        public void setSpecialTitle(String specialTitle) {
            this.specialTitle = specialTitle;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public VideoDTOBean getVideoDTO() {
            return videoDTO;
        }

        public void setVideoDTO(VideoDTOBean videoDTO) {
            this.videoDTO = videoDTO;
        }

        public long getVideoId() {
            return videoId;
        }

        public void setVideoId(Integer videoId) {
            this.videoId = videoId;
        }

        /**
         * Video details for a banner. coverId, id and videoFileId follow the outer pattern of long
         * fields with Integer-taking setters, so a null argument throws on unboxing and values set
         * this way stay within int range.
         */
        public static class VideoDTOBean {

            private long coverId;
            private String coverUrl;
            private long id;
            private String title;
            private long videoFileId;
            private String videoFilename;
            private String videoUrl;

            public long getCoverId() {
                return coverId;
            }

            public void setCoverId(Integer coverId) {
                this.coverId = coverId;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public long getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getVideoFileId() {
                return videoFileId;
            }

            public void setVideoFileId(Integer videoFileId) {
                this.videoFileId = videoFileId;
            }

            public String getVideoFilename() {
                return videoFilename;
            }

            public void setVideoFilename(String videoFilename) {
                this.videoFilename = videoFilename;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }
        }
    }
}

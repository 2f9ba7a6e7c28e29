/*
 * Holds one server answer whose data is a list of navigation entries, each with a title, an icon
 * URL and one target chosen by type. Unlike the paged lists, data here is a plain list with no
 * total. A reader looks at type first and then reads only the field that type uses.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The nav entries of the 严选 home tab.
 */
public class YanXuanNavResponse {
    private String code;
    private String message;
    /**
     * Null when the answer has no data part, which a reader must tell apart from an empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * type as JumpUtils.JumpToAc: 2 product (spuId), 3 brand zone (specialId), 4 web page (h5Url), 5 category (firstCategory, title), 6 to 12 fixed screens.
     */
    public static class DataBean {
        private int type;
        private String title;
        private String iconUrl;
        /**
         * Targets that are not set stay at 0, or null for h5Url. For example, an entry of type 2
         * uses spuId, and its specialId simply reads 0 if the answer leaves it out.
         */
        private long spuId;
        private long specialId;
        private String h5Url;
        /**
         * An int, unlike the long ids above; it defaults to 0 when absent.
         */
        private int firstCategory;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public long getSpuId() {
            return spuId;
        }

        public void setSpuId(long spuId) {
            this.spuId = spuId;
        }

        public long getSpecialId() {
            return specialId;
        }

        public void setSpecialId(long specialId) {
            this.specialId = specialId;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public int getFirstCategory() {
            return firstCategory;
        }

        public void setFirstCategory(int firstCategory) {
            this.firstCategory = firstCategory;
        }
    }
}

/*
 * Carries the version-check answer in a code, message and data envelope. data says whether a newer
 * version exists, which version string and text to show, how forceful the update is, holds a
 * popFlag boolean, and lists where to download the version.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * The newest app version for the running one; data says whether to update and where from.
 */
public class AppVersionResponse {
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
     * upgradeType 1 is an optional update, any other value forces it.
     */
    public static class DataBean {
        /**
         * hasNew and popFlag are separate booleans, and nothing here ties one to the other.
         */
        private boolean hasNew;
        /**
         * upgradeType has no range check, so 0, 2 or any unknown code counts as forced under the
         * rule above.
         */
        private int upgradeType;
        private boolean popFlag;
        private String appVersion;
        /**
         * content is the release text as sent; appVersion is a String, so versions are not
         * compared numerically here.
         */
        private String content;
        /**
         * appVersionChannelDtos is null until it is set and may hold several entries, each with
         * only a download link; which entry to use is left to the caller.
         */
        private List<AppVersionChannelDtosBean> appVersionChannelDtos;

        public boolean isHasNew() {
            return hasNew;
        }

        public void setHasNew(boolean hasNew) {
            this.hasNew = hasNew;
        }

        public int getUpgradeType() {
            return upgradeType;
        }

        public void setUpgradeType(int upgradeType) {
            this.upgradeType = upgradeType;
        }

        public boolean isPopFlag() {
            return popFlag;
        }

        public void setPopFlag(boolean popFlag) {
            this.popFlag = popFlag;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AppVersionChannelDtosBean> getAppVersionChannelDtos() {
            return appVersionChannelDtos;
        }

        public void setAppVersionChannelDtos(List<AppVersionChannelDtosBean> appVersionChannelDtos) {
            this.appVersionChannelDtos = appVersionChannelDtos;
        }

        public static class AppVersionChannelDtosBean {
            private String downloadLink;

            public String getDownloadLink() {
                return downloadLink;
            }

            public void setDownloadLink(String downloadLink) {
                this.downloadLink = downloadLink;
            }
        }
    }
}

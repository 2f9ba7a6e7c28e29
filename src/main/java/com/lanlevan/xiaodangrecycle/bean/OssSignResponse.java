package com.lanlevan.xiaodangrecycle.bean;

/**
 * Answer of an upload signature request (util/OSSUtils): where to PUT the file and the headers the
 * signature was made for.
 */
public class OssSignResponse {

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

        /** Full URL the file is PUT to. */
        private String url;
        /** Authorization header value of the signed PUT ("" or null for none). */
        private String authorization;
        /** Date header value the signature was made with ("" or null for none). */
        private String date;
        /** Content-Type header value the signature was made with. */
        private String contentType;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAuthorization() {
            return authorization;
        }

        public void setAuthorization(String authorization) {
            this.authorization = authorization;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }
    }
}

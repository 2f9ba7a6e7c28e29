package com.lanlevan.xiaodangrecycle.bean;

/**
 * 帮卖 申请退款结果 (the decrypted data of the RSA answer).
 */
public class BangMaiApplyDrawBackResultResponse {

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
     * id of the new refund request; 0 means none was made.
     */
    public static class DataBean {

        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}

/*
 * Holds the personal-profile answer as plain mutable fields: a code and message string and a
 * nested DataBean carrying the user's id, nick name, avatar and phone. Nothing is computed or
 * validated; each setter overwrites its field and each getter returns it as stored, so callers
 * read getData() and then the DataBean getters.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * 个人信息；接口返回 RSAResponse 时 data 解密后即 DataBean 的 JSON。
 */
public class PersonalRespone {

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
         * Primitive long, so an id missing from the data reads as 0 rather than null.
         */
        private long id;
        private String nickName;
        private String avatar;
        private String phone;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}

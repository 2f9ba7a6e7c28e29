/*
 * Holds the user profile: the usual envelope plus a DataBean with the avatar URL, nickname, phone
 * and a list of addresses. Each address carries its own name, phone and text. A caller reads the
 * top-level fields for the header and walks the address list for delivery choices.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * 个人资料（RSAResponse 解密后为 DataBean）：头像、昵称、手机号与收货地址。
 */
public class UserProfileResponse {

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
         * The avatar URL, nickname and phone are object fields that stay null when absent, so the
         * display should handle missing values.
         */
        private String avatar;
        private String nickname;
        private String phone;
        /**
         * Null until set. A user with no saved address may yield null or an empty list, so check
         * both before picking one.
         */
        private List<AddressesBean> addresses;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public List<AddressesBean> getAddresses() {
            return addresses;
        }

        public void setAddresses(List<AddressesBean> addresses) {
            this.addresses = addresses;
        }

        /**
         * Holds one delivery address. Its own name and phone belong to the recipient, and they can
         * differ from the account's nickname and phone above.
         */
        public static class AddressesBean {

            private String name;
            private String phone;
            /**
             * The whole address is one text field with no parts split out, so any parsing is up to
             * the caller.
             */
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}

/*
 * Holds the account answer as mutable fields: a code and message envelope whose DataBean carries a
 * memberGlobalId string and a nested UserDtoBean with a numeric id and a name. Callers go from
 * getData() to getUserDto() and then its getters, and any of these levels is null while its setter
 * has not been called.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * The identity behind the user's Ping An account.
 */
public class PingAnUserAccountResponse {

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
     * The account holder and their ID card number.
     */
    public static class DataBean {

        /**
         * Kept as a String, unlike the long id in UserDtoBean, so the two identifiers cannot be
         * compared numerically without parsing.
         */
        private String memberGlobalId;
        private UserDtoBean userDto;

        public String getMemberGlobalId() {
            return memberGlobalId;
        }

        public void setMemberGlobalId(String memberGlobalId) {
            this.memberGlobalId = memberGlobalId;
        }

        public UserDtoBean getUserDto() {
            return userDto;
        }

        public void setUserDto(UserDtoBean userDto) {
            this.userDto = userDto;
        }

        /**
         * The account holder.
         */
        public static class UserDtoBean {

            /**
             * Primitive long, so it reads 0 when never set.
             */
            private long id;
            private String name;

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
        }
    }
}

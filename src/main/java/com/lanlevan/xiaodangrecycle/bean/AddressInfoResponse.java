/*
 * Wraps one address in a code, message and data envelope. data holds the address's long id, the
 * contact name and mobile, the three area names and the street text.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * 收货地址详情: one address looked up by its id.
 */
public class AddressInfoResponse {

    private String code;
    private String message;
    /**
     * data stays null until setData runs, so getData() can return null and its fields must not be
     * read without a check.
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
     * Unlike AddressResponse.AddressBean, this bean keeps only the names of province, city and
     * county, not their long ids, and it has no default-address flag.
     */
    public static class DataBean {

        /**
         * id stays 0 if it is never set, because a long field defaults to 0.
         */
        private long id;
        private String name;
        private String mobile;
        private String provinceName;
        private String cityName;
        private String countyName;
        private String address;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}

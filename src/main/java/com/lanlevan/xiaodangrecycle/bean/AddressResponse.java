/*
 * Holds the whole list of the user's shipping addresses in a code, message and data envelope. Each
 * AddressBean keeps the long id and the display name of its province, city and county, the street
 * address, and whether it is the default.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user's shipping addresses. AddressBean is Serializable because the address screens hand one
 * to each other in intent extras.
 */
public class AddressResponse {

    private String code;
    private String message;
    /**
     * data is null, not an empty list, until setData runs, so check it before iterating.
     */
    private List<AddressBean> data;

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

    public List<AddressBean> getData() {
        return data;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the class's shape and adding or
     * renaming a field changes it. Every field is a primitive or a String, so the whole bean
     * serializes with no extra work.
     */
    public static class AddressBean implements Serializable {

        private long id;
        private String name;
        private String mobile;
        /**
         * Each area is kept twice, as an id and as a name; when one of the pair changes, the other
         * must change to match or the two disagree.
         */
        private long province;
        private String provinceName;
        private long city;
        private String cityName;
        private long county;
        private String countyName;
        private String address;
        /**
         * A boolean field named defaultAddr gets the getter isDefaultAddr and the setter
         * setDefaultAddr, which is the JavaBean pattern for booleans.
         */
        private boolean defaultAddr;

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

        public long getProvince() {
            return province;
        }

        public void setProvince(long province) {
            this.province = province;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public long getCity() {
            return city;
        }

        public void setCity(long city) {
            this.city = city;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public long getCounty() {
            return county;
        }

        public void setCounty(long county) {
            this.county = county;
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

        public boolean isDefaultAddr() {
            return defaultAddr;
        }

        public void setDefaultAddr(boolean defaultAddr) {
            this.defaultAddr = defaultAddr;
        }
    }
}

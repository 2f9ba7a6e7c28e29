/*
 * Returns one list of areas under a code, message and data envelope; the same AreaBean type serves
 * every level.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * One level of the area tree: the provinces, the cities of a province or the counties of a city.
 */
public class AreaResponse {

    private String code;
    private String message;
    private List<AreaBean> data;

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

    public List<AreaBean> getData() {
        return data;
    }

    public void setData(List<AreaBean> data) {
        this.data = data;
    }

    /**
     * Holds only an id and a name, with no field for the level or the parent, so the bean itself
     * does not say which level it came from. The id is a long, like the province, city and county
     * ids in AddressResponse.AddressBean.
     */
    public static class AreaBean {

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

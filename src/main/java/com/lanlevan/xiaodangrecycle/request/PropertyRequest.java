/*
 * Wraps a single list of maps from String keys to Integer values as the request's only data,
 * exposed through one getter and one setter.
 */
package com.lanlevan.xiaodangrecycle.request;

import java.util.List;
import java.util.Map;

/**
 * 功能描述-验机 发送请求判定数据
 */
public class PropertyRequest {


    /**
     * Null until set; each list element is its own map, and the getter returns the stored list
     * itself.
     */
    private List<Map<String, Integer>> propertyMapper;


    public List<Map<String, Integer>> getPropertyMapper() {
        return propertyMapper;
    }

    public void setPropertyMapper(List<Map<String, Integer>> propertyMapper) {
        this.propertyMapper = propertyMapper;
    }
}

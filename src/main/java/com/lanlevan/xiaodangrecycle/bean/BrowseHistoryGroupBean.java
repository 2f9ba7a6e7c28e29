/*
 * Groups browsing-history SPU entries under one scanTime string, through public fields and
 * accessors.
 */
package com.lanlevan.xiaodangrecycle.bean;

import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.util.List;

public class BrowseHistoryGroupBean {
    public String scanTime;
    public List<BrowsingHistoryResponse.DataBean.ItemsBean.SpuBean> spuBeanList;

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public List<BrowsingHistoryResponse.DataBean.ItemsBean.SpuBean> getSpuBeanList() {
        return spuBeanList;
    }

    public void setSpuBeanList(List<BrowsingHistoryResponse.DataBean.ItemsBean.SpuBean> spuBeanList) {
        this.spuBeanList = spuBeanList;
    }

    @Override
    public String toString() {
        // Passes scanTime through TimeUtils.stampToDateCommon instead of printing it raw, and
        // leaves spuBeanList out of the text.
        return "BrowseHistoryGroupBean{" +
                "scanTime='" + TimeUtils.stampToDateCommon(scanTime) + '\'' +
                '}';
    }
}

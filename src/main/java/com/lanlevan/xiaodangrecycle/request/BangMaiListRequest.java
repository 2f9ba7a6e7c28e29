/*
 * A mutable paging and sorting request that several list screens share, with the filter kept in a
 * nested holder. All paging, order and filter values are set through setters, with no checks on
 * range or sort key. pageIndex and pageSize stay 0 until they are set.
 */
package com.lanlevan.xiaodangrecycle.request;

/**
 * 功能描述-分页列表 请求实体 (帮卖列表、帮卖售后列表、银行列表)
 */
public class BangMaiListRequest {

    /**
     * pageIndex : 1
     * pageSize : 20
     * isAsc : false
     * sortBy : salePrice
     * filter : {"salePriceMin":0,"salePriceMax":0,"branchName":"string"}
     */

    private int pageIndex;
    private int pageSize;
    /**
     * The getter is named isIsAsc and the setter setIsAsc, so the property name keeps the "is"
     * prefix.
     */
    private boolean isAsc;
    private String sortBy;
    /**
     * Never null at first, so callers may fill it through getFilter() directly.
     */
    private FilterBean filter = new FilterBean();

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isIsAsc() {
        return isAsc;
    }

    public void setIsAsc(boolean isAsc) {
        this.isAsc = isAsc;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public FilterBean getFilter() {
        return filter;
    }

    /**
     * Passing null here replaces the filter made at construction, and getFilter then returns null.
     */
    public void setFilter(FilterBean filter) {
        this.filter = filter;
    }

    /**
     * Price bounds in fen (null: no bound on that side); branchName filters the bank list.
     */
    public static class FilterBean {

        /**
         * These are boxed Integer, so an unset bound stays null; unboxing a null from these
         * getters into an int throws NullPointerException.
         */
        private Integer salePriceMin;
        private Integer salePriceMax;
        private String branchName;

        public Integer getSalePriceMin() {
            return salePriceMin;
        }

        public void setSalePriceMin(Integer salePriceMin) {
            this.salePriceMin = salePriceMin;
        }

        public Integer getSalePriceMax() {
            return salePriceMax;
        }

        public void setSalePriceMax(Integer salePriceMax) {
            this.salePriceMax = salePriceMax;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }
    }
}

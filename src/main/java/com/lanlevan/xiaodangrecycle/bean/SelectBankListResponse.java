/*
 * Holds one page of bank branches matching a typed name: the usual envelope, then a DataBean with
 * a total count and the items of this page. A caller lists each item and keeps the chosen branch's
 * id for later use.
 */
package com.lanlevan.xiaodangrecycle.bean;

import java.util.List;

/**
 * Bank branches whose name matches what was typed.
 */
public class SelectBankListResponse {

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
     * One page: total rows on the server and this page's rows.
     */
    public static class DataBean {

        /**
         * total counts matches across all pages. If it exceeds the rows already loaded, for
         * example 30 against 20, another page can be fetched. It defaults to 0 when missing.
         */
        private int total;
        /**
         * Null until set, so callers must check before iterating.
         */
        private List<ItemsBean> items;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One bank branch: its CNAPS id, name and bank.
         */
        public static class ItemsBean {

            /**
             * Kept as a String, so any leading zeros survive that a numeric type would drop.
             * Compare it as text, not as a number.
             */
            private String cnapsBranchId;
            private String branchName;
            /**
             * The branch name and bank are separate strings, each of which may be null.
             */
            private String bankType;

            public String getCnapsBranchId() {
                return cnapsBranchId;
            }

            public void setCnapsBranchId(String cnapsBranchId) {
                this.cnapsBranchId = cnapsBranchId;
            }

            public String getBranchName() {
                return branchName;
            }

            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }

            public String getBankType() {
                return bankType;
            }

            public void setBankType(String bankType) {
                this.bankType = bankType;
            }
        }
    }
}

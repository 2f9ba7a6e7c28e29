/*
 * Holds an amount, a member account record id and a user id for a withdrawal request, all set and
 * read through plain accessors.
 */
package com.lanlevan.xiaodangrecycle.request;

/**
 * 功能描述-提现请求数据实体
 */
public class PingAnWithdrawRequest {

    /**
     * cashAmt : string
     * memberAcctNoId : 0
     * userId : 0
     */

    private String cashAmt;
    /**
     * memberAcctNoId and userId are primitive longs and read 0 when unset.
     */
    private long memberAcctNoId;
    private long userId;

    /**
     * Returns the amount exactly as the string it was set with; no parsing or rounding happens
     * here.
     */
    public String getCashAmt() {
        return cashAmt;
    }

    public void setCashAmt(String cashAmt) {
        this.cashAmt = cashAmt;
    }

    public long getMemberAcctNoId() {
        return memberAcctNoId;
    }

    public void setMemberAcctNoId(long memberAcctNoId) {
        this.memberAcctNoId = memberAcctNoId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}

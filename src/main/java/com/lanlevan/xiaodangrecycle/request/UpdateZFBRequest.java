/*
 * A mutable holder for an account holder's name and account, filled through setters with no format
 * checks.
 */
package com.lanlevan.xiaodangrecycle.request;

/**
 * Sets the Alipay account withdrawals go to.
 */
public class UpdateZFBRequest {

    /**
     * The name of the account holder, which goes with account below.
     */
    private String userName;
    private String account;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

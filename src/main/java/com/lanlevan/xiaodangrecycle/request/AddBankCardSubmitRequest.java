/*
 * Carries the details for binding a bank card as a plain mutable bean: eleven private fields, each
 * reached only through its own getter and setter, with no validation, defaults or logic in
 * between. Setters store whatever they receive, so null or empty strings pass straight through,
 * and any format rule for the string fields is left to the code that fills or reads the object.
 */
package com.lanlevan.xiaodangrecycle.request;

/**
 * 功能描述-绑定银行卡实体信息
 */
public class AddBankCardSubmitRequest {


    /**
     * cnapsBranchId : string
     * acctOpenBranchName : string
     * bankType : string
     * eiconBankBranchId : string
     * memberAcctNo : string
     * memberGlobalId : string
     * memberGlobalType : string
     * mobile : string
     * name : string
     * userId : 0
     * userType : 0
     */

    private String cnapsBranchId;
    private String acctOpenBranchName;
    private String bankType;
    private String eiconBankBranchId;
    /**
     * Account number kept as a String, so leading zeros and digit runs longer than a long can hold
     * survive unchanged.
     */
    private String memberAcctNo;
    private String memberGlobalId;
    private String memberGlobalType;
    /**
     * Mobile is also text, keeping any leading zero or plus sign exactly as supplied.
     */
    private String mobile;
    private String name;
    /**
     * Primitive long: an unset userId reads as 0, so a missing id cannot be told apart from id 0.
     */
    private long userId;
    /**
     * Boxed Integer, unlike userId: it stays null until set, and unboxing a null getUserType
     * result into an int throws NullPointerException.
     */
    private Integer userType;

    public String getCnapsBranchId() {
        return cnapsBranchId;
    }

    public void setCnapsBranchId(String cnapsBranchId) {
        this.cnapsBranchId = cnapsBranchId;
    }

    public String getAcctOpenBranchName() {
        return acctOpenBranchName;
    }

    public void setAcctOpenBranchName(String acctOpenBranchName) {
        this.acctOpenBranchName = acctOpenBranchName;
    }

    public String getBankType() {
        return bankType;
    }

    public void setBankType(String bankType) {
        this.bankType = bankType;
    }

    public String getEiconBankBranchId() {
        return eiconBankBranchId;
    }

    public void setEiconBankBranchId(String eiconBankBranchId) {
        this.eiconBankBranchId = eiconBankBranchId;
    }

    public String getMemberAcctNo() {
        return memberAcctNo;
    }

    public void setMemberAcctNo(String memberAcctNo) {
        this.memberAcctNo = memberAcctNo;
    }

    public String getMemberGlobalId() {
        return memberGlobalId;
    }

    public void setMemberGlobalId(String memberGlobalId) {
        this.memberGlobalId = memberGlobalId;
    }

    public String getMemberGlobalType() {
        return memberGlobalType;
    }

    public void setMemberGlobalType(String memberGlobalType) {
        this.memberGlobalType = memberGlobalType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}

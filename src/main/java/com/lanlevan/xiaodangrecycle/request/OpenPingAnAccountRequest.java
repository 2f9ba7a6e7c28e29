/*
 * A mutable holder for the details used to open a personal account: identity document, name,
 * phone, device and sign-up channel, plus the user. Nothing is validated, and the code stays a
 * String while the user kind is an int. userId and userType default to 0 until they are set.
 */
package com.lanlevan.xiaodangrecycle.request;

/**
 * Opens a Ping An personal account: memberGlobalType "1" is an ID card, userType 1 a person.
 */
public class OpenPingAnAccountRequest {

    private String macAddress;
    private String memberGlobalId;
    /**
     * Held as a String, so it is compared as text, as in "1", and not as a number.
     */
    private String memberGlobalType;
    private String name;
    private String phone;
    private String signChannel;
    private long userId;
    /**
     * An int, unlike memberGlobalType, so 1 is the number and not the text.
     */
    private int userType;

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignChannel() {
        return signChannel;
    }

    public void setSignChannel(String signChannel) {
        this.signChannel = signChannel;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}

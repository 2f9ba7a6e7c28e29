/*
 * Holds one notification's five fields as plain strings: invalid time, read id, redirect target,
 * redirect type and type. Values are stored as received without parsing, so invalidTime stays text
 * rather than a time value. toString lists all five fields.
 */
package com.lanlevan.xiaodangrecycle.bean;

public class NotifycationBean {

    private String invalidTime;
    private String readId;
    private String redirectTarget;
    private String redirectType;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field shows as 'null' rather than
        // being omitted.
        return "NotifycationBean{" +
                "invalidTime='" + invalidTime + '\'' +
                ", readId='" + readId + '\'' +
                ", redirectTarget='" + redirectTarget + '\'' +
                ", redirectType='" + redirectType + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    /**
     * Declared after toString, which still sees it because the method reads the field when called,
     * not where the field is declared.
     */
    private String type;

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public String getReadId() {
        return readId;
    }

    public void setReadId(String readId) {
        this.readId = readId;
    }

    public String getRedirectTarget() {
        return redirectTarget;
    }

    public void setRedirectTarget(String redirectTarget) {
        this.redirectTarget = redirectTarget;
    }

    public String getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

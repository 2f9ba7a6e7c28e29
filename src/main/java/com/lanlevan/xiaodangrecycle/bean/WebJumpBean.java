/*
 * Carries one jump request from a web page as four plain fields; which of id, title and link are
 * used depends on type.
 */
package com.lanlevan.xiaodangrecycle.bean;

/**
 * H5 recommendToGo 回传的跳转信息：type 为跳转类型，id 为目标 id，link 为网页地址。
 */
public class WebJumpBean {

    /**
     * Because this is an int, it reads 0 when the page leaves it out. Unlike most ids in these
     * beans, id is a String.
     */
    private int type;
    private String id;
    private String title;
    private String link;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

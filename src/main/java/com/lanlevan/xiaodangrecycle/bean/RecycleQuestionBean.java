package com.lanlevan.xiaodangrecycle.bean;

/**
 * A common question of the recycle home page with its answer. title is read directly by the
 * question adapter, so it is public.
 */
public class RecycleQuestionBean {
    public String title;
    private String content;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

// Stand-in for Sobot's Information: the chat settings this app fills in (app key, product card).
package com.sobot.chat.api.model;

public class Information {

    private String app_key;
    private ConsultingContent consultingContent;

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setConsultingContent(ConsultingContent consultingContent) {
        this.consultingContent = consultingContent;
    }
}

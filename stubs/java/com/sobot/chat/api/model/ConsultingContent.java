// Stand-in for Sobot's ConsultingContent: the product card shown at the top of a chat.
package com.sobot.chat.api.model;

public class ConsultingContent {

    private String sobotGoodsTitle;
    private String sobotGoodsImgUrl;
    private String sobotGoodsDescribe;

    public void setSobotGoodsTitle(String sobotGoodsTitle) {
        this.sobotGoodsTitle = sobotGoodsTitle;
    }

    public void setSobotGoodsImgUrl(String sobotGoodsImgUrl) {
        this.sobotGoodsImgUrl = sobotGoodsImgUrl;
    }

    public void setSobotGoodsDescribe(String sobotGoodsDescribe) {
        this.sobotGoodsDescribe = sobotGoodsDescribe;
    }
}

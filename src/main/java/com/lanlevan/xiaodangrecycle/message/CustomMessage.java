package com.lanlevan.xiaodangrecycle.message;

/**
 * The product a customer-service chat is about: id, title, description, picture, price (fen) and
 * kind (Constans.CUSTOM_MESSAGE_TYPE_PRO_*). An empty message opens the chat without a product.
 */
public class CustomMessage {

    private long id;
    private String title;
    private String desc;
    private String imageUrl;
    private long price;
    private int proType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }
}

/*
 * Holds the display state of one image slot: its URL and numeric id, plus flags for loading,
 * error, completion, an add placeholder and a transparent background. The flags are independent
 * booleans, so nothing stops several from being true at once. toString prints all seven fields on
 * one line.
 */
package com.lanlevan.xiaodangrecycle.bean;

public class NewLocalMedia {

    private String imageUrl;
    private boolean isShowTransBg;
    private boolean isError;
    private boolean isLoading;

    /**
     * This accessor pair appears before its field is declared, which Java permits because a method
     * body can refer to a field declared anywhere in the class.
     */
    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    private boolean isShowAdd;
    private boolean isComplete;
    /**
     * Defaults to 0 when never set, so an id of 0 cannot be told apart from no id.
     */
    private int     imageId;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isShowAdd() {
        return isShowAdd;
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isShowTransBg() {
        return isShowTransBg;
    }

    public void setShowTransBg(boolean showTransBg) {
        isShowTransBg = showTransBg;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    @Override
    public String toString() {
        // Every field is included. imageUrl is wrapped in quotes, so a null URL prints as
        // imageUrl='null'.
        return "NewLocalMedia{" +
                "imageUrl='" + imageUrl + '\'' +
                ", isShowTransBg=" + isShowTransBg +
                ", isError=" + isError +
                ", isLoading=" + isLoading +
                ", isShowAdd=" + isShowAdd +
                ", isComplete=" + isComplete +
                ", imageId=" + imageId +
                '}';
    }
}

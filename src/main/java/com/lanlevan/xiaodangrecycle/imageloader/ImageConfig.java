package com.lanlevan.xiaodangrecycle.imageloader;

import android.widget.ImageView;

import com.lanlevan.xiaodangrecycle.config.Constans;

/**
 * What ImageLoader loads and how: the source (a URL or a resource id), the target view, the
 * placeholder and error images, the shape (circle or rounded corners), crop, size, fade and disk
 * cache mode. Made with ImageConfig.Builder.
 */
public class ImageConfig {

    /** Disk cache modes of cacheStrategy(int). */
    public static final int CACHE_ALL = 0;
    public static final int CACHE_NONE = 1;
    public static final int CACHE_RESOURCE = 2;
    public static final int CACHE_DATA = 3;
    public static final int CACHE_AUTOMATIC = 4;

    private final Object url;
    private final ImageView imageView;
    private final int placeholder;
    private final int errorPic;
    private final int crossFadeDuration;
    private final int cacheStrategy;
    private final boolean circle;
    private final boolean centerCrop;
    private final int roundCorner;
    private final int cornerDirection;
    private final int width;
    private final int height;

    private ImageConfig(Builder builder) {
        this.url = builder.url;
        this.imageView = builder.imageView;
        this.placeholder = builder.placeholder;
        this.errorPic = builder.errorPic;
        this.crossFadeDuration = builder.crossFadeDuration;
        this.cacheStrategy = builder.cacheStrategy;
        this.circle = builder.circle;
        this.centerCrop = builder.centerCrop;
        this.roundCorner = builder.roundCorner;
        this.cornerDirection = builder.cornerDirection;
        this.width = builder.width;
        this.height = builder.height;
    }

    public Object getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getErrorPic() {
        return errorPic;
    }

    public int getCrossFadeDuration() {
        return crossFadeDuration;
    }

    public int getCacheStrategy() {
        return cacheStrategy;
    }

    public boolean isCircle() {
        return circle;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public int getRoundCorner() {
        return roundCorner;
    }

    public int getCornerDirection() {
        return cornerDirection;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public static class Builder {
        private Object url;
        private ImageView imageView;
        private int placeholder;
        private int errorPic;
        private int crossFadeDuration;
        private int cacheStrategy = CACHE_AUTOMATIC;
        private boolean circle;
        private boolean centerCrop;
        private int roundCorner;
        private int cornerDirection = Constans.CORNER_DERACTION_ALL;
        private int width;
        private int height;

        /**
         * The image: a URL or path string, or a drawable / mipmap resource id.
         */
        public Builder url(Object url) {
            this.url = url;
            return this;
        }

        public Builder into(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder error(int errorPic) {
            this.errorPic = errorPic;
            return this;
        }

        /**
         * Fades the image in over the given milliseconds.
         */
        public Builder crossFade(int duration) {
            this.crossFadeDuration = duration;
            return this;
        }

        /**
         * 0 all, 1 none, 2 resource, 3 data (the original download), 4 automatic.
         */
        public Builder cacheStrategy(int cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder setCircle() {
            this.circle = true;
            return this;
        }

        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        /**
         * Rounds all four corners with the radius in px.
         */
        public Builder setRoundCorner(int radius) {
            return setRoundCorner(radius, Constans.CORNER_DERACTION_ALL);
        }

        /**
         * Rounds the corners with the radius in px: all four (Constans.CORNER_DERACTION_ALL) or the
         * top two (Constans.CORNER_DERACTION_TOP).
         */
        public Builder setRoundCorner(int radius, int direction) {
            this.roundCorner = radius;
            this.cornerDirection = direction;
            return this;
        }

        /**
         * Loads the image at this width in px (with setHeight).
         */
        public Builder setWith(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}

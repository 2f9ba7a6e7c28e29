/*
 * Turns an ImageConfig into one Glide request. display checks its inputs, builds RequestOptions
 * for disk cache, placeholder, error image and size, stacks the crop and shape transformations,
 * then adds an optional cross-fade and loads into the config's view. The single instance sits in a
 * volatile field and is created with double-checked locking.
 */
package com.lanlevan.xiaodangrecycle.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lanlevan.xiaodangrecycle.config.Constans;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Loads images into views through Glide, as an ImageConfig describes.
 */
public class ImageLoader {

    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void display(Context context, ImageConfig config) {
        // A missing context, config or target view silently skips the load.
        if (context == null || config == null || config.getImageView() == null) {
            return;
        }
        // Glide refuses loads for a page that is already gone.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(diskCacheStrategy(config.getCacheStrategy()));
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        // Without its own error image, the placeholder doubles as the error image; with neither,
        // no error drawable is set.
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        } else if (config.getPlaceholder() != 0) {
            options = options.error(config.getPlaceholder());
        }
        // Both sides are needed: width 200 with height 0 applies no override.
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            options = options.override(config.getWidth(), config.getHeight());
        }

        // Center crop goes first in the list, so a circle or corners are cut from the already
        // cropped bitmap.
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (config.isCenterCrop()) {
            transformations.add(new CenterCrop());
        }
        // Circle wins over rounded corners; a radius is ignored once setCircle was called.
        if (config.isCircle()) {
            transformations.add(new CircleCrop());
        } else if (config.getRoundCorner() > 0) {
            RoundedCornersTransformation.CornerType cornerType =
                    config.getCornerDirection() == Constans.CORNER_DERACTION_TOP
                            ? RoundedCornersTransformation.CornerType.TOP
                            : RoundedCornersTransformation.CornerType.ALL;
            // Margin 0 puts the rounded corners right at the bitmap's edge.
            transformations.add(new RoundedCornersTransformation(config.getRoundCorner(), 0, cornerType));
        }
        // One transformation is applied alone; two (center crop plus a shape) are wrapped in a
        // MultiTransformation that runs them in list order; an empty list adds none.
        if (transformations.size() == 1) {
            options = options.transform(transformations.get(0));
        } else if (transformations.size() > 1) {
            options = options.transform(new MultiTransformation<>(transformations));
        }

        RequestBuilder<Drawable> request = Glide.with(context).load(config.getUrl()).apply(options);
        // A cross-fade is set only for a positive duration.
        if (config.getCrossFadeDuration() > 0) {
            request = request.transition(DrawableTransitionOptions.withCrossFade(config.getCrossFadeDuration()));
        }
        request.into(config.getImageView());
    }

    /**
     * Maps ImageConfig's CACHE_* values to Glide strategies; any value outside 0 to 3, including
     * 4, gives AUTOMATIC.
     */
    private static DiskCacheStrategy diskCacheStrategy(int strategy) {
        switch (strategy) {
            case ImageConfig.CACHE_ALL:
                return DiskCacheStrategy.ALL;
            case ImageConfig.CACHE_NONE:
                return DiskCacheStrategy.NONE;
            case ImageConfig.CACHE_RESOURCE:
                return DiskCacheStrategy.RESOURCE;
            case ImageConfig.CACHE_DATA:
                return DiskCacheStrategy.DATA;
            default:
                return DiskCacheStrategy.AUTOMATIC;
        }
    }
}

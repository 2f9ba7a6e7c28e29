package com.lanlevan.xiaodangrecycle.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Poster snapshots.
 */
public class PicUtils {

    private PicUtils() {
    }

    /**
     * The snapshot on a white background: transparent parts of a view snapshot would turn black
     * once saved as JPEG.
     */
    public static Bitmap changeColor(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }
}

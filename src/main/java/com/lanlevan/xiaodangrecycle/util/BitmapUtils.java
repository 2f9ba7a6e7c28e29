package com.lanlevan.xiaodangrecycle.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanlevan.xiaodangrecycle.YHApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Shrinks picked photos before upload.
 */
public class BitmapUtils {

    /** Longest side of a compressed image, in px. */
    private static final int MAX_SIDE = 1280;
    /** Target file size of a compressed image, in bytes. */
    private static final int MAX_BYTES = 500 * 1024;

    private BitmapUtils() {
    }

    /**
     * Writes a JPEG copy of the image at path, at most 1280 px on its longest side and about 500 KB,
     * into the app's cache folder and returns its path. When the image cannot be decoded, the
     * original path is returned.
     */
    public static String compressImage(String path) {
        if (path == null) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longest / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > MAX_BYTES && quality > 30) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();

        File dir = new File(YHApplication.getContext().getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, "img_" + System.currentTimeMillis() + "_" + Math.abs(path.hashCode()) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bytes.writeTo(fos);
        } catch (Exception e) {
            L.e("BitmapUtils", "writing " + out + " failed: " + e);
            return path;
        }
        return out.getAbsolutePath();
    }
}

package com.lanlevan.xiaodangrecycle.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片: opens the system image picker (ACTION_GET_CONTENT) and returns the chosen images as
 * file paths under "picker_result" (ArrayList&lt;String&gt;), each image copied into the cache folder.
 * Extras read: "max_num" (at most this many images, default 9) and "select_mode" (1 = several
 * images, otherwise one). "is_show_camera" is accepted but the system picker decides what it offers.
 */
public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_MAX_NUM = "max_num";
    public static final String KEY_RESULT = "picker_result";
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_GET_CONTENT = 100;

    private int maxNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNum = getIntent().getIntExtra(EXTRA_MAX_NUM, 9);
        int selectMode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        // After a recreation the picker is already open, so it is not started a second time.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectMode == MODE_MULTI && maxNum > 1);
            try {
                startActivityForResult(intent, REQUEST_GET_CONTENT);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_GET_CONTENT) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        // Images beyond max_num are dropped, so the caller never gets more than it has room for.
        for (int i = 0; i < uris.size() && paths.size() < maxNum; i++) {
            String path = copyToCache(uris.get(i), i);
            if (path != null) {
                paths.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(KEY_RESULT, paths);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Copies one picked image into the cache folder; null when it cannot be read.
     */
    private String copyToCache(Uri uri, int index) {
        File file = new File(getCacheDir(), "picker_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}

package com.lanlevan.xiaodangrecycle.util;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.lanlevan.xiaodangrecycle.bean.NewLocalMedia;
import com.lanlevan.xiaodangrecycle.bean.OssSignResponse;
import com.lanlevan.xiaodangrecycle.bean.UpLoadImageIdBean;
import com.lanlevan.xiaodangrecycle.config.Constans;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.request.OssSignRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads picked images: the backend signs the upload (app/oss/sign, with the file's MD5), then
 * the file is PUT to the URL it returned, whose answer carries the stored image's id.
 * uploadImageWithOkhttp blocks until done, so it is called off the main thread; the listener is
 * called on the calling thread.
 */
public class OSSUtils {

    private static final String DEFAULT_CONTENT_TYPE = "image/jpeg";

    private static volatile OSSUtils instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** The picked images whose upload is running, so a second call does not send them again. */
    private final Set<NewLocalMedia> uploading = Collections.synchronizedSet(new HashSet<NewLocalMedia>());

    private OSSUtils() {
    }

    public static OSSUtils getInstance() {
        if (instance == null) {
            synchronized (OSSUtils.class) {
                if (instance == null) {
                    instance = new OSSUtils();
                }
            }
        }
        return instance;
    }

    public interface OnUploadListener {
        /** The image is stored; its id is upLoadImageIdBean.getData().getId(). */
        void uploadSuccess(UpLoadImageIdBean upLoadImageIdBean);

        void uploadFail();
    }

    public interface OnResultListener {
        /** 1 when an image is stored (its id set and marked complete first), 2 when one fails. */
        void result(int type);
    }

    /**
     * Uploads, on a new thread, each of the images that is neither complete nor already uploading,
     * one result each. A zero id gives no result and leaves the image incomplete, so a later call
     * sends it again.
     */
    public void uploadIncomplete(List<NewLocalMedia> images, final OnResultListener listener) {
        final List<NewLocalMedia> pendingList = new ArrayList<>();
        for (NewLocalMedia image : images) {
            if (!image.isComplete() && uploading.add(image)) {
                pendingList.add(image);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final NewLocalMedia item : pendingList) {
                    uploadImageWithOkhttp(item.getImageUrl(), new OnUploadListener() {
                        @Override
                        public void uploadSuccess(UpLoadImageIdBean upLoadImageIdBean) {
                            int id = upLoadImageIdBean.getData().getId();
                            if (id != 0) {
                                item.setImageId(id);
                                item.setComplete(true);
                                uploading.remove(item);
                                listener.result(1);
                            } else {
                                uploading.remove(item);
                            }
                        }

                        @Override
                        public void uploadFail() {
                            uploading.remove(item);
                            listener.result(2);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Uploads the file at filePath; exactly one listener method is called.
     */
    public void uploadImageWithOkhttp(String filePath, OnUploadListener listener) {
        UpLoadImageIdBean result = null;
        try {
            result = upload(filePath);
        } catch (Exception e) {
            L.e("OSSUtils", "upload failed: " + e);
        }
        if (result != null) {
            listener.uploadSuccess(result);
        } else {
            listener.uploadFail();
        }
    }

    private UpLoadImageIdBean upload(String filePath) throws Exception {
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        String contentMd5 = md5Base64(file);

        OssSignRequest signRequest = new OssSignRequest();
        signRequest.setContentMd5(contentMd5);
        OssSignResponse sign = HttpManager.createApiService().getOssSign(signRequest).blockingFirst();
        if (sign == null || !Constans.HTTP_SUCCESS_CODE.equals(sign.getCode()) || sign.getData() == null
                || TextUtils.isEmpty(sign.getData().getUrl())) {
            return null;
        }
        OssSignResponse.DataBean data = sign.getData();
        String contentType = TextUtils.isEmpty(data.getContentType()) ? DEFAULT_CONTENT_TYPE : data.getContentType();

        Request.Builder builder = new Request.Builder()
                .url(data.getUrl())
                .put(RequestBody.create(MediaType.parse(contentType), file))
                .header("Content-MD5", contentMd5);
        if (!TextUtils.isEmpty(data.getAuthorization())) {
            builder.header("Authorization", data.getAuthorization());
        }
        if (!TextUtils.isEmpty(data.getDate())) {
            builder.header("Date", data.getDate());
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            UpLoadImageIdBean bean = new Gson().fromJson(body.string(), UpLoadImageIdBean.class);
            if (bean == null || !Constans.HTTP_SUCCESS_CODE.equals(bean.getCode()) || bean.getData() == null) {
                return null;
            }
            return bean;
        }
    }

    private static String md5Base64(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        return Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
    }
}

/*
 * Base RxJava observer that logs network availability when a subscription starts and turns any
 * stream error into a readable Chinese message. The message is posted as an ErrorEvent on the
 * app-wide RxBus. onSubscribe keeps the Disposable, and onNext does nothing here. requestHandle
 * picks the message by exception type before onError posts it.
 */
package com.lanlevan.xiaodangrecycle.transformer;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;

import com.bumptech.glide.load.HttpException;
import com.lanlevan.xiaodangrecycle.event.ErrorEvent;
import com.lanlevan.xiaodangrecycle.event.RxBus;
import com.lanlevan.xiaodangrecycle.exception.ApiException;
import com.lanlevan.xiaodangrecycle.util.L;
import com.lanlevan.xiaodangrecycle.util.NetworkUtil;
import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public class CommonObserver<T> implements Observer<T> {

    private final String TAG = "CommonObserver";


    private static final int INTERNAL_SERVER_ERROR = 500;
    /**
     * 请求地址不存在  Code
     */
    private static final int NOT_FOUND = 404;
    /**
     * 请求超时  Code
     */
    private static final int REQUEST_TIMEOUT = 408;
    /**
     * 状态码: 401
     * 描述: 未授权
     */
    private static final int UNAUTHORIZED = 401;
    /**
     * 状态码: 403
     * 描述: 被禁止
     */
    private static final int FORBIDDEN = 403;
    /**
     * 状态码: 502
     * 描述: 网关错误
     */
    private static final int BAD_GATEWAY = 502;
    /**
     * 状态码: 503
     * 描述: 服务器挂了
     */
    private static final int SERVICE_UNAVAILABLE = 503;
    /**
     * 状态码: 504
     * 描述: 网关超时
     */
    private static final int GATEWAY_TIMEOUT = 504;
    private Context context;
    /**
     * Set in onSubscribe; it is protected so that code extending this observer can dispose the
     * stream.
     */
    protected Disposable disposable;


    private String msg;

    /**
     * 构造
     *
     * @param context 上下文
     */
    public CommonObserver(Context context) {
        this.context = context;
    }


    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        // This check only logs its result; the subscription goes on whether or not a network is
        // available.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            L.e(TAG,"网络不可用");
        }else {
            L.e(TAG,"网络可用");
        }
    }

    @Override
    public void onNext(T o) {

    }

    @Override
    public void onError(Throwable e) {
        Log.d("ErrorEvent", "ErrorEvent==" + e.getMessage());
        // Bus listeners receive the mapped text, not the original Throwable.
        RxBus.getIntanceBus().post(new ErrorEvent(requestHandle(e)));

    }


    @Override
    public void onComplete() {
        L.e(TAG,"成功了");
    }


    /**
     * The checks run top to bottom and the first match wins; anything unmatched gets the generic
     * request-failed text. The result is also stored in msg, overwriting the value from the
     * previous call.
     */
    private String requestHandle(Throwable e) {
        if (e instanceof HttpException) {
            ((HttpException) e).getStatusCode();
            msg = e.getMessage();
        } else if (e instanceof ApiException) {
            msg = ((ApiException) e).getMessage();
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and Android parse failures share one data-parsing message.
            msg = "服务器数据解析错误";
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            // Refused connections, timeouts and failed host lookups, including those raised by
            // ApiDns, all map to the same network-failure message.
            msg = "网络连接失败，请检查网络";
        } else if (e instanceof NumberFormatException) {
            msg = "数字格式化异常";
        } else {
            msg = "网络请求失败";
        }
        return msg;

    }

}

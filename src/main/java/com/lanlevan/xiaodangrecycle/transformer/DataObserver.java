package com.lanlevan.xiaodangrecycle.transformer;

import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.base.DataListener;
import com.lanlevan.xiaodangrecycle.config.Constans;

import io.reactivex.functions.Function;

/**
 * Hands a model's answer to its DataListener by the app's code rule: the success code, the code
 * of a lost login, or any other code. Errors take CommonObserver's path.
 */
public class DataObserver<T> extends CommonObserver<T> {
    private final DataListener<T> listener;
    private final Function<T, String> code;

    public DataObserver(DataListener<T> listener, Function<T, String> code) {
        super(YHApplication.getInstance());
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void onNext(T t) {
        String c;
        try {
            c = code.apply(t);
        } catch (Exception e) {
            onError(e);
            return;
        }
        if (Constans.HTTP_SUCCESS_CODE.equals(c)) {
            listener.successInfo(t);
        } else if (Constans.HTTP_ILLEGAL_CODE.equals(c)) {
            listener.failIllegalInfo(t);
        } else {
            listener.failInfo(t);
        }
    }
}

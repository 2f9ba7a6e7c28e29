/*
 * Gives models a static way to obtain an ApiService, which each call requests from
 * HttpManager.createApiService.
 */
package com.lanlevan.xiaodangrecycle.base;

import com.lanlevan.xiaodangrecycle.http.ApiService;
import com.lanlevan.xiaodangrecycle.http.HttpManager;
import com.lanlevan.xiaodangrecycle.mvp.IModel;

/**
 * Title: BaseModel
 */

public class BaseModel implements IModel {

    public static ApiService getHttpService() {
        return HttpManager.createApiService();
    }
}

/*
 * Lazily builds one shared ApiService on the first createApiService call and returns that same
 * instance afterwards. Its OkHttp client resolves hosts through ApiDns, allows 15 seconds each to
 * connect and read, and runs an interceptor on every outgoing request; Retrofit then maps bodies
 * with Gson and returns RxJava2 types.
 */
package com.lanlevan.xiaodangrecycle.http;

import android.text.TextUtils;

import com.lanlevan.xiaodangrecycle.config.IBuildConfig;
import com.lanlevan.xiaodangrecycle.transformer.ApiDns;
import com.lanlevan.xiaodangrecycle.util.Preferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one ApiService: Retrofit with RxJava2 and Gson over OkHttp, every request carrying
 * the saved login token.
 */
public class HttpManager {

    private static ApiService apiService;

    public static synchronized ApiService createApiService() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .dns(new ApiDns())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read per request, not when the client is built, so a later
                        // login or logout takes effect on the next call.
                        Request.Builder request = chain.request().newBuilder();
                        String token = Preferences.getToken();
                        // With no saved token (null or empty), no token header is added at all.
                        if (!TextUtils.isEmpty(token)) {
                            request.header("token", token);
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            // The base URL is read only once, here, so the cached service keeps it for the rest of
            // the process.
            apiService = new Retrofit.Builder()
                    .baseUrl(changeHttpUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * The backend's base URL that requests go to now.
     */
    public static String changeHttpUrl() {
        return IBuildConfig.SERVER_URL;
    }
}

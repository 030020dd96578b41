package com.valtavik.ToofunSports.tefansport.api;

import java.util.concurrent.TimeUnit;

import mh.c0_2;
import mh.w_2;
import mh.z_2;

import app.http.ClassroomApi;
import app.http.HeaderInterceptor;

import app.http.ResponseCallback;
import app.http.SetCookieInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static ClassroomApi service;

    /**
     * Builds a new client on every call and overwrites the static service with the result.
     */
    public static ClassroomApi createService(ResponseCallback responseCallback) {
        CommonInterceptor commonFlogging = new CommonInterceptor(new LogcatLogger());
        commonFlogging.setLevel(CommonInterceptor.Level.BODY);
        z_2.a_2 builder = new z_2.a_2()
                .e(10L, TimeUnit.SECONDS)
                .Q(10L, TimeUnit.SECONDS)
                .R(true)
                .a(new HeaderInterceptor())
                .a(new SetCookieInterceptor())
                .a(commonFlogging)
                .a((w_2) chain -> {
                    // The callback gets each response after proceed returns and before it is
                    // passed back. It is skipped when null.
                    c0_2 response = chain.proceed(chain.request());
                    if (responseCallback != null) {
                        responseCallback.onResponse(response);
                    }
                    return response;

                });

        service = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.c())
                .build()
                .create(ClassroomApi.class);
        return service;
    }

    /**
     * Builds a fresh service on each call, with no response callback.
     */
    public static ClassroomApi getService() {
        return createService(null);
    }
    /**
     * Fixed base URL used by every service created here.
     */
    public static String getBaseUrl() {
        return "https://api.backend.example";
    }
}

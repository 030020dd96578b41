/*
 * Builds the Retrofit ClassroomApi used for network calls. It uses an OkHttp client with 10-second
 * connect and read timeouts and four interceptors, Gson for bodies and RxJava2 call adapters. Each
 * call to createService or getService builds a fresh client and service and stores it in the
 * static field, replacing the previous one.
 */
package com.valtavik.ToofunSports.tefansport.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import app.http.ClassroomApi;
import app.http.HeaderInterceptor;

import app.http.ResponseCallback;
import app.http.SetCookieInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static ClassroomApi service;

    public static ClassroomApi createService(ResponseCallback responseCallback) {
        CommonInterceptor loggingInterceptor = new CommonInterceptor(new LogcatLogger());
        // At BODY level, CommonInterceptor logs request and response bodies but not headers.
        loggingInterceptor.setLevel(CommonInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new SetCookieInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(chain -> {
                    // Application interceptors run in the order they are added, so this one is
                    // innermost: it gets the response before the logging interceptor finishes. A
                    // null callback just passes the response through.
                    Response response = chain.proceed(chain.request());
                    if (responseCallback != null) {
                        responseCallback.onResponse(response);
                    }
                    return response;

                });

        service = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build()
                .create(ClassroomApi.class);
        return service;
    }

    public static ClassroomApi getService() {
        // A null callback turns the last interceptor into a pass-through.
        return createService(null);
    }
    /**
     * Base URL used by every service created here: the system property "api.baseUrl" when set
     * (tests and the start point it at the backend stand-in), else the fixed host.
     */
    public static String getBaseUrl() {
        return System.getProperty("api.baseUrl", "https://api.backend.example");
    }
}

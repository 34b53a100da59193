/*
 * Keeps one OkHttpClient with 60-second read and write timeouts and builds Retrofit instances on
 * it; buildRetrofit must run before createService, which uses the most recently built Retrofit.
 */
package com.alreza.yunmaiattence.net.download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for file downloads. The download methods take an absolute @Url, so the base URL only
 * has to be a valid one.
 */
public class ApiHelper {
    private static ApiHelper instance;

    private Retrofit retrofit;
    private OkHttpClient okHttpClient;

    private ApiHelper() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized ApiHelper getInstance() {
        if (instance == null) {
            instance = new ApiHelper();
        }
        return instance;
    }

    /**
     * Each call replaces the stored Retrofit, so services created afterwards use the new base URL
     * while ones created earlier stay bound to theirs.
     */
    public ApiHelper buildRetrofit(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return this;
    }

    public <T> T createService(Class<T> service) {
        // Throws NullPointerException when buildRetrofit has not run yet, as retrofit is still
        // null.
        return retrofit.create(service);
    }
}

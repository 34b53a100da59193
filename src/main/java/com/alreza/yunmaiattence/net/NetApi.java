package com.alreza.yunmaiattence.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Runs a request on the io scheduler and delivers it on the main thread. A reply whose code is not
 * ResponseCode.SUCCESS reaches the observer as onError, with the server's msg as the message.
 */
public class NetApi {

    /**
     * Scheme and host of the AppUrl base URLs. The system property "api.server" replaces it.
     */
    private static final String HOST = "https://api.attendance.example";

    private static OkHttpClient okHttpClient;
    /**
     * One service per resolved base URL, so a changed "api.server" gets a fresh Retrofit.
     */
    private static Map<String, APIFunction> apiMap = new HashMap<>();

    public static <T> void toSubscribe(Observable<BaseEntity<T>> observable, BaseObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .map(new Function<BaseEntity<T>, BaseEntity<T>>() {
                    @Override
                    public BaseEntity<T> apply(BaseEntity<T> entity) throws Exception {
                        if (entity.getCode() != ResponseCode.SUCCESS) {
                            throw new Exception(entity.getMsg());
                        }
                        return entity;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * AppUrl base URL with its scheme and host swapped for "api.server" when that is set.
     */
    static String baseUrl(String url) {
        String server = System.getProperty("api.server");
        if (server != null && !server.equals("") && url.startsWith(HOST)) {
            if (server.endsWith("/")) {
                server = server.substring(0, server.length() - 1);
            }
            return server + url.substring(HOST.length());
        }
        return url;
    }

    /**
     * The Retrofit service for one AppUrl base URL; shared by the *RetrofitFactory classes.
     */
    static synchronized APIFunction api(String url) {
        String baseUrl = baseUrl(url);
        APIFunction api = apiMap.get(baseUrl);
        if (api == null) {
            if (okHttpClient == null) {
                okHttpClient = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .writeTimeout(20, TimeUnit.SECONDS)
                        .build();
            }
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIFunction.class);
            apiMap.put(baseUrl, api);
        }
        return api;
    }
}

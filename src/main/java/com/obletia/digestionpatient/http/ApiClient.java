package com.obletia.digestionpatient.http;

import android.support.annotation.NonNull;

import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.http.interceptor.HeaderInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiClient {
    public static final int SHORT_TIMEOUT = 4;
    public static final int SHORT_WRITE_TIMEOUT = 4;
    public static final int SHORT_READ_TIMEOUT = 4;
    public static final int WRITE_TIMEOUT = 15;
    public static final int READ_TIMEOUT = 15;
    public static final int LONG_TIMEOUT = 120;

    /**
     * 日志拦截器
     */
    public static OkHttpClient.Builder addLoggingInterceptor(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.a(loggingInterceptor);
        return builder;
    }

    private static volatile Retrofit retrofitInstance = null;


    @NonNull
    public static Retrofit createRetrofit() {

        if (retrofitInstance == null) {
            synchronized (ApiClient.class) {
                if (retrofitInstance == null) {
                    new Cache(new File(MyApplication.appContext.getCacheDir(), "HttpCache"), 50 * 1024 * 1024);
                    // 获取okhttp实例
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .a(new HeaderInterceptor()) //添加统一头拦截器
                            .a(LONG_TIMEOUT, TimeUnit.SECONDS)
                            .b(READ_TIMEOUT, TimeUnit.SECONDS)
                            .c(WRITE_TIMEOUT, TimeUnit.SECONDS)
                            .c(true);
                    retrofitInstance = new Retrofit.Builder()
                            .baseUrl("http://db.service.example/api/")
                            .client(builder.build())
                            .addConverterFactory(retrofit2.a.a.a_2.a())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                            .build();
                }
            }
        }
        return retrofitInstance;
    }


    @NonNull
    public static Retrofit createShortTimeoutRetrofit() {

        if (retrofitInstance == null) {
            synchronized (ApiClient.class) {
                if (retrofitInstance == null) {
                    new Cache(new File(MyApplication.appContext.getCacheDir(), "HttpCache"), 50 * 1024 * 1024);
                    // 获取okhttp实例
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .a(new HeaderInterceptor()) //添加统一头拦截器
                            .a(SHORT_TIMEOUT, TimeUnit.SECONDS)
                            .b(SHORT_READ_TIMEOUT, TimeUnit.SECONDS)
                            .c(SHORT_WRITE_TIMEOUT, TimeUnit.SECONDS)
                            .c(true);
                    retrofitInstance = new Retrofit.Builder()
                            .baseUrl("http://db.service.example/api/")
                            .client(builder.build())
                            .addConverterFactory(retrofit2.a.a.a_2.a())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                            .build();
                }
            }
        }
        return retrofitInstance;
    }

}

/*
 * Builds and caches two Retrofit instances that share BASE_URL, Gson conversion and RxJava2 call
 * adaptation but differ in timeouts: a long-timeout client that also rewrites portal URLs, and a
 * short-timeout client that does not. Each is created lazily on its first request under
 * double-checked locking on ApiClient.class, then reused for every later call.
 * MyApplication.appContext must be initialized before the first create call, since both builders
 * read its cache directory. getInstance and getRetrofit return the long-timeout instance.
 */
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
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Timeouts are in seconds. The short client uses the three SHORT values; the default client
     * connects with LONG_TIMEOUT and reads and writes with the 15-second values.
     */
    public static final int SHORT_TIMEOUT = 4;
    public static final int SHORT_WRITE_TIMEOUT = 4;
    public static final int SHORT_READ_TIMEOUT = 4;
    public static final int WRITE_TIMEOUT = 15;
    public static final int READ_TIMEOUT = 15;
    public static final int LONG_TIMEOUT = 120;
    // 服务器地址，可用系统属性 digestion.api.url 指向别的服务器
    public static final String BASE_URL = System.getProperty("digestion.api.url", "http://db.service.example/api/");
    // 报告门户地址（ApiService 里写的 https://portal.clinic.example/），可用系统属性 digestion.portal.url 指向别的服务器
    public static final String PORTAL_URL = System.getProperty("digestion.portal.url", "https://portal.clinic.example/");

    /**
     * 日志拦截器
     */
    public static OkHttpClient.Builder addLoggingInterceptor(OkHttpClient.Builder builder) {
        // Logs full request and response bodies; the builder passed in is modified in place and
        // returned for chaining.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(loggingInterceptor);
        return builder;
    }

    /**
     * volatile is required for double-checked locking, so that another thread never sees a partly
     * built Retrofit; both fields are guarded by the same ApiClient.class lock.
     */
    private static volatile Retrofit retrofitInstance = null;
    private static volatile Retrofit shortRetrofitInstance = null;


    @NonNull
    public static Retrofit createRetrofit() {

        // The first check avoids locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building twice.
        if (retrofitInstance == null) {
            synchronized (ApiClient.class) {
                // The rewrite interceptor replaces only a leading portal prefix. With the default
                // PORTAL_URL the URL stays unchanged. With digestion.portal.url set, a request for
                // the portal prefix plus report/1 goes to the property value plus report/1, and
                // other URLs pass through untouched.
                if (retrofitInstance == null) {
                    new Cache(new File(MyApplication.appContext.getCacheDir(), "HttpCache"), 50 * 1024 * 1024);
                    // 获取okhttp实例
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .addInterceptor(new HeaderInterceptor()) //添加统一头拦截器
                            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().url(chain.request().url().toString()
                                    .replaceFirst("^https://portal\\.clinic\\.example/", PORTAL_URL)).build())) //门户地址换成 PORTAL_URL
                            .connectTimeout(LONG_TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true);
                    retrofitInstance = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(builder.build())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofitInstance;
    }

    /**
     * Alias for createRetrofit that returns the same shared long-timeout instance.
     */
    public static Retrofit getInstance() {
        return createRetrofit();
    }

    public static Retrofit getRetrofit() {
        return createRetrofit();
    }


    @NonNull
    public static Retrofit createShortTimeoutRetrofit() {

        // Same lazy pattern as createRetrofit, but this client has no portal-rewrite interceptor,
        // so portal URLs sent through it keep their original host; all three timeouts are 4
        // seconds.
        if (shortRetrofitInstance == null) {
            synchronized (ApiClient.class) {
                if (shortRetrofitInstance == null) {
                    new Cache(new File(MyApplication.appContext.getCacheDir(), "HttpCache"), 50 * 1024 * 1024);
                    // 获取okhttp实例
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .addInterceptor(new HeaderInterceptor()) //添加统一头拦截器
                            .connectTimeout(SHORT_TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(SHORT_READ_TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(SHORT_WRITE_TIMEOUT, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true);
                    shortRetrofitInstance = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(builder.build())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return shortRetrofitInstance;
    }

}

/*
 * Adds a token header taken from saved preferences to every request that passes through this
 * OkHttp interceptor.
 */
package com.obletia.digestionpatient.http.interceptor;

import android.text.TextUtils;

import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.utils.SpUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统一请求头：带上登录后保存的 token
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Read again on each request, so a token saved after login applies to the next call
        // without rebuilding the client; an empty or missing value sends no token header.
        String token = SpUtils.getString(MyApplication.appContext, "patientToken");
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}

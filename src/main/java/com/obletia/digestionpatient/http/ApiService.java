/*
 * Turns a stream error into a user-facing toast by matching class names inside the exception's
 * toString text. The branches are checked in order, so the first matching name wins. SSLException
 * is left silent, and anything unmatched falls back to the fail_404 string.
 */
package com.obletia.digestionpatient.http;

import android.content.Context;
import android.widget.Toast;

import com.obletia.digestionpatient.R;

public class ApiService {

    /**
     * 根据不同的异常进行分类处理
     */
    public static void showError(Context context, Throwable exception) {

        // Matching works on the text, so a wrapped exception whose message contains one of these
        // names is classified by that name too.
        String e = exception.toString();
        exception.printStackTrace();

        if (e == null) {
            Toast.makeText(context, context.getString(R.string.generic_server_down), Toast.LENGTH_SHORT).show();
        } else if (e.contains("TimeoutException") || e.contains("SocketTimeoutException")) {
            // For example, a toString of java.net.SocketTimeoutException: timeout matches here and
            // shows request_time_out, while java.net.ConnectException: refused falls through to
            // the ConnectException branch and shows fail_to_connected.
            Toast.makeText(context, context.getString(R.string.request_time_out), Toast.LENGTH_SHORT).show();// TimeoutException / SocketTimeoutException  超时

        } else if (e.contains("SSLException")) {
            // SSLException  证书异常，不提示
        } else if (e.contains("ServiceConfigurationError") || e.contains("AuthenticatorException") || e.contains("MalformedJsonException")) {
            // ServiceConfigurationError / AuthenticatorException / MalformedJsonException
            Toast.makeText(context, context.getString(R.string.generic_server_down), Toast.LENGTH_SHORT).show();
        } else if (e.contains("NetworkErrorException") || e.contains("NoConnectionPendingException") || e.contains("UnknownHostException")) {
            // NetworkErrorException 网络错误
            // UnknownHostException 主机地址异常，dns解析失败
            Toast.makeText(context, context.getString(R.string.network_hint), Toast.LENGTH_SHORT).show();

        } else if (e.contains("ConnectException")) {
            // ConnectException 连接异常
            Toast.makeText(context, context.getString(R.string.fail_to_connected), Toast.LENGTH_SHORT).show();
        } else {
            if (e.contains("ConnectException")) {
                // ConnectException 连接异常
                Toast.makeText(context, context.getString(R.string.fail_to_connected), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.fail_404), Toast.LENGTH_SHORT).show();
            }
        }
    }
}

/*
 * Observer that adds session-expiry handling to the usual BaseBean unwrapping. Code "200" goes to
 * onSuccess; code "401" blanks the stored login fields and restarts at LoginActivity; any other
 * code is toasted and sent to onFailure. Exceptions thrown anywhere in onNext, including inside a
 * subclass's onSuccess, are caught and only printed, so they never reach onError.
 */
package com.obletia.digestionpatient.http;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.bean.BaseBean;
import com.orhanobut.logger.Logger;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.activity.WelcomeActivity;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.IntentUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * code为401的，清除登录信息并跳转登录页
 */

public abstract class ApiObserver2<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable dis) {
    }

    @Override
    public void onNext(T t) {
        try {
            if (t instanceof BaseBean) {
                Log.i("httpcode=", ((BaseBean) t).getCode());
                if (TextUtils.equals("200", ((BaseBean) t).getCode())) {
                    onSuccess(((BaseBean) t).getData());
                } else if (TextUtils.equals("401", ((BaseBean) t).getCode())) {
                    try {
                        SpUtils.putString(MyApplication.appContext, "name", "");
                        SpUtils.putString(MyApplication.appContext, "avatar", "");
                        SpUtils.putString(MyApplication.appContext, "mobile", "");

                        SpUtils.putBoolean(MyApplication.appContext, "is_login", false);
                        SpUtils.putString(MyApplication.appContext, "patientAppId", "");
                        SpUtils.putString(MyApplication.appContext, "LastLoginTime", "");

                        // Order matters: LoginActivity, MainActivity and WelcomeActivity are
                        // finished before a new LoginActivity is started from the application
                        // context, so the new one is not closed by the first call.
                        IntentUtils.finishActivity(LoginActivity.class);
                        IntentUtils.finishActivity(MainActivity.class, WelcomeActivity.class);
                        IntentUtils.startActivity(MyApplication.appContext, LoginActivity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    Toast.makeText(MyApplication.appContext, ((BaseBean) t).getMsg(), Toast.LENGTH_SHORT).show();
                    onFailure(((BaseBean) t).getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiService.showError(MyApplication.appContext, e);
        Logger.e(e.toString(), new Object[0]);
        onFailure(e.toString());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(Object response);

    protected void onFailure(String msg) {
        onError(msg);
    }

    protected void onError(String msg) {
    }
}

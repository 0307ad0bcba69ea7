/*
 * Base RxJava observer that unwraps BaseBean responses. Code "200" passes getData to onSuccess,
 * and any other code passes getMsg to onFailure without a toast. Stream errors are toasted through
 * ApiService.showError before reaching onFailure. onFailure forwards to the empty onError(String)
 * hook, so a subclass may override either one.
 */
package com.obletia.digestionpatient.http;

import android.text.TextUtils;
import android.util.Log;

import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.bean.BaseBean;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ApiListSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable dis) {
    }

    @Override
    public void onNext(T t) {
        // Values that are not BaseBean are dropped without calling either callback.
        if (t instanceof BaseBean) {
            Log.i("httpcode=", ((BaseBean) t).getCode());
            if (TextUtils.equals("200", ((BaseBean) t).getCode())) {
                onSuccess(((BaseBean) t).getData());
            } else {
                onFailure(((BaseBean) t).getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The Throwable overload of onError ends in the String overload through onFailure, so a
        // subclass sees stream errors as their toString text.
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

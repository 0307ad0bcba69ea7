/*
 * Observer for responses whose success code is "1" instead of "200". That code passes getData to
 * onSuccess, and any other code is toasted with its message passed to onFailure. Stream errors are
 * shown through ApiService.showError and then also reach onFailure, which subclasses must
 * implement.
 */
package com.obletia.digestionpatient.http;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obletia.digestionpatient.MyApplication;
import com.obletia.digestionpatient.bean.BaseBean;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * code 1的情况
 */

public abstract class CodeOneObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable dis) {
    }

    @Override
    public void onNext(T t) {
        // Non-BaseBean values are ignored, so neither callback fires for them.
        if (t instanceof BaseBean) {
            Log.i("httpcode=", ((BaseBean) t).getCode());
            if (TextUtils.equals("1", ((BaseBean) t).getCode())) {
                onSuccess(((BaseBean) t).getData());
            } else {
                Toast.makeText(MyApplication.appContext, ((BaseBean) t).getMsg(), Toast.LENGTH_SHORT).show();
                onFailure(((BaseBean) t).getMsg());
            }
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

    protected abstract void onFailure(String msg);
}

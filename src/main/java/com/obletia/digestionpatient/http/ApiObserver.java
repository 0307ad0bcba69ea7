/*
 * Follows the same flow as ApiListSubscriber, but a non-200 response message is also shown as a
 * short toast before onFailure is called. Stream errors go through ApiService.showError and then
 * onFailure, which by default forwards to the empty onError(String) hook.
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

public abstract class ApiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable dis) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseBean) {
            Log.i("httpcode=", ((BaseBean) t).getCode());
            if (TextUtils.equals("200", ((BaseBean) t).getCode())) {
                onSuccess(((BaseBean) t).getData());
            } else {
                // 重复支付的提示不弹出
                if (!((BaseBean) t).getMsg().equals("\u60a8\u5df2\u652f\u4ed8\u8fc7\uff0c\u65e0\u9700\u91cd\u590d\u652f\u4ed8")) {
                    // Only a message exactly equal to the fixed escaped string skips the toast;
                    // onFailure below still runs for that message.
                    Toast.makeText(MyApplication.appContext, ((BaseBean) t).getMsg(), Toast.LENGTH_SHORT).show();
                }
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

    protected void onFailure(String msg) {
        onError(msg);
    }

    protected void onError(String msg) {
    }

}

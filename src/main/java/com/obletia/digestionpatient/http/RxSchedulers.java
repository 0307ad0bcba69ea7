/*
 * Supplies one shared transformer that subscribes upstream work on the io scheduler and delivers
 * results on the Android main thread. Every public method returns that same instance under a
 * different name. The raw field type lets the generic methods return it for any T without creating
 * a new transformer per call.
 */
package com.obletia.digestionpatient.http;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe：将耗时操作归入子线程，把结果抛给主线程
 */


public class RxSchedulers {
    //线程调整
    static final ObservableTransformer schedulerTransformer = upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    public static <T> ObservableTransformer<T, T> getSchedulerTransformer() {
        return schedulerTransformer;
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() { return schedulerTransformer; }

    public static <T> ObservableTransformer<T, T> ioMain() { return schedulerTransformer; }

    public static <T> ObservableTransformer<T, T> ioToMain() { return schedulerTransformer; }

    public static <T> ObservableTransformer<T, T> io() { return schedulerTransformer; }

    public static <T> ObservableTransformer<T, T> io2Main() { return schedulerTransformer; }

    public static <T> ObservableTransformer<T, T> transformer() { return schedulerTransformer; }

}

package com.obletia.digestionpatient.http;

import io.reactivex.ah;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @describe：将耗时操作归入子线程，把结果抛给主线程
 */


public class RxSchedulers {
    //线程调整
    static final ah schedulerTransformer = upstream -> upstream.c(io.reactivex.l.b_2.b()).a(AndroidSchedulers.mainThread());

    public static <T> ah<T, T> getSchedulerTransformer() {
        return schedulerTransformer;
    }

}

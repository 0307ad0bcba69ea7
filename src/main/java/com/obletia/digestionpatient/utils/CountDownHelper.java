/*
 * Runs a main-thread countdown over RxJava's intervalRange: the builder fills the callbacks and
 * the time unit, start emits count, count - 1 … 0, and then the finish action runs. Only one
 * countdown runs per helper, because every start disposes the previous one first. cancel stops the
 * current one without calling finish.
 */
package com.obletia.digestionpatient.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * 倒计时：每个时间单位在主线程回调一次剩余数（count … 0），到 0 时结束
 */
public class CountDownHelper {

    /** 默认倒计时长度，如验证码 60 秒 */
    private static final long DEFAULT_COUNT = 60;

    private TimeUnit timeUnit = TimeUnit.SECONDS;
    private Consumer<Long> onTick = count -> {
    };
    private Action onFinish = () -> {
    };
    private Consumer<Throwable> onError = throwable -> {
    };
    private Disposable disposable;

    public static Builder create() {
        return new Builder();
    }

    public static Builder builder() {
        return new Builder();
    }

    public void start() {
        start(DEFAULT_COUNT, onTick, onFinish);
    }

    /**
     * 倒计时 count 个时间单位，结束时回调 listener（参数为 0）
     */
    public void start(long count, final Consumer<Long> listener) {
        // The tick callback stays the builder's; the given listener only runs after the builder's
        // finish action, and receives 0.
        start(count, onTick, new Action() {
            @Override
            public void run() throws Exception {
                onFinish.run();
                listener.accept(0L);
            }
        });
    }

    private void start(final long count, Consumer<Long> tick, Action finish) {
        cancel();
        // The first value comes at once and the last after count units; for count 3 the ticks are
        // 3, 2, 1, 0 over three seconds, then finish runs.
        disposable = Observable.intervalRange(0, count + 1, 0, 1, timeUnit)
                .map(i -> count - i)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick, onError, finish);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static class Builder {
        /**
         * Setters write straight into this one helper, so build returns the same object and later
         * setter calls still change it.
         */
        private CountDownHelper helper = new CountDownHelper();

        public Builder setTimeUnit(TimeUnit timeUnit) {
            helper.timeUnit = timeUnit;
            return this;
        }

        public Builder onTick(Consumer<Long> onTick) {
            helper.onTick = onTick;
            return this;
        }

        public Builder onFinish(Action onFinish) {
            helper.onFinish = onFinish;
            return this;
        }

        public Builder onError(Consumer<Throwable> onError) {
            helper.onError = onError;
            return this;
        }

        public CountDownHelper build() {
            return helper;
        }
    }
}

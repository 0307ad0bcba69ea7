/*
 * Splash screen. It counts down on the skip label and then opens MainActivity; tapping skip or
 * enter opens it sooner. initData stops a duplicate launcher start, hides the toolbar, relaxes the
 * thread policy, runs app initializers and starts SmartHomeService. If the first-open flag is not
 * set, it opens the guide page and disposes the countdown. Every exit path disposes the shared
 * CompositeDisposable. A disposed composite also disposes anything added to it later, so the
 * countdown can never complete after navigation has started.
 */
package com.obletia.digestionpatient.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.crash.upload.AppInitializer;
import com.obletia.digestionpatient.service.SmartHomeService;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.utils.ActivityUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity {


    private static long lastClickTime = 0;

    @Nullable
    @BindView(R.id.tv_skip)
    TextView mTvSkip;

    @Nullable
    @BindView(R.id.iv_ad)
    ImageView mIvAd;

    /**
     * splashDelay is not read by any code in this class.
     */
    private final int splashDelay = 1000;

    CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @SuppressLint("NewApi")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // When the activity is not the task root and was started as the launcher's MAIN entry, the
        // app's task already exists, so this extra instance closes and leaves that task in front.
        if (!isTaskRoot()) {//防止进入第二次开启 此Activity
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setToolbarVisible(false);
        if (Build.VERSION.SDK_INT > 9) {
            // permitAll lifts all StrictMode checks for the main thread, so later work on this
            // thread is not flagged for disk or network access.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        AppInitializer.init(activity);
        ActivityUtils.prepare(this);
        //判断是否第一次打开
        boolean isFirstOpen = SpUtils.getBoolean(this, "is_first_open");
        // 启动服务
        startSmartHomeService(activity);

        // The guide page replaces the countdown. Disposing here means onComplete can no longer
        // open MainActivity on top of it.
        if(!isFirstOpen) {
            disposables.dispose();//引导页进入首页，倒计时不再开启
            IntentUtils.startActivity(this, GuidePageActivity.class);
        }
    }

    /**
     * 启动智能家居服务
     */
    public static boolean startSmartHomeService(Context context) {
        Intent startSpeechService = new Intent(context, SmartHomeService.class);
        context.startService(startSpeechService);
        return false;
    }
    @OnClick({R.id.tv_skip, R.id.tv_enter})
    public void onViewClicked() {
        openMain();
    }

    /**
     * Disposing first stops the countdown, so its onComplete cannot open MainActivity a second
     * time after a tap.
     */
    private void openMain() {
        if (disposables != null)
            disposables.dispose();
        IntentUtils.startActivity(this, MainActivity.class);
    }

    private void openLogin() {
        if (disposables != null)
            disposables.dispose();
        IntentUtils.startActivity(this, LoginActivity.class);
    }

    @Override
    protected void initViews() {
        // doOnSubscribe shows " 3" at once. The first emission then arrives after no delay and
        // replaces it with "3s", followed by "2s", "1s" and "0s" one second apart; onComplete then
        // opens MainActivity. The " 3" text does not follow the argument, so changing 3 leaves it
        // unchanged.
        disposables.add(countDown(3)
                .doOnSubscribe(disposable -> {
                    mTvSkip.setText(" 3");
                })
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object time) {
                        updateCountdown((Integer) time);
                    }

                    public void updateCountdown(Integer aLong) {
                        String text;
                        text = aLong + "s";
                        mTvSkip.setText(text);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        openMain();
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        // Setting the field to null after disposing is why openMain and openLogin check for null.
        if (disposables != null){
            disposables.dispose();
            disposables = null;
        }
        super.onDestroy();
    }

    /**
     * Example for time 3: the interval emits 0, 1, 2, 3, the map turns these into 3, 2, 1, 0, and
     * take(4) completes after 0. A negative time is clamped to 0, which emits 0 once and
     * completes. Results are delivered on the main thread, so the observer can update views
     * directly.
     */
    public Observable<Integer> countDown(int time) {
        if (time < 0) time = 0;
        long count = time;

        int startValue = time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(takenTimes -> startValue - takenTimes.intValue())
                .take(count + 1);
    }



}

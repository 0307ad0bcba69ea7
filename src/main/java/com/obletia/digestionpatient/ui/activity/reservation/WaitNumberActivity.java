/*
 * Shows a patient waiting for a doctor to confirm a reservation. A countdown runs until 22:00
 * today, and the cancel button asks the server to cancel the treatment. An EventBus Integer event
 * switches the screen to the success panel and, two seconds later, opens ReservationActivity. The
 * treatmentId read from the launching intent is shared by the re-reserve, event and cancel paths.
 * The countdown subscription sits in a CompositeDisposable that onDestroy disposes, and the event
 * subscription exists only between onStart and onStop.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitNumberActivity extends BaseActivity{
    /**
     * 提示信息
     */
    @BindView(R.id.tv_wait_num_tips)
    TextView tv_Tips;
    /**
     * 剩余时间
     */
    @BindView(R.id.tv_wait_num_time)
    TextView tv_Time;
    /**
     * 取消预约
     */
    @BindView(R.id.btn_wait_num_cancel)
    Button mBtnWaitNumCancel;
    /**
     * 医生未确认页
     */
    @BindView(R.id.ll_doctor_confirm)
    LinearLayout mLlDoctorConfirm;
    /**
     * 重新预约
     */
    @BindView(R.id.btn_re_reservation)
    Button mBtnReReservation;
    /**
     * 超过预约时间
     */
    @BindView(R.id.ll_out_of_date)
    LinearLayout mLlOutOfDate;
    /**
     * 预约成功
     */
    @BindView(R.id.ll_success)
    LinearLayout mLlSuccess;
    /**
     * Read once in initData and passed unchanged to ReservationActivity and to cancelTreatment.
     */
    private String treatmentId = "";
    /**
     * Reused by every event delivery; each delivery overwrites the same two keys before starting
     * ReservationActivity.
     */
    Bundle bundle = new Bundle();

    /**
     * Holds the countdown subscription so onDestroy can stop it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wait_number;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("医生确认预约");
        // getExtras() must be non-null here, so the activity has to be started with a Bundle of
        // extras.
        treatmentId = getIntent().getExtras().getString("treatmentId");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, and the subscriber is not sticky, so an event posted
        // while the activity is stopped never reaches it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        /**
         * 重新预约
         */
        mBtnReReservation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh Bundle for each click, unlike the shared field that the event handler
                // fills.
                Bundle bundle = new Bundle();
                bundle.putString("treatmentId", treatmentId);
                bundle.putInt("comeFrom", ReservationActivity.COME_FROM_TREATMENT);
                IntentUtils.startActivity(WaitNumberActivity.this, ReservationActivity.class, bundle);
            }
        });
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
        Calendar cal = Calendar.getInstance();
        // The deadline is 22:00:00 of the current day in the device time zone. After 22:00 it has
        // already passed, and startCountdown clamps the remaining time to 0.
        cal.set(Calendar.HOUR_OF_DAY, 22);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Epoch milliseconds for today at 22:00:00; it is formatted to a string because
        // startCountdown takes a date string.
        long time=cal.getTimeInMillis();
        // This pattern must match the one startCountdown passes to DateUtil.dateToSeconds.
        // Changing only one of them breaks the parse.
        String dataStr=df.format(time);
        startCountdown(dataStr);

    }
    /**
     * Runs on the main thread because it changes view visibility; the Integer payload itself is
     * never read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onReceiveMessageWaitNumber(Integer num) {
        mLlDoctorConfirm.setVisibility(View.GONE);
        mLlOutOfDate.setVisibility(View.GONE);
        mLlSuccess.setVisibility(View.VISIBLE);
        // The two-second delay keeps the success panel on screen before navigating away; the chain
        // is subscribed through bindUntilDestroy().
        Observable.just("").delay(2L, TimeUnit.SECONDS).as(bindUntilDestroy()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                bundle.putString("treatmentId", treatmentId);
                bundle.putInt("comeFrom", ReservationActivity.COME_FROM_TREATMENT);
                IntentUtils.startActivity(WaitNumberActivity.this, ReservationActivity.class, bundle);
            }
        });

    }
    /**
     * 显示距离指定时间的剩余倒计时
     */
    private void startCountdown(String time) {
        // Deadline in epoch seconds minus the current epoch seconds; for a 22:00:00 deadline
        // checked at 21:58:30 this gives 90.
        long diff= Long.parseLong(DateUtil.dateToSeconds(time, "yyyy-MM-dd HH:mm:ss"))-System.currentTimeMillis()/1000;
        // A deadline that has already passed gives a negative difference, which is clamped to 0,
        // so the countdown emits only 0 and completes.
        final long time1=diff>0?diff:0;
        disposables.add(countdownObservable(time1)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Shows the starting value at subscription time, before the first tick
                        // reaches the main thread.
                        tv_Time.setText((Html.fromHtml(String.format(getResources().getString(R.string.str_sheng_yu), DateUtil.formatSeconds(time1)))));
                    }
                })
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long s) {
                        tv_Time.setText((Html.fromHtml(String.format(getResources().getString(R.string.str_sheng_yu), DateUtil.formatSeconds(s)))));
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        // After 0 has been emitted the stream completes and the text is set to a
                        // fixed zero time.
                        tv_Time.setText((Html.fromHtml(String.format(getResources().getString(R.string.str_sheng_yu), "00:00:00"))));
                    }
                }));
    }


    // 每秒发出一次剩余秒数，从 start 递减到 0
    private Observable<Long> countdownObservable(long start) {
        // Repeats the clamp from startCountdown so the take count below is never less than 1.
        if (start < 0)
            start = 0;
        final long initialDelay = 0;
        final long intervalDelay = 1;
        final long countTime = start;
        // Interval indexes 0, 1, 2, ... are mapped to start minus the index and capped at start+1
        // items, so start 3 emits 3, 2, 1, 0 about one second apart and then completes; observeOn
        // delivers each value on the main thread so the observer can update views.
        return Observable.interval(initialDelay, intervalDelay, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(i -> countTime - i.intValue())
                .take(countTime + 1);
    }


    /**
     * Shows a loading dialog and asks the server to cancel the treatment. On success it dismisses
     * the dialog, tells the user and finishes the activity; on failure it only dismisses the
     * dialog.
     */
    @OnClick(R.id.btn_wait_num_cancel)
    public void onViewClicked() {
        LoadingDialog.show(this, "请稍候...");
        ApiClient.createRetrofit().create(ApiService.class)
                .cancelTreatment(treatmentId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object o) {
                        LoadingDialog.dismiss();
                        ToastUtils.show3(WaitNumberActivity.this, "此预约已取消!请去我的订单查看订单状态");
                        IntentUtils.finishActivity();
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LoadingDialog.dismiss();

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // This toast appears on every destroy, whether the user cancelled, moved on to
        // ReservationActivity or backed out.
        ToastUtils.show3(WaitNumberActivity.this, "请去我的订单查看订单状态");
        if (disposables != null) {
            // Disposing stops the interval timer so no later tick tries to update a destroyed
            // view.
            disposables.dispose();
        }
        super.onDestroy();
    }
}

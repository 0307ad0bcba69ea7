/*
 * Shows one famous-doctor visit read from the static
 * ReservationInquiryActivity.selectedFamousDoctor and lets the patient either join an existing
 * group or start a new one. initData fills the header, texts, avatar and rating, and picks which
 * of the two buttons to show from the current patient count. It then starts a per-second countdown
 * to the bean's end time. That subscription lives in a CompositeDisposable that onDestroy
 * disposes. The click handler forwards the bean's data to the reservation or payment screen
 * through a shared Bundle.
 */
package com.obletia.digestionpatient.ui.activity.famous;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.FamousDoctorDetailBean;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationInquiryActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.RatingBar;
import com.obletia.digestionpatient.utils.DateUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.TimeUnit;

public class FamousDoctorDetailActivity extends BaseActivity {
    @BindView(R.id.tv_fdd_top)
    SuperTextView tv_Top;

    @BindView(R.id.iv_fdd_top)
    CircleImageView iv_Top;

    @BindView(R.id.tv_fdd_hospital)
    TextView tv_Hospital;

    @BindView(R.id.tv_fdd_Profile)
    TextView tv_Profile;

    @BindView(R.id.tv_fdd_intro)
    TextView tv_Intro;

    @BindView(R.id.iv_fdd_bottom)
    ImageView iv_Bottom;

    @BindView(R.id.tv_fdd_cnum)
    TextView tv_cnum;

    @BindView(R.id.tv_fdd_time)
    TextView tv_Time;

    @BindView(R.id.btn_fdd_Initiate)
    SuperButton btn;

    @BindView(R.id.btn_fdd_together)
    SuperButton btn_togther;

    @BindView(R.id.rb_fdd_hospital_rating)
    RatingBar rb_Rating;

    @BindView(R.id.ll_fdd_together)
    LinearLayout ll_together;

    /**
     * One Bundle is reused by every click, so keys put by one button branch are still present when
     * the other branch later launches its screen.
     */
    private Bundle extras = new Bundle();
    private CompositeDisposable disposables = new CompositeDisposable();
    private FamousDoctorDetailBean detailBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_famous_doctor_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("");
        // The bean comes from a static field rather than intent extras, so the caller must set
        // ReservationInquiryActivity.selectedFamousDoctor before starting this screen. When it is
        // null, the whole population step is skipped.
        detailBean = ReservationInquiryActivity.selectedFamousDoctor;
        if (detailBean != null) {
            String endTime = detailBean.getVisitDateTo();
            if (!TextUtils.isEmpty(endTime)) {
                // Keeps everything after the first five characters for the end of the header
                // range. A non-empty value must be at least five characters long, and this step
                // runs outside the try block.
                endTime = detailBean.getVisitDateTo().substring(5, detailBean.getVisitDateTo().length());
            }
            tv_Top.setLeftBottomString(detailBean.getVisitPlace())
                    .setRightBottomString(detailBean.getVisitDateFrom() + "~" + endTime)
                    .setCenterBottomString(detailBean.getFamousDoctor().getName());

            tv_Hospital.setText(detailBean.getVisitHospital());
            tv_Intro.setText(detailBean.getGroupDesc());
            tv_Profile.setText(detailBean.getDoctorDesc());
            ImageLoader.load(this, detailBean.getFamousDoctor().getAvatar(), iv_Top);
            try {
                // An empty count or exactly "0" means no group exists yet, so only the initiate
                // button is shown, with the unit price formatted into str_fa_qi_yue. Otherwise the
                // join button and the remaining-places text replace it.
                if (TextUtils.isEmpty(detailBean.getCurPatientNum()) || TextUtils.equals("0", detailBean.getCurPatientNum())) {
                    btn_togther.setVisibility(View.GONE);
                    tv_cnum.setVisibility(View.GONE);
                    btn.setVisibility(View.VISIBLE);
                    btn.setText(String.format(getResources().getString(R.string.str_fa_qi_yue), detailBean.getUnitPrice()));
                } else {
                    btn_togther.setVisibility(View.VISIBLE);
                    tv_cnum.setVisibility(View.VISIBLE);
                    btn.setVisibility(View.GONE);
                    // Remaining places are max minus current: max "5" and current "2" format 3
                    // into str_hai_cha, whose markup Html.fromHtml renders. A non-numeric count
                    // throws into the catch below, which also skips the rating and the countdown.
                    tv_cnum.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_hai_cha),
                            (Integer.parseInt(detailBean.getMaxPatientNum()) - Integer.parseInt(detailBean.getCurPatientNum())) + "")));
                }
                // An empty group score shows zero; otherwise the string is parsed as a float.
                rb_Rating.setSelectedNumber(TextUtils.isEmpty(detailBean.getFamousDoctor().getGroupScore()) ? 0 :
                        Float.parseFloat(detailBean.getFamousDoctor().getGroupScore()));
                startCountdown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.btn_fdd_together, R.id.btn_fdd_Initiate})
    public void onViewClicked(View view) {
        // The join button hands the whole serialized bean to the reservation screen. The initiate
        // button sends only the price, the record id and a fixed FROM tag to the payment screen.
        switch (view.getId()) {
            case R.id.btn_fdd_together:
                extras.putSerializable("famousDoctorBean", detailBean);
                IntentUtils.startActivity(this, FamousDoctorReservationActivity.class, extras);
                break;
            case R.id.btn_fdd_Initiate:
                extras.putString("money", detailBean.getUnitPrice());
                extras.putString("recordId", detailBean.getId());
                extras.putString("FROM", "约名医");
                IntentUtils.startActivity(this, OnlinePayActivity.class, extras);
                break;
        }
    }

    private void startCountdown() {
        // DateUtil turns the end time, read in the given pattern, into a Unix-seconds string. That
        // string is parsed and reduced by the current time in seconds, and a negative result is
        // clamped to zero.
        long endSeconds = Long.parseLong(DateUtil.toUnixTimeSeconds(detailBean.getEndTime(), "yyyy-MM-dd HH:mm:ss")) -
                (System.currentTimeMillis() / 1000);
        if (endSeconds < 0) {
            endSeconds = 0;
        }
        final long remaining = endSeconds;
        // With nothing left, the zero text is set directly and no timer is created.
        if (remaining == 0) {
            tv_Time.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_sheng_yu), "00:00:00")));
        } else {
            disposables.add(createCountdown(endSeconds)
                    .doOnSubscribe(disposable -> {
                        this.tv_Time.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_sheng_yu), DateUtil.formatDuration(remaining))));
                    })
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long l) {
                            // Runs on the main thread because createCountdown observes there,
                            // which is what allows touching the TextView.
                            tv_Time.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_sheng_yu), DateUtil.formatDuration(l))));
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                            tv_Time.setText(Html.fromHtml(String.format(getResources().getString(R.string.str_sheng_yu), "00:00:00")));
                        }
                    }));
        }
    }

    /**
     * Creates an observable which ticks once per second and terminates after `duration` elapses
     *
     * @param durationSeconds duration in seconds. Negative values are ignored and defaulted to 0
     * @return Observable that emits a long (seconds remaining) once per second and terminates after `duration` elapses
     */
    private Observable<Long> createCountdown(final long durationSeconds) {
        long duration = durationSeconds < 0 ? 0 : durationSeconds;
        // interval fires at once and then every second on RxJava's computation scheduler. With
        // duration 3, the map yields 3, 2, 1, 0, and take(4) completes after the last value.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(tick -> duration - tick.intValue())
                .take(duration + 1);
    }

    @Override
    protected void onDestroy() {
        if (disposables != null) {
            // Stops the interval, so no later tick touches views of a destroyed activity.
            disposables.dispose();
        }
        super.onDestroy();
    }
}

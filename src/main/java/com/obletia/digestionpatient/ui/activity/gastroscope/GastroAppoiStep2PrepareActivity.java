/*
 * Shows a booked gastroscopy or colonoscopy appointment. It loads the appointment detail by id,
 * fills the tip and time text, and asks for a QR code built from the patient's ID card number. The
 * same detail is polled every five seconds while the screen is in the foreground. initData reads
 * the id and registers with EventBus, and the QR image arrives later as a QrCodeEvent with index
 * 3. The lifecycle callbacks and the request callbacks share the poll state held in isPolling,
 * isResumed and stepThreeOpened. A poll that sees status 5 opens step three, and the next button
 * opens the preparation screen only when a medicine name is known.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.event.QrCodeEvent;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.WebActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GastroReadyActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.QrCodeGenerator;
import com.obletia.digestionpatient.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 胃肠镜预约成功：显示二维码与检查时间，并轮询预约状态
 */
public class GastroAppoiStep2PrepareActivity extends BaseActivity {

    /**
     * Filled by the binding class below; a tap on this image zooms the QR bitmap once that bitmap
     * has arrived.
     */
    @BindView(R.id.iv_pay_success_QrCode1)
    ImageView iv_QrCode;

    @BindView(R.id.tv_pay_success_tips1)
    TextView tv_Tips;

    @BindView(R.id.tv_pay_success_countdown_tips1)
    TextView tv_CountdownTips;

    @BindView(R.id.tv_pay_success_countdown1)
    TextView tv_Countdown;

    @BindView(R.id.tv_pay_kindly_reminder)
    TextView tv_Cindly;

    @BindView(R.id.btn_cd_prepare_next)
    Button bt_Prepare;

    /**
     * Latest appointment detail, replaced by each successful load or poll; it stays null until the
     * first response, which the guide click checks.
     */
    private GastroscopyDetailBean detail;
    //预约id:gastroscopyId
    private String gastroscopyId = "";
    /**
     * Set only by a QrCodeEvent with index 3 and null until then, so a tap on the image before
     * that does nothing.
     */
    private Bitmap qrBitmap;
    private String date = "";
    private String type = "";
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Numeric status parsed from each poll; 5 is the value that opens step three.
     */
    private int status = 5;
    /**
     * Holds the pending countdownRunnable; it uses the looper of the thread that created the
     * activity.
     */
    private Handler handler = new Handler();
    /**
     * True while a poll request is outstanding; pollStatus returns at once when it is set, so at
     * most one poll request runs at a time.
     */
    private boolean isPolling = false;
    /**
     * The poll callback reschedules only while this is true, so a hidden screen stops after its
     * in-flight request.
     */
    private boolean isResumed = false;
    private boolean stepThreeOpened = false;
    private static Map<String, Boolean> flags = new HashMap<>();
    /**
     * Taken only from the first detail load, not from polls; a null or empty value blocks the next
     * button.
     */
    private String medicineName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_appoi_step2_prepare_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            // Registered before any QR request so that getQRCode can receive the QrCodeEvent;
            // onDestroy unregisters it.
            EventBus.getDefault().register(this);
            Constants.ORDER_LIST_STALE = true;
            setNavTitle(this.getResources().getString(R.string.gastro_step2_title));
            Bundle data = getIntent().getExtras();
            // Keys both the detail load and every poll; Bundle.getString gives null if the extra
            // is absent.
            gastroscopyId = data.getString("gastroscopyId");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        try {
            // Starts the status poll at once. onResume posts it again; that run is skipped while this
            // request is in flight, so only one poll chain runs.
            pollStatus();
            // Both this load's callback and the poll callback close the dialog, so whichever
            // returns first dismisses it.
            LoadingDialog.showLoading(this);
            ApiClient.createRetrofit().create(ApiService.class).
                    getGastroenteroscopyDetail(gastroscopyId)
                    .compose(RxSchedulers.getSchedulerTransformer())
                    .as(bindUntilDestroy())
                    .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                        @Override
                        protected void onSuccess(Object data) {
                            try {
                                LoadingDialog.dismissProgress();
                                // ApiObserver2 hands the payload over as Object, so it is cast
                                // back to the detail bean.
                                detail = (GastroscopyDetailBean) data;
                                date = detail.getDate();
                                String idCard = detail.getPatientInfo().getIdcardNo();
                                type = detail.getType();
                                medicineName = detail.getPrepareMedicineName();
                                tv_Tips.setText(String.format(GastroAppoiStep2PrepareActivity.this.getResources()
                                        .getString(R.string.str_cheng_gong_info_tips)));
                                tv_Cindly.setText(R.string.str_dao_ji_cha_shi_tishi);
                                // Runs asynchronously; the index 3 passed here comes back on the
                                // event that getQRCode accepts.
                                QrCodeGenerator.postQrCodeAsync(context, 3, idCard);
                                // The default time shown is the appointment date; the branch below
                                // may replace it.
                                tv_Countdown.setText(date);
                                // Types containing 肠镜 with status "3" and a non-empty check time
                                // show the check-time label over that time, for example "3" with a
                                // time set. Without both, these types show the other label over
                                // the date, and all other types show the check-time label over the
                                // date.
                                if (type.contains("肠镜")) {
                                    if (detail.getStatus().equals("3") && !TextUtils.isEmpty(detail.getOrderCheckTime())) {
                                        tv_CountdownTips.setText(R.string.gas_appoi_chk_time_tv);
                                        tv_Countdown.setText(detail.getOrderCheckTime());
                                    } else {
                                        tv_CountdownTips.setText(R.string.gas_appoi_gut_chk_time_tv);
                                    }
                                } else {
                                    tv_CountdownTips.setText(R.string.gas_appoi_chk_time_tv);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailure(String error) {
                            // On failure only the dialog closes, and the views keep their layout
                            // text.
                            LoadingDialog.dismissProgress();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.tv_pay_success_guide1, R.id.iv_pay_success_QrCode1, R.id.btn_cd_prepare_next})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.tv_pay_success_guide1:
                    try {
                        // Guards the case where no load or poll has returned yet.
                        if (detail == null) {
                            ToastUtils.show3(this, "暂时没有内容");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", getResources().getString(R.string.str_prapare));
                            bundle.putBoolean("share", false);
                            // Opens the guide in WebActivity with sharing turned off.
                            bundle.putString("url", detail.getGuideUrl());
                            IntentUtils.startActivity(GastroAppoiStep2PrepareActivity.this, WebActivity.class, bundle);
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_pay_success_QrCode1:
                    if (qrBitmap != null) {
                        try {
                            LoadingDialog.showZoomImage(this, qrBitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.btn_cd_prepare_next:
                    try {
                        // The name is the check here because only the initial load sets it.
                        if (medicineName == null || "".equals(medicineName)) {
                            ToastUtils.show2(context, R.string.have_no_gas_medical);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("gastroscopyId", gastroscopyId);
                            // Passes the most recent detail, which a poll may have replaced after
                            // the first load.
                            bundle.putSerializable("bean", detail);
                            bundle.putSerializable("medicineName", medicineName);
                            IntentUtils.startActivity(context, GastroReadyActivity.class, bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Paired with the registration in initData.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQRCode(QrCodeEvent qrCodeEvent) {
        try {
            int qrCodeType = qrCodeEvent.getIndex();
            // Accepts only index 3, the index requested in initViews.
            if (qrCodeType == 3) {
                qrBitmap = qrCodeEvent.getBitmap();
                iv_QrCode.setImageBitmap(qrBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            isResumed = true;
            // Each resume starts a poll at once. If a request is already in flight the run
            // returns, and that request's callback posts the next one because isResumed is now
            // true.
            handler.post(countdownRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Removes the pending poll while hidden; a request already in flight does not post
            // another.
            isResumed = false;
            handler.removeCallbacks(countdownRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only starts a poll; the poll callback posts this again, which forms the five-second loop.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            pollStatus();
        }
    };

    // 轮询预约状态：状态为5时跳转到第三步，否则5秒后再查
    private void pollStatus() {
        try {
            if (isPolling) {
                return;
            }
            isPolling = true;
            ApiClient.createRetrofit().create(ApiService.class).
                    getGastroenteroscopyDetail(gastroscopyId)
                    .compose(RxSchedulers.getSchedulerTransformer())
                    .as(bindUntilDestroy())
                    .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                        @Override
                        protected void onSuccess(Object data) {
                            // Also closes the dialog, since this response may arrive before the
                            // initial load does.
                            LoadingDialog.dismissProgress();
                            isPolling = false;
                            try {
                                detail = (GastroscopyDetailBean) data;
                                // Integer.valueOf throws on a null or non-numeric status. The
                                // catch then posts nothing, so polling waits for the next
                                // onResume.
                                status = Integer.valueOf(detail.getStatus());
                                date = detail.getDate();
                                // Status 5 opens step 3 once and ends the loop, because no further
                                // post is made on this path; back on this screen it stays here.
                                if (5 == status && !stepThreeOpened) {
                                    detail = (GastroscopyDetailBean) data;
                                    type = detail.getType();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("FROM", "胃肠镜");
                                    bundle.putString("gastroscopyId", gastroscopyId);
                                    IntentUtils.startActivity(GastroAppoiStep2PrepareActivity.this, GastroAppoiStep3DetailActivity.class, bundle);
                                    stepThreeOpened = true;
                                } else if (isResumed && 5 != status) {
                                    // For example, status 3 while resumed posts the next poll 5000
                                    // ms later, and while paused nothing is posted until onResume.
                                    // Status 5 after step three is open posts nothing.
                                    handler.postDelayed(countdownRunnable, 5000);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void onFailure(String error) {
                            // Clears the flag but posts no retry; polling restarts at the next
                            // onResume.
                            isPolling = false;
                            LoadingDialog.dismissProgress();
                        }
                    });
        } catch (Exception e) {
            // Reset here so that an exception thrown before the subscription does not block every
            // later poll.
            isPolling = false;
            e.printStackTrace();
        }
    }
}

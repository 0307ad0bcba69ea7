/*
 * Shows the result screen for one booking identified by the gastroscopyId extra. It loads the
 * booking detail once to fill the tip, time label and date, and asks QrCodeGenerator to build a QR
 * code from the patient's ID card number in the background. The finished bitmap returns as a
 * QrCodeEvent on the main thread through EventBus, which is registered in initData and
 * unregistered in onDestroy. While the screen is resumed, a Handler task re-fetches the detail
 * every five seconds. When the status is 3 and the type contains "肠", it opens GastroReadyActivity
 * with the preparation data.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.BiBowelPreparationBean;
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

public class GastroAppoiStep1InspectionActivity extends BaseActivity {
    private static Map<String, Boolean> detailCache = new HashMap<>();
    @BindView(R.id.iv_pay_success_QrCode)
    ImageView iv_QrCode;
    @BindView(R.id.tv_pay_success_tips)
    TextView tv_Tips;
    @BindView(R.id.tv_pay_success_countdown_tips)
    TextView tv_CountdownTips;
    @BindView(R.id.tv_pay_success_countdown)
    TextView tv_Countdown;

    Context context;
    private GastroscopyDetailBean gastroscopyDetail;
    /**
     * Booking id from the intent extras; every detail request, including the polling ones, uses
     * it.
     */
    private String gastroscopyId = "";
    /**
     * Any non-empty value blanks the tips line instead of showing the standard success text.
     */
    private String fromQuickOrder;
    private String idCardNo = "";
    private String date = "";
    private String type = "";
    private String status = "";
    /**
     * Null until the QR event arrives, so a tap on the QR image does nothing before then.
     */
    private Bitmap qrCodeBitmap;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private String unusedText = "";
    Bundle bundle = new Bundle();
    /**
     * Latest numeric status from polling; the value 3 combined with a type containing "肠" triggers
     * the preparation screen.
     */
    private int checkStatus = 3;
    private Handler handler = new Handler();
    //每5秒刷新一次检查详情
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Reposts itself after each fetch, so once started it runs every 5000 ms until onPause
            // removes it. The next run is scheduled without waiting for the previous response.
            loadGastroscopyDetail();
            handler.postDelayed(refreshTask, 5000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_gastro_appoi_step1_pay_success;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        // Must stay paired with the unregister in onDestroy; getQRCode receives events only while
        // registered.
        EventBus.getDefault().register(this);
        // Marks the shared order-list flag as stale as soon as this screen opens.
        Constants.ORDER_LIST_STALE = true;
        setNavTitle(getResources().getString(R.string.str_yu_yue_cheng_gong));
        // Both values come from the intent's extras Bundle, which is dereferenced directly, so the
        // intent is expected to carry extras.
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        fromQuickOrder = getIntent().getExtras().getString("QuicklyOrderActivity");
    }

    @Override
    protected void initViews() {
        // The loading dialog is dismissed in both the success and failure callbacks.
        LoadingDialog.showLoading(this);
        ApiService api = ApiClient.createRetrofit().create(ApiService.class);
        api.getGastroenteroscopyDetail(gastroscopyId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                    @Override
                    protected void onSuccess(Object retObj) {
                        try {
                            LoadingDialog.dismissProgress();
                            gastroscopyDetail = (GastroscopyDetailBean) retObj;
                            //生成二维码
                            idCardNo = gastroscopyDetail.getPatientInfo().getIdcardNo();
                            date = gastroscopyDetail.getDate();
                            type = gastroscopyDetail.getType();
                            status = gastroscopyDetail.getStatus();
                            // An empty or null fromQuickOrder gives the standard success text; any
                            // other value leaves the tips blank.
                            if (TextUtils.isEmpty(fromQuickOrder)) {
                                tv_Tips.setText(String.format(getResources().getString(R.string.gastro_step1_success)));
                            } else {
                                tv_Tips.setText("");
                            }
                            // The booking date is the default countdown text; it is replaced only
                            // by a non-empty order check time when the type contains "肠镜" and the
                            // status is not "22". For example, type "肠镜" with status "22" shows
                            // the date under the gut check label, while any other status with a
                            // check time shows that time under the general label.
                            tv_Countdown.setText(date);
                            if (type.contains("肠镜")) {
                                if (gastroscopyDetail.getStatus().equals("22")) {//肠镜状态下进行时间判断
                                    tv_CountdownTips.setText(R.string.gas_appoi_gut_chk_time_tv);
                                } else {
                                    if (!TextUtils.isEmpty(gastroscopyDetail.getOrderCheckTime())) {
                                        tv_Countdown.setText(gastroscopyDetail.getOrderCheckTime());
                                    }
                                    tv_CountdownTips.setText(R.string.gas_appoi_chk_time_tv);
                                }
                            } else {
                                tv_CountdownTips.setText(R.string.gas_appoi_chk_time_tv);
                            }
                            // Index 3 tags this request so getQRCode accepts only the matching
                            // event; the bitmap arrives later, not here.
                            QrCodeGenerator.postQrCodeAsync(activity, 3, idCardNo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String text) {
                        LoadingDialog.dismissProgress();
                    }
                });
    }

    @OnClick({R.id.iv_pay_success_QrCode, R.id.tv_pay_success_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pay_success_QrCode:
                // Zooms only after the QR event has delivered a bitmap.
                if (qrCodeBitmap != null) {
                    LoadingDialog.showZoomImage(this, qrCodeBitmap);
                }
                break;
            case R.id.tv_pay_success_guide:
                // gastroscopyDetail stays null until a detail request succeeds, so an early tap
                // shows a toast instead of opening the guide page.
                if (gastroscopyDetail == null) {
                    ToastUtils.show3(this, "暂时没有内容");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getResources().getString(R.string.str_prapare));
                    bundle.putBoolean("share", false);
                    bundle.putString("url", gastroscopyDetail.getGuideUrl());
                    IntentUtils.startActivity(this, WebActivity.class, bundle);
                }

                break;
        }
    }

    /**
     * 页面销毁时注销事件总线并释放订阅
     */
    @Override
    protected void onDestroy() {
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
        if (disposables != null)
            disposables.dispose();
        super.onDestroy();
    }

    /**
     * 接收二维码生成完成的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQRCode(QrCodeEvent messageEvent) {
        // Events with other indexes belong to other QR requests and are ignored.
        if (messageEvent.getIndex() == 3) {
            qrCodeBitmap = messageEvent.getBitmap();
            iv_QrCode.setImageBitmap(qrCodeBitmap);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules one polling chain, and onPause removes it, so a single chain runs
        // per resumed period.
        handler.postDelayed(refreshTask, 5000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // removeCallbacks drops the pending run, so no new fetch starts while paused; a request
        // already in flight still delivers its result.
        handler.removeCallbacks(refreshTask);
    }

    /**
     * Polling fetch used by refreshTask. It refreshes gastroscopyDetail and checkStatus, and hands
     * off to the preparation screen when the status and type match.
     */
    private void loadGastroscopyDetail() {
        ApiService api = ApiClient.createRetrofit()
                .create(ApiService.class);

        api.getGastroenteroscopyDetail(gastroscopyId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                    @Override
                    protected void onSuccess(Object retObj) {
                        LoadingDialog.dismissProgress();
                        gastroscopyDetail = (GastroscopyDetailBean) retObj;
                        // The status arrives as a numeric string; for example, "3" gives
                        // checkStatus 3.
                        checkStatus = Integer.valueOf(gastroscopyDetail.getStatus());

                        try {
                            date = gastroscopyDetail.getDate();
                            type = gastroscopyDetail.getType();

                            // Matches the single character "肠", a broader test than the "肠镜" check
                            // in initViews. For example, status "3" with type "肠镜" opens
                            // GastroReadyActivity.
                            if (3 == checkStatus && type.length() != 0 && type.indexOf("肠") != -1) {
                                // The preparation data arrives as a JSON string inside the detail
                                // and is parsed with Gson into BiBowelPreparationBean.
                                BiBowelPreparationBean biBowelPreparationBean =
                                        new Gson().fromJson(gastroscopyDetail.getBiBowelGson(), BiBowelPreparationBean.class);

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("preparationBean", biBowelPreparationBean);
                                bundle.putString("gastroscopyId", gastroscopyId);
                                bundle.putSerializable("bean", gastroscopyDetail);
                                bundle.putSerializable("medicineName", gastroscopyDetail.getPrepareMedicineName());

                                // The next screen receives the parsed preparation bean, the
                                // booking id, the full detail and the medicine name.
                                IntentUtils.startActivity(activity, GastroReadyActivity.class, bundle);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String text) {
                        LoadingDialog.dismissProgress();
                    }
                });
    }
}

/*
 * Shows a reservation tip screen and polls the server for the gastroscopy's detail every five
 * seconds while the activity is resumed. When a poll returns status 6, a non-quick-order entry
 * opens GastroReadyActivity once, and a quick-order entry reveals the next-step button instead.
 * That button then opens the same screen with the latest detail. The top-right nav icon fetches
 * the detail for the intent's recordBean and opens MyScanActivity with it. Poll results reach the
 * button handler through the status and gastroscopyDetail fields.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.MyScanActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GastroReadyActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;

import io.reactivex.disposables.CompositeDisposable;

public class WarmHintActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_next_step)
    Button mBtnNextStep;
    @BindView(R.id.order_process_img)
    ImageView orderProcessImg;
    private String treatmentId = "";
    Bundle bundle = new Bundle();
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Id that loadGastroscopyDetail polls and that is passed on to GastroReadyActivity.
     */
    private String gastroscopyId;
    /**
     * Status parsed by the last successful poll; it stays 0 until then, so the next-step button
     * does nothing before the first status-6 result.
     */
    private int status;
    private GastroscopyDetailBean gastroscopyDetail;
    /**
     * The 'QuicklyOrderActivity' extra selects the quick-order flow, which uses the second process
     * image and never jumps to GastroReadyActivity on its own.
     */
    private String quicklyOrderFrom;
    /**
     * Ensures polling opens GastroReadyActivity at most once; later status-6 polls only reveal the
     * next-step button.
     */
    private boolean readyOpened = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_warm_hint;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("温馨提示");
        treatmentId = getIntent().getExtras().getString("treatmentId");
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        quicklyOrderFrom = getIntent().getExtras().getString("QuicklyOrderActivity");
        // Hidden until a poll reports status 6.
        mBtnNextStep.setVisibility(View.GONE);
        navRightView.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.drawable.btn_home_code);
        navRightView.setImageDrawable(drawable);
        // Nav-icon clicks are handled by this activity's onClick.
        navRightView.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

        // An absent or empty quick-order extra selects the first process image; any other value
        // selects the second.
        if (TextUtils.isEmpty(quicklyOrderFrom)) {
            orderProcessImg.setImageDrawable(getResources().getDrawable(R.drawable.pic_reservation_01));
        } else {
            orderProcessImg.setImageDrawable(getResources().getDrawable(R.drawable.pic_reservation_02));
        }

    }


    @Override
    public void onClick(View v) {
        // Read from the intent on every click, not once in initData.
        InquiryRecordBean recordBean = (InquiryRecordBean) getIntent().getSerializableExtra("recordBean");
        switch (v.getId()) {
            case R.id.iv_nav_right:
                // Any exception thrown while building or starting the request is caught and
                // printed, so the click has no effect instead of crashing the screen.
                try {
                    ApiClient.createRetrofit().create(ApiService.class)
                            .getGastroenteroscopyDetail(recordBean.getGastroscopyId())
                            .compose(RxSchedulers.getSchedulerTransformer())
                            .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                                @Override
                                protected void onSuccess(Object o) {
                                    try {
                                        LoadingDialog.dismiss();
                                        // Cast to the detail type; any other object type throws
                                        // here and is caught below.
                                        GastroscopyDetailBean bean = (GastroscopyDetailBean) o;
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("bean", bean);
                                        IntentUtils.openActivity(mContext, MyScanActivity.class, bundle);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                protected void onFailure(String msg) {
                                    LoadingDialog.dismiss();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    @OnClick({R.id.btn_next_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next_step:
                // Acts only when the latest poll saw status 6, and sends the detail stored by that
                // poll.
                switch (status) {
                    case 6:
                        //  预约成功
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putString("gastroscopyId", gastroscopyId);
                            bundle.putSerializable("bean", gastroscopyDetail);
                            bundle.putSerializable("medicineName", gastroscopyDetail.getPrepareMedicineName());
                            IntentUtils.startActivity(WarmHintActivity.this, GastroReadyActivity.class, bundle);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }


                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created on the thread that constructs the activity, so pollRunnable runs on that thread's
     * looper.
     */
    private Handler handler = new Handler();//创建一个Handler对象

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Requests first, then schedules the next run five seconds later; the loop keeps going
            // until onPause removes the callback.
            loadGastroscopyDetail();
            handler.postDelayed(pollRunnable, 5000);  //5秒之后执行
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Starts polling at once on each resume; onPause removes the pending run, so pausing stops
        // the loop.
        handler.post(pollRunnable);
    }


    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(pollRunnable);
    }

    private void loadGastroscopyDetail() {
        ApiClient.createRetrofit().create(ApiService.class)
                .getGastroenteroscopyDetail(gastroscopyId)
                .compose(RxSchedulers.getSchedulerTransformer())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            LoadingDialog.dismiss();
                            if (o != null) {
                                gastroscopyDetail = (GastroscopyDetailBean) o;
                                // Status arrives as a string. A non-numeric value throws, and the
                                // outer handler catches it, so status keeps its previous value.
                                status = Integer.valueOf(gastroscopyDetail.getStatus());
                                switch (status) {
                                    case 6:
                                        // 预约成功
                                        try {
                                            if (TextUtils.isEmpty(quicklyOrderFrom)) {
                                                // Once GastroReadyActivity has been opened, later
                                                // status-6 polls only reveal the button; this break
                                                // leaves the switch.
                                                if (readyOpened) {
                                                    mBtnNextStep.setVisibility(View.VISIBLE);
                                                    break;
                                                }
                                                Bundle bundle = new Bundle();
                                                bundle.putString("gastroscopyId", gastroscopyId);
                                                bundle.putSerializable("bean", gastroscopyDetail);
                                                bundle.putSerializable("medicineName", gastroscopyDetail.getPrepareMedicineName());
                                                IntentUtils.startActivity(WarmHintActivity.this, GastroReadyActivity.class, bundle);
                                                // Set after starting the activity so the next
                                                // five-second poll does not open it again.
                                                readyOpened = true;
                                            } else {
                                                mBtnNextStep.setVisibility(View.VISIBLE);

                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    // Status 3 is only logged; any status other than 3 or 6 is
                                    // ignored.
                                    case 3:
                                        Log.e("ss", "onViewClicked: " + status);
                                        break;
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // A failed poll changes no state, and the next run still follows on
                        // schedule.
                        LoadingDialog.dismiss();

                    }
                });
    }
}

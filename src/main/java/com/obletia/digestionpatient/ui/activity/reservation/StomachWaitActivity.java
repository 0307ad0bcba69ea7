/*
 * Waits for confirmation of a gastroscopy appointment named by gastroscopyId from the starting
 * intent. While the screen is resumed, pollTask fetches the appointment detail every 5 seconds,
 * and the refresh icon triggers an extra fetch with a loading dialog. Each result's numeric status
 * selects either one of three panels (awaiting, success, out of date) or a jump to a follow-up
 * page. The cancel button asks for confirmation, calls the cancel endpoint and closes the page on
 * success.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.gastroscope.GastroAppoiStep1InspectionActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GastroReadyActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StomachWaitActivity extends BaseActivity {

    /**
     * Required extra; every fetch and the cancel request send it, and it is passed on to the
     * follow-up pages.
     */
    private String gastroscopyId;

    @BindView(R.id.ll_doctor_confirm)
    LinearLayout llDoctorConfirm;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_out_of_date)
    LinearLayout llOutOfDate;
    @BindView(R.id.tv_out_of_tips)
    TextView tvOutOfTips;
    private int status;
    private GastroscopyDetailBean detail;
    private Handler handler = new Handler();
    /**
     * Forwarded unchanged under the same key to GastroAppoiStep1InspectionActivity.
     */
    private String source;

    // 每5秒刷新一次预约状态
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            fetchDetail();
            handler.postDelayed(pollTask, 5000);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_stomach_wait;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitleAndRightIcon(getString(R.string.stomach_wait_for_confirm_tv), R.drawable.btn_shuaxin_normal);
        gastroscopyId = getIntent().getExtras().getString("gastroscopyId");
        // Read under the key "QuicklyOrderActivity"; it is null when the caller did not set it.
        source = getIntent().getExtras().getString("QuicklyOrderActivity");
    }

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.iv_nav_back, R.id.iv_nav_right, R.id.btn_wait_num_cancel, R.id.btn_re_reservation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_back:
                // The toolbar back arrow shows a different hint than the system back key does in
                // onBackPressed.
                ToastUtils.show3((Context) activity, (CharSequence) getString(R.string.stomach_chk_order_tv));
                IntentUtils.finishPage();
                break;
            case R.id.iv_nav_right:
                // A manual refresh shows the loading dialog; background polls do not, but every
                // fetch result dismisses it.
                LoadingDialog.show(this);
                fetchDetail();
                break;
            case R.id.btn_wait_num_cancel:
                showCancelDialog();
                break;
            case R.id.btn_re_reservation:
                IntentUtils.finishPage();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the appointment detail and handles it through ApiObserver2. The subscription is
     * tied to the activity through bindUntilDestroy.
     */
    private void fetchDetail() {
        ApiClient
                .getInstance()
                .create(ApiService.class)
                .getGastroenteroscopyDetail(gastroscopyId)
                .compose(RxSchedulers.<BaseBean<GastroscopyDetailBean>>io())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<GastroscopyDetailBean>>() {
                    @Override
                    protected void onSuccess(Object results) {
                        try {
                            // Dismissed first, so the dialog closes even if parsing below throws.
                            LoadingDialog.dismiss();
                            if (results != null) {
                                detail = (GastroscopyDetailBean) results;
                                // getStatus must hold an integer string, or NumberFormatException
                                // reaches the outer catch and is logged, leaving the panels
                                // unchanged. A status with no matching case also changes nothing.
                                status = Integer.valueOf(detail.getStatus());
                                switch (status) {
                                    // Shows the success panel, then opens
                                    // GastroAppoiStep1InspectionActivity after 2 seconds. The
                                    // delayed open is tied to the activity through
                                    // bindUntilDestroy.
                                    case 22:
                                        llDoctorConfirm.setVisibility(View.GONE);
                                        llOutOfDate.setVisibility(View.GONE);
                                        llSuccess.setVisibility(View.VISIBLE);
                                        Observable.just("").delay(2, TimeUnit.SECONDS).as(StomachWaitActivity.this.bindUntilDestroy()).subscribe(new Consumer<String>() {
                                            @Override
                                            public void accept(String param) throws Exception {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("QuicklyOrderActivity", source);
                                                bundle.putString("gastroscopyId", gastroscopyId);
                                                IntentUtils.startNewPage(StomachWaitActivity.this, GastroAppoiStep1InspectionActivity.class, bundle);
                                            }
                                        });
                                        break;
                                    // Opens GastroReadyActivity with the whole detail bean and its
                                    // preparation medicine name as serializable extras, without
                                    // changing any panel.
                                    case 6:
                                        try {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("gastroscopyId", gastroscopyId);
                                            bundle.putSerializable("bean", detail);
                                            bundle.putSerializable("medicineName", detail.getPrepareMedicineName());
                                            IntentUtils.startNewPage(StomachWaitActivity.this, GastroReadyActivity.class, bundle);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    // Opens the same inspection page as status 22, but at once and
                                    // without the success panel.
                                    case 3:
                                        try {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("QuicklyOrderActivity", source);
                                            bundle.putString("gastroscopyId", gastroscopyId);
                                            IntentUtils.startNewPage(StomachWaitActivity.this, GastroAppoiStep1InspectionActivity.class, bundle);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    // Shows the out-of-date panel with the detail's reject reason
                                    // as its text; status 9 shows the same panel with a fixed
                                    // overtime message instead.
                                    case 21:
                                        llDoctorConfirm.setVisibility(View.GONE);
                                        llOutOfDate.setVisibility(View.VISIBLE);
                                        llSuccess.setVisibility(View.GONE);
                                        tvOutOfTips.setText(detail.getRejectReason());
                                        break;
                                    case 9:
                                        llDoctorConfirm.setVisibility(View.GONE);
                                        llOutOfDate.setVisibility(View.VISIBLE);
                                        llSuccess.setVisibility(View.GONE);
                                        tvOutOfTips.setText(R.string.stomach_confirm_overtime_tv);
                                        break;
                                    // Shows the awaiting panel again, so a result that returns to
                                    // this status undoes an earlier panel switch.
                                    case 2:
                                        llDoctorConfirm.setVisibility(View.VISIBLE);
                                        llOutOfDate.setVisibility(View.GONE);
                                        llSuccess.setVisibility(View.GONE);
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * The left button only closes the dialog. The right one closes it, shows a loading dialog and
     * sends the cancel request for gastroscopyId.
     */
    private void showCancelDialog() {
        final NormalDialog dialog = new NormalDialog(activity);
        dialog.isTitleShow(false)
                .bgColor(getResources().getColor(R.color.colorWhite))
                .cornerRadius(10)
                .content("确定要取消此次预约吗?")
                .contentGravity(17)
                .contentTextColor(getResources().getColor(R.color.colorBlackText))
                .dividerColor(getResources().getColor(R.color.colorDivider))
                .btnTextSize(new float[]{15.5f, 15.5f})
                .btnText(new String[]{"取消", "确定"})
                .btnTextColor(new int[]{getResources().getColor(R.color.colorMain), getResources().getColor(R.color.colorMain)})
                .btnPressColor(getResources().getColor(R.color.colorBackground))
                .widthScale(0.85f)
                .show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                LoadingDialog.show(StomachWaitActivity.this, "请稍候...");
                ApiClient.getInstance().create(ApiService.class).cancelGastroscopy(gastroscopyId)
                        .compose(RxSchedulers.io())
                        .as(bindUntilDestroy())
                        .subscribe(new ApiObserver2<BaseBean>() {
                            @Override
                            protected void onSuccess(Object results) {
                                LoadingDialog.dismiss();
                                // The page closes only on success; on error only the loading
                                // dialog closes, and the user stays here.
                                ToastUtils.show3((Context) activity, "此预约已取消!请去我的订单查看订单状态");
                                IntentUtils.finishPage();
                            }

                            @Override
                            protected void onError(String errorMsg) {
                                LoadingDialog.dismiss();
                            }
                        });
            }
        });
    }

    @Override
    public void onBackPressed() {
        ToastUtils.show3((Context) activity, (CharSequence) "请去我的订单查看订单状态");
        // The hint is shown before the default back handling closes the page.
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // post runs the first fetch as soon as the main looper is free, so status is checked at
        // once on every resume and then every 5 seconds.
        handler.post(pollTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending callback stops the cycle, but a request already sent still delivers
        // its result.
        handler.removeCallbacks(pollTask);
    }
}

/*
 * Shows the details of a booked examination taken from a GastroscopyDetailBean passed in the
 * launching intent, and lets the patient cancel that booking after a confirmation dialog. initData
 * reads the extras and initViews fills the text views from detailBean, so initViews depends on
 * initData having run first. The cancel button builds the cancel request and passes it to
 * showCancelDialog. That dialog only subscribes to the request when its confirm button is pressed.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.widget.base.BaseDialog;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.ToastUtils;

import io.reactivex.Observable;

/**
 * 预定信息详情
 */
public class OrderInfoActivity extends BaseActivity {


    /**
     * Bound through ButterKnife by id; these fields stay null until binding has run.
     */
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_patient_id_num)
    TextView tv_PatientIdNum;
    @BindView(R.id.tv_patient_check_time)
    TextView tvPatientCheckTime;
    @BindView(R.id.tv_patient_check_item)
    TextView tvPatientCheckItem;
    @BindView(R.id.tv_order_process1)
    TextView tvOrderProcess1;
    @BindView(R.id.tv_order_process2)
    TextView tvOrderProcess2;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * Created at the end of initViews and null before that, so the cancel button relies on
     * initViews having completed.
     */
    private ApiService apiService;
    private String gastroscopyId;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private BaseDialog auditDialog;
    private String title = "";
    private GastroscopyDetailBean detailBean;
    private Bundle extras;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_info;
    }

    /**
     * Reads three extras: the detail bean, the booking id, and an optional title.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        //初始数据
        detailBean = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
        gastroscopyId = (String) getIntent().getSerializableExtra("gastroscopyId");
        extras = this.getIntent().getExtras();
        // getString returns null for a missing key, and TextUtils.isEmpty treats null like "", so
        // a missing title leaves the nav title unchanged.
        title = extras.getString("title");
        if (!TextUtils.isEmpty(title)) {
            setNavTitle(title);
        }
    }
    /**
     * Only btn_cancel is routed here. The switch ignores any other id.
     */
    @OnClick(R.id.btn_cancel)

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                //取消预约详情
                showCancelDialog(apiService.cancelGastroenteroscopy(gastroscopyId));

                break;
        }
    }

    @Override
    protected void initViews() {

            // If the bean has no patient info, every text view keeps its layout default, including
            // the check item and date, which come from detailBean itself.
            GastroscopyDetailBean.PatientInfoBean patientInfo = detailBean.getPatientInfo();
            if (patientInfo != null) {
                tvPatientName.setText(patientInfo.getName());
                String sex = patientInfo.getSex();
                // Only the exact value "2" selects "女". Null, an empty string, or any other value
                // falls to "男".
                if (!TextUtils.isEmpty(sex) && sex.equals("2")) {
                    tvPatientSex.setText("女");
                } else {
                    tvPatientSex.setText("男");
                }

                //检查项目
                tvPatientCheckItem.setText(detailBean.getType());

                //检查时间
                String formatProcess1 = String.format(getResources().getString(R.string.str_order_process1), detailBean.getDate());
                tvOrderProcess1.setText(formatProcess1);

                //医院地址
                String formatProcess2 = String.format(getResources().getString(R.string.str_order_process2), detailBean.getHospitalAddress());
                tvOrderProcess2.setText(formatProcess2);

                //身份证号
                tv_PatientIdNum.setText(patientInfo.getIdcardNo());

                //检查时间
                tvPatientCheckTime.setText(detailBean.getDate());

                //年龄
                tvAge.setText(patientInfo.getAge() + "岁");
            }

      apiService=ApiClient.getInstance().create(ApiService.class);
    }
    /**
     * Builds a dialog around the given request. The request is subscribed only from the confirm
     * button, so closing the dialog any other way sends nothing.
     */
    private void showCancelDialog(final Observable<BaseBean> request) {
        auditDialog = new BaseDialog(activity, true) {

            @Override
            public View onCreateView() {
                // The dialog is 75% of the screen width, and it cannot be dismissed by the back
                // key or by tapping outside, so the user has to press one of its two buttons.
                widthScale(0.75F);
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                View view = View.inflate(mContext, R.layout.dialog_audit, null);
                View mBtnCommit = view.findViewById(R.id.btn_re_commit);
                View mBtnUploadDoctorName = view.findViewById(R.id.btn_know);
                // This button only closes the dialog, and the request is never subscribed.
                mBtnUploadDoctorName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        auditDialog.dismiss();
                    }
                });
                mBtnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog before the loading indicator appears, then runs the
                        // request through the shared schedulers and the activity's
                        // bindUntilDestroy.
                        auditDialog.dismiss();
                        LoadingDialog.showLoading(mContext, "请稍候...");
                        request.compose(RxSchedulers.applySchedulers())
                                .as(OrderInfoActivity.this.bindUntilDestroy())
                                .subscribe(new ApiObserver2<BaseBean>() {
                                    @Override
                                    protected void onSuccess(Object t) {
                                        // Success and failure both dismiss the loading indicator.
                                        // Only success shows a toast, and a failure gives no
                                        // message here.
                                        LoadingDialog.dismissLoading();
                                        ToastUtils.show3((Context) mContext, (CharSequence) "此预约已取消!");

                                    }

                                    @Override
                                    protected void onFailure(String msg) {
                                        LoadingDialog.dismissLoading();

                                    }
                                });

                    }
                });
                return view;
            }

            @Override
            public void setUiBeforShow() {
                // Sets the confirmation question in the inflated layout's text view before the
                // dialog is displayed.
                TextView tvName = findViewById(R.id.tv_success_name);
                tvName.setText("您确认要取消预约吗？");
            }
        };
        auditDialog.show();
    }

}

/*
 * Shows one order's details in one of two layouts, chosen in initViews from the launching intent's
 * extras. With an "id" extra it fetches an inquiry record and fills the consultation fields in its
 * success callback. Without one, it either takes a serialized record from the intent or fetches a
 * group record by "recordId", and showRecord relabels the same rows for that group booking.
 * initViews relies on orderId having been read in initData, which also registers this activity for
 * the QR code events that showRecord triggers. A successful feedback or comment result hides its
 * entry point and sets needRefresh, which onDestroy turns into RESULT_OK and Constants.isRefresh.
 */
package com.obletia.digestionpatient.ui.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.event.QrCodeEvent;
import com.obletia.digestionpatient.ui.activity.CommentHospitalActivity;
import com.obletia.digestionpatient.ui.activity.FeedBackActivity;
import com.obletia.digestionpatient.ui.activity.inquiry.ChatActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.QrCodeGenerator;
import com.obletia.digestionpatient.utils.IntentUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOrderDetail2Activity extends BaseActivity {

    /**
     * Status code of the inquiry record, set only in the "id" branch; only "40" and "99" change
     * what the page shows.
     */
    private String commuStatus = "";

    @BindView(R.id.tv_order_detail_status) TextView tv_Status;
    @BindView(R.id.tv_order_detail_price) TextView tv_Price;
    @BindView(R.id.tv_order_detail_type) TextView tv_Type;
    @BindView(R.id.tv_order_detail_doctor) TextView tv_Doctor;
    @BindView(R.id.tv_order_detail_patient) TextView tv_Patient;
    @BindView(R.id.tv_order_detail_title) TextView tv_Title;
    @BindView(R.id.tv_order_detail_desc) TextView tv_Desc;
    @BindView(R.id.tv_order_detail_duration) TextView tv_Duration;
    @BindView(R.id.tv_order_detail_help) TextView tv_Help;
    @BindView(R.id.tv_order_detail_gm) TextView tv_Gm;
    @BindView(R.id.tv_order_detail_name) TextView tv_Name;
    @BindView(R.id.iv_order_detail_suggestion) ImageView iv_Suggestion;
    @BindView(R.id.ll_order_detail_title) LinearLayout ll_Title;
    @BindView(R.id.ll_order_detail_name) LinearLayout ll_Name;
    @BindView(R.id.tv_order_detail_desc_t) TextView tv_DescT;
    @BindView(R.id.tv_order_detail_duration_t) TextView tv_DurationT;
    @BindView(R.id.tv_order_detail_help_t) TextView tv_HelpT;
    @BindView(R.id.tv_order_detail_gm_t) TextView tv_GmT;
    @BindView(R.id.iv_order_detail_qrCode) ImageView iv_QrCode;
    @BindView(R.id.btn_order_detail) Button btn;
    @BindView(R.id.ll_order_detail_qrCode) LinearLayout ll_QrCode;
    /**
     * Record on screen, either deserialized from the intent or taken from a network response; the
     * click handlers read their ids from it.
     */
    private InquiryRecordBean record;
    private String orderId = "";
    /**
     * One Bundle reused for every screen launched from onViewClicked, so keys put by an earlier
     * click remain; the comment branch sets "id" and "recordId" to empty strings before launching.
     */
    private Bundle extras = new Bundle();
    /**
     * Last QR image delivered to getQRCode; it stays null until that event arrives, and tapping
     * the QR image does nothing while it is null.
     */
    private Bitmap qrBitmap;
    /**
     * Set only by onActivityResult after a RESULT_OK from feedback or comment, and read only in
     * onDestroy.
     */
    private boolean needRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_detail2;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration is needed before the QR code request in showRecord posts its result; it
        // is undone in onDestroy.
        EventBus.getDefault().register(this);
        // An empty or absent "id" selects the group-booking path in initViews, since
        // TextUtils.isEmpty treats null as empty.
        orderId = getIntent().getExtras().getString("id");
        setNavTitle("订单详情");
    }

    @Override
    protected void initViews() {
        // Group booking: the title and name rows are hidden. When "recordId" is empty or absent
        // the record comes from the "recordBean" extra; otherwise "recordId" is copied into
        // orderId so that getGroupRecord can fetch it.
        if (TextUtils.isEmpty(orderId)) {
            ll_Title.setVisibility(View.GONE);
            ll_Name.setVisibility(View.GONE);
            if (TextUtils.isEmpty(getIntent().getExtras().getString("recordId"))) {
                record = (InquiryRecordBean) getIntent().getSerializableExtra("recordBean");
                showRecord();
            } else {
                orderId = getIntent().getExtras().getString("recordId");
                getGroupRecord();
            }
        } else {
            LoadingDialog.show(MyOrderDetail2Activity.this, "请稍候...");
            // Fetches on the IO scheduler, delivers on the main thread and ties the subscription
            // to the activity's destruction; the loading dialog is dismissed on both success and
            // failure.
            ApiClient.getInstance()
                    .create(ApiService.class)
                    .getInquiryDetail(orderId)
                    .compose(RxSchedulers.ioMain())
                    .as(bindUntilDestroy())
                    .subscribe(new ApiObserver2<BaseBean<InquiryRecordBean>>() {
                        @Override
                        protected void onSuccess(Object obj) {
                            LoadingDialog.dismiss();
                            record = (InquiryRecordBean) obj;
                            commuStatus = record.getCommuStatus();
                            // Any status other than "40" or "99" leaves the layout's status text.
                            // Only "99" reveals the button with the chat label, and onViewClicked
                            // picks chat or comment by that label.
                            if (TextUtils.equals("40", commuStatus)) {
                                tv_Status.setText("已取消");
                            } else if (TextUtils.equals("99", commuStatus)) {
                                tv_Status.setText("已完成");
                                btn.setText("查看交流");
                                btn.setVisibility(View.VISIBLE);
                            }
                            // The feedback icon shows only for a completed record without a
                            // comment: "99" with an empty commentDesc shows it, while "99" with
                            // text, or any other status, hides it.
                            if (TextUtils.equals("99", commuStatus)
                                    && TextUtils.isEmpty(record.getCommentDesc())) {
                                iv_Suggestion.setVisibility(View.VISIBLE);
                            } else {
                                iv_Suggestion.setVisibility(View.GONE);
                            }
                            // With no doctor name a placeholder is shown; otherwise the name, two
                            // spaces and the doctor type.
                            if (TextUtils.isEmpty(record.getUser().getName())) {
                                tv_Doctor.setText("待确定");
                            } else {
                                tv_Doctor.setText(record.getUser().getName() + "  " + record.getUser().getDoctorType());
                            }
                            // Default price: the amount plus 元 unless it is empty or exactly "0".
                            // For example, "25" gives "25元" and "0" gives "". The type checks
                            // below overwrite it.
                            tv_Price.setText((!TextUtils.isEmpty(record.getCommuPrice()) && !TextUtils.equals("0", record.getCommuPrice())) ? record.getCommuPrice() + "元" : "");
                            tv_Duration.setText(record.getDiseasePeriod());
                            tv_Name.setText(record.getCommuTitle());
                            // Type "10" clears the price; "20" and "30" always show one, so
                            // commuPrice "0" becomes "0元" there and an empty price also becomes
                            // "0元".
                            if (TextUtils.equals("10", record.getCommuType())) {
                                tv_Type.setText("免费复诊");
                                tv_Price.setText("");
                            } else if (TextUtils.equals("20", record.getCommuType())) {
                                tv_Type.setText("极速复诊");
                                tv_Price.setText(TextUtils.isEmpty(record.getCommuPrice()) ? "0元" : record.getCommuPrice() + "元");
                            } else if (TextUtils.equals("30", record.getCommuType())) {
                                tv_Type.setText("专家复诊");
                                tv_Price.setText(TextUtils.isEmpty(record.getCommuPrice()) ? "0元" : record.getCommuPrice() + "元");
                            }
                            // Sex "1" renders 男 and any other value 女; for example, sex "1" and
                            // age 30 give "<name>  男  30岁".
                            tv_Patient.setText(record.getPatientUser().getName() + (TextUtils.equals("1", record.getPatientUser().getSex()) ? "  男  " : "  女  ") + record.getPatientUser().getAge() + "岁");
                            tv_Title.setText(record.getCommuTitle());
                            tv_Desc.setText(record.getDiseaseRecord());
                            tv_Help.setText(record.getNeedHelp());
                            tv_Gm.setText(record.getAllergyRecord());
                        }

                        @Override
                        protected void onFailure(String error) {
                            LoadingDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Looks up the group record by orderId, which initViews set to the "recordId" extra. Success
     * renders it through showRecord; failure only closes the dialog, leaving the layout's
     * defaults.
     */
    private void getGroupRecord() {
        LoadingDialog.show(MyOrderDetail2Activity.this, "请稍候...");
        ApiClient.getInstance()
                .create(ApiService.class)
                .getGroupPatientRecord(orderId)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<InquiryRecordBean>>() {
                    @Override
                    protected void onSuccess(Object obj) {
                        LoadingDialog.dismiss();
                        record = (InquiryRecordBean) obj;
                        showRecord();
                    }

                    @Override
                    protected void onFailure(String error) {
                        LoadingDialog.dismiss();
                    }
                });
    }

    /**
     * Reuses the inquiry rows for a group booking: the description row becomes the visit place,
     * help the hospital, gm the group introduction and duration the "from~to" date range. Pay
     * status "20" shows the QR section, "50" opens a dialog with str_tui_kuan and "90" reveals the
     * button without changing its label.
     */
    private void showRecord() {
        if (TextUtils.equals(record.getPayStatus(), "20")) {
            // An exception from the QR request is printed and swallowed, so the fields below are
            // still filled.
            try {
                Constants.isRefresh = true;
                ll_QrCode.setVisibility(View.VISIBLE);
                // Requests a type-4 QR code for "id=<id>&patientUserId=<patientUserId>"; the
                // bitmap comes back through getQRCode.
                QrCodeGenerator.postQrCodeAsync(MyOrderDetail2Activity.this, 4, "id=" + record.getId() + "&patientUserId=" + record.getPatientUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        tv_Type.setText("一起约名医");
        tv_Status.setText(record.getPayStatusName());
        tv_Price.setText((!TextUtils.isEmpty(record.getUnitPrice()) && !TextUtils.equals("0", record.getUnitPrice())) ? record.getUnitPrice() + "元" : "");
        tv_Patient.setText(record.getPatientName());
        tv_Doctor.setText(record.getFamousDoctor().getName());
        tv_DescT.setText("坐诊地点:");
        tv_Desc.setText(record.getVisitPlace());
        tv_HelpT.setText("坐诊医院:");
        tv_Help.setText(record.getVisitHospital());
        tv_GmT.setText("约名医介绍:");
        tv_Gm.setText(record.getGroupDesc());
        tv_DurationT.setText("就诊时间:");
        tv_Duration.setText(record.getVisitDateFrom() + "~" + record.getVisitDateTo());
        if (TextUtils.equals("50", record.getPayStatus())) {
            LoadingDialog.show(MyOrderDetail2Activity.this, getResources().getString(R.string.str_tui_kuan), 0, 0);
        }
        if (TextUtils.equals("90", record.getPayStatus())) {
            btn.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_order_detail_suggestion, R.id.btn_order_detail, R.id.iv_order_detail_qrCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_order_detail_suggestion:
                //意见反馈
                extras.putString("headerId", record.getId());
                extras.putString("userId", record.getPatientUser().getId());
                IntentUtils.startActivityForResult(MyOrderDetail2Activity.this, FeedBackActivity.class, extras, 122);
                break;
            case R.id.btn_order_detail:
                // The branch depends on the button's text rather than on the status; only the
                // inquiry branch sets the chat label. The chat screen gets the doctor, patient and
                // record ids and uses the doctor's name as its title.
                if (TextUtils.equals("查看交流", btn.getText().toString())) {
                    extras.putString("doctorId", record.getUser().getId());
                    extras.putString("patientUserId", record.getPatientUser().getId());
                    extras.putString("id", record.getId());
                    extras.putString("title", record.getUser().getName());
                    IntentUtils.startActivity(MyOrderDetail2Activity.this, ChatActivity.class, extras);
                } else {
                    extras.putString("id", "");
                    extras.putString("recordId", "");
                    // The comment screen receives the whole record as "recordBean" and answers
                    // with request code 1000.
                    extras.putSerializable("recordBean", record);
                    extras.putString("title", "一起约名医评价");
                    IntentUtils.startActivityForResult(activity, CommentHospitalActivity.class, extras, 1000);
                }
                break;
            case R.id.iv_order_detail_qrCode:
                if (qrBitmap != null)
                    LoadingDialog.show(MyOrderDetail2Activity.this, qrBitmap);
                break;
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQRCode(QrCodeEvent event) {
        switch (event.getType()) {
            // Type 4 matches the request made in showRecord; events for other types are ignored.
            case 4:
                qrBitmap = event.getBitmap();
                iv_QrCode.setImageBitmap(qrBitmap);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Balances the register call in initData. The refresh flag and result are set before
        // super.onDestroy.
        EventBus.getDefault().unregister(this);
        if (needRefresh) {
            Constants.isRefresh = true;
            setResult(RESULT_OK);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Either success hides the control that launched the
        // screen, so the same action is not offered again, and marks needRefresh.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 122:
                iv_Suggestion.setVisibility(View.GONE);
                needRefresh = true;
                break;
            case 1000:
                btn.setVisibility(View.GONE);
                needRefresh = true;
                break;
        }
    }
}

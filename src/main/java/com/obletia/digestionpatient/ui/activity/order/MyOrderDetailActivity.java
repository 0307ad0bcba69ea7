/*
 * Shows one inquiry order's details and offers an action that depends on its status. The activity
 * reads an order id from the launching intent and asks the server for the inquiry record. When the
 * record arrives, it fills the text views and picks the bottom button's label from the status
 * code. A click on that button dispatches on the same stored status: it opens payment, cancels the
 * order on the server, or opens the chat, all using the cached record. When payment returns under
 * request code 10000, the record is fetched again so the page shows the new status.
 */
package com.obletia.digestionpatient.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.activity.AllOrderActivity;
import com.obletia.digestionpatient.ui.activity.FeedBackActivity;
import com.obletia.digestionpatient.ui.activity.inquiry.ChatActivity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.SpUtils;

public class MyOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_order_detail_tips)
    TextView tv_Tips;
    @BindView(R.id.tv_order_detail_type)
    TextView tv_Type;
    @BindView(R.id.tv_order_detail_doctor)
    TextView tv_Doctor;
    @BindView(R.id.tv_order_detail_ziLiao)
    TextView tv_ZiLiao;
    @BindView(R.id.tv_order_detail_duration)
    TextView tv_Duration;
    @BindView(R.id.tv_order_detail_allergy)
    TextView tv_Allergy;
    @BindView(R.id.btn_order_detail)
    SuperButton btn;
    @BindView(R.id.rl_order_detail_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_order_detail_name)
    TextView tv_Name;
    @BindView(R.id.iv_order_detail_suggestion)
    ImageView iv_Suggestion;
    /**
     * Read from the launching intent in initData and sent with every detail request, including the
     * reload after payment.
     */
    private String orderId = "";
    /**
     * Status code copied from the last loaded record; it chooses both the button label and the
     * branch onViewClicked takes, so the two stay in step.
     */
    private String commuStatus = "";
    /**
     * One bundle is shared by every navigation from this screen, so keys put by an earlier click
     * are still there on later ones.
     */
    private Bundle extras = new Bundle();
    /**
     * Stays null until the first detail request succeeds; click handlers read it.
     */
    private InquiryRecordBean inquiryRecord;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    protected void initData(Bundle extras) {
        setNavTitle("订单详情");
        // Reads the extras straight from the intent instead of from the method's parameter.
        orderId = getIntent().getExtras().getString("id");
    }

    @Override
    protected void initViews() {
        // The dialog is dismissed in both onSuccess and onFailure, so every finished request
        // closes it.
        LoadingDialog.show(this,"请稍候...");
        // Builds the detail call, applies the shared thread schedulers and ties the subscription
        // to this activity's lifetime. After destroy, neither callback runs.
        ApiClient.getInstance().create(ApiService.class).getInquiryDetail(orderId).compose(RxSchedulers.applySchedulers()).as(bindUntilDestroy()).subscribe(new ApiObserver2<BaseBean<InquiryRecordBean>>() {
            @Override
            protected void onSuccess(Object t) {
                LoadingDialog.dismiss();
                // The observer hands over an untyped payload, which is cast to the record type.
                inquiryRecord = (InquiryRecordBean) t;
                commuStatus = inquiryRecord.getCommuStatus();
//                根据不同的交流状态,显示对应内容
                if (TextUtils.equals("10", commuStatus)) {
                    tv_Tips.setText("您还未支付,请点击下方\"去支付\"支付!");
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("去支付");
                } else if (TextUtils.equals("20", commuStatus)) {
                    tv_Tips.setText("病情正在审核中,请耐心等待!");
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("取消订单");
                } else if (TextUtils.equals("30", commuStatus)) {
                    tv_Tips.setText("咨询正在进行中,您可以点击下方\"查看交流\"直接去交流哦!");
                    btn.setVisibility(View.VISIBLE);
                    btn.setText("查看交流");
                }
//                当交流状态为99,且评价内容为空时,显示去评价图标
                if (TextUtils.equals("99", commuStatus) && TextUtils.isEmpty(inquiryRecord.getCommentDesc())){
                    iv_Suggestion.setVisibility(View.VISIBLE);
                } else {
                    iv_Suggestion.setVisibility(View.GONE);
                }
                // An empty doctor name shows a placeholder instead of name plus doctor type.
                if (TextUtils.isEmpty(inquiryRecord.getUser().getName())) {
                    tv_Doctor.setText("待确定");
                } else {
                    tv_Doctor.setText(inquiryRecord.getUser().getName() + "  " + inquiryRecord.getUser().getDoctorType());
                }
                // A sex value of exactly "1" gets the first label. Any other value, including
                // null, gets the second.
                tv_ZiLiao.setText(inquiryRecord.getPatientUser().getName() + "   " + (TextUtils.equals("1", inquiryRecord.getPatientUser().getSex()) ? "男" : "女") + "   " + inquiryRecord.getPatientUser().getAge() + "岁");
                // An empty or null allergy record shows a placeholder instead of blank text.
                tv_Allergy.setText(TextUtils.isEmpty(inquiryRecord.getAllergyRecord()) ? "无" : inquiryRecord.getAllergyRecord());
                tv_Duration.setText(inquiryRecord.getDiseasePeriod());
                tv_Name.setText(inquiryRecord.getCommuTitle());
                // Only types "10", "20" and "30" set a label. Any other type leaves the view's
                // previous text in place.
                if (TextUtils.equals("10", inquiryRecord.getCommuType())) {
                    tv_Type.setText("免费复诊");
                } else if (TextUtils.equals("20", inquiryRecord.getCommuType())) {
                    tv_Type.setText("极速复诊");
                } else if (TextUtils.equals("30", inquiryRecord.getCommuType())) {
                    tv_Type.setText("专家复诊");
                }
            }

            @Override
            protected void onFailure(String msg) {
                LoadingDialog.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on request code 10000 whatever the result code is, so a cancelled payment also
        // refetches the record.
        if (requestCode == 10000) {
            initViews();
        }
    }

    @OnClick({R.id.btn_order_detail, R.id.iv_order_detail_suggestion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//            跳转到评价页面
            case R.id.iv_order_detail_suggestion:
                // A click before the record has loaded does nothing.
                if (inquiryRecord == null) {
                    break;
                }
                extras.putString("headerId", inquiryRecord.getId());
                extras.putString("userId", inquiryRecord.getPatientUser().getId());
                IntentUtils.startActivity(this, FeedBackActivity.class, extras);
                break;
            case R.id.btn_order_detail:
                if (TextUtils.equals(commuStatus, "10")) {  //去支付
                    extras.putString("money", inquiryRecord.getCommuPrice());
                    extras.putString("recordId", inquiryRecord.getId());
                    extras.putString("doctorId", inquiryRecord.getUser().getId());
                    extras.putString("patientUserId", inquiryRecord.getPatientUser().getId());
                    // "FROM" is put only for types "20" and "30". For other types, any value an
                    // earlier click left in the bundle stays.
                    if (TextUtils.equals("20", inquiryRecord.getCommuType())) {
                        extras.putString("FROM", "极速复诊");
                    } else if (TextUtils.equals("30", inquiryRecord.getCommuType())) {
                        extras.putString("FROM", "专家复诊");
                    }
                    // The doctor's name is also saved to shared preferences before the payment
                    // screen opens.
                    SpUtils.put(this, "doctorName", inquiryRecord.getUser().getName());
                    // Request code 10000; the result handler reloads the detail on return.
                    IntentUtils.startActivityForResult(this, OnlinePayActivity.class, extras, 10000);
                } else if (TextUtils.equals(commuStatus, "20")) {   //取消订单
                    // Sends a cancel request with the record id and patient id, tied to this
                    // activity's lifetime like the detail load.
                    ApiClient.getInstance().create(ApiService.class).cancelInquiry(inquiryRecord.getId(), inquiryRecord.getPatientUser().getId()).compose(RxSchedulers.applySchedulers()).as(bindUntilDestroy()).subscribe(new ApiObserver2<BaseBean>() {
                        @Override
                        protected void onSuccess(Object t) {
                            Toast.makeText(context, "订单取消成功！", Toast.LENGTH_SHORT).show();
                            // Resets the list filter to 0 and sets the global changed flag before
                            // opening the order list, so the list can see it needs refreshing.
                            AllOrderActivity.filterType = 0;
                            Constants.ORDER_LIST_CHANGED = true;
                            IntentUtils.startActivity(MyOrderDetailActivity.this,AllOrderActivity.class);
                        }

                        @Override
                        protected void onFailure(String msg) {
                        }
                    });
                } else if (TextUtils.equals(commuStatus, "30")) {    //点击查看交流,跳聊天界面
                    // The doctor's name is passed as the chat screen's title.
                    extras.putString("doctorId", inquiryRecord.getUser().getId());
                    extras.putString("patientUserId", inquiryRecord.getPatientUser().getId());
                    extras.putString("id", inquiryRecord.getId());
                    extras.putString("title", inquiryRecord.getUser().getName());
                    IntentUtils.startActivity(this, ChatActivity.class, extras);
                }
                break;
        }
    }
}

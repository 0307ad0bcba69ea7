/*
 * Runs the payment step for several booking and consultation flows, picked by the "FROM" extra. It
 * lets the user choose Alipay or WeChat, asks the server for a signed order for that flow, hands
 * it to the matching payment SDK, and on success routes to the flow's next screen. initView copies
 * intent extras into fields. initData fills the amount labels, ties the two check boxes together,
 * wires a throttled confirm button and listens on RxBus for WeChat result codes. requestAliPay and
 * requestWxPay either call a flow-specific endpoint or, for the consultation flows, extend mParams
 * and go through submitAndPay. Every path ends in startAliPay or startWxPay, and a successful
 * result goes to navigateAfterPay.
 */
package com.obletia.digestionpatient.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.flyco.dialog.widget.base.BaseDialog;
import com.allen.library.SuperTextView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.AliPayBean;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.PayBean;
import com.obletia.digestionpatient.bean.PayResult;
import com.obletia.digestionpatient.bean.SerializableMap;
import com.obletia.digestionpatient.bean.WxPayBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.AllOrderActivity;
import com.obletia.digestionpatient.ui.activity.MyFamilyMemberActivity;
import com.obletia.digestionpatient.ui.activity.famous.FamousDoctorDetailActivity;
import com.obletia.digestionpatient.ui.activity.famous.FamousDoctorReservationActivity;
import com.obletia.digestionpatient.ui.activity.inquiry.ChatActivity;
import com.obletia.digestionpatient.ui.activity.inquiry.ConsultCompleteActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationInquiryActivity;
import com.obletia.digestionpatient.ui.activity.reservation.StomachReservationDetailActivity;
import com.obletia.digestionpatient.ui.activity.reservation.StomachWaitActivity;
import com.obletia.digestionpatient.ui.activity.reservation.WaitNumberActivity;
import com.obletia.digestionpatient.ui.activity.reservation.WarmHintActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Payment screen whose behaviour is chosen by fromPage. It is also restarted on itself by
 * continuePay when a two-item gastroscopy booking has a second item left to pay.
 */
public class OnlinePayActivity extends BaseActivity {

    /**
     * Left-hand title of the total line; initView replaces it with "保证金:" for the "胃肠镜" flow.
     */
    @BindView(R.id.tv_pay_title)
    TextView mTvPayTitle;
    /**
     * Total amount, always shown with a "¥" prefix; initData fills it from either selectMap or
     * totalFee.
     */
    @BindView(R.id.tv_money_count)
    TextView mTvPayMoney;
    /**
     * Alipay row. Its embedded check box is taken in initData, and tapping the row is handled in
     * onViewClicked.
     */
    @BindView(R.id.tv_pay_alipay)
    SuperTextView mTvPayAlipay;
    /**
     * WeChat row, handled the same way as the Alipay row.
     */
    @BindView(R.id.tv_pay_wxPay)
    SuperTextView mTvPayWxPay;
    /**
     * Hidden by default and made visible only for the "胃肠镜" flow.
     */
    @BindView(R.id.tv_pay_tips)
    TextView mTvPayTips;
    /**
     * Confirm button. Its clicks go through the RxView chain in initData, not through
     * onViewClicked.
     */
    @BindView(R.id.btn_confirm_pay)
    Button mConfirmPay;
    /**
     * Per-item amount shown beside tvPayProject.
     */
    @BindView(R.id.tv_money_project_count)
    TextView tvMoneyProject;
    /**
     * Item label, built from a selectMap key or from payType followed by "保证金:".
     */
    @BindView(R.id.tv_pay_project_title)
    TextView tvPayProject;

    /**
     * Check boxes owned by the two SuperTextView rows. They stay null until initData runs, and
     * every listener and click handler dereferences them.
     */
    private CheckBox wxPayCheckBox, alipayCheckBox;
    /**
     * Mirrors of the check box states, written by the check box listeners and by onViewClicked.
     * The confirm handler uses alipayChecked to decide whether to request Alipay.
     */
    private boolean wxPayChecked = false, alipayChecked = false;
    /**
     * fromPage drives every switch in this class. A switch on a null String throws
     * NullPointerException, so the "FROM" extra must be present. A comma in payType marks a
     * two-item booking.
     */
    private String payTag, payType = "", fromPage = "", totalFee = "";
    /**
     * For a two-item booking, gastroscopyIds holds two ids as "first,second", and
     * currentGastroscopyId names the one being paid on this screen.
     */
    private String gastroscopyIds = "", currentGastroscopyId = "";
    /**
     * Maps item names to amount strings. It is read to pick the label and amount, and passed on
     * unchanged by continuePay.
     */
    private SerializableMap selectMap;
    /**
     * Bound to this activity. initView registers it with WeChat, and startWxPay sends requests
     * through it.
     */
    final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "false");
    /**
     * One bundle reused for every navigation from this screen, so keys put earlier are still
     * present on later starts.
     */
    private Bundle extrasBundle = new Bundle();
    /**
     * Set only from the patient picker result in onActivityResult. The "约名医" flow refuses to pay
     * while it is empty, and the request maps for that flow send it.
     */
    private String patientUserId = "";
    /**
     * Filled from the submitInquiry response in submitAndPay, and sent as "id" to ChatActivity
     * after a successful payment.
     */
    private String recordId = "";
    /**
     * The consultation fields gathered on the earlier screens; submitted with the chosen payment.
     */
    private Map<String, Object> mParams = globalData;
    /**
     * Patient picker row, visible for "约名医". Its right-hand text shows the name returned by
     * MyFamilyMemberActivity.
     */
    @BindView(R.id.tv_pay_patient)
    SuperTextView tv_patient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getIntent().getExtras() is dereferenced without a check here and in many later methods,
        // so the activity must always be started with extras.
        setTitleText("在线支付");
        fromPage = getIntent().getExtras().getString("FROM");
        payType = getIntent().getExtras().getString("type");
        // Falls back to the "money" extra when "totalFee" is missing. For example, extras holding
        // only money="50" give totalFee "50".
        totalFee = getIntent().getExtras().getString("totalFee", getIntent().getExtras().getString("money"));
        currentGastroscopyId = getIntent().getExtras().getString("CURRENT_GASTROSCOPY_ID");
        selectMap = (SerializableMap) getIntent().getExtras().get("selectMap");
        // Registration must happen before startWxPay calls sendReq on the same wxApi.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");//注册到微信中
        // Flows not listed here keep the layout's default visibility for the tips and patient
        // rows.
        switch (fromPage) {
            case "胃肠镜":
                //胃肠镜保证金支付
                mTvPayTitle.setText("保证金:");
                mTvPayTips.setVisibility(View.VISIBLE);
                break;
            case "约名医":
                tv_patient.setVisibility(View.VISIBLE);
                break;
            case "专家复诊":
                tv_patient.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistering in onStop, so the bus refers to
        // this activity only while it is visible.
        RxBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // With no "type" extra, the amount labels keep their layout text.
        if (!TextUtils.isEmpty(payType)) {
            // The two-item branch needs selectMap and a "gastroscopyId" extra with at least two
            // comma-separated parts, otherwise split[1] throws ArrayIndexOutOfBoundsException.
            if (payType.contains(",") && selectMap != null) {
                Map<String, Object> map = selectMap.getMap();
                Set<String> keys = map.keySet();
                gastroscopyIds = getIntent().getExtras().getString("gastroscopyId");
                String[] split = gastroscopyIds.split(",");
                // Picks the entry for the item being paid: a key containing "胃" goes with the
                // second id and a key containing "肠" with the first. With gastroscopyId "11,22"
                // and current id "22", the "胃" entry is shown. The break stops at the first match.
                for (String key : keys) {
                    String value = (String) map.get(key);
                    if (key.contains("胃") && currentGastroscopyId.equals(split[1])) {
                        //胃
                        BigDecimal decimal = new BigDecimal(value);
                        tvPayProject.setText(key + "保证金:");
                        tvMoneyProject.setText("¥" + value);
                        mTvPayMoney.setText("¥" + decimal.toString());
                        break;
                    } else if (key.contains("肠") && currentGastroscopyId.equals(split[0])) {
                        //肠
                        BigDecimal decimal = new BigDecimal(value);
                        tvPayProject.setText(key + "保证金:");
                        tvMoneyProject.setText("¥" + value);
                        mTvPayMoney.setText("¥" + decimal.toString());
                        break;
                    }
                }
            } else {
                // Single-item case: the same totalFee fills both the item amount and the total.
                tvPayProject.setText(payType + "保证金:");
                tvMoneyProject.setText("¥" + totalFee);
                mTvPayMoney.setText("¥" + totalFee);
            }
        }
        wxPayCheckBox = mTvPayWxPay.getCheckBox();
        alipayCheckBox = mTvPayAlipay.getCheckBox();
        // RxBinding's checkedChanges emits the current state on subscribe. The WeChat box starts
        // unchecked, so this listener checks the Alipay box at once, which makes Alipay the
        // default choice.
        RxCompoundButton.checkedChanges(wxPayCheckBox)
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean checked) {
                if (checked) {
                    ToastUtils.show3(mContext, "微信功能建设中......");
                }
                wxPayChecked = checked;
                // Keeps the two boxes mutually exclusive. CompoundButton notifies only on a real
                // change, so the two listeners settle after one round and do not loop.
                alipayCheckBox.setChecked(checked ? false : true);
            }
        });
        RxCompoundButton.checkedChanges(alipayCheckBox)
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean checked) {
                alipayChecked = checked;
                wxPayCheckBox.setChecked(!checked);
            }
        });
        // throttleFirst lets the first tap in any one-second window through and drops the rest,
        // which prevents duplicate order requests.
        RxView.clicks(mConfirmPay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Object o) {
                // Returning Observable.empty() ends the tap here, so the subscriber below runs
                // only when a method is checked.
                if (!alipayCheckBox.isChecked() && !wxPayCheckBox.isChecked()) {
                    Toast.makeText(mContext, "请选择一种支付方式", Toast.LENGTH_SHORT).show();
                    return Observable.empty();
                }
                if (wxPayCheckBox.isChecked()) {
                    Toast.makeText(mContext, "微信功能建设中......", Toast.LENGTH_SHORT).show();
                }
                return Observable.just(true);
            }
        })
                .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) {
                // "约名医" needs a patient picked through tv_patient before any request is sent.
                if (TextUtils.equals(fromPage, "约名医") && TextUtils.isEmpty(patientUserId)) {
                    ToastUtils.show3(mContext, "请选择患者");
                    return;
                }
                // Only the Alipay choice leads to a request from this button; a WeChat choice ends
                // with the toast shown above.
                if (alipayChecked) {//支付宝支付
                    requestAliPay();
                }
            }
        });

        // Receives Integer WeChat result codes from RxBus on the main thread, and bindUntilDestroy
        // disposes the subscription with the activity. Only ERR_OK navigates; other codes only
        // show a toast or are ignored.
        RxBus.getDefault().toObservable(Integer.class)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindUntilDestroy())
                .subscribe((Consumer<Integer>) errCode -> {
                    switch (errCode) {
                        case BaseResp.ErrCode.ERR_OK:
                            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                            navigateAfterPay();
                            break;
                        case BaseResp.ErrCode.ERR_USER_CANCEL:
                            Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                            break;
                        case BaseResp.ErrCode.ERR_COMM:
                            Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            break;
                    }
                });
    }

    private void submitAndPay(final String payWay) {
        // These locals come from the intent extras and hide the fields of the same name, so the
        // picker-selected patientUserId is not used here.
        String recordId = getIntent().getExtras().getString("recordId");
        String patientUserId = getIntent().getExtras().getString("patientUserId");
        // Both ids must be non-empty, otherwise mParams is sent without "id" and "patientUserId".
        if (!TextUtils.isEmpty(recordId) && !TextUtils.isEmpty(patientUserId)) {
            mParams.put("id", recordId);
            mParams.put("patientUserId", patientUserId);
        }
        ApiClient.getInstance()
                .create(ApiService.class)
                .submitInquiry(mParams)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ApiObserver2<BaseBean<PayBean>>() {
                    @Override
                    protected void onSuccess(Object data) {
                        Toast.makeText(mContext, "信息提交成功", Toast.LENGTH_SHORT).show();
                        // Marks order lists for reloading, because a record now exists on the
                        // server even if payment is later cancelled.
                        Constants.ORDER_LIST_STALE = true;
                        // The response carries data for either SDK; payWay decides which fields
                        // are used. Both branches save recordId first, because navigateAfterPay
                        // later passes it to ChatActivity.
                        if (payWay.equals("alipay")) {
                            PayBean payBean = (PayBean) data;
                            if (!TextUtils.isEmpty(payBean.recordId)) {
                                OnlinePayActivity.this.recordId = payBean.recordId;
                            }
                            startAliPay(payBean.orderInfo);
                        } else if (payWay.equals("wxpay")) {
                            PayBean payBean = (PayBean) data;
                            if (!TextUtils.isEmpty(payBean.recordId)) {
                                OnlinePayActivity.this.recordId = payBean.recordId;
                            }
                            // The PayBean fields are copied into a WxPayBean so startWxPay can
                            // serve both this path and requestWxPay.
                            WxPayBean wxPayBean = new WxPayBean();
                            wxPayBean.setAppId(payBean.getAppId());
                            wxPayBean.setNonceStr(payBean.getNonceStr());
                            wxPayBean.setPackageValue(payBean.getPackageValue());
                            wxPayBean.setPrepayId(payBean.getPrepayId());
                            wxPayBean.setSign(payBean.getSign());
                            wxPayBean.setPartnerId(payBean.getPartnerId());
                            wxPayBean.setTimeStamp(payBean.getTimeStamp());
                            startWxPay(wxPayBean);
                        }
                    }

                    @Override
                    protected void onFailure(String se) {

                    }
                });
    }

    //微信支付
    private void requestWxPay() {
        // Shows the loading dialog, then builds the request for the current flow. Each branch
        // either assigns an observable or hands off to submitAndPay.
        LoadingDialog.show(this, "正在获取支付信息...");
        Observable<BaseBean<WxPayBean>> observable = null;
        // The two consultation flows put payWay, price and commuType into the shared mParams map
        // and call submitAndPay, which leaves observable null here.
        switch (fromPage) {
            case "胃肠镜":
                Map<String, Object> map = new HashMap<>();
                map.put("gastroscopyId", getIntent().getExtras().getString("gastroscopyId"));
                map.put("totalFee", "0.01");
                observable = ApiClient.getInstance().create(ApiService.class).payGastroscopyWxpay(map);
                break;
            case "门诊预约":
                Map<String, Object> treatMap = new HashMap<>();
                treatMap.put("treatmentId", getIntent().getExtras().getString("treatmentId"));
                treatMap.put("totalFee", totalFee);
                observable = ApiClient.getInstance().create(ApiService.class).payTreatmentWxpay(treatMap);
                break;
            case "打赏":
                Map<String, Object> map1 = new HashMap<>();
                map1.put("patientAppId", SpUtils.getString(this, "patientAppId"));
                map1.put("doctorId", getIntent().getExtras().getString("doctorId"));
                map1.put("amount", totalFee);
                observable = ApiClient.getInstance().create(ApiService.class).payRewardWxpay(map1);
                break;
            case "约名医":
                String recordId = getIntent().getExtras().getString("recordId");//总订单id
                String patientRecordId = getIntent().getExtras().getString("patientRecordId");//子订单id
                Map<String, Object> map2 = new HashMap<>();
                map2.put("recordId", recordId);
                map2.put("patientUserId", patientUserId);
                map2.put("payMoney", "0.01");
                if (!TextUtils.isEmpty(patientRecordId)) {
                    map2.put("patientRecordId", patientRecordId);
                }
                observable = ApiClient.getInstance().create(ApiService.class).payGroupRecordWxpay(map2);
                break;
            case "极速复诊":
                mParams.put("payWay", "wxpay");
                mParams.put("commuPrice", "0.01");
                mParams.put("commuType", "20");
                submitAndPay("wxpay");
                break;
            case "专家复诊":
                mParams.put("payWay", "wxpay");
                mParams.put("commuPrice", "0.01");
                mParams.put("commuType", "30");
                mParams.put("doctorId", getIntent().getExtras().getString("doctorId"));
                submitAndPay("wxpay");
                break;
        }
        // A null observable means submitAndPay took over or fromPage matched no case, so the
        // dialog is closed right away.
        if (observable == null) {
            LoadingDialog.dismiss();
        } else {
            observable
                    .compose(RxSchedulers.applySchedulers())
                    .as(bindLifecycle())
                    .subscribe(new ApiObserver<BaseBean<WxPayBean>>() {
                        @Override
                        protected void onSuccess(Object result) {
                            LoadingDialog.dismiss();
                            // Set before payment starts, so order lists reload even when the user
                            // cancels in WeChat.
                            Constants.ORDER_LIST_STALE = true;
                            WxPayBean data = (WxPayBean) result;
                            startWxPay(data);
                        }

                        @Override
                        protected void onFailure(String se) {
                            LoadingDialog.dismiss();
                        }
                    });
        }
    }

    private void startWxPay(WxPayBean data) {
        // Copies the server-signed fields into a PayReq. The app id is set here rather than taken
        // from data.
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = data.getPartnerId();
        req.prepayId = data.getPrepayId();
        req.nonceStr = data.getNonceStr();
        req.timeStamp = data.getTimeStamp();
        req.packageValue = data.getPackageValue();
        req.sign = data.getSign();
        // sendReq only hands the request to WeChat. The outcome is handled by the RxBus listener
        // in initData.
        wxApi.sendReq(req);
    }

    //支付宝支付
    private void requestAliPay() {
        // Mirrors requestWxPay for Alipay. Every branch that talks to the server ends in
        // startAliPay with a server-built order string.
        LoadingDialog.show(this, "正在获取支付信息...");

        Observable<BaseBean<AliPayBean>> observable = null;
        switch (fromPage) {
            case "胃肠镜":
                Map<String, Object> map = new HashMap<>();
                // Re-read from the extras because initData sets the field only in the two-item
                // branch. For a pair, only currentGastroscopyId is paid; otherwise the single id
                // is sent.
                gastroscopyIds = getIntent().getExtras().getString("gastroscopyId");
                if (gastroscopyIds.contains(",")) {
                    map.put("gastroscopyId", currentGastroscopyId);
                } else {
                    map.put("gastroscopyId", gastroscopyIds);
                }
                map.put("totalFee", "0.01");
                observable = ApiClient.getInstance().create(ApiService.class).payGastroscopyAlipay(map);
                break;
            case "门诊预约":
                Map<String, Object> treatMap = new HashMap<>();
                treatMap.put("treatmentId", getIntent().getExtras().getString("treatmentId"));
                treatMap.put("totalFee", "0.01");
                treatMap.put("subject", "预约门诊");
                treatMap.put("body", "预约门诊");
                observable = ApiClient.getInstance().create(ApiService.class).payTreatmentAlipay(treatMap);
                break;
            case "打赏":
                Map<String, Object> map1 = new HashMap<>();
                map1.put("patientAppId", SpUtils.getString(this, "patientAppId"));
                map1.put("doctorId", getIntent().getExtras().getString("doctorId"));
                map1.put("amount", totalFee);
                observable = ApiClient.getInstance().create(ApiService.class).payRewardAlipay(map1);
                break;
            case "约名医":
                String recordId = getIntent().getExtras().getString("recordId");//总订单id
                String patientRecordId = getIntent().getExtras().getString("patientRecordId");//子订单id
                Map<String, Object> map2 = new HashMap<>();
                map2.put("recordId", recordId);
                map2.put("patientUserId", patientUserId);
                map2.put("payMoney", "0.01");
                if (!TextUtils.isEmpty(patientRecordId)) {
                    map2.put("patientRecordId", patientRecordId);
                }
                observable = ApiClient.getInstance().create(ApiService.class).payGroupRecordAlipay(map2);
                break;
            case "极速复诊":
                mParams.put("payWay", "alipay");
                mParams.put("commuPrice", "0.01");
                mParams.put("commuType", "20");
                submitAndPay("alipay");
                break;
            case "专家复诊":
                mParams.put("payWay", "alipay");
                mParams.put("commuPrice", "0.01");
                mParams.put("commuType", "30");
                mParams.put("doctorId", getIntent().getExtras().getString("doctorId"));
                submitAndPay("alipay");
                break;
        }
        // As in requestWxPay, a null observable means submitAndPay owns the request or no case
        // matched.
        if (observable == null) {
            LoadingDialog.dismiss();
        } else {
            observable
                    .compose(RxSchedulers.applySchedulers())
                    .as(bindLifecycle())
                    .subscribe(new ApiObserver<BaseBean<AliPayBean>>() {
                        @Override
                        protected void onSuccess(Object result) {
                            LoadingDialog.dismiss();
                            Constants.ORDER_LIST_STALE = true;
                            AliPayBean data = (AliPayBean) result;
                            startAliPay(data.orderInfo);
                        }

                        @Override
                        protected void onFailure(String se) {
                            LoadingDialog.dismiss();
                        }
                    });
        }
    }

    private void startAliPay(String orderInfo) {
        //异步处理支付宝支付
        Observable.just(orderInfo)
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String s) {
                        PayTask alipay = new PayTask(OnlinePayActivity.this);
                        Map<String, String> result = alipay.payV2(s, true);
                        return result;
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> map) {
                        // Only resultStatus "9000" counts as success here and leads to
                        // navigateAfterPay; "8000", "6001" and "6002" show their own messages, and
                        // any other value shows the failure toast.
                        PayResult payResult = new PayResult(map);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        switch (resultStatus) {
                            case "9000":
                                Toast.makeText(OnlinePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                Constants.ORDER_LIST_STALE = true;
                                navigateAfterPay();
                                break;
                            case "8000":
                                Toast.makeText(OnlinePayActivity.this, "订单信息确认中...", Toast.LENGTH_SHORT).show();
                                break;
                            case "6001":
                                Toast.makeText(OnlinePayActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
                                break;
                            case "6002":
                                Toast.makeText(OnlinePayActivity.this, "网络连接出错", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(OnlinePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void navigateAfterPay() {
        // Routes by fromPage after any successful payment, whether from Alipay or from the WeChat
        // RxBus code. A fromPage value matching no branch leaves the user on this screen.
        if (!TextUtils.isEmpty(fromPage) && TextUtils.equals("约名医", fromPage)) {
            Constants.ORDER_LIST_STALE = true;
            // The flag is saved before the reservation list is restarted, and the earlier
            // reservation and detail screens are finished so only the new one is left.
            SpUtils.putBoolean(this, "paySuccessAndRefresh", true);
            IntentUtils.finishActivities(FamousDoctorReservationActivity.class, FamousDoctorDetailActivity.class);
            IntentUtils.startActivity(this, FamousDoctorReservationActivity.class);
        } else if (TextUtils.equals("胃肠镜", fromPage)) {
            // In a two-item booking the second id is paid first, as continuePay shows. If that one
            // was just paid, the dialog offers to pay the other; otherwise both are done and
            // WarmHintActivity opens for the current id.
            if (gastroscopyIds.contains(",")) {
                String[] split = gastroscopyIds.split(",");
                if (currentGastroscopyId.equals(split[1])) {
                    c();
                } else {
                    extrasBundle.putString("gastroscopyId", currentGastroscopyId);
                    IntentUtils.finishAllExcept(MainActivity.class, ReservationInquiryActivity.class, StomachReservationDetailActivity.class);
                    IntentUtils.startActivity(this, WarmHintActivity.class, extrasBundle);
                }
            } else {
                extrasBundle.putString("gastroscopyId", gastroscopyIds);
                IntentUtils.finishAllExcept(MainActivity.class, ReservationInquiryActivity.class, StomachReservationDetailActivity.class, StomachWaitActivity.class, AllOrderActivity.class);
                IntentUtils.startActivity(this, WarmHintActivity.class, extrasBundle);
            }
        } else if (TextUtils.equals("打赏", fromPage)) {
            // The caller receives RESULT_OK, and this screen closes.
            setResult(RESULT_OK);
            IntentUtils.finishCurrent();
        } else if (TextUtils.equals("门诊预约", fromPage)) {
            // Clears the stack down to ReservationActivity before opening the waiting screen with
            // the treatmentId.
            IntentUtils.finishAllExcept(ReservationActivity.class);
            //跳转到等待页面
            extrasBundle.putString("treatmentId", getIntent().getExtras().getString("treatmentId"));
            IntentUtils.startActivity(this, WaitNumberActivity.class, extrasBundle);
        } else if (TextUtils.equals("在线复诊", fromPage)) {
            IntentUtils.startAndFinish(this, ConsultCompleteActivity.class);
        } else if (TextUtils.equals("极速复诊", fromPage)) {
            IntentUtils.startAndFinish(this, ConsultCompleteActivity.class);
        } else if (TextUtils.equals("专家复诊", fromPage)) {
            // recordId was stored from the submitInquiry response, while patientUserId and the
            // title are read from SpUtils and not from this screen's fields.
            extrasBundle.putString("doctorId", getIntent().getExtras().getString("doctorId"));
            extrasBundle.putString("patientUserId", SpUtils.getString(this, "patientUserId"));
            extrasBundle.putString("id", recordId);
            extrasBundle.putString("title", SpUtils.getString(this, "doctorName"));
            IntentUtils.finishAllExcept(MainActivity.class);
            IntentUtils.startActivity(this, ChatActivity.class, extrasBundle);
        } else if (TextUtils.equals("个人中心", fromPage)) {
            extrasBundle.putString("doctorId", getIntent().getExtras().getString("doctorId"));
            extrasBundle.putString("patientUserId", SpUtils.getString(this, "patientUserId"));
            extrasBundle.putString("id", recordId);
            extrasBundle.putString("title", SpUtils.getString(this, "doctorName"));
            IntentUtils.startActivity(this, ChatActivity.class, extrasBundle);
        }
    }

    /**
     * Tapping a row sets both the flag and the box. The box change also fires the check box
     * listeners, which write the same values, so the state stays consistent.
     */
    @OnClick({R.id.tv_pay_alipay, R.id.tv_pay_wxPay, R.id.tv_pay_patient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay_alipay:
                wxPayChecked = false;
                wxPayCheckBox.setChecked(false);
                alipayChecked = true;
                alipayCheckBox.setChecked(true);
                break;
            case R.id.tv_pay_wxPay:
                wxPayChecked = true;
                wxPayCheckBox.setChecked(true);
                alipayChecked = false;
                alipayCheckBox.setChecked(false);
                break;
            case R.id.tv_pay_patient:
                extrasBundle.putString("title", "选择患者");
                // The request code 2789 must match the case in onActivityResult.
                IntentUtils.startForResult(this, MyFamilyMemberActivity.class, extrasBundle, 2789);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to 2789 with non-null data updates the patient; cancelling keeps
        // the earlier choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2789:
                    if (data != null) {
                        String name = data.getStringExtra("name");
                        patientUserId = data.getStringExtra("id");
                        tv_patient.setRightString(name);
                    }
                    break;
            }
        }
    }

    /**
     * Built lazily on first use and reused afterwards.
     */
    private BaseDialog alipayDialog = null;

    /**
     * 显示支付提示弹窗
     */
    public void c() {
        // Reached from navigateAfterPay after the second id of a pair has been paid.
        showAlipayDialog();
    }

    /**
     * Reuses one dialog instance. An existing one is dismissed before show, so repeated calls
     * never stack dialogs.
     */
    public BaseDialog showAlipayDialog() {
        if (alipayDialog == null) {
            alipayDialog = new BaseDialog(mContext, true) {
                @Override
                public View onCreateView() {
                    // Cannot be cancelled or dismissed by an outside touch, so the user must pick
                    // one of the two buttons.
                    setCancelable(false);
                    setCanceledOnTouchOutside(false);
                    widthScale(0.75f);
                    View inflate = View.inflate(mContext, R.layout.dialog_alipay_layout, null);
                    return inflate;
                }

                @Override
                public void setUiBeforShow() {
                    // The left button defers the remaining item: it trims the back stack and opens
                    // StomachWaitActivity for the id just paid.
                    TextView tvAlipayLeft = findViewById(R.id.tv_alipay_left);
                    tvAlipayLeft.setVisibility(View.VISIBLE);
                    tvAlipayLeft.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            extrasBundle.putString("gastroscopyId", currentGastroscopyId);
                            IntentUtils.finishAllExcept(MainActivity.class, ReservationInquiryActivity.class, StomachReservationDetailActivity.class);
                            IntentUtils.startActivity(mContext, StomachWaitActivity.class, extrasBundle);
                        }
                    });
                    // The right button pays the remaining item through continuePay.
                    findViewById(R.id.tv_alipay_right).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                            continuePay();
                        }
                    });
                }
            };
        } else {
            alipayDialog.dismiss();
        }
        alipayDialog.show();
        return alipayDialog;
    }

    //继续支付
    public void continuePay() {
        // Order lists reload because one item of the pair is already paid.
        Constants.ORDER_LIST_STALE = true;
        extrasBundle.putString("FROM", "胃肠镜");
        //所有项目需要建立在集合是map里，第二次支付的时候，就可以根据map里的key值判断下一次支付哪个项目
        if (payType.contains(",")) {
            extrasBundle.putSerializable("selectMap", selectMap);
            String[] gastroscopyId = gastroscopyIds.split(",");
            // The next instance pays the first id. With "11,22" it gets "11", and since that is
            // not split[1], its navigateAfterPay goes straight to WarmHintActivity.
            extrasBundle.putString("CURRENT_GASTROSCOPY_ID", gastroscopyId[0]);
        }
        extrasBundle.putString("gastroscopyId", gastroscopyIds);
        extrasBundle.putString("type", payType);
        // Replaces this instance with a fresh one that repeats initView and initData with the
        // updated extras.
        IntentUtils.startAndFinish(OnlinePayActivity.this, OnlinePayActivity.class, extrasBundle);
    }
}

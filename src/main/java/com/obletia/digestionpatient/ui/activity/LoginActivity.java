/*
 * Logs a patient in with a phone number and SMS code, saving the returned id and token to
 * preferences. sendSms validates the number, locks the code button behind a countdown and requests
 * a code. login validates both inputs, then either stores the full profile and refreshes the main
 * screen, or sends an incomplete account to the profile form and closes. The countdown is
 * cancelled on a send failure and on destroy.
 */
package com.obletia.digestionpatient.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.LoginBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.CountDownHelper;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.PhoneUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

/**
 * 登录页：手机号加短信验证码登录。资料未完善的账号先去完善个人资料。
 */
public class LoginActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private CountDownHelper smsTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("登录");
        // Views are found here rather than in initViews because the timer callbacks built next and
        // the listeners set in initViews all use them.
        etPhone = findViewById(R.id.et_input_phone_number);
        etCode = findViewById(R.id.et_input_auth_code);
        tvGetCode = findViewById(R.id.tv_get_auth_code);
        // Each tick shows the remaining count, so 59 reads as 59s; finishing restores the button
        // through resetGetCode.
        smsTimer = CountDownHelper.create()
                .onTick(count -> tvGetCode.setText(count + "s"))
                .onFinish(this::resetGetCode)
                .build();
    }

    @Override
    protected void initViews() {
        tvGetCode.setOnClickListener(v -> sendSms());
        findViewById(R.id.btn_login_confirm).setOnClickListener(v -> login());
        findViewById(R.id.tv_no_auth_code).setOnClickListener(v -> IntentUtils.startActivity(activity, NoAuthCodeActivity.class));
    }

    private void resetGetCode() {
        tvGetCode.setEnabled(true);
        tvGetCode.setText("获取验证码");
    }

    /**
     * 发送短信验证码，倒计时结束前不能再次发送
     */
    private void sendSms() {
        String phone = etPhone.getText().toString().trim();
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showSingle(activity, getResources().getString(R.string.str_please_input_correct_number));
            return;
        }
        // Disabled and counting before the request is sent, so repeated taps cannot fire a second
        // request while the first is pending.
        tvGetCode.setEnabled(false);
        smsTimer.start();
        ApiClient.getInstance().create(ApiService.class).sendSms(phone)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean>() {
                    @Override
                    protected void onSuccess(Object response) {
                        ToastUtils.show3(activity, "验证码已发送");
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // On failure the countdown stops and the button is restored at once, so
                        // the user can ask for a new code without waiting.
                        smsTimer.cancel();
                        resetGetCode();
                    }
                });
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showSingle(activity, getResources().getString(R.string.str_please_input_correct_number));
            return;
        }
        // Only emptiness is checked; the code's length and format are not checked here.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showSingle(activity, "请输入验证码");
            return;
        }
        // Both callbacks dismiss the dialog, so it never stays up after the request ends.
        LoadingDialog.showLoadingMessage(activity, "正在登录...");
        ApiClient.getInstance().create(ApiService.class).login(phone, code)
                .compose(RxSchedulers.ioMain())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<LoginBean>>() {
                    @Override
                    protected void onSuccess(Object response) {
                        LoadingDialog.dismissProgress();
                        LoginBean loginBean = (LoginBean) response;
                        // The profile request that completes a new account already needs the id
                        // and token.
                        SpUtils.putString(activity, "patientAppId", loginBean.getPatientAppId());
                        SpUtils.putString(activity, "patientToken", loginBean.getToken());
                        // Only the string "1" counts as filled; any other value, including null,
                        // takes the profile-completion path.
                        if (TextUtils.equals("1", loginBean.getIsFilled())) {
                            SpUtils.putString(activity, "mobile", loginBean.getMobile());
                            SpUtils.putString(activity, "name", loginBean.getName());
                            SpUtils.putString(activity, "idcardNo", loginBean.getIdcardNo());
                            SpUtils.putString(activity, "isFilled", loginBean.getIsFilled());
                            // is_login is set only on this branch, after the profile fields are
                            // saved.
                            SpUtils.putBoolean(activity, "is_login", true);
                            IntentUtils.refreshMain();
                        } else {
                            // AddPatientInfoActivity stores the login once the profile is saved.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LOGIN_BEAN", loginBean);
                            bundle.putBoolean("canBack", false);
                            bundle.putString("title", "完善个人资料");
                            IntentUtils.startActivity(activity, AddPatientInfoActivity.class, bundle);
                            // Finishing removes the login screen from the back stack.
                            finish();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        LoadingDialog.dismissProgress();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy, so no later tick or finish callback touches the views
        // of a destroyed screen.
        smsTimer.cancel();
        super.onDestroy();
    }
}

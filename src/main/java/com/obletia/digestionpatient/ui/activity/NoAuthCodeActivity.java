/*
 * Screen for re-verifying a patient by phone number and ID card number. initData sets up two
 * reactive streams. One enables the confirm button only while both fields are non-empty. The other
 * throttles clicks, checks the phone format and, when it passes, calls verifyIdentity. On success,
 * verifyIdentity stores the returned login details in shared preferences and shows a result dialog
 * that starts MainActivity; on failure, the same dialog shows a button that clears the phone
 * field. The phoneNumber and idCard fields carry the trimmed input from the click handler to the
 * request and to the stored preferences.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.BaseBean;
import com.obletia.digestionpatient.bean.LoginBean;
import com.obletia.digestionpatient.http.ApiClient;
import com.obletia.digestionpatient.http.ApiObserver2;
import com.obletia.digestionpatient.http.RxSchedulers;
import com.obletia.digestionpatient.network.api.ApiService;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.PhoneUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 收不到验证码，重新认证页面
 */
public class NoAuthCodeActivity extends BaseActivity {

    /**
     * Set in initData and used as the context for preferences, inflation and starting activities,
     * so it is null until initData has run.
     */
    private Context context;
    @BindView(R.id.imgBtn_login_username_delete)
    ImageButton mImgBtnLoginUsernameDelete;
    @BindView(R.id.et_input_phone_number)
    EditText mEtInputPhoneNumber;
    @BindView(R.id.imgBtn_login_id_card_delete)
    ImageButton mImgBtnLoginIdCardDelete;
    @BindView(R.id.et_input_id_card)
    EditText mEtInputIdCard;
    @BindView(R.id.btn_login_confirm)
    Button mBtnLoginConfirm;
    /**
     * Refilled from the inputs on each accepted click; both start as empty strings, so they are
     * not null before the first click.
     */
    private String phoneNumber = "";
    private String idCard = "";
    /**
     * Holds the latest result dialog so that the retry button's listener can dismiss it.
     */
    private com.flyco.dialog.widget.base.BaseDialog dialog;
    /**
     * One bundle is reused for every start of PersonalInfoActivity; each put overwrites the same
     * "comeFrom" key.
     */
    private Bundle bundle = new Bundle();
    protected Handler handler = new Handler();


    @Override
    public int getLayoutId() {
        return R.layout.activity_no_auth_code;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        setNavTitle("收不到验证码");
        // combineLatest emits only after both fields have emitted once, and textChanges emits the
        // current text on subscribe, so the button state is set right away. For example, phone
        // "138" with an empty ID gives false, and the button stays disabled.
        Observable.combineLatest(
                RxTextView.textChanges(mEtInputPhoneNumber),
                RxTextView.textChanges(mEtInputIdCard),
                new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence phoneText, CharSequence idCardText) throws Exception {
                        // Only emptiness is tested here, so whitespace-only text still enables the
                        // button; the format check happens on click.
                        if (!TextUtils.isEmpty(phoneText) && !TextUtils.isEmpty(idCardText)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isEnable) throws Exception {
                mBtnLoginConfirm.setEnabled(isEnable);
            }
        });

        // throttleFirst lets the first click through and drops the rest for one second, so a
        // double tap sends one request.
        RxView.clicks(mBtnLoginConfirm).throttleFirst(1, TimeUnit.SECONDS).flatMap(new Function() {
            @Override
            public Object apply(Object o) throws Exception {
                //检验输入
                phoneNumber = mEtInputPhoneNumber.getText().toString().trim();
                idCard = mEtInputIdCard.getText().toString().trim();
                // Upper-casing means a lower-case letter such as "x" is sent to the server and
                // stored as "X".
                if (!TextUtils.isEmpty(idCard)) idCard = idCard.toUpperCase();
                // Only the phone number is checked locally. An invalid number shows a toast and
                // returns Observable.empty() instead of Observable.just(true).
                if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
                    ToastUtils.showSingle(mContext, getResources().getString(R.string.str_please_input_correct_number));
                    return Observable.empty();
                }
                return Observable.just(true);
            }
        }).subscribe(new Consumer() {
            @Override
            public void accept(Object inputValid) throws Exception {
                // The cast holds because the flatMap emits either nothing or Boolean true.
                onInputValid((Boolean)inputValid);
            }


            void onInputValid(Boolean b) throws Exception {
                verifyIdentity();
            }
        });
    }

    /**
     * 验证患者身份信息
     */
    private void verifyIdentity() {
        // The request passes through the project's scheduler transformer and is bound with
        // bindUntilDestroy() before the ApiObserver2 callbacks run.
        ApiClient.createRetrofit().create(ApiService.class).verifyPatient(phoneNumber, idCard)
                .compose(RxSchedulers.getSchedulerTransformer())
                .as(bindUntilDestroy())
                .subscribe(new ApiObserver2<BaseBean<LoginBean>>() {
                    @Override
                    protected void onSuccess(Object o) {
                        LoadingDialog.dismissProgress();
                        // onSuccess receives an Object, so the payload is cast to LoginBean. The
                        // ID card number is stored from the local input, not from the response.
                        LoginBean loginBean = (LoginBean) o;
                        SpUtils.putString(context, "patientAppId", loginBean.getPatientAppId());
                        SpUtils.putString(context, "idcardNo", idCard);
                        SpUtils.putString(context, "mobile", loginBean.getMobile());
                        SpUtils.putString(context, "name", loginBean.getName());
                        // is_login and the token are written together with the profile, so anyone
                        // reading these keys later sees a logged-in patient with matching details.
                        SpUtils.putBoolean(context, "is_login", true);
                        SpUtils.putString(context, "patientToken",loginBean.getToken());
                        showVerifyResult(true);

                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Exceptions from dismissing the progress or showing the dialog are
                        // printed and not rethrown.
                        try {
                            LoadingDialog.dismissProgress();
                            showVerifyResult(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 显示验证结果弹框
     */
    private void showVerifyResult(boolean success) {
        // Each call builds a new dialog and replaces the field, so the retry button can dismiss
        // only the most recent one.
        dialog = new com.flyco.dialog.widget.base.BaseDialog(mContext, true) {
            @Override
            public View onCreateView() {
                // The dialog takes 75% of the screen width and can be cancelled with back.
                widthScale((float) 0.75);
                setCancelable(true);
                View inflate = View.inflate(context, R.layout.dialog_verify_success, null);
                return inflate;
            }

            @Override
            public void setUiBeforShow() {
                ImageView iv_success_pic = findViewById(R.id.iv_success_pic);
                TextView tv_success_name = findViewById(R.id.tv_success_name);
                Button btn_re_input = findViewById(R.id.btn_re_input);
                // On success the retry button is hidden and MainActivity is started while the
                // dialog is being prepared. This activity is not finished, so pressing back comes
                // back here.
                if (success) {
                    tv_success_name.setText("恭喜您，验证成功！");
                    iv_success_pic.setBackground(getResources().getDrawable(R.drawable.reserve_icon_success));
                    btn_re_input.setVisibility(View.GONE);
                    //跳转到首页
                    Intent intent = new Intent(NoAuthCodeActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    tv_success_name.setText("对不起，验证失败！");
                    iv_success_pic.setBackground(getResources().getDrawable(R.drawable.reserve_icon_failure));
                    btn_re_input.setVisibility(View.VISIBLE);
                    btn_re_input.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the phone field makes the combineLatest stream emit again,
                            // which disables the confirm button until the field is filled.
                            dialog.dismiss();
                            mEtInputPhoneNumber.setText("");
                            mEtInputPhoneNumber.requestFocus();
                        }
                    });
                }
            }
        };
        dialog.show();
    }

    /**
     * 验证后显示不同弹框, 可以重新输入 或者跳转至首页
     * @param isMainAccount   true:修改手机号或去首页    false:重新输入
     * @param str_confirm_phone 弹框内容
     */
    private void showConfirmDialog(boolean isMainAccount, String str_confirm_phone) {
        // Styles the dialog with a white background, centred text, 85% width and dismissal on
        // outside touch, then picks one or two buttons.
        final com.flyco.dialog.widget.NormalDialog confirmDialog = new com.flyco.dialog.widget.NormalDialog(mContext);

        confirmDialog.isTitleShow(false)
                .bgColor(getResources().getColor(R.color.colorWhite))
                .cornerRadius(10).contentGravity(Gravity.CENTER)
                .contentTextColor(getResources().getColor(R.color.colorBlackText))
                .dividerColor(getResources().getColor(R.color.colorGrayDark))
                .btnTextSize(new float[]{15.5f, 15.5f})
                .btnTextColor(new int[]{getResources().getColor(R.color.colorMain), getResources().getColor(R.color.colorMain)})
                .btnPressColor(getResources().getColor(R.color.colorBackground))
                .widthScale(0.85f)
                .setCanceledOnTouchOutside(true);
        if (isMainAccount) {//修改手机号或去首页
            confirmDialog.content(str_confirm_phone).btnText("修改手机号", "去首页").show();
            confirmDialog.setOnBtnClickL(
                    //修改电话
                    () -> {
                        confirmDialog.dismiss();
                        // The bundle carries "comeFrom" set to "主账号" into PersonalInfoActivity.
                        bundle.putString("comeFrom", "主账号");
                        IntentUtils.startActivity(context, PersonalInfoActivity.class, bundle);
                    },
                    () -> {//去首页
                        confirmDialog.dismiss();
                        IntentUtils.startActivity(context, MainActivity.class);
                    }
            );

        } else {//重新输入
            // btnNum(1) leaves a single button, so a single listener is passed.
            confirmDialog.content(str_confirm_phone).btnNum(1).btnText("重新输入").show();
            confirmDialog.setOnBtnClickL(
                    //重新输入
                    new com.flyco.dialog.listener.OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            confirmDialog.dismiss();
                            // Same reset as the result dialog's retry button: clearing the field
                            // also disables confirm through the text-change stream.
                            mEtInputPhoneNumber.setText("");
                            mEtInputPhoneNumber.requestFocus();
                        }
                    }
            );
        }
    }

}

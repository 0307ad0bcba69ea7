/*
 * Lets a patient send a tip of 1 to 200 yuan to a doctor. The doctor's id, name and avatar arrive
 * as intent extras and are shown on screen. The amount is typed in or stepped up with a plus
 * button, and a valid amount opens the online payment screen for a result. When payment comes back
 * OK, the stored amount and doctor name form a thank-you message. The field money carries the
 * amount from the reward click to onActivityResult, and the field params carries extras to each
 * screen this one opens.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 类描述：打赏
 */
public class Reward2DoctorActivity extends BaseActivity {

    @BindView(R.id.et_reward_doctor_money)
    EditText et_Money;
    @BindView(R.id.tv_reward_doctor_name)
    TextView tv_Name;
    @BindView(R.id.iv_reward_doctor_logo)
    CircleImageView iv_Logo;
    /**
     * One Bundle is shared by the help page launch and the payment launch, so keys put by one
     * branch stay in it for later launches.
     */
    private Bundle params = new Bundle();
    /**
     * Holds the last parsed amount. onActivityResult reads it for the thank-you text, so it must
     * still hold the paid amount when the result comes back.
     */
    private int money = 0;
    private String doctorId = "";
    private String doctorName = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward2_doctor;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setNavTitle("打赏给医生");
    }

    @Override
    protected void initViews() {
        // The extras must be present, or this line fails. This local params hides the shared field
        // of the same name.
        Bundle params = getIntent().getExtras();
        doctorId = params.getString("doctorId");
        doctorName = params.getString("doctorName");
        tv_Name.setText(doctorName);
        ImageLoader.loadImage(this, params.getString("doctorAvatar"), iv_Logo);
    }

    @OnClick({R.id.iv_nav_right, R.id.btn_reward_doctor_plus, R.id.btn_reward_doctor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_right:
                params.putString("title", "打赏说明");
                params.putBoolean("share", false);
                params.putString("url", "https://b-ssl.duitang.com/uploads/item/201210/29/20121029192814_Aeuzr.thumb.700_0.jpeg");
                IntentUtils.startActivityWithExtras(this, WebActivity.class, params);
                break;
            case R.id.btn_reward_doctor_plus:
                try {
                    if (TextUtils.isEmpty(et_Money.getText().toString())) {
                        money = 0;
                    } else {
                        // A value too large for an int throws here and is only logged by the catch
                        // below, which leaves the text unchanged.
                        money = Integer.parseInt(et_Money.getText().toString());
                    }
                    if (money > 200) {
                        ToastUtils.showSingle(this, "打赏金额不能超过200元～");
                    } else {
                        // Increments the amount and writes it back: 5 becomes 6, and an empty box,
                        // counted as 0, becomes 1.
                        et_Money.setText(++money + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_reward_doctor:
                if (TextUtils.isEmpty(et_Money.getText().toString())) {
                    money = 0;
                } else {
                    try {
                        money = Integer.parseInt(et_Money.getText().toString());
                    } catch (NumberFormatException e) {
                        // Digits beyond int range land here, so such input gets the over-limit
                        // message and no payment starts.
                        ToastUtils.showSingle(this, "打赏金额不能超过200元～");
                        break;
                    }
                }
                // Empty input counts as 0, so it falls into this first check and asks for an
                // amount.
                if (money < 1) {
                    ToastUtils.showSingle(this, "请输入打赏金额");
                } else if (money > 200) {
                    ToastUtils.showSingle(this, "打赏金额不能超过200元～");
                } else {
                    params.putString("FROM", "打赏");
                    params.putString("money", money + "");
                    params.putString("doctorId", doctorId);
                    // Request code 100 is the one matched in onActivityResult.
                    IntentUtils.startActivityForResult(this, OnlinePayActivity.class, params, 100);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                LoadingDialog.showTimedMessage(this, "您已打赏" + doctorName + "医生" + money + "元,\n感谢您的支持!", 0, R.color.colorBlackText);
            }
        }
    }
}

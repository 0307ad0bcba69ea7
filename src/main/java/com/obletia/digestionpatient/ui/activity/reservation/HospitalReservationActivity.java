/*
 * Shows one hospital's details, taken from an OfficeBean passed in the intent, and handles three
 * clicks. The address opens map navigation and the back icon finishes the screen. The reservation
 * button sends a logged-out user to LoginActivity; a logged-in user instead gets a notice dialog
 * whose confirm button is enabled only while the agreement checkbox is checked. Confirming passes
 * the office id on to ReservationForHospitalActivity. The officeBean field set in initViews is
 * read later by both the click handler and the dialog.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.OfficeBean;
import com.obletia.digestionpatient.ui.activity.LoginActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.dialog.CustomDialog;
import com.obletia.digestionpatient.utils.DensityUtil;
import com.obletia.digestionpatient.utils.ImageLoader;
import com.obletia.digestionpatient.utils.IntentUtils;
import com.obletia.digestionpatient.utils.MapNavigator;
import com.obletia.digestionpatient.utils.ScreenUtils;
import com.obletia.digestionpatient.utils.SpUtils;
import com.obletia.digestionpatient.utils.TextFormatUtils;

import io.reactivex.functions.Consumer;

/**
 * @description :预约挂号医院首页
 */
public class HospitalReservationActivity extends BaseActivity {
    @BindView(R.id.iv_HA)
    ImageView iv_HA;
    @BindView(R.id.tv_HA_name)
    TextView tv_Name;
    @BindView(R.id.tv_HA_time)
    TextView tv_Time;
    @BindView(R.id.tv_HA_addr)
    TextView tv_Addr;
    @BindView(R.id.tv_HA_introduce)
    TextView tv_Introduce;

    /**
     * Reused across confirmations; each confirm puts the same "id" key, overwriting the earlier
     * value.
     */
    private Bundle bundle = new Bundle();
    private OfficeBean officeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_reservation;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initStatusBar(this, false);
    }

    @Override
    protected void initViews() {
        // When the "officeBean" extra is absent, officeBean stays null and the views keep their
        // layout defaults.
        officeBean = (OfficeBean) getIntent().getSerializableExtra("officeBean");
        if (officeBean != null) {
            tv_Name.setText(officeBean.getHospitalName());
            tv_Time.setText(officeBean.getWorkTime());
            tv_Addr.setText(officeBean.getAddress());
            tv_Introduce.setText(officeBean.getDesc());

            ImageLoader.displayImage(this, officeBean.getHospitalPhoto(), iv_HA);
        }
    }

    @OnClick({R.id.iv_Ha_back, R.id.btn_HA, R.id.tv_HA_addr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_HA_addr:
                // The text before the comma goes in as the third argument and the text after it as
                // the second; for example, "x,y" calls navigateTo(this, "y", "x", name). An empty
                // or null location does nothing.
                String location = officeBean.getLocation();
                if (!TextUtils.isEmpty(location)) {
                    String[] latAndLon = location.split(",");
                    MapNavigator.navigateTo(this, latAndLon[1], latAndLon[0], officeBean.getHospitalName());
                }
                break;
            case R.id.btn_HA:
                //判断登录状态
                if (SpUtils.getBoolean(HospitalReservationActivity.this, "is_login")) {
                    showReservationDialog();
                } else {
                    IntentUtils.startActivity(this, LoginActivity.class);
                }
                break;
            case R.id.iv_Ha_back:
                IntentUtils.finishCurrentActivity();
                break;
        }
    }

    /**
     * 选择用户协议
     */
    private void showReservationDialog() {

        // Inflated with a null parent, so the root's own layout params are dropped; the size comes
        // from setSize and the layout listener below.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_reservation_konw, null);
        // Integer math: a 1080×1920 screen gives a 864×1440 dialog.
        final CustomDialog dialog = new CustomDialog.Builder(this, R.style.alert_dialog)
                .setView(contentView)
                .setSize(ScreenUtils.getScreenWidth(this) * 4 / 5, ScreenUtils.getScreenHeight(this) * 3 / 4)
                .create();
        CheckBox cb_protocol = dialog.getView(R.id.cb_protocol);
        TextView tv_must_know_content = dialog.getView(R.id.tv_must_know);
        tv_must_know_content.setText(TextFormatUtils.replaceEscapedNewlines(officeBean.getInstruction()));
        Button btn_sure = dialog.getView(R.id.btn_sure);
        // After every layout pass, the content is resized to 4/5 of screen width and to its own
        // height capped at 3/4 of screen height. On a 1920-pixel-tall screen, content 900 pixels
        // tall stays 900, while content 1600 pixels tall is cut to 1440. The width divides first,
        // so 1080 / 5 * 4 = 864.
        contentView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int wrap_height = v.getHeight();
                int dialog_width = DensityUtil.getScreenWidth(HospitalReservationActivity.this) / 5 * 4;
                int max_height = DensityUtil.getScreenHeight(HospitalReservationActivity.this) / 4 * 3;
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dialog_width, wrap_height <= max_height ? wrap_height : max_height);
                contentView.setLayoutParams(lp);
            }
        });

        // checkedChanges emits the current state on subscribe, so the button starts disabled and
        // grey while the box is unchecked.
        RxCompoundButton.checkedChanges(cb_protocol).subscribe(new Consumer() {
            @Override
            public void accept(Object check) throws Exception {
                boolean isCheck = (Boolean) check;
                btn_sure.setEnabled(isCheck);
                if (isCheck) {
                    btn_sure.setTextColor(getResources().getColor(R.color.colorMain));
                } else {
                    btn_sure.setTextColor(getResources().getColor(R.color.colorGrayLight));
                }

            }
        });

        // Dismisses before starting the next screen; officeBean must be non-null here because its
        // office id is read.
        dialog.setOnClickListener(R.id.btn_sure, v -> {
            dialog.dismiss();
            bundle.putString("id", officeBean.getOfficeId());
            IntentUtils.startActivity(this, ReservationForHospitalActivity.class, bundle);
        });

        dialog.show();
    }
}

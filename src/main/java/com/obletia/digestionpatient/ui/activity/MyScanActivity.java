/*
 * Shows the patient's QR code, optionally with an examination time. initData reads the stored id
 * card number and the optional detail bean and registers for events. initViews requests the code
 * asynchronously with type 3 and sets the hint texts. The bitmap arrives later through getQRCode,
 * which stores and displays it, and a tap on the image then shows it enlarged.
 */
package com.obletia.digestionpatient.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obletia.digestionpatient.Constants;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.event.QrCodeEvent;
import com.obletia.digestionpatient.ui.base.BaseActivity;
import com.obletia.digestionpatient.ui.view.LoadingDialog;
import com.obletia.digestionpatient.utils.QrCodeGenerator;
import com.obletia.digestionpatient.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的二维码
 */
public class MyScanActivity extends BaseActivity {
    @BindView(R.id.iv_pay_success_QrCode)
    ImageView iv_QrCode;
    @BindView(R.id.tv_pay_success_countdown_tips)
    TextView tv_CountdownTips;
    @BindView(R.id.tv_show_hint)
    TextView tvShowHint;

    private String idCard = "";
    private GastroscopyDetailBean detailBean;
    /**
     * Null until the type-3 event arrives; the click handler checks it, so a tap before then does
     * nothing.
     */
    private Bitmap qrBitmap;
    Context context;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_scan_qr;
    }

    @Override
    protected void initViews() {
        // The stored id card number takes priority; the one in the detail bean is used only when
        // the stored one is empty.
        if (TextUtils.isEmpty(idCard) && detailBean != null) idCard = detailBean.getPatientInfo().getIdcardNo();
        try {
            //类型3：我的二维码，结果由getQRCode接收
            QrCodeGenerator.postQrCodeAsync(activity, 3, idCard);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // With a detail bean, the countdown line shows its date through a string resource;
            // without one, a fixed hint is shown and the countdown line is hidden.
            if (detailBean != null) {
                tv_CountdownTips.setVisibility(View.VISIBLE);
                tv_CountdownTips.setText(String.format(getResources().getString(R.string.gas_appoi_order_chk_time_tv),
                        detailBean.getDate()));
            } else {
                tvShowHint.setText("请到院后向护士出示该二维码");
                tv_CountdownTips.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        context = this;
        idCard = SpUtils.getString(this, "idcardNo");
        try {
            // Registration has to be in place before the asynchronous QR result is posted,
            // otherwise getQRCode never receives it.
            EventBus.getDefault().register(this);
            Constants.ORDER_LIST_STALE = true;
            setNavTitle(getResources().getString(R.string.str_pop_my_scan));
            // The bean extra is optional; when it is absent, detailBean stays null and initViews
            // shows the plain hint.
            detailBean = (GastroscopyDetailBean) getIntent().getSerializableExtra("bean");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_pay_success_QrCode})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_pay_success_QrCode: //二维码
                    if (qrBitmap != null)
                        LoadingDialog.showImage(this, qrBitmap);//二维码弹框
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Unregistering stops later QR events from reaching this destroyed activity.
            EventBus.getDefault().unregister(this);
            if (disposables != null) disposables.dispose();
            super.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread, so the image view can be set directly from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getQRCode(QrCodeEvent qrCodeEvent) {
        try {
            // Events of other types are ignored; only type 3, the type this screen requested,
            // updates the image.
            if (qrCodeEvent.getType() == 3) {
                qrBitmap = qrCodeEvent.getBitmap();
                iv_QrCode.setImageBitmap(qrBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}

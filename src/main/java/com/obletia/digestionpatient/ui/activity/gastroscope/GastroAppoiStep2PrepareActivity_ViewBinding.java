/*
 * Binds the activity's views in ButterKnife style. The constructor looks up each required view
 * under the source root, which is the window's decor view by default, and assigns the activity's
 * fields. Clicks on the QR image, the next button and the guide text go to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners and can succeed only once.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class GastroAppoiStep2PrepareActivity_ViewBinding implements Unbinder {
    private GastroAppoiStep2PrepareActivity target;
    /**
     * Kept so that unbind can detach the listeners set here.
     */
    private View qrCodeView;
    private View prepareNextView;
    private View guideView;

    @UiThread
    public GastroAppoiStep2PrepareActivity_ViewBinding(GastroAppoiStep2PrepareActivity target) {
        // The decor view is the root searched for every bound id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GastroAppoiStep2PrepareActivity_ViewBinding(final GastroAppoiStep2PrepareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is missing, so the layout
        // must contain every view bound here.
        view = Utils.findRequiredView(source, R.id.iv_pay_success_QrCode1, "field 'iv_QrCode' and method 'onViewClicked'");
        target.iv_QrCode = Utils.castView(view, R.id.iv_pay_success_QrCode1, "field 'iv_QrCode'", ImageView.class);
        qrCodeView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_Tips = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_tips1, "field 'tv_Tips'", TextView.class);
        target.tv_CountdownTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_countdown_tips1, "field 'tv_CountdownTips'", TextView.class);
        target.tv_Countdown = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_countdown1, "field 'tv_Countdown'", TextView.class);
        target.tv_Cindly = Utils.findRequiredViewAsType(source, R.id.tv_pay_kindly_reminder, "field 'tv_Cindly'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cd_prepare_next, "field 'bt_Prepare' and method 'onViewClicked'");
        target.bt_Prepare = Utils.castView(view, R.id.btn_cd_prepare_next, "field 'bt_Prepare'", Button.class);
        prepareNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The guide text has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_pay_success_guide1, "method 'onViewClicked'");
        guideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GastroAppoiStep2PrepareActivity target = this.target;
        // Fails on a second call, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_QrCode = null;
        target.tv_Tips = null;
        target.tv_CountdownTips = null;
        target.tv_Countdown = null;
        target.tv_Cindly = null;
        target.bt_Prepare = null;

        // Clearing the listeners drops their references to the activity.
        qrCodeView.setOnClickListener(null);
        qrCodeView = null;
        prepareNextView.setOnClickListener(null);
        prepareNextView = null;
        guideView.setOnClickListener(null);
        guideView = null;
    }
}

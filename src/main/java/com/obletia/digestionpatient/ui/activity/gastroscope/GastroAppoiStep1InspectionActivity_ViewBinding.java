/*
 * Connects GastroAppoiStep1InspectionActivity to its layout. It fills the QR image view and three
 * text fields, and routes clicks on the QR image and the guide text to onViewClicked through
 * listeners that ignore rapid repeats. The two click views are kept in fields so unbind can detach
 * their listeners. unbind clears everything and may run only once.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class GastroAppoiStep1InspectionActivity_ViewBinding implements Unbinder {
    private GastroAppoiStep1InspectionActivity target;

    private View viewQrCode;
    private View viewGuide;

    @UiThread
    public GastroAppoiStep1InspectionActivity_ViewBinding(GastroAppoiStep1InspectionActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GastroAppoiStep1InspectionActivity_ViewBinding(final GastroAppoiStep1InspectionActivity target, View source) {
        this.target = target;

        View view;
        // The QR view is both a field and a click target, so it is found once and then cast;
        // castView throws if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_pay_success_QrCode, "field 'iv_QrCode' and method 'onViewClicked'");
        target.iv_QrCode = Utils.castView(view, R.id.iv_pay_success_QrCode, "field 'iv_QrCode'", ImageView.class);
        viewQrCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Required lookups throw when the id is missing from the layout or the view has the wrong
        // type.
        target.tv_Tips = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_tips, "field 'tv_Tips'", TextView.class);
        target.tv_CountdownTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_countdown_tips, "field 'tv_CountdownTips'", TextView.class);
        target.tv_Countdown = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_countdown, "field 'tv_Countdown'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay_success_guide, "method 'onViewClicked'");
        viewGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GastroAppoiStep1InspectionActivity target = this.target;
        // A second call fails here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_QrCode = null;
        target.tv_Tips = null;
        target.tv_CountdownTips = null;
        target.tv_Countdown = null;

        // Detaching the listeners removes their hold on the activity.
        viewQrCode.setOnClickListener(null);
        viewQrCode = null;
        viewGuide.setOnClickListener(null);
        viewGuide = null;
    }
}

/*
 * Connects an OnlinePayActivity to its layout. The constructor finds each required view under a
 * source root and stores it in the activity's fields. It also attaches debounced click listeners
 * that forward to onViewClicked for the alipay, wxPay and patient rows. unbind undoes this exactly
 * once: it nulls the activity's fields, detaches the listeners held in this object's three View
 * fields, and throws if called again.
 */
package com.obletia.digestionpatient.ui.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

public class OnlinePayActivity_ViewBinding implements Unbinder {
    private OnlinePayActivity target;

    /**
     * Kept so unbind can remove the click listener later; the views that get no listener need no
     * such handle.
     */
    private View alipayView;
    private View wxPayView;
    private View patientView;

    @UiThread
    public OnlinePayActivity_ViewBinding(OnlinePayActivity target) {
        // Searches from the window's decor view, so the content view must already be set or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OnlinePayActivity_ViewBinding(final OnlinePayActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView; the quoted text only names
        // the field in that error message.
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'mTvPayMoney'", TextView.class);
        alipayView = Utils.findRequiredView(source, R.id.tv_pay_alipay, "field 'mTvPayAlipay' and method 'onViewClicked'");
        target.mTvPayAlipay = Utils.castView(alipayView, R.id.tv_pay_alipay, "field 'mTvPayAlipay'", SuperTextView.class);
        // All three rows share onViewClicked, which has to tell them apart by view id; the
        // debouncing listener drops a rapid repeat tap.
        alipayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        wxPayView =Utils.findRequiredView(source, R.id.tv_pay_wxPay, "field 'mTvPayWxPay' and method 'onViewClicked'");
        target.mTvPayWxPay = Utils.castView(wxPayView, R.id.tv_pay_wxPay, "field 'mTvPayWxPay'", SuperTextView.class);
        wxPayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        patientView =Utils.findRequiredView(source, R.id.tv_pay_patient, "field 'tv_patient' and method 'onViewClicked'");
        target.tv_patient= Utils.castView(patientView, R.id.tv_pay_patient, "field 'tv_patient'", SuperTextView.class);
        patientView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Only the three rows above get listeners here; the confirm button and the text views
        // below are stored without one.
        target.mConfirmPay = Utils.findRequiredViewAsType(source, R.id.btn_confirm_pay, "field 'mConfirmPay'", Button.class);

        target.mTvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'mTvPayTitle'", TextView.class);
        target.mTvPayTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_tips, "field 'mTvPayTips'", TextView.class);
        target.tvMoneyProject = Utils.findRequiredViewAsType(source, R.id.tv_money_project_count, "field 'tvMoneyProject'", TextView.class);
        target.tvPayProject = Utils.findRequiredViewAsType(source, R.id.tv_pay_project_title, "field 'tvPayProject'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnlinePayActivity target = this.target;
        // A null target marks a binding that was already undone, so a second unbind fails fast
        // instead of touching views again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvPayMoney = null;
        target.mTvPayAlipay = null;
        target.mTvPayWxPay = null;
        target.tv_patient = null;
        target.mConfirmPay = null;

        target.mTvPayTitle = null;
        target.mTvPayTips = null;
        target.tvMoneyProject = null;
        target.tvPayProject = null;
        // Removing the listeners drops the activity reference that each anonymous listener
        // captured through the final target parameter.
        alipayView.setOnClickListener(null);
        alipayView = null;
        wxPayView.setOnClickListener(null);
        wxPayView = null;

        patientView.setOnClickListener(null);
        patientView = null;
    }
}

/*
 * Wires a MyScanActivity's layout into its fields. The constructor looks up three required views,
 * stores them on the activity, and sends clicks on the QR code image to the activity's
 * onViewClicked. unbind undoes this, so it has to come after construction and can run only once
 * per binding.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class MyScanActivity_ViewBinding implements Unbinder {
    private MyScanActivity target;

    /**
     * Kept apart from the activity's field so that unbind can still detach the click listener
     * after the activity's references are cleared.
     */
    private View viewQrCode;

    @UiThread
    public MyScanActivity_ViewBinding(MyScanActivity target) {
        // With no explicit root, the search runs over the window's decor view, so the activity's
        // content has to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyScanActivity_ViewBinding(final MyScanActivity target, View source) {
        this.target = target;

        View view;

        view = Utils.findRequiredView(source, R.id.iv_pay_success_QrCode, "field 'iv_QrCode' and method 'onViewClicked'");
        target.iv_QrCode = Utils.castView(view, R.id.iv_pay_success_QrCode, "field 'iv_QrCode'", ImageView.class);
        viewQrCode = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_CountdownTips = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_countdown_tips, "field 'tv_CountdownTips'", TextView.class);
        target.tvShowHint = Utils.findRequiredViewAsType(source, R.id.tv_show_hint, "field 'tvShowHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyScanActivity target = this.target;
        // A second unbind finds target null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_QrCode = null;
        target.tv_CountdownTips = null;
        target.tvShowHint = null;

        viewQrCode.setOnClickListener(null);
        viewQrCode = null;
    }
}

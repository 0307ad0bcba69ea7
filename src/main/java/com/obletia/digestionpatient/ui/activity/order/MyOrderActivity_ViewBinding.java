/*
 * Connects MyOrderActivity's list, status, refresh and history views to its fields, and routes
 * clicks on the history view to onViewClicked. unbind reverses this: it clears the fields and
 * removes the listener.
 */
package com.obletia.digestionpatient.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
    private MyOrderActivity target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View historyClickView;

    @UiThread
    public MyOrderActivity_ViewBinding(MyOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
        View view;
        // One lookup serves both the field and the click handler, then the view is cast to
        // TextView for the field.
        view = Utils.findRequiredView(source, R.id.tv_order_history, "field 'tv' and method 'onViewClicked'");
        target.tv = Utils.castView(view, R.id.tv_order_history, "field 'tv'", TextView.class);
        historyClickView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, so double taps do not
        // launch AllOrderActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyOrderActivity target = this.target;
        // Unbinding twice fails, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.msv = null;
        target.srl = null;
        target.tv = null;

        // Removing the listener drops its reference to the activity, so the view no longer points
        // back at it.
        historyClickView.setOnClickListener(null);
        historyClickView = null;
    }
}

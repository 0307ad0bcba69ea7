/*
 * Connects FamousDoctorReservationActivity to its layout. It looks up the list, status view and
 * refresh layout into the activity's fields, and routes clicks on the share icon to onViewClicked
 * through a listener that ignores rapid repeats. unbind reverses this and may be called only once.
 */
package com.obletia.digestionpatient.ui.activity.famous;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamousDoctorReservationActivity_ViewBinding implements Unbinder {
    private FamousDoctorReservationActivity target;

    private View viewNavRight;

    @UiThread
    public FamousDoctorReservationActivity_ViewBinding(FamousDoctorReservationActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamousDoctorReservationActivity_ViewBinding(final FamousDoctorReservationActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view is of the wrong type.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_nav_right, "method 'onViewClicked'");
        viewNavRight = view;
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
        FamousDoctorReservationActivity target = this.target;
        // A second unbind call fails here instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.msv = null;
        target.srl = null;

        // Removing the listener drops its reference to the activity.
        viewNavRight.setOnClickListener(null);
        viewNavRight = null;
    }
}

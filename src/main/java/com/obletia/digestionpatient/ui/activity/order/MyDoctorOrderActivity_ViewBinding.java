/*
 * Connects MyDoctorOrderActivity's list, status and refresh views to its fields by id, and clears
 * them on unbind.
 */
package com.obletia.digestionpatient.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDoctorOrderActivity_ViewBinding implements Unbinder {
    private MyDoctorOrderActivity target;

    @UiThread
    public MyDoctorOrderActivity_ViewBinding(MyDoctorOrderActivity target) {
        // With no root given, the lookup starts at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyDoctorOrderActivity_ViewBinding(MyDoctorOrderActivity target, View source) {
        this.target = target;

        // Each lookup requires the view to exist with the given type; the quoted text names the
        // field in the error raised when it does not.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyDoctorOrderActivity target = this.target;
        // A second unbind fails, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.msv = null;
        target.srl = null;
    }
}

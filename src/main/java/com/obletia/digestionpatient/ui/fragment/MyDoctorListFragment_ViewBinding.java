/*
 * Butter Knife binding for MyDoctorListFragment: the constructor looks up three required views in
 * the inflated layout, casts them and assigns them to the fragment's fields, and unbind clears
 * those fields.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDoctorListFragment_ViewBinding implements Unbinder {
    private MyDoctorListFragment target;

    @UiThread
    public MyDoctorListFragment_ViewBinding(MyDoctorListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted string only names the field in that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
        target.statusView = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDoctorListFragment target = this.target;
        // A second call to unbind finds target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.statusView = null;
        target.refreshLayout = null;
    }
}

/*
 * Binds FamousDoctorListActivity's search box, list, status view and refresh layout by id, and
 * clears them again in unbind. There are no click bindings, so unbind has no listeners to remove.
 */
package com.obletia.digestionpatient.ui.activity.famous;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamousDoctorListActivity_ViewBinding implements Unbinder {
    private FamousDoctorListActivity target;

    @UiThread
    public FamousDoctorListActivity_ViewBinding(FamousDoctorListActivity target) {
        // Searches from the window's decor view, which requires the activity's content view to be
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FamousDoctorListActivity_ViewBinding(FamousDoctorListActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or the view has the
        // wrong class.
        target.et_Search = Utils.findRequiredViewAsType(source, R.id.et_famousDoc_search, "field 'et_Search'", EditText.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FamousDoctorListActivity target = this.target;
        // Calling unbind a second time throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_Search = null;

        target.rv = null;
        target.msv = null;
        target.srl = null;
    }
}

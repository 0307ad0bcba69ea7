/*
 * Binds MyCaseRecordsActivity1's five annotated view fields by resource id, and clears them again
 * in unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each lookup throws, naming the field, when the view is
 * missing or has the wrong type.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCaseRecordsActivity1_ViewBinding implements Unbinder {
    private MyCaseRecordsActivity1 target;

    @UiThread
    public MyCaseRecordsActivity1_ViewBinding(MyCaseRecordsActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCaseRecordsActivity1_ViewBinding(MyCaseRecordsActivity1 target, View source) {
        this.target = target;
        // Field names in the messages match the BindView fields, so a failing layout points
        // straight at the field.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
        target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
        target.btnSubCasesForApp = Utils.findRequiredView(source, R.id.btn_sub_cases_for_app, "field 'btnSubCasesForApp'");
        target.tv_inspect_department = Utils.findRequiredViewAsType(source, R.id.tv_inspect_department, "field 'tv_inspect_department'", TextView.class);
    }

    /**
     * May run only once: target is nulled first, so a second call throws instead of clearing
     * again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyCaseRecordsActivity1 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rv = null;
        target.msv = null;
        target.srl = null;
        target.btnSubCasesForApp = null;
        target.tv_inspect_department = null;
    }
}

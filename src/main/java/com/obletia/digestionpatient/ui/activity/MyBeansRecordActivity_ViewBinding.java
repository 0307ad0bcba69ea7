/*
 * Binds the list, status view and refresh layout of MyBeansRecordActivity by id and clears them
 * again in unbind. No click listeners are registered, so unbind only nulls the three fields, and a
 * second call throws.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBeansRecordActivity_ViewBinding
        implements Unbinder
{
    private MyBeansRecordActivity target;

    @UiThread
    public MyBeansRecordActivity_ViewBinding(MyBeansRecordActivity target)
    {
        // The decor view is the search root, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBeansRecordActivity_ViewBinding(MyBeansRecordActivity target, View view)
    {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(view, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
        target.msv = Utils.findRequiredViewAsType(view, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
        target.srl = Utils.findRequiredViewAsType(view, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MyBeansRecordActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.msv = null;
        target.srl = null;
    }
}

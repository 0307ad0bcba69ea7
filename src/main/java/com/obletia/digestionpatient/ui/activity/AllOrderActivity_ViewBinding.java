/*
 * Connects an AllOrderActivity to the list, status and refresh-layout views in its layout, and
 * disconnects them again. The one-argument constructor searches the window's decor view, so it
 * must run after the content view is set, and unbind must run once, later, to drop the references.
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

public class AllOrderActivity_ViewBinding implements Unbinder {
  private AllOrderActivity target;

  @UiThread
  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrderActivity_ViewBinding(AllOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AllOrderActivity target = this.target;
    // A second unbind is rejected here instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.msv = null;
    target.srl = null;
  }
}

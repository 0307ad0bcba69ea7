/*
 * Binds rv, msv and srl of GastroReadyListActivity and releases them. The one-argument constructor
 * searches the window's decor view, and Butter Knife's findRequiredViewAsType throws if a view is
 * missing or of another type.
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

public class GastroReadyListActivity_ViewBinding implements Unbinder {
  private GastroReadyListActivity target;

  @UiThread
  public GastroReadyListActivity_ViewBinding(GastroReadyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GastroReadyListActivity_ViewBinding(GastroReadyListActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GastroReadyListActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.msv = null;
    target.srl = null;
  }
}

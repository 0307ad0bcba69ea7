/*
 * Binds CommonProblemListFragment's rv, msv and srl fields to the views with matching ids in the
 * inflated layout, and unbind nulls them again.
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

public class CommonProblemListFragment_ViewBinding implements Unbinder {
  private CommonProblemListFragment target;

  @UiThread
  public CommonProblemListFragment_ViewBinding(CommonProblemListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommonProblemListFragment target = this.target;
    // A second unbind throws, because the first one drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.msv = null;
    target.srl = null;
  }
}

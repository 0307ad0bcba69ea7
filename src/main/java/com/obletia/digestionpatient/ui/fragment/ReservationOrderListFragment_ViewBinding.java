/*
 * Fills ReservationOrderListFragment's srl, rv and msv fields from the root view when constructed,
 * and sets them back to null in unbind. The object holds the fragment only between those two
 * calls.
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

/**
 * Binds the refresh layout, list and status view of ReservationOrderListFragment inside the
 * fragment's root view.
 */
public class ReservationOrderListFragment_ViewBinding implements Unbinder {
  private ReservationOrderListFragment target;

  @UiThread
  public ReservationOrderListFragment_ViewBinding(ReservationOrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails and names the quoted field when the id is missing or has
    // another view type, so a broken layout shows up at bind time.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationOrderListFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment after unbind.
    this.target = null;

    target.srl = null;
    target.rv = null;
    target.msv = null;
  }
}

/*
 * Binds MyCaseRecordsActivity's five view fields by resource id, with the same ids and field names
 * as its MyCaseRecordsActivity1 counterpart, and clears them in unbind. The one-argument
 * constructor searches the window decor view, and each lookup throws, naming the field, when the
 * view is missing or mistyped.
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

public class MyCaseRecordsActivity_ViewBinding implements Unbinder {
  private MyCaseRecordsActivity target;

  @UiThread
  public MyCaseRecordsActivity_ViewBinding(MyCaseRecordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view works here, as long as it contains all five ids.
   */
  @UiThread
  public MyCaseRecordsActivity_ViewBinding(MyCaseRecordsActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
    target.btnSubCasesForApp = Utils.findRequiredView(source, R.id.btn_sub_cases_for_app, "field 'btnSubCasesForApp'");
    target.tv_inspect_department = Utils.findRequiredViewAsType(source, R.id.tv_inspect_department, "field 'tv_inspect_department'", TextView.class);
  }

  /**
   * A second call throws because target was already set to null by the first.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCaseRecordsActivity target = this.target;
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

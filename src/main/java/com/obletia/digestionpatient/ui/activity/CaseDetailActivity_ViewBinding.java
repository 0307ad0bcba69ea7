/*
 * Fills the fourteen view fields of a CaseDetailActivity by id and clears them on unbind. There
 * are no click bindings, because the activity sets the report button's listener itself. The
 * one-argument form searches the window's decor view, so the content view has to be set first.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class CaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a repeated unbind be detected.
   */
  private CaseDetailActivity target;

  @UiThread
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
    // The decor view is the search root, so the activity's layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseDetailActivity_ViewBinding(CaseDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong type throws, and the message names the
    // field. The three RecyclerViews bound here are later compared by reference in setupImageList,
    // so they must be these same instances.
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_case_detail_time, "field 'tv_Time'", TextView.class);
    target.tv_AdmissionResult = Utils.findRequiredViewAsType(source, R.id.tv_case_detail_admissionResult, "field 'tv_AdmissionResult'", TextView.class);
    target.rv_AdmissionResult = Utils.findRequiredViewAsType(source, R.id.rv_case_detail_admissionResult, "field 'rv_AdmissionResult'", RecyclerView.class);
    target.tv_DischargeResult = Utils.findRequiredViewAsType(source, R.id.tv_case_detail_DischargeResult, "field 'tv_DischargeResult'", TextView.class);
    target.rv_DischargeResult = Utils.findRequiredViewAsType(source, R.id.rv_case_detail_DischargeResult, "field 'rv_DischargeResult'", RecyclerView.class);
    target.tv_ImageResult = Utils.findRequiredViewAsType(source, R.id.tv_case_detail_imageResult, "field 'tv_ImageResult'", TextView.class);
    target.rv_ImageResult = Utils.findRequiredViewAsType(source, R.id.rv_case_detail_imageResult, "field 'rv_ImageResult'", RecyclerView.class);
    target.btnShowReport = Utils.findRequiredViewAsType(source, R.id.btn_show_report, "field 'btnShowReport'", TextView.class);
    target.flHospitalInHint = Utils.findRequiredViewAsType(source, R.id.fl_hospital_in_hint, "field 'flHospitalInHint'", FrameLayout.class);
    target.flHospitalIn = Utils.findRequiredViewAsType(source, R.id.fl_hospital_in, "field 'flHospitalIn'", FrameLayout.class);
    target.flHospitalOutHint = Utils.findRequiredViewAsType(source, R.id.fl_hospital_out_hint, "field 'flHospitalOutHint'", FrameLayout.class);
    target.flHospitalOut = Utils.findRequiredViewAsType(source, R.id.fl_hospital_out, "field 'flHospitalOut'", FrameLayout.class);
    target.flVisualHint = Utils.findRequiredViewAsType(source, R.id.fl_visual_hint, "field 'flVisualHint'", FrameLayout.class);
    target.flVisual = Utils.findRequiredViewAsType(source, R.id.fl_visual, "field 'flVisual'", FrameLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CaseDetailActivity target = this.target;
    // A second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from referencing its views; any code that reads these
    // fields after unbind gets null.
    target.tv_Time = null;
    target.tv_AdmissionResult = null;
    target.rv_AdmissionResult = null;
    target.tv_DischargeResult = null;
    target.rv_DischargeResult = null;
    target.tv_ImageResult = null;
    target.rv_ImageResult = null;
    target.btnShowReport = null;
    target.flHospitalInHint = null;
    target.flHospitalIn = null;
    target.flHospitalOutHint = null;
    target.flHospitalOut = null;
    target.flVisualHint = null;
    target.flVisual = null;
  }
}

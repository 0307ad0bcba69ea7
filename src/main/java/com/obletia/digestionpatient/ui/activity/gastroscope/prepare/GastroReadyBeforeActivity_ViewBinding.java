/*
 * Binds GastroReadyBeforeActivity's fields to views in its window and sends clicks on six views to
 * the activity's onViewClicked handler. The constructor has to run before the activity reads these
 * fields, and unbind reverses both steps once.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class GastroReadyBeforeActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; a null here means the bindings were already cleared.
   */
  private GastroReadyBeforeActivity target;

  /**
   * Keep the six clickable views so unbind can remove their listeners; ll_order_time is reachable
   * only through viewOrderTime.
   */
  private View viewChooseHospital;
  private View viewChooseDepartment;
  private View viewChooseMedication;
  private View viewTakeMedication;
  private View viewComplete;
  private View viewOrderTime;

  @UiThread
  public GastroReadyBeforeActivity_ViewBinding(GastroReadyBeforeActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs, or
    // the first required view is reported missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GastroReadyBeforeActivity_ViewBinding(final GastroReadyBeforeActivity target, View source) {
    this.target = target;

    View view;
    target.tvCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_check_time, "field 'tvCheckTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_hospital, "field 'tvChooseHospital' and method 'onViewClicked'");
    // The lookup and the cast are separate because the listener and unbind need the untyped view
    // while the field needs a TextView.
    target.tvChooseHospital = Utils.castView(view, R.id.tv_choose_hospital, "field 'tvChooseHospital'", TextView.class);
    viewChooseHospital = view;
    // Debounced, so a second tap on any debounced view before the posted re-enable runs on the
    // main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call this one handler, and only the view passed in tells the clicks
        // apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_department, "field 'tvChooseDepartment' and method 'onViewClicked'");
    target.tvChooseDepartment = Utils.castView(view, R.id.tv_choose_department, "field 'tvChooseDepartment'", TextView.class);
    viewChooseDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_medication, "field 'tvChooseMedication' and method 'onViewClicked'");
    target.tvChooseMedication = Utils.castView(view, R.id.tv_choose_medication, "field 'tvChooseMedication'", TextView.class);
    viewChooseMedication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_medication, "field 'tvTakeMedication' and method 'onViewClicked'");
    target.tvTakeMedication = Utils.castView(view, R.id.tv_take_medication, "field 'tvTakeMedication'", TextView.class);
    viewTakeMedication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTakMedicineHint1 = Utils.findRequiredViewAsType(source, R.id.tv_tak_medicine_hint1, "field 'tvTakMedicineHint1'", TextView.class);
    target.tvTakMedicineHint2_1 = Utils.findRequiredViewAsType(source, R.id.tv_tak_medicine_hint2_1, "field 'tvTakMedicineHint2_1'", TextView.class);
    target.tvTakMedicineHint2_2 = Utils.findRequiredViewAsType(source, R.id.tv_tak_medicine_hint2_2, "field 'tvTakMedicineHint2_2'", TextView.class);
    // The hint containers are bound as plain View, so any widget type under these IDs is accepted.
    target.lvTakMedicineHint1 = Utils.findRequiredView(source, R.id.lv_tak_medicine_hint1, "field 'lvTakMedicineHint1'");
    target.lvTakMedicineHint2 = Utils.findRequiredView(source, R.id.lv_tak_medicine_hint2, "field 'lvTakMedicineHint2'");
    target.lvTakMedicineHint = Utils.findRequiredView(source, R.id.lv_tak_medicine_hint, "field 'lvTakMedicineHint'");
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    // Assigned untyped, so btn_complete need not be any particular widget class.
    target.btnComplete = view;
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lvChooseDepartment = Utils.findRequiredView(source, R.id.lv_choose_department, "field 'lvChooseDepartment'");
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_order_time, "method 'onViewClicked'");
    viewOrderTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GastroReadyBeforeActivity target = this.target;
    // A second unbind fails here rather than on a null field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so later calls always hit the check above.
    this.target = null;

    target.tvCheckTime = null;
    target.tvChooseHospital = null;
    target.tvChooseDepartment = null;
    target.tvChooseMedication = null;
    target.tvTakeMedication = null;
    target.tvTakMedicineHint1 = null;
    target.tvTakMedicineHint2_1 = null;
    target.tvTakMedicineHint2_2 = null;
    target.lvTakMedicineHint1 = null;
    target.lvTakMedicineHint2 = null;
    target.lvTakMedicineHint = null;
    target.btnComplete = null;
    target.lvChooseDepartment = null;

    // Detaching the listeners drops the views' references to the activity. The fields are non-null
    // here because the constructor either set all six or threw.
    viewChooseHospital.setOnClickListener(null);
    viewChooseHospital = null;
    viewChooseDepartment.setOnClickListener(null);
    viewChooseDepartment = null;
    viewChooseMedication.setOnClickListener(null);
    viewChooseMedication = null;
    viewTakeMedication.setOnClickListener(null);
    viewTakeMedication = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewOrderTime.setOnClickListener(null);
    viewOrderTime = null;
  }
}

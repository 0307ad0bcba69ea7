/*
 * Butter Knife binding for the order-info screen that finds its patient, check and order-progress
 * text views, stores them in the activity's fields, and forwards cancel-button clicks to the
 * activity's onViewClicked. The constructor has to run after the activity's layout is in place,
 * because each lookup is a required one and Butter Knife throws when the id is absent. unbind then
 * clears every field and detaches the listener, and it may run only once per binding.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  private OrderInfoActivity target;

  /**
   * The cancel view is held here as well as in target.btnCancel so that unbind can still detach
   * its listener after the activity field has been set to null.
   */
  private View viewBtnCancel;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Searches the whole window's decor view, so this constructor is only usable once
    // setContentView has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvPatientCheckItem = Utils.findRequiredViewAsType(source, R.id.tv_patient_check_item, "field 'tvPatientCheckItem'", TextView.class);
    target.tv_PatientIdNum = Utils.findRequiredViewAsType(source, R.id.tv_patient_id_num, "field 'tv_PatientIdNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    // Butter Knife's debouncing listener drops a second click that arrives while the first is
    // still pending, so a quick double tap on cancel reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPatientCheckTime = Utils.findRequiredViewAsType(source, R.id.tv_patient_check_time, "field 'tvPatientCheckTime'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvOrderProcess1 = Utils.findRequiredViewAsType(source, R.id.tv_order_process1, "field 'tvOrderProcess1'", TextView.class);
    target.tvOrderProcess2 = Utils.findRequiredViewAsType(source, R.id.tv_order_process2, "field 'tvOrderProcess2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoActivity target = this.target;
    // Clearing this.target first turns a second unbind into an IllegalStateException rather than a
    // silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvPatientCheckItem = null;
    target.tv_PatientIdNum = null;
    target.btnCancel = null;
    target.tvPatientCheckTime = null;
    target.tvAge = null;
    target.tvOrderProcess1 = null;
    target.tvOrderProcess2 = null;

    // The anonymous listener captures target, so removing it stops the button from keeping the
    // activity reachable after unbinding.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}

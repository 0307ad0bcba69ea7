/*
 * Connects a WaitNumberActivity to its layout. It stores two text views, two buttons and three
 * panels in the activity's fields, and it makes the cancel button call the activity's no-argument
 * onViewClicked. The re-reservation button is bound only as a field, because the activity attaches
 * its own listener in initViews. unbind clears all of these and may be called once.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class WaitNumberActivity_ViewBinding implements Unbinder {
  private WaitNumberActivity target;

  private View viewWaitNumCancel;

  @UiThread
  public WaitNumberActivity_ViewBinding(WaitNumberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitNumberActivity_ViewBinding(final WaitNumberActivity target, View source) {
    this.target = target;

    View view;
    target.tv_Tips = Utils.findRequiredViewAsType(source, R.id.tv_wait_num_tips, "field 'tv_Tips'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_wait_num_time, "field 'tv_Time'", TextView.class);
    // One lookup serves both the field and the click handler, and the same view is kept so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_wait_num_cancel, "field 'mBtnWaitNumCancel' and method 'onViewClicked'");
    target.mBtnWaitNumCancel = Utils.castView(view, R.id.btn_wait_num_cancel, "field 'mBtnWaitNumCancel'", Button.class);
    viewWaitNumCancel = view;
    // Debounced, which drops a repeat tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLlDoctorConfirm = Utils.findRequiredViewAsType(source, R.id.ll_doctor_confirm, "field 'mLlDoctorConfirm'", LinearLayout.class);
    target.mBtnReReservation = Utils.findRequiredViewAsType(source, R.id.btn_re_reservation, "field 'mBtnReReservation'", Button.class);
    target.mLlOutOfDate = Utils.findRequiredViewAsType(source, R.id.ll_out_of_date, "field 'mLlOutOfDate'", LinearLayout.class);
    target.mLlSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'mLlSuccess'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitNumberActivity target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Tips = null;
    target.tv_Time = null;
    target.mBtnWaitNumCancel = null;
    target.mLlDoctorConfirm = null;
    target.mBtnReReservation = null;
    target.mLlOutOfDate = null;
    target.mLlSuccess = null;

    viewWaitNumCancel.setOnClickListener(null);
    viewWaitNumCancel = null;
  }
}

/*
 * Connects a StomachWaitActivity to its layout. It looks up three linear layouts and a text view
 * by id and stores them in the activity's fields. It also attaches click handlers to four views,
 * and all four forward to the activity's onViewClicked(View), which can tell them apart by the
 * view passed in. The constructor must run after the activity's content view is set, and unbind
 * undoes every assignment and listener once.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class StomachWaitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private StomachWaitActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener; the activity's
   * view fields are cleared separately.
   */
  private View viewWaitNumCancel;

  private View viewReReservation;

  private View viewNavRight;

  private View viewNavBack;

  @UiThread
  public StomachWaitActivity_ViewBinding(StomachWaitActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StomachWaitActivity_ViewBinding(final StomachWaitActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this lookup throw, so the layout must contain
    // every bound view.
    target.llDoctorConfirm = Utils.findRequiredViewAsType(source, R.id.ll_doctor_confirm, "field 'llDoctorConfirm'", LinearLayout.class);
    target.tvOutOfTips = Utils.findRequiredViewAsType(source, R.id.tv_out_of_tips, "field 'tvOutOfTips'", TextView.class);
    target.llOutOfDate = Utils.findRequiredViewAsType(source, R.id.ll_out_of_date, "field 'llOutOfDate'", LinearLayout.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_wait_num_cancel, "method 'onViewClicked'");
    viewWaitNumCancel = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_re_reservation, "method 'onViewClicked'");
    viewReReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_right, "method 'onViewClicked'");
    viewNavRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    viewNavBack = view;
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
    StomachWaitActivity target = this.target;
    // A second call throws instead of repeating the cleanup on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDoctorConfirm = null;
    target.tvOutOfTips = null;
    target.llOutOfDate = null;
    target.llSuccess = null;

    viewWaitNumCancel.setOnClickListener(null);
    viewWaitNumCancel = null;
    viewReReservation.setOnClickListener(null);
    viewReReservation = null;
    viewNavRight.setOnClickListener(null);
    viewNavRight = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}

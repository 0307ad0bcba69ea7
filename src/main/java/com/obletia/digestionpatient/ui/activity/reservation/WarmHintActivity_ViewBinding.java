/*
 * Connects a WarmHintActivity to its layout. It stores the next-step button and the process image
 * in the activity's fields and routes button clicks to onViewClicked(View). unbind clears both
 * fields and the listener, and a second unbind throws.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class WarmHintActivity_ViewBinding implements Unbinder {
  private WarmHintActivity target;

  private View viewNextStep;

  @UiThread
  public WarmHintActivity_ViewBinding(WarmHintActivity target) {
    // Searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarmHintActivity_ViewBinding(final WarmHintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
    target.mBtnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtnNextStep'", Button.class);
    viewNextStep = view;
    // Debounced, so a repeat tap that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderProcessImg = Utils.findRequiredViewAsType(source, R.id.order_process_img, "field 'orderProcessImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmHintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNextStep = null;
    target.orderProcessImg = null;

    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}

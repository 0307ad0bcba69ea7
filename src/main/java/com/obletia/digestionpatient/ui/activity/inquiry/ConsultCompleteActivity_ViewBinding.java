/*
 * Binds the two text views of ConsultCompleteActivity and routes taps on both to the activity's
 * single onViewClicked handler, which must tell them apart by view id. The constructor fills the
 * activity fields and keeps each tapped view, so unbind can later detach the listeners and clear
 * every reference. unbind may run only once.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class ConsultCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ConsultCompleteActivity target;

  private View viewReturnMain;

  private View viewCheckStatus;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  @UiThread
  public ConsultCompleteActivity_ViewBinding(ConsultCompleteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultCompleteActivity_ViewBinding(final ConsultCompleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.tv_return_main, "field 'mTvReturnMain' and method 'onViewClicked'");
    target.mTvReturnMain = Utils.castView(view, R.id.tv_return_main, "field 'mTvReturnMain'", TextView.class);
    viewReturnMain = view;
    // The debouncing listener drops a repeat tap that arrives before ButterKnife re-enables
    // clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_status, "field 'mTvCheckStatus' and method 'onViewClicked'");
    target.mTvCheckStatus = Utils.castView(view, R.id.tv_check_status, "field 'mTvCheckStatus'", TextView.class);
    viewCheckStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultCompleteActivity target = this.target;
    // A second unbind fails here instead of touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvReturnMain = null;
    target.mTvCheckStatus = null;

    viewReturnMain.setOnClickListener(null);
    viewReturnMain = null;
    viewCheckStatus.setOnClickListener(null);
    viewCheckStatus = null;
  }
}

/*
 * Binds the confirm activity's WebView, progress bar and confirm view, and routes the back, cancel
 * and agree taps to its onViewClicked(View), which tells them apart by id. The three tap targets
 * are kept only so unbind can remove their listeners. unbind clears the target first, so a second
 * call throws.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

/**
 * 胃肠镜预约
 */

public class StomachReservationConfirmActivity_ViewBinding implements Unbinder {
  private StomachReservationConfirmActivity target;

  private View viewCancel;
  private View viewAgree;
  private View viewBack;

  @UiThread
  public StomachReservationConfirmActivity_ViewBinding(StomachReservationConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StomachReservationConfirmActivity_ViewBinding(StomachReservationConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.web = Utils.findRequiredViewAsType(source, R.id.wv_wcj_confirm, "field 'web'",
        WebView.class);
    // Bound as a plain View with no cast, matching the field's View type.
    target.tv_wcj_confirm_view = Utils.findRequiredView(source, R.id.tv_wcj_confirm_view, "field 'tv_wcj_confirm_view'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_web, "field 'progressBar'",
        ProgressBar.class);
    // Back, cancel and agree get debounced listeners that all pass the tapped view to the same
    // handler; none of them has a field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_wcj_confirm_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_wcj_confirm_agree, "method 'onViewClicked'");
    viewAgree = view;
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
    StomachReservationConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
    target.tv_wcj_confirm_view = null;
    target.progressBar = null;

    // Removing the listeners releases the anonymous classes that hold the activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
  }
}

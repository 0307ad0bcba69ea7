/*
 * Connects SeeOrderTimeActivity to its layout. It assigns the plus text, the right nav icon, the
 * two month arrows and the title row by id. Clicks on the plus text and both arrows go to
 * onViewClicked through debouncing listeners. unbind clears the fields and listeners and may run
 * only once.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class SeeOrderTimeActivity_ViewBinding implements Unbinder {
  private SeeOrderTimeActivity target;

  private View plusView;

  private View prevMonthView;

  private View nextMonthView;

  @UiThread
  public SeeOrderTimeActivity_ViewBinding(SeeOrderTimeActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeOrderTimeActivity_ViewBinding(final SeeOrderTimeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. castView then checks the type and
    // fails, naming the field, if it differs.
    view = Utils.findRequiredView(source, R.id.actionbar_tv_plus, "field 'toolbar_Plus' and method 'onViewClicked'");
    target.toolbar_Plus = Utils.castView(view, R.id.actionbar_tv_plus, "field 'toolbar_Plus'", TextView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_nav_right = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'iv_nav_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.prevMonth, "field 'prevMonthIv' and method 'onViewClicked'");
    target.prevMonthIv = Utils.castView(view, R.id.prevMonth, "field 'prevMonthIv'", ImageView.class);
    prevMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextMonth, "field 'nextMonthIv' and method 'onViewClicked'");
    target.nextMonthIv = Utils.castView(view, R.id.nextMonth, "field 'nextMonthIv'", ImageView.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Kept as a plain View with no type check, matching the field's declared type.
    target.lv_title = Utils.findRequiredView(source, R.id.lv_title, "field 'lv_title'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeOrderTimeActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_Plus = null;
    target.iv_nav_right = null;
    target.prevMonthIv = null;
    target.nextMonthIv = null;
    target.lv_title = null;

    // Detaching listeners before dropping the references stops the views from calling back into
    // the released activity.
    plusView.setOnClickListener(null);
    plusView = null;
    prevMonthView.setOnClickListener(null);
    prevMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
  }
}

/*
 * Binds DoctorFragment's toolbar, tab, pager and keyword views by id, and sends clicks on
 * actionbar_plus2 and iv_nav_right to onViewClicked. unbind nulls every bound field and then
 * detaches both click listeners. The two clickable views are also kept here, because the
 * fragment's own references are already cleared when the listeners are removed.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obletia.digestionpatient.R;

public class DoctorFragment_ViewBinding implements Unbinder {
  private DoctorFragment target;

  /**
   * These are held separately so unbind can still reach the views after target's fields are
   * nulled.
   */
  private View toolbarPlus2View;
  private View ivRightView;

  @UiThread
  public DoctorFragment_ViewBinding(final DoctorFragment target, View source) {
    this.target = target;

    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'iv_Back'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_Title'", TextView.class);
    target.toolbar_Plus = Utils.findRequiredViewAsType(source, R.id.actionbar_plus, "field 'toolbar_Plus'", TextView.class);
    View view;
    // This view is both a bound field and a click source, so it is looked up once and then cast to
    // the field's type.
    view = Utils.findRequiredView(source, R.id.actionbar_plus2, "field 'toolbar_Plus2' and method 'onViewClicked'");
    target.toolbar_Plus2 = Utils.castView(view, R.id.actionbar_plus2, "field 'toolbar_Plus2'", TextView.class);
    toolbarPlus2View = view;
    // DebouncingOnClickListener ignores repeat clicks until it is re-enabled on the main thread,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_myDoctor, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_myDoctor, "field 'vp'", ViewPager.class);
    target.et_myDoctor_keywords = Utils.findRequiredViewAsType(source, R.id.et_myDoctor_keywords, "field 'et_myDoctor_keywords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_nav_right, "field 'iv_Right' and method 'onViewClicked'");
    target.iv_Right = Utils.castView(view, R.id.iv_nav_right, "field 'iv_Right'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    DoctorFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Back = null;
    target.tv_Title = null;
    target.toolbar_Plus = null;
    target.toolbar_Plus2 = null;
    target.tab = null;
    target.vp = null;
    target.et_myDoctor_keywords = null;
    target.iv_Right = null;

    // Removing the listeners ends the anonymous listeners' hold on target after unbind.
    toolbarPlus2View.setOnClickListener(null);
    toolbarPlus2View = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}

/*
 * Binds CommonProblemActivity's tab and pager fields to views in its layout, and clears them
 * again. The one-argument constructor searches the activity window's decor view, so the content
 * view must be set first. unbind nulls both fields and may be called only once.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class CommonProblemActivity_ViewBinding implements Unbinder {
  private CommonProblemActivity target;

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonProblemActivity_ViewBinding(CommonProblemActivity target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not a TabLayout; the quoted field
    // name appears in that error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.know_tab_layout, "field 'tab'", TabLayout.class);
    target.mKnowViewPager = Utils.findRequiredViewAsType(source, R.id.know_view_pager, "field 'mKnowViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.mKnowViewPager = null;
  }
}

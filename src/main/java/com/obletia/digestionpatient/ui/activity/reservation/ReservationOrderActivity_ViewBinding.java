/*
 * Binds the reservation management screen's tab strip, pager, toolbar views and divider line into
 * the activity's fields. It routes clicks on the toolbar region action and the search box to
 * onViewClicked. The constructor binds everything at once and throws on a missing view, and unbind
 * clears the fields and listeners exactly once.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.obletia.digestionpatient.R;

public class ReservationOrderActivity_ViewBinding implements Unbinder {
  private ReservationOrderActivity target;

  private View toolbarPlusView;

  private View searchView;

  @UiThread
  public ReservationOrderActivity_ViewBinding(ReservationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationOrderActivity_ViewBinding(final ReservationOrderActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_myDoctor, "field 'tab'", SlidingTabLayout.class);
    target.mKnowViewPager = Utils.findRequiredViewAsType(source, R.id.know_view_pager, "field 'mKnowViewPager'", ViewPager.class);
    // The toolbar action is both a typed field and a click source; its clicks open the region
    // popup through onViewClicked.
    View view = Utils.findRequiredView(source, R.id.actionbar_tv_plus, "field 'toolbar_Plus' and method 'onViewClicked'");
    target.toolbar_Plus = Utils.castView(view, R.id.actionbar_tv_plus, "field 'toolbar_Plus'", TextView.class);
    toolbarPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_nav_right = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'iv_nav_right'", ImageView.class);
    // The divider is bound as a plain View; the activity uses it as the anchor and vertical
    // reference when placing the region popup.
    target.line = Utils.findRequiredView(source, R.id.line_inquiry_outpatient, "field 'line'");
    // The search box is bound only for clicks, with no activity field; a click opens the hospital
    // query list instead of taking text input here.
    view = Utils.findRequiredView(source, R.id.et_inquiry_search, "method 'onViewClicked'");
    searchView = view;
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
    ReservationOrderActivity target = this.target;
    // Nulling target first makes unbind fail on a second call rather than clearing released views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.mKnowViewPager = null;
    target.toolbar_Plus = null;
    target.iv_nav_right = null;
    target.line = null;

    // Both listeners are removed so these views stop referencing the activity through the
    // anonymous listeners.
    toolbarPlusView.setOnClickListener(null);
    toolbarPlusView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}

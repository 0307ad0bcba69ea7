/*
 * Binds DrinkHistoryActivity's annotated fields to views in its layout and sends back-icon clicks
 * to onViewClicked. The constructor finds each required view under the given root and throws if
 * one is missing or has the wrong type. The back view is also kept here so that unbind can remove
 * its click listener. unbind nulls every field exactly once, and a second call throws.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DrinkHistoryActivity_ViewBinding implements Unbinder {
  private DrinkHistoryActivity target;

  /**
   * Kept separately because the activity's own field is nulled in unbind, yet the listener still
   * has to be detached afterwards.
   */
  private View viewDrinkNavBack;

  @UiThread
  public DrinkHistoryActivity_ViewBinding(DrinkHistoryActivity target) {
    // Uses the window decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrinkHistoryActivity_ViewBinding(final DrinkHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_nav_title, "field 'tv_title'", TextView.class);
    // Bound as a plain View with no cast, since the activity only toggles its visibility.
    target.history_title = Utils.findRequiredView(source, R.id.history_title, "field 'history_title'");
    // The description names both the field and the click method, so a missing view reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.iv_drink_nav_back, "field 'ivDrinkNavBack' and method 'onViewClicked'");
    // castView checks that the view already found is an ImageView before it is assigned.
    target.ivDrinkNavBack = Utils.castView(view, R.id.iv_drink_nav_back, "field 'ivDrinkNavBack'", ImageView.class);
    viewDrinkNavBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap does not call
    // finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrinkHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv_title = null;
    target.history_title = null;
    target.ivDrinkNavBack = null;
    target.srl = null;
    target.msv = null;

    // Removing the listener drops the anonymous class's reference to the activity, which holds it
    // through the final target.
    viewDrinkNavBack.setOnClickListener(null);
    viewDrinkNavBack = null;
  }
}

/*
 * Connects MyOrderDetailActivity's annotated fields to views found by id in a given root view, and
 * routes clicks on the button and the feedback icon to onViewClicked. The two clickable views are
 * kept in fields so unbind can detach their listeners. It then clears every bound field, and a
 * second unbind throws.
 */
package com.obletia.digestionpatient.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  private MyOrderDetailActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View btnOrderDetailView;

  private View suggestionView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not the expected type.
    target.tv_Tips = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_tips, "field 'tv_Tips'", TextView.class);
    target.tv_Type = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_type, "field 'tv_Type'", TextView.class);
    target.tv_Doctor = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_doctor, "field 'tv_Doctor'", TextView.class);
    target.tv_ZiLiao = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_ziLiao, "field 'tv_ZiLiao'", TextView.class);
    target.tv_Duration = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_duration, "field 'tv_Duration'", TextView.class);
    target.tv_Allergy = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_allergy, "field 'tv_Allergy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_detail, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn_order_detail, "field 'btn'", SuperButton.class);
    btnOrderDetailView = view;
    // The debouncing listener drops rapid repeat clicks, so a fast double tap does not, for
    // example, send two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound but not clickable, so no listener or field is kept for it.
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_name, "field 'tv_Name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_order_detail_suggestion, "field 'iv_Suggestion' and method 'onViewClicked'");
    target.iv_Suggestion = Utils.castView(view, R.id.iv_order_detail_suggestion, "field 'iv_Suggestion'", ImageView.class);
    suggestionView = view;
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
    MyOrderDetailActivity target = this.target;
    // Clearing target first makes any second call fail here instead of touching views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_Tips = null;
    target.tv_Type = null;
    target.tv_Doctor = null;
    target.tv_ZiLiao = null;
    target.tv_Duration = null;
    target.tv_Allergy = null;
    target.btn = null;
    target.rl_bottom = null;
    target.tv_Name = null;
    target.iv_Suggestion = null;

    // Removing the listeners means neither clickable view still references the activity once
    // unbind returns.
    btnOrderDetailView.setOnClickListener(null);
    btnOrderDetailView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
  }
}

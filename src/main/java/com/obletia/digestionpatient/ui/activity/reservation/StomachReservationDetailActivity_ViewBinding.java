/*
 * Connects a StomachReservationDetailActivity to its inflated layout. The constructor looks up
 * each view by id, stores it in the activity's fields, and sends clicks on five views to the
 * activity's single onViewClicked, which must tell them apart by view id. The click views are also
 * kept here so that unbind can detach their listeners. After unbind, the activity's view fields
 * are null and must not be used.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class StomachReservationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here marks the binding as already
   * released.
   */
  private StomachReservationDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the other four View fields below do the
   * same for their own click targets.
   */
  private View viewTvHaAddr;

  private View viewTvShowAll;

  private View viewBtnHa;

  private View viewIvSrBack;

  private View viewLlShowMore;

  @UiThread
  public StomachReservationDetailActivity_ViewBinding(StomachReservationDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StomachReservationDetailActivity_ViewBinding(final StomachReservationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the field when the id is absent or the
    // view has another type. A layout change that drops or retypes one of these ids therefore
    // fails at bind time.
    target.iv_HA = Utils.findRequiredViewAsType(source, R.id.iv_HA, "field 'iv_HA'", ImageView.class);
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_HA_name, "field 'tv_Name'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_HA_time, "field 'tv_Time'", TextView.class);
    // The address text is both a field and a click target, so it is found once as a plain View,
    // then cast for the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_HA_addr, "field 'tv_Addr' and method 'onViewClicked'");
    target.tv_Addr = Utils.castView(view, R.id.tv_HA_addr, "field 'tv_Addr'", TextView.class);
    viewTvHaAddr = view;
    // The debouncing listener ignores a click that arrives before an earlier click's frame has
    // been handled. That gate is shared by all such listeners, so rapid taps across these views
    // produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_Introduce = Utils.findRequiredViewAsType(source, R.id.tv_HA_introduce, "field 'tv_Introduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_all, "field 'tvShowAll' and method 'onViewClicked'");
    target.tvShowAll = Utils.castView(view, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    viewTvShowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // lvShowAll and lv_hospital_info are bound as plain View with no type check, so any view type
    // under these ids is accepted.
    target.lvShowAll = Utils.findRequiredView(source, R.id.lv_show_all, "field 'lvShowAll'");
    target.imgShowAll = Utils.findRequiredViewAsType(source, R.id.img_show_all, "field 'imgShowAll'", ImageView.class);
    target.lv_hospital_info = Utils.findRequiredView(source, R.id.lv_hospital_info, "field 'lv_hospital_info'");
    target.isBlack = Utils.findRequiredViewAsType(source, R.id.ll_isBlack, "field 'isBlack'", LinearLayout.class);
    target.ll_depart = Utils.findRequiredViewAsType(source, R.id.ll_depart, "field 'll_depart'", LinearLayout.class);
    // btn_HA, iv_sr_back and ll_showMore only forward clicks and get no activity field.
    view = Utils.findRequiredView(source, R.id.btn_HA, "method 'onViewClicked'");
    viewBtnHa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sr_back, "method 'onViewClicked'");
    viewIvSrBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_showMore, "method 'onViewClicked'");
    viewLlShowMore = view;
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
    StomachReservationDetailActivity target = this.target;
    // target is read and cleared before anything else, so a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_HA = null;
    target.tv_Name = null;
    target.tv_Time = null;
    target.tv_Addr = null;
    target.tv_Introduce = null;
    target.tvShowAll = null;
    target.lvShowAll = null;
    target.imgShowAll = null;
    target.lv_hospital_info = null;
    target.isBlack = null;
    target.ll_depart = null;

    // The anonymous listeners capture the activity; detaching them stops the views from keeping it
    // reachable.
    viewTvHaAddr.setOnClickListener(null);
    viewTvHaAddr = null;
    viewTvShowAll.setOnClickListener(null);
    viewTvShowAll = null;
    viewBtnHa.setOnClickListener(null);
    viewBtnHa = null;
    viewIvSrBack.setOnClickListener(null);
    viewIvSrBack = null;
    viewLlShowMore.setOnClickListener(null);
    viewLlShowMore = null;
  }
}

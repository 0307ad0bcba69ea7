/*
 * Built once per activity view tree, the binding writes the activity's fields in the constructor
 * and keeps its own references to the clickable views. It must be constructed after the layout is
 * set, because every lookup is required and throws on a missing id or a wrong type; unbind may run
 * only once and reverses the constructor.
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

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

/**
 * Binds the views of ReservationOrderFormActivity and routes its eleven clickable views to
 * onViewClicked(View); unbind() clears the fields and the listeners.
 */
public class ReservationOrderFormActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  private ReservationOrderFormActivity target;

  /**
   * These view fields are held only so unbind can remove the listeners it attached; the activity's
   * own fields are nulled before them.
   */
  private View viewTvSelectPatient;

  private View viewIvGastroscopy;

  private View viewIvColonoscopy;

  private View viewIvEndoscopy;

  private View viewIvOrdinaryGastrocopy;

  private View viewIvOrdinaryEnteroscopy;

  private View viewTvSelecteTime;

  private View viewTvMoreTime;

  private View viewTvPerviousDate;

  private View viewTvScheduleLater;

  private View viewBtnConfirm;

  /**
   * Uses the window's decor view as the root, so any view in the activity's window can be found;
   * the content view must already be set.
   */
  @UiThread
  public ReservationOrderFormActivity_ViewBinding(ReservationOrderFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same bindings can be resolved against any view that contains the
   * form's ids.
   */
  @UiThread
  public ReservationOrderFormActivity_ViewBinding(final ReservationOrderFormActivity target, View source) {
    this.target = target;

    View view;
    // Bound without a listener: the toolbar text and the other plain fields are only assigned,
    // never made clickable here.
    target.toolbar_Plus = Utils.findRequiredViewAsType(source, R.id.actionbar_tv_plus, "field 'toolbar_Plus'", TextView.class);
    // findRequiredView throws IllegalStateException with this description if the id is absent, and
    // castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_gastroscopy, "field 'ivGastroscopy' and method 'onViewClicked'");
    target.ivGastroscopy = Utils.castView(view, R.id.iv_gastroscopy, "field 'ivGastroscopy'", ImageView.class);
    // Saved before the listener is attached so unbind can later detach exactly this view.
    viewIvGastroscopy = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs on the
    // main thread, and that guard is shared by all such listeners, so a quick double tap across
    // two of these views triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked tells its sources apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_colonoscopy, "field 'ivColonoscopy' and method 'onViewClicked'");
    target.ivColonoscopy = Utils.castView(view, R.id.iv_colonoscopy, "field 'ivColonoscopy'", ImageView.class);
    viewIvColonoscopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_endoscopy, "field 'ivEndoscopy' and method 'onViewClicked'");
    target.ivEndoscopy = Utils.castView(view, R.id.iv_endoscopy, "field 'ivEndoscopy'", ImageView.class);
    viewIvEndoscopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ordinary_gastrocopy, "field 'ivOrdinaryGastrocopy' and method 'onViewClicked'");
    target.ivOrdinaryGastrocopy = Utils.castView(view, R.id.iv_ordinary_gastrocopy, "field 'ivOrdinaryGastrocopy'", ImageView.class);
    viewIvOrdinaryGastrocopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ordinary_enteroscopy, "field 'ivOrdinaryEnteroscopy' and method 'onViewClicked'");
    target.ivOrdinaryEnteroscopy = Utils.castView(view, R.id.iv_ordinary_enteroscopy, "field 'ivOrdinaryEnteroscopy'", ImageView.class);
    viewIvOrdinaryEnteroscopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_nav_right gets no listener here, so taps on it never reach onViewClicked through this
    // binding.
    target.iv_nav_right = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'iv_nav_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_pervious_date, "field 'tvPerviousDate' and method 'onViewClicked'");
    target.tvPerviousDate = Utils.castView(view, R.id.tv_pervious_date, "field 'tvPerviousDate'", TextView.class);
    viewTvPerviousDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selecte_time, "field 'tvSelecteTime' and method 'onViewClicked'");
    target.tvSelecteTime = Utils.castView(view, R.id.tv_selecte_time, "field 'tvSelecteTime'", TextView.class);
    viewTvSelecteTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_time, "field 'tvMoreTime' and method 'onViewClicked'");
    target.tvMoreTime = Utils.castView(view, R.id.tv_more_time, "field 'tvMoreTime'", TextView.class);
    viewTvMoreTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Seven text and image pairs, numbered 1 to 7, are bound by id with no click handling; a
    // missing id in any of them stops construction.
    target.tv_order_worktime_1 = Utils.findRequiredViewAsType(source, R.id.tv_order_worktime_1, "field 'tv_order_worktime_1'", TextView.class);
    target.img_order_worktime_1 = Utils.findRequiredViewAsType(source, R.id.img_order_worktime_1, "field 'img_order_worktime_1'", ImageView.class);
    target.tv_order_worktime_2 = Utils.findRequiredViewAsType(source, R.id.tv_order_worktime_2, "field 'tv_order_worktime_2'", TextView.class);
    target.img_order_worktime_2 = Utils.findRequiredViewAsType(source, R.id.img_order_worktime_2, "field 'img_order_worktime_2'", ImageView.class);
    target.tv_order_worktime_3 = Utils.findRequiredViewAsType(source, R.id.tv_order_worktime_3, "field 'tv_order_worktime_3'", TextView.class);
    target.img_order_worktime_3 = Utils.findRequiredViewAsType(source, R.id.img_order_worktime_3, "field 'img_order_worktime_3'", ImageView.class);
    target.tv_order_worktime_4 = Utils.findRequiredViewAsType(source, R.id.tv_order_worktime_4, "field 'tv_order_worktime_4'", TextView.class);
    target.img_order_worktime_4 = Utils.findRequiredViewAsType(source, R.id.img_order_worktime_4, "field 'img_order_worktime_4'", ImageView.class);
    target.tv_order_worktime_5 = Utils.findRequiredViewAsType(source, R.id.tv_order_worktime_5, "field 'tv_order_worktime_5'", TextView.class);
    target.img_order_worktime_5 = Utils.findRequiredViewAsType(source, R.id.img_order_worktime_5, "field 'img_order_worktime_5'", ImageView.class);
    target.tv_order_worktime_6 = Utils.findRequiredViewAsType(source, R.id.tv_order_worktime_6, "field 'tv_order_worktime_6'", TextView.class);
    target.img_order_worktime_6 = Utils.findRequiredViewAsType(source, R.id.img_order_worktime_6, "field 'img_order_worktime_6'", ImageView.class);
    target.tv_order_worktime_7 = Utils.findRequiredViewAsType(source, R.id.tv_order_worktime_7, "field 'tv_order_worktime_7'", TextView.class);
    target.img_order_worktime_7 = Utils.findRequiredViewAsType(source, R.id.img_order_worktime_7, "field 'img_order_worktime_7'", ImageView.class);
    target.tv_work_time = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tv_work_time'", TextView.class);
    // Field and id names differ here: tv_Duration is bound to tv_schedule_duration, so renaming
    // either side means updating this line.
    target.tv_Duration = Utils.findRequiredViewAsType(source, R.id.tv_schedule_duration, "field 'tv_Duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_patient, "field 'mTvSelectPatient' and method 'onViewClicked'");
    // Cast to SuperTextView, so the layout must use that class for tv_select_patient or castView
    // throws.
    target.mTvSelectPatient = Utils.castView(view, R.id.tv_select_patient, "field 'mTvSelectPatient'", SuperTextView.class);
    viewTvSelectPatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only: the description names just the method, and the activity gets no
    // field for this view or for btn_confirm.
    view = Utils.findRequiredView(source, R.id.tv_schedule_later, "method 'onViewClicked'");
    viewTvScheduleLater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    viewBtnConfirm = view;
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
    // Copied to a local so the check and the field writes use one reference after this.target is
    // cleared.
    ReservationOrderFormActivity target = this.target;
    // A second unbind throws instead of repeating the work, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled before the listeners so that no reference to the destroyed layout
    // stays on the activity.
    target.toolbar_Plus = null;
    target.ivGastroscopy = null;
    target.ivColonoscopy = null;
    target.ivEndoscopy = null;
    target.ivOrdinaryGastrocopy = null;
    target.ivOrdinaryEnteroscopy = null;
    target.iv_nav_right = null;
    target.tvPerviousDate = null;
    target.tvSelecteTime = null;
    target.tvMoreTime = null;
    target.tv_order_worktime_1 = null;
    target.img_order_worktime_1 = null;
    target.tv_order_worktime_2 = null;
    target.img_order_worktime_2 = null;
    target.tv_order_worktime_3 = null;
    target.img_order_worktime_3 = null;
    target.tv_order_worktime_4 = null;
    target.img_order_worktime_4 = null;
    target.tv_order_worktime_5 = null;
    target.img_order_worktime_5 = null;
    target.tv_order_worktime_6 = null;
    target.img_order_worktime_6 = null;
    target.tv_order_worktime_7 = null;
    target.img_order_worktime_7 = null;
    target.tv_work_time = null;
    target.tv_Duration = null;
    target.mTvSelectPatient = null;

    // Each listener is an anonymous class holding the final target, so detaching it and dropping
    // the view lets the activity and its views be released.
    viewTvSelectPatient.setOnClickListener(null);
    viewTvSelectPatient = null;
    viewIvGastroscopy.setOnClickListener(null);
    viewIvGastroscopy = null;
    viewIvColonoscopy.setOnClickListener(null);
    viewIvColonoscopy = null;
    viewIvEndoscopy.setOnClickListener(null);
    viewIvEndoscopy = null;
    viewIvOrdinaryGastrocopy.setOnClickListener(null);
    viewIvOrdinaryGastrocopy = null;
    viewIvOrdinaryEnteroscopy.setOnClickListener(null);
    viewIvOrdinaryEnteroscopy = null;
    viewTvSelecteTime.setOnClickListener(null);
    viewTvSelecteTime = null;
    viewTvMoreTime.setOnClickListener(null);
    viewTvMoreTime = null;
    viewTvPerviousDate.setOnClickListener(null);
    viewTvPerviousDate = null;
    viewTvScheduleLater.setOnClickListener(null);
    viewTvScheduleLater = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}

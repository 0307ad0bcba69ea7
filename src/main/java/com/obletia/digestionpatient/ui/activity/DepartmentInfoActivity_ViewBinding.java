/*
 * Connects a DepartmentInfoActivity layout to the activity's fields and sends clicks on seven of
 * its views to target.onViewClicked(View). The constructor looks up each view by resource id,
 * stores eleven of them in target fields, and attaches a debouncing click listener to the seven
 * clickable ones. unbind() reverses this by clearing the fields and detaching the listeners, and
 * it works exactly once.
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

public class DepartmentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null marks the bindings as cleared, which unbind() uses to
   * reject a second call.
   */
  private DepartmentInfoActivity target;

  /**
   * Each clickable view is kept here only so unbind() can detach its listener; two of them
   * (booking information and appointment) are never stored in a target field.
   */
  private View viewToolbarPlus;

  private View viewTelescopicOne;

  private View viewShowAll;

  private View viewContactWay;

  private View viewContactWay2;

  private View viewBookingInformation;

  private View viewAppointment;

  @UiThread
  public DepartmentInfoActivity_ViewBinding(DepartmentInfoActivity target) {
    // Uses the window's decor view as the search root so every id in the activity's whole layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentInfoActivity_ViewBinding(final DepartmentInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.actionbar_tv_plus, "field 'toolbar_Plus' and method 'onViewClicked'");
    target.toolbar_Plus = Utils.castView(view, R.id.actionbar_tv_plus, "field 'toolbar_Plus'", TextView.class);
    viewToolbarPlus = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled; all seven handlers call the same onViewClicked(View), which must branch on v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_nav_right = Utils.findRequiredViewAsType(source, R.id.iv_nav_right, "field 'iv_nav_right'", ImageView.class);
    target.tv_Introduce = Utils.findRequiredViewAsType(source, R.id.tv_depart_introduce, "field 'tv_Introduce'", TextView.class);
    target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_booking_rules, "field 'tv_rules'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvTelescopicOne, "field 'mtvTeOne' and method 'onViewClicked'");
    target.mtvTeOne = Utils.castView(view, R.id.tvTelescopicOne, "field 'mtvTeOne'", TextView.class);
    viewTelescopicOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_all, "field 'tvShowAll' and method 'onViewClicked'");
    target.tvShowAll = Utils.castView(view, R.id.tv_show_all, "field 'tvShowAll'", TextView.class);
    viewShowAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_HA_name, "field 'tv_Name'", TextView.class);
    target.tv_Time = Utils.findRequiredViewAsType(source, R.id.tv_HA_time, "field 'tv_Time'", TextView.class);
    target.tv_Addr = Utils.findRequiredViewAsType(source, R.id.tv_HA_addr, "field 'tv_Addr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contact_way, "field 'tv_contact_way' and method 'onViewClicked'");
    target.tv_contact_way = Utils.castView(view, R.id.tv_contact_way, "field 'tv_contact_way'", TextView.class);
    viewContactWay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_way2, "field 'tv_contact_way2' and method 'onViewClicked'");
    target.tv_contact_way2 = Utils.castView(view, R.id.tv_contact_way2, "field 'tv_contact_way2'", TextView.class);
    viewContactWay2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the appointment button get only a click handler and no target field.
    view = Utils.findRequiredView(source, R.id.st_booking_information, "method 'onViewClicked'");
    viewBookingInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_appointment, "method 'onViewClicked'");
    viewAppointment = view;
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
    // Copied to a local so the field can be nulled before the cleanup below runs.
    DepartmentInfoActivity target = this.target;
    // A second unbind() fails fast here instead of calling setOnClickListener on the nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_Plus = null;
    target.iv_nav_right = null;
    target.tv_Introduce = null;
    target.tv_rules = null;
    target.mtvTeOne = null;
    target.tvShowAll = null;
    target.tv_Name = null;
    target.tv_Time = null;
    target.tv_Addr = null;
    target.tv_contact_way = null;
    target.tv_contact_way2 = null;

    // Detaching the listeners drops the anonymous listeners, which capture target, so the views
    // stop referencing the activity.
    viewToolbarPlus.setOnClickListener(null);
    viewToolbarPlus = null;
    viewTelescopicOne.setOnClickListener(null);
    viewTelescopicOne = null;
    viewShowAll.setOnClickListener(null);
    viewShowAll = null;
    viewContactWay.setOnClickListener(null);
    viewContactWay = null;
    viewContactWay2.setOnClickListener(null);
    viewContactWay2 = null;
    viewBookingInformation.setOnClickListener(null);
    viewBookingInformation = null;
    viewAppointment.setOnClickListener(null);
    viewAppointment = null;
  }
}

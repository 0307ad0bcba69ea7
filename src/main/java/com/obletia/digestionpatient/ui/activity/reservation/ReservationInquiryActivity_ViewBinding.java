/*
 * Connects the reservation inquiry screen's layout to its activity. It fills about two dozen
 * activity fields (a drawer, filter rows for city, hospital, department and illness, outpatient
 * ordering controls, a refreshable status-wrapped list, a search box and title views). It gives
 * eight views click listeners that all call the activity's one onViewClicked method. The
 * constructor binds everything in one pass and throws if any required view is missing or has the
 * wrong type. unbind then clears the fields and listeners and can run only once per binding.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.obletia.digestionpatient.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReservationInquiryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the flag that tells unbind whether
   * the bindings were already cleared.
   */
  private ReservationInquiryActivity target;

  /**
   * This field and the seven like it keep the views that received click listeners, so unbind can
   * detach them even for views with no activity field, such as the back icon.
   */
  private View cityClickView;

  private View hospitalClickView;

  private View departmentClickView;

  private View sickClickView;

  private View outpatientClickView;

  private View selectClickView;

  private View myOrderView;

  private View backView;

  @UiThread
  public ReservationInquiryActivity_ViewBinding(ReservationInquiryActivity target) {
    // The decor view is the root of the whole window, so lookups reach views in the activity's
    // content and any toolbar inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationInquiryActivity_ViewBinding(final ReservationInquiryActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType both finds the view and checks its class; a missing id or a
    // different widget type stops binding with an exception that names the field.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_reservation_inquiry, "field 'drawerLayout'", DrawerLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_reservation_inquiry_right, "field 'll_right'", LinearLayout.class);
    target.ll_main_content = Utils.findRequiredViewAsType(source, R.id.ll_inquiry, "field 'll_main_content'", LinearLayout.class);
    target.tv_CitySelect = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_city_select, "field 'tv_CitySelect'", TextView.class);
    // For a view that is both a field and clickable, it is found once as a plain View, castView
    // checks its type for the field, and that same instance then gets the listener.
    View view = Utils.findRequiredView(source, R.id.rl_inquiry_city_select, "field 'rl_CitySelect' and method 'onViewClicked'");
    target.rl_CitySelect = Utils.castView(view, R.id.rl_inquiry_city_select, "field 'rl_CitySelect'", RelativeLayout.class);
    cityClickView = view;
    // Every clickable row shares onViewClicked, so the activity has to tell the rows apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_HospitalSelect = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_hospital_select, "field 'tv_HospitalSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_inquiry_hospital_select, "field 'rl_HospitalSelect' and method 'onViewClicked'");
    target.rl_HospitalSelect = Utils.castView(view, R.id.rl_inquiry_hospital_select, "field 'rl_HospitalSelect'", RelativeLayout.class);
    hospitalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_DepartmentSelect = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_department_select, "field 'tv_DepartmentSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_inquiry_department_select, "field 'rl_DepartmentSelect' and method 'onViewClicked'");
    target.rl_DepartmentSelect = Utils.castView(view, R.id.rl_inquiry_department_select, "field 'rl_DepartmentSelect'", RelativeLayout.class);
    departmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_SickSelect = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_sick_select, "field 'tv_SickSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_inquiry_sick_select, "field 'rl_SickSelect' and method 'onViewClicked'");
    target.rl_SickSelect = Utils.castView(view, R.id.rl_inquiry_sick_select, "field 'rl_SickSelect'", RelativeLayout.class);
    sickClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // line is stored as a plain View with no type check, so any widget with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line_inquiry_outpatient, "field 'line'");
    target.tv_OutpatientOrder = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_outpatient_order, "field 'tv_OutpatientOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_inquiry_outpatient_order, "field 'rl_OutpatientOrder' and method 'onViewClicked'");
    target.rl_OutpatientOrder = Utils.castView(view, R.id.rl_inquiry_outpatient_order, "field 'rl_OutpatientOrder'", RelativeLayout.class);
    outpatientClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_OutpatientOrder = Utils.findRequiredViewAsType(source, R.id.ll_inquiry_outpatient_order, "field 'll_OutpatientOrder'", LinearLayout.class);
    // These three use shared list ids, so the layout must contain a RecyclerView, a
    // MultipleStatusView and a SmartRefreshLayout under exactly these ids.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_common_list, "field 'rv'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv_common_list, "field 'msv'", MultipleStatusView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_common_list, "field 'srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_inquiry_select, "field 'rl_select' and method 'onViewClicked'");
    target.rl_select = Utils.castView(view, R.id.rl_inquiry_select, "field 'rl_select'", RelativeLayout.class);
    selectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_select, "field 'tv_select'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_inquiry_nav_title, "field 'tv_title'", TextView.class);
    target.iv_order_up = Utils.findRequiredViewAsType(source, R.id.iv_inquiry_order_up, "field 'iv_order_up'", ImageView.class);
    target.iv_order_down = Utils.findRequiredViewAsType(source, R.id.iv_inquiry_order_down, "field 'iv_order_down'", ImageView.class);
    target.et_inquiry_search = Utils.findRequiredViewAsType(source, R.id.et_inquiry_search, "field 'et_inquiry_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'tv_my_order' and method 'onViewClicked'");
    target.tv_my_order = Utils.castView(view, R.id.tv_my_order, "field 'tv_my_order'", TextView.class);
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_inquiry_nav_back, "method 'onViewClicked'");
    backView = view;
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
    ReservationInquiryActivity target = this.target;
    // A second unbind call ends here with an exception instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every field below reads null in the activity, so any activity code that runs
    // later must not assume the views are still there.
    target.drawerLayout = null;
    target.ll_right = null;
    target.ll_main_content = null;
    target.tv_CitySelect = null;
    target.rl_CitySelect = null;
    target.tv_HospitalSelect = null;
    target.rl_HospitalSelect = null;
    target.tv_DepartmentSelect = null;
    target.rl_DepartmentSelect = null;
    target.tv_SickSelect = null;
    target.rl_SickSelect = null;
    target.line = null;
    target.tv_OutpatientOrder = null;
    target.rl_OutpatientOrder = null;
    target.ll_OutpatientOrder = null;
    target.rv = null;
    target.msv = null;
    target.srl = null;
    target.rl_select = null;
    target.tv_select = null;
    target.tv_title = null;
    target.iv_order_up = null;
    target.iv_order_down = null;
    target.et_inquiry_search = null;
    target.tv_my_order = null;

    // Each listener is cleared before its view reference is dropped, so the views no longer point
    // back to the activity through the listener.
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    hospitalClickView.setOnClickListener(null);
    hospitalClickView = null;
    departmentClickView.setOnClickListener(null);
    departmentClickView = null;
    sickClickView.setOnClickListener(null);
    sickClickView = null;
    outpatientClickView.setOnClickListener(null);
    outpatientClickView = null;
    selectClickView.setOnClickListener(null);
    selectClickView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

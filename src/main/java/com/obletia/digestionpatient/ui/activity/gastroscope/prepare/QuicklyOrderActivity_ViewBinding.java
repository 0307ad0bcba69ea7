/*
 * Butter Knife binding for the quick-order screen that fills the activity's title, patient, time,
 * hospital and office text views and its expandable list, and routes clicks on three views (the
 * patient-name row, the order-time row and the submit button) to one onViewClicked method. Because
 * all three share that method, the activity receives the clicked View and has to tell them apart
 * itself, for example by id. Each clickable view is also kept in a field of this class so that
 * unbind can remove its listener after the activity's own fields are nulled. Construct after the
 * layout is set, since every lookup is required.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class QuicklyOrderActivity_ViewBinding implements Unbinder {
  private QuicklyOrderActivity target;

  /**
   * Held only so unbind can clear this row's click listener; the same View is also stored in
   * target.llPatientName.
   */
  private View viewLlPatientName;

  private View viewLlOrderTime;

  private View viewBtnWcjyySub;

  @UiThread
  public QuicklyOrderActivity_ViewBinding(QuicklyOrderActivity target) {
    // Uses the window decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuicklyOrderActivity_ViewBinding(final QuicklyOrderActivity target, View source) {
    this.target = target;

    View view;
    // The field tv_title is bound to the navigation title id tv_nav_title, so renaming either side
    // has to keep this pairing.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_patient_name, "field 'llPatientName' and method 'onViewClicked'");
    // Assigned as a plain View with no cast, so the layout may use any view type for this row.
    target.llPatientName = view;
    viewLlPatientName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local variable is reused for each clickable view, so its value must be copied into the
    // matching field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_order_time, "field 'llOrderTime' and method 'onViewClicked'");
    target.llOrderTime = view;
    viewLlOrderTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.hospitalName = Utils.findRequiredViewAsType(source, R.id.hospitalName, "field 'hospitalName'", TextView.class);
    target.officeName = Utils.findRequiredViewAsType(source, R.id.officeName, "field 'officeName'", TextView.class);
    // Cast to ExpandableListView; a different widget type under this id fails the binding when the
    // screen opens.
    target.lvType = Utils.findRequiredViewAsType(source, R.id.lv_wcjyy_type, "field 'lvType'", ExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.btn_wcjyy_sub, "field 'btnWcjyySub' and method 'onViewClicked'");
    // castView checks the found view against Button and throws with the given description if the
    // layout holds another type.
    target.btnWcjyySub = Utils.castView(view, R.id.btn_wcjyy_sub, "field 'btnWcjyySub'", Button.class);
    viewBtnWcjyySub = view;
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
    QuicklyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before the field cleanup makes any later unbind call throw instead of
    // running twice.
    this.target = null;

    target.tv_title = null;
    target.llPatientName = null;
    target.llOrderTime = null;
    target.tvPatientName = null;
    target.tvOrderTime = null;
    target.hospitalName = null;
    target.officeName = null;
    target.lvType = null;
    target.btnWcjyySub = null;

    // Listeners are removed through the saved views because target.llPatientName and the other
    // fields were just set to null.
    viewLlPatientName.setOnClickListener(null);
    viewLlPatientName = null;
    viewLlOrderTime.setOnClickListener(null);
    viewLlOrderTime = null;
    viewBtnWcjyySub.setOnClickListener(null);
    viewBtnWcjyySub = null;
  }
}

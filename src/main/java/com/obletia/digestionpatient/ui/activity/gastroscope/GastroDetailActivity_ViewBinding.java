/*
 * Connects the activity's annotated fields to the views with matching ids in the given source view
 * and routes clicks on the report button to onViewClicked. unbind clears every field and the
 * listener again. The one-argument constructor searches the activity's window decor view.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;

public class GastroDetailActivity_ViewBinding implements Unbinder {
  private GastroDetailActivity target;

  /**
   * Kept so unbind can remove the click listener after the field has been cleared.
   */
  private View viewBtnMyReport;

  @UiThread
  public GastroDetailActivity_ViewBinding(GastroDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GastroDetailActivity_ViewBinding(final GastroDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these views fails at bind time.
    target.ll_Null = Utils.findRequiredViewAsType(source, R.id.ll_my_report_null, "field 'll_Null'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_my_report, "field 'rv'", RecyclerView.class);
    target.ll_Report = Utils.findRequiredViewAsType(source, R.id.ll_my_report_report, "field 'll_Report'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_my_report, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn_my_report, "field 'btn'", SuperButton.class);
    viewBtnMyReport = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // dispatching, which stops double opens of the comment screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_my_report_status, "field 'tvStatus'", TextView.class);
    target.tvMyReportPrice = Utils.findRequiredViewAsType(source, R.id.tv_my_report_price, "field 'tvMyReportPrice'", TextView.class);
    target.tvMyReportContent = Utils.findRequiredViewAsType(source, R.id.tv_my_report_content, "field 'tvMyReportContent'", TextView.class);
    target.tvMyReportRefuse = Utils.findRequiredViewAsType(source, R.id.tv_my_report_refuse, "field 'tvMyReportRefuse'", TextView.class);
    target.tvMyReportSuggest = Utils.findRequiredViewAsType(source, R.id.tv_my_report_suggest, "field 'tvMyReportSuggest'", TextView.class);
    target.svMyReport = Utils.findRequiredViewAsType(source, R.id.sv_my_report, "field 'svMyReport'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GastroDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any later call fails the null check above.
    this.target = null;

    target.ll_Null = null;
    target.rv = null;
    target.ll_Report = null;
    target.btn = null;
    target.tvStatus = null;
    target.tvMyReportPrice = null;
    target.tvMyReportContent = null;
    target.tvMyReportRefuse = null;
    target.tvMyReportSuggest = null;
    target.svMyReport = null;

    viewBtnMyReport.setOnClickListener(null);
    viewBtnMyReport = null;
  }
}

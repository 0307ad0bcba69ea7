/*
 * Connects FreeConsult1Activity's fields to the views of its layout and wires the four
 * illness-period options to onViewClicked through debounced listeners. The constructor looks up
 * each id under the source view, casts it to the field's type and assigns it, so a missing id or a
 * wrong type throws. Only the four period views are kept in fields, because they are the only ones
 * given listeners here and unbind must detach them. unbind clears the activity fields first, then
 * the listeners, and rejects a second call.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;

public class FreeConsult1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a later call uses this to detect the repeat.
   */
  private FreeConsult1Activity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View viewOneWeek;

  private View viewOneMonth;

  private View viewHalfYear;

  private View viewMoreHalfYear;

  /**
   * Searches the whole window, so it must run after the activity's content view is set.
   */
  @UiThread
  public FreeConsult1Activity_ViewBinding(FreeConsult1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeConsult1Activity_ViewBinding(final FreeConsult1Activity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_one_week, "field 'mTvOneWeek' and method 'onViewClicked'");
    target.mTvOneWeek = Utils.castView(view, R.id.tv_one_week, "field 'mTvOneWeek'", TextView.class);
    viewOneWeek = view;
    // All four period listeners call the same onViewClicked, which switches on the view id to pick
    // the period.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_month, "field 'mTvOneMonth' and method 'onViewClicked'");
    target.mTvOneMonth = Utils.castView(view, R.id.tv_one_month, "field 'mTvOneMonth'", TextView.class);
    viewOneMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_half_year, "field 'mTvHalfYear' and method 'onViewClicked'");
    target.mTvHalfYear = Utils.castView(view, R.id.tv_half_year, "field 'mTvHalfYear'", TextView.class);
    viewHalfYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_half_year, "field 'mTvMoreHalfYear' and method 'onViewClicked'");
    target.mTvMoreHalfYear = Utils.castView(view, R.id.tv_more_half_year, "field 'mTvMoreHalfYear'", TextView.class);
    viewMoreHalfYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get no listener in this class; the activity attaches its own onClick
    // to several of them in initData, which needs these fields already set.
    target.mLlConsult1 = Utils.findRequiredViewAsType(source, R.id.ll_consult_1, "field 'mLlConsult1'", LinearLayout.class);
    target.mLlIllContainer = Utils.findRequiredViewAsType(source, R.id.ll_ill_container, "field 'mLlIllContainer'", LinearLayout.class);
    target.tvDiseaseReportHave = Utils.findRequiredViewAsType(source, R.id.tv_disease_report_have, "field 'tvDiseaseReportHave'", TextView.class);
    target.tvDiseaseReportNotHave = Utils.findRequiredViewAsType(source, R.id.tv_disease_report_not_have, "field 'tvDiseaseReportNotHave'", TextView.class);
    target.mBtnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'mBtnNextStep'", SuperButton.class);
    target.mCheckDesc = Utils.findRequiredViewAsType(source, R.id.et_check_desc, "field 'mCheckDesc'", EditText.class);
    target.mTvAddNewDisease = Utils.findRequiredViewAsType(source, R.id.tv_add_new_disease, "field 'mTvAddNewDisease'", TextView.class);
    target.mTvPictureUpload = Utils.findRequiredViewAsType(source, R.id.tv_picture_upload, "field 'mTvPictureUpload'", TextView.class);
    target.mRvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'mRvPicture'", RecyclerView.class);
    target.tvSelectGastroscopeId = Utils.findRequiredViewAsType(source, R.id.tv_select_gastroscope_id, "field 'tvSelectGastroscopeId'", TextView.class);
    target.tvselect_gastroscope_warn = Utils.findRequiredViewAsType(source, R.id.tv_select_gastroscope_warn, "field 'tvselect_gastroscope_warn'", TextView.class);
    target.wvGastroscope = Utils.findRequiredViewAsType(source, R.id.wv_gastroscope, "field 'wvGastroscope'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeConsult1Activity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOneWeek = null;
    target.mTvOneMonth = null;
    target.mTvHalfYear = null;
    target.mTvMoreHalfYear = null;
    target.mLlConsult1 = null;
    target.mLlIllContainer = null;
    target.tvDiseaseReportHave = null;
    target.tvDiseaseReportNotHave = null;
    target.mBtnNextStep = null;
    target.mCheckDesc = null;
    target.mTvAddNewDisease = null;
    target.mTvPictureUpload = null;
    target.mRvPicture = null;
    target.tvSelectGastroscopeId = null;
    target.tvselect_gastroscope_warn = null;
    target.wvGastroscope = null;

    // Detaching the listeners drops the reference that the anonymous listener classes hold to the
    // activity.
    viewOneWeek.setOnClickListener(null);
    viewOneWeek = null;
    viewOneMonth.setOnClickListener(null);
    viewOneMonth = null;
    viewHalfYear.setOnClickListener(null);
    viewHalfYear = null;
    viewMoreHalfYear.setOnClickListener(null);
    viewMoreHalfYear = null;
  }
}

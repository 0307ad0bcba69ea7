/*
 * Binds the MainFragment's views and click handlers out of an inflated source view, and later
 * releases them. The constructor looks up each required view by id and stores it in a field of the
 * fragment. For each clickable view it installs a listener that forwards to target.onViewClicked
 * and keeps its own reference to that view. unbind must run once after the constructor: it clears
 * the fragment's fields, detaches every listener and drops the kept references, and a second call
 * throws. Between those two calls, the fragment's bound fields are non-null.
 */
package com.obletia.digestionpatient.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled here; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private MainFragment target;

  /**
   * This field and the eighteen below it keep each view that got a click listener, so unbind can
   * detach it; they are separate from the fragment's own fields because most of these views have
   * no field on the fragment.
   */
  private View viewNavRight;

  private View viewActionbarPlus;

  private View viewMainState;

  private View viewMainOutpatient;

  private View viewMainHospital;

  private View viewMainGastroscopy;

  private View viewMainFree;

  private View viewMainTel;

  private View viewMainFast;

  private View viewMainExpert;

  private View viewMainFamousDoctor;

  private View viewMyOrder;

  private View viewMainMedicalRecord;

  private View viewMainReady;

  private View viewMainOrder;

  private View viewMainHealthKnowledge;

  private View viewMainHospitalKnow;

  private View viewMainMedicineKnow;

  private View viewMainScienceKnow;

  /**
   * Must run on the UI thread with a view tree that contains every id listed below; a missing id
   * makes the lookup fail here, so the fragment never receives a half-bound state.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType both looks up and casts; the quoted description only feeds the error
    // message raised when the id is absent or the view has another type.
    target.iv_Back = Utils.findRequiredViewAsType(source, R.id.iv_nav_back, "field 'iv_Back'", ImageView.class);
    target.tv_Title = Utils.findRequiredViewAsType(source, R.id.tv_nav_title, "field 'tv_Title'", TextView.class);
    View view;
    // The view is fetched untyped first because it serves two purposes: the cast copy goes into
    // the fragment field and the raw reference is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_nav_right, "field 'iv_Right' and method 'onViewClicked'");
    target.iv_Right = Utils.castView(view, R.id.iv_nav_right, "field 'iv_Right'", ImageView.class);
    // Stored before the listener is set so unbind can always reach this view to clear its
    // listener.
    viewNavRight = view;
    // The debouncing listener ignores a repeat click that arrives before its re-enable has run, so
    // one quick double tap calls onViewClicked once; the fragment must tell its views apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the nav-right button: one view is both a fragment field (a TextView here)
    // and a click source.
    view = Utils.findRequiredView(source, R.id.actionbar_plus, "field 'toolbar_Plus' and method 'onViewClicked'");
    target.toolbar_Plus = Utils.castView(view, R.id.actionbar_plus, "field 'toolbar_Plus'", TextView.class);
    viewActionbarPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The state row is cast to the SuperTextView library type, so the layout must use that widget
    // under this id or binding fails.
    view = Utils.findRequiredView(source, R.id.tv_main_state, "field 'tv_State' and method 'onViewClicked'");
    target.tv_State = Utils.castView(view, R.id.tv_main_state, "field 'tv_State'", SuperTextView.class);
    viewMainState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four lists, the scroll view and the text view below are fields only; they get no
    // listener and need no kept reference.
    target.rv_Knowledge = Utils.findRequiredViewAsType(source, R.id.rv_main_knowledge, "field 'rv_Knowledge'", RecyclerView.class);
    target.rvHospitalKnow = Utils.findRequiredViewAsType(source, R.id.rv_main_hospital_know, "field 'rvHospitalKnow'", RecyclerView.class);
    target.rvMedicineKnow = Utils.findRequiredViewAsType(source, R.id.rv_main_medicine_know, "field 'rvMedicineKnow'", RecyclerView.class);
    target.rvScienceKnow = Utils.findRequiredViewAsType(source, R.id.rv_main_science_know, "field 'rvScienceKnow'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvGutReady = Utils.findRequiredViewAsType(source, R.id.tv_gut_ready, "field 'tvGutReady'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id.
    target.llMainGastroscopy = Utils.findRequiredView(source, R.id.ll_main_gastroscopy, "field 'llMainGastroscopy'");
    // From here on the views are click targets only: the fragment has no field for them, so the
    // kept field is their only reference here, and the description names just the method.
    view = Utils.findRequiredView(source, R.id.tv_main_outpatient, "method 'onViewClicked'");
    viewMainOutpatient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_hospital, "method 'onViewClicked'");
    viewMainHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_gastroscopy, "method 'onViewClicked'");
    viewMainGastroscopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ll_ ids are container layouts, so a tap anywhere inside the row reaches onViewClicked,
    // unless a clickable child takes the touch.
    view = Utils.findRequiredView(source, R.id.ll_main_free, "method 'onViewClicked'");
    viewMainFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_tel, "method 'onViewClicked'");
    viewMainTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_fast, "method 'onViewClicked'");
    viewMainFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_expert, "method 'onViewClicked'");
    viewMainExpert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_FamousDoctor, "method 'onViewClicked'");
    viewMainFamousDoctor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_my_order, "method 'onViewClicked'");
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_medical_record, "method 'onViewClicked'");
    viewMainMedicalRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_ready, "method 'onViewClicked'");
    viewMainReady = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_order, "method 'onViewClicked'");
    viewMainOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_healthKnowledge, "method 'onViewClicked'");
    viewMainHealthKnowledge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_hospital_know, "method 'onViewClicked'");
    viewMainHospitalKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_medicine_know, "method 'onViewClicked'");
    viewMainMedicineKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_science_know, "method 'onViewClicked'");
    viewMainScienceKnow = view;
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
    // Read into a local and check before clearing, so the fragment's fields can still be reached
    // after this.target is nulled.
    MainFragment target = this.target;
    // A second unbind, or an unbind after a failed constructor left target unset, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment object
    // lives on, for example across a view re-creation.
    target.iv_Back = null;
    target.tv_Title = null;
    target.iv_Right = null;
    target.toolbar_Plus = null;
    target.tv_State = null;
    target.rv_Knowledge = null;
    target.rvHospitalKnow = null;
    target.rvMedicineKnow = null;
    target.rvScienceKnow = null;
    target.scrollView = null;
    target.tvGutReady = null;
    target.llMainGastroscopy = null;

    // Each listener's anonymous class holds the fragment, so the listener is removed before the
    // kept reference is dropped; otherwise a view that outlives the fragment would keep it
    // reachable.
    viewNavRight.setOnClickListener(null);
    viewNavRight = null;
    viewActionbarPlus.setOnClickListener(null);
    viewActionbarPlus = null;
    viewMainState.setOnClickListener(null);
    viewMainState = null;
    viewMainOutpatient.setOnClickListener(null);
    viewMainOutpatient = null;
    viewMainHospital.setOnClickListener(null);
    viewMainHospital = null;
    viewMainGastroscopy.setOnClickListener(null);
    viewMainGastroscopy = null;
    viewMainFree.setOnClickListener(null);
    viewMainFree = null;
    viewMainTel.setOnClickListener(null);
    viewMainTel = null;
    viewMainFast.setOnClickListener(null);
    viewMainFast = null;
    viewMainExpert.setOnClickListener(null);
    viewMainExpert = null;
    viewMainFamousDoctor.setOnClickListener(null);
    viewMainFamousDoctor = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewMainMedicalRecord.setOnClickListener(null);
    viewMainMedicalRecord = null;
    viewMainReady.setOnClickListener(null);
    viewMainReady = null;
    viewMainOrder.setOnClickListener(null);
    viewMainOrder = null;
    viewMainHealthKnowledge.setOnClickListener(null);
    viewMainHealthKnowledge = null;
    viewMainHospitalKnow.setOnClickListener(null);
    viewMainHospitalKnow = null;
    viewMainMedicineKnow.setOnClickListener(null);
    viewMainMedicineKnow = null;
    viewMainScienceKnow.setOnClickListener(null);
    viewMainScienceKnow = null;
  }
}

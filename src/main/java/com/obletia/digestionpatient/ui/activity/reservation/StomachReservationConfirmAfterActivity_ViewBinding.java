/*
 * Binds the reservation confirmation activity's views and click handlers by resource id, in the
 * style of Butter Knife. The two-argument constructor looks up each view under a source view and
 * assigns it to a field of the target activity. Six of those views also get debouncing click
 * listeners that forward to the activity's onViewClicked. The one-argument constructor uses the
 * window's decor view as the source. unbind reverses all of this: it nulls the activity's fields,
 * detaches the listeners and drops this binder's own references, and it may run only once per
 * binding.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class StomachReservationConfirmAfterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. A null value marks the binding as already cleared, and unbind checks for
   * it.
   */
  private StomachReservationConfirmAfterActivity target;

  /**
   * These views are kept because unbind must detach their click listeners. The back button has no
   * field on the activity, so this binder holds the only reference to it.
   */
  private View tvWcjConfirmCancelView;
  private View tvWcjConfirmAgreeView;
  private View ivElectView;
  private View ivColorView;
  private View ivInfectionView;
  private View ivNavBackView;

  @UiThread
  public StomachReservationConfirmAfterActivity_ViewBinding(StomachReservationConfirmAfterActivity target) {
    // The decor view is the root of the whole window, so any id in the content layout can be found
    // under it. The layout must already be set, because each required lookup fails when its id is
    // missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StomachReservationConfirmAfterActivity_ViewBinding(final StomachReservationConfirmAfterActivity target,
      View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a click listener.
    View view;
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    target.tvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    target.tvAppoimentType = Utils.findRequiredViewAsType(source, R.id.tv_appoiment_type, "field 'tvAppoimentType'", TextView.class);
    // A view that also takes a listener is first found as a plain View and then cast with a type
    // check. The description string names the field and method in the error raised when the view
    // is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_wcj_confirm_cancel, "field 'tvWcjConfirmCancel' and method 'onViewClicked'");
    target.tvWcjConfirmCancel = Utils.castView(view, R.id.tv_wcj_confirm_cancel, "field 'tvWcjConfirmCancel'", TextView.class);
    tvWcjConfirmCancelView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same activity method, which tells the sources apart by
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wcj_confirm_agree, "field 'tvWcjConfirmAgree' and method 'onViewClicked'");
    target.tvWcjConfirmAgree = Utils.castView(view, R.id.tv_wcj_confirm_agree, "field 'tvWcjConfirmAgree'", TextView.class);
    tvWcjConfirmAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound with a single type-checked lookup and get no listener.
    target.tvHospitalNo = Utils.findRequiredViewAsType(source, R.id.tv_hospital_no, "field 'tvHospitalNo'", TextView.class);
    target.tvAllergy = Utils.findRequiredViewAsType(source, R.id.tv_allergy, "field 'tvAllergy'", TextView.class);
    target.tvMedicine = Utils.findRequiredViewAsType(source, R.id.tv_medicine, "field 'tvMedicine'", TextView.class);
    target.tvMySurgery = Utils.findRequiredViewAsType(source, R.id.tv_my_surgery, "field 'tvMySurgery'", TextView.class);
    target.tvMyDiseaseHistory = Utils.findRequiredViewAsType(source, R.id.tv_my_disease_history, "field 'tvMyDiseaseHistory'", TextView.class);
    target.llHospitalNo = Utils.findRequiredViewAsType(source, R.id.ll_hospital_no, "field 'llHospitalNo'", LinearLayout.class);
    target.llMyDiseaseHistory = Utils.findRequiredViewAsType(source, R.id.ll_my_disease_history, "field 'llMyDiseaseHistory'", LinearLayout.class);
    target.llMySurgery = Utils.findRequiredViewAsType(source, R.id.ll_my_surgery, "field 'llMySurgery'", LinearLayout.class);
    target.llMedicine = Utils.findRequiredViewAsType(source, R.id.ll_medicine, "field 'llMedicine'", LinearLayout.class);
    target.llAllergy = Utils.findRequiredViewAsType(source, R.id.ll_allergy, "field 'llAllergy'", LinearLayout.class);
    target.llElect = Utils.findRequiredViewAsType(source, R.id.ll_elect, "field 'llElect'", LinearLayout.class);
    target.llColor = Utils.findRequiredViewAsType(source, R.id.ll_color, "field 'llColor'", LinearLayout.class);
    target.llInfection = Utils.findRequiredViewAsType(source, R.id.ll_infection, "field 'llInfection'", LinearLayout.class);
    target.llOtherImg = Utils.findRequiredViewAsType(source, R.id.ll_other_img, "field 'llOtherImg'", LinearLayout.class);
    target.llReportImg = Utils.findRequiredViewAsType(source, R.id.ll_report_img, "field 'llReportImg'", LinearLayout.class);
    // The resource id name differs from the field name; the description string always reports the
    // field name.
    view = Utils.findRequiredView(source, R.id.iv_one_cardiogram_image, "field 'ivElect' and method 'onViewClicked'");
    target.ivElect = Utils.castView(view, R.id.iv_one_cardiogram_image, "field 'ivElect'", ImageView.class);
    ivElectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ColourDopplerUltrasound_image, "field 'ivColor' and method 'onViewClicked'");
    target.ivColor = Utils.castView(view, R.id.iv_ColourDopplerUltrasound_image, "field 'ivColor'", ImageView.class);
    ivColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_Fourinfections_image, "field 'ivInfection' and method 'onViewClicked'");
    target.ivInfection = Utils.castView(view, R.id.iv_Fourinfections_image, "field 'ivInfection'", ImageView.class);
    ivInfectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvOtherImg = Utils.findRequiredViewAsType(source, R.id.rv_other_img, "field 'rvOtherImg'", RecyclerView.class);
    target.rvReportImg = Utils.findRequiredViewAsType(source, R.id.rv_report_img, "field 'rvReportImg'", RecyclerView.class);
    // The back button is bound for its click only. It is stored in ivNavBackView and not in any
    // activity field.
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    ivNavBackView = view;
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
    // The field is read into a local and nulled before the cleanup starts, so a second call hits
    // the guard and throws instead of clearing twice.
    StomachReservationConfirmAfterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from keeping the view tree reachable after unbind.
    target.tvPatient = null;
    target.tvAppointment = null;
    target.tvAppoimentType = null;
    target.tvWcjConfirmCancel = null;
    target.tvWcjConfirmAgree = null;
    target.tvHospitalNo = null;
    target.tvAllergy = null;
    target.tvMedicine = null;
    target.tvMySurgery = null;
    target.tvMyDiseaseHistory = null;
    target.llHospitalNo = null;
    target.llMyDiseaseHistory = null;
    target.llMySurgery = null;
    target.llMedicine = null;
    target.llAllergy = null;
    target.llElect = null;
    target.llColor = null;
    target.llInfection = null;
    target.llOtherImg = null;
    target.llReportImg = null;
    target.ivElect = null;
    target.ivColor = null;
    target.ivInfection = null;
    target.rvOtherImg = null;
    target.rvReportImg = null;

    // Each anonymous listener captures the target, so removing the listener also drops that
    // reference from the view.
    tvWcjConfirmCancelView.setOnClickListener(null);
    tvWcjConfirmCancelView = null;
    tvWcjConfirmAgreeView.setOnClickListener(null);
    tvWcjConfirmAgreeView = null;
    ivElectView.setOnClickListener(null);
    ivElectView = null;
    ivColorView.setOnClickListener(null);
    ivColorView = null;
    ivInfectionView.setOnClickListener(null);
    ivInfectionView = null;
    ivNavBackView.setOnClickListener(null);
    ivNavBackView = null;
  }
}

/*
 * Binds the views of an AddPatientInfoActivity layout to the activity's fields and sends clicks on
 * six of them to the activity's one onViewClicked handler. The constructor finds each view by id
 * under a source view, casts it to the field's type and stores it on the target. Clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners. Both steps
 * run on the UI thread, and unbind may run only once, after construction, because it clears the
 * target.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

public class AddPatientInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value means the bindings are
   * already cleared.
   */
  private AddPatientInfoActivity target;

  /**
   * This field and the five like it below hold the clickable views only so that unbind can remove
   * their listeners.
   */
  private View viewActionbarPlus;

  private View viewBtnInfoDone;

  private View viewTvSelectGender;

  private View viewTvSelectBirdthday;

  private View viewTvSelectCity;

  private View viewLlSelectRelationship;

  @UiThread
  public AddPatientInfoActivity_ViewBinding(AddPatientInfoActivity target) {
    // Uses the window's decor view as the root for the lookup, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPatientInfoActivity_ViewBinding(final AddPatientInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.actionbar_plus, "field 'mActivonPlus' and method 'onViewClicked'");
    target.mActivonPlus = Utils.castView(view, R.id.actionbar_plus, "field 'mActivonPlus'", TextView.class);
    viewActionbarPlus = view;
    // The debouncing listener ignores further clicks until a pending one has run, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every handler passes the clicked view, so onViewClicked must tell the six sources apart
        // by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_info_done, "field 'btn_info_done' and method 'onViewClicked'");
    target.btn_info_done = Utils.castView(view, R.id.btn_info_done, "field 'btn_info_done'", Button.class);
    viewBtnInfoDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are found and cast in one call, and this object keeps no
    // reference to them.
    target.et_Name = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'et_Name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_gender, "field 'tv_Gender' and method 'onViewClicked'");
    target.tv_Gender = Utils.castView(view, R.id.tv_select_gender, "field 'tv_Gender'", SuperTextView.class);
    viewTvSelectGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_birdthday, "field 'tv_Birdthday' and method 'onViewClicked'");
    target.tv_Birdthday = Utils.castView(view, R.id.tv_select_birdthday, "field 'tv_Birdthday'", SuperTextView.class);
    viewTvSelectBirdthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'tv_City' and method 'onViewClicked'");
    target.tv_City = Utils.castView(view, R.id.tv_select_city, "field 'tv_City'", SuperTextView.class);
    viewTvSelectCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.et_PhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_PhoneNumber'", EditText.class);
    target.et_Id = Utils.findRequiredViewAsType(source, R.id.et_input_id, "field 'et_Id'", EditText.class);
    // This text view gets no listener; clicks for the relationship choice go through the
    // ll_select_relationship view bound next.
    target.tv_Relationship = Utils.findRequiredViewAsType(source, R.id.et_select_relationship, "field 'tv_Relationship'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_relationship, "field 'll_Relationship' and method 'onViewClicked'");
    target.ll_Relationship = Utils.castView(view, R.id.ll_select_relationship, "field 'll_Relationship'", LinearLayout.class);
    viewLlSelectRelationship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line_inquiry_outpatient, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPatientInfoActivity target = this.target;
    // A second unbind call fails here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from using these views after unbind; the views
    // themselves stay unchanged.
    target.mActivonPlus = null;
    target.btn_info_done = null;
    target.et_Name = null;
    target.tv_Gender = null;
    target.tv_Birdthday = null;
    target.tv_City = null;
    target.et_PhoneNumber = null;
    target.et_Id = null;
    target.tv_Relationship = null;
    target.ll_Relationship = null;
    target.line = null;

    // Each anonymous listener holds the final target, so leaving it set would keep the activity
    // reachable from its views.
    viewActionbarPlus.setOnClickListener(null);
    viewActionbarPlus = null;
    viewBtnInfoDone.setOnClickListener(null);
    viewBtnInfoDone = null;
    viewTvSelectGender.setOnClickListener(null);
    viewTvSelectGender = null;
    viewTvSelectBirdthday.setOnClickListener(null);
    viewTvSelectBirdthday = null;
    viewTvSelectCity.setOnClickListener(null);
    viewTvSelectCity = null;
    viewLlSelectRelationship.setOnClickListener(null);
    viewLlSelectRelationship = null;
  }
}

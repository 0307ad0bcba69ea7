/*
 * Looks up AddCaseRecordActivity's ten bound views in the given source view and wires the patient
 * row and the submit button to onViewClicked; unbind undoes all of it. The constructor must run
 * after the layout is set, since each required lookup throws when its view is missing. unbind may
 * run only once.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.obletia.digestionpatient.R;

public class AddCaseRecordActivity_ViewBinding implements Unbinder
{
  private AddCaseRecordActivity target;
  /**
   * Kept so unbind can remove the click listeners installed here.
   */
  private View patientView;
  private View addCaseView;
  
  @UiThread
  public AddCaseRecordActivity_ViewBinding(AddCaseRecordActivity target)
  {
    // With no source given, the activity's decor view is searched, which covers its whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public AddCaseRecordActivity_ViewBinding(final AddCaseRecordActivity target, View source)
  {
    this.target = target;
    
    // The patient row is both a field and a click target, so it is found once and then cast for
    // the field.
    View patient = Utils.findRequiredView(source, R.id.tv_add_case_patient, "field 'tv_Patient' and method 'onViewClicked'");

    target.tv_Patient = Utils.castView(patient, R.id.tv_add_case_patient, "field 'tv_Patient'", SuperTextView.class);
    this.patientView = patient;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // double tap does not open the picker or submit twice.
    patient.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.et_Hospital = Utils.findRequiredViewAsType(source, R.id.et_add_case_hospital, "field 'et_Hospital'", EditText.class);
    target.et_TimeFrom = Utils.findRequiredViewAsType(source, R.id.et_add_case_timeFrom, "field 'et_TimeFrom'", EditText.class);
    target.et_TimeEnd = Utils.findRequiredViewAsType(source, R.id.et_add_case_timeEnd, "field 'et_TimeEnd'", EditText.class);
    target.et_In = Utils.findRequiredViewAsType(source, R.id.et_add_case_in, "field 'et_In'", EditText.class);
    target.rv_In = Utils.findRequiredViewAsType(source, R.id.rv_add_case_in, "field 'rv_In'", RecyclerView.class);
    target.et_Out = Utils.findRequiredViewAsType(source, R.id.et_add_case_out, "field 'et_Out'", EditText.class);
    target.rv_Out = Utils.findRequiredViewAsType(source, R.id.rv_add_case_out, "field 'rv_Out'", RecyclerView.class);
    target.et_Result = Utils.findRequiredViewAsType(source, R.id.et_add_case_result, "field 'et_Result'", EditText.class);
    target.rv_Result = Utils.findRequiredViewAsType(source, R.id.rv_add_case_result, "field 'rv_Result'", RecyclerView.class);
    
    View addCase = Utils.findRequiredView(source, R.id.btn_add_case, "method 'onViewClicked'");

    this.addCaseView = addCase;
    addCase.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    AddCaseRecordActivity target = this.target;
    if (target == null) {
      // Throws on a second call because target is cleared just below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.tv_Patient = null;
    target.et_Hospital = null;
    target.et_TimeFrom = null;
    target.et_TimeEnd = null;
    target.et_In = null;
    target.rv_In = null;
    target.et_Out = null;
    target.rv_Out = null;
    target.et_Result = null;
    target.rv_Result = null;
    
    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    this.patientView.setOnClickListener(null);
    this.patientView = null;
    this.addCaseView.setOnClickListener(null);
    this.addCaseView = null;
  }
}

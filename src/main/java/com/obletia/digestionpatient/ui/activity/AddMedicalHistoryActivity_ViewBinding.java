/*
 * Connects AddMedicalHistoryActivity's annotated fields to the views of its layout, routes
 * save-button clicks to onViewClicked, and undoes both in unbind. The one-argument constructor
 * binds against the activity window's decor view. The two-argument form looks up each view by id
 * and fails when a view is absent or of the wrong type. unbind may run only once per binding.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.obletia.digestionpatient.R;

public class AddMedicalHistoryActivity_ViewBinding implements Unbinder {
  private AddMedicalHistoryActivity target;

  /**
   * Holds the save button so that unbind can still remove its click listener after the activity's
   * fields are set to null.
   */
  private View view2131755309;

  @UiThread
  public AddMedicalHistoryActivity_ViewBinding(AddMedicalHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMedicalHistoryActivity_ViewBinding(final AddMedicalHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCbHistory01 = Utils.findRequiredViewAsType(source, R.id.cb_history_01, "field 'mCbHistory01'", CheckBox.class);
    target.mEtSurgery = Utils.findRequiredViewAsType(source, R.id.et_surgery, "field 'mEtSurgery'", EditText.class);
    target.mCbHistory02 = Utils.findRequiredViewAsType(source, R.id.cb_history_02, "field 'mCbHistory02'", CheckBox.class);
    target.mEtBigDisease = Utils.findRequiredViewAsType(source, R.id.et_big_disease, "field 'mEtBigDisease'", EditText.class);
    target.mCbHistory03 = Utils.findRequiredViewAsType(source, R.id.cb_history_03, "field 'mCbHistory03'", CheckBox.class);
    target.mEtWhichDisease = Utils.findRequiredViewAsType(source, R.id.et_which_disease, "field 'mEtWhichDisease'", EditText.class);
    // The save button is found once as a plain View, so the same reference serves both the typed
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", SuperButton.class);
    view2131755309 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on save is less
    // likely to call onViewClicked twice.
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
    AddMedicalHistoryActivity target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbHistory01 = null;
    target.mEtSurgery = null;
    target.mCbHistory02 = null;
    target.mEtBigDisease = null;
    target.mCbHistory03 = null;
    target.mEtWhichDisease = null;
    target.mBtnSave = null;

    // Removing the listener drops the listener's reference to the activity before the view
    // reference itself is cleared.
    view2131755309.setOnClickListener(null);
    view2131755309 = null;
  }
}

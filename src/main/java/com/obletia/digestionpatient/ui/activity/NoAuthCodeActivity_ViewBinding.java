/*
 * Connects a NoAuthCodeActivity's five views to its fields by id and clears them again in unbind.
 * Each lookup is required, so a layout missing any of the ids fails in the constructor instead of
 * leaving a null field. No click listeners are attached here.
 */
package com.obletia.digestionpatient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class NoAuthCodeActivity_ViewBinding implements Unbinder {
    private NoAuthCodeActivity target;

    @UiThread
    public NoAuthCodeActivity_ViewBinding(NoAuthCodeActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoAuthCodeActivity_ViewBinding(NoAuthCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts, so an id that points to a different widget class
        // throws at bind time instead of at first use.
        target.mImgBtnLoginUsernameDelete = Utils.findRequiredViewAsType(source, R.id.imgBtn_login_username_delete, "field 'mImgBtnLoginUsernameDelete'", ImageButton.class);
        target.mEtInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'mEtInputPhoneNumber'", EditText.class);
        target.mImgBtnLoginIdCardDelete = Utils.findRequiredViewAsType(source, R.id.imgBtn_login_id_card_delete, "field 'mImgBtnLoginIdCardDelete'", ImageButton.class);
        target.mEtInputIdCard = Utils.findRequiredViewAsType(source, R.id.et_input_id_card, "field 'mEtInputIdCard'", EditText.class);
        target.mBtnLoginConfirm = Utils.findRequiredViewAsType(source, R.id.btn_login_confirm, "field 'mBtnLoginConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoAuthCodeActivity target = this.target;
        // unbind works once: the first call clears target, and a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgBtnLoginUsernameDelete = null;
        target.mEtInputPhoneNumber = null;
        target.mImgBtnLoginIdCardDelete = null;
        target.mEtInputIdCard = null;
        target.mBtnLoginConfirm = null;
    }
}

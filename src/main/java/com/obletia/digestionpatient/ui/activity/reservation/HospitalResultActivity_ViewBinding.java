/*
 * Looks up twelve views of HospitalResultActivity under a source root and stores them in its
 * fields, without attaching any click listeners. unbind nulls those fields and can run only once.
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
import butterknife.internal.Utils;

import com.obletia.digestionpatient.R;

public class HospitalResultActivity_ViewBinding implements Unbinder {
    /**
     * The only state held; no View fields are kept, because there is no listener to remove later.
     */
    private HospitalResultActivity target;

    @UiThread
    public HospitalResultActivity_ViewBinding(HospitalResultActivity target) {
        // Uses the window's decor view, so the layout must already be set, otherwise the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HospitalResultActivity_ViewBinding(HospitalResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has a different type; the quoted
        // field name appears only in that error. The QR image's click listener is set by the
        // activity after a successful load, not here.
        target.iv_Avatar = Utils.findRequiredViewAsType(source, R.id.iv_reservation_avatar, "field 'iv_Avatar'", ImageView.class);
        target.tv_Name = Utils.findRequiredViewAsType(source, R.id.tv_reservation_patient_name, "field 'tv_Name'", TextView.class);
        target.tv_Age = Utils.findRequiredViewAsType(source, R.id.tv_reservation_patient_age, "field 'tv_Age'", TextView.class);
        target.tv_Gender = Utils.findRequiredViewAsType(source, R.id.tv_reservation_patient_gender, "field 'tv_Gender'", TextView.class);
        target.iv_QrCode = Utils.findRequiredViewAsType(source, R.id.iv_reservation_qrCode, "field 'iv_QrCode'", ImageView.class);
        target.ll_QrCode = Utils.findRequiredViewAsType(source, R.id.ll_reservation_qrCode, "field 'll_QrCode'", LinearLayout.class);
        target.ll_refuse = Utils.findRequiredViewAsType(source, R.id.ll_reservation_inHospital_refuse, "field 'll_refuse'", LinearLayout.class);
        target.tv_refuse = Utils.findRequiredViewAsType(source, R.id.tv_reservation_inHospital_refuse, "field 'tv_refuse'", TextView.class);
        target.tv_Type = Utils.findRequiredViewAsType(source, R.id.tv_reservation_inHospital_type, "field 'tv_Type'", TextView.class);
        target.tv_State = Utils.findRequiredViewAsType(source, R.id.tv_reservation_inHospital_state, "field 'tv_State'", TextView.class);
        target.tv_Disease = Utils.findRequiredViewAsType(source, R.id.tv_reservation_inHospital_disease, "field 'tv_Disease'", TextView.class);
        target.rv_Img = Utils.findRequiredViewAsType(source, R.id.rv_reservation_inHospital_img, "field 'rv_Img'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HospitalResultActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated call throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.iv_Avatar = null;
        target.tv_Name = null;
        target.tv_Age = null;
        target.tv_Gender = null;
        target.iv_QrCode = null;
        target.ll_QrCode = null;
        target.ll_refuse = null;
        target.tv_refuse = null;
        target.tv_Type = null;
        target.tv_State = null;
        target.tv_Disease = null;
        target.rv_Img = null;
    }
}

/*
 * Fills one medicine-dose row: it formats the dose's date, time and sequence into a string
 * resource and colours the text by the dose's list position.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import android.widget.TextView;

import c.b.a.a.c.c_2;
import c.b.a.a.f;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.GastroReadyInfoBean;

class GastroReadyInfoActivityClosure9 implements f<Object> {
    final GastroReadyInfoActivity activity;

    GastroReadyInfoActivityClosure9(GastroReadyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object object, c_2 viewHolder) {
        try {
            // Any exception, such as a failed cast or a null result along the chain, is caught
            // below and only printed, so the row may stay partly filled.
            GastroReadyInfoBean.MedicineCondition mdCondition = (GastroReadyInfoBean.MedicineCondition) object;
            String doseFormat = this.activity.getResources().getString(R.string.str_medi_warfarin);
            // Joins date and time with two spaces, so date "D" and time "T" give "D  T"; the
            // sequence is the second format argument.
            String doseStr = String.format(doseFormat,
                    mdCondition.getMedicineDate() + "  " + mdCondition.getMedicineTime(), mdCondition.getMedicineSeq());
            viewHolder.a(R.id.tv_medicine_dose_str, doseStr);
            TextView tvMedicineDoseStr = (TextView) viewHolder.g(R.id.tv_medicine_dose_str);
            // Doses before the current step are shown greyed out
            if (GastroReadyInfoActivity.access$1300(this.activity).getMedicineCondition().indexOf(object) < this.activity.medicineStepIndex) {
                tvMedicineDoseStr.setTextColor(this.activity.getResources().getColor(R.color.color_cecece));
            } else {
                tvMedicineDoseStr.setTextColor(this.activity.getResources().getColor(R.color.color_26d3c1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

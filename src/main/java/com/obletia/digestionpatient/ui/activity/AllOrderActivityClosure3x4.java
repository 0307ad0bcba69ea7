package com.obletia.digestionpatient.ui.activity;

import android.view.View;

import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.ui.activity.reservation.HospitalResultActivity;
import com.obletia.digestionpatient.utils.IntentUtils;

/**
 * Click for an in-hospital booking. Statuses 1, 11 and 12 open the result page, status 2 opens the
 * review page for a result, and any other status does nothing.
 */
class AllOrderActivityClosure3x4 implements View.OnClickListener {
    final AllOrderActivityClosure3 binder;
    final int status;
    final InquiryRecordBean bean;


    AllOrderActivityClosure3x4(AllOrderActivityClosure3 binder, int status, InquiryRecordBean bean) {
        this.binder = binder;
        this.status = status;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (status == 1 || status == 11 || status == 12) {
            binder.activity.bundle.putString("inhospitalId", bean.getInhospitalId());
            IntentUtils.startActivity(binder.activity, HospitalResultActivity.class, binder.activity.bundle);
        } else if (status == 2) {
            // The review page reads its id from the "id" key, while the result page reads
            // "inhospitalId".
            binder.activity.bundle.putString("id", bean.getInhospitalId());
            binder.activity.bundle.putString("title", "住院预约评价");
            IntentUtils.startActivityForResult(binder.activity, CommentHospitalActivity.class, binder.activity.bundle, 1000);
        }
    }
}

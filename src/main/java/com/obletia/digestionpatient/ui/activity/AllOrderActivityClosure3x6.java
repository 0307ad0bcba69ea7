package com.obletia.digestionpatient.ui.activity;

import android.view.View;

import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.ui.activity.gastroscope.helper.GastroNavigator;

/**
 * Click that hands the record to GastroNavigator, which picks the next screen, passing the
 * activity's shared bundle.
 */
class AllOrderActivityClosure3x6 implements View.OnClickListener {
    final AllOrderActivityClosure3 binder;
    final InquiryRecordBean bean;


    AllOrderActivityClosure3x6(AllOrderActivityClosure3 binder, InquiryRecordBean bean) {
        this.binder = binder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        GastroNavigator.navigateFromRecord(
                binder.activity,
                binder.activity.getResources(),
                binder.activity.bundle,
                bean
        );
    }
}

package com.obletia.digestionpatient.ui.activity;

import android.view.View;

import com.obletia.digestionpatient.bean.InquiryRecordBean;
import com.obletia.digestionpatient.ui.activity.order.MyOrderDetail2Activity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.utils.IntentUtils;

/**
 * Action button on a specialist booking, picked by status code.
 */
class AllOrderActivityClosure3x8 implements View.OnClickListener {
    final AllOrderActivityClosure3 binder;
    final int status;
    final InquiryRecordBean bean;


    AllOrderActivityClosure3x8(AllOrderActivityClosure3 binder, int status, InquiryRecordBean bean) {
        this.binder = binder;
        this.status = status;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Statuses 10 and 30 open online payment with the unit price and record id; statuses 20,
        // 40, 50, 90 and 100 open detail2 with the whole bean; any other status does nothing.
        switch (status) {
            case 10:
            case 30:
                // The shared bundle keeps keys from earlier clicks, so every key this screen reads
                // is written again here.
                binder.activity.bundle.putString("FROM", "约名医");
                binder.activity.bundle.putString("money", bean.getUnitPrice());
                binder.activity.bundle.putString("recordId", bean.getId());
                IntentUtils.startActivity(binder.activity, OnlinePayActivity.class, binder.activity.bundle);
                break;
            case 20:
            case 40:
            case 50:
            case 90:
            case 100:
                binder.activity.bundle.putSerializable("recordBean", bean);
                // The ids are cleared so that values left in the shared bundle by earlier clicks
                // are not passed on; the detail screen takes the record from recordBean.
                binder.activity.bundle.putString("id", "");
                binder.activity.bundle.putString("recordId", "");
                IntentUtils.startActivity(binder.activity, MyOrderDetail2Activity.class, binder.activity.bundle);
                break;
            default:
                break;
        }
    }
}

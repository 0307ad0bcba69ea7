package com.obletia.digestionpatient.ui.activity;

import android.text.Html;
import android.view.View;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.bean.InquiryRecordBean;

import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

/**
 * Binds one item_all_order row of AllOrderActivity. Rows of filter 0 are gastroscopy bookings, with
 * their reminder line; the other lists hold inpatient ("02"), famous doctor ("04") and inquiry
 * records, told apart by type. A cancelled record (status "0" or commu status "40") shows no cancel
 * button, nor does a done exam (status "7", which OrderInfoActivity's cancel is refused for) or an
 * inpatient booking past review and acceptance (other than "11" and "1").
 */
class AllOrderActivityClosure3 implements SlimInjector<InquiryRecordBean> {
    final AllOrderActivity activity;

    AllOrderActivityClosure3(AllOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInject(InquiryRecordBean bean, IViewInjector injector) {
        String title = bean.getType();
        String stateName = bean.getStatusName();
        String time = bean.getCreateDate();
        View.OnClickListener open;
        View.OnClickListener cancel = null;
        if (AllOrderActivity.filterType == 0) {
            time = bean.getOrderCheckTime();
            open = new AllOrderActivityClosure3x6(this, bean);
            cancel = "7".equals(bean.getStatus()) ? null : new AllOrderActivityClosure3x5(this, bean, bean);
        } else if ("02".equals(bean.getType())) {
            title = bean.getTypeName();
            open = new AllOrderActivityClosure3x4(this, Integer.parseInt(bean.getStatus()), bean);
            if ("11".equals(bean.getStatus()) || "1".equals(bean.getStatus())) {
                cancel = new AllOrderActivityClosure3x3(this, bean, bean);
            }
        } else if ("04".equals(bean.getType())) {
            title = bean.getTypeName();
            open = new AllOrderActivityClosure3x8(this, Integer.parseInt(bean.getStatus()), bean);
        } else {
            title = bean.getCommuTitle();
            stateName = bean.getCommuStatusName();
            open = new AllOrderActivityClosure3x2(this, bean);
            cancel = new AllOrderActivityClosure3x1(this, bean, bean);
        }
        if ("0".equals(bean.getStatus()) || "40".equals(bean.getCommuStatus())) {
            cancel = null;
        }
        injector.text(R.id.tv_patient_check_item, title)
                .text(R.id.tv_order_state, stateName)
                .text(R.id.tv_item_all_order_hospital, bean.getHospital())
                .text(R.id.tv_item_all_order_state, Html.fromHtml("<img src='" + R.drawable.icon_home_waiting + "'> " + time,
                        new AllOrderActivityClosure3x7(this), null))
                .visibility(R.id.btn_item_all_order_cancel, cancel == null ? View.GONE : View.VISIBLE)
                .clicked(R.id.btn_item_all_order_cancel, cancel)
                .clicked(R.id.ll_item_all_order, open);
        if (AllOrderActivity.filterType == 0) {
            activity.bindReminderInfo(injector, bean);
        } else {
            injector.gone(R.id.tv_item_reminder_info);
        }
    }
}

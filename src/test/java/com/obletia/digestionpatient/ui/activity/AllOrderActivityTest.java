package com.obletia.digestionpatient.ui.activity;

import static com.obletia.digestionpatient.TestApp.find;
import static com.obletia.digestionpatient.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.order.MyOrderDetail2Activity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order list from the home page: endoscopy bookings first, then the consultations, one cancelled and opened. */
@RunWith(RobolectricTestRunner.class)
public class AllOrderActivityTest {

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
    }

    @Test
    public void aConsultationUnderReviewIsCancelledAndThenReadsAsCancelled() throws Exception {
        MainActivity main = TestApp.show(MainActivity.class, (android.os.Bundle) null);
        tap(main.findViewById(R.id.ll_main_order));
        AllOrderActivity orders = TestApp.next(AllOrderActivity.class);
        TestApp.waitFor(() -> find(orders.rv, "市第一人民医院") != null, "the endoscopy booking was not listed");

        tap(((ViewGroup) orders.findViewById(R.id.fl_all_order)).getChildAt(1));
        TestApp.waitFor(() -> find(orders.rv, "肠镜前能否服用降压药") != null, "the consultations were not listed");
        View row = row(find(orders.rv, "肠镜前能否服用降压药"));
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString());
        tap(row.findViewById(R.id.btn_item_all_order_cancel));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        TestApp.waitFor(() -> "此预约已取消!".equals(ShadowToast.getTextOfLatestToast()), "the cancel was not confirmed");
        assertEquals("40", TestApp.SERVER.one("inquiries", "id", "q3").get("commuStatus"));
        TestApp.waitFor(() -> find(orders.rv, "已取消") != null, "the list did not show the cancel");
        View cancelled = row(find(orders.rv, "肠镜前能否服用降压药"));
        assertTrue(cancelled.findViewById(R.id.btn_item_all_order_cancel).getVisibility() != View.VISIBLE);

        tap(cancelled.findViewById(R.id.ll_item_all_order));
        MyOrderDetail2Activity detail = TestApp.next(MyOrderDetail2Activity.class);
        TestApp.waitFor(() -> TestApp.texts(detail).contains("已取消"), "the order did not read as cancelled");
    }

    /** The list row a view sits in. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

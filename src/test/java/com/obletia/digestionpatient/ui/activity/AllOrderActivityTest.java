/*
 * Covers the order list opened from the home page's order tile: the first tab lists endoscopy
 * bookings, the second consultations, admissions and group visits. Each test waits for rows to
 * appear, acts on them through the row helper, and then checks both the fake server's stored
 * record and what the list and detail screens show afterwards. Sign-in runs before each test, so
 * every screen loads with a session.
 */
package com.obletia.digestionpatient.ui.activity;

import static com.obletia.digestionpatient.TestApp.find;
import static com.obletia.digestionpatient.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.GastroOverActivity;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.order.MyOrderDetail2Activity;
import com.obletia.digestionpatient.ui.view.RatingBar;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The order list from the home page: endoscopy bookings first, then the consultations with the
 * admissions and group visits; a consultation cancelled and opened, a finished group visit rated.
 */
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
        TestApp.waitFor(() -> row(orders, "市第一人民医院") != null, "the endoscopy booking was not listed");

        // Child 1 of the tab bar is the second tab, the one holding the consultations.
        tap(((ViewGroup) orders.findViewById(R.id.fl_all_order)).getChildAt(1));
        TestApp.waitFor(() -> row(orders, "肠镜前能否服用降压药") != null, "the consultations were not listed");
        View row = row(orders, "肠镜前能否服用降压药");
        assertEquals("待审核", ((TextView) row.findViewById(R.id.tv_order_state)).getText().toString());
        tap(row.findViewById(R.id.btn_item_all_order_cancel));
        // The cancel asks for confirmation in a dialog, whose confirm button is found by its text.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        TestApp.waitFor(() -> "此预约已取消!".equals(ShadowToast.getTextOfLatestToast()), "the cancel was not confirmed");
        // The server record is checked as well as the toast, so the cancel must have reached the
        // server and not only the screen.
        assertEquals("40", TestApp.SERVER.one("inquiries", "id", "q3").get("commuStatus"));
        // Waits on the state text rather than the title, because the title is listed both before
        // and after the cancel.
        TestApp.waitFor(() -> row(orders, "已取消") != null, "the list did not show the cancel");
        View cancelled = row(orders, "肠镜前能否服用降压药");
        assertTrue(cancelled.findViewById(R.id.btn_item_all_order_cancel).getVisibility() != View.VISIBLE);

        tap(cancelled.findViewById(R.id.ll_item_all_order));
        MyOrderDetail2Activity detail = TestApp.next(MyOrderDetail2Activity.class);
        TestApp.waitFor(() -> TestApp.texts(detail).contains("已取消"), "the order did not read as cancelled");
        assertTrue(TestApp.texts(detail).contains("高血压"));
    }

    @Test
    public void admissionsAndGroupVisitsAreListedAndAFinishedGroupVisitIsRated() throws Exception {
        MainActivity main = TestApp.show(MainActivity.class, (android.os.Bundle) null);
        tap(main.findViewById(R.id.ll_main_order));
        AllOrderActivity orders = TestApp.next(AllOrderActivity.class);
        TestApp.waitFor(() -> row(orders, "无痛肠镜") != null, "the endoscopy bookings were not listed");
        assertTrue(row(orders, "无痛肠镜").findViewById(R.id.btn_item_all_order_cancel).getVisibility() != View.VISIBLE);
        tap(row(orders, "无痛肠镜").findViewById(R.id.ll_item_all_order));
        // Tapping the endoscopy row starts the gastroscope screen and hands it the booking id as
        // an extra.
        assertEquals("g2", TestApp.next(GastroOverActivity.class).getIntent().getStringExtra("gastroscopyId"));

        tap(((ViewGroup) orders.findViewById(R.id.fl_all_order)).getChildAt(1));
        // Both the admission and a group visit awaiting a rating must be listed before the test
        // goes on.
        TestApp.waitFor(() -> row(orders, "住院预约") != null && row(orders, "待评价") != null, "the admission and group visits were not listed");
        View stay = row(orders, "住院预约");
        assertEquals("已出院", ((TextView) stay.findViewById(R.id.tv_order_state)).getText().toString());
        assertTrue(stay.findViewById(R.id.btn_item_all_order_cancel).getVisibility() != View.VISIBLE);
        tap(row(orders, "待评价").findViewById(R.id.ll_item_all_order));

        MyOrderDetail2Activity detail = TestApp.next(MyOrderDetail2Activity.class);
        assertTrue(TestApp.texts(detail).contains("孙伟") && TestApp.texts(detail).contains("李秀兰"));
        tap(detail.findViewById(R.id.btn_order_detail));
        CommentHospitalActivity comment = TestApp.next(CommentHospitalActivity.class);
        RatingBar stars = comment.findViewById(R.id.rb_hospital_comment);
        // A view that was never laid out has zero width, so the bar gets a size before a touch
        // position can map onto it; x 450 of a 500-pixel width sits near its right end.
        stars.layout(0, 0, 500, 100);
        stars.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 450, 50, 0));
        ((EditText) comment.findViewById(R.id.et_hospital_comment)).setText("专家讲解细致。");
        tap(comment.findViewById(R.id.btn_hospital_comment));

        TestApp.waitFor(comment::isFinishing, "the comment was not sent");
        Map<String, Object> visit = TestApp.SERVER.one("groupPatients", "id", "gp2");
        assertEquals("专家讲解细致。", visit.get("commentContent"));
        // After the send, the group-visit record must carry both the comment text and the new
        // status.
        assertEquals("100", visit.get("status"));
    }

    /** The row showing the text, the list laid out tall enough for all its rows; null when none does. */
    private static View row(AllOrderActivity orders, String text) {
        // Robolectric does not lay views out by itself; measuring and laying the list out 5000
        // pixels tall lets it bind enough rows for the text search to find them.
        orders.rv.measure(0, 0);
        orders.rv.layout(0, 0, 1080, 5000);
        View view = find(orders.rv, text);
        // Walks up from the matched text to the direct child of the RecyclerView, the whole item
        // view whose buttons the tests look up next; when find returns null the loop is skipped
        // and null is returned.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}

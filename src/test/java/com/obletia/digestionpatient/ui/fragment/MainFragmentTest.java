/*
 * Starts each test from a signed-in main screen and follows the home tab's entries through the
 * screens they open. TestApp.next takes each newly started activity, and the fake server's records
 * confirm what was stored. Screens started for a result, such as the patient picker and the
 * calendar, are answered by hand through ShadowActivity.receiveResult. Rows are found by their
 * visible text, which works only for rows currently laid out. The mocked Alipay result is cleared
 * after every test.
 */
package com.obletia.digestionpatient.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alipay.sdk.app.PayTask;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.calendar.CalendarAdapter;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.AllOrderActivity;
import com.obletia.digestionpatient.ui.activity.DepartmentInfoActivity;
import com.obletia.digestionpatient.ui.activity.GastroReadyListActivity;
import com.obletia.digestionpatient.ui.activity.MyFamilyMemberActivity;
import com.obletia.digestionpatient.ui.activity.ReservationOrderFormActivity;
import com.obletia.digestionpatient.ui.activity.SeeOrderTimeActivity;
import com.obletia.digestionpatient.ui.activity.WebViewGastroReady;
import com.obletia.digestionpatient.ui.activity.famous.FamousDoctorDetailActivity;
import com.obletia.digestionpatient.ui.activity.famous.FamousDoctorReservationActivity;
import com.obletia.digestionpatient.ui.activity.gastroscope.prepare.OrderInfoActivity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationInquiryActivity;
import com.obletia.digestionpatient.ui.activity.reservation.ReservationOrderActivity;
import com.obletia.digestionpatient.ui.activity.reservation.StomachReservationDetailActivity;
import com.obletia.digestionpatient.utils.SpUtils;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** The endoscopy and famous-doctor entries of the home tab, as a signed-in patient uses them. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * A fresh main screen for each test, set before the test runs.
     */
    private MainActivity main;

    @Before
    public void signedInHome() throws Exception {
        TestApp.signIn();
        main = TestApp.show(MainActivity.class, (Bundle) null);
    }

    @After
    public void unpaid() {
        PayTask.setTestResultStatus(null);
    }

    @Test
    public void theStatusBarShowsTheLatestBookingAndOpensIt() {
        // The status bar joins the latest booking's type and state into one line after a fixed
        // prefix.
        TestApp.waitFor(() -> TestApp.texts(main).contains("最新动态：无痛胃镜 待审核"), "no current booking is shown");

        main.findViewById(R.id.tv_main_state).performClick();
        OrderInfoActivity info = TestApp.next(OrderInfoActivity.class);
        // The booking id travels as an intent extra; the info screen loads its details from the
        // server with it.
        assertEquals("g1", info.getIntent().getStringExtra("gastroscopyId"));
        String texts = TestApp.texts(info);
        assertTrue(texts, texts.contains("张明") && texts.contains("无痛胃镜") && texts.contains("请于2026-12-28到院检查")
                && texts.contains("医院地址：北京市东城区健康路1号"));
    }

    @Test
    public void theAssessmentFormOpensSignedInAndLeadsToMyExams() throws Exception {
        main.findViewById(R.id.tv_main_gastroscopy).performClick();
        WebViewGastroReady form = TestApp.next(WebViewGastroReady.class);
        WebView web = form.findViewById(R.id.web);
        // The URL carries the app id, the token and the mobile as query parameters, so the web
        // form opens already signed in. The token is read back from preferences so it matches
        // whatever the sign-in stored.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("app_AppId=p1&app_token="
                + SpUtils.getString(form, "patientToken") + "&app_mobile=13800000001"));

        // What the form's page calls once the assessment is booked.
        Object bridge = shadowOf(web).getJavascriptInterface("xwtmed_url");
        // The shadow keeps the object registered under this interface name. getMethod finds the
        // public method, and setAccessible still allows the call when the bridge's class itself is
        // not public.
        Method gotoAppView = bridge.getClass().getMethod("gotoAPPView", String.class);
        gotoAppView.setAccessible(true);
        gotoAppView.invoke(bridge, "assessment_list");
        // The bridge call both finishes the form and starts the assessment list.
        assertTrue(form.isFinishing());
        TestApp.next(GastroReadyListActivity.class);
    }

    @Test
    public void aDayIsBookedAtAChosenHospitalsDepartment() throws Exception {
        main.findViewById(R.id.tv_main_outpatient).performClick();
        ReservationOrderActivity hospitals = TestApp.next(ReservationOrderActivity.class);
        RecyclerView list = hospitals.findViewById(R.id.rv_common_list);
        TestApp.waitFor(() -> TestApp.texts(hospitals).contains("市第一人民医院"), "no hospitals are listed");
        // rowWith searches only the list's laid-out children, which is why it waits for the text
        // first.
        rowWith(list, "市第一人民医院").performClick();

        StomachReservationDetailActivity hospital = TestApp.next(StomachReservationDetailActivity.class);
        ListView departments = hospital.findViewById(R.id.pop_listview_right);
        TestApp.waitFor(() -> departments.getAdapter() != null, "the departments are not shown");
        // getView with a null convertView builds a fresh row for position 0, so its text can be
        // read without waiting for layout.
        assertEquals("消化内科", textsOf(departments.getAdapter().getView(0, null, departments)).trim());
        // A null view is enough here; the item click handling works from the position alone.
        departments.performItemClick(null, 0, 0);

        DepartmentInfoActivity department = TestApp.next(DepartmentInfoActivity.class);
        TestApp.waitFor(() -> TestApp.texts(department).contains("门诊楼三层消化内镜中心")
                && !ReflectionHelpers.<List<?>>getField(department, "appointDates").isEmpty(), "the department did not load");
        department.findViewById(R.id.btn_appointment).performClick();

        ReservationOrderFormActivity form = TestApp.next(ReservationOrderFormActivity.class);
        ShadowActivity shadowForm = shadowOf(form);
        form.findViewById(R.id.tv_select_patient).performClick();
        ShadowActivity.IntentForResult picker = shadowForm.getNextStartedActivityForResult();
        assertEquals(MyFamilyMemberActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The family picker is never really shown; its reply, carrying the patient's id and name,
        // is delivered straight to the form.
        shadowForm.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("id", "p1").putExtra("name", "张明"));

        afterClickInterval();
        form.findViewById(R.id.tv_more_time).performClick();
        ShadowActivity.IntentForResult calendar = shadowForm.getNextStartedActivityForResult();
        // The calendar is shown from the very intent the form started, so it receives the form's
        // extras.
        SeeOrderTimeActivity days = TestApp.show(SeeOrderTimeActivity.class, calendar.intent);
        String date = pickBookableDay(days);
        // The back key makes the calendar set its result, and that result code and intent are then
        // handed to the form as the calendar's reply.
        days.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowForm.receiveResult(calendar.intent, shadowOf(days).getResultCode(), shadowOf(days).getResultIntent());

        afterClickInterval();
        form.findViewById(R.id.btn_confirm).performClick();
        AllOrderActivity orders = TestApp.next(AllOrderActivity.class);
        // Exactly one booking must exist on the picked date, in department go2 and for the picked
        // patient p1.
        List<Map<String, Object>> booked = TestApp.SERVER.records("gastroscopies", "date", date);
        assertEquals(1, booked.size());
        assertEquals("go2", booked.get(0).get("officeId"));
        assertEquals("p1", booked.get(0).get("patientUserId"));
        TestApp.waitFor(() -> TestApp.texts(orders).contains(date), "the booking is not in the order list");
    }

    @Test
    public void aPatientJoinsAFamousDoctorsGroupVisitForAFamilyMemberAndPays() throws Exception {
        main.findViewById(R.id.ll_main_FamousDoctor).performClick();
        ReservationInquiryActivity famous = TestApp.next(ReservationInquiryActivity.class);
        RecyclerView visits = famous.findViewById(R.id.rv_common_list);
        // Both group visits must be bound before a row is chosen by the doctor's name.
        TestApp.waitFor(() -> visits.getAdapter().getItemCount() == 2 && TestApp.texts(famous).contains("赵明"), "the group visits are not listed");
        rowWith(visits, "赵明").findViewById(R.id.ll_item_doctor).performClick();

        FamousDoctorDetailActivity detail = TestApp.next(FamousDoctorDetailActivity.class);
        // The detail screen shows how many more patients the group needs before it forms.
        assertTrue(TestApp.texts(detail).contains("还差9人成团"));
        detail.findViewById(R.id.btn_fdd_together).performClick();
        FamousDoctorReservationActivity group = TestApp.next(FamousDoctorReservationActivity.class);
        // The group's patients fill a list longer than the screen, so it is scrolled to the end
        // before its texts are read.
        TestApp.waitFor(() -> scrolledToTheEnd(group.findViewById(R.id.rv_common_list)).contains("张明"), "the group's patients are not listed");
        group.findViewById(R.id.btn_fda).performClick();

        OnlinePayActivity pay = TestApp.next(OnlinePayActivity.class);
        pay.findViewById(R.id.tv_pay_patient).performClick();
        Intent picker = shadowOf(pay).getNextStartedActivityForResult().intent;
        // The reply picks a family member, f1, as the patient who joins the group and pays.
        shadowOf(pay).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("name", "李秀兰").putExtra("id", "f1"));
        pay.findViewById(R.id.tv_pay_alipay).performClick();
        // Runs pending work so the Alipay choice is applied before the mocked result is set.
        TestApp.idle();
        PayTask.setTestResultStatus("9000");
        pay.findViewById(R.id.btn_confirm_pay).performClick();

        // A new group screen is expected after paying, and it must list the family member.
        FamousDoctorReservationActivity paid = TestApp.next(FamousDoctorReservationActivity.class);
        TestApp.waitFor(() -> scrolledToTheEnd(paid.findViewById(R.id.rv_common_list)).contains("李秀兰"), "the new member of the group is not listed");
        List<Map<String, Object>> places = TestApp.SERVER.records("groupPatients", "recordId", "g1");
        // The last record for group g1 is taken as the one just added.
        Map<String, Object> joined = places.get(places.size() - 1);
        assertEquals("f1", joined.get("patientUserId"));
        // The order number starts with the record's own id.
        assertTrue(String.valueOf(joined.get("orderNo")).startsWith(String.valueOf(joined.get("id"))));
        assertEquals("20", joined.get("status"));
    }

    /** The form drops a tap that comes within two seconds of the one before. */
    private static void afterClickInterval() throws InterruptedException {
        // Sleeps 2100 ms of real time, just past the form's two-second gap, then runs the queued
        // main-looper work.
        Thread.sleep(2100);
        TestApp.idle();
    }

    private static View rowWith(ViewGroup list, String text) {
        // Only ViewGroup children count, so a bare text child is never returned; if no row
        // matches, the test fails with an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof ViewGroup && textsOf(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts a list shows once scrolled to its last row. */
    private static String scrolledToTheEnd(RecyclerView list) {
        // Scrolling and then idling lets layout bind the last rows. The texts returned are those
        // of the children laid out at that point, which may not include the first rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.idle();
        return textsOf(list);
    }

    private static String textsOf(View view) {
        // Walks the view tree depth first. A text view gives its text, and a group gives each
        // child's texts followed by a newline, so a row with text views A and B gives "A\nB\n".
        // Any other view gives an empty string.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(textsOf(((ViewGroup) view).getChildAt(i))).append('\n');
        }
        return texts.toString();
    }

    /** Taps the first day of the shown month, or of the next, marked bookable; returns its date. */
    private static String pickBookableDay(SeeOrderTimeActivity days) {
        // Tries the shown month and then one more, tapping nextMonth between the two.
        for (int month = 0; month < 2; month++) {
            // The flipper's first child is taken as the grid of the month now shown, both before
            // and after the month changes.
            GridView grid = (GridView) ((ViewFlipper) days.findViewById(R.id.flipper)).getChildAt(0);
            CalendarAdapter cells = (CalendarAdapter) grid.getAdapter();
            // Scans from seven below the adapter's first-day position up to seven below its
            // last-day position, inclusive. For example, first 10 and last 40 give positions 3 to
            // 33.
            for (int position = cells.getFirstDayPosition() - 7; position <= cells.getLastDayPosition() - 7; position++) {
                View cell = cells.getView(position, null, grid);
                // A cell is bookable when its state view shows the bookable label; the first such
                // cell is tapped.
                if ("可预约".equals(((TextView) cell.findViewById(R.id.tv_state)).getText().toString())) {
                    grid.performItemClick(cell, position, position);
                    // Pads month and day to two digits to match the server's date field. For
                    // example, year Y, month "3" and cell "5" give "Y-03-05".
                    return String.format("%s-%02d-%02d", cells.getDisplayYear(), Integer.parseInt(cells.getDisplayMonth()),
                            Integer.parseInt(cells.getCell(position)));
                }
            }
            days.findViewById(R.id.nextMonth).performClick();
        }
        throw new AssertionError("no bookable day is shown");
    }
}

/*
 * Drives the inquiry list in the two modes its TAG extra selects: 2 lists hospital offices for an
 * admission booking, and 5 lists doctors for an outpatient visit that is then paid. The helpers do
 * view work Robolectric leaves to the test: counting and laying out `RecyclerView` rows, reading
 * `ListView`s from the latest popup window, ticking the notice dialog, answering the patient
 * picker, and walking view trees by type or text. Each flow ends by reading the record it created
 * on the test server and comparing it with the choices made on screen.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import static com.obletia.digestionpatient.TestApp.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.DoctorDetailActivity;
import com.obletia.digestionpatient.ui.activity.pay.OnlinePayActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Booking a hospital admission (TAG 2) and an outpatient visit with a doctor (TAG 5) from the inquiry list. */
@RunWith(RobolectricTestRunner.class)
public class ReservationInquiryActivityTest {

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
    }

    @After
    public void unpaid() {
        PayTask.setTestResultStatus(null);
    }

    @Test
    public void aPatientBooksAnAdmissionAtAChosenHospital() throws Exception {
        ReservationInquiryActivity inquiry = open(2, "医院预约");
        // Four offices show before any filter, so the later counts of 3 and 1 prove each filter
        // narrowed the list.
        TestApp.waitFor(() -> rows(inquiry) == 4, "the offices were not listed");

        tap(inquiry.findViewById(R.id.rl_inquiry_city_select));
        // The city popup holds two lists, searched in tree order. The same name is picked in both.
        pick(popupList(0), "北京市");
        pick(popupList(1), "北京市");
        TestApp.waitFor(() -> rows(inquiry) == 3, "the offices were not filtered by city");
        // The hospital popup only shows once the city's hospitals have loaded, so the tap is
        // repeated inside `waitFor` until the latest popup window is showing.
        TestApp.waitFor(() -> {
            tap(inquiry.findViewById(R.id.rl_inquiry_hospital_select));
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
        }, "the city's hospitals were not loaded");
        pick(popupList(0), "北京大学第一医院");
        TestApp.waitFor(() -> rows(inquiry) == 1, "the offices were not filtered by hospital");
        assertTrue(TestApp.texts(inquiry).contains("北京大学第一医院"));

        // The first row is reached by laying the list out, since its view holder does not exist
        // until then.
        tap(row(inquiry, 0).findViewById(R.id.ll_item_doctor));
        HospitalReservationActivity hospital = TestApp.next(HospitalReservationActivity.class);
        tap(hospital.findViewById(R.id.btn_HA));
        agree("住院须知：请提前一天确认床位。");

        ReservationForHospitalActivity booking = TestApp.next(ReservationForHospitalActivity.class);
        choosePatient(booking, R.id.tv_select_patient, "张明", "p1");
        tap(booking.findViewById(R.id.tv_rfh_time));
        // Tomorrow keeps the chosen time in the future on any run day. The wheels are year, month,
        // day and hour, and the month gets +1 because `Calendar` months count from 0.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        List<NumberPicker> wheels = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
        wheels.get(0).setValue(tomorrow.get(Calendar.YEAR));
        wheels.get(1).setValue(tomorrow.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(tomorrow.get(Calendar.DAY_OF_MONTH));
        wheels.get(3).setValue(9);
        click(ShadowDialog.getLatestDialog(), "确定");
        ((EditText) booking.findViewById(R.id.editmessage)).setText("反复胃痛三个月，需住院检查。");
        tap(booking.findViewById(R.id.btn_rfh));

        HospitalResultActivity result = TestApp.next(HospitalResultActivity.class);
        TestApp.waitFor(() -> TestApp.texts(result).contains("待审核"), "the booking was not shown");
        assertTrue(TestApp.texts(result).contains("反复胃痛三个月，需住院检查。"));
        // The booking id comes from the result screen's extra, so the record read is the one this
        // booking created.
        Map<String, Object> stored = TestApp.SERVER.one("inhospitals", "inhospitalId",
                result.getIntent().getStringExtra("inhospitalId"));
        assertEquals("o3", stored.get("officeId"));
        assertEquals("p1", stored.get("patientUserId"));
        // `%tF` formats the calendar as yyyy-MM-dd. With hour 9 chosen, the stored date is
        // tomorrow followed by 09:00:00.
        assertEquals(String.format("%tF 09:00:00", tomorrow), stored.get("date"));
    }

    @Test
    public void aPatientBooksAndPaysAnOutpatientVisitWithADoctor() throws Exception {
        ReservationInquiryActivity inquiry = open(5, "选择专家");
        // Three doctors are listed in this mode, and the first row's name is checked before it is
        // opened.
        TestApp.waitFor(() -> rows(inquiry) == 3, "the doctors were not listed");
        assertEquals("李华", ((TextView) row(inquiry, 0).findViewById(R.id.tv_item_doctor_name)).getText().toString());

        tap(row(inquiry, 0).findViewById(R.id.ll_item_doctor));
        DoctorDetailActivity doctor = TestApp.next(DoctorDetailActivity.class);
        tap(doctor.findViewById(R.id.tv_doctor_detail_reserve));
        agree("门诊须知：请提前15分钟到诊室外候诊，携带既往病历。");

        ReservationActivity visit = TestApp.next(ReservationActivity.class);
        choosePatient(visit, R.id.tv_select_patient, "张明", "p1");
        ((EditText) visit.findViewById(R.id.editmessage)).setText("上腹胀痛一周。");
        tap(visit.findViewById(R.id.btn_next_step));
        ViewGroup calendar = visit.findViewById(R.id.calendar_reservation);
        // Next step draws the doctor's week. The calendar counts as drawn once it has eight
        // children.
        TestApp.waitFor(() -> calendar.getChildCount() == 8, "the doctor's week was not shown");
        List<TextView> open = new ArrayList<>();
        // Bookable cells are found by their label, and the first one found is taken.
        for (TextView cell : find(calendar, TextView.class)) {
            if ("可约".contentEquals(cell.getText())) {
                open.add(cell);
            }
        }
        open.get(0).performClick();
        tap(visit.findViewById(R.id.btn_reservation));

        OnlinePayActivity pay = TestApp.next(OnlinePayActivity.class);
        assertEquals("门诊预约", pay.getIntent().getStringExtra("FROM"));
        // The pay screen is told its source and amount through extras. The visit fee here is "30".
        assertEquals("30", pay.getIntent().getStringExtra("money"));
        PayTask.setTestResultStatus("9000");
        tap(pay.findViewById(R.id.tv_pay_alipay));
        tap(pay.findViewById(R.id.btn_confirm_pay));

        WaitNumberActivity waiting = TestApp.next(WaitNumberActivity.class);
        String treatmentId = waiting.getIntent().getStringExtra("treatmentId");
        Map<String, Object> stored = TestApp.SERVER.one("treatments", "treatmentId", treatmentId);
        assertEquals("d1", stored.get("doctorId"));
        assertEquals("上腹胀痛一周。", stored.get("diseaseDesc"));
        // The order number begins with the treatment id, which ties the payment to this booking.
        // Status "3" is what the paid visit stores.
        assertTrue(String.valueOf(stored.get("orderNo")).startsWith(treatmentId));
        assertEquals("3", stored.get("status"));
    }
    /**
     * Starts the list with the title shown and the TAG that chooses which mode it runs in.
     */
    private static ReservationInquiryActivity open(int tag, String title) {
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putInt("TAG", tag);
        return TestApp.show(ReservationInquiryActivity.class, extras);
    }

    private static int rows(Activity activity) {
        // Idles first so pending responses reach the adapter. The count is the adapter's item
        // count, not the laid-out rows.
        TestApp.idle();
        RecyclerView list = activity.findViewById(R.id.rv_common_list);
        return list.getAdapter().getItemCount();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_common_list);
        // Views have no size in Robolectric until measured and laid out, so the list is given a
        // 1080 by 5000 box. Without this, `findViewHolderForAdapterPosition` finds no holder for
        // the row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ListView popupList(int index) {
        // The filter lists are inside the application's latest popup window. `index` picks a
        // `ListView` in tree order within its content.
        return find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class).get(index);
    }

    /** Taps the row of a filter list that shows the text. */
    private static void pick(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter and its first `TextView` compared exactly,
            // so rows that were never attached can still be matched.
            if (find(list.getAdapter().getView(i, null, list), TextView.class).get(0).getText().toString().equals(text)) {
                // `performItemClick` with the index as both position and id runs the list's item
                // listener as a tap would.
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    /** Ticks the notice's check box and confirms, after checking the notice shows. */
    private static void agree(String notice) {
        // The notice text is checked exactly before the box is ticked. The confirm tap relies on
        // the box being checked first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(notice, ((TextView) dialog.findViewById(R.id.tv_must_know)).getText().toString());
        ((CheckBox) dialog.findViewById(R.id.cb_protocol)).setChecked(true);
        tap(dialog.findViewById(R.id.btn_sure));
    }

    /** Opens the patient picker and answers it as the family list does when a patient is tapped. */
    private static void choosePatient(Activity activity, int button, String name, String id) {
        tap(activity.findViewById(button));
        // The picker is never launched. Its intent is taken from the shadow and answered with
        // `RESULT_OK` and the name and id extras.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("name", name).putExtra("id", id));
    }

    private static void click(Dialog dialog, String text) {
        // Clicks the first view in the dialog's tree whose text matches exactly, and fails if none
        // does.
        for (TextView view : find(dialog.getWindow().getDecorView(), TextView.class)) {
            if (text.contentEquals(view.getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError(text + " is not shown");
    }

    /**
     * Collects every view of the type in depth-first order, the root first. Nested matches are
     * returned too, so callers index into the list by tree position.
     */
    private static <V extends View> List<V> find(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}

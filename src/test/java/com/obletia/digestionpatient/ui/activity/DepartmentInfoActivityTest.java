/*
 * Follows the department page's booking path end to end: the notice screen, the booking screen,
 * the family-member picker and the exam confirm screen. Screens started for a result are shown by
 * hand from the intent the booking screen sent, and their result is handed back with
 * receiveResult, since Robolectric does not run a started screen on its own. The final check reads
 * the stored booking from the fake server by the id the next screen receives.
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.reservation.StomachReservationActivity;
import com.obletia.digestionpatient.ui.activity.reservation.StomachReservationConfirmActivity;
import com.obletia.digestionpatient.ui.activity.reservation.StomachReservationInformActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The department page's other way to book: its booking notice, then the patient (here a family
 * member) and an hour for chosen kinds of exam.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartmentInfoActivityTest {

    @Test
    public void anHourIsBookedForAFamilyMemberThroughTheBookingNotice() throws Exception {
        TestApp.signIn();
        Bundle extras = new Bundle();
        extras.putString("patientAppId", "p1");
        extras.putString("officeId", "go2");
        DepartmentInfoActivity department = TestApp.show(DepartmentInfoActivity.class, extras);
        TestApp.waitFor(() -> TestApp.texts(department).contains("消化内科"), "the department did not load");
        department.findViewById(R.id.st_booking_information).performClick();
        TestApp.next(StomachReservationInformActivity.class).findViewById(R.id.btn_sure_act).performClick();

        StomachReservationActivity booking = TestApp.next(StomachReservationActivity.class);
        ShadowActivity shadowBooking = shadowOf(booking);
        ExpandableListView types = booking.findViewById(R.id.lv_wcjyy_type);
        // The four groups must be loaded before a kind can be tapped; group 0 is the one this
        // booking uses.
        TestApp.waitFor(() -> types.getExpandableListAdapter().getGroupCount() == 4, "the kinds of exam are not listed");
        booking.findViewById(R.id.tv_wcjyy_patient).performClick();
        Intent pick = shadowBooking.getNextStartedActivityForResult().intent;
        MyFamilyMemberActivity patients = TestApp.show(MyFamilyMemberActivity.class, pick);
        TestApp.waitFor(() -> TestApp.find(patients.getWindow().getDecorView(), "李秀兰") != null, "the family is not offered");
        ((View) TestApp.find(patients.getWindow().getDecorView(), "李秀兰").getParent()).findViewById(R.id.ll_item_my_family_number).performClick();
        // Hands back the picker's result code and intent as though the picker had closed, so the
        // booking screen takes the chosen family member as its patient.
        shadowBooking.receiveResult(pick, shadowOf(patients).getResultCode(), shadowOf(patients).getResultIntent());
        TestApp.idle();

        types.performItemClick(null, 0, 0); // 无痛胃镜
        Intent notice = shadowBooking.getNextStartedActivityForResult().intent;
        StomachReservationConfirmActivity confirm = TestApp.show(StomachReservationConfirmActivity.class, notice);
        confirm.findViewById(R.id.tv_wcj_confirm_agree).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "否"); // she is not pregnant
        // Only the confirm screen's result code is passed back, with no intent, after the
        // pregnancy question was answered in its dialog.
        shadowBooking.receiveResult(notice, shadowOf(confirm).getResultCode(), null);
        TestApp.idle();
        assertEquals(1, types.getExpandableListAdapter().getChildrenCount(0)); // its biopsy option stays

        booking.findViewById(R.id.imgView_order_worktime_1).performClick(); // Monday morning
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), wheels);
        // Wheels are collected depth first, so index 3 is the fourth picker in the dialog's view
        // tree.
        wheels.get(3).setValue(9); // the hour
        clickText(picker.getWindow().getDecorView(), "确定");
        TestApp.idle();
        booking.findViewById(R.id.btn_wcjyy_next).performClick();

        AppointmentNoticeActivity next = TestApp.next(AppointmentNoticeActivity.class);
        String gastroscopyId = next.getIntent().getStringExtra("gastroscopyId");
        Map<String, Object> booked = TestApp.SERVER.one("gastroscopies", "gastroscopyId", gastroscopyId);
        assertEquals("无痛胃镜", booked.get("type"));
        assertEquals("f1", booked.get("patientUserId"));
        assertEquals("100", booked.get("deposit"));
        assertEquals("go2", booked.get("officeId"));
        // Characters 11 and 12 of a time such as "2026-11-10 09:00:00" are the hour, so
        // substring(11, 13) gives "09" for the hour set on the wheel.
        assertEquals("09", booked.get("orderCheckTime").toString().substring(11, 13));
    }

    /**
     * Adds each NumberPicker in view-tree order and does not look inside one, so a picker's own
     * child views are never searched.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Clicks the first TextView whose text matches exactly, searching depth first; it returns true
     * only when performClick reports a handled click, so a match with no listener lets the search
     * go on.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}

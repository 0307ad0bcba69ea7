/*
 * Places a free consultation end to end through the local `tap` helpers. Each helper clicks and
 * then idles the main looper, so a screen's handlers run before the next tap.
 * `BaseActivity.globalData` is cleared before each test so it starts empty. The patient is chosen
 * by answering the family screen's result by hand. Five question pages are then filled, each taken
 * with `TestApp.next`, and the service choice commits the consultation. The final checks find the
 * placed inquiry on the server by its title and compare each answered field, plus the patient's
 * stored disease descriptions.
 */
package com.obletia.digestionpatient.ui.activity.inquiry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.MainActivity;
import com.obletia.digestionpatient.ui.activity.MyFamilyMemberActivity;
import com.obletia.digestionpatient.ui.base.BaseActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A free picture-and-text consultation, from the home tile through the five question pages to the service choice. */
@RunWith(RobolectricTestRunner.class)
public class SelectPatientActivityTest {

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
        BaseActivity.globalData.clear();
    }

    @Test
    public void aFreeConsultationIsPlacedWithTheAnswersGiven() {
        MainActivity main = TestApp.show(MainActivity.class, (android.os.Bundle) null);
        tap(main, R.id.ll_main_free);
        SelectPatientActivity select = TestApp.next(SelectPatientActivity.class);

        // The patient is picked on the family screen, which answers with the chosen one.
        tap(select, R.id.tv_select_patient);
        // Robolectric records an activity started for result instead of launching it. Checking its
        // class proves the picker is the family screen.
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(MyFamilyMemberActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The reply carries the "name" and "id" extras the family screen returns. Idling lets the
        // page apply them before next step is tapped.
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("name", "张明").putExtra("id", "p1"));
        TestApp.idle();
        tap(select, R.id.btn_next_step);

        FreeConsult1Activity page1 = TestApp.next(FreeConsult1Activity.class);
        // The disease already saved for the patient must be listed before the new one is added, so
        // the count of 2 later means one was added.
        TestApp.waitFor(() -> page1.mLlIllContainer.getChildCount() == 1, "the saved disease was not listed");
        tap(page1, R.id.tv_add_new_disease);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_disease_desc)).setText("十二指肠溃疡");
        // The save button lives in the dialog's window, so the search starts from the dialog's
        // decor view, not the page.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_save);
        TestApp.waitFor(() -> page1.mLlIllContainer.getChildCount() == 2, "the new disease was not listed");
        // This choice is what ends up as the stored `diseasePeriod` checked at the end.
        tap(page1, R.id.tv_one_month);
        tap(page1, R.id.tv_disease_report_have);
        ((EditText) page1.findViewById(R.id.et_check_desc)).setText("胃镜示慢性浅表性胃炎");
        tap(page1, R.id.btn_next_step);

        FreeConsult2Activity page2 = TestApp.next(FreeConsult2Activity.class);
        tap(page2, R.id.tv_not_visited);
        tap(page2, R.id.btn_next_step);

        FreeConsult3Activity page3 = TestApp.next(FreeConsult3Activity.class);
        tap(page3, R.id.tv_not_have);
        tap(page3, R.id.btn_next_step);

        FreeConsult4Activity page4 = TestApp.next(FreeConsult4Activity.class);
        tap(page4, R.id.tv_not_guomin);
        ((EditText) page4.findViewById(R.id.et_disease_desc_subjective)).setText("饭后腹胀一个月，偶有反酸。");
        tap(page4, R.id.btn_next_step);

        FreeConsult5Activity page5 = TestApp.next(FreeConsult5Activity.class);
        ((EditText) page5.findViewById(R.id.et_simple_title)).setText("饭后腹胀一个月");
        tap(page5, R.id.tv_select_help);
        // Ticking the first help box and saving fills `needHelp`. The stored value compared below
        // ends in two spaces, and the check is exact, spaces included.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cb_help_01);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_save);
        tap(page5, R.id.btn_next_step);

        ServiceSelectActivity service = TestApp.next(ServiceSelectActivity.class);
        // The price appears once the services load, so the test waits before choosing the first
        // option and committing.
        TestApp.waitFor(() -> TestApp.texts(service).contains("59元"), "the quick consultation price was not shown");
        tap(service, R.id.ll_free_consult_01);
        tap(service, R.id.ll_commit);

        TestApp.next(ConsultCompleteActivity.class);
        assertEquals("信息提交成功", ShadowToast.getTextOfLatestToast());
        // The inquiry is found by the title typed on page five. A single match means the commit
        // placed it once.
        List<Map<String, Object>> placed = TestApp.SERVER.records("inquiries", "commuTitle", "饭后腹胀一个月");
        assertEquals(1, placed.size());
        Map<String, Object> inquiry = placed.get(0);
        assertEquals("p1", inquiry.get("patientUserId"));
        assertEquals("10", inquiry.get("commuType"));
        assertEquals("20", inquiry.get("commuStatus"));
        assertEquals("一月内", inquiry.get("diseasePeriod"));
        assertEquals("胃镜示慢性浅表性胃炎", inquiry.get("examResults"));
        assertEquals("饭后腹胀一个月，偶有反酸。", inquiry.get("chiefComplaint"));
        assertEquals("如何控制病情  ", inquiry.get("needHelp"));
        // Two descriptions for p1, the saved one and the one added on page one, are on the server
        // after the commit.
        assertEquals(2, TestApp.SERVER.records("descriptions", "patientUserId", "p1").size());
    }

    /** Taps a view and lets the main looper run, as between two taps of a user. */
    private static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    /**
     * Starting the lookup from a given root lets dialogs be searched through their decor view,
     * since `findViewById` on the activity does not reach a dialog's window.
     */
    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        TestApp.idle();
    }
}

/*
 * Opens the visit screen for treatment t1 with `comeFrom` 2 and checks two paths. In the first the
 * visit is completed, the rating area appears, a comment is released and the screen finishes. The
 * stored treatment then holds status "7", the comment and a score of "5". In the second, the exam,
 * its report and the visit are all rekeyed on the test server to a long exam id before the screen
 * opens. The screen then shows a report button that opens the web screen.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.activity.WebActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The visit itself: a confirmed outpatient visit is completed at the doctor's and rated; a visit
 * after an exam opens the exam's report.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationActivityTest {

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
    }

    @Test
    public void aPatientCompletesAVisitAndRatesTheDoctor() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("treatmentId", "t1");
        extras.putInt("comeFrom", 2);
        ReservationActivity visit = TestApp.show(ReservationActivity.class, extras);
        // The status label appears once the visit has loaded. The doctor's and patient's names are
        // checked only after that.
        TestApp.waitFor(() -> TestApp.texts(visit).contains("待就诊"), "the visit was not shown");
        assertTrue(TestApp.texts(visit).contains("王芳"));
        assertTrue(TestApp.texts(visit).contains("张明"));

        visit.findViewById(R.id.btn_reservation_complete).performClick();
        // The rating area turning visible marks the completion request done, so the toast is read
        // after it.
        TestApp.waitFor(() -> visit.findViewById(R.id.ll_doctor_rating).getVisibility() == View.VISIBLE, "the visit was not completed");
        assertEquals("此预约已完成!", ShadowToast.getTextOfLatestToast());
        ((EditText) visit.findViewById(R.id.et_doctor_comment_content)).setText("医生讲解仔细。");
        visit.findViewById(R.id.btn_release).performClick();

        TestApp.waitFor(visit::isFinishing, "the rating was not sent");
        Map<String, Object> treatment = TestApp.SERVER.one("treatments", "treatmentId", "t1");
        assertEquals("7", treatment.get("status"));
        assertEquals("医生讲解仔细。", treatment.get("commentContent"));
        // The test sets no score, yet "5" is stored, so this is the score the screen sends when
        // none is chosen.
        assertEquals("5", treatment.get("commentScore"));
    }

    @Test
    public void aVisitAfterAnExamOpensTheExamsReport() throws Exception {
        // The visit t1 is about the finished colonoscopy g2, kept under an id as long as the hospital's
        // (the screen shows its report button only for such ids).
        String examId = "g2-202610120930";
        // All three records get the same new id, so the visit, the exam and its report still refer
        // to each other.
        TestApp.SERVER.one("gastroscopies", "gastroscopyId", "g2").put("gastroscopyId", examId);
        TestApp.SERVER.one("reports", "gastroscopyId", "g2").put("gastroscopyId", examId);
        TestApp.SERVER.one("treatments", "treatmentId", "t1").put("gastroscopyId", examId);
        Bundle extras = new Bundle();
        extras.putString("treatmentId", "t1");
        extras.putInt("comeFrom", 2);
        ReservationActivity visit = TestApp.show(ReservationActivity.class, extras);
        // The report button appears after the visit loads, so it is awaited by its text before
        // being tapped.
        TestApp.waitFor(() -> TestApp.find(visit.getWindow().getDecorView(), "查看报告") != null, "no report button");

        TestApp.tap(TestApp.find(visit.getWindow().getDecorView(), "查看报告"));
        WebActivity report = TestApp.next(WebActivity.class);
        // The "url" extra handed to the web screen is compared whole, so the report address must
        // be passed unchanged.
        assertEquals("http://db.example/report/g2.html", report.getIntent().getStringExtra("url"));
        assertTrue(TestApp.texts(report).contains("检查报告"));
    }
}

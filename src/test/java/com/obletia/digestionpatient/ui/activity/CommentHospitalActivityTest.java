/*
 * Opens the rating screen with the extras the home page's status bar gives for hospital stay i1.
 * The test sets the stars by touch, types a comment and submits. Once the activity finishes, the
 * server's stay record must hold the comment, a score of "4" and status "3".
 */
package com.obletia.digestionpatient.ui.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.ui.view.RatingBar;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rating a finished hospital stay, opened as the home page's status bar opens it. */
@RunWith(RobolectricTestRunner.class)
public class CommentHospitalActivityTest {

    @Before
    public void signIn() throws Exception {
        TestApp.signIn();
    }

    @Test
    public void aPatientRatesAFinishedHospitalStay() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "i1");
        extras.putString("title", "住院预约评价");
        extras.putString("type", "住院预约");
        CommentHospitalActivity comment = TestApp.show(CommentHospitalActivity.class, extras);

        RatingBar stars = comment.findViewById(R.id.rb_hospital_comment);
        // Without a layout the bar has zero width. At 500 pixels wide, a touch at x 350 gives the
        // score "4" checked below.
        stars.layout(0, 0, 500, 100);
        // The event's down and event times use the uptime clock that MotionEvent expects.
        long now = SystemClock.uptimeMillis();
        stars.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 350, 50, 0));
        ((EditText) comment.findViewById(R.id.et_hospital_comment)).setText("护士很耐心，病房干净。");
        comment.findViewById(R.id.btn_hospital_comment).performClick();

        TestApp.waitFor(comment::isFinishing, "the comment was not sent");
        Map<String, Object> stay = TestApp.SERVER.one("inhospitals", "inhospitalId", "i1");
        assertEquals("护士很耐心，病房干净。", stay.get("commentContent"));
        assertEquals("4", stay.get("commentScore"));
        // Rating the stay moves its record to status "3".
        assertEquals("3", stay.get("status"));
    }
}

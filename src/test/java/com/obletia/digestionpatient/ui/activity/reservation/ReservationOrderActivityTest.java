/*
 * Signs a patient in and opens the hospital list with a title extra. It waits for the fake
 * server's hospitals to load, then taps one row's collect control. The collection is checked
 * twice: on screen through the toast and the collected label, and on the server through the stored
 * record.
 */
package com.obletia.digestionpatient.ui.activity.reservation;

import static com.obletia.digestionpatient.TestApp.tap;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Collecting an endoscopy hospital from the list the home page's booking tile opens. */
@RunWith(RobolectricTestRunner.class)
public class ReservationOrderActivityTest {

    @Test
    public void aPatientCollectsAHospital() throws Exception {
        TestApp.signIn();
        Bundle extras = new Bundle();
        extras.putString("title", "胃肠镜预约");
        ReservationOrderActivity hospitals = TestApp.show(ReservationOrderActivity.class, extras);
        TestApp.waitFor(() -> TestApp.texts(hospitals).contains("市第一人民医院"), "no hospitals are listed");

        View row = TestApp.find(hospitals.getWindow().getDecorView(), "市第一人民医院　三甲");
        // The matched text view sits somewhere inside the row, so the loop climbs parents until
        // one contains the collect view, which is then the row. It relies on such an ancestor
        // existing.
        while (row.findViewById(R.id.lv_collect) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.lv_collect));
        TestApp.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())
                && TestApp.texts(hospitals).contains("已收藏"), "the hospital was not collected");
        // The collection stored under hospital gh1 must belong to p1, the app id of the signed-in
        // patient.
        assertEquals("p1", TestApp.SERVER.one("collections", "hospitalId", "gh1").get("patientAppId"));
    }
}

/*
 * Opens the drink screen from the preparation entry with an exam at 10:00 on a chosen day, after
 * moving the default time zone so the wall clock reads 06:30. An exam tomorrow must show that it
 * is not yet time to take the medicine, and one today must show the 06:00-07:00 window. Marking
 * the dose as drunk opens the walk screen, whose record is checked on the server. The zone is
 * shared JVM state, so it is saved when the test object is built and restored after each test.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.obletia.digestionpatient.R;
import com.obletia.digestionpatient.TestApp;
import com.obletia.digestionpatient.bean.GastroscopyDetailBean;
import com.obletia.digestionpatient.utils.DateUtil;

import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bowel-preparation entry's "喝药指导": the drink screen with the 聚乙二醇 dose due now, the dose
 * drunk, then the walk after it recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class GastroEntryActivityTest {

    /**
     * Captured before any test changes the zone, so restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Builds the exam detail the entry screen expects, with both the date and the order check time
     * set to the given day at 10:00. It then clicks the drink entry and returns the screen that
     * click starts.
     */
    private static GasPrepareStep1DrinkActivity drinkScreen(Date examDay) {
        GastroscopyDetailBean bean = new GastroscopyDetailBean();
        String exam = DateUtil.formatDate(examDay) + " 10:00:00";
        bean.setDate(exam);
        bean.setOrderCheckTime(exam);
        Bundle extras = new Bundle();
        extras.putString("gastroscopyId", "pg1");
        extras.putSerializable("bean", bean);
        extras.putSerializable("medicineName", "复方聚乙二醇电解质散");
        TestApp.show(GastroEntryActivity.class, extras).findViewById(R.id.ll_drink).performClick();
        return TestApp.next(GasPrepareStep1DrinkActivity.class);
    }

    @Test
    public void theDrinkScreenShowsTheWindowOfTheDoseDueAndTheWalkAfterItIsRecorded() throws Exception {
        TestApp.signIn();
        // The app reads the wall clock: a zone where it is 06:30 now, inside the exam morning's
        // second window (05-06, 06-07, 07-08 for a 10:00 exam).
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // The offset is 06:30 minus the current UTC minute of the day, wrapped into -720 to 719
        // minutes; adding 2160 keeps the remainder non-negative. Example: at 10:00 UTC the minute
        // is 600, (390 - 600 + 2160) % 1440 = 510, minus 720 gives -210, so the zone is UTC-03:30
        // and local time is 06:30.
        TimeZone.setDefault(new SimpleTimeZone((int) ((390 - utcMinute + 2160) % 1440 - 720) * 60000, "06:30"));
        // Twenty-four hours ahead of now, which under the new zone is the calendar day after the
        // local today.
        Date tomorrow = new Date(System.currentTimeMillis() + 86400000L);
        assertTrue(TestApp.texts(drinkScreen(tomorrow)).contains("还未到服药时间"));
        GasPrepareStep1DrinkActivity drink = drinkScreen(new Date());
        assertTrue(TestApp.texts(drink).contains("在今天06:00-07:00服药"));

        TestApp.tap(drink.findViewById(R.id.btn_drink_over));
        GasPrepareStep2WalkActivity walk = TestApp.next(GasPrepareStep2WalkActivity.class);
        TestApp.tap(walk.findViewById(R.id.btn_drink));
        TestApp.waitFor(walk::isFinishing, "the walk was not recorded");
        assertEquals("p1", TestApp.SERVER.one("gasPrepares", "id", "pg1").get("patientid"));
        // The walk note is found by its word type, and only its start is checked.
        assertTrue(String.valueOf(TestApp.SERVER.one("gasPrepareWords", "wordType", "走路").get("content")).startsWith("走了"));
    }
}

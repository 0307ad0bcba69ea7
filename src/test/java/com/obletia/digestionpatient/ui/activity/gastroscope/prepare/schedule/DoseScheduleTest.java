/*
 * Plain JUnit checks of the dose-window arithmetic behind the bowel-preparation screen, with no
 * Android runtime. A fixed plan of three timed doses and two empty ones, and a clock set to given
 * hours on the first dose day, feed DoseSchedule. The last tests check that DoseScheduler and
 * BowelPrepScheduler give the same windows as DoseSchedule for the same exam time.
 */
package com.obletia.digestionpatient.ui.activity.gastroscope.prepare.schedule;

import static org.junit.Assert.assertEquals;

import com.obletia.digestionpatient.bean.BiBowelPreparationBean;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** The dose plan that the bowel-preparation screen shows: which dose window is due now. */
public class DoseScheduleTest {

    private static final String DRUG = "复方聚乙二醇电解质散";

    private static BiBowelPreparationBean plan() {
        BiBowelPreparationBean bean = new BiBowelPreparationBean();
        bean.setFirstDoseStr("2026-12-14 18:00:00-19:00:00");
        bean.setSecondDoseStr("2026-12-14 19:00:00-20:00:00");
        bean.setThreeDoseStr("2026-12-15 05:00:00-06:00:00");
        // The fourth and fifth doses are empty, written without and with spaces, and both must be
        // skipped.
        bean.setFourDoseStr("-");
        bean.setFiveDoseStr(" - ");
        return bean;
    }

    private static Date at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // Seconds are zeroed, and every call lands on the first dose day.
        calendar.set(2026, Calendar.DECEMBER, 14, hour, minute, 0);
        return calendar.getTime();
    }

    @Test
    public void theWindowsAreTheDoseTimesWithoutSeconds() {
        // Five dose strings give three windows, each cut to HH:mm.
        assertEquals(Arrays.asList("18:00-19:00", "19:00-20:00", "05:00-06:00"),
                DoseSchedule.listDoseSlots(null, plan()));
    }

    @Test
    public void theDueDoseIsTheWindowHoldingTheTimeOfDay() {
        assertEquals(0, DoseSchedule.findDoseIndexForBean(at(18, 30), DRUG, "0", null, plan()));
        assertEquals(1, DoseSchedule.findDoseIndexForBean(at(19, 30), DRUG, "0", null, plan()));
        // 5:15 matches the third window although that dose is dated the next day, because only the
        // time of day is compared.
        assertEquals(2, DoseSchedule.findDoseIndexForBean(at(5, 15), DRUG, "0", null, plan()));
    }

    @Test
    public void pastTheLastWindowOrMarkedOverAllDosesAreDone() {
        // 6:30 is past the last window, which ends at 06:00, so the result is 999.
        assertEquals(999, DoseSchedule.findDoseIndexForBean(at(6, 30), DRUG, "0", null, plan()));
        assertEquals(999, DoseSchedule.findDoseIndexForBean(at(18, 30), DRUG, "--", null, plan()));
        // The status argument alone decides these two cases: -- gives 999 and - gives -1, at a
        // time inside the first window.
        assertEquals(-1, DoseSchedule.findDoseIndexForBean(at(18, 30), DRUG, "-", null, plan()));
        // On the exam day, past the third window, the absent fourth and fifth doses close the day.
        Calendar examDay = Calendar.getInstance();
        examDay.set(2026, Calendar.DECEMBER, 15, 6, 30, 0);
        // Row 1, column 1 of the status table holds the window text, or -- when no window is left.
        assertEquals("--", DoseSchedule.buildDoseStatus(examDay.getTime(), null, DRUG, "2026-12-15 10:00:00", false, plan()).get(1).get(1));
    }

    @Test
    public void onTheExamDayThreeHourlyWindowsEndTwoHoursBeforeTheExam() {
        String exam = "2026-12-14 10:00:00";
        // A 10:00 exam gives windows that end at 08:00, two hours before it.
        assertEquals(Arrays.asList("05:00-06:00", "06:00-07:00", "07:00-08:00"), DoseSchedule.getDoseTimeSlots(exam));
        assertEquals("06:00-07:00", DoseSchedule.buildDoseStatusDefault(at(6, 30), null, DRUG, exam, false).get(1).get(1));
        // The boolean moves the shown window from the one holding 6:30 to the next one.
        assertEquals("07:00-08:00", DoseSchedule.buildDoseStatusDefault(at(6, 30), null, DRUG, exam, true).get(1).get(1));
        assertEquals(1, DoseSchedule.findDoseIndex(at(6, 30), DRUG, "06:00-07:00", exam));
        assertEquals(DoseSchedule.getDoseTimeSlots("2026-12-15 14:00:00"), BowelPrepScheduler.getFirstDrugSlots("2026-12-15 14:00:00"));
    }

    @Test
    public void lactitolAddsTwoMorningWindowsStartingFourHoursBeforeTheExam() {
        // Two evening windows come first, then two starting at 06:00, four hours before a 10:00
        // exam.
        assertEquals(Arrays.asList("18:00-19:00", "19:00-20:00", "06:00-07:00", "07:00-08:00"),
                DoseSchedule.getHourSlots("2026-12-15 10:00:00"));
        // An afternoon exam: the windows start four hours before it, as the dose day reads them.
        assertEquals(Arrays.asList("18:00-19:00", "19:00-20:00", "10:00-11:00", "11:00-12:00"),
                DoseSchedule.getHourSlots("2026-12-15 14:00:00"));
        assertEquals("10:00-11:00", DoseSchedule.buildDoseStatusDefault(at(10, 30), null, "拉克替醇", "2026-12-14 14:00:00", false).get(1).get(1));
        assertEquals(DoseSchedule.getHourSlots("2026-12-15 14:00:00"), DoseScheduler.getDefaultWindows("2026-12-15 14:00:00"));
        assertEquals(DoseSchedule.getHourSlots("2026-12-15 14:00:00"), BowelPrepScheduler.getSecondDrugSlots("2026-12-15 14:00:00"));
    }

    @Test
    public void theSecondDrugsMorningDosesAreStillDueTheEveningBefore() {
        String plan = "2026-12-15 09:00:00";
        // At 21:00 the evening before, the morning slot is not yet reached, giving -1; at 08:00 on
        // the exam day it has passed, giving 999.
        assertEquals(-1, BowelPrepScheduler.findSlotIndex(at(21, 0), "拉克替醇", "05:00-06:00", plan));
        Calendar examDay = Calendar.getInstance();
        examDay.set(2026, Calendar.DECEMBER, 15, 8, 0, 0);
        assertEquals(999, BowelPrepScheduler.findSlotIndex(examDay.getTime(), "拉克替醇", "05:00-06:00", plan));
    }
}

/*
 * Robolectric tests of DateHelper's calendar arithmetic: the leap-year test, days per month for a
 * leap flag and a month number, and the weekday of a month's first day. Months are numbered from
 * 1. getDaysInMonth takes a leap flag rather than a year, so callers settle leapness first with
 * isLeapYear.
 */
package com.obletia.digestionpatient.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The month rules that the appointment calendar lays its days out by. */
@RunWith(RobolectricTestRunner.class)
public class DateHelperTest {

    @Test
    public void leapYearsFollowTheGregorianRule() {
        DateHelper helper = new DateHelper();
        // The four years cover each branch of the rule: divisible by 400 is leap, divisible by 100
        // but not 400 is not, divisible by 4 otherwise is, and anything else is not.
        assertTrue(helper.isLeapYear(2000));
        assertFalse(helper.isLeapYear(1900));
        assertTrue(helper.isLeapYear(2024));
        assertFalse(helper.isLeapYear(2026));
    }

    @Test
    public void februaryLengthDependsOnTheLeapYear() {
        DateHelper helper = new DateHelper();
        assertEquals(29, helper.getDaysInMonth(true, 2));
        assertEquals(28, helper.getDaysInMonth(false, 2));
        assertEquals(30, helper.getDaysInMonth(false, 4));
        assertEquals(31, helper.getDaysInMonth(false, 12));
    }

    @Test
    public void firstWeekdayCountsFromSunday() {
        // 1 December 2026 is a Tuesday; 1 February 2026 is a Sunday.
        assertEquals(2, new DateHelper().getFirstWeekday(2026, 12));
        assertEquals(0, new DateHelper().getFirstWeekday(2026, 2));
    }
}

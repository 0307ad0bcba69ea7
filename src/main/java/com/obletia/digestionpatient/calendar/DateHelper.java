/*
 * Supplies Gregorian calendar facts for laying out a month grid: leap years, days per month and
 * the weekday of each month's first day.
 */
package com.obletia.digestionpatient.calendar;

import java.util.Calendar;

public class DateHelper {
	private int daysInMonth =  0;
	private int firstWeekday = 0;

	/**
	 * Years divisible by 4 are leap years, except centuries that are not divisible by 400, so year
	 * 100 is not a leap year and year 400 is.
	 */
	public boolean isLeapYear(int year) {
		if ((year % 100 == 0 && year % 400 == 0)
				|| (year % 100 != 0 && year % 4 == 0))
			return true;
		else
			return false;
	}

	/**
	 * The result is kept in a field, so a month outside 1..12 matches no case and returns the
	 * previous call's value, or 0 on a fresh instance.
	 */
	public int getDaysInMonth(boolean leapyear, int month) {
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 2:
			if (leapyear)
				daysInMonth = 29;
			else
				daysInMonth = 28;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysInMonth = 30;
			break;
		}
		return daysInMonth;
	}

	public int getFirstWeekday(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DAY_OF_MONTH, 1);

		// DAY_OF_WEEK counts from Sunday = 1, so subtracting 1 gives 0 for Sunday through 6 for
		// Saturday, the number of blank cells before day 1 in a Sunday-first grid.
		firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		return firstWeekday;
	}
}

/*
 * Checks CalendarUtils on February 2024 in UTC: month and week ranges, weekday order with
 * Monday-first and Sunday-first weeks, same-week tests, day iteration over a week or over the
 * month's whole weeks, and argument checks.
 */
package com.dorterix.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import org.junit.Test;

public class CalendarUtilsTest {

  /**
   * Builds 10:30 UTC on the given February 2024 day with the given first day of the week, so
   * week-based results depend only on that setting.
   */
  private static Calendar day(int dayOfMonth, int firstDayOfWeek) {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    calendar.clear();
    calendar.setFirstDayOfWeek(firstDayOfWeek);
    calendar.set(2024, Calendar.FEBRUARY, dayOfMonth, 10, 30);
    // computes every field, as a calendar set from a date has them
    calendar.setTimeInMillis(calendar.getTimeInMillis());
    return calendar;
  }

  /**
   * The calendar is copied so that its zone and first day of the week match too, since
   * Calendar.equals compares those as well as the time.
   */
  private static Calendar instant(Calendar calendar, int dayOfMonth, int hour, int minute,
      int second, int millis) {
    Calendar result = (Calendar) calendar.clone();
    result.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    result.set(Calendar.HOUR_OF_DAY, hour);
    result.set(Calendar.MINUTE, minute);
    result.set(Calendar.SECOND, second);
    result.set(Calendar.MILLISECOND, millis);
    return result;
  }

  @Test
  public void monthAndWeekRanges() {
    // 15 February 2024 is a Thursday.
    Calendar thursday = day(15, Calendar.MONDAY);
    Period month = CalendarUtils.getMonthRange(thursday);
    assertEquals(instant(thursday, 1, 0, 0, 0, 0), month.getStart());
    // 2024 is a leap year, so the month ends on the 29th at the last millisecond.
    assertEquals(instant(thursday, 29, 23, 59, 59, 999), month.getEnd());

    Period week = CalendarUtils.getWeekRange(thursday);
    // With Monday first, Thursday the 15th falls in the week from Monday the 12th to Sunday the
    // 18th.
    assertEquals(instant(thursday, 12, 0, 0, 0, 0), week.getStart());
    assertEquals(instant(thursday, 18, 23, 59, 59, 999), week.getEnd());
    // The input calendar must come back unchanged.
    assertEquals(day(15, Calendar.MONDAY), thursday);
  }

  @Test
  public void weekdayOrderFollowsTheFirstDayOfWeek() {
    Calendar mondayFirst = day(15, Calendar.MONDAY);
    Calendar sundayFirst = day(15, Calendar.SUNDAY);
    // Index 0 is the first day of the week and index 6 the last, returned as Calendar day
    // constants.
    assertEquals(Calendar.MONDAY, CalendarUtils.getDayOfWeekIndex(mondayFirst, 0));
    assertEquals(Calendar.SUNDAY, CalendarUtils.getDayOfWeekIndex(mondayFirst, 6));
    assertEquals(Calendar.SUNDAY, CalendarUtils.getDayOfWeekIndex(sundayFirst, 0));

    // DateFormatSymbols indexes short names by Calendar day constant, so it serves as the
    // reference for the reordered names.
    String[] names = new DateFormatSymbols().getShortWeekdays();
    String[] mondayNames = CalendarUtils.getShortWeekdayNames(mondayFirst);
    assertEquals(names[Calendar.MONDAY], mondayNames[0]);
    assertEquals(names[Calendar.SUNDAY], mondayNames[6]);
    String[] sundayNames = CalendarUtils.getShortWeekdayNames(sundayFirst);
    assertEquals(names[Calendar.SUNDAY], sundayNames[0]);
    assertEquals(names[Calendar.SATURDAY], sundayNames[6]);

    // The 12th shares the Monday-first week of the 15th, while the 19th starts the next week.
    assertTrue(CalendarUtils.areSameMonthWeek(day(12, Calendar.MONDAY), mondayFirst));
    assertFalse(CalendarUtils.areSameMonthWeek(day(19, Calendar.MONDAY), mondayFirst));
  }

  @Test
  public void iteratesTheDaysOfTheWeekOrOfTheMonthsWeeks() {
    Calendar thursday = day(15, Calendar.MONDAY);
    Iterator week = CalendarUtils.iterateDaysOfWeek(thursday, false);
    assertEquals(12, ((Calendar) week.next()).get(Calendar.DAY_OF_MONTH));
    // One day has already been taken, so the days left plus one must make seven.
    assertEquals(7, 1 + count(week));

    // With true, the days cover whole weeks of the month: Thursday 1 February reaches back to
    // Monday 29 January.
    Iterator month = CalendarUtils.iterateDaysOfWeek(thursday, true);
    Calendar first = (Calendar) month.next();
    assertEquals(Calendar.JANUARY, first.get(Calendar.MONTH));
    assertEquals(29, first.get(Calendar.DAY_OF_MONTH));
    // 29 January to Sunday 3 March is 35 days, five full weeks.
    assertEquals(35, 1 + count(month));

    // A Sunday-first calendar starts its week on a Sunday.
    assertEquals(Calendar.SUNDAY, ((Calendar) CalendarUtils.iterateDaysOfWeek(
        day(15, Calendar.SUNDAY), false).next()).get(Calendar.DAY_OF_WEEK));
  }

  @Test
  public void argumentsAreRefused() {
    try {
      CalendarUtils.getMonthRange(null);
      fail();
    } catch (IllegalArgumentException expected) {
    }
    try {
      // An empty list of fields is refused, even when the two calendars are equal.
      CalendarUtils.areFieldsEqual(day(1, Calendar.MONDAY), day(1, Calendar.MONDAY), new int[0]);
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  /**
   * Counts the items left in the iterator, using them up as it goes.
   */
  private static int count(Iterator iterator) {
    int count = 0;
    for (; iterator.hasNext(); iterator.next()) {
      count++;
    }
    return count;
  }
}

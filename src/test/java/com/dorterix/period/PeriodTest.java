/*
 * Checks Period: inclusive containment, overlap, intersection, swapping of reversed bounds, and
 * equality, hash code and text built from the two dates.
 */
package com.dorterix.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class PeriodTest {

  /**
   * Gives midnight UTC on a day of 2024; the month is zero-based as in Calendar, so 0 is January.
   */
  private static Calendar day(int month, int dayOfMonth) {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    calendar.clear();
    calendar.set(2024, month, dayOfMonth);
    return calendar;
  }

  @Test
  public void containsOverlapsAndIntersects() {
    Period first = new Period(day(0, 1), day(0, 10));
    Period second = new Period(day(0, 5), day(0, 20));
    Period inner = new Period(day(0, 2), day(0, 3));
    Period later = new Period(day(1, 1), day(1, 2));

    // The end date itself lies inside the period, but the next day does not.
    assertTrue(first.contains(day(0, 10)));
    assertFalse(first.contains(day(0, 11)));
    assertTrue(first.overlaps(second));
    // A period lying wholly inside another overlaps it.
    assertTrue(inner.overlaps(first));
    assertFalse(first.overlaps(later));

    assertEquals(new Period(day(0, 5), day(0, 10)), first.intersect(second));
    // Intersecting with an inner period yields that same period, and intersecting with a disjoint
    // one yields null.
    assertEquals(inner, first.intersect(inner));
    assertNull(first.intersect(later));
  }

  @Test
  public void reversedDatesAreSwappedAndEqualityFollowsTheDates() {
    // A start after the end is swapped, so this period equals the one from 1 to 10 January.
    Period reversed = new Period(day(0, 10), day(0, 1));
    assertEquals(day(0, 1), reversed.getStart());
    Period period = new Period(day(0, 1), day(0, 10));
    assertEquals(period, reversed);
    assertEquals(period.hashCode(), reversed.hashCode());
    // Periods whose end dates differ are unequal.
    assertNotEquals(period, new Period(day(0, 1), day(0, 11)));

    String text = period.toString();
    assertTrue(text, text.contains("start=") && text.contains("end="));
  }
}

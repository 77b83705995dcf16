/*
 * Checks that DateFormatter writes a date in long style for the US locale, and that it refuses a
 * null date.
 */
package com.dorterix.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class DateFormatterTest {

  @Test
  public void formatsInTheGivenStyleAndLocale() {
    Calendar calendar = Calendar.getInstance();
    calendar.set(2024, Calendar.FEBRUARY, 15, 12, 0);
    assertEquals("February 15, 2024",
        DateFormatter.formatDate(calendar.getTime(), DateFormat.LONG, Locale.US));
    try {
      // The cast picks the Date overload, and a null date is refused with
      // IllegalArgumentException.
      DateFormatter.formatDate((Date) null);
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }
}

/*
 * Checks Timestamp: parsing basic date-time text as UTC, zoned or local, formatting it back,
 * equality by fields and zone, refusal of malformed text, and moving by a day, a second or some
 * milliseconds.
 */
package com.dorterix.period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.TimeZone;

import org.junit.Test;

public class TimestampTest {

  @Test
  public void parsesAndFormatsUtcZonedAndLocal() throws TimestampException {
    // A trailing Z makes the value UTC even though a zone path is given.
    Timestamp utc = Timestamp.parse("20240215T153000Z", "/America/New_York");
    assertTrue(utc.isUtc());
    assertEquals("20240215", utc.toBasicDate());
    assertEquals("20240215T153000Z TZ=UTC", utc.toString());

    Timestamp zoned = Timestamp.parse("20240215T103000", "/America/New_York");
    assertEquals("20240215T103000", zoned.toBasicDateTime());
    // 10:30 in New York in February is 15:30 UTC, five hours later, so the instants match, yet the
    // timestamps are unequal because their zones differ.
    assertTrue(zoned.isSameInstant(utc));
    assertFalse(zoned.equals(utc));
    // The zone path gives equal timestamps and hash codes with or without its leading slash.
    assertEquals(zoned, Timestamp.parse("20240215T103000", "America/New_York"));
    assertEquals(zoned.hashCode(), Timestamp.parse("20240215T103000", "America/New_York").hashCode());

    // A null zone makes a local timestamp in the default zone.
    Timestamp local = Timestamp.parse("20240215T103000", null);
    assertTrue(local.isLocal());
    assertEquals(TimeZone.getDefault(), local.getZone());
    // The constructor takes a zero-based month, so 1 is February, matching the parsed "0215".
    assertEquals(new Timestamp(2024, 1, 15, 10, 30, 0, null, true), local);

    // A date on its own parses as midnight: in UTC when it ends with Z, otherwise in the given
    // zone.
    assertEquals("20240215T000000Z", Timestamp.parseDate("20240215Z", null).toBasicDateTime());
    assertEquals(Timestamp.parse("20240215T000000", "/Asia/Tokyo"),
        Timestamp.parseDate("20240215", "/Asia/Tokyo"));
  }

  @Test
  public void badLengthOrNonDigitsAreRefused() {
    // A seven-digit date and a non-digit inside the date are each refused with TimestampException.
    String[] values = new String[]{"2024021T103000Z", "2024x215T103000"};
    for (int i = 0; i < values.length; i++) {
      try {
        Timestamp.parse(values[i], null);
        fail(values[i]);
      } catch (TimestampException expected) {
      }
    }
  }

  @Test
  public void movesByDaysSecondsAndMillis() throws TimestampException {
    Timestamp afternoon = new Timestamp(2024, 1, 15, 15, 30, 0, null, true);
    // Truncating to the day drops the 15:30 and keeps the date.
    assertEquals(new Timestamp(2024, 1, 15, null, true), afternoon.truncateToDay());

    Timestamp utc = Timestamp.parse("20240215T153000Z", null);
    // nextSecond adds exactly one second, so 15:30:00 becomes 15:30:01.
    assertEquals("20240215T153001Z", utc.nextSecond().toBasicDateTime());
    // Adding 1500 ms moves the instant by exactly that amount and keeps the timestamp in UTC.
    Timestamp later = utc.plusMillis(1500);
    assertEquals(utc.getMillis() + 1500, later.getMillis());
    assertTrue(later.isUtc());
    assertTrue(later.isAfter(utc));
  }
}

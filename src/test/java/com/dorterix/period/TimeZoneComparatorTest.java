/*
 * Checks that TimeZoneComparator orders zones by offset and then by ID, and that TimeZoneIds turns
 * zones into slash-prefixed paths and back.
 */
package com.dorterix.period;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.TimeZone;

import org.junit.Test;

public class TimeZoneComparatorTest {

  @Test
  public void sortsByOffsetThenIdAndRoundTripsPaths() {
    TimeZone[] zones = new TimeZone[]{TimeZone.getTimeZone("GMT+01:00"),
        TimeZone.getTimeZone("UTC"), TimeZone.getTimeZone("GMT-05:00"), TimeZone.getTimeZone("GMT")};
    Arrays.sort(zones, new TimeZoneComparator());
    // GMT and UTC share offset zero, so their IDs decide the order and "GMT" sorts before "UTC".
    assertEquals("GMT-05:00", zones[0].getID());
    assertEquals("GMT", zones[1].getID());
    assertEquals("UTC", zones[2].getID());
    assertEquals("GMT+01:00", zones[3].getID());

    TimeZone zone = TimeZone.getTimeZone("America/New_York");
    assertEquals("/America/New_York", TimeZoneIds.toPath(zone));
    assertEquals(zone, TimeZoneIds.fromPath(TimeZoneIds.toPath(zone)));
    // fromPath accepts the ID with or without the leading slash.
    assertEquals(zone, TimeZoneIds.fromPath("America/New_York"));
  }
}

/*
 * Checks Hashcash stamps: minting and verifying them, parsing the seven colon-separated fields
 * back, refusing stamps that are altered, short, badly dated or of an unknown version, keeping the
 * time of day from longer date fields, and parsing and formatting from several threads at once.
 */
package com.dorterix.hashcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class HashcashTest {

  @Test
  public void mintedStampVerifiesAndParsesBack() {
    Hashcash minted = Hashcash.mint(10, "alice@example.org");
    String stamp = minted.getStamp();
    // The stamp is expected to have seven fields, and its email-like resource must come back
    // intact.
    assertEquals(7, stamp.split(":").length);
    assertTrue(Hashcash.verifyStamp(stamp));

    Hashcash parsed = new Hashcash(stamp);
    assertEquals(10, parsed.getBits());
    assertEquals("alice@example.org", parsed.getResource());
    // Only the day is compared, formatted as yyMMdd, so any finer time in the minted date does not
    // matter.
    SimpleDateFormat day = new SimpleDateFormat("yyMMdd");
    assertEquals(day.format(minted.getDate()), day.format(parsed.getDate()));
  }

  @Test
  public void changedMalformedAndUnsupportedStampsAreRefused() {
    String stamp = new Hashcash(12, new Date(0), "res", "ext", new byte[]{1, 2, 3, 4}).getStamp();
    // Changing only the resource keeps the stamp parseable but makes it no longer valid.
    assertFalse(new Hashcash(stamp.replaceFirst(":res:", ":rez:")).isValid());
    // Four fields instead of seven, a date that is not digits, and version 2 each make the parsing
    // constructor throw IllegalArgumentException, while verifyStamp answers false instead of
    // throwing.
    assertRefused("1:12:700101:res");
    assertRefused("1:12:notadate:res::abc:def");
    assertRefused("2:12:700101:res::abc:def");
    assertFalse(Hashcash.verifyStamp("1:12:700101:res"));
    assertFalse(Hashcash.verifyStamp("2:12:700101:res::abc:def"));
    try {
      new Hashcash(161, "res", "", new byte[]{1});
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void parsedDatesKeepTheirHoursMinutesAndSeconds() throws Exception {
    // With 0 bits the stamp needs no work; the 10-digit and 12-digit dates must keep their hours,
    // minutes and seconds instead of being cut to the day.
    assertEquals(new SimpleDateFormat("yyMMddHHmm").parse("2612181230"),
        new Hashcash("1:0:2612181230:res::abc:def").getDate());
    assertEquals(new SimpleDateFormat("yyMMddHHmmss").parse("261218123045"),
        new Hashcash("1:0:261218123045:res::abc:def").getDate());
  }

  @Test(timeout = 60000)
  public void threadsMintingAndParsingAtOnceKeepTheirDates() throws Exception {
    // Any thread sets this shared flag on a wrong date or a runtime exception, and every loop
    // stops early once it is set.
    final boolean[] wrong = new boolean[1];
    Thread[] threads = new Thread[4];
    for (int t = 0; t < threads.length; t++) {
      // Each thread gets its own formatter, so the only formatting the threads share is inside
      // Hashcash.
      final SimpleDateFormat day = new SimpleDateFormat("yyMMdd");
      // Each thread gets a different date: t = 0 gives "200112", 12 January 2020, and t = 1 gives
      // "210213", 13 February 2021, so a date leaking between threads shows up as a mismatch.
      final Date date = day.parse("2" + t + "0" + (t + 1) + "1" + (t + 2));
      threads[t] = new Thread() {
        public void run() {
          try {
            for (int i = 0; i < 2000 && !wrong[0]; i++) {
              String stamp = new Hashcash(0, date, "res", "", new byte[]{1}).getStamp();
              if (!new Hashcash(stamp).getDate().equals(date)) wrong[0] = true;
            }
          } catch (RuntimeException e) {
            wrong[0] = true;
          }
        }
      };
      threads[t].start();
    }
    for (int t = 0; t < threads.length; t++) {
      threads[t].join();
    }
    assertFalse(wrong[0]);
  }

  /**
   * Expects the parsing constructor to reject the stamp; the stamp is passed to fail as its
   * message, so the failing case is named.
   */
  private static void assertRefused(String stamp) {
    try {
      new Hashcash(stamp);
      fail(stamp);
    } catch (IllegalArgumentException expected) {
    }
  }
}

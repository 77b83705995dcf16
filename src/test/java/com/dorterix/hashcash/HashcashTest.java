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
    assertEquals(7, stamp.split(":").length);
    assertTrue(Hashcash.verifyStamp(stamp));

    Hashcash parsed = new Hashcash(stamp);
    assertEquals(10, parsed.getBits());
    assertEquals("alice@example.org", parsed.getResource());
    SimpleDateFormat day = new SimpleDateFormat("yyMMdd");
    assertEquals(day.format(minted.getDate()), day.format(parsed.getDate()));
  }

  @Test
  public void changedMalformedAndUnsupportedStampsAreRefused() {
    String stamp = new Hashcash(12, new Date(0), "res", "ext", new byte[]{1, 2, 3, 4}).getStamp();
    assertFalse(new Hashcash(stamp.replaceFirst(":res:", ":rez:")).isValid());
    assertRefused("1:12:700101:res");
    assertRefused("1:12:notadate:res::abc:def");
    assertRefused("2:12:700101:res::abc:def");
    try {
      new Hashcash(161, "res", "", new byte[]{1});
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  private static void assertRefused(String stamp) {
    try {
      new Hashcash(stamp);
      fail(stamp);
    } catch (IllegalArgumentException expected) {
    }
  }
}

/*
 * Checks HashcashVerifier: a stamp passes only with the right resource, enough bits, a parseable
 * version-1 form and a date inside the accepted window, and it fails once marked used; StampCache
 * eviction is checked too.
 */
package com.dorterix.hashcash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class HashcashVerifierTest {

  private static final long DAY = 24L * 60 * 60 * 1000;

  @Test
  public void freshStampVerifiesOnceMarkedUsedItIsRefused() {
    HashcashVerifier verifier = new HashcashVerifier();
    verifier.setMinBits(8);
    String stamp = Hashcash.mint(8, "res").getStamp();
    assertTrue(verifier.verify(stamp, "res"));
    verifier.markUsed(stamp);
    // Once marked used, the same stamp fails, so each stamp is accepted only once.
    assertFalse(verifier.verify(stamp, "res"));
  }

  @Test
  public void wrongResourceFewBitsMalformedAndOutOfWindowStampsAreRefused() {
    HashcashVerifier verifier = new HashcashVerifier();
    verifier.setMinBits(8);
    long now = System.currentTimeMillis();
    assertFalse(verifier.verify(stamp(8, now), "other"));
    assertFalse(verifier.verify(stamp(4, now), "res"));
    // A stamp 40 days old and one 5 days ahead both fail, while one 20 days old passes, which
    // brackets the accepted window.
    assertFalse(verifier.verify(stamp(8, now - 40 * DAY), "res"));
    assertFalse(verifier.verify(stamp(8, now + 5 * DAY), "res"));
    assertTrue(verifier.verify(stamp(8, now - 20 * DAY), "res"));
    assertFalse(verifier.verify("1:8:700101:res", "res"));
    assertFalse(verifier.verify("2:8:700101:res::abc:def", "res"));
  }

  @Test
  public void cacheDropsItsOldestStampAtCapacity() {
    // With capacity 2, adding a third stamp evicts the first one added.
    StampCache cache = new StampCache(2);
    cache.add("a");
    cache.add("b");
    cache.add("c");
    assertFalse(cache.contains("a"));
    assertTrue(cache.contains("b"));
    assertTrue(cache.contains("c"));
  }

  /**
   * The random bytes and the resource "res" are fixed; the verify calls rely on the constructor
   * producing a stamp that meets the given bits.
   */
  private static String stamp(int bits, long millis) {
    return new Hashcash(bits, new Date(millis), "res", "", new byte[]{1, 2}).getStamp();
  }
}

/*
 * Checks that each precondition passes silently when it is met, and otherwise throws its own
 * exception type with "assertion failed; " put before the message.
 */
package com.dorterix.assertions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class PreconditionsTest {

  @Test
  public void eachCheckThrowsItsOwnTypeWithTheMessage() {
    // Checks that pass must not throw, whatever their message says.
    Preconditions.requireTrue(true, "unused");
    Preconditions.requireNotNull("", "unused");
    Preconditions.assertTrue(true, "unused");
    try {
      Preconditions.requireTrue(false, "size < 0");
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("assertion failed; size < 0", e.getMessage());
    }
    try {
      // Without a message, the exception text is just the prefix.
      Preconditions.requireNotNull(null);
      fail();
    } catch (NullPointerException e) {
      assertEquals("assertion failed; ", e.getMessage());
    }
    try {
      Preconditions.assertTrue(false, "state");
      fail();
    } catch (AssertionError e) {
      assertEquals("assertion failed; state", e.getMessage());
    }
  }
}

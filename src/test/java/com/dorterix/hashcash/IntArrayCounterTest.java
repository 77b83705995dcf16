/*
 * Checks the hex and encoded output of IntArrayCounter, including the carry when the all-ones
 * starting word overflows.
 */
package com.dorterix.hashcash;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntArrayCounterTest {

  @Test
  public void incrementCarriesIntoANewWord() {
    IntArrayCounter counter = new IntArrayCounter(0xffffffff);
    assertEquals("/////w", counter.toEncodedString());
    counter.increment();
    assertEquals("10", counter.toHexString());
    // After the carry, the encoded text grows from six to eleven characters as the counter gains a
    // word.
    assertEquals("AAAAAAAAAAE", counter.toEncodedString());

    IntArrayCounter small = new IntArrayCounter(0x19);
    small.increment();
    assertEquals("a1", small.toHexString());
  }
}

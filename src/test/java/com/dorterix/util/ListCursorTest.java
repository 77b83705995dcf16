/*
 * Checks that ListCursor starts on the first element, moves with next and previous, and throws
 * NoSuchElementException past either end.
 */
package com.dorterix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ListCursorTest {

  @Test
  public void movesAndStopsAtTheEnds() {
    ListCursor cursor = new ListCursor(Arrays.asList(new Object[]{"a", "b"}));
    assertEquals("a", cursor.current());
    assertFalse(cursor.hasPrevious());
    try {
      cursor.previous();
      fail();
    } catch (NoSuchElementException expected) {
    }
    assertEquals("b", cursor.next());
    assertFalse(cursor.hasNext());
    try {
      cursor.next();
      fail();
    } catch (NoSuchElementException expected) {
    }
    // The failed next left the cursor on index 1.
    assertEquals(1, cursor.index());
    assertTrue(cursor.hasPrevious());
    assertEquals("a", cursor.previous());
  }
}

/*
 * Checks how TextTruncator cuts and pads text to a width, and where it places an ellipsis.
 */
package com.dorterix.A.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextTruncatorTest {

  private TextTruncator truncator = new TextTruncator();

  @Test
  public void truncatesAndPads() {
    // Surrounding whitespace is trimmed before cutting, and text shorter than the width is padded
    // on the right.
    assertEquals("abcde", truncator.truncate("  abcdefgh\n", 5));
    assertEquals("ab  ", truncator.truncate("ab", 4));
    // truncatePadded pads on the left instead.
    assertEquals("  ab", truncator.truncatePadded(" ab", 4));
    assertEquals("abcd", truncator.truncatePadded("abcdef", 4));
  }

  @Test
  public void ellipsisEndsOnAWordOrCutsHard() {
    // The ellipsis follows the last whole word that fits and is padded out to 12; when there is no
    // space to break at, the text is cut hard to leave room for "...".
    assertEquals("hello ...   ", truncator.truncateWithEllipsis("hello world again", 12));
    assertEquals("abcde...", truncator.truncateWithEllipsis("abcdefghijklmnop", 8));
    assertEquals("short   ", truncator.truncateWithEllipsis("short", 8));
  }
}

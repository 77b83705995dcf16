/*
 * Fits strings into fixed-width fields after stripping CR, LF, tab and space from both ends.
 * truncate cuts and pads on the right, truncatePadded cuts and pads on the left, and
 * truncateWithEllipsis shortens at a word boundary through abbreviateAtWord.
 */
package com.dorterix.A.text;

import java.text.BreakIterator;

import org.apache.commons.lang.StringUtils;

public class TextTruncator {

  public String truncate(String s, int width) {
    s = StringUtils.strip(s, WHITESPACE);
    if (s.length() > width) {
      s = s.substring(0, width);
    }
    return StringUtils.rightPad(s, width);
  }

  public String truncateWithEllipsis(String s, int width) {
    s = StringUtils.strip(s, WHITESPACE);
    if (s.length() > width) {
      s = abbreviateAtWord(s, width);
    }
    return StringUtils.rightPad(s, width);
  }

  public String truncatePadded(String s, int width) {
    s = StringUtils.strip(s, WHITESPACE);
    if (s.length() > width) {
      s = s.substring(0, width);
    }
    return StringUtils.leftPad(s, width);
  }

  /**
   * Compresses the string to fit into the <code>initialLength</code> and attempts to
   * end on a word boundary.
   *
   * @param s             String to compress.
   * @param initialLength Length of truncated string.
   * @return Compressed string.
   */
  public String abbreviateAtWord(String s, int initialLength) {
    // Only strictly shorter strings come back unchanged. For "hello world foo" at 10,
    // compressedLength is 7; word boundaries 5, 6, 11 leave boundary 6, giving "hello ...".
    if (s.length() < initialLength) {
      return s;
    }

    int compressedLength = initialLength - ELLIPSIS.length();
    String compressedString;
    int cursor = 0;
    int boundary = 0;

    BreakIterator words = BreakIterator.getWordInstance();
    words.setText(s);
    words.first();

    do {
      boundary = cursor;
      cursor = words.next();
    } while (cursor < compressedLength);

    // Zero means the first word already reaches past compressedLength, so "abcdefghijkl" at 10 is
    // cut hard to "abcdefg...".
    if (boundary == 0) {
      compressedString = s.substring(0, compressedLength);
    } else {
      compressedString = s.substring(0, boundary);
    }

    return new StringBuffer(compressedString).append(ELLIPSIS).toString();
  }

  /*----- Constants -----*/
  public static final String WHITESPACE = "\r\n\t ";
  private static final String ELLIPSIS = "...";
}

/*
 * Stand-in for Commons Lang's StringUtils under its short renamed name: only the members this
 * library calls, each handing on to Commons Lang 2.6.
 */
package org.apache.commons.D;

import org.apache.commons.lang.StringUtils;

public class Z {

  /** Not null and not empty. */
  public static boolean K(String str) {
    return StringUtils.isNotEmpty(str);
  }

  /** Null as "". */
  public static String h(String str) {
    return StringUtils.defaultString(str);
  }

  /** The string repeated the given number of times. */
  public static String C(String str, int repeat) {
    return StringUtils.repeat(str, repeat);
  }

  /** Replaces each of the search characters by the one at the same place in the replacements. */
  public static String C(String str, String searchChars, String replaceChars) {
    return StringUtils.replaceChars(str, searchChars, replaceChars);
  }

  /** Replaces every occurrence of the text. */
  public static String A(String text, String searchString, String replacement) {
    return StringUtils.replace(text, searchString, replacement);
  }

  /** Strips the given characters from both ends. */
  public static String F(String str, String stripChars) {
    return StringUtils.strip(str, stripChars);
  }

  /** Pads with spaces on the right to the width. */
  public static String E(String str, int size) {
    return StringUtils.rightPad(str, size);
  }

  /** Pads with spaces on the left to the width. */
  public static String D(String str, int size) {
    return StringUtils.leftPad(str, size);
  }

  /** Splits on any of the separator characters, dropping empty parts. */
  public static String[] W(String str, String separatorChars) {
    return StringUtils.split(str, separatorChars);
  }
}

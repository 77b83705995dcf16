/*
 * Stand-in for Commons Lang's SystemUtils under its short renamed name: only the fields this
 * library reads, taken from Commons Lang 2.6.
 */
package org.apache.commons.D;

import org.apache.commons.lang.SystemUtils;

public class L {

  /** Running on Mac OS X. */
  public static final boolean D = SystemUtils.IS_OS_MAC_OSX;

  /** The line separator. */
  public static final String s = SystemUtils.LINE_SEPARATOR;
}

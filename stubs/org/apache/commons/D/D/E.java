/*
 * Stand-in for Commons Lang's DateUtils under its short renamed name: only the member this library
 * calls, handing on to Commons Lang 2.6.
 */
package org.apache.commons.D.D;

import java.util.Calendar;
import java.util.Iterator;

import org.apache.commons.lang.time.DateUtils;

public class E {

  /**
   * Iterates over the days of the range around the calendar; the styles are DateUtils'
   * RANGE_WEEK_SUNDAY (1), RANGE_WEEK_MONDAY (2), RANGE_MONTH_SUNDAY (5) and RANGE_MONTH_MONDAY (6),
   * among others.
   */
  public static Iterator B(Calendar focus, int rangeStyle) {
    return DateUtils.iterator(focus, rangeStyle);
  }
}

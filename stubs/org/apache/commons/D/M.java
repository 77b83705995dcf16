/*
 * Stand-in for Commons Lang's ObjectUtils under its short renamed name: only the member this
 * library calls, handing on to Commons Lang 2.6.
 */
package org.apache.commons.D;

import org.apache.commons.lang.ObjectUtils;

public class M {

  /** Null-safe equals. */
  public static boolean A(Object object1, Object object2) {
    return ObjectUtils.equals(object1, object2);
  }
}

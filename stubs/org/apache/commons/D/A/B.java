/*
 * Stand-in for Commons Lang's EqualsBuilder under its short renamed name: only the member this
 * library calls, handing on to Commons Lang 2.6.
 */
package org.apache.commons.D.A;

import org.apache.commons.lang.builder.EqualsBuilder;

public class B {

  /** Compares the fields of the two objects by reflection. */
  public static boolean B(Object lhs, Object rhs) {
    return EqualsBuilder.reflectionEquals(lhs, rhs);
  }
}

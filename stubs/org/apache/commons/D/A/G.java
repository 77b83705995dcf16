/*
 * Stand-in for Commons Lang's ToStringBuilder under its short renamed name: only the member this
 * library calls, handing on to Commons Lang 2.6.
 */
package org.apache.commons.D.A;

import org.apache.commons.lang.builder.ToStringBuilder;

public class G {

  /** The class name and every field, read by reflection. */
  public static String B(Object object) {
    return ToStringBuilder.reflectionToString(object);
  }
}

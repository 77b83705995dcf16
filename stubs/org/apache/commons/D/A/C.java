/*
 * Stand-in for Commons Lang's HashCodeBuilder under its short renamed name: only the members this
 * library calls, handing on to Commons Lang 2.6.
 */
package org.apache.commons.D.A;

import org.apache.commons.lang.builder.HashCodeBuilder;

public class C {

  private HashCodeBuilder builder = new HashCodeBuilder();

  public C B(Object object) {
    builder.append(object);
    return this;
  }

  public C A(long value) {
    builder.append(value);
    return this;
  }

  public C A(int value) {
    builder.append(value);
    return this;
  }

  public C A(boolean value) {
    builder.append(value);
    return this;
  }

  /** The hash code of what was appended. */
  public int A() {
    return builder.toHashCode();
  }
}

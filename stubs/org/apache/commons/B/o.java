/*
 * Stand-in for Commons Collections' Buffer under its short renamed name: a Buffer whose remove and
 * add this library calls as A() and A(Object).
 */
package org.apache.commons.B;

import org.apache.commons.collections.Buffer;

public interface o extends Buffer {

  /** Removes and returns the next element. */
  Object A();

  /** Adds an element. */
  boolean A(Object object);
}

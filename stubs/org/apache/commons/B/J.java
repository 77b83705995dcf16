/*
 * Stand-in for Commons Collections' SynchronizedBuffer under its short renamed name: the given
 * buffer with every call locked, handing on to Commons Collections 3.2.2.
 */
package org.apache.commons.B;

import org.apache.commons.collections.buffer.SynchronizedBuffer;

public class J extends SynchronizedBuffer implements o {

  public J(o buffer) {
    super(buffer);
  }

  public Object A() {
    return remove();
  }

  public boolean A(Object object) {
    return add(object);
  }
}

/*
 * Stand-in for Commons Collections' UnboundedFifoBuffer under its short renamed name, handing on
 * to Commons Collections 3.2.2.
 */
package org.apache.commons.B;

import org.apache.commons.collections.buffer.UnboundedFifoBuffer;

public class A extends UnboundedFifoBuffer implements o {

  public Object A() {
    return remove();
  }

  public boolean A(Object object) {
    return add(object);
  }
}

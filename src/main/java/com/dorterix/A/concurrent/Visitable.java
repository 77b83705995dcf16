/*
 * Element side of a visitor pair; accept returns an arbitrary result.
 */
package com.dorterix.A.concurrent;

public interface Visitable {
  Object accept(Visitor visitor);
}

/*
 * Visitor side of the pair; visit returns an arbitrary result for each element.
 */
package com.dorterix.A.concurrent;

public interface Visitor {
  Object visit(Visitable visitable);
}

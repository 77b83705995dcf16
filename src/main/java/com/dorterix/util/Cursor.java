/*
 * A position over a sequence that moves one step either way.
 */
package com.dorterix.util;

public interface Cursor {

  public Object current();

  public boolean hasNext();

  public boolean hasPrevious();

  public int index();

  public Object next();

  public Object previous();
}

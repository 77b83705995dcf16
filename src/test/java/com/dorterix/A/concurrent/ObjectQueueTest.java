/*
 * Checks that ObjectQueue hands items out first in, first out, across add, addAll and poll, and
 * that draining empties it.
 */
package com.dorterix.A.concurrent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectQueueTest {

  @Test
  public void keepsFifoOrderAndDrains() {
    ObjectQueue queue = new ObjectQueue();
    queue.add("a");
    queue.addAll(new Object[]{"b", "c"});
    assertEquals("a", queue.poll());
    queue.add("d");
    // The drain returns the items still queued, oldest first, after one was polled and one was
    // added.
    assertArrayEquals(new Object[]{"b", "c", "d"}, queue.drainToArray());
    assertTrue(queue.isEmpty());
    // An empty queue answers poll with null rather than throwing.
    assertNull(queue.poll());
  }
}

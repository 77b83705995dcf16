/*
 * Checks that a second thread blocks in acquire while the main thread holds the lock, and takes
 * the lock over once the main thread releases it.
 */
package com.dorterix.A.concurrent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ThreadLockTest {

  @Test(timeout = 10000)
  public void waiterOwnsTheLockOnlyOnceTheOwnerReleases() throws Exception {
    final ThreadLock lock = new ThreadLock("test");
    // The one-element array lets the waiter report ownership back to the main thread, and the join
    // below makes that write visible before the check.
    final boolean[] owned = new boolean[1];
    lock.acquire();
    // The main thread acquires twice, yet the single release below is expected to hand the lock
    // over.
    lock.acquire();
    Thread waiter = new Thread() {
      public void run() {
        try {
          lock.acquire();
          owned[0] = lock.isOwnedByCurrentThread();
        } catch (InterruptedException e) {
        }
      }
    };
    waiter.start();
    // Waits until the waiter is parked, then a little longer, so the checks below see it blocked
    // in acquire and not merely not yet started.
    while (waiter.getState() != Thread.State.WAITING) {
      Thread.sleep(5);
    }
    Thread.sleep(50);
    assertTrue(waiter.isAlive());
    assertTrue(lock.isOwnedByCurrentThread());

    lock.release();
    waiter.join();
    assertTrue(owned[0]);
    assertFalse(lock.isOwnedByCurrentThread());
  }
}

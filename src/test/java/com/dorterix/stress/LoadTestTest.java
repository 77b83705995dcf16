/*
 * Checks LoadTest: how many tasks it makes and runs, that execute returns even when every task
 * throws, and the text of a Stats summary.
 */
package com.dorterix.stress;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoadTestTest {

  @Test(timeout = 20000)
  public void runsDurationOverPeriodTasksPerThread() throws InterruptedException {
    final int[] made = new int[1];
    final int[] ran = new int[1];
    LoadTest.TaskSource source = new LoadTest.TaskSource() {
      public Runnable next() {
        made[0]++;
        return new Runnable() {
          public void run() {
            // Tasks run on worker threads, so the run count is updated under a lock.
            synchronized (ran) {
              ran[0]++;
            }
          }
        };
      }
    };
    // With duration 200 and period 20, each thread runs 200 / 20 = 10 tasks, and two threads give
    // the 20 expected below.
    LoadTest test = new LoadTest(source, 200, 20, 2);
    test.execute();
    assertEquals(20, made[0]);
    assertEquals(20, ran[0]);
    assertEquals(20, test.getStats().getCount());
  }

  @Test(timeout = 20000)
  public void executeReturnsWhenThreadsFinishDuringStartOrATaskThrows()
      throws InterruptedException {
    LoadTest.TaskSource failing = new LoadTest.TaskSource() {
      public Runnable next() {
        return new Runnable() {
          public void run() {
            throw new IllegalStateException("task failed");
          }
        };
      }
    };
    // Zero duration lets the threads finish while they are still being started, and the second run
    // has each of two threads run two throwing tasks; execute must return in both cases, and the
    // timeout catches a hang.
    new LoadTest(failing, 0, 1, 20).execute();
    new LoadTest(failing, 2, 1, 2).execute();
  }

  @Test
  public void summaryShowsMinAvgMaxInLabelOrder() {
    Stats stats = new Stats("s");
    stats.record(0, 5);
    stats.record(10, 25);
    // Records durations of 5 and 15, giving min 5, average 10, max 15, total 20 and count 2; the
    // text, spacing included, is compared literally.
    assertEquals("min: 5 avg: 10 max: 15 total:20 count:2", stats.summary());
  }
}

/*
 * A worker that waits its offset, then takes tasks from its LoadTest until nextTask returns null.
 * It times each run into the shared Stats and paces runs one period apart.
 */
package com.dorterix.stress;

import java.text.MessageFormat;

public class LoadThread extends Thread {

  private long period;

  private long offset;

  private LoadTest generator;

  public LoadThread(LoadTest generator, long offset, long period) {

    this.generator = generator;
    this.offset = offset;
    this.period = period;
    setName("Stress load thread");

    System.out.println(
        MessageFormat.format(
            "Thread {0}: offset={1} period={2}", getName(), new Long(offset), new Long(period)));
  }

  public void run() {

    long start;
    long end;
    long wait;
    Runnable task;

    try {

      Thread.sleep(offset);

      while (true) {

        task = generator.nextTask();

        if (task == null) {
          break;
        }

        start = System.currentTimeMillis();
        task.run();
        end = System.currentTimeMillis();
        generator.getStats().record(start, end);

        // Sleeps only what is left of the period: with period 100, a 30 ms task waits 70 and a 150
        // ms task waits 0.
        wait = period - (end - start);
        Thread.sleep(wait < 0 ? 0 : wait);
      }

    } catch (InterruptedException e) {
    } finally {
      // Also when a task throws, so that execute still returns.
      generator.threadFinished(this);
    }
  }
}

package com.dorterix.stress;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.Buffer;
import org.apache.commons.collections.buffer.SynchronizedBuffer;
import org.apache.commons.collections.buffer.UnboundedFifoBuffer;

/**
 * Prefills a queue with tasks and drains it with threadCount paced threads, blocking until all
 * finish.
 */
public class LoadTest {

  public interface TaskSource {

    Runnable next();
  }

  private long duration;

  private long requestCount;

  private Class taskType;

  private Buffer queue;

  private Stats stats;

  private TaskSource source;

  private int threadCount;

  private List threads;

  private long period;

  public LoadTest(TaskSource source, long duration, long period, int threadCount) {

    queue = SynchronizedBuffer.decorate(new UnboundedFifoBuffer());
    stats = new Stats();

    this.duration = duration;
    // One request per period per thread, e.g. duration 10000, period 100 and 4 threads give 400
    // tasks; period 0 throws ArithmeticException.
    this.requestCount = (duration / period) * threadCount;
    this.threadCount = threadCount;
    this.period = period;
    this.source = source;

    threads = new ArrayList();
  }

  /**
   * Threads learn the queue is drained only through a null from here. Synchronized, so two threads
   * cannot both see the last task.
   */
  synchronized Runnable nextTask() {
    return queue.isEmpty() ? null : (Runnable) queue.remove();
  }

  public Stats getStats() {
    return stats;
  }

  public void execute() throws InterruptedException {

    LoadThread thread;

    // The whole queue is filled before any thread starts, so a thread only sees an empty queue
    // once the work is finished.
    for (int i = 0; i < requestCount; i++) {
      queue.add(source.next());
    }

    for (int i = 0; i < threadCount; i++) {
      thread = new LoadThread(this, (long) (Math.random() * period), period);
      threads.add(thread);
    }

    // Threads are added to the list before any starts, so a thread finishing early cannot empty
    // the list while others are still pending; they are started from a copy, because a finished
    // thread removes itself from the list.
    Object[] pending = threads.toArray();
    for (int i = 0; i < pending.length; i++) {
      ((Thread) pending[i]).start();
    }

    awaitCompletion();
  }

  /**
   * Waiting in a loop guards against spurious wakeups; threadFinished notifies under the same
   * monitor.
   */
  private synchronized void awaitCompletion() throws InterruptedException {
    while (!threads.isEmpty()) {
      wait();
    }
  }

  public synchronized void threadFinished(LoadThread thread) {

    threads.remove(thread);

    if (threads.isEmpty()) {
      notifyAll();
    }
  }
}

/*
 * Accumulates the min, max, total and count of durations. record is synchronized, while the
 * getters and average read without locking.
 */
package com.dorterix.stress;

import java.text.MessageFormat;

public class Stats {

  private long max;

  private long min;

  private long count;

  private long total;

  private String name;

  public Stats() {
    this("Uknown");
  }

  public Stats(String name) {
    // Starting at the opposite extremes makes the first record set both min and max. Before any
    // record they keep these values, and average divides by a zero count, giving NaN.
    this.max = Integer.MIN_VALUE;
    this.min = Integer.MAX_VALUE;
    this.name = name;
  }

  public synchronized void record(long start, long end) {

    long duration = end - start;

    min = Math.min(duration, min);
    max = Math.max(duration, max);

    total += duration;
    count++;
  }

  public double average() {
    return ((double) total) / count;
  }

  public long getCount() {
    return count;
  }

  public long getMax() {
    return max;
  }

  public long getMin() {
    return min;
  }

  public String getName() {
    return name;
  }

  public long getTotal() {
    return total;
  }

  public String summary() {
    return MessageFormat.format(
        "min: {0} avg: {2} max: {1} total:{3} count:{4}",
        new Long(getMin()),
        new Long(getMax()),
        new Double(average()),
        new Long(getTotal()),
        new Long(getCount()));
  }
}

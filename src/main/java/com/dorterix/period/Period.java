/*
 * Holds a closed span between two Calendar instants, with start never after end. The constructor
 * clones and orders its arguments. overlaps combines three contains checks, and intersect returns
 * null unless overlaps holds, then narrows a copy of the other period.
 */
package com.dorterix.period;

import com.dorterix.assertions.Preconditions;

import java.util.Calendar;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public final class Period implements Cloneable {

  private Calendar end;

  private Calendar start;

  public Period() {
    this(Calendar.getInstance());
  }

  public Period(Calendar date) {
    this(date, date);
  }

  public Period(Calendar startDate, Calendar endDate) {

    Preconditions.requireTrue(startDate != null, "Argument \"startDate\" cannot be null");
    Preconditions.requireTrue(endDate != null, "Argument \"endDate\" cannot be null");

    if (startDate.before(endDate)) {
      start = (Calendar) startDate.clone();
      end = (Calendar) endDate.clone();
    } else {
      start = (Calendar) endDate.clone();
      end = (Calendar) startDate.clone();
    }
  }

  /**
   * Object.clone copies field references, so the copy shares its start and end Calendars with this
   * one.
   */
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new RuntimeException(e);
    }
  }

  public boolean contains(Calendar date) {

    Preconditions.requireTrue(date != null, "Argument \"date\" cannot be null");

    // Both ends count as inside: for a period from 10 to 20, both 10 and 20 return true.
    return (start.before(date) || date.compareTo(start) == 0)
        && (end.after(date) || date.compareTo(end) == 0);
  }

  public boolean equals(Object o) {
    return EqualsBuilder.reflectionEquals(this, o);
  }

  public Calendar getEnd() {
    return end;
  }

  public Calendar getStart() {
    return start;
  }

  public int hashCode() {
    return new HashCodeBuilder().append(start).append(end).toHashCode();
  }

  public Period intersect(Period period) {

    Preconditions.requireTrue(period != null, "Argument \"period\" cannot be null");

    Calendar periodStart = period.getStart();
    Calendar periodEnd = period.getEnd();
    Period result;

    if (!overlaps(period)) {
      return null;
    }

    // For this period 10 to 20 and the other 15 to 30, the result keeps start 15 and its end drops
    // to 20.
    result = new Period(periodStart, periodEnd);

    if (start.after(periodStart)) {
      result.start = (Calendar) start.clone();
    }

    if (end.before(periodEnd)) {
      result.end = (Calendar) end.clone();
    }

    return result;
  }

  public boolean overlaps(Period period) {

    Preconditions.requireTrue(period != null, "Argument \"period\" cannot be null");

    // The third check catches an enclosing period, such as 5 to 30 against 10 to 20, whose ends
    // both lie outside this one.
    return contains(period.getStart()) || contains(period.getEnd()) || period.contains(start);
  }

  public String toString() {
    return ToStringBuilder.reflectionToString(this);
  }
}

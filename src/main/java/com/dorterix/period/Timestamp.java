/*
 * An instant in milliseconds plus a time zone and a local flag. It is built from the compact forms
 * yyyyMMdd and yyyyMMddTHHmmss with an optional trailing Z, from calendar fields or from raw
 * milliseconds, and formats back into the same forms. Every constructor goes through setZone, so
 * the zone is never null and defaults to UTC. Ordering (compareTo, isBefore, isAfter,
 * isSameInstant) looks only at the milliseconds, while equals and hashCode also include the zone
 * and the local flag. The shared formats are cloned before use so that each call can set its own
 * zone.
 */
package com.dorterix.period;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <p>Timestamp is a point in time measured in milliseconds since the beginning of the system epoch,
 * together with a time zone and a flag telling whether it is to be interpreted as local time.</p>
 */
public class Timestamp implements Comparable
{
   public static final TimeZone UTC = TimeZone.getTimeZone("UTC");

   /**
    * The static block sets both formats to UTC, but toBasicDate and toBasicDateTime set this
    * instance's zone on their clones.
    */
   private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");
   private static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyyMMdd'T'HHmmss");

   static
   {
      DATE_FORMAT.setTimeZone(UTC);
      DATE_TIME_FORMAT.setTimeZone(UTC);
   }

   /**
    * local marks a value read as wall-clock time in the default zone; millis is always the
    * absolute instant, whatever the zone.
    */
   private boolean local;
   private long millis;
   private TimeZone zone;

   public static Timestamp parseDate(String date, String pathToTimeZone)
      throws TimestampException
   {
      // A date such as 20240131 becomes 20240131T000000 before parseBasic, so it must be exactly
      // eight characters once any Z is removed.
      TimeZone zone = null;
      boolean local = false;

      // A trailing 'Z' takes precedence over pathToTimeZone and is removed before parsing. An
      // empty string fails here with StringIndexOutOfBoundsException, and null with
      // NullPointerException, because unlike parse there is no null check.
      if(date.charAt(date.length() - 1) == 'Z')
      {
         zone = UTC;
         date = date.substring(0, date.length() - 1);
      }
      else if(pathToTimeZone != null)
      {
         // fromPath strips one leading slash, so "/UTC" and "UTC" give the same zone.
         zone = TimeZoneIds.fromPath(pathToTimeZone);
      }
      else
      {
         zone = TimeZone.getDefault();
         local = true;
      }
      // The date is taken at the start of the day.
      return parseBasic(new StringBuffer(date).append("T").append("000000").toString(), zone, local);
   }


   public static Timestamp parse(String value, String pathToTimeZone)
      throws TimestampException
   {
      if(value == null)
      {
         // Only null is rejected here; an empty value still fails at charAt with
         // StringIndexOutOfBoundsException.
         throw new IllegalArgumentException("The value is not specified");
      }

      TimeZone zone = null;
      boolean local = false;

      if(value.charAt(value.length() - 1) == 'Z')
      {
         zone = UTC;
         value = value.substring(0, value.length() - 1);
      }
      else if(pathToTimeZone != null)
      {
         zone = TimeZoneIds.fromPath(pathToTimeZone);
      }
      else
      {
         zone = TimeZone.getDefault();
         // With no Z and no zone path, the text is read as wall-clock time in the default zone and
         // flagged local.
         local = true;
      }
      return parseBasic(value, zone, local);
   }


   /**
    * Retrieves a timestamp representing the current time.
    */
   public static Timestamp now()
   {
      // Goes through Timestamp(long), so the current time is truncated to whole seconds and stored
      // as UTC.
      return new Timestamp(System.currentTimeMillis());
   }


   /**
    * Parses a value of the form <code>yyyyMMddTHHmmss</code>.
    *
    * @param value the value to parse
    * @param zone  the time zone of the value
    * @param local if <code>true</code> the value is interpreted as local time
    * @throws TimestampException if the value cannot be parsed
    */
   private static Timestamp parseBasic(String value, TimeZone zone, boolean local)
      throws TimestampException
   {
      // Only the total length is checked; the character at index 8, normally 'T', is skipped and
      // never compared.
      if(value.length() != 15)
      {
         throw new TimestampException(MessageFormat.format("The {0} is not a mills", value));
      }

      Integer year, month, day, hour, minute, second;

      try
      {
         year = new Integer(value.substring(0, 4));
         month = new Integer(value.substring(4, 6));
         day = new Integer(value.substring(6, 8));
         hour = new Integer(value.substring(9, 11));
         minute = new Integer(value.substring(11, 13));
         second = new Integer(value.substring(13, 15));
      }
      catch(NumberFormatException ex)
      {
         // new Integer parses the same way as Integer.parseInt, so non-digit text ends up here as
         // a TimestampException.
         throw new TimestampException(MessageFormat.format("Failed to convert mills {0}", value));
      }
      // Calendar months start at zero, so "01" becomes 0. The calendar is lenient by default, so
      // out-of-range values roll over; day 30 of February, for example, lands in March.
      return new Timestamp(year.intValue(), month.intValue() - 1, day.intValue(), hour.intValue(), minute
         .intValue(), second.intValue(), zone, local);
   }


   /**
    * Constructs a timestamp representing the time when the object is created.
    */
   public Timestamp()
   {
      this(System.currentTimeMillis());
   }


   /**
    * Constructs a timestamp from its calendar fields in the given time zone.
    * <p>If <code>local</code> is <code>true</code> and <code>zone</code> is <code>null</code> the
    * default time zone is used; otherwise a <code>null</code> zone means UTC.</p>
    *
    * @param year  the year
    * @param month the zero based month, as used by {@link Calendar}
    * @param day   the day of the month
    * @param hour  the hour of the day
    * @param min   the minute in the hour
    * @param sec   the second in the minute
    * @param zone  the timezone.
    * @param local if <code>true</code> the timestamp is interpreted as local time.
    */
   public Timestamp(int year, int month, int day, int hour, int min, int sec, TimeZone zone, boolean local)
   {
      this.local = local;

      // A local timestamp given an explicit zone keeps that zone here, unlike Timestamp(long,
      // TimeZone, boolean), which always uses the default zone when local. A null zone on a
      // non-local timestamp becomes UTC through setZone.
      if(local && zone == null)
      {
         setZone(TimeZone.getDefault());
      }
      else
      {
         setZone(zone);
      }

      // Create a calendar which is responsible for dealing with all the
      // DST, etc. required.
      Calendar cal = Calendar.getInstance();
      // The zone is set before the fields, so they are read as wall-clock time in that zone under
      // its daylight saving rules.
      cal.setTimeZone(getZone());
      cal.set(year, month, day, hour, min, sec);
      // Calendar.getInstance starts from the current time, so without this line the current
      // millisecond would end up in the result.
      cal.set(Calendar.MILLISECOND, 0);
      millis = cal.getTimeInMillis();
   }


   /**
    * Constructs a timestamp at the beginning of the given day (00:00:00).
    *
    * @param year   the year
    * @param month  the zero based month, as used by {@link Calendar}
    * @param day    the day of the month
    * @param zone   the timezone.
    * @param local  if <code>true</code> the timestamp is interpreted as local time.
    */
   public Timestamp(int year, int month, int day, TimeZone zone, boolean local)
   {
      this(year, month, day, 0, 0, 0, zone, local);
   }


   /**
    * Constructs a UTC timestamp given the milliseconds since the epoch, truncated to whole
    * seconds.
    *
    * @param millis the milliseconds since the epoch.
    */
   public Timestamp(long millis)
   {
      // Subtracting the remainder drops the milliseconds: 1234567 becomes 1234000. For negative
      // values the remainder is negative, so -1500 becomes -1000, rounding toward zero.
      this(millis - (millis % 1000), null, false);
   }


   /**
    * Constructs a timestamp representing the milliseconds since the epoch. If
    * local is set to <code>true</code> then the argument "zone" is ignored and
    * is set to the default zone.
    *
    * @param millis the milliseconds since the epoch.
    * @param zone   the zone this time is representing
    * @param local  if <code>true</code> we interpret the date in the default time zone.
    */
   public Timestamp(long millis, TimeZone zone, boolean local)
   {
      this.millis = millis;
      this.local = local;
      // Unlike Timestamp(long), this constructor does not truncate to whole seconds.
      if(!local)
      {
         setZone(zone);
      }
      else
      {
         setZone(TimeZone.getDefault());
      }
   }


   public Timestamp plusMillis(int value)
   {
      // Keeps the zone and the local flag; for a local timestamp the constructor reads the default
      // zone again at the time of this call.
      return new Timestamp(millis + value, zone, local);
   }


   /**
    * Returns <code>true</code> if the other object is before this object,
    * otherwise <code>false</code>
    * @return <code>true</code> if the other object is before this object,
    * otherwise <code>false</code>
    */
   public boolean isAfter(Timestamp other)
   {
      // Compares instants only; zones and local flags are ignored.
      if(compareTo(other) > 0)
      {
         return true;
      }
      else
      {
         return false;
      }
   }


   /**
    * Returns <code>true</code> if the other object is after this object,
    * otherwise <code>false</code>
    * @return <code>true</code> if the other object is after this object,
    * otherwise <code>false</code>
    */
   public boolean isBefore(Timestamp other)
   {
      if(compareTo(other) < 0)
      {
         return true;
      }
      else
      {
         return false;
      }
   }


   public int compareTo(Object other)
   {
      // Throws ClassCastException for other types and NullPointerException for null.
      Timestamp time = (Timestamp) other;
      // Returns exactly -1, 0 or 1 by comparing the longs directly rather than subtracting them.
      if(getMillis() < time.getMillis())
      {
         return -1;
      }
      else if(getMillis() > time.getMillis())
      {
         return 1;
      }
      else
      {
         return 0;
      }
   }


   /**
    * Returns <code>true</code> if the other and this objects have the same time, zone and
    * local flag, otherwise <code>false</code>
   */
   public boolean equals(Object other)
   {
      if(this == other)
      {
         return true;
      }

      if(!(other instanceof Timestamp))
      {
         return false;
      }
      else
      {
         Timestamp time = (Timestamp) other;
         // Stricter than compareTo: two timestamps at the same instant in different zones compare
         // as 0 but are not equal.
         if((millis == time.millis) && (zone.equals(time.zone)) && (local == time.local))
         {
            return true;
         }
         else
         {
            return false;
         }
      }

   }


   /**
    * Returns <code>true</code> if the other object is at the same point in time
    * @param other the timestamp to compare with
    * @return <code>true</code> if both objects are at the same point in time,
    * otherwise <code>false</code>
    */
   public boolean isSameInstant(Timestamp other)
   {
      // Use this rather than equals to ignore the zone and the local flag.
      if(compareTo(other) == 0)
      {
         return true;
      }
      else
      {
         return false;
      }
   }


   /**
    * <p>Returns the milliseconds since the beginning of the epoch (i.e. 19700101T000000Z).</p>
    * @return the milliseconds since the beginning of the epoch.
    */
   public long getMillis()
   {
      return millis;
   }


   /**
    * <p>Returns a timestamp with the same data as the current object but has a
    * second more than the current one.</p>
    */
   public Timestamp nextSecond()
   {
      // Moves exactly 1000 ms, regardless of any daylight saving change in the zone.
      return new Timestamp(millis + 1000, zone, local);
   }


   /**
    * <p>Returns a timestamp at the start of the day of this instance, computed in the default
    * time zone.</p>
    * @return the truncated timestamp.
    */
   public Timestamp truncateToDay()
   {
      // Calendar.getInstance uses the default zone, not this timestamp's zone, so the day boundary
      // is midnight in the default zone. The result still keeps this zone and flag.
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(millis);
      cal.set(Calendar.MILLISECOND, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MINUTE, 0);
      // HOUR is the 12-hour field, so AM_PM must also be set to 0 to reach midnight; with HOUR
      // alone, 15:30 would become 12:00.
      cal.set(Calendar.HOUR, 0);
      cal.set(Calendar.AM_PM, 0);
      return new Timestamp(cal.getTimeInMillis(), zone, local);
   }


   /**
    * <p>Returns the time zone for this instance</p>
    * @return the time zone for this instance.
    */
   public TimeZone getZone()
   {
      return zone;
   }


   public int hashCode()
   {
      // Passes the same three fields that equals compares.
      return new HashCodeBuilder().append(millis).append(zone).append(local).toHashCode();
   }


   /**
    * Returns <code>true</code> if the instance is to be interpreted as a local
    * point in time.
    */
   public boolean isLocal()
   {
      return local;
   }


   /**
    * Returns <code>true</code> if the instance is not local and its zone is UTC.
    */
   public boolean isUtc()
   {
      // Compares by ID, so only a zone whose ID is exactly "UTC" counts. A local timestamp never
      // counts, even when the default zone is UTC.
      if(!isLocal() && UTC.getID().equals(getZone().getID()))
      {
         return true;
      }
      else
      {
         return false;
      }
   }


   /**
    * @return the time as a {@link Date}.
    */
   public Date toDate()
   {
      return new Date(getMillis());
   }


   /**
    * @return the date formatted as <code>yyyyMMdd</code> in the zone of this instance.
    */
   public String toBasicDate()
   {
      // A dateformat may not be thread-safe hence the clone().
      DateFormat format = (DateFormat) DATE_FORMAT.clone();
      format.setTimeZone(zone);
      // DateFormat.format(Object) takes a Number as milliseconds since the epoch, so the Long is
      // formatted as an instant.
      return format.format(new Long(millis));
   }


   /**
    * @return the time formatted as <code>yyyyMMddTHHmmss</code> in the zone of this instance,
    * followed by "Z" for UTC.
    */
   public String toBasicDateTime()
   {
      // A dateformat may not be thread-safe hence the clone().
      DateFormat format = (DateFormat) DATE_TIME_FORMAT.clone();
      format.setTimeZone(zone);
      // Example: a UTC timestamp at 0 ms gives "19700101T000000Z"; the same instant in another
      // zone shows that zone's wall-clock time with no suffix.
      return new StringBuffer(format.format(new Long(millis))).append(zoneSuffix()).toString();
   }


   public String toString()
   {
      String message = toBasicDateTime();
      if(zone != null)
      {
         // Appends the zone ID, giving for example "19700101T000000Z TZ=UTC".
         message = (new StringBuffer(message)).append(" TZ=").append(zone.getID()).toString();
      }
      return message;
   }


   /**
    * @param preferredZoneOrNull the zone to use; <code>null</code> means UTC.
    */
   private void setZone(TimeZone preferredZoneOrNull)
   {
      // The only place zone is assigned; every constructor calls it, so zone is never null.
      zone = (preferredZoneOrNull == null) ? UTC : preferredZoneOrNull;
   }


   /**
    * @return "Z" for UTC timestamps, otherwise an empty string.
    */
   private String zoneSuffix()
   {
      return isUtc() ? "Z" : "";
   }

}

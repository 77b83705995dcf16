/*
 * Sorts TimeZone objects by UTC offset, lowest first, and zones with equal offsets by their IDs
 * compared with a default-locale Collator. Offsets are taken at one instant fixed when the class
 * loads, so daylight saving is judged as it stood at that instant.
 */
package com.dorterix.period;

import java.text.Collator;
import java.util.Calendar;
import java.util.Comparator;
import java.util.TimeZone;

/**
 * Orders time zones by their offset at a fixed instant, and zones with the same offset by ID.
 */
public final class TimeZoneComparator implements Comparator
{
   /**
    * Static and never updated, so every compare in every instance uses the same instant.
    */
   private static Calendar calendar = Calendar.getInstance();
   private Collator collator = Collator.getInstance();

   public int compare(Object left, Object right)
   {
      TimeZone timeZone1 = (TimeZone) left;
      TimeZone timeZone2 = (TimeZone) right;

      long todayInMillis = calendar.getTimeInMillis();

      int timeZoneOffset1 =  timeZone1.getOffset(todayInMillis);
      int timeZoneOffset2 =  timeZone2.getOffset(todayInMillis);

      if(timeZone1.equals(timeZone2) || timeZoneOffset1 == timeZoneOffset2)
      {
         return collator.compare(timeZone1.getID(), timeZone2.getID());
      }
      else
      {
         // Example: an offset of -5 hours sorts before +1 hour.
         return (timeZoneOffset1 < timeZoneOffset2) ? -1 : 1;
      }
   }

}

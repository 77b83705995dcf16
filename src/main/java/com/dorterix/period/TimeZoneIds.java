/*
 * Converts between TimeZone objects and path strings made of "/" followed by the zone ID, for
 * example "/UTC".
 */
package com.dorterix.period;

import java.util.TimeZone;

/**
 * Converts time zones to and from paths of the form "/" followed by the zone ID.
 */
public class TimeZoneIds
{

   private static final String PREFIX = "/";
   private static final char PREFIX_CHAR = PREFIX.charAt(0);


   public static String toPath(TimeZone zone)
   {
      return new StringBuffer(PREFIX).append(zone.getID()).toString();
   }


   public static TimeZone fromPath(String pathToZone)
   {
      // Strips one leading slash if present; text without one is used as the ID unchanged.
      if (pathToZone != null && pathToZone.length() > 0 && pathToZone.charAt(0) == PREFIX_CHAR)
      {
         pathToZone = pathToZone.substring(1);
      }
      // TimeZone.getTimeZone returns GMT for an ID it does not know, so an unrecognized path
      // yields GMT rather than an error.
      return TimeZone.getTimeZone(pathToZone);
   }
   
   // Mandatory private constructor.
   private TimeZoneIds() {}
}

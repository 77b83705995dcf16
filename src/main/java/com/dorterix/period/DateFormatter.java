/*
 * Formats dates without a time of day, in a chosen DateFormat style and locale. The overloads
 * default to MEDIUM and the default locale or accept epoch milliseconds, and all of them end in
 * formatDate(Date, int, Locale). That method checks its arguments and builds a new DateFormat on
 * every call, so no formatter state is shared.
 */
package com.dorterix.period;

import com.dorterix.assertions.Preconditions;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter
{
   /**
    * Formats a {@link java.util.Date} according using the default parameters
    * for the default locale.
    * @param d the date to format
    * @return the string representation of the date. This value will vary by
    * locale and style.
    */
   public static String formatDate(Date d)
   {
      // MEDIUM is used whenever the caller gives no style.
      return formatDate(d, DateFormat.MEDIUM);
   }


   /**
    * Formats a {@link java.util.Date} according using the default parameters
    * for the default locale and the specified style.
    * @param d the date to format
    * @param style the date format style
    * @return the string representation of the date. This value will vary by
    * locale and style.
    */
   public static String formatDate(Date d, int style)
   {
      // The default locale is read at each call, so a changed default takes effect on the next
      // call.
      return formatDate(d, style, Locale.getDefault());
   }


   /**
    * Formats a {@link java.util.Date} according using the default parameters
    * using the specified style and locale.
    * @param d the date to format
    * @param style the date format style
    * @param locale the locale used to format the dates
    * @return the string representation of the date. This value will vary by
    * locale and style.
    */
   public static String formatDate(Date d, int style, Locale locale)
   {
      // A null date or locale fails with IllegalArgumentException from Preconditions, not
      // NullPointerException.
      Preconditions.requireTrue(d != null, "Argument \"date\" cannot be null");
      Preconditions.requireTrue(locale != null, "Argument \"locale\" cannot be null");

      // A new formatter per call means callers never share one DateFormat between threads.
      DateFormat dateFormatter = DateFormat.getDateInstance(style, locale);
      // getDateInstance returns a formatter using the default time zone, so the day shown is the
      // day in that zone.
      return dateFormatter.format(d);
   }


   /**
    * Formats a Unix style time value in milliseconds into a string that uses
    * the default parameters for the default locale.
    * @param d the date to format
    * @return the string representation of the date. This value will vary by
    * locale and style.
    */
   public static String formatDate(long d)
   {
      // A long is never null, so the null date check never fires for the long overloads.
      return formatDate(new Date(d));
   }


   /**
    * Formats a Unix style time value in milliseconds into a string that uses
    * the default parameters for the default locale and the specified style.
    * @param d the date to format
    * @param style the date format style
    * @return the string representation of the date. This value will vary by
    * locale and style.
    */
   public static String formatDate(long d, int style)
   {
      return formatDate(new Date(d), style);
   }


   /**
    * Formats a Unix style time value in milliseconds into a string that uses
    * the default parameters using the specified style and locale.
    * @param d the date to format
    * @param style the date format style
    * @param locale the locale used to format the dates
    * @return the string representation of the date. This value will vary by
    * locale and style.
    */
   public static String formatDate(long d, int style, Locale locale)
   {
      return formatDate(new Date(d), style, locale);
   }


   /**
    * Prevents instantiation of this object.
    */
   private DateFormatter()
   {
   }

}

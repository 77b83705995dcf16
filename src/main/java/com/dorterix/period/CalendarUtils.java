/*
 * Static helpers over java.util.Calendar: comparing chosen fields, building month and week
 * periods, and ordering weekday constants and short names by the calendar's first day of week.
 * They also produce day iterators. Only a first day of MONDAY changes the ordering; every other
 * first day uses the Sunday-first order. Argument checks go through Preconditions and throw
 * IllegalArgumentException.
 */
package com.dorterix.period;

import com.dorterix.assertions.Preconditions;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.time.DateUtils;

public final class CalendarUtils
{
   /**
    * Built once from the default locale when the class loads, so weekday names follow that locale,
    * not the calendar's.
    */
   private static DateFormatSymbols symbols = new DateFormatSymbols();
   /**
    * Weekday constants in Monday-first order, indexed by position in getDayOfWeekIndex.
    */
   private static int[] mondayFirstDays = new int[]
     { Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY,
         Calendar.SATURDAY, Calendar.SUNDAY, };
   private static int[] sundayFirstDays = new int[]
     { Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY , Calendar.WEDNESDAY , Calendar.THURSDAY,
         Calendar.FRIDAY, Calendar.SATURDAY, };


   public static boolean areFieldsEqual(Calendar c1, Calendar c2, int[] fields)
   {
      Preconditions.requireTrue(c1 != null, "Argument \"c1\" cannot be null");
      Preconditions.requireTrue(c2 != null, "Argument \"c2\" cannot be null");
      Preconditions.requireTrue(fields != null, "Argument \"fields\" cannot be null");
      // An empty field list is rejected even though it would trivially match.
      Preconditions.requireTrue(fields.length > 0, "Argument \"fields\" cannot be empty");

      for (int index = 0; index < fields.length; index++)
      {
         int field = fields[index];

         // Each calendar reports the field in its own zone, so the same instant can differ in
         // zone-dependent fields such as HOUR_OF_DAY. The loop returns at the first mismatch.
         if (c1.get(field) != c2.get(field)) { return false; }
      }
      return true;
   }


   public static Calendar toCalendar(Date date)
   {
      Preconditions.requireTrue(date != null, "Argument \"date\" cannot be null");
      // Uses the default zone and locale, which also decide the first day of week.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      return calendar;
   }


   public static int getDayOfWeekIndex(Calendar calendar, int position)
   {
      Preconditions.requireTrue(calendar != null, "Argument \"calendar\" cannot be null");
      // position must be 0 to 6, or the array access throws ArrayIndexOutOfBoundsException.
      // Example: position 0 gives Calendar.MONDAY on a Monday-first calendar and Calendar.SUNDAY
      // otherwise.
      if (calendar.getFirstDayOfWeek() == Calendar.MONDAY)
      {
         return mondayFirstDays[position];
      }
      else
      {
         return sundayFirstDays[position];
      }
   }


   /**
    * Retrieves a period representing the month of the given calendar.
    * @param calendar the instant in time the month is to be determined from.
    * @return a period representing the month.
    */
   public static Period getMonthRange(Calendar calendar)
   {
      Preconditions.requireTrue(calendar != null, "Argument \"dayOfMonth\" cannot be null");
      // Works on a clone, so the caller's calendar is left unchanged.
      Calendar startMonth = (Calendar) calendar.clone();
      startMonth.set(Calendar.DAY_OF_MONTH, 1);
      startMonth.set(Calendar.HOUR_OF_DAY, 0);
      startMonth.set(Calendar.MINUTE, 0);
      startMonth.set(Calendar.SECOND, 0);
      startMonth.set(Calendar.MILLISECOND, 0);

      Calendar endMonth = (Calendar) startMonth.clone();
      endMonth.add(Calendar.MONTH, 1);
      // The end is the month's last millisecond, inclusive: January 15 gives January 1
      // 00:00:00.000 to January 31 23:59:59.999.
      endMonth.add(Calendar.MILLISECOND, -1);

      return new Period(startMonth, endMonth);
   }


   /**
    * Returns the short names of the week days, starting from the first day of week of the
    * calendar.
    * @param calendar the calendar whose first day of week is used
    * @return an array with the weekday names with offsets starting from the first day of week.
    */
   public static String[] getShortWeekdayNames(Calendar calendar)
   {
      Preconditions.requireTrue(calendar != null, "Argument \"calendar\" cannot be null");
      // Calendar.SATURDAY is 7, the number of weekdays, so the array has one slot per day.
      String[] dayNames = new String[Calendar.SATURDAY];

      // Get weekday names from the days of the week. By default Sunday is the first day of the week.
      String[] shortWeekdayNames = symbols.getShortWeekdays();
      if (calendar.getFirstDayOfWeek() == Calendar.MONDAY)
      {
         for (int index = 0; index < Calendar.SATURDAY - 1; index++)
         {
            // getShortWeekdays is indexed by the Calendar constants SUNDAY 1 to SATURDAY 7, so
            // slots 0 to 5 here get Monday to Saturday.
            dayNames[index] = shortWeekdayNames[index + Calendar.MONDAY];
         }
         // Correctly place the Sunday day name in the last index.
         dayNames[Calendar.SATURDAY - 1] = shortWeekdayNames[Calendar.SUNDAY];
      }
      else
      {
         for (int index = 0; index < Calendar.SATURDAY; index++)
         {
            // index + SUNDAY maps slot 0 to Sunday through slot 6 to Saturday.
            dayNames[index] = shortWeekdayNames[index + Calendar.SUNDAY];
         }
      }
      return dayNames;
   }


   /**
    * Retrieves a period representing the week of the given calendar.
    * @param calendar the instant in time the week is to be determined from.
    * @return a period representing the week.
    */
   public static Period getWeekRange(Calendar calendar)
   {
      Preconditions.requireTrue(calendar != null, "Argument \"dayOfWeek\" cannot be null");
      Calendar startWeek = (Calendar) calendar.clone();
      // Setting DAY_OF_WEEK moves to the first day within the calendar's current week, which can
      // fall in the previous month.
      startWeek.set(Calendar.DAY_OF_WEEK, startWeek.getFirstDayOfWeek());
      startWeek.set(Calendar.HOUR_OF_DAY, 0);
      startWeek.set(Calendar.MINUTE, 0);
      startWeek.set(Calendar.SECOND, 0);
      startWeek.set(Calendar.MILLISECOND, 0);

      Calendar endWeek = (Calendar) startWeek.clone();
      // Adding one WEEK_OF_MONTH moves seven days ahead, so one millisecond less is the week's
      // last instant, inclusive.
      endWeek.add(Calendar.WEEK_OF_MONTH, 1);
      endWeek.add(Calendar.MILLISECOND, -1);

      return new Period(startWeek, endWeek);
   }


   /**
    * Given two calendar objects determines if they are in the same era, year, month and
    * week of month.
    * @param date1 the date we compare with the second date.
    * @param date2 the other date to compare with
    * @return <code>true</code> if the dates belong to the same month and
    * the same week of month <code>Calendar.WEEK_OF_MONTH</code>.
    */
   public static boolean areSameMonthWeek(Calendar date1, Calendar date2)
   {
      Preconditions.requireTrue(date1 != null, "Argument \"date1\" cannot be null");
      Preconditions.requireTrue(date2 != null, "Argument \"date2\" cannot be null");
      // Weeks are counted within each month, so two days of the same calendar week that straddle a
      // month boundary give false.
      return areFieldsEqual(date1, date2, new int[]
        { Calendar.ERA, Calendar.YEAR, Calendar.MONTH, Calendar.WEEK_OF_MONTH });
   }


   /**
    * Iterates through the days around the calendar's date; the iteration style depends on the
    * <code>starting</code> argument and the first day of week of the calendar.
    * @param refCalendar the reference calendar.
    * @param starting selects the iteration style.
    * @return an iterator over the days.
    */
   public static Iterator iterateDaysOfWeek(Calendar refCalendar, boolean starting)
   {
      Preconditions.requireTrue(refCalendar != null, "Argument \"calendar\" cannot be null");
      int firstDayOfWeek = refCalendar.getFirstDayOfWeek();
      int style;

      // Only a first day of MONDAY selects the larger style value in each branch; every other
      // first day is treated like Sunday.
      if (starting)
      {
         if (firstDayOfWeek == Calendar.MONDAY)
         {
            style = DateUtils.RANGE_MONTH_MONDAY;
         }
         else
         {
            style = DateUtils.RANGE_MONTH_SUNDAY;
         }
      }
      else
      {
         if (firstDayOfWeek == Calendar.MONDAY)
         {
            style = DateUtils.RANGE_WEEK_MONDAY;
         }
         else
         {
            style = DateUtils.RANGE_WEEK_SUNDAY;
         }
      }

      return DateUtils.iterator(refCalendar, style);
   }


   /**
    * Iterates through the days around the given date, see
    * {@link #iterateDaysOfWeek(Calendar, boolean)}.
    * @param referenceDate the reference date.
    * @param wholeWeek selects the iteration style.
    * @return an iterator over the days.
    */
   public static Iterator iterateDaysOfWeek(Date referenceDate, boolean wholeWeek)
   {
      // wholeWeek is passed on as the starting flag of the Calendar overload.
      Preconditions.requireTrue(referenceDate != null, "Argument \"date\" cannot be null");
      // The calendar uses the default locale, so its first day of week, and with it the style,
      // follows that locale.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(referenceDate);
      return iterateDaysOfWeek(calendar, wholeWeek);
   }
   
   
   
   // Mandatory private constructor.
   private CalendarUtils()
   {
   }

}

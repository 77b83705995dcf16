/*
 * Decides whether a stamp string is acceptable for a resource. It parses the stamp into a Hashcash
 * and chains checks on proof of work, resource, minimum bits, a date window and earlier use.
 * verify never records anything, so callers must call markUsed after accepting a stamp before
 * replays are refused. The defaults are 18 bits and 2 future days, with a StampCache as the store.
 */
package com.dorterix.hashcash;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * <p/>
 * This implementation of the <code>StampVerifier</code> interface applies additional validation
 * logic and reference checks to determine if a stamp is valid.
 */
public class HashcashVerifier implements StampVerifier
{
   private int futureDays;
   private int minBits;
   private StampStore store;

   public HashcashVerifier()
   {
      this.futureDays = 2;
      this.minBits = 18;
      this.store = new StampCache();
   }

   public int getCapacity()
   {
      return store.getCapacity();
   }

   public synchronized int getFutureDays()
   {
      return futureDays;
   }

   public int getMinBits()
   {
      return minBits;
   }

   /**
    * The <code>verify()</code> method is used to verify if a hashcash stamp is valid or not. The
    * criteria for a successful validation is:
    * <uL>
    * <li>stamp is correct format</li>
    * <li>stamp was created for the resource specified</li>
    * <li>stamp has required number of collisions bits to prove work</li>
    * <li>stamp has a time between 28+futureDays days in the past and futureDays days in the future</li>
    * <li>stamp has not been used before</li>
    * </ul>
    *
    * @param stamp    The stamp which is validated.
    * @param resource The resource is created for as specified in {@link Hashcash}.
    * @return <code>true</code> if the stamp is considered valid, otherwise <code>false</code>.
    */
   public synchronized boolean verify(String stamp, String resource)
   {
      Hashcash hashcash;
      try
      {
         hashcash = new Hashcash(stamp);
      }
      catch(IllegalArgumentException e)
      {
         // A malformed stamp or an unsupported version fails the format criterion.
         return false;
      }

      // Get the bounds of the accepted time window.
      Date now = new Date();
      // With futureDays 2, the window runs from 30 days before now to 2 days after now, and both
      // ends are included by the !after and !before tests.
      Date futureThreshold = addDays(now, futureDays);
      // The checks below short-circuit in order, so the SHA1 check runs first and the store lookup
      // runs only for stamps that pass every other check.
      Date pastThreshold = addDays(now, -(28 + futureDays));

      // Get the time value from the stamp.
      Date time = hashcash.getDate();

      // Now we can go through all the checks.
      return hashcash.isValid() &&
         resource.equals(hashcash.getResource()) &&
         hashcash.getBits() >= minBits &&
         !time.after(futureThreshold) &&
         !time.before(pastThreshold) &&
         !store.contains(stamp);
   }

   /**
    * The <code>markUsed()</code> method is used to mark that a hashcash has been used. It's used
    * to prevent re-use of stamps and other similar replay attacks.
    *
    * @param stampValue The full value of the hashcash stamp.
    */
   public synchronized void markUsed(String stampValue)
   {
      // Entries can later be evicted by the store's capacity limit; after that, the same stamp
      // passes verify again if it is still inside the date window.
      store.add(stampValue);
   }

   public void setCapacity(int capacity)
   {
      // Forwarded to the store; a smaller capacity takes effect only at the next markUsed.
      store.setCapacity(capacity);
   }

   /**
    * Sets the number of days a hashcash can be dated in the future before the stamp is deemed to
    * be invalid.
    *
    * @param days maximum number of days allowed in the future.
    */
   public synchronized void setFutureDays(int days)
   {
      this.futureDays = days;
   }

   public void setMinBits(int bits)
   {
      this.minBits = bits;
   }

   private Date addDays(Date start, int days)
   {
      // Start from the given time in a UTC calendar.
      Calendar utcTime = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      // Adding DAY_OF_YEAR rolls over into the next or previous year as needed, and the UTC
      // calendar keeps every day at exactly 24 hours, with no daylight saving shift.
      utcTime.setTime(start);

      // Now add the days.
      utcTime.add(Calendar.DAY_OF_YEAR, days);

      return utcTime.getTime();
   }
}

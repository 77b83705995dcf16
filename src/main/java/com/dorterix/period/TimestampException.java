/*
 * Checked exception thrown by Timestamp parsing, so callers of parse and parseDate must catch or
 * declare it.
 */
package com.dorterix.period;

/**
 * Thrown when a {@link Timestamp} cannot be parsed.
 */
public class TimestampException extends Exception
{
   public TimestampException()
   {
   }


   public TimestampException(String message)
   {
      super(message);
   }


   public TimestampException(String message, Throwable cause)
   {
      super(message, cause);
   }


   public TimestampException(Throwable cause)
   {
      super(cause);
   }
}

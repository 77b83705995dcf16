/*
 * Guard helpers that throw as soon as a condition fails, with the exception type set by the kind
 * of check: requireTrue throws IllegalArgumentException, requireNotNull throws
 * NullPointerException and assertTrue throws AssertionError. Each one-argument form forwards to
 * its two-argument form. Only the two-argument form builds the message, by appending the caller's
 * text to the fixed prefix "assertion failed; ". All methods are static and keep no state, so they
 * can be called from any thread and in any order.
 */
package com.dorterix.assertions;

/**
 * <p>
 *    Class Preconditions can be used to assert an expression on method entry or method exit or an
 *    invariant throughout the method.
 * </p>
 * <p>
 *    It offers assertions for simple Boolean conditions as well as for assertions that an object
 *    reference is not null. The error message is appended as given to a fixed prefix.
 * </p>
 */
public final class Preconditions
{
   /**
    * Requires that an expression must be <code>true</code> for method to continue processing. If such
    * a precondition is not satisfied an <code>IllegalArgumentException</code> is raised.
    *
    * @param expression A Boolean expression that must evaluate to <code>true</code> for the method
    * to continue processing.
    * @throws IllegalArgumentException if <code>expression</code> evaluates to <code>false</code>.
    */
   public static void requireTrue(boolean expression)
      throws IllegalArgumentException
   {
      // Forwards with an empty message, so the exception carries only the fixed prefix.
      requireTrue(expression, "");
   }


   /**
    * Requires that an expression must be <code>true</code> for method to continue processing. If such
    * a precondition is not satisfied an <code>IllegalArgumentException</code> is raised which
    * includes the provided message.
    *
    * @param expression A Boolean expression that must evaluate to <code>true</code> for the method
    * to continue processing.
    * @param message A message that will be included in the exception.
    * @throws IllegalArgumentException if <code>expression</code> evaluates to <code>false</code>.
    */
   public static void requireTrue(boolean expression, String message)
      throws IllegalArgumentException
   {
      // The caller evaluates the expression before the call, so any cost or side effect of
      // building the condition happens even when it holds.
      if(expression == false)
      {
         // StringBuffer.append writes a null message as the text "null", so building the message
         // never fails. Example: requireTrue(false, "size < 0") throws IllegalArgumentException
         // with the message "assertion failed; size < 0".
         throw new IllegalArgumentException(new StringBuffer("assertion failed; ").append(message).toString());
      }
   }

   /**
    * Requires that a reference must be non-null for method to continue processing. If such
    * a precondition is not satisfied an <code>NullPointerException</code> is raised.
    *
    * @param reference An object whose reference is to be non-null.
    * @throws NullPointerException if the value of <code>reference</code> is <code>null</code>.
    */
   public static void requireNotNull(Object reference)
      throws NullPointerException
   {
      // Same forwarding as requireTrue(boolean): the message is only the prefix.
      requireNotNull(reference, "");
   }

   /**
    * Requires that a reference must be non-null for method to continue processing. If such
    * a precondition is not satisfied an <code>NullPointerException</code> is raised which
    * includes the provided message.
    *
    * @param reference An object whose reference is to be non-null.
    * @param message A message that will be included in the exception.
    * @throws NullPointerException if the value of <code>reference</code> is <code>null</code>.
    */
   public static void requireNotNull(Object reference, String message)
      throws NullPointerException
   {
      // Only identity with null is tested; any non-null object passes, including empty
      // collections.
      if(reference == null)
      {
         // The NullPointerException is thrown explicitly, so it carries a message even though the
         // caller never dereferenced the value.
         throw new NullPointerException(new StringBuffer("assertion failed; ").append(message).toString());
      }
   }

   /**
    * Asserts an expression to be <code>true</code>. If such an assertion is not satisfied
    * an <code>AssertionError</code> is raised.
    *
    * @param expr A Boolean expression that must evaluate to <code>true</code>.
    * @throws AssertionError if <code>expr</code> evaluates to <code>false</code>.
    */
   public static void assertTrue(boolean expr)
         throws AssertionError
   {
      // Forwards with an empty message, like the other one-argument checks.
      assertTrue(expr, "");
   }

   /**
    * Asserts an expression to be <code>true</code>. If such an assertion is not satisfied
    * an <code>AssertionError</code> is raised which includes the provided message.
    *
    * @param expr A Boolean expression that must evaluate to <code>true</code>.
    * @param message A message that will be included in the exception.
    * @throws AssertionError if <code>expr</code> evaluates to <code>false</code>.
    */
   public static void assertTrue(boolean expr, String message)
         throws AssertionError
   {
      if(expr == false)
      {
         // AssertionError is thrown directly rather than through the assert statement, so this
         // check runs whether or not assertions are enabled with -ea.
         throw new AssertionError(new StringBuffer("assertion failed; ").append(message).toString());
      }
   }

   // This class doesn't represent an entity, so suppress constructor.
   private Preconditions() {}
}

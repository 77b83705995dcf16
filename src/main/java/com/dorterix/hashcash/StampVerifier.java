package com.dorterix.hashcash;

/**
 * <p/>
 * The <code>StampVerifier</code> interface is used to build stamp validators. A validator simply
 * determines if a stamp is valid or if it is invalid.
 * <p/>
 * This interface contains two functions: one to check if a stamp is valid or not, and the other to
 * enable the caller to register that the stamp was used.
 */
public interface StampVerifier
{
   /**
    * The <code>verify()</code> function takes a stamp and a resource that are used to determine if
    * the stamp is considered valid or invalid for the resource specified.
    *
    * @param stamp    A full string representation of a stamp.
    * @param resource The resource the stamp must have been created for.
    * @return <code>true</code> if the stamp appears to be valid, otherwise <code>false</code>.
    */
   boolean verify(String stamp, String resource);

   /**
    * The method <code>markUsed()</code> is called to tell the verifier that the stamp is not to be
    * used again.
    *
    * @param stampValue The full value of the stamp.
    */
   void markUsed(String stampValue);
}

/*
 * Contract for a bounded set of used stamp strings: membership, insertion and an adjustable
 * capacity.
 */
package com.dorterix.hashcash;

/**
 * StampStore is used to store the anti-replay cache of hashcash stamps.
 */
public interface StampStore
{
   boolean contains(String stampValue);

   int getCapacity();

   void add(String stamp);

   void setCapacity(int capacity);
}

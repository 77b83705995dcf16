/*
 * Bounded, insertion-ordered set of stamp strings used as a replay cache. Every method locks the
 * instance, and add evicts the oldest entries once the size reaches the capacity. The default
 * capacity is two million entries.
 */
package com.dorterix.hashcash;

import java.util.LinkedHashSet;

public class StampCache implements StampStore
{
   private int capacity;
   private LinkedHashSet stamps;

   public StampCache()
   {
      this(2000000);
   }

   public StampCache(int capacity)
   {
      this.capacity = capacity;
      this.stamps = new LinkedHashSet(capacity);
   }

   public synchronized boolean contains(String stampValue)
   {
      return stamps.contains(stampValue);
   }

   public synchronized int getCapacity()
   {
      return capacity;
   }

   public synchronized void add(String stampValue)
   {
      // Evict the oldest stamps until there is room for the new one.
      while(stamps.size() >= capacity)
      {
         // LinkedHashSet iterates in insertion order, so the first element is the oldest. Lowering
         // the capacity evicts nothing until the next add. At a capacity of zero or less the loop
         // empties the set, and then next() throws NoSuchElementException.
         stamps.remove(stamps.iterator().next());
      }
      stamps.add(stampValue);
   }

   public synchronized void setCapacity(int capacity)
   {
      this.capacity = capacity;
   }
}

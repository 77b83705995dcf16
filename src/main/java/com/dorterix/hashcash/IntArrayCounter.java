/*
 * Unbounded counter held as 32-bit words, low word first, that supplies successive values to the
 * hashcash minting loop. increment carries across words and grows the array when every word wraps,
 * and the two to-string methods turn the current words into text.
 */
package com.dorterix.hashcash;

import com.dorterix.util.ByteEncoder;

import java.nio.ByteBuffer;

/**
 * A counter of arbitrary size made up of 32 bit digits, least significant digit first.
 */
public class IntArrayCounter
{
   /**
    * Never empty: it starts with one word and only ever grows by one word. Words are treated as
    * unsigned, so -1 means all 32 bits are set.
    */
   private int[] digits;

   public IntArrayCounter(int value)
   {
      digits = new int[]{value};
   }

   /**
    * Increments the counter by one.
    * <p/>
    * Increment the least significant digit and check if it's zero after increment. If so then go
    * to the next digit going towards the most significant one. Carry on until the first non-zero
    * digit is encountered. If we reached the end of array we have to create a new digit array
    * which is one larger than the current one.
    */
   public void increment()
   {
      int low = 0;

      do
      {
         // Increment the digit.
         int value = digits[low]++;

         // Check if the incremented digit is zero. If so, continue to the next higher digit.
         if(value != 0xffffffff)
         {
            // value holds the word before the post-increment, so only a word that was all ones has
            // wrapped to zero and needs a carry; any other word ends the loop.
            break;
         }

         // If we hit the end of the array we need to create a new digit that goes one higher than
         // the current one.
         if(++low == digits.length)
         {
            // The new top word starts at zero, and the next pass increments it to one. Example:
            // {0xffffffff} becomes {0} with low 1, grows to {0, 0}, then ends as {0, 1}.
            int[] expanded = new int[digits.length + 1];
            System.arraycopy(digits, 0, expanded, 0, digits.length);
            digits = expanded;
         }
      }
      while(true);
   }

   /**
    * Converts the counter value into a string by treating the counter as a byte array and then
    * converting it into a string using {@link ByteEncoder#encode(byte[], int)}.
    *
    * @return A string of characters that represents the counter.
    */
   public String toEncodedString()
   {
      // Convert the array of 32 bit integers into an array of bytes. The least significant digit
      // comes first; each digit is written in big endian byte order.
      ByteBuffer buffer = ByteBuffer.allocate(digits.length * 4);
      for(int index = 0; index < digits.length; index++)
      {
         // Absolute putInt at offset index*4. Example: {1, 2} becomes the bytes 00 00 00 01 00 00
         // 00 02.
         buffer.putInt(index * 4, digits[index]);
      }

      // Encode the resulting byte array into a string.
      return ByteEncoder.encode(buffer.array(), 8);
   }

   /**
    * Appends the hex digits of all counter digits and returns the whole text reversed.
    */
   public String toHexString()
   {
      // The capacity allows eight hex characters per word, but Integer.toHexString emits no
      // leading zeros, so smaller words give fewer characters.
      StringBuffer buffer = new StringBuffer(digits.length * 8);

      for(int index = 0; index < digits.length; index++)
      {
         buffer.append(Integer.toHexString(digits[index]));
      }
      // reverse flips the whole character sequence, including the characters within each word's
      // text; a single word 0x1a gives "a1".
      buffer.reverse();

      return new String(buffer);
   }
}

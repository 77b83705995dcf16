/*
 * Carriage return, line feed and CR-LF constants; interface fields are implicitly public static
 * final.
 */
package com.dorterix.text;

public interface LineSeparators
{
   static final String CR   = "\r";
   static final String LF   = "\n";
   static final String CRLF = "\r\n";
}

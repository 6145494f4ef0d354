/*
 * Tells whether text is null or consists only of whitespace, including empty.
 */
package com.ur.lang;

public final class StringUtils
{
   private StringUtils()
   {
   }

   public static boolean isNullOrOnlyWhitespace(String text)
   {
      return text == null || text.isBlank();
   }
}

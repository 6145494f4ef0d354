/*
 * Static comparison of dotted numeric version strings, plus the 3.0.0 threshold constant.
 */
package com.ur.polyscope.version;

/**
 * Dotted versions such as "1.8.0", compared part by part; a missing part counts as 0.
 */
public final class Version
{
   public static final String POLYSCOPE_VERSION_3_0 = "3.0.0";

   private Version()
   {
   }

   public static boolean isLessThan(String version, String other)
   {
      String[] parts = version.split("\\.");
      String[] otherParts = other.split("\\.");
      for (int i = 0; i < Math.max(parts.length, otherParts.length); i++)
      {
         // Parts compare as integers, so "10.0.0" is not less than "3.0.0" (10 > 3), and "3.0"
         // equals "3.0.0", giving false.
         int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
         int otherPart = i < otherParts.length ? Integer.parseInt(otherParts[i]) : 0;
         if (part != otherPart)
         {
            return part < otherPart;
         }
      }
      return false;
   }
}

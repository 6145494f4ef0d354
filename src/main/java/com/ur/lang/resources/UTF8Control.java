/*
 * Makes ResourceBundle lookups consider only .properties files, and reads each one through a UTF-8
 * reader.
 */
package com.ur.lang.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Reads .properties bundles as UTF-8.
 */
public class UTF8Control extends ResourceBundle.Control
{
   @Override
   public List<String> getFormats(String baseName)
   {
      // Class-based bundles are never tried.
      return FORMAT_PROPERTIES;
   }

   @Override
   public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload) throws IOException
   {
      InputStream stream = loader.getResourceAsStream(toResourceName(toBundleName(baseName, locale), "properties"));
      // Returning null tells ResourceBundle that no bundle exists for this locale, so it moves on
      // to the next fallback candidate.
      if (stream == null)
      {
         return null;
      }
      // Try-with-resources closes the reader, and with it the stream, once the bundle has read all
      // entries.
      try (InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8))
      {
         return new PropertyResourceBundle(reader);
      }
   }
}

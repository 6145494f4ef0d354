/*
 * Supplies the texts' locale; Main binds it to the JVM default.
 */
package com.ur.lang.resources;

import java.util.Locale;

public interface LocaleProvider
{
   Locale getLocale();
}

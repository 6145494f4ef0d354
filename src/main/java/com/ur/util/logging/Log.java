/*
 * Static front to the java.util.logging logger named "program", mapping info to INFO and both
 * error forms to SEVERE, the second with its cause attached.
 */
package com.ur.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's log.
 */
public final class Log
{
   private static final Logger LOGGER = Logger.getLogger("program");

   private Log()
   {
   }

   public static void info(String message)
   {
      LOGGER.info(message);
   }

   public static void error(String message)
   {
      LOGGER.severe(message);
   }

   public static void error(String message, Throwable cause)
   {
      LOGGER.log(Level.SEVERE, message, cause);
   }
}

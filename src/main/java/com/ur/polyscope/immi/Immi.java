/*
 * Holds whether Euromap 67 is enabled; Installation reads it from immi.enabled.
 */
package com.ur.polyscope.immi;

/**
 * The installation's Euromap 67 setting.
 */
public class Immi
{
   private final boolean enabled;

   public Immi(boolean enabled)
   {
      this.enabled = enabled;
   }

   public boolean isEnabled()
   {
      return enabled;
   }
}

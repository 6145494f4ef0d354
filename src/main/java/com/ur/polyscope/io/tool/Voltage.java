/*
 * Tool supply voltages of 0, 12 and 24 volts, looked up by their integer value.
 */
package com.ur.polyscope.io.tool;

/**
 * The tool's supply voltage.
 */
public enum Voltage
{
   VOLTAGE_0(0), VOLTAGE_12(12), VOLTAGE_24(24);

   private final int volts;

   Voltage(int volts)
   {
      this.volts = volts;
   }

   public static Voltage enumValueOf(int volts)
   {
      for (Voltage each : values())
      {
         if (each.volts == volts)
         {
            return each;
         }
      }
      // Any other number, for example 5, has no constant and is rejected rather than rounded.
      throw new IllegalArgumentException("No tool voltage of " + volts + " V");
   }
}

package com.ur.polyscope.io;

import java.util.Locale;

public enum AnalogDomain
{
   CURRENT(1000.0, "mA"), VOLTAGE(1.0, "V");

   private final double scale;
   private final String unit;

   AnalogDomain(double scale, String unit)
   {
      this.scale = scale;
      this.unit = unit;
   }

   /**
    * A reading in amperes or volts as it is shown: 0.010 gives "10.00 mA", 5 gives "5.00 V".
    */
   public String toString(double value)
   {
      return String.format(Locale.ROOT, "%.2f %s", value * scale, unit);
   }
}

package com.ur.polyscope.io.tool;

/**
 * The installation's tool I/O settings.
 */
public class ToolIOSettings
{
   private int[] analogInputRange = new int[0];
   private ToolMode toolMode = new ToolMode(0, 0, 0);
   private Voltage toolVoltage = Voltage.VOLTAGE_0;

   /**
    * Keeps a copy of all four analog input ranges; the tool's are at 2 and 3.
    */
   public void setAnalogInputRange(int[] analogInputRange)
   {
      this.analogInputRange = analogInputRange.clone();
   }

   public ToolMode getToolMode()
   {
      return toolMode;
   }

   public void setToolMode(ToolMode toolMode)
   {
      this.toolMode = toolMode;
   }

   public void setToolVoltage(Voltage toolVoltage)
   {
      this.toolVoltage = toolVoltage;
   }
}

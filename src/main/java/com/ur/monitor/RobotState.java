package com.ur.monitor;

/**
 * One state report of the robot controller. Before the first report every value is zero.
 */
public class RobotState
{
   /**
    * True on a real robot, false on a simulated one.
    */
   public boolean real;
   public byte[] digitalIn = new byte[8];
   public byte[] digitalOut = new byte[8];
   public byte[] configurableIn = new byte[8];
   public byte[] configurableOut = new byte[8];
   public byte[] toolIn = new byte[2];
   public byte[] toolOut = new byte[2];
   /**
    * Amperes or volts, as analogInputRange says: controller box inputs 0 and 1, tool inputs 2 and 3.
    */
   public double[] analogIn = new double[4];
   public double[] analogOut = new double[2];
   /**
    * 0 for 4..20 mA, 1 for 0..10 V.
    */
   public byte[] analogInputRange = new byte[4];
   public byte[] analogOutputDomain = new byte[2];
   public int toolOutputVoltage;
   /**
    * Amperes.
    */
   public double toolCurrent;
}

/*
 * Static helpers that each format one URScript call and hand it to ControllerConnection.send. The
 * digital setters share send, which spells booleans the URScript way. The analog, domain and
 * voltage setters build their line directly from the numbers.
 */
package com.ur.polyscope.pin.iotab;

import com.ur.monitor.ControllerConnection;

/**
 * Sends the user's I/O changes to the robot controller, one URScript line per call, such as
 * "set_standard_digital_out(3, True)". A send without a controller throws IllegalStateException.
 */
public final class ControllerSocketSender
{
   /**
    * Holds only static methods, so instances are not needed.
    */
   private ControllerSocketSender()
   {
   }

   public static void sendSetDigitalOut(int pin, boolean on)
   {
      send("set_standard_digital_out", pin, on);
   }

   public static void sendSetConfigurableOut(int pin, boolean on)
   {
      send("set_configurable_digital_out", pin, on);
   }

   public static void sendSetToolOut(int pin, boolean on)
   {
      send("set_tool_digital_out", pin, on);
   }

   public static void sendSetDigitalIn(int pin, boolean on)
   {
      send("set_standard_digital_in", pin, on);
   }

   public static void sendSetConfigurableIn(int pin, boolean on)
   {
      send("set_configurable_digital_in", pin, on);
   }

   public static void sendSetToolIn(int pin, boolean on)
   {
      send("set_tool_digital_in", pin, on);
   }

   /**
    * @param fraction of the output's full scale, 0 to 1
    */
   public static void sendSetAnalogOut(int pin, double fraction)
   {
      // The double uses Java's string conversion, for example pin 1 with 0.5 gives
      // "set_standard_analog_out(1, 0.5)".
      ControllerConnection.send("set_standard_analog_out(" + pin + ", " + fraction + ")");
   }

   public static void sendSetAnalogOutputDomain(int pin, int domain)
   {
      ControllerConnection.send("set_analog_output_domain(" + pin + ", " + domain + ")");
   }

   public static void sendSetAnalogInputDomain(int pin, int domain)
   {
      ControllerConnection.send("set_standard_analog_input_domain(" + pin + ", " + domain + ")");
   }

   public static void sendSetToolAnalogInputDomain(int pin, int domain)
   {
      ControllerConnection.send("set_tool_analog_input_domain(" + pin + ", " + domain + ")");
   }

   public static void sendSetToolVoltage(int voltage)
   {
      // The voltage is sent as a plain number, so 24 gives "set_tool_voltage(24)".
      ControllerConnection.send("set_tool_voltage(" + voltage + ")");
   }

   private static void send(String function, int pin, boolean on)
   {
      // URScript booleans are capitalised, so Java's true/false is not used directly:
      // sendSetToolOut(1, false) gives "set_tool_digital_out(1, False)".
      ControllerConnection.send(function + "(" + pin + ", " + (on ? "True" : "False") + ")");
   }
}

/*
 * Builds every pin group of the installation and reads its comma-separated analog and
 * output-signal codes, all once in the constructor. Each group lives in a fixed-size array, and
 * the getters hand out those same arrays. The analog input range array is changed in place by
 * setAnalogInputRange. The output signal codes are not kept here but handed to AbstractPin's
 * static setter.
 */
package com.ur.polyscope.pin.service;

import com.ur.polyscope.pin.AbstractPin;
import com.ur.polyscope.pin.ConfigurableIOPin;
import com.ur.polyscope.pin.StandardIOPin;
import com.ur.polyscope.pin.ToolIOPin;
import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.Arrays;
import java.util.Properties;

/**
 * The installation's pins and analog settings. Analog input range codes: 0 for 4..20 mA, 1 for
 * 0..10 V (installations made before 3.0 hold older codes until they are converted); inputs 0 and 1
 * are on the controller box, 2 and 3 on the tool.
 */
public class IOService
{
   private final Pin[] standardDigitalInputPins = new Pin[8];
   private final Pin[] standardDigitalOutputPins = new Pin[8];
   private final Pin[] configurableDigitalInputPins = new Pin[8];
   private final Pin[] configurableDigitalOutputPins = new Pin[8];
   private final Pin[] toolDigitalInputPins = new Pin[2];
   private final Pin[] toolDigitalOutputPins = new Pin[2];
   /**
    * Holds controller box inputs at indices 0 and 1 and tool inputs at 2 and 3; all four share the
    * property prefix analog_input and are told apart by their pin number.
    */
   private final Pin[] allAnalogInputPins = new Pin[4];
   private final Pin[] standardAnalogOutputPins = new Pin[2];
   private final int[] analogInputRange;
   private final int[] analogOutputDomain;

   public IOService(Properties installation)
   {
      for (int i = 0; i < 8; i++)
      {
         standardDigitalInputPins[i] = new StandardIOPin(installation, "dig_input", "DI", i, true);
         standardDigitalOutputPins[i] = new StandardIOPin(installation, "dig_output", "DO", i, false);
         configurableDigitalInputPins[i] = new ConfigurableIOPin(installation, "conf_input", "CI", i, true);
         configurableDigitalOutputPins[i] = new ConfigurableIOPin(installation, "conf_output", "CO", i, false);
      }
      for (int i = 0; i < 2; i++)
      {
         toolDigitalInputPins[i] = new ToolIOPin(installation, "tool_input", "TI", i, true);
         toolDigitalOutputPins[i] = new ToolIOPin(installation, "tool_output", "TO", i, false);
         // Each pass fills one box slot and one tool slot, so i = 1 fills indices 1 and 3; the
         // tool pin is built with pin number i + 2, not i.
         allAnalogInputPins[i] = new StandardIOPin(installation, "analog_input", "AI", i, true);
         allAnalogInputPins[i + 2] = new ToolIOPin(installation, "analog_input", "AI", i + 2, true);
         standardAnalogOutputPins[i] = new StandardIOPin(installation, "analog_output", "AO", i, false);
      }
      // A missing key leaves every analog input at code 1 (0..10 V) and every output domain at 0;
      // the 20 output signal codes default to 0.
      analogInputRange = codes(installation, "analogInputRange", 4, 1);
      analogOutputDomain = codes(installation, "analogOutputDomain", 2, 0);
      AbstractPin.setOutputSignalOptions(codes(installation, "outputSignalOption", 20, 0));
   }

   /**
    * A comma-separated list of codes, or count codes of byDefault where the key is absent.
    */
   private static int[] codes(Properties installation, String key, int count, int byDefault)
   {
      // Prefilling with the default lets a short list override only its leading positions:
      // analogInputRange=0,1 with count 4 and default 1 gives {0, 1, 1, 1}.
      int[] codes = new int[count];
      Arrays.fill(codes, byDefault);
      String value = installation.getProperty(key);
      if (value != null)
      {
         String[] items = value.split(",");
         for (int i = 0; i < items.length; i++)
         {
            // An item that is not an integer, an empty one included, makes parseInt throw
            // NumberFormatException, which fails the constructor.
            codes[i] = Integer.parseInt(items[i].trim());
         }
      }
      return codes;
   }

   public Pin[] getStandardDigitalInputPins()
   {
      return standardDigitalInputPins;
   }

   public Pin[] getStandardDigitalOutputPins()
   {
      return standardDigitalOutputPins;
   }

   public Pin[] getConfigurableDigitalInputPins()
   {
      return configurableDigitalInputPins;
   }

   public Pin[] getConfigurableDigitalOutputPins()
   {
      return configurableDigitalOutputPins;
   }

   public Pin[] getToolDigitalInputPins()
   {
      return toolDigitalInputPins;
   }

   public Pin[] getToolDigitalOutputPins()
   {
      return toolDigitalOutputPins;
   }

   public Pin[] getAllAnalogInputPins()
   {
      return allAnalogInputPins;
   }

   public Pin[] getStandardAnalogOutputPins()
   {
      return standardAnalogOutputPins;
   }

   /**
    * The live array: changes to it change the installation.
    */
   public int[] getAnalogInputRange()
   {
      return analogInputRange;
   }

   public int getAnalogInputRange(int pin)
   {
      // pin runs from 0 to 3, laid out as in allAnalogInputPins.
      return analogInputRange[pin];
   }

   public void setAnalogInputRange(int pin, int range)
   {
      analogInputRange[pin] = range;
   }

   public void setAnalogOutputDomain(int pin, int domain)
   {
      analogOutputDomain[pin] = domain;
   }
}

package com.ur.polyscope.pin;

import com.ur.lang.StringUtils;

import java.util.Properties;

/**
 * A pin read from the installation file: "group.index.name" is its defined name and
 * "group.index.assigned" tells whether it is assigned.
 */
public abstract class AbstractPin implements ModifiablePin
{
   /**
    * Output signal options of the current installation, by index: 0-7 standard digital, 8-9 tool
    * digital, 10-11 analog, 12-19 configurable outputs.
    */
   private static int[] outputSignalOptions = new int[20];

   private final String defaultName;
   private final int pin;
   private final boolean input;
   private final String definedName;
   private final boolean assigned;

   protected AbstractPin(Properties installation, String group, String defaultName, int pin, boolean input)
   {
      this.defaultName = defaultName + pin;
      this.pin = pin;
      this.input = input;
      this.definedName = installation.getProperty(group + "." + pin + ".name");
      this.assigned = Boolean.parseBoolean(installation.getProperty(group + "." + pin + ".assigned"));
   }

   public static int getOutputSignalOption(int index)
   {
      return outputSignalOptions[index];
   }

   public static void setOutputSignalOptions(int[] options)
   {
      outputSignalOptions = options;
   }

   @Override
   public int getPin()
   {
      return pin;
   }

   @Override
   public boolean isInput()
   {
      return input;
   }

   @Override
   public boolean isUnassigned()
   {
      return !assigned;
   }

   @Override
   public String getDisplayName()
   {
      return StringUtils.isNullOrOnlyWhitespace(definedName) ? defaultName : definedName;
   }

   @Override
   public String getDefinedName()
   {
      return definedName;
   }
}

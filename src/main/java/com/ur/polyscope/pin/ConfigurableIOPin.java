package com.ur.polyscope.pin;

import java.util.Properties;

/**
 * A configurable digital pin of the controller box.
 */
public class ConfigurableIOPin extends AbstractPin
{
   public ConfigurableIOPin(Properties installation, String group, String defaultName, int pin, boolean input)
   {
      super(installation, group, defaultName, pin, input);
   }
}

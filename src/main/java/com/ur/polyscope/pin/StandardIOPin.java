package com.ur.polyscope.pin;

import java.util.Properties;

/**
 * A controller box pin: standard digital or analog.
 */
public class StandardIOPin extends AbstractPin
{
   public StandardIOPin(Properties installation, String group, String defaultName, int pin, boolean input)
   {
      super(installation, group, defaultName, pin, input);
   }
}

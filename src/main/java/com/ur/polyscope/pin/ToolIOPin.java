package com.ur.polyscope.pin;

import java.util.Properties;

/**
 * A pin of the tool connector.
 */
public class ToolIOPin extends AbstractPin
{
   public ToolIOPin(Properties installation, String group, String defaultName, int pin, boolean input)
   {
      super(installation, group, defaultName, pin, input);
   }
}

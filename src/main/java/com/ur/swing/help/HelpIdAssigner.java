package com.ur.swing.help;

import javax.swing.JComponent;

public class HelpIdAssigner
{
   public static final String HELP_ID = "helpId";

   /**
    * Records the help id on the component, as its client property HELP_ID.
    */
   public void assignHelpId(JComponent component, String helpId)
   {
      component.putClientProperty(HELP_ID, helpId);
   }
}

package com.ur.swing;

import javax.swing.JPanel;

/**
 * A page that is told when it is shown (enter) and when it is left (exit).
 */
public class CardPanel extends JPanel
{
   private Object parameter;

   public void enter(Object parameter)
   {
      this.parameter = parameter;
   }

   /**
    * @return the parameter the page was entered with
    */
   public Object exit()
   {
      Object result = parameter;
      parameter = null;
      return result;
   }
}

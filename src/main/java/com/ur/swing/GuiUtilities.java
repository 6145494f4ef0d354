/*
 * Static helper that sets one enabled state across a whole AWT component tree, depth first.
 */
package com.ur.swing;

import java.awt.Component;
import java.awt.Container;

public final class GuiUtilities
{
   private GuiUtilities()
   {
   }

   /**
    * Enables or disables the container and everything in it.
    */
   public static void setContainerEnabledRecursive(Container container, boolean enabled)
   {
      container.setEnabled(enabled);
      for (Component each : container.getComponents())
      {
         // A Container gets its own setEnabled at the top of the nested call; only non-container
         // components take the else branch.
         if (each instanceof Container)
         {
            setContainerEnabledRecursive((Container)each, enabled);
         }
         else
         {
            each.setEnabled(enabled);
         }
      }
   }
}

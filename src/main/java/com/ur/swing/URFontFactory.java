/*
 * Supplies the look and feel's current label font as the default font.
 */
package com.ur.swing;

import java.awt.Font;

import javax.swing.UIManager;

public class URFontFactory
{
   public Font getDefaultFont()
   {
      return UIManager.getFont("Label.font");
   }
}

package gui.tools;

import javax.swing.JOptionPane;

public final class URDialogCreator
{
   private URDialogCreator()
   {
   }

   /**
    * Shows a modal message dialog and returns when the user closes it.
    */
   public static void showMessageDialog(String html)
   {
      JOptionPane.showMessageDialog(null, html);
   }
}

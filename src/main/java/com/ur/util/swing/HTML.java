package com.ur.util.swing;

/**
 * Wraps text in HTML elements, as Swing components show them.
 */
public final class HTML
{
   private HTML()
   {
   }

   public static String html(String content)
   {
      return "<html>" + content + "</html>";
   }

   /**
    * Swing's HTML knows no max-width, so the width is set on a block that holds the content.
    */
   public static String maxWidth(int pixels, String content)
   {
      return "<div style=\"width: " + pixels + "px\">" + content + "</div>";
   }

   public static String br()
   {
      return "<br>";
   }

   public static String li(String content)
   {
      return "<li>" + content + "</li>";
   }

   public static String unorderedList(String items)
   {
      return "<ul>" + items + "</ul>";
   }
}

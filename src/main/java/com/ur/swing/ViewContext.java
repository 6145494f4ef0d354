/*
 * Injected bundle of a font factory, a help id assigner and the Guice injector, handed to views as
 * one dependency.
 */
package com.ur.swing;

import com.google.inject.Injector;
import com.ur.swing.help.HelpIdAssigner;

import javax.inject.Inject;

/**
 * What every view needs.
 */
public class ViewContext
{
   private final URFontFactory fontFactory;
   private final HelpIdAssigner helpIdAssigner;
   private final Injector injector;

   @Inject
   ViewContext(URFontFactory fontFactory, HelpIdAssigner helpIdAssigner, Injector injector)
   {
      this.fontFactory = fontFactory;
      this.helpIdAssigner = helpIdAssigner;
      this.injector = injector;
   }

   public URFontFactory getFontFactory()
   {
      return fontFactory;
   }

   public HelpIdAssigner getHelpIdAssigner()
   {
      return helpIdAssigner;
   }

   /**
    * Any type the injector can build is returned, not only text resources; its bindings decide the
    * scope.
    */
   public <T> T getTextResource(Class<T> type)
   {
      return injector.getInstance(type);
   }
}

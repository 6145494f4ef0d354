package com.ur.injection;

import com.google.inject.Injector;

import javax.inject.Inject;

/**
 * Hands out instances from the program's injector.
 */
public class Builder
{
   private final Injector injector;

   @Inject
   Builder(Injector injector)
   {
      this.injector = injector;
   }

   public <T> T get(Class<T> type)
   {
      return injector.getInstance(type);
   }
}

package com.ur.util.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Singleton;

/**
 * Keeps the program's listeners by their listener type; the program fires events through it.
 */
@Singleton
public class EventManager
{
   private final Map<Class<?>, List<Object>> listeners = new HashMap<Class<?>, List<Object>>();

   /**
    * Keeps a strong reference, so the listener lives as long as the program.
    */
   public synchronized <T> void addStrongListener(Class<T> type, T listener)
   {
      listeners.computeIfAbsent(type, key -> new ArrayList<Object>()).add(listener);
   }

   public <T> void fire(Class<T> type, Consumer<T> event)
   {
      List<Object> each;
      synchronized (this)
      {
         each = new ArrayList<Object>(listeners.getOrDefault(type, List.of()));
      }
      for (Object listener : each)
      {
         event.accept(type.cast(listener));
      }
   }
}

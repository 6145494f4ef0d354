package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.awt.EventQueue;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * A stream of values. The last value is kept, and there is one from the start.
 */
public class Recipe<T>
{
   private final Recipe<T> origin;
   private final Executor executor;
   private final List<Consumer<T>> subscribers = new CopyOnWriteArrayList<Consumer<T>>();
   private volatile T last;

   public Recipe(T initial)
   {
      this.origin = this;
      this.executor = Runnable::run;
      this.last = initial;
   }

   private Recipe(Recipe<T> origin, Executor executor)
   {
      this.origin = origin;
      this.executor = executor;
   }

   /**
    * The same stream, delivered to its subscribers on the UI thread.
    */
   public Recipe<T> executeOnUIThread()
   {
      return new Recipe<T>(origin, EventQueue::invokeLater);
   }

   public Subscription subscribe(Consumer<T> consumer)
   {
      Consumer<T> delivery = value -> executor.execute(() -> consumer.accept(value));
      origin.subscribers.add(delivery);
      return () -> origin.subscribers.remove(delivery);
   }

   public Provider<T> lastProvider()
   {
      return () -> origin.last;
   }

   public void publish(T value)
   {
      origin.last = value;
      for (Consumer<T> each : origin.subscribers)
      {
         each.accept(value);
      }
   }
}

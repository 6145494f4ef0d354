package com.ur.util.event;

public interface Subscription
{
   /**
    * Subscribed to nothing: disposing it does nothing.
    */
   Subscription NULL = () -> {
   };

   void dispose();
}

package com.ur.log.logentry.robotmessage;

import com.ur.util.logging.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Robot messages, which the user reads in the program's log.
 */
public class RobotMessageProducer
{
   private final List<String> undelivered = new ArrayList<String>();

   /**
    * Makes a robot message and delivers it.
    */
   public RobotMessageProducer generateAndNotify(String message)
   {
      undelivered.add(message);
      notifyAllSubscribers();
      return this;
   }

   /**
    * Delivers the messages not delivered yet to the log.
    */
   public void notifyAllSubscribers()
   {
      for (String each : undelivered)
      {
         Log.info("Robot message: " + each);
      }
      undelivered.clear();
   }
}

package com.ur.polyscope.viewfacade.pin;

/**
 * One input or output of the robot.
 */
public interface Pin
{
   /**
    * The index in its group, such as 3 for configurable output 3.
    */
   int getPin();

   boolean isInput();

   /**
    * False while the installation has it assigned to a function.
    */
   boolean isUnassigned();

   /**
    * The defined name, or the default name when there is none.
    */
   String getDisplayName();

   /**
    * The user's name from the installation, or null.
    */
   String getDefinedName();
}

package com.ur.polyscope.viewfacade.program;

public interface ProgramEventListener
{
   /**
    * Fired before a new program replaces the current one.
    */
   void onPreNewProgram();

   class Template implements ProgramEventListener
   {
      @Override
      public void onPreNewProgram()
      {
      }
   }
}

package com.ur.polyscope.program;

/**
 * The program mode, set by the system property "programMode": Editable (the default) or ReadOnly.
 */
public class ProgramModeHolder
{
   public enum ProgramMode
   {
      Editable, ReadOnly
   }

   public ProgramMode getMode()
   {
      return ProgramMode.valueOf(System.getProperty("programMode", ProgramMode.Editable.name()));
   }
}

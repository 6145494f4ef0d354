package com.ur.view.program;

import com.ur.polyscope.scriptwriter.ScriptWriter;

import gui.program.ProgramRootNode;

/**
 * Fired by Play: preparingPlay first, then playing.
 */
public interface PlayProgramListener
{
   void preparingPlay(ProgramRootNode program);

   void playing(ProgramRootNode program, ScriptWriter scriptWriter);
}

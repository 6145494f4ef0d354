package gui.program;

import com.ur.util.logging.Log;

/**
 * The current program. Its nodes are not held by this program, so clearing its script error is
 * told in the log.
 */
public class ProgramRootNode
{
   public void clearScriptError()
   {
      Log.info("Program script error cleared");
   }
}

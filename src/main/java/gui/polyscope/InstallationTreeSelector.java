package gui.polyscope;

import com.ur.util.logging.Log;

/**
 * The installation tree's selector. The tree's pages are not held by this program, so revalidating
 * it is told in the log.
 */
public class InstallationTreeSelector
{
   public void revalidateTree()
   {
      Log.info("Installation tree revalidated");
   }
}

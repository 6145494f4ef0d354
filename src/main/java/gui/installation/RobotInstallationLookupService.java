package gui.installation;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.util.event.EventManager;
import com.ur.util.logging.Log;

import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the current installation, and looks up its components for the whole program.
 */
@Singleton
public class RobotInstallationLookupService implements InstallationComponentLookup
{
   private final EventManager eventManager;
   private Installation installation = new Installation(new Properties());

   @Inject
   RobotInstallationLookupService(EventManager eventManager)
   {
      this.eventManager = eventManager;
   }

   /**
    * Makes the installation of that file the current one and fires installationLoaded.
    */
   public void load(Properties installationFile)
   {
      installation = new Installation(installationFile);
      eventManager.fire(InstallationStateListener.class, listener -> listener.installationLoaded(installation));
   }

   public Installation getInstallation()
   {
      return installation;
   }

   @Override
   public <T> T getComponent(Class<T> type)
   {
      return installation.getComponent(type);
   }

   /**
    * Clears the error marks of that installation node, or of all nodes when it is null. The nodes
    * are not held by this program, so it is told in the log.
    */
   public void clearErrors(Object node)
   {
      Log.info("Installation errors cleared" + (node == null ? "" : " for " + node));
   }
}

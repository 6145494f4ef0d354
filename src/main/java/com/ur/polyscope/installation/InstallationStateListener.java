/*
 * Callback for a loaded installation; Template is an empty implementation to extend.
 */
package com.ur.polyscope.installation;

public interface InstallationStateListener
{
   /**
    * Fired when an installation is loaded.
    */
   void installationLoaded(Installation installation);

   class Template implements InstallationStateListener
   {
      @Override
      public void installationLoaded(Installation installation)
      {
      }
   }
}

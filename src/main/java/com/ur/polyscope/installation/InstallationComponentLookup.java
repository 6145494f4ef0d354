package com.ur.polyscope.installation;

public interface InstallationComponentLookup
{
   /**
    * The current installation's component of that type.
    */
   <T> T getComponent(Class<T> type);
}

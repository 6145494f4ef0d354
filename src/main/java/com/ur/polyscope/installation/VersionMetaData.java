/*
 * Immutable pair of version strings: the version an installation was created in and the one it was
 * last saved in.
 */
package com.ur.polyscope.installation;

public class VersionMetaData
{
   private final String createdInVersion;
   private final String lastSavedInVersion;

   public VersionMetaData(String createdInVersion, String lastSavedInVersion)
   {
      this.createdInVersion = createdInVersion;
      this.lastSavedInVersion = lastSavedInVersion;
   }

   public String getCreatedInVersion()
   {
      return createdInVersion;
   }

   public String getLastSavedInVersion()
   {
      return lastSavedInVersion;
   }
}

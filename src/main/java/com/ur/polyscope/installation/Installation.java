package com.ur.polyscope.installation;

import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.version.Version;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The robot's installation: its metadata and components, read from an installation file. Every key
 * of the file is optional; without any, it is an installation made in 3.0 with default settings.
 */
public class Installation
{
   private final Map<Class<?>, Object> metaData = new HashMap<Class<?>, Object>();
   private final Map<Class<?>, Object> components = new HashMap<Class<?>, Object>();

   public Installation(Properties file)
   {
      metaData.put(VersionMetaData.class, new VersionMetaData(file.getProperty("createdInVersion", Version.POLYSCOPE_VERSION_3_0),
            file.getProperty("lastSavedInVersion", Version.POLYSCOPE_VERSION_3_0)));
      components.put(Immi.class, new Immi(Boolean.parseBoolean(file.getProperty("immi.enabled"))));
      components.put(IOService.class, new IOService(file));
      components.put(ToolIOSettings.class, new ToolIOSettings());
   }

   public <T> T getMetaData(Class<T> type)
   {
      return type.cast(metaData.get(type));
   }

   public <T> T getComponent(Class<T> type)
   {
      return type.cast(components.get(type));
   }
}

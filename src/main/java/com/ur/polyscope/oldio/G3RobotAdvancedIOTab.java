/*
 * A singleton subclass of G3RobotIOTab that adds nothing of its own. It takes its collaborators
 * from the injector, including the controller's RobotState stream, and passes them on unchanged.
 */
package com.ur.polyscope.oldio;

import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.pin.iotab.DisablePinStrategy;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.swing.ViewContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The robot I/O page as the program shows it.
 */
@Singleton
class G3RobotAdvancedIOTab extends G3RobotIOTab
{
   @Inject
   G3RobotAdvancedIOTab(InstallationComponentLookup installationLookupService, IOService ioNameService, ToolIOSettings toolIOSettings,
         ProgramModeHolder programModeService, DisablePinStrategy disablePinStrategy, ViewContext viewContext,
         @Source(RobotState.class) Recipe<RobotState> robotStateRecipe)
   {
      super(installationLookupService, ioNameService, toolIOSettings, programModeService, disablePinStrategy, viewContext, robotStateRecipe);
   }
}

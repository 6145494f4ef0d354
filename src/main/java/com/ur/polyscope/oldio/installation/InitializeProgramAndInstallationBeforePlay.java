/*
 * Prepares a program and its installation whenever play is being prepared. It clears installation,
 * tree and script errors, and for installations both created and last saved before version 3.0 it
 * rewrites the stored analog input range codes into the 3.0 encoding. All work runs from listeners
 * the constructor registers on the event manager, and the preparingPlay handler resets errors
 * before checking whether conversion is needed. A static flag records that the user was warned
 * about removed ranges, stops the conversion from repeating once set, and is cleared when an
 * installation loads or a new program is started.
 */
package com.ur.polyscope.oldio.installation;

import com.ur.log.logentry.robotmessage.RobotMessageProducer;
import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.version.Version;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventManager;
import com.ur.util.swing.HTML;
import com.ur.view.program.PlayProgramListener;

import gui.installation.RobotInstallationLookupService;
import gui.polyscope.InstallationTreeSelector;
import gui.program.ProgramRootNode;
import gui.tools.URDialogCreator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class InitializeProgramAndInstallationBeforePlay
{
   /**
    * Range codes written by the conversion into the analog input range array.
    */
   public static final int _4_TO_20mA = 0;
   public static final int _0_TO_10V = 1;

   /**
    * Pre-3.0 codes for the two controller inputs (indices 0 and 1), followed by the tool codes for
    * indices 2 and 3; the tool codes reuse the values 0 to 2, so a code only has meaning together
    * with its index.
    */
   private static final int PRE_3_0__0_TO_5V = 0x00;
   private static final int PRE_3_0__NEG_5_TO_5V = 0x01;
   private static final int PRE_3_0__0_TO_10V = 0x02;
   private static final int PRE_3_0__NEG_10_TO_10V = 0x03;
   private static final int PRE_3_0__TOOL_0_TO_5V = 0;
   private static final int PRE_3_0__TOOL_0_TO_10V = 1;
   private static final int PRE_3_0__TOOL__0_TO_20mA = 2;

   // Dependencies
   private RobotInstallationLookupService installationLookupService;
   private Provider<InstallationTreeSelector> installationTreeSelector;
   /**
    * Static, so shared by all instances; set to true only when the warning dialog is about to be
    * shown.
    */
   private static boolean isUserWarnedAboutAnalogRangeChanges = false;
   private TextResource textResource;

   @Inject
   private InitializeProgramAndInstallationBeforePlay(EventManager eventManager, RobotInstallationLookupService robotInstallationLookupService,
         Provider<InstallationTreeSelector> installationTreeSelector, TextResource textResource)
   {
      this.installationLookupService = robotInstallationLookupService;
      this.installationTreeSelector = installationTreeSelector;
      this.textResource = textResource;

      eventManager.addStrongListener(InstallationStateListener.class, new InstallationStateListener.Template()
      {
         @Override
         public void installationLoaded(Installation installation)
         {
            isUserWarnedAboutAnalogRangeChanges = false;
         }
      });

      eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template()
      {
         @Override
         public void onPreNewProgram()
         {
            isUserWarnedAboutAnalogRangeChanges = false;
         }
      });

      eventManager.addStrongListener(PlayProgramListener.class, new PlayProgramListener()
      {
         @Override
         public void preparingPlay(ProgramRootNode program)
         {
            // Errors are cleared on every play, before the conversion check.
            updateProgramErrorStates(program);

            if (requiresAnalogConversionToGeneration3())
            {
               convert_1_8_AnalogsToGeneration_3();
            }
         }

         @Override
         public void playing(ProgramRootNode program, ScriptWriter scriptWriter)
         {
         }
      });
   }

   public void updateProgramErrorStates(ProgramRootNode program)
   {
      installationLookupService.clearErrors(null);
      installationTreeSelector.get().revalidateTree();
      program.clearScriptError();
   }

   public boolean requiresAnalogConversionToGeneration3()
   {
      Installation installation = installationLookupService.getInstallation();
      // Both versions must be below 3.0: an installation created in 2.x but last saved in 3.0 or
      // later is not converted.
      return (Version.isLessThan(installation.getMetaData(VersionMetaData.class).getCreatedInVersion(), Version.POLYSCOPE_VERSION_3_0))
            && (Version.isLessThan(installation.getMetaData(VersionMetaData.class).getLastSavedInVersion(), Version.POLYSCOPE_VERSION_3_0))
            && !isUserWarnedAboutAnalogRangeChanges;
   }

   private void convert_1_8_AnalogsToGeneration_3()
   {
      // The range array returned by the IO service is edited in place, slot by slot.
      IOService ioService = installationLookupService.getComponent(IOService.class);
      int[] analogInputRange = ioService.getAnalogInputRange();
      List<String> messages = new ArrayList<String>();
      // Controller inputs 0 and 1 always end as _0_TO_10V. Code 0x03 adds a removed-range message,
      // then becomes 1. Code 0x02 matches no case and becomes 1 silently. Code 0x00 sends a robot
      // message at once instead of joining the dialog list.
      for (int i = 0; i < 2; i++)
      {
         switch (analogInputRange[i])
         {
         case PRE_3_0__0_TO_5V:
            new RobotMessageProducer() // Uses default constructor
            .generateAndNotify(textResource.analogInputRangeNowMapsToOther("controller box", i)).notifyAllSubscribers();
            break;

         case PRE_3_0__NEG_5_TO_5V:
            messages.add(textResource.analogInputRangeRemoved("[-5:5]V", i));
            break;

         case PRE_3_0__NEG_10_TO_10V:
            messages.add(textResource.analogInputRangeRemoved("[-10:10]V", i));
            break;
         }
         analogInputRange[i] = _0_TO_10V;
      }
      // Tool inputs 2 and 3: only codes 0 to 2 are rewritten and any other value is left as is.
      // For example, tool code 2 (0 to 20 mA) becomes 0 (_4_TO_20mA), and code 0 becomes 1 with a
      // message.
      for (int i = 2; i < 4; i++)
      {
         switch (analogInputRange[i])
         {
         case PRE_3_0__TOOL_0_TO_5V:
            messages.add(textResource.analogInputRangeNowMapsToOther("tool", i));
            analogInputRange[i] = _0_TO_10V;
            break;
         case PRE_3_0__TOOL_0_TO_10V:
            analogInputRange[i] = _0_TO_10V;
            break;
         case PRE_3_0__TOOL__0_TO_20mA:
            analogInputRange[i] = _4_TO_20mA;
            break;
         }
      }
      // Only collected messages lead to the dialog and the flag, so with no messages the flag
      // stays false and the check runs again on the next play.
      if (!messages.isEmpty())
      {
         String htmlMessage = "";
         for (String each : messages)
         {
            // Each message becomes a list item; below, the items are wrapped in an unordered list
            // under the title, limited to a width of 400.
            htmlMessage += HTML.li(each);
         }
         new RobotMessageProducer().generateAndNotify(textResource.analogInputRangeRemovedTitle());
         // The flag is set before the dialog is shown, so later plays skip the conversion until an
         // installation load or new program resets it.
         isUserWarnedAboutAnalogRangeChanges = true;
         htmlMessage =
               HTML.html(HTML.maxWidth(400, textResource.analogInputRangeRemovedTitle() + HTML.br() + HTML.unorderedList(htmlMessage)));
         URDialogCreator.showMessageDialog(htmlMessage);
      }
   }
}

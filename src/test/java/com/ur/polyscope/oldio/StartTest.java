/*
 * Builds the program through TestProgram.start and drives Main's play and newProgram on the UI
 * thread, reading two outputs: the modal dialogs play shows and the messages sent to the "program"
 * logger. Play converts analog input range codes of installations last saved before 3.0, so tests
 * compare the IOService range array afterwards. A Swing timer closes each dialog as it appears,
 * since a modal dialog would otherwise hold play open.
 */
package com.ur.polyscope.oldio;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.inject.Injector;
import com.ur.polyscope.pin.service.IOService;
import com.ur.swing.flippable.FlippableTabbedPanel;

import gui.installation.RobotInstallationLookupService;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The program as Main starts it: the before-play conversion of pre-3.0 analog input ranges, New
 * program, Play, and the I/O card panel.
 */
class StartTest
{
   private final List<String> log = new ArrayList<String>();
   /**
    * Collects each record's message so tests can look for robot messages among the log lines.
    */
   private final Handler logReader = new Handler()
   {
      @Override
      public void publish(LogRecord record)
      {
         log.add(record.getMessage());
      }

      @Override
      public void flush()
      {
      }

      @Override
      public void close()
      {
      }
   };

   @BeforeEach
   void readLog()
   {
      Logger.getLogger("program").addHandler(logReader);
   }

   @AfterEach
   void stopReadingLog()
   {
      // Removed after each test, since the logger is shared across tests and handlers would pile
      // up.
      Logger.getLogger("program").removeHandler(logReader);
   }

   /**
    * Plays as the Play button does; returns the messages of the dialogs it showed, closing each.
    */
   private static List<String> play(Injector program) throws InterruptedException
   {
      List<String> dialogs = new ArrayList<String>();
      // Timer events run on the UI thread inside the modal dialog's own event loop, so they fire
      // while play waits; every 20 ms each showing JDialog has its JOptionPane's message recorded
      // and is closed.
      Timer closer = new Timer(20, event -> {
         for (Window each : Window.getWindows())
         {
            if (each instanceof JDialog && each.isShowing())
            {
               dialogs.add((String)((JOptionPane)((JDialog)each).getContentPane().getComponent(0)).getMessage());
               each.dispose();
            }
         }
      });
      closer.start();
      TestProgram.onUIThread(program.getInstance(Main.class)::play);
      // Stopped once play returns, so no later dialog is caught.
      closer.stop();
      return dialogs;
   }

   private static int[] ranges(Injector program)
   {
      return program.getInstance(IOService.class).getAnalogInputRange();
   }

   @Test
   void playConvertsEachPre30RangeCode() throws Exception
   {
      // Controller box 0 (0..5 V) gives a robot message, 1 ([-5:5]V) a dialog line; tool 0 (0..5 V)
      // a dialog line, tool 2 (0..20 mA) becomes 4..20 mA.
      Injector program = TestProgram.start("createdInVersion=1.8.0", "lastSavedInVersion=1.8.0", "analogInputRange=0,1,0,2");
      List<String> dialogs = play(program);
      // Three codes become 1 (0..10 V) and the tool's code 2 becomes 0; both dialog lines land in
      // a single dialog.
      assertArrayEquals(new int[] {1, 1, 1, 0}, ranges(program));
      assertEquals(1, dialogs.size());
      assertTrue(dialogs.get(0).contains("<li>The [-5:5]V range of analog input 1 was removed"), dialogs.get(0));
      assertTrue(dialogs.get(0).contains("<li>The 0..5 V range of analog input 2 of the tool now maps to 0..10 V"), dialogs.get(0));
      // Robot messages reach the log with a "Robot message: " prefix rather than a dialog.
      assertTrue(log.contains("Robot message: The 0..5 V range of analog input 0 of the controller box now maps to 0..10 V"), log.toString());

      // Controller box 2 (0..10 V) stays quiet, 3 ([-10:10]V) gives a dialog line; tool 1 (0..10 V) stays.
      program = TestProgram.start("createdInVersion=1.8.0", "lastSavedInVersion=1.8.0", "analogInputRange=2,3,1,1");
      dialogs = play(program);
      assertArrayEquals(new int[] {1, 1, 1, 1}, ranges(program));
      // The exact text is html(maxWidth(400, heading + br() + unorderedList(li(line)))) built with
      // HTML.
      assertEquals(List.of("<html><div style=\"width: 400px\">Analog input ranges of this installation were changed for version 3.0:"
            + "<br><ul><li>The [-10:10]V range of analog input 1 was removed; the input now uses 0..10 V</li></ul></div></html>"), dialogs);

      // A robot message alone shows no dialog.
      program = TestProgram.start("createdInVersion=1.8.0", "lastSavedInVersion=1.8.0", "analogInputRange=0,2,1,1");
      // Box code 0 gives only a robot message and box code 2 is quiet, so no dialog opens.
      assertEquals(List.of(), play(program));
      assertArrayEquals(new int[] {1, 1, 1, 1}, ranges(program));
   }

   @Test
   void installationsSavedIn30OrLaterAreLeftAsIs() throws Exception
   {
      // 10.0.0 is not less than 3.0.0 because parts compare as numbers, so play leaves the codes
      // untouched.
      Injector program = TestProgram.start("createdInVersion=1.8.0", "lastSavedInVersion=10.0.0", "analogInputRange=3,0,1,2");
      assertEquals(List.of(), play(program));
      assertArrayEquals(new int[] {3, 0, 1, 2}, ranges(program));
   }

   @Test
   void theWarningResetsOnNewProgramAndOnLoadingAnInstallation() throws Exception
   {
      Properties file = new Properties();
      file.setProperty("createdInVersion", "1.8.0");
      file.setProperty("lastSavedInVersion", "1.8.0");
      file.setProperty("analogInputRange", "3,0,1,2");
      Injector program = TestProgram.start();
      program.getInstance(RobotInstallationLookupService.class).load(file);
      // load fires installationLoaded, so the first play converts and warns; the second finds
      // nothing to show.
      assertEquals(1, play(program).size());
      assertEquals(List.of(), play(program));
      assertArrayEquals(new int[] {1, 1, 1, 0}, ranges(program));

      TestProgram.onUIThread(program.getInstance(Main.class)::newProgram);
      // New program brings the dialog back even though the ranges were already converted to {1, 1,
      // 1, 0}.
      assertEquals(1, play(program).size());

      // Loading the file again makes a new Installation holding the pre-3.0 codes, and play warns
      // once more.
      program.getInstance(RobotInstallationLookupService.class).load(file);
      assertEquals(1, play(program).size());
      assertEquals(List.of(), play(program));
   }

   @Test
   void theEuromapTabShowsOnlyWhileTheInstallationEnablesIt() throws Exception
   {
      for (String enabled : new String[] {"true", "false"})
      {
         // A fresh program for each value of immi.enabled.
         IOTab ioTab = TestProgram.start("immi.enabled=" + enabled).getInstance(IOTab.class);
         TestProgram.onUIThread(() -> ioTab.enter(null));
         FlippableTabbedPanel tabs = TestProgram.find(ioTab, FlippableTabbedPanel.class, IOTab.IO_JTABBEDPANE_NAME);
         List<String> titles = new ArrayList<String>();
         for (int i = 0; i < tabs.getTabCount(); i++)
         {
            titles.add(tabs.getTitleAt(i));
         }
         // Euromap 67 appears as the third tab only when immi.enabled is true.
         assertEquals(enabled.equals("true") ? List.of("Robot", "Modbus", "Euromap 67") : List.of("Robot", "Modbus"), titles);
      }
   }
}

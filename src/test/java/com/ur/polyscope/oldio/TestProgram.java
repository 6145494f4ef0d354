/*
 * Test helpers that build the injector from Main.createInjector, load a robot installation made of
 * the given property lines, and open the robot I/O page for inspection. A test calls start first,
 * passes the injector to enteredRobotTab, then looks into the returned tab with find or widget. UI
 * work goes through onUIThread, so a failure on the Swing event thread fails the calling test.
 */
package com.ur.polyscope.oldio;

import com.google.inject.Injector;

import gui.installation.RobotInstallationLookupService;

import java.awt.Component;
import java.awt.Container;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Starts the program as Main does, with an installation file of the given lines, and reaches into
 * its views.
 */
final class TestProgram
{
   private TestProgram()
   {
   }

   static Injector start(String... installationFile) throws IOException
   {
      Injector injector = Main.createInjector();
      Properties file = new Properties();
      // Joining with newlines makes each argument one line of a properties file, so each should be
      // a key=value line; with no arguments the properties stay empty.
      file.load(new StringReader(String.join("\n", installationFile)));
      injector.getInstance(RobotInstallationLookupService.class).load(file);
      return injector;
   }

   /**
    * The robot I/O page laid out in a window (not shown) and entered, as IOTab enters it.
    */
   static G3RobotIOTab enteredRobotTab(Injector injector) throws Exception
   {
      G3RobotIOTab tab = injector.getInstance(G3RobotAdvancedIOTab.class);
      // Building, packing and entering all run on the event thread, and invokeAndWait returns only
      // after they finish.
      onUIThread(() -> {
         JFrame frame = new JFrame();
         frame.add(tab);
         // pack lays the components out without making the frame visible.
         frame.pack();
         tab.enter(null);
      });
      return tab;
   }

   static void onUIThread(Runnable task) throws InterruptedException
   {
      try
      {
         SwingUtilities.invokeAndWait(task);
      }
      catch (InvocationTargetException e)
      {
         // The cause is what the task threw; an AssertionError fails the test and keeps checked
         // exceptions out of callers' signatures.
         throw new AssertionError(e.getCause());
      }
   }

   /**
    * Searches depth first in component order and returns the first match, or null if none matches;
    * a matching container is returned without searching inside it.
    */
   @SuppressWarnings("unchecked")
   static <T extends Component> T find(Container root, Class<T> type, Predicate<T> which)
   {
      for (Component each : root.getComponents())
      {
         if (type.isInstance(each) && which.test((T)each))
         {
            return (T)each;
         }
         if (each instanceof Container)
         {
            T found = find((Container)each, type, which);
            if (found != null)
            {
               return found;
            }
         }
      }
      return null;
   }

   /**
    * Components without a name never match; a null name throws NullPointerException once a
    * component of the type is tested.
    */
   static <T extends Component> T find(Container root, Class<T> type, String name)
   {
      return find(root, type, each -> name.equals(each.getName()));
   }

   /**
    * A private widget of the robot I/O page.
    */
   @SuppressWarnings("unchecked")
   static <T> T widget(G3RobotIOTab tab, String name) throws ReflectiveOperationException
   {
      // getDeclaredField sees only fields declared in G3RobotIOTab itself, not inherited ones; an
      // unknown name throws NoSuchFieldException.
      Field field = G3RobotIOTab.class.getDeclaredField(name);
      field.setAccessible(true);
      // The cast is unchecked, so a wrong T surfaces as ClassCastException where the caller uses
      // the result.
      return (T)field.get(tab);
   }
}

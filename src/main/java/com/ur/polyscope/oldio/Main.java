/*
 * Wires the program together. createInjector binds the services and provides the RobotState
 * recipe. main loads the installation file through the injector, then builds the window on the
 * Swing event thread. The window's buttons drive the program through the event manager: New
 * program fires the pre-new event and then replaces the program root; Play fires preparing and
 * then playing for the current root.
 */
package com.ur.polyscope.oldio;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Provides;
import com.ur.lang.react.Recipe;
import com.ur.lang.resources.LocaleProvider;
import com.ur.monitor.ControllerConnection;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.io.tool.ToolIOSettings;
import com.ur.polyscope.oldio.installation.InitializeProgramAndInstallationBeforePlay;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.polyscope.oldio.internal.impl.TextResourceImpl;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventManager;
import com.ur.view.program.PlayProgramListener;

import gui.installation.RobotInstallationLookupService;
import gui.program.ProgramRootNode;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Starts the program: one injector, the installation file named as the first argument, and a
 * window with the I/O card panel and the New program and Play buttons. Settings are system
 * properties: controller.host (localhost), controller.port (30002) and programMode (Editable).
 */
public class Main
{
   private final EventManager eventManager;
   /**
    * Replaced by newProgram; play fires its events for whichever root is current.
    */
   private ProgramRootNode program = new ProgramRootNode();

   @Inject
   Main(EventManager eventManager)
   {
      this.eventManager = eventManager;
   }

   public static void main(String[] args) throws IOException
   {
      Injector injector = createInjector();
      Properties installationFile = new Properties();
      // Without an argument the installation is an empty Properties, so every key takes its
      // default.
      if (args.length > 0)
      {
         try (Reader reader = Files.newBufferedReader(Path.of(args[0])))
         {
            installationFile.load(reader);
         }
      }
      // Loaded before the window is built, since the IOService and ToolIOSettings providers ask
      // this lookup service for their components.
      injector.getInstance(RobotInstallationLookupService.class).load(installationFile);
      // Swing components are created and shown on the event dispatch thread.
      SwingUtilities.invokeLater(() -> injector.getInstance(Main.class).show(injector.getInstance(IOTab.class)));
   }

   static Injector createInjector()
   {
      return Guice.createInjector(new AbstractModule()
      {
         @Override
         protected void configure()
         {
            bind(TextResource.class).to(TextResourceImpl.class).in(Singleton.class);
            // The method reference looks up the default on each call, so a changed default locale
            // is seen.
            bind(LocaleProvider.class).toInstance(Locale::getDefault);
            bind(InstallationComponentLookup.class).to(RobotInstallationLookupService.class);
            // Eager, so it is created when the injector is built even though nothing injects it.
            bind(InitializeProgramAndInstallationBeforePlay.class).asEagerSingleton();
         }

         @Provides
         IOService ioService(RobotInstallationLookupService installation)
         {
            // Unscoped, so each injection asks the lookup service again.
            return installation.getComponent(IOService.class);
         }

         @Provides
         ToolIOSettings toolIOSettings(RobotInstallationLookupService installation)
         {
            return installation.getComponent(ToolIOSettings.class);
         }

         @Provides
         @Singleton
         @Source(RobotState.class)
         Recipe<RobotState> robotStateRecipe()
         {
            // Starts with an all-zero RobotState, so lastProvider and subscribers have a value
            // before the first report.
            Recipe<RobotState> recipe = new Recipe<RobotState>(new RobotState());
            // The singleton scope makes this run once, so one connection thread feeds the one
            // recipe; without properties it connects to localhost:30002.
            ControllerConnection.start(System.getProperty("controller.host", "localhost"),
                  Integer.getInteger("controller.port", 30002), recipe);
            return recipe;
         }
      });
   }

   private void show(IOTab ioTab)
   {
      JButton newProgram = new JButton("New program");
      newProgram.addActionListener(event -> newProgram());
      JButton play = new JButton("Play");
      play.addActionListener(event -> play());
      JPanel buttons = new JPanel();
      buttons.add(newProgram);
      buttons.add(play);

      JFrame frame = new JFrame("I/O");
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.add(ioTab, BorderLayout.CENTER);
      frame.add(buttons, BorderLayout.SOUTH);
      frame.pack();
      frame.setVisible(true);
      ioTab.enter(null);
   }

   void newProgram()
   {
      // Listeners hear of the new program while the old root is still in place.
      eventManager.fire(ProgramEventListener.class, ProgramEventListener::onPreNewProgram);
      program = new ProgramRootNode();
   }

   void play()
   {
      // preparingPlay is fired before playing, both with the same root; each press gives playing a
      // new ScriptWriter.
      eventManager.fire(PlayProgramListener.class, listener -> listener.preparingPlay(program));
      eventManager.fire(PlayProgramListener.class, listener -> listener.playing(program, new ScriptWriter()));
   }
}

/*
 * Starts the program with chosen installation properties and checks how the entered robot I/O page
 * draws tool I/O names and locks outputs by signal option, assignment and program mode. Read-only
 * mode comes from the programMode system property, which each test that sets it leaves for the
 * @AfterEach method to clear.
 */
package com.ur.polyscope.oldio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.pin.iotab.DigitalNamedIO;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class RobotIOTabTest
{
   @AfterEach
   void editable()
   {
      // Without this a ReadOnly mode would carry into the next test, since the property is
      // JVM-wide.
      System.clearProperty("programMode");
   }

   @Test
   void definedToolIONamesArePaintedOverTheirLabels() throws Exception
   {
      G3RobotIOTab tab = TestProgram.enteredRobotTab(TestProgram.start("tool_input.0.name=Part present", "tool_output.1.name=Gripper",
            "analog_input.2.name=Pressure"));
      DigitalNamedIO named = TestProgram.find(tab, DigitalNamedIO.class, "tool_input_panel_0");
      JToggleButton lamp = TestProgram.find(named, JToggleButton.class, each -> true);
      // Bounds and lamp position are taken before the first paint, the step that hides the labels
      // of named pins.
      Rectangle bounds = named.getBounds();
      Point lampPlace = SwingUtilities.convertPoint(lamp, 0, 0, tab);
      TestProgram.onUIThread(() -> {
         tab.paint(new BufferedImage(tab.getWidth(), tab.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
         // Hiding a label revalidates; the layout that follows must leave the widget and its lamp in place.
         tab.validate();
      });
      assertEquals(bounds, named.getBounds());
      assertEquals(lampPlace, SwingUtilities.convertPoint(lamp, 0, 0, tab));
      // Only pins with a defined name lose their label: tool input 0 and tool output 1 hide, while
      // their neighbours stay visible.
      assertFalse(TestProgram.find(tab, JLabel.class, "tool_input_0").isVisible());
      assertFalse(TestProgram.find(tab, JLabel.class, "tool_output_1").isVisible());
      assertTrue(TestProgram.find(tab, JLabel.class, "tool_input_1").isVisible());
      assertTrue(TestProgram.find(tab, JLabel.class, "tool_output_0").isVisible());
      assertEquals("Pressure", TestProgram.<JLabel>widget(tab, "analogIn2Label").getText());
   }

   /**
    * Signal options: 2 (disabled) on digital output 1 and configurable output 2, 1 (operator
    * disabled) on tool output 0 and analog output 0; configurable output 3 is assigned.
    */
   private static G3RobotIOTab enteredWithSignalOptions() throws Exception
   {
      // Twenty codes, the count IOService reads; the 2s sit at positions 1 and 14 and the 1s at 8
      // and 10.
      return TestProgram.enteredRobotTab(TestProgram.start("outputSignalOption=0,2,0,0,0,0,0,0,1,0,1,0,0,0,2,0,0,0,0,0",
            "conf_output.3.assigned=true"));
   }

   private static boolean enabled(G3RobotIOTab tab, String name)
   {
      return TestProgram.find(tab, DigitalNamedIO.class, name).isEnabled();
   }

   @Test
   void inEditableModeOnlyDisabledAndAssignedOutputsAreLocked() throws Exception
   {
      G3RobotIOTab tab = enteredWithSignalOptions();
      for (int pass = 0; pass < 2; pass++)
      {
         assertTrue(enabled(tab, "dig_output_panel_0"));
         assertFalse(enabled(tab, "dig_output_panel_1"));
         // Operator-disabled (1) outputs stay usable in Editable mode, both tool output 0 here and
         // the analog output 0 slider below.
         assertTrue(enabled(tab, "tool_output_panel_0"));
         assertTrue(enabled(tab, "conf_output_panel_1"));
         assertFalse(enabled(tab, "conf_output_panel_2"));
         // Configurable output 3 has code 0 but is locked by its assigned flag.
         assertFalse(enabled(tab, "conf_output_panel_3"));
         assertTrue(TestProgram.<JSlider>widget(tab, "analogOutSlider0").isEnabled());
         // Every state report applies the configurable output rule again.
         TestProgram.onUIThread(() -> tab.consumeRobotState(new RobotState()));
      }
   }

   @Test
   void inReadOnlyModeOperatorDisabledOutputsAreLockedToo() throws Exception
   {
      // Set before the program starts, as ProgramModeHolder reads the mode from this system
      // property.
      System.setProperty("programMode", "ReadOnly");
      G3RobotIOTab tab = enteredWithSignalOptions();
      // Code 1 now locks tool output 0 and analog output 0, while their neighbours with code 0
      // stay enabled.
      assertFalse(enabled(tab, "tool_output_panel_0"));
      assertTrue(enabled(tab, "tool_output_panel_1"));
      assertFalse(TestProgram.<JSlider>widget(tab, "analogOutSlider0").isEnabled());
      assertTrue(TestProgram.<JSlider>widget(tab, "analogOutSlider1").isEnabled());
      // Code 2 locks in both modes.
      assertFalse(enabled(tab, "dig_output_panel_1"));
      assertTrue(enabled(tab, "conf_output_panel_1"));
   }
}

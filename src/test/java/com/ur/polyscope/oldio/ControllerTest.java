/*
 * Starts the program against a loopback server socket that plays the robot controller, then drives
 * the entered robot I/O page through it. Commands the page sends are read as lines, and states go
 * back as "state key=value ..." lines. Each report carries a rising tool current as a marker, and
 * the test waits until the page shows it before asserting. All tests share one connection and one
 * page, set up once.
 */
package com.ur.polyscope.oldio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ur.polyscope.pin.iotab.DigitalNamedIO;

import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSlider;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The robot I/O page against a local socket in the controller's place.
 */
class ControllerTest
{
   private static ServerSocket controllerPort;
   private static Socket controller;
   private static BufferedReader commands;
   private static PrintWriter states;
   private static G3RobotIOTab tab;
   /**
    * Counts reports; its value at each report becomes that report's tool current marker.
    */
   private static int stateCount;

   @BeforeAll
   static void connect() throws Exception
   {
      // Port 0 lets the OS pick a free port, backlog 1 serves the single client, and loopback
      // keeps it local.
      controllerPort = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      // Set only around start, so just this start sees the port.
      System.setProperty("controller.port", String.valueOf(controllerPort.getLocalPort()));
      tab = TestProgram.enteredRobotTab(TestProgram.start());
      System.clearProperty("controller.port");
      controller = controllerPort.accept();
      // A five-second read timeout makes a missing command fail readLine instead of hanging the
      // test.
      controller.setSoTimeout(5000);
      commands = new BufferedReader(new InputStreamReader(controller.getInputStream(), StandardCharsets.UTF_8));
      states = new PrintWriter(controller.getOutputStream(), true, StandardCharsets.UTF_8);
      // A first report waits until the page is applying states at all.
      report("");
   }

   @AfterAll
   static void disconnect() throws Exception
   {
      controller.close();
      controllerPort.close();
   }

   /**
    * Reports a state and waits until the page has applied it; the tool current marks each state.
    */
   private static void report(String fields) throws Exception
   {
      stateCount++;
      // stateCount / 1000.0 is in amperes: the seventh report sends toolCurrent=0.007, which the
      // page shows as "007 mA", matching the %03d format below.
      states.println("state toolCurrent=" + stateCount / 1000.0 + " " + fields);
      waitFor(() -> tab.currentProgressBar.getString().equals(String.format("%03d mA", stateCount)));
   }

   private static void waitFor(Callable<Boolean> condition) throws Exception
   {
      long end = System.currentTimeMillis() + 5000;
      boolean[] met = new boolean[1];
      while (!met[0] && System.currentTimeMillis() < end)
      {
         Thread.sleep(10);
         // The condition reads Swing widgets, so it runs on the UI thread.
         TestProgram.onUIThread(() -> met[0] = call(condition));
      }
      assertTrue(met[0], "the page did not apply the state in time");
   }

   private static boolean call(Callable<Boolean> condition)
   {
      try
      {
         return condition.call();
      }
      catch (Exception e)
      {
         throw new AssertionError(e);
      }
   }

   private static DigitalNamedIO io(String name)
   {
      return TestProgram.find(tab, DigitalNamedIO.class, name);
   }

   private static void click(String name) throws Exception
   {
      // The predicate accepts any button, so the first button found inside the named widget is
      // clicked.
      TestProgram.onUIThread(() -> TestProgram.find(io(name), AbstractButton.class, each -> true).doClick());
   }

   @Test
   void clicksOnDigitalIOReachTheControllerAndItsStateKeepsThem() throws Exception
   {
      click("dig_output_panel_3");
      assertEquals("set_standard_digital_out(3, True)", commands.readLine());
      click("conf_output_panel_5");
      assertEquals("set_configurable_digital_out(5, True)", commands.readLine());
      click("tool_output_panel_1");
      assertEquals("set_tool_digital_out(1, True)", commands.readLine());
      click("dig_input_panel_2");
      assertEquals("set_standard_digital_in(2, True)", commands.readLine());

      Thread.sleep(200);
      // The state echoes the four clicks, so the selection checked next comes from the
      // controller's report.
      report("digitalOut=0,0,0,1,0,0,0,0 configurableOut=0,0,0,0,0,1,0,0 toolOut=0,1 digitalIn=0,0,1,0,0,0,0,0");
      assertTrue(io("dig_output_panel_3").isSelected());
      assertTrue(io("conf_output_panel_5").isSelected());
      assertTrue(io("tool_output_panel_1").isSelected());
      assertTrue(io("dig_input_panel_2").isSelected());
      assertTrue(io("dig_input_panel_2").isEnabled());

      // A real robot's inputs can't be set, and the simulated text is painted in the background colour.
      report("real=true");
      assertFalse(io("dig_input_panel_2").isEnabled());
      assertFalse(io("tool_input_panel_0").isEnabled());
      JLabel simulated = TestProgram.widget(tab, "simulatedLabel1");
      assertEquals(simulated.getBackground(), simulated.getForeground());
      report("");
   }

   @Test
   void analogInputsShowReadingsAndSendTheirDomain() throws Exception
   {
      // Range 0 is 4..20 mA and 1 is 0..10 V; 0.012 A shows as 12.00 mA, halfway through 4..20 mA,
      // so the bar reads 50.
      report("analogInputRange=0,1,1,1 analogIn=0.012,5.0,0,0");
      assertEquals("12.00 mA", tab.analogProgress0.getString());
      assertEquals(50, tab.analogProgress0.getValue());
      assertEquals("5.00 V", tab.analogProgress1.getString());
      report("analogInputRange=0,1,1,1 analogIn=0.021,10.0,0,0");
      // Readings at or past the top show with a leading "> ": 21 mA is past 20, and 10.0 V is
      // exactly at 10.
      assertEquals("> 20.00 mA", tab.analogProgress0.getString());
      assertEquals("> 10.00 V", tab.analogProgress1.getString());

      JComboBox<?> input1 = TestProgram.widget(tab, "analogInCombo1");
      // Index 0 picks 4..20 mA, sent as domain 0 for standard input 1, and the range labels
      // follow.
      TestProgram.onUIThread(() -> input1.setSelectedIndex(0));
      assertEquals("set_standard_analog_input_domain(1, 0)", commands.readLine());
      assertEquals("4mA", TestProgram.<JLabel>widget(tab, "analogLowRangeLabel1").getText());
      assertEquals("20mA", TestProgram.<JLabel>widget(tab, "analogHighRangeLabel1").getText());

      // Combo 2 is the tool's first analog input, so the command names tool input 0.
      TestProgram.onUIThread(() -> tab.analogInCombo2.setSelectedIndex(0));
      assertEquals("set_tool_analog_input_domain(0, 0)", commands.readLine());
   }

   @Test
   void analogOutputsSendTheirFractionAndDomain() throws Exception
   {
      JSlider output0 = TestProgram.widget(tab, "analogOutSlider0");
      int[] sent = new int[1];
      TestProgram.onUIThread(() -> {
         // The value is read between press and release, after the press at the middle has moved
         // the slider.
         int middle = output0.getWidth() / 2;
         output0.dispatchEvent(new MouseEvent(output0, MouseEvent.MOUSE_PRESSED, 0, 0, middle, 5, 1, false, MouseEvent.BUTTON1));
         sent[0] = output0.getValue();
         output0.dispatchEvent(new MouseEvent(output0, MouseEvent.MOUSE_RELEASED, 0, 0, middle, 5, 1, false, MouseEvent.BUTTON1));
      });
      // A middle press gives about 500, within 10, and the command sends value / 1000.0, so 500
      // becomes 0.5.
      assertEquals(500, sent[0], 10);
      assertEquals("set_standard_analog_out(0, " + sent[0] / 1000.0 + ")", commands.readLine());

      JComboBox<?> domain0 = TestProgram.widget(tab, "analogOutCombo0");
      TestProgram.onUIThread(() -> domain0.setSelectedIndex(1));
      assertEquals("set_analog_output_domain(0, 1)", commands.readLine());
      assertEquals("0V", TestProgram.<JLabel>widget(tab, "analogOutLowRangeLabel0").getText());
   }

   @Test
   void toolVoltageIsSentAndToolCurrentShown() throws Exception
   {
      TestProgram.onUIThread(() -> tab.toolVoltageSlider.setValue(12));
      assertEquals("set_tool_voltage(12)", commands.readLine());

      Thread.sleep(200);
      // Sent without report, so the 250 mA reading itself is the marker to wait for; the page
      // takes the controller's 24 V over the 12 just sent.
      states.println("state toolOutputVoltage=24 toolCurrent=0.25");
      waitFor(() -> tab.currentProgressBar.getString().equals("250 mA"));
      assertEquals(24, tab.toolVoltageSlider.getValue());
      assertEquals(250, tab.currentProgressBar.getValue());
   }
}

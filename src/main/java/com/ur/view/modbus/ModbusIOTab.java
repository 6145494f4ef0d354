package com.ur.view.modbus;

import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.swing.CardPanel;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The Modbus module's page, which this program does not hold: a plain page in its place.
 */
public class ModbusIOTab extends CardPanel
{
   /**
    * The kinds of Modbus signal a filter shows; each name is also a key of the text bundle.
    */
   public enum ModbusTypeFilter
   {
      DIGITAL_INPUT, DIGITAL_OUTPUT, REGISTER_INPUT, REGISTER_OUTPUT
   }

   private final TextResource textResource;

   @Inject
   ModbusIOTab(TextResource textResource)
   {
      this.textResource = textResource;
   }

   public void initComponents()
   {
      setLayout(new BorderLayout());
      add(new JLabel(textResource.modbus(), SwingConstants.CENTER));
   }
}

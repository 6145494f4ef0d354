package com.ur.polyscope.pin.iotab;

import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.URFontFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * One digital input or output: a bullet (a lamp, lit while on) that the user clicks to toggle, and
 * a label with the pin's display name. A click fires the action listeners.
 */
public class DigitalNamedIO extends JPanel
{
   private static final int BULLET_SIZE = 16;

   private final JToggleButton bullet = new JToggleButton(new Lamp());
   private final JLabel label = new JLabel();
   private Pin pin;

   public DigitalNamedIO(URFontFactory fontFactory)
   {
      setOpaque(false);
      setLayout(new BorderLayout(4, 0));
      bullet.setBorder(BorderFactory.createEmptyBorder());
      bullet.setContentAreaFilled(false);
      bullet.setFocusPainted(false);
      label.setFont(fontFactory.getDefaultFont());
      add(bullet, BorderLayout.WEST);
      // A GridLayout keeps a hidden label's room, so hiding it moves neither the lamp nor the label.
      JPanel labelRoom = new JPanel(new GridLayout());
      labelRoom.setOpaque(false);
      labelRoom.add(label);
      add(labelRoom, BorderLayout.CENTER);
   }

   public void initialize(Pin pin)
   {
      this.pin = pin;
      label.setText(pin.getDisplayName());
   }

   public Pin getPin()
   {
      return pin;
   }

   public JLabel getLabel()
   {
      return label;
   }

   public void addActionListener(ActionListener listener)
   {
      bullet.addActionListener(listener);
   }

   public boolean isSelected()
   {
      return bullet.isSelected();
   }

   public void setSelected(boolean selected)
   {
      bullet.setSelected(selected);
   }

   @Override
   public void setEnabled(boolean enabled)
   {
      super.setEnabled(enabled);
      bullet.setEnabled(enabled);
      label.setEnabled(enabled);
   }

   /**
    * Puts the bullet after the label instead of before it.
    */
   public void setBulletAtTheEnd(boolean atTheEnd)
   {
      add(bullet, atTheEnd ? BorderLayout.EAST : BorderLayout.WEST);
   }

   public void setNameForLabel(String name)
   {
      label.setName(name);
   }

   /**
    * Lit while the bullet is selected, grey while it is disabled.
    */
   private static final class Lamp implements Icon
   {
      @Override
      public void paintIcon(Component component, Graphics g, int x, int y)
      {
         AbstractButton button = (AbstractButton)component;
         Color lit = button.isEnabled() ? new Color(40, 200, 40) : new Color(150, 190, 150);
         g.setColor(button.isSelected() ? lit : Color.WHITE);
         g.fillOval(x, y, BULLET_SIZE - 1, BULLET_SIZE - 1);
         g.setColor(button.isEnabled() ? Color.DARK_GRAY : Color.LIGHT_GRAY);
         g.drawOval(x, y, BULLET_SIZE - 1, BULLET_SIZE - 1);
      }

      @Override
      public int getIconWidth()
      {
         return BULLET_SIZE;
      }

      @Override
      public int getIconHeight()
      {
         return BULLET_SIZE;
      }
   }
}

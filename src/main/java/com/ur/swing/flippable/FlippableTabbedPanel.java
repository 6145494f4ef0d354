package com.ur.swing.flippable;

import com.ur.swing.CardPanel;

import javax.swing.JTabbedPane;

/**
 * Tabs of card panels. The selected one is the active child while the panel is entered; switching
 * tabs then leaves the old page and enters the new one.
 */
public class FlippableTabbedPanel extends JTabbedPane
{
   private CardPanel activeChild;

   public FlippableTabbedPanel()
   {
      addChangeListener(event -> {
         if (activeChild != null && activeChild != getSelectedComponent())
         {
            activeChild.exit();
            enterActiveChild(null);
         }
      });
   }

   public void addCardPanel(CardPanel panel, String title)
   {
      addTab(title, panel);
   }

   /**
    * A hidden panel has no tab until showCardPanelTab gives it one.
    */
   public void addInvisibleCardPanel(CardPanel panel)
   {
      hideCardPanelTab(panel);
   }

   public void showCardPanelTab(CardPanel panel, int index, String title)
   {
      if (indexOfComponent(panel) < 0)
      {
         insertTab(title, null, panel, null, Math.min(index, getTabCount()));
      }
   }

   public void hideCardPanelTab(CardPanel panel)
   {
      int index = indexOfComponent(panel);
      if (index >= 0)
      {
         removeTabAt(index);
      }
   }

   public void enterActiveChild(Object parameter)
   {
      activeChild = (CardPanel)getSelectedComponent();
      if (activeChild != null)
      {
         activeChild.enter(parameter);
      }
   }

   public void exitActiveChild()
   {
      if (activeChild != null)
      {
         activeChild.exit();
         activeChild = null;
      }
   }
}

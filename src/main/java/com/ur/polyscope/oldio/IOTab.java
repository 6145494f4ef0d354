/*
 * Builds the I/O screen as a card panel holding one flippable tabbed panel with robot, Modbus and
 * Euromap 67 sub-tabs, each obtained from the injected builder. The constructor builds the
 * sub-tabs once. On each visit, enter decides whether the Euromap 67 tab is shown, based on
 * whether the Immi installation component is enabled. Entry and exit are then forwarded to
 * whichever sub-tab is active.
 */
package com.ur.polyscope.oldio;

import com.ur.injection.Builder;
import com.ur.polyscope.immi.G3ImmiIOTab;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.flippable.FlippableTabbedPanel;
import com.ur.view.modbus.ModbusIOTab;

import java.awt.BorderLayout;

import javax.inject.Inject;

public class IOTab extends CardPanel
{
   public static final String ROBOT_TAB_NAME = "robotTab.ioTab";
   public static final String MODBUS_TAB_NAME = "modbusTab.ioTab";
   public static final String EUROMAP_TAB_NAME = "euromapTab.ioTab";
   public static final String IO_JTABBEDPANE_NAME = "ioJTabbedPaneName.IOTab";

   /**
    * Static, so every IOTab instance shares the tabbed panel most recently built by
    * buildSubTabForIOPages; enter and exit assume it has already been built.
    */
   private static FlippableTabbedPanel flipManager = null;
   private final InstallationComponentLookup installationLookupService;
   private CardPanel euromapIOTab;

   private final TextResource textResource;

   @Inject
   IOTab( InstallationComponentLookup installationLookupService, Builder builder, TextResource textResource )
   {
      this.installationLookupService = installationLookupService;
      this.textResource = textResource;
      setLayout( new BorderLayout() );
      add( buildSubTabForIOPages( builder ) );
   }

   @Override
   public void enter( Object arg )
   {
      super.enter( arg );
      // Checked on every entry, so enabling or disabling the Immi component takes effect the next
      // time this tab is shown.
      if( installationLookupService.getComponent( Immi.class ).isEnabled() )
      {
         // The Euromap card was the third one added, after robot and Modbus, and 2 is the position
         // passed for it.
         flipManager.showCardPanelTab( euromapIOTab, 2, textResource.euromap67Tab() );
      }
      else
      {
         flipManager.hideCardPanelTab( euromapIOTab );
      }
      // The active sub-tab is entered only after the parent's own enter and the Euromap
      // show-or-hide step.
      flipManager.enterActiveChild( arg );
   }

   @Override
   public Object exit()
   {
      // The active sub-tab exits before the parent's own exit, the reverse of the order in enter.
      flipManager.exitActiveChild();
      return super.exit();
   }

   public FlippableTabbedPanel buildSubTabForIOPages( Builder builder )
   {
      flipManager = new FlippableTabbedPanel();
      flipManager.setName( IO_JTABBEDPANE_NAME );

      // The advanced robot tab is requested but held through its G3RobotIOTab type.
      G3RobotIOTab robotIOTab = builder.get( G3RobotAdvancedIOTab.class );
      robotIOTab.setName( ROBOT_TAB_NAME );
      flipManager.addCardPanel( robotIOTab, textResource.robot() );

      ModbusIOTab modbusIOTab = builder.get( ModbusIOTab.class );
      modbusIOTab.setName( MODBUS_TAB_NAME );
      // Components are initialised before the tab is handed to the tabbed panel.
      modbusIOTab.initComponents();
      flipManager.addCardPanel( modbusIOTab, textResource.modbus() );

      euromapIOTab = builder.get( G3ImmiIOTab.class );
      // Added hidden; enter shows or hides it depending on the Immi component.
      flipManager.addInvisibleCardPanel( euromapIOTab );

      return flipManager;
   }
}

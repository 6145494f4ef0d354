package com.ur.polyscope.immi;

import com.ur.polyscope.oldio.internal.TextResource;
import com.ur.swing.CardPanel;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The Euromap 67 module's page, which this program does not hold: a plain page in its place.
 */
public class G3ImmiIOTab extends CardPanel
{
   @Inject
   G3ImmiIOTab(TextResource textResource)
   {
      setLayout(new BorderLayout());
      add(new JLabel(textResource.euromap67(), SwingConstants.CENTER));
   }
}

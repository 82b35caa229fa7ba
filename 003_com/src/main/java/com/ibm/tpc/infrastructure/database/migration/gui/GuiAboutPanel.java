/*
 * Shows a fixed-size, modal about dialog with two text lines and a close button stacked vertically
 * and centered horizontally, with every text and size read through GuiUtilities keys. The dialog
 * is its own button listener and disposes itself when the button is pressed.
 */
package com.ibm.tpc.infrastructure.database.migration.gui;

import com.ibm.tpc.infrastructure.database.migration.constants.GuiLabelConstants;
import com.ibm.tpc.infrastructure.database.migration.constants.GuiSizeConstants;
import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SpringLayout;

public class GuiAboutPanel extends JDialog implements GuiLabelConstants, 
                                                      GuiSizeConstants,
                                                      ActionListener {
   private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Systems\n(C)Copyright Example Systems 2004.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Systems.\n\n";

   private Dimension size = new Dimension();
   private JButton   closingButton;
   private JLabel    messageLabel1;
   private JLabel    messageLabel2;
   private SpringLayout spLayout = new SpringLayout();
   private Tracer trace = null;


   public GuiAboutPanel() {
      // The tracer is fetched first because traceEntry just below and traceExit at the end of the
      // constructor both use it.
      trace = LogMgr.getTracer("migration.trc.general");

      final String METHOD = "GuiAboutPanel";
      trace.traceEntry(this, METHOD);

      super.setTitle(GuiUtilities.getStringKey("ABOUT_PANEL_NAME"));

      // set window size
      final int width  = GuiUtilities.getIntKey("ABOUT_WINDOW_WIDTH");
      final int height = GuiUtilities.getIntKey("ABOUT_WINDOW_HEIGHT");
      // The size is set before the layout constraints because they read getWidth(); if it were set
      // afterwards, getWidth() would still be 0 and every left offset would come out negative.
      super.setSize(new Dimension(width, height));
      setResizable(false);

      messageLabel1 = new JLabel(GuiUtilities.getStringKey("ABOUT_PANEL_FIRST_TEXT"));
      messageLabel2 = new JLabel(GuiUtilities.getStringKey("ABOUT_PANEL_SECOND_TEXT"));

      closingButton = new JButton(GuiUtilities.getStringKey("CLOSE_BUTTON_TEXT"));
      // The dialog handles the click itself, and actionPerformed compares the event source against
      // this button.
      closingButton.addActionListener(this);
      
      // Place all components on the JDialog, centered horizontally
      getContentPane().setLayout(spLayout);

      getContentPane().add(messageLabel1);
      getContentPane().add(messageLabel2);
      getContentPane().add(closingButton);

      spLayout.putConstraint(SpringLayout.NORTH, messageLabel1, 20, SpringLayout.NORTH, this);
      // The left offset is half the free width, measured once here: a dialog 400 wide and a label
      // with preferred width 240 give (400 - 240) / 2 = 80. The offset does not follow later size
      // changes, which setResizable(false) prevents anyway.
      spLayout.putConstraint(SpringLayout.WEST, messageLabel1, (int)(getWidth() - messageLabel1.getPreferredSize().width)/2, SpringLayout.WEST, this);
	  // The second label sits 20 pixels below the first, and the button sits 10 below the second.
	  spLayout.putConstraint(SpringLayout.NORTH, messageLabel2, 20, SpringLayout.SOUTH, messageLabel1);
      spLayout.putConstraint(SpringLayout.WEST, messageLabel2, (int)(getWidth() - messageLabel2.getPreferredSize().width)/2, SpringLayout.WEST, this);
	  spLayout.putConstraint(SpringLayout.NORTH, closingButton, 10, SpringLayout.SOUTH, messageLabel2);
      spLayout.putConstraint(SpringLayout.WEST, closingButton, (int)(getWidth() - closingButton.getPreferredSize().width)/2, SpringLayout.WEST, this);

      // Modal, so showing the dialog blocks input to the other windows until it is disposed.
      setModal(true);

      trace.traceExit(this, METHOD);
   }

   public void actionPerformed(ActionEvent e) {
      // Events from any other source are ignored.
      if (closingButton == e.getSource()) {
        this.dispose();
      }
   }
}

package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

//-------------------------------------------------------------------------------------------------
// The user must confirm that they want to perform a maintenance mode installation,
// before they are allowed to continue.
//-------------------------------------------------------------------------------------------------
public class MaintConfirmation extends InstallPanel {

  private JPanel panel;

  //-----------------------------------------------------------------------------------------------
  // Returns the panel, creating it if it hasn't yet been created.
  //-----------------------------------------------------------------------------------------------
  JComponent getDisplay() {

    if (panel == null) {
      panel = new BackGroundPanel(false);

      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      panel.setLayout(new GridBagLayout());

      JLabel label;

      // Tell the user that a maintenance mode installation will be performed.
      label = new BlackLabel(MessageLog.getMessageNoID("INS0088L"));
      panel.add(label, gbc);

      // Provide additional information.
      label = new BlackLabel(MessageLog.getMessageNoID("INS2100L"));
      panel.add(label, gbc);
    }

    return panel;
  }

  //-----------------------------------------------------------------------------------------------
  // Always returns true.  Also has the frame remove its previous/next navigation,
  // since the only action that can be performed is a maintenance mode installation.
  //-----------------------------------------------------------------------------------------------
  boolean validateEntries() {
    // This runs every time the user confirms, and only after that is navigation removed.
    Install.frame.removePrevNext();
    return true;
  }
}

/*
 * Shows the confirmation screen of an uninstall. The panel appears only when the run is neither
 * cancelled nor an install. Once the user goes on, it hides Prev/Next and turns off error dialogs
 * for the rest of the run.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UninstallConfirmation extends InstallPanel
{
   private JPanel panel;

   boolean shouldBeDisplayed()
   {
      if (InstallData.cancel)
         return false;
      if (InstallData.install)
         return false;
      return true;
   }

   JComponent getDisplay()
   {
      // The panel is built on the first call and reused later, so the labels are not added twice.
      if (panel == null)
      {
         panel = new BackGroundPanel(false);
         GridBagConstraints gbc = new GridBagConstraints();
         gbc.gridwidth = GridBagConstraints.REMAINDER;

         panel.setLayout(new GridBagLayout());

         JLabel label = new BlackLabel(MessageLog.getMessageNoID("INS2099L"));
         panel.add(label, gbc);
         label = new BlackLabel(MessageLog.getMessageNoID("INS2100L"));
         panel.add(label, gbc);
      }
      return panel;
   }

   boolean validateEntries()
   {
      // Set up to not complain
      Install.frame.removePrevNext();
      // After this point, errors are only logged and no dialog pops up. Because it returns true,
      // this step never holds the wizard back.
      LogWriter.setDialogOnError(false);
      return true;
   }
}

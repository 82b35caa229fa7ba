package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextPane;

//-------------------------------------------------------------------------------------------------
// This is the last panel in the maintenance mode installation process.
// The user can choose to restart the maintenance mode installation,
// or to finish the installation.
//-------------------------------------------------------------------------------------------------
public class MaintComplete extends InstallPanel implements ActionListener {

  private JButton done = new JButton(MessageLog.getMessageNoID("INS3006L"));
  private JButton again = new JButton(MessageLog.getMessageNoID("INS0091L"));
  private JTextPane msg = new JTextPane();

  //-----------------------------------------------------------------------------------------------
  // Displays a message indicating that the maintenance mode installation is complete.  Also
  // adds buttons which can be used to either restart the maintenance mode installation,
  // or to finish the installation.
  //-----------------------------------------------------------------------------------------------
  JComponent getDisplay() {

    // This reuses the shared progress panel instead of building its own, which is why it is
    // cleared first.
    JPanel panel = ProgressPanel.rightPanel;
    panel.removeAll();

    // Clear the panel and add just a notice.  The top line is bold and the second smaller
    // to emulate a title/body message without having to change fonts.
    panel.add(Box.createVerticalGlue());
    panel.add(new BlackLabel(MessageLog.getMessageNoID("INS0090T")));
    panel.add(new BlackLabel(MessageLog.getMessageNoID("INS0090B")));
    panel.add(Box.createVerticalGlue());

    done.removeActionListener(this);
    done.addActionListener(this);
    again.removeActionListener(this);
    again.addActionListener(this);
    // The buttons are placed at fixed indexes in the frame's button panel; the Run Again branch
    // removes them again, so they are not added twice.
    Install.frame.buttonPanel.add(done, 1);
    Install.frame.buttonPanel.add(again, 3);
    // Cancel is disabled while this panel shows and is only re-enabled when the user chooses Run
    // Again.
    Install.frame.cancelButton.setEnabled(false);
    MessageLog.logMessage("INS0090T");
    return ProgressPanel.panel;
  }

  //-----------------------------------------------------------------------------------------------
  // The user can choose to restart the maintenance mode installation,
  // or to finish the installation.
  //-----------------------------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == done) {  // Done button
      // Delete all information from the registry so that the product can
      // be installed again without requiring uninstall.
      try {
        // A failure here is only printed; the installer still exits.
        Install.tsRegistry.deleteTrellisoftKeys();
      } catch (LocalizableException le) {
        le.print();
      }

      Install.done(); // exit
    } else { // Run Again selected
      Install.frame.cancelButton.setEnabled(true);
      Install.frame.buttonPanel.remove(done);
      Install.frame.buttonPanel.remove(again);
      Install.my.nextProcess(); // run the maintenance mode installation again
    }
  }
}

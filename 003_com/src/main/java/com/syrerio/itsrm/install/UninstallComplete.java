/*
 * Builds the last screen of the install or uninstall wizard and handles its OK button. getDisplay
 * picks one of three messages: install done (with a temporary copy of the log), uninstall failed
 * (errors counted by LogWriter and not cancelled), or uninstall done. It then puts OK into the
 * shared frame's button panel and disables Cancel. Pressing OK runs the cleanup chosen by the
 * InstallData flags and then exits the JVM.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class UninstallComplete extends InstallPanel implements ActionListener
{
   private JButton ok =
      new JButton(MessageLog.getMessageNoID("INS2109L"));

   // Construct
   JComponent getDisplay()
   {
      GridBagConstraints gbc;
      JLabel label;
      String logCopy;

      JPanel panel = new BackGroundPanel(false);

      panel.setLayout(new GridBagLayout());
      gbc = new GridBagConstraints();
      gbc.gridwidth = GridBagConstraints.REMAINDER;

      // Any error logged so far marks the uninstall as failed, but this is only used in the
      // non-install branch and is ignored when the user cancelled.
      boolean uninstallFailed = LogWriter.getErrorCount() > 0;

      if (InstallData.install)
      {
         logCopy = null;
         if (InstallData.logFileName != null)
         {
            try
            {
               // The log is copied to a new temporary file so its path can be shown. If the copy
               // returns false or an IOException is thrown, logCopy stays null and the log-name
               // label is left out.
               File f = Util.createTempFile("TPCD_install", ".log");
               logCopy = f.getCanonicalPath();
               if (!Util.copyFile(InstallData.logFileName, logCopy))
                  logCopy = null;
            }
            catch (IOException exc)
            {
               // Ignore it
            }
         }

         // If did an install
         label = new BlackLabel(MessageLog.getMessageNoID("INS2112I"));
         panel.add(label, gbc);

         // Display the log file name
         if (logCopy != null) {
            label = new BlackLabel(MessageLog.getMessageNoID("INS2113L", logCopy));
            panel.add(label, gbc);
         }
      } else if (uninstallFailed && !InstallData.cancel)
      {

         // The failure screen points the user at the log named by this system property, not at
         // InstallData.logFileName.
         String log = System.getProperty("TivoliTSRM.log.file");
         // Unsuccessful uninstall... give message
         MessageLog.logMessage("INS2103E");

         String errorMessage = MessageLog.getMessageNoID("INS2103E");
         label = new BlackLabel(errorMessage);
         panel.add(label, gbc);
         label = new BlackLabel(MessageLog.getMessageNoID("INS2105L"));
         panel.add(label, gbc);
         if (log != null){
            label = new BlackLabel(MessageLog.getMessageNoID("INS2110L", log));
         }
         panel.add(label, gbc);
      } else
      {
         // The message is chosen only by the value of osType. For 4 or 5 it shows INS2118I, and
         // for any other value it shows INS2102I. The same id is both logged and displayed.
         if (Install.osType != 5 && Install.osType != 4){
            // Normal uninstall completion...
            MessageLog.logMessage("INS2102I");
            label = new BlackLabel(MessageLog.getMessageNoID("INS2102I"));
            panel.add(label, gbc);
         }
         else{
             MessageLog.logMessage("INS2118I");
             label = new BlackLabel(MessageLog.getMessageNoID("INS2118I"));
             panel.add(label, gbc);
         }
      }

      panel.add(Box.createVerticalStrut(10), gbc);

      label = new BlackLabel(MessageLog.getMessageNoID("INS2104L"));
      panel.add(label, gbc);

      // Change the buttons
      ok.addActionListener(this);

      // Index 1 places OK at that position among the frame's existing buttons. Cancel is disabled
      // so that OK is the only way out of this screen.
      Install.frame.buttonPanel.add(ok, 1);
      Install.frame.cancelButton.setEnabled(false);

      return panel;
   }

   public void actionPerformed(ActionEvent e)
   {
      // Only one branch runs, in this order of priority: full cleanup, then GUI cleanup, then
      // agent cleanup. A LocalizableException is printed, and the exit below still happens.
      if (InstallData.runCleanup)
      {
         try
         {
            Cleanup.cleanup();
            // During a full cleanup, the immediate agent cleanup also runs only when agent cleanup
            // is requested and the agent is not a pre-TPC one.
            if(InstallData.runAgentCleanup && !InstallData.preTPCAgent){
               Cleanup.runCleanupNow();
            }
         }
         catch (LocalizableException exc)
         {
            exc.print();
         }
      } else if (InstallData.runGuiCleanup)
      {
         try
         {
            Cleanup.cleanup("gui", null, true);
         }
         catch (LocalizableException exc)
         {
            exc.print();
         }
      } else if (InstallData.runAgentCleanup){
         try
         {
            // Pre-TPC agents use the generic component cleanup. Other agents use runCleanupNow,
            // the same call as in the full-cleanup branch.
            if(InstallData.preTPCAgent){
               Cleanup.cleanup("agent", null, true);
            }
            else{
               Cleanup.runCleanupNow();
            }
         }
         catch (LocalizableException exc)
         {
            exc.print();
         }
      }

      // Terminate the GUI and the app
      System.exit(0);
   }
}

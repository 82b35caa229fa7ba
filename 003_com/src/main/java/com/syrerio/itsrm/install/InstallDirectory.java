/*
 * Lets the user pick the directory to install into, shows how much disk space the chosen component
 * needs next to the free space at that path, checks the choice, and stores it in the shared static
 * InstallData fields. getDisplay builds the panel from InstallData, treating a non-null previous
 * installation as an upgrade and fixing the path to it. Edits to the text field and the Browse
 * button both re-run the free space check. validateEntries applies its checks in order, rejecting
 * at the first failure, and only when all pass writes installDirectory, agentInstallDirectory and
 * jdbcDrivers. The native methods are set up by a static initializer that runs only on Linux.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.TStorm.agent.probe.LinuxDevice;
import com.syrerio.itsrm.TStorm.agent.probe.LinuxDeviceQuery;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class InstallDirectory extends InstallPanel implements ActionListener, DocumentListener {

   /**
    * Recreated on every rebuild of the panel; actionPerformed uses it to open the Browse dialog.
    */
   private static DirChooser dirChooser;

   // used to get/query Linux Devices/Partitions
   private static LinuxDeviceQuery linuxQueryObj = null;

    // Device names from the last Linux device query
    private static String sgPath;
    /**
     * Only queryLinuxDevice writes these two fields, from the device it finds for a path.
     */
    private static String trimmedPath;

    /**
     * Bytes required: addSpace adds each displayed row to it, and the result is what
     * updateFreeSpace, the Browse dialog and validateEntries compare against free space.
     */
    private long totalSpace;

    private JComponent panel;
    private JPanel top;
    /**
     * Label column of each row of the space table; gbcF is the value column, and gbcX is an empty
     * filler cell that ends the row (REMAINDER) and takes the extra width.
     */
    private GridBagConstraints gbcL = new GridBagConstraints();
    private GridBagConstraints gbcF = new GridBagConstraints();
    private GridBagConstraints gbcX = new GridBagConstraints();
    private JLabel freeSpace;

    private JPanel bot;
    private TTextField dirName;
    private JButton browse;

    /**
     * Class name passed to TraceLogger entry, message and exit calls.
     */
    private static String className = InstallDirectory.class.getName();

  static {
      // The " " default keeps equalsIgnoreCase from running on null, so initIDs is called only
      // when os.name is exactly "linux", ignoring case.
      String osName = System.getProperty("os.name", " ");
      if (osName.equalsIgnoreCase("linux")) {
          initIDs();
      }
  }

  private static native void initIDs();

   @Override
   JComponent getDisplay()
   {
      // Cleared on each call so the rebuild below does not add to an earlier total.
      totalSpace = 0;

      // repositoryDriver can be changed for the setup of the multiple repository

      if ( panel == null || SQLUtil.repositoryChanged )
      {
          dirChooser = new DirChooser();

          top = new JPanel(new GridBagLayout());
          bot = new JPanel(new BorderLayout());

          browse = new JButton(MessageLog.getMessageNoID("INS2034L"));
          freeSpace = new JLabel();

              // A non-null previous installation means an upgrade: the path is fixed to its
              // tiHome, the field is read-only and Browse is disabled.
              if (InstallData.installation != null) // upgrade
              {
                  String installDirectory = InstallData.installation.tiHome;
                  dirName = TTextField.newTTextField(installDirectory, 0,
                                                     90, false); // Read only
                  dirName.setEditable(false);
                  browse.setEnabled(false);

                  // only copy the uninstaller if we did not create an upgrade
                  // directory within the file system
                  File file = new File(installDirectory +
                                       File.separatorChar + "install");
                  // The uninstaller is copied only when the existing install tree has no "install"
                  // subdirectory.
                  InstallData.copyUninstaller = !file.isDirectory();
              }
              else // new installation
              {
                  DirChooser.getDefaultDirectory();
                  StringBuffer buf;

                  // A local agent install starts from the agent temp directory; every other
                  // component starts from the server temp directory.
                  if (InstallData.component == InstallData.LOCAL_AGENT) {
                      buf = new StringBuffer(InstallData.tmpAgentInstallDirectory);
                  } else {
                      DirChooser.getDefaultServerDirectory();
                      buf = new StringBuffer(InstallData.tmpInstallDirectory);
                  }

                  // An existing field is reused, so text the user already typed survives a
                  // rebuild.
                  if (dirName == null) {
                      String s = buf.toString();
                      // Field width is about 7.1% of InstallFrame.MAX_X.
                      dirName = TTextField.newTTextField(s, (int)(InstallFrame.MAX_X * .071),
                                                         90, false);
                  }

                  InstallData.copyUninstaller = true;
              }

          panel = new BackGroundPanel(false);
          panel.setLayout(new BorderLayout(4, 0));

          top.setOpaque(false);
          bot.setOpaque(false);

          top.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS0064T")));
          bot.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS1011L")));

          panel.add(top, BorderLayout.CENTER);
          panel.add(bot, BorderLayout.SOUTH);

          bot.add(dirName, BorderLayout.CENTER);
          bot.add(browse, BorderLayout.EAST);

          dirName.getDocument().addDocumentListener(this);
          browse.addActionListener(this);

          gbcL.anchor = GridBagConstraints.WEST;
          gbcL.insets.top = 8;
          gbcL.insets.left = 30;

          gbcF.anchor = GridBagConstraints.EAST;
          gbcF.insets.top = 8;
          gbcF.insets.left = 8;

          gbcX.gridwidth = GridBagConstraints.REMAINDER;
          gbcX.anchor = GridBagConstraints.WEST;
          gbcF.insets.top = 8;
          gbcX.weightx = 1.0;

          // All sizes are bytes; this 20480 is always counted, whatever the component.
          long space = 20480; // Extra space for logs, tmp, etc.

          if (InstallData.copyUninstaller)
          {
              // Uninstaller files plus a fixed 40960 bytes on top of them.
              space += InstallData.bytesPhysicalInstall + 40960;
          }

          // Only SERVER and GUI add a component row; LOCAL_AGENT, REMOTE_AGENT and DATABASE add
          // just the base and uninstaller space to the total.
          switch (InstallData.component)
          {
              case InstallData.SERVER:
                  space += InstallData.bytesPhysicalServer +
                           InstallData.bytesPhysicalSnmp +
                           InstallData.bytesPhysicalGui +
                           InstallData.bytesPhysicalMnt +
                           InstallData.bytesPhysicalScripts +
                           InstallData.bytesPhysicalService +
                           InstallData.bytesPhysicalReadme +
                           InstallData.bytesPhysicalUpgrade +
                  InstallData.bytesPhysicalCert;
                  addSpace("INS0065L", space);
                  break;
              case InstallData.GUI:
                  space += InstallData.bytesPhysicalGui;
                  addSpace("INS0065L", space);
                  break;
          }

          // Java is counted only when no Java executable was found, so the installer must supply
          // it.
          if (InstallData.javaExe == null)
          {
              addSpace("INS0066L", InstallData.bytesPhysicalJava);
          }

          if (SQLUtil.isCloudscape())
          {
              addSpace("INS0122L", InstallData.bytesPhysicalCloudscape);
          }


          // Empty spacer row; its middle cell of 30 spaces sets a minimum width for the value
          // column.
          JLabel l = new JLabel();
          l.setOpaque(false);
          top.add(l, gbcL);

          l = new JLabel("                              ");
          l.setOpaque(false);
          top.add(l, gbcF);

          l = new JLabel();
          l.setOpaque(false);
          top.add(l, gbcX);

          // The total row also goes through addSpace, which adds the total to itself; the shift
          // then undoes this. Example: rows summing to 100000 give 200000 after this call and
          // 100000 after the shift, so the checks use the sum of the rows.
          addSpace("INS1009L", totalSpace);
          totalSpace >>>= 1; // The free space check uses half of the displayed total.

              // Free space row; its value label is refreshed by updateFreeSpace whenever the path
              // changes.
              l = new BlackLabel(MessageLog.getMessageNoID("INS1010L"));
              l.setOpaque(false);
              top.add(l, gbcL);

              freeSpace.setOpaque(false);
              updateFreeSpace();
              top.add(freeSpace, gbcF);

              l = new JLabel();
              l.setOpaque(false);
              top.add(l, gbcX);
      }

      return panel;
   }

   /**
    * Adds one three-cell row (label, formatted size, filler) to the top panel and adds the size to
    * totalSpace.
    */
   private void addSpace(String msgID, long space)
   {
      JLabel l = new BlackLabel(MessageLog.getMessageNoID(msgID));
      l.setOpaque(false);
      top.add(l, gbcL);

      l = new BlackLabel(formatSpace(space));
      l.setOpaque(false);
      top.add(l, gbcF);
      totalSpace += space;

      l = new JLabel();
      l.setOpaque(false);
      top.add(l, gbcX);
   }

   public static String formatSpace(long bytes)
   {
      // Rounds up to whole kilobytes: 1 byte gives 1 kB, 1025 bytes give (1025 + 1023) >> 10 = 2
      // kB, and 0 gives 0 kB.
      long value = (bytes + 1023) >> 10;
      return Long.toString(value) + " kB";
   }

   private void updateFreeSpace()
   {
      // Free space at the typed path; it turns red when it is not strictly greater than the
      // requirement, so an exact match shows red.
      long fs = Util.getDirFreeSpace(dirName.getText());
      freeSpace.setText(formatSpace(fs));
      if (fs > totalSpace)
      {
         freeSpace.setForeground(Color.black);
      }
      else
      {
         freeSpace.setForeground(Color.red);
      }
   }

   @Override
public void actionPerformed(ActionEvent e)
   {
      // The dialog gets the required space and the current path; setText also fires the document
      // listener, so the free space is refreshed more than once here.
      String path = dirChooser.select(totalSpace, dirName.getText());
      dirName.setText(path);
      updateFreeSpace();
   }

   /**
    * Fired for attribute changes, not text edits, so there is nothing to recheck.
    */
   @Override
public void changedUpdate(DocumentEvent event)
   {
   }

   @Override
public void insertUpdate(DocumentEvent event)
   {
      updateFreeSpace();
   }

   @Override
public void removeUpdate(DocumentEvent event)
   {
      updateFreeSpace();
   }

   // Checks the file system of the given directory
   public static native boolean checkOutFS(String dirPath)
      throws LocalizableException;

   // The following method queries the installation storage directories
   // and their associated devices, partitions (/dev) if any
   private static int queryLinuxDevice(String path) {
       // Returns -1 when the query throws (the exception is printed) or finds no device; otherwise
       // it records the device names in the static fields and returns the device type.
       final String methodName = "queryLinuxDevice";
       if (TraceLogger.enableTrace) {
           TraceLogger.entry(className, methodName,
                             "path"); // Traced path is a param, so don't trace it again
       }

       LinuxDevice lxd = null;

       try {
           // The query object is created on first use and shared by later calls.
           if(linuxQueryObj == null) {
               linuxQueryObj = new LinuxDeviceQuery();
           }
           lxd = linuxQueryObj.query(path);
       } catch(LocalizableException le) {
           le.print();
       }

       // return -1, if lxd is null
       int result = -1;

       if(lxd != null) {
           trimmedPath = lxd.lxdName;
           sgPath = lxd.lxdSGName;

           result = lxd.lxdType;

           if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, className, methodName,
                                        ">> Got trimmedPath = " + trimmedPath
                                        + ", sgPath = " + sgPath
                                        + ", driver = " + lxd.lxdDriverName
                                        + ", result = " + result);
           }

       } // end-if

       if (TraceLogger.enableTrace) {
           TraceLogger.exit(className, methodName, result);
       }

       return result;
   }


   @Override
   boolean validateEntries()
   {
      // Checks run in this order: empty path, existing ancestor, ancestor is a directory, file
      // system type, free space, then whether the directory exists or, for a new install, is
      // empty.
      String dir = dirName.getText();

      // normalize the path entered by the user
      File complete = new File(dir);
      // File normalizes the typed path; writing it back into the field also fires the free space
      // refresh.
      dir = complete.getPath();
      dirName.setText(dir);
      if (com.syrerio.itsrm.common.Util.isEmpty(dir))
      {
         MessageLog.logMessage("INS0070E");
         return false;
      }

      dir = dir.trim();

      // find the closest existing ancestor of the directory
      File current = complete;

      // Climbs from the target to its nearest existing ancestor. Example: for /opt/new/sub where
      // only /opt exists, current ends at /opt; if no ancestor exists, getParentFile reaches null
      // and the path is rejected.
      while (true)
      {
         if (current == null)
         {
            MessageLog.logMessage("INS0072E");
            return false;
         }
         if (current.exists())
            break;
         current = current.getParentFile();
      }

      if (!current.isDirectory())
      {
         MessageLog.logMessage("INS0073E", current.getName());
         return false;
      }

      // The file system check is skipped in maintenance mode.
      if (!InstallData.maint)
      {
         MessageLog.logMessage("INS6020I", dir);
         try {

            // getCanonicalPath is only used on non-Windows systems
            String path = dir;
             // Off Windows, the existing ancestor's canonical path (symlinks resolved) is checked;
             // if that fails, the typed path is used.
             if(!Install.isWindows) {
                try {
                    path = current.getCanonicalPath();
                } catch(IOException ioex) {
                    // if you hit the exception, just check with 'dir'
                }
             }

            // When the file system check fails, the user must confirm with OK; Cancel rejects the
            // path, and OK logs the warning and goes on.
            boolean needFATWarning = ( !checkOutFS(path) );
            // If we don't have the correct filesystem, and we don't have the user verify, abort
            if (needFATWarning)
            {
               String msg = "INS0076W";
               if ( !showWarning(msg, dir) )
               {
                  return false;
               }
               MessageLog.logMessage(msg, dir);
            }
         }
         catch (LocalizableException le)
         {
            le.print();
            return false;
         }
      }

      // Rejects only when the requirement exceeds free space; an exact match passes.
      if (totalSpace > Util.getDirFreeSpace(dir)) // Not enough space
      {
         String msg = "INS0071E";
         MessageLog.logMessage(msg, dir);
         return false;
      }

      // A missing directory is allowed after the user confirms the warning.
      if (!complete.exists())
      {
         String msg = "INS0075W";
         if ( !showWarning(msg, dir) )
         {
            return false;
         }
         MessageLog.logMessage(msg, dir);
      }
      else if (InstallData.installation == null) // New install, dir should not contain any files
      {
         // For a new install an existing directory must be empty; a null listing is treated as
         // empty.
         File files[] = complete.listFiles();
         if ( files != null && files.length > 0)
         {
            MessageLog.logMessage("INS0074E", dir);
            return false;
         }
      }


      if (InstallData.component == InstallData.LOCAL_AGENT)
      {
         InstallData.agentInstallDirectory = dir;
         MessageLog.logMessage("INS4067I", InstallData.endpointInstallDirectory);      }


      // Stored only after every check has passed.
      InstallData.installDirectory = dir;

      // When using the MS SQL driver, point to the driver deployed in the
      // install directory.
      if ( !com.syrerio.itsrm.common.Util.isEmpty(InstallData.repositoryDriver) &&
           InstallData.repositoryDriver.startsWith("com.inet") )
      {
         // For a driver class starting with "com.inet", the driver list becomes only the jar under
         // the chosen directory's server/lib.
         InstallData.jdbcDrivers = new String[1];
         InstallData.jdbcDrivers[0] = dir + File.separator + "server"
              + File.separator + "lib" + File.separator + "Sprinta2000.jar";
      }

      return true;
   }

   /**
    *******************************************************************************
    *
    * Perform the MS SQL JDBC Driver setup, pointing to the driver deployed in
    * the install directory.
    *
    ******************************************************************************/
   protected static void doMssqlJdbcSetup()
   {
      // Uses InstallData.installDirectory, so it must run after that is set; unlike
      // validateEntries, it has no empty check, so repositoryDriver must be non-null here.
      if ( InstallData.repositoryDriver.startsWith("com.inet") )
      {
         InstallData.jdbcDrivers = new String[1];
         InstallData.jdbcDrivers[0] = InstallData.installDirectory + File.separator + "server"
              + File.separator + "lib" + File.separator + "Sprinta2000.jar";
      }
   }

   /**
    *******************************************************************************
    *
    * Show a warning panel and return the user's response.
    *
    * @param  msgKey - The key in the messages.properties to print out
    * @param  filename - A sub in filename to replace the %s
    * @return - TRUE if the user selects OK (continue), FALSE otherwise (stop)
    *
    ******************************************************************************/
   private boolean showWarning( String msgKey, String filename )
   {
      // Get the message [key], replace the filename
      final int rc = JOptionPane.showConfirmDialog( Install.frame,
                                                    MessageLog.getMessageNoID(msgKey, filename),
                                                    msgKey, JOptionPane.OK_CANCEL_OPTION );

      // Cancel and closing the dialog both count as stop.
      return ( rc == JOptionPane.OK_OPTION );
   }

}

/*
 * Builds the installer page where the user picks an install directory, shows the estimated disk
 * space needed against the free space there, and checks the choice before storing it in
 * InstallData. getDisplay reads flags and byte sizes from InstallData and builds the rows. It
 * registers this object on the path field and the browse button, so every edit or browse refreshes
 * the free-space label and the derived agent path. validateEntries walks up the entered path to
 * its first existing ancestor, then checks the file system, free space and caFreeSpaceCheck before
 * writing the endpoint and agent directories into InstallData. getDisplay must run first, because
 * it creates the widgets and sets totalSpace, which the listeners and validateEntries read.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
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
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AgentInstallDirectory extends InstallPanel 
  implements ActionListener, DocumentListener {
  
  /**
   * Static, so one chooser is shared by every instance; each getDisplay call replaces it, and
   * actionPerformed uses whichever was created last.
   */
  private static DirChooser dirChooser;
  /**
   * Sum of the space-requirement rows shown in the top panel, in bytes; updateFreeSpace, the
   * browse dialog and validateEntries compare free space against it.
   */
  private long totalSpace;
  private JComponent panel;
  private JPanel top;
  // grid constraints for top panel
  private GridBagConstraints gbcL = new GridBagConstraints();
  private GridBagConstraints gbcF = new GridBagConstraints();
  private GridBagConstraints gbcX = new GridBagConstraints();
  private JLabel freeSpace;
  private JPanel bot;
  private TTextField dirName;
  private JButton browse;
  private JPanel epMainPanel;
  private JPanel epDirPanel;
  private TTextField agentDir;
  private JLabel agentDirLoc;

  // list of environment variables
  public static final Properties MACHINE_ENV_VARS = com.syrerio.itsrm.common.Util.readEnv();
  // directories for CA windows agents
  public static final String[] CA_WIN_INSTALL_DIRS = {
    null,
    MACHINE_ENV_VARS.getProperty("PROGRAMFILES") != null ?
        MACHINE_ENV_VARS.getProperty("PROGRAMFILES") + "\\Tivoli" : 
        MACHINE_ENV_VARS.getProperty("SYSTEMDRIVE") != null ? 
            MACHINE_ENV_VARS.getProperty("SYSTEMDRIVE") + "Program Files\\Tivoli" :
            "C:\\Program Files\\Tivoli",
    System.getProperty("user.home").
      substring(0, System.getProperty("user.home").
        lastIndexOf(File.separatorChar))
  };
  
  
  
  @Override
  JComponent getDisplay() {
    // Every widget is created anew on each call, so the listeners registered below are tied to the
    // new field and button only.
    dirChooser = new DirChooser();
    top = new JPanel(new GridBagLayout());
    bot = new JPanel();
    browse = new JButton(MessageLog.getMessageNoID("INS2034L"));
    freeSpace = new JLabel();

    // if an endpoint was detected, the agent goes below its install dir
    // and cannot be changed; otherwise start from the platform default
    if (InstallData.endpointDetected) {
      String epDir = InstallData.endpointInstallDirectory;
      String agentPath;
      // With a trailing separator, the last separator is cut before the relative agent directory
      // is appended, and epDir is reassigned to that agent path, so the uninstaller check below
      // looks under the agent path in this case.
      if (epDir.endsWith(File.separator))
        agentPath = epDir = epDir.substring(0, epDir.lastIndexOf(File.separatorChar)) + 
          Constants.AGENT_RELATIVE_DIRECTORY;
      else
        agentPath = epDir + Constants.AGENT_RELATIVE_DIRECTORY;
      dirName = TTextField.newTTextField(agentPath, 
        (int)(InstallFrame.MAX_X * 0.071), 90, false);
      dirName.setEditable(false);
      browse.setEnabled(false);
      // copy uninstaller only if there is no install directory yet
      File uDir = new File(epDir + File.separatorChar + "install");
      // The uninstaller is copied only when no "install" subdirectory exists under epDir as it
      // stands at this point.
      InstallData.copyUninstaller = (uDir.isDirectory() ? false : true);
    }
    else {
      // EP only or JnP
      String epDir = Install.isWindows ? Constants.EP_INSTALL_DIR_WIN :
                                         Constants.EP_INSTALL_DIR_UNIX;
      dirName = TTextField.newTTextField(epDir,  
        (int)(InstallFrame.MAX_X * 0.071), 90, false);
      InstallData.copyUninstaller = true;
    }
    panel = new BackGroundPanel(false);
    panel.setLayout(new BorderLayout());
    top.setOpaque(false);
    bot.setOpaque(false);
    // titled borders
    top.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS0064T")));
    bot.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS4081L")));
    // add top at Center
    panel.add(top, BorderLayout.CENTER);
    // if endpoint is NOT detected, we will display a section in this panel
    // to allow a user to specify the endpoint install dir and show the
    // resulting agent install dir
    if (!InstallData.endpointDetected) {
      // Without a detected endpoint, the page shows an editable endpoint directory plus a label
      // with the resulting agent directory, which updateAgentInstallDir keeps in step.
      epMainPanel = new JPanel(new BorderLayout());
      epDirPanel = new JPanel(new GridBagLayout());
      epMainPanel.setOpaque(false);
      epDirPanel.setOpaque(false);
      bot.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets.left = 30;
      gbc.weightx = 1.0;
      epDirPanel.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS4080L")));
      epDirPanel.add(dirName, gbc);
      epDirPanel.add(browse, gbc);
      dirName.getDocument().addDocumentListener(this);
      browse.addActionListener(this);
      bot.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS4081L")));
      agentDirLoc = new JLabel(dirName.getText() + Constants.AGENT_RELATIVE_DIRECTORY);
      bot.add(agentDirLoc, gbc);
      epMainPanel.add(epDirPanel, BorderLayout.NORTH);
      epMainPanel.add(bot, BorderLayout.SOUTH);
      panel.add(epMainPanel, BorderLayout.SOUTH);
    }
    else {
      // With a detected endpoint, the read-only field and disabled button go straight into the
      // bottom panel; no agentDirLoc label is created, so it stays null.
      panel.add(bot, BorderLayout.SOUTH);
      bot.add(dirName);
      bot.add(browse);
      dirName.getDocument().addDocumentListener(this);
      browse.addActionListener(this);
    }

    gbcL.anchor = GridBagConstraints.WEST;
    gbcL.insets.top = 8;
    gbcL.insets.left = 30;
    gbcF.anchor = GridBagConstraints.EAST;
    gbcF.insets.top = 8;
    gbcF.insets.left = 8;
    gbcX.gridwidth = GridBagConstraints.REMAINDER;
    gbcX.anchor = GridBagConstraints.WEST;
    gbcF.insets.top = 8;
    gbcX.weightx = 1; // absorb space

    // an arbitrary amount for directories
    long space = 20480L;
    // plus the install files and some extra
    space += InstallData.bytesPhysicalInstall + 40960L;
    // plus space for agent
    space += InstallData.bytesPhysicalAgent;
    // for TSRM Agent:
    addSpace("INS1071L", space);
    
    // we also need to check EP Agent
    if (!InstallData.endpointDetected) {
      // Only the first element of each platform size table is used as the endpoint size; an osType
      // not listed here leaves bytesPhysicalEndpoint as it was before the headroom is added.
      switch(Install.osType) { // OS specific
        case 2: // AIX
          InstallData.bytesPhysicalEndpoint = Constants.AIX_CA_INSTALL_SIZES[0];
        break;  

        case 3: // HP
        case 7:
          InstallData.bytesPhysicalEndpoint = Constants.HP_CA_INSTALL_SIZES[0];
        break;
        
        case 1: // Linux
          // The default of " " keeps toLowerCase from failing when os.arch is unset; s390 and ppc
          // prefixes select their own tables, and any other architecture uses the general Linux
          // one.
          String arch = System.getProperty("os.arch", " "); 
          arch = arch.toLowerCase();
          if (arch.startsWith("s390")) 
            InstallData.bytesPhysicalEndpoint = Constants.LIN_390_CA_INSTALL_SIZES[0];
          else
            if (arch.startsWith("ppc")) 
              InstallData.bytesPhysicalEndpoint = Constants.LIN_PPC_CA_INSTALL_SIZES[0];  
            else
              InstallData.bytesPhysicalEndpoint = Constants.LINUX_CA_INSTALL_SIZES[0];
        break;

        case 6: // Solaris
          InstallData.bytesPhysicalEndpoint = Constants.SOL_CA_INSTALL_SIZES[0];
        break;
        
        case 4: // Windows
        case 5:
          InstallData.bytesPhysicalEndpoint = Constants.WIN_CA_INSTALL_SIZES[0];
        break;
         
      }
      
      // add 25 MB headroom
      InstallData.bytesPhysicalEndpoint += 26214400L;
      addSpace("INS5080L", InstallData.bytesPhysicalEndpoint);
      }
    
    // empty spacer row
    JLabel l = new JLabel();
    l.setOpaque(false);
    top.add(l, gbcL);
    // The blank text reserves a minimum width in the value column so the numbers line up.
    l = new JLabel("                              ");
    l.setOpaque(false);
    top.add(l, gbcF);
    l = new JLabel();
    l.setOpaque(false);
    top.add(l, gbcX);
    // Adding the total row through addSpace adds totalSpace to itself. Example: rows of 100 and 50
    // give 150, the total row makes it 300, and the shift below brings it back to 150.
    addSpace("INS1009L", totalSpace);
    totalSpace >>>= 1; // divide by 2
    // free space
    l = new BlackLabel(MessageLog.getMessageNoID("INS1010L"));
    l.setOpaque(false);
    top.add(l, gbcL);
    freeSpace.setOpaque(false);
    // Must come after the halving above, because updateFreeSpace colours the label by comparing
    // against totalSpace.
    updateFreeSpace();
    top.add(freeSpace, gbcF);
    l = new JLabel();
    l.setOpaque(false);
    top.add(l, gbcX);

    return panel;
  }

  /**
   * determine if enough disk space is available in order to proceed with
   * installation by checking the temp dir and the CA install directories
   * of the current platform
   * @return bool - true, on success; false, on error (the error is logged)
   */  
  public static boolean caFreeSpaceCheck() {
    // bytesReq and dirName keep the values of the last directory checked, so after a shortfall
    // they name the directory that failed in the error message.
    long bytesReq = 0L, bytesAvail = 0L; // used to report disk space diffs
    // init directory and message to the PROPER tmpdir
    String dirName = System.getProperty("java.io.tmpdir");
    bytesAvail = Util.getDirFreeSpace(dirName); 
    // if there is less than 10 MB left in the tmp dir --> warn customer
    if (bytesAvail < 10485760L) {
      MessageLog.logMessage("INS5091E",
        com.syrerio.itsrm.common.Util.formatBytes(10485760L), 
        dirName, dirName);
      return false;
    }
      
    boolean reportErr = false;
    
    // Each case pairs CA_UNIX_INSTALL_DIRS[i] (or CA_WIN_INSTALL_DIRS[i] on Windows) with element
    // i of the platform size table. Entries with a null directory or a size of zero or less are
    // skipped. The inner break leaves only the for loop at the first shortfall. An osType with no
    // case performs no directory checks, so the method returns true.
    switch (Install.osType) {
      case 2: // AIX
      for (int i = 0; i < Constants.AIX_CA_INSTALL_SIZES.length; i++) {
        dirName = Constants.CA_UNIX_INSTALL_DIRS[i];
        bytesReq = Constants.AIX_CA_INSTALL_SIZES[i];
        // no reqs --> next
        if (dirName != null && bytesReq > 0) { 
          bytesAvail = Util.getDirFreeSpace(dirName);
          if (bytesAvail < bytesReq) {
            reportErr = true;
            break;
          }
        }
      }
      
      break;  
      case 1: // Linux
        String arch = System.getProperty("os.arch", " "); 
        arch = arch.toLowerCase();
        if (arch.startsWith("s390")) {
          for (int i = 0; i < Constants.LIN_390_CA_INSTALL_SIZES.length; i++) {
            dirName = Constants.CA_UNIX_INSTALL_DIRS[i];
            bytesReq = Constants.LIN_390_CA_INSTALL_SIZES[i];
            // no reqs --> next
            if (dirName != null && bytesReq > 0) { 
              bytesAvail = Util.getDirFreeSpace(dirName);
              if (bytesAvail < bytesReq) {
                reportErr = true;
                break;
              }
            }
          }
        }
        else {
          if (arch.startsWith("ppc")) {  
            for (int i = 0; i < Constants.LIN_PPC_CA_INSTALL_SIZES.length; i++) {
              dirName = Constants.CA_UNIX_INSTALL_DIRS[i];
              bytesReq = Constants.LIN_PPC_CA_INSTALL_SIZES[i];
              // no reqs --> next
              if (dirName != null && bytesReq > 0) { 
                bytesAvail = Util.getDirFreeSpace(dirName);
                if (bytesAvail < bytesReq) {
                  reportErr = true;
                  break;
                }
              }
            }
          }
          else {
            for (int i = 0; i < Constants.LINUX_CA_INSTALL_SIZES.length; i++) {
              dirName = Constants.CA_UNIX_INSTALL_DIRS[i];
              bytesReq = Constants.LINUX_CA_INSTALL_SIZES[i];
              // no reqs --> next
              if (dirName != null && bytesReq > 0) { 
                bytesAvail = Util.getDirFreeSpace(dirName);
                if (bytesAvail < bytesReq) {
                  reportErr = true;
                  break;
                }
              }
            }
          }
        }
      break;                   
      case 3: // HP
      case 7:
      for (int i = 0; i < Constants.HP_CA_INSTALL_SIZES.length; i++) {
        dirName = Constants.CA_UNIX_INSTALL_DIRS[i];
        bytesReq = Constants.HP_CA_INSTALL_SIZES[i];
        // no reqs --> next
        if (dirName != null && bytesReq > 0) { 
          bytesAvail = Util.getDirFreeSpace(dirName);
          if (bytesAvail < bytesReq) {
            reportErr = true;
            break;
          }
        }
      }
      
      break;
      case 6: // Solaris
      for (int i = 0; i < Constants.SOL_CA_INSTALL_SIZES.length; i++) {
        dirName = Constants.CA_UNIX_INSTALL_DIRS[i];
        bytesReq = Constants.SOL_CA_INSTALL_SIZES[i];
        // no reqs --> next
        if (dirName != null && bytesReq > 0) { 
          bytesAvail = Util.getDirFreeSpace(dirName);
          if (bytesAvail < bytesReq) {
            reportErr = true;
            break;
          }
        }
      }
      
      break;
      case 4: // Windows
      case 5:
      for (int i = 1; i < Constants.WIN_CA_INSTALL_SIZES.length; i++) {
        dirName = CA_WIN_INSTALL_DIRS[i];
        bytesReq = Constants.WIN_CA_INSTALL_SIZES[i];
        // no reqs --> next
        if (dirName != null && bytesReq > 0) { 
          bytesAvail = Util.getDirFreeSpace(dirName);
          if (bytesAvail < bytesReq) {
            reportErr = true;
            break;
          }
        }
      }
      
      break;
    } // end of OS-specific switch
    
    // report the first error, then bail out
    if (reportErr) {
      MessageLog.logMessage("INS5091E",
        com.syrerio.itsrm.common.Util.formatBytes(bytesReq), dirName, 
        dirName);
      return false;
    }

    // caller should commence with install
    return true;
  }
  
  /**
   * Appends one three-cell row (message label, size, filler) to the top panel and adds the size to
   * totalSpace; each call grows the total, so rows must not be added twice.
   */
  private void addSpace(String key, long space) {
    JLabel l = new BlackLabel(MessageLog.getMessageNoID(key));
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
  
  public static String formatSpace(long space) {
    // Addition binds tighter than the shift, so this divides by 1024 rounding up: 1 byte gives 1
    // kB, 1024 gives 1, 1025 gives 2, and 0 stays 0.
    space = space + 1023 >> 10;
    return Long.toString(space) + " kB";
  }

  private void updateFreeSpace() {
    long space = 20480L;
    long fs = Util.getDirFreeSpace(dirName.getText());
    // Component 1 adds the listed server parts to the base 20480 bytes; for other components space
    // stays 20480, and it is only used in the same-file-system subtraction below.
    if (InstallData.component == 1) {
      space += InstallData.bytesPhysicalServer + InstallData.bytesPhysicalSnmp +
        InstallData.bytesPhysicalGui + InstallData.bytesPhysicalMnt + 
        InstallData.bytesPhysicalScripts + InstallData.bytesPhysicalService +
        InstallData.bytesPhysicalReadme + InstallData.bytesPhysicalUpgrade +
        InstallData.bytesPhysicalCert;
      if (InstallData.copyUninstaller)
        // count this only if the uninstaller will be copied
        space += InstallData.bytesPhysicalInstall + 40960L;
      if (InstallData.javaExe == null)
        space += InstallData.bytesPhysicalJava;
      if (SQLUtil.isCloudscape()) 
        // space for the Cloudscape database files
        space += InstallData.bytesPhysicalCloudscape;
    }
    if (InstallData.component == 1) {
      // The list is handled as File[] (missing entries skipped, canonical paths) or String[] (the
      // root separator entry skipped); any other type ends the scan without a match.
      Object[] fsList = Util.getFilesystems();
      if (fsList != null) {
        File res = new File(InstallData.installDirectory);
        File mirror = new File(dirName.getText());
        try {
          String resolution = res.getCanonicalPath();
          String mirrorTo = mirror.getCanonicalPath();
          boolean foundResPath = false;
          boolean foundMirrorPath = false;
          int resIndex = 0;
          int mirrorIndex = 0;
          boolean winFSList = false;
          boolean unixFSList = false;
          if (fsList instanceof File[])
            winFSList = true;
          else if (fsList instanceof String[])
            unixFSList = true;

          String fsPath = null;
          for(int i = 0; i < fsList.length; i++) {
            if (foundResPath && foundMirrorPath)
              break;
            if (winFSList) {
              if (!((File) fsList[i]).exists())
                continue;
              fsPath = ((File) fsList[i]).getCanonicalPath();
            }
            else if (unixFSList) {
              fsPath = (String) fsList[i];
              if (fsPath.compareTo(File.separator) == 0)
                continue;
            } else break;
            // An index keeps advancing until its path matches, so the first file system in list
            // order whose path prefixes the canonical path wins. If neither path ever matches,
            // both indexes end on the last entry visited and the subtraction below still happens.
            if (!foundResPath) {
              resIndex = i;
              foundResPath = resolution.startsWith(fsPath);
            }
            if (!foundMirrorPath) {
              mirrorIndex = i;
              foundMirrorPath = mirrorTo.startsWith(fsPath);
            }
          }
          // both on the same filesystem: the server files use up the space too
          if (resIndex == mirrorIndex)
            fs -= space;
        }
        catch (IOException ioe) {}
      }
    }
    freeSpace.setText(formatSpace(fs));
    // Red when free space is at or below the required total; for example, free 1000 and required
    // 1000 shows red.
    if (fs > totalSpace)
      freeSpace.setForeground(Color.black);
    else
      freeSpace.setForeground(Color.red);
  }

  // ActionListener method
  public void actionPerformed(ActionEvent e) {
    // setText fires removeUpdate and insertUpdate on this listener, so the refreshes below run
    // once more after those triggered by the edit.
    String path = dirChooser.select(totalSpace, dirName.getText());
    dirName.setText(path);
    updateFreeSpace();
    updateAgentInstallDir();
  }

  // DocumentListener methods
  public void changedUpdate(DocumentEvent event) {
    //nothing;
  }

  public void insertUpdate(DocumentEvent event) {
    updateFreeSpace();
    updateAgentInstallDir();
  }

  public void removeUpdate(DocumentEvent event) {
    updateFreeSpace();
    updateAgentInstallDir();
  }

  public static native boolean checkOutFS(String path)
      throws LocalizableException;

  @Override
  boolean validateEntries() {
    String agentDir = dirName.getText();

    // Going through File normalises the entered text, for example by dropping a trailing
    // separator, before the empty check and every later use of agentDir.
    File complete = new File(agentDir);
    agentDir = complete.getPath();

    if (com.syrerio.itsrm.common.Util.isEmpty(agentDir)) {
      MessageLog.logMessage("INS0070E");
      return false;
    }

    File current = complete;
    // Climbs from the entered path toward the root; all checks run once, at the first ancestor
    // that exists, and that pass always returns.
    while (current != null) {
      if (current.exists()) {
        if (!current.isDirectory()) {
          MessageLog.logMessage("INS0073E", current.getName());
          return false;
        }
        else {
          if (!InstallData.maint) {
            MessageLog.logMessage("INS6021I", agentDir);
            try {
              String toCheck = agentDir;
              // Outside Windows, the file-system check uses the canonical path of the existing
              // ancestor, because the entered directory may not exist yet; on Windows it uses the
              // entered text.
              if (!Install.isWindows) {
                try {
                  toCheck = current.getCanonicalPath();
                }
                catch (IOException ioe) {
                  // keep the path as entered
                }
              }
              boolean needFATWarning = !InstallDirectory.checkOutFS(toCheck);
              if (needFATWarning) {
                String msg = "INS0076W";
                // The user may accept the warning with OK, in which case it is logged and
                // validation goes on; Cancel rejects the directory.
                if (!showWarning(msg, agentDir))
                    return false;
                MessageLog.logMessage(msg, agentDir);
              }
            } catch (LocalizableException e) {
              e.print();
              return false;
            }
          }
        }
        // verify amount of free space
        if (totalSpace > Util.getDirFreeSpace(agentDir)) {
          String msg = "INS0071E";
          MessageLog.logMessage(msg, agentDir);
          return false;
        }
        
        // check the CA install directories for load reqs
        if (!caFreeSpaceCheck())
          return false;
        
        //only warn if fully exists prior to specifying it
        if (!complete.exists()) {
          String msg = "INS0075W";
          if (!showWarning(msg, agentDir))
            return false;
          MessageLog.logMessage(msg, agentDir);
        }
        
        // on initial install, verify the target install directories
        if (InstallData.installation == null) {
          File[] files = complete.listFiles();
          // listFiles returns null for a missing directory, so only an existing, non-empty
          // directory is rejected, and only on a fresh install or on maintenance of a preTPCAgent
          // setup.
          if (files != null && files.length > 0 && 
            (InstallData.install || (InstallData.maint && 
                  InstallData.preTPCAgent))) {
            MessageLog.logMessage("INS0074E", agentDir);
            return false;
          }
        }
        // if endpoint is NOT detected (ie --> pre CA or not installed at all)
        // then the entered dir is the endpoint install directory
          if (InstallData.endpointDetected) {
            InstallData.agentInstallDirectory = agentDir;
          }
          else {
            // Here the entered path is the endpoint directory, and the agent directory is taken
            // from the label kept in step by updateAgentInstallDir.
            InstallData.endpointInstallDirectory = agentDir;
            InstallData.agentInstallDirectory = agentDirLoc.getText();
            // AND on initial install, verify the endpoint target install
            // directories
            File epInstallDir = new File(
              InstallData.endpointInstallDirectory); 
            File[] files = epInstallDir.listFiles();
            if(files != null && files.length > 0 && 
                (InstallData.install || (InstallData.maint && 
                      InstallData.preTPCAgent))) {
                MessageLog.logMessage("INS0074E", epInstallDir);
                return false;
            }
          }
                  
        if (InstallData.component == 2 && 
            InstallData.endpointDetected) { 
          MessageLog.logMessage("INS4067I", InstallData.endpointInstallDirectory);
        }
        return true;
      }
      current = current.getParentFile();
    }

    // root of path does NOT exist
    MessageLog.logMessage("INS0072E");
    return false;
    
  }

  private boolean showWarning(String key, String agentDir) {
    // input param key should represent a MessageLog key
    int rc = JOptionPane.showConfirmDialog(Install.frame, MessageLog.
        getMessageNoID(key, agentDir), key, JOptionPane.OK_CANCEL_OPTION);
    // JOptionPane gives YES_OPTION and OK_OPTION the same value, so OK returns true; Cancel or
    // closing the dialog returns false.
    return (rc == JOptionPane.YES_OPTION) ? true : false;
  }

  /**
   * Needed to dynamically update the install path for the agent if the 
   * endpoint directory changes
   */
  private void updateAgentInstallDir()
  {
    // agentDirLoc exists only when no endpoint was detected, so the null check covers the other
    // layout.
    if (!InstallData.endpointDetected && agentDirLoc != null)
    {
      // Prune off any trailing separators.
      String tmpPath = dirName.getText();
      // Every trailing separator is removed, not only one: "/opt/ep//" becomes "/opt/ep" before
      // the relative agent directory is appended, and "/" becomes the empty string.
      while (tmpPath.endsWith(File.separator))
      {
        tmpPath = tmpPath.substring(0, tmpPath.lastIndexOf(File.separatorChar));        
      }
      agentDirLoc.setText(tmpPath + Constants.AGENT_RELATIVE_DIRECTORY);    
    }
  }


}

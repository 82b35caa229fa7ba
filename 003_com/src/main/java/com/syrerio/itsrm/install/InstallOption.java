package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The first page allows you to select install, uninstall or maintenance.
 */
public class InstallOption extends InstallPanel implements ActionListener {
    /**
     * Panel which is returned.  A new instance is not 
     * created every time.
     */
    private JPanel panel;
    //==============================================================
    // Radio buttons.  If one is turned on, then all the
    // others are turned off.
    //==============================================================
    private JRadioButton iBox;
    private JRadioButton uBox;
    private JRadioButton mBox;
    /**
     * Page will clear the processes and log the choice if it's
     * the first time it goes through the validation method.
     */
    private boolean firstTime = true;
    /**
     * Release, version and modification of this product; an existing server at 2, 5 and 4 makes
     * install the default choice.
     */
    private byte release = 2;
    private byte version = 5;
    private short mod = 4;
    private byte components;
    private Installation installation;
    private AgentInstallation agtInstallation;
    /**
     * The page is skipped when the install is forced.
     */
    boolean shouldBeDisplayed() {
        return !InstallData.forced;
    }
    /**
     * The first time, logs the chosen option and enables only that choice.
     */
    boolean validateEntries() {
        // This runs only on the first pass through validation, so returning to this page later
        // neither logs again nor changes which options are enabled.
        if (firstTime) {
            firstTime = false;
            Install.clearProcesses();
            if (InstallData.maint) MessageLog.logMessage("INS0009I", mBox.getText()); 
            else if (InstallData.install) {
              MessageLog.logMessage("INS0009I", iBox.getText());
              InstallData.preTPCAgent = false;
            }
            else MessageLog.logMessage("INS0009I", uBox.getText());
            // After the first validation only the chosen option is left enabled.
            iBox.setEnabled(InstallData.install && !InstallData.maint);
            uBox.setEnabled(!InstallData.install && !InstallData.maint);
            mBox.setEnabled(InstallData.maint);
        }
        return true;
    }
  /**
   * Define required panels.
   */
  JComponent getDisplay() {
    //==============================================================
    // Set up the install options.
    //==============================================================
    if (panel == null) {
      iBox =
        new JRadioButton(MessageLog.getMessageNoID("INS0007I"), true);
      uBox =
        new JRadioButton(MessageLog.getMessageNoID("INS0008I"), false);
      mBox = 
    	new JRadioButton(MessageLog.getMessageNoID("INS0016I"), false);
      JPanel boxPanel = new JPanel();
      boxPanel.setLayout(new GridBagLayout());
      GridBagConstraints gbc0 = new GridBagConstraints();
      GridBagConstraints gbc1 = new GridBagConstraints();
      gbc1.gridwidth = gbc1.REMAINDER;
      gbc1.anchor = GridBagConstraints.WEST;
      boxPanel.add(iBox, gbc1);
      boxPanel.add(uBox, gbc1);
      boxPanel.add(mBox, gbc1);
      JPanel controlPanel = new JPanel();
      controlPanel.setLayout(new BoxLayout(controlPanel, BoxLayout.Y_AXIS));
      controlPanel.add(boxPanel);
      controlPanel.add(Box.createVerticalGlue());
      iBox.addActionListener(this);
      uBox.addActionListener(this);
      mBox.addActionListener(this);
      iBox.setFocusPainted(true);
      uBox.setFocusPainted(true);
      mBox.setFocusPainted(true);
      ButtonGroup bg = new ButtonGroup();
      bg.add(iBox);
      bg.add(uBox);
      bg.add(mBox);
      panel = new JPanel();      
      panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
      SplashPanel splashPanel = new SplashPanel();
      // The width is read before the splash panel is laid out, so it is whatever size SplashPanel
      // sets in its own construction.
      int width = splashPanel.getWidth();
      controlPanel.setMaximumSize(new Dimension(800 - width, 300));
      panel.add(Box.createHorizontalStrut(10));
      panel.add(controlPanel);
      panel.add(Box.createHorizontalStrut(10));
      panel.add(splashPanel);
      // Existing installations are only read when the panel is first built; later calls only reset
      // the enabled states further down.
      if (InstallData.installation != null || InstallData.agentInstallation != null) {
        installation = InstallData.installation;
        if (installation != null) {
          installation.queryJARs();
        }
        agtInstallation = InstallData.agentInstallation;
        //
        // components mask with installation (and agent installation if exists)
        //
        if (installation != null && agtInstallation != null) 
          components = (byte)(installation.tiComponent | agtInstallation.tiComponent);
        else {
          // Reaching here, one of the two is non-null, so the agent branch cannot dereference
          // null.
          if (installation != null) components = installation.tiComponent;
          else components = agtInstallation.tiComponent;
        }
        InstallData.installedComponents = components;
        // 7 is the full component mask. The server level is only read when a server installation
        // is present.
        if (components == 7 && installation != null)
        // the install button should be selected if the existing installation
        // version is the same as that of the one being installed,
        // otherwise uninstall is selected.
          if (installation.tiServer.svRelease == release &&
              installation.tiServer.svVersion == version &&
              installation.tiServer.svModification == mod) {
            // This inner check always passes, because the outer condition already requires all
            // three fields to match.
            if (installation.tiServer.svRelease == release ||
                installation.tiServer.svVersion == version ||
                installation.tiServer.svModification == mod) {
              iBox.setSelected(true); 
              InstallData.install = true;
            }
          } else {
            iBox.setSelected(false);
            uBox.setSelected(true);
            InstallData.install = false;
          }
      }
    }
    //==============================================================
    // Enable the choices according to the existing installation.
    //==============================================================
    iBox.setEnabled(true);
    uBox.setEnabled(true);
    mBox.setEnabled(true);
    if (InstallData.installation == null && InstallData.agentInstallation == null) {
    	uBox.setEnabled(false);
    	mBox.setEnabled(false);
      InstallData.installedComponents = 0;
    } else if (InstallData.agentInstallation != null) { 
    	uBox.setEnabled(true);  
    } else { //(installation != null)
      // This uses the field filled on first construction, which is only non-null when the panel
      // was built with an existing installation.
      if (installation.tiComponent == 7){
     	  if(installation.tiServer.svRelease == release &&
     		 installation.tiServer.svVersion == version &&
              installation.tiServer.svModification == mod){
     		  if(installation.tiServer.svRelease == release ||
        		 installation.tiServer.svVersion == version ||
        		 installation.tiServer.svModification == mod){
     		      iBox.setSelected(true); 
                  InstallData.install = true;
     		  }
     	  } else {
     		  // A full install at another level can still be uninstalled or maintained, but it
     		  // cannot be installed over.
     		  iBox.setEnabled(false);
          }  
     }
   } 
   return panel;
 }
  /**
   * Respond to selection of button.
   */
  public void actionPerformed(ActionEvent e) {
      // Any change of option throws away the queued processes, so they are built again for the new
      // choice.
      Install.clearProcesses();
      InstallData.maint = mBox.isSelected();
      // Install is true only when the install button is selected; maintenance takes priority.
      InstallData.install = iBox.isSelected() && !InstallData.maint; 
  }
}

/*
 * Lets the user pick which component to install, maintain or uninstall: server, local agent,
 * remote agent or GUI. It then turns that choice into the matching Install.installController.
 * getDisplay builds the radio buttons once, logs installed versions in maintenance mode, and ends
 * the program when the server is back-level or an upgrade is not allowed. setButtonStates then
 * enables and preselects buttons from the installed-component bit flags. actionPerformed records
 * the clicked button as a component code, and validateEntries, run when leaving the page, picks
 * the controller for the current mode and code and gathers configuration through GetConfigInfo.
 * The static my reference, set in getDisplay, lets disableCurrent rerun the button logic from
 * outside.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class InstallWhat
    extends InstallPanel
    implements ActionListener
{

  /**
   * Label and tooltip are looked up as message IDs, and the button is transparent so the panel
   * background shows through. Every instance reports clicks to the enclosing panel's
   * actionPerformed.
   */
  private class MyRadioButton
      extends JRadioButton
  {

    MyRadioButton(String title, String toolTip)
    {
      super( MessageLog.getMessageNoID(title));
      setToolTipText(MessageLog.getMessageNoID(toolTip));
      setOpaque(false);
      addActionListener(InstallWhat.this);
      setFocusPainted(true);
    }
  }

  /** is this the first time? */

  private boolean firstTime = true;

  /*  (non-Javadoc)
   * @see com.syrerio.itsrm.install.InstallPanel#validateEntries()
   */
  @Override
  boolean validateEntries()
  {
    // Setup runs on the first pass or when the choice differs from the one stored in
    // InstallData.component. Otherwise, coming back to this page and moving on keeps the existing
    // controller and processes.
    if (firstTime || componentSelected != InstallData.component)
    {
      firstTime = false;
      InstallData.component = componentSelected;
      // Processes queued for an earlier choice are dropped before a new controller is chosen.
      Install.clearProcesses();
      String selected = null;
      if (InstallData.maint)
      {
        if (InstallData.installation != null)
        {
          InstallData.installDirectory = InstallData.installation.tiHome;
        }
        else if (InstallData.agentInstallation != null)
        {
          InstallData.installDirectory = InstallData.agentInstallation.tiHome;
        }

        // Server

        if (InstallData.component == 1)
        {
          if (InstallData.repositoryDriver.startsWith("com.sybase."))
          {
            // A Sybase repository needs the UDB path to be set.

            String udbPath = System.getProperty("TivoliTSRM.udb.path");

            if (udbPath == null)
            {
              MessageLog.logMessage("INS2232E");
              // firstTime is restored on each early failure, so the next attempt reruns the whole
              // setup even if the choice is unchanged.
              firstTime = true;
              return false;
            }
          }

          if (!InitializeInstall.readInstanceDotDat())
          {
            firstTime = true;
            return false;
          }
        }

        // Maintenance has no case for the remote agent (4); rBox is only added to the panel when
        // installing.
        switch (componentSelected)
        {
        case 2:
          selected = lBox.getText();
          Install.installController = new AgentLocalMaint();
          break;
        case 8:
          selected = gBox.getText();
          Install.installController = new GuiMaint();
          break;
        case 1:
          selected = sBox.getText();
          Install.installController = new ServerMaint();
          break;
        }
        MessageLog.logMessage("INS0083I", selected);
      }
      else if (InstallData.install)
      {
        switch (componentSelected)
        {
        case 2:
          selected = lBox.getText();
          Install.installController = new AgentLocalInstall();
          break;
        case 8:
          selected = gBox.getText();
          Install.installController = new GuiInstall();
          break;
        case 1:
          selected = sBox.getText();
          Install.installController = new ServerInstall();
          break;
        case 4:
          selected = rBox.getText();
          Install.installController = new AgentRemoteInstall();
          break;
        }
        MessageLog.logMessage("INS0029I", selected);
      }
      else
      {
        switch (componentSelected)
        {
        case 2:
          selected = lBox.getText();
          Install.installController = new AgentLocalUninstall();
          break;
        case 8:
          selected = gBox.getText();
          Install.installController = new GuiUninstall();
          break;
        case 1:
          selected = sBox.getText();
          Install.installController = new ServerUninstall();
          break;
        case 4:
          selected = rBox.getText();
          Install.installController = new AgentRemoteUninstall();
          break;
        }
        MessageLog.logMessage("INS0030I", selected);
      }

      // At this point we have set up Install.installController. We now need to
      // gather configuration information as required.

      if (InstallData.maint)
      {
        // firstTime is set back to true even on success, so each later visit repeats the setup. A
        // null srmDeployer after GetConfigInfo makes validation fail.
        if (!InstallData.preTPCAgent)
        {
          new GetConfigInfo(true);
          firstTime = true;
          if (InstallData.srmDeployer == null)
            return false;
        }
      }
      else if (!InstallData.install)
      {
        // Uninstall: server and local agent gather configuration, and fail only when the agent bit
        // is set and no srmDeployer was obtained. The GUI gathers without the flag, and the remote
        // agent gathers nothing.
        switch (componentSelected)
        {
          case 1:
        case 2:
          if (!InstallData.install
              && (InstallData.installedComponents & Installation.AGENT_COMPONENT) != 0)
          {
            MessageLog.logMessage("INS4079I");
          }
          new GetConfigInfo(true);
          firstTime = true;
          if (!InstallData.install
              && (InstallData.installedComponents & Installation.AGENT_COMPONENT) != 0
              && InstallData.srmDeployer == null)
            return false;
          break;
        case 8:
          new GetConfigInfo(false);
          break;
        }
      }
    }

    return true;
  }

  /**
   * Logs INS2233E and exits with status 51 only when os.name is exactly "Windows NT".
   */
  private void osCheck()
  {
    String osName = System.getProperty("os.name");
    if (osName != null && osName.equals("Windows NT"))
    {
      MessageLog.getMessageNoID("INS2233E");
      MessageLog.logMessage("INS2233E");
      System.exit(51);
    }
  }

  /* (non-Javadoc)
   * @see com.syrerio.itsrm.install.InstallPanel#getDisplay()
   */
  @Override
  JComponent getDisplay()
  {
    // Built once; later calls return the cached panel. queryJARs runs first so the version fields
    // and tiComponent are filled before they are logged and read by setButtonStates.
    if (panel == null)
    {
      if (InstallData.installation != null)
      {
        InstallData.installation.queryJARs();
      }
      my = this;
      // Server is the default choice; setButtonStates may move the selection.
      componentSelected = 1;
      sBox = new MyRadioButton("INS0021I", "INS0022I");
      lBox = new MyRadioButton("INS0023I", "INS0024I");
      rBox = new MyRadioButton("INS0025I", "INS0026I");
      gBox = new MyRadioButton("INS0027I", "INS0028I");
      sBox.setSelected(true);
      ButtonGroup bg = new ButtonGroup();
      bg.add(sBox);
      bg.add(lBox);
      bg.add(rBox);
      bg.add(gBox);
      String title;

      // In maintenance the server button gets different label and tooltip message IDs.
      if (InstallData.maint)
      {
        boolean maint_OK = false;

        title = "INS0017I";
        sBox.setText(MessageLog.getMessageNoID("INS0018I"));
        sBox.setToolTipText(MessageLog.getMessageNoID("INS0019I"));

        logComponentVersion("INS0084I", new SoftwareVersion());

        Installation installation = InstallData.installation;
        if (installation != null)
        {
          // Quit when running on Windows NT.
          osCheck();
          if (installation.tiServer != null)
          {
            logComponentVersion("INS0085I", installation.tiServer);
          }
          if (installation.tiAgent != null)
          {
            logComponentVersion("INS0086I", installation.tiAgent);
          }
          if (installation.tiGUI != null)
          {
            logComponentVersion("INS0087I", installation.tiGUI);
          }

          // Here is where we do the version check to make sure the product
          // is 5.2.4 or higher. If it is not, tell them they are back-level
          // and quit.
          if (installation.tiServer != null && Install.isBackLeveled(installation.tiServer))
          {
            String maintLevel = "5.2.4";
            // Installed level is version.release.modification, for example 5.2.1, and is shown
            // next to the required 5.2.4 before exiting.
            String installedLevel = installation.tiServer.svVersion + "."
                + installation.tiServer.svRelease + "."
                + installation.tiServer.svModification;
            String text = MessageLog.getMessageNoID("INS3084E", installedLevel, maintLevel);
            MessageLog.logMessage("INS3084E", installedLevel, maintLevel);
            JOptionPane.showMessageDialog(null, text, "INS3084E", JOptionPane.ERROR_MESSAGE);
            System.exit(50);
          }
        }
        if (InstallData.agentInstallation != null && InstallData.agentInstallation.tiAgent != null)
        {
          logComponentVersion("INS0086I", InstallData.agentInstallation.tiAgent);
        }

        // Quit when the upgrade is not allowed.
        if (!Install.upgradeAllowed())
        {
          String text = MessageLog.getMessageNoID("INS4027E");
          MessageLog.logMessage("INS4027E");
          JOptionPane.showMessageDialog(null, text, "INS4027E", JOptionPane.ERROR_MESSAGE);
          System.exit(50);
        }
      }
      else if (InstallData.install)
      {
        title = "INS1088L";
      }
      else
      {
        title = "INS1089L";
      }

      title = MessageLog.getMessageNoID(title);
      JLabel label = new JLabel(title);

      label.setForeground(Color.black);

      panel = new BackGroundPanel(true);
      panel.add(label, InstallFrame.gbcWEST);
      Component strut = Box.createVerticalStrut(20);
      panel.add(strut, InstallFrame.gbcWEST);
      panel.add(sBox, InstallFrame.gbcWEST);
      panel.add(lBox, InstallFrame.gbcWEST);
      // The remote agent button appears only when installing, so it can't be chosen in maintenance
      // or uninstall.
      if (InstallData.install)
      {
        panel.add(rBox, InstallFrame.gbcWEST);
      }
      panel.add(gBox, InstallFrame.gbcWEST);
      // Must run last: it needs all four buttons and may disable the Next button.
      setButtonStates();
    }
    return panel;
  }

  /**
   * Component codes here are 1 server, 2 local agent, 4 remote agent, 8 GUI. These differ from the
   * Installation bits, where GUI is 1, agent 2 and server 4.
   */
  public void actionPerformed(ActionEvent e)
  {
    Object fired = e.getSource();
    if (fired == sBox)
    {
      componentSelected = 1;
    }
    else if (fired == lBox)
    {
      componentSelected = 2;
    }
    else if (fired == rBox)
    {
      componentSelected = 4;
    }
    else if (fired == gBox)
    {
      componentSelected = 8;
    }
    panel.repaint();
  }

  /**
   * Logs version, release and modification as strings. sv must not be null, and every caller here
   * checks for that first.
   */
  protected static void logComponentVersion(String msgID, SoftwareVersion sv)
  {
    MessageLog.logMessage(msgID, Byte.toString(sv.svVersion),
        Byte.toString(sv.svRelease), Short.toString(sv.svModification));
  }

  /**
   * existing uses the Installation bits: GUI 1, agent 2, server 4.
   */
  private void setButtonStates()
  {
    byte existing = InstallData.installedComponents; // bit flags

    // When no flags are known yet, they are worked out from the installation records. If both
    // records are null the flags stay 0.
    if (existing == 0 && !InstallData.install)
    {
      Installation installation = InstallData.installation;
      AgentInstallation agtInstallation = InstallData.agentInstallation;

      if (installation != null && agtInstallation != null)
      {
        // Both records are merged, for example server 4 and agent 2 give 6.
        existing = (byte)(installation.tiComponent | agtInstallation.tiComponent);
      }
      else if (installation != null)
      {
        existing = installation.tiComponent;
      }
      else if (agtInstallation != null)
      {
        existing = agtInstallation.tiComponent;
      }

      InstallData.installedComponents = existing;
    }

    boolean noOptions;

    // Each enabled button takes the selection in turn, so priority is server, then local agent,
    // then GUI, then remote agent. With existing = 1 (GUI only), the GUI is disabled and the
    // server ends up selected with code 1.
    if (InstallData.install)
    {
      rBox.setSelected(true);
      componentSelected = 4;
      noOptions = false;
      if ((existing & Installation.GUI_COMPONENT) != 0)
      {
        gBox.setEnabled(false);
      }
      else
      {
        gBox.setSelected(true);
        componentSelected = 8;
      }
      boolean agentInstalled = (existing & Installation.AGENT_COMPONENT) != 0;
      if (agentInstalled)
      {
        lBox.setEnabled(false);
      }
      else
      {
        lBox.setSelected(true);
        componentSelected = 2;
      }
      // Disable Server if the agent or the server is already installed
      // on this system.
      if (agentInstalled || (existing & Installation.SERVER_COMPONENT) != 0)
      {
        sBox.setEnabled(false);
      }
      else
      {
        sBox.setSelected(true);
        componentSelected = 1;
      }
    }
    else
    // deinstall or maintenance
    {
      if (InstallData.forced && InstallData.installation != null)
      {
        InstallData.installation.queryJARs();
      }

      // Remote agent is enabled but never added to the panel outside install mode.
      rBox.setEnabled(true);
      // An installed server triggers a config read, and in maintenance the GUI button is turned
      // off.
      if ((existing & Installation.SERVER_COMPONENT) != 0)
      {
        new GetConfigInfo(false);
        if (InstallData.maint)
        {
          gBox.setEnabled(false);
        }
      }
      if (gBox.isEnabled())
      {
        if ((existing & Installation.GUI_COMPONENT) == 0)
        {
          gBox.setEnabled(false);
        }
        else
        {
          gBox.setSelected(true);
          componentSelected = 8;
        }
      }
      if ((existing & Installation.AGENT_COMPONENT) == 0)
      {
        lBox.setEnabled(false);
      }
      else
      {
        // In maintenance with a server present, the local agent stays selectable only when
        // SingleInstance.test returns nonzero. If the test throws, agentUp stays true and the
        // button is disabled.
        if (InstallData.maint && (existing & Installation.SERVER_COMPONENT) != 0)
        {
          boolean agentUp = true;
          try
          {
            agentUp = SingleInstance.test(InstallData.serverHost, InstallData.numericServerPort) == 0;
          }
          catch (LocalizableException e)
          {
            e.print(); // agentUp stays true
          }
          if (agentUp)
          {
            lBox.setEnabled(false);
          }
          else
          {
            lBox.setSelected(true);
            componentSelected = 2;
          }
        }
        else
        {
          lBox.setSelected(true);
          componentSelected = 2;
        }
      }
      if ((existing & Installation.SERVER_COMPONENT) == 0)
      {
        // Disable Server if no server is installed on this system.
        sBox.setEnabled(false);
      }
      else
      {
        sBox.setSelected(true);
        componentSelected = 1;
      }
      // With no component bits at all there is nothing to act on, so Next is disabled. This method
      // never re-enables it.
      noOptions = (existing == 0);
    }
    if (noOptions)
    {
      Install.frame.nextButton.setEnabled(false);
    }
  }

  /**
   * my is set only in getDisplay, so this must not be called before the panel has been built.
   */
  public static void disableCurrent()
  {
    my.setButtonStates();
  }

  /*
   * (non-Javadoc)
   *
   * @see com.syrerio.itsrm.install.InstallPanel#shouldBeDisplayed()
   */
  @Override
  boolean shouldBeDisplayed()
  {
    // Hidden during a forced remote install.
    return !InstallData.isForcedRemoteInstall;
  }

  private JPanel panel;

  private MyRadioButton sBox;

  private MyRadioButton lBox;

  private MyRadioButton rBox;

  private MyRadioButton gBox;

  /**
   * The component chosen on this panel: 1 server, 2 local agent,
   * 4 remote agent, 8 GUI.
   */
  private byte componentSelected;

  /**
   * The most recently built panel, used by disableCurrent.
   */
  private static InstallWhat my;
}

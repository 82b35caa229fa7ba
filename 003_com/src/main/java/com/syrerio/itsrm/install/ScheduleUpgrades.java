package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
This class is used to ask the user if upgrades should be scheduled
or installed now.  A SCHEDULED_UPGRADES marker file in the install
directory preselects scheduling.
 */

public class ScheduleUpgrades extends InstallPanel
{
  private JPanel panel;
  private ButtonGroup bg = new ButtonGroup();
  private JRadioButton yes;
  private JRadioButton no;
  private boolean exists;

  //
  // Name of the marker file in the install directory.
  //
  protected final static String SCHEDULED_UPGRADES = "SCHEDULED_UPGRADES";

  /**
  This method should return true if the class should be displayed.
  @return true or false
   */
  boolean shouldBeDisplayed()
  {
	Installation installation = InstallData.installation;
	SoftwareVersion sv = installation.tiServer;
	// With no server recorded the panel is shown.
	if (sv == null)
		return true;
	// Hidden when the recorded vendor is 0 or the version is below 1.2.
	if (sv.svVendor == 0)
	  return false;
	if ((sv.svVersion == 1) && (sv.svRelease < 2))
	  return false;
	return true;
  }

  /**
  This method should return the JComponent of the panel to display.
  @return JComponent
   */
  JComponent getDisplay()
  {
	if (panel == null)
	{
	  File file = new File(InstallData.installDirectory + 
		 File.separatorChar + SCHEDULED_UPGRADES);
	  // The marker file only sets the initial radio selection and is read once, when the panel is
	  // first built.
	  exists = file.exists();
	  panel = new BackGroundPanel(false);
	  panel.setLayout(new GridBagLayout());
	  panel.setBorder(GuiUtil.getBorder(MessageLog.getMessageNoID("INS0124L")));
	  GridBagConstraints gbcL = new GridBagConstraints();
	  gbcL.gridwidth = GridBagConstraints.REMAINDER;
	  gbcL.anchor = GridBagConstraints.WEST;
	  gbcL.insets.left = 20;
	  GridBagConstraints gbcF = new GridBagConstraints();
	  gbcF.gridwidth = GridBagConstraints.REMAINDER;
	  gbcF.anchor = GridBagConstraints.WEST;
	  gbcF.insets.top = 8; 
	  gbcF.insets.left = 8; 
	  gbcF.weightx = 1.0;
	  // These reset gbcL and override its insets to top 20 and left 30 for the radio buttons; gbcF
	  // is not used.
	  gbcL.gridwidth = GridBagConstraints.REMAINDER; 
	  gbcL.anchor = GridBagConstraints.WEST; 
	  gbcL.insets.top = 20; 
	  gbcL.insets.left = 30;
	  no = new JRadioButton(MessageLog.getMessageNoID("INS0123L"), !exists);
	  yes = new JRadioButton(MessageLog.getMessageNoID("INS0127L"), exists);
	  bg.add(no);
	  bg.add(yes);
	  panel.add(no, gbcL);
	  panel.add(yes, gbcL);
	  no.setOpaque(false);
	  yes.setOpaque(false);
	  no.setFocusPainted(true);
	  yes.setFocusPainted(true);
	}
	return panel;
  }

  /**
  This method should validate the display panel.
  @return true or false
   */
  boolean validateEntries()
  {
	boolean scheduleThem = yes.isSelected();
	// Updates and logs only when the choice differs from the stored setting.
	if (scheduleThem != InstallData.scheduleUpgrades)
	{
	  InstallData.scheduleUpgrades = scheduleThem;
	  //
	  // Log the user's changed choice.
	  //
	  if (scheduleThem)
		MessageLog.logMessage("INS0126I");
	  else
		MessageLog.logMessage("INS0125I");
	}
	return true;
  }

  /**
  This method reports the status of this panel.
  @return always true.
   */
  public boolean status()
  {
	return true;
  }
}

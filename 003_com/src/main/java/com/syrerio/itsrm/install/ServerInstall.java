package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JCheckBox;

/**
This class controls the process of a tiserver install
 */

public class ServerInstall extends InstallController
{
  /**
   * Slot 0 plus up to 20 steps when not silent, so 21 entries hold every process.
   */
  protected static InstallProcess[] process = new InstallProcess[21];
  private static JCheckBox[] list = new JCheckBox[20];
  private int installStep;
  private static int cleanupValue = 0;

  /**
  This method returns an instance of each InstallPanel when
  the InstallFrame is created.
  @param step is the code which indicates which instance to create.
   */
  InstallProcess getClass(int step)
  {
	int index;
	switch (step)
	{
	  // Steps 4 to 16 are wizard panels; step 17 builds the process table and records itself as
	  // the first progress step.
	  case 4:
		return new LicenseKey();
	  case 5:
		return new RepositoryOption();
	  case 6:
		return new DbmsSelection();
	  case 7:
		return new RepositorySpace();
	  case 8:
		return new PortForServer();
	  case 9:
		return new EndpointManager();
	  case 10:
		return new AgentLicenses();
	  case 11:
		return new NasConfiguration();
	  case 12:
		return new InstallSpaceRequirements();
	  case 13:
		return new InstallDirectory();
	  case 14:
		return new AgentInstallData();
	  case 15:
		return new AgentInstallDirectory();
	  case 16:
		return new InstallConfirmation();
	  case 17:
		//
		// The switch has provided the index of this panel.
		//
		setupInstall();
		installStep = step;
		break;
	  default:
		break;
	}
	// Relative index into the process table. This relies on step 17 being seen first; installStep
	// stays 0 before that.
	index = step - installStep;
	//
	// Is this the first ProgressPanel?
	//
	if (index == 0)
	  InstallData.cleanupFiles = true;
	// When entering step index, the previous step is finished, so its checklist box is ticked.
	if (index > 0)
	{
	  //
	  // Is this the process that needs cleanup to be run?
	  //
	  if (list[index - 1] != null)
	  {
		//
		// If this is the cleanup process, don't cleanup.
		//
		if (cleanupValue == index - 1)
		  InstallData.cleanupFiles = false;
		//
		// Update the checklist.
		//
		list[index - 1].setSelected(true);
		ProgressPanel.setValue(0);
	   }
	}
	//
	// Update the label.
	//
	for (int i = index; i < list.length; i++)
	{
	  if (list[i] != null)
	  {
		ProgressPanel.setLabel(list[i].getText());
		break;
	  }
	}
	// Beyond the last filled slot this returns null.
	return process[index];
  }

  /**
  This method sets up the process table which is used to control
  the install process.
   */
  protected static void setupInstall()
  {
	int s = 0;
	process[s] = new InitializeInstall();
	// In silent mode no checklist is built, so the progress steps keep null entries.
	if (!InstallData.silent)
	  list[s] = new JCheckBox(MessageLog.getMessageNoID("INS3001I"));
	if (!InstallData.silent)
	  process[++s] = new CloudscapeInstall();
	if (!InstallData.silent)
	{
	  if (!InstallData.endpointDetected) 
	  {
	    process[++s] = new EndpointInstall();
	    list[s] = new JCheckBox(MessageLog.getMessageNoID("INS3010I"));
	  }
	  else
	  {
		  process[++s] = new EndpointUpgrade();
		  list[s] = new JCheckBox(MessageLog.getMessageNoID("INS6030L"));
	  }
	}
	if (!InstallData.silent)
	  process[++s] = new RepositoryInstall();
	if (!InstallData.silent)
	  list[s] = new JCheckBox(MessageLog.getMessageNoID("INS3002I"));
	// Steps from here on run in both silent and interactive modes; s is pre-incremented so each
	// process takes the next slot.
	process[++s] = new CopyTSRM();
	if (!InstallData.silent)
	  list[s] = new JCheckBox(MessageLog.getMessageNoID("INS3003I"));
	process[++s] = new InstallGuid(0);
	process[++s] = new RegisterResourceManager();
	process[++s] = new TellOSAboutServer();
	process[++s] = new StartServer();
	if (!InstallData.silent)
	{
	    process[++s] = new TellOSAboutAgent();
	}
	process[++s] = new PingServer(24, 10);
	if (!InstallData.silent)
	  list[s] = new JCheckBox(MessageLog.getMessageNoID("INS3004I"));
	if (!InstallData.silent)
	{
	  process[++s] = new RegisterAgentLicenses();
	  process[++s] = new StartAgent();
	  process[++s] = new WaitForSingleAgent();
	  if (!InstallData.silent)
	    list[s] = new JCheckBox(MessageLog.getMessageNoID("INS3007I"));
	}
	if (!InstallData.silent)
	{
	  // Records the last step before the launch pad; entering the next one switches cleanup off.
	  cleanupValue = s;
	  process[++s] = new InstallLaunchPad();
	  process[++s] = new InstallComplete();
	  // The progress panel gets the checklist only after every label is placed.
	  new ProgressPanel("INS3000I", list);
	}
  }
}

package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;

public class UpdateAgent extends InstallProcess implements LongRunner {

  protected int instanceID;
  protected String instanceString;
  private DeployerServiceProxy srmAgentDeployer = null;
  private boolean goStatus = true;

  /**
   * Starts the update as a long running process.
   *
   * @return false always.
   */
  // ----------------------------------------------------------------------
  @Override
  boolean process() {
    // The work runs in go() on the long-running process, and the outcome is read later through
    // status().
    new LongRunningProcess(this, this);
    return false;
  }
  
  /**
   * Called from the LongRunningProcess after go() returns, to determine success or failure.
   * 
   * @return true, false if it failed
   */
  // ----------------------------------------------------------------------
  public boolean status() {
	return goStatus;  
  }

  private void updateSRMSubagent() {
      String url = null;
      DeployerServiceProxy srmDeployer = null;

      // Any failure is logged and leaves url null, so status() reports failure.
      try {
          if (InstallData.srmDeployer == null) {
              srmDeployer = new DeployerServiceProxy(
                  InstallData.numericAgentPort, InstallData.endpointInstallDirectory);
          } else {
              srmDeployer = InstallData.srmDeployer;
          }
          url = srmDeployer.updateBundle();
          MessageLog.logMessage("INS5100I", InstallData.agentInstallDirectory, InstallData.endpointInstallDirectory);
          // delete the jar file in the subagent directory
          String bundleFileName = "TPCData_"+Install.DisplayosType+"_"+Install.DisplayCPUArch+".jar";
          // The bundle jar is removed only after a successful update, because an exception skips
          // this step.
          String deleteAfterInstall = InstallData.agentInstallDirectory + File.separatorChar + 
                  "agent" + File.separatorChar + "lib" + File.separatorChar + bundleFileName;
          File deleteMe = new File(deleteAfterInstall);
          if (deleteMe.exists()) {
              deleteMe.delete();
          }
      } catch (Exception e) {
          if (e instanceof UndeclaredThrowableException) {
              UndeclaredThrowableException ut = (UndeclaredThrowableException)e;
              ut.getCause().printStackTrace();
          } else {
              e.printStackTrace();
          }
          MessageLog.logMessage("INS5101I", InstallData.agentInstallDirectory);
      }
      boolean result;
      if (url == null) {
    	  result = false;
      }
      else {
    	  result = true;
      }
      goStatus = result;
  }
  
  /**
   * Makes the agent scripts and updates the subagent bundle.
   * 
   */
  // ----------------------------------------------------------------------
  public void go() {
	  // Set to false first, so an error in the steps before the update still reads as failure.
	  goStatus = false;
	  // Only osType 6 needs the package step before the scripts are made.
	  if (Install.osType == 6) {
		  TellOSAboutAgent.doPackageAddStuff();
	  }
	  // A failure to make the scripts is printed but does not stop the bundle update.
	  try {
	      TellOSAboutAgent.makeScripts();
	  } catch (LocalizableException e) {
		  e.print();
	  }
	  // Call the updateBundle() to transfer any new ITSRM Jars to the subagent
	  updateSRMSubagent();
  }
  
	/**
	 *  Return the name under which this will appear in the install record.
	 *
	 *@return    the display name
	 */
	// ----------------------------------------------------------------------
	protected String displayName() {
		return TellOSAboutAgent.getDisplayName(instanceID, instanceString);
	}

}

package com.syrerio.itsrm.install;

import com.syrerio.agent.install.EPLocalRegistryData;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;

//===========================================================================
// Description

//
// Silently upgrade an existing agent installation: install or reuse an
// endpoint, copy the old agent's directories into the new agent directory,
// remove the old installation and finish the agent install.
//
//===========================================================================

public class SilentAgentUpgrader {

  // All the non-bin directories under the agent install that must be copied.
  // The log directory is at LOG_INDEX.

  private static final String[] COPY_THESE_DIRS = {"scripts",  // All these
                                                   "log",      // are
                                                   "config"    // under TSRM
  };

  /**
   * Must stay equal to the position of "log" in COPY_THESE_DIRS.
   */
  private static final int LOG_INDEX = 1;   // Used to set marker in the new
                                            // log directory

  //-----------------------------------------------------------------------

  private static int instanceNumber;
  private static String deinstallDir;

  //-----------------------------------------------------------------------
  public static void main(String[] args) {
    int count;
    instanceNumber = -1;          // Start off with an invalid instance number

    // There should be two arguments in this array, so check everything

    count = args.length;

    // With any other argument count, instanceNumber stays at -1 and the program exits with status
    // 8 below.
    if (count == 2) {
      deinstallDir = args[1];     // Note this is the Tivoli directory, not
                                  // the TSRM one

      // Assume the user has put the right thing in the first argument and
      // check to see whats there

      try  {
        instanceNumber = Integer.parseInt(args[0]);
      }
      catch (NumberFormatException e)  {
        // Left as an invalid instance number
      }
    } // end count == 2

    // Instance number is readable, but might not be correct

    if (instanceNumber < 0) {
      MessageLog.logMessage("INS1101E");
      System.exit(8);
    }

    InstallData.install   = false;
    InstallData.maint     = true;
    InstallData.silent = true;

    Install.init();

    if (Install.isWindows)
    {
      // Read in one byte from stdin before going on.
      try
      {
        byte[] receivingBuffer = new byte[1];
        // Waits for one byte on stdin before going on; a read error is ignored.
        System.in.read(receivingBuffer);
      }
      catch (IOException eg)
      {
        // It's ok to fall through in this case
      }
    } // end if Windows

    // Now that we have something reasonable for the parameters, check the
    // install information to verify it is valid and prepare for the upgrade.

    // The only way to verify the instanceNumber and deinstallDir
    // are consistent is to cycle through the list of installations

    boolean matchedInstance;

    // In this cycle, 'previous' points to the installation before we get to
    // the one we are really interested in.  If it's non-null, we move
    // the chosen install to the very front of the list so that
    // EndpointSelection.getDefaultEndpoint() will find it as the very first
    // entry found.

    Installation previous = null;
    Installation cursor = InstallData.installation;

    // Stops at the first installation whose instance ID matches, leaving previous on the entry
    // just before it.
    for (;   (cursor != null)
          && (cursor.tiInstanceID != instanceNumber);
          previous = cursor, cursor = cursor.tiNext) {
      // Empty Body intentional
    }

    if (cursor == null)  {
      // We took a ride around the list never hitting something with a
      // matching instanceNumber

      Object [] idAry = new Object[1];
      idAry[0] = new Integer(instanceNumber);
      MessageLog.logMessage("INS1205E", idAry);
      System.exit(8);
    }
    else {
      // There is an install with a matching instance number, but is it
      // in the same directory

      if (!(Install.isWindows)) {
        // Directory names are compared ignoring case on Windows and exactly on other platforms.
        matchedInstance = com.syrerio.itsrm.common.Util.stringsEqual(deinstallDir, cursor.tiHome);
      }
      else  {
        matchedInstance =
          com.syrerio.itsrm.common.Util.stringsEqualIgnoreCase(deinstallDir, cursor.tiHome);
      }

      if (!matchedInstance) {
        // Oops, we aren't upgrading the agent, though an instance number
        // and dir were passed in

        Object [] idAry = new Object[3];
        idAry[0] = new Integer(instanceNumber);
        idAry[1] = deinstallDir;
        idAry[2] = cursor.tiHome;
        MessageLog.logMessage("INS1206E", idAry);
        System.exit(8);
      }
      else {
        InstallData.preTPCAgent = true;

        // Set up to install a TSRM agent only since it is an agent update.

        InstallData.component = 2;

        // Get the server name

        new GetConfigInfo();
        InstallData.serverName = InstallData.serverHost;

        // Support only agent to agent lock step upgrades

        boolean useTheAgentInstall = ((cursor.tiComponent & 2) != 0);

        if (!useTheAgentInstall)  {
          MessageLog.logMessage("INS1157E");
          System.exit(8);
        }

        // At this point we know we're going to use this installation. If it
        // wasn't in the front of the list, move it there. It's the one
        // EndpointSelection.getDefaultEndpoint() will find, and we don't
        // want some other endpoint trying to piggy back

        if (previous != null) {
          // Unlinks the match and puts it at the head, so the default endpoint lookup finds it
          // first.
          previous.tiNext = cursor.tiNext;
          cursor.tiNext = InstallData.installation;
          InstallData.installation = cursor;
        }

        // Force a fresh poll of the endpoint data
        EPMgrDataRequest epMgrRequest = new EPMgrDataRequest(true);
        boolean dataFound = epMgrRequest.getData();        if (!dataFound)
        {
          System.exit(8);
        }

        // Raw data is retrieved, so get the default endpoint

        EPLocalRegistryData epSelected = null;
        epSelected = EndpointSelection.getDefaultEndpoint();

        if (epSelected != null)  {
          InstallData.endpointDetected = true;
        }

        // No package to be launched, but have state the same way as is
        // left from a panel install for use later. On Windows without an
        // endpoint, only the service name is looked up.

        InstallData.runCleanup = false;
        InstallData.installedComponents = cursor.tiComponent;
        if (Install.isWindows && epSelected == null) {
          InstallData.endpointServiceName =
            RemoveServerOrAgent.getWindowsServiceName(true);
        }
        else  {
          LongRunner doRemoves = new RemoveServerOrAgent(true);
          doRemoves.go();
        }

        // If no endpoint was detected, install one; otherwise use the
        // existing one.

        if (epSelected == null) {
          InstallData.agentPort = Integer.toString(InstallData.numericAgentPort);

          // Takes the parent of deinstallDir and adds "ep"; for example "/opt/Tivoli/tsrm" gives
          // "/opt/Tivoli/ep". With no separator, lastTlma is -1 and the result is just "ep".
          int lastTlma = deinstallDir.lastIndexOf(File.separatorChar);
          StringBuffer buf = new StringBuffer(lastTlma+20);
          buf.append(deinstallDir);
          buf.setLength(lastTlma+1);
          buf.append("ep");
          InstallData.endpointInstallDirectory = buf.toString();

          MessageLog.logMessage("INS4086I",
                                InstallData.endpointInstallDirectory);

          EndpointInstall endpointInstall = new EndpointInstall();
          endpointInstall.go();

          if (!endpointInstall.status())  {
            System.exit(8);
          }

          EndpointSelection.setBundleURL();
        }
        else {
          // We found an existing agent --

          InstallData.numericAgentPort = epSelected.getEndPointPort();
          InstallData.agentPort = Integer.toString(InstallData.numericAgentPort);
          InstallData.endpointInstallDirectory = epSelected.getInstallLocation();

          if (!CommandLineInstall.checkIfEPisActive()) {
            System.exit(8);
          }
        }

        InstallData.agentInstallDirectory =
                InstallData.endpointInstallDirectory + 
                Constants.AGENT_RELATIVE_DIRECTORY;

        // At this point, the agent directory has the code out there, but
        // little else. Copy the scripts, log and config directories out from
        // under the old TSRM and put them in their new home.

        StringBuffer oldDirBuf = new StringBuffer(200);
        oldDirBuf.append(deinstallDir);
        oldDirBuf.append(File.separatorChar);
        // Both buffers are cut back to these lengths on every pass, so each directory name
        // replaces the previous one instead of being appended to it.
        int oldAgtPthLength = oldDirBuf.length();

        StringBuffer newDirBuf = new StringBuffer(200);
        newDirBuf.append(InstallData.agentInstallDirectory);
        newDirBuf.append(File.separatorChar);
        int newAgtPthLength = newDirBuf.length();


        String aDir;
        String aSourceFile;
        for (int ii = 0; ii < COPY_THESE_DIRS.length; ++ii) {
          oldDirBuf.setLength(oldAgtPthLength);  // Chop back to
                                                 // after the /
          oldDirBuf.append(COPY_THESE_DIRS[ii]); // Add on the
                                                 // next dir name
          newDirBuf.setLength(newAgtPthLength);
          newDirBuf.append(COPY_THESE_DIRS[ii]);
          aDir = newDirBuf.toString();
          aSourceFile = oldDirBuf.toString();

          if (!QuietCopier.copy(aSourceFile, aDir)) {
            System.exit(8);
          }

          // Copy the log file into the new log directory

          if (ii == LOG_INDEX) {
            // The install log is copied only after the old log directory has been copied into its
            // new place.
            InitializeInstall.copyLogFile(aDir);
          }
        } // end for

        // Release the old directory buffer

        oldDirBuf = null;

        // Reset the newDirBuffer because it will be used to finish the
        // agent install

        newDirBuf.setLength(newAgtPthLength);

        // Remove the old package. Save the installation following it in
        // the list.

        Installation newInstall = cursor.tiNext;

        RemoveSoftware rem = new RemoveSoftware();
        rem.go();

        // Clean up the old install location

        if (InstallData.runCleanup) {
          // Deletes the old directory only when the removal asked for cleanup; this must come
          // after all the copies above.
          Copier.delete(deinstallDir);

          // Drop the old install from the what's installed list

          InstallData.installation = newInstall;
          InstallData.runCleanup       = false;
        }

        // Update the agent configuration when an endpoint was detected
        if (InstallData.endpointDetected)  {
          try  {
            ConfigMaint.updateAgentConfig();
          }
          catch (IOException e)  {
            MessageLog.logException("INS1016E", e);
            System.exit(8);
          }
        }

        // Go ahead and try to install the agent. If it fails, then
        // the old installation has been squashed, so best just to exit

        int sawCanceled = UnattendedInstall.createAgentInstallation();

        if (sawCanceled != 0)  {
          System.exit(sawCanceled);
        }

        // newDirBuf was cut back to the agent directory plus separator, which finishAgentInstall
        // extends from newAgtPthLength.
        sawCanceled = CommandLineInstall.finishAgentInstall(newDirBuf, newAgtPthLength);

        System.exit(sawCanceled);
      } // end else matchedInstance is true
    }  // end else cursor != null
  }
}

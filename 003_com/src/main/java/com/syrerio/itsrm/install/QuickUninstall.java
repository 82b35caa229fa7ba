package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * This is a quick uninstaller. By using the server handles that were previously stored for the
 * agent, this uninstaller will contact the server to remove the agent and then remove the agent
 * code files.
 * 
 * @see Uninstall
 */
public class QuickUninstall {

	private static String uninstallLogName = null;

	/**
	 * Run the quick uninstaller.
	 */
	public static void main(String args[]) {
		int exitCode = 0;
		boolean bLogOption = false;

		// Options are read in a single pass. An argument that is not a known flag is taken as the
		// suite install location only when it directly follows "-z"; any other stray argument is
		// ignored.
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-t")) {
				InstallData.doTracing = true;
				MessageLog.logMessage("INS4027E");
			} else if (args[i].equals("-k")) {
				InstallData.skipPkgrm = true;
				InstallData.silentAGT = true;
			} else if (args[i].equals("-b")) {
				InstallData.forceCAUninstall = true;
			} else if (args[i].equals("-z")) {
				InstallData.isSuiteInstaller = true;
				InstallData.silentAGT = true;
				bLogOption = true;
			} else if (bLogOption && InstallData.isSuiteInstaller) {
				InstallData.TPCinstallLocation = args[i];
				InstallData.installLogDir = InstallData.TPCinstallLocation
						+ InstallData.INSTALL_LOG_SUBDIR;
				bLogOption = false;
			}
		}

		Install.init();
		if (InstallData.isSuiteInstaller) {
			uninstallLogName = CommandLineInstall.getInstallLogFile(false);
		}

		// Skipping package removal is honoured only when the OS type is 6. On every other OS type
		// the "-k" option is turned off again.
		if (Install.osType != 6 && InstallData.skipPkgrm) {
			InstallData.skipPkgrm = false;
		}

		boolean agentExists = false;
		if (InstallData.preTPCAgent) {
			Installation installation = InstallData.installation;

			if (installation != null) {
				installation.queryJARs();
				// Bit 2 of the component mask marks the agent. A pre-TPC installation without that
				// bit is treated as having no agent.
				if ((installation.tiComponent & 2) != 0) {
					agentExists = true;
					InstallData.installedComponents = installation.tiComponent;
				}
			}
		} else {
			AgentInstallation currAgtInstallation = InstallData.agentInstallation;

			if (currAgtInstallation != null) {
				agentExists = true;
				InstallData.installedComponents = currAgtInstallation.tiComponent;
			}
		}
		// With no agent found, the program exits with code 4 before any uninstall step runs.
		if (!agentExists) { // uninstall called, but no agent installed
			MessageLog.logMessage("INS1157E");
			if (InstallData.isSuiteInstaller) {
				CommandLineInstall.updateInstallStatus(false, 4);
			}
			System.exit(4);
		}
		InstallData.install = false;
		InstallData.component = 2;
		InstallData.runCleanup = false;
		new GetConfigInfo();

		/*
		 * Derive the common agent parent directory from the agent install directory.
		 */
		if (!com.syrerio.itsrm.common.Util.isEmpty(InstallData.agentInstallDirectory)) {
			File agentDir = new File(InstallData.agentInstallDirectory);

			// The common agent parent directory is taken as four levels above the agent install
			// directory. A shallower path makes getParentFile return null here.
			InstallData.caParentDirectory = agentDir.getParentFile()
					.getParentFile().getParentFile().getParent();
		}

		// Without a deployer, no step can run, so the program exits with code 8.
		if (InstallData.srmDeployer == null) {
			if (InstallData.isSuiteInstaller) {
				CommandLineInstall.updateInstallStatus(false, 8);
			}
			System.exit(8);
		}
		LongRunner[] processes;
		// Only a single argument with none of the trace, skip or silent flags set counts as a menu
		// uninstall. Every other combination of arguments, including none, also stops the agent
		// and removes it from the server.
		if (args.length == 1 && !InstallData.skipPkgrm
				&& !InstallData.doTracing && !InstallData.silentAGT) { // regular
																														// uninstall from
																														// menu
			processes = new LongRunner[3];
			processes[0] = new RemoveServerOrAgent(true); // remove just the agent
			processes[1] = new RemoveSoftware(); // batch out command: .bat or
																						// rm -rf *
			processes[2] = new EndpointUninstall(); // LAST
		} else { // stop the agent first and remove it from the server
			processes = new LongRunner[5];
			processes[0] = new StopAgent((byte) 3);
			processes[1] = new RemoveServerOrAgent(true); // remove just the agent
			processes[2] = new RemoveAgentFromServer();
			processes[3] = new RemoveSoftware(); // batch out command: .bat or rm -rf
																						// *
			processes[4] = new EndpointUninstall(); // LAST
		}
		int i = -1;
		boolean going;
		// Steps run in array order, and the loop stops at the first step whose status is false.
		// EndpointUninstall must stay last so that files are gone before the endpoint is removed.
		do {
			i++;
			processes[i].go();
			going = processes[i].status();
		} while (going && i < processes.length - 1);

		// going is true only if every step succeeded, because the loop ends early on the first
		// failure.
		if (going) { // uninstalled correctly
			exitCode = 0;

			if (InstallData.runCleanup) {
				try {
					Cleanup.cleanup();
				} catch (LocalizableException e) {
					e.print();
					exitCode = 12;
				}
			}
			if (InstallData.runAgentCleanup && !InstallData.preTPCAgent) {
				if (InstallData.isSuiteInstaller && InstallData.silentAGT) {
					copyCommonAgentLogs();
				}
				Cleanup.runCleanupNow();
			}
		} else {
			// exit code reflects the index of the step that failed
			exitCode = 8 + i;
		}

		// This message is chosen from the endpoint result, so it is logged even when an earlier
		// step failed.
		if (EndpointUninstall.epUninstalled) { // agent was uninstalled
			if (Install.osType != 5 && Install.osType != 4) {
				MessageLog.logMessage("INS2102I");
			} else {
				MessageLog.logMessage("INS2118I");
			}

			if (Install.osType == 7
					|| Install.osType == 3) {
				Util.installInitdHPUX(null, false);
			}
		} else { // agent could not be uninstalled
			MessageLog.logMessage("INS2103E");
		}

		if (InstallData.isSuiteInstaller) {
			CommandLineInstall.updateInstallStatus(false, exitCode);
		}
		System.exit(exitCode);
	}

	private static void copyCommonAgentLogs() {
		if (InstallData.isSuiteInstaller && InstallData.silentAGT) {
			AgentInstallation agtInstance = InstallData.agentInstallation;
			String caLogsDir = agtInstance.tiHome;
			// The common agent logs sit under "logs", three levels above the agent home directory.
			caLogsDir = Util.getParentDirectory(Util.getParentDirectory(Util
					.getParentDirectory(caLogsDir)))
					+ File.separator + "logs";

			// The destination is "ca", four levels above the install log directory.
			String tpcCALogDir = Util.getParentDirectory(Util
					.getParentDirectory(Util.getParentDirectory(Util
							.getParentDirectory(InstallData.installLogDir))))
					+ File.separator + "ca";

			MutableLong logicalSize = new MutableLong();
			try {
				Copier.totalSpace(caLogsDir, logicalSize);
				long bytesLogicalLog = logicalSize.value;
				String copyWhat = MessageLog.getMessageNoID("INS4040T");
				Util.ensureDirectoryExists(tpcCALogDir);
				// The byte total is narrowed to int for two arguments, so a tree of 2 GB or more
				// wraps around in those values.
				Copier.copy(caLogsDir, tpcCALogDir, bytesLogicalLog,
						(int) bytesLogicalLog, (int) bytesLogicalLog, copyWhat, false);
			} catch (LocalizableException e) {
				e.print();
			} catch (GeneralException ge) {
				ge.print();
			}
		}
	}

}

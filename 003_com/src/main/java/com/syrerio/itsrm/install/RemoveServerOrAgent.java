/*
 * Removes the operating-system service, scripts, accounts and registry entries of a server or a
 * pre-TPC or remote agent. The constructor works out the names for the current platform: a Windows
 * service name, or a Unix service name plus init script and rc link names. go() then removes the
 * service and user account on Windows or AIX, or the scripts (and on Solaris the agent package)
 * elsewhere. Last, go() uninstalls a deployed agent bundle and deletes agent registry keys.
 * status() reports whether go() ran to its end.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.endpoint.exception.DeploymentException;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Removes services in support of the pre-TPC agent and remote agent uninstall.
 */
public class RemoveServerOrAgent extends InstallProcess implements LongRunner {

	private boolean	goStatus;

	private String	serviceName;
	private String	scriptFileName;
	private String	upLinkName;
	private String	downLinkName;

	private boolean	isAgent;

	boolean			validateIns	= false;

	/**
	 * Calculate the name of the Windows service to delete.
	 * 
	 * @param pIsAgent
	 *            true if for an agent, false for a server
	 * 
	 * @return the service name
	 */
	public static String getWindowsServiceName(boolean pIsAgent) {

		// Stays false if the registry lookup fails, so the fallback name is used.
		boolean foundOldService = false;
		StringBuffer buf = new StringBuffer(100);
		buf.append("SYSTEM\\CurrentControlSet\\Services\\TrelliS");

		if (pIsAgent) {
			buf.append("ag");
			if (!InstallData.preTPCAgent) {
				// only for pre TPC agents
				return null;
			}
			// Non-pre-TPC agents have no Windows service to look up and get null.
			buf.append(Integer.toString(InstallData.installation.tiInstanceID));
		}
		else {
			buf.append("rv");
			buf.append(Integer.toString(InstallData.installation.tiInstanceID));
		}

		String s = buf.toString();

		try {
			foundOldService = RegistryUtil.keyExists(s);
		}
		catch (LocalizableException e) {
			e.print();
		}

		String result;

		if (foundOldService)
			// strip the registry path, leaving the service name
			result = s.substring(34);
		else {
			// No old-style key: build the current name instead, e.g. a server with instance 2
			// gives "TSRMsrv2".
			buf.setLength(0);

			if (pIsAgent) {
				s = "TSRMagt";
				buf.append(s);
				if (InstallData.preTPCAgent) {
					buf.append(Integer.toString(InstallData.installation.tiInstanceID));
				}
				else {
					buf.append(Integer.toString(InstallData.agentInstallation.tiInstanceID));
				}
			}
			else {
				s = "TSRMsrv";
				buf.append(s);
				buf.append(Integer.toString(InstallData.installation.tiInstanceID));
			}
			result = buf.toString();
		}
		return result;
	}


	/**
	 * The constructor.
	 * 
	 * @param pIsAgent
	 *            true if for an agent, false for a server
	 */
	public RemoveServerOrAgent(boolean pIsAgent) {

		goStatus = false;

		isAgent = pIsAgent;

		if (isAgent && InstallData.agentInstalled) {

			// Non-pre-TPC agents leave every name null, so go() removes no service for them.
			if (!InstallData.preTPCAgent) {
				return;
			}

			if (Install.isWindows) {
				serviceName = getWindowsServiceName(true);
			}
			else {
				// Without an installation record the service name stays null and go() skips
				// service removal.
				if (InstallData.installation != null)
					serviceName = "TSRMagt" + InstallData.installation.tiInstanceID;
				// By rc link convention, the agent starts after the server (S99 vs S98) and is
				// stopped before it (K01 vs K02).
				scriptFileName = "tpcdagt";
				upLinkName = "S99tpcdagt";
				downLinkName = "K01tpcdagt";
			}
		}
		else if (!isAgent) {

			if (Install.isWindows) {
				serviceName = getWindowsServiceName(false);
			}
			else {
				if (InstallData.installation != null)
					serviceName = "TSRMsrv" + InstallData.installation.tiInstanceID;
				scriptFileName = "tpcdsrv";
				upLinkName = "S98tpcdsrv";
				downLinkName = "K02tpcdsrv";
			}
		}
	}

	boolean process() {
		new LongRunningProcess(this, this);
		return false;
	}

	public boolean status() {
		return this.goStatus;
	}

	public void go() {

		int instanceID;

		// Reset so status() reports true only after this run reaches the end.
		this.goStatus = false;

		// Windows or AIX (os type 2)
		if (Install.isWindows || (Install.osType == 2)) {

			// A Windows pre-TPC agent in maintenance with no detected endpoint keeps its service.
			if (Install.isWindows && isAgent && !InstallData.endpointDetected && InstallData.preTPCAgent
					&& InstallData.maint)
				;
			else {
				try {
					if (serviceName != null) {
						// With validateIns set, deInstallService is used and any failure goes
						// unprinted.
						if (validateIns)
							ServiceUtil.deInstallService(serviceName);
						else
							ServiceUtil.destroyService(serviceName, null);
						// On AIX the service's inittab entry is removed as well.
						if (Install.osType == 2) {
							String[] cmdLine = { "/usr/sbin/rmitab", serviceName };
							UnixScripts.execProcess(cmdLine, false);
						}
					}
				}
				catch (LocalizableException e) {
					if (!validateIns)
						e.print();
				}
			}

			if (Install.isWindows) {

				// delete user account created for pre-TPC agent
				if (isAgent && InstallData.agentInstalled) {

					// The pre-TPC agent's account is deleted only when an endpoint was detected.
					if (InstallData.preTPCAgent && InstallData.endpointDetected) {

						if (!validateIns)
							TellOSAboutAgent.deleteAccount();

					}
				}
				else if (!isAgent) {
					if (!validateIns)
						TellOSAboutServer.deleteAccount();
				}
			}
		}
		else {
			// Remote agents keep their own instance ID; servers and pre-TPC agents use the main
			// installation's.
			if (isAgent && !InstallData.preTPCAgent && InstallData.agentInstalled) {
				instanceID = InstallData.agentInstallation.tiInstanceID;
			}
			else {
				instanceID = InstallData.installation.tiInstanceID;
			}

			UnixScripts.deleteScripts(scriptFileName, upLinkName, downLinkName, instanceID);

			// delete the Solaris package (os type 6)
			if (isAgent) {
				if (Install.osType == 6) {
					if (!InstallData.maint) {
						if (!InstallData.skipPkgrm) {
							// A skipped pkgrm is only reported through the two messages in the
							// else branch.
							ProcessPkginfo pkginfo = new ProcessPkginfo(2);
							pkginfo.go();
						}
						else {
							MessageLog.logMessage("INS3032I");
							MessageLog.logMessage("INS3033I");
						}
					}
				}
			}
		}

		// uninstall the deployed bundle
		if (isAgent && !InstallData.preTPCAgent && !InstallData.maint
				&& InstallData.agentInstalled) {
			// A failed bundle uninstall is logged as information, and the agent registry keys are
			// still deleted.
			try {
				if (InstallData.srmDeployer != null)
					InstallData.srmDeployer.uninstallBundle();
			}
			catch (DeploymentException de) {
				MessageLog.logMessage("INS5070I", "TPCData");
			}

			// now delete the agent registry keys
			try {
				Install.tsRegistry.deleteAgentKeys();
			}
			catch (LocalizableException le) {
				le.print();
			}
		}

		// delete any pre-TPC agent keys we created
		boolean agentOnly = false;
		// An installation record without a server marks an agent-only install.
		if (InstallData.installation != null) {
			// agent only
			if (InstallData.installation.tiServer == null)
				agentOnly = true;
		}

		if (agentOnly && InstallData.preTPCAgent) {
			try {
				Install.tsRegistry.deletePreTPCAgentKeys();
			}
			catch (LocalizableException le) {
				le.print();
			}
		}

		// Reached only if no earlier step threw an unchecked exception.
		this.goStatus = true;
	}
}

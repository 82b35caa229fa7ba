/*
 * Starts the installed server instance as a long-running step. The constructor picks service
 * names; go() starts the service for the installation's instance ID and records success in
 * goStatus, which status() returns. AIX (osType 2) and Windows (4, 5) append the instance ID to a
 * subsystem or service name. Other platforms call execScript, which subclasses may override.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Class to start a server.
 */

public class StartServer extends InstallProcess implements LongRunner
{
	protected String windowsSvcName;
	protected String aixSubsystemName;
	protected int instanceID;
	protected String instanceString;
	private boolean goStatus;

	public StartServer()
	{
		// determine whether the Windows service is registered under the name
		// TrelliSrv1 or TSRMsrv1

		try
		{
			if (Install.isWindows)
			{
				// If the registry check throws, the exception is printed and windowsSvcName stays
				// null.
				if ( RegistryUtil.keyExists(
					"SYSTEM\\CurrentControlSet\\Services\\TrelliSrv1") )
					windowsSvcName = "TrelliSrv";
				else
					windowsSvcName = "TSRMsrv";
			}
		}
		catch (LocalizableException e)
		{
			e.print();
		}
		aixSubsystemName = "TSRMsrv";
	}

	boolean process()
	{
		new LongRunningProcess(this, this);
		return false;
	}

	private void doWindowsOrAIX(String serviceName)
	{
		try
		{
			// For example "TSRMsrv" with instance 1 starts "TSRMsrv1". goStatus becomes true only
			// if the start does not throw.
			ServiceUtil.startService(serviceName + instanceString);
			goStatus = true;
		}
		catch (LocalizableException e)
		{
			e.print();
		}
	}

	private void doUnix()
	{
		try
		{
			execScript();
			goStatus = true;
		}
		catch (LocalizableException e)
		{
			e.print();
		}
	}

	public void go()
	{
		// Resetting goStatus keeps a repeated go() from reporting an earlier success.
		goStatus = false;

		// The Cloudscape shutdown happens only in interactive maintenance runs.
		if (InstallData.maint && !InstallData.silent)
		{
			RepositoryConnection connection = InstallData.repositoryConnection;
			connection.shutdownCloudscape();
		}

		// start the service for this instance
		instanceID = InstallData.installation.tiInstanceID;
		instanceString = Integer.toString(instanceID);
		switch (Install.osType)
		{
			// AIX
			case 2:
				doWindowsOrAIX(aixSubsystemName);
				break;
			// Windows
			case 4:
			case 5:
				doWindowsOrAIX(windowsSvcName);
				break;
			default:
				doUnix();
				break;
		}
		if (goStatus)
			MessageLog.logMessage("INS1070I", displayName());
	}

	public boolean status()
	{
		return goStatus;
	}

	protected void execScript() throws LocalizableException
	{
		UnixScripts.startServer();
	}

	protected String displayName()
	{
		return TellOSAboutServer.getDisplayName(instanceID, instanceString);
	}

}

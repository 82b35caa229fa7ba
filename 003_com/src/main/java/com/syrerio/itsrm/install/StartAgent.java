package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.lang.reflect.UndeclaredThrowableException;

/**
 * Class to start an SRM Subagent.
 */
public class StartAgent extends InstallProcess implements LongRunner
{
	protected String windowsSvcName;
	protected String aixSubsystemName;
	protected int instanceID;
	protected String instanceString;
	private DeployerServiceProxy srmAgentDeployer = null;
	private int agentPort;
	private boolean goStatus;

	public StartAgent()
	{
		// Constructing this action clears backout, so a later failure ends the run instead of
		// backing out.
		InstallData.backout = false;

		Integer tmpPort = new Integer (InstallData.agentPort);
		agentPort =  tmpPort.intValue();

		goStatus = true;
	}
	
	/**
	 * Start the long-running process thread calling go()
 	 */
	boolean process()
	{
		// The work runs on a separate thread; returning false tells the caller that the result
		// comes later through status().
		new LongRunningProcess(this, this);
		return false;
	}

	public boolean status()
	{
		return goStatus;
	}
	
	/**
	 * Start the SRM Subagent. This is windows/unix independent
	 * The SRM Subagent service is indepedent from the SRM Server
	 */
	private void startSRMSubagent()
	{
		String url = null;

		try
		{
			Install.updateStatus("START_AGENT");
			
			//Start the SRM Agent via the SRM Sagent Deployer
			url = InstallData.srmDeployer.startBundle();
			MessageLog.logMessage("INS4065I", InstallData.agentInstallDirectory, InstallData.endpointInstallDirectory);
		}
		catch (Exception e)
		{
			// Wraps from a proxied call carry the real error as their cause, so the cause's trace
			// is printed instead.
			if(e instanceof UndeclaredThrowableException)
			{
				UndeclaredThrowableException ut =
					(UndeclaredThrowableException) e;
				ut.getCause().printStackTrace();
			}
			else
			{
				e.printStackTrace();
			}
			
			MessageLog.logMessage("INS4069I", InstallData.agentInstallDirectory);
		}
		
		//Reply with success or fail depending upon what was returned.
		boolean result;
		// A null url means the start failed, either because of an exception or because startBundle
		// returned no URL.
		if ( url == null)
		{
			result = false;
		}
		else
		{
			result = true;
		}
		
		goStatus = result;
	}

	public void go()
	{
		// Reset so that status() reports failure until a successful start is seen.
		goStatus = false;

		instanceID = InstallData.agentInstallation.tiInstanceID;
		instanceString = Integer.toString(instanceID);
		
		startSRMSubagent();
		if (goStatus)
		{
			MessageLog.logMessage("INS1070I", displayName());
			Install.updateStatus("AGENT_STARTED");
		}
		else
		{
			Install.updateStatus("AGENT_NOT_STARTED");
		}
	}

	protected String displayName()
	{
		return TellOSAboutAgent.getDisplayName(instanceID, instanceString);
	}
}

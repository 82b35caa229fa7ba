package com.syrerio.itsrm.install;

import com.syrerio.itsrm.endpoint.exception.DeploymentException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.lang.reflect.UndeclaredThrowableException;

/**
 * Class to stop an SRM Subagent.
 */
public class StopAgent extends InstallProcess implements LongRunner
{
	protected short requestCode;
	protected int port;
	protected String lockString;
	protected int lockNumber;
	protected String displayName;
	private byte shutdownMode;
	private boolean goStatus;
	private static final String LOCALHOST = "localhost";
	
	public StopAgent(byte pShutdownMode)
	{
		shutdownMode = pShutdownMode;
		requestCode = 2;
		port = InstallData.numericAgentPort;
		lockString = InstallData.serverHost;
		lockNumber = InstallData.numericServerPort;
		int instanceID;
		//Use the agent installation's instance ID when there is one
		if (InstallData.agentInstallation == null)
		{
			// When there is no separate agent installation, the server installation's instance is
			// used, so installation must not be null.
			instanceID = InstallData.installation.tiInstanceID;
		}
		else
		{
			instanceID = InstallData.agentInstallation.tiInstanceID;
		}

		String instanceString = Integer.toString(instanceID);
		displayName = TellOSAboutAgent.getDisplayName(instanceID, instanceString);
	}

	public StopAgent()
	{
		this((byte) 1);
	}

	public boolean status()
	{
		return goStatus;
	}

	boolean process()
	{
		new LongRunningProcess(this, this);
		return false;
	}
	
	/**
	 * Stop SRM Agent/Subagent.
	 */
	public void go()
	{
		//If an agent installation exists, stop the agent bundle.
		if (InstallData.agentInstallation != null)
		{
			goStatus = false;

			//Stop the SRM Agent via the SRM Sagent Deployer
			try {
					String installDir = InstallData.agentInstallDirectory;
				  int i = 0;
				  // strip the last three path components
				  while ( installDir != null && i < 3 )
					{
						installDir = installDir.substring(0, installDir.lastIndexOf(File.separatorChar));
						i++;
					}
					if(InstallData.srmDeployer != null)
						{			  
							// goStatus is set before stopBundle, so an
							// UndeclaredThrowableException thrown by it still leaves status true.
							goStatus = true;
						  InstallData.srmDeployer.stopBundle();
							MessageLog.logMessage("INS4068I", InstallData.agentInstallDirectory, installDir);
						}
					else
						{
							goStatus = true;
							MessageLog.logMessage("INS4070I", InstallData.agentInstallDirectory);
						}
				}
			//If an Undeclared Throwable exception is thrown
			catch(UndeclaredThrowableException ut)
				{
					ut.getCause().printStackTrace();
				}
			//On a deployment failure, log that the component is not installed.
			catch(DeploymentException de)
				{
					String prod = "TPCData";
					MessageLog.logMessage("INS5060I", prod);
				}
			//Print the stack trace of any other exception
			catch(Exception e)
				{
					e.printStackTrace();
				}			
		}
		else //No agent installation. Continue on as if successful
			{
				// With no agent installed there is nothing to stop, and the action counts as a
				// success.
				goStatus = true;	
			}
	}
}

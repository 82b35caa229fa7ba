package com.syrerio.itsrm.install;

/**
 * Subclass of StopPreTPCServerOrAgent that stops a pre-TPC agent and
 * uses a fixed display name.
 */
 
public class StopPreTPCAgent extends StopPreTPCServerOrAgent
{
	public StopPreTPCAgent(byte pShutdownMode)
	{
		super(pShutdownMode);
		requestCode = 2;
		// This overrides the superclass setup to target the port currently in use rather than the
		// new agent port.
		port = InstallData.numericCurrentAgentPort;
		lockString = InstallData.serverHost;
		lockNumber = InstallData.numericServerPort;
		int instanceID = InstallData.installation.tiInstanceID;
		String instanceString = Integer.toString(instanceID);
		// A fixed name is used; the instance values computed above do not affect displayName.
		displayName = "SRM Agent";
	}

	public StopPreTPCAgent()
	{
		this((byte) 1);
	}
}

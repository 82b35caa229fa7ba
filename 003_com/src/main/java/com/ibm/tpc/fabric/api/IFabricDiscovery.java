package com.ibm.tpc.fabric.api;

/**
 * This interface handles fabric discovery processing.
 * 
 * @ibm-api
 */
public interface IFabricDiscovery
{
	/**
	 * The methods below take raw strings and an int outcome code, with no declared checked
	 * exceptions, so failures must surface as unchecked ones.
	 */
	public void invokeAndProcess( String aIpAddress );
	public void processFabrics( String aAgentIPAddress, String aSnmpIpAddress );
	public void performDisabledAgentProcessing( int aOutcome );
}

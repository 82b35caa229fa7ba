package com.ibm.tpc.disk.discovery;

import java.util.HashSet;
import java.util.List;

/**
 * This interface represents the discovery functions a client can provide in order to 
 * discover topology.
 * 
 */
public interface DiscoveryProcessPlugin 
{
	// ---- Classes/enumerations.
	public enum TOPLEVELTYPE
	{
		FABRIC,
		SWITCH,
		DISK
	}
	
	
	// ---- Method which returns the type of top-level devices that this topology correlator discovers.
	public DiscoveryProcessPlugin.TOPLEVELTYPE getToplevelType();	
	
	
	// ---- The method to use to collect device data within the iScheduler framework.
	public List collectDeviceData(String pDataSourceId, String pDeviceId)
		throws DiscoveryException;
	
	
	/**
	 * The method to use to collect device data within the iScheduler framework.
	 * 
	 * @param pDataSourceId The id of the data source to use to connect to the middle-ware that provides the data.
	 * @param pDeviceId The id of the device for which to collect data.
	 * @param pIsDetail Indicator on whether all device data is required.
	 * @param pTables The tables for which data is required if the request is not detail.
	 * @param pLdapGroup The ldap group to which the discovery request should be limited.
	 * @return A list of AOS representing the data collected.
	 * @throws DiscoveryException Thrown if an error is encountered during discovery.
	 */
	public List collectDeviceData(String pDataSourceId, String pDeviceId, boolean pIsDetail, HashSet pTables, String pLdapGroup)
		throws DiscoveryException;
}

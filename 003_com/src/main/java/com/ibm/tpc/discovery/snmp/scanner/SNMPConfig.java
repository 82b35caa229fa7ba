package com.ibm.tpc.discovery.snmp.scanner;

import com.ibm.tpc.discovery.snmp.scanner.interfaces.OutbandScannerProperty;
import com.syrerio.snmp.IConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds configuration settings (Timeout/Retries/Community) for the SNMP API.
 * The manager/agent will query this object for changes to the default values.
 * <p>
 * <b>Timeout and Retries</b> can only be set on a per device basis, not a per session
 */
public class SNMPConfig implements IConfig
{	
	// Supplies the default Timeout, Retry and Community values
	private OutbandScannerProperty outbandProp = new OutbandScannerProperty();

	/**
	 * Static and synchronized, so overrides are shared by every SNMPConfig instance and every
	 * thread and persist until removed.
	 */
	private static Map retryOverride   = Collections.synchronizedMap(new HashMap());
	private static Map timeoutOverride = Collections.synchronizedMap(new HashMap());
	private static Map SnmpCommunity = Collections.synchronizedMap(new HashMap());
	private static Map SnmpWriteCommunity = Collections.synchronizedMap(new HashMap());

	public static final int DEFAULT = -1;
	

	
	/**
	 * Retrieves the read/write community strings, timeout and retries used by the SNMP API
	 *
	 * @param hostname Name of the device
	 * @return Map containing all the configuration values for the given device
	 */
	public Map getConfigInfo(String hostname)
	{
		// All four values go in as strings; retries and timeout are converted with toString, for
		// example an override of 3 becomes "3".
		HashMap parms = new HashMap();
		Integer retries;
		Integer timeout;
		String  name;

		// A host with no override gets the default from OutbandScannerProperty.
		name = (String)SnmpCommunity.get(hostname);
		
		// A stored null community also takes the default, since the lookup cannot tell a missing
		// key from a null value.
		if (name == null) {
			parms.put("readCommName", new String(outbandProp.getSnmpCommunityName()));
		} else {
			parms.put("readCommName", name);
		}
		
		name = (String)SnmpWriteCommunity.get(hostname);
		if (name == null) {
			parms.put("writeCommName", new String(outbandProp.getSnmpWriteCommunityName()));
		} else {
			parms.put("writeCommName", name);
		}

		retries = (Integer)retryOverride.get(hostname);

		if (retries == null)
		{
			parms.put("retries", new Integer(outbandProp.getSnmpRetryCount()).toString());
		}
		else
		{
			parms.put("retries", retries.toString());
		}

		timeout = (Integer)timeoutOverride.get(hostname);

		if (timeout == null)
		{
			parms.put("timeout", new Integer(outbandProp.getSnmpInitialTimeout()).toString());
		}
		else
		{
			parms.put("timeout", timeout.toString());
		}

		return parms;
	}

	/**
	 * Sets the number of retries for one device ONLY<br>
	 * A value of -1 removes the override so the default is used
	 *
	 * @param hostname  Name of the device
	 * @param retries   number of retries for device
	 */
	public static void setRetries(String hostname, int retries)
	{
		// Only -1 removes the override; other values, including 0 or other negatives, are stored
		// as given.
		if (retries == DEFAULT)
		{
			retryOverride.remove(hostname);
		}
		else
		{
			retryOverride.put(hostname, new Integer(retries));
		}
	}

	/**
	 * Sets the amount of timeout for one device ONLY<br>
	 * A value of -1 removes the override so the default is used
	 *
	 * @param hostname  Name of the device
	 * @param timeout   timeout for device
	 */
	public static void setTimeout(String hostname, int timeout)
	{
		// Only -1 removes the override; other values, including 0 or other negatives, are stored
		// as given.
		if (timeout == DEFAULT)
		{
			timeoutOverride.remove(hostname);
		}
		else
		{
			timeoutOverride.put(hostname, new Integer(timeout));
		}
	}


	/**
	 * Sets the community string for one device ONLY
	 *
	 * @param hostname  Name of the device
	 * @param community   name of community
	 */
	public  void setSnmpCommunityName(String hostname, String community) {
		// put replaces an existing entry anyway, so the remove leaves the result unchanged.
		if (SnmpCommunity.get(hostname) != null) { 
			SnmpCommunity.remove(hostname);
		}
		// Unlike retries and timeout, there is no value that removes the override; storing null
		// makes the default apply again.
		SnmpCommunity.put(hostname,community);
	}	
	
	/**
	 * Sets the write community string for one device ONLY
	 *
	 * @param hostname  Name of the device
	 * @param writeCommunity   name of write community
	 */
	public  void setSnmpWriteCommunityName(String hostname, String writeCommunity) {
		// put replaces an existing entry anyway, so the remove leaves the result unchanged.
		if (SnmpWriteCommunity.get(hostname) != null) { 
			SnmpWriteCommunity.remove(hostname);
		}
		SnmpWriteCommunity.put(hostname,writeCommunity);
	}


}

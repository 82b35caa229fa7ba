package com.ibm.tpc.snmpagent.manager.interfaces;

import com.ibm.tpc.snmpagent.manager.data.IPCapability;

import java.util.ArrayList;

/**
 * Service contract for SNMP agent discovery and target management; the PO codes are kept as given.
 */
public interface ISNMPAgentManager {
	public static final String SERVICE_NAME = "SNMPAgentManager";
	public static final String OUTBANDTOPOLOGY = "PO2";
	public static final String BROCADEAPI = "PO3";
	public static final String OUTBANDCISCOMDS = "PO4";
	
	/**
	 * Two discovery forms: one by wait time and flags, one by security group, privilege and SNMP
	 * version.
	 */
	public String[] discoverAgents (String[] range, int waitTime, 
			boolean ccus, String userDefined, String secGroup);
	public String[] discoverAgents(String[] range, String secGroup, 
			String privilege, String snmpVersion);
	public String[] addSNMPAgents(ArrayList ipAddresses);
	public boolean ping(String ipAddress);
	public boolean pingAndUpdateRepository(String ipAddress);
	/**
	 * Checks Brocade access using the credentials held in the given capability.
	 */
	public boolean BrocadeUserIdPasswordCapabilityScan(IPCapability capability);
}

package com.ibm.tpc.snmpagent.manager.interfaces;

import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.common.api.TPCResult;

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
	 * Discovers the SNMP agents of the addresses from startIPs[i] to endIPs[i] and adds them as
	 * targets with the given community and default credentials; returns the addresses found.
	 */
	public String[] discoverAgents(String[] startIPs, String[] endIPs, String snmpCommunity,
			String defaultUserid, String defaultPassword);
	public String[] addSNMPAgents(ArrayList ipAddresses);
	public boolean ping(String ipAddress);
	public boolean pingAndUpdateRepository(String ipAddress);
	public TPCResult verifySwitchesViaSNMP(SNMPAgent[] snmpAgents);
	/**
	 * Records in the repository whether the switch answered over SNMP: with reachable set, the
	 * target gets the capability of the given scan type (PO2 or PO4) and loses the other; else it
	 * loses both.
	 */
	public void updateRepositoryForUnreachableSwitch(SNMPAgent snmpAgent, boolean reachable, String scanType);
}

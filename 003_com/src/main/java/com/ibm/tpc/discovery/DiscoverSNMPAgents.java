/*
 * Finds SNMP agents and probes them. When the OOBDISCOVERY parameter is TRUE, it asks the SNMP
 * agent manager service to scan the given IP ranges and logs whether each found address already
 * has a stored record. It then probes every agent stored in the database through the router's
 * probeFabricAgents process. Last, it runs SSAutoDiscovery when AUTODISCOVERY is TRUE. Each router
 * job is waited on before the next one starts. getSNMPAgents reads the stored IP targets, and
 * getSNMPServiceProxy binds the shared service proxy on first use.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.snmpagent.manager.interfaces.ISNMPAgentManager;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

class DiscoverSNMPAgents extends DiscoverProcess {
	
	private static String className = DiscoverSNMPAgents.class.getName();
	/**
	 * Cached service proxy shared by all instances; it is filled on first use by
	 * getSNMPServiceProxy.
	 */
	private static ISNMPAgentManager snmpServiceProxy = null;

	/**
	 *
	 * <br><b>Process Info: </b>
	 * <br> Name: DiscoverSNMPAgents
	 * <br> Description: Discover SNMP Agents 
	 * <br> Input Parameters:<ol>
	 *       	<li>IPADDRESS (String[][]):</li>
	 * 			<li>SNMP Community (String):</li>
	 * 			<li>USERID (String)</li>
	 * 			<li>PASSWORD (String)</li>
	 *       </ol>
     *
	 */
	
	public DiscoverSNMPAgents() {
       // Declares four parameters: the IP ranges as String[][], plus a community string, a user id
       // and a password as Strings.
       super("Discover SNMP Agents", 
    		   false,
    		   new String[] {
    				   "IPADDRESS",
    				   "SNMP Community",
    				   "USERID",
    				   "PASSWORD"},
    		   new String[] {
    				   String[][].class.getName(),
    				   String.class.getName(),
    				   String.class.getName(),
    				   String.class.getName()});
	}

    /* (non-Javadoc)
     * @see com.ibm.tpc.DiscoverProcess#process(com.ibm.tpc.discovery.interfaces.Request, java.util.Map)
     */
	@Override
	public TPCResult process(Request discoverRequest, Map parameters)
			throws ParameterException {
		final String methodName = "process";
        ILogger jobLogger = discoverRequest.getJobLogger();
        // Both flags are read directly from the map rather than through getParameter, and each is
        // compared with TRUE ignoring case.
        String runOOB = (String) parameters.get("OOBDISCOVERY");
        String runIPWalk = (String) parameters.get("AUTODISCOVERY");
		
		snmpServiceProxy = DiscoverSNMPAgents.getSNMPServiceProxy();
		
		String[][] ipContainer = 
			(String[][]) getParameter(parameters, "IPADDRESS", String[][].class.getName());
		String[] startIPs = null;
		String[] endIPs = null;
		// IPADDRESS must hold exactly two rows: start addresses, then end addresses, paired by
		// index. For example {{a1,a2},{b1,b2}} scans a1 to b1 and a2 to b2. Any other shape skips
		// the scan and goes straight to probing.
		if ((ipContainer != null) && (ipContainer.length == 2)) {
			startIPs = ipContainer[0];
			endIPs = ipContainer[1];
		}
		
		if ((startIPs != null) && (endIPs != null)) {
			// The two rows must be the same length and non-empty, so every start address has a
			// matching end address.
			if ((startIPs.length == endIPs.length) && (startIPs.length > 0) && (endIPs.length > 0)) {
				String snmpCommunity = 
					((String) getParameter(parameters, "SNMP Community", String.class.getName()));
				String userid =
					((String) getParameter(parameters, "USERID", String.class.getName()));
				String password =
					((String) getParameter(parameters, "PASSWORD", String.class.getName()));
				
				// Run OOB Discovery if required
				if ("TRUE".compareToIgnoreCase(runOOB) == 0) {
					if (jobLogger != null) {
						for (int i = 0; i < startIPs.length; i++) {
							if (jobLogger != null) {

								jobLogger.message(IRecordType.TYPE_INFO, 
										DiscoverSNMPAgents.className, 
										methodName, 
										"DiscoverSNMPAgents_startingScan", 
										new String[] {startIPs[i], endIPs[i]});							
							}
						}

					}
					
					// The service scans every range and returns the addresses where it found an
					// agent.
					String[] agents = 
					    snmpServiceProxy.discoverAgents(startIPs, endIPs, snmpCommunity, userid, password);

					if (agents.length > 0) {
                        // Sort through the list of discovered Agents and 
						//   determine which ones are new
						SNMPAgent[] snmpAgents = getSNMPAgents();
						// The map is keyed by IP address, so each found address is looked up
						// directly against the stored agents.
						HashMap agentHashmap = new HashMap();
						for (int i = 0; i < snmpAgents.length; i++) {
							agentHashmap.put(snmpAgents[i].getIpAddress(), snmpAgents[i]);
						}
						
						ArrayList discoveredAgents = new ArrayList();
						// The loop stops at the first found address with no stored record, so
						// later addresses in the array are not logged.
						for (int i = 0; i < agents.length; i++) {
							SNMPAgent snmpAgent = (SNMPAgent) agentHashmap.get(agents[i]);
							if (snmpAgent != null) {
								// Agent already exists in TPC
								if (jobLogger != null) {
									jobLogger.message(IRecordType.TYPE_INFO, 
											DiscoverSNMPAgents.className, 
											methodName, 
											"DiscoverSNMPAgents_foundAgent", 
											agents[i]);
								}
							} else {
								// Agent could not be found in TPC; stop checking the rest
								if (jobLogger != null) {
									jobLogger.message(IRecordType.TYPE_INFO, 
											DiscoverSNMPAgents.className, 
											methodName, 
											"DiscoverSNMPAgents_foundAgentWithoutRecord", 
											agents[i]);
								}
								break;
							}
						}
					}
				}
			}
		}
		
		// Probe all SNMP agents known to TPC
        if (jobLogger != null) {
            jobLogger.message(IRecordType.TYPE_INFO, 
            		className, 
            		methodName, 
            		"DiscoverSNMPAgents_startingAgentProbes");
        }

		// The probe list is built from the database whether or not a scan ran. getSNMPAgents
		// returns an empty array on error, so the list may be empty.
		ArrayList agentList = new ArrayList();
		SNMPAgent[] snmpagents = getSNMPAgents();
		if (snmpagents != null) {
			for (int i = 0; i < snmpagents.length; i++) {
				agentList.add(snmpagents[i].getIpAddress());
			}
		}

		ArrayList agentTypeList = new ArrayList();
        // Restricts the probe to agents of the SNMP type.
        agentTypeList.add(new Integer(FabricManagerConstants.SNMPType));

		Hashtable properties = new Hashtable();
		properties.put("AGENTS", agentList);
		properties.put("AGENT_TYPES", agentTypeList);

		// perform returns the job ids, and waitTilComplete blocks until they finish, so auto
		// discovery starts only after the probes are done.
		String[] job = Router.getRouter().perform(Discover.probeFabricAgents,	properties, new Integer(discoverRequest.getId()).toString());
		Router.getRouter().waitTilComplete(job);		

		
		if ("TRUE".compareToIgnoreCase(runIPWalk) == 0) {
	        // Auto discovery receives the full parameter map of this request and runs under the
	        // same request id.
	        String[] autoJob = Router.getRouter().perform(Discover.SSAutoDiscovery, parameters, new Integer(discoverRequest.getId()).toString());
	        // The wait is on the ids returned by the auto discovery perform.
	        Router.getRouter().waitTilComplete(autoJob);
		}

		// The result is always 0; outcomes are reported only through the job log and the jobs
		// started through the router.
		return new TPCResult(0);
	} 
	
	/**
	 * Reads every stored IP target and returns its address, host name and read community as
	 * SNMPAgent objects.
	 */
	public static SNMPAgent[] getSNMPAgents() {

		ArrayList agents = new ArrayList();
		
		// get a database connection
		DBConnection conn = ServiceUtils.getConnection();
		IpTarget.IpTargetCursor cursor = null;

		// get a cursor through the agents
		try {
			cursor = IpTarget.getCursor(conn, null, null);
			// convert the agent found in the TPC database to an
			//   SNMPAgent object and store it
			while (cursor.next()) {
				IpTarget target = cursor.getObject();
				agents.add(
					new SNMPAgent(
							// the ip address of the server
						   target.getIpAddress(), 
						   // the host name of the server
						   target.getHostName(), 
						   // the community name currently used to 
						   //   contact the server
						   target.getReadCommunityName()));
			}	
			
			// Commits the read-only transaction before the finally block closes the cursor and the
			// connection.
			conn.commit();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure gives an empty array rather than a partial list; the finally block still
			// closes the cursor and the connection.
			return new SNMPAgent[0];
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// return the array of SNMPAgent objects to the caller
		return (SNMPAgent[]) agents.toArray(new SNMPAgent[0]);				
	}

	public static ISNMPAgentManager getSNMPServiceProxy() {
		// Binds the local SNMPAgentManager service on the first call only; later calls reuse the
		// cached proxy.
		if (snmpServiceProxy == null) {
			snmpServiceProxy = (ISNMPAgentManager) ServiceRegistry.bindLocal("SNMPAgentManager", ISNMPAgentManager.class);
		}
		return snmpServiceProxy;
	}
	
	/**
	 * @see com.ibm.tpc.DiscoverProcess#getProcessInfoForJobLog(java.util.Map)
	 */
	@Override
	public String getProcessInfoForJobLog(Map parameters) {
		try {
			// Builds SNMP followed by +address for each entry, for example SNMP+a+b. Any
			// Throwable, including a ParameterException, gives null instead.
			String[] ipAddress = (String[]) getParameter(parameters, "IPADDRESS", String[].class.getName());
			StringBuffer info = new StringBuffer();
			info.append("SNMP"); // discover protocol only
			for (int i = 0; i < ipAddress.length; i++) {
			     info.append("+" + ipAddress[i]);
			}		
			return info.toString();
		} catch (Throwable t) { // throws ParameterException
			return null;
		}
	}
}

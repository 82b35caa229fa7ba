/*
 * Chooses which SRA agents may probe a fabric, records agents that are disabled or not running in
 * an AgentAssigner, and runs fabric discovery across every SRA. getSortedCandidateAgents is the
 * main path: once per instance it caches the SRAs that see fabrics on the NoProbe list, fills the
 * assigner's disabled and not-running lists, then queries the enabled SRAs for the fabric. For
 * each SRA it builds a topology candidate ("SRAT:") and, when zoning applies, a zoning candidate
 * ("SRAZ:"), each with its own capability grid. The first SRA's candidates go into the returned
 * array; later SRAs go into the assigner's first-run or second-run sets. getSRAsDiscoveringFabric
 * holds the shared SQL join that the two add*ToMap methods repeat in narrower forms, and
 * invokeDiscoveries starts per-SRA discoveries in a bounded window and polls until they finish or
 * time runs out.
 */
package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AgentAssigner;
import com.ibm.tpc.discovery.CandidateAgent;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

/**
 * The class holds per-instance state (the cached NoProbe SRA list and its flag), so one instance
 * should serve one assignment pass; a second instance queries that list again.
 */
public class SRACandidateFabricProbeAgentsApi implements
		ICandidateFabricProbeAgentsApi {

	/**
	 * Trace logger name
	 */
	final static String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger"; //$NON-NLS-1$

	/**
	 * Message logger name
	 */
	final static String MESSAGE_NAME = "san.FabricManagerMsgLogger"; //$NON-NLS-1$
		
	/**
	 * Message resource file
	 */
	static final String MSG_FILE = FabricManagerConstants.MSG_FILE;;
	
	/**
	 * Shared by every instance; set once in the static block below, and each method checks
	 * isLogging before building trace text.
	 */
	private static ILogger msgLogger = null;
	private static ILogger traceLogger = null;

	static {
		// The message file is attached right after the logger is fetched, so msgLogger.exception
		// calls made by any method resolve their text from MSG_FILE.
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(MSG_FILE);
	}
	
	// list of SRAs discovering fabrics that have been defined in NoProbe
	protected ArrayList agentsDiscoveringFabricsNotBeenProbed = null;
	
	// whether the list above has already been retrieved
	protected boolean haveAgentsDiscoveringFabricsNotBeenProbedRetrieved = false;
	
	/**
	 * Passed as the class tag on every entry, exit, text and exception record this class writes.
	 */
	private static final String className = SRACandidateFabricProbeAgentsApi.class.getName();;
	
	/**
	 * Per-SRA progress in invokeDiscoveries: NOT_STARTED becomes RUNNING when invokeDiscovery is
	 * called for it, and RUNNING becomes COMPLETE once SRAFabricDiscovery.isJobRunning reports
	 * false.
	 */
	private enum DiscoveryState { NOT_STARTED, RUNNING, COMPLETE };

	/**
	 * This class holds the SRA info returned by the query getSRAsDiscoveringFabric()
	 */
	public class SRAInfo { 
		/**
		 * Filled from one query row: ipAddress is T_RES_HOST.IP_ADDRESS and serves as the agent
		 * id, version is PRODUCT_VERSIONS and hostId is COMPUTER_ID. As a non-static inner class,
		 * each instance belongs to an instance of the outer class.
		 */
		protected String ipAddress;
		protected String version;
		protected String hostId;
		
		public SRAInfo(String ipAddress, String version, String hostId){
			this.ipAddress = ipAddress;
			this.version = version;
			this.hostId = hostId;
		}
		
		public String getIpAddress(){
			return ipAddress;
		}
		
		public String getVersion(){
			return version;
		}
		
		public String getHostId(){
			return hostId;
		}
		
		/**
		 * Used in trace output, where whole lists of SRAInfo are logged on method exit.
		 */
		public String toString(){
			return "SRAInfo: hostId=" + hostId + ";ipAddress=" + ipAddress + ";version=" + version;
		}
	}
	
	// Returns true if the agent's address is in the list of SRAs discovering fabrics not been probed
	private boolean hasAgentDiscoveredFabricsNotBeenProbed(SRAInfo agent) {
		String methodName = "hasSraDiscoveredFabricsNotBeenProbed"; //$NON-NLS-1$
		boolean hasDiscovered = false;

		boolean trace = false;
		if (traceLogger != null
				&& traceLogger.isLogging())
			trace = true;
		
		if (trace) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					agent);
		}

		SRAInfo agentInList = null;
		for (int i=0;agentsDiscoveringFabricsNotBeenProbed!=null&&i<agentsDiscoveringFabricsNotBeenProbed.size();i++) {
			agentInList = (SRAInfo)agentsDiscoveringFabricsNotBeenProbed.get(i);
			
			if (agentInList.getIpAddress().equals(agent.getIpAddress())) {
				hasDiscovered = true;
				break;
			}		
		}
		
		if (trace)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, hasDiscovered);

		return hasDiscovered;
	}

	// Returns true if any of the requested capabilities is a zoning capability
	private boolean doesZoningCapabilityExist(int numCapabilities, String[] capabilities)
	{
		String methodName = "doesZoningCapabilityExist"; //$NON-NLS-1$
		boolean exists = false;

		boolean trace = false;
		if (traceLogger != null
				&& traceLogger.isLogging()) {
			trace = true;
		}
		
		if (trace) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, 
				new Object[] {
					new Integer(numCapabilities),
				    Arrays.toString(capabilities)
				}						
			);
		}

		// Walks only the first numCapabilities entries, so numCapabilities must not exceed
		// capabilities.length. Example: {"FabricTopologyCollection","ActiveZoningInfo"} with 2
		// gives true at index 1; with 1 it gives false.
		for (int i=0;capabilities != null && i<numCapabilities; i++) {
			if (capabilities[i].equals("FullZoneDBZoningInfo") || //$NON-NLS-1$
				capabilities[i].equals("ActiveZoningInfo") || //$NON-NLS-1$
				capabilities[i].equals("ZoneAliasCapability")) { //$NON-NLS-1$
				exists = true;
				break;
			}
		}

		if (trace)
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, exists);
		
		return exists;
	}
	
	/**
	 * @param fabric the fabric
	 * @param enabled boolean indicating if SRAs must support SAN Calls
	 * @param assigner the agent assigner
	 * @param considerFabricsNotBeenProbed whether to query the assigner's fabrics that are defined in NoProbe
	 * 
	 * @return ArrayList of SRA information
	 */
	public ArrayList getSRAsDiscoveringFabric(String fabric, 
			boolean enabled, AgentAssigner assigner, 
			boolean considerFabricsNotBeenProbed) {
		
		String methodName = "getSRAsDiscoveringFabric"; //$NON-NLS-1$
		
		// Stays null on the early returns and on failures that happen before the result list is
		// created; once created it is what the method returns, even partly filled.
		ArrayList<SRAInfo> sraList = null; 
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] 
                  
								 {
					               fabric,
					               Boolean.valueOf(enabled),
					               assigner,
					               Boolean.valueOf(considerFabricsNotBeenProbed)
			                      });
		}
		
		// The outer try exists only so its finally writes an exit trace on every path, including a
		// failed query.
		try {
			// get list of fabrics defined in NoProbe
			String[] fabricsDefinedInNoProbeList = null;
			ArrayList<String> fabricsInNoProbeWwnList = null;
			
			// The NoProbe WWN list is used twice: to limit the query to the assigner's NoProbe
			// fabrics and to tag each SRA with the NoProbe fabrics it sees. A failed lookup is
			// swallowed and treated like an empty list, so the caller gets null both when nothing
			// is on NoProbe and when the lookup fails.
			if (considerFabricsNotBeenProbed) {
				try {
					fabricsInNoProbeWwnList = FabricDbAccess.getFabricsWithNoProbeDefined();
				}
				catch (Exception e){}
				
				if (fabricsInNoProbeWwnList == null || 
						(fabricsInNoProbeWwnList != null &&
								fabricsInNoProbeWwnList.size() <= 0)){
					
					if (traceLogger.isLogging()) {
						traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, null);
					}

					return null;
					
				}
				else {
					// Copied to an array so that Arrays.asList can later test the assigner's
					// resources against it.
					int listSize = fabricsInNoProbeWwnList.size();
					fabricsDefinedInNoProbeList = new String[listSize];
					fabricsInNoProbeWwnList.toArray(fabricsDefinedInNoProbeList);	
				}
			}

			// query the SRAs that see the fabric(s), filtered by scanner and agent state
			DBConnection connection = ServiceUtils.getConnection();
			DBResultSet dbr = null;
			try {
				// DISTINCT covers STATE and FOUND as well as address, version and host id, so one
				// SRA whose rows differ in FOUND yields more than one SRAInfo. COMM_TYPE <> 0
				// leaves out agents with communication type 0.
				String sql = " Select distinct T_RES_HOST.IP_ADDRESS as ADDRESS, T_RES_AGENT.PRODUCT_VERSIONS as VERSION, T_RES_AGENT.COMPUTER_ID as HOSTID, T_RES_AGENT.STATE as STATE"; //$NON-NLS-1$
				sql += ", T_RES_ELEMENT_PROBE_STATUS.FOUND as FOUND "; //$NON-NLS-1$
				sql += " from\t T_RES_HOST, T_RES_AGENT, T_RES_ELEMENT_PROBE_STATUS, T_RES_FABRIC, T_RES_SCANNER ";
				sql += " where  T_RES_AGENT.COMM_TYPE <> 0 "; //$NON-NLS-1$
				sql += " and T_RES_AGENT.COMPUTER_ID=T_RES_HOST.COMPUTER_ID "; //$NON-NLS-1$
				sql += " and T_RES_FABRIC.FABRIC_ID = T_RES_ELEMENT_PROBE_STATUS.ELEMENT_ID "; //$NON-NLS-1$
				// Probe-status scanner ids are matched against the scanner id with its fourth
				// character removed and trailing blanks trimmed; for example "ABC_DEF" is compared
				// as "ABCDEF". The two add*ToMap queries use the same match without the trim.
				sql += " and T_RES_ELEMENT_PROBE_STATUS.SCANNER_ID = (TRIM(TRAILING FROM CONCAT(SUBSTR(T_RES_SCANNER.SCANNER_ID,1,3),SUBSTR(T_RES_SCANNER.SCANNER_ID,5,LENGTH(T_RES_SCANNER.SCANNER_ID) -1)))) and  "; //$NON-NLS-1$
				sql += "T_RES_SCANNER.AGENT_NAME = T_RES_HOST.GUID "; //$NON-NLS-1$
					
				// Enabled mode keeps only rows where the scanner is enabled, the fabric was found
				// by the probe, and the agent state is '1'; NoSANCalls is then checked per row in
				// Java.
				if (enabled) {
					String nosansCond = " and T_RES_SCANNER.ENABLED=1"; //$NON-NLS-1$
					sql += nosansCond;
					
					nosansCond = " and T_RES_ELEMENT_PROBE_STATUS.FOUND=1"; //$NON-NLS-1$
					sql += nosansCond;
					
					nosansCond = " and T_RES_AGENT.STATE='1'"; //$NON-NLS-1$
					sql += nosansCond;
				} 
				else  {
					// Disabled mode keeps rows whose scanner is disabled, or whose host IP belongs
					// to an agent with a non-zero comm type and an SRA config key NOSANCALLS set
					// to TRUE, both compared case-insensitively.
					sql += " and (T_RES_SCANNER.ENABLED=0 or exists"; //$NON-NLS-1$
					sql += "(SELECT A.VALUE FROM T_RES_SRA_CONFIG_DATA A, T_RES_HOST B, T_RES_AGENT C"; //$NON-NLS-1$
					sql += " WHERE UCASE(A.SRA_PROPERTY_KEY) = 'NOSANCALLS'"; //$NON-NLS-1$
		        	sql += " AND UCASE(A.VALUE) = 'TRUE' "; //$NON-NLS-1$
		        	sql += " AND A.COMPUTER_ID = B.COMPUTER_ID AND A.COMPUTER_ID = C.COMPUTER_ID"; //$NON-NLS-1$
		        	sql += " AND B.COMPUTER_ID = C.COMPUTER_ID " //$NON-NLS-1$
		        	+ " AND C.COMM_TYPE <> 0 " //$NON-NLS-1$
		        	+ " AND B.IP_ADDRESS = T_RES_HOST.IP_ADDRESS) "; //$NON-NLS-1$ 
		        	sql += " ) "; //$NON-NLS-1$
				}
				
				if (!considerFabricsNotBeenProbed){
					sql += " and T_RES_FABRIC.FABRIC_WWN = "; //$NON-NLS-1$
					sql += "\'"; //$NON-NLS-1$
					// fabric must be non-null in this mode; it is trimmed and any single quote is
					// doubled so that the WWN stays inside the quoted SQL literal.
					sql += fabric.trim().replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
					sql += "\'"; //$NON-NLS-1$
				}
				else {
					// This mode ignores the fabric argument in the SQL and needs a non-null
					// assigner whose resources define the fabrics to query.
					if (considerFabricsNotBeenProbed && 
							assigner.getResources() != null &&
							assigner.getResources().length > 0){

						
						// include only fabrics that have a NoProbeDefined
						String fabricWWNs = ""; //$NON-NLS-1$
						// Resources are trimmed before the contains test but NoProbe entries are
						// not, so a match needs the NoProbe entry to be stored without blanks.
						// Example: resources [" W1 ", "W2"] and NoProbe [W1, W3] give "'W1'," and
						// then "in ('W1')".
						java.util.List<String> fabricList = java.util.Arrays.asList(fabricsDefinedInNoProbeList);
						int fabricCounter = 0;
						
						for (;fabricCounter < assigner.getResources().length; fabricCounter++){ 
							String f = assigner.getResources()[fabricCounter].trim();
							
							if (fabricList.contains(f)){
							 	fabricWWNs += "\'"; //$NON-NLS-1$
								fabricWWNs += f.replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
								fabricWWNs += "\'"; //$NON-NLS-1$
								fabricWWNs += ","; //$NON-NLS-1$
							}
						}
						
						// Drops the comma left after the last quoted WWN, so the IN list has no
						// empty element.
						if (fabricWWNs.endsWith(",")){ //$NON-NLS-1$
							fabricWWNs = fabricWWNs.substring(0, fabricWWNs.length() - 1);
						}
						
						// When none of the assigner's fabrics is on NoProbe there is nothing to
						// query, so null is returned; the inner finally still closes the statement
						// and connection.
						if (fabricWWNs.length() > 0){
							sql += " and T_RES_FABRIC.FABRIC_WWN in (" + fabricWWNs + ")"; //$NON-NLS-1$ //$NON-NLS-2$
						}
						else {
							if (traceLogger.isLogging()) {
								traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, null);
							}

							return null;
						}
					}
					else {	
						// Reached when the assigner has no resources; this return also runs the
						// inner finally.
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Invalid scenario. No fabrics to include in query.");
						}

						if (traceLogger.isLogging()) {
							traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, null);
						}

						return null;
					}						
				}
				
				// Rows come back sorted by IP address, and getSortedCandidateAgents treats the
				// first row as its primary SRA, so this order decides which SRA fills the returned
				// array.
				sql += " order by T_RES_HOST.IP_ADDRESS"; //$NON-NLS-1$

				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SQL is: " + sql); //$NON-NLS-1$
				
				dbr = ComplexQuery.sqlQuery(connection, sql, null);
				// Created only after the query succeeds; from here on a failure returns the rows
				// added so far, not null.
				sraList = new ArrayList();
				
				while (dbr.next()) {
					String address = dbr.getString("ADDRESS");  //$NON-NLS-1$
					
					String scannerState = dbr.getString("STATE");  //$NON-NLS-1$
					// Takes the first character of STATE as a decimal digit: '1' gives 1 and a
					// non-digit gives -1. An empty STATE throws here and ends the loop through the
					// catch below.
					char chValue = scannerState.charAt(0);
					Integer status = new Integer( Character.digit( chValue, 10 ) );			
					
					// list of fabrics discovered by SRA that is in NoProbeDefined list
					String fabricsNotInProbe = ""; //$NON-NLS-1$
					
					// Non-null only when considerFabricsNotBeenProbed is set. Each row costs one
					// more database lookup. Example: the SRA sees [W1, W2, W3] and NoProbe holds
					// [W1, W3], so the value becomes "W1+W3"; with no overlap it stays "".
					if (fabricsInNoProbeWwnList != null){
						// for this SRA, add list of fabrics discovered by SRA that is in NoProbeDefined list
						ArrayList<String> fabrics4SRA = FabricDbAccess.getFabricsDiscoveredBySRA(address);

						for (String candidateFabric:fabrics4SRA){
							if (fabricsInNoProbeWwnList.contains(candidateFabric)){
								fabricsNotInProbe += candidateFabric;
								fabricsNotInProbe += "+"; //$NON-NLS-1$
							}
						}

						if (fabricsNotInProbe.endsWith("+")){ //$NON-NLS-1$
							fabricsNotInProbe = fabricsNotInProbe.substring(0, fabricsNotInProbe.length() - 1);
						}
					}

					// now add those same fabrics to the 2 maps in the agent assigner
					if (considerFabricsNotBeenProbed &&
							fabricsNotInProbe != null){
						// fabricsNotInProbe is never null, so both keys are written for every row
						// in this mode, even with "". The "SRAT:" and "SRAZ:" prefixes match the
						// scan ids used for candidates in getSortedCandidateAgents.
						assigner.getAgentToFabricsNotBeenProbedMap().put("SRAT:" + address, fabricsNotInProbe); //$NON-NLS-1$
						assigner.getAgentToFabricsNotBeenProbedMap().put("SRAZ:" + address, fabricsNotInProbe); //$NON-NLS-1$
					}
					
					Byte statusByte = status.byteValue();
					// FOUND is read as an int, so a NULL column would come back as 0 under the
					// usual JDBC getInt rule and would count as not found below.
					Integer found = new Integer(dbr.getInt("FOUND")); //$NON-NLS-1$
					
					// In enabled mode a row is kept only when NoSANCalls is not set for its
					// address, which costs one database lookup per row.
					if (enabled && !FabricDbAccess.isNoSANCallsSet(dbr.getString("ADDRESS"))){

						SRAInfo sraInfo = new SRAInfo(dbr.getString("ADDRESS"), dbr.getString("VERSION"),  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								dbr.getString("HOSTID")); //$NON-NLS-1$

						sraList.add(sraInfo);
					}
					else if (!enabled && 
							 (FabricDbAccess.isNoSANCallsSet(dbr.getString("ADDRESS")) || !statusByte.equals( (byte) 1) || found.equals(0))){
						// In disabled mode a row is kept if NoSANCalls is set, the agent state is
						// not 1, or FOUND is 0. Example: a disabled scanner on a running host with
						// FOUND 1 and NoSANCalls off matches the SQL but fails all three tests, so
						// it falls to the last branch and is left out.
						SRAInfo sraInfo = new SRAInfo(dbr.getString("ADDRESS"), dbr.getString("VERSION"),  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								dbr.getString("HOSTID")); //$NON-NLS-1$

						sraList.add(sraInfo);
					}
					else if (enabled) {
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "isNoSANCallsSet is NOT set for " + dbr.getString("ADDRESS") + " will add to list returned"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
						}						
					}
					else {
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, dbr.getString("ADDRESS") + " is up and no SAN calls is not set and agent is discovering fabric. Will not add to list returned"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}
					}

					// Written for every row the query returns, whether or not the row was added.
					if (traceLogger.isLogging()) {
						String msg = "Found SRA with address " + dbr.getString("ADDRESS") + "for Fabric " + fabric; //$NON-NLS-1$ //$NON-NLS-2$
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
					}
				}

				if (traceLogger.isLogging()) {
					traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, sraList);
				}

				return sraList;
			} catch (Exception e) {
				// After logging, control leaves the inner try and reaches the final return, which
				// gives null or the partly built list.
				e.printStackTrace();
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally {
				// Each cleanup step has its own try so that a failed statement close does not skip
				// the commit, and a failed commit does not skip the connection close.
				try {
					if (dbr != null)
						dbr.getStatement().close();
				} catch (Exception e) {
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}

				if (connection != null) {
					try {
						connection.commit();
					} catch (Exception e) {
						e.printStackTrace();
						msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						if (traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}

					try {
						connection.close();
					} catch (Exception e) {
						e.printStackTrace();
						msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						if (traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);						

					}
				}
			}
		} finally {
			// Also runs after the inner paths that already wrote an exit record, so one call can
			// log its exit twice.
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, sraList);
			}
		}
		// Reached only when the inner try ended through its catch.
		return sraList;
	}

	// Adds the running SRAs that see the fabric and have NoSANCalls set
	// to the assigner's list of disabled agents
	public void addSRAsWithFabricFunctionsDisabledToMap(String fabric, AgentAssigner assigner) {
		// Writes into assigner.getDisabledAgents() and returns nothing; failures are logged, and
		// whatever was added before the failure stays.
		String methodName = "addSRAsWithFabricFunctionsDisabledToMap"; //$NON-NLS-1$		

		boolean trace = false;
		if (traceLogger != null && traceLogger.isLogging()) 
			trace = true;
		if (trace)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] { fabric, assigner} );

		// only include SRAs where the agent is 'up'
		DBConnection connection = ServiceUtils.getConnection();
		DBResultSet dbr = null;
		try {
			// Same join as getSRAsDiscoveringFabric, limited to one fabric WWN and to agents with
			// STATE '1'; scanner enabled and FOUND are not filtered here.
			String sql = " Select distinct T_RES_HOST.IP_ADDRESS as ADDRESS, T_RES_AGENT.PRODUCT_VERSIONS as VERSION, T_RES_AGENT.COMPUTER_ID as HOSTID, T_RES_AGENT.STATE as STATE"; //$NON-NLS-1$
			sql += ", T_RES_ELEMENT_PROBE_STATUS.FOUND as FOUND "; //$NON-NLS-1$
			sql += " from\t T_RES_HOST, T_RES_AGENT, T_RES_ELEMENT_PROBE_STATUS, T_RES_FABRIC, T_RES_SCANNER ";
			sql += " where  T_RES_AGENT.COMM_TYPE <> 0 "; //$NON-NLS-1$
			sql += " and T_RES_FABRIC.FABRIC_WWN = '" + fabric.trim().replace("'", "''") + "' and"; //$NON-NLS-1$ //$NON-NLS-2$
			sql += " T_RES_AGENT.COMPUTER_ID=T_RES_HOST.COMPUTER_ID "; //$NON-NLS-1$			
			sql += " and T_RES_FABRIC.FABRIC_ID = T_RES_ELEMENT_PROBE_STATUS.ELEMENT_ID "; //$NON-NLS-1$
			sql += " and T_RES_ELEMENT_PROBE_STATUS.SCANNER_ID = CONCAT(SUBSTR(T_RES_SCANNER.SCANNER_ID,1,3),SUBSTR(T_RES_SCANNER.SCANNER_ID,5,LENGTH(T_RES_SCANNER.SCANNER_ID) -1)) and  "; //$NON-NLS-1$
			sql += "T_RES_SCANNER.AGENT_NAME = T_RES_HOST.GUID "; //$NON-NLS-1$
			sql += " and T_RES_AGENT.STATE='1'"; //$NON-NLS-1$
			sql += " order by T_RES_HOST.IP_ADDRESS"; //$NON-NLS-1$

			if (trace)
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SQL is: " + sql); //$NON-NLS-1$
			dbr = ComplexQuery.sqlQuery(connection, sql, null);
			while (dbr.next()) {
				// NoSANCalls is checked per row by address, so only running SRAs with that setting
				// are recorded as disabled.
				if (FabricDbAccess.isNoSANCallsSet(dbr.getString("ADDRESS"))) { //$NON-NLS-1$
					try {
						// The IP address is the entry; the caller later compares agents by this
						// address form.
						assigner.getDisabledAgents().add(dbr.getString("ADDRESS")); //$NON-NLS-1$
						if (traceLogger.isLogging()) {
							String msg = "adding SRA with address " + dbr.getString("ADDRESS") + "for Fabric " + fabric + " to list of agents with fabric functions disabled"; //$NON-NLS-1$ //$NON-NLS-2$
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
						}
					} catch (Exception e) {
						// Caught per row so that one failing add does not stop the remaining rows.
						msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						if (traceLogger.isLogging())
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);						
					}
				}
			}
		} catch (Exception e) {
			// A failure in the query or in iteration ends the loop; the finally below still
			// releases the statement and connection.
			e.printStackTrace();
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		} finally {
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				e.printStackTrace();
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

			if (connection != null) {
				try {
					connection.commit();
				} catch (Exception e) {
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}

				try {
					connection.close();
				} catch (Exception e) {
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);					
				}
			}
		}
		if (trace)
			traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
	}

	// Adds the SRAs that see the fabric but are not running to the assigner's list of agents not running
	public void addSRAsNotRunningToMap(String fabric, AgentAssigner assigner) {
		// Same join as addSRAsWithFabricFunctionsDisabledToMap but keeps only agents whose STATE
		// is not '1', and adds every row with no NoSANCalls test.
		String methodName = "addSRAsNotRunningMap"; //$NON-NLS-1$		

		boolean trace = false;
		if (traceLogger != null && traceLogger.isLogging()) 
			trace = true;
		if (trace)
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new Object[] { fabric, assigner} );

		// only include Scanner where the agent is NOT 'up'		
		DBConnection connection = ServiceUtils.getConnection();
		DBResultSet dbr = null;
		try {
			String sql = " Select distinct T_RES_HOST.IP_ADDRESS as ADDRESS, T_RES_AGENT.PRODUCT_VERSIONS as VERSION, T_RES_AGENT.COMPUTER_ID as HOSTID, T_RES_AGENT.STATE as STATE"; //$NON-NLS-1$
			sql += ", T_RES_ELEMENT_PROBE_STATUS.FOUND as FOUND "; //$NON-NLS-1$
			sql += " from\t T_RES_HOST, T_RES_AGENT, T_RES_ELEMENT_PROBE_STATUS, T_RES_FABRIC, T_RES_SCANNER ";
			sql += " where  T_RES_AGENT.COMM_TYPE <> 0 "; //$NON-NLS-1$
			sql += " and T_RES_FABRIC.FABRIC_WWN = '" + fabric.trim().replace("'", "''") + "' and"; //$NON-NLS-1$ //$NON-NLS-2$
			sql += " T_RES_AGENT.COMPUTER_ID=T_RES_HOST.COMPUTER_ID "; //$NON-NLS-1$			
			sql += " and T_RES_FABRIC.FABRIC_ID = T_RES_ELEMENT_PROBE_STATUS.ELEMENT_ID "; //$NON-NLS-1$
			sql += " and T_RES_ELEMENT_PROBE_STATUS.SCANNER_ID = CONCAT(SUBSTR(T_RES_SCANNER.SCANNER_ID,1,3),SUBSTR(T_RES_SCANNER.SCANNER_ID,5,LENGTH(T_RES_SCANNER.SCANNER_ID) -1)) and  "; //$NON-NLS-1$
			sql += "T_RES_SCANNER.AGENT_NAME = T_RES_HOST.GUID "; //$NON-NLS-1$
			sql += " and T_RES_AGENT.STATE<>'1'"; //$NON-NLS-1$
			sql += " order by T_RES_HOST.IP_ADDRESS"; //$NON-NLS-1$

			if (trace)
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SQL is: " + sql); //$NON-NLS-1$
			dbr = ComplexQuery.sqlQuery(connection, sql, null);			
			while (dbr.next()) {
				try {
					// Addresses are added one per row; rows for the same SRA that differ in FOUND
					// add its address again.
					assigner.getAgentsNotRunning().add(dbr.getString("ADDRESS")); //$NON-NLS-1$
					if (traceLogger.isLogging()) {
						String msg = "adding SRA with address " + dbr.getString("ADDRESS") + "for Fabric " + fabric + " to list of agents not running"; //$NON-NLS-1$ //$NON-NLS-2$
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
					}
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);						
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		} finally {
			try {
				if (dbr != null)
					dbr.getStatement().close();
			} catch (Exception e) {
				e.printStackTrace();
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

			if (connection != null) {
				try {
					connection.commit();
				} catch (Exception e) {
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}

				try {
					connection.close();
				} catch (Exception e) {
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);						
				}
			}
		}
		if (trace)
			traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
	}

	/**
	 * @param resource the fabric
	 * @param numEntities number of switches in the fabric
	 * @param numCapabilities number of capabilities requested during probe
	 * @param entities array of switch WWNS
	 * @param capabilities array of capabilities requested during probe
	 * @param startingId starting id for scanners
	 * @param isPhysical Whether the fabric is physical; pass 1 for yes; 0 for no
	 * @param assigner the Agent Assigner object holding results from retrieving candidates and the configuration used during the agent assignment
	 * 
	 * @return an array of FabricProbeCandidate Agents for the user passed fabric
	 */
	public CandidateAgent[] getSortedCandidateAgents(
			String resource, 
			int numEntities, 
			int numCapabilities,
			String[] entities, 
			String[] capabilities,
			int startingId,
			String isPhysical,
			AgentAssigner assigner) {

		// Stays null for a physical fabric and when there are no usable SRAs, entities or
		// capabilities; callers must allow for a null array.
		CandidateAgent[] candidateAgents = null;
		
		String methodName = "getSortedCandidateAgents"; //$NON-NLS-1$
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					className, methodName, new Object[] {resource, 
					                                     new Integer(numEntities),
					                                     new Integer(numCapabilities),
					                                     Arrays.toString(entities), 
					                                     Arrays.toString(capabilities),
					                                     new Integer(startingId),
					                                     isPhysical,
					                                     assigner}); 
		}
		
		String agentId = null;
		String scanId = null;
		// id advances only after the first SRA's zoning candidate. With zoning, the first SRA's
		// two candidates both get startingId and every later candidate gets startingId+1; without
		// zoning, all candidates get startingId.
		int id = startingId; 	
		
		// The TreeSets come from the assigner's maps and are filled in place; they must exist for
		// this resource whenever a candidate would be added to them, since the null checks at the
		// end guard only the write-back.
		TreeSet firstRunAgents = assigner.getResourceToFirstRunAgentsMap().get(resource);
		TreeSet secondRunAgents = assigner.getResourceToSecondRunAgentsMap().get(resource);
		
		// Produce a list of SRAs discovering fabrics that have been
		// defined in NoProbe list
		if (!haveAgentsDiscoveringFabricsNotBeenProbedRetrieved){						
			// Computed once per instance, on the first call, from the assigner's resources rather
			// than from this resource. The flag is set even when the result is null, so a failed
			// lookup is not retried. This call also fills the assigner's agent-to-NoProbe-fabrics
			// map as a side effect.
			agentsDiscoveringFabricsNotBeenProbed = 
					                           getSRAsDiscoveringFabric(resource, 
											                    true, 
											                    assigner, 
											                    true);
			haveAgentsDiscoveringFabricsNotBeenProbedRetrieved = true;
		}
		
		// Add to the assigner the agents with fabric functions disabled
		this.addSRAsWithFabricFunctionsDisabledToMap(resource, assigner);
		

		// Add to the assigner the agents that are not running
		this.addSRAsNotRunningToMap(resource, assigner);
		
		// SRAs cannot collect physical infrastructure information
		if (isPhysical != null && isPhysical.equals("1")) { //$NON-NLS-1$
			// The disabled and not-running lists were filled above, so the assigner keeps them
			// even when this early null return skips candidate building.
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SRAs cannot collect information for Cisco physical infrastructure fabric " + resource); //$NON-NLS-1$
			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Arrays.toString(candidateAgents));
			return candidateAgents;
		}


		int agentCounter = 0;
		
		// Enabled SRAs for this one fabric only; the order is the query's IP order.
		ArrayList sraAddresses = getSRAsDiscoveringFabric(resource, true, assigner, false);
						
		// A missing SRA, entity or capability list leaves candidateAgents null, but the first-run
		// and second-run sets are still written back below.
		if (sraAddresses != null && 
			sraAddresses.size() > 0 &&
			entities!= null &&
			entities.length > 0 && 
			capabilities != null &&
			capabilities.length > 0) {		

			if (traceLogger.isLogging())
			{
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "number of SRAs for fabric " + resource + " is " + sraAddresses.size()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// One slot (topology only) when either of the two FabricDbAccess WWN vendor checks
			// matches the fabric or no zoning capability is requested; otherwise two slots,
			// topology then zoning. The same test skips the zoning candidate below, so the array
			// length matches what the first SRA produces.
			if (((FabricDbAccess.isBrocadeWWN(resource) || FabricDbAccess.isIBMWWN(resource)) || 
					!doesZoningCapabilityExist(numCapabilities, capabilities)))
			{
				candidateAgents = new CandidateAgent[1];
			}
			else
			{
				candidateAgents = new CandidateAgent[2];
			}

			SRAFabricProbeCandidateAgent candidateAgent = null;
			
			// Only the first SRA (sraCounter 0) fills candidateAgents; every later SRA goes to the
			// first-run or second-run set.
			for (int sraCounter = 0; sraCounter < sraAddresses.size(); sraCounter++) {

				scanId = null;
				FabricProbeCapabilityGrid grid = null;

				agentId = ((SRAInfo)sraAddresses.get(sraCounter)).getIpAddress();

				// A new grid per scanner, since one grid describes what one candidate will collect
				// for each switch.
				grid = new FabricProbeCapabilityGrid(numEntities, numCapabilities, entities, capabilities);

				scanId = "SRAT:" + agentId; //$NON-NLS-1$

				for (int entityCounter = 0; entities != null && entityCounter < numEntities; entityCounter++) {
					for (int capabilityCounter = 0; capabilities != null && capabilityCounter < numCapabilities; capabilityCounter++) {

						// Topology scanner: topology collection is set, the three zoning
						// capabilities are unset, the physical-infrastructure capability is not
						// applicable, and the last four depend on each switch's WWN vendor check.
						if (capabilities[capabilityCounter].equals("FabricTopologyCollection")) {
							grid.setCapability(entities[entityCounter], "FabricTopologyCollection");
						} else if (capabilities[capabilityCounter].equals("FullZoneDBZoningInfo")) {
							grid.unsetCapability(entities[entityCounter], "FullZoneDBZoningInfo");
						} else if (capabilities[capabilityCounter].equals("ActiveZoningInfo")) {
							grid.unsetCapability(entities[entityCounter], "ActiveZoningInfo");
						} else if (capabilities[capabilityCounter].equals("ZoneAliasCapability")) {
							grid.unsetCapability(entities[entityCounter], "ZoneAliasCapability");
						} else if (capabilities[capabilityCounter].equals("CiscoPhysicalInfrastructure")) {
							grid.setNotApplicableCapability(entities[entityCounter], "CiscoPhysicalInfrastructure");
						} else if (capabilities[capabilityCounter].equals("SwitchBladeCollection")) {
							if (FabricDbAccess.isBrocadeWWN(entities[entityCounter]) || FabricDbAccess.isIBMWWN(entities[entityCounter]))
								grid.unsetCapability(entities[entityCounter], "SwitchBladeCollection");
							else
								grid.setNotApplicableCapability(entities[entityCounter], "SwitchBladeCollection");
						} else if (capabilities[capabilityCounter].equals("SwitchCIMInfoForPM")) {
							if (FabricDbAccess.isCiscoWWN(entities[entityCounter]))
								grid.setNotApplicableCapability(entities[entityCounter], "SwitchCIMInfoForPM");
							else
								grid.unsetCapability(entities[entityCounter], "SwitchCIMInfoForPM");
						} else if (capabilities[capabilityCounter].equals("BrocadeTrunkCollection")) {
							if (FabricDbAccess.isBrocadeWWN(entities[entityCounter]))
								grid.unsetCapability(entities[entityCounter], "BrocadeTrunkCollection");
							else
								grid.setNotApplicableCapability(entities[entityCounter], "BrocadeTrunkCollection");
						} else if (capabilities[capabilityCounter].equals("CiscoEPortChannelCollection")) {
							if (FabricDbAccess.isBrocadeWWN(entities[entityCounter]))
								grid.unsetCapability(entities[entityCounter], "CiscoEPortChannelCollection");
							else
								grid.setNotApplicableCapability(entities[entityCounter], "CiscoEPortChannelCollection");
						}
					}
				}

				// The first SRA's topology candidate takes slot 0; it also joins the first-run set
				// if it sees a NoProbe fabric, but it never goes into the second-run set.
				if (sraCounter == 0) {
					candidateAgents[agentCounter] = new SRAFabricProbeCandidateAgent(id, agentId, scanId, "SRA", grid, ((SRAInfo)sraAddresses.get(sraCounter)).getVersion(), ((SRAInfo)sraAddresses.get(sraCounter)).getHostId(), null); //$NON-NLS-1$

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "added agent for fabric " + resource + candidateAgents[agentCounter]); //$NON-NLS-1$
					}

					if (agentsDiscoveringFabricsNotBeenProbed != null &&
							agentsDiscoveringFabricsNotBeenProbed.size() > 0){
						if (hasAgentDiscoveredFabricsNotBeenProbed((SRAInfo)sraAddresses.get(sraCounter))){
							firstRunAgents.add(candidateAgents[agentCounter]);

							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "added agent to first run agents list for fabric " + resource + candidateAgents[agentCounter]); //$NON-NLS-1$
							}
						}
					}

					agentCounter++;
				} else {
					// A later SRA goes to the first-run set when it sees any NoProbe fabric, and
					// to the second-run set otherwise.
					candidateAgent = new SRAFabricProbeCandidateAgent(id, agentId, scanId, "SRA", grid, ((SRAInfo)sraAddresses.get(sraCounter)).getVersion(), ((SRAInfo)sraAddresses.get(sraCounter)).getHostId(), null); //$NON-NLS-1$
					
					if (agentsDiscoveringFabricsNotBeenProbed != null &&
							agentsDiscoveringFabricsNotBeenProbed.size() > 0 &&
							hasAgentDiscoveredFabricsNotBeenProbed((SRAInfo)sraAddresses.get(sraCounter))){
						firstRunAgents.add(candidateAgent);

						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "added agent to first run agents list for fabric " + resource + candidateAgent); //$NON-NLS-1$
						}
					}
					else {
						secondRunAgents.add(candidateAgent);

						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "added agent to second run agents list for fabric " + resource + candidateAgent); //$NON-NLS-1$
						}
					}
				}

				// Same condition as the array sizing: when it holds, no zoning candidate is built
				// and the loop moves to the next SRA.
				if (((FabricDbAccess.isBrocadeWWN(resource) || FabricDbAccess.isIBMWWN(resource)) || 
						!doesZoningCapabilityExist(numCapabilities, capabilities))){
					continue;
				}

				// Zoning scanner for the same SRA, with its own grid and the "SRAZ:" scan id.
				grid = new FabricProbeCapabilityGrid(numEntities, numCapabilities, entities, capabilities);

				scanId = "SRAZ:" + agentId; //$NON-NLS-1$

				for (int entityCounter = 0; entities != null && entityCounter < numEntities; entityCounter++) {
					for (int capabilityCounter = 0; capabilities != null && capabilityCounter < numCapabilities; capabilityCounter++) {

						// The reverse of the topology grid: topology is unset, active zoning is
						// set, and full zone DB info is set unless the switch matches the
						// remaining WWN vendor check; alias and the last four follow the same
						// rules as in the topology grid.
						if (capabilities[capabilityCounter].equals("FabricTopologyCollection")) {
							grid.unsetCapability(entities[entityCounter], "FabricTopologyCollection");
						} else if (capabilities[capabilityCounter].equals("FullZoneDBZoningInfo")) {
							// set for non-McData switches, unset for McData switches
							if (!FabricDbAccess.isMcDataWWN(entities[entityCounter]))
								grid.setCapability(entities[entityCounter], "FullZoneDBZoningInfo");
							else
								grid.unsetCapability(entities[entityCounter], "FullZoneDBZoningInfo");
						} else if (capabilities[capabilityCounter].equals("ActiveZoningInfo")) {
							grid.setCapability(entities[entityCounter], "ActiveZoningInfo");
						} else if (capabilities[capabilityCounter].equals("ZoneAliasCapability")) {
							grid.unsetCapability(entities[entityCounter], "ZoneAliasCapability");
						} else if (capabilities[capabilityCounter].equals("CiscoPhysicalInfrastructure")) {
							grid.setNotApplicableCapability(entities[entityCounter], "CiscoPhysicalInfrastructure");
						} else if (capabilities[capabilityCounter].equals("SwitchBladeCollection")) {
							if (FabricDbAccess.isBrocadeWWN(entities[entityCounter]) || FabricDbAccess.isIBMWWN(entities[entityCounter]))
								grid.unsetCapability(entities[entityCounter], "SwitchBladeCollection");
							else
								grid.setNotApplicableCapability(entities[entityCounter], "SwitchBladeCollection");
						} else if (capabilities[capabilityCounter].equals("SwitchCIMInfoForPM")) {
							if (FabricDbAccess.isCiscoWWN(entities[entityCounter]))
								grid.setNotApplicableCapability(entities[entityCounter], "SwitchCIMInfoForPM");
							else
								grid.unsetCapability(entities[entityCounter], "SwitchCIMInfoForPM");
						} else if (capabilities[capabilityCounter].equals("BrocadeTrunkCollection")) {
							if (FabricDbAccess.isBrocadeWWN(entities[entityCounter]))
								grid.unsetCapability(entities[entityCounter], "BrocadeTrunkCollection");
							else
								grid.setNotApplicableCapability(entities[entityCounter], "BrocadeTrunkCollection");
						} else if (capabilities[capabilityCounter].equals("CiscoEPortChannelCollection")) {
							if (FabricDbAccess.isBrocadeWWN(entities[entityCounter]))
								grid.unsetCapability(entities[entityCounter], "CiscoEPortChannelCollection");
							else
								grid.setNotApplicableCapability(entities[entityCounter], "CiscoEPortChannelCollection");
						}
					}
				}

				// With zoning, agentCounter is 1 here, so the first SRA's zoning candidate fills
				// the second slot of the two-slot array.
				if (sraCounter == 0) {
					candidateAgents[agentCounter] = new SRAFabricProbeCandidateAgent(id, agentId, scanId, "SRA", grid, ((SRAInfo)sraAddresses.get(sraCounter)).getVersion(), ((SRAInfo)sraAddresses.get(sraCounter)).getHostId(), null); //$NON-NLS-1$

					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "added agent for fabric " + resource + candidateAgents[agentCounter]); //$NON-NLS-1$
					}

					if (agentsDiscoveringFabricsNotBeenProbed != null &&
							agentsDiscoveringFabricsNotBeenProbed.size() > 0){
						if (hasAgentDiscoveredFabricsNotBeenProbed((SRAInfo)sraAddresses.get(sraCounter))){
							firstRunAgents.add(candidateAgents[agentCounter]);

							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "added agent to first run agents list for fabric " + resource + candidateAgents[agentCounter]); //$NON-NLS-1$
							}
						}
					}

					agentCounter++;
					// The only place id changes, so later SRAs' candidates carry startingId+1.
					id++;

				} else {
					// Chosen by the same rule as the later SRA's topology candidate, so both
					// candidates of one SRA land in the same set.
					candidateAgent = new SRAFabricProbeCandidateAgent(id, agentId, scanId, "SRA", grid, ((SRAInfo)sraAddresses.get(sraCounter)).getVersion(), ((SRAInfo)sraAddresses.get(sraCounter)).getHostId(), null); //$NON-NLS-1$
				
					if (agentsDiscoveringFabricsNotBeenProbed != null &&
							agentsDiscoveringFabricsNotBeenProbed.size() > 0 &&
							hasAgentDiscoveredFabricsNotBeenProbed((SRAInfo)sraAddresses.get(sraCounter))){
						firstRunAgents.add(candidateAgent);

						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "added agent to first run agents list for fabric " + resource + candidateAgent); //$NON-NLS-1$
						}
					}
					else {
						secondRunAgents.add(candidateAgent);

						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "added agent to second run agents list for fabric " + resource + candidateAgent); //$NON-NLS-1$
						}
					}
				}
			}
		}
		else {
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "no SRAs discovered fabric " + resource); //$NON-NLS-1$
		}
		
		// Only non-empty sets are stored back under this resource; a set that was null when
		// fetched stays absent.
		if (firstRunAgents != null &&
				firstRunAgents.size() > 0){
			assigner.getResourceToFirstRunAgentsMap().put(resource, firstRunAgents);
		}
		
		if (secondRunAgents != null &&
				secondRunAgents.size() > 0){
		  assigner.getResourceToSecondRunAgentsMap().put(resource, secondRunAgents);
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Arrays.toString(candidateAgents));

		return candidateAgents;
	}
	
	/**
	 * Blocks the calling thread with one-second sleeps, for up to the configured wait; an
	 * interrupt during the sleep leaves through the declared Exception.
	 */
	public ArrayList<FabricDiscoveryResults> invokeDiscoveries(String requestID) throws Exception {
		
		final String methodName = "invokeDiscoveries"; //$NON-NLS-1$
		String[] sraList = null;		
		
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, requestID);
		sraList = FabricDbAccess.getSRAs();
		

		
		if (sraList != null){
			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "sraList.length " + sraList.length);
		}
		else {
			if (traceLogger.isLogging())
			{
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "sraList is null");			
			}
		}
		

		if (sraList != null) {
			// Defaults to 10 concurrent discoveries when there is no config service or the
			// property cannot be parsed as a short (a missing property included).
			short maxDiscoveries = 10;

			ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal(
					"ConfigService", ISANDBParmsServiceR2.class);
			if (configSvcProxy != null) {
				try
				{
				  // Read from the DeviceServer section of the config service.
				  maxDiscoveries = (Short.valueOf(configSvcProxy.getProperty("SraMaxConcurrentDiscoveries", "DeviceServer"))).shortValue();
				}
				catch(Exception e)
				{
					if (traceLogger.isLogging())
					{
					  traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Cannot get SraMaxConcurrentDiscoveries from DB. Using default.");
					  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);					
					}
				}
			}

			// One state per SRA, at the same index as in sraList.
			DiscoveryState[] stateList = new DiscoveryState[sraList.length];
			for (int j = 0; j < stateList.length; j++)
				stateList[j] = DiscoveryState.NOT_STARTED;

			// Kick off initial discoveries
			for (int j = 0; j < Math.min(maxDiscoveries, sraList.length); j++) {
				invokeDiscovery(sraList[j]);
				stateList[j] = DiscoveryState.RUNNING;
			}

			short maxWaitSraDiscovery = 300;
			if (configSvcProxy != null) {
				try
				{
					maxWaitSraDiscovery = (Short.valueOf(configSvcProxy.getProperty("SraMaxWaitDiscoveries", "DeviceServer"))).shortValue();
				}
				catch(Exception e)
				{
					if (traceLogger.isLogging())
					{
					  traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Cannot get SraMaxWaitDiscoveries from DB. Using default.");
					  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);						
					}
				}

			}
			// The wait is given in seconds; the default of 300 gives 300000 ms. A short times 1000
			// fits in an int, so the product cannot overflow.
			long endTimeWait = System.currentTimeMillis() + (maxWaitSraDiscovery * 1000);

			// Polls once a second; when the deadline passes the method returns, and this method
			// does not stop discoveries still running.
			while (endTimeWait > System.currentTimeMillis()) {
				Thread.sleep(1000);

				short recentlyCompletedCount = 0;
				// allDone is computed from the states before this tick's updates, so a job seen
				// finished on this tick is marked COMPLETE and the exit happens on the next tick.
				boolean allDone = true;
				for (int j = 0; j < sraList.length; j++) {
					if (stateList[j] != DiscoveryState.COMPLETE) {
						allDone = false;
					}

					// Only RUNNING entries are checked; each one that is no longer running counts
					// toward the replacements started below.
					if (stateList[j] == DiscoveryState.RUNNING && !SRAFabricDiscovery.isJobRunning(sraList[j])) {
						recentlyCompletedCount++;
						stateList[j] = DiscoveryState.COMPLETE;
					}
				}
				// All completed, exit
				if (allDone) {
					// Reached once every entry was COMPLETE at the start of this tick.
					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "All SRA Fabric Discoveries have completed.");
					break;
				}

				// Start some additional discoveries.  One for each discovery completed recently
				short startedCount = 0;
				// For each job completed this tick, starts the next NOT_STARTED SRA in list order.
				// Example: 2 completions with 1 SRA left start that one; the second pass finds
				// none.
				for (short j = 0; j < recentlyCompletedCount; j++) {
					for (int k = 0; k < stateList.length; k++) {
						
						if (stateList[k] == DiscoveryState.NOT_STARTED) {
							invokeDiscovery(sraList[k]);
							stateList[k] = DiscoveryState.RUNNING;
							startedCount++;
							break;
						}
					}
					// If the first pass finds no NOT_STARTED entry, none remain, so the rest of
					// the passes are skipped.
					if (startedCount == 0)
						break;
				}
			}
		}// if sraList != null

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, null);
					
		return null;
	}
	
	
	/**
	 * @param resource the fabric
	 * 
	 * @returns an array of disabled SRAs for the user passed fabric
	 */
	public FabricProbeCandidateAgent[] getDisabledAgents(String resource) {

		String methodName = "getDisabledAgents"; //$NON-NLS-1$
		
		ArrayList sras = null;
		FabricProbeCandidateAgent[] agents = null;
		int agentCounter = 0;
		String scanId = null;
		
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, resource);

		// Disabled mode with no NoProbe handling, so the null assigner is never used.
		sras = getSRAsDiscoveringFabric(resource, false, null, false);
		if(sras != null && sras.size() > 0) {
			// Two entries per SRA, topology then zoning. Example: 2 SRAs give 4 entries with ids 0
			// and 1 for the first and 2 and 3 for the second. With no SRAs the method returns
			// null.
			agents = new FabricProbeCandidateAgent[2 * sras.size()];
			
			for (int i = 0; i < sras.size(); i++) {
				
				SRAInfo sraInfo = (SRAInfo)sras.get(i);
				
				String agentId = sraInfo.getIpAddress();
				String version = sraInfo.getVersion();
				String hostId = sraInfo.getHostId();
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "adding scanners for disabled agent " + agentId); //$NON-NLS-1$

				scanId = "SRAT:" + agentId; //$NON-NLS-1$

				// These candidates carry no capability grid; the id is simply the array index.
				agents[agentCounter] = new SRAFabricProbeCandidateAgent(agentCounter, agentId, scanId, "SRA", null, version, hostId, null); //$NON-NLS-1$
				agentCounter++;

				scanId = "SRAZ:" + agentId; //$NON-NLS-1$

				agents[agentCounter] = new SRAFabricProbeCandidateAgent(agentCounter, agentId, scanId, "SRA", null, version, hostId, null); //$NON-NLS-1$
				agentCounter++;
			}
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName, Arrays.toString(agents));

		return agents;
	}
	


	/**
	 * Errors are logged and not thrown, so invokeDiscoveries goes on and still marks the SRA as
	 * RUNNING.
	 */
	private void invokeDiscovery(String sraIP) {
		final String methodName = "invokeDiscovery"; //$NON-NLS-1$
		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Invoking SRA fabric discovery for " + sraIP);

		try {
			// If the status check fails, no discovery is started for this SRA, yet the caller
			// still marks it as RUNNING.
			if (SRABackgroundFabricDiscovery.checkDataServerStatus()) {
				SRAFabricDiscovery sraFabDiscovery = new SRAFabricDiscovery(sraIP);
				sraFabDiscovery.start();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}			
		}
		
		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
		

	}
	

}

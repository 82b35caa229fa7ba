/*
 * Runs a fabric probe: process first cleans up stale scanner, zoning and fabric records, then
 * hands discovery requests to the Router for each requested agent type, and finally, when no
 * scanners are assigned, purges leftover probe-status entries and processes scanners that have no
 * agent. SNMP agents are scored by IP version and by whether their switch and IP pair is already
 * in T_RES_SWITCH, sorted, and reduced to one agent per switch WWN. Device-server agents get one
 * parameter table per agent, filtered by assignments, discovered fabrics and agent state. The
 * helpers either query the database on a connection they open and close themselves or delegate to
 * FabricDbAccess; the only instance state is the trace flag.
 */
package com.ibm.tpc.discovery;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.helper.IpAddressHelper;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.snmp.scanner.TopologyScanner;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.OutbandScannerProperty;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.tpc.fabric.FabricProbeAgentAssigner;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.api.FabricScanner;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.fabric.collection.FabricProbeUtility;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.IpTarget;
import com.ibm.tpc.infrastructure.database.objects.Scanner;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.srm.util.SRMCrypto;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

class ProbeFabricAgents extends DiscoverProcess {
	
	/**
	 * Class name passed as the source of every trace and message record written below.
	 */
	static final String className = ProbeFabricAgents.class.getName();

	/**
	 * Message logger for user-visible errors and warnings, created in the static block; unlike
	 * traceLogger it is used without an isLogging guard.
	 */
	private static ILogger msgLogger = null;
	/**
	 * Diagnostic logger; nearly every use is guarded by isLogging so trace strings are only built
	 * when tracing is on.
	 */
	private static ILogger traceLogger = null;
	/**
	 * Instance-wide trace switch; only getBlockInBand sets it, because probed declares a local
	 * variable of the same name that shadows it.
	 */
	boolean trace = false;
	/**
	 * Score added to an SNMP agent's mark when its address is IPv4; with PROBED_WEIGHT the mark is
	 * 0 to 3, and each combination gives a different value (IPv4 only 2, probed only 1, both 3).
	 */
	public static final int IPV4_WEIGHT = 2;
	/**
	 * Score added when the agent's switch WWN and IP already appear together in T_RES_SWITCH, as
	 * reported by probed.
	 */
	public static final int PROBED_WEIGHT = 1;
	
	static {
		// Both loggers are fetched once per class load, so every instance and every method shares
		// them.
		msgLogger = LogManagerFactory.getMessageLogger("san.FabricManagerMsgLogger");
		traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.fabric.FabricManagerTraceLogger");
		// Binds the message logger to FabricManagerConstants.MSG_FILE before any method logs a
		// message through it.
		msgLogger.setMessageFile(FabricManagerConstants.MSG_FILE);
	}

	public ProbeFabricAgents() {
		// Declares the two parameters this process expects, AGENTS and AGENT_TYPES, both typed as
		// ArrayList; process reads them back with getParameter using exactly these names and type
		// names.
		super("Probe Fabric Agents", false, 
				  new String[] { "AGENTS", "AGENT_TYPES" }, 
				  new String[] { java.util.ArrayList.class.getName(), java.util.ArrayList.class.getName() });
	}

	// doubles single quotes so a value can be used inside a SQL string literal
	private static String escapeSql(String value) {
		// Doubles each single quote so the value cannot end the quoted literal it is placed in:
		// a'b becomes a''b. A null argument returns null, which string concatenation then writes
		// as the text null inside the quotes.
		return value == null ? null : value.replace("'", "''");
	}
	
	// **
	// * Gets the block in-band property.
	// *
	// * @return the block in-band property.
	// **
	
	public int getBlockInBand(int mScheduleId) {
        
		// Reads BLOCK_INBAND for the given schedule from T_RES_FABSMI_PROBE_POLICY. process adds
		// the device server agent type for every result except 1, so the -1 returned when no row
		// exists or the query fails still lets in-band probing run.
		String methodName = "getBlockInBand"; 
        if ((traceLogger != null) && (traceLogger.isLogging())) {        	
			trace = true;
		}

		// Sentinel kept when the query returns no row or throws.
		int mBlockInBand = -1;
		
		DBConnection connection = ServiceUtils.getConnection();
		DBResultSet dbr = null;

		try {		
			
			// The schedule id is an int, so it is concatenated without quotes and needs no
			// escaping.
			String sql = " SELECT BLOCK_INBAND " +
			             " FROM   T_RES_FABSMI_PROBE_POLICY " +
				         " WHERE  SCHEDULE_ID = " + mScheduleId;
			if (trace)
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
						"getBlockInBand SQL is: " + sql);
			try{
				// Query errors are logged and swallowed here, so callers cannot tell a failed
				// query from a missing policy row.
				dbr = ComplexQuery.sqlQuery(connection, sql, null);
				// Only the first row is read; any further rows for the same schedule are ignored.
				if (dbr.next()) {					
					mBlockInBand = dbr.getInt(1);
				}
			}catch(Exception e){
				e.printStackTrace();
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (traceLogger.isLogging()) {        	
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
		} catch (Throwable e) {
			throw e;
		} finally {			
			// Cleanup runs in this order: statement, commit, connection. Each step has its own
			// empty catch so a failure in one still lets the later ones run and the connection is
			// always returned.
			try { if (dbr != null) dbr.getStatement().close();} 
			catch(Exception e){}

			try { if (connection != null) connection.commit(); } 
			catch(Exception e){} 

			try { if (connection != null) connection.close(); } 
			catch(Exception e){}		
		}
		return mBlockInBand;		
	}

    public boolean probed(String wwn, String ipAddress) {
        
		// Reports whether T_RES_SWITCH already holds a row with this switch WWN and this IP
		// address; process uses it to add PROBED_WEIGHT to an agent's mark.
		String methodName = "probed"; 
		// Local flag that shadows the instance field, so tracing in this method leaves the field
		// unchanged.
		boolean trace = false;
        if ((traceLogger != null) && (traceLogger.isLogging())) {        	
			trace = true;
		}

		// Stays false on no match and on any query error, so an error scores the agent as not yet
		// probed.
		boolean mProbed = false;
		
		DBConnection connection = ServiceUtils.getConnection();
		DBResultSet dbr = null;

		try {		
			
			// SELECT 1 only tests whether a row exists; both values must match in the same row,
			// and both are escaped because they are quoted string literals.
			String sql = " SELECT 1 " +
			             " FROM   T_RES_SWITCH " +
				         " WHERE  SWITCH_WWN = '" + escapeSql(wwn) + "' AND " +
				         		"IP_ADDRESS = '" + escapeSql(ipAddress) + "'";
			if (trace)
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
						"probed SQL is: " + sql);
			try{
				dbr = ComplexQuery.sqlQuery(connection, sql, null);
				// A single row is enough to answer, so the result set is not walked further.
				if (dbr.next()) {					
					mProbed = true;
				}
			}catch(Exception e){
				e.printStackTrace();
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (traceLogger.isLogging()) {        	
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
		} catch (Throwable e) {
			throw e;
		} finally {			
			try { if (dbr != null) dbr.getStatement().close();} 
			catch(Exception e){}

			try { if (connection != null) connection.commit(); } 
			catch(Exception e){} 

			try { if (connection != null) connection.close(); } 
			catch(Exception e){}		
		}
		return mProbed;		
	}
    
    /** Checks if the SRA is disabled */
    public boolean isSRADisabled(String computerId) {
 
        // Reads the STATE of the T_RES_AGENT rows for the given computer id and returns true when
        // any row's state is not 1; no rows, or a query failure, gives false.
        String methodName = "isSRADisabled";

        DBConnection connection = ServiceUtils.getConnection();
        boolean isDisabled = false;
        String schema = connection.getSchema();

        DBResultSet dbr = null;
        try {
            // computerId is concatenated unquoted, so the value is expected to be numeric text
            // such as a host id from DeviceAgent.getHostId.
            String sql =
            " select a.STATE as STATUS from T_RES_AGENT a "
                + " where a.COMPUTER_ID="
                + computerId;

            if (traceLogger.isLogging()) {
               traceLogger.text(
                     IRecordType.TYPE_INFO,
                     className,
                     methodName,
                     "isSRADisabled SQL is: " + sql);
            }

            try {
                dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
                // Every matching row is checked, so a single row with a state other than 1 is
                // enough to report the agent as disabled.
                while (dbr.next()) {
					// Only the first character of STATUS is read and parsed as a decimal digit:
					// "1" gives 1 (enabled), "0" gives 0 (disabled), and a non-digit gives -1 from
					// Character.digit, which also counts as disabled.
					char chValue = ( dbr.getString("STATUS").charAt(0) );
					Integer status = new Integer(Character.digit(chValue,10));
					Byte statusByte = status.byteValue();

                	// any state other than 1 counts as disabled
                	if(!statusByte.equals((byte) 1))
                	{
                		 isDisabled = true;
                	}
                	
                    if (traceLogger.isLogging()) {
                        // Reads the same column again as an int only for the trace text; this runs
                        // only when tracing is on.
                        String msg = "status is "+dbr.getInt("STATUS");
 
                        traceLogger.text(
                            IRecordType.TYPE_MISC_DATA,
                            className,
                            methodName,
                            msg);
                    }
                }
            } catch (Exception e) {
                // Failures are logged and not rethrown, so the caller gets the isDisabled value
                // reached so far.
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(
                        IRecordType.TYPE_ERROR_EXC,
                        className,
                        methodName,
                        e);
                }
            } finally {
                try {
                    if (dbr != null)
                        dbr.getStatement().close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger.isLogging()) {
               traceLogger.exception(
                     IRecordType.TYPE_ERROR_EXC,
                     className,
                     methodName,
                     e);
            }
        } finally {
            // Commit and close each have their own catch so a failed commit still closes the
            // connection.
            if (connection != null) {
                try {
                    connection.commit();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(
                            IRecordType.TYPE_ERROR_EXC,
                            className,
                            methodName,
                            e);
                    }
                }
                try {
                    connection.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    if (traceLogger.isLogging()) {
                        traceLogger.exception(
                            IRecordType.TYPE_ERROR_EXC,
                            className,
                            methodName,
                            e);
                    }
                }
            }

        }
        // process calls this only for SRAT or SRAZ scanners when no ASSIGNED_SCANNERS list was
        // passed, and skips the scanner when it returns true.
        return isDisabled;
    }
    
	/**
	 * Entry point of the discover process. It runs the cleanups, derives the agent types to probe
	 * when none were given, dispatches per type, and finally handles scanners with no agent. The
	 * result is 0 unless an SNMP WWN read timed out or an in-band scanner lookup failed, either of
	 * which sets 3.
	 */
	@Override
	public TPCResult process(Request discoverRequest, Map parameters) throws ParameterException {
		
		// Only ever set to 3 below; no later step resets it, so a single failure marks the whole
		// run.
		int processResult = 0;
		String methodName = "process";
		// Shared insert array for SCANNER_NOT_FOUND and OPERATION_FAILED messages; slots are
		// overwritten before each message, and slot 1 can still hold a value from an earlier
		// message.
		String[] msgInserts = new String[2];
		String[] mFinalFWWN = null;		
		boolean amRegistrationCheckDone = false;
		
		try {
			// Each cleanup has its own try so a failure is only traced and the probe continues
			// with the next cleanup and then the discovery itself.
			cleanUpCorruptFabricCIMScanners();
		} catch (Exception e) {
			traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
		}
		
		// clean up any leftover zoning data
		try{
		    FabricDbAccess.cleanUpZoning();
		} catch (Exception e) {
			traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
		}
		
		// AGENTS holds the identifiers of the agents selected for this run: IP addresses for SNMP,
		// URL, IP or GUID for device server agents, and service URLs for CIMOMs.
		ArrayList agentList = (ArrayList)getParameter(parameters, "AGENTS", java.util.ArrayList.class.getName());
		ArrayList agent_types= (ArrayList)getParameter(parameters, "AGENT_TYPES", java.util.ArrayList.class.getName());
		// The legacy PO2/PO4/PI1/PI2 scanner cleanup is skipped when the run was asked to process
		// missing scanners, so it does not remove entries that this run is meant to handle.
		if (agent_types != null && !agent_types.contains(FabricManagerConstants.ScannerProcessMissing)) {
			try {
				cleanUpCorruptFabricLegacyScanners();
			} catch (Exception e) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			}
		}
		
		try {
			// Runs after the scanner cleanups; it may throw, and the exception is only traced.
			cleanUpCorruptFabricDatabaseEntries();
		} catch (Exception e) {
			traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
		}
		
		// Fabric WWNs this probe is limited to; null or empty means no fabric filter applies in
		// the SNMP agent check below.
		String[] mFabricWWNs = (String[]) parameters.get("FABRICS");
		
		// With no types given, the list is filled here: SNMP always, device server unless the
		// schedule's policy blocks in-band, and CIM when the SMIS profile is set and at least one
		// fabric supports it.
		if (agent_types.isEmpty()) {
			
			agent_types.add(new Integer(FabricManagerConstants.SNMPType));
			
			FabricProbeUtility mFPU = new FabricProbeUtility();
			
			// The schedule id is recovered from the job log name; -1 means it could not be found.
			String mJobLogName = mFPU.retrieveJobLogName(discoverRequest, discoverRequest.getJobLogger());
			
			int mScheduleId = mFPU.retrieveScheduleIdFromJobLogName(discoverRequest, mJobLogName, discoverRequest.getDeviceServerRunNumber());
	
			// Example: policy BLOCK_INBAND 1 adds no device server type; 0 or a missing row (-1)
			// adds it; an unknown schedule (-1 here) also adds it.
			if (mScheduleId != -1) {

				int mBlockInBand = getBlockInBand(mScheduleId);

				if (mBlockInBand != 1) {
			        agent_types.add(new Integer(FabricManagerConstants.deviceServerType));
				}
			}
			else {
				agent_types.add(new Integer(FabricManagerConstants.deviceServerType));  
			}
    
            // The SMIS profile is signalled by a parameter whose value equals its own key,
            // SMISFabricProbe.
            Object probeProfile = parameters.get("SMISFabricProbe");
            
            if (probeProfile != null && ((String) probeProfile).equals("SMISFabricProbe")){
            	
                // Narrows the requested fabric WWNs to those the database marks as SMI-S
                // supported.
                mFinalFWWN = FabricDbAccess.getSMISSupportedFabrics(mFabricWWNs);
                if (mFinalFWWN == null || mFinalFWWN.length == 0) {
                    
                    // no SMI-S supported fabric, remove the SMI-S probe parameters
                	
                    parameters.remove("FABRICS");
                    parameters.remove("SMISFabricProbe");
                    parameters.remove("PROBE_SCOPE");
                    
                } else {
                    
                    // Adds the CIM type and replaces FABRICS with the narrowed list, so the SMIS
                    // request later forwards only supported fabrics.
                    agent_types.add(new Integer(FabricManagerConstants.CIMType));
                    parameters.put("FABRICS", mFinalFWWN);
                    
                }
 
            }   
            
		}
		
		// Types are handled in list order; each branch issues its requests through the Router and
		// does not return a result of its own.
		for (Iterator i = agent_types.iterator(); i.hasNext();) {
			
			int agentType = ((Integer)i.next()).intValue();
			
			if (agentType == FabricManagerConstants.SNMPType) {
				
				// Every IP target in the database becomes an SNMPAgent; the loop below keeps only
				// those named in AGENTS.
				SNMPAgent[] snmpagents = getSNMPAgents();
				
				if (snmpagents != null) {
					// evaluators collects one scored entry per enabled scanner of each selected
					// agent; ignoredAgents maps a dropped agent's IP to its WWN and the IP that
					// was kept for that WWN.
					Vector evaluators = new Vector();
					Hashtable ignoredAgents = new Hashtable();
					String[] values;
					for (int j = 0; j < snmpagents.length; j++) {
						// Only probe the selected agents. 
						if (agentList.contains((snmpagents[j]).getIpAddress()) == false) {			
							continue;
						}			
						
						FabricScanner[] tempScanners = null;
						try {
							// On a lookup failure the error is logged and tempScanners stays null,
							// so the scanner loop below does not run for this agent.
							tempScanners = getScannersForAgent((snmpagents[j]).getIpAddress());
						} catch (Exception exp) {
							msgInserts[0] = "SNMP scanner";
							msgInserts[1] = (snmpagents[j]).getIpAddress();
							msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.SCANNER_NOT_FOUND, msgInserts);
							
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during discover Fabrics getting the Scanners for outband agent with ID = " + (snmpagents[j]).getIpAddress() + ".");
								traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exp);
							}
						}
						
						// An agent can have several scanners, so the same IP may appear in several
						// evaluators.
						for (int z = 0; (tempScanners != null) && (z < tempScanners.length); z++) {
							// process disabled agents
							if (tempScanners[z].getEnabled() == 0) 
							{
							    // we want to "process" all the requested SNMP scanners, not only active ones
							
								// if this is a spoofed scanner, we must not "process" it
				                if ( tempScanners[z].getInactiveProcessed() == 0 ) {

									// process agents and SNMP scanners
									Hashtable parms = new Hashtable();
									parms.put("IPADDRESS", new String[] {snmpagents[j].getIpAddress()});
									parms.put("SCANNER", tempScanners[z].getType());
									Router.getRouter().perform(Discover.ProcessMissingSNMPAgent,
																						parms, (new Integer(discoverRequest.getId())).toString());
								}
							}
							else {
								// Scoring for one enabled scanner: the switch WWN is read over
								// SNMP first, and the mark is built only when a WWN comes back.
								int mark = 0;
								TopologyScanner topologyScanner = new TopologyScanner();
								OutbandScannerProperty outbandProperty = new OutbandScannerProperty();
								// Only the initial SNMP timeout is taken from the property object,
								// which is then dropped.
								int timeout = outbandProperty.getSnmpInitialTimeout();
								outbandProperty = null;
								String ipAddress = snmpagents[j].getIpAddress();
								String type = tempScanners[z].getType();
								// A null WWN is treated as a timeout of this scanner's agent; the
								// other arguments are fixed for this call.
								String wwn = topologyScanner.getWWN(ipAddress, 
									0,
									0, timeout,
									0,
									true);
								if (wwn == null) {
									// add entry in the job log
									ILogger jobLogger = discoverRequest.getJobLogger();
									if (jobLogger != null) {
										jobLogger.message(IRecordType.TYPE_ERR, this, methodName, "OutbandScanner_Timeout",tempScanners[z].getScanId());
									}
									if (traceLogger.isLogging()) {
										traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
												"outbandscanner timeout for scan id " + 
												tempScanners[z].getScanId() +
												" since wwn is null");			
									}
									
									// mark this as missing
									try {
										// With explicit scanner assignments the scanner is marked
										// missing through the assigner; otherwise the agent and
										// scanner are handed to the missing-SNMP-agent process.
										// Any exception here is swallowed so the remaining
										// scanners are still handled.
										ArrayList agentArrayList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
										if (agentArrayList != null && agentArrayList.size() > 0) {
											FabricProbeAgentAssigner.updateDiscoverEndedFlagForAssignedAgent(tempScanners[z].getScanId(),parameters,"missing");
										}
										else {
											Hashtable parms = new Hashtable();
											parms.put("IPADDRESS", new String[] {snmpagents[j].getIpAddress()});
											parms.put("SCANNER", tempScanners[z].getType());
											// process missing agents and SNMP scanners
											Router.getRouter().perform(Discover.ProcessMissingSNMPAgent,
																				parms, (new Integer(discoverRequest.getId())).toString());
										}
									} catch (Exception e) {
									}
									
									// The timed-out scanner gets no evaluator, so it takes no part
									// in the WWN deduplication or discovery below.
									processResult = 3;
								}
								else {
									InetAddress address = null;
									try {
										// An address that cannot be resolved skips just this
										// scanner via continue.
										address = InetAddress.getByName(ipAddress);
									}
									catch (UnknownHostException e) {
										// we should not get here since getWWN would have failed
										continue;
									}
									
									// Worked marks: IPv4 and already probed gives 2 + 1 = 3; IPv4
									// not probed gives 2; IPv6 already probed gives 1; IPv6 not
									// probed gives 0.
									if (IpAddressHelper.isIPv4Address(address)) {
										mark = mark + IPV4_WEIGHT;
	                                }

									if (probed(wwn, ipAddress)) {
										mark = mark + PROBED_WEIGHT;
									}
	    
							        // evaluate agent
									evaluators.add(new OOBFAgentEvaluator(ipAddress, wwn, type, mark));
									if (traceLogger.isLogging()) {
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"OOBF Agent  WWN = " + wwn +
												" IPAddress = " + ipAddress +
												" mark = " + mark + ".");

									}

								}
							}
						}
					}
					// Sorting puts the evaluators in their natural order, and the walk below
					// starts from the last element.
					OOBFAgentEvaluator[] agents = (OOBFAgentEvaluator[])evaluators.toArray(new OOBFAgentEvaluator[0]);
					Arrays.sort(agents);
					
					String wwn = "";
					String ip = "";
					HashSet ipAddressHashSet = new HashSet();
					// Walks from the end and compares each WWN only with the last kept one, so
					// duplicates are dropped when the sort places them next to each other. Example
					// [A:X, B:X, C:Y] walked C, B, A: C kept (wwn=Y), B kept (X differs), A
					// ignored as a duplicate of B. An empty WWN is never treated as a duplicate.
					for (int j = agents.length - 1; j >= 0; j--) {
				        if ("".equals(agents[j].getWwn()) == false && 
				        		wwn.equals(agents[j].getWwn()) == true) {
				        	// ignore this OOBF Agent
				        	ignoredAgents.put(agents[j].getIpAddress(), 
				        			new String[]{agents[j].getWwn(), ip});
				        }
				        else {
				        	wwn = agents[j].getWwn();
				        	ip = agents[j].getIpAddress();
				        	ipAddressHashSet.add(agents[j].getIpAddress());
				        }
					}
					
					// produce message for ignored OOBF Agents
					for (Enumeration ignoredKeys = ignoredAgents.keys(); ignoredKeys.hasMoreElements();) {
						String ignoredIP = (String) ignoredKeys.nextElement();
						if (ipAddressHashSet.contains(ignoredIP)) continue;
						values = (String[]) ignoredAgents.get(ignoredIP);
						String ignoredWwn = values[0];
						String duplicateIP = values[1];
						String[] msgPar =
							new String[] {
								ignoredIP, ignoredWwn, duplicateIP };
						msgLogger.message(IRecordType.TYPE_WARN, this, methodName, FabricMsgConsts.AGENT_IGNORED, msgPar);
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_WARN, className, methodName, 
								"Agent " + ignoredIP + " was ignored because the switch " + ignoredWwn + 
								" was probed by agent " + duplicateIP);
						}
					}

					// Second pass over all evaluators: filter by the requested fabrics, then start
					// SNMP discovery for kept PO2 or PO4 entries.
					for (int j = 0; j < agents.length; j++) {
						
						try{
							// see if agent is part of a fabric in the fabric wwn list
							// for a probe that is running
							// don't have to worry about the case when the fabric wwn list
							// is null or length is 0 because this would mean the job
							// is to probe ALL fabrics, so we would not enter this block
							if (mFabricWWNs != null && mFabricWWNs.length > 0)
							{
								String switchWwn = agents[j].getWwn();
								String switchIP = agents[j].getIpAddress();
								
							    // When the evaluator has no WWN but has an IP, the switch WWN is
							    // looked up from the IP in the database.
							    if ((switchWwn == null || "".equals(switchWwn)) && 
							    	switchIP != null && !"".equals(switchIP)) {
							    	switchWwn = FabricDbAccess.getSwitchWWNFromIP(switchIP);
							    }
							    
								List<String> fwwnList = null;
							    if (switchWwn != null) {
								    // get list of fabric for the agent
								    fwwnList = FabricDbAccess.getFabricWWNsForSwitchWWN (switchWwn);
							    }
							    
								// see if the agent is part of a fabric that is in fabric list
								boolean is_fwwn_part_of_job = false;
								// The agent is in the job if any of its switch's fabric WWNs
								// equals a requested one, ignoring case; break leaves only the
								// inner loop, which does not change the result.
								for (int fwwn_idx=0; fwwn_idx<mFabricWWNs.length; fwwn_idx++)
								{
									for (String fwwn : fwwnList)
									{
										if (fwwn != null && 
											mFabricWWNs[fwwn_idx].equalsIgnoreCase(fwwn))
										{
											is_fwwn_part_of_job = true;
											break;
										}
									}
								}
							
								// Agents outside every requested fabric are skipped without a
								// message to the job log.
								if (is_fwwn_part_of_job == false)
								{
									if (traceLogger.isLogging()) {
										traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
												"Agent " + agents[j].getIpAddress() + " is not part of a fabric to be probed. This  " +
												" agent will not be included in the probe.");
									}
									continue;
								} 
							}
						} catch (Exception e) {
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_WARN, className, methodName, 
										"Unable to determine if  " + agents[j].getIpAddress() + 
										" is in a fabric to be probed. This  " +
										" agent will be included in the probe just in case.");
								traceLogger.exception(IRecordType.TYPE_WARN, className, methodName, e);
							}
						}
						
						// Only IPs kept by the dedup pass start discovery, and only for PO2 and
						// PO4 scanner types; entries of other types are left alone.
						if (ipAddressHashSet.contains(agents[j].getIpAddress()) && 
							(agents[j].getType().equals("PO2") || 
							 agents[j].getType().equals("PO4"))) {
							Hashtable parms = new Hashtable();
							parms.put("IPADDRESS",
									  new String[] { agents[j].getIpAddress() });
							parms.put("SCANNER", agents[j].getType());
							Router.getRouter().perform(Discover.discoverViaSNMP, parms, (new Integer(discoverRequest.getId())).toString());
						}
					}
					
				}
				
			} else if (agentType == FabricManagerConstants.deviceServerType) {
				try {
					ILogger jobLogger = discoverRequest.getJobLogger();
					// Never null on success, because a null from the database is turned into an
					// empty array; a database failure throws and is caught at the end of this
					// branch.
					DeviceAgent[] inbandAgents = getDeviceServerAgents();
					if (inbandAgents != null) {
						StringBuffer deviceServerAgents = new StringBuffer();
						// Builds a space-separated list of agent IPs; it is only used for the
						// trace line.
						for (int d = 0; d < inbandAgents.length; d++) {
							deviceServerAgents.append((inbandAgents[d]).getIpAddress() + " ");
						}
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
										"Device server agents are " + deviceServerAgents);
						}			
					}
					else {
						if (traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
									"No Device server agents found");								
						}
					}

					if (inbandAgents != null) {

						for (int m = 0; m < inbandAgents.length; m++) {
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
										"agent version for agent " + inbandAgents[m].getIpAddress() +
										"is " + inbandAgents[m].getVersion());
							}
							
							// protocol is fixed at 3 here, so every protocol == 3 test below holds
							// and each scanner reaches the discoverViaInband call unless it is
							// skipped by a continue.
							int protocol = 3;
							// Only probe the selected agents.
							if (agentList.contains((inbandAgents[m]).getUrl()) == false && 
							    agentList.contains((inbandAgents[m]).getIpAddress()) == false && 
                                agentList.contains((inbandAgents[m]).getGuid()) == false) {			
								continue;
							}

							FabricScanner[] tempScanners = null;
							try {
								// In-band scanners are looked up by the agent's GUID, whereas SNMP
								// scanners are looked up by IP.
								tempScanners = getScannersForAgent((inbandAgents[m]).getGuid());
							} catch (Exception exp) {
								// A failed lookup sets the run result to 3, logs, and, because
								// tempScanners stays null, leads to the no-scanners branch below.
								processResult = 3;
								
								msgInserts[0] = "Inband Scanner";
								msgInserts[1] = (inbandAgents[m]).getGuid();
								msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.SCANNER_NOT_FOUND, msgInserts);
								
								if (traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during discover Fabrics getting the Scanners for inband agent with ID = " + (inbandAgents[m]).getGuid() + ".");
									traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exp);
								}
							    if (jobLogger != null) {
							    	jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "Scanners_NotFound_ForAgent",inbandAgents[m].getIpAddress()); 
							    }
							}

							if ((tempScanners != null) && (tempScanners.length != 0)) {

								// One Hashtable per agent, reused for all of its scanners, so keys
								// such as FABRICS or SCANNER set for an earlier scanner stay for
								// the next one unless overwritten.
								Hashtable parms = new Hashtable();
								
								if (protocol == 3)
									parms.put("SRA", (new Integer(protocol)));

								for (int z = 0; (tempScanners != null) && (z < tempScanners.length); z++) {

					                // scanIdFromDB keeps the full id for assignment lookups, while
					                // scanid is reduced to the part sent as the AGENT value.
					                String scanid = tempScanners[z].getScanId();
					                String scanIdFromDB = scanid;
					  
					                if (traceLogger.isLogging()) {
										traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
													"scan id for agent " + inbandAgents[m].getIpAddress() + " is " + scanid);
									}
					                
									// strip the scanner type prefix from the scan id
									int idx = -1;
									// Example: SRAT:abc becomes abc. A null id or one without a
									// colon is replaced by the agent's IP and port joined with a
									// colon.
									if (scanid != null) {
									     idx = scanid.indexOf(":");
	                                }
									if (idx != -1) {
										scanid = scanid.substring(idx + 1);
									}
									else {
								        //  there might be abnormal scan id
									    scanid = inbandAgents[m].getIpAddress() + ":" + inbandAgents[m].getPort();
									}
							
													
									if (traceLogger.isLogging()) {
										traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
												"scan id for agent " + inbandAgents[m].getIpAddress() + " is " + scanid);
									}
									
									// AGENT holds the scan id suffix, agent version and host id,
									// in that order.
									parms.put("AGENT", new String[] { scanid, inbandAgents[m].getVersion(), inbandAgents[m].getHostId() });
									
									if (protocol == 3) {

										// Without assignments the scanner is always skipped:
										// reasons 1 to 4 each write a job-log message first, and
										// any other reason only writes a trace line.
										if (FabricProbeAgentAssigner.doesAgentHaveAssignments(scanIdFromDB,parameters) == false) {

											jobLogger = discoverRequest.getJobLogger();
											
											String scannerName = "";
											// Human-readable scanner kind for job-log messages;
											// stays empty for types other than SRAT and SRAZ.
											if (tempScanners[z].getType().equals("SRAT")) {	
												scannerName = new String("TopologyOnly");
										    } else if (tempScanners[z].getType().equals("SRAZ")) {
											    scannerName = new String("ZoningOnly");
										    }
											
											int reason = FabricProbeAgentAssigner.getReasonForAgentNotHavingAssignments(scanIdFromDB,inbandAgents[m].getIpAddress(),parameters);
											if (reason == 1) // no fabrics assigned
										    {
							                    if (jobLogger != null) {
							                        jobLogger.message(IRecordType.TYPE_INFORMATION, className, methodName, "InbandScanner_NotCurrentlyAssigned", new String[] { scannerName,inbandAgents[m].getIpAddress()}); 
							                    }
							                    if (traceLogger.isLogging()) {
													traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
															"scan id " + scanIdFromDB + " is not assigned to probe any fabric");
												}
											    continue;
										    }
											else if (reason == 4) // agent not reachable
										    {
							                    if (jobLogger != null) {
							                        jobLogger.message(IRecordType.TYPE_INFORMATION, className, methodName, "InbandScanner_NotReachable", new String[] { scannerName,inbandAgents[m].getIpAddress()}); 
							                    }
							                    if (traceLogger.isLogging()) {
													traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
															"scan id " + scanIdFromDB + " is not reachable");
												}
											    continue;
										    }
											else if (reason == 3) // fabric functions disabled
										    {
							                    if (jobLogger != null) {
							                        jobLogger.message(IRecordType.TYPE_INFORMATION, className, methodName, "InbandScanner_DisabledFabric", new String[] { scannerName,inbandAgents[m].getIpAddress()}); 
							                    }
							                    if (traceLogger.isLogging()) {
													traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
															"scan id " + scanIdFromDB + " has disabled fabric functions");
												}
											    continue;
										    }
											else if (reason == 2) // scanner not running
										    {
							                    if (jobLogger != null) {
							                        jobLogger.message(IRecordType.TYPE_INFORMATION, className, methodName, "InbandScanner_NotCurrentlyRunning", new String[] { scannerName,inbandAgents[m].getIpAddress()}); 
							                    }
							                    if (traceLogger.isLogging()) {
													traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
															"scan id " + scanIdFromDB + " is not currently running");
												}
											    continue;
										    }
											if (traceLogger.isLogging()) {
												traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
														"scan id " + scanIdFromDB + " has not discovered fabrics been probed");
											}

											continue;
										}
										
										if (protocol == 3) {
											// With assignments, FABRICS comes from the assigner;
											// without them, from the fabrics the database says
											// this agent discovered.
											ArrayList agentArrayList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
											if (agentArrayList != null && agentArrayList.size() > 0) {
												
												String fabrics = FabricProbeAgentAssigner.getFabricsAssignedToAgent(scanIdFromDB, parameters);
												if (fabrics != null)
												{
													traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
															"fabrics for scan id " + scanIdFromDB + " is " + fabrics);
													// split the '+' separated fabric list
													idx = 0;
													Vector	fabricsVector = new Vector();
													// Splits the plus-separated list: F1+F2+F3 gives
													// [F1, F2, F3]; a string without a plus gives a
													// one-element array holding the whole string, and
													// the leftover after the last plus is added after
													// the loop.
													while (idx != -1) {
														idx = fabrics.indexOf("+");
														if (idx != -1) {
															fabricsVector.add(fabrics.substring(0, idx));
															fabrics = new String(fabrics.substring(idx+1));
														}
													}
													fabricsVector.add(fabrics.substring(0));
													String[] fabricWWN = new String[fabricsVector.size()];
													fabricsVector.toArray(fabricWWN);
													if (fabricWWN != null && fabricWWN.length > 0) { 
														parms.put("FABRICS", fabricWWN);
													}
												}
											} else { 
												// An agent with no discovered fabrics is skipped
												// before any request is built for this scanner.
												ArrayList WWNList = FabricDbAccess.getFabricsDiscoveredBySRA(inbandAgents[m].getIpAddress());
												if((WWNList == null) || (WWNList.size() <= 0)) {
													// no fabrics, this agent does not discover anything
													if (jobLogger != null) {
												        jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "NoFabricsDiscoveredByAgent",inbandAgents[m].getIpAddress()); 
												    }
												    if (traceLogger.isLogging()) {
														traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
																"agent " + inbandAgents[m].getIpAddress() + " has not discovered any fabrics and will not be used during the probe");
													}											    
												    //There are no fabrics associated with the agent so move on to the next agent
												    continue;
											    }
											    String[] fabricWWN = new String [WWNList.size()];
												for (int k = 0; k < WWNList.size(); k++){
													fabricWWN[k] = (String) WWNList.get(k);
			                                    }

												parms.put("FABRICS", fabricWWN);
											}
										}

										//check if SRAZ or (SRAT and fabric) are all disabled, if yes then skip the agent
										if ((tempScanners[z].getType().equals("SRAT")) || (tempScanners[z].getType().equals("SRAZ")))
										{
										    ArrayList agentArrayList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
											//past SRAT/SRAZ that are disabled, if fabric are assigned,
										    // SRAZ/SRAT should still be used
										    if (agentArrayList == null) //no customize fabric
										    {
										        // The host id is used as the computer id in
										        // T_RES_AGENT.
										        if (isSRADisabled(inbandAgents[m].getHostId()))
												{
														String scannerName = "";
														if (tempScanners[z].getType().equals("SRAT")) {	
															scannerName = new String("TopologyOnly");
													    } else if (tempScanners[z].getType().equals("SRAZ")) {
														    scannerName = new String("ZoningOnly");
													    }
														
							                               
													    if (jobLogger != null) {
							                                jobLogger.message(IRecordType.TYPE_INFORMATION, className, methodName, "InbandScanner_NotCurrentlyAssigned", new String[] { scannerName,inbandAgents[m].getIpAddress()}); 
							                            }
							                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
								                                "scan id " + scanIdFromDB + " is disabled and will not be used to probe fabric");
													    try {
													    	// process the disabled agent as a missing inband agent
													    	Hashtable parms2 = new Hashtable();
													    	// The missing-agent request identifies the agent by
													    	// IP, unlike the discovery request, which uses the
													    	// scan id suffix.
													    	parms2.put("AGENT", new String[] { inbandAgents[m].getIpAddress(), inbandAgents[m].getVersion(), inbandAgents[m].getHostId() });
													    	// The scanner kind is taken from the scan id text
													    	// here; when it holds neither SRAT nor SRAZ, no
													    	// SCANNER key is set. Errors from the request are
													    	// swallowed and the scanner is skipped.
													    	if (tempScanners[z].getScanId().contains("SRAT")) {
													    		parms2.put("SCANNER", "TopologyOnly");
													    	} else if (tempScanners[z].getScanId().contains("SRAZ")) {
													    		parms2.put("SCANNER", "ZoningOnly");
													    	}
													    	Router.getRouter().perform(Discover.ProcessMissingInbandAgent,
													    			parms2, (new Integer(discoverRequest.getId())).toString());
													    } catch (Exception e) {
													    }
													    continue;
												}
										    }
										}

										// Sets the scanner kind for the discovery request; for
										// other types the previous SCANNER value in the shared
										// table, if any, is kept.
										if (tempScanners[z].getType().equals("SRAT")) {	
										    if (traceLogger.isLogging()) {
												traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
														"adding topology request for agent  " + inbandAgents[m].getIpAddress());
											}
											parms.put("SCANNER", "TopologyOnly");
										} else if (tempScanners[z].getType().equals("SRAZ")) {
										    if (traceLogger.isLogging()) {
												traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
														"adding zoning request for agent  " + inbandAgents[m].getIpAddress());
											}
											parms.put("SCANNER", "ZoningOnly");
										}
									}
									
									// start a discover via In-Band operation.
									if (protocol == 3) {

										if (traceLogger.isLogging()) {
											traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
													"invoking discoverViaInband for agent  " + inbandAgents[m].getIpAddress());
										}

										// One discoverViaInband request per scanner that passed
										// the checks, all tied to this discover request's id.
										Router.getRouter().perform(Discover.discoverViaInband,
																				parms, (new Integer(discoverRequest.getId())).toString());
									}

								}
							}
							else { // could not find scanners for agent
							   if (traceLogger.isLogging()) {
								    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Could not find scanners for agent " + inbandAgents[m].getIpAddress() + ". This message is expected for SRAs with fabric function disabled.");
							   }
							}
			
						}
					}
					
				} catch (Exception exc) {
					msgInserts[0] = "DiscoverFabrics";
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
					
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during discover Fabrics getting the Device Agents.");
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
					}
				}				
				
			} else if (agentType == FabricManagerConstants.CIMType){
            
                Object probeProfile = parameters.get("SMISFabricProbe");
                // With the SMIS profile the whole parameter map, including the narrowed FABRICS,
                // is forwarded in one request, and the CIMOM walk below is skipped.
                if (probeProfile != null && ((String) probeProfile).equals("SMISFabricProbe")){
                    
                	// probe the fabric via SMIS
                    Router.getRouter().perform(Discover.probeFabricViaSMIS, parameters, (new Integer(discoverRequest.getId())).toString());  
                	continue;
                }
                
                try {
                    
                    // Each element is a String array of service URL, namespace, user id and
                    // password, as built by getSwitchCIMOMs.
                    ArrayList cimomList = getSwitchCIMOMs();
                    
                    if (cimomList != null) {
                        
                        Iterator cimomIter = cimomList.iterator();
                        
                        while (cimomIter.hasNext()) {
                            
                            String[] cimomParms = (String[]) cimomIter.next();
                            
                            Hashtable parms = new Hashtable();
                            
                            // An empty AGENTS list selects every CIMOM; otherwise the service URL
                            // must be listed.
                            if (agentList.isEmpty()!=true && agentList.contains((cimomParms)[0]) != true)
                                continue;
                            
                            parms.put("CIMOM", cimomParms);
                            
                            // do a discover cimom metadata operation, and wait until it completes
                            String[] requestIds = Router.getRouter().perform(Discover.discoverCimomMetadata, parms, (new Integer(discoverRequest.getId())).toString());
                            
                            // The metadata request must finish before discoverFabricViaSMIS is
                            // issued for the same CIMOM.
                            Router.getRouter().waitTilComplete(requestIds);
                            
                            // start a discover via smis operation.
                            Router.getRouter().perform(Discover.discoverFabricViaSMIS, parms, (new Integer(discoverRequest.getId())).toString());
                        }
                        
                    } else {
                                if ( traceLogger != null && traceLogger.isLogging()) {
                                   traceLogger.text(IRecordType.TYPE_ERROR, this , methodName,
                                         "CIMOM is not available." );
                                }
                                 // Debug output also goes to standard output when
                                 // Configuration.debug is set.
                                 if ( Configuration.debug) 
                                    System.out.println( "CIMOM is not available." );

                                 if ( msgLogger != null)
                                    msgLogger.message(IRecordType.TYPE_INFO, getClass().getName(),
                                                methodName, "BTAFM5010E" );
                    }                   
                    
                } catch (Exception exc) {
                    msgInserts[0] = "DiscoverFabrics";
                    msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
                    
                    if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during discover Fabrics getting the CIMOMs.");
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
                    }
                }
                
            }
		}

		{
			// we don't know if a scanner is assigned or not if it
			// was a probe for MS fabrics so there could be missing 
			// scanners
		    ArrayList agentArrayList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
			// This final pass runs only when no scanner assignments were passed, since an empty
			// list is treated like a missing one.
			if (agentArrayList == null || (agentArrayList != null && agentArrayList.size() == 0)) {

				// Retrieve information about PEPS entries which have no scanner. 
				// Such an entry might have the form - SRAT:<ip address>:<fabric name>:<fabric wwn>
				int index = 0;
				ArrayList corruptScanIds = null;
	
				try {
					// Ids without a scanner for SRAT, of the form given in the comment above.
					corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoScanner("SRAT");
					for (index = 0; corruptScanIds != null && index < corruptScanIds.size(); index++) {
						try {
							// Add dummy rows in t_res_EPS and t_res_scanner
							DetectabilityService.startDiscovery(corruptScanIds.get(index).toString().trim(), 0, 0, "");
							// Remove dummy rows referred to above.
							DetectabilityService.stopDiscovery(corruptScanIds.get(index).toString().trim());
						} catch (Exception e) {
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAT");
								traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
							}
						}
						// The EPS entries are deleted even when the detectability calls failed; a
						// failure here ends the loop for the remaining ids of this kind.
						FabricDbAccess.deleteEPSEntriesForScanId(((String) corruptScanIds.get(index)));
					}
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					}
				}

				try {
					// Same handling for SRAZ ids without a scanner.
					corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoScanner("SRAZ");
					for (index = 0; corruptScanIds != null && index < corruptScanIds.size(); index++) {
						try {
							// Add dummy rows in t_res_EPS and t_res_scanner
							DetectabilityService.startDiscovery(corruptScanIds.get(index).toString().trim(), 0, 0, "");
							// Remove dummy rows referred to above.
							DetectabilityService.stopDiscovery(corruptScanIds.get(index).toString().trim());
						} catch (Exception e) {
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAT");
								traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
							}
						}
						FabricDbAccess.deleteEPSEntriesForScanId(((String) corruptScanIds.get(index)));
					}
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAZ");
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					}
				}

				// Retrieve information about PEPS entries which have no host. 
				// Such an entry might have the form - SRAT:<ip address>:<fabric name>:<fabric wwn>:<host ip>:<host name>:<host serial>
				index = 0;
				corruptScanIds = null;

				try {
					// SRAT ids whose host part has no matching host.
					corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoHost("SRAT");
					for (index = 0; corruptScanIds != null && index < corruptScanIds.size(); index++) {
						try {
							// Add dummy rows in t_res_EPS and t_res_scanner
							DetectabilityService.startDiscovery(corruptScanIds.get(index).toString().trim(), 0, 0, "");
							// Remove dummy rows referred to above.
							DetectabilityService.stopDiscovery(corruptScanIds.get(index).toString().trim());
						} catch (Exception e) {
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAT");
								traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
							}
						}		
						FabricDbAccess.deleteEPSEntriesForScanId(((String) corruptScanIds.get(index)));
					}
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					}
				}

				try {
					// SRAZ ids whose host part has no matching host.
					corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoHost("SRAZ");
					for (index = 0; corruptScanIds != null && index < corruptScanIds.size(); index++) {
						try {
							// Add dummy rows in t_res_EPS and t_res_scanner
							DetectabilityService.startDiscovery(corruptScanIds.get(index).toString().trim(), 0, 0, "");
							// Remove dummy rows referred to above.
							DetectabilityService.stopDiscovery(corruptScanIds.get(index).toString().trim());
						} catch (Exception e) {
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAT");
								traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
							}
						}		
						FabricDbAccess.deleteEPSEntriesForScanId(((String) corruptScanIds.get(index)));
					}
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAZ");
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					}
				}
				
				// Retrieve information about PEPS entries which have no agent. 
				// Such an entry might have the form - SRAT:<ip address>:<fabric name>:<fabric wwn>:<host ip>:<host name>:<host serial>:<agent name>
				index = 0;
				corruptScanIds = null;

				try {
					// SRAT ids whose agent part has no matching agent.
					corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoAgent("SRAT");
					for (index = 0; corruptScanIds != null && index < corruptScanIds.size(); index++) {
						try {
							// Add dummy rows in t_res_EPS and t_res_scanner
							DetectabilityService.startDiscovery(corruptScanIds.get(index).toString().trim(), 0, 0, "");
							// Remove dummy rows referred to above.
							DetectabilityService.stopDiscovery(corruptScanIds.get(index).toString().trim());
						} catch (Exception e) {
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAT");
								traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
							}
						}		
						FabricDbAccess.deleteEPSEntriesForScanId(((String) corruptScanIds.get(index)));
					}
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					}
				}

				try {
					// SRAZ ids whose agent part has no matching agent.
					corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoAgent("SRAZ");
					for (index = 0; corruptScanIds != null && index < corruptScanIds.size(); index++) {
						try {
							// Add dummy rows in t_res_EPS and t_res_scanner
							DetectabilityService.startDiscovery(corruptScanIds.get(index).toString().trim(), 0, 0, "");
							// Remove dummy rows referred to above.
							DetectabilityService.stopDiscovery(corruptScanIds.get(index).toString().trim());
						} catch (Exception e) {
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAT");
								traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
							}
						}		
						FabricDbAccess.deleteEPSEntriesForScanId(((String) corruptScanIds.get(index)));
					}
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRAZ");
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					}
				}
				
				// The form of id can be as follows: SRA:<ip address>
				index = 0;
				corruptScanIds = null;

				try {
					// Plain SRA ids with no host; this uses the SRAD lookups and the SRA: prefix.
					corruptScanIds = FabricDbAccess.getSRADEPSEntriesWithNoHost("SRA:");
					for (index = 0; corruptScanIds != null && index < corruptScanIds.size(); index++) {
						try {
							// Add dummy rows in t_res_EPS and t_res_scanner
							DetectabilityService.startDiscovery(corruptScanIds.get(index).toString().trim(), 0, 0, "");
							// Remove dummy rows referred to above.
							DetectabilityService.stopDiscovery(corruptScanIds.get(index).toString().trim());
						} catch (Exception e) {
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRA");
								traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
							}
						}		
						FabricDbAccess.deleteEPSEntriesForScanId(((String) corruptScanIds.get(index)));
					}
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRA");
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					}
				}

				
				try {
					// Plain SRA ids with no agent.
					corruptScanIds = FabricDbAccess.getSRADEPSEntriesWithNoAgent("SRA:");
					for (index = 0; corruptScanIds != null && index < corruptScanIds.size(); index++) {
						try {
							// Add dummy rows in t_res_EPS and t_res_scanner
							DetectabilityService.startDiscovery(corruptScanIds.get(index).toString().trim(), 0, 0, "");
							// Remove dummy rows referred to above.
							DetectabilityService.stopDiscovery(corruptScanIds.get(index).toString().trim());
						} catch (Exception e) {
							if (traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRA");
								traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
							}
						}		
						FabricDbAccess.deleteEPSEntriesForScanId(((String) corruptScanIds.get(index)));
					}
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error finding and cleaning corrupt scan ids for scanner SRA");
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
					}
				}

						
				// Scanners without an agent; on failure the error is logged and tempScanners stays
				// null, so nothing below runs.
				FabricScanner[] tempScanners = null;
				try {
					tempScanners = getScannersWithoutAgent();
				} catch (Exception exp) {
					msgInserts[0] = "null agent";
					msgInserts[1] = "";
					msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.SCANNER_NOT_FOUND, msgInserts);
					
					if (traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during probe Fabric Agents getting the Scanners without an outband agent");
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exp);
					}
				}
				
				if (tempScanners != null) {
					// PI1 and PI2 scanners are processed as missing in-band agents when not yet
					// inactive-processed or when their agent name is dummy; other scanners are
					// processed as missing SNMP agents only when not yet inactive-processed.
					for (int z = 0; (z < tempScanners.length); z++) {
						// Make sure that a faked PI scanner is processed but not the faked SNMP scanners.
						if ((tempScanners[z].getInactiveProcessed() == 0 ||
							tempScanners[z].getAgentName().equalsIgnoreCase("dummy")) && 
							(tempScanners[z].getType().trim().equalsIgnoreCase("PI2") ||
									tempScanners[z].getType().trim().equalsIgnoreCase("PI1"))
						   ) {
			
							Hashtable parms = new Hashtable();
							String fullScanid = tempScanners[z].getScanId();
							// Inband scan ids have the form type :host_dsn
							int idx = fullScanid.indexOf(":");
							// Example PI1:xyz gives xyz; with no colon, indexOf returns -1 and
							// substring(0) keeps the whole id.
							String scanid = fullScanid.substring(idx+1);
							parms.put("AGENT", new String[] 
									{ scanid });
							// PI1 maps to the Topology scanner kind and PI2 to AttributePEOnly.
							if (tempScanners[z].getType().trim().equalsIgnoreCase("PI1")) {	
							    parms.put("SCANNER", "Topology");
						    } 
						    else if (tempScanners[z].getType().trim().equalsIgnoreCase("PI2")) {
							    parms.put("SCANNER", "AttributePEOnly");
						    }
							// start a process missing inband agent operation.
							Router.getRouter().perform(
								Discover.ProcessMissingInbandAgent,
								parms,
								(new Integer(discoverRequest.getId())).toString());
							
							// Make sure that a dummy PE:PS entry is removed when a PI request succeeds but
							// does not result in the creation of a scanner.
							synchronized (Discover.scanIdUpdateLock) {
		                		// Under the shared lock, a scan id that still has no device agent
		                		// after the request is cleared from the probe-status and scanner
		                		// tables; a failed lookup throws out of process.
		                		if (! doesScannerHaveAgent(fullScanid)) {
		                			clearScanId(fullScanid);
		                		}
		                		// Wakes any threads waiting on the lock after the scan id state
		                		// has been settled.
		                		Discover.scanIdUpdateLock.notifyAll();
		                	}

						} else if (tempScanners[z].getInactiveProcessed() == 0) {
							Hashtable parms = new Hashtable();
							parms.put("IPADDRESS", new String[] {(tempScanners[z]).getAgentName()});
							parms.put("SCANNER", tempScanners[z].getType());
							// start a process missing agent operation.
							Router.getRouter().perform(Discover.ProcessMissingSNMPAgent,
								parms,
								(new Integer(discoverRequest.getId())).toString());
						}
					}
				}
			}
		}	
		// Result is 0, or 3 when an SNMP WWN read timed out or an in-band scanner lookup failed.
		return new TPCResult(processResult);
	}
	
 /**
 * Get the distinct scan Ids that exist in T_RES_ELEMENT_PROBE_STATUS that is 
 * denoted by the scan id's given as input, where FOUND value is 1.
 * @param scannerID - The array of scan id's from which to get distinct scan ids
 * @return ArrayList of scan ids, or null on error. 
 */

 	public ArrayList getUniqueProbeScanIds(
 		FabricScanner[] scannerID) {
 		
 		// Returns the distinct scanner ids among the first two given ids that have FOUND = 1 rows
 		// in T_RES_ELEMENT_PROBE_STATUS; returns null for a null array or on any query error.
 		String methodName = "getUniqueProbeScanIds"; 
 		DBConnection connection = ServiceUtils.getConnection();
 		ArrayList result = new ArrayList();
 		ArrayList values = new ArrayList();
 		String schema = connection.getSchema();

 		DBResultSet dbr = null;

         // checks if the scannerID is null
         if (scannerID == null) {
 			return null;
         }	
         
 		try {
 			// Only elements 0 and 1 of the array are used; both ids are trimmed and escaped before
 			// quoting.
 			String sql = 
 					"select DISTINCT SCANNER_ID as SCANNER " +
 					"from T_RES_ELEMENT_PROBE_STATUS " +
 					"where " +
 					" FOUND = 1 " + 
					"and (" +
					"SCANNER_ID = '" + escapeSql(scannerID[0].getScanId().trim()) + "' " +
					" or " +
 					"SCANNER_ID = '" + escapeSql(scannerID[1].getScanId().trim()) + "')";
 			if (traceLogger.isLogging())
 				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "getUniqueProbeScanIds SQL is: " + sql);

 			try {
				dbr = ComplexQuery.sqlQuery(connection, sql, null);
				while (dbr.next()) {
					String scanId = dbr.getString("SCANNER");					
					values.add(scanId);
					if (traceLogger.isLogging()) {
						String msg = "Found scan id " + dbr.getString("SCANNER");
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
					}
				}
				// Returning inside the try still runs both finally blocks, so the statement and
				// connection are closed before the caller gets the list.
				result = values;
				return result;
			}  catch (Exception e) {
				e.printStackTrace();
				msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}

			} finally {
				try {
					if (dbr != null)
						dbr.getStatement().close();
				} catch (Exception e) {
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if (traceLogger.isLogging()) {
			   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}

		} finally {
			if (connection != null) {
				try {
					connection.commit();
				} catch (Exception e) {
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}

				}
				try {
					connection.close();
				} catch (Exception e) {
					e.printStackTrace();
					msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}

				}
			}
           
		}

		// Reached only after an exception, so null means failure rather than no match.
		return null;
	}
	
	// Get the discovered SNMP agents.
	public SNMPAgent[] getSNMPAgents() throws TPCServerException {	
		
	    // Builds one SNMPAgent per IP target row from its IP, host name and read community name;
	    // an empty table gives an empty array.
	    String methodName = "getSNMPAgents";

	    ArrayList agents = new ArrayList();
	    DBConnection connection = ServiceUtils.getConnection();
		IpTarget.IpTargetCursor cursor = null;  
	    
	    try {	    	
	    	cursor = IpTarget.getCursor(connection, null, null);

	        while (cursor.next()) {
	        	IpTarget target = cursor.getObject();	        	
	    		SNMPAgent agent = new SNMPAgent(target.getIpAddress(), target.getHostName(), target.getReadCommunityName());	    		
	    		agents.add(agent);
	    	}	        
	        // Commits only after the cursor is fully read; on an exception there is no commit and
	        // the connection is just closed.
	        connection.commit();
	    } catch (Exception e) {
	        if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
	        }	    	
			String[] params = new String[] { methodName };
			// Any read failure is turned into an INTERNAL_ERROR server exception carrying the
			// method name.
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.INTERNAL_ERROR, params));	        
		} finally {
			if (cursor != null) {		
				try {
					cursor.close();
				} catch (Exception e) {
			        if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			        }	    	
				}
			}			
			if (connection != null) {
				try {
					connection.close();
				} catch (Exception e) {
			        if (traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
			        }	    	
				}
			}			
		}
	    return (SNMPAgent[])agents.toArray(new SNMPAgent[0]);
	} 	

	// Get the discovered device server agents.
	public DeviceAgent[] getDeviceServerAgents() throws TPCServerException {	
		
	    // Wraps FabricDbAccess.getDeviceAgents: null becomes an empty array, and any exception is
	    // logged and rethrown as OPERATION_FAILED.
	    String methodName = "getDeviceServerAgents";
		String[] msgInserts = new String[2];
				
		DeviceAgent[] result = null;
		
	    try {	    	
	    	result = FabricDbAccess.getDeviceAgents();
	        
	        if (result == null) {
	        	result = new DeviceAgent[0];
	        }
	        
	    } catch (Exception exc) {
	    	
			msgInserts[0] = "dbAccessor.getDeviceAgents";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error getting Device Server agents.");
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			}	
			
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED,	msgInserts));
	    }

	    return result;
	} 	
	
	// Get the scanners for a particular agent.
	public FabricScanner[] getScannersForAgent(String aAgentId) throws TPCServerException {	
		
	    // Looks up the scanners of one agent id, an IP for SNMP agents or a GUID for device
	    // agents; null becomes an empty array and failures become OPERATION_FAILED.
	    String methodName = "getScannersForAgent";
		String[] msgInserts = new String[2];
				
		FabricScanner[] result = null;
		
	    try {	    	
	    	result = FabricDbAccess.getScannersForAgent(aAgentId);
	        
	        if (result == null) {
	        	result = new FabricScanner[0];
	        }
	        
	    } catch (Exception exc) {
	    	
			msgInserts[0] = "getScannersForAgent";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error getting Scanners for Agent with id = " + aAgentId + ".");
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			}	
			
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED,	msgInserts));
	    }

	    return result;
	} 	
	
	public boolean doesScannerHaveAgent(String scanid) throws TPCServerException {	
		
	    // Returns false only when the lookup yields null or no device agents; it starts at true,
	    // and a failed lookup throws instead of returning.
	    String methodName = "doesScannerHaveAgent";
		String[] msgInserts = new String[2];
				
		boolean has_agent = true;
		DeviceAgent[] queryResult = null;
		
	    try {	    	
	    	queryResult = FabricDbAccess.getDeviceAgentsForScanner(scanid);
	        
	        if (queryResult == null || queryResult.length == 0) {
	        	has_agent = false;
	        }
	        
	    } catch (Exception exc) {
	    	
			msgInserts[0] = "doesScannerHaveAgent";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.OPERATION_FAILED, msgInserts);
			
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error getting Agents for Scanner: " + scanid);
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
			}	
			
			throw new TPCServerException(new TPCMessage(FabricMsgConsts.OPERATION_FAILED,	msgInserts));
	    }

	    return has_agent;
	} 	
	
	// Get the scanners that have no agent.
	public FabricScanner[] getScannersWithoutAgent() throws TPCServerException {
		// Same pattern for scanners with no agent: null becomes an empty array and failures are
		// rethrown as OPERATION_FAILED.
		String methodName = "getScannersWithoutAgent";
		String[] msgInserts = new String[2];
		FabricScanner[] result = null;

		try {
			result = FabricDbAccess.getScannersWithoutAgent();
			if (result == null) {
				result = new FabricScanner[0];
			}
		} catch (Exception exc) {
			msgInserts[0] = "getScannersForAgent";
			msgLogger.message(IRecordType.TYPE_ERROR, this, methodName,
					FabricMsgConsts.OPERATION_FAILED, msgInserts);
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						"Error getting Scanners without Agent.");
				traceLogger.exception(IRecordType.TYPE_ERROR, className,
						methodName, exc);
			}
			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.OPERATION_FAILED, msgInserts));
		}
		return result;
	}
	
	// Clean up "corrupt" scanners for CIM Fabric probes. This method 
	// enumerates all fabric CIM scanner entries and retrieves information about the corresponding CIMOMs
	// associated with each, based on the scan id.  If these CIMOM entries do not exist within the
	// Device Server database, the corresponding scanner entry is deemed corrupt and is removed.
	public void cleanUpCorruptFabricCIMScanners(){

		// Collects the PFST, PFSZ and DS2 scan ids, the WWNs of detectable fabrics and the URLs or
		// IPs of known CIMOMs and NAPIs, marks ids whose source or fabric is not among them, and
		// runs each marked id through DetectabilityService.
		String methodName = "cleanUpCorruptFabricCIMScanners";
		
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		try{

			ArrayList fabricCimScannersFound = new ArrayList();
			String[] scanners = FabricDbAccess.getDistinctScanIDs(true);
			
			if (scanners != null){
				for (int i=0; i < scanners.length; i++){
					// The type is matched anywhere in the id, not only as a prefix.
					if (scanners[i].indexOf("PFST") >= 0 || scanners[i].indexOf("PFSZ") >= 0 || scanners[i].indexOf("DS2") >= 0){
						fabricCimScannersFound.add(scanners[i]);
					}
				}
			}
			
			ArrayList fabricWwnsDetectable = new ArrayList();
			HashMap fabricFilter = new HashMap();
			// An empty filter map is passed, and the fabric ids it returns feed the attribute
			// lookup below.
			String[] fabricIds = FabricDbAccess.getFabrics(fabricFilter);
			if (fabricIds != null && fabricIds.length > 0){
				HashMap fabricAttr[] = FabricDbAccess.getFabricAttributes(fabricIds, new String[] { "FABRIC_WWN",  "DETECTABLE"});
				if (fabricAttr != null && fabricAttr.length > 0){
					for (int i=0; i < fabricAttr.length; i++){
						HashMap fabricAttribute = fabricAttr[i];
						// Only fabrics whose DETECTABLE value is 1 count as known.
						if (((Integer) fabricAttribute.get("DETECTABLE")).intValue() == 1){
							fabricWwnsDetectable.add(fabricAttribute.get("FABRIC_WWN"));
						}
					}
				}
			}
			
			// CIMOM service URLs and NAPI IPs go into one list, so a source matches either kind.
			ArrayList knownCimomAndNAPIUrls= new ArrayList();
			CIMOM cimoms[] = CIMOMManager.getCIMOMManager().getCIMOMs();
			if (cimoms != null && cimoms.length > 0){
				for (int i=0; i<cimoms.length; i++){
					knownCimomAndNAPIUrls.add(cimoms[i].getServiceUrl()); 
				}
			}
			NAPI napis[] = NAPIManager.getNAPIManager().getNAPIs();
			if (napis != null && napis.length > 0){
				for (NAPI napi : napis) {
					knownCimomAndNAPIUrls.add(napi.getNapiIP());
				}
			}
			
			ArrayList corruptScanners = new ArrayList();
			Iterator scanIdIter = fabricCimScannersFound.iterator();
			String scanid = null, sourceurl = null, fabricwwn = null;
			while (scanIdIter.hasNext()){

				scanid = null; sourceurl = null; fabricwwn = null;
				try {
					scanid = (String) scanIdIter.next(); 
					// Example PFST:U+W gives source U and fabric W; DS2:U gives source U only;
					// PFSZ:W gives fabric W only.
					int indx1 = scanid.indexOf(':'); // 1st indexOf ':'; first : is appended after scanner type
					int indx2 = scanid.indexOf('+'); // 1st indexOf '+'; + is appended after source url
					if (scanid.indexOf("PFST") >= 0){
						sourceurl = scanid.substring(indx1+1, indx2);
						fabricwwn = scanid.substring(indx2+1);
					} else if (scanid.indexOf("DS2") >= 0){ 
						sourceurl = scanid.substring(indx1+1);
					} else if (scanid.indexOf("PFSZ") >= 0){
						fabricwwn = scanid.substring(indx1+1);
					}

					// If the source used for a fabric probe is not known, or the fabric is not
					// detectable, the scan id will be deemed corrupt and the associated scanner
					// will be removed.
					// PFST and DS2 scan ids include a source url, PFST and PFSZ a fabric wwn.
					if (sourceurl != null && !knownCimomAndNAPIUrls.contains(sourceurl)){
						corruptScanners.add(scanid);
					} else if (fabricwwn != null && !fabricWwnsDetectable.contains(fabricwwn)) {
						corruptScanners.add(scanid);
					} 
				} catch (Exception e){
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
				}
			}

			// remove each invalid scanner entry
			Iterator corruptScanIdIter = corruptScanners.iterator();
			String msg =  null;
			while (corruptScanIdIter.hasNext()){
				scanid = null;
				scanid = (String) corruptScanIdIter.next();
				msg =  "Device Server has detected an invalid scanner: " + scanid;
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, msg);
				
				// Each corrupt id gets a start and stop discovery pair; a failure for one id does
				// not stop the others.
				try {
					DetectabilityService.startDiscovery(scanid, 0, 0, "");
					DetectabilityService.stopDiscovery(scanid);
				} catch (Exception e){
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
				}	
			}
			
		} catch (Exception exc){
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}
	
	// Clean up "corrupt" scanners for snmp fabric probes or inband fabric
	// probes. This method enumerates all fabric snmp and inband scanner 
	// entries and retrieves information about the corresponding outband agent and inband agent 
	// associated with each, based on the scan id.  If the agent entry is not found in the db,
	// the scanner entry is removed.
	public void cleanUpCorruptFabricLegacyScanners(){

		// Checks PO2/PO4 ids against IP targets and PI1/PI2 ids against device agents, and clears
		// those with no match; PI ids are also marked inactive-processed afterwards.
		String methodName = "cleanUpCorruptFabricLegacyScanners";
		
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		
		try{

			ArrayList corruptFabricLegacyScannersFound = new ArrayList();
			String[] scanners = FabricDbAccess.getDistinctScanIDs(true);
			
			if (scanners != null){
				for (int i=0; i < scanners.length; i++){
					if (scanners[i].indexOf("PO2") >= 0 || scanners[i].indexOf("PO4") >= 0){
						// verify if the ip address associated with the scanner exists in the database
						// e.g. scan id for a SNMP agent is of the form PO2:<ipAddress> or PO4:<ipAddress>
						int firstcolon = scanners[i].indexOf(":");
						String ipaddress = null;
						if (firstcolon != -1)
							ipaddress = scanners[i].substring(firstcolon +1);
						if (ipaddress != null)
						{
							HashMap[] oobScanner = FabricDbAccess.getIPTargetAttributes(new String[] { ipaddress }, null);
							// The id is treated as corrupt when the attribute lookup returns no
							// entry for its IP.
							if (oobScanner[0] == null)
								corruptFabricLegacyScannersFound.add(scanners[i]);
						}
					} else if (scanners[i].indexOf("PI1") >= 0 || scanners[i].indexOf("PI2") >= 0 ){
						// verify if the ip address and dsn associated with the scanner exists in the database
						// e.g. scan id for an inband agent is of the form PI1:<dsn> or PI2:<dsn>
						// lookup device server agents with this dsn
						DeviceAgent[] inbandScanner = FabricDbAccess.getDeviceAgentsForScanner(scanners[i]);
						// No device agents for the PI id means no agent owns it.
						if (inbandScanner.length == 0)
							corruptFabricLegacyScannersFound.add(scanners[i]);
					} 
				}
			}
			
			// remove each invalid snmp/inband scanner entry
			Iterator corruptScanIdIter = corruptFabricLegacyScannersFound.iterator();
			while (corruptScanIdIter.hasNext()){
				String scanid = null;
				scanid = (String) corruptScanIdIter.next();
				String msg =  "Device Server has detected an invalid scanner: " + scanid;
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, msg);
				
				try {
					DetectabilityService.startDiscovery(scanid, 0, 0, "");
					DetectabilityService.stopDiscovery(scanid);
					
					// The PI update runs only when the detectability calls did not throw, because
					// all three calls share one try.
					if (scanid.indexOf("PI1") >= 0 || scanid.indexOf("PI2") >= 0 ){
						// For inband scanners, mark the scanner as inactive processed.
						setInactiveProcessedAndBenchmark(scanid);
					}
				} catch (Exception e){
					if (traceLogger.isLogging())
						traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
				}	
			}
			
		} catch (Exception exc){
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exc);
		}

		if (traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	}

	// Clean up "corrupt" Fabric database entries: detectable fabrics, their switch
	// relations and fabric entities that have no associated detectable fabric.
	public void cleanUpCorruptFabricDatabaseEntries() throws Exception {
		// Removes corrupt detectable fabrics first and traces their WWNs, then cleans the switch
		// and entity relations; any exception goes to process, which only traces it.
		String methodName = "cleanUpCorruptFabricDatabaseEntries";
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		
		// first cleanup the Fabrics table and get the WWNs of the Fabric we delete!
		ArrayList<String> cleanedUpFabricWWNs = new ArrayList<String>(Arrays.asList(FabricDbAccess.cleanUpCorruptDetectableFabrics()));
		// The trimmed copy is only used to test for entries and to build the trace text.
		cleanedUpFabricWWNs.trimToSize();
		
		// put the collected WWNs to trace log
		if (cleanedUpFabricWWNs.size()>0) {
			if ((traceLogger != null) && (traceLogger.isLogging())) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Fabric WWNs found corrupt:" + cleanedUpFabricWWNs.toString());
			}	
		}
		
		// now cleanup the entires w/in the Fabrics2Switches table and the Fabrics2Entity table
		FabricDbAccess.cleanUpCorruptDetectableFabric2Switches();
		FabricDbAccess.cleanUpCorruptDetectableFabricEntities();		
		
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}	

	/**
	 * Updates the scanner row for scanID to inactive-processed 1 and benchmark -1, committing on
	 * success and rolling back when the update throws.
	 */
	public void setInactiveProcessedAndBenchmark(String scanID){
		String methodName = "setInactiveProcessedAndBenchmark";
		boolean updateOK = true;
		
		DBConnection conn = ServiceUtils.getConnection();
		// The Scanner object carries only the id and the two changed fields; the update is issued
		// on the connection opened above.
		Scanner scanner = new Scanner();
		scanner.setScannerId(scanID);
		scanner.setInactiveProcessed(1);
		scanner.setBenchmark(-1);
		try{
			scanner.update(conn);
		} catch (Exception e){
			msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			updateOK = false;
		} finally{
			try{
				if (conn != null){
					if (updateOK)
						conn.commit();
					else
						conn.rollback();
				}
			} catch (Exception e){
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			
			try{
				if (conn != null)
					conn.close();
			} catch (Exception e){
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
	}
	
    /**
     * Returns one String array per CIMOM and namespace pair linked to a switch through
     * T_RES_CIMKEY_SWITCH, with the password decrypted; failures are logged, and the list returned
     * holds whatever was read before the failure.
     */
    public ArrayList getSwitchCIMOMs() throws TPCServerException {
        
        // Trace and error records of this method use the name getCIMOMs.
        String methodName = "getCIMOMs"; 
        ArrayList values = new ArrayList();

        DBConnection connection = ServiceUtils.getConnection();
        DBResultSet dbr = null;
        
        try {
        
            // DISTINCT removes repeats that come from several switches sharing one namespace.
            String sql = 
                " Select distinct cimom.SERVICE_URL as SERVICE_URL, " +
                                 "cimom.USER_ID as USER_ID, " + 
                                 "cimom.PASSWORD as PASSWORD, " +
                                 "namespace.NAMESPACE as NAMESPACE from " + 
                         "T_RES_REGISTERED_CIMOM cimom, " + 
                         "T_RES_CIMOM2NAMESPACE namespace, " +
                         "T_RES_CIMKEY_SWITCH cimkeyswitch " +
                "where namespace.CIMOM_ID = cimom.REG_CIMOM_ID AND " +
                      "namespace.CIM_NAMESPACE_ID = cimkeyswitch.CIM_NAMESPACE_ID";
                      
            if (traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, 
                                        "getCIMOMs SQL is: " + sql);

            try{
                dbr = ComplexQuery.sqlQuery(connection, sql, null);
                while (dbr.next()){
                    String password = dbr.getString("PASSWORD");
                    if (password != null) {
                        try {
                            // If decryption fails, the password keeps the stored column value, and
                            // the CIMOM is still added to the list.
                            password = SRMCrypto.decrypt( password);
                        }
                        catch ( Exception pEx) {
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, 
                                                 "Failed to decrypt password" 
                                                 + " for CIMOM " + dbr.getString("SERVICE_URL")
                                                 + "due to " + pEx.getMessage());
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, 
                                                      className, methodName, pEx);
                            }
                        }
                    }
                	// Element order is service URL, namespace, user id, password; process relies
                	// on index 0 being the URL.
                	values.add(new String[] {dbr.getString("SERVICE_URL"), dbr.getString("NAMESPACE"), dbr.getString("USER_ID"), password});
                    if (traceLogger.isLogging()) {
                        String msg = "Found CIMOM, " +
                        		"URL = " + dbr.getString("SERVICE_URL") + ", " +
							    "NAMESPACE = " + dbr.getString("NAMESPACE") + ", " + 
							    "USER_ID = " + dbr.getString("USER_ID");
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
                        
                    }     
                }
            
            } catch (Exception e){
                msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                if (traceLogger.isLogging()){
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            } finally {
                try {
                    if (dbr != null){
                        dbr.getStatement().close();
                    }
                } catch (Exception e){
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    if (traceLogger.isLogging()){
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
            
        } catch (Exception e){
            msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            if (traceLogger.isLogging()){
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            if (connection != null){
                try {
                    connection.commit();
                } catch (Exception e){
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    if (traceLogger.isLogging()){
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
                try {
                    connection.close();
                } catch (Exception e){
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    if (traceLogger.isLogging()){
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
            
        }
        // values is created at the start and never reassigned, so the caller always gets a list,
        // possibly empty.
        return values;
    }	
    
    // remove the element probe status and scanner entries of the scanner specified
    public void clearScanId(String scanId) throws TPCServerException {	
        // Deletes the element probe status rows of the scan id and then its scanner row, all on
        // one connection.
        String methodName = "clearScanId";
	    DBConnection connection = ServiceUtils.getConnection();
	    
		try {
			if (traceLogger.isLogging()) {
				String msg = "Removing T_RES_ELEMENT_PROBE_STATUS entries for " + scanId;
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
			}
		    // Status rows are deleted before the scanner row they refer to.
		    ElementProbeStatus[] epStatuses = FabricDbAccess.getElementProbeStatusEntriesForScanner(connection, scanId);
		    for (int i=0; i<epStatuses.length; i++) {
		        epStatuses[i].delete(connection);
		    } 
		    if (traceLogger.isLogging()) {
				String msg = "Removing T_RES_SCANNER entries for " + scanId;
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, msg);
		    }
			Scanner scanner = new Scanner( scanId, new String(), new String(),
					               -1, -1,
					               new String(),(short) -1, -1 );
            // The delete uses the same connection as the status deletes; the finally block commits
            // even after an exception, so any deletions already done are kept.
            scanner.delete( connection );
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			if (traceLogger.isLogging()) {
			   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
        } finally {
            if (connection != null){
                try {
                    connection.commit();
                } catch (Exception e){
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    if (traceLogger.isLogging()){
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
                try {
                    connection.close();
                } catch (Exception e){
                    msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    if (traceLogger.isLogging()){
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
            
        }
	}	
    
}

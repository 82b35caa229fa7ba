package com.syrerio.itsrm.TStorm.cluster.sra;

import com.ibm.log.Level;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.sra.LoggingUtil;
import com.ibm.srm.dc.common.sra.client.CommAdapter;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.syrerio.itsrm.TStorm.agent.probe.NetworkName;
import com.syrerio.itsrm.TStorm.repository.TResIpAddresses;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentLessManagedNode;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.logging.ILogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;

/**
 * Static helpers for reaching a cluster resource group (CRG) through SRA: resolve its hosting node
 * by GUID, retry over the cluster's IPs and its nodes' credentials, and keep the CRG's primary IP
 * and hosting node in step.
 */
public class SraClusteredScanUtil {

	
	/** Class name used in trace logging */
	public static final String CLASSNAME = "SraClusteredScanUtil";

	
	/**
	 * Updates the agent address for a Cluster Resource Group.
	 * 
	 * @param agentAddress
	 * @param computerID 
	 * @param hostname
	 * @param osType
	 * @param commType
	 */
	public static void updateAgentAddressOfNodeWithCRGInfo(AgentManager.AgentAddressWritable agentAddress, int computerID, String hostname, short osType, short commType) {
				
		// The CRG's own network address is used as the host, so callers connect to the group's
		// address using the hosting node's communication type.
		agentAddress.setHostAddress(hostname);
		agentAddress.computerID = computerID;
		agentAddress.setOsType(osType);
		agentAddress.setState((byte) 1);
		agentAddress.setsCommType(commType);
		
	}
	
	
	/**
	 * Opens a db connection and retrieves the Cluster IPs for the computer.
	 * 
	 * @param computerID
	 * @return the head of the list of network names, or null if none could be read
	 */
	private static NetworkName getIPsForCrg(int computerID) {
		
		// The trace name differs from the method name; search logs for "getIPsForCRG".
		String method = "getIPsForCRG";
		TraceLogger.entry(CLASSNAME, method);
		
		NetworkName netName = null;
		DBConnection dbConnection = null;
		try {
			// The connection is closed in the finally block even when the read fails, and a
			// StorageException yields null, which callers treat as having no cluster IPs.
			dbConnection = Server.getDBConnection();
			TResIpAddresses tresip = new TResIpAddresses(dbConnection);
			netName = tresip.getNetworkNames(computerID);
		} catch (StorageException e) {
			MessageLog.logException(e);
		} finally {
			try {
				if (dbConnection != null)
					dbConnection.close();
			} catch (SQLException e) {}
		}
		
		TraceLogger.exit(CLASSNAME, method, netName);
		return netName;
		
	}
	
	
	/**
	 * Sends a command to a Cluster Resource Group to interrogate it's GUID, and attempt to find
	 * the agent associated with the group.  If successful, the SRA connection is replaced with a connection
	 * to the node.
	 * 
	 * @param sraClient
	 * @return If a hosting agent is found, the return value of the reconnect; otherwise -11.
	 */
	public static int updateCRGInfoAndReconnect(SRAClient sraClient, ILogger traceLogger, ILogger msgLogger) {
		
		// The trace name is "updateAgentAddressForCRG", not the method name.
		String method = "updateAgentAddressForCRG";
		TraceLogger.entry(CLASSNAME, method);
		
		// -11 is returned unchanged when no GUID is read or no known agent has that GUID; the
		// connection is then left as it was.
		int retval = -11;
		String guid = null; 
		
		if( sraClient.getProtocol() == 1 ) {
			
			try {

				String strCmdArgs = " -getGuid "; 
				LoggingUtil.text(traceLogger, CLASSNAME, method, Level.DEBUG_MAX, "Executing command: " + strCmdArgs);

				// The GUID bytes are read from the same stream right after exec returns 0, so
				// nothing else may use sraClient between these calls.
				ExecResult execResult = sraClient.exec(null, strCmdArgs, (byte) 1, (byte) 32);

				if(execResult == null) {
					LoggingUtil.text(traceLogger, CLASSNAME, method, Level.DEBUG_MAX, "getGuid failed.");
				} else if(execResult.sReturnValue != 0) {
					LoggingUtil.text(traceLogger, CLASSNAME, method, Level.DEBUG_MAX, "getGuid failed with code: "+ execResult.sReturnValue + ", output: " + execResult.strStdout + " error: " + execResult.strStderr);
				} else {
					try {
	
						int iDataLength = sraClient.readInt();
						guid = sraClient.read(iDataLength);
						guid = CommAdapter.getStringFromUTFString(guid.getBytes(), guid.length());
	
					} catch(Exception e) {
						LoggingUtil.exception(traceLogger, CLASSNAME, method, e);
						LoggingUtil.message(msgLogger, CLASSNAME, method, Level.ERROR, "NAD0006E", new Object[] {method, e.toString()});
						// The rethrow is caught by the outer handler, so guid stays null and the
						// method falls through to the null-GUID branch instead of propagating.
						throw e;
					}
				}

			} catch (Exception e) {
				traceLogger.exception(Level.ERROR, CLASSNAME, method, e);
			} 
			
		} else {
		
			String guidPath = null;
			try {
				guidPath = sraClient.getTivguidLocation();
			} catch (Exception e) {
				TraceLogger.exception(CLASSNAME, method, e);
			}
		
			if (guidPath != null) {
				
				try {
					ExecResult execResult = sraClient.exec(guidPath, "-Show");
					if (execResult != null && execResult.sReturnValue == 0 && execResult.strStdout != null) {
						final String GUID_HEADER = "Guid:";
						int guidLocation = execResult.strStdout.indexOf(GUID_HEADER);
						// Using ">= 0" means a header at index 0 is matched as well, so output that
						// starts with "Guid:" still gives a GUID.
						if (guidLocation >= 0) {
							guid = execResult.strStdout.substring(guidLocation + GUID_HEADER.length());
							if(guid!=null) {
		                		guid = guid.trim();
		                		// Dots are removed so the GUID matches the key form used by
		                		// agentAddressByGUID; for example " 12.ab.34 " becomes "12ab34".
		                		guid = guid.replaceAll("\\.", "");
		                	}
						}
					}
				} catch (Exception e) {
					TraceLogger.exception(CLASSNAME, method, e);
				}
			}
		}
		
		if (guid != null) {
						
			// Only a GUID already registered with the agent manager leads to a reconnect; an
			// unknown GUID keeps retval at -11.
			AgentManager.AgentAddress actualAgentAddress = Server.agentMgr.agentAddressByGUID.get(guid);
			if (actualAgentAddress != null) {
				// The GUID now references a hosting node, add the relationship if it is not already defined.
				if (Server.agentMgr.updateCRGNodeHostedID(sraClient.getComputerID(), actualAgentAddress.computerID)) {
					// Agent address already associated with another node, we need to update the DB.
					updateNodeHostedID(sraClient.getComputerID(), actualAgentAddress.computerID);
				}
				
				// The old connection must be closed before the install location and adapter are
				// swapped, because reconnectWithNewAdapter builds a new one on the same client.
				sraClient.disconnect();
				sraClient.setSraInstallLocation(actualAgentAddress.getStrInstallLoc());
				
				// Comm type 1 reconnects over a secure socket to the client's own host and port;
				// every other type uses the hosting node's stored login, cert and decrypted
				// secrets against the CRG host.
				if( actualAgentAddress.getsCommType() == 1 ) {
					retval = sraClient.reconnectWithNewAdapter(sraClient.getHostname(), sraClient.getPort(), SRAClient.getSecureSocketFactory());
				} else {
					String plaintextPassword = null;
					String plaintextPassphrase = null;
					// Stored secrets are decrypted only when present; null is passed through for
					// an absent password or passphrase.
					if (actualAgentAddress.getStrPassword() != null) {
						plaintextPassword = Encrypt.decrypt(actualAgentAddress.getStrPassword());
					}
					if (actualAgentAddress.getStrPassphrase() != null) {
						plaintextPassphrase = Encrypt.decrypt(actualAgentAddress.getStrPassphrase());
					}
					retval = sraClient.reconnectWithNewAdapter(actualAgentAddress.getsCommType(), sraClient.getIpAddressForRXAAdapter(), sraClient.getHostname(),
							actualAgentAddress.getStrLoginID(), plaintextPassword , actualAgentAddress.getStrCertFile(), plaintextPassphrase);
				}
	
			}
			
		} else {
			TraceLogger.traceMessage(1, CLASSNAME, method, "GUID is null, so unable to update info and reconnect.");
		}
		
		TraceLogger.exit(CLASSNAME, method, retval);
		return retval;
	}
	
	
	
	/**
	 * Makes the given network name the primary one.  If it differs from the CRG's current
	 * network address then the DB is updated as well.
	 * 
	 * @param newPrimary
	 * @param headNetName
	 * @param computerId
	 */
	private static void assignPrimaryIP(NetworkName newPrimary, NetworkName headNetName, int computerId){
		
		// Callers pass the list head as well, because every entry's primary flag is cleared before
		// the new one is set.
		final String method = "assignPrimaryIP";
		final String[] argNames = {"newPrimary", "computerId"};
		final Object[] argValues = {newPrimary, computerId};
		
		TraceLogger.entry(SraClusteredScanUtil.CLASSNAME, method, argNames, argValues);
		
		boolean updateRequired = false;
		
		AgentLessManagedNode crg = Server.agentMgr.getNasComputer(computerId);
		if(crg != null && newPrimary != null){
			String strTmp = newPrimary.toString();
			// The check is a substring test of the NetworkName string against the current address,
			// so any entry whose text contains that address counts as already primary and no DB
			// write happens.
			if (!strTmp.contains(crg.networkAddress)){
				updateRequired = true;
			}
		}
		
		if(updateRequired){
			for (NetworkName tmpNetName = headNetName; tmpNetName != null;  tmpNetName = tmpNetName.nwNameNext)
				tmpNetName.primary = false;
			DBConnection dbConnection = null;
			try {
				// Flags are set before saving so the saved list has exactly one primary, the new
				// one.
				newPrimary.primary = true;
				dbConnection=Server.getDBConnection();
				TResIpAddresses tresip = new TResIpAddresses(dbConnection);
				tresip.saveNetworkNamesList(headNetName, computerId);
				tresip.updateNetworkNameForHost(newPrimary, computerId);
				// The in-memory agentless node is updated after the DB so later lookups see the
				// new address.
				Server.agentMgr.updateAgentLessManagedNodeNetworkAddress(computerId, newPrimary);
			} catch (StorageException e) {
				MessageLog.logException(e);
			} finally {
				try {
					if (dbConnection != null) 
						dbConnection.close();
				} catch (SQLException e) {}
			}	
		}
		
		TraceLogger.exit(SraClusteredScanUtil.CLASSNAME, method, updateRequired);
	}
	
	
	/**
	 * Attempts to retry the connection with existing credentials and with an alternative cluster IPs, or
	 * if that fails then it retries connecting using credentials found on agents that are within the CRG.
	 * 
	 * @param retval
	 * @param computerID
	 * @param sraClient
	 */
	public static int retryConnectionToCRG(int retval, int computerID, SRAClient sraClient) {
		// Loop state: netNamesFetched means the IP list was read once; netName walks it one entry
		// per network failure; rxaNodes and daemonNodes are loaded lazily and consumed with poll,
		// so each credential is tried at most once.
		final String method = "retryConnectionToCRG";
		StringBuffer traceMsg = null;
		final String[] argNames = {"retval", "computerID", "sraClient"};
		final Object[] argValues = {retval, computerID, sraClient};
		
		TraceLogger.entry(SraClusteredScanUtil.CLASSNAME, method, argNames, argValues);
		
		NetworkName netNameHead = null;
		NetworkName netName = null;
		boolean retry = true;
		boolean netNamesFetched = false;
		LinkedList<AgentManager.AgentAddress> rxaNodes = null;
		LinkedList<AgentManager.AgentAddress> daemonNodes = null;
		
		// Every pass disconnects first, so each attempt starts from a closed client; the loop ends
		// on success (0), an unhandled code, or when both IPs and credentials are exhausted.
		while(retval != 0 && retry) {
			sraClient.disconnect();
			switch (retval) {
				// These return codes are treated as network failures and move on to the next
				// cluster IP.
				case -23:
				case -21:
				case -20:
				case -16:
				case -13:
					
					// If a network failure occurred, then we try to connect with the 
					// alternative IP's that are part of the cluster
					TraceLogger.traceMessage(3, CLASSNAME, method, "Network connection failed");
					
					if (!netNamesFetched) {
						netNameHead = SraClusteredScanUtil.getIPsForCrg(computerID);
						netName = netNameHead;
						netNamesFetched = true;
					} else if (netName != null) {
						// After the first fetch, each network failure advances one IP; for IPs A
						// and B, failures try A, then B, then fall through.
						netName = netName.nwNameNext;
					}
					
					if (netName != null) {
						
						sraClient.setHostname(netName.depIP);
						traceMsg = new StringBuffer();
						traceMsg.append("Attempting to connect to CRG ");
						traceMsg.append(sraClient.getHostname());
						TraceLogger.traceMessage(3, CLASSNAME, method, traceMsg.toString());
						retval = sraClient.connect(false);
						if (retval == 0)
							SraClusteredScanUtil.assignPrimaryIP(netName, netNameHead, computerID);
						
					} else if( sraClient.getProtocol() == 1 && (rxaNodes == null || !rxaNodes.isEmpty() ) ) {
						// If all IP's have been attempted and this is a daemon connection,
						// try again with an RXA credential.
						netNameHead = SraClusteredScanUtil.getIPsForCrg(computerID);
						netName = netNameHead;
						// The IP list is reloaded and the code is forced to -14 so the next pass
						// takes the credential branch while the host is unchanged.
						retval = -14;
					} else {
						// All IP's have been tried and there are no credentials left to try,
						// so there is nothing more we can do here.  Just exit the loop.
						retry = false;
					}
					
					break;
				// These codes are treated as authentication failures and try credentials from
				// other nodes in the cluster.
				case -19:
				case -14:
					
					// There was an authentiation failure, so we try getting the credentials for
					// any of the nodes on the CRG.  First we attempt to find any RXA credentials
					// we can use.
					TraceLogger.traceMessage(3, CLASSNAME, method, "Authentication failure");
					
					if (rxaNodes == null)
						rxaNodes = getNodes(sraClient.getComputerID(), false);

					if (!rxaNodes.isEmpty()) {
						
						final AgentManager.AgentAddress newAgentAddress = rxaNodes.poll();
						
						traceMsg = new StringBuffer();
						traceMsg.append("Attempting to connect to CRG ");
						traceMsg.append(sraClient.getHostname());
						traceMsg.append(" using credentials from node ");
						traceMsg.append(newAgentAddress.getHostAddress());
						TraceLogger.traceMessage(3, CLASSNAME, method, traceMsg.toString());
						
						sraClient.setSraInstallLocation(newAgentAddress.getStrInstallLoc());

						// Unlike the GUID path, the password is decrypted without a null check,
						// while the passphrase is.
						retval = sraClient.reconnectWithNewAdapter(newAgentAddress.getsCommType(), sraClient.getIpAddressForRXAAdapter(), 
								sraClient.getHostname(), newAgentAddress.getStrLoginID(), Encrypt.decrypt(newAgentAddress.getStrPassword()),
								newAgentAddress.getStrCertFile(),
								newAgentAddress.getStrPassphrase() != null ? Encrypt.decrypt(newAgentAddress.getStrPassphrase()) : null
								);
						traceMsg = new StringBuffer();
						traceMsg.append("Connection attempt completed with return code: ");
						traceMsg.append(retval);
						TraceLogger.traceMessage(3, CLASSNAME, method, traceMsg.toString());
						// On success the current netName is made primary; it may be null if no
						// network failure came first, in which case assignPrimaryIP changes
						// nothing.
						if (retval == 0)
							SraClusteredScanUtil.assignPrimaryIP(netName, netNameHead, computerID);
					} else {
						
						// We have tried all the RXA credentials, so now we try the daemon
						// nodes in the cluster.
						if (daemonNodes == null)
							daemonNodes = getNodes(sraClient.getComputerID(), true);
						
						if (!daemonNodes.isEmpty()) {
							TraceLogger.traceMessage(3, CLASSNAME, method, "Authentication exceptions continue to occur but we have tried all the possible RXA" +
									"credintials.  Will attempt to connect to daemon nodes in the cluster.");
							
							// Use the install location of the next daemon node
							AgentManager.AgentAddress currDaemonNode = daemonNodes.poll();
							sraClient.setSraInstallLocation(currDaemonNode.getStrInstallLoc());
							
							// Start over with the cluster IPs.
							netNameHead = SraClusteredScanUtil.getIPsForCrg(computerID);
							netName = netNameHead;
							
							// Clearing rxaNodes makes the network branch stop falling back to RXA
							// credentials, so once daemon mode starts, IP exhaustion ends the
							// loop.
							rxaNodes.clear();
							traceMsg = new StringBuffer();
							traceMsg.append("Connecting to daemon SRA with hostname <");
							traceMsg.append(sraClient.getHostname());
							traceMsg.append("> and port <");
							traceMsg.append(currDaemonNode.getListenerPort());
							traceMsg.append(">");
								
							TraceLogger.traceMessage(3, CLASSNAME, method, traceMsg.toString());
							// Daemon attempts reuse the current hostname with that node's listener
							// port over a secure socket.
							retval = sraClient.reconnectWithNewAdapter(sraClient.getHostname(), currDaemonNode.getListenerPort(), SRAClient.getSecureSocketFactory());
							traceMsg = new StringBuffer();
							traceMsg.append("Connection attempt completed with return code: ");
							traceMsg.append(retval);
							TraceLogger.traceMessage(3, CLASSNAME, method, traceMsg.toString());
							
						} else {
							// We have tried everything possible and now have come to the end.
							retry = false;
						}
					}
					
					break;
				default:
					// Any other code, success aside, is not retried and is returned as is.
					retry = false;
					break;
			}
		}
		
		TraceLogger.exit(SraClusteredScanUtil.CLASSNAME, method, retval);
		return retval;
	}

	
	/**
	 * Get the other agent managed nodes in the same cluster as the CRG.
	 * 
	 * @param crgComputerID
	 * @param daemon If true returns the nodes with agents operating in daemon mode.
	 * @return the agent addresses of the nodes found
	 */
	private static LinkedList<AgentManager.AgentAddress> getNodes(int crgComputerID, boolean daemon) {
		
		// The trace name is "getOtherNodes".
		String method = "getOtherNodes";
		TraceLogger.entry(CLASSNAME, method, new String[]{"crgComputerID", "daemon"}, new Object[]{crgComputerID, daemon});
		
		LinkedList<AgentManager.AgentAddress> otherNodes = new LinkedList<AgentManager.AgentAddress>();
		// The connection is taken from the server pool and always returned in finally, even after
		// an SQLException, which yields an empty or partial list.
		Connection dbc = Server.getConnection();
		String daemonCompare = daemon ? " = " : " != ";
		Statement statement = null;
		ResultSet resultSet = null;
		

		try {
			statement = dbc.createStatement();
	
			// The SQL selects nodes in the same cluster as the CRG with a non-zero comm type,
			// either equal to 1 (daemon) or not, excluding OS types 20 and 34.
			String sql = "select s.computer_id from t_stat_computer s join t_res_agent a on s.computer_id = a.computer_id where a.comm_type <> " +
					0 + " and a.comm_type" + daemonCompare + 1 +
					" and s.cluster_id = (select cluster_id from t_stat_computer where computer_id = " + crgComputerID + ") " +
					"and s.os_type not in (" + 20 + "," + 34 + ")";
			
			TraceLogger.traceMessage(3, CLASSNAME, method, sql);
			
			statement.execute(sql);
			resultSet = statement.getResultSet();
			
			if (resultSet != null) {
				
				// nodeCnt is never incremented, so every trace line reads "Node 1".
				int nodeCnt = 1;
				while(resultSet.next()) {
					int currNodeComputerID = resultSet.getInt("computer_id");
					AgentManager.AgentAddress currNodeAgentAddress = Server.agentMgr.getAgent(currNodeComputerID);
					// Nodes without an agent in the agent manager are skipped.
					if (currNodeAgentAddress != null) {
						
						StringBuffer traceMsg = new StringBuffer();
						traceMsg.append("Node ");
						traceMsg.append(nodeCnt);
						traceMsg.append(": ");
						traceMsg.append(currNodeAgentAddress.getHostAddress());
						TraceLogger.traceMessage(3, CLASSNAME, method, traceMsg.toString());
						
						otherNodes.add(currNodeAgentAddress);
					}
				}
			}
			
		} catch (SQLException e){
			TraceLogger.exception(CLASSNAME, method, e);
		} finally {
			
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {}
			}
			
			if (statement != null){
				try {
					statement.close();
				} catch (SQLException e) {}
			}
			
			Server.returnConnection(dbc);
		}
		
		
		TraceLogger.exit(CLASSNAME, method, otherNodes);
		return otherNodes;
	}
	
	
	/**
	 * Updates the computer identified by crgComputerID, to be hosted by the node
	 * identified by nodeComputerID.
	 * 
	 * @param crgComputerID
	 * @param nodeComputerID
	 */
	private static void updateNodeHostedID(int crgComputerID, int nodeComputerID) {
		
		String method = "updateNodeHostedID";
		TraceLogger.entry(CLASSNAME, method);
		
		Connection dbc = Server.getConnection();
		
		Statement updateStatement = null;
		try {
			updateStatement = dbc.createStatement();
			// The IDs are ints, so concatenating them into the SQL cannot inject text.
			String updateSql = "update t_stat_computer set node_hosted_id = " + nodeComputerID + " where computer_ID = " + crgComputerID;
			TraceLogger.traceMessage(3, CLASSNAME, method, updateSql);
			
			updateStatement.executeUpdate(updateSql);
			// The commit is explicit because this pooled connection does not commit on its own
			// here.
			dbc.commit();
		} catch (SQLException e) {
			TraceLogger.exception(CLASSNAME, method, e);
		} finally {
			if (updateStatement != null) {
				try {
					updateStatement.close();
				} catch (SQLException e1) {}
			}
			Server.returnConnection(dbc);
		}
		
		TraceLogger.exit(CLASSNAME, method);
	}
		
	
	/**
	 * Attempts to retrieve an AgentAddress for a cluster resource group computer.
	 * The method applies the communication type of the agent that is likely hosting
	 * the group on the agentless computerID.
	 * 
	 * @param computerID
	 * @return AgentAddress (if null then the computer is not a cluster resource group).
	 * @throws Exception If we can't find a likely valid hosting node for the CRG.
	 */
	public static AgentManager.AgentAddress getAgentAddressForCRG(int computerID) throws Exception {
		
		final String method = "getAgentAddressForCRG";
		TraceLogger.entry(CLASSNAME, method);
		
		AgentManager.AgentAddressWritable tmpAgentAddress = null;
		AgentLessManagedNode agentless = Server.agentMgr.getNasComputer(computerID);
		
		// Null is returned for anything that is not a known agentless CRG; callers use null to
		// mean "not a CRG".
		if ((agentless != null) && (Constants.isClusterResourceGroup(agentless.osType))) {
			tmpAgentAddress = new AgentManager.AgentAddressWritable();
			
			AgentManager.AgentAddress likelyHostingNode = Server.agentMgr.getAgent(agentless.clusterNodeID);
			
			if (likelyHostingNode == null) {
				throw new Exception("Failed to retrieve hosting node for CRG " + agentless.computerID + " using computerID " + agentless.clusterNodeID);
			}

			// For comm type 0 only the comm type is set, leaving host, ID and OS type at their
			// defaults.
			if (likelyHostingNode.getsCommType() == 0) {
				tmpAgentAddress.setsCommType((short) 0);
			} else {
				SraClusteredScanUtil.updateAgentAddressOfNodeWithCRGInfo(tmpAgentAddress, computerID, agentless.networkAddress, agentless.osType, likelyHostingNode.getsCommType());
			}
		}
		
		TraceLogger.exit(CLASSNAME, method);
		return tmpAgentAddress;
	}
}

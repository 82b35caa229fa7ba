/*
 * Checks whether a host answers SNMP, and names the switch vendor from its description. run parses
 * the job properties through parseArgs and resolves the host. It then builds a community agent or
 * a user agent and passes that agent's security to validateSwitch. validateSwitch walks each
 * configured OID subtree with getNext requests and merges the returned values. getResult turns the
 * merged map into a result and sets the shared isSwitch and switchType fields. run's finally block
 * hands these to printResults, which writes them with any error status to the output stream.
 */
package com.ibm.tpc.ep.snmp;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.snmp.helper.SNMPSession;
import com.ibm.tpc.discovery.snmp.helper.SNMPpdu;
import com.ibm.tpc.discovery.snmp.scanner.data.SNMPSecurity;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.api.SNMPAgent;
import com.ibm.tpc.fabric.api.SNMPAgentV3;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.SnmpVarBind;
import com.syrerio.snmp.data.OID;
import com.syrerio.snmp.data.OctetString;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Set;

public class SnmpVerifySwitch extends SnmpEP {

	private static final String className = SnmpVerifySwitch.class.getName();

	@Override
	public void run() throws EPHdlrRunException {
		final String methodName = "run()";

		cTraceLogger.entry(Level.INFO, className, methodName);

		// Starts empty so that printResults has a result even when a step fails before
		// validateSwitch returns. In that case isSwitch is still false and NOT_A_SWITCH is
		// printed.
		TPCResult result = new TPCResult();

		try {
			// Parse args
			super.parseArgs(cProperties);

			String resolvedIpAddress;
			// Stays 1 for the community agent and becomes 3 for the user agent; validateSwitch
			// opens the session with this version.
			byte snmpVersion = 1;
			// Resolves the configured name to an address string. A name that cannot be resolved
			// throws UnknownHostException, which is reported as UNKNOWN_HOST.
			resolvedIpAddress = InetAddress.getByName(switchDNS)
					.getHostAddress();

			SNMPAgent snmpAgent;
			// Only security model 1 uses the community string. Every other value builds a user
			// agent with the decrypted password and the auth and privacy protocol numbers from the
			// properties.
			if (msgSecurityModel == 1) {
				snmpAgent = new SNMPAgent(resolvedIpAddress, switchDNS,
						community);
			} else {
				snmpAgent = new SNMPAgentV3(resolvedIpAddress, switchDNS,
						username, passwd);
				((SNMPAgentV3) snmpAgent).setAuthType(authProto);
				((SNMPAgentV3) snmpAgent).setEncrpType(privProto);
				snmpVersion = 3;
			}
			// The settings chosen above reach the SNMP session only through this security object.
			SNMPSecurity snmpSecurity = SNMPSecurity.getSecurityFromAgent(snmpAgent);
			result = validateSwitch(resolvedIpAddress, snmpSecurity, port,
					snmpVersion, FCMIBS);
		} catch (UnknownHostException e) {
			setErrorStatus(SnmpConstants.UNKNOWN_HOST);
			throw new EPHdlrRunException(
					"Unknown host", e);
		} catch (ConnectException e) {
			setErrorStatus(SnmpConstants.CONNECTION_REFUSED);
			throw new EPHdlrRunException(
					"Connection refused", e);
		} catch (Exception e) {
			// parseArgs and getOIDValue set the error status before throwing, so these branches
			// only choose the message for a status already recorded. Any other status is replaced
			// by UNKNOWN_ERROR. For example, a non-numeric SWITCH_PORT makes parseInt throw
			// without setting a status, so it ends in the last branch.
			if (this.getErrorStatus() == SnmpConstants.PASSWORD_DECRYPT_ERROR) {
				throw new EPHdlrRunException(
						"Decryption failed", e);
			} else if (this.getErrorStatus() == SnmpConstants.AUTHENTICATION_ERROR) {
				throw new EPHdlrRunException(
						"Authentication Error", e);
			} else if (this.getErrorStatus() == SnmpConstants.TIMEOUT_ERROR) {
				throw new EPHdlrRunException(
						"Connection timeout", e);
			} else if (this.getErrorStatus() == SnmpConstants.INCORRECT_OID_FORMAT) {
				throw new EPHdlrRunException(
						"Incorrect oid format", e);	
			} else {
				setErrorStatus(SnmpConstants.UNKNOWN_ERROR);
				throw new EPHdlrRunException(
						"Unknown Error", e);					
			}
		} finally {
			// Runs on success and on every failure, so the output gets a verdict and any error
			// status before the exception propagates.
			printResults(result);
		}

		cTraceLogger.exit(Level.DEBUG_MAX, className, methodName);
	}

	/**
	 * Opens a session to the address that run resolved, walks every OID in mibStrings and merges
	 * their values into one map. A value under the same OID from a later walk replaces an earlier
	 * one.
	 */
	private TPCResult validateSwitch(String hostName,
			SNMPSecurity snmpSecurity, int port, byte snmpVersion,
			String[] mibStrings) throws UnknownHostException, Exception {

		final String methodName = "validateSwitch";
		cTraceLogger.entry(Level.INFO, this, methodName);

		SNMPSession snmpSession = new SNMPSession(snmpVersion);
		TPCResult result = new TPCResult();

		if (cTraceLogger.isLoggable(Level.DEBUG_MAX))
			cTraceLogger.text(Level.DEBUG_MAX, this, methodName,
					"Open SNMP Session version: " + snmpVersion);
		// If a send throws, the session is still closed, because close runs in a finally block.
		snmpSession.openSession(snmpSecurity, hostName, port);

		try {
			HashMap<String, String> resultsHM = new HashMap<String, String>();

			// An empty array sends nothing, and getResult then reports that the host does not
			// respond.
			for (String oidString : mibStrings) {
				HashMap<String, String> resultHM = getOIDValue(snmpSession,
						oidString);
				resultsHM.putAll(resultHM);
			}

			// The read community comes from the security object and is stored on the agent in the
			// result.
			result = getResult(hostName, snmpSecurity.getReadCommunity(),
					resultsHM);
		} finally {
			if (snmpSession != null) {
				snmpSession.close();
			}
		}

		cTraceLogger.exit(Level.INFO, this, methodName);
		return result;
	}

	/**
	 * Fetches the value for the OID passed in, or all values under a higher
	 * level OID if the OID is not a leaf OID.
	 * 
	 * @param snmpSession
	 * @param oidString
	 * @return map of OID strings to their values
	 * @throws EPHdlrRunException 
	 */
	private HashMap<String, String> getOIDValue(SNMPSession snmpSession,
			String oidString) throws EPHdlrRunException {
		final String methodName = "getOIDValue";

		cTraceLogger.entry(Level.INFO, className, methodName);

		HashMap<String, String> resultHM = new HashMap<String, String>();
		SNMPpdu rsp = null;
		// A fresh PDU is used for the first request; after each reply inside the subtree, the
		// reply itself becomes the next request.
		SNMPpdu getnext = snmpSession.makePDU();
		// getNext request
		getnext.setOperation(1);

		OID oid = null;
		try {
			// Only a NumberFormatException from the OID parser maps to INCORRECT_OID_FORMAT. The
			// status is set before the throw so that run reports it.
			oid = new OID(oidString);
		} catch (NumberFormatException e) {
			setErrorStatus(SnmpConstants.INCORRECT_OID_FORMAT);
			cMsgLogger.message(Level.ERROR, this, methodName,
					"HWNEP0273E", e.getMessage());
			cTraceLogger.text(Level.DEBUG_MIN, this, methodName,
                    "Incorrect OID format: " + oidString);
			throw new EPHdlrRunException(
					"Incorrect oid format", e);
		}
		getnext.addVarBind(oid);

		boolean done = false;
		// Walks the subtree one getNext at a time and stops at the first reply outside the
		// requested prefix. For example, requesting base OID B returns B.0, which is kept. The
		// next request on B.0 returns an OID outside B, so the map ends with one entry.
		while (!done) {
			rsp = snmpSession.send(getnext);
			int errorStatus = rsp.getErrorStatus();

			if (errorStatus == 0) {
				if (cTraceLogger.isLoggable(Level.DEBUG_MAX))
					cTraceLogger.text(Level.DEBUG_MAX, this, methodName,
							"Successfully sent getNext pdu for oid: "
									+ oidString);

				OID rspOID = rsp.varBindAt(0).getOID();
				// The check compares against the originally requested OID, not the previous reply,
				// so the walk covers the whole subtree and nothing beyond it.
				if (rspOID.startsWith(oid)) {
					// Every varbind of the reply is copied, keyed by its OID string.
					HashMap<String, String> localResultHM = getPDU(rsp);
					resultHM.putAll(localResultHM);
					// reuse the response as the next getNext request
					getnext = rsp;
					// Sending the reply back as a getNext asks for the entry after the OID it now
					// holds.
					getnext.setOperation(1);
				} else {
					done = true;
				}
			} else if (errorStatus != 0) {
				System.out.println(rsp.getErrorStatusString(errorStatus));
				cTraceLogger.text(Level.DEBUG_MIN, this, methodName,
						"Error sending the getNext and receiving the response. Error status: "
								+ errorStatus);
				done = true;

				// Only statuses 16 and 100 map to specific codes. Any other nonzero status leaves
				// the error status as it was, so run's catch normally falls through to
				// UNKNOWN_ERROR.
				int switchStatus = 0;
				switch (rsp.getErrorStatus()) {
				case 16:
					switchStatus = SnmpConstants.AUTHENTICATION_ERROR;
					cMsgLogger.message(Level.ERROR, this, methodName,
							"HWNEP0270E");
					break;
				case 100:
					switchStatus = SnmpConstants.TIMEOUT_ERROR;
					cMsgLogger.message(Level.ERROR, this, methodName,
							"HWNEP0274E");
					break;
				default:
					cMsgLogger.message(Level.ERROR, this, methodName,
							"HWNEP0272E", rsp.getErrorStatus());
					break;

				}

				if (switchStatus != 0)
					setErrorStatus(switchStatus);

				// The message names the OID of the last request sent: the requested OID on the
				// first send, otherwise the last OID found inside the subtree.
				throw new EPHdlrRunException(
						"Error occurred for OID \""
								+ getnext.varBindAt(0).getOID().toString()
								+ "\".  Return status = " + rsp.getErrorStatus()
								+ ".");
			}
		}

		cTraceLogger.exit(Level.INFO, className, methodName);
		return resultHM;
	}

	/**
	 * Extracts varBinds from the PDU into a result HashMap
	 * 
	 * @param pdu
	 * @return map of OID strings to their values
	 */
	private HashMap<String, String> getPDU(SNMPpdu pdu) {
		final String methodName = "getPDU";

		cTraceLogger.entry(Level.INFO, className, methodName);

		HashMap<String, String> resultHM = new HashMap<String, String>();

		// A reply with a nonzero status gives an empty map; getOIDValue only calls this after
		// checking for status 0.
		if (pdu.getErrorStatus() == 0) {
			for (int i = 0; i < pdu.varBindListSize(); i++) {
				SnmpVarBind vb = pdu.varBindAt(i);
				OID oid = vb.getOID();
				Serializable var = vb.getVar();
				// Printable octet strings go through toDisplayString; other octet strings and all
				// other value types use toString.
				if (var instanceof OctetString) {
					if (((OctetString) var).isDisplayString()) {
						resultHM.put(oid.toString(),
								((OctetString) var).toDisplayString());
					} else {
						resultHM.put(oid.toString(), var.toString());
					}
				} else {
					resultHM.put(oid.toString(), var.toString());
				}
			}

		}

		cTraceLogger.exit(Level.INFO, className, methodName);
		return resultHM;
	}

	/**
	 * Builds the verdict from the merged walk values. The agent is built from the address alone,
	 * so its address and name are the same string.
	 */
	private TPCResult getResult(String hostName, String communityName,
			HashMap<String, String> resultHM) {
		final String methodName = "getResult";
		if ((cTraceLogger != null) && (cTraceLogger.isLogging())) {

			cTraceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		TPCResult result = new TPCResult();
		SNMPAgent snmpAgent = new SNMPAgent(hostName, hostName, communityName);

		// No values at all means the host answered for no OID. The result reports that it does not
		// respond and returns before isSwitch or the switch type are touched.
		if (resultHM.isEmpty()) {
			TPCMessage returnMsg = null;
			returnMsg = new TPCMessage(
					FabricMsgConsts.DOES_NOT_RESPOND_TO_SNMP,
					new String[] { hostName });
			result.setResults(new Object[] { snmpAgent });
			result.setTPCMessage(returnMsg);
			result.setRc(-1);
			return result;
		}
		// Defaults to not-a-switch with rc -1, which is replaced below only if some value is
		// present.
		TPCMessage returnMsg = null;
		returnMsg = new TPCMessage(FabricMsgConsts.TARGET_NOT_A_SWITCH,
				new String[] { hostName });
		result.setResults(new Object[] { snmpAgent });
		result.setTPCMessage(returnMsg);
		result.setRc(-1);

		Set<String> keys = resultHM.keySet();
		// Any non-null value marks the host as a switch. Only keys starting with the configured
		// SYSDESCR prefix set the switch type. If several such keys exist, the last one in HashMap
		// iteration order wins.
		for (String key : keys) {
			String value = resultHM.get(key);
			if (value != null) {
				isSwitch = true;
				if (key.startsWith(sysDescr)) {
					switchType = this.getSwitchType(value);
				}
			}
		}

		// On success rc becomes 0 and the message changes; the results array keeps the same agent.
		if (isSwitch) {
			if (cTraceLogger.isLoggable(Level.DEBUG_MAX))
				cTraceLogger.text(Level.DEBUG_MAX, this, methodName,
						"Successfully verified isSwitch = true.");

			returnMsg = new TPCMessage("BTAFM0605I", new String[] { hostName });
			result.setRc(0);
			result.setTPCMessage(returnMsg);
		}
		// switchType stays UNKNOWN unless a description key matched a vendor string.
		snmpAgent.setSwitchType(switchType);

		if ((cTraceLogger != null) && (cTraceLogger.isLogging())) {
			cTraceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return result;

	}

	/**
	 * Case-insensitive substring matching over the first four strings, in order, so the first
	 * match wins. The result goes into the shared switchType field. A value matching nothing
	 * returns the type already stored, which is UNKNOWN on first use.
	 */
	private FabricManagerConstants.FabricManagerSwitchTypeEnum getSwitchType(String value) {
		final String methodName = "getSwitchType";

		if ((cTraceLogger != null) && (cTraceLogger.isLogging())) {

			cTraceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		if (value.toLowerCase().indexOf("cisco".toLowerCase()) != -1) {
			switchType = FabricManagerConstants.FabricManagerSwitchTypeEnum.CISCO;
		} else if (value.toLowerCase().indexOf("brocade".toLowerCase()) != -1) {
			switchType = FabricManagerConstants.FabricManagerSwitchTypeEnum.BROCADE;
		} else if (value.toLowerCase().indexOf("qlogic".toLowerCase()) != -1) {
			switchType = FabricManagerConstants.FabricManagerSwitchTypeEnum.QLOGIC;
		} else if (value.toLowerCase().indexOf("mcdata".toLowerCase()) != -1) {
			switchType = FabricManagerConstants.FabricManagerSwitchTypeEnum.MCDATA;
		}

		// Checked after the chain, so a description containing this string and an earlier one is
		// classed by this one.
		if (value.toLowerCase().indexOf("ibm".toLowerCase()) != -1) {
			switchType = FabricManagerConstants.FabricManagerSwitchTypeEnum.IBM;
		}

		if ((cTraceLogger != null) && (cTraceLogger.isLogging())) {
			cTraceLogger.text(IRecordType.TYPE_LEVEL1, this,
					"getSwitchType", " vendor description: " + value);

			cTraceLogger.text(IRecordType.TYPE_LEVEL1, this,
					"getSwitchType", " switch type: " + switchType);
		}

		if ((cTraceLogger != null) && (cTraceLogger.isLogging())) {
			cTraceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return switchType;
	}

	/**
	 * Writes the job outcome to cOutputStream: NOT_A_SWITCH or TYPE: with the switch type, then
	 * the error status unless it is -1.
	 */
	private void printResults(TPCResult tpcResult) {
		String methodName = "printResult()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		PrintWriter out = new PrintWriter(new BufferedOutputStream(
				cOutputStream));

		Object[] results = tpcResult.getResults();

		// results is read only once isSwitch is true, which happens only after getResult has
		// stored its agent.
		if (!isSwitch) {
			out.println("NOT_A_SWITCH");
		} else if (results.length != 0) {
			SNMPAgent agent = (SNMPAgent) results[0];
			out.println("TYPE:" + agent.getSwitchType());
		}

		// Print error code if error case
		if (getErrorStatus() != -1) {
			out.println("Error status:" + getErrorStatus());
		}
		out.flush();
		// Closing the writer also closes cOutputStream beneath it, so nothing more can be written
		// to that stream.
		out.close();

		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/**
	 * parseArgs calls this first, which makes sysDescr available as the prefix that getResult
	 * matches on.
	 */
	@Override
	public void loadMibsFromPropertiesFiles() throws IOException {
		snmpConfigProperties = SnmpConfigProperties.getInstance();
		sysName = snmpConfigProperties.getProperty("SYSNAME");
		fcfeFabricName = snmpConfigProperties.getProperty("FCFEFABRICNAME");
		fcfeElementName = snmpConfigProperties.getProperty("FCFEELEMENTNAME");
		communityPortWwn = snmpConfigProperties.getProperty("COMMUNITPORTWWN");
		communityPortType = snmpConfigProperties
				.getProperty("COMMUNITPORTTYPE");

		sysDescr = snmpConfigProperties.getProperty("SYSDESCR");
		// Only the SYSDESCR subtree is walked by validateSwitch.
		FCMIBS = new String[] { sysDescr };

	}
}

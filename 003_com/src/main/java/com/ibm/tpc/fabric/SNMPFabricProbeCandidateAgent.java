/*
 * Represents a fabric probe candidate agent that is reached over SNMP. It adds three things to the
 * inherited probe-candidate behaviour: an SNMP liveness check, an empty end-of-processing hook,
 * and handling for agents whose probe did not run. Liveness is judged by whether a WWN can be read
 * for the agent ID within the configured initial SNMP timeout. The not-run path packs the agent's
 * identity, plus a scanner type chosen from the scan ID, into a parameter table and hands it to
 * the router as a missing-SNMP-agent discovery action. Both loggers are shared by all instances
 * and are set up once when the class loads.
 */
package com.ibm.tpc.fabric;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.snmp.scanner.TopologyScanner;
import com.ibm.tpc.discovery.snmp.scanner.interfaces.OutbandScannerProperty;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.util.Hashtable;

/**
 * Class for fabric probe that extends FabricProbeCandidateAgent to perform post fabric probe
 * processing for non running agents.
 * 
 */
public class SNMPFabricProbeCandidateAgent extends
		com.ibm.tpc.fabric.FabricProbeCandidateAgent {

	static final String TRACE_NAME = "san.logger.trace.fabric.FabricManagerTraceLogger";

	static final String MESSAGE_NAME = "san.FabricManagerMsgLogger";

	static final String MSG_FILE = FabricManagerConstants.MSG_FILE;

	private static ILogger msgLogger = null;

	private static ILogger traceLogger = null;

	private static final String className = SNMPFabricProbeCandidateAgent.class
			.getName();

	/* Static initializer for the class */
	static {
		// The message logger gets its message file here, at class load, before any instance method
		// can log through it.
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);

		// Set the message file name in the IMessageLogger
		msgLogger.setMessageFile(MSG_FILE);
	}

	public SNMPFabricProbeCandidateAgent(int aProbePort, String aFcDir,
			String aScanId, String aScannerId, FabricProbeCapabilityGrid aGrid,
			String aAgentVersion, String aAgentHostId, String aDestination) {
		// Keeps no state of its own; every argument is passed straight to the superclass
		// constructor.
		super(aProbePort, aFcDir, aScanId, aScannerId, aGrid, aAgentVersion,
				aAgentHostId, aDestination);
	}

	/**
	 * Pings the agent for agent status by querying its WWN over SNMP.
	 * 
	 */
	public boolean ping() {
		String methodName = "ping";
		boolean pingStatus = true;
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		TopologyScanner st = new TopologyScanner();
		OutbandScannerProperty osp = new OutbandScannerProperty();
		// A new property object is built on each ping, and its initial SNMP timeout bounds the WWN
		// query below.
		int timeout = osp.getSnmpInitialTimeout();
		String wwn = st.getWWN(getAgentId(), 0,  0, timeout, 0, true);
		// Only a null WWN marks the agent as not responding; any returned value counts as alive.
		if (wwn == null) {
			pingStatus = false;
		} else {
			pingStatus = true;
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return pingStatus;
	}

	/**
	 * 
	 * Called at the end of processing; no cleanup is needed for SNMP agents.
	 * 
	 */
	public void endProcessing() {
		String methodName = "endProcessing";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

	/**
	 * Processing for probe not run conditions: asks the router to process the
	 * missing SNMP agent.
	 * 
	 */
	public void processingForNotRunAgent(String discoverRequestId) {
		String methodName = "processingForNotRunAgent";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		try {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
						"performing not run processing for scanner id  "
								+ this.getScanId().toString().trim());
			}
			// The AGENT entry is a three-element array in the fixed order agent ID, version, host
			// ID.
			Hashtable parms = new Hashtable();
			parms
					.put("AGENT", new String[] { getAgentId(), getVersion(),
							getHostId() });	
			String key = "";
			// The scanner type is chosen by substring match on the scan ID. "PO2" selects
			// OutbandScanner.TopologyScanner; failing that, "PO4" selects
			// OutbandScanner.CiscoMDSScanner. If neither matches, no SCANNER entry is added and
			// the router receives only AGENT.
			if(getScanId().contains("PO2")) {
				key = "SCANNER";
				parms.put(key,OutbandScanner.TopologyScanner);
			} else if (getScanId().contains("PO4")) {
				key = "SCANNER";
				parms.put(key,OutbandScanner.CiscoMDSScanner);
			}
			
			// An exception from building the parameters or from the router is caught below and
			// only logged, so the caller is not told that the missing-agent processing failed.
			Router.getRouter().perform(Discover.ProcessMissingSNMPAgent, parms, discoverRequestId);

		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
					methodName, e);
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						"Error marking missing entities for scan id "
								+ this.getScanId().toString().trim());
				traceLogger.exception(IRecordType.TYPE_ERROR, className,
						methodName, e);

			}
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}

}

package com.ibm.tpc.fabric;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.AgentAssigner;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.fabric.api.FabricScanner;
import com.ibm.tpc.infrastructure.history.detectability.DetectabilityService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class FabricProbeAgentAssigner extends AgentAssigner {
	private static ILogger msgLogger;
	
	private static ILogger traceLogger;
	
	private static final String className;
	
	private String discoverRequestId;
	
	/**
	 * Goes through the probe status entries looking for corrupt entries of SRA topology probes, SRA zone probes
	 * and SRA discoveries, i.e. entries that have no scanner, host or agent associated with them.
	 * For each corrupt scan id a discovery is quickly started and stopped and its entries are deleted.
	 * Afterwards the scanners without an agent are handed over to be processed again.
	 */
	public void cleanupCorruptElementProbeStatusEntries() {
		String methodName = "cleanupCorruptElementProbeStatusEntries";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}
		ArrayList corruptScanIds = null;
		int i = 0;
		String traceAction = "";
		// traceMissingElement and traceAction only shape the warning text. Each pass sets them
		// before it logs, and the passes must stay in order so that each warning names the right
		// missing element.
		String traceMissingElement = "scanner";
		
		try {
			// Each of the eight passes has its own try block, so a failed query or delete in one
			// pass does not stop the later ones.
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoScanner("SRAT");
			traceAction = "SRA topology probe";
			
			// A null result is treated as an empty list. The index i is shared by all eight passes
			// and is reset at the start of each loop.
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					// Starting and at once stopping a discovery for the scan id comes before the
					// entry delete. The two calls each re-trim the id, while the delete below uses
					// the untrimmed value. If start or stop fails, that is logged and the delete
					// still runs.
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				// A failure in this delete is caught by the outer catch. It ends the pass for this
				// whole list, so the remaining scan ids in it wait for a later call.
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAT");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		try {
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoScanner("SRAZ");
			traceAction = "SRA zone probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAZ");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		traceMissingElement = "host";
		
		try {
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoHost("SRAT");
			traceAction = "SRA topology probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAT");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		try {
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoHost("SRAZ");
			traceAction = "SRA zone probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAZ");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		traceMissingElement = "agent";
		
		try {
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoAgent("SRAT");
			traceAction = "SRA topology probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAT");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		try {
			corruptScanIds = FabricDbAccess.getSRAPEPSEntriesWithNoAgent("SRAZ");
			traceAction = "SRA zone probe";
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRAT");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRAZ");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		traceMissingElement = "host";
		traceAction = "SRA discovery";
		
		try {
			// The discovery passes query with the "SRA:" prefix, while the probe passes use the
			// "SRAT" and "SRAZ" scanner codes.
			corruptScanIds = FabricDbAccess.getSRADEPSEntriesWithNoHost("SRA:");
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRA");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRA");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		
		traceMissingElement = "agent";
		
		try {
			corruptScanIds = FabricDbAccess.getSRADEPSEntriesWithNoAgent("SRA:");
			
			for (i = 0; corruptScanIds != null && i < corruptScanIds.size(); i++) {
				try {
					DetectabilityService.startDiscovery(corruptScanIds.get(i).toString().trim(), 0, 0, "");
					DetectabilityService.stopDiscovery(corruptScanIds.get(i).toString().trim());
				} catch (Exception e) {
					if (traceLogger.isLogging()) {
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								"Error finding and cleaning corrupt scan ids for scanner SRA");
						traceLogger.exception(
								IRecordType.TYPE_ERROR,
								className,
								methodName,
								e);
					}
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(
							IRecordType.TYPE_WARN,
							className,
							methodName,
							"Scan ID " + corruptScanIds.get(i) + " is identified as a corrupt scan id for " + traceAction + ". It has associated no " + traceMissingElement + " and is being cleaned up.");
				}
				FabricDbAccess.deleteEPSEntriesForScanId((String)corruptScanIds.get(i));
			}
		} catch (Exception e) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						"Error finding and cleaning corrupt scan ids for scanner SRA");
				traceLogger.exception(
						IRecordType.TYPE_ERROR,
						className,
						methodName,
						e);
			}
		}
		

		// hand over the scanners that have no agent to be processed again
		if (discoverRequestId != null) {
			FabricScanner[] tempScanners = null;
			String[] msgInserts = new String[2];
			try {
				tempScanners = this.getScannersWithoutAgent();
			} catch (Exception exp) {
				// getScannersWithoutAgent failed, so tempScanners stays null and the hand-over
				// loop is skipped. Logging the error is the only action taken.
				msgInserts[0] = "null agent";
				msgInserts[1] = "";
				msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, FabricMsgConsts.SCANNER_NOT_FOUND, msgInserts);
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Error during probe Fabric Agents getting the Scanners without an outband agent");
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, exp);
			}
			if (tempScanners != null) {
				for (int z = 0; z < tempScanners.length; z++) {
					// Scanners are routed to the SNMP branch if they are of a type other than PI1
					// or PI2, or if they were already processed and their agent name is not
					// "dummy". Only PI1 and PI2 scanners that are unprocessed, or whose agent is
					// "dummy", go to the inband branch.
					if ((tempScanners[z].getInactiveProcessed() != 0  && !tempScanners[z].getAgentName().equalsIgnoreCase("dummy")) ||
						(!tempScanners[z].getType().trim().equalsIgnoreCase("PI2") && !tempScanners[z].getType().trim().equalsIgnoreCase("PI1"))) {
						// A scanner whose inactive-processed value is nonzero passes the outer
						// test but is skipped here, so it is never routed again.
						if (tempScanners[z].getInactiveProcessed() == 0) {
							Hashtable parms = new Hashtable();
							parms.put("IPADDRESS", new String[] { tempScanners[z].getAgentName() });
							parms.put("SCANNER", tempScanners[z].getType());
							Router.getRouter().perform(
									Discover.ProcessMissingSNMPAgent, parms,
									discoverRequestId);
						}
					}
	    			else {
   	    				// for inband
    					//the agent gets lost for the scanId so recover it from the scanId
    					Hashtable parms = new Hashtable();
    					String fullScanid = tempScanners[z].getScanId();
    					int idx = fullScanid.indexOf(":");
    					// The agent is taken as everything after the first colon of the scan id.
    					// If there is no colon, indexOf returns -1 and the whole scan id is used.
    					// A null scan id would throw here and end the loop, because this block has
    					// no catch.
    					String scanid = fullScanid.substring(idx + 1);

    					parms.put("AGENT", new String[] { scanid });
    					// PI1 maps to "Topology" and PI2 to "AttributePEOnly". Only those two
    					// types can reach this branch, so SCANNER is always set.
    					if (tempScanners[z].getType().trim().equalsIgnoreCase("PI1")) {
    						parms.put("SCANNER", "Topology");
    					} else if (tempScanners[z].getType().trim().equalsIgnoreCase("PI2")) {
    						parms.put("SCANNER", "AttributePEOnly");
    					}
    					Router.getRouter().perform(Discover.ProcessMissingInbandAgent, parms, discoverRequestId  );
    					
    					synchronized (Discover.scanIdUpdateLock) {
	            		    // The check and the clear run inside the same lock, so no other holder
	            		    // of Discover.scanIdUpdateLock can attach an agent to this scan id
	            		    // between them. The scan id is cleared only if it still has no agent
	            		    // after ProcessMissingInbandAgent was routed.
	            		    if (!doesScannerHaveAgent(fullScanid)) {
	    	            		clearScanId(fullScanid);
	            		    }
	            		    // Always notifies under Discover.scanIdUpdateLock, whether or not the
	            		    // scan id was cleared, so any thread waiting on the lock wakes once
	            		    // this scanner has been handled.
	            		    Discover.scanIdUpdateLock.notifyAll();
    					}
	    			}
				}
			}
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
					className,
					methodName);
		}
	}
	/**
	 * Reports whether the scan id appears among the scanners assigned in the parameter map. If any
	 * value is present under ASSIGNMENT_EXCEPTION, this returns true even when the scan id is not
	 * listed, so a failed assignment is never read as no assignment. A null map throws
	 * NullPointerException.
	 */
	public static boolean doesAgentHaveAssignments(String scanId, Map parameters) {
		String methodName = "doesAgentHaveAssignments";
		ArrayList agentArrayList = new ArrayList();
		
		if (traceLogger.isLogging()) {
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
					className,
					methodName,
					new Object[] {scanId, parameters});
		}
		
		// The value stored under ASSIGNED_SCANNERS must be an ArrayList, or the cast throws
		// ClassCastException. A missing entry counts as no assignment from this source.
		agentArrayList = (ArrayList) parameters.get("ASSIGNED_SCANNERS");
		// Only the presence of this value matters; its content is never read. It must be a String,
		// or the cast throws ClassCastException.
		String exceptionEncountered = (String) parameters.get("ASSIGNMENT_EXCEPTION");
		
		// The membership test uses equals on the list elements, so scanId must match a stored
		// value exactly, including case and whitespace.
		if (agentArrayList != null && agentArrayList.contains(scanId)) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "scan id " + scanId + " has assignments");
			}
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Boolean.valueOf(true));
			}
			return true;
		}
		// If Exception is thrown in Agent Assignment mark Scanner as having Assignments
		if (exceptionEncountered != null) {
			if (traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "scan id " + scanId + " will be considered to have assignment since exception encountered in agent assignment");
			}
			if (traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Boolean.valueOf(true));
			}
			return true;
		}
		
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "scan id " + scanId + " has NO assignments");
		}
		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Boolean.valueOf(false));
		}
		return false;
	}
}

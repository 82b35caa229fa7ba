/*
 * Runs a router job for the configured command and waits for it to finish. It then scans the
 * returned CIM elements for copy relationships whose CopyType is 4 or 5, collecting source volume
 * keys, target volume keys and subsystem names into three sets. If any source was found, the sets
 * are written into the shared parameter map as strings before the next step in the chain runs. A
 * failed job, or an element that cannot be read, makes the step return false, while a CIM
 * exception carried in a failed job's response is rethrown wrapped.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.discovery.interfaces.CIMExceptionResponse;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.HashSet;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;

public class RetrieveCopyServicesStep extends SimpleStep {

	// job to execute
	private String cmd = null;

	private String instanceName = null;

	// processor
	private CIMProcessor processor = null;

	// namespaceID
	private String cNamespaceID = null;

	// LogTraceHelper for logging.
	private LogTraceHelper cLTH = null;

	// constructor
	public RetrieveCopyServicesStep(String cmd, String instanceName, CIMProcessor processor, LogTraceHelper pLTH) {
		this.cmd = cmd;
		this.instanceName = instanceName;
		this.processor = processor;
		// The logger is only replaced when a non-null one is given, and process uses it without a
		// null check.
		if (pLTH != null) {
			cLTH = pLTH;
		}
	}

	/**
	 * When the job succeeds and every element is read, the result is whatever processNext returns,
	 * unless closing the iterator fails in the finally block, which returns false instead.
	 */
	public boolean process(String discoverRequest, Map parameters) throws Exception {
		boolean mResult = true;
		
		HashSet fcTargets = new HashSet();
		HashSet fcSources = new HashSet();
		HashSet fcSubsystems = new HashSet();

		try {
			// The scanner id from the router's request tags the performance action that brackets
			// the job run.
			String mScannerId = Router.getRouter().getRequest(discoverRequest).getScannerId();
			// Start Probe Action to track performance
			ProbePerfTracker.ProbeAction mProbePerfTrackerAction = TrackProbePerformance.startProbeAction(mScannerId,
					ProbePerfTracker.PROCESS_CIMSCANNER);

			// The returned id array identifies the job, and id[1] is used below to look it up in
			// the job engine; null means the job could not be started.
			String[] id = Router.getRouter().perform(cmd, parameters, discoverRequest);

			if (id == null) {
				cLTH.traceError("Router.getRouter().perform for job " + cmd + " with parameters " + parameters
						+ " failed.", null);
				return false;
			}

			Router.getRouter().waitTilComplete(id);
			TrackProbePerformance.finishedProbeAction(mProbePerfTrackerAction);
			// Only the first JobInfo registered under id[1] is examined.
			JobInfo job = (JobInfo) JobEngine.getInstance().getJobs(id[1]).get(0);
			if (job.isSuccessful() != true) {
				cLTH.traceError("Router.getRouter().perform for job " + cmd + " with parameters " + parameters
						+ " failed.", null);
				// Only a CIMExceptionResponse is turned into an exception, with its data cast to
				// Throwable as the cause; any other failure just returns false.
				if (job.getResponse() instanceof CIMExceptionResponse) {
					CIMExceptionResponse cimExResponse = (CIMExceptionResponse) job.getResponse();
					Throwable cimException = (Throwable) cimExResponse.getData();
					throw new Exception(cimException);
				}
				return false;
			} else {

				Response response = job.getResponse();
				// get the CIM Data returned from the processor
				Query query = (Query) job.getRequest().getData();

				CloseableIterator<?> e = (CloseableIterator<?>) response.getData();

				// An empty result is only traced, and the next step still runs with no fc entries
				// added.
				if (!e.hasNext()) {
					this.cLTH.traceInfo(" process " + this.cmd + " returned no elements!");
				}

				try {
					int i = 1;

					while (e.hasNext()) {
						CIMInstance bInstance = null;
						CIMObjectPath bObjPath = null;

						// These query commands return object paths; build an instance
						// from the path and its keys.
						if (query.getCmd() == 3 || query.getCmd() == 5 || query.getCmd() == 1 || query.getCmd() == 7) {
							bObjPath = (CIMObjectPath) e.next();
							bInstance = new CIMInstance(bObjPath, bObjPath.getKeys());
						} else { // Otherwise the query returns whole instances.
							bInstance = (CIMInstance) e.next();
						}

						// Progress is traced every tenth element, for example at elements 10, 20
						// and 30.
						if (i % 10 == 0) {
							cLTH.traceInfo(this.cmd + ": processing element " + i + " of type "
									+ (bInstance.getClassName()));
						}
						i++;

						try {
							
							CIMProperty<?> copyTypeProp = bInstance.getProperty("CopyType");
							// -1 marks a missing or unparsable CopyType, and such instances add
							// nothing to the sets.
							int copyType = -1;
							
							try {
								if (copyTypeProp != null) {
									// The value's string form is parsed, so "4" gives 4, while a
									// non-numeric value throws and is caught below.
									copyType = Integer.parseInt(copyTypeProp.getValue().toString());
								}
							} catch (Exception e2) {
								cLTH.traceHigh("An error occured: One CopyType was not set correctly in CIMInstance");
								copyType = -1;
							}
							
							if (copyType != -1) {
								if (copyType == 4 || copyType == 5){										
									CIMProperty systemElement = bInstance.getProperty("SystemElement");
									Object o = systemElement.getValue();
									if (o instanceof CIMObjectPath) {
										CIMObjectPath systemElementPath = (CIMObjectPath) o;
										String devID = systemElementPath.getKey("DeviceID").getValue().toString();
										String systemName = systemElementPath.getKey("SystemName").getValue().toString();
										// A source with SystemName "S1" and DeviceID "0001" is
										// stored as "|S1_0001|", and its subsystem as "|S1|".
										fcSources.add('|' + systemName + '_' + devID + '|');
										fcSubsystems.add('|' + systemName + '|');
									}
									
									// The same variable is reused for the synced element, whose
									// keys go into the target set.
									systemElement = bInstance.getProperty("SyncedElement");
									o = systemElement.getValue();
									if (o instanceof CIMObjectPath) {
										CIMObjectPath systemElementPath = (CIMObjectPath) o;
										String devID = systemElementPath.getKey("DeviceID").getValue().toString();
										String systemName = systemElementPath.getKey("SystemName").getValue().toString();
										fcTargets.add('|' + systemName + '_' + devID + '|');
										fcSubsystems.add('|' + systemName + '|');
									}
									
								}
							}
						} catch (Exception e2) {
							// One unreadable instance aborts the whole step, so the next step
							// never runs, though the finally block still closes the iterator.
							cLTH.traceError("Error occurred while processing: " + bInstance, e2);
							// Cannot even process one instance, return as failure.
							return false;
						}
					}

					// The sets are published only when at least one source was found;
					// HashSet.toString renders them like "[|S1_0001|, |S2_0003|]" in unspecified
					// order.
					if (!fcSources.isEmpty()) {
						parameters.put("fcSources", fcSources.toString());
						parameters.put("fcTargets", fcTargets.toString());
						parameters.put("fcSubsystems", fcSubsystems.toString());
					}

					mResult = processNext(discoverRequest, parameters);
				} finally {
					/*
					 * Always attempt to close the CloseableIterator.
					 */
					try {
						if (e != null)
							e.close();
					} catch (Exception ce) {
						cLTH.traceError("An error occured while closing CIMEnumeration instance", ce);
						return false;
					}
					response.close();
					
					// The source and target entries are removed after the chain has run, so they
					// do not linger in the shared map.
					parameters.remove("fcSources");
					parameters.remove("fcTargets");
				}
			}
		} catch (Throwable mThrowable) {
			throw mThrowable;
		}

		return mResult;
	}

}

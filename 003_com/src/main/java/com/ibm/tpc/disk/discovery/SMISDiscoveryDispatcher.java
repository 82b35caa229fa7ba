package com.ibm.tpc.disk.discovery;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.collector.QueueTimeoutException;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.ProcessProcessor;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.ObjectResponse;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.api.IExternalProcessListener;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Map;

/**
 * This is the SMIS Discovery type of task. It prepares and dispatches the
 * entry point for SMIS discovery.
 */
public class SMISDiscoveryDispatcher extends DiscoverProcess implements
		DiscoveryConstants, IExternalProcessListener {
	/*
	 * Listener callbacks, intentionally empty.
	 */
	@Override
	public void processCompleted(IExternalProcess[] pExtProcSubjobs) {
		return;
	}

	@Override
	public void subJobCompleted(IExternalProcess pExtProcSubjob) {
		return;
	}

	/**
	 * Entry point for the discovery of the single CIMOM passed in the
	 * parameters.
	 * 
	 * @param	pDiscoverRequest	the discover request
	 * @param	pParameters	parameters holding the CIMOM
	 * @return	TPCResult indicating whether work should continue or not.
	 */
	@Override
	public TPCResult process(Request pDiscoverRequest, Map pParameters)
			throws Exception {
		ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(
				pDiscoverRequest, pParameters);
		TPCResult mRS = new TPCResult(0);
		Object cim = pParameters.get("CIMOM");
		try {

			// check the parameters, although the really bad ones will punch out
			// already
			if (((cim instanceof CIMOM))) {
				CIMOM cimom = (CIMOM) cim;
				mRS = processSingleCIMOM(pDiscoverRequest, pParameters, cimom);
			}

			else {
				throw new Exception("Cimom input is not a valid cim object.");
			}
		}
		// if it didn't work, the log is the best clue
		catch (Exception e) {
			ITracer.error(loggerAndTracer, SMISDiscoveryDispatcher.class
					.getName(), "process", e.getMessage(), e);
			throw e;
		}
		return mRS;
	}

	private TPCResult processSingleCIMOM(Request pDiscoverRequest,
			Map pParameters, CIMOM cim) throws  QueueTimeoutException,
			IOException, SQLException {
		TPCResult mRS = new TPCResult(0);
		// only a single CIMOM is handled here
		mRS = launchEP(pDiscoverRequest, cim);

		DiscoveryCompleteEvent mEvt = new DiscoveryCompleteEvent(
				new CIMOM[] { cim });
		// bindLocal is assumed to return a service; a null proxy would throw here.
		IEventMonitorService mProxy = (IEventMonitorService) ServiceRegistry.bindLocal("SANEventCorrelatorFactory",
				IEventMonitorService.class);
		mProxy.publish(mEvt);

		return mRS;
	}

	private TPCResult launchEP(Request pDiscoverRequest, CIMOM cim)
			throws  QueueTimeoutException, IOException, SQLException {

		JobInfo jobInfo = new JobInfo();
		Hashtable mParams = new Hashtable();
		TPCResult mRS = new TPCResult(0);
		// 30 * 60000 ms is 1,800,000 ms, which is 30 minutes.
		int timeout = DiskManagerConfigSvc.getIntConfigValue(
				"NAPI.Timeout.Probe", (int) (30 * 60000)); // default 30
															// minutes
		BasicExternalProcess mEPInfo = getEPInfoForCIMOM(pDiscoverRequest,
				cim, jobInfo);
		mEPInfo.setOverallTimeout(timeout);
		mEPInfo.setProcessId(1);
		mEPInfo.setLaunchedWithCollector(true);
		mEPInfo.setPrimaryCollectorID(cim.getPrimaryCollectorID());

		mParams.put("DATA_SOURCE", cim);
		mParams.put("ExternalProcess", mEPInfo);

		// The request is the post-processor name followed by the parameter table, in that order.
		Object[] mRequest = { getPostProcessName(cim), mParams };

		jobInfo.setDiscoverRequest(new Integer(pDiscoverRequest.getId())
				.toString());
		jobInfo.setResourceQueue(ProcessProcessor.queueName);

		// This is the array's identity string, which makes it distinct per call rather than
		// readable.
		jobInfo.setRequestId(mRequest.toString());
		jobInfo.setRequest(new ObjectResponse(mRequest, jobInfo));
		// The job is registered with the engine before the collector task is submitted.
		JobEngine.getInstance().addJob(jobInfo);

		CollectorTask task = null;

		task = new JavaCollectorTask(mEPInfo);

		((JavaCollectorTask) task).setDeviceType(cim.getDeviceType()
				.toString());
		CollectorTaskManager ctm = CollectorTaskManager.getInstance();
		ctm.synchronousTaskRequest(task);

		return mRS;
	}

	/**
	 * Both branches return the same name, so the device type currently makes no difference.
	 */
	private String getPostProcessName(CIMOM cim) {
		if (StorageSubsystemType.EMC.equals(cim.getDeviceType())) {
			return "DATA_MODEL_PROBE_POSTPROCESSOR";
		} else {
			return "DATA_MODEL_PROBE_POSTPROCESSOR"; // & everyone else
		}
	}

	private BasicExternalProcess getEPInfoForCIMOM(Request pDiscoverRequest,
			CIMOM cim, JobInfo jobInfo) {
		// Both branches build the same external process with the same argument.
		if (StorageSubsystemType.EMC.equals(cim.getDeviceType())) {
			return new EMC_ExternalProcess(pDiscoverRequest, cim, jobInfo,
					"CD1");
		} else {
			return new EMC_ExternalProcess(pDiscoverRequest, cim, jobInfo,
					"CD1");
		}
	}

	
	/**
	 * Constructor.
	 * 
	 * @param pName
	 *            description of the process

	 * @param pIsMainProcess -	whether this is the main process

	 */
	public SMISDiscoveryDispatcher(String pName, boolean pIsMainProcess) {
		// The two arrays are matched by position: SMIS_ID_PARAM is a String[] and Type is a
		// String.
		super(
				pName,
				pIsMainProcess,
				new String[] { "SMIS_ID_PARAM", "Type" },
				new String[] { String[].class.getName(),
						String.class.getName() });
	}

}

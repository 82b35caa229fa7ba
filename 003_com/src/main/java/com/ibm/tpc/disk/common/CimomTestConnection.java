package com.ibm.tpc.disk.common;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.CimomAndDeviceStatus;
import com.ibm.tpc.common.api.DeviceStatus;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.EMC_ExternalProcess;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.saas.request.Result;

import java.util.LinkedList;
import java.util.List;

/**
 * This class tests CIMOM connectivity through a collector task and
 * reports the resulting CIMOM and device status.
 */
public class CimomTestConnection {
	public static final String EMC_TEST_CONNECTION = "EMCTestConnection";

	/**
	 * This method tests the connection of the cimom you pass in and
	 * persists the resulting status.
	 *
	 * @param cim
	 *            The CIMOM to get connectivity status on
	 * @return CimomAndDeviceStatus This object represents a cimom and a list of
	 *         devices and their statuses.
	 */
	protected static CimomAndDeviceStatus testConnection(CIMOM cim) {
		LogTraceHelper mLTH = LogTraceHelper.entry(CimomTestConnection.class
				.getName(), "testConnection", new Object[] { cim });
		Result mRS = null;
		int collectorId = -1;
		List<Integer> secondaryCollectorIds = new LinkedList<Integer>();
		try {
			mRS = process(cim);
			// A null result leaves the collector id at -1 and the secondary list empty, and both
			// are still written into the status below.
			if (mRS != null) {
				collectorId = mRS.getCollectorId();
				secondaryCollectorIds = mRS.getSecondaryCollectorIds();
			}
		} catch (Exception e) {
			mLTH.traceError("Getting CIMOM connection failed due to "
					+ e.getMessage(), e);
		}

		// These defaults survive only if neither branch below matches, which cannot happen, so
		// every path ends with SUCCESS, LOGIN_FAILED or REFUSED.
		DeviceStatus[] mDeviceStatus = new DeviceStatus[1];
		mDeviceStatus[0] = DeviceStatus.INVALID;
		CIMOMConnectionStatus[] mCimomStatus = new CIMOMConnectionStatus[1];
		mCimomStatus[0] = CIMOMConnectionStatus.TIMEOUT;
		
		// The result code is computed even when mRS is null, so a failed process call still falls
		// through to the REFUSED branch unless the code is -5002.
		int resultCode = CollectorTaskManagerUtils.convertResultIntoRc(mRS);
		if (mRS != null && resultCode == EPStatus.PROGRESS_SUCCESS) {
			mCimomStatus[0] = CIMOMConnectionStatus.SUCCESS;
			mDeviceStatus[0] = new DeviceStatus( new int[] {0} );
		} else if (resultCode == -5002) {
			mCimomStatus[0] = CIMOMConnectionStatus.LOGIN_FAILED;
			// The status is set here and again below, so both writes carry LOGIN_FAILED.
			cim.setStatus(mCimomStatus[0]);
			// stop jobs which talk to the cimom if the status of the cimom has changed
            // to LOGIN FAILED.
			short oldStatus = CIMOMManager.getCIMOMManager().getCIMOMStatusInDB(
	        		cim.getServiceUrl());
	    	
        	// Jobs are stopped only on the transition into LOGIN_FAILED, so repeated failed tests
        	// do not stop them again; the stored status is read before this test's status is
        	// persisted.
        	if(oldStatus != CIMOMConnectionStatus.LOGIN_FAILED.toID()){ 
        		CIMOMManager.getCIMOMManager().stopJobsForFailedAuth(mLTH, cim.getSubsystemId(), collectorId);
        	}
		} else {
			mCimomStatus[0] = CIMOMConnectionStatus.REFUSED;
		}
		// The collector ids are attached to the shared status constant, so the last test to run
		// sets them for every holder of that constant.
		mCimomStatus[0].setCollectorID(collectorId);
		mCimomStatus[0].setSecondaryCollectorIDs(secondaryCollectorIds);
		CimomAndDeviceStatus result = new CimomAndDeviceStatus(mCimomStatus,
				mDeviceStatus);
		cim.setStatus(mCimomStatus[0]);
		// The status is persisted on every path, including when the test threw.
		CIMOMManager.getCIMOMManager().persistCIMOMStatus(cim);
		mLTH.exit(result);
		return result;
	}

	/**
	 * This method creates a new collector task and executes a test
	 * connection on it.
	 *
	 * @param cim
	 *            The CIMOM to test connectivity on
	 * @return Result
	 * @throws ParameterException
	 *             If a parameter is invalid
	 * @throws Exception
	 *             If anything else goes wrong
	 */
	public static Result process(CIMOM cim) throws ParameterException,
			Exception {
		LogTraceHelper mLTH = LogTraceHelper.entry(CimomTestConnection.class
				.getName(), "process", new Object[] { cim });

		Result result = null;
		// -99999 marks a failure that produced no usable result code.
		int rc = -99999;
		int processID = -1;
		try {

			// The timeout defaults to 120000 ms when no configuration value is set.
			int probeTimeout = DiskManagerConfigSvc.getIntConfigValue("NAPI.Timeout.TestConnection", 120000);

			Request pDiscoverRequest = new Request(cim.getSubsystemId(), Long
					.toString(System.currentTimeMillis()), null, null, false,
					false, true, null, -1, -1, EMC_TEST_CONNECTION);

			JobInfo pJobInfo = new JobInfo();
			BasicExternalProcess mEPInfo = new EMC_ExternalProcess(
					pDiscoverRequest, cim, pJobInfo, "NAPI Test connection");
			mEPInfo.setDeviceName(cim.getName());
			mEPInfo.setOverallTimeout(probeTimeout);
			mEPInfo.setLaunchedWithCollector(true);
			mEPInfo.setDeviceID(cim.getSubsystemId());
			CollectorTask task = new JavaCollectorTask(mEPInfo);
			((JavaCollectorTask)task).setDeviceType(cim.getDeviceType().toString());
			// The process id is read before the task runs so that a fallback result can still name
			// it.
			processID = task.getProcessId();

			CollectorTaskManager ctm = CollectorTaskManager.getInstance();

			try {
				result = ctm.testConnectionTaskRequest(task);
				rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
			} catch (Exception e) {
				rc = -99999;
				mLTH.traceError("Exception occurred: ", e);
			}

			if (rc == EPStatus.PROGRESS_SUCCESS) {
				mLTH.traceInfo("Connection test succeeded");
			} else {
				// A non-null failed result is returned as it is so the caller can read its code.
				if (result == null){
					result = new Result(processID, "",
							com.ibm.tpc.saas.request.InternalError.TIMEOUT);
					mLTH.traceInfo("Unknown error while connecting to CIMOM: "
							+ cim.getDisplayName());
				}
			}
		} catch (Exception e) {
			rc = -99999;
			result = new Result(processID, "",
					com.ibm.tpc.saas.request.InternalError.TIMEOUT);
			mLTH.traceInfo("Unknown error while connecting to CIMOM: "
					+ cim.getDisplayName());
			mLTH.traceError("Exception occurred: ", e);
		} finally {
			mLTH.exit(result);
		}

		return (result);
	}
}

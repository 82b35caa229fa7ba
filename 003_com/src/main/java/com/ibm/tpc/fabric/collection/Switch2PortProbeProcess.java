/*
 * Probes the FC ports of one switch in a fabric and persists them. process reads PROBE_APPROACH
 * and takes one of two paths. The association path runs a single collect-FC-port step through
 * processSteps. The enumeration path enumerates system devices and FC ports at the switch's CIMOM,
 * filters the ports to this switch and persists each one. Both paths resolve the fabric id from
 * the WWN in the scanner id, then start a FabricCIMProcessor with it, and end and shut it down in
 * a finally block with a status taken from the return code, where 0 means success and 1 failure.
 */
package com.ibm.tpc.fabric.collection;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.fabric.CIMNames;
import com.ibm.tpc.fabric.logging.FabricLogTraceHelper;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

class Switch2PortProbeProcess extends ProbeFabricGenericProcess implements
		CIMNames {

	/**
	 * Trace helper used by every method here for entry, exit and warning records.
	 */
	private FabricLogTraceHelper mLTH = new FabricLogTraceHelper();

	private FabricProbeUtility mFPU = new FabricProbeUtility();

	/**
	 * @param description
	 * @param mainProcess
	 */
	public Switch2PortProbeProcess(String description, boolean mainProcess) {
		// Passes the parameter name FABRIC, paired with the String class name, to the superclass.
		super(description, mainProcess, new String[] { "FABRIC" },
				new String[] { String.class.getName() });
	}

	/**
	 * Probes the ports of the switch, either via associations ("0") or via
	 * enumeration ("1") depending on PROBE_APPROACH.
	 * 
	 * @param pRequest
	 *            The probe request.
	 * @param pParameters
	 *            Dynamic bag of data containing data needed for processing.
	 */
	@Override
	public TPCResult process(Request pRequest, Map pParameters)
			throws ParameterException, DiscoveryException {
		String method = "process";
		mLTH.traceEntry(this, method, new Object[] { pRequest.getJobPrefix(),
				pRequest.getScannerId(), pParameters });
		int rc = 0;

		try {
			// PROBE_APPROACH must be present, or equals throws NullPointerException. Any value
			// other than "0" or "1" runs no probe and leaves rc at 0.
			String mProbeApproach = (String) pParameters.get("PROBE_APPROACH");
			int mTRst = 0; // no err
			if (mProbeApproach.equals("0")) {
				mTRst = processTopologyProbeViaAssoc(pRequest, pParameters);
			} else if (mProbeApproach.equals("1")) {
				mTRst = processTopologyProbeViaEnum(pRequest, pParameters);
			}
			// Only a 1 from either path becomes rc 1, and the result is wrapped in a TPCResult.
			if (mTRst == 1) {
				rc = 1;
			}
		} finally {
			// Runs in finally, so the exit trace is recorded even when an exception propagates.
			mLTH.traceExit(this, method, rc);
		}
		return new TPCResult(rc);
	}

	private int processTopologyProbeViaAssoc(Request mRequest, Map pParameters) {
		String method = "processTopologyProbeViaAssoc";
		mLTH.traceEntry(this, method, new Object[] { mRequest.getJobPrefix(),
				mRequest.getScannerId(), pParameters });
		ILogger mJobLogger = mRequest.getJobLogger();
		int rc = 0; // no err

		FabricCIMProcessor mProcessor = new FabricCIMProcessor(mRequest
				.getScannerId());

		try {
			boolean mStatus = true; // return status
			String fabricWWN = FabricAlertUtility
					.getFabricWWNFromCIMScannerId(mRequest.getScannerId());
			int fabricId = -1;
			try {
				// A failed lookup only marks rc as 1: this path still goes on with fabricId -1,
				// and the processor is later ended with status false.
				fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWN);
			} catch (Exception e) {
				rc = 1;
			}

			// The processor is initialized and started before the DB references are set and before
			// any step runs, and the finally block ends it with the same request id.
			mProcessor.initializeForFabric(null, null, null,
					TPCEvent.AlertTopLevelType.FABRIC, fabricId);
			mProcessor.start(mRequest.getId());
			// extract data bag
			FabricEntityData mSData = (FabricEntityData) pParameters
					.get("SWITCH");

			// data bag
			Hashtable mParam = new Hashtable();
			// Step inputs are the switch WWN, the switch's computer system instance and, below,
			// the CIMOM connection data and namespace id.
			mParam.put("SWITCH", mSData.getName());
			mParam.put("IN_SYSTEM_COMPUTERSYSTEM", mSData.getInstance(""));
			CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
			// Returning here still runs the finally block, so the processor is ended with status
			// false and shut down.
			if (mCimom == null) {
				rc = 1;
				mLTH.traceWarning(this, method, "CIMOM is not available");
				return rc;
			}
			// The array order is service URL, CIM namespace, user id, then encrypted password.
			mParam.put("CIMOM", new String[] {
					mCimom.getCimom().getServiceUrl(),
					mCimom.getCimNamespace(), mCimom.getCimom().getUserId(),
					mCimom.getCimom().getEncryptedPassword() });
			// The namespace id is stored as a decimal string, so 7 becomes "7".
			mParam.put("ref_toplevelsystem_cimom2namespaceid", new Integer(
					mCimom.getCimNamespaceId()).toString());

			// Determine the time out value to pass to all
			// the process steps.
			mFPU.setTimeout(mRequest, mParam);
			// data bag for DB persistence
			Hashtable mSwitchKey = new Hashtable();
			// These are passed to setDBReferences as the switch WWN, the CIMOM service URL and the
			// namespace.
			mSwitchKey.put("ref_switch_wwn", mSData.getName());
			mSwitchKey.put("ref_serviceurl", mCimom.getCimom().getServiceUrl());
			mSwitchKey.put("ref_namespace", mCimom.getCimNamespace());

			mProcessor.setDBReferences(mSwitchKey);

			// setup the steps
			ArrayList mSteps = new ArrayList();
			// Only one step is queued. The logger takes entry BTAFM0603I, progress BTAFM0609I,
			// completion BTAFM0604I and failure BTAFM5000E, in that constructor order.
			mSteps.add(getStepCollectFCPortFromSwitchViaSwitch(mProcessor,
					new FabricProgressLogger(mJobLogger,
							mSData.getName(), "BTAFM0603I", "BTAFM0609I", // detailed
																			// progress
																			// report
							"BTAFM0604I", "BTAFM5000E") // end/failure
			));

			// run/execute all the steps
			String mRequestId = Integer.toString(mRequest.getId());
			// A false result from processSteps maps to rc 1.
			mStatus = processSteps(mSteps, mParam, mRequestId, mJobLogger);
			int rst = (mStatus ? 0 : 1);

			if (rst == 1) {
				rc = 1;
			}
		} finally {
			if (mProcessor != null) {
				// The status is true only while rc is still 0, so any earlier failure, including
				// the fabric id lookup, ends the processor as failed. end is called before
				// shutdown.
				boolean status = true;
				if (rc != 0)
					status = false;
				mProcessor.end(status, mRequest.getId());
				mProcessor.shutdown();
				mProcessor = null;
			}
			mLTH.traceExit(this, method, rc);
		}

		return rc;
	}

	private int processTopologyProbeViaEnum(Request pRequest, Map pParameters)
			throws DiscoveryException {
		String method = "processTopologyProbeViaEnum";
		mLTH.traceEntry(this, method, new Object[] { pRequest.getJobPrefix(),
				pRequest.getScannerId(), pParameters });
		int rc = 0;

		FabricCIMProcessor mProcessor = new FabricCIMProcessor(pRequest
				.getScannerId());
		// extract data bag
		FabricEntityData mSData = (FabricEntityData) pParameters.get("SWITCH");
		// Here, unlike the association path, a failed fabric id lookup skips the embedded topology
		// probe, though the processor is still started and then ended with status false.
		try {
			String fabricWWN = FabricAlertUtility
					.getFabricWWNFromCIMScannerId(pRequest.getScannerId());
			int fabricId = -1;
			try {
				fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWN);
			} catch (Exception e) {
				rc = 1;
			}

			mProcessor.initializeForFabric(null, null, null,
					TPCEvent.AlertTopLevelType.FABRIC, fabricId);
			mProcessor.start(pRequest.getId());

			// The embedded topology is only probed when the fabric id lookup succeeded.
			if (rc == 0) {
				rc = processEmbedTopology(pRequest, mSData, mProcessor);
			}
		} finally {
			if (mProcessor != null) {
				boolean status = true;
				if (rc != 0)
					status = false;
				mProcessor.end(status, pRequest.getId());
				mProcessor.shutdown();
				mProcessor = null;
			}
			mLTH.traceExit(this, method, rc);
		}

		return rc;
	}

	/**
	 * Enumerates the system devices and FC ports at the switch's CIMOM and
	 * persists the ports of the switch.
	 * 
	 * @param mRequest
	 * @param mSData
	 * @param mProcessor
	 * @return 0 on success, 1 on error
	 */
	private int processEmbedTopology(Request mRequest,
			FabricEntityData mSData, FabricCIMProcessor mProcessor)
			throws DiscoveryException {
		String method = "processEmbedTopology";
		mLTH.traceEntry(this, method, new Object[] { mRequest.getJobPrefix(),
				mRequest.getScannerId(), mSData.getName() });
		String mCimomUrl = null;
		ILogger mJobLogger = mRequest.getJobLogger();
		FabricProbeUtility mFPU = new FabricProbeUtility();
		int rc = 0; // no error
		try {
			CIMOMSelector.SwitchConnectionData mCimom = mSData.getCIMOM();
			// With no CIMOM, rc becomes 1, a trace warning is written, the message is printed to
			// the console in debug mode, and BTAFM5010E is logged at info level.
			if (mCimom == null) {
				rc = 1;
				mLTH.traceWarning(this, method, "CIMOM is not available");
				if (Configuration.debug) {
					System.out.println("CIMOM is not available");
				}
				if (mJobLogger != null) {
					mJobLogger.message(IRecordType.TYPE_INFO, getClass()
							.getName(), method, "BTAFM5010E");
				}
			} else {
				mCimomUrl = mCimom.getCimom().getServiceUrl();
				// Status message to log
				if (mJobLogger != null)
					mJobLogger.message(IRecordType.TYPE_INFO, getClass()
							.getName(), method, "BTAFM0607I",
					"CIM_SystemDevice", mCimomUrl);

				// enumerating CIM_SystemDevice
				ArrayList mSystemDeviceList = null;
				String fabricWWN = null;
				if (mSData != null) {
					fabricWWN = mSData.getName();
				}
				// Switches whose WWN FabricDbAccess.isCiscoWWN accepts are enumerated through the
				// Cisco class with its own enumeration key, and all others use CIM_SystemDevice.
				if (fabricWWN != null && FabricDbAccess.isCiscoWWN(fabricWWN)) {
					mSystemDeviceList = mFPU.enumInstance(
							"CISCO_FCPortsInPhysicalComputerSystem",
							null, "ENUM_SYSTEMDEVICE_CISCO", mCimom,
							mRequest);
				} else {
					mSystemDeviceList = mFPU.enumInstance(
							"CIM_SystemDevice", null,
							"ENUM_SYSTEMDEVICE", mCimom, mRequest);
				}
				// A null or empty system device list fails with rc 1 and no job log message, and
				// the early return still passes through the finally trace.
				if (mSystemDeviceList != null
						&& ((mSystemDeviceList != null) && (mSystemDeviceList
								.size() != 0))) {
					// Status message to log
					if (mJobLogger != null) {
						mJobLogger.message(IRecordType.TYPE_INFO, getClass()
								.getName(), method, "BTAFM0608I", ""
								+ mSystemDeviceList.size() + " "
								+ "CIM_SystemDevice", mCimomUrl);
						mJobLogger.message(IRecordType.TYPE_INFO, getClass()
								.getName(), method, "BTAFM0612I", mCimomUrl);
					}

					// enumerate all the FCPORTs first and store them up
					// later on, these FCPorts will be filtered based on the
					// system devices
					ArrayList mFCPortList = mFPU.enumInstance("CIM_FCPort", null,
							"ENUM_FCPORT", mCimom, mRequest);
					// A null or empty port list also fails with rc 1, after BTAFM5009E is logged,
					// because there are no ports to match against the system devices.
					if (mFCPortList == null
							|| ((mFCPortList != null) && (mFCPortList.size() == 0))) {
						// Status message to log
						if (mJobLogger != null)
							mJobLogger.message(IRecordType.TYPE_INFO, getClass()
									.getName(), method, "BTAFM5009E",
									"CIM_FCPort");
						mLTH
								.traceWarning(
										this,
										method,
										"Call to enumerate FcPorts returned successfully -- but without any FcPort instances.");
						rc = 1;
						return rc;
					} else {
						// Status message to log
						if (mJobLogger != null) {
							// Logs the port count, for example "42", then hands both lists to
							// populateData, whose result becomes this method's return code.
							mJobLogger.message(IRecordType.TYPE_INFO, getClass()
									.getName(), method, "BTAFM0613I", ""
									+ mFCPortList.size(), mCimomUrl);
						}
						// populate and persist the ports of the switch
						rc = populateData(mRequest, mSData, mProcessor,
								mSystemDeviceList, mFCPortList);
					}// end of (mFCPortList.size() == 0)
				} else {
					rc = 1;
					return rc;
				} // end of system device list
			} // end of CIMOM stuff
		} finally {
			mLTH.traceExit(this, method, rc);
		}

		return rc;
	}

	/**
	 * @param pRequest
	 * @param pSwitchData
	 * @param pProcessor
	 * @param pSystemDeviceList
	 * @param pFCPortList
	 * @return 0 on success, 1 on error
	 */
	private int populateData(Request pRequest, FabricEntityData pSwitchData,
			FabricCIMProcessor pProcessor, ArrayList pSystemDeviceList,
			ArrayList pFCPortList) {
		String method = "populateData";
		mLTH
				.traceEntry(this, method, new Object[] {
						pRequest.getJobPrefix(), pRequest.getScannerId(),
						pSwitchData.getName(), pSystemDeviceList, pFCPortList });
		ILogger mJobLogger = pRequest.getJobLogger();
		String mSwitchWWN = null;
		int rc = 0;
		FabricProbeUtility mFPU = new FabricProbeUtility();
		try {
			// getFCPortForSwitch returns one FabricEntityData per matched port, as the cast in the
			// loop below relies on.
			mSwitchWWN = pSwitchData.getName();
			// determine switch (fcports in switch) based on the systemDevice
			ArrayList mPortList = mFPU.getFCPortForSwitch(pRequest,
					pSwitchData, pSystemDeviceList, pFCPortList,
					new ArrayList(), new ArrayList(), null, null, null, null);

			// persist data
			int iRst = 0;
			// Every port is persisted even after an earlier failure, and rc stays 1 once set. For
			// example, results 0, 1, 0 give rc 1 with all three ports attempted.
			for (int j = 0; j < mPortList.size(); j++) {
				FabricEntityData mPData = (FabricEntityData) mPortList.get(j);
				// Persist to repository.
				try {
					iRst = mFPU.persistTopology(pRequest, pProcessor, pRequest
							.getScannerId(), pSwitchData, mPData, null);
					if (iRst != 0 || rc != 0) {
						rc = 1;
					}
				} catch (Exception e) {
					// An exception from one port is caught here so the loop can go on to persist
					// the rest.
					rc = 1;
				}
			}

			// BTAFM0604I reports how many ports were matched to the switch, not how many were
			// persisted successfully.
			if (mJobLogger != null)
				mJobLogger.message(IRecordType.TYPE_INFO, getClass().getName(),
						method, "BTAFM0604I", "" + mPortList.size(), mSwitchWWN);
		} finally {
			mLTH.traceExit(this, method, rc);
		}

		return rc;
	}

}

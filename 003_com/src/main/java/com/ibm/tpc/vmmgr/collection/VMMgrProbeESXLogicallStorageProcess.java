/*
 * Probes the logical storage of one ESX hypervisor in four ordered steps: volumes, partitions,
 * datastore filesystems, then datastore files. Each step is an IStep built on one shared
 * VMMgrProcessor and fed the same parameter map. A step that returns false sets an abort flag, and
 * each later step checks that flag and is skipped. Between the partition and filesystem steps, the
 * datastore containers are copied into a list and a database timestamp is stored as the probe
 * time. Both are removed from the parameters in finally. The result code follows the status of the
 * last step that ran, and the wrapped result is also left in the parameters under
 * PARAM_PROCESS_RESULT.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.IStep;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.Datastore;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.collection.step.VMMgrDiscoverStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrLinkListStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXFilesStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXFilesystemStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXPartitionStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXVolumeStep;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VMMgrProbeESXLogicallStorageProcess extends VMMgrBaseProcess {

	public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
		// The same process key is registered with two vendor, type and version entries.
		return new VMMgrDiscoverProcess.RegistrationData[] {
				new VMMgrDiscoverProcess.RegistrationData(
						"PROCESS_PROBE_HYPERVISOR_LOGICAL_STORAGE",
						"VMware, Inc.", "esx", "3.5u5"),
				new VMMgrDiscoverProcess.RegistrationData(
						"PROCESS_PROBE_HYPERVISOR_LOGICAL_STORAGE",
						"VMware, Inc.", "VC", "2.5u5") };
	}

	public VMMgrProbeESXLogicallStorageProcess() {
		this(
				"PROCESS_PROBE_HYPERVISOR_LOGICAL_STORAGE",
				false);
	}

	public VMMgrProbeESXLogicallStorageProcess(String pDescription,
			boolean pIsMainProcess) {
		super(pDescription, pIsMainProcess);

	}

	@Override
	public TPCResult process(Request pRequest, Map pParameters)
			throws ParameterException {
		String methodName = "process";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(),
					methodName, new Object[] { pRequest, pParameters });
		TPCResult mResult = new TPCResult();
		int rc = 1;
		ILogger mJobLogger = pRequest.getJobLogger();
		boolean mStatus = false;
		// Once set, this flag stays true, so no step after a failed one runs.
		boolean mAbort = false;

		VMMgrProcessor mProcessor = null;
		IStep mVolumesStep;
		IStep mPartitionsStep;
		try {

			/*** start to probe esx logical storage **/
			mProcessor = new VMMgrProcessor(pRequest.getScannerId());

			// The hypervisor is used here only to name it in the log messages.
			HypervisorContainer mHypervisor = (HypervisorContainer) pParameters
					.get("PARAM_HYPERVISOR_CONTAINER");

			Map mDBReferences = (Map) pParameters
					.get("PARAM_DBREFERENCES");

			// The DB references are set on the processor before any step is built, so all four
			// steps share them.
			mProcessor.setDBReferences(mDBReferences);

			// A map of all datastores to be probed.
			Map mDatastoreMap = (Map) pParameters
					.get("PARAM_DATASTORE_CONTAINER_MAP");

			// An empty map is put under PARAM_FILEINFO_CONTAINER_MAP before any step runs; it
			// replaces any earlier map under that key, and finally does not remove it.
			Map mFileInfoMap = new HashMap();
			// A map of all FileInfoContainer's.
			pParameters.put("PARAM_FILEINFO_CONTAINER_MAP", mFileInfoMap);
			if(traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(),
					methodName, "Preparing the steps for hypervisor ."
							+ mHypervisor.getName());
			
			// Volumes
			mVolumesStep = getStepProbeVolumes(mProcessor);
			// Partitions
			mPartitionsStep = getStepProbePartitions(mProcessor);

			// Datastores - Filesystem
			IStep mFilesystemStep = getStepProbeFilesystem(mProcessor);
			// Datastores - Files
			IStep mFilesStep = getStepProbeFiles(mProcessor);

			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(),
						methodName,
						"Probing VMWare volumes of hypervisor {0}.",
						new Object[] { mHypervisor.getName() });
			mJobLogger.message(Level.INFO, getClass(), methodName, "BTAVM2261I",
					new Object[] {mHypervisor.getName() });
			// Execute volumes steps
			mStatus = mVolumesStep.process(new Integer(pRequest.getId())
					.toString(), pParameters);

			if (!mStatus) {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_ERROR, getClass()
							.getName(), methodName,
							"Failed to probe volumes of hypervisor {0}. ",
							new Object[] { mHypervisor.getName() });

				// don't continue, break out.
				mAbort = true;
			}

			if (!mAbort) {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, getClass()
							.getName(), methodName,
							"Probing partitions of hypervisor {0} .",
							new Object[] { mHypervisor.getName() });
				mJobLogger.message(Level.INFO, getClass(), methodName, "BTAVM2262I",
						new Object[] {mHypervisor.getName() });
				mStatus = mPartitionsStep.process(new Integer(pRequest.getId())
						.toString(), pParameters);
				if (!mStatus) {
					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_ERROR, getClass()
								.getName(), methodName,
								"Failed to probe partitions of hypervisor {0}. ",
								new Object[] { mHypervisor.getName() });

					mAbort = true;
				}
			}

			// The list is built even after an abort. A missing datastore map throws here and goes
			// to the catch, which sets the status to false.
			List mDatastoreList = new ArrayList(mDatastoreMap.values());
			pParameters.put("PARAM_DATASTORE_LIST", mDatastoreList);

			// Get the probe time for the datastores and pass it in pParameters.
			DBConnection mCon = null;
			// The probe time comes from the database on its own connection, which is committed and
			// closed. There is no catch here, so a failure reaches the outer catch and skips the
			// datastore steps.
			try {
				mCon = ServiceUtils.getConnection();
				String mTimestamp = CurrentTime.getTimestamp(mCon).toString();
				mCon.commit();
				pParameters.put(Datastore.PROBE_TIME.name(), mTimestamp);
			} finally {
				try {
					if (mCon != null)
						mCon.close();
				} catch (SQLException sqle) {
				}
			}

			// The filesystem step runs only when both the volume and partition steps returned
			// true.
			if (!mAbort) {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, getClass()
							.getName(), methodName,
							"Probing filesystem of hypervisor {0}.",
							new Object[] { mHypervisor.getName() });
				mJobLogger.message(Level.INFO, getClass(), methodName, "BTAVM2259I",
						new Object[] {mHypervisor.getName() });
				// It takes the datastore list and probe time placed in the parameters above.
				mStatus = mFilesystemStep.process(new Integer(pRequest.getId())
						.toString(), pParameters);
				if (!mStatus) {
					if (traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_ERROR, getClass()
								.getName(), methodName,
								"Failed to probe filesystem of hypervisor {0}. ",
								new Object[] { mHypervisor.getName() });
					mAbort = true;
				}

			}

			if (!mAbort) {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, getClass()
							.getName(), methodName,
							"Probing files of hypervisor {0}.",
							new Object[] { mHypervisor.getName() });
				mJobLogger.message(Level.INFO, getClass(), methodName, "BTAVM2260I",
						new Object[] {mHypervisor.getName() });

				// Execute step
				mStatus = mFilesStep.process(new Integer(pRequest.getId())
						.toString(), pParameters);
				if (!mStatus) {
					String message = "Failed to probe files of hypervisor {0}. ";

					if (traceLogger.isLogging())
						traceLogger.text(
								IRecordType.TYPE_ERROR,
								getClass().getName(),
								methodName,
								message,
								new Object[] { mHypervisor.getName() });

					mAbort = true;
				}

			}

			/*** end to probe esx storage **/

		} catch (Exception bEx) {

			if (traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(),
						methodName, "ESX logical storage probe failed "
								+ TraceHelper.getStackTraceMsg(bEx));
			// An exception forces a result code of 1, whatever the steps returned before it.
			mStatus = false;
		} finally {
			// The list and probe time are removed so they do not outlive this call in the shared
			// map.
			pParameters.remove("PARAM_DATASTORE_LIST");
			pParameters.remove(Datastore.PROBE_TIME.name());
			// For example, if the volume step fails, mStatus stays false, the rest are skipped,
			// and the code is 1.
			mResult.setRc(mStatus ? 0 : 1);
			if (mProcessor != null)
				mProcessor.shutdown();

			if (traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(),
						methodName, mResult);
		}
		// This runs after finally, so callers get the wrapped result through the parameters as
		// well as the return value.
		pParameters.put("PARAM_PROCESS_RESULT", new VMMgrProcessResult(mResult));
		return mResult;
	}

	protected IStep getStepProbeVolumes(VMMgrProcessor pProcessor) {

		IStep mStep = new VMMgrPersistESXVolumeStep(pProcessor);
		return mStep;
	}

	protected IStep getStepProbePartitions(VMMgrProcessor pProcessor) {

		IStep mStep = new VMMgrPersistESXPartitionStep(pProcessor);
		return mStep;

	}

	protected IStep getStepProbeFilesystem(VMMgrProcessor pProcessor) {

		// The link-list step gets the datastore list key and the per-item key; the discover step
		// and then the persist step are chained after it, in that order.
		IStep mLinkDatastoresToSteps = new VMMgrLinkListStep(
				"PARAM_DATASTORE_LIST", "PARAM_DATASTORE_CONTAINER", null);

		// A discover step for the PROCESS_PROBE_DATASTORE_FILES key runs ahead of the filesystem
		// persist step.
		IStep mBrowseDatastoreStep = new VMMgrDiscoverStep(
				"PROCESS_PROBE_DATASTORE_FILES",
				null, null);

		IStep mPersistDatastoreStep = new VMMgrPersistESXFilesystemStep(
				pProcessor);

		mLinkDatastoresToSteps.addNextStep(mBrowseDatastoreStep);
		mLinkDatastoresToSteps.addNextStep(mPersistDatastoreStep);

		return mLinkDatastoresToSteps;

	}

	protected IStep getStepProbeFiles(VMMgrProcessor pProcessor) {

		// This uses the same list and item keys as the filesystem chain, but only the files
		// persist step follows, with no discover step.
		IStep mLinkDatastoresToSteps = new VMMgrLinkListStep(
				"PARAM_DATASTORE_LIST", "PARAM_DATASTORE_CONTAINER", null);

		IStep mPersistFilesStep = new VMMgrPersistESXFilesStep(pProcessor);

		mLinkDatastoresToSteps.addNextStep(mPersistFilesStep);

		return mLinkDatastoresToSteps;

	}

}

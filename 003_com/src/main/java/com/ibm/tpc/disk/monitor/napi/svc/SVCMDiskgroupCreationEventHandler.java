/*
 * Starts a basic mini probe for a newly created managed-disk group. handleEvent uses a short-lived
 * connection to resolve the subsystem by name and the NAPI for the event source. It commits and
 * closes that connection in the finally block. After that it builds a single property set for the
 * group's object ID and runs the probe with a volume post-process. No pool lookup is made, and the
 * probe runs only when both the subsystem and a NAPI were found.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.sql.SQLException;
import java.util.LinkedHashMap;

public class SVCMDiskgroupCreationEventHandler extends SVCEventHandler {

	private static SVCMDiskgroupCreationEventHandler instance = null;

	private SVCMDiskgroupCreationEventHandler() {
		
	}

	public static SVCEventHandler getInstance() {
		if (instance == null)
			instance = new SVCMDiskgroupCreationEventHandler();
		return instance;
	}

	@Override
	public void handleEvent(NAPIEvent pEvent, String pProcessJobID) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] {
			pEvent, pProcessJobID });

		SVCEvent mSVCEvent = null;
		DBConnection mConnection = null;
		NAPI mNAPI = null;
		// These are declared outside the try so that they survive the connection block; both must
		// be non-null for the probe to start.
		StorageSubsystem mSubsystem = null;

		mSVCEvent = (SVCEvent) pEvent.getEvent();

		try {
			String eventSource = pEvent.getSource();

			mConnection = ServiceUtils.getConnection();
			// A missing subsystem is not logged here; it only suppresses the probe further down.
			mSubsystem = getStorageSubsystem(mConnection, 
					mSVCEvent.getSubsystemName());

			NAPI[] mNAPIList = NAPIManager.getNAPIManager().getNAPIs(new String[] { eventSource });
			if (mNAPIList != null && mNAPIList.length > 0) {
				mNAPI = mNAPIList[0];
			} else {
				mLTH.traceWarning("No NAPI found for event source:" + eventSource);
			}

		} catch (SQLException sqx) {
			mLTH.traceError("Error processing mdiskgroup creation event", sqx);
			try {
				mConnection.rollback();
			} catch (Exception rollbackExc) {
				mLTH.traceError("Error while doing rollback for mdiskgroup creation event", sqx);
			}
		} finally {
			if (mConnection != null) {
				try {
					mConnection.commit();
				} catch (Throwable e) {
					mLTH.traceError("Connection commit failed", e);
				}

				try {
					mConnection.close();
					mConnection = null;
				} catch (Throwable e) {
					mLTH.traceError("Connection close failed", e);
				}

			}
		}

		// After an SQLException one or both of these may still be null, and then no probe is
		// started.
		if (mSubsystem != null && mNAPI != null) {
			int mEPCount = 1;

			LinkedHashMap<String, String> mProperties = new LinkedHashMap<String, String>();
			// Exactly one property set is built, numbered 1, and the same count of 1 is passed to
			// runMiniProbe.
			convertToMiniProbeEPProps(mSubsystem.getSerialNumber(), mSVCEvent.getObjID(), 
					ExternalProcessConstants.NapiOperation.POOL_BASIC_MINIPROBE, mProperties, mEPCount);

			runMiniProbe(mNAPI, mProperties, mEPCount, mSubsystem, new SVCProbeVolumePostProcess());
		}

		mLTH.exit(null);
	}
}

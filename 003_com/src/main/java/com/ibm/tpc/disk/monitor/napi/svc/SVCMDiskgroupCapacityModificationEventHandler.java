/*
 * Drives a mini probe after the capacity of a managed-disk group changes. getEventMetaData marks
 * each incoming event as needing a mini probe and attaches the raw event as its probe data.
 * handleEvent first uses a short-lived connection to check that the subsystem and the pool exist,
 * and picks the NAPI for the event source. After closing that connection, it builds one numbered
 * set of external-process properties for each SVCEvent in the event's mini-probe list. It then
 * starts a single mini probe with a volume post-process.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * Handler to process the poolExtended alert. This Handler triggers the miniprobe
 */
public class SVCMDiskgroupCapacityModificationEventHandler extends SVCEventHandler {

	/**
	 * Shared handler, created lazily by getInstance and reused for every event.
	 */
	private static SVCMDiskgroupCapacityModificationEventHandler instance = null;

	private SVCMDiskgroupCapacityModificationEventHandler() {
	}

	public static SVCEventHandler getInstance() {
		if (instance == null)
			instance = new SVCMDiskgroupCapacityModificationEventHandler();
		return instance;
	}

	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent pEvent) {

		NAPIEventMetaData mData = null;

		// Sets the priority on the incoming event itself, not on the returned metadata. The event
		// ID is the handler's class name, so every event this handler describes carries the same
		// ID.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", (Object[]) null);

		mData = new NAPIEventMetaData();
		pEvent.setEventPriority((short) 2);
		mData.setDataSourceID(pEvent.getSource());
		mData.setEventID(getClass().getName() + "");
		mData.setEventType(String.valueOf(ExternalProcessConstants.NapiOperation.POOL_EXTENDED_MINIPROBE));
		mData.setMiniProbeRequired(true);
		mData.setMiniProbeData(pEvent.getEvent());
		mData.setMiniProbeBM(16);

		mLTH.exit(mData);

		return mData;
	}

	@Override
	public void handleEvent(NAPIEvent pEvent, String pProcessJobID) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] {
			pEvent, pProcessJobID });

		try {
			SVCEvent mSVCEvent = (SVCEvent) pEvent.getEvent();

			DBConnection mConnection = null;
			NAPI mNAPI = null;
			// Becomes true only when the pool is found and is reset when no NAPI exists. It
			// decides, after the connection is closed, whether any probe runs.
			boolean mRunMiniProbe = false;
			StorageSubsystem mSubsystem = null;

			try {
				String eventSource = pEvent.getSource();
				String mInstanceID = null;
				StoragePool mStoragePool = null;
				
				mConnection = ServiceUtils.getConnection();
				mSubsystem = getStorageSubsystem(mConnection, 
						mSVCEvent.getSubsystemName());
				if (mSubsystem == null) {
					mLTH.traceWarning("No Subsystem found for name " +
						mSVCEvent.getSubsystemName());
				} else {
					mInstanceID = mSubsystem.getSerialNumber() + ":" + mSVCEvent.getObjID();
					mStoragePool = getStoragePool(mConnection, mInstanceID,
						mSubsystem.getSubsystemId());
				}
				
				// When the subsystem is missing the pool stays null too, so this warning also
				// fires, with a null instance ID.
				if (mStoragePool == null) {
					mLTH.traceWarning("No pool found for instance id " +
							mInstanceID);
				} else {
					mRunMiniProbe = true;
				}
				
				// Only the first NAPI returned for the source is used.
				NAPI[] mNAPIList = NAPIManager.getNAPIManager().getNAPIs(new String[] { eventSource });
				if (mNAPIList != null && mNAPIList.length > 0) {
					mNAPI = mNAPIList[0];
				} else {
					mLTH.traceWarning("No NAPI found for event source:" + eventSource);
					mRunMiniProbe = false;
				}

			} catch (SQLException sqx) {
				mLTH.traceError("Error processing mdiskgroup capacity change event", sqx);
				try {
					mConnection.rollback();
				} catch (Exception rollbackExc) {
					mLTH.traceError("Error processing mdiskgroup capacity change event", sqx);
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

			// This return lies inside the outer try, so the finally block still records the method
			// exit.
			if (!mRunMiniProbe) {
				return;
			}

			int mEPCount = 1;

			LinkedHashMap<String, String> mProperties = new LinkedHashMap<String, String>();
			// Each element is cast to SVCEvent and yields one property set, so a list of three
			// events produces sets 1 to 3.
			LinkedList<Object> mPoolId = pEvent.getMiniProbeData();

			if (mPoolId == null || mPoolId.size() == 0) {
				mLTH.traceWarning("Invalid mini probe data. " + mSVCEvent.getSubsystemName());
				mLTH.exit(null);
				return;
			}

			// mEPCount is post-incremented, so it ends one past the last set number used; that is
			// why runMiniProbe receives mEPCount - 1.
			for (int i = 0; i < mPoolId.size(); i++) {
				mSVCEvent = (SVCEvent) mPoolId.get(i);
				// mSubsystem cannot be null here, because mRunMiniProbe is only set when a pool
				// was found, and a pool is only looked up after a subsystem was found.
				convertToMiniProbeEPProps(mSubsystem.getSerialNumber(), mSVCEvent.getObjID(), 
						ExternalProcessConstants.NapiOperation.POOL_EXTENDED_MINIPROBE, mProperties, mEPCount++);
			}
			runMiniProbe(mNAPI, mProperties, mEPCount - 1, mSubsystem, new SVCProbeVolumePostProcess());
		} finally {
			mLTH.exit(null);
		}
	}
}

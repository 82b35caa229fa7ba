/*
 * Handles a status event for a managed-disk group by setting the operational status of the
 * matching storage pool. handleEvent takes the object ID from the event, finds the subsystem by
 * name and builds the pool instance ID from the subsystem serial and that object ID. It then looks
 * up the pool and hands it to raiseOperationalStatusEvent. Error ID "20002" maps to OFFLINE and
 * "980310" maps to ONLINE. Each call opens its own connection and commits and closes it in the
 * finally block, and getInstance hands out one lazily created handler.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.mapping.CLISVC_MDiskgroupToStoragePoolDBMapper;
import com.ibm.tpc.infrastructure.mapping.MapperUtilities;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.sql.SQLException;

public class SVCMDiskGroupStatusEventHandler extends SVCEventHandler {

	/**
	 * The single handler shared by every caller; getInstance creates it on first use.
	 */
	private static SVCMDiskGroupStatusEventHandler instance = null;

	private SVCMDiskGroupStatusEventHandler() {

	}

	/**
	 * The constructor is private, so this is the only way to get the handler; each call after the
	 * first returns the same object.
	 */
	public static SVCEventHandler getInstance() {
		if (instance == null)
			instance = new SVCMDiskGroupStatusEventHandler();
		return instance;
	}

	@Override
	public void handleEvent(NAPIEvent pEvent, String pProcessJobID) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] {
			pEvent, pProcessJobID });
		mLTH.traceInfo("Received event: " + pEvent);

		SVCEvent mSVCEvent = null;
		DBConnection mConnection = null;

		mSVCEvent = (SVCEvent) pEvent.getEvent();

		String mdiskGroup = mSVCEvent.getObjID();
		// Without an object ID no pool instance ID can be built, so the method returns before any
		// connection is opened.
		if (mdiskGroup == null) {
			mLTH.exit(null);
			return;
		}

		try {
			mConnection = ServiceUtils.getConnection();
			StorageSubsystem mSubsystem = getStorageSubsystem(mConnection, 
					mSVCEvent.getSubsystemName());
			if (mSubsystem == null) {
				mLTH.traceWarning("No subsystem found for:" + mSVCEvent.getSubsystemName());
			} else {
				// Pool instance IDs are "serial:group", e.g. serial 1234 and group 5 give
				// "1234:5"; the pool lookup matches on this string together with the subsystem ID.
				String mInstanceID = mSubsystem.getSerialNumber() + ":" + mdiskGroup;
				int mSubsystemID = mSubsystem.getSubsystemId();
				StoragePool mStoragePool = getStoragePool(mConnection, mInstanceID, mSubsystemID);
				if (mStoragePool != null) {
					// Only these two error IDs change anything; any other error ID leaves the pool
					// row untouched, though the connection is still committed and closed.
					if (mSVCEvent.getErrID().equals("20002")) {
						raiseOperationalStatusEvent(mConnection, mStoragePool,
								CLISVC_MDiskgroupToStoragePoolDBMapper.MDiskgroupStatus.OFFLINE, mSubsystemID);
					}
					else if (mSVCEvent.getErrID().equals("980310")) {
						raiseOperationalStatusEvent(mConnection, mStoragePool,
								CLISVC_MDiskgroupToStoragePoolDBMapper.MDiskgroupStatus.ONLINE, mSubsystemID);
					}
				}
			}
		}
		catch (SQLException sqx) {
			mLTH.traceError("Error processing mdisk offline event", sqx);
			try {
				mConnection.rollback();
			}
			catch (Exception rollbackExc) {
				mLTH.traceError("Error while doing rollback for mdisk offline event", sqx);
			}
		}
		finally {
			// Failures of commit or close are only traced and not rethrown, so a failed cleanup
			// does not reach the caller.
			if (mConnection != null) {
				try {
					mConnection.commit();
				}
				catch (Throwable e) {
					mLTH.traceError("Connection commit failed", e);
				}

				try {
					mConnection.close();
					mConnection = null;
				}
				catch (Throwable e) {
					mLTH.traceError("Connection close failed", e);
				}

			}
		}

		mLTH.exit(null);
	}

	/**
	 * Converts the group status into an entity status through the mapper and writes its converted
	 * operational status into the pool row keyed by POOL_ID. It then compares the pool's stored
	 * consolidated status with the new one. It declares SQLException so that a database failure
	 * reaches the rollback in handleEvent.
	 */
	public void raiseOperationalStatusEvent(DBConnection pConnection, StoragePool pStoragePool, 
			CLISVC_MDiskgroupToStoragePoolDBMapper.MDiskgroupStatus pDGStatus, int pSubsystemID) throws SQLException {

		MapperUtilities.EntityStatus es = CLISVC_MDiskgroupToStoragePoolDBMapper.getEntityStatus(pDGStatus);
		setOperationalStatus(pConnection, pStoragePool.getPoolId(),
				es.getConvertedOpStatus(), "POOL_ID", TResStoragePoolTable.getTablename());
		// The mapper supplies the consolidated status as a string, so it is parsed here for the
		// integer comparison below.
		int mNewConsolidatedStatus = Integer.parseInt(es.getConsolidatedStatus());
		int mOldConsolidatedStatus = pStoragePool.getConsolidatedStatus();
		int poolID = pStoragePool.getPoolId();
		// Integer.MIN_VALUE is treated as "no pool ID", and an unchanged status publishes nothing;
		// e.g. an old status of 2 and a new one of 2 write the row but publish no event.
		if (poolID != Integer.MIN_VALUE && mNewConsolidatedStatus != mOldConsolidatedStatus) {
			NAPIProcessor.publishOpStatChangeEvent(
					TResStoragePoolTable.getTablename(), poolID, 
					mOldConsolidatedStatus, mNewConsolidatedStatus, pSubsystemID);
		}
	}
}

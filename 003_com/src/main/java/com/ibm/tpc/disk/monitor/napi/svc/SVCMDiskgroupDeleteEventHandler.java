/*
 * Reacts to the deletion of a managed-disk group by marking the matching storage pool undetectable
 * instead of deleting its row. handleEvent takes the group from the event's object ID and resolves
 * the subsystem by name. It looks up the pool by the instance ID "serial:group" and, when it finds
 * one, flags the row keyed by POOL_ID. It reports the removal through NAPIProcessor only when that
 * update changed at least one row. The connection is committed and closed in the finally block,
 * and failures there are only traced.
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
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.sql.SQLException;

public class SVCMDiskgroupDeleteEventHandler extends SVCEventHandler {

	/**
	 * Lazily created shared handler returned by getInstance.
	 */
	private static SVCMDiskgroupDeleteEventHandler instance = null;

	private SVCMDiskgroupDeleteEventHandler() {
		
	}

	public static SVCEventHandler getInstance() {
		if (instance == null)
			instance = new SVCMDiskgroupDeleteEventHandler();
		return instance;
	}

	@Override
	public void handleEvent(NAPIEvent pEvent, String pProcessJobID) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] {
			pEvent, pProcessJobID });

		SVCEvent mSVCEvent = null;
		DBConnection mConnection = null;

		mSVCEvent = (SVCEvent) pEvent.getEvent();

		String mdiskGroup = mSVCEvent.getObjID();
		// A null object ID gives no instance ID to look up, so the method exits before opening a
		// connection.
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
				String mInstanceID = mSubsystem.getSerialNumber() + ":" + mdiskGroup;
				int subsystemId = mSubsystem.getSubsystemId();
				StoragePool mStoragePool = getStoragePool(mConnection, mInstanceID, subsystemId);
				// -1 stands for "no pool", so a missing pool skips both the update and the notice
				// below.
				int poolId = mStoragePool != null ? mStoragePool.getPoolId() : -1;
				if (poolId != -1) {
					int count = markEntityUndetectable(mConnection, poolId,
							"POOL_ID", TResStoragePoolTable.getTablename());
					// The count is the number of rows the update changed; a count of zero means no
					// removal notice, e.g. when no row was touched.
					if (count != 0) {
						// The first argument is passed as null, and the pool ID is sent as a
						// string together with the subsystem ID.
						NAPIProcessor.indicateRemovedEntity(null, 
								TResStoragePoolTable.getTablename(), Integer.toString(poolId), subsystemId);
					}
				}
			}

		} catch (SQLException sqx) {
			mLTH.traceError("Error processing mdisk delete event", sqx);
			try {
				mConnection.rollback();
			} catch (Exception rollbackExc) {
				mLTH.traceError("Error while doing rollback for mdisk delete event", sqx);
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

		mLTH.exit(null);
	}
}

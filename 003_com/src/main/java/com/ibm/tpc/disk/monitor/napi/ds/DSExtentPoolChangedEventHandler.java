/*
 * Reacts to an extent pool change by comparing the event's old and new pool resources. When the
 * real extent count differs, it rewrites the pool's capacity columns, commits, publishes a
 * capacity change and starts a post-collection for the subsystem. When the virtual extent count
 * differs, it rewrites the virtual capacity. Both update paths look up the subsystem row by ESS
 * name and then the pool row, and they stop quietly when either lookup returns -1. Each update
 * opens its own connection and commits and closes it in its finally block.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_OutputParser;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_StorageSubsystemDBMapper;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

/**
 * DS6k/8k extent pool changed event handler.
 */
public class DSExtentPoolChangedEventHandler extends DSEventHandler {

	/**
	 * Single shared handler, created on the first getInstance call and returned on every later
	 * call.
	 */
	private static DSExtentPoolChangedEventHandler instance = null;

	private DSExtentPoolChangedEventHandler() {}

	public static DSEventHandler getInstance() {
		if (instance == null) {
			instance = new DSExtentPoolChangedEventHandler();
		}
		return instance;
	}

	/**
	 * Return the meta data associated with the NAPI event so the monitor can determine
	 * what to do with the event.
	 */
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", null);

		// The base class builds the metadata; this override only adds the event source name.
		NAPIEventMetaData eMetaData = super.getEventMetaData(event);

		// get the extent pool from the event
		NIExtentPoolChangedEvent niEvent = (NIExtentPoolChangedEvent) event.getEvent();
		NIExtentPool newEP = (NIExtentPool) niEvent.getNewResource();
		// The source name is the ESS name resolved from the pool ID's ESS part, the same lookup
		// handleEvent uses.
		event.setEventSourceName(getESSName(((NIExtentPoolID)newEP.getID()).getESS()));

		mLTH.exit(eMetaData);
		return eMetaData;
	}

	/**
	 * The initial handling of the event was done by the Event Corelator.  This method is 
	 * called so that this monitor can do the work it needs to do to handle the event.
	 * 
	 * @param event     The NAPI event.
	 * @param processId The event processor id.
	 */
	@Override
	public void handleEvent(NAPIEvent event, String processId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", null);

		// get the extent pool from the event
		NIExtentPoolChangedEvent niEvent = (NIExtentPoolChangedEvent) event.getEvent();
		NIExtentPool newEP = (NIExtentPool) niEvent.getNewResource();
		NIExtentPool oldEP = (NIExtentPool) niEvent.getOldResource();

		// get the ess name from the extent pool
		if (newEP.getNumExtents() != oldEP.getNumExtents()) {
			String essName = getESSName(((NIExtentPoolID)newEP.getID()).getESS());	
			updatePoolCapacity(oldEP, newEP, essName);
		}
		if (newEP.getNumVirtualExtents() != oldEP.getNumVirtualExtents()) {
			String essName = getESSName(((NIExtentPoolID)newEP.getID()).getESS());	
			updatePoolVirtualCapacity(newEP, essName);
		} else if (newEP.getNumExtents() == oldEP.getNumExtents()) {
			mLTH.traceInfo("Received a NIExtentPoolChangedEvent event for a change TPC doesn't track: " + newEP);
		}

		mLTH.exit(Boolean.TRUE);
	}

	private void updatePoolCapacity(NIExtentPool oldExtentPool, NIExtentPool newExtentPool, String essName) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updatePoolCapacity", null);

		DBConnection connection = null;
		DBPreparedStatement ps = null;
		try {
			connection = ServiceUtils.getConnection();

			// -1 means no subsystem row matches the ESS name, so nothing is updated.
			int subsystemAutoID = getSubsystemAutoID(connection, essName);
			if (subsystemAutoID != -1) {
				int poolAutoID = getStoragePoolAutoID(
						connection, (NIExtentPoolID)newExtentPool.getID(), subsystemAutoID);
				if (poolAutoID != -1) {
					// construct sql to update the pool's capacity
					String oldNumExtents = Long.toString(oldExtentPool.getNumExtents());
					String newNumExtents = Long.toString(newExtentPool.getNumExtents());	
					// The extent count plus a "GB" suffix is passed to parseCapacity; the old
					// value is used only in the published change event.
					Double oldDblVal = (Double)NAPI_DS_SVC_OutputParser.parseCapacity(oldNumExtents+"GB", 512, 8);
					Double newDblVal = (Double)NAPI_DS_SVC_OutputParser.parseCapacity(newNumExtents+"GB", 512, 8);
					// The same new count is parsed again with a different last argument to get a
					// Long for the managed and real capacity columns.
					Long biVal = (Long)NAPI_DS_SVC_OutputParser.parseCapacity(newNumExtents+"GB", 512, -5);
					// The pool ID is concatenated into the SQL text, and the four values are bound
					// by position in the column order listed.
					String sql = "update " + TResStoragePoolTable.getTablename() + " set " +
							"CAPACITY" + " = ?, " +
							"CONFIGURED_SPACE" + " = ?, " +
							"TOTAL_MANAGED_SPACE" + " = ?, " +
							"REAL_CAPACITY" + " = ? where " + "POOL_ID" + " = " + poolAutoID;

					ps = connection.prepareStatement(sql);
					ps.setDouble(1, newDblVal);
					ps.setDouble(2, newDblVal);
					ps.setLong(3, biVal);
					ps.setLong(4, biVal);
					int count = ps.executeUpdate();

					// publish property change event
					if (count == 1) {
						connection.commit();
						// Publishes the old and new CAPACITY for this pool, then starts subsystem
						// post-collection using the ESS name joined with the mapper's name format.
						NAPIProcessor.publishPropertyChangeEvent(TResStoragePoolTable.getTablename(), poolAutoID, "CAPACITY", 
								oldDblVal, newDblVal, subsystemAutoID);
						// generate post collection event for subsystem
						NAPIProcessor.runSubsystemPostCollection(essName + "+" + CLIDS8K_StorageSubsystemDBMapper.NAMEFORMAT, Integer.toString(subsystemAutoID));
					}
				}
			}
		} catch (Exception e) {
			// Any failure is logged and swallowed, so handleEvent still goes on to the virtual
			// capacity check.
			mLTH.traceError(e.getMessage(), e);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception ignore) {}
			}
			// Commit and close each have their own try, so a commit failure is logged and the
			// close is still attempted.
			if (connection != null)	{
				try {
					connection.commit();
				} catch (Throwable th) {
					mLTH.traceError("Connection commit failed", th);
				}
				try {
					connection.close(); connection = null;
				} catch (Throwable th) {
					mLTH.traceError("Connection close failed", th);
				}
			}
		}
		mLTH.exit(Boolean.TRUE);
	}

	private void updatePoolVirtualCapacity(NIExtentPool newExtentPool, String essName) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updatePoolCapacity", null);

		DBConnection connection = null;
		DBPreparedStatement ps = null;
		try {
			connection = ServiceUtils.getConnection();

			int subsystemAutoID = getSubsystemAutoID(connection, essName);
			if (subsystemAutoID != -1) {
				int poolAutoID = getStoragePoolAutoID(
						connection, (NIExtentPoolID)newExtentPool.getID(), subsystemAutoID);
				if (poolAutoID != -1) {
					// construct sql to update the pool's virtual capacity
					String newNumExtents = Long.toString(newExtentPool.getNumVirtualExtents());	
					// Only the Long form is needed because just one column is written.
					Long biVal = (Long)NAPI_DS_SVC_OutputParser.parseCapacity(newNumExtents+"GB", 512, -5);

					String sql = "update " + TResStoragePoolTable.getTablename() + " set " +
							"VIRTUAL_CAPACITY" + " = ? where " + "POOL_ID" + " = " + poolAutoID;

					ps = connection.prepareStatement(sql);
					ps.setLong(1, biVal);
					// The update count is not checked, and no change event or post-collection
					// follows; the commit happens in the finally block.
					ps.executeUpdate();
				}
			}
		} catch (Exception e) {
			mLTH.traceError(e.getMessage(), e);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception ignore) {}
			}
			if (connection != null)	{
				try {
					connection.commit();
				} catch (Throwable th) {
					mLTH.traceError("Connection commit failed", th);
				}
				try {
					connection.close(); connection = null;
				} catch (Throwable th) {
					mLTH.traceError("Connection close failed", th);
				}
			}
		}
		mLTH.exit(Boolean.TRUE);
	}
}

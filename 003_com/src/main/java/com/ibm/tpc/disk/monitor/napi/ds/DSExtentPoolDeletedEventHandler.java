package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;

/**
 * DS6k/8k extent pool deleted event handler.
 */
public class DSExtentPoolDeletedEventHandler extends DSEventHandler {
	
	/**
	 * Lazily created singleton with no synchronization.
	 */
	private static DSExtentPoolDeletedEventHandler instance = null;
	
	private DSExtentPoolDeletedEventHandler() {}
	
	public static DSEventHandler getInstance() {
		if (instance == null) {
			instance = new DSExtentPoolDeletedEventHandler();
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
		
		NAPIEventMetaData eMetaData = super.getEventMetaData(event);		
		
		// get the extent pool from the event
		NIExtentPoolDeletedEvent niEvent = (NIExtentPoolDeletedEvent) event.getEvent();
		// For a delete, the resource id is cast to NIExtentPool to get at the pool id and its ESS.
		NIExtentPool extentPool = (NIExtentPool) niEvent.getResourceID();
		
		String essName = getESSName(((NIExtentPoolID)extentPool.getID()).getESS());
		event.setEventSourceName(essName);
		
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
		NIExtentPoolDeletedEvent niEvent = (NIExtentPoolDeletedEvent) event.getEvent();
		mLTH.traceInfo("Received event: " + niEvent);	
		NIExtentPool extentPool = (NIExtentPool) niEvent.getResourceID();
		DBConnection connection = null;	
		String essName = getESSName(((NIExtentPoolID)extentPool.getID()).getESS());
		
		try {
			connection = ServiceUtils.getConnection();
			// A pool that is unknown at either level is silently ignored.
			int subsystemAutoID = getSubsystemAutoID(connection, essName);
			if (subsystemAutoID != -1) {
				int poolAutoID = getStoragePoolAutoID(connection, (NIExtentPoolID)extentPool.getID(), subsystemAutoID);
				if (poolAutoID != -1) {
					// The row is marked undetectable instead of deleted. The removal is announced
					// only when a row was actually changed, so a repeated delete event raises no
					// second alert.
					int count = markEntityUndetectable(connection, poolAutoID, "POOL_ID", TResStoragePoolTable.getTablename());
					if (count != 0) {
						NAPIProcessor.indicateRemovedEntity(
								null, 
								TResStoragePoolTable.getTablename(), 
								Integer.toString(poolAutoID), 
								subsystemAutoID);
					}
				}
			}
		} catch (SQLException e) {
			mLTH.traceError("Encountered error processing pool deletion event.", e);
		} finally {
			if (connection != null)	{
				try {
					// Always commits in cleanup, so the mark is kept even if publishing the
					// removal threw a runtime exception, which this catch does not trap.
					connection.commit();
				} catch (Throwable th) {
					mLTH.traceError("Connection commit failed", th);
				}
				try {
					connection.close();
					connection = null;
				} catch (Throwable th) {
					mLTH.traceError("Connection close failed", th);
				}
			}
		}			
		mLTH.exit(Boolean.TRUE);
	}
}

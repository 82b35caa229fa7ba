package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIExtentPoolCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;

/**
 * DS6k/8k extent pool created event handler.
 */
public class DSExtentPoolCreatedEventHandler extends DSEventHandler {
	
	/**
	 * Lazily created singleton with no synchronization, as in the other handlers.
	 */
	private static DSExtentPoolCreatedEventHandler instance = null;
	
	private DSExtentPoolCreatedEventHandler() {}
	
	public static DSEventHandler getInstance() {
		if (instance == null) {
			instance = new DSExtentPoolCreatedEventHandler();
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
	
		// Builds its own metadata instead of calling super, so the priority, ids and mini probe
		// flags are set here.
		NAPIEventMetaData eMetaData = new NAPIEventMetaData();
		event.setEventPriority((short) 2);
		eMetaData.setDataSourceID(event.getSource());
		eMetaData.setEventID(NIExtentPoolCreatedEvent.class.getName());
		eMetaData.setEventType(NIExtentPoolCreatedEvent.class.getName());
		getMiniProbeInfo(event, eMetaData);	
		
		mLTH.exit(eMetaData);
		return eMetaData;
	}
	
	/**
	 * Called from get event meta data to determine if the pool is new and a
	 * mini probe is required; if so, the event is kept as mini probe data.
	 */
	@Override
	protected void getMiniProbeInfo(NAPIEvent event, NAPIEventMetaData eMetaData) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getMiniProbeInfo", null);
		
		// get the extent pool from the event
		NIExtentPoolCreatedEvent niEvent = (NIExtentPoolCreatedEvent) event.getEvent();
		
		mLTH.traceInfo("Received event: " + niEvent);
		
		NIExtentPool extentPool = (NIExtentPool) niEvent.getResourceID();

		DBConnection connection = null;
		String essName = getESSName(((NIExtentPoolID)extentPool.getID()).getESS());
		event.setEventSourceName(essName);		
		try {
			// Cleared first so that any early exit or SQL error leaves no mini probe requested.
			eMetaData.setMiniProbeRequired(false);
			connection = ServiceUtils.getConnection();
			
			// figure out if this is new or re-discovery of existing
			int subsystemAutoID = getSubsystemAutoID(connection, essName);
			if (subsystemAutoID != -1) {
				int poolAutoID = getStoragePoolAutoID(connection, (NIExtentPoolID)extentPool.getID(), subsystemAutoID);
				// A pool that is not in the database is new. A mini probe is asked for only if a
				// NAPI is registered for the event source, and the event is kept as the probe
				// data.
				if (poolAutoID == -1) {
					NAPI[] napis = NAPIManager.getNAPIManager().getNAPIs(new String[]{event.getSource()});
					// If the subsystem itself is unknown, no probe is requested.
					if (napis != null && napis.length > 0) {
						eMetaData.setMiniProbeRequired(true);
						eMetaData.setMiniProbeData(niEvent);
						eMetaData.setMiniProbeBM(273);
					}
				}
			}
		} catch (SQLException e) {
			eMetaData.setMiniProbeRequired(false);
			mLTH.traceError("Encountered an error trying to handle pool creation event.", e);
		} finally {
			if (connection != null) {
				try {
					connection.commit();
				} catch (Exception ignoere) {}
				try {
					connection.close();
				} catch (Exception ignore) {}
				connection = null;
			}
		}	
		mLTH.exit(Boolean.TRUE);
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
		NIExtentPoolCreatedEvent niEvent = (NIExtentPoolCreatedEvent) event.getEvent();
		mLTH.traceInfo("Received event: " + niEvent);		
		NIExtentPool extentPool = (NIExtentPool) niEvent.getResourceID();
		DBConnection connection = null;
		String essName = getESSName(((NIExtentPoolID)extentPool.getID()).getESS());
		try {
			connection = ServiceUtils.getConnection();
			
			// figure out if this is new or re-discovery of existing
			int subsystemAutoID = getSubsystemAutoID(connection, essName);
			if (subsystemAutoID != -1) {
				int poolAutoID = getStoragePoolAutoID(connection, (NIExtentPoolID)extentPool.getID(), subsystemAutoID);
				// This repeats the new-or-existing check from getMiniProbeInfo, because the pool
				// may have been stored by the time the event is handled. The probe data saved in
				// the metadata step is used here.
				if (poolAutoID == -1) {
					NAPI[] napis = NAPIManager.getNAPIManager().getNAPIs(new String[]{event.getSource()});
					if (napis != null && napis.length > 0) {
						runLSSandPoolMiniProbe(napis[0], essName, event.getMiniProbeData());
					}
				} else {
					// An existing pool is taken to be a rediscovery. The rediscovered alert is
					// raised only if a row actually changed from undetectable to detectable.
					int count = markEntityDetectable(connection, poolAutoID, "POOL_ID", TResStoragePoolTable.getTablename());
					if (count != 0) {
						NAPIProcessor.indicatedRediscoveredEntity(
								TResStoragePoolTable.getTablename(),
								Integer.toString(poolAutoID),
								TPCEvent.AlertTopLevelType.STORAGESYSTEM, 
								subsystemAutoID,
								TPCEvent.AlertCat.STORAGESYSTEM
								);
					}
				}
			}
		} catch (SQLException e) {
			mLTH.traceError("Encountered an error trying to handle pool creation event.", e);
		} finally {
			if (connection != null) {
				try {
					// Commit failures during cleanup are swallowed without a trace, unlike the
					// other handlers.
					connection.commit();
				} catch (Exception ignoere) {}
				try {
					connection.close();
				} catch (Exception ignore) {}
				connection = null;
			}
		}
		
		mLTH.exit(Boolean.TRUE);
	}
}

/*
 * Handles a fibre channel port deleted event from a storage system. The metadata step keeps the
 * inherited default metadata and names the event source after the storage system. The handling
 * step looks up the subsystem ID, then the port ID within that subsystem, and marks the port row
 * through markEntityUndetectable. When that call reports at least one changed row, it announces
 * the removed port. Either lookup returning -1 ends processing without further database work. The
 * connection is committed and closed in finally whether or not an exception was thrown.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

public class DSFibreChannelPortDeletedEventHandler extends DSEventHandler {
	
	/**
	 * Lazily created single instance returned to every caller of getInstance.
	 */
	private static DSFibreChannelPortDeletedEventHandler instance = null;
	
	private  DSFibreChannelPortDeletedEventHandler(){
		
	}
	
	public static DSEventHandler getInstance(){
		if(instance == null){
			instance = new DSFibreChannelPortDeletedEventHandler();
		}
		return instance;
	}
	
	/**
	 * get Event MetaData 
	 * Uses the default meta data and sets the storage system name as event source.
	 */	
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getEventMetaData",null);
		// Starts from the inherited default metadata; only the event source name on the event is
		// changed here.
		NAPIEventMetaData eMetaData  = super.getEventMetaData(event);
		NIFibreChannelPortDeletedEvent niEvent  = (NIFibreChannelPortDeletedEvent)event.getEvent();
		NIFibreChannelPort fcPort = niEvent.getResourceID();
		String essName  = getESSName(fcPort.getID().getESS());		
		event.setEventSourceName(essName);
		mLTH.exit(eMetaData);
		return eMetaData;
	}

	/**
	 * handle Event 
	 */
	@Override
	public void handleEvent(NAPIEvent event, String processId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"handleEvent",null);
		NIFibreChannelPortDeletedEvent niEvent  = (NIFibreChannelPortDeletedEvent)event.getEvent();
		mLTH.traceInfo("Received event: " + niEvent);
		// -1 means the port was not found. count holds the number markEntityUndetectable returns,
		// so 0 means nothing was marked and no removal is announced.
		int portID = -1;
		int count  = 0;
		DBConnection connection = null;
		NIFibreChannelPort fcPort = niEvent.getResourceID();
		String essName  = getESSName(fcPort.getID().getESS());		
		
		try {
			connection = ServiceUtils.getConnection();
			int subsystemAutoID = getSubsystemAutoID(connection,essName);
			if(subsystemAutoID != -1){
					portID = getFCPortAutoID(connection,fcPort,subsystemAutoID);
					if(portID != -1){
						count = markEntityUndetectable(connection,portID,"PORT_ID",TResPortTable.getTablename());
						if(count != 0){
							// The removal is announced with the port ID as a string, scoped to the
							// subsystem; for example, port 57 is passed as "57".
							NAPIProcessor.indicateRemovedEntity(null, TResPortTable.getTablename(), Integer.toString(portID), subsystemAutoID);
						}
					}
			}
			
		} catch (Exception e) {
			mLTH.traceError("Encountered an error handling volume deleted event.", e);
		}finally{
			// Commit runs even after an exception, so any update made before the failure is kept.
			// Commit and close failures are only logged, never rethrown.
			if(connection != null){							
				try{
					connection.commit();
				}catch (Throwable th){
					mLTH.traceError("Connection commit failed", th);
				}
				try{
					connection.close();
					connection = null;
				}catch (Throwable th){
					mLTH.traceError("Connection close failed", th);
				}
			}
		}
		mLTH.exit(true);
		
	}

}

/*
 * Records a storage system's new code level when a changed event reports one. The metadata step
 * keeps the inherited defaults and names the event source after the new resource's storage system.
 * The handling step renders the old and new licensed code versions as dotted strings. Only when
 * they differ and the subsystem is found does it update that subsystem's code level. A property
 * change is published only when exactly one row was updated. Any exception is logged, and the
 * statement and connection are closed in finally.
 */
package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIStorageServerChangedEvent;
import com.ibm.storage.ess.ni.application.resource.NIStorageServer;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.ep.ds.EP_DS_CLI_Probe;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.PreparedStatement;

public class DSStorageServerChangedEvent extends DSEventHandler {

	/**
	 * Lazily created single instance returned by getInstance.
	 */
	private static DSStorageServerChangedEvent instance = null;

	private  DSStorageServerChangedEvent(){

	}

	public static DSEventHandler getInstance() {
		if(instance == null) {
			instance = new DSStorageServerChangedEvent();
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
		NAPIEventMetaData eMetaData  = super.getEventMetaData(event);
		NIStorageServerChangedEvent niEvent  = (NIStorageServerChangedEvent)event.getEvent();
		NIStorageServer newServer = niEvent.getNewResource();
		String essName  = getESSName(newServer.getID().getESS());		
		event.setEventSourceName(essName);
		mLTH.exit(eMetaData);
		return eMetaData;
	}

	/**
	 * handle Event 
	 * 
	 * Handles the <code>NIStorageServerChangedEvent</code> by updating the code level of the storage subsystem.
	 */
	@Override
	public void handleEvent(NAPIEvent event, String processId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"handleEvent",null);
		NIStorageServerChangedEvent niEvent  = (NIStorageServerChangedEvent)event.getEvent();
      mLTH.traceInfo("Received event: " + niEvent);
      
		DBConnection connection = null;
		PreparedStatement ps = null;
		
		try {
			NIStorageServer oldServer = niEvent.getOldResource();
			NIStorageServer newServer = niEvent.getNewResource();
			String essName  = getESSName(newServer.getID().getESS());
			
			String oldCodeLevel = EP_DS_CLI_Probe.convertIntArrayToString(oldServer.getLICVersion().getVersion(), '.');
			String newCodeLevel = EP_DS_CLI_Probe.convertIntArrayToString(newServer.getLICVersion().getVersion(), '.');
			
			// Process the event only in the case where a change has taken place
			if (!oldCodeLevel.equals(newCodeLevel)) {
				
				connection = ServiceUtils.getConnection();
				int subsystemAutoID = getSubsystemAutoID(connection, essName);
				
				// Update only in the case where a valid subsystemID can be found
				if (subsystemAutoID != -1) {
					// Only the new code level is a bound parameter; the subsystem ID is the int
					// returned by getSubsystemAutoID, appended directly to the statement text.
					String update = "update " + TResStorageSubsystemTable.getTablename() + " set " +
					"CODE_LEVEL" + " = ? where " + "SUBSYSTEM_ID" + " = " + subsystemAutoID;
	
	            ps = connection.getConnection().prepareStatement(update);
					ps.setString(1, newCodeLevel);
					int count = ps.executeUpdate();
					
					// With 0 or more than one updated row nothing is published. The commit comes
					// before publishing, so the new value is stored before the change is
					// announced.
					if(count == 1){
						connection.commit();
						NAPIProcessor.publishPropertyChangeEvent(TResStorageSubsystemTable.getTablename(), subsystemAutoID, "CODE_LEVEL", oldCodeLevel, newCodeLevel, subsystemAutoID);
					}
				}
			}
		}catch (Exception e) {
			mLTH.traceError(e.getMessage(), e);
		}finally{
			// Statement close failures are ignored, so the connection below is still committed and
			// closed.
			if(ps !=null){
				try{
					ps.close();
				}catch(Exception e)
				{
					
				}
			}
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

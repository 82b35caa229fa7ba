/*
 * Reacts to a volume delete by probing the deleted volumes and passing the known volume to a
 * post-process step. The subsystem comes from the event's subsystem name, and the volume's auto id
 * comes from getStorageVolumeAutoID. A probe is queued only when that id is not -1. Unlike the
 * creation handler, the NAPI lookup and runMiniProbe happen while the connection is still open,
 * and the commit and close follow in the finally block. An event with a null object id does
 * nothing. The handler is a single shared instance obtained through getInstance.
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
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/**
 * <p> Class to handle the volume delete event
* </p>
 */
public class SVCVolumeDeleteEventHandler extends SVCEventHandler {

	/**
	 * Shared instance, created on the first getInstance call and reused after that.
	 */
	private static SVCVolumeDeleteEventHandler instance = null;

	/**
	 * Private constructor 
	 */
	private SVCVolumeDeleteEventHandler() {}
	
	public static SVCEventHandler getInstance() {
		if( instance == null ) {
			instance = new SVCVolumeDeleteEventHandler();
		}
		
		return instance;
	}
	
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", null);
		NAPIEventMetaData eMetaData = new NAPIEventMetaData();
		
		// Priority 2, with the event stored as mini-probe data, the same as the creation handler.
		event.setEventPriority( (short)2 );
		eMetaData.setDataSourceID( event.getSource() );
		eMetaData.setEventID( this.getClass().getName() );
		eMetaData.setEventType( String.valueOf( ExternalProcessConstants.NapiOperation.VOL_MINIPROBE ) );
		eMetaData.setMiniProbeRequired( true ); //Run mini probe
		eMetaData.setMiniProbeData( event.getEvent() ); //set mini probe data
		eMetaData.setMiniProbeBM( 1 );
		
		mLTH.exit(eMetaData);
		return eMetaData;
	}

	@Override
	public void handleEvent(NAPIEvent event, String runId) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] { event, runId });
		SVCEvent svcEvent = (SVCEvent)event.getEvent();
		boolean runMiniProbe = true;
		
		String volume = svcEvent.getObjID();
		// A null object id skips all database work.
		if(volume != null){
			DBConnection connection = null;
			NAPI napi = null;
			try {
				connection = ServiceUtils.getConnection();
				StorageSubsystem subsystem = getStorageSubsystem(connection, svcEvent.getSubsystemName());
				if( subsystem == null ) {
					// A missing subsystem is only traced, and nothing is queued.
					mLTH.traceWarning("No subsystem found for:" + svcEvent.getSubsystemName());
				} else {
					int subsystemId = subsystem.getSubsystemId(); 
					int volID = getStorageVolumeAutoID(connection, volume,subsystemId);
					// A volID of -1 means the volume was not found for this subsystem, so no probe
					// is queued.
					if(volID != -1 && runMiniProbe){
						// Get NAPI
						String eventSource = event.getSource();
						NAPI[] napis = NAPIManager.getNAPIManager().getNAPIs(new String[] {eventSource});
						// Only the first NAPI returned for the source is used.
						if( napis != null && napis.length > 0 ) {
							napi = napis[0];
						} else {
							mLTH.traceWarning("No NAPI found for event source:" + eventSource);
							runMiniProbe = false;
						}
						
						int taskCount = 1; 
						LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
						LinkedList<Object> miniProbeLL = event.getMiniProbeData();
						// Returning from inside the try still runs the finally block, so the
						// connection is committed and closed.
						if( miniProbeLL == null || miniProbeLL.size() == 0 ) {
							mLTH.traceWarning("Invalid mini probe data. " + svcEvent.getSubsystemName());
							mLTH.exit(null);
							return;
						}
						// Each listed event adds one task keyed by its own object id. Two entries
						// give tasks 1 and 2, and taskCount ends at 3.
						for( int i = 0; i < miniProbeLL.size(); i++ ) {
							svcEvent = (SVCEvent)miniProbeLL.get(i);
							convertToMiniProbeEPProps( subsystem.getSerialNumber(), svcEvent.getObjID(), ExternalProcessConstants.NapiOperation.VOL_MINIPROBE, propsMap, taskCount++ );
						}
						// The task count is 3-1=2 in the two-entry case. The post-process is built
						// with the subsystem id and volume auto id resolved above.
						runMiniProbe( napi, propsMap, taskCount-1, subsystem, new SVCVolumeDeleteEventPostProcess(subsystemId, volID) );
					}
				}
			} catch (SQLException e) {
				mLTH.traceError("Error processing vdisk delete event", e);
				try {
					connection.rollback();
				} catch( Exception ex ) {
					mLTH.traceError("Error while doing rollback for vdisk delete event", e);
				}
			} finally {
				if (connection != null) {
					try {
						// Commit runs on the rollback path as well. Commit and close failures are
						// only traced.
						connection.commit();
					} catch( Throwable t) {
						mLTH.traceError("Connection commit failed", t);
					}
					try {
						connection.close();
						connection = null;
					} catch( Throwable t ) {
						mLTH.traceError("Connection close failed", t);
					}
				}
			}
		}
		// This exit is reached after every path except the early return on an empty mini-probe
		// list.
		mLTH.exit(null);
	}

}

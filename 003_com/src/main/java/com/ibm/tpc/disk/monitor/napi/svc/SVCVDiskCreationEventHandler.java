/*
 * Reacts to vdisk creation by probing each newly created volume. getEventMetaData flags the event
 * for a mini probe and stores the event itself as the probe data. handleEvent reads back the
 * collected list through getMiniProbeData, and that list can hold several events. The subsystem
 * and the NAPI for the event source are looked up first, then the connection is committed and
 * closed. After that, one VOL_MINIPROBE task per listed event is queued through runMiniProbe, with
 * SVCProbeVolumePostProcess handling the results. The handler is a single shared instance obtained
 * through getInstance.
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
 * <p>
 *  Class to handle the vdisk creation event
 * </p>
 */
public class SVCVDiskCreationEventHandler extends SVCEventHandler {

	/**
	 * Shared instance, created on the first getInstance call and reused after that.
	 */
	private static SVCVDiskCreationEventHandler instance = null;

	/**
	 * Private constructor 
	 */
	private SVCVDiskCreationEventHandler() {}
	
	public static SVCEventHandler getInstance() {
		if( instance == null ) {
			instance = new SVCVDiskCreationEventHandler();
		}
		
		return instance;
	}
	
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", null);
		NAPIEventMetaData eMetaData = new NAPIEventMetaData();
		
		// Priority 2. Event type and mini-probe flags mark this as a per-volume probe.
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

		try {
			SVCEvent svcEvent = (SVCEvent)event.getEvent();
			DBConnection connection = null;
			NAPI napi = null;
			StorageSubsystem subsystem = null;
			// This flag is cleared by a missing subsystem, a missing NAPI or an SQLException. Both
			// lookups still run, so every missing piece is traced.
			boolean runMiniProbe = true;
			
			try {
				String eventSource = event.getSource();
				connection = ServiceUtils.getConnection();
				
				// Get subsystem from DB
				subsystem = getStorageSubsystem(connection, svcEvent.getSubsystemName());
				if( subsystem == null ) {
					mLTH.traceWarning("No Subsystem found for name " + svcEvent.getSubsystemName());
					runMiniProbe = false;
				}
				
				// Get NAPI
				NAPI[] napis = NAPIManager.getNAPIManager().getNAPIs(new String[] {eventSource});
				if( napis != null && napis.length > 0 ) {
					// Only the first NAPI returned for the source is used.
					napi = napis[0];
				} else {
					mLTH.traceWarning("No NAPI found for event source:" + eventSource);
					runMiniProbe = false;
				}

			} catch (SQLException e) {
				runMiniProbe = false;
				mLTH.traceError("Error processing vdisk creation event", e);
				try {
					connection.rollback();
				} catch( Exception ex ) {
					mLTH.traceError("Error while doing rollback for vdisk creation event", e);
				}
			} finally {
				if (connection != null) {
					try {
						// Commit runs even after a rollback. Commit and close failures are only
						// traced.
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
			
			// Returning here still traces the exit through the outer finally.
			if( runMiniProbe == false ) {
				return;
			}

			int taskCount = 1;
			LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
			LinkedList<Object> miniProbeLL = event.getMiniProbeData();
			// A null or empty list means there is no volume to probe.
			if( miniProbeLL == null || miniProbeLL.size() == 0 ) {
				mLTH.traceWarning("Invalid mini probe data. " + svcEvent.getSubsystemName());
				mLTH.exit(null);
				return;
			}
			// Each listed event adds one task whose volume is that event's object id. Events with
			// ids "10" and "11" become tasks 1 and 2, and taskCount ends at 3.
			for( int i = 0; i < miniProbeLL.size(); i++ ) {
				svcEvent = (SVCEvent)miniProbeLL.get(i);
				convertToMiniProbeEPProps( subsystem.getSerialNumber(), svcEvent.getObjID(), ExternalProcessConstants.NapiOperation.VOL_MINIPROBE, propsMap, taskCount++ );
				
			}

			// taskCount-1 is the number of tasks added, which is 3-1=2 in the two-event case.
			runMiniProbe(napi, propsMap, taskCount-1, subsystem, new SVCProbeVolumePostProcess());

		}finally{
			mLTH.exit(null);
		}
	}

}

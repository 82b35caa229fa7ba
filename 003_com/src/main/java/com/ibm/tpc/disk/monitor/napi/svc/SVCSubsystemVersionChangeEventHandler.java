/*
 * Reacts to a subsystem version change by queuing one basic cluster mini probe for the subsystem.
 * handleEvent looks up the subsystem by name and the NAPI for the event source on one connection,
 * then commits and closes it. It calls runMiniProbe with SVCMiniProbePostProcess only when both
 * lookups succeed. The metadata comes from the parent class, with only the event priority changed.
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

/**
 * <p>
 *  Class to handle the subsystem version change event
 * </p>
 */
public class SVCSubsystemVersionChangeEventHandler extends SVCEventHandler {

	/**
	 * Shared instance, created on the first getInstance call and reused after that.
	 */
	private static SVCSubsystemVersionChangeEventHandler instance = null;

	/**
	 * Private constructor 
	 */
	private SVCSubsystemVersionChangeEventHandler() {}
	
	public static SVCEventHandler getInstance() {
		if( instance == null ) {
			instance = new SVCSubsystemVersionChangeEventHandler();
		}
		
		return instance;
	}
	
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		// Priority 1 is set on the event after the inherited metadata is built. The other handlers
		// in this package use 2.
		NAPIEventMetaData eMetaData = super.getEventMetaData( event );
		event.setEventPriority( (short)1 );
		return eMetaData;
	}
	
	@Override
	public void handleEvent(NAPIEvent event, String runId) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] { event, runId });
		SVCEvent svcEvent = (SVCEvent)event.getEvent();
		DBConnection connection = null;
		NAPI napi = null;
		StorageSubsystem subsystem = null;

		try {
			String eventSource = event.getSource();
			connection = ServiceUtils.getConnection();
			
			// Get subsystem from DB
			subsystem = getStorageSubsystem(connection, svcEvent.getSubsystemName());
			
			// Get NAPI
			NAPI[] napis = NAPIManager.getNAPIManager().getNAPIs(new String[] {eventSource});
			if( napis != null && napis.length > 0 ) {
				// Only the first NAPI returned for the source is used.
				napi = napis[0];
			} else {
				mLTH.traceWarning("No NAPI found for event source:" + eventSource);
			}

		} catch (SQLException e) {
			mLTH.traceError("Error processing subsystem version change event", e);
			try {
				connection.rollback();
			} catch( Exception ex ) {
				mLTH.traceError("Error while doing rollback for Error processing subsystem version change event", e);
			}
		} finally {
			if (connection != null) {
				try {
					// Commit runs on the rollback path as well. Commit and close failures are only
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
		
		// A missing subsystem, a missing NAPI or an SQLException during lookup leaves one of these
		// null, so no probe is queued.
		if( subsystem != null && napi != null ) {
	    	int taskCount = 1; 
			LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
			// Exactly one task is built, and taskCount (1) serves as both its task number and the
			// task count passed to runMiniProbe.
			convertToEPProps( subsystem.getSerialNumber(), ExternalProcessConstants.NapiOperation.SVC_CLUSTER_BASIC_MINIPROBE, propsMap, taskCount );
	    	runMiniProbe( napi, propsMap, taskCount, subsystem, new SVCMiniProbePostProcess() );
			
		}
		
		// The exit is traced with true whether or not a probe was queued.
		mLTH.exit(true);
		
		return;
	}
}

/*
 * Handles the deletion of a volume on an XIV storage system. It looks up the subsystem and volume
 * keys in the database, marks the volume row undetectable and reports the removal. It then reruns
 * storage pool and XIV post-collection processing for that subsystem. handleEvent opens one
 * connection and passes it to every lookup. The finally block commits and closes that connection,
 * even when an exception was logged.
 */
package com.ibm.tpc.disk.monitor.napi.xiv;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.XIVPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.util.HashMap;

public class XIVVolumeDeleteEventHandler extends XIVEventHandler{
	
	private static XIVVolumeDeleteEventHandler instance = null;
	
	private XIVVolumeDeleteEventHandler(){	};
	
	/**
	 * Creates the handler on the first call and returns that same object on every later call.
	 */
	public static XIVEventHandler getInstance(){
		if (instance == null)
			instance = new XIVVolumeDeleteEventHandler();
		return instance;
	}
	
	public void handleEvent(NAPIEvent event, String processId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[]{event, processId});
		DBConnection connection = null;
		try {
			connection = ServiceUtils.getConnection();
			int subsystemAutoID = getSubsystemAutoID(connection, event.getSource());
			// A result of -1 from either key lookup ends processing with nothing marked or
			// reprocessed.
			if (subsystemAutoID != -1) {
				int svid = getStorageVolumeAutoID(connection, (String)eventInfo.get("name"), subsystemAutoID);
				if (svid != -1) {
					int count = markEntityUndetectable(connection, svid, "SVID", TResStorageVolumeTable.getTablename());
					// The removal is reported only when at least one row was marked, so a volume
					// that is already undetectable produces no second report.
					if (count != 0)
						NAPIProcessor.indicateRemovedEntity(null, TResStorageVolumeTable.getTablename(), Integer.toString(svid), subsystemAutoID);
					
					String systemName = event.getEventSourceName();

					HashMap<String, Object> pParameters = new HashMap<String, Object>();
					pParameters.put("DEVICEID", String.valueOf(subsystemAutoID));
					// For a source named XIV1 with subsystem key 42, the map holds DEVICEID "42"
					// and SUBSYSTEMID "XIV1+0".
					pParameters.put("SUBSYSTEMID", systemName + "+0");
					
					// Update the storage pools, then run the XIV post collection process on success
					StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new StoragePoolUpdatePostProcess();
					TPCResult mResult = pStoragePoolUpdatePostProcess.process(null, pParameters);
					// A non-zero return code from the pool update skips XIV post-collection
					// entirely.
					if (mResult.getRc() == 0) {
						XIVPostCollectionProcess sysProcess = new XIVPostCollectionProcess();
						sysProcess.process(null, pParameters);
					}
				}
			}
		} catch (Exception e) {
			mLTH.traceError("Encountered error processing volume deletion event: " + event, e);
		}
		finally
		{
      if ( connection != null )
      {
      	// Commit and close sit in separate try blocks, so a failed commit is logged and the close
      	// is still attempted.
      	try {
          connection.commit();
      	} catch ( Throwable t ) {
      		mLTH.traceError("Connection commit failed", t);
      	}
        try {
          connection.close();
          connection = null;
      	} catch ( Throwable t ) {
      		mLTH.traceError("Connection close failed", t);
      	}
      }
		}
		mLTH.exit(true);
	}

}

/*
 * Reacts to a solid state drive going offline by probing the storage pool that the drive belongs
 * to. getEventMetaData flags the event for a mini probe and stores the event as the probe data.
 * handleEvent then finds the subsystem by name and the NAPI for the event source, and resolves the
 * pool id with getMdiskgrpIDFromDriveID. After committing and closing the connection, it queues
 * one task per entry in the event's mini-probe list through the inherited runMiniProbe, with
 * SVCProbeVolumePostProcess handling the results. A missing subsystem, a missing NAPI or an
 * SQLException stops the probe.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessConstants;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;

import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.LinkedList;

/*
 * Handles an SVC Solid State Drive going offline; runs a mini probe on the subsystem.
 */
public class SVCSolidStateDriveOfflineEventHandler extends SVCEventHandler {
	
	// Static member
	private static SVCSolidStateDriveOfflineEventHandler instance = null;
	
	private SVCSolidStateDriveOfflineEventHandler() {
		
	}
	
	public static SVCEventHandler getInstance() {
		if( instance == null ) {
			instance = new SVCSolidStateDriveOfflineEventHandler();
		}
		
		return instance;
	}
	
	/*
	 * Return meta data
	 */
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", null);
		NAPIEventMetaData eMetaData = new NAPIEventMetaData();
		
		// Priority 2. The metadata's event type is POOL_EXTENDED_MINIPROBE, while each queued task
		// uses VOL_MINIPROBE.
		event.setEventPriority((short)2);
		eMetaData.setDataSourceID(event.getSource());
		eMetaData.setEventID(this.getClass().getName());
		eMetaData.setEventType(String.valueOf(ExternalProcessConstants.NapiOperation.POOL_EXTENDED_MINIPROBE));
		eMetaData.setMiniProbeRequired(true);
		eMetaData.setMiniProbeData(event.getEvent());
		eMetaData.setMiniProbeBM(1);
		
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
			// This flag is cleared on any failed lookup, but the lookups still continue, so every
			// missing piece is traced before the method returns.
			boolean runMiniProbe = true;
			String mdiskgrpid = null;
			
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

				String driveID = svcEvent.getObjID();
				
				// With no subsystem there is no serial to match, so mdiskgrpid stays null.
				if(subsystem != null){				
				mdiskgrpid = getMdiskgrpIDFromDriveID(connection, driveID, subsystem.getSerialNumber());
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
						// traced, so the probe decision is not affected.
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
			
			// Returning here still passes through the outer finally, which traces the exit.
			if( runMiniProbe == false ) {
				return;
			}

			int taskCount = 1;
			LinkedHashMap<String, String> propsMap = new LinkedHashMap<String, String>();
			LinkedList<Object> miniProbeLL = event.getMiniProbeData();
			// A null or empty list means there is nothing to probe.
			if( miniProbeLL == null || miniProbeLL.size() == 0 ) {
				mLTH.traceWarning("Invalid mini probe data. " + svcEvent.getSubsystemName());
				mLTH.exit(null);
				return;
			}
			// Each entry adds one task, numbered from 1, and every task carries the same subsystem
			// serial and pool id. For three entries the tasks are 1, 2 and 3, and taskCount ends
			// at 4.
			for( int i = 0; i < miniProbeLL.size(); i++ ) {
				svcEvent = (SVCEvent)miniProbeLL.get(i);
				convertToMiniProbeEPProps( subsystem.getSerialNumber(), mdiskgrpid, ExternalProcessConstants.NapiOperation.VOL_MINIPROBE, propsMap, taskCount++ );
				
			}

			// taskCount-1 is the number of tasks added, which is 4-1=3 in the three-entry case.
			runMiniProbe(napi, propsMap, taskCount-1, subsystem, new SVCProbeVolumePostProcess());

		}finally{
			mLTH.exit(null);
		}
	}
   
    /**
	 * Gets the mdiskgroupID from the drive ID
	 * 
	 * @param connection
	 * @param driveID
	 * @param subsystemSerial
	 * @return mdiskgrpid
	 * @throws SQLException
	 */
	private String getMdiskgrpIDFromDriveID( DBConnection connection, String driveID, String subsystemSerial ) throws SQLException {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "getMdiskgrpIDFromDriveID( DBConnection connection, String driveID, String subsystemSerial )", new Object[]{connection, driveID, subsystemSerial});
		
		// Walks from pool to extent to disk group to physical volume to subsystem, and selects the
		// pool INSTANCE_ID where the subsystem serial matches and the physical volume NAME equals
		// the drive id.
		String sql = new StringBuilder().append( "select p." ).append( "INSTANCE_ID" ).append( " from " ).append( TResStoragePoolTable.getTablename() ).append( " p" )
		.append(" inner join ").append( TResStorageExtentTable.getTablename() ).append( " e on p." ).append( "POOL_ID" ).append( " = e." ).append( "POOL_ID" )
		.append(" inner join ").append( TResDiskGroupTable.getTablename() ).append( " d on d." ).append( "STORAGE_EXTENT_ID" ).append( " = e." ).append( "STORAGE_EXTENT_ID" )
		.append(" inner join ").append( TResPhysicalVolumeTable.getTablename() ).append( " l on l." ).append( "DISK_GROUP_ID" ).append( " = d." ).append( "DISK_GROUP_ID" )
		.append(" inner join ").append( TResStorageSubsystemTable.getTablename() ).append( " s on l." ).append( "SUBSYSTEM_ID" ).append( " = s." ).append( "SUBSYSTEM_ID" )
		.append(" where s." ).append( "SERIAL_NUMBER" ).append( " = ?" )
		.append(" and l." ).append( "NAME" ).append( " = ?" ).toString();
		
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		String result = null;
		String instanceID = null;

		try {
			ps = connection.prepareStatement(sql);
			ps.setString(1, subsystemSerial);
			ps.setString(2, driveID);
			rs = ps.executeQuery();

			// Only the first matching row is read. No match leaves instanceID null, so the method
			// returns null.
			if (rs.next()) {
				instanceID = rs.getString(1);
			}
		} catch (SQLException e) {
			mLTH.traceError("Error retrieving mdiskgrpid for driveid:", e);
			// Rethrown so that handleEvent cancels the probe and rolls back.
			throw e;
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception e) {
				}
			}
			mLTH.exit(result);
		}
		
		// Keeps the text after the last colon, so "A:B:12" gives "12". Without a colon, or with
		// the colon only at index 0 (as in ":7"), the result stays null.
		if (instanceID != null && instanceID.length() > 0) {
			if (instanceID.lastIndexOf(':') > 0) {
				result = instanceID.substring(instanceID.lastIndexOf(':') + 1);
			}
		}
		return result;
	}

}

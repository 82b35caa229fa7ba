/*
 * Clears the metro mirror id and name on the volume rows of the event's top-level subsystem that
 * hold the event's object id. handleEvent skips events with no object id and otherwise opens a
 * connection and hands it to removeVdiskRemoteCopyInformation. That helper commits its own update,
 * and handleEvent commits and closes the connection again in its finally block. The handler is a
 * single shared instance obtained through getInstance.
 */
package com.ibm.tpc.disk.monitor.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.ep.svc.model.SVCEvent;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;

import java.sql.SQLException;

/**
 * <p>
 *  Class to handle the remote copy deleted event 
 * </p>
 */
public class SVCRemoteCopyDeletedEventHandler extends SVCEventHandler {

	/**
	 * Shared instance, created on the first getInstance call and reused after that.
	 */
	private static SVCRemoteCopyDeletedEventHandler instance = null;

	/**
	 * Private constructor 
	 */
	private SVCRemoteCopyDeletedEventHandler() {}
	
	public static SVCEventHandler getInstance() {
		if( instance == null ) {
			instance = new SVCRemoteCopyDeletedEventHandler();
		}
		
		return instance;
	}
	
	@Override
	public void handleEvent(NAPIEvent event, String runId) {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", new Object[] { event, runId });
		SVCEvent svcEvent = (SVCEvent)event.getEvent();
		String remoteCopyId = svcEvent.getObjID();
		// An event with a null object id is ignored and no connection is opened.
		if( remoteCopyId != null ) {
			DBConnection connection = null;
			try {
				connection = ServiceUtils.getConnection();
				removeVdiskRemoteCopyInformation(connection, event.getTopLevelId(), remoteCopyId);
			} catch (SQLException e) {
				mLTH.traceError("Error processing vdisk creation event", e);
				try {
					connection.rollback();
				} catch( Exception ex ) {
					mLTH.traceError("Error while doing rollback for vdisk creation event", e);
				}
			} finally {
				if (connection != null) {
					try {
						// This commit runs on both the success and the rollback paths, and any
						// failure to commit or close is swallowed.
						connection.commit();
						connection.close();
						connection = null;
					} catch( Exception e ) {}
				}
			}
		}
	}
	
	private void removeVdiskRemoteCopyInformation( DBConnection connection, int subsystemId, String remoteCopyId ) throws SQLException {
		final LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeVdiskRemoteCopyInformation", new Object[] { connection, subsystemId, remoteCopyId });
		
		// The subsystem id is appended as an int, and only the remote copy id is bound. For
		// subsystem 7 and id "3", rows with SUBSYSTEM_ID 7 and METRO_MIRROR_ID '3' get empty
		// strings, not NULL.
		String query = new StringBuilder(
				"UPDATE T_RES_STORAGE_VOLUME SET METRO_MIRROR_ID = '', METRO_MIRROR_NAME = '' WHERE SUBSYSTEM_ID = ")
				.append(subsystemId).append(" AND METRO_MIRROR_ID = ?")
				.toString();
		
		DBPreparedStatement ps = null;
		try {
			ps = connection.prepareStatement(query);
			ps.setString(1, remoteCopyId);
			ps.executeUpdate();
			// Commits before returning. If executeUpdate throws, the statement is still closed and
			// the SQLException reaches handleEvent, which rolls back.
			connection.commit();
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception ignore) {}
			}
		}
		
		mLTH.exit(null);
	}
}

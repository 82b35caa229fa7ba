/*
 * Purges call-home events older than a configured retention period and, when any rows were
 * removed, recomputes each storage subsystem's call-home event status from the events that remain.
 * clean() borrows one pooled connection, reads the retention days, runs the delete and the status
 * update, then commits, so all of it forms one unit of work whose failures are logged rather than
 * thrown.
 */
package com.syrerio.itsrm.repository;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.sql.Timestamp;

public class DB2EventsCleaner {

	private static String className = DB2EventsCleaner.class.getName();
	private static ITracer tracer = LogAndTraceManager.getProcessTracer();
	
	public void clean() {
		final String methodName = "clean()";
		try (DBConnection conn = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection()) {
            Long retentionDays = getCallHomeEventRetentionDatys(conn);
            // Converts days to milliseconds, e.g. the default 180 days gives 180 * 86400 * 1000 =
            // 15,552,000,000 ms.
            Long retention = retentionDays * 60 * 60 * 24 * 1000L;
			try {
				boolean wereEventsDeleted = deleteOldEvents(conn, retention);
				if (wereEventsDeleted) {
					// Statuses are recomputed only after a delete, since no event rows changed
					// otherwise.
					updateCallHomeEventStatus(conn);
				}
				conn.commit();
			} catch (Exception e) {
				// Rolling back also undoes a delete that succeeded when the status update then
				// fails, keeping events and statuses consistent.
				conn.rollback();
				throw e;
			}
		} catch (Exception e) {
			tracer.error(className, methodName, "Failed to purge callhome events and update the callhome event status", e);
		}
	}

	private static boolean deleteOldEvents(DBConnection conn, long retention) throws SQLException {
		String deleteSql = "delete from T_CALL_HOME_EVENT "
				+ " where EVENT_TIME < ?";
		int deletedEvents = 0;
		try (DBPreparedStatement statement = conn.prepareStatement(deleteSql)) {
			// Events strictly older than now minus the retention are removed.
			Timestamp cutoff = new Timestamp(System.currentTimeMillis() - retention);
			statement.setTimestamp(1, cutoff);
			deletedEvents = statement.executeUpdate();
		}
		return deletedEvents > 0;
	}

	private static void updateCallHomeEventStatus(DBConnection conn) throws SQLException {
		String resetSql = "update t_res_storage_subsystem " + 
				"\tset CALLHOME_EVENT_STATUS = 0 " + 
				"\twhere CALLHOME_EVENT_STATUS <> 0 ";

		String updateSql = "MERGE INTO T_RES_STORAGE_SUBSYSTEM SS USING " + 
		"( SELECT SUBSYSTEM_ID, MAX(SEVERITY) as EVENT_STATUS " + 
		"FROM T_CALL_HOME_EVENT " + 
		"WHERE ACK = 0 " + 
		"AND VISIBILITY = 0 " + 
		"GROUP BY SUBSYSTEM_ID " + 
		") AS CH " + 
		"ON "
		+ "SS.SUBSYSTEM_ID = CH.SUBSYSTEM_ID "
				+ "WHEN MATCHED THEN UPDATE SET "
				+ "SS.CALLHOME_EVENT_STATUS = CH.EVENT_STATUS ";

		// The reset must run before the MERGE: the MERGE only touches subsystems that still have
		// unacknowledged visible events, so any other subsystem is left at 0.
		try (DBPreparedStatement statement = conn.prepareStatement(resetSql)) {
			statement.executeUpdate();
		}
		try (DBPreparedStatement statement = conn.prepareStatement(updateSql)) {
			statement.executeUpdate();
		}
	}

	private static Long getCallHomeEventRetentionDatys (DBConnection conn) throws SQLException {
		String sql = "select VALUE from  T_RES_CONFIG_DATA where Attribute = 'callhome.events.retention.days'";
		try (DBPreparedStatement statement = conn.prepareStatement(sql);
				DBResultSet resultSet = statement.executeQuery()) {
			if (resultSet.next()) {
				// A non-numeric value throws NumberFormatException, which clean() catches and
				// logs.
				return Long.valueOf(resultSet.getString(1));

			}
		}
		//180 is the default value
		return 180L;

	}

}

package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.DBConnectRuntimeException;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Removes unused paths and multipathing devices.
 *
 */
public class MultipathRRCleaner extends RRCleaner
{
	/**
	 * Milliseconds per day
	 */
	private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
	
	/**
	 * Delete SQL statement for paths that are not detectable
	 */
	private static final String DELETE_MISSING_PATHS = 
		"delete from t_res_dev_access " +
		"where detectable = 0 and update_timestamp < ?";
		
	/**
	 * Delete SQL statement for multipath devices that have no working paths on
	 * hosts with undetectable paths older than the given time.
	 */
	private static final String DELETE_MISSING_MULTIPATHS =
		"delete "
		+ "from t_res_multipath_device md "
		+ "where md.host_application_id in (select ha.host_application_id from t_res_host_applications ha where ha.computer_id in (select distinct c.computer_id from t_res_controller c where c.controller_id in (select distinct da.controller_id from t_res_dev_access da where da.detectable = 0 and update_timestamp < ?))) " + 
		"and md.working_paths < 1";
	
	/**
	 * Delete multipath devices without working paths, then delete paths that are
	 * undetectable and older than the retention period.
	 * @see com.syrerio.itsrm.TStorm.server.svp.RRCleaner#cleanRemovedResources(long)
	 */
	@Override
	public int cleanRemovedResources(long currentTime)
	{
		final String methodName = "cleanRemovedResources";
		if (TraceLogger.enableTrace)TraceLogger.entry(MultipathRRCleaner.class.getName(),methodName,"");
		
		Connection dbc = Server.getConnection();
		PreparedStatement deleteStmt = null;
		try {
			// Files a retention period in days from settings; 7 days gives 604,800,000 ms before
			// currentTime.
			long removalTime = currentTime - getRetentionTime(dbc);
			Timestamp timestamp = new Timestamp(removalTime);

			// Multipath devices are deleted first because their selection uses the undetectable
			// path rows that the next statement removes.
			deleteStmt = dbc.prepareStatement(DELETE_MISSING_MULTIPATHS);
			deleteStmt.setTimestamp(1, timestamp);
			deleteStmt.executeUpdate();
			// Each delete commits separately, so a failure on the second leaves the first in
			// place.
			dbc.commit();
			
			deleteStmt = dbc.prepareStatement(DELETE_MISSING_PATHS);
			deleteStmt.setTimestamp(1, timestamp);
			deleteStmt.executeUpdate();
			dbc.commit();
		} catch (GeneralException e) {
			MessageLog.logException("", e);
			if (TraceLogger.enableTrace)TraceLogger.exit(MultipathRRCleaner.class.getName(), methodName, 8);
			return 8;
		} catch (DBConnectRuntimeException e) {
			MessageLog.logException("GEN0050E", e);
			if (TraceLogger.enableTrace)TraceLogger.exit(MultipathRRCleaner.class.getName(), methodName, e);
			return 8;
		} catch (SQLException e) {
			// SQL errors are traced only, not written to the message log; all failures return 8.
			if (TraceLogger.enableTrace)TraceLogger.exception(MultipathRRCleaner.class.getName(), methodName, e);
			return 8;
		} finally {
			if (deleteStmt != null)
				try {
					deleteStmt.close();
				} catch (Exception ignore) {
				}
			Server.returnConnection(dbc);
		}
		if (TraceLogger.enableTrace)TraceLogger.exit(MultipathRRCleaner.class.getName(), methodName);
		return 0;
	}

	/**
	 * Gets the retention time for removed devices.
	 * 
	 * @param dbc - database connection
	 * @return the retention time in milliseconds.
	 * @throws GeneralException - default expection passed from the class and method.
	 */
	private long getRetentionTime(Connection dbc) throws GeneralException
	{
		final String methodName = "getRetentionTime";
		long retentionTime = 0;
		if (TraceLogger.enableTrace)TraceLogger.entry(MultipathRRCleaner.class.getName(),methodName,"");
		TStormSettings accessor = new TStormSettings(dbc);
		Settings settings = accessor.getSettings();
		// The cast to long keeps large day counts from overflowing before the multiply.
		retentionTime = ((long) settings.seKeepRemovedDev) * MILLIS_PER_DAY;
		if (TraceLogger.enableTrace)TraceLogger.exit(MultipathRRCleaner.class.getName(),methodName,retentionTime);
	return retentionTime;
	}
}

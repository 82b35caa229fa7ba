/*
 * Builds the alert for a quota event. Only populateNew produces one; the other callbacks return
 * null. populateNew first checks that the quota condition has an alert defined, then loads the
 * quota's file system, subsystem and filer computer through a single join query in getQuotaInfo.
 * It then looks up the matching alert IDs and passes everything to
 * SonasAlertingHelper.createAlerts. Each getQuotaInfo call opens its own pooled connection and
 * closes it before returning.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;
import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * 
 * Populator implementation to populate and return an alert object for a quota
 * event.
 */
public class QuotaAlertPopulator implements IPopulator
{

	/**
	 * SQL Statement to get Quota information.
	 */
	private static final String SQL_GET_QUOTA_INFO = "select f.MOUNT_POINT, "
			+ "f.FILESYSTEM_ID, " + "s.DISPLAY_NAME, " + "s.SUBSYSTEM_ID, "
			+ "p.COMPUTER_ID from T_QUOTA_DEFINITION q, " + "T_RES_FILESYSTEM f, "
			+ "T_RES_STORAGE_SUBSYSTEM s, " + "T_RES_DEVICE_PERSONALITY p, "
			+ "T_RES_ATTRIBUTE a where q.FILER_ID = p.COMPUTER_ID "
			+ "and p.SUBSYSTEM_ID = s.SUBSYSTEM_ID "
			+ "and q.QUOTA_ID = a.ATTRIBUTE_ID "
			+ "and a.RESOURCE_TYPE = "
			+ Short.toString((short) 3) + " "
			+ "and a.RESOURCE_ID = f.FILESYSTEM_ID " + "and q.QUOTA_ID = ?";

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateNew
	 */
	public Alert populateNew(String quotaID, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "populateNew",
				new Object[] { quotaID });
		Alert alert = null;
		// The definition check comes before any database work, so an undefined condition returns
		// null without running the quota query.
		short alertCondition = 274;

		if (!SonasAlertingHelper.isAlertDefined(alertCondition, mLTH))
		{
			return null;
		}

		// A non-numeric quota ID throws NumberFormatException here, which is unchecked and is not
		// wrapped in AlertCreationException.
		int quotaId = Integer.parseInt(quotaID);
		// getQuotaInfo returns only when it found a row and throws otherwise, so the fields read
		// below always come from an actual database row.
		QuotaInfo quotaInfo = getQuotaInfo(quotaId);
		String[] parms = new String[]{quotaInfo.fileSystemPath, "NAS",
				quotaInfo.subystemDisplayName};
		AlertDefinition alertDef = new AlertDefinition();
		alertDef.aldCondition = alertCondition;
		alertDef.aldProductID = 3;
		alertDef.aldType = 45;

		// Alert IDs for the condition are matched against two resources: the filer computer from
		// the quota row, paired with type 1, and the quota itself, paired with type 19.
		ArrayList<Integer> alertIDs = TPCEventDBAccessor
				.getAlertIDsByConditionForResources(
						alertCondition,
						(short) 1, quotaInfo.computerID,
						(short) 19, quotaId);

		// The three OIDs and the three slot names below are listed in the same order as the three
		// message parameters: path, device type and device name.
		int[][] varBindOIDs = new int[3][];
		varBindOIDs[0] = BaseAlerter.PATH_OID;
		varBindOIDs[1] = BaseAlerter.DEVICE_TYPE_OID;
		varBindOIDs[2] = BaseAlerter.DEVICE_NAME_OID;
		String[] tecSlots = new String[]{
				"path",
				"deviceType",
				"deviceName"};
		// Resource type 3 is the same value the SQL uses to join the quota attribute to a file
		// system. This makes the file system ID, not the quota ID, the resource the alert points
		// at.
		alert = SonasAlertingHelper.createAlerts(alertIDs, // alert IDs
				quotaInfo.computerID, // int aComputerId,
				quotaInfo.fileSystemID, // int aResourceId,
				(short) 3, // short aResType
				parms, // Object[] aMessageParms
				84, // alert type
				varBindOIDs, // int[][] aVariablesBindOIDs
				tecSlots, // String[] aTecSlots
				alertDef, // AlertDefinition aDefinition
				quotaInfo.fileSystemPath, topLvlType, topLvlId, alertCat); // String aDisplayName
		mLTH.exit(alert);
		return alert;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateOperationalStatusChange
	 */
	public Alert populateOperationalStatusChange(String id, int oldStatus,
			int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException
	{
		// Quotas produce no alert for operational status, property or state changes. These
		// callbacks skip tracing and return null directly.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populatePropertyChange
	 */
	public Alert populatePropertyChange(String id, Hashtable<String, Object> oldValues,
			Hashtable<String, Object> newValues, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat)
			throws AlertCreationException
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateStateChange
	 */
	public Alert populateStateChange(String id, int newState, int oldState,
			TPCEvent.AlertTopLevelType topLvlType, int topLvlId,
			TPCEvent.AlertCat alertCat) throws AlertCreationException
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateStateChange
	 */
	public Alert populateStateChange(String id, int newState, int oldState,
			HashMap<String, Object> attributeMap, TPCEvent.AlertTopLevelType topLvlType,
			int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
	{
		return null;
	}

	/**
	 * Get relevant Quota information.
	 * 
	 * @param quotaId
	 *            Quota ID
	 * @return Quota information
	 * @throws AlertCreationException
	 */
	private QuotaInfo getQuotaInfo(int quotaId) throws AlertCreationException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
				"getQuotaInfo", new Object[] { quotaId });
		QuotaInfo quotaInfo = null;
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = null;
		DBPreparedStatement statement = null;
		DBResultSet resultSet = null;

		try
		{
			// A null pooled connection is turned into AlertCreationException. Because dbc is still
			// null, the finally block then has nothing to close.
			dbc = (DBConnection) ds.getPooledConnection();
			if (dbc == null)
			{
				throw new AlertCreationException("Failed to open database connection.");
			}

			statement = dbc.prepareStatement(SQL_GET_QUOTA_INFO);
			statement.setInt(1, quotaId);
			resultSet = statement.executeQuery();
			// Only the first row is read. If several rows matched the quota ID, the rest are
			// ignored.
			if (resultSet.next())
			{
				quotaInfo = new QuotaInfo();
				quotaInfo.subystemDisplayName = resultSet.getString("DISPLAY_NAME");
				quotaInfo.fileSystemPath = resultSet.getString("MOUNT_POINT");
				quotaInfo.fileSystemID = resultSet.getInt("FILESYSTEM_ID");
				quotaInfo.subsystemID = resultSet.getInt("SUBSYSTEM_ID");
				quotaInfo.computerID = resultSet.getInt("COMPUTER_ID");
			}
			else
			{
				throw new AlertCreationException("quota not found in the database.");
			}
		}
		catch (SQLException e)
		{
			// The SQLException is traced with its cause, but only the message is carried into the
			// AlertCreationException thrown to the caller.
			String traceMsg = "Failed to retrieve quota information for quota ID "
					+ quotaId + ".";
			mLTH.traceError(traceMsg, e);
			quotaInfo = null;
			throw new AlertCreationException(traceMsg);
		}

		finally
		{
			// Resources close in reverse order of opening. Each close swallows its own
			// SQLException, so one failed close neither stops the later ones nor replaces an
			// exception already thrown from the try block.
			if (resultSet != null)
			{
				try
				{
					resultSet.close();
				}
				catch (SQLException e)
				{
					// ignore exception
				}

			}

			if (statement != null)
			{
				try
				{
					statement.close();
				}
				catch (SQLException e)
				{
					// ignore exception
				}
			}

			if (dbc != null)
			{
				try
				{
					dbc.close();
				}
				catch (SQLException e)
				{
					// ignore exception
				}
			}
		}

		mLTH.exit(null);
		return quotaInfo;
	}

	/**
	 * Quota information.
	 */
	private class QuotaInfo
	{
		/**
		 * Filled from one result row by getQuotaInfo. fileSystemPath serves both as the first
		 * message parameter and as the alert's display name.
		 */
		String fileSystemPath = null;
		String subystemDisplayName = null;
		int fileSystemID;
		int subsystemID;
		int computerID;
	}
}

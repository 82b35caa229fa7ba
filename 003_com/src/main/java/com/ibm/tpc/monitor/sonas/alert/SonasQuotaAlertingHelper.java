/*
 * Finds every quota of one storage subsystem whose used disk space or file count is above a
 * nonzero hard or soft limit, and raises alerts for it. alertOnQuotaViolations opens one pooled
 * connection, prepares all lookup statements once, then for each violating quota row reads its
 * associated resources and turns their IDs into names through getResourceName, which reuses those
 * prepared statements. It then fetches the alert IDs registered for the quota and passes
 * everything to sendAlert, which formats eleven parameters and hands one Alert per ID to the
 * Notifier. The statements and the connection are closed only after the whole loop finishes.
 */
package com.ibm.tpc.monitor.sonas.alert;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;
import com.syrerio.itsrm.TStorm.server.svp.StormAlerter;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Sends alerts for SONAS quotas whose usage exceeds their limits.
 */
public class SonasQuotaAlertingHelper
{
	/**
	 * A limit of zero never matches on its own, so a quota with HARD_DISK_LIMIT 0 and USED_DISK
	 * 500 is returned only if another nonzero limit is exceeded. Only DETECTABLE = 1 rows come
	 * back, joined through the device personality to the subsystem so its DISPLAY_NAME travels
	 * with each row.
	 */
	public static final String SQL_GET_QUOTA_VIOLATIONS =
		"select q.QUOTA_ID, q.USER_QUOTA, q.ALERT_ID, q.HARD_DISK_LIMIT, q.SOFT_DISK_LIMIT, "+
		"q.HARD_FILES_LIMIT, q.SOFT_FILES_LIMIT, q.USED_DISK, q.USED_FILES, s.DISPLAY_NAME " +
		"from T_QUOTA_DEFINITION q,  T_RES_DEVICE_PERSONALITY p, T_RES_STORAGE_SUBSYSTEM s " +
		"where ((q.HARD_DISK_LIMIT <> 0 and q.USED_DISK > q.HARD_DISK_LIMIT) OR " +
		"(q.SOFT_DISK_LIMIT <> 0 and q.USED_DISK > q.SOFT_DISK_LIMIT) or " +
		"(q.HARD_FILES_LIMIT <> 0 and q.USED_FILES > q.HARD_FILES_LIMIT) or " +
		"(q.SOFT_FILES_LIMIT <> 0 and q.USED_FILES > q.SOFT_FILES_LIMIT)) and " +
		"q.DETECTABLE = 1 and q.FILER_ID = p.COMPUTER_ID and p.SUBSYSTEM_ID = s.SUBSYSTEM_ID " +
		"and p.SUBSYSTEM_ID = ?";

	/**
	 * Returns each distinct resource linked to one quota; the caller acts only on resource types
	 * 3, 7, 9 and 207 and ignores the rest.
	 */
	public static final String SQL_GET_QUOTA_ASSOCIATIONS =
		"select distinct RESOURCE_ID, RESOURCE_TYPE from T_RES_ATTRIBUTE " +
		"where ATTRIBUTE_TYPE = 19 AND ATTRIBUTE_ID = ?";

	public static final String SQL_GET_FILESET_NAME =
		"select NAME from T_RES_NAS_FILESET where NAS_FILESET_ID = ?";

	public static final String SQL_GET_USER_NAME =
		"select USER_NAME from T_RES_COMP_USER where USER_ID = ?";

	public static final String SQL_GET_USER_GROUP_NAME =
		"select GROUP_NAME from T_RES_USER_GROUP where ID = ?";

	/**
	 * This query and SQL_GET_COMPUTER_ID both take a FILESYSTEM_ID, so the same resource ID yields
	 * the mount point and the owning computer ID.
	 */
	public static final String SQL_GET_FILESYSTEM_MOUNT_POINT =
		"select MOUNT_POINT from T_RES_FILESYSTEM where FILESYSTEM_ID = ?";
	
	public static final String SQL_GET_COMPUTER_ID =
		"select COMPUTER_ID from T_RES_FILESYSTEM where FILESYSTEM_ID = ?";


	/**
	 * Sends alerts for every quota of the given subsystem that exceeds one of its limits.
	 * @param subsystemID the storage subsystem whose quotas are checked
	 */
	public synchronized static void alertOnQuotaViolations(int subsystemID)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(SonasQuotaAlertingHelper.class, "alertOnQuotaViolations",
				new Object[] {Integer.valueOf(subsystemID)});

		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = null;
		DBPreparedStatement stQuota = null;
		DBPreparedStatement stAttribute = null;
		DBPreparedStatement stFilesystem = null;
		DBPreparedStatement stUser = null;
		DBPreparedStatement stUserGroup = null;
		DBPreparedStatement stFileSet = null;
		DBPreparedStatement stComputerId = null;
		DBResultSet rsQuota = null;

		try
		{
			// A null connection is turned into an exception so the outer catch logs it and no
			// query runs.
			dbc = (DBConnection) ds.getPooledConnection();
			if (dbc == null)
				throw new Exception("Failed to open database connection.");

			// Get statements to retrieve the quota data and other related info.
			stQuota = dbc.prepareStatement(SQL_GET_QUOTA_VIOLATIONS);
			// All lookup statements are prepared once and reused for every quota row;
			// getResourceName rebinds the single parameter before each execution.
			stAttribute = dbc.prepareStatement(SQL_GET_QUOTA_ASSOCIATIONS);
			stFilesystem = dbc.prepareStatement(SQL_GET_FILESYSTEM_MOUNT_POINT);
			stUser = dbc.prepareStatement(SQL_GET_USER_NAME);
			stUserGroup = dbc.prepareStatement(SQL_GET_USER_GROUP_NAME);
			stFileSet = dbc.prepareStatement(SQL_GET_FILESET_NAME);
			stComputerId = dbc.prepareStatement(SQL_GET_COMPUTER_ID);
			stQuota.setDouble(1, subsystemID);

			// Now perform the query
			rsQuota = stQuota.executeQuery();
			while(rsQuota.next()) //for each of the violating quotas
			{
				//Quota row and associations row attributes
				String computerID = null;
				// These are declared inside the loop so a quota lacking, say, a user association
				// gets a null entityName instead of the previous row's value.
				String entityName = null;
				String quotaType = null;
				String fileSystemMountPoint = null;
				String subsystemDisplayName = null;
				int fileSystemID = 0;
				DBResultSet rsAttribute = null;
			
				// The inner try lets one failing quota be logged and skipped while the loop
				// continues with the next row.
				try
				{
					//Retrieve and process quota row
					int quotaID = rsQuota.getInt("QUOTA_ID");
					quotaType = rsQuota.getString("USER_QUOTA");
					double diskLimitHard = rsQuota.getDouble("HARD_DISK_LIMIT");
					double diskLimitSoft = rsQuota.getDouble("SOFT_DISK_LIMIT");
					double fileLimitHard = rsQuota.getDouble("HARD_FILES_LIMIT");
					double fileLimitSoft =rsQuota.getDouble("SOFT_FILES_LIMIT");
					double usedDisk = rsQuota.getDouble("USED_DISK");
					double usedFiles = rsQuota.getDouble("USED_FILES");
					subsystemDisplayName = rsQuota.getString("DISPLAY_NAME"); //get subsystem display name

					//Retrieve and process attributes of the quota entry
					stAttribute.setInt(1, quotaID);
					rsAttribute = stAttribute.executeQuery();
					
					
					// Assignments overwrite, so if a quota has two associations of the same kind
					// the last row returned wins; a filesystem association sets both the mount
					// point and the computer ID.
					while (rsAttribute.next()) //for each quota association attribute
					{
						short entityType = rsAttribute.getShort("RESOURCE_TYPE");
						int resourceID = rsAttribute.getInt("RESOURCE_ID");
						if(entityType == 3) //filesystem
						{
							fileSystemID = resourceID;
							fileSystemMountPoint = getResourceName(stFilesystem, "MOUNT_POINT", resourceID);//database based call
							//the computer ID where the quota's filesystem resides
							computerID = getResourceName(stComputerId, "COMPUTER_ID", resourceID);
						}
						else if (entityType == 7) //user
							entityName = getResourceName(stUser, "USER_NAME", resourceID);
						else if (entityType == 9) //user group
							entityName = getResourceName(stUserGroup, "GROUP_NAME", resourceID);
						else if (entityType == 207) //NAS fileset
							entityName = getResourceName(stFileSet, "NAME", resourceID);
					}
					
					//retrieve the alertIDs defined for this quota
					ArrayList<Integer> alertIDs = TPCEventDBAccessor.getAlertIDsByConditionForResources(273, 
							(short) 1, Integer.parseInt(computerID), (short) 19, quotaID);
					//send the alerts one at a time against each alert ID.
					sendAlert(quotaType, fileSystemMountPoint, subsystemDisplayName, entityName,
							usedDisk, usedFiles, diskLimitHard, diskLimitSoft, fileLimitHard, fileLimitSoft, alertIDs, (short) 273,
							Integer.parseInt(computerID), quotaID, subsystemID);
				}
				catch(SQLException e)
				{
					mLTH.traceError("Failed to send a quota alert.", e);
				}
				catch(NumberFormatException e)
				{
					// When no filesystem association exists, computerID stays null and
					// Integer.parseInt throws here, so that quota gets no alert.
					mLTH.traceError("Failed to send a quota alert.", e);
				}
				finally
				{
					// Only the per-quota result set is closed here; its statement stays open for
					// the next row.
					if (rsAttribute != null)
						try{rsAttribute.close();}catch(SQLException e){}
				}
			}
		}
		catch (Exception e)
		{
			// Reached when the connection, statement preparation or the main query fails, or an
			// unchecked exception escapes the inner try; remaining quota rows are then not
			// processed.
			String traceMsg = "Failed to retrieve violating quotas.";
			mLTH.traceError(traceMsg, e);
		}
		finally
		{
			// Each close sits in its own try so one failing close does not stop the later ones;
			// the connection is closed last, after everything prepared on it.
			if (rsQuota != null) try{rsQuota.close();}catch(SQLException e){}
			if (stQuota != null) try{stQuota.close();}catch(SQLException e){}
			if (stAttribute != null) try{stAttribute.close();}catch(SQLException e){}
			if (stFilesystem != null) try{stFilesystem.close();}catch(SQLException e){}
			if (stUser != null) try{stUser.close();}catch(SQLException e){}
			if (stUserGroup != null) try{stUserGroup.close();}catch(SQLException e){}
			if (stFileSet != null) try{stFileSet.close();}catch(SQLException e){}
			if (stComputerId != null) try{stComputerId.close();}catch(SQLException e){}
			if (dbc != null) try{dbc.close();}catch(SQLException e){}
		}
		// Runs after both normal completion and the outer catch, so the trace exit is always
		// recorded.
		mLTH.exit(null);
	}

	/**
	 * Binds resourceID as the first parameter of the given statement and reads the named column
	 * from the first row only; COMPUTER_ID is read as a string and parsed by the caller.
	 */
	private static String getResourceName(DBPreparedStatement statement, String column, int resourceID)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(SonasQuotaAlertingHelper.class, "getResourceName",
				new Object[] {statement, column, Integer.valueOf(resourceID)});

		// Stays null when the query finds no row or throws SQLException, so callers must expect
		// null.
		String name = null;
		DBResultSet resultSet = null;
		try
		{
			statement.setInt(1, resourceID);
			resultSet = statement.executeQuery();
			if(resultSet.next())
				name = resultSet.getString(column);
		}
		catch(SQLException e)
		{
			mLTH.traceError("Failed to get the column " + column + " for auto ID " + resourceID, e);
		}
		finally
		{
			if (resultSet != null)
				try{resultSet.close();}catch(SQLException e){}
		}
		mLTH.exit(name);
		return name;
	}

	/**
	 * Maps the USER_QUOTA code to a label used as alert parameter 0; a null quotaType throws
	 * NullPointerException, which only the outer catch in alertOnQuotaViolations handles.
	 */
	private static String getQuotaTypeString(String quotaType)
	{
		String quotaTypeString = null;

		// For example "1" gives "User", while an unlisted code such as "5" leaves the result null.
		if(quotaType.equalsIgnoreCase("0"))
			quotaTypeString = "User group";
		else if(quotaType.equalsIgnoreCase("1"))
			quotaTypeString = "User";
		else if (quotaType.equalsIgnoreCase("2"))
			quotaTypeString = "Fileset";

		return quotaTypeString;
	}

	/**
	 * Send a quota violation alert for each of the given alert IDs.
	 */
	private static void sendAlert(
			String quotaType,
			String fileSystemMountPoint,
			String subsystemDisplayName,
			String entityName,
			double used,
			double usedFiles,
			double thresholdHard,
			double thresholdSoft,
			double thresholdFileHard,
			double thresholdFileSoft,
			ArrayList<Integer> alertIDs,
			short alertCondition,
			int computerID,
			int quotaID,
			int subsystemID)
	{
		// Index positions must line up with the oids and slots arrays below: entry 5 is used disk,
		// 6 used files, 7 and 8 the disk limits, 9 and 10 the file limits.
		String[] parms = new String[11];
		parms[0] = getQuotaTypeString(quotaType);
		parms[1] = fileSystemMountPoint;
		parms[2] = "NAS";
		parms[3] = subsystemDisplayName;
		parms[4] = entityName;
		// Disk amounts go through setByteSizeParm, while file counts at 6, 9 and 10 go through
		// setNumParm.
		BaseAlerter.setByteSizeParm(parms, 5, used);
		BaseAlerter.setNumParm(parms, 6, usedFiles, "", 0);
		BaseAlerter.setByteSizeParm(parms, 7, thresholdHard);
		BaseAlerter.setByteSizeParm(parms, 8, thresholdSoft);
		BaseAlerter.setNumParm(parms, 9, thresholdFileHard, "", 0);
		BaseAlerter.setNumParm(parms, 10, thresholdFileSoft, "", 0);

		// One definition object is reused for every alert; only aldAlertID changes inside the
		// loop.
		AlertDefinition alertDefinition = new AlertDefinition();
		alertDefinition.aldProductID = 3;
		alertDefinition.aldType = 45;
		// trap OIDs
		final int[][] oids = {
				StormAlerter.QUOTA_TYPE_OID,
				StormAlerter.PATH_OID,
				StormAlerter.DEVICE_TYPE_OID,
				StormAlerter.DEVICE_NAME_OID,
				StormAlerter.RESOURCE_NAME_OID,
				StormAlerter.USAGE_OID,
				StormAlerter.INODE_USAGE_OID,
				StormAlerter.HARD_QUOTA_OID,
				StormAlerter.SOFT_QUOTA_OID,
				StormAlerter.HARD_INODE_QUOTA_OID,
				StormAlerter.SOFT_INODE_QUOTA_OID
		};

		//table view
		String[] slots = {
				"quotaType",
				"path",
				"deviceType",
				"deviceName",
				"resourceName",
				"usage",
				"inodeUsage",
				"hardQuota",
				"softQuota",
				"hardInodeQuota",
				"softInodeQuota"
		};

		Alert alert = null;
		// Fileset quotas (code "2") are reported with resource type 68, every other code with 19;
		// a null quotaType throws here too.
		short resourceType = (quotaType.equalsIgnoreCase("2") ? (short) 68 : (short) 19); 
		// An empty alertIDs list sends nothing.
		for(int i = 0; i < alertIDs.size(); i++)
		{
			// The same parms, oids and slots arrays are passed to every Alert built in this loop.
			alertDefinition.aldAlertID = alertIDs.get(i).intValue();

			alert = new Alert(
					computerID,
					quotaID, //resource ID 
					resourceType, //resource Type
					alertDefinition,
					parms,//Alert Parms
					83,//compID
					oids,//trap OIDs
					slots,//table data
					fileSystemMountPoint, //displayName
					TPCEvent.AlertTopLevelType.STORAGESYSTEM, //TopLevelType
					subsystemID,//top Level Product Device ID
					TPCEvent.AlertCat.STORAGESYSTEM //Category
			);
            //send the alert
			Notifier notif = Notifier.getInstance();
			// Each alert is sent as soon as it is built, so alerts for earlier IDs are already out
			// if a later one fails.
			notif.sendAlert(alert);
		}
		
	}
}

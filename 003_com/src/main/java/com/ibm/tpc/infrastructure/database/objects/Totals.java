package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatTotalsTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class Totals: row object for the T_STAT_TOTALS table
 *
 */
public class Totals extends TStatTotalsTable {
	// cursor over the T_STAT_TOTALS rows returned when the query is executed
	public static class TotalsCursor extends DBCursor {

		// instance reused by getAttributes for every row
		private Totals element = new Totals();
		/**
		 * Kept so that setFields receives the same connection the cursor was opened with.
		 */
		private DBConnection con;

		/**
		 * Constructor for TotalsCursor.
		 * 
		 * @param con
		 *            DBConnection
		 * @param htWhereClause
		 *            Hashtable
		 * @param columns
		 *            Vector
		 * @throws SQLException
		 */
		public TotalsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			// Rows come from T_STAT_TOTALS, filtered by htWhereClause and limited to the given
			// columns. Only those columns are selected, so setFields may ask for a column that is
			// not in the result.
			super("T_STAT_TOTALS", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * method to return a new instance of this class from the active result set
		 * 
		 * @return Totals
		 */
		public Totals getObject() throws SQLException {
			Totals el = null;

			// DBrs is null before the cursor has a current row, so callers get null rather than an
			// exception.
			if (DBrs != null) {
				// A new Totals is built for every call, so the objects returned stay valid after
				// the cursor moves on, unlike getAttributes.
				el = new Totals();
				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * method to fill this class from the active result set note that the
		 * same instance is maintained from row to row (so watch out for
		 * pointers to other results)
		 * 
		 * @return Totals
		 */
		public Totals getAttributes() throws SQLException {
			// The same element is refilled on every call, so a reference kept from an earlier row
			// will show the values of the current row.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}

	}

	/**
	 * Method getCursor.
	 * 
	 * @param con
	 *            DBConnection
	 * @param htWhereClause
	 *            Hashtable
	 * @param columns
	 *            Vector
	 * @return TotalsCursor
	 */
	public static TotalsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new TotalsCursor(con, htWhereClause, columns);
	}

	/**
	 * Default constructor; resets all fields to their initial values.
	 */
	public Totals() {
		// Every field starts at its "not set" marker, so setNonKeyValues leaves out any column
		// that was never assigned.
		clear();
	}

	/*
	 * Constructor for Totals with all parameters.
	 */
	public Totals(short StatisticType, Timestamp UpdateTime, double FsCapacity, double UsedSpace, double FreeSpace,
			double DiskCapacity, double DiskUnallocated, int TotalDirectories, long TotalFiles, int TotalFilesystems,
			int TotalAgents, int TotalComputers, int TotalUsers, int TotalDisks, int AllAlerts, int ComputerAlerts,
			int HardDiskAlerts, int FilesystemAlerts, int DirectoryAlerts, int UserQuotaAlerts, int GrpQuotaAlerts,
			int UserAlerts, short ComputerType, String UserName, String FilesystemName, int TotalSs, int TotalLuns,
			double LunCapacity, double UsableLunCap, int SsAlerts, int SwitchAlerts, int FabricAlerts, int EndptAlerts,
			int TapeLibAlerts, int ExternalAlerts, double FcCap, int HypervisorAlerts, int AuthConfigAlerts,
			int ReplicationAlerts, int ConfigurationAnalysisAlerts, int NasNodeAlerts, int NasFilesetAlerts, int ExportAlerts) {
		// clear() runs first to reset any state outside these fields; every column is then
		// assigned explicitly, so marker values passed in are still skipped on insert.
		clear();
		m_StatisticType = StatisticType;
		m_UpdateTime = UpdateTime;
		m_FsCapacity = FsCapacity;
		m_UsedSpace = UsedSpace;
		m_FreeSpace = FreeSpace;
		m_DiskCapacity = DiskCapacity;
		m_DiskUnallocated = DiskUnallocated;
		m_TotalDirectories = TotalDirectories;
		m_TotalFiles = TotalFiles;
		m_TotalFilesystems = TotalFilesystems;
		m_TotalAgents = TotalAgents;
		m_TotalComputers = TotalComputers;
		m_TotalUsers = TotalUsers;
		m_TotalDisks = TotalDisks;
		m_AllAlerts = AllAlerts;
		m_ComputerAlerts = ComputerAlerts;
		m_HardDiskAlerts = HardDiskAlerts;
		m_FilesystemAlerts = FilesystemAlerts;
		m_DirectoryAlerts = DirectoryAlerts;
		m_UserQuotaAlerts = UserQuotaAlerts;
		m_GrpQuotaAlerts = GrpQuotaAlerts;
		m_UserAlerts = UserAlerts;
		m_ComputerType = ComputerType;
		m_UserName = UserName;
		m_FilesystemName = FilesystemName;
		m_TotalSs = TotalSs;
		m_TotalLuns = TotalLuns;
		m_LunCapacity = LunCapacity;
		m_UsableLunCap = UsableLunCap;
		m_SsAlerts = SsAlerts;
		m_SwitchAlerts = SwitchAlerts;
		m_FabricAlerts = FabricAlerts;
		m_EndptAlerts = EndptAlerts;
		m_TapeLibAlerts = TapeLibAlerts;
		m_ExternalAlerts = ExternalAlerts;
		m_FcCap = FcCap;
		m_HypervisorAlerts = HypervisorAlerts;
		m_AuthConfigAlerts = AuthConfigAlerts;
		m_ReplicationAlerts = ReplicationAlerts;
		m_ConfigurationAnalysisAlerts = ConfigurationAnalysisAlerts;
		m_NasNodeAlerts = NasNodeAlerts;
		m_NasFilesetAlerts = NasFilesetAlerts;
		m_ExportAlerts = ExportAlerts;
	}

	/**
	 * method to create the hashtable of field values and names; fields still
	 * holding their invalid marker value are skipped
	 * 
	 * @param htColsAndValues
	 *            Hashtable
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Each field is written only when it differs from its "not set" marker (-32768 for shorts,
		// MIN_VALUE for numbers, the DBConstants markers for timestamps and strings). This lets a
		// default Totals insert only the columns that were set. A real value equal to a marker is
		// dropped as well.
		if (m_StatisticType != -32768)
			htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), String.valueOf(m_StatisticType));

		if (m_UpdateTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIME"), m_UpdateTime);

		if (m_FsCapacity != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FS_CAPACITY"), String.valueOf(m_FsCapacity));

		if (m_UsedSpace != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));

		if (m_FreeSpace != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));

		if (m_DiskCapacity != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_CAPACITY"), String.valueOf(m_DiskCapacity));

		if (m_DiskUnallocated != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_UNALLOCATED"), String.valueOf(m_DiskUnallocated));

		if (m_TotalDirectories != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_DIRECTORIES"), String.valueOf(m_TotalDirectories));

		if (m_TotalFiles != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_FILES"), String.valueOf(m_TotalFiles));

		if (m_TotalFilesystems != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_FILESYSTEMS"), String.valueOf(m_TotalFilesystems));

		if (m_TotalAgents != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_AGENTS"), String.valueOf(m_TotalAgents));

		if (m_TotalComputers != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_COMPUTERS"), String.valueOf(m_TotalComputers));

		if (m_TotalUsers != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_USERS"), String.valueOf(m_TotalUsers));

		if (m_TotalDisks != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_DISKS"), String.valueOf(m_TotalDisks));

		if (m_AllAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ALL_ALERTS"), String.valueOf(m_AllAlerts));

		if (m_ComputerAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMPUTER_ALERTS"), String.valueOf(m_ComputerAlerts));

		if (m_HardDiskAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HARD_DISK_ALERTS"), String.valueOf(m_HardDiskAlerts));

		if (m_FilesystemAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FILESYSTEM_ALERTS"), String.valueOf(m_FilesystemAlerts));

		if (m_DirectoryAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DIRECTORY_ALERTS"), String.valueOf(m_DirectoryAlerts));

		if (m_UserQuotaAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USER_QUOTA_ALERTS"), String.valueOf(m_UserQuotaAlerts));

		if (m_GrpQuotaAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GRP_QUOTA_ALERTS"), String.valueOf(m_GrpQuotaAlerts));

		if (m_UserAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USER_ALERTS"), String.valueOf(m_UserAlerts));

		if (m_ComputerType != -32768)
			htColsAndValues.put(getColumnInfo("COMPUTER_TYPE"), String.valueOf(m_ComputerType));

		// The string and timestamp markers are compared by reference, so only the marker instance
		// itself is skipped.
		if (m_UserName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("USER_NAME"), m_UserName);

		if (m_FilesystemName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("FILESYSTEM_NAME"), m_FilesystemName);

		if (m_TotalSs != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_SS"), String.valueOf(m_TotalSs));

		if (m_TotalLuns != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TOTAL_LUNS"), String.valueOf(m_TotalLuns));

		if (m_LunCapacity != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LUN_CAPACITY"), String.valueOf(m_LunCapacity));

		if (m_UsableLunCap != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USABLE_LUN_CAP"), String.valueOf(m_UsableLunCap));

		if (m_SsAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SS_ALERTS"), String.valueOf(m_SsAlerts));

		if (m_SwitchAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SWITCH_ALERTS"), String.valueOf(m_SwitchAlerts));

		if (m_FabricAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FABRIC_ALERTS"), String.valueOf(m_FabricAlerts));

		if (m_EndptAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ENDPT_ALERTS"), String.valueOf(m_EndptAlerts));

		if (m_TapeLibAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("TAPE_LIB_ALERTS"), String.valueOf(m_TapeLibAlerts));

		if (m_ExternalAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("EXTERNAL_ALERTS"), String.valueOf(m_ExternalAlerts));

		if (m_FcCap != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FC_CAP"), String.valueOf(m_FcCap));

		if (m_HypervisorAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HYPERVISOR_ALERTS"), String.valueOf(m_HypervisorAlerts));

		if (m_AuthConfigAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("AUTHCONFIG_ALERTS"), String.valueOf(m_AuthConfigAlerts));

		if (m_ReplicationAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REPLICATION_ALERTS"), String.valueOf(m_ReplicationAlerts));

		if (m_ConfigurationAnalysisAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CONFIGURATIONANALYSIS_ALERTS"), String.valueOf(m_ConfigurationAnalysisAlerts));

		if (m_NasNodeAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NAS_NODE_ALERTS"), String.valueOf(m_NasNodeAlerts));

		if (m_NasFilesetAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NAS_FILESET_ALERTS"), String.valueOf(m_NasFilesetAlerts));
		
		if (m_ExportAlerts != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("EXPORT_ALERTS"), String.valueOf(m_ExportAlerts));
	}

	/**
	 * method to insert the current field values using the given connection
	 * 
	 * @param con
	 *            DBConnection
	 * @return boolean
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The shared column map is cleared first so that values from an earlier insert or update
		// on this instance do not leak into this one.
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
		// Only the columns that passed the marker checks are inserted; a freshly cleared Totals
		// produces an empty map.
		return DBQueryAssistant.performInsert("T_STAT_TOTALS", con, htColsAndValues);
	}

	/**
	 * method to perform inserts of the data in the hashtable into the database
	 * 
	 * @param con
	 *            DBConnection
	 * @param htinput
	 *            Hashtable
	 * @return boolean
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// A null connection or map is reported as an SQLException, so callers need only one
		// exception path.
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performInsert("T_STAT_TOTALS", con, htinput);
	}

	/**
	 * method to update values using the given connection; the table has no
	 * primary keys, so this always fails
	 * 
	 * @param con
	 *            DBConnection
	 * @return int
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);

		// The where clause was just cleared and nothing adds to it, so this check always throws
		// and performUpdate below is never reached; the values gathered by setNonKeyValues are
		// never written.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_STAT_TOTALS", con, htColsAndValues, htWhereClause);
	}

	/**
	 * method to perform update based on the hashtable
	 * 
	 * @param con
	 *            DBConnection
	 * @param htinput
	 *            Hashtable
	 * @return int
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		// The where clause is cleared just above, so this always throws; updates on this table go
		// through the static update that takes an explicit where clause.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_STAT_TOTALS", con, htinput, htWhereClause);
	}

	/**
	 * method to perform a delete of a row based on the instance values for the
	 * primary keys
	 * 
	 * @param con
	 *            DBConnection
	 * @return int
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

		// The where clause is always empty here, so this always throws; use deletes(con,
		// htWhereClause) to remove rows.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_STAT_TOTALS", con, htWhereClause);
	}

	/**
	 * method to perform delete based on the hashtable
	 * 
	 * @param con
	 *            DBConnection
	 * @param htinput
	 *            Hashtable
	 * @return int
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		// Always throws for the same reason as delete(con); the htinput argument is checked for
		// null but never reaches the query.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_STAT_TOTALS", con, htWhereClause);
	}

	/**
	 * method to set variable values in the structure based on the set primary
	 * key values
	 * 
	 * @param con
	 *            DBConnection
	 * @return boolean
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {

		htWhereClause.clear();

		// With no primary key columns, the where clause stays empty and this throws before any
		// query runs, so retrieve never returns true.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_TOTALS", con, htWhereClause, null);

			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement is closed, not just the result set, so the DBResultSet must not be
			// used after this point. It is skipped when performRetrieve throws before assigning
			// DBrs.
			if (DBrs != null)
				DBrs.getStatement().close();

		}
		return res;
	}

	/**
	 * method used to retrieve a row from the table by primary keys
	 * 
	 * @param con
	 *            DBConnection
	 * @param htinput
	 *            Hashtable
	 * @return Totals
	 */
	public static Totals retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		}

		Hashtable htWhereClause = new Hashtable();

		Totals el = null;

		// This table is new and empty, so this always throws; rows are read through getCursor
		// instead.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_STAT_TOTALS", con, htWhereClause, null);

			if (DBrs.next()) {
				el = new Totals();
				el.setFields(con, DBrs);
			}
		} finally {
			// Same cleanup as the instance retrieve: the statement is closed even when setFields
			// throws partway through a row.
			if (DBrs != null)
				DBrs.getStatement().close();

		}
		return el;
	}

	/**
	 * method used to update data in the table with the given values and where
	 * clause
	 * 
	 * @param con
	 *            DBConnection
	 * @param htinput
	 *            Hashtable
	 * @param htWhereClause
	 *            Hashtable
	 * @return int
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// A null where clause is rejected here, but an empty one is passed through unchanged and
		// its effect depends on performUpdate.
		if ((con == null) || (htinput == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_STAT_TOTALS", con, htinput, htWhereClause);
	}

	/**
	 * method used to delete data in the table matching the given where clause
	 * 
	 * @param con
	 *            DBConnection
	 * @param htWhereClause
	 *            Hashtable
	 * @return int
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// As with update, only null is rejected; an empty where clause goes straight to
		// performDelete.
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_STAT_TOTALS", con, htWhereClause);
	}

	/**
	 * method to set field variables based on the current row of the result set
	 * 
	 * @param con
	 *            DBConnection
	 * @param DBrs
	 *            DBResultSet
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		// All columns are read by name, so every column must be present in the result set. A
		// cursor opened with a restricted column list may fail here.
		setStatisticType(DBrs.getShort("STATISTIC_TYPE"));

		setUpdateTime(DBrs.getTimestamp("UPDATE_TIME"));

		setFsCapacity(DBrs.getDouble("FS_CAPACITY"));

		setUsedSpace(DBrs.getDouble("USED_SPACE"));

		setFreeSpace(DBrs.getDouble("FREE_SPACE"));

		setDiskCapacity(DBrs.getDouble("DISK_CAPACITY"));

		setDiskUnallocated(DBrs.getDouble("DISK_UNALLOCATED"));

		setTotalDirectories(DBrs.getInt("TOTAL_DIRECTORIES"));

		// TOTAL_FILES is the only long column; the other counts are ints.
		setTotalFiles(DBrs.getLong("TOTAL_FILES"));

		setTotalFilesystems(DBrs.getInt("TOTAL_FILESYSTEMS"));

		setTotalAgents(DBrs.getInt("TOTAL_AGENTS"));

		setTotalComputers(DBrs.getInt("TOTAL_COMPUTERS"));

		setTotalUsers(DBrs.getInt("TOTAL_USERS"));

		setTotalDisks(DBrs.getInt("TOTAL_DISKS"));

		setAllAlerts(DBrs.getInt("ALL_ALERTS"));

		setComputerAlerts(DBrs.getInt("COMPUTER_ALERTS"));

		setHardDiskAlerts(DBrs.getInt("HARD_DISK_ALERTS"));

		setFilesystemAlerts(DBrs.getInt("FILESYSTEM_ALERTS"));

		setDirectoryAlerts(DBrs.getInt("DIRECTORY_ALERTS"));

		setUserQuotaAlerts(DBrs.getInt("USER_QUOTA_ALERTS"));

		setGrpQuotaAlerts(DBrs.getInt("GRP_QUOTA_ALERTS"));

		setUserAlerts(DBrs.getInt("USER_ALERTS"));

		setComputerType(DBrs.getShort("COMPUTER_TYPE"));

		// The names are stored as returned, so a SQL NULL is stored as null, not as the string
		// marker.
		setUserName(DBrs.getString("USER_NAME"));

		setFilesystemName(DBrs.getString("FILESYSTEM_NAME"));

		setTotalSs(DBrs.getInt("TOTAL_SS"));

		setTotalLuns(DBrs.getInt("TOTAL_LUNS"));

		setLunCapacity(DBrs.getDouble("LUN_CAPACITY"));

		setUsableLunCap(DBrs.getDouble("USABLE_LUN_CAP"));

		setSsAlerts(DBrs.getInt("SS_ALERTS"));

		setSwitchAlerts(DBrs.getInt("SWITCH_ALERTS"));

		setFabricAlerts(DBrs.getInt("FABRIC_ALERTS"));

		setEndptAlerts(DBrs.getInt("ENDPT_ALERTS"));

		setTapeLibAlerts(DBrs.getInt("TAPE_LIB_ALERTS"));

		setExternalAlerts(DBrs.getInt("EXTERNAL_ALERTS"));

		setFcCap(DBrs.getDouble("FC_CAP"));

		setHypervisorAlerts(DBrs.getInt("HYPERVISOR_ALERTS"));

		setAuthConfigAlerts(DBrs.getInt("AUTHCONFIG_ALERTS"));

		setReplicationAlerts(DBrs.getInt("REPLICATION_ALERTS"));

		setConfigurationAnalysisAlerts(DBrs.getInt("CONFIGURATIONANALYSIS_ALERTS"));

		setNasNodeAlerts(DBrs.getInt("NAS_NODE_ALERTS"));

		setNasFilesetAlerts(DBrs.getInt("NAS_FILESET_ALERTS"));
		
		setExportAlerts(DBrs.getInt("EXPORT_ALERTS"));
	}
}

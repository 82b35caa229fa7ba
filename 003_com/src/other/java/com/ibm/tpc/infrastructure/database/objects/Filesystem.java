package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFilesystemTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Filesystem extends TResFilesystemTable {
	
	// nested cursor class
	public static class FilesystemCursor extends DBCursor {
		
		/**
		 * One shared instance is refilled on every getAttributes() call, so a caller that keeps
		 * the returned object will see it overwritten by the next row.
		 */
		private Filesystem element = new Filesystem();
		private DBConnection con; 
		
		public FilesystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_FILESYSTEM", con, htWhereClause, columns);
			this.con = con;
		}
		/**
		 * Builds a new object per call, so results stay valid across rows; returns null when the
		 * cursor has no current result set.
		 */
		public Filesystem getObject() throws SQLException {
			Filesystem el = null;
			if (DBrs != null) {
				el = new Filesystem();
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Returns the same object each time, refilled from the current row; copy it before moving
		 * on if it must be kept.
		 */
		public Filesystem getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else
				return null;
		}
	}
	
	// getCursor methods
	public static FilesystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new FilesystemCursor(con, htWhereClause, columns);
	}
	
	/** Constructor. Creates empty <code>Filesystem</code> object.
	 */
	public Filesystem() {
		clear();
	}

	/** Constructor.
	 * Intializes <code>Filesystem</code> object with specified values.
	 */
	public Filesystem(int FilesystemId, int ComputerId, int GroupId, int LogicalDiskId,
			int LogDiskId, long Maxfiles, double UsedInodes, double FreeInodes,
			double PhysicalSize, double Capacity, double UsedSpace, double FreeSpace,
			double FileCount, double DirectoryCount, Timestamp LastScanTime, 
			short FilesystemType, short UseCount, String MountPoint, Timestamp DiscoveredTime,
			int ScanningCompId, String ExportName, short Detectable, 
			Timestamp UpdateTimestamp, short RemoteMount, String Name, int RemoteFilesystemId) {
		clear();
		
		m_FilesystemId = FilesystemId;
		m_ComputerId = ComputerId;
		m_GroupId = GroupId;
		m_LogicalDiskId = LogicalDiskId;
		m_LogDiskId = LogDiskId;
		m_Maxfiles = Maxfiles;
		m_UsedInodes = UsedInodes;
		m_FreeInodes = FreeInodes;
		m_PhysicalSize = PhysicalSize;
		m_Capacity = Capacity;
		m_UsedSpace = UsedSpace;
		m_FreeSpace = FreeSpace;
		m_FileCount = FileCount;
		m_DirectoryCount = DirectoryCount;
		m_LastScanTime = LastScanTime;
		m_FilesystemType = FilesystemType;
		m_UseCount = UseCount;
		m_MountPoint = MountPoint;
		m_DiscoveredTime = DiscoveredTime;
		m_ScanningCompId = ScanningCompId;
		m_ExportName = ExportName;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
		m_RemoteMount = RemoteMount;
		m_Name = Name;
		m_RemoteFilesystemId = RemoteFilesystemId;	
	}
	
 	/** Sets the NonKey values across the table that have been set to a value from object */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// set all the non-key klass attributes, if they have been set
		if (m_ComputerId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
		if (m_GroupId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
		if (m_LogicalDiskId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
		if (m_LogDiskId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOG_DISK_ID"), String.valueOf(m_LogDiskId));
		if (m_Maxfiles != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MAXFILES"), String.valueOf(m_Maxfiles));
		// Double.MIN_VALUE is the smallest positive double, not the most negative, so a real zero
		// or negative reading is never mistaken for unset; only that exact tiny value is skipped.
		if (m_UsedInodes != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USED_INODES"), String.valueOf(m_UsedInodes));
		if (m_FreeInodes != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FREE_INODES"), String.valueOf(m_FreeInodes));
		if (m_PhysicalSize != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PHYSICAL_SIZE"), String.valueOf(m_PhysicalSize));
		if (m_Capacity != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
		if (m_UsedSpace != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
		if (m_FreeSpace != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));
		if (m_FileCount != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
		if (m_DirectoryCount != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DIRECTORY_COUNT"), String.valueOf(m_DirectoryCount));
		// Timestamp and String fields are compared by reference against the DBConstants sentinels,
		// so only the sentinel object itself counts as unset; an equal value held in another
		// object is still written.
		if (m_LastScanTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("LAST_SCAN_TIME"), m_LastScanTime);
		if (m_FilesystemType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FILESYSTEM_TYPE"), String.valueOf(m_FilesystemType));
		if (m_UseCount != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
		if (m_MountPoint != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("MOUNT_POINT"), m_MountPoint);
		if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
		if (m_ScanningCompId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SCANNING_COMP_ID"), String.valueOf(m_ScanningCompId));
		if (m_ExportName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("EXPORT_NAME"), m_ExportName);
		if (m_Detectable != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_RemoteMount != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REMOTE_MOUNT"), String.valueOf(m_RemoteMount));
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if (m_RemoteFilesystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REMOTE_FILESYSTEM_ID"), String.valueOf(m_RemoteFilesystemId));
	}

	/** Inserts a <CODE>Filesystem</CODE> Object into the database
	 *
	 * @param con the DBconnection object to a database
	 *
	 * @return 	a boolean value indicating success or failure
	 *
	 * @exception SQLException	will be thrown if an SQL error occurs in the method
	 */
    public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is an instance field reused by every call, so it is emptied first to
		// drop columns left from an earlier insert or update.
		htColsAndValues.clear();
		// The key is required; an object whose FILESYSTEM_ID is still the Integer.MIN_VALUE
		// sentinel cannot be inserted.
		if (m_FilesystemId != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		} else
			throw new SQLException("ERROR: key FILESYSTEM_ID not found");
	
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_RES_FILESYSTEM", con, htColsAndValues));
	}

		public boolean insert(DBConnection con, Hashtable htinput) throws SQLException { 
		// check the hashtable has the primary key values
			if (con != null && htinput != null) {
				// Only the key's presence is checked; the map is passed to the insert as is, so
				// its other entries become the inserted columns.
				if (htinput.get(getColumnInfo("FILESYSTEM_ID")) != null)
				;
			else 
				throw new SQLException(" ERROR: key FILESYSTEM_ID not found");

			return (DBQueryAssistant.performInsert("T_RES_FILESYSTEM", con, htinput));
		} else
			throw new SQLException("ERROR invalid input");
	}
	
	/** Updates a <CODE>Filesystem</CODE> Object with values into the database
	 *
	 * @param con 	the DBconnection object to a database
	 *
	 * @return 	an int value indicating amount of updates
	 *
	 * @exception SQLException	will be thrown if an SQL error occurs in the method
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// The where clause is also a shared instance field and must be cleared so a key from an
		// earlier call cannot narrow or widen this one.
		htWhereClause.clear();
		if (m_FilesystemId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		} else
			throw new SQLException("ERROR: key FILESYSTEM_ID not found");

		setNonKeyValues(htColsAndValues);

		// With the key check above this cannot be reached, since the key is always put or an
		// exception thrown.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_FILESYSTEM", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * The whole input map, key included, is used as the SET list, so the key column is written
	 * back with its own value.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
		// check the hashtable has the primary key values
			if (htinput.get(getColumnInfo("FILESYSTEM_ID")) != null)
				htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));

			else
				throw new SQLException(" ERROR: key FILESYSTEM_ID not found");

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			// Rows changed by this update; zero when no row has that FILESYSTEM_ID.
			return DBQueryAssistant.performUpdate("T_RES_FILESYSTEM", con, htinput, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/** Deletes a <CODE>Filesystem</CODE> Object from the database
	 *
	 * @param con the DBconnection object to a database
	 *
	 * @return 	an int value indicating amount of updates
	 *
	 * @exception SQLException	will be thrown if an SQL error occurs in the method
	 */
	public int delete(DBConnection con) throws SQLException {
		// Deletes by key alone; other fields set on the object have no effect on which row goes.
		htWhereClause.clear();
		if (m_FilesystemId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		} else
			throw new SQLException("ERROR: key FILESYSTEM_ID not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_FILESYSTEM", con, htWhereClause);
	}
	
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			htWhereClause.clear();
		// check the hashtable has the primary key values
			if (htinput.get(getColumnInfo("FILESYSTEM_ID")) != null)
				htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));

			else
				throw new SQLException(" ERROR: key FILESYSTEM_ID not found");

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_FILESYSTEM", con, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}
	
    /** Retrieves a <CODE>Filesystem</CODE> Object from the database
	 *
	 * @param con 	the DBconnection object to a database
	 *
	 * @exception SQLException	will be thrown if an SQL error occurs in the method
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_FilesystemId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		} else
			throw new SQLException("ERROR: key FILESYSTEM_ID not found");

		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		// The statement is closed in finally so it is released even when next() or setFields
		// throws; the result set is not used after this.
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_FILESYSTEM", con, htWhereClause, null);
			// Only the first row is read; a key lookup yields at most one. With no match the
			// object keeps its fields and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Uses its own local where clause rather than the instance one, since this method is static;
	 * returns null when no row matches.
	 */
	public static Filesystem retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con != null && htinput != null) {
			Hashtable htWhereClause = new Hashtable();
		
			Filesystem el = null;

		// check the hashtable has the primary key values
			if (htinput.get(getColumnInfo("FILESYSTEM_ID")) != null)
				htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));

			else
				throw new SQLException(" ERROR: key FILESYSTEM_ID not found");

			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_RES_FILESYSTEM", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new Filesystem();
					el.setFields(con, DBrs);
				}
			} finally {
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		} else
			throw new SQLException("ERROR invalid input");
	}

	/** Updates a <CODE>Filesystem</CODE> Object in the database according to given
     * attribute value pairs and where clause.
	 *
	 * @param con 	the DBconnection object to a database
	 *
	 * @return 	an int value indicating amount of updates
	 *
	 * @exception SQLException	will be thrown if an SQL error occurs in the method
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
			// The caller's where clause is passed on unchecked, so an empty map may reach every
			// row of the table.
			if (con != null && htinput != null && htWhereClause != null) {

				return DBQueryAssistant.performUpdate("T_RES_FILESYSTEM", con, htinput, htWhereClause);
			} else
				throw new SQLException("ERROR invalid input");
	}

	/**
	 * Same as above: an empty where clause is not rejected here.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_RES_FILESYSTEM", con, htWhereClause);
		} else
			throw new SQLException("ERROR invalid input");
	}

	/* sets the fields of the class with the entries in the resultset */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
			// Every column is copied through its setter, so the object fully reflects the row. How
			// a SQL NULL maps depends on DBResultSet; with plain JDBC getters a numeric NULL reads
			// as zero, not the MIN_VALUE sentinel.
			setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
			setComputerId(DBrs.getInt("COMPUTER_ID"));
			setGroupId(DBrs.getInt("GROUP_ID"));
			setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
			setLogDiskId(DBrs.getInt("LOG_DISK_ID"));
			setMaxfiles(DBrs.getLong("MAXFILES"));
			setUsedInodes(DBrs.getDouble("USED_INODES"));
			setFreeInodes(DBrs.getDouble("FREE_INODES"));
			setPhysicalSize(DBrs.getDouble("PHYSICAL_SIZE"));
			setCapacity(DBrs.getDouble("CAPACITY"));
			setUsedSpace(DBrs.getDouble("USED_SPACE"));
			setFreeSpace(DBrs.getDouble("FREE_SPACE"));
			setFileCount(DBrs.getDouble("FILE_COUNT"));
			setDirectoryCount(DBrs.getDouble("DIRECTORY_COUNT"));
			setLastScanTime(DBrs.getTimestamp("LAST_SCAN_TIME"));
			setFilesystemType(DBrs.getShort("FILESYSTEM_TYPE"));
			setUseCount(DBrs.getShort("USE_COUNT"));
			setMountPoint(DBrs.getString("MOUNT_POINT"));
			setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
			setScanningCompId(DBrs.getInt("SCANNING_COMP_ID"));
			setExportName(DBrs.getString("EXPORT_NAME"));
			setDetectable(DBrs.getShort("DETECTABLE"));
			setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
			setRemoteMount(DBrs.getShort("REMOTE_MOUNT"));
			setName(DBrs.getString("NAME"));
			setRemoteFilesystemId(DBrs.getInt("REMOTE_FILESYSTEM_ID"));
	}
}

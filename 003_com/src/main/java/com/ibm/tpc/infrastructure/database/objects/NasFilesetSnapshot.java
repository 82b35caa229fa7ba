package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/** This class represents the T_RES_NAS_FILESET_SNAPSHOT table
 */
public class NasFilesetSnapshot extends TResNasFilesetSnapshotTable {

	/** Cursor that traverses result set and returns one object at a time
	 */
	public static class NasFilesetCursor extends DBCursor {
		/**
		 * Shared instance that getAttributes refills on every call. Callers that keep a row past
		 * the next call must copy it first.
		 */
		private NasFilesetSnapshot element;
		private DBConnection con;
		/**
		 * Builds the SELECT from htWhereClause and the column list. A filtered column list leaves
		 * the other columns unread, which setFields then reads by name.
		 */
		public NasFilesetCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns) throws java.sql.SQLException {
			super("T_RES_NAS_FILESET_SNAPSHOT",con,htWhereClause,columns);
			element = new NasFilesetSnapshot();
			// Kept so that setFields gets the same connection the cursor queried.
			this.con = con;
		}

		/**
		 * The getObject method returns a new NasFilesetSnapshot object with the current row elements
		 */
		public NasFilesetSnapshot getObject() throws java.sql.SQLException {
			// Stays null when the cursor has no current row.
			NasFilesetSnapshot el = null;

			/* if result set is not positioned on a valid row, return null */
			if (DBrs != null) {
				// Each call makes a new object, so returned rows do not change when the cursor
				// moves on. This differs from getAttributes.
				el = new NasFilesetSnapshot();
				// Fills every mapped column from the current row of the result set.
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * The getAttributes method returns a NasFilesetSnapshot object with the current row elements
		 */
		public NasFilesetSnapshot getAttributes() throws java.sql.SQLException {
			/* if result set is not positioned on a valid row, return null */
			if (DBrs != null) {
				// Overwrites the shared element in place. Any reference returned earlier now shows
				// this row's values.
				element.setFields(con, DBrs);
				// This is the same object on every call, never a new one.
				return element;
			}
			// Reached when the cursor has no current row.
			return null;
		}
	}

	/**
	 * Static function to initialize and return the cursor. Cursor iterates through NasFilesetSnapshot elements matching htWhereClause values. Cursor.next()
	 * can be called iteratively to get the current NasFilesetSnapshot element and move the cursor to the next element.
	 * Note: the clients must use the NasFilesetCursor.close() method to release the resources.
	 * @param con		DBConnection to jdbc pool
	 * @param htWhereClause Hashtable containing key-value pairs of WHERE clause
	 * @param columns	Vector containg columns to be selected
	 *
	 */
	public static NasFilesetCursor getCursor(DBConnection con, Hashtable htWhereClause,
		Vector columns) throws java.sql.SQLException {

		// The caller owns the cursor and must close it, because this method never does.
		return new NasFilesetCursor(con,htWhereClause,columns);

	}

	
	/**
	 * Default Constructor for NasFilesetSnapshot
	 */
	public NasFilesetSnapshot() {
		// Resets all fields to their unset markers, so that insert and update skip columns the
		// caller never set.
		clear();
	}

	/**
	 * Constructor for object using all fields of NasFilesetSnapshot
	 */
	public NasFilesetSnapshot(
		int SnapshotId,
		int SnapshotToId,
		int NasFilesetId,
		int FilesystemId,
		String Uid,
		int ParentNasFilesetId,
		String Name,
		String Path,
		String Comment,
		short Status,
		double UsedInodes,
		double UsedSpace,
		int SubsystemId,
		short Detectable,
		Timestamp UpdateTimestamp,
		String CacheSourceName,
		int WCacheSourceNodeId,
		int WCacheSourceId,
		short CacheState,
		short CacheMode,
		int AsyncDelay,
		int FileOpenRefreshInterval,
		int FileLookupRefreshInterval,
		int DirOpenRefreshInterval,
		int DirLookupRefreshInterval,
		int ExpirationTimeout,
		long MaxINodes,
		long AllocNodes,
		Timestamp CreationTime,
		String RemoteFilesetPath,
		short FilesetType,
		short RemoteFilesetStatus,
		short CacheGatewayStatus ) {

		// Clears first so that any field not assigned below keeps its unset marker, not a stale
		// value.
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_NasFilesetId = NasFilesetId;
		m_FilesystemId = FilesystemId;
		m_Uid = Uid;
		m_ParentNasFilesetId = ParentNasFilesetId;
		m_Name = Name;
		m_Path = Path;
		m_Comment = Comment;
		m_Status = Status;
		m_UsedInodes = UsedInodes;
		m_UsedSpace = UsedSpace;
		m_SubsystemId = SubsystemId;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
		m_CacheSourceName = CacheSourceName;
		m_WCacheSourceNodeId = WCacheSourceNodeId;
		m_WCacheSourceId = WCacheSourceId;
		m_CacheState = CacheState;
		m_CacheMode = CacheMode;
		m_AsyncDelay = AsyncDelay;
		m_FileOpenRefreshInterval = FileOpenRefreshInterval;
		m_FileLookupRefreshInterval = FileLookupRefreshInterval;
		m_DirOpenRefreshInterval = DirOpenRefreshInterval;
		m_DirLookupRefreshInterval = DirLookupRefreshInterval;
		m_ExpirationTimeout = ExpirationTimeout;
		m_MaxINodes = MaxINodes;
		m_AllocNodes = AllocNodes;
		m_CreationTime = CreationTime;
		m_RemoteFilesetPath = RemoteFilesetPath;
		m_FilesetType = FilesetType;
		m_RemoteFilesetStatus = RemoteFilesetStatus;
		m_CacheGatewayStatus = CacheGatewayStatus;

	}

	/**
	 * Sets values for columns in Hastable
	 * @param htColsAndValues Hashtable in which the values are set
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {

		// A field is written only when it differs from its unset marker. The markers are
		// Integer.MIN_VALUE for ints, -32768 for shorts, and the DBConstants objects for strings
		// and timestamps. An unset field is therefore left out of the SQL, rather than written as
		// a value.
		if (m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId)  );
		if (m_NasFilesetId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NAS_FILESET_ID"),String.valueOf(m_NasFilesetId)  );
		if (m_ParentNasFilesetId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_NAS_FILESET_ID"),String.valueOf(m_ParentNasFilesetId)  );
		// This compares references, not string contents. Only the exact DBConstants instance is
		// treated as unset, and any other string, even an equal one, is written.
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"),m_Name);
		if (m_Path != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PATH"),m_Path);
		if (m_Comment != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("COMMENT"),m_Comment);
		if (m_Status != -32768)
			htColsAndValues.put(getColumnInfo("STATUS"),String.valueOf(m_Status)  );
		if (m_UsedInodes != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USED_INODES"),String.valueOf(m_UsedInodes)  );
		if (m_UsedSpace != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USED_SPACE"),String.valueOf(m_UsedSpace)  );
		if (m_SubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId)  );
		if (m_Detectable != -32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable)  );
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
		if (m_CacheSourceName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("CACHE_SOURCE_NAME"),m_CacheSourceName);
		if (m_WCacheSourceNodeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WCACHE_SOURCE_NODE_ID"),String.valueOf(m_WCacheSourceNodeId)  );
		if (m_WCacheSourceId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WCACHE_SOURCE_ID"),String.valueOf(m_WCacheSourceId)  );
		if (m_CacheState != -32768)
			htColsAndValues.put(getColumnInfo("CACHE_STATE"),String.valueOf(m_CacheState)  );
		if (m_CacheMode != -32768)
			htColsAndValues.put(getColumnInfo("CACHE_MODE"),String.valueOf(m_CacheMode)  );
		if (m_AsyncDelay != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ASYNC_DELAY"),String.valueOf(m_AsyncDelay)  );
		if (m_FileOpenRefreshInterval != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FILE_OPEN_REFRESH_INTERVAL"),String.valueOf(m_FileOpenRefreshInterval)  );
		if (m_FileLookupRefreshInterval != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FILE_LOOKUP_REFRESH_INTERVAL"),String.valueOf(m_FileLookupRefreshInterval)  );
		if (m_DirOpenRefreshInterval != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DIR_OPEN_REFRESH_INTERVAL"),String.valueOf(m_DirOpenRefreshInterval)  );
		if (m_DirLookupRefreshInterval != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DIR_LOOKUP_REFRESH_INTERVAL"),String.valueOf(m_DirLookupRefreshInterval)  );
		if (m_ExpirationTimeout != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("EXPIRATION_TIMEOUT"),String.valueOf(m_ExpirationTimeout)  );
		// The long field is widened to double for this comparison against the long minimum. For
		// example, -9223372036854775808L widens to exactly -9223372036854775808.0, so that value
		// counts as unset.
		if (m_MaxINodes != -9223372036854775808.0)
			htColsAndValues.put(getColumnInfo("MAX_INODES"),String.valueOf(m_MaxINodes)  );
		// This field fills the ALLOC_INODES column, even though the field name differs.
		if (m_AllocNodes != -9223372036854775808.0)
			htColsAndValues.put(getColumnInfo("ALLOC_INODES"),String.valueOf(m_AllocNodes)  );
		if (m_CreationTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("CREATION_TIME"),m_CreationTime);
		if (m_RemoteFilesetPath != DBConstants.INVALID_STRING_VALUE && m_RemoteFilesetPath != null)
			htColsAndValues.put(getColumnInfo("REMOTE_FILESET_PATH"),m_RemoteFilesetPath  );
		if (m_FilesetType != -32768)
			htColsAndValues.put(getColumnInfo("FILESET_TYPE"),String.valueOf(m_FilesetType)  );
		if (m_RemoteFilesetStatus != -32768)
			htColsAndValues.put(getColumnInfo("REMOTE_FILESET_STATUS"),String.valueOf(m_RemoteFilesetStatus)  );
		if (m_CacheGatewayStatus != -32768)
			htColsAndValues.put(getColumnInfo("CACHE_GATEWAY_STATUS"),String.valueOf(m_CacheGatewayStatus)  );

	}

	
	/** Inserts one row in NasFilesetSnapshot table in database using object instance pointed by this
	 * @param con DBConnection in which object is to be inserted
	 * @exception SQLException
	 */
	public boolean insert(DBConnection con) throws java.sql.SQLException {

		// The table is shared by every call on this object, so it is cleared to drop values left
		// over from an earlier insert or update.
		htColsAndValues.clear();

		/* checks if the primary key field is set */

		if (m_FilesystemId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key FILESYSTEM_ID not found");
		}

		htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"),String.valueOf(m_FilesystemId)  );

		/* checks if the primary key field is set */

		if (m_Uid == DBConstants.INVALID_STRING_VALUE) {
			throw new java.sql.SQLException("ERROR: key UID not found");
		}

		htColsAndValues.put(getColumnInfo("UID"),m_Uid);

		/* checks if the primary key field is set */

		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		}

		// SNAPSHOT_ID is passed as an Integer, while the other key parts are passed as strings.
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), new Integer(m_SnapshotId));

		/* sets the values for non primary key fields in the Hashtable to  be inserted */
		setNonKeyValues(htColsAndValues);

		/* calls static insert method to perform SQL insert operation */

		return DBQueryAssistant.performInsert("T_RES_NAS_FILESET_SNAPSHOT",con,htColsAndValues);
	}

	/** Inserts one row in NasFilesetSnapshot table in database in DBConnection with values in the Hashtable
	 * @param con DBConnection in which row is to be inserted
	 * @param htinput Hashtable containing values of elements to be inserted in NasFilesetSnapshot
	 * @exception SQLException
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws java.sql.SQLException {

		// A null connection or null table is rejected before any lookup.
		if (con == null || htinput == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}
		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key FILESYSTEM_ID not found");
		}

		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("UID")) == null) {
			throw new java.sql.SQLException(" ERROR: key UID not found");
		}

		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		}

		/* calls static insert method to perform SQL insert operation */
		return DBQueryAssistant.performInsert("T_RES_NAS_FILESET_SNAPSHOT",con,htinput);
	}

	/**
	 * Updates one or more rows in NasFilesetSnapshot table matching this objects' primary key field values in
	 * DBConnection using object instances pointed by this
	 * @param con DBConnection in which elements are to be updated
	 * @return the number of rows updated
	 * @exception SQLException
	 */
	public int update(DBConnection con) throws java.sql.SQLException {

		// Both shared tables are cleared so that columns and keys from an earlier call do not leak
		// into this statement.
		htColsAndValues.clear();
		htWhereClause.clear();
		/* checks if the primary key field is set */

		if (m_FilesystemId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key FILESYSTEM_ID not found");
		}

		// The WHERE clause holds exactly the three key parts, so at most one row per key is
		// matched.
		htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		/* checks if the primary key field is set */

		if (m_Uid == DBConstants.INVALID_STRING_VALUE) {
			throw new java.sql.SQLException("ERROR: key UID not found");
		}

		htWhereClause.put(getColumnInfo("UID"), m_Uid);
		/* checks if the primary key field is set */

		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		}

		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), new Integer(m_SnapshotId));
		/* sets the values for non primary key fields in the Hashtable to be updated */
		setNonKeyValues(htColsAndValues);

		/* calls static update method to perform SQL update operation */
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Returns the count from DBQueryAssistant, which is 0 when no row has these keys.
		return DBQueryAssistant.performUpdate("T_RES_NAS_FILESET_SNAPSHOT",con,htColsAndValues,htWhereClause);
	}
	/**
	 * Updates one or more rows in NasFilesetSnapshot table in DBConnection using the values in the Hashtable
	 * @param con DBConnection in which elements are to be updated
	 * @param htinput Hashtable containing values of elements to be updated in NasFilesetSnapshot
	 * @return the number of rows updated
	 * @exception SQLException
	 */
	public int update(DBConnection con, Hashtable htinput) throws java.sql.SQLException {

		if (con == null || htinput == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}

		// Only the WHERE table is cleared, because htinput itself serves as the SET list.
		htWhereClause.clear();
		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key FILESYSTEM_ID not found");
		}

		// The key values are copied from htinput into the WHERE clause.
		htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("UID")) == null) {
			throw new java.sql.SQLException(" ERROR: key UID not found");
		}

		htWhereClause.put(getColumnInfo("UID"), htinput.get(getColumnInfo("UID")));
		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		}

		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		/* calls static update method to perform SQL update operation */
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}

		// htinput is also the SET list, so the key columns are set to the same values they are
		// matched on.
		return DBQueryAssistant.performUpdate("T_RES_NAS_FILESET_SNAPSHOT",con,htinput,htWhereClause);
	}
	/**
	 * Deletes one or more rows in NasFilesetSnapshot table matching this objects' primary key field values in
	 * DBConnection using object instances pointed by this
	 * @param con DBConnection in which elements are to be deleted
	 * @return the number of rows deleted
	 * @exception SQLException
	 */
	public int delete(DBConnection con) throws java.sql.SQLException {

		// The shared WHERE table is cleared, so keys from an earlier call are never reused.
		htWhereClause.clear();
		/* checks if the primary key field is set */

		if (m_FilesystemId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key FILESYSTEM_ID not found");
		}

		htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		/* checks if the primary key field is set */

		if (m_Uid == DBConstants.INVALID_STRING_VALUE) {
			throw new java.sql.SQLException("ERROR: key UID not found");
		}

		htWhereClause.put(getColumnInfo("UID"), m_Uid);
		/* checks if the primary key field is set */

		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		}

		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), new Integer(m_SnapshotId));
		/* calls static delete method to perform SQL delete operation */
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Deletes only rows matching all three key parts of this object.
		return DBQueryAssistant.performDelete("T_RES_NAS_FILESET_SNAPSHOT",con,htWhereClause);
	}
	/**
	 * Deletes one or more rows in NasFilesetSnapshot table in DBConnection using the values in the Hashtable
	 * @param con DBConnection in which elements are to be deleted
	 * @param htinput Hashtable containing values of elements to be deleted from NasFilesetSnapshot
	 * @return the number of rows deleted
	 * @exception SQLException
	 */
	public int delete(DBConnection con, Hashtable htinput) throws java.sql.SQLException {

		if (con == null || htinput == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}

		// Only the key entries of htinput are copied into the WHERE clause. Any other entries in
		// it are ignored.
		htWhereClause.clear();
		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key FILESYSTEM_ID not found");
		}

		htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("UID")) == null) {
			throw new java.sql.SQLException(" ERROR: key UID not found");
		}

		htWhereClause.put(getColumnInfo("UID"), htinput.get(getColumnInfo("UID")));
		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		}

		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		/* calls static delete method to perform SQL delete operation */
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Non-key entries in htinput do not narrow the delete.
		return DBQueryAssistant.performDelete("T_RES_NAS_FILESET_SNAPSHOT",con,htWhereClause);
	}

	/**
	 * Fills this object with values of row in NasFilesetSnapshot table matching this objects' primary key field values from
	 * DBConnection and if a record is found, this object is filled and true is returned. Returns
	 * false if no record is found.
	 * @param con DBConnection from which the row is retrieved
	 * @return true if a row is found matching this objects' primary keys, false otherwise
	 * @exception SQLException
	 */
	public boolean retrieve(DBConnection con) throws java.sql.SQLException {

		// The same three key parts as update and delete are required before the row is read.
		htWhereClause.clear();
		/* checks if the primary key field is set */

		if (m_FilesystemId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key FILESYSTEM_ID not found");
		}

		htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		/* checks if the primary key field is set */

		if (m_Uid == DBConstants.INVALID_STRING_VALUE) {
			throw new java.sql.SQLException("ERROR: key UID not found");
		}

		htWhereClause.put(getColumnInfo("UID"), m_Uid);
		/* checks if the primary key field is set */

		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new java.sql.SQLException("ERROR: key SNAPSHOT_ID not found");
		}

		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), new Integer(m_SnapshotId));
		/* checks that a where clause has been built */
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Declared outside the try so that the finally block can close the statement.
		DBResultSet DBrs = null;
		boolean res = false;
		try {

			// A null column list passes no column selection to the query.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NAS_FILESET_SNAPSHOT",con,htWhereClause,null);
			// Only the first row is read. With the full key this is the single matching row.
			if (DBrs.next()) {
				// Fields are overwritten only when a row is found. If no row is found, this object
				// is left as it was, including its key fields.
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			/* closes result set and its corresponding statement */
			if (DBrs != null) {
				// Closing the statement also releases its result set. This runs even when
				// setFields throws. When performRetrieve itself throws, DBrs is still null and
				// nothing is closed.
				DBrs.getStatement().close();
			}
		}

		// False means that no row matched and that this object is unchanged.
		return res;
	}

	/**
	 * Retrieves a row from NasFilesetSnapshot table in DBConnection matching the values in the Hashtable and returns
	 * a NasFilesetSnapshot object; null if no matching rows are found.
	 * @param con DBConnection from which the row is retrieved
	 * @param htinput Hashtable containing primary key values of the row to be retrieved
	 * @return NasFilesetSnapshot matching values in Hashtable
	 * @exception SQLException
	 */
	public static NasFilesetSnapshot retrieve(DBConnection con, Hashtable htinput) throws java.sql.SQLException {

		if (con == null || htinput == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}

		// A local table is used, so this static method touches no instance state.
		Hashtable htWhereClause = new Hashtable();
		// Stays null when no row matches.
		NasFilesetSnapshot el = null;
		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key FILESYSTEM_ID not found");
		}

		htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("UID")) == null) {
			throw new java.sql.SQLException(" ERROR: key UID not found");
		}

		htWhereClause.put(getColumnInfo("UID"), htinput.get(getColumnInfo("UID")));
		/* checks if the primary key field is set */

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new java.sql.SQLException(" ERROR: key SNAPSHOT_ID not found");
		}

		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		/* checks that a where clause has been built */
		if (htWhereClause.size() == 0) {
			throw new java.sql.SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			/* calls performRetrieve to perform an SQL retrieve operation    */
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NAS_FILESET_SNAPSHOT",con,htWhereClause,null);
			// Only the first matching row is returned.
			if (DBrs.next()) {
				/* A matching row is found, a NasFilesetSnapshot is created and filled */
				el = new NasFilesetSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			/* closes result set and its corresponding statement */
			if (DBrs != null) {
				// The statement is closed on every path once the query has run.
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Static function to update NasFilesetSnapshot table in DBConnection using values and where clause in Hashtable
	 * @param con DBConnection in which elements are to be updated
	 * @param htinput values to be set in the table
	 * @param htWhereClause column-value pairs that rows must match to be updated
	 * @return the number of rows updated
	 * @exception SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException {

		// There is no key check here. htWhereClause alone decides which rows change, and it is
		// handed on as given.
		if (con == null || htinput == null || htWhereClause == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}
		// Every entry in htinput becomes a SET column. The unset-marker filtering used by
		// update(con) does not apply.
		return DBQueryAssistant.performUpdate("T_RES_NAS_FILESET_SNAPSHOT",con,htinput,htWhereClause);
	}

	/**
	 * Static function to delete NasFilesetSnapshot table in DBConnection using where clause in Hashtable
	 * @param con DBConnection in which elements are to be deleted
	 * @param htWhereClause column-value pairs that rows must match to be deleted
	 * @return the number of rows deleted
	 * @exception SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException {

		// There is no key check here either. Every row matching htWhereClause is deleted.
		if (con == null || htWhereClause == null) {
			throw new java.sql.SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_RES_NAS_FILESET_SNAPSHOT",con,htWhereClause);
	}

	/**
	 * Sets the elements of this object from ResultSet
	 * @param con DBConnection which queried table
	 * @param DBrs DBResultSet returned from query table object in which elements are to be updated
	 * @exception SQLException
	 */

	protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException {

		// Each column is read by name through its setter, so the order of these calls does not
		// depend on the column order of the query.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setNasFilesetId(DBrs.getInt("NAS_FILESET_ID"));
		setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
		setUid(DBrs.getString("UID"));
		setParentNasFilesetId(DBrs.getInt("PARENT_NAS_FILESET_ID"));
		setName(DBrs.getString("NAME"));
		setPath(DBrs.getString("PATH"));
		setComment(DBrs.getString("COMMENT"));
		setStatus(DBrs.getShort("STATUS"));
		setUsedInodes(DBrs.getDouble("USED_INODES"));
		setUsedSpace(DBrs.getDouble("USED_SPACE"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setCacheSourceName(DBrs.getString("CACHE_SOURCE_NAME"));
		setWCacheSourceNodeId(DBrs.getInt("WCACHE_SOURCE_NODE_ID"));
		setWCacheSourceId(DBrs.getInt("WCACHE_SOURCE_ID"));
		setCacheState(DBrs.getShort("CACHE_STATE"));
		setCacheMode(DBrs.getShort("CACHE_MODE"));
		setAsyncDelay(DBrs.getInt("ASYNC_DELAY"));
		setFileOpenRefreshInterval(DBrs.getInt("FILE_OPEN_REFRESH_INTERVAL"));
		setFileLookupRefreshInterval(DBrs.getInt("FILE_LOOKUP_REFRESH_INTERVAL"));
		setDirOpenRefreshInterval(DBrs.getInt("DIR_OPEN_REFRESH_INTERVAL"));
		setDirLookupRefreshInterval(DBrs.getInt("DIR_LOOKUP_REFRESH_INTERVAL"));
		setExpirationTimeout(DBrs.getInt("EXPIRATION_TIMEOUT"));
		// Both inode counts are read as doubles and handed to the setters.
		setMaxINodes(DBrs.getDouble("MAX_INODES"));
		setAllocNodes(DBrs.getDouble("ALLOC_INODES"));
		setCreationTime(DBrs.getTimestamp("CREATION_TIME"));
		setRemoteFilesetPath(DBrs.getString("REMOTE_FILESET_PATH"));
		setFilesetType(DBrs.getShort("FILESET_TYPE"));
		setRemoteFilesetStatus(DBrs.getShort("REMOTE_FILESET_STATUS"));
		setCacheGatewayStatus(DBrs.getShort("CACHE_GATEWAY_STATUS"));

	}

}

/*
 * Maps one row of the T_RES_NAS_FILESET table onto the fields inherited from TResNasFilesetTable
 * and moves it to and from the database through DBQueryAssistant. Rows are keyed by the
 * FILESYSTEM_ID and UID pair: instance methods take the key from the object's own fields, the
 * Hashtable overloads take it from a caller map of column info to values, and the static helpers
 * accept any where clause. Reads go through setFields, which copies every column of the current
 * row into the setters. Writes go through setNonKeyValues, which emits only the columns whose
 * field differs from its unset marker. NasFilesetCursor wraps a filtered query so rows become
 * objects one at a time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Instance methods reuse the inherited htColsAndValues and htWhereClause maps and clear them at
 * the start of each call, so two such calls on one instance must not overlap.
 */
public class NasFileset extends TResNasFilesetTable {

	/**
	 * Query over T_RES_NAS_FILESET built from a where clause and a column list; the rows are read
	 * through the DBrs result set that DBCursor holds.
	 */
	public static class NasFilesetCursor extends DBCursor {
		/**
		 * A single instance that getAttributes refills on every call.
		 */
		private NasFileset element = new NasFileset();
		/**
		 * Kept so setFields can be given the same connection the cursor was opened on.
		 */
		private DBConnection con;
		public NasFilesetCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
			super("T_RES_NAS_FILESET", con, htWhereClause,columns);
			this.con=con;
		}
		/**
		 * Builds a fresh NasFileset for the current row on every call, so returned objects stay
		 * valid after the cursor moves; returns null when the cursor has no result set.
		 */
		public NasFileset getObject() throws SQLException {
			NasFileset el=null;
			if (DBrs != null) {
				el = new NasFileset();
				el.setFields(con,DBrs);
			}
			return el;
		}
		/**
		 * Overwrites and returns the shared element, so a reference kept from an earlier row shows
		 * the latest row's values after the next call; returns null when there is no result set.
		 */
		public NasFileset getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}
	/**
	 * Factory that only forwards to the cursor constructor; the where clause and column list are
	 * passed through unchanged.
	 */
	public static NasFilesetCursor getCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
		return new NasFilesetCursor(con, htWhereClause,columns);
	}
	/**
	 * Calls clear() so every field starts from the base class defaults before any setter or
	 * constructor argument is applied.
	 */
	public NasFileset() {
	   super();
		clear();
	}
	/**
	 * Calls clear() and then assigns every column field from its argument. Passing a field's unset
	 * marker, such as Integer.MIN_VALUE for an int, leaves that column out of later insert and
	 * update calls.
	 */
	public NasFileset(int NasFilesetId, int FilesystemId, String Uid, int ParentNasFilesetId, String Name, String Path, String Comment, short Status, double UsedInodes, double UsedSpace, int SubsystemId, short Detectable, Timestamp UpdateTimestamp, String CacheSourceName, int WCacheSourceNodeId, int WCacheSourceId, short CacheState, short CacheMode, int AsyncDelay, int FileOpenRefreshInterval, int FileLookupRefreshInterval, int DirOpenRefreshInterval, int DirLookupRefreshInterval, int ExpirationTimeout, double MaxINodes, double AllocNodes, Timestamp CreationTime, String RemoteFilesetPath, short FilesetType, short RemoteFilesetStatus, short CacheGatewayStatus) {
		clear();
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
	 * Fills the map with every column except FILESYSTEM_ID and UID whose field holds a real value.
	 * Ints are skipped at Integer.MIN_VALUE and shorts at -32768. Strings and timestamps are
	 * skipped when the field is the very DBConstants marker object, since the check is by
	 * reference. Numbers are stored as strings: a status of 3 is stored as "3".
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// NAS_FILESET_ID is not part of the key used here, so it is written like any ordinary
		// column.
		if (m_NasFilesetId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NAS_FILESET_ID"), String.valueOf(m_NasFilesetId));
		if (m_ParentNasFilesetId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PARENT_NAS_FILESET_ID"), String.valueOf(m_ParentNasFilesetId));
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if (m_Path != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PATH"), m_Path);
		if (m_Comment != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("COMMENT"), m_Comment);
		if (m_Status != -32768)
			htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));
		// USED_INODES and USED_SPACE use Double.MIN_VALUE as their unset marker.
		if (m_UsedInodes != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USED_INODES"), String.valueOf(m_UsedInodes));
		if (m_UsedSpace != Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
		if (m_SubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_Detectable != -32768)
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		// Timestamp values go into the map as Timestamp objects, not as strings.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_CacheSourceName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("CACHE_SOURCE_NAME"), m_CacheSourceName);
		if (m_WCacheSourceNodeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WCACHE_SOURCE_NODE_ID"), String.valueOf(m_WCacheSourceNodeId));
		if (m_WCacheSourceId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("WCACHE_SOURCE_ID"), String.valueOf(m_WCacheSourceId));
		if (m_CacheState != -32768)
			htColsAndValues.put(getColumnInfo("CACHE_STATE"), String.valueOf(m_CacheState));
		if (m_CacheMode != -32768)
			htColsAndValues.put(getColumnInfo("CACHE_MODE"), String.valueOf(m_CacheMode));
		if (m_AsyncDelay != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ASYNC_DELAY"), String.valueOf(m_AsyncDelay));
		if (m_FileOpenRefreshInterval != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FILE_OPEN_REFRESH_INTERVAL"), String.valueOf(m_FileOpenRefreshInterval));
		if (m_FileLookupRefreshInterval != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FILE_LOOKUP_REFRESH_INTERVAL"), String.valueOf(m_FileLookupRefreshInterval));
		if (m_DirOpenRefreshInterval != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DIR_OPEN_REFRESH_INTERVAL"), String.valueOf(m_DirOpenRefreshInterval));
		if (m_DirLookupRefreshInterval != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DIR_LOOKUP_REFRESH_INTERVAL"), String.valueOf(m_DirLookupRefreshInterval));
		if (m_ExpirationTimeout != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("EXPIRATION_TIMEOUT"), String.valueOf(m_ExpirationTimeout));
		// MAX_INODES and ALLOC_INODES use this marker rather than the Double.MIN_VALUE used by the
		// other two double columns.
		if (m_MaxINodes != -9.223372036854776E18)
			htColsAndValues.put(getColumnInfo("MAX_INODES"), String.valueOf(m_MaxINodes));
		if (m_AllocNodes != -9.223372036854776E18)
			htColsAndValues.put(getColumnInfo("ALLOC_INODES"), String.valueOf(m_AllocNodes));
		if (m_CreationTime != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("CREATION_TIME"), m_CreationTime);
		// Only this column also leaves out a null value, so a null remote path is never written.
		if (m_RemoteFilesetPath != DBConstants.INVALID_STRING_VALUE && m_RemoteFilesetPath != null)
			htColsAndValues.put(getColumnInfo("REMOTE_FILESET_PATH"), m_RemoteFilesetPath);
		if (m_FilesetType != -32768)
			htColsAndValues.put(getColumnInfo("FILESET_TYPE"), String.valueOf(m_FilesetType));
		if (m_RemoteFilesetStatus != -32768)
			htColsAndValues.put(getColumnInfo("REMOTE_FILESET_STATUS"), String.valueOf(m_RemoteFilesetStatus));
		if (m_CacheGatewayStatus != -32768)
			htColsAndValues.put(getColumnInfo("CACHE_GATEWAY_STATUS"), String.valueOf(m_CacheGatewayStatus));
	}
	/**
	 * Requires both key fields to be set. For example, FilesystemId 7 and Uid "u1" put "7" and
	 * "u1" into the map, and setNonKeyValues then adds the other set columns. A missing key throws
	 * before anything reaches the database.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		if (m_FilesystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key FILESYSTEM_ID not found");
		htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		if (m_Uid == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key UID not found");
		htColsAndValues.put(getColumnInfo("UID"), m_Uid);
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_NAS_FILESET", con, htColsAndValues);
	}
	/**
	 * Inserts the caller's map as given; only the presence of the two key columns is checked, and
	 * no other column is validated or converted.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
		if (htinput.get(getColumnInfo("UID")) == null)
			throw new SQLException(" ERROR: key UID not found");
		return DBQueryAssistant.performInsert("T_RES_NAS_FILESET", con, htinput);
	}
	/**
	 * The key fields go into the where clause and all other set fields into the SET map. A field
	 * left at its marker keeps its stored value.
	 */
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_FilesystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key FILESYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		if (m_Uid == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key UID not found");
		htWhereClause.put(getColumnInfo("UID"), m_Uid);
		setNonKeyValues(htColsAndValues);
		if( htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_NAS_FILESET", con, htColsAndValues, htWhereClause);
	}
	/**
	 * Each key column must be present in htinput, and its value is copied into the where clause.
	 * htinput itself becomes the SET map, so the key columns are also written back with the same
	 * values.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key FILESYSTEM_ID not found");			
			htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
		if (htinput.get(getColumnInfo("UID")) == null)
			throw new SQLException(" ERROR: key UID not found");			
			htWhereClause.put(getColumnInfo("UID"), htinput.get(getColumnInfo("UID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_NAS_FILESET", con, htinput, htWhereClause);
	}
	/**
	 * Deletes by the object's own key fields; both must be set, or an SQLException is thrown
	 * before any database call.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_FilesystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key FILESYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		if (m_Uid == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key UID not found");
		htWhereClause.put(getColumnInfo("UID"), m_Uid);
		if( htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_NAS_FILESET", con, htWhereClause);
	}
	/**
	 * Only the two key columns of htinput are read; any other entries in the map have no effect on
	 * which row is deleted.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key FILESYSTEM_ID not found");			
			htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
		if (htinput.get(getColumnInfo("UID")) == null)
			throw new SQLException(" ERROR: key UID not found");			
			htWhereClause.put(getColumnInfo("UID"), htinput.get(getColumnInfo("UID")));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_NAS_FILESET", con, htWhereClause);
	}
	/**
	 * Looks up the row by the object's key and, when one is found, overwrites every field from it
	 * and returns true. When no row matches it returns false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if (m_FilesystemId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key FILESYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
		if (m_Uid == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key UID not found");
		htWhereClause.put(getColumnInfo("UID"), m_Uid);
		if( htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		boolean res=false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NAS_FILESET", con, htWhereClause, null);
			// Only the first row is read, since the key pair is expected to pick at most one row.
			if (DBrs.next()) {
				setFields(con,DBrs);
				res=true;
			}
		}
		finally {
			// Runs on success and on exception alike, closing the statement behind the result set;
			// when the query itself threw, DBrs is still null and nothing is closed.
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}
	/**
	 * Static form that keeps its own where clause instead of the shared instance map. It returns a
	 * new object for the matching row, or null when no row matches.
	 */
	public static NasFileset retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable();
		NasFileset el=null;;
		if (htinput.get(getColumnInfo("FILESYSTEM_ID")) == null)
			throw new SQLException(" ERROR: key FILESYSTEM_ID not found");
		htWhereClause.put(getColumnInfo("FILESYSTEM_ID"), htinput.get(getColumnInfo("FILESYSTEM_ID")));
		if (htinput.get(getColumnInfo("UID")) == null)
			throw new SQLException(" ERROR: key UID not found");
		htWhereClause.put(getColumnInfo("UID"), htinput.get(getColumnInfo("UID")));
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_NAS_FILESET", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new NasFileset();
				el.setFields(con, DBrs);
			}
		}
		finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}
	/**
	 * Updates every row matched by the caller's where clause. No key column is required, so the
	 * where clause alone decides how many rows change, and that count is returned.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_NAS_FILESET", con, htinput, htWhereClause);
	}
	/**
	 * Deletes every row matched by the caller's where clause without requiring the key columns;
	 * the return value is what performDelete reports.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_NAS_FILESET", con, htWhereClause);
	}
	/**
	 * Copies each of the 31 columns of the current row into its setter, using the getter that
	 * matches the field type: getInt, getShort, getDouble, getString or getTimestamp. The caller
	 * must have already moved DBrs onto a row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)throws SQLException {;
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
		setMaxINodes(DBrs.getDouble("MAX_INODES"));
		setAllocNodes(DBrs.getDouble("ALLOC_INODES"));
		setCreationTime(DBrs.getTimestamp("CREATION_TIME"));
		setRemoteFilesetPath(DBrs.getString("REMOTE_FILESET_PATH"));
		setFilesetType(DBrs.getShort("FILESET_TYPE"));
		setRemoteFilesetStatus(DBrs.getShort("REMOTE_FILESET_STATUS"));
		setCacheGatewayStatus(DBrs.getShort("CACHE_GATEWAY_STATUS"));
	}
}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDevAccessSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 *   This class maps a record of T_RES_DEV_ACCESS_SNAPSHOT table. <br>
 */
public class DevAccessSnapshot extends TResDevAccessSnapshotTable {
	
	/**
	 * This is a cursor class for DevAccessSnapshot object.
	 */
	public static class DevAccessSnapshotCursor extends DBCursor {
		
		/**
		 * Reusable object filled and returned by getAttributes
		 */
		private DevAccessSnapshot element = new DevAccessSnapshot();
		
		/**
		 * Instance variable to store DB connection
		 */
		private DBConnection con;

		/**
		 * The constructor of the cursor for DevAccessSnapshot object.
		 * @param con a valid database Connection to retrieve records.
		 * @param htWhereClause a hashtable that has values for where clause.
		 * @param columns a vector passed on to the underlying cursor.
		 * @throws SQLException
		 */
		public DevAccessSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			// The table name is fixed here. The where-clause hashtable and column vector are
			// handed to DBCursor, which owns the query.
			super("T_RES_DEV_ACCESS_SNAPSHOT", con, htWhereClause, columns);
			// The connection is kept because setFields takes it as a parameter for every row read.
			this.con = con;
		}

		/**
		 *  Returns a DevAccessSnapshot object using the current row in the underlying 
		 *  DBResultSet object. A null object is returned if the underlying DBResultSet 
		 *  object is null.
		 *
		 * @return the current DevAccessSnapshot object
		 * @throws SQLException
		 */
		public DevAccessSnapshot getObject() throws SQLException {
			DevAccessSnapshot el = null;
			// DBrs is the result set held by DBCursor. While it is null, no row is read and null
			// is returned.
			if (DBrs != null) {
				// A new object is made for each call, so results can be kept safely after the
				// cursor moves on.
				el = new DevAccessSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 *  Returns a DevAccessSnapshot object using the current row in the underlying 
		 *  DBResultSet object without creating a new object. It returns the same object
		 *  always. A null object is returned if the underlying DBResultSet object is null.
		 *
		 * @return the current DevAccessSnapshot object
		 * @throws SQLException
		 */
		public DevAccessSnapshot getAttributes() throws SQLException {
			DevAccessSnapshot el = null;
			if (DBrs != null) {
				// The one shared element is refilled on every call. A reference returned earlier
				// changes when the cursor moves, so copy it or use getObject if rows must be kept.
				element.setFields(con, DBrs);
				return element;
			}
			return el;
		}
	}

	/**
	 * Returns a DevAccessSnapshotCursor object using underlying objects. 
	 *
	 * @param con a valid database Connection to retrieve records.
	 * @param htWhereClause a hashtable that has values for where clause.
	 * @param columns a vector passed on to the underlying cursor.
	 * @return the cursor object
	 * @throws SQLException
	 */
	public static DevAccessSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		// The cursor takes the same three arguments as its constructor and adds nothing to them.
		return new DevAccessSnapshotCursor(con, htWhereClause, columns);
	}
	
	/**
	 * Constructor.
	 */
	public DevAccessSnapshot() {
		// Fields are reset through clear() before use, so a new object starts with nothing marked
		// as set for insert or update.
		super.clear();
	}

	/**
	 * All column Constructor.
	 * @param SnapshotId Snapshot identifier
	 * @param SnapshotToId Snapshot-to identifier
	 * @param ControllerId Controller identifier
	 * @param DeviceId Device identifier
	 * @param Target Target
	 * @param Lun Lun
	 * @param Path Path identifier
	 * @param InActive Flag identifying whether the record is in Active State or not
	 * @param UpdateTimestamp The time this record was updated for the last time
	 * @param HypervisorId Hypervisor identifier
	 * @param wwnTarget The wwn target
	 * @param wwnTargetStr The wwn target string
	 * @param pathName The path name
	 * @param pathState The path state
	 * @param pathMode The path mode
	 * @param isPreferredPath Flag telling if the path is preferred path
	 * @param isWorking Flag telling if the path is working
	 * @param detectable Flag telling if the path is detectable
	 * @param AckStatus The acknowledgement status
	 */
	public DevAccessSnapshot(int SnapshotId, int SnapshotToId, int ControllerId, int DeviceId,
			int Target, int Lun, String Path, String InActive, Timestamp UpdateTimestamp,
			int HypervisorId, long wwnTarget, String wwnTargetStr, String pathName, String pathState,
			String pathMode, short isPreferredPath, short isWorking, short detectable, short AckStatus) {
		// clear() runs before the assignments, so any field given its marker value here is still
		// treated as unset by insert and update.
		super.clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_ControllerId = ControllerId;
		m_DeviceId = DeviceId;
		m_Target = Target;
		m_Lun = Lun;
		m_Path = Path;
		m_InActive = InActive;
		m_UpdateTimestamp = UpdateTimestamp;
		m_HypervisorId = HypervisorId;
		m_wwnTarget = wwnTarget;
		m_wwnTargetStr = wwnTargetStr;
		m_pathName = pathName;
		m_pathState = pathState;
		m_pathMode = pathMode;
		m_isPreferredPath = isPreferredPath;
		m_isWorking = isWorking;
		m_Detectable = detectable;
		m_AckStatus = AckStatus;
	}

	/**
	 * Puts the non-key columns of this object into the hashtable. 
	 * Only attributes that differ from their invalid marker value are placed in the hashtable. 
	 * @param htColsAndValues the hashtable which receives the column name and its attribute value.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// A field is written only when it differs from its "unset" marker: Integer.MIN_VALUE for
		// int, Long.MIN_VALUE for long, -32768 (Short.MIN_VALUE) for short, and the DBConstants
		// invalid values for String and Timestamp. So a field holding its marker is left out of an
		// INSERT or UPDATE, rather than written as that number. For example, m_Lun = 5 adds LUN ->
		// "5", while m_Lun = Integer.MIN_VALUE adds nothing. Numeric values are mostly stored as
		// Strings, but IS_PREFERRED_PATH, IS_WORKING and DETECTABLE are stored as boxed Shorts.
		// Keep each column's value type as it is if DBQueryAssistant depends on it.
		if (m_SnapshotToId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		if (m_Target != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("TARGET"), String.valueOf(m_Target));
		if (m_Lun != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("LUN"), String.valueOf(m_Lun));
		if (m_InActive != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("IN_ACTIVE"), m_InActive);
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_HypervisorId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
		if (m_wwnTarget != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WWN_TARGET"), String.valueOf(m_wwnTarget));
		if (m_wwnTargetStr != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("WWN_TARGET_STR"), m_wwnTargetStr);
		if (m_pathName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("PATH_NAME"), m_pathName);
		if (m_pathState != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("PATH_STATE"), m_pathState);
		if (m_pathMode != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("PATH_MODE"), m_pathMode);
		if (m_isPreferredPath != -32768) htColsAndValues.put(getColumnInfo("IS_PREFERRED_PATH"), m_isPreferredPath);
		if (m_isWorking != -32768) htColsAndValues.put(getColumnInfo("IS_WORKING"), m_isWorking);
		if (m_Detectable != -32768) htColsAndValues.put(getColumnInfo("DETECTABLE"), m_Detectable);
		if (m_AckStatus != -32768) htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	}

	/**
	 * Inserts the current object's attribute values in database.
	 * @param con gives DBConnection which is used for insert data
	 * @return true an insert was successful, false otherwise
	 * @throws SQLException exception
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues is an instance field shared by insert and update, so it is cleared
		// first. Otherwise columns left from an earlier call on this object would be inserted as
		// well.
		htColsAndValues.clear();
		
		// The four key columns CONTROLLER_ID, DEVICE_ID, PATH and SNAPSHOT_ID must all be set. The
		// first unset one, checked in this order, decides which exception message is thrown, and
		// nothing is sent to the database.
		if (m_ControllerId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
		else throw new SQLException("ERROR: key CONTROLLER_ID not found");
		if (m_DeviceId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
		else throw new SQLException("ERROR: key DEVICE_ID not found");
		if (m_Path != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("PATH"), m_Path);
		else throw new SQLException("ERROR: key PATH not found");
		if (m_SnapshotId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		
		// Key columns are added before the non-key columns. setNonKeyValues never touches the key
		// columns, so neither step overwrites the other.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_DEV_ACCESS_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * Inserts the passed hashtable attribute values in database.
	 * @param con gives DBConnection which is used for insert data
	 * @param htinput has values for this java bean.
	 * @return true an insert was successful, false otherwise
	 * @throws SQLException exception
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// Only the presence of the four key columns is checked here. Every entry of htinput, keys
		// and non-keys alike, is passed on unchanged as the column list of the INSERT.
		if (con != null && htinput != null) {
			if (htinput.get(getColumnInfo("CONTROLLER_ID")) == null) throw new SQLException(" ERROR: key CONTROLLER_ID not found");
			if (htinput.get(getColumnInfo("DEVICE_ID")) == null) throw new SQLException(" ERROR: key DEVICE_ID not found");
			if (htinput.get(getColumnInfo("PATH")) == null) throw new SQLException(" ERROR: key PATH not found");
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		} else {
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performInsert("T_RES_DEV_ACCESS_SNAPSHOT", con, htinput);
	}

	/**
	 * Updates the current object's attribute values in database.
	 * @param con the database connection used for the update
	 * @return the update count
	 * @throws SQLException exception
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared hashtables are reset so that neither the SET list nor the WHERE clause
		// carries columns from an earlier call.
		htColsAndValues.clear();
		htWhereClause.clear();

		// The key columns go only into the WHERE clause, so this method can never change a row's
		// key. To move a row to new key values, delete it and insert it again.
		if (m_ControllerId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
		else throw new SQLException("ERROR: key CONTROLLER_ID not found");
		if (m_DeviceId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
		else throw new SQLException("ERROR: key DEVICE_ID not found");
		if (m_Path != DBConstants.INVALID_STRING_VALUE) htWhereClause.put(getColumnInfo("PATH"), m_Path);
		else throw new SQLException("ERROR: key PATH not found");
		if (m_SnapshotId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		
		// Non-key fields still holding their marker are not written, so the matching columns keep
		// their stored values.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_DEV_ACCESS_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates the passed hashtable attribute values in database.
	 * @param con the database connection used for the update
	 * @param htinput is having values for this java bean.
	 * @return the update count
	 * @throws SQLException exception
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		// htWhereClause is built from the four key columns of htinput, but the whole of htinput,
		// keys included, is also sent as the SET values. The keys are therefore set to the same
		// values they are matched on.
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("CONTROLLER_ID")) == null) throw new SQLException(" ERROR: key CONTROLLER_ID not found");
			htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID")));
			if (htinput.get(getColumnInfo("DEVICE_ID")) == null) throw new SQLException(" ERROR: key DEVICE_ID not found");
			htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
			if (htinput.get(getColumnInfo("PATH")) == null) throw new SQLException(" ERROR: key PATH not found");
			htWhereClause.put(getColumnInfo("PATH"), htinput.get(getColumnInfo("PATH")));
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			throw new SQLException("ERROR invalid input");
		}

		// The WHERE clause is the shared instance field filled above. Calling this concurrently on
		// the same object could mix up the key values.
		return DBQueryAssistant.performUpdate("T_RES_DEV_ACCESS_SNAPSHOT", con, htinput, htWhereClause);
	}

	/**
	 * Deletes the current object's attribute values in database using key field(s).
	 * @param con the database connection used for the delete
	 * @return the delete count
	 * @throws SQLException exception
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// The row to delete is chosen only by the four key fields of this object. Its non-key
		// fields play no part.
		htWhereClause.clear();
		if (m_ControllerId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
		else throw new SQLException("ERROR: key CONTROLLER_ID not found");
		if (m_DeviceId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
		else throw new SQLException("ERROR: key DEVICE_ID not found");
		if (m_Path != DBConstants.INVALID_STRING_VALUE) htWhereClause.put(getColumnInfo("PATH"), m_Path);
		else throw new SQLException("ERROR: key PATH not found");
		if (m_SnapshotId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_DEV_ACCESS_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Deletes the passed hashtable attribute values in database using key field(s).
	 * @param con the database connection used for the delete
	 * @param htinput is having values for this java bean.
	 * @return the delete count
	 * @throws SQLException exception
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		// Any non-key entries in htinput are ignored. Only the four key columns are copied into
		// the WHERE clause.
		if (con != null && htinput != null) {
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("CONTROLLER_ID")) == null) throw new SQLException(" ERROR: key CONTROLLER_ID not found");
			htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID")));
			if (htinput.get(getColumnInfo("DEVICE_ID")) == null) throw new SQLException(" ERROR: key DEVICE_ID not found");
			htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
			if (htinput.get(getColumnInfo("PATH")) == null) throw new SQLException(" ERROR: key PATH not found");
			htWhereClause.put(getColumnInfo("PATH"), htinput.get(getColumnInfo("PATH")));
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_RES_DEV_ACCESS_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Retrieve a record based on the key values currently in this object and updates them.
	 * @param con the database connection used to retrieve data
	 * @return true if a record was found.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// The key fields of this object build the WHERE clause. When a row is found, setFields
		// overwrites every field of this object, keys included, with the stored values.
		htWhereClause.clear();
		if (m_ControllerId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("CONTROLLER_ID"), m_ControllerId);
		else throw new SQLException("ERROR: key CONTROLLER_ID not found");
		if (m_DeviceId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
		else throw new SQLException("ERROR: key DEVICE_ID not found");
		if (m_Path != DBConstants.INVALID_STRING_VALUE) htWhereClause.put(getColumnInfo("PATH"), m_Path);
		else throw new SQLException("ERROR: key PATH not found");
		if (m_SnapshotId != Integer.MIN_VALUE) htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
		else throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		
		if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// The null argument is passed through to performRetrieve as its last parameter, while
			// the cursor constructor passes its columns argument in that position.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_DEV_ACCESS_SNAPSHOT", con, htWhereClause, null);
			// Only the first row returned is used. With all four key columns in the WHERE clause,
			// at most one matching row is expected.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// The statement behind the result set is closed in finally, so it is released even
			// when next() or setFields throws. When no row is found, this object keeps its old
			// values and false is returned.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Retrieve a record based on the key values in the passed hashtable and returns a DevAccessSnapshot object or null.
	 * @param con the database connection used to retrieve data
	 * @param htinput is having values for this java bean.
	 */
	public static DevAccessSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		// A local hashtable is used here because this method is static and cannot use the instance
		// field of the same name.
		Hashtable htWhereClause = new Hashtable();
		DevAccessSnapshot el = null;
		DBResultSet DBrs = null;
		if (con != null && htinput != null) {
			if (htinput.get(getColumnInfo("CONTROLLER_ID")) == null) throw new SQLException(" ERROR: key CONTROLLER_ID not found");
			htWhereClause.put(getColumnInfo("CONTROLLER_ID"), htinput.get(getColumnInfo("CONTROLLER_ID")));
			if (htinput.get(getColumnInfo("DEVICE_ID")) == null) throw new SQLException(" ERROR: key DEVICE_ID not found");
			htWhereClause.put(getColumnInfo("DEVICE_ID"), htinput.get(getColumnInfo("DEVICE_ID")));
			if (htinput.get(getColumnInfo("PATH")) == null) throw new SQLException(" ERROR: key PATH not found");
			htWhereClause.put(getColumnInfo("PATH"), htinput.get(getColumnInfo("PATH")));
			if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		} else {
			throw new SQLException("ERROR invalid input");
		}
		try {
			// A new object is created only when a row is found. Callers must be prepared for a
			// null result when no row matches.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_DEV_ACCESS_SNAPSHOT", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new DevAccessSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			// The statement is closed in finally, as in the instance retrieve, whether or not a
			// row was read.
			if (DBrs != null) DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Updates table with fields and values from the inputs hashtable. Where clause is based on htWhereClause.
	 * @param con the database connection used for the update
	 * @param htinput is having values for this java bean.
	 * @param htWhereClause is having values to be matched for this java bean.
	 * @return the update count
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// Unlike the key-based update, this method does not require any key column. An empty
		// htWhereClause is passed to performUpdate as it is, and how it is handled there decides
		// how many rows change.
		if (con != null && htinput != null && htWhereClause != null) {
			return DBQueryAssistant.performUpdate("T_RES_DEV_ACCESS_SNAPSHOT", con, htinput, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes records from table. Where clause is based on htWhereClause.
	 * @param con the database connection used for the delete
	 * @param htWhereClause is having values to be matched for this java bean.
	 * @return the delete count
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// No key column is required. The rows removed are whatever matches htWhereClause in
		// performDelete, and an empty table of conditions is passed on unchanged.
		if (con != null && htWhereClause != null) {
			return DBQueryAssistant.performDelete("T_RES_DEV_ACCESS_SNAPSHOT", con, htWhereClause);
		} else {
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 *  Sets required fields based on the current row of a DBResultSet. 
	 *  @param con the database connection
	 *  @param DBrs has a DBResultSet object
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		// Every column is read by name from the current row, so the column names here must match
		// the table. Keys and non-keys are both overwritten.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setControllerId(DBrs.getInt("CONTROLLER_ID"));
		setDeviceId(DBrs.getInt("DEVICE_ID"));
		setTarget(DBrs.getInt("TARGET"));
		setLun(DBrs.getInt("LUN"));
		setPath(DBrs.getString("PATH"));
		setInActive(DBrs.getString("IN_ACTIVE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
		setWwnTarget(DBrs.getLong("WWN_TARGET"));
		setWwnTargetStr(DBrs.getString("WWN_TARGET_STR"));
		setPathName(DBrs.getString("PATH_NAME"));
		setPathState(DBrs.getString("PATH_STATE"));
		setPathMode(DBrs.getString("PATH_MODE"));
		setIsPreferredPath(DBrs.getShort("IS_PREFERRED_PATH"));
		setIsWorking(DBrs.getShort("IS_WORKING"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
	}
}

/*
 * Maps one row of T_RES_EXTERNAL_POOL_SNAPSHOT, keyed by EXTERNAL_POOL_ID plus SNAPSHOT_ID, to
 * field values held by the table base class, and runs insert, update, delete and retrieve through
 * DBQueryAssistant. Instance methods build column maps from the fields, skipping any field that
 * still holds its unset sentinel. Instance methods then pass those maps on, while the Hashtable
 * overloads take caller-built maps and check only that both key columns are present. Instance
 * methods refill the inherited htColsAndValues and htWhereClause maps on every call, so concurrent
 * calls on one instance would share them. Rows come back through setFields, used by retrieve and
 * by the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResExternalPoolSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ExternalPoolSnapshot extends TResExternalPoolSnapshotTable {

	/**
	 * Cursor over the table that turns the current result row into an ExternalPoolSnapshot,
	 * reading columns through the same setFields as retrieve.
	 */
	public static class ExternalPoolSnapshotCursor extends DBCursor {

		/**
		 * Single reusable instance that getAttributes refills on each call, so the object it hands
		 * out changes whenever the cursor is read again.
		 */
		private ExternalPoolSnapshot element = new ExternalPoolSnapshot();

		private DBConnection con;

		public ExternalPoolSnapshotCursor(DBConnection con,
				Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
				throws SQLException {
			super("T_RES_EXTERNAL_POOL_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object for the current row, so callers may keep results across rows;
		 * returns null when the inherited result set is null.
		 */
		public ExternalPoolSnapshot getObject() throws SQLException {
			ExternalPoolSnapshot el = null;
			if (DBrs != null) {
				el = new ExternalPoolSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills the shared element rather than allocating, so a caller that keeps the returned
		 * reference will see later rows overwrite it.
		 */
		public ExternalPoolSnapshot getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}

			return null;
		}
	}

	/**
	 * Passes the where clause and column list to the cursor unchanged; which rows and columns come
	 * back is decided by DBCursor.
	 */
	public static ExternalPoolSnapshotCursor getCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
			throws SQLException {
		return new ExternalPoolSnapshotCursor(con, htWhereClause, columns);
	}

	public ExternalPoolSnapshot() {
		clear();
	}

	/**
	 * clear() runs before the assignments, so every field is then overwritten by the arguments;
	 * pass a field's sentinel to keep it out of later inserts and updates.
	 */
	public ExternalPoolSnapshot ( int SnapshotId, 
	  int SnapshotToId, 
	  int ExternalPoolId, 
	  String Name, 
	  int SubsystemId, 
	  int FilesystemId, 
	  short Type, 
	  String TypeMsgKey, 
	  short CloudType, 
	  String CloudTypeMsgKey, 
	  short Detectable, 
	  Timestamp UpdateTimestamp, 
	  String CloudAccountName, 
	  String ContainerName, 
	  int ContainerId, 
	  int ContainerMetaId, 
	  int ContainerSsId, 
	  double UsedSpace, 
	  double MigratedSpace, 
	  double PremigratedSpace )
	{
		clear();
	
	m_SnapshotId = SnapshotId;

	m_SnapshotToId = SnapshotToId;

	m_ExternalPoolId = ExternalPoolId;

	m_Name = Name;

	m_SubsystemId = SubsystemId;

	m_FilesystemId = FilesystemId;

	m_Type = Type;

	m_TypeMsgKey = TypeMsgKey;

	m_CloudType = CloudType;

	m_CloudTypeMsgKey = CloudTypeMsgKey;

	m_Detectable = Detectable;

	m_UpdateTimestamp = UpdateTimestamp;

	m_CloudAccountName = CloudAccountName;

	m_ContainerName = ContainerName;

	m_ContainerId = ContainerId;

	m_ContainerMetaId = ContainerMetaId;

	m_ContainerSsId = ContainerSsId;

	m_UsedSpace = UsedSpace;

	m_MigratedSpace = MigratedSpace;

	m_PremigratedSpace = PremigratedSpace;

	}

	/**
	 * Adds each non-key field whose value differs from its sentinel; for example, with only m_Name
	 * set, just NAME is added. Numbers go in as strings and the timestamp as its object. The
	 * string and timestamp tests compare references, so only the exact DBConstants object counts
	 * as unset. The double fields are tested against Double.MIN_VALUE, the smallest positive
	 * double, so a space of 0.0 is still written.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

		if (m_SnapshotToId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),
					String.valueOf(m_SnapshotToId));
		}

		if (m_Name != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("NAME"),
					m_Name);
		}

		if (m_SubsystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),
					String.valueOf(m_SubsystemId));
		}

		if (m_FilesystemId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"),
					String.valueOf(m_FilesystemId));
		}

		// -32768 is Short.MIN_VALUE, the unset value for the short fields TYPE, CLOUD_TYPE and
		// DETECTABLE.
		if (m_Type != -32768) {
			htColsAndValues.put(getColumnInfo("TYPE"),
					String.valueOf(m_Type));
		}

		if (m_TypeMsgKey != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TYPE_MSG_KEY"),
					m_TypeMsgKey);
		}

		if (m_CloudType != -32768) {
			htColsAndValues.put(getColumnInfo("CLOUD_TYPE"),
					String.valueOf(m_CloudType));
		}

		if (m_CloudTypeMsgKey != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("CLOUD_TYPE_MSG_KEY"),
					m_CloudTypeMsgKey);
		}

		if (m_Detectable != -32768) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"),
					String.valueOf(m_Detectable));
		}

		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
					m_UpdateTimestamp);
		}

		if (m_CloudAccountName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("CLOUD_ACCOUNT_NAME"),
					m_CloudAccountName);
		}

		if (m_ContainerName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("CONTAINER_NAME"),
					m_ContainerName);
		}

		if (m_ContainerId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CONTAINER_ID"),
					String.valueOf(m_ContainerId));
		}

		if (m_ContainerMetaId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CONTAINER_META_ID"),
					String.valueOf(m_ContainerMetaId));
		}

		if (m_ContainerSsId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CONTAINER_SS_ID"),
					String.valueOf(m_ContainerSsId));
		}

		if (m_UsedSpace != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("USED_SPACE"),
					String.valueOf((m_UsedSpace)));
		}

		if (m_MigratedSpace != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("MIGRATED_SPACE"),
					String.valueOf((m_MigratedSpace)));
		}

		if (m_PremigratedSpace != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PREMIGRATED_SPACE"),
					String.valueOf((m_PremigratedSpace)));
		}

	}

	/**
	 * Both key columns must be set, since the insert always carries them; for example SnapshotId 7
	 * and ExternalPoolId 3 with only Name set inserts EXTERNAL_POOL_ID "3", SNAPSHOT_ID "7" and
	 * NAME.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// Emptied first so columns left by an earlier call on this instance are not inserted
		// again.
		this.htColsAndValues.clear();

		if (m_ExternalPoolId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key EXTERNAL_POOL_ID not found");
		}

		htColsAndValues.put(getColumnInfo("EXTERNAL_POOL_ID"),
				String.valueOf(m_ExternalPoolId));

		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}

		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
				String.valueOf(m_SnapshotId));

		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_EXTERNAL_POOL_SNAPSHOT",
				con, htColsAndValues);
	}

	/**
	 * Uses the caller's map as the full column list and never reads this object's fields; values
	 * are passed in whatever type the caller stored.
	 */
	public boolean insert(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		if (htinput.get(getColumnInfo("EXTERNAL_POOL_ID")) == null) {
			throw new SQLException(
					" ERROR: key EXTERNAL_POOL_ID not found");
		}
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(
					" ERROR: key SNAPSHOT_ID not found");
		}

		return DBQueryAssistant.performInsert("T_RES_EXTERNAL_POOL_SNAPSHOT",
				con, htinput);
	}

	/**
	 * Keys go only into the where clause and the other set fields into the SET list, so the key
	 * columns themselves are never changed by this method.
	 */
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are emptied so no column or condition from an earlier call on this
		// instance carries over.
		this.htColsAndValues.clear();
		this.htWhereClause.clear();

		if (m_ExternalPoolId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key EXTERNAL_POOL_ID not found");
		}

		htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"),
				String.valueOf(m_ExternalPoolId));

		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}

		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
				String.valueOf(m_SnapshotId));

		setNonKeyValues(htColsAndValues);
		if (this.htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_EXTERNAL_POOL_SNAPSHOT",
				con, htColsAndValues, htWhereClause);
	}

	/**
	 * The key values are copied into the where clause but also stay in htinput, so they are sent
	 * as SET values equal to the ones matched.
	 */
	public int update(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("EXTERNAL_POOL_ID")) == null) {
			throw new SQLException(
					" ERROR: key EXTERNAL_POOL_ID not found");
		}
		htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"), htinput
				.get(getColumnInfo("EXTERNAL_POOL_ID")));

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(
					" ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput
				.get(getColumnInfo("SNAPSHOT_ID")));

		if (this.htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_EXTERNAL_POOL_SNAPSHOT",
				con, htinput, this.htWhereClause);

	}

	/**
	 * Deletes by the two key fields only; any other field values are ignored.
	 */
	public int delete(DBConnection con) throws SQLException {
		this.htWhereClause.clear();

		if (m_ExternalPoolId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key EXTERNAL_POOL_ID not found");
		}

		htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"),
				String.valueOf(m_ExternalPoolId));

		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}

		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
				String.valueOf(m_SnapshotId));

		if (this.htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_EXTERNAL_POOL_SNAPSHOT", con,
				htWhereClause);

	}

	/**
	 * Only the two key entries of htinput shape the delete; its other entries are not used.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		this.htWhereClause.clear();

		if (htinput.get(getColumnInfo("EXTERNAL_POOL_ID")) == null) {
			throw new SQLException(
					" ERROR: key EXTERNAL_POOL_ID not found");
		}
		htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"), htinput
				.get(getColumnInfo("EXTERNAL_POOL_ID")));

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(
					" ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput
				.get(getColumnInfo("SNAPSHOT_ID")));

		if (this.htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_EXTERNAL_POOL_SNAPSHOT", con,
				this.htWhereClause);

	}

	/**
	 * Loads the row matching this object's two key fields into its own fields and returns true, or
	 * returns false and leaves the fields as they were when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {

		this.htWhereClause.clear();

		if (m_ExternalPoolId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key EXTERNAL_POOL_ID not found");
		}

		htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"),
				String.valueOf(m_ExternalPoolId));

		if (m_SnapshotId == Integer.MIN_VALUE) {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}

		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
				String.valueOf(m_SnapshotId));

		if (this.htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		boolean res = false;

		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_EXTERNAL_POOL_SNAPSHOT",
					con, htWhereClause, null);
			// Only the first row is read; a key match is expected to give at most one.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}

		} finally {
			// Closes the statement even when reading the row fails; if performRetrieve itself
			// throws, DBrs is still null and nothing is closed here.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}

		return res;

	}

	/**
	 * Builds a local where clause instead of the shared field, since no instance exists yet;
	 * returns null when no row matches.
	 */
	public static ExternalPoolSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		ExternalPoolSnapshot el = null;

		if (htinput.get(getColumnInfo("EXTERNAL_POOL_ID")) == null) {
			throw new SQLException(
					" ERROR: key EXTERNAL_POOL_ID not found");
		}
		htWhereClause.put(getColumnInfo("EXTERNAL_POOL_ID"), htinput
				.get(getColumnInfo("EXTERNAL_POOL_ID")));

		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
			throw new SQLException(
					" ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput
				.get(getColumnInfo("SNAPSHOT_ID")));

		if (htWhereClause.size() == 0) {
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_EXTERNAL_POOL_SNAPSHOT",
					con, htWhereClause, null);
			if (DBrs.next()) {
				el = new ExternalPoolSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * No key check is made; the where clause is passed as given, so it can match any number of
	 * rows.
	 */
	public static int update(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_RES_EXTERNAL_POOL_SNAPSHOT", con, htinput,
				htWhereClause);

	}

	/**
	 * Like the static update, this skips the key check and deletes whatever rows the given where
	 * clause matches.
	 */
	public static int deletes(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performDelete("T_RES_EXTERNAL_POOL_SNAPSHOT", con, htWhereClause);

	}

	/**
	 * Copies every column of the current row into the fields through their setters, by column
	 * name, so the result set must include all twenty columns.
	 */
	protected void setFields(DBConnection con,
			DBResultSet DBrs) throws SQLException {
		
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		
		setExternalPoolId(DBrs.getInt("EXTERNAL_POOL_ID"));
		
		setName(DBrs.getString("NAME"));
		
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		
		setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
		
		setType(DBrs.getShort("TYPE"));
		
		setTypeMsgKey(DBrs.getString("TYPE_MSG_KEY"));
		
		setCloudType(DBrs.getShort("CLOUD_TYPE"));
		
		setCloudTypeMsgKey(DBrs.getString("CLOUD_TYPE_MSG_KEY"));
		
		setDetectable(DBrs.getShort("DETECTABLE"));
		
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		
		setCloudAccountName(DBrs.getString("CLOUD_ACCOUNT_NAME"));
		
		setContainerName(DBrs.getString("CONTAINER_NAME"));
		
		setContainerId(DBrs.getInt("CONTAINER_ID"));
		
		setContainerMetaId(DBrs.getInt("CONTAINER_META_ID"));
		
		setContainerSsId(DBrs.getInt("CONTAINER_SS_ID"));
		
		setUsedSpace(DBrs.getDouble("USED_SPACE"));
		
		setMigratedSpace(DBrs.getDouble("MIGRATED_SPACE"));
		
		setPremigratedSpace(DBrs.getDouble("PREMIGRATED_SPACE"));
		
	}

}

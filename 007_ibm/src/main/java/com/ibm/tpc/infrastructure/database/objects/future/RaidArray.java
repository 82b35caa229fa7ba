/*
 * Maps one row of the T_RAID_ARRAY table onto a Java object and runs insert, update, delete and
 * retrieve for it through DBQueryAssistant. Instance methods build column maps from the object's
 * m_ fields, inherited from TRaidArrayTable, with the ID column as the key; the overloads taking a
 * Hashtable use caller-built column maps instead of the fields. Reads go the other way: setFields
 * copies a DBResultSet row into the fields, and both retrieve methods and the nested cursor call
 * it. The instance methods share the inherited htColsAndValues and htWhereClause maps and clear
 * them on entry, so the maps hold only the latest call's values.
 */
package com.ibm.tpc.infrastructure.database.objects.future;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TRaidArrayTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class RaidArray extends TRaidArrayTable {
	/**
	 * Cursor over T_RAID_ARRAY rows matching htWhereClause, limited to the given columns. It keeps
	 * the connection so setFields can be called with it for each row.
	 */
	public static class RaidArrayCursor extends DBCursor {
		/**
		 * Single reusable object filled by getAttributes. It is created once per cursor, not once
		 * per row.
		 */
		private RaidArray element = new RaidArray();
		private DBConnection con;

		public RaidArrayCursor(DBConnection con,
				Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
				throws SQLException {
			super("T_RAID_ARRAY", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh RaidArray from the cursor's current result set on every call, so returned
		 * objects stay independent of later rows. Returns null when DBrs is null.
		 */
		public RaidArray getObject() throws SQLException {
			RaidArray el = null;
			if (DBrs != null) {
				el = new RaidArray();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills and returns the same element instance on every call. A caller that keeps the
		 * returned reference sees it overwritten by the next call. Use getObject when rows must be
		 * kept. Returns null when DBrs is null.
		 */
		public RaidArray getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}

	}

	/**
	 * Static factory that only forwards to the RaidArrayCursor constructor with the same
	 * arguments.
	 */
	public static RaidArrayCursor getCursor(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
			throws SQLException {
		return new RaidArrayCursor(con, htWhereClause, columns);
	}

	public RaidArray() {
		clear();
	}

	/**
	 * Calls clear() first and then assigns every column field, so after construction each field
	 * holds the argument given here, not the value clear() set.
	 */
	public RaidArray(int Id, String UpdateId, String DeviceName,
			short ConsolidatedStatus, short AckStatus, int MdiskId,
			int ControllerId, String ControllerName, int StorageSystemId,
			String StorageSystemName, short StorageSystemOsType, String PoolName,
			int PoolId, int PoolNumChildPools, String RaidLevel,
			String RaidState, int RankGroup, String RankId, int Format,
			short Width, int DeviceAdapterPairId, String Tier,
			String ArraySite, String EncryptionGroupId, short IsSolidState,
			double TotalSpace, double DdmCapacity, String DdmSpeed,
			short DdmClass, long FlashModuleCapacity, Timestamp UpdateTimestamp) {
		clear();

		this.m_Id = Id;
		this.m_UpdateId = UpdateId;
		this.m_DeviceName = DeviceName;
		this.m_ConsolidatedStatus = ConsolidatedStatus;
		this.m_AckStatus = AckStatus;
		this.m_MdiskId = MdiskId;
		this.m_ControllerId = ControllerId;
		this.m_ControllerName = ControllerName;
		this.m_StorageSystemId = StorageSystemId;
		this.m_StorageSystemName = StorageSystemName;
		this.m_StorageSystemOsType = StorageSystemOsType;
		this.m_PoolName = PoolName;
		this.m_PoolId = PoolId;
		this.m_PoolNumChildPools = PoolNumChildPools;
		this.m_RaidLevel = RaidLevel;
		this.m_RaidState = RaidState;
		this.m_RankGroup = RankGroup;
		this.m_RankId = RankId;
		this.m_Format = Format;
		this.m_Width = Width;
		this.m_DeviceAdapterPairId = DeviceAdapterPairId;
		this.m_Tier = Tier;
		this.m_ArraySite = ArraySite;
		this.m_EncryptionGroupId = EncryptionGroupId;
		this.m_IsSolidState = IsSolidState;
		this.m_TotalSpace = TotalSpace;
		this.m_DdmCapacity = DdmCapacity;
		this.m_DdmSpeed = DdmSpeed;
		this.m_DdmClass = DdmClass;
		this.m_FlashModuleCapacity = FlashModuleCapacity;
		this.m_UpdateTimestamp = UpdateTimestamp;

	}

	/**
	 * Adds each non-key field to the map unless it still holds its type's sentinel value, so only
	 * set columns reach the SQL. Numeric fields go in as strings via String.valueOf; for example
	 * m_Width = 4 becomes WIDTH -> "4". String fields go in unchanged. The ID column is never
	 * added here; callers decide whether it belongs in the values or in the where clause.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

		if ((m_UpdateId != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("UPDATE_ID"), m_UpdateId);
		if ((m_DeviceName != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("DEVICE_NAME"), m_DeviceName);
		// -32768 is Short.MIN_VALUE, the sentinel used for every short field in this method.
		if ((m_ConsolidatedStatus != -32768))
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),
					String.valueOf(m_ConsolidatedStatus));
		if ((m_AckStatus != -32768))
			htColsAndValues.put(getColumnInfo("ACK_STATUS"),
					String.valueOf(m_AckStatus));
		if ((m_MdiskId != Integer.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("MDISK_ID"),
					String.valueOf(m_MdiskId));
		if ((m_ControllerId != Integer.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("CONTROLLER_ID"),
					String.valueOf(m_ControllerId));
		if ((m_ControllerName != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("CONTROLLER_NAME"),
					m_ControllerName);
		if ((m_StorageSystemId != Integer.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_ID"),
					String.valueOf(m_StorageSystemId));
		if ((m_StorageSystemName != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_NAME"),
					m_StorageSystemName);
		if ((m_StorageSystemOsType != -32768))
			htColsAndValues.put(getColumnInfo("STORAGE_SYSTEM_OS_TYPE"),
					String.valueOf(m_StorageSystemOsType));
		if ((m_PoolName != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("POOL_NAME"), m_PoolName);
		if ((m_PoolId != Integer.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
		if ((m_PoolNumChildPools != Integer.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("POOL_NUM_CHILD_POOLS"),
					String.valueOf(m_PoolNumChildPools));
		if ((m_RaidLevel != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("RAID_LEVEL"), m_RaidLevel);
		if ((m_RaidState != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("RAID_STATE"), m_RaidState);
		if ((m_RankGroup != Integer.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("RANK_GROUP"),
					String.valueOf(m_RankGroup));
		if ((m_RankId != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("RANK_ID"), m_RankId);
		if ((m_Format != Integer.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("FORMAT"), String.valueOf(m_Format));
		if ((m_Width != -32768))
			htColsAndValues.put(getColumnInfo("WIDTH"), String.valueOf(m_Width));
		if ((m_DeviceAdapterPairId != Integer.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("DEVICE_ADAPTER_PAIR_ID"),
					String.valueOf(m_DeviceAdapterPairId));
		if ((m_Tier != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("TIER"), m_Tier);
		if ((m_ArraySite != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("ARRAY_SITE"), m_ArraySite);
		if ((m_EncryptionGroupId != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("ENCRYPTION_GROUP_ID"),
					m_EncryptionGroupId);
		if ((m_IsSolidState != -32768))
			htColsAndValues.put(getColumnInfo("IS_SOLID_STATE"),
					String.valueOf(m_IsSolidState));
		if ((m_TotalSpace != Double.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("TOTAL_SPACE"),
					String.valueOf(m_TotalSpace));
		if ((m_DdmCapacity != Double.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("DDM_CAPACITY"),
					String.valueOf(m_DdmCapacity));
		if ((m_DdmSpeed != DBConstants.INVALID_STRING_VALUE))
			htColsAndValues.put(getColumnInfo("DDM_SPEED"), m_DdmSpeed);
		if ((m_DdmClass != -32768))
			htColsAndValues.put(getColumnInfo("DDM_CLASS"),
					String.valueOf(m_DdmClass));
		if ((m_FlashModuleCapacity != Long.MIN_VALUE))
			htColsAndValues.put(getColumnInfo("FLASH_MODULE_CAPACITY"),
					String.valueOf(m_FlashModuleCapacity));
		// The Timestamp is stored as the object itself, unlike the numeric fields, which are
		// turned into strings.
		if ((m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE))
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
					m_UpdateTimestamp);

	}

	/**
	 * Inserts the row from this object's fields. m_Id must be set, or an SQLException is thrown
	 * before any SQL runs. ID is put first and the set non-key columns are added after it.
	 */
	public boolean insert(DBConnection con) throws java.sql.SQLException {
		htColsAndValues.clear();
		if (m_Id == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ID not found");
		htColsAndValues.put(getColumnInfo("ID"), String.valueOf(m_Id));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RAID_ARRAY", con,
				htColsAndValues);
	}

	/**
	 * Inserts exactly the caller's column map. Only the presence of an ID entry is checked; the
	 * object's own fields are ignored.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws java.sql.SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		if (htinput.get(getColumnInfo("ID")) == null)
			throw new SQLException(" ERROR: key ID not found");
		return DBQueryAssistant.performInsert("T_RAID_ARRAY", con, htinput);
	}

	/**
	 * Updates the row whose ID equals m_Id. m_Id must not be Integer.MIN_VALUE.
	 */
	public int update(DBConnection con) throws java.sql.SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_Id == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ID not found");
		// ID goes into the where clause only, so this method never changes a row's ID; the SET
		// list holds just the non-key columns that are set.
		htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RAID_ARRAY", con,
				htColsAndValues, htWhereClause);
	}

	/**
	 * Updates from the caller's map. The ID value in htinput both selects the row and stays in the
	 * map passed as the values to write.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws java.sql.SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("ID")) == null)
			throw new SQLException(" ERROR: key ID not found");
		// The ID value is copied as given, with no String.valueOf conversion as in the field-based
		// methods.
		htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RAID_ARRAY", con, htinput,
				htWhereClause);
	}
	/**
	 * Deletes the single row whose ID equals m_Id. It throws if m_Id is unset rather than issuing
	 * a delete without a key.
	 */
	public int delete(DBConnection con) throws java.sql.SQLException {
		htWhereClause.clear();
		if (m_Id == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ID not found");
		htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RAID_ARRAY", con,
				htWhereClause);
	}

	/**
	 * Deletes by the ID entry of the caller's map. All other entries in htinput are ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
			throws java.sql.SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("ID")) == null)
			throw new SQLException(" ERROR: key ID not found");
		htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RAID_ARRAY", con,
				htWhereClause);
	}

	/**
	 * Loads this object from the row whose ID equals m_Id. Returns true and overwrites every field
	 * when a row is found. Returns false and leaves the fields untouched when none is.
	 */
	public boolean retrieve(DBConnection con) throws java.sql.SQLException {
		htWhereClause.clear();
		if (m_Id == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ID not found");
		htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_Id));
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RAID_ARRAY", con,
					htWhereClause, null);
			// Only the first row is read. ID is the lookup key, so at most one match is expected.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			if (DBrs != null) {
				// Closing the statement in finally releases it even when next() or setFields
				// throws.
				DBrs.getStatement().close();
			}
		}

		return res;
	}

	/**
	 * Static lookup by the ID in htinput. Returns a new RaidArray, or null when no row matches.
	 */
	public static RaidArray retrieve(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput) throws java.sql.SQLException {
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		// A local map is used because a static method has no inherited htWhereClause.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

		RaidArray el = null;
		if (htinput.get(getColumnInfo("ID")) == null)
			throw new SQLException(" ERROR: key ID not found");
		htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));
		if (htWhereClause.size() == 0)
			throw new SQLException(
					"Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RAID_ARRAY", con,
					htWhereClause, null);
			if (DBrs.next()) {
				el = new RaidArray();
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
	 * Updates every row matching the caller's where clause. Unlike the instance update, no ID key
	 * is required, so one call can change many rows.
	 */
	public static int update(DBConnection con,
			Hashtable<ColumnInfo, Object> htinput,
			Hashtable<ColumnInfo, Object> htWhereClause)
			throws java.sql.SQLException {
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RAID_ARRAY", con, htinput,
				htWhereClause);
	}

	/**
	 * Deletes every row matching the caller's where clause. No key check is done, unlike
	 * delete(con) and delete(con, htinput).
	 */
	public static int deletes(DBConnection con,
			Hashtable<ColumnInfo, Object> htWhereClause)
			throws java.sql.SQLException {
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RAID_ARRAY", con,
				htWhereClause);
	}

	/**
	 * Copies every T_RAID_ARRAY column of the result set's current row into the matching setter.
	 * The retrieve methods and the cursor call it after positioning on a row. The result set must
	 * contain all these columns, because each one is read by name.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException {

		this.setId(DBrs.getInt("ID"));
		this.setUpdateId(DBrs.getString("UPDATE_ID"));
		this.setDeviceName(DBrs.getString("DEVICE_NAME"));
		this.setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		this.setAckStatus(DBrs.getShort("ACK_STATUS"));
		this.setMdiskId(DBrs.getInt("MDISK_ID"));
		this.setControllerId(DBrs.getInt("CONTROLLER_ID"));
		this.setControllerName(DBrs.getString("CONTROLLER_NAME"));
		this.setStorageSystemId(DBrs.getInt("STORAGE_SYSTEM_ID"));
		this.setStorageSystemName(DBrs.getString("STORAGE_SYSTEM_NAME"));
		this.setStorageSystemOsType(DBrs.getShort("STORAGE_SYSTEM_OS_TYPE"));
		this.setPoolName(DBrs.getString("POOL_NAME"));
		this.setPoolId(DBrs.getInt("POOL_ID"));
		this.setPoolNumChildPools(DBrs.getInt("POOL_NUM_CHILD_POOLS"));
		this.setRaidLevel(DBrs.getString("RAID_LEVEL"));
		this.setRaidState(DBrs.getString("RAID_STATE"));
		this.setRankGroup(DBrs.getInt("RANK_GROUP"));
		this.setRankId(DBrs.getString("RANK_ID"));
		this.setFormat(DBrs.getInt("FORMAT"));
		this.setWidth(DBrs.getShort("WIDTH"));
		this.setDeviceAdapterPairId(DBrs.getInt("DEVICE_ADAPTER_PAIR_ID"));
		this.setTier(DBrs.getString("TIER"));
		this.setArraySite(DBrs.getString("ARRAY_SITE"));
		this.setEncryptionGroupId(DBrs.getString("ENCRYPTION_GROUP_ID"));
		this.setIsSolidState(DBrs.getShort("IS_SOLID_STATE"));
		this.setTotalSpace(DBrs.getDouble("TOTAL_SPACE"));
		this.setDdmCapacity(DBrs.getDouble("DDM_CAPACITY"));
		this.setDdmSpeed(DBrs.getString("DDM_SPEED"));
		this.setDdmClass(DBrs.getShort("DDM_CLASS"));
		this.setFlashModuleCapacity(DBrs.getLong("FLASH_MODULE_CAPACITY"));
		this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

	}

}

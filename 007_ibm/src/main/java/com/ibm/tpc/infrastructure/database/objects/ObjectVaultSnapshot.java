/*
 * Maps rows of the T_RES_OBJECT_VAULT_SNAPSHOT table to ObjectVaultSnapshot objects and back,
 * using the m_ fields and the htColsAndValues and htWhereClause maps the class inherits. Every
 * write or lookup builds ColumnInfo-keyed maps through getColumnInfo and hands them, with the
 * table name, to DBQueryAssistant. The composite key SNAPSHOT_ID plus OBJECT_VAULT_ID must be
 * present for all instance methods and the key-checked map overloads. A field equal to its type's
 * MIN_VALUE or its DBConstants invalid constant counts as unset and is left out of inserts and
 * updates. The instance methods clear and refill the two shared maps on each call, so two calls on
 * one instance at the same time would overwrite each other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectVaultSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectVaultSnapshot extends TResObjectVaultSnapshotTable {
	/**
	 * Walks rows matched by a where-clause map and a column list. getObject builds a fresh object
	 * for each row, while getAttributes refills one reused object, so a result kept from
	 * getAttributes changes when the next row is read. Both return null when DBrs is null.
	 */
	public static class ObjectVaultSnapshotCursor extends DBCursor 
	{
		/**
		 * Single instance reused by every getAttributes call; its fields always hold the last row
		 * loaded.
		 */
		private ObjectVaultSnapshot element = new ObjectVaultSnapshot();
		/**
		 * Kept so each row can be passed to setFields together with the connection the cursor was
		 * opened on.
		 */
		private DBConnection con = null;

		public ObjectVaultSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_RES_OBJECT_VAULT_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * A new object per call, so results collected in a list stay independent of later rows.
		 */
		public ObjectVaultSnapshot getObject() throws SQLException {
			ObjectVaultSnapshot el = null;
			if (DBrs != null){
				el = new ObjectVaultSnapshot();
				el.setFields(con,DBrs);
			}
			return el; 
		}
		
		public ObjectVaultSnapshot getAttributes() throws SQLException {
			if (DBrs != null){
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}

	}
	
	/**
	 * Static factory so callers can open a cursor without naming the nested class.
	 */
	public static ObjectVaultSnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new ObjectVaultSnapshotCursor(con, htWhereClause, columns);
	}
	
	/**
	 * Calls clear() so a bare instance starts from reset fields; the retrieve methods and the
	 * cursor create objects this way and then fill them through setFields.
	 */
	public ObjectVaultSnapshot(){
		clear(); 
	} 

	/**
	 * Calls clear() first and then sets all 28 fields. Passing a sentinel, such as
	 * Integer.MIN_VALUE for SitesCount, keeps that column out of insert and update.
	 */
	public ObjectVaultSnapshot(int SnapshotId,  int SnapshotToId,  int ObjectVaultId,  int UniqueId,  String Name,  String Description,  short ConsolidatedStatus,  short PropagatedStatus,  short AckStatus,  int OperationalStatus,  int SitesCount,  int AccessPoolsCount,  long AllocatedCapacity,  long TotalCapacity,  long SoftQuota,  long HardQuota,  short AlertLimit,  int MirrorId,  Timestamp CreationDate,  int ObjectIdaId,  short StorageRisk,  short StorageRiskStatus,  short AccessRisk,  short AccessRiskStatus,  int SubsystemId,  Timestamp UpdateTimestamp,  int ObjectStoragePoolId,  String MirrorName ){
		clear();

		this.m_SnapshotId = SnapshotId; 
		this.m_SnapshotToId = SnapshotToId; 
		this.m_ObjectVaultId = ObjectVaultId; 
		this.m_UniqueId = UniqueId; 
		this.m_Name = Name; 
		this.m_Description = Description; 
		this.m_ConsolidatedStatus = ConsolidatedStatus; 
		this.m_PropagatedStatus = PropagatedStatus; 
		this.m_AckStatus = AckStatus; 
		this.m_OperationalStatus = OperationalStatus; 
		this.m_SitesCount = SitesCount; 
		this.m_AccessPoolsCount = AccessPoolsCount; 
		this.m_AllocatedCapacity = AllocatedCapacity; 
		this.m_TotalCapacity = TotalCapacity; 
		this.m_SoftQuota = SoftQuota; 
		this.m_HardQuota = HardQuota; 
		this.m_AlertLimit = AlertLimit; 
		this.m_MirrorId = MirrorId; 
		this.m_CreationDate = CreationDate; 
		this.m_ObjectIdaId = ObjectIdaId; 
		this.m_StorageRisk = StorageRisk; 
		this.m_StorageRiskStatus = StorageRiskStatus; 
		this.m_AccessRisk = AccessRisk; 
		this.m_AccessRiskStatus = AccessRiskStatus;
		this.m_SubsystemId = SubsystemId; 
		this.m_UpdateTimestamp = UpdateTimestamp; 
		this.m_ObjectStoragePoolId = ObjectStoragePoolId;
		this.m_MirrorName = MirrorName; 
	}

	/**
	 * Adds each non-key column whose field is not its sentinel. Numbers go in as strings,
	 * timestamps as Timestamp objects, and strings as they are. For example, m_SitesCount of 3
	 * adds SITES_COUNT "3", while Integer.MIN_VALUE adds nothing. Key columns are never added
	 * here, so insert and update place them themselves. Because Hashtable.put rejects null values,
	 * a null name, description, mirror name or timestamp that passes its check raises
	 * NullPointerException.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues){

		if (m_SnapshotToId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		}	
		if (m_UniqueId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
		}	
		// Uses != on references, so only the INVALID_STRING_VALUE object itself is skipped; an
		// equal string held in another object is still written.
		if (m_Name != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		}	
		if (m_Description != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
		}	
		if (m_ConsolidatedStatus != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		}	
		if (m_PropagatedStatus != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}	
		if (m_AckStatus != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		}	
		if (m_OperationalStatus != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		}	
		if (m_SitesCount != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SITES_COUNT"), String.valueOf(m_SitesCount));
		}	
		if (m_AccessPoolsCount != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ACCESS_POOLS_COUNT"), String.valueOf(m_AccessPoolsCount));
		}	
		if (m_AllocatedCapacity != Long.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
		}	
		if (m_TotalCapacity != Long.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));
		}	
		if (m_SoftQuota != Long.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SOFT_QUOTA"), String.valueOf(m_SoftQuota));
		}	
		if (m_HardQuota != Long.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("HARD_QUOTA"), String.valueOf(m_HardQuota));
		}	
		if (m_AlertLimit != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ALERT_LIMIT"), String.valueOf(m_AlertLimit));
		}	
		if (m_MirrorId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("MIRROR_ID"), String.valueOf(m_MirrorId));
		}	
		// Timestamps are also compared by reference against INVALID_TIMESTAMP_VALUE, not by their
		// time value.
		if (m_CreationDate != DBConstants.INVALID_TIMESTAMP_VALUE){
			htColsAndValues.put(getColumnInfo("CREATION_DATE"), m_CreationDate);
		}	
		if (m_ObjectIdaId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("OBJECT_IDA_ID"), String.valueOf(m_ObjectIdaId));
		}	
		if (m_StorageRisk != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("STORAGE_RISK"), String.valueOf(m_StorageRisk));
		}	
		if (m_StorageRiskStatus != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("STORAGE_RISK_STATUS"), String.valueOf(m_StorageRiskStatus));
		}	
		if (m_AccessRisk != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ACCESS_RISK"), String.valueOf(m_AccessRisk));
		}	
		if (m_AccessRiskStatus != Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ACCESS_RISK_STATUS"), String.valueOf(m_AccessRiskStatus));
		}	
		if (m_SubsystemId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		}	
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		}	
		if (m_ObjectStoragePoolId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("OBJECT_STORAGE_POOL_ID"), String.valueOf(m_ObjectStoragePoolId));
		}	
		if (m_MirrorName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("MIRROR_NAME"), m_MirrorName);
		}	
	}

	/**
	 * Builds a full column map from the fields: both keys first, then every set non-key column. It
	 * returns the boolean from performInsert.
	 */
	public boolean insert(DBConnection con) throws SQLException {

		htColsAndValues.clear();

		// Each key is checked just before it is added. If SNAPSHOT_ID is 5 and OBJECT_VAULT_ID is
		// unset, the exception comes after SNAPSHOT_ID is already in the map, and the next call
		// clears it.
		if(m_SnapshotId == Integer.MIN_VALUE){
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_ObjectVaultId == Integer.MIN_VALUE){
			throw new SQLException("ERROR: key OBJECT_VAULT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("OBJECT_VAULT_ID"), String.valueOf(m_ObjectVaultId));

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_OBJECT_VAULT_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map unchanged once both key entries are present. A null connection or
	 * map gives "ERROR invalid input".
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con != null && htinput != null){
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			if(htinput.get(getColumnInfo("OBJECT_VAULT_ID")) == null){
				throw new SQLException(" ERROR: key OBJECT_VAULT_ID not found");
			}
			return DBQueryAssistant.performInsert("T_RES_OBJECT_VAULT_SNAPSHOT", con, htinput);
		}
		throw new SQLException("ERROR invalid input");
	}
	/**
	 * Both keys go into the where clause and only non-key columns go into the SET map, so this
	 * method never changes a row's key. It returns the count from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException {
		
		htColsAndValues.clear();
		htWhereClause.clear();

		if(m_SnapshotId == Integer.MIN_VALUE){
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_ObjectVaultId == Integer.MIN_VALUE){
			throw new SQLException("ERROR: key OBJECT_VAULT_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), String.valueOf(m_ObjectVaultId));

		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_OBJECT_VAULT_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Copies the caller's two key values into the where clause, but passes the whole htinput as
	 * the SET map. The key columns are therefore also assigned, to the same values they are
	 * matched on.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con != null && htinput != null){
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if(htinput.get(getColumnInfo("OBJECT_VAULT_ID")) == null){
				throw new SQLException(" ERROR: key OBJECT_VAULT_ID not found");
			}
			htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), htinput.get(getColumnInfo("OBJECT_VAULT_ID")));
			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performUpdate("T_RES_OBJECT_VAULT_SNAPSHOT", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}
	/**
	 * Deletes the row whose composite key matches this object's fields; the other fields are
	 * ignored.
	 */
	public int delete(DBConnection con) throws SQLException {
		
		htWhereClause.clear();

		if(m_SnapshotId == Integer.MIN_VALUE){
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_ObjectVaultId == Integer.MIN_VALUE){
			throw new SQLException("ERROR: key OBJECT_VAULT_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), String.valueOf(m_ObjectVaultId));

		if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_OBJECT_VAULT_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Only the two key entries of htinput reach the where clause; any other entries are ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con != null && htinput != null){
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if(htinput.get(getColumnInfo("OBJECT_VAULT_ID")) == null){
				throw new SQLException(" ERROR: key OBJECT_VAULT_ID not found");
			}
			htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), htinput.get(getColumnInfo("OBJECT_VAULT_ID")));
			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performDelete("T_RES_OBJECT_VAULT_SNAPSHOT", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Loads the matching row into this object and returns true. If no row matches, it returns
	 * false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

		if(m_SnapshotId == Integer.MIN_VALUE){
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		}
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_ObjectVaultId == Integer.MIN_VALUE){
			throw new SQLException("ERROR: key OBJECT_VAULT_ID not found");
		}
		htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), String.valueOf(m_ObjectVaultId));

		if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_VAULT_SNAPSHOT", con, htWhereClause, null);
			// Only the first row is read; a second row, if one were returned, would be ignored.
			if (DBrs.next()){
				setFields(con,DBrs);
				res = true;
			}

		}finally{
			// Runs even if next or setFields throws, so the statement behind the result set is
			// always closed once the retrieve succeeded.
			if (DBrs!= null){
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Uses a local where-clause map instead of the inherited one, so this static lookup touches no
	 * instance state. It returns null when nothing matches.
	 */
	public static ObjectVaultSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con != null && htinput != null){
			// A new Hashtable per call, separate from any ObjectVaultSnapshot's maps.
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

			ObjectVaultSnapshot el = null;
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null){
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			}
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			if(htinput.get(getColumnInfo("OBJECT_VAULT_ID")) == null){
				throw new SQLException(" ERROR: key OBJECT_VAULT_ID not found");
			}
			htWhereClause.put(getColumnInfo("OBJECT_VAULT_ID"), htinput.get(getColumnInfo("OBJECT_VAULT_ID")));
			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

			DBResultSet DBrs = null;

			try{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_VAULT_SNAPSHOT", con, htWhereClause, null);
				if (DBrs.next()){
					el = new ObjectVaultSnapshot();
					el.setFields(con,DBrs);
				}

			}finally{
				if (DBrs!= null){
					DBrs.getStatement().close();
				}
			}
			return el;
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * No key columns are checked, so the caller's where clause alone decides which rows change;
	 * the count comes from performUpdate.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		if (con != null && htinput != null && htWhereClause != null){
			return DBQueryAssistant.performUpdate("T_RES_OBJECT_VAULT_SNAPSHOT", con, htinput, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Like the static update, this passes the caller's where clause straight to performDelete
	 * without checking for key columns.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException{
		if (con != null && htWhereClause != null){
			return DBQueryAssistant.performDelete("T_RES_OBJECT_VAULT_SNAPSHOT", con, htWhereClause);
		}
		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Copies every column of the current row into the fields by name through the setters, in table
	 * column order. Both retrieve methods and both cursor methods call it after the result set is
	 * positioned on a row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setObjectVaultId(DBrs.getInt("OBJECT_VAULT_ID"));
		setUniqueId(DBrs.getInt("UNIQUE_ID"));
		setName(DBrs.getString("NAME"));
		setDescription(DBrs.getString("DESCRIPTION"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setSitesCount(DBrs.getInt("SITES_COUNT"));
		setAccessPoolsCount(DBrs.getInt("ACCESS_POOLS_COUNT"));
		setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
		setTotalCapacity(DBrs.getLong("TOTAL_CAPACITY"));
		setSoftQuota(DBrs.getLong("SOFT_QUOTA"));
		setHardQuota(DBrs.getLong("HARD_QUOTA"));
		setAlertLimit(DBrs.getShort("ALERT_LIMIT"));
		setMirrorId(DBrs.getInt("MIRROR_ID"));
		setCreationDate(DBrs.getTimestamp("CREATION_DATE"));
		setObjectIdaId(DBrs.getInt("OBJECT_IDA_ID"));
		setStorageRisk(DBrs.getShort("STORAGE_RISK"));
		setStorageRiskStatus(DBrs.getShort("STORAGE_RISK_STATUS"));
		setAccessRisk(DBrs.getShort("ACCESS_RISK"));
		setAccessRiskStatus(DBrs.getShort("ACCESS_RISK_STATUS"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setObjectStoragePoolId(DBrs.getInt("OBJECT_STORAGE_POOL_ID"));
		setMirrorName(DBrs.getString("MIRROR_NAME"));
	}

}

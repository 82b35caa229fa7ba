/*
 * Maps rows of the T_RES_OBJECT_ACCESS_POOL_SNAPSHOT table onto an object and reads and writes
 * them by the composite key SNAPSHOT_ID plus ACCESS_POOL_ID. The instance methods build column
 * maps from the object's own fields and skip any field still holding its unset marker. The
 * Hashtable overloads take maps the caller builds and only check that both key entries are
 * present. All SQL goes through DBQueryAssistant, and rows come back through setFields, which both
 * the retrieve methods and the nested cursor use. The instance methods clear and refill the
 * inherited htColsAndValues and htWhereClause maps, so calls on one instance overwrite each
 * other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectAccessPoolSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The m_ fields, their setters, getColumnInfo, clear and the two shared maps all come from the
 * inherited table class; this class adds the persistence logic over them.
 */
public class ObjectAccessPoolSnapshot extends TResObjectAccessPoolSnapshotTable {
	/**
	 * Walks the rows of a filtered query through DBCursor, whose inherited DBrs holds the current
	 * row; both getters return null when DBrs is null.
	 */
	public static class ObjectAccessPoolSnapshotCursor extends DBCursor {

		/**
		 * A single instance reused by getAttributes, so every call refills the same object and
		 * changes references handed out before.
		 */
		private ObjectAccessPoolSnapshot element = new ObjectAccessPoolSnapshot();
		/**
		 * Kept here as well as passed to super because setFields takes the connection as an
		 * argument.
		 */
		private DBConnection con =  null;

		public ObjectAccessPoolSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
				Vector<String> columns) throws SQLException {
			super("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htWhereClause, columns);
			this.con =  con;
		}
		
		/**
		 * Builds a new object for each call, so the results from successive rows stay independent
		 * of each other.
		 */
		public ObjectAccessPoolSnapshot getObject() throws SQLException
		{
			ObjectAccessPoolSnapshot el = null;
			if(DBrs != null)
			{
				el = new ObjectAccessPoolSnapshot();
				el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * Returns the shared element refilled from the current row, which avoids an allocation per
		 * row. Callers that keep rows must copy them or use getObject.
		 */
		public ObjectAccessPoolSnapshot getAttributes() throws SQLException
		{
			if(DBrs != null)
			{
				element.setFields(con,DBrs);
				return element;
			}
			return null;
						
		}
		
	}
	
	/**
	 * Static entry point that opens a cursor with the given filter map and column list.
	 */
	public static ObjectAccessPoolSnapshotCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
				Vector<String> columns) throws SQLException
	{
		return new ObjectAccessPoolSnapshotCursor(con, htWhereClause, columns);
	}
	
	/**
	 * clear() resets the fields. The write paths below treat Integer.MIN_VALUE, -32768 and the
	 * DBConstants INVALID_* values as "unset".
	 */
	public ObjectAccessPoolSnapshot()
	{
		this.clear();
	}
	
	/**
	 * Clears first and then assigns all nineteen fields. Passing a marker value, such as
	 * Integer.MIN_VALUE for VaultId, leaves that column out of later inserts and updates.
	 */
	public ObjectAccessPoolSnapshot(int SnapshotId, int SnapshotToId, int AccessPoolId, String Name, short ConsolidatedStatus, short PropagatedStatus, short AckStatus, String Protocol, short AccessersCount, int RedundancyId, String RedundancyName, short VaultsCount, int VaultId, String VaultName, int SubsystemId, Timestamp UpdateTimestamp, int OperationalStatus, int UniqueId, short MirrorsCount)
	{
		this.clear();
		this.m_SnapshotId = SnapshotId;
		this.m_SnapshotToId = SnapshotToId;
		this.m_AccessPoolId = AccessPoolId;
		this.m_Name = Name;
		this.m_ConsolidatedStatus = ConsolidatedStatus;
		this.m_PropagatedStatus = PropagatedStatus;
		this.m_AckStatus = AckStatus;
		this.m_Protocol = Protocol;
		this.m_AccessersCount = AccessersCount;
		this.m_RedundancyId = RedundancyId;
		this.m_RedundancyName = RedundancyName;
		this.m_VaultsCount = VaultsCount;
		this.m_VaultId = VaultId;
		this.m_VaultName = VaultName;
		this.m_SubsystemId = SubsystemId;
		this.m_UpdateTimestamp = UpdateTimestamp;
		this.m_OperationalStatus = OperationalStatus;
		this.m_UniqueId = UniqueId;
		this.m_MirrorsCount = MirrorsCount;
	}
	
	// Only fields holding a value other than their "unset" marker are written
	private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues)
	{
		// -32768 is Short.MIN_VALUE and marks the short fields. Strings and the timestamp are
		// compared with != (by reference), so only the exact DBConstants instance counts as unset.
		// Numbers are stored as String.valueOf text and the timestamp as the object itself. For
		// example, VaultsCount 0 is written as "0"; only -32768 is skipped.
		if(m_SnapshotToId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId)); 
		if(m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name); 
		if(m_ConsolidatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus)); 
		if(m_PropagatedStatus != -32768)
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus)); 
		if(m_AckStatus != -32768)
			htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus)); 
		if(m_Protocol != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PROTOCOL"), m_Protocol); 
		if(m_AccessersCount != -32768)
			htColsAndValues.put(getColumnInfo("ACCESSERS_COUNT"), String.valueOf(m_AccessersCount)); 
		if(m_RedundancyId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId)); 
		if(m_RedundancyName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("REDUNDANCY_NAME"), m_RedundancyName); 
		if(m_VaultsCount != -32768)
			htColsAndValues.put(getColumnInfo("VAULTS_COUNT"), String.valueOf(m_VaultsCount)); 
		if(m_VaultId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VAULT_ID"), String.valueOf(m_VaultId)); 
		if(m_VaultName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("VAULT_NAME"), m_VaultName); 
		if(m_SubsystemId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId)); 
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp); 
		if(m_OperationalStatus != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus)); 
		if(m_UniqueId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId)); 
		if(m_MirrorsCount != -32768)
			htColsAndValues.put(getColumnInfo("MIRRORS_COUNT"), String.valueOf(m_MirrorsCount)); 
	}
	
	/**
	 * Both key fields must be set or an SQLException is thrown before the database is touched. The
	 * result is performInsert's boolean.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// The map is shared by the instance, so without clearing it, entries from an earlier
		// update or insert would be written too.
		htColsAndValues.clear();
		
		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_AccessPoolId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ACCESS_POOL_ID not found");
		htColsAndValues.put(getColumnInfo("ACCESS_POOL_ID"), String.valueOf(m_AccessPoolId));
		
		setNonKeyValues(htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htColsAndValues);
		
	}
	
	/**
	 * Sends the caller's map unchanged. Only the presence of the two key entries is checked, not
	 * their values or any other column.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		if(htinput.get(getColumnInfo("ACCESS_POOL_ID")) == null)
			throw new SQLException(" ERROR: key ACCESS_POOL_ID not found");
		
		return DBQueryAssistant.performInsert("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htinput);
	}
	
	
	/**
	 * Puts the keys only in the WHERE map, so the key columns themselves are never changed.
	 * Columns whose field is at its marker keep their stored value. Returns performUpdate's int.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_AccessPoolId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ACCESS_POOL_ID not found");
		htWhereClause.put(getColumnInfo("ACCESS_POOL_ID"), String.valueOf(m_AccessPoolId));

		setNonKeyValues(htColsAndValues);
		
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * The caller's whole map becomes the SET list, key entries included. Those keys also form the
	 * WHERE map, so the key columns are set to the values they are matched on.
	 */
	public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		htWhereClause.clear();
		
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if(htinput.get(getColumnInfo("ACCESS_POOL_ID")) == null)
			throw new SQLException(" ERROR: key ACCESS_POOL_ID not found");
		htWhereClause.put(getColumnInfo("ACCESS_POOL_ID"), htinput.get(getColumnInfo("ACCESS_POOL_ID")));
		
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htinput, htWhereClause);
	}
	
	/**
	 * Deletes the row matching this object's two key fields and returns performDelete's int.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		
		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_AccessPoolId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ACCESS_POOL_ID not found");
		htWhereClause.put(getColumnInfo("ACCESS_POOL_ID"), String.valueOf(m_AccessPoolId));
		
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htWhereClause);
	}
	
	/**
	 * Only the two key entries of the map are used for the match; any other entries in it are
	 * ignored.
	 */
	public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		htWhereClause.clear();
		
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if(htinput.get(getColumnInfo("ACCESS_POOL_ID")) == null)
			throw new SQLException(" ERROR: key ACCESS_POOL_ID not found");
		htWhereClause.put(getColumnInfo("ACCESS_POOL_ID"), htinput.get(getColumnInfo("ACCESS_POOL_ID")));
		
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htWhereClause);
	}
	
	/**
	 * Fills this object from the first row matching its keys and returns true. When no row matches
	 * it returns false and leaves the fields unchanged.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		
		if(m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(m_AccessPoolId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ACCESS_POOL_ID not found");
		htWhereClause.put(getColumnInfo("ACCESS_POOL_ID"), String.valueOf(m_AccessPoolId));
		
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		boolean res = false;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htWhereClause, null);
			if(DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Runs even when next or setFields throws, so the statement is released. If
			// performRetrieve itself throws, DBrs is still null and nothing is closed.
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		
		return res;
	}
	
	/**
	 * Same lookup as the instance retrieve but builds its own WHERE map and returns a new object,
	 * or null when no row matches.
	 */
	public static ObjectAccessPoolSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if(con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		Hashtable<ColumnInfo,Object> htWhereClause =  new Hashtable<ColumnInfo,Object>(); 
		ObjectAccessPoolSnapshot el = null;
		
		if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if(htinput.get(getColumnInfo("ACCESS_POOL_ID")) == null)
			throw new SQLException(" ERROR: key ACCESS_POOL_ID not found");
		htWhereClause.put(getColumnInfo("ACCESS_POOL_ID"), htinput.get(getColumnInfo("ACCESS_POOL_ID")));
		
		if(htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htWhereClause, null);
			if(DBrs.next())
			{
				el = new ObjectAccessPoolSnapshot();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		
		return el;
		
	}
	
	/**
	 * Takes any WHERE map without checking for keys, so the map alone decides which rows change.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
	{
		if(con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htinput, htWhereClause);
	}
	
	/**
	 * Deletes all rows that match the caller's WHERE map, again with no key check.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException
	{
		if(con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");
		
		return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCESS_POOL_SNAPSHOT", con, htWhereClause);
	}
	
	
	/**
	 * Reads each of the nineteen columns by name from the current row and stores it through the
	 * inherited setters. The caller must have already moved DBrs onto a row.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));  
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));  
		setAccessPoolId(DBrs.getInt("ACCESS_POOL_ID"));  
		setName(DBrs.getString("NAME"));  
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));  
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));  
		setAckStatus(DBrs.getShort("ACK_STATUS"));  
		setProtocol(DBrs.getString("PROTOCOL"));  
		setAccessersCount(DBrs.getShort("ACCESSERS_COUNT"));  
		setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));  
		setRedundancyName(DBrs.getString("REDUNDANCY_NAME"));  
		setVaultsCount(DBrs.getShort("VAULTS_COUNT"));  
		setVaultId(DBrs.getInt("VAULT_ID"));  
		setVaultName(DBrs.getString("VAULT_NAME"));  
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));  
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));  
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));  
		setUniqueId(DBrs.getInt("UNIQUE_ID"));  
		setMirrorsCount(DBrs.getShort("MIRRORS_COUNT"));  
	}
	
}

/*
 * Maps rows of the T_RES_OBJECT_STORAGE_POOL_SNAPSHOT table to objects whose m_ fields come from
 * the inherited table class, and runs insert, update, delete and retrieve through
 * DBQueryAssistant. Rows are addressed by the composite key SNAPSHOT_ID plus STORAGE_POOL_ID.
 * Instance methods build their column maps from the object's fields and skip any field still
 * holding its MIN_VALUE or invalid-constant sentinel. The Hashtable overloads work on caller-built
 * maps instead. Instance methods share the inherited htColsAndValues and htWhereClause maps and
 * clear them on entry. The nested cursor runs a query and turns each current row into an object
 * through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectStoragePoolSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the snapshot table; every instance-based write, delete or read first requires
 * that both m_SnapshotId and m_StoragePoolId differ from Integer.MIN_VALUE, otherwise it throws
 * SQLException before touching the database.
 */
public class ObjectStoragePoolSnapshot extends TResObjectStoragePoolSnapshotTable 
{

	/**
	 * This class represents a cursor over the table <code>T_RES_OBJECT_STORAGE_POOL_SNAPSHOT</code>.
	 * This class uses the methods defined in DBCursor and provides
	 * getObject() and getAttributes() for this table.
	 */
	
	public static class ObjectStoragePoolSnapshotCursor extends DBCursor  
	{
		/**
		 * Reused by getAttributes: each call overwrites this one instance, so a reference returned
		 * earlier changes when the cursor moves and getAttributes is called again.
		 */
		private ObjectStoragePoolSnapshot element = new ObjectStoragePoolSnapshot();
		/**
		 * Kept because setFields takes the connection as well as the result set.
		 */
		private DBConnection con;		

		/**
	     * @param con               - DB Connection
	     * @param htWhereClause     - where clause of the query
	     * @param columns           - vector of the column names required
		 * @throws SQLException 
	     */
	    
		public ObjectStoragePoolSnapshotCursor (DBConnection con,
												Hashtable <ColumnInfo, Object> htWhereClause,
												Vector <String> columns) throws SQLException
		{
		// DBCursor receives the table name, where map and column list; the inherited DBrs it
		// manages is what getObject and getAttributes read.
		super ("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}
		
		
		/**
		 * Allocates a fresh object per call, so results can be kept after the cursor advances;
		 * returns null when the cursor holds no result set.
		 */
		public ObjectStoragePoolSnapshot getObject() throws SQLException
		{
			ObjectStoragePoolSnapshot el = null;
			if (DBrs != null)
			{
				el = new ObjectStoragePoolSnapshot(); 
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Cheaper than getObject because it allocates nothing, but the caller gets the shared
		 * element, not a copy; returns null when DBrs is null.
		 */
		public ObjectStoragePoolSnapshot getAttributes() throws SQLException 
		{
			if (DBrs != null)
			{
				element.setFields (con, DBrs);
				return element;
			}
			return null;
		}	
	}
	
	/** 
     * @param con               - DB Connection
     * @param htWhereClause     - where clause of the query
     * @param columns           - vector of the column names required
	 * @return a cursor and the next method of the cursor will return an element.
	 * @throws SQLException 
	 */
	
	
	public static ObjectStoragePoolSnapshotCursor getCursor (DBConnection con,
															 Hashtable <ColumnInfo, Object> htWhereClause,
															 Vector <String> columns) throws SQLException 
	{
		// Thin factory; the query runs inside the cursor constructor, so SQL errors surface here.
		return new ObjectStoragePoolSnapshotCursor (con, htWhereClause, columns);
	}
	
	  
	// /////////////////////// Constructors ////////////////////////
	
	public ObjectStoragePoolSnapshot() 
	{
		// Blank instance, as used by the cursor and the static retrieve before setFields fills
		// every column.
		clear();
	}
													
	/**
	 * For insert and update, any non-key argument passed as its type's MIN_VALUE, or as the
	 * invalid string or timestamp constant, is left out of the generated column map.
	 */
	public ObjectStoragePoolSnapshot(int SnapshotId,
									int SnapshotToId,
									int StoragePoolId,
									String Name,
									short ConsolidatedStatus,
									short PropagatedStatus,
									short AckStatus,
									long AllocatedCapacity,
									long TotalCapacity,
									short SlicestorsCount,
									int SubsystemId,
									Timestamp UpdateTimestamp,
									short DevicesetsCount,
									short FailureTolerance,
									int OperationalStatus,
									int UniqueId,
									int VaultsCount,
									short FailureToleranceStatus)
	{
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_StoragePoolId = StoragePoolId;
		m_Name = Name;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_AckStatus = AckStatus;
		m_AllocatedCapacity = AllocatedCapacity;
		m_TotalCapacity = TotalCapacity;
		m_SlicestorsCount = SlicestorsCount;
		m_SubsystemId = SubsystemId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_DevicesetsCount = DevicesetsCount;
		m_FailureTolerance = FailureTolerance;
		m_OperationalStatus = OperationalStatus;
		m_UniqueId = UniqueId;
		m_VaultsCount = VaultsCount;
		m_FailureToleranceStatus = FailureToleranceStatus;
	}
	
	/**
	 * Adds only fields that differ from their sentinel, so an insert omits them and an update
	 * leaves those columns unchanged. For example, m_AckStatus = 3 adds ACK_STATUS -> "3", while
	 * m_AckStatus = Short.MIN_VALUE (-32768) adds nothing. Numeric values go in as strings through
	 * String.valueOf; NAME and UPDATE_TIMESTAMP go in as their own objects. Key columns are never
	 * added here; callers place them.
	 */
	private void setNonKeyValues (Hashtable<ColumnInfo, Object> htColsAndValues) 
	{
		if (m_SnapshotToId != Integer.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
		if (m_Name != DBConstants.INVALID_STRING_VALUE)
	        htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if (m_ConsolidatedStatus != Short.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if (m_PropagatedStatus != Short.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		if (m_AckStatus != Short.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		if (m_AllocatedCapacity != Long.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
		if (m_TotalCapacity != Long.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));
		if (m_SlicestorsCount != Short.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("SLICESTORS_COUNT"), String.valueOf(m_SlicestorsCount));
		if (m_SubsystemId != Integer.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
	        htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if (m_DevicesetsCount != Short.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("DEVICESETS_COUNT"), String.valueOf(m_DevicesetsCount));
		if (m_FailureTolerance != Short.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("FAILURE_TOLERANCE"), String.valueOf(m_FailureTolerance));
		if (m_OperationalStatus != Integer.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
	    if (m_VaultsCount != Integer.MIN_VALUE)
	        htColsAndValues.put(ObjectStoragePool.getColumnInfo("VAULTS_COUNT"), String.valueOf(m_VaultsCount));
	    if (m_UniqueId != Integer.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
	    if (m_FailureToleranceStatus != Short.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("FAILURE_TOLERANCE_STATUS"), String.valueOf(m_FailureToleranceStatus));                                
	}
	
	/**
	 * This method inserts a row into T_RES_OBJECT_STORAGE_POOL_SNAPSHOT
	 * table
	 * @throws SQLException 
	 */
	
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// Cleared first so that values left from an earlier call on this object do not leak into
		// this insert.
		htColsAndValues.clear();
		// Both key columns must be set; the check runs before any database call, so a missing key
		// throws without side effects.
		if (m_SnapshotId != Integer.MIN_VALUE)
	    	htColsAndValues.put( getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
	    else
	    {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	    }
		if (m_StoragePoolId != Integer.MIN_VALUE)
	    	htColsAndValues.put( getColumnInfo("STORAGE_POOL_ID"), String.valueOf(m_StoragePoolId));
	    else
	    {
			throw new SQLException("ERROR: key STORAGE_POOL_ID not found");
	    }
		// Non-key columns are added after the keys, into the same map that is handed to
		// performInsert.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, htColsAndValues);
	}
	
	@Override
	public boolean insert(DBConnection con,Hashtable <ColumnInfo, Object> htinput) throws SQLException 
	{
		  // The caller's map is inserted as given; only the presence of the two key entries is
		  // checked, and values are neither converted nor filtered.
		  if (con == null || htinput == null)
		  {
			throw new SQLException("ERROR invalid input");
		  }
		  else if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		  {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		  }
		  else if (htinput.get(getColumnInfo("STORAGE_POOL_ID")) == null)
		  {
			throw new SQLException(" ERROR: key STORAGE_POOL_ID not found");
		  }
	    return DBQueryAssistant.performInsert("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, htinput);
	}
	
	/**
	 * This method will update a row in T_RES_OBJECT_STORAGE_POOL_SNAPSHOT
	 * table
	 * @throws SQLException 
	 */
	
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are reset because this method fills the SET part and the WHERE part
		// separately.
		htColsAndValues.clear();
		htWhereClause.clear();
		// Keys go only into the WHERE map, never into the SET map, so this method cannot change a
		// row's key.
		if (m_SnapshotId != Integer.MIN_VALUE)
	    	htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
	    else
	    {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	    }
		if (m_StoragePoolId != Integer.MIN_VALUE)
	    	htWhereClause.put( getColumnInfo("STORAGE_POOL_ID"), String.valueOf(m_StoragePoolId));
	    else
	    {
			throw new SQLException("ERROR: key STORAGE_POOL_ID not found");
	    }
		// Only non-sentinel fields become SET columns; a field left at its sentinel keeps its
		// current database value.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0) 
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Returns the int that performUpdate reports for the table.
		return DBQueryAssistant.performUpdate("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}
	
	
	/**
	 * The two key values are copied into the WHERE map, but htinput is passed whole as the SET
	 * map, so the key columns also appear among the assigned values, with the same values.
	 */
	@Override
	public int update(DBConnection con, Hashtable <ColumnInfo, Object> htinput) throws SQLException 
	{
		  if (con == null || htinput == null)
			  throw new SQLException("ERROR invalid input");
		  
		  // Uses the inherited instance map, so this call overwrites whatever WHERE entries an
		  // earlier call left.
		  htWhereClause.clear();

		  if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		  {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		  }
		  else
		  {
			  htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		  }
		  if (htinput.get(getColumnInfo("STORAGE_POOL_ID")) == null)
		  {
			throw new SQLException(" ERROR: key STORAGE_POOL_ID not found");
		  }
		  else
		  {
			  htWhereClause.put(getColumnInfo("STORAGE_POOL_ID"), htinput.get(getColumnInfo("STORAGE_POOL_ID")));
		  }

		  if (htWhereClause.size()==0) 
		  {
			  throw new SQLException("Method does not work as no primary keys are specified for this table");
		  }
		  
		  return DBQueryAssistant.performUpdate("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, htinput, htWhereClause);
	}
	
	/**
	 * deletes the entry.
	 * @throws SQLException 
	 */
	
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Only the WHERE map is built; htColsAndValues is not touched by delete.
		htWhereClause.clear();
		if (m_SnapshotId != Integer.MIN_VALUE)
	    	htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
	    else
	    {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	    }
		if (m_StoragePoolId != Integer.MIN_VALUE)
	    	htWhereClause.put( getColumnInfo("STORAGE_POOL_ID"), String.valueOf(m_StoragePoolId));
	    else
	    {
			throw new SQLException("ERROR: key STORAGE_POOL_ID not found");
	    }
		if (htWhereClause.size()==0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Deletes by the composite key built from the two key fields, and returns performDelete's
		// int result.
		return DBQueryAssistant.performDelete("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, htWhereClause);
	}
	
	/**
	 * Any non-key entries in htinput are ignored; only the SNAPSHOT_ID and STORAGE_POOL_ID values
	 * are copied into the WHERE map.
	 */
	@Override
	public int delete(DBConnection con, Hashtable <ColumnInfo, Object> htinput) throws SQLException 
	{
		  if (con == null || htinput == null)
			  throw new SQLException("ERROR invalid input");
		  
		  htWhereClause.clear();

		  if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		  {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		  }
		  else
		  {
			  htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		  }
		  if (htinput.get(getColumnInfo("STORAGE_POOL_ID")) == null)
		  {
			throw new SQLException(" ERROR: key STORAGE_POOL_ID not found");
		  }
		  else
		  {
			  htWhereClause.put(getColumnInfo("STORAGE_POOL_ID"), htinput.get(getColumnInfo("STORAGE_POOL_ID")));
		  }
		  if (htWhereClause.size()==0) 
		  {
			  throw new SQLException("Method does not work as no primary keys are specified for this table");
		  }
		  return DBQueryAssistant.performDelete("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, htWhereClause);
	}
	
	/**
	 * This method will fetch a row from
	 * T_RES_OBJECT_STORAGE_POOL_SNAPSHOT table
	 * @throws SQLException 
	 */
	
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Looks the row up by this object's own key fields and, on a match, overwrites every field
		// from the database row.
		htWhereClause.clear();
		if (m_SnapshotId != Integer.MIN_VALUE)
	    	htWhereClause.put( getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
	    else
	    {
			throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	    }
		if (m_StoragePoolId != Integer.MIN_VALUE)
	    	htWhereClause.put( getColumnInfo("STORAGE_POOL_ID"), String.valueOf(m_StoragePoolId));
	    else
	    {
			throw new SQLException("ERROR: key STORAGE_POOL_ID not found");
	    }
		if (htWhereClause.size()==0) 
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		
		
		// Declared outside the try so that the finally block can close its statement.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, htWhereClause, null);
			// Reads only the first matching row; with the full composite key in the WHERE clause,
			// at most one match is expected.
			if (DBrs.next())
			{
				// All fields are replaced from the row, and true is returned; if no row matches,
				// the fields stay as they were and the method returns false.
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// Closes the statement whether or not next or setFields threw; DBrs stays null only if
			// performRetrieve itself threw.
			if(DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * Static lookup that builds its own local WHERE map, so no instance state is shared; it
	 * returns a new object, or null when no row matches.
	 */
	public static ObjectStoragePoolSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException 
	{
		  if (con == null || htinput == null)
			  throw new SQLException("ERROR invalid input");
		  
		  Hashtable<ColumnInfo, Object> htWhereClause = new  Hashtable<ColumnInfo, Object>();
		  ObjectStoragePoolSnapshot el = null;

		  if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		  {
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		  }
		  else
		  {
			  htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		  }
		  if (htinput.get(getColumnInfo("STORAGE_POOL_ID")) == null)
		  {
			throw new SQLException(" ERROR: key STORAGE_POOL_ID not found");
		  }
		  else
		  {
			  htWhereClause.put(getColumnInfo("STORAGE_POOL_ID"), htinput.get(getColumnInfo("STORAGE_POOL_ID")));
		  }
		  if (htWhereClause.size()==0) 
		  {
			  throw new SQLException("Method does not work as no primary keys are specified for this table");
		  }
		  
		  DBResultSet DBrs = null;
		  try
		  {
			  DBrs =  DBQueryAssistant.performRetrieve("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, 
			  htWhereClause, null);
			  if (DBrs.next())
			  {
				el = new ObjectStoragePoolSnapshot(); 
				el.setFields(con, DBrs);
			  }
		  }
		  finally
		  {
			if(DBrs != null)
			{
				DBrs.getStatement().close();
			}
		  }
		  return el;
	}
	
	/**
	 * No key checks are made here, so the caller's WHERE map alone decides which rows are updated.
	 */
	public static int update(DBConnection con, Hashtable <ColumnInfo, Object>htinput,
															Hashtable <ColumnInfo, Object> htWhereClause) throws SQLException 
	{
		  if (con == null || htinput == null || htWhereClause == null)
			  throw new SQLException("ERROR invalid input");
		  
		  return DBQueryAssistant.performUpdate("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, htinput, htWhereClause);
	}
	
	/**
	 * Same pattern as the static update: after the null checks, the caller's WHERE map decides
	 * which rows are deleted.
	 */
	public static int deletes(DBConnection con, Hashtable <ColumnInfo, Object> htWhereClause) throws SQLException 
	{
		  if (con == null || htWhereClause == null)
			  throw new SQLException("ERROR invalid input");
		  
		  return DBQueryAssistant.performDelete("T_RES_OBJECT_STORAGE_POOL_SNAPSHOT", con, htWhereClause);
	}
	
	/**
	 * Reads every column by name from the current row, so the result set must include all of these
	 * columns; the cursor's column list and the retrieve methods' null column argument both feed
	 * this.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException 
	{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setStoragePoolId(DBrs.getInt("STORAGE_POOL_ID"));
		setName(DBrs.getString("NAME"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
		setTotalCapacity(DBrs.getLong("TOTAL_CAPACITY"));
		setSlicestorsCount(DBrs.getShort("SLICESTORS_COUNT"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setDevicesetsCount(DBrs.getShort("DEVICESETS_COUNT"));
		setFailureTolerance(DBrs.getShort("FAILURE_TOLERANCE"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setUniqueId(DBrs.getInt("UNIQUE_ID"));
		setVaultsCount(DBrs.getInt("VAULTS_COUNT"));
		setFailureToleranceStatus(DBrs.getShort("FAILURE_TOLERANCE_STATUS"));                
	}
}

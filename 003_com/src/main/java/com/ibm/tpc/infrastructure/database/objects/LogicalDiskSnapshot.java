/*
 * Maps rows of table T_RES_LOGICAL_DISK_SNAPSHOT to objects whose fields come from
 * TResLogicalDiskSnapshotTable, and reads and writes those rows through DBQueryAssistant. Instance
 * methods build column maps from the object's own fields, keyed by the pair LOGICAL_DISK_ID and
 * SNAPSHOT_ID. The Hashtable-taking overloads pass caller-built maps through, checking only that
 * both key columns are present where they check anything. A field holding its type's minimum value
 * or a DBConstants invalid marker counts as unset and is left out of inserts and updates. Reads go
 * the other way: setFields copies 30 columns of a result row into the fields, either for one keyed
 * row via retrieve or row by row via the nested cursor. The instance methods reuse the inherited
 * htColsAndValues and htWhereClause tables and clear them at the start of each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResLogicalDiskSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class LogicalDiskSnapshot extends TResLogicalDiskSnapshotTable
{
	
  
  /**
   * Walks rows selected from T_RES_LOGICAL_DISK_SNAPSHOT. The table name, connection, where-clause
   * map and column list go to DBCursor, and the two accessors below turn the inherited DBrs into
   * LogicalDiskSnapshot objects.
   */
  public static class LogicalDiskCursor extends DBCursor
  {
    /**
     * Single instance reused by getAttributes: each call overwrites its fields, so a reference to
     * it must not be kept across rows.
     */
    private LogicalDiskSnapshot element = new LogicalDiskSnapshot();
    /**
     * Kept because setFields takes the connection alongside the result set.
     */
    private DBConnection con;

    public LogicalDiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_RES_LOGICAL_DISK_SNAPSHOT", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a fresh object on each call, so a result stays valid after the cursor moves on;
     * returns null when DBrs is null.
     */
    public LogicalDiskSnapshot getObject() throws SQLException {
      LogicalDiskSnapshot el = null;
      if (DBrs != null) {
        el = new LogicalDiskSnapshot();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Lighter alternative to getObject that fills and returns the shared element. A caller holding
     * the previous result sees its values change on the next call.
     */
    public LogicalDiskSnapshot getAttributes() throws SQLException  {
      if (DBrs != null)   // Check to see if we're done or not
      {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }

  }


    /**
     * Get a cursor on all element matching the where clause
     * @param con DBConnection
     * @param htWhereClause Hashtable of where clause between columns and values
     * @param columns Vector of column names to retrieve
     * @return a cursor
     */
  public static LogicalDiskCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
  {
    // The where-clause map and column list are handed unchanged to the LogicalDiskCursor
    // constructor.
    return new LogicalDiskCursor(con, htWhereClause, columns);
  }
/**
 The constructor for an empty LogicalDiskSnapshot object.
 */
  public LogicalDiskSnapshot() {
    clear();
  }



/**
 The constructor for a LogicalDiskSnapshot object.
 */
  public LogicalDiskSnapshot(int SnapshotId,
                               int SnapshotToId,
                               int LogicalDiskId,
                               int ParentLogdiskId,
                               String LogicalDiskType,
                               double Capacity,
                               short MirrorCount,
                               String IsSwap,
                               short UseCount,
                               int SnapSourceId,
                               String IsVcmdb,
                               String ReplicationMode,
                               String NotExposed,
                               double Overhead,
                               int VolgroupId,
                               String LunIdentity,
                               int Ssraidl,
                               short StorageType,
                               Timestamp UpdateTimestamp,
                               int HypervisorId,
                               short ConsolidatedStatus,
                               double PhysicalSize,
                               double AvailableSize,
                               short Detectable,
                               String Uid,
                               String Name,
                               short OperationalStatus,
                               String Comment,
                               short PropagatedStatus,
                               short AckStatus)
  {
    // clear() runs before the assignments, so each of the 30 fields ends up with the passed value.
    // Passing a sentinel, e.g. Integer.MIN_VALUE for ParentLogdiskId, makes later updates leave
    // that column alone.
    clear();

    m_SnapshotId = SnapshotId;
    m_SnapshotToId = SnapshotToId;
    m_LogicalDiskId = LogicalDiskId;
    m_ParentLogdiskId = ParentLogdiskId;
    m_LogicalDiskType = LogicalDiskType;
    m_Capacity = Capacity;
    m_MirrorCount = MirrorCount;
    m_IsSwap = IsSwap;
    m_UseCount = UseCount;
    m_SnapSourceId = SnapSourceId;
    m_IsVcmdb = IsVcmdb;
    m_ReplicationMode = ReplicationMode;
    m_NotExposed = NotExposed;
    m_Overhead = Overhead;
    m_VolgroupId = VolgroupId;
    m_LunIdentity = LunIdentity;
    m_Ssraidl = Ssraidl;
    m_StorageType = StorageType;
    m_UpdateTimestamp = UpdateTimestamp;
    m_HypervisorId = HypervisorId;
    m_ConsolidatedStatus = ConsolidatedStatus;
    m_PhysicalSize = PhysicalSize;
    m_AvailableSize = AvailableSize;
    m_Detectable = Detectable;
    m_Uid = Uid;
    m_Name = Name;
    m_OperationalStatus = OperationalStatus;
    m_Comment = Comment;
    m_PropagatedStatus = PropagatedStatus;
    m_AckStatus = AckStatus;
  }

  
  /**
   * Adds each non-key field that is not at its unset marker to the given map, with numbers turned
   * into strings by String.valueOf; key columns are added by the callers. Example: Capacity 100.5,
   * MirrorCount 2 and all else unset gives CAPACITY "100.5" and MIRROR_COUNT "2" and nothing more.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
	    if (m_SnapshotToId != Integer.MIN_VALUE)
	      htColsAndValues.put(DevAccessSnapshot.getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
	    if (m_ParentLogdiskId != Integer.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("PARENT_LOGDISK_ID"), String.valueOf(m_ParentLogdiskId));
	    if (m_LogicalDiskType != DBConstants.INVALID_STRING_VALUE)
	      htColsAndValues.put(getColumnInfo("LOGICAL_DISK_TYPE"), m_LogicalDiskType);
	    if (m_Capacity != Double.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
	    if (m_MirrorCount != Short.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("MIRROR_COUNT"), String.valueOf(m_MirrorCount));
	    if (m_IsSwap != DBConstants.INVALID_STRING_VALUE)
	      htColsAndValues.put(getColumnInfo("IS_SWAP"), m_IsSwap);
	    if (m_UseCount != Short.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
	    if (m_SnapSourceId != Integer.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("SNAP_SOURCE_ID"), String.valueOf(m_SnapSourceId));
	    if (m_IsVcmdb != DBConstants.INVALID_STRING_VALUE)
	      htColsAndValues.put(getColumnInfo("IS_VCMDB"), m_IsVcmdb);
	    if (m_ReplicationMode != DBConstants.INVALID_STRING_VALUE)
	      htColsAndValues.put(getColumnInfo("REPLICATION_MODE"), m_ReplicationMode);
	    if (m_NotExposed != DBConstants.INVALID_STRING_VALUE)
	      htColsAndValues.put(getColumnInfo("NOT_EXPOSED"), m_NotExposed);
	    if (m_Overhead != Double.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead));
	    if (m_VolgroupId != Integer.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("VOLGROUP_ID"), String.valueOf(m_VolgroupId));
	    if (m_LunIdentity != DBConstants.INVALID_STRING_VALUE)
	      htColsAndValues.put(getColumnInfo("LUN_IDENTITY"), m_LunIdentity);
	    if (m_Ssraidl != Integer.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("SSRAIDL"), String.valueOf(m_Ssraidl));
	    if (m_StorageType != Short.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("STORAGE_TYPE"), String.valueOf(m_StorageType));
	    // The timestamp goes into the map as the Timestamp object itself, not as a string.
	    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
	      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
	    if (m_HypervisorId != Integer.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
	    if (m_ConsolidatedStatus != Short.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
	    if (m_PhysicalSize != Double.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("PHYSICAL_SIZE"), String.valueOf(m_PhysicalSize));
	    if (m_AvailableSize != Double.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("AVAILABLE_SIZE"), String.valueOf(m_AvailableSize));
	    if (m_Detectable != Short.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
	    if (m_Uid != DBConstants.INVALID_STRING_VALUE)
	      htColsAndValues.put(getColumnInfo("UID"), m_Uid);
	    if (m_Name != DBConstants.INVALID_STRING_VALUE)
	      htColsAndValues.put(getColumnInfo("NAME"), m_Name);
	    if (m_OperationalStatus != Short.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
	    if (m_Comment != DBConstants.INVALID_STRING_VALUE)
	      htColsAndValues.put(getColumnInfo("COMMENT"), m_Comment);
	    if (m_PropagatedStatus != Short.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
	    if (m_AckStatus != Short.MIN_VALUE)
	      htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
	  }

  
  
  /**
   * Both key fields are required and throw SQLException when at Integer.MIN_VALUE, while unset
   * non-key fields are simply omitted from the map. E.g. LogicalDiskId 7, SnapshotId 3 and only
   * Capacity 100.0 set gives LOGICAL_DISK_ID "7", SNAPSHOT_ID 3 and CAPACITY "100.0".
   */
  public boolean insert(DBConnection con) throws SQLException
  {
    Hashtable htColsAndValues = this.htColsAndValues;

    // The map is an inherited field shared by calls on this object, so entries left by an earlier
    // insert or update must be cleared first.
    htColsAndValues.clear();
    
    /* Preparation for every property */
    if (m_LogicalDiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
    htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
    // Keys are checked one at a time, so a missing SNAPSHOT_ID aborts the call after
    // LOGICAL_DISK_ID is already in the map; the next call clears it.
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);

    setNonKeyValues(htColsAndValues);
    
    return DBQueryAssistant.performInsert("T_RES_LOGICAL_DISK_SNAPSHOT", con, htColsAndValues);
  }
  
  /**
   * Inserts the caller's map as it stands; beyond null arguments, only the presence of the two key
   * columns is checked. The map's keys must match what getColumnInfo returns for each column name.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
      throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    
    return DBQueryAssistant.performInsert("T_RES_LOGICAL_DISK_SNAPSHOT", con, htinput);
  }

  /**
   * Updates rows matching this object's two key fields, setting only the non-key columns whose
   * fields are not at their unset marker. Returns the count from performUpdate. The keys go only
   * into the where clause, so this form never changes a row's key.
   */
  public int update(DBConnection con) throws SQLException
  {
    Hashtable htColsAndValues = this.htColsAndValues;
    Hashtable htWhereClause = this.htWhereClause;
    
    
    htColsAndValues.clear();
    htWhereClause.clear();
    
    /* Preparation for every property */
    if (m_LogicalDiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
    htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);

    setNonKeyValues(htColsAndValues);
    
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    return DBQueryAssistant.performUpdate("T_RES_LOGICAL_DISK_SNAPSHOT", con, htColsAndValues, htWhereClause);
  }
  
  
  /**
   * Uses the caller's map as the values to set and copies its two key entries into the where
   * clause. The key columns are therefore set to the very values they are matched on, so keys
   * cannot be changed this way; other entries are not checked.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null)||(htinput == null))
      throw new SQLException("ERROR invalid input");
    Hashtable htWhereClause = this.htWhereClause;
    
    htWhereClause.clear();
    
    /* Preparation for every property */
    if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
      throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
    htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    return DBQueryAssistant.performUpdate("T_RES_LOGICAL_DISK_SNAPSHOT", con, htinput, htWhereClause);
  }
  
  /**
   * Deletes rows matching this object's LOGICAL_DISK_ID and SNAPSHOT_ID and returns the count from
   * performDelete. Only the two key fields are read; the other fields play no part.
   */
  public int delete(DBConnection con) throws SQLException
  {
    Hashtable htWhereClause = this.htWhereClause;

    htWhereClause.clear();
    
    /* Preparation for every property */
    if (m_LogicalDiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
    htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    return DBQueryAssistant.performDelete("T_RES_LOGICAL_DISK_SNAPSHOT", con, htWhereClause);
  }
  
  /**
   * Same as the field-based delete, but both key values come from the caller's map and any other
   * entries in it are ignored.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null)||(htinput == null))
      throw new SQLException("ERROR invalid input");
    
    Hashtable htWhereClause = this.htWhereClause;
    
    htWhereClause.clear();
    
    /* Preparation for every property */
    if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
      throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
    htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    return DBQueryAssistant.performDelete("T_RES_LOGICAL_DISK_SNAPSHOT", con, htWhereClause);
  }
  
  /**
   * Loads the row matching this object's two key fields into this object and returns true. When no
   * row matches it returns false and leaves the fields untouched. Only the first row of the result
   * is read.
   */
  public boolean retrieve(DBConnection con) throws SQLException
  {
    Hashtable htWhereClause = this.htWhereClause;

    htWhereClause.clear();

    /* Preparation for every property */
    if (m_LogicalDiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
    htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    
    boolean res = false;
    DBResultSet DBrs = null;
    try {
    	// setFields reads 30 columns by name, so the retrieved result must include all of them.
    	DBrs = DBQueryAssistant.performRetrieve("T_RES_LOGICAL_DISK_SNAPSHOT", con, htWhereClause, null);		
    	if (DBrs.next())
    	{
    		setFields(con, DBrs);
    		res = true;
    	}
    }
	finally {
		// Closing the statement behind the result set in finally releases it whether a row was
		// found, none was found, or setFields threw.
		if (DBrs != null) {
			DBrs.getStatement().close();
		}		
	}
    return res;
  }
  
  
  /**
   * Static lookup by the two key entries of the caller's map. It builds its where clause in a new
   * local Hashtable, since no instance field is reachable here, and returns a new object, or null
   * when no row matches.
   */
  public static LogicalDiskSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    
    Hashtable htWhereClause = new Hashtable();

    LogicalDiskSnapshot el = null;
    
    /* Preparation for every property */
    if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
      throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
    htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    
    
    DBResultSet DBrs = null;
    try {
    	DBrs = DBQueryAssistant.performRetrieve("T_RES_LOGICAL_DISK_SNAPSHOT", con, htWhereClause, null);		
    	if (DBrs.next())
    	{
    		el = new LogicalDiskSnapshot();      
    		el.setFields(con, DBrs);
    	}
    }
	finally {
		// Closed in finally for the same reason as in the instance retrieve.
		if (DBrs != null) {
			DBrs.getStatement().close();
		}		
	}
	return el;
  }
  
  
  /**
   * Applies the caller's value and where maps directly, with no key check, so one call updates
   * every row the where clause matches.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    if ((con == null)||(htinput == null)||(htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    
    return DBQueryAssistant.performUpdate("T_RES_LOGICAL_DISK_SNAPSHOT", con, htinput, htWhereClause);
  }
  
  /**
   * Deletes every row matching the caller's where map. Unlike delete, it requires no key column,
   * so the clause may select many rows.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if ((con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    
    return DBQueryAssistant.performDelete("T_RES_LOGICAL_DISK_SNAPSHOT", con, htWhereClause);
  }
  

/**
 This method sets all of the fields of the object.
 Don't use this if you don't want to set all 30 fields!!
 @param con The connection to the database - the caller must open the connection.
 @param DBrs The result set that contains all fields.
 */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
      // Each column is read by name and passed through its setter. The result set must therefore
      // contain all 30 columns, which matters when a cursor was opened with a narrower column
      // list.
      setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
      setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
      setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
      setParentLogdiskId(DBrs.getInt("PARENT_LOGDISK_ID"));
      setLogicalDiskType(DBrs.getString("LOGICAL_DISK_TYPE"));
      setCapacity(DBrs.getDouble("CAPACITY"));
      setMirrorCount(DBrs.getShort("MIRROR_COUNT"));
      setIsSwap(DBrs.getString("IS_SWAP"));
      setUseCount(DBrs.getShort("USE_COUNT"));
      setSnapSourceId(DBrs.getInt("SNAP_SOURCE_ID"));
      setIsVcmdb(DBrs.getString("IS_VCMDB"));
      setReplicationMode(DBrs.getString("REPLICATION_MODE"));
      setNotExposed(DBrs.getString("NOT_EXPOSED"));
      setOverhead(DBrs.getDouble("OVERHEAD"));
      setVolgroupId(DBrs.getInt("VOLGROUP_ID"));
      setLunIdentity(DBrs.getString("LUN_IDENTITY"));
      setSsraidl(DBrs.getInt("SSRAIDL"));
      setStorageType(DBrs.getShort("STORAGE_TYPE"));
      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
      setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
      setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
      setPhysicalSize(DBrs.getDouble("PHYSICAL_SIZE"));
      setAvailableSize(DBrs.getDouble("AVAILABLE_SIZE"));
      setDetectable(DBrs.getShort("DETECTABLE"));
      setUid(DBrs.getString("UID"));
      setName(DBrs.getString("NAME"));
      setOperationalStatus(DBrs.getShort("OPERATIONAL_STATUS"));
      setComment(DBrs.getString("COMMENT"));
      setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
      setAckStatus(DBrs.getShort("ACK_STATUS"));
    }

}

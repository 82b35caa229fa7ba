/*
 * Maps rows of the T_RES_WCACHE_CLIENT_SNAPSHOT table to objects and back, with rows identified by
 * the pair WCACHE_SOURCE_ID and SNAPSHOT_ID. Instance methods build column-to-value tables from
 * the m_ fields and hand them to DBQueryAssistant for insert, update, delete and retrieve; the
 * Hashtable overloads take caller-built tables instead, keyed by getColumnInfo results. The
 * htColsAndValues and htWhereClause tables belong to the instance and are cleared at the start of
 * each call, so their contents only hold for the call in progress. Reads go through setFields,
 * either from a single retrieve or row by row through the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResWcacheClientSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class WcacheClientSnapshot extends TResWcacheClientSnapshotTable {

  /* ---------- Cursor for retrieving a set of Objects -------------- */
  public static class WcacheClientSnapshotCursor extends DBCursor {
    /**
     * Single object that getAttributes refills for each row; it is created once per cursor, not
     * per row.
     */
    private WcacheClientSnapshot element = new WcacheClientSnapshot();
    /**
     * Kept because setFields takes the connection along with the current row.
     */
    private DBConnection con;

    public WcacheClientSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException {
      // Passes the table name, connection, where table and column list to DBCursor, which owns the
      // result set read below as DBrs.
      super("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htWhereClause, Columns);
      this.con = con;
    }

    /**
     * Builds a new object for each call, so a returned row stays valid after the cursor moves on;
     * returns null when the cursor holds no result set.
     */
    public WcacheClientSnapshot getObject() throws SQLException {
      WcacheClientSnapshot el = null;

      if (DBrs != null) {
        el = new WcacheClientSnapshot();
        el.setFields(con, DBrs);
      }
      return el;
    }

    // Reuses a single instance for every row
    public WcacheClientSnapshot getAttributes() throws SQLException {
      // Because the same element is refilled, a reference kept from an earlier row shows the most
      // recent row's values; copy it before advancing if the old values are needed.
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      } else
        return null;
    }
  }

  /**
   * Same as calling the cursor constructor directly; the where table and columns go straight
   * through.
   */
  public static WcacheClientSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector Columns) throws SQLException {
    return new WcacheClientSnapshotCursor(con, htWhereClause, Columns);
  }

  public WcacheClientSnapshot() {
    // Starts every field from clear(), so only the setters or constructors decide which columns
    // later count as set.
    clear();
  }
  
	/**
	 * Fills all twelve fields after clear(); to leave a column out of insert or update, pass
	 * Integer.MIN_VALUE, Short.MIN_VALUE or the DBConstants invalid value for it.
	 */
	public WcacheClientSnapshot(int SnapshotId ,
      	int SnapshotToId ,
      	int WCacheClientId ,
      	int WCacheSourceId ,
      	int ClientClusterId,
      	int SubsystemId,
      	short AccessMode,
      	short IsCached,
      	String ClientClusterName,
      	String ClientClusterGuid,
      	short Detectable,
      	Timestamp UpdateTimestamp
    ) {
		clear();
		m_SnapshotId = SnapshotId;
		m_SnapshotToId = SnapshotToId;
		m_WCacheClientId = WCacheClientId;
		m_WCacheSourceId = WCacheSourceId;
		m_ClientClusterId = ClientClusterId;
		m_AccessMode = AccessMode;
		m_IsCached = IsCached;
		m_ClientClusterName = ClientClusterName;
		m_ClientClusterGuid = ClientClusterGuid;
		m_Detectable = Detectable;
		m_UpdateTimestamp = UpdateTimestamp;
  		m_SubsystemId = SubsystemId;
	}

  // Adds every non-key column whose value is set (not the invalid marker)
  private void setNonKeyValues(Hashtable htColsAndValues) {
    // Numbers are written as strings, e.g. m_AccessMode 2 becomes "2" under ACCESS_MODE, while
    // MIN_VALUE leaves the column out. String and timestamp fields are compared with != by
    // reference, so only the exact DBConstants instance is skipped and an equal copy is still
    // written. SNAPSHOT_ID is left to the callers, but WCACHE_SOURCE_ID is included here too, so
    // update also writes it among the SET values.
    if(m_SnapshotToId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
    if(m_WCacheClientId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WCACHE_CLIENT_ID"), String.valueOf(m_WCacheClientId));
    if(m_WCacheSourceId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WCACHE_SOURCE_ID"), String.valueOf(m_WCacheSourceId));
    if(m_ClientClusterId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CLIENT_CLUSTER_ID"), String.valueOf(m_ClientClusterId));
    if(m_SubsystemId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    if(m_AccessMode != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ACCESS_MODE"), String.valueOf(m_AccessMode));
    if (m_IsCached != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("IS_CACHED"), String.valueOf(m_IsCached));
    if (m_ClientClusterName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("CLIENT_CLUSTER_NAME"), m_ClientClusterName);
    if (m_ClientClusterGuid != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("CLIENT_CLUSTER_GUID"), m_ClientClusterGuid);
    if (m_Detectable != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
  }
  
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // Clearing first keeps columns from an earlier call on this instance out of this insert.
    htColsAndValues.clear();
    // WCACHE_SOURCE_ID is checked before SNAPSHOT_ID, so when both are unset the exception names
    // WCACHE_SOURCE_ID.
    if(m_WCacheSourceId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key WCACHE_SOURCE_ID not found");
    else
      htColsAndValues.put(getColumnInfo("WCACHE_SOURCE_ID"), String.valueOf(m_WCacheSourceId));
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    else
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    
    // Puts WCACHE_SOURCE_ID a second time with the same value, which leaves the table unchanged
    // for that key.
    setNonKeyValues(htColsAndValues);
    // Returns whatever performInsert reports; no fields of this object are changed.
    return DBQueryAssistant.performInsert("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htColsAndValues);
  }
  
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    // Checks only that both key columns are present, then inserts the caller's table as it is; its
    // keys must be the getColumnInfo objects, so a table keyed by other objects fails the key
    // lookups.
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    else {
      if (htinput.get(getColumnInfo("WCACHE_SOURCE_ID")) == null)
        throw new SQLException(" ERROR: key WCACHE_SOURCE_ID not found");
      if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      return DBQueryAssistant.performInsert("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htinput);
    }
  }
  
  @Override
  public int update(DBConnection con) throws SQLException {
    // Both tables are cleared because update fills the SET values and the where keys from this
    // instance's fields.
    htColsAndValues.clear();
    htWhereClause.clear();
    
    if (m_WCacheSourceId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key WCACHE_SOURCE_ID not found");
    else
      htWhereClause.put(getColumnInfo("WCACHE_SOURCE_ID"), String.valueOf(m_WCacheSourceId));
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    else
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    
    // Non-key fields that are set become the SET values; unset fields keep their stored column
    // values.
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    // Returns the count reported by performUpdate for rows matching both key values.
    return DBQueryAssistant.performUpdate("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htColsAndValues, htWhereClause);
  }
  
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    else {
      // The whole input table, key columns included, is used as the SET values, and the where
      // table takes the same key values from it.
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("WCACHE_SOURCE_ID")) == null)
        throw new SQLException(" ERROR: key WCACHE_SOURCE_ID not found");
      htWhereClause.put(getColumnInfo("WCACHE_SOURCE_ID"), htinput.get(getColumnInfo("WCACHE_SOURCE_ID")));
      if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htinput, htWhereClause);
    }
  }
  
  @Override
  public int delete(DBConnection con) throws SQLException {
    // Only the two key fields matter for delete; other fields are ignored.
    htWhereClause.clear();
    
    if (m_WCacheSourceId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key WCACHE_SOURCE_ID not found");
    else
      htWhereClause.put(getColumnInfo("WCACHE_SOURCE_ID"), String.valueOf(m_WCacheSourceId));
    // SNAPSHOT_ID is checked second, so with only it unset the exception names SNAPSHOT_ID.
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    else
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    // Returns the count reported by performDelete for the matched key pair.
    return DBQueryAssistant.performDelete("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htWhereClause);
  }
  
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    else {
      // Any other columns in the input table are ignored; only the two keys form the where table.
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("WCACHE_SOURCE_ID")) == null)
        throw new SQLException(" ERROR: key WCACHE_SOURCE_ID not found");
      htWhereClause.put(getColumnInfo("WCACHE_SOURCE_ID"), htinput.get(getColumnInfo("WCACHE_SOURCE_ID")));
      if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htWhereClause);
    }
  }
  
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // On success this object's own fields are overwritten with the stored row, key fields
    // included.
    htWhereClause.clear();
    
    if (m_WCacheSourceId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key WCACHE_SOURCE_ID not found");
    else
      htWhereClause.put(getColumnInfo("WCACHE_SOURCE_ID"), String.valueOf(m_WCacheSourceId));
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    else
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htWhereClause, null);
      // Only the first row is read; with no match, res stays false and the fields keep their prior
      // values.
      if(DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      // Closes the statement behind the result set in finally, so it is released even when
      // setFields throws.
      if(DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }
  
  /**
   * Unlike the instance retrieve, this builds a local where table and returns a new object, or
   * null when no row matches the keys.
   */
  public static WcacheClientSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    else {
      // A local table is needed because a static method has no instance htWhereClause.
      Hashtable htWhereClause = new Hashtable();
      WcacheClientSnapshot el = null;
      
      if (htinput.get(getColumnInfo("WCACHE_SOURCE_ID")) == null)
        throw new SQLException(" ERROR: key WCACHE_SOURCE_ID not found");
      htWhereClause.put(getColumnInfo("WCACHE_SOURCE_ID"), htinput.get(getColumnInfo("WCACHE_SOURCE_ID")));
      if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs = null;
      try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htWhereClause, null);
        if (DBrs.next()) {
          el = new WcacheClientSnapshot();
          el.setFields(con, DBrs);
        }
      } finally {
        if (DBrs != null)
          DBrs.getStatement().close();
      }
      return el;
    }
  }
  
  /**
   * No key check here: the caller's where table and values go to performUpdate unchanged.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
    if (con == null || htinput == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");
    else {
      return DBQueryAssistant.performUpdate("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htinput, htWhereClause);
    }
  }
  /**
   * Passes the caller's where table through without checking for the key columns.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    if ((con == null || htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    else {
      return DBQueryAssistant.performDelete("T_RES_WCACHE_CLIENT_SNAPSHOT", con, htWhereClause);
    }
  }
  
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
    setWCacheClientId(DBrs.getInt("WCACHE_CLIENT_ID"));
    setWCacheSourceId(DBrs.getInt("WCACHE_SOURCE_ID"));
    setClientClusterId(DBrs.getInt("CLIENT_CLUSTER_ID"));
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    setAccessMode(DBrs.getShort("ACCESS_MODE"));
    setIsCached(DBrs.getShort("IS_CACHED"));
    setClientClusterName(DBrs.getString("CLIENT_CLUSTER_NAME"));
    setClientClusterGuid(DBrs.getString("CLIENT_CLUSTER_GUID"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  }
}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TDisk2poolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_DISK2POOL, keyed by DISK_ID and POOL_ID together; a key field holding
 * Integer.MIN_VALUE counts as unset, and every key-based operation throws SQLException before
 * touching the database when either key is unset.
 */
public class Disk2pool extends TDisk2poolTable {
  public static class Disk2poolCursor extends DBCursor {
    // single element reused by getAttributes
    private Disk2pool element = new Disk2pool();
    private DBConnection con; // connection passed to setFields

    public Disk2poolCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
        Vector<String> columns) throws SQLException {
      super("T_DISK2POOL", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Returns a fresh Disk2pool for the current row, safe to keep after the cursor moves.
     */
    public com.ibm.tpc.infrastructure.database.objects.Disk2pool getObject() throws SQLException {
      com.ibm.tpc.infrastructure.database.objects.Disk2pool el = null;
      // A null DBrs yields null rather than an empty object, so callers must check the result.
      if (DBrs != null) {
        el = new com.ibm.tpc.infrastructure.database.objects.Disk2pool();
        el.setFields(con, DBrs);
      }
      return el;
    }

    public com.ibm.tpc.infrastructure.database.objects.Disk2pool getAttributes() throws SQLException {
      if (DBrs != null) {
        // The same element instance is refilled on every call, so a caller that keeps the returned
        // object sees it overwritten by the next row; use getObject when rows must be kept.
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  /**
   * Opens a cursor over T_DISK2POOL filtered by htWhereClause and limited to the named columns.
   */
  public static Disk2poolCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
      Vector<String> columns) throws SQLException {
    return new Disk2poolCursor(con, htWhereClause, columns);
  }

  public Disk2pool() {
    // clear() runs first so that fields not set by a constructor hold the unset markers that
    // insert and update test for.
    clear();
  }

  public Disk2pool(
      int DiskId,
      int PoolId) {
    clear();
    m_DiskId = DiskId;
    m_PoolId = PoolId;
  }

  /**
   * This method puts the non-key fields of the current object into the <code> htColsAndValues</code> hashtable
   */
  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

  }

  /**
   * This method insert the current object to the DB
   * 
   * @param con DB connection
   * @return the result of the insert
   * @exception SQLException DB Exception
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // htColsAndValues is an inherited field shared by every call on this object, so it is emptied
    // first to drop values left by an earlier insert or update.
    htColsAndValues.clear();
    if (m_DiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key DISK_ID not found");
    else
      htColsAndValues.put(getColumnInfo("DISK_ID"), String.valueOf(m_DiskId));
    if (m_PoolId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key POOL_ID not found");
    else
      htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
    // T_DISK2POOL has only key columns, so this adds nothing and the insert carries just DISK_ID
    // and POOL_ID.
    setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_DISK2POOL", con, htColsAndValues);
  }

  /**
   * This method takes the values from a Hashtable create from the set of columns and its values and insert a new row on
   * the table
   * 
   * @param con DB connection
   * @param htinput the Hashtable containing the columns and its values
   * @return the result of the insert
   * @exception SQLException DB Exception
   */
  @Override
  public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    // Only the two keys are checked; any other entries in htinput are passed to the insert
    // unchanged.
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    if (htinput.get(getColumnInfo("DISK_ID")) == null)
      throw new SQLException(" ERROR: key DISK_ID not found");
    if (htinput.get(getColumnInfo("POOL_ID")) == null)
      throw new SQLException(" ERROR: key POOL_ID not found");
    return DBQueryAssistant.performInsert("T_DISK2POOL", con, htinput);
  }

  /**
   * This method update the current object to the DB
   * 
   * @param con DB connection
   * @return the result of the update
   * @exception SQLException DB Exception
   */  
  @Override
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_DiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key DISK_ID not found");
    htWhereClause.put(getColumnInfo("DISK_ID"), String.valueOf(m_DiskId));
    if (m_PoolId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key POOL_ID not found");
    htWhereClause.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
    // With no non-key columns, htColsAndValues stays empty here, so the update has no columns to
    // set.
    setNonKeyValues(htColsAndValues);
    // Both keys were added just above, so this check cannot fire here.
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_DISK2POOL", con, htColsAndValues, htWhereClause);
  }

  /**
   * This method takes the values from a Hashtable create from the set of columns and its values and upate a row on the
   * table
   * 
   * @param con DB connection
   * @param htinput the Hashtable containing the columns and its values
   * @return the result of the update
   * @exception SQLException DB Exception
   */
  @Override
  public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("DISK_ID")) == null)
      throw new SQLException(" ERROR: key DISK_ID not found");
    else
      htWhereClause.put(getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));
    if (htinput.get(getColumnInfo("POOL_ID")) == null)
      throw new SQLException(" ERROR: key POOL_ID not found");
    else
      htWhereClause.put(getColumnInfo("POOL_ID"), htinput.get(getColumnInfo("POOL_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    // htinput is passed whole as the SET list, so the key columns are also written back with their
    // own values.
    return DBQueryAssistant.performUpdate("T_DISK2POOL", con, htinput, htWhereClause);
  }
  /**
   * This method delete the current object from the DB
   * 
   * @param con DB connection
   * @return the result of the delete
   * @exception SQLException DB Exception
   */
  @Override
  public int delete(DBConnection con) throws SQLException {
    // The inherited where clause is cleared so keys from an earlier call cannot narrow or widen
    // this delete.
    htWhereClause.clear();
    if (m_DiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key DISK_ID not found");
    else
      htWhereClause.put(getColumnInfo("DISK_ID"), String.valueOf(m_DiskId));
    if (m_PoolId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key POOL_ID not found");
    else
      htWhereClause.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_DISK2POOL", con, htWhereClause);
  }

  /**
   * This method delete the row whose keys are given in htinput from the DB
   * 
   * @param con DB connection
   * @param htinput Hashtable containing the key values of the row to remove
   * @return the result of the delete
   * @exception SQLException DB Exception
   */
  @Override
  public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("DISK_ID")) == null)
      throw new SQLException(" ERROR: key DISK_ID not found");
    else
      htWhereClause.put(getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));
    if (htinput.get(getColumnInfo("POOL_ID")) == null)
      throw new SQLException(" ERROR: key POOL_ID not found");
    else
      htWhereClause.put(getColumnInfo("POOL_ID"), htinput.get(getColumnInfo("POOL_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_DISK2POOL", con, htWhereClause);
  }

  /**
   * This method retrieve the current object from the DB
   * 
   * @param con DB connection
   * @return true if a row was retrieved, false otherwise
   * @exception SQLException DB Exception
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();
    if (m_DiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key DISK_ID not found");
    else
      htWhereClause.put(getColumnInfo("DISK_ID"), String.valueOf(m_DiskId));
    if (m_PoolId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key POOL_ID not found");
    else
      htWhereClause.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      // Values are sent as strings made with String.valueOf, for example DISK_ID 7 becomes "7".
      DBrs = DBQueryAssistant.performRetrieve("T_DISK2POOL", con, htWhereClause, null);
      // Only the first matching row is read; with both keys given at most one row is expected.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      // Closing the statement in finally releases it even when next or setFields throws; DBrs
      // stays null if performRetrieve threw.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }

  /**
   * This method creates, based on the hashtable <code> htinput</code>, a new Instace of the object currently
   * supported and set it's fields
   * 
   * @param con DB connection
   * @param htinput the Hashtable containing the columns and its values
   * @return the retrieved object, or null if no row was found
   * @exception SQLException DB Exception
   */
  public static com.ibm.tpc.infrastructure.database.objects.Disk2pool retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
      throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    // A local where clause is used because a static method has no instance htWhereClause.
    Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
    com.ibm.tpc.infrastructure.database.objects.Disk2pool el = null;
    if (htinput.get(getColumnInfo("DISK_ID")) == null)
      throw new SQLException(" ERROR: key DISK_ID not found");
    else
      htWhereClause.put(getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));
    if (htinput.get(getColumnInfo("POOL_ID")) == null)
      throw new SQLException(" ERROR: key POOL_ID not found");
    else
      htWhereClause.put(getColumnInfo("POOL_ID"), htinput.get(getColumnInfo("POOL_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_DISK2POOL", con, htWhereClause, null);
      if (DBrs.next()) {
        el = new com.ibm.tpc.infrastructure.database.objects.Disk2pool();
        el.setFields(con, DBrs);
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return el;
  }

  /**
   * This method takes the values from a Hashtable create from the set of columns and its values and upate a row on the
   * table
   * 
   * @param con DB connection
   * @param htinput the Hashtable containing the columns and its values
   * @param htWhereClause the Hashtable containing the WHERE clause for the update
   * @return the result of the update
   * @exception SQLException DB Exception
   */
  public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
    // No key checks here: an empty htWhereClause is handed to performUpdate as is, and what that
    // does depends on performUpdate.
    if (con == null || htinput == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_DISK2POOL", con, htinput, htWhereClause);
  }

  /**
   * This method delete the rows matching the given WHERE clause from the DB
   * 
   * @param con DB connection
   * @param htWhereClause the Hashtable containing the WHERE clause for the delete
   * @return the result of the delete
   * @exception SQLException SQL Exception
   */
  public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
    // Deletes every row matching htWhereClause, which may be many rows; only null inputs are
    // rejected.
    if (con == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_DISK2POOL", con, htWhereClause);
  }

  /*
   * Update all the object fields with the values of the current row of the specified DBResultSet
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Reads both keys from the current row; the cursor must already be positioned on a row.
    setDiskId(DBrs.getInt("DISK_ID"));
    setPoolId(DBrs.getInt("POOL_ID"));
    
  }
}

/*
 * Maps rows of the T_RES_OBJECT_STORAGE_POOL table to objects and writes objects back to it
 * through DBQueryAssistant. Instance methods take the row key from the object's own SUBSYSTEM_ID
 * and UNIQUE_ID fields; the overloads that take a Hashtable read the key from caller-supplied
 * column/value maps instead. Key and value maps are the inherited htColsAndValues and
 * htWhereClause, which each call clears and refills, so one instance should not run two operations
 * at once. Rows come back through setFields, either from a keyed retrieve or row by row from the
 * nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectStoragePoolTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ObjectStoragePool extends TResObjectStoragePoolTable
{
  /**
   * Cursor over the table filtered by htWhereClause and limited to the named columns; DBrs is the
   * current row set inherited from DBCursor.
   */
  public static class ObjectStoragePoolCursor extends DBCursor
  {
    /**
     * Single reusable target for getAttributes, so each call overwrites the object returned by the
     * previous call.
     */
    private ObjectStoragePool element = new ObjectStoragePool();
    private DBConnection con;
    /**
     * The connection is kept so that setFields can be passed the same connection used to open the
     * cursor.
     */
    public ObjectStoragePoolCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
      throws SQLException
    {
      super("T_RES_OBJECT_STORAGE_POOL", con, htWhereClause, columns);
      this.con = con;
    }
    /**
     * Builds a fresh object per call, so callers may keep each result; null when no result set is
     * open.
     */
    public ObjectStoragePool getObject()
      throws SQLException
    {
      ObjectStoragePool el = null;
      if (DBrs != null)
      {
        el = new ObjectStoragePool();
        el.setFields(con, DBrs);
      }
      return el;
    }
    /**
     * Unlike getObject, this returns the shared element, so a caller that keeps it across rows
     * sees its values replaced.
     */
    public ObjectStoragePool getAttributes()
      throws SQLException
    {
      if (DBrs != null)
      {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }
  
  /**
   * Convenience factory; the cursor opens its query in its constructor, so SQL errors surface
   * here.
   */
  public static ObjectStoragePoolCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
    throws SQLException
  {
    return new ObjectStoragePoolCursor(con, htWhereClause, columns);
  }
  
  /**
   * clear() runs after the parent constructor so every field starts at the unset sentinel checked
   * by setNonKeyValues.
   */
  public ObjectStoragePool()
  {
    super();
    clear();
  }
  /**
   * Every column is assigned here, so an object built this way writes all its non-sentinel fields
   * on insert or update.
   */
  public ObjectStoragePool(int StoragePoolId, String Name, short ConsolidatedStatus, short PropagatedStatus, short AckStatus, long AllocatedCapacity, long TotalCapacity, short SlicestorsCount, int SubsystemId, Timestamp UpdateTimestamp, short DevicesetsCount, short FailureTolerance, int OperationalStatus, int UniqueId, int VaultsCount, short FailureToleranceStatus)
  {
    super();
    clear();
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
  // Fields still holding their type's minimum value are treated as unset and skipped
  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
  {
    // STORAGE_POOL_ID is written as an ordinary value here; only SUBSYSTEM_ID and UNIQUE_ID are
    // treated as the key by the callers. Numbers go in as strings, e.g. m_AckStatus 3 becomes "3",
    // while -32768 leaves ACK_STATUS out of the map entirely.
    if (m_StoragePoolId != Integer.MIN_VALUE) 
      htColsAndValues.put(getColumnInfo("STORAGE_POOL_ID"), String.valueOf(m_StoragePoolId));
    // Name and timestamp are stored as objects rather than converted to strings.
    if (m_Name != DBConstants.INVALID_STRING_VALUE) 
    {
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);
    }
    if (m_ConsolidatedStatus != -32768) 
      htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
    if (m_PropagatedStatus != -32768) 
      htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
    if (m_AckStatus != -32768) 
      htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
    if (m_AllocatedCapacity != Long.MIN_VALUE) 
      htColsAndValues.put(getColumnInfo("ALLOCATED_CAPACITY"), String.valueOf(m_AllocatedCapacity));
    if (m_TotalCapacity != Long.MIN_VALUE) 
      htColsAndValues.put(getColumnInfo("TOTAL_CAPACITY"), String.valueOf(m_TotalCapacity));
    if (m_SlicestorsCount != -32768) 
      htColsAndValues.put(getColumnInfo("SLICESTORS_COUNT"), String.valueOf(m_SlicestorsCount));
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) 
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    if (m_DevicesetsCount != -32768) 
      htColsAndValues.put(getColumnInfo("DEVICESETS_COUNT"), String.valueOf(m_DevicesetsCount));
    if (m_FailureTolerance != -32768) 
      htColsAndValues.put(getColumnInfo("FAILURE_TOLERANCE"), String.valueOf(m_FailureTolerance));
    if (m_OperationalStatus != Integer.MIN_VALUE) 
      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
    if (m_VaultsCount != Integer.MIN_VALUE) 
      htColsAndValues.put(getColumnInfo("VAULTS_COUNT"), String.valueOf(m_VaultsCount));
    if (m_FailureToleranceStatus != -32768) 
      htColsAndValues.put(getColumnInfo("FAILURE_TOLERANCE_STATUS"), String.valueOf(m_FailureToleranceStatus));
  }
  /**
   * Inserts this object's values; both key fields must be set or nothing reaches the database.
   */
  @Override
  public boolean insert(DBConnection con) 
    throws SQLException
  {
    // The map is inherited instance state, so stale columns from an earlier call are removed
    // first.
    htColsAndValues.clear();
    if (m_SubsystemId == Integer.MIN_VALUE) 
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    // Keys are added before the other columns; e.g. SubsystemId 5 and UniqueId 12 give entries "5"
    // and "12", then each set non-key field is added.
    htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    if (m_UniqueId == Integer.MIN_VALUE) 
      throw new SQLException("ERROR: key UNIQUE_ID not found");
    htColsAndValues.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_OBJECT_STORAGE_POOL", con, htColsAndValues);
  }
  /**
   * Inserts exactly the caller's map; only the presence of the two key columns is checked, not
   * their values or the other columns.
   */
  @Override
  public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
  {
    if (con == null || htinput == null) 
      throw new SQLException("ERROR invalid input");
    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) 
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) 
      throw new SQLException(" ERROR: key UNIQUE_ID not found");
    return DBQueryAssistant.performInsert("T_RES_OBJECT_STORAGE_POOL", con, htinput);
  }
  /**
   * Updates the row matching this object's key with every non-sentinel field; key columns go only
   * to the WHERE map, never to the SET map.
   */
  @Override
  public int update(DBConnection con)
    throws SQLException
  {
    htColsAndValues.clear();
    // Both maps are cleared, otherwise keys or values from a previous operation on this instance
    // would leak into the statement.
    htWhereClause.clear();
    if (m_SubsystemId == Integer.MIN_VALUE) 
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    if (m_UniqueId == Integer.MIN_VALUE) 
      throw new SQLException("ERROR: key UNIQUE_ID not found");
    htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
    // STORAGE_POOL_ID is part of the SET map, so a set pool id is rewritten on update.
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0) 
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
      return DBQueryAssistant.performUpdate("T_RES_OBJECT_STORAGE_POOL", con, htColsAndValues, htWhereClause);
  }
  /**
   * The caller's map is used unchanged as the SET map, so its key columns are also written back
   * with the same values.
   */
  @Override
  public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
  {
    if (con == null || htinput == null) 
      throw new SQLException("ERROR invalid input");
    // The WHERE map is rebuilt from htinput's key entries only, leaving this object's own fields
    // untouched.
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) 
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
    if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) 
      throw new SQLException(" ERROR: key UNIQUE_ID not found");
    htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));
    if (htWhereClause.size() == 0) 
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_OBJECT_STORAGE_POOL", con, htinput, htWhereClause);
  }
  /**
   * Deletes the row matching this object's key fields; the object's other fields play no part.
   */
  @Override
  public int delete(DBConnection con)
    throws SQLException
  {
    htWhereClause.clear();
    if (m_SubsystemId == Integer.MIN_VALUE) 
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    if (m_UniqueId == Integer.MIN_VALUE) 
      throw new SQLException("ERROR: key UNIQUE_ID not found");
    htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
    if (htWhereClause.size() == 0) 
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
      return DBQueryAssistant.performDelete("T_RES_OBJECT_STORAGE_POOL", con, htWhereClause);
  }
  /**
   * Deletes using the key entries taken from htinput; any other entries in htinput are ignored.
   */
  @Override
  public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
  {
    if (con == null || htinput == null) 
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) 
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
    if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) 
      throw new SQLException(" ERROR: key UNIQUE_ID not found");
    htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));
    if (htWhereClause.size() == 0) 
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_OBJECT_STORAGE_POOL", con, htWhereClause);
  }
  /**
   * Loads this object from the row matching its key fields and returns false, leaving fields
   * unchanged, when no row matches.
   */
  @Override
  public boolean retrieve(DBConnection con)
    throws SQLException
  {
    htWhereClause.clear();
    if (m_SubsystemId == Integer.MIN_VALUE) 
      throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    if (m_UniqueId == Integer.MIN_VALUE) 
      throw new SQLException("ERROR: key UNIQUE_ID not found");
    htWhereClause.put(getColumnInfo("UNIQUE_ID"), String.valueOf(m_UniqueId));
    if (htWhereClause.size() == 0) 
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
    {
      // Declared outside the try so the finally block can close the statement even if next() or
      // setFields throws.
      DBResultSet DBrs = null;
      boolean res = false;
      try
      {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_STORAGE_POOL", con, htWhereClause, null);
        // Only the first matching row is read; the key is expected to select at most one.
        if (DBrs.next())
        {
          setFields(con, DBrs);
          res = true;
        }
      }
      finally
      {
        // Closing the statement releases the result set as well; a null check covers a failure
        // before the query returned.
        if (DBrs != null)
          DBrs.getStatement().close();
      }
      return res;
    }
  }
  /**
   * Static lookup by the key entries in htinput; returns a new object, or null when no row
   * matches.
   */
  public static ObjectStoragePool retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
  {
    if (con == null || htinput == null) 
      throw new SQLException("ERROR invalid input");
    // A local WHERE map is used because a static method has no instance maps to reuse.
    Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<>();
    ObjectStoragePool el = null;
    if (htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) 
      throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
    htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
    if (htinput.get(getColumnInfo("UNIQUE_ID")) == null) 
      throw new SQLException(" ERROR: key UNIQUE_ID not found");
    htWhereClause.put(getColumnInfo("UNIQUE_ID"), htinput.get(getColumnInfo("UNIQUE_ID")));
    if (htWhereClause.size() == 0) 
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
    {
      DBResultSet DBrs = null;
      try
      {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_STORAGE_POOL", con, htWhereClause, null);
        if (DBrs.next())
        {
          el = new ObjectStoragePool();
          el.setFields(con, DBrs);
        }
      }
      finally
      {
        if (DBrs != null)
          DBrs.getStatement().close();
      }
      return el;
    }
  }
  /**
   * Passes both maps straight through without checking for key columns, so the WHERE map alone
   * decides which rows change.
   */
  public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause)
    throws SQLException
  {
    if (con == null || htinput == null || htWhereClause == null) 
      throw new SQLException("ERROR invalid input");
    else
      return DBQueryAssistant.performUpdate("T_RES_OBJECT_STORAGE_POOL", con, htinput, htWhereClause);
  }
  /**
   * Like the static update, no key columns are required; every row matching htWhereClause is
   * deleted.
   */
  public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
    throws SQLException
  {
    if (con == null || htWhereClause == null) 
      throw new SQLException("ERROR invalid input");
    else
      return DBQueryAssistant.performDelete("T_RES_OBJECT_STORAGE_POOL", con, htWhereClause);
  }
  /**
   * Copies every column of the current row into this object through its setters, reading each
   * column by name.
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs)
    throws SQLException
  {
    setStoragePoolId(DBrs.getInt("STORAGE_POOL_ID"));
    setName(DBrs.getString("NAME"));
    setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
    setAckStatus(DBrs.getShort("ACK_STATUS"));
    setAllocatedCapacity(DBrs.getLong("ALLOCATED_CAPACITY"));
    setTotalCapacity(DBrs.getLong("TOTAL_CAPACITY"));
    setSlicestorsCount(DBrs.getShort("SLICESTORS_COUNT"));
    // The key fields are loaded too, so an object filled here can be passed straight to update,
    // delete or retrieve.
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

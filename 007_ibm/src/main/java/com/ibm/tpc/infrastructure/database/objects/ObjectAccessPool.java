/*
 * Maps rows of the T_RES_OBJECT_ACCESS_POOL table to ObjectAccessPool objects and back. The write
 * and lookup methods without a Hashtable argument build the inherited htColsAndValues and
 * htWhereClause tables from the object's fields, with SUBSYSTEM_ID and UNIQUE_ID required as keys,
 * and hand them to DBQueryAssistant. The variants that take a Hashtable use the caller's entries
 * instead. Reading goes the other way: setFields copies one DBResultSet row into the fields, and
 * both retrieve and the nested cursor rely on it.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResObjectAccessPoolTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Fields still holding Integer.MIN_VALUE, Short.MIN_VALUE or a DBConstants invalid value count as
 * unset and are left out of writes.
 */
public class ObjectAccessPool extends TResObjectAccessPoolTable {
  /**
   * Walks the rows of T_RES_OBJECT_ACCESS_POOL that match htWhereClause, limited to the given
   * columns; DBCursor does the positioning and exposes the current row as DBrs, which may be null.
   */
  public static class ObjectAccessPoolCursor extends DBCursor {
    /**
     * Single instance reused by getAttributes; each call overwrites it with the current row.
     */
    private ObjectAccessPool element = new ObjectAccessPool();
    /**
     * Kept because setFields needs the connection alongside the result set.
     */
    private DBConnection con;
    
    public ObjectAccessPoolCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException {
      super("T_RES_OBJECT_ACCESS_POOL", con, htWhereClause, columns);
      this.con = con;
    }
    /**
     * Builds a fresh object for each call, so a returned row stays intact after the cursor moves
     * on; returns null when DBrs is null.
     */
    public ObjectAccessPool getObject()
    throws SQLException {
      ObjectAccessPool el = null;
      if(DBrs != null) {
        el = new ObjectAccessPool();
        el.setFields(this.con, DBrs);
      }
      return el;
    }
    /**
     * Refills the one element field instead of allocating, so an object returned earlier changes
     * on the next call; use getObject, or copy the result, to keep several rows.
     */
    public ObjectAccessPool getAttributes()
    throws SQLException {
      if(DBrs != null) {
        element.setFields(this.con, DBrs);
        return element;
      } else {
        return null;
      }
    }
  }
  
  /**
   * Creating the cursor runs the query through the DBCursor constructor.
   */
  public static ObjectAccessPoolCursor getCursor(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause, Vector<String> columns) throws SQLException {
    return new ObjectAccessPoolCursor(con, htWhereClause, columns);
  }
  
  /**
   * The write methods skip fields still at the unset markers, so whatever clear() leaves decides
   * which columns a later insert sends.
   */
  public ObjectAccessPool() {
    clear();
  }
  
  /**
   * Sets all seventeen columns after clear(); passing a marker such as Integer.MIN_VALUE for a
   * field keeps it unset for writes.
   */
  public ObjectAccessPool(int AccessPoolId, String Name, short ConsolidatedStatus, short PropagatedStatus, short AckStatus, String Protocol, short AccessersCount, int RedundancyId, String RedundancyName, short VaultsCount, int VaultId, String VaultName, int SubsystemId, Timestamp UpdateTimestamp, int OperationalStatus, int UniqueId, short MirrorsCount) {
    clear();
    m_AccessPoolId = AccessPoolId;
    m_Name = Name;
    m_ConsolidatedStatus = ConsolidatedStatus;
    m_PropagatedStatus = PropagatedStatus;
    m_AckStatus = AckStatus;
    m_Protocol = Protocol;
    m_AccessersCount = AccessersCount;
    m_RedundancyId = RedundancyId;
    m_RedundancyName = RedundancyName;
    m_VaultsCount = VaultsCount;
    m_VaultId = VaultId;
    m_VaultName = VaultName;
    m_SubsystemId = SubsystemId;
    m_UpdateTimestamp = UpdateTimestamp;
    m_OperationalStatus = OperationalStatus;
    m_UniqueId = UniqueId;
    m_MirrorsCount = MirrorsCount;
  }
  
  /**
   * Adds every set column except SUBSYSTEM_ID and UNIQUE_ID, which the callers place themselves;
   * ACCESS_POOL_ID is treated as an ordinary column here. Numbers go in as strings: an
   * AccessersCount of 3 becomes "3", while Short.MIN_VALUE (-32768) is skipped, so that value can
   * never be written through the fields.
   */
  private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues) {
    if(m_AccessPoolId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("ACCESS_POOL_ID"),String.valueOf(m_AccessPoolId));
    if(m_Name != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("NAME"),m_Name);
    if(m_ConsolidatedStatus != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
    if(m_PropagatedStatus != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),String.valueOf(m_PropagatedStatus));
    if(m_AckStatus != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(m_AckStatus));
    if(m_Protocol != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("PROTOCOL"),m_Protocol);
    if(m_AccessersCount != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("ACCESSERS_COUNT"),String.valueOf(m_AccessersCount));
    if(m_RedundancyId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("REDUNDANCY_ID"),String.valueOf(m_RedundancyId));
    if(m_RedundancyName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("REDUNDANCY_NAME"),m_RedundancyName);
    if(m_VaultsCount != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("VAULTS_COUNT"),String.valueOf(m_VaultsCount));
    if(m_VaultId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("VAULT_ID"),String.valueOf(m_VaultId));
    if(m_VaultName != DBConstants.INVALID_STRING_VALUE) htColsAndValues.put(getColumnInfo("VAULT_NAME"),m_VaultName);
    // The timestamp is the only value stored as its own object rather than converted with
    // String.valueOf.
    if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
    if(m_OperationalStatus != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
    if(m_MirrorsCount != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("MIRRORS_COUNT"),String.valueOf(m_MirrorsCount));
  }
  
  /** Insert a new row instance. If some non-key column value is not set,
   *  it is not included in Insert, i.e. no value for that column is given
   *  for that row instance.
   *  @return boolean 
   **/
  @Override
  public boolean insert(DBConnection con)
  throws SQLException {
    // The table is reused across calls, so it is cleared first to keep a previous call's columns
    // out of this insert.
    htColsAndValues.clear();
    // Both keys are checked before anything reaches the database, so a missing key fails with no
    // insert attempted.
    if(m_SubsystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    else htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
    if(m_UniqueId == Integer.MIN_VALUE) throw new SQLException("ERROR: key UNIQUE_ID not found");
    else htColsAndValues.put(getColumnInfo("UNIQUE_ID"),String.valueOf(m_UniqueId));
    setNonKeyValues(htColsAndValues);
    return(DBQueryAssistant.performInsert("T_RES_OBJECT_ACCESS_POOL",con,htColsAndValues));
  }
  
  /** Insert a new row instance. Calling insert(...) with external Hashtable
   *  is recommended, when you want to insert in your table different combinations 
   *  of attributes. 
   *   @return boolean 
   **/
  @Override
  public boolean insert(DBConnection con,Hashtable<ColumnInfo,Object> htinput)
  throws SQLException {
    // Only the presence of the two keys is checked; all entries, keys included, are passed to
    // performInsert exactly as the caller gave them, with no string conversion.
    if (con != null && htinput != null) {
      if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
      if(htinput.get(getColumnInfo("UNIQUE_ID")) == null) throw new SQLException(" ERROR: key UNIQUE_ID not found");
      return(DBQueryAssistant.performInsert("T_RES_OBJECT_ACCESS_POOL",con,htinput));
    }
    else throw new SQLException("ERROR invalid input");
  }
  
  /** Update row elements by using internal HashTable 
   **/ 
  @Override
  public int update(DBConnection con) 
  throws SQLException {
    // The keys go only into the where clause, so this method selects the row by key and cannot
    // change either key. Unset fields are absent from htColsAndValues and are not among the
    // columns passed for update.
    htColsAndValues.clear();
    htWhereClause.clear();
    if(m_SubsystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
    if(m_UniqueId == Integer.MIN_VALUE) throw new SQLException("ERROR: key UNIQUE_ID not found");
    else htWhereClause.put(getColumnInfo("UNIQUE_ID"),String.valueOf(m_UniqueId));
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCESS_POOL", con, htColsAndValues, htWhereClause);
  }
  
  /**Update row elements by using external HashTable
   * @return int
   */
  @Override
  public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput)
  throws SQLException {
    // Both keys must be present in htinput; they are copied into the where clause to pick the row.
    if (con != null && htinput != null) {
      htWhereClause.clear();
      if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
      else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID"))); 
      if(htinput.get(getColumnInfo("UNIQUE_ID")) == null) throw new SQLException(" ERROR: key UNIQUE_ID not found");
      else htWhereClause.put(getColumnInfo("UNIQUE_ID"),htinput.get(getColumnInfo("UNIQUE_ID"))); 
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      // htinput is passed whole as the column values, so its key entries are sent along with the
      // other columns.
      return DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCESS_POOL", con, htinput, htWhereClause);
    }
    else throw new SQLException("ERROR invalid input");
  }
  
  /** Delete row by using internal HashTable 
   *  @return int 
   **/
  @Override
  public int delete(DBConnection con) 
  throws SQLException {
    // Deletes the one row identified by the object's key fields; non-key fields play no part.
    htWhereClause.clear();
    if(m_SubsystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
    if(m_UniqueId == Integer.MIN_VALUE) throw new SQLException("ERROR: key UNIQUE_ID not found");
    else htWhereClause.put(getColumnInfo("UNIQUE_ID"),String.valueOf(m_UniqueId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");    
    return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCESS_POOL", con, htWhereClause);
  }
  
  /**Delete row by using external HashTable
   * @return int 
   */
  @Override
  public int delete(DBConnection con, Hashtable<ColumnInfo,Object> htinput)
  throws SQLException {
    // Only the two key entries of htinput are used; any other entries are ignored.
    if (con != null && htinput != null) {
      htWhereClause.clear();
      if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
      else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID"))); 
      if(htinput.get(getColumnInfo("UNIQUE_ID")) == null) throw new SQLException(" ERROR: key UNIQUE_ID not found");
      else htWhereClause.put(getColumnInfo("UNIQUE_ID"),htinput.get(getColumnInfo("UNIQUE_ID"))); 
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_OBJECT_ACCESS_POOL", con, htWhereClause);
    }
    else throw new SQLException("ERROR invalid input");
  } 
  
  /**Retrieve row from database using internal HashTable
   * @return boolean
   */ 
  @Override
  public boolean retrieve(DBConnection con) 
  throws SQLException {
    // Fills this object from the row matching its keys; returns false, with the fields untouched,
    // when no row matches.
    htWhereClause.clear();
    if(m_SubsystemId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
    else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
    if(m_UniqueId == Integer.MIN_VALUE) throw new SQLException("ERROR: key UNIQUE_ID not found");
    else htWhereClause.put(getColumnInfo("UNIQUE_ID"),String.valueOf(m_UniqueId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");    
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_ACCESS_POOL", con,htWhereClause, null);
      // Only the first row is read.
      if(DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      // Closes the statement behind the result set whether or not reading succeeded, so a failure
      // in setFields does not leave it open.
      if(DBrs != null) DBrs.getStatement().close();
    }
    return res;
  }
  
  /**Retrieve row from database using external HashTable
   * @return ObjectAccessPool, or null if no row matches
   */ 
  public static ObjectAccessPool retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput)
  throws SQLException {
    if (con != null && htinput != null) {
      // A static method cannot reach the inherited where-clause table, so it builds a local one,
      // which also leaves instance state alone.
      Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
      ObjectAccessPool el = null;
      if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
      else htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"),htinput.get(getColumnInfo("SUBSYSTEM_ID"))); 
      if(htinput.get(getColumnInfo("UNIQUE_ID")) == null) throw new SQLException(" ERROR: key UNIQUE_ID not found");
      else htWhereClause.put(getColumnInfo("UNIQUE_ID"),htinput.get(getColumnInfo("UNIQUE_ID"))); 
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs = null;
      try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_OBJECT_ACCESS_POOL", con, htWhereClause, null);
        if(DBrs.next()) {
          el = new ObjectAccessPool();
          el.setFields(con, DBrs);
        }
      } finally {
        if(DBrs != null) DBrs.getStatement().close();
      }
      // Returns null when no row matches, instead of false as the instance retrieve does.
      return el;
    }
    else throw new SQLException("ERROR invalid input");
  } 
  
  /** 
   * Update row(s). Calling update(...) with externally given Hashtables
   * is recommended, when you want to update given rows. 
   **/ 
  public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause)
  throws SQLException{
    // Makes no key check, so htWhereClause alone decides which rows change, and any number of rows
    // may match; the tables are passed on unchanged.
    if (con != null && htinput != null && htWhereClause != null) {
      return(DBQueryAssistant.performUpdate("T_RES_OBJECT_ACCESS_POOL", con,htinput, htWhereClause));
    }
    else throw new SQLException("ERROR invalid input");
  }
  
  /**
   * Delete row(s). Calling deletes(...) with an external Hashtable
   * is recommended, when you want to delete given rows. 
   **/ 
  public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause)
  throws SQLException{
    // Like the static update, it checks only for nulls; the caller's where clause is passed to
    // performDelete as given.
    if (con != null && htWhereClause != null) {
      return(DBQueryAssistant.performDelete("T_RES_OBJECT_ACCESS_POOL", con,htWhereClause));
    }
    else throw new SQLException("ERROR invalid input");
  }

  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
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

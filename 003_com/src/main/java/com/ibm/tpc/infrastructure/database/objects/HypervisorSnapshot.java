/*
 * Maps rows of the T_RES_HYPERVISOR_SNAPSHOT table to objects and back. The fields inherited from
 * TResHypervisorSnapshotTable hold one row. The instance methods turn those fields into column
 * maps keyed by getColumnInfo and pass them to DBQueryAssistant. The Hashtable overloads and the
 * static methods instead act on maps the caller builds. UUID and SNAPSHOT_ID together form the key
 * that every keyed operation checks for before it reaches the database, and rows read back go
 * through setFields, either from retrieve or from the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHypervisorSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/*Table T_RES_HYPERVISOR_SNAPSHOT*/

public class HypervisorSnapshot 
  extends TResHypervisorSnapshotTable {

  /**
   * Walks the rows that match a where-clause map, limited to the given columns, and turns the
   * current row into a HypervisorSnapshot.
   */
  public static class HypervisorSnapshotCursor extends DBCursor {

    /**
     * getAttributes reuses this one object for every row, so a result from an earlier call is
     * overwritten by the next call.
     */
    private HypervisorSnapshot element = new HypervisorSnapshot();
    /**
     * Kept so it can be passed to setFields for each row.
     */
    private DBConnection con;

    public HypervisorSnapshotCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
      
      super("T_RES_HYPERVISOR_SNAPSHOT",con,htWhereClause,columns);
      this.con=con;    
    }  
    
    /**
     * Builds a new object on each call, so results can be kept across rows; returns null when the
     * inherited DBrs is null.
     */
    public HypervisorSnapshot getObject() throws SQLException {
      HypervisorSnapshot el = null;
      if (DBrs != null) {
        el = new HypervisorSnapshot();
        el.setFields(con,DBrs);
      }
      return el;
    }

    /**
     * Refills the single shared element instead of allocating one, so a caller must copy any
     * values it wants to keep before reading the next row; returns null when DBrs is null.
     */
    public HypervisorSnapshot getAttributes() throws SQLException {
      if (DBrs != null) {
        element.setFields(con,DBrs);
        return element;
      } else {
        return (HypervisorSnapshot) null;
      }
    }
  }

  public static HypervisorSnapshotCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {  
    return new HypervisorSnapshotCursor(con,htWhereClause,columns);
  }  

  public HypervisorSnapshot() {
    clear();
  }

  /**
   * Sets every column, both keys included, after clear(), so the keyed methods find UUID and
   * SNAPSHOT_ID set unless the caller passes the sentinel values.
   */
  public HypervisorSnapshot(int SnapshotId, int SnapshotToId, String Uuid, int HypervisorId, int VmwareDataSourceId, int LastVmwDataSourceId, long KernelMemory, String Name, long ScMemory, String SoftwareApiVersion, String SoftwareFullName, short Detectable, Timestamp UpdateTimestamp) { 
    clear();
    m_SnapshotId = SnapshotId;
    m_SnapshotToId = SnapshotToId;
    m_Uuid = Uuid;
    m_HypervisorId = HypervisorId;
    m_VmwareDataSourceId = VmwareDataSourceId;
    m_LastVmwDataSourceId = LastVmwDataSourceId;
    m_KernelMemory = KernelMemory;
    m_Name = Name;
    m_ScMemory = ScMemory;
    m_SoftwareApiVersion = SoftwareApiVersion;
    m_SoftwareFullName = SoftwareFullName;
    m_Detectable = Detectable;
    m_UpdateTimestamp = UpdateTimestamp;
  }

  /**
   * Adds each non-key column only when its field differs from its unset sentinel: MIN_VALUE for
   * the numeric types, and the DBConstants invalid values for strings and the timestamp. This lets
   * update write just the columns that were set and leave the others untouched. Numbers are stored
   * as strings, while the timestamp is stored as a Timestamp object. For example, with only Name
   * set to "esx1" the map holds the single entry NAME.
   */
  private void setNonKeyValues(Hashtable htColsAndValues){
    if ( m_SnapshotToId != Integer.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId) ); }
    if ( m_HypervisorId != Integer.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId) ); }
    if ( m_VmwareDataSourceId != Integer.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("VMWARE_DATA_SOURCE_ID"), String.valueOf(m_VmwareDataSourceId) ); }
    if ( m_LastVmwDataSourceId != Integer.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("LAST_VMW_DATA_SOURCE_ID"), String.valueOf(m_LastVmwDataSourceId) ); }
    if ( m_KernelMemory != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("KERNEL_MEMORY"), String.valueOf(m_KernelMemory) ); }
    if ( m_Name != DBConstants.INVALID_STRING_VALUE ) { htColsAndValues.put(getColumnInfo("NAME"), m_Name ); }
    if ( m_ScMemory != Long.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("SC_MEMORY"), String.valueOf(m_ScMemory) ); }
    if ( m_SoftwareApiVersion != DBConstants.INVALID_STRING_VALUE ) { htColsAndValues.put(getColumnInfo("SOFTWARE_API_VERSION"), m_SoftwareApiVersion ); }
    if ( m_SoftwareFullName != DBConstants.INVALID_STRING_VALUE ) { htColsAndValues.put(getColumnInfo("SOFTWARE_FULL_NAME"), m_SoftwareFullName ); }
    if ( m_Detectable != Short.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable) ); }
    if ( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE ) { htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp ); }
  }

  /**
   * Both key checks run before each put, so a missing key throws before the database is reached.
   * htColsAndValues is an inherited map shared by the instance methods, which is why it is cleared
   * first; without that, columns left from an earlier call would be inserted too.
   */
  public boolean insert(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    if ( m_Uuid == DBConstants.INVALID_STRING_VALUE) { throw new SQLException( "ERROR: key UUID not found" ); }
    htColsAndValues.put(getColumnInfo("UUID"),m_Uuid);
    if ( m_SnapshotId == Integer.MIN_VALUE) { throw new SQLException( "ERROR: key SNAPSHOT_ID not found" ); }
    htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_HYPERVISOR_SNAPSHOT", con, htColsAndValues);
  }

  /**
   * Inserts the caller's map as given and only checks that both key columns are present; the
   * object's own fields are neither read nor changed.
   */
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
    if ( con == null || htinput == null) { throw new SQLException("ERROR invalid input"); }
    if ( htinput.get(getColumnInfo("UUID")) == null) {  throw new SQLException( " ERROR: key UUID not found" ); }
    if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {  throw new SQLException( " ERROR: key SNAPSHOT_ID not found" ); }
    return DBQueryAssistant.performInsert("T_RES_HYPERVISOR_SNAPSHOT", con, htinput);
  }

  /**
   * The keys go only into the where clause and the set non-key fields into the SET map, so this
   * method never changes the key columns; it returns the row count that performUpdate reports.
   */
  public int update(DBConnection con) throws SQLException { 
    htColsAndValues.clear();
    htWhereClause.clear();
    if ( m_Uuid == DBConstants.INVALID_STRING_VALUE) { throw new SQLException( "ERROR: key UUID not found" ); }
    htWhereClause.put(getColumnInfo("UUID"),m_Uuid);
    if ( m_SnapshotId == Integer.MIN_VALUE) { throw new SQLException( "ERROR: key SNAPSHOT_ID not found" ); }
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
    setNonKeyValues(htColsAndValues);
    if ( htWhereClause.size() == 0 ) { 
        throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    return DBQueryAssistant.performUpdate("T_RES_HYPERVISOR_SNAPSHOT", con, htColsAndValues, htWhereClause);
  }

  /**
   * Copies the two key values from htinput into the where clause but still passes all of htinput
   * as the SET values, so the key columns are also written, with the same values they are matched
   * on.
   */
  public int update(DBConnection con,Hashtable htinput) throws SQLException {
    if ( con == null || htinput == null ) { throw new SQLException("ERROR invalid input"); }
    htWhereClause.clear();
    if ( htinput.get(getColumnInfo("UUID")) == null) {  throw new SQLException( " ERROR: key UUID not found" ); }
    htWhereClause.put(getColumnInfo("UUID"),htinput.get(getColumnInfo("UUID")));
    if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {  throw new SQLException( " ERROR: key SNAPSHOT_ID not found" ); }
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
    if ( htWhereClause.size() == 0 ) { 
      throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    return DBQueryAssistant.performUpdate("T_RES_HYPERVISOR_SNAPSHOT", con, htinput, htWhereClause);
  }

  /**
   * Deletes the row named by the object's two key fields; the non-key fields play no part.
   */
  public int delete(DBConnection con) throws SQLException { 
    htWhereClause.clear();
    if ( m_Uuid == DBConstants.INVALID_STRING_VALUE) { throw new SQLException( "ERROR: key UUID not found" ); }
    htWhereClause.put(getColumnInfo("UUID"),m_Uuid);
    if ( m_SnapshotId == Integer.MIN_VALUE) { throw new SQLException( "ERROR: key SNAPSHOT_ID not found" ); }
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
    if ( htWhereClause.size() == 0 ) { 
        throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    return DBQueryAssistant.performDelete("T_RES_HYPERVISOR_SNAPSHOT", con, htWhereClause);
  }

  /**
   * Only the two key entries of htinput are used, so other entries do not narrow the delete.
   */
  public int delete(DBConnection con,Hashtable htinput) throws SQLException {
    if ( con == null || htinput == null ) { throw new SQLException("ERROR invalid input"); }
    htWhereClause.clear();
    if ( htinput.get(getColumnInfo("UUID")) == null) {  throw new SQLException( " ERROR: key UUID not found" ); }
    htWhereClause.put(getColumnInfo("UUID"),htinput.get(getColumnInfo("UUID")));
    if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {  throw new SQLException( " ERROR: key SNAPSHOT_ID not found" ); }
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
    if ( htWhereClause.size() == 0 ) { 
      throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    return DBQueryAssistant.performDelete("T_RES_HYPERVISOR_SNAPSHOT", con, htWhereClause);
  }

  /**
   * Fills this object from the first matching row and returns true. When nothing matches it
   * returns false and leaves the fields as they were. The statement is closed in finally, so it is
   * released even if setFields throws.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();
    if ( m_Uuid == DBConstants.INVALID_STRING_VALUE) { throw new SQLException( "ERROR: key UUID not found" ); }
    htWhereClause.put(getColumnInfo("UUID"),m_Uuid);
    if ( m_SnapshotId == Integer.MIN_VALUE) { throw new SQLException( "ERROR: key SNAPSHOT_ID not found" ); }
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
    if ( htWhereClause.size() == 0 ) { 
        throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    DBResultSet DBrs = null;
    boolean res = false;
    try {
       DBrs = DBQueryAssistant.performRetrieve("T_RES_HYPERVISOR_SNAPSHOT", con, htWhereClause, null);
       if ( DBrs.next() ) {   
         setFields(con,DBrs); 
         res = true; 
       }
    } finally {
       if ( DBrs != null ) { DBrs.getStatement().close(); }
    }
    return res;
  }

  /**
   * Static form that returns a new object or null; it builds a local where-clause map because
   * there is no instance whose shared map it could use.
   */
  public static HypervisorSnapshot retrieve(DBConnection con,Hashtable htinput) throws SQLException {
    if ( con == null || htinput == null ) { throw new SQLException("ERROR invalid input"); }
    Hashtable htWhereClause = new Hashtable();
    HypervisorSnapshot el = null;
    if ( htinput.get(getColumnInfo("UUID")) == null) {  throw new SQLException( " ERROR: key UUID not found" ); }
    htWhereClause.put(getColumnInfo("UUID"),htinput.get(getColumnInfo("UUID")));
    if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {  throw new SQLException( " ERROR: key SNAPSHOT_ID not found" ); }
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
    if ( htWhereClause.size() == 0 ) { 
      throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_HYPERVISOR_SNAPSHOT", con, htWhereClause, null);
      if ( DBrs.next() ) {   
        el = new HypervisorSnapshot ( );
        el.setFields(con,DBrs); 
      }
    } finally {
      if ( DBrs != null ) { DBrs.getStatement().close(); }
    }
    return el;
  }

  /**
   * Passes both maps straight through without key checks, so the caller's where clause alone
   * decides how many rows change.
   */
  public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException {
    if ( con == null  || htinput == null || htWhereClause == null) { throw new SQLException("ERROR invalid input"); }
    return DBQueryAssistant.performUpdate("T_RES_HYPERVISOR_SNAPSHOT", con, htinput, htWhereClause);
  }

  /**
   * Applies no key check, like the static update, so the where clause alone decides which rows are
   * removed.
   */
  public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
    if ( con == null || htWhereClause == null) { throw new SQLException("ERROR invalid input"); }
    return DBQueryAssistant.performDelete("T_RES_HYPERVISOR_SNAPSHOT", con, htWhereClause);
  }

  /**
   * Reads each column of the current row by name into its setter, so the result set must already
   * be positioned on a row by next().
   */
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
    setUuid(DBrs.getString("UUID"));
    setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
    setVmwareDataSourceId(DBrs.getInt("VMWARE_DATA_SOURCE_ID"));
    setLastVmwDataSourceId(DBrs.getInt("LAST_VMW_DATA_SOURCE_ID"));
    setKernelMemory(DBrs.getLong("KERNEL_MEMORY"));
    setName(DBrs.getString("NAME"));
    setScMemory(DBrs.getLong("SC_MEMORY"));
    setSoftwareApiVersion(DBrs.getString("SOFTWARE_API_VERSION"));
    setSoftwareFullName(DBrs.getString("SOFTWARE_FULL_NAME"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  }

}

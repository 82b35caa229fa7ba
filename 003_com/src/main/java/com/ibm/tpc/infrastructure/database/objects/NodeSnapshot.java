/*
 * Maps rows of the T_RES_NODE_SNAPSHOT table to objects and back. Each instance holds one row's
 * columns in inherited m_ fields. insert, update, delete and retrieve turn those fields into
 * column-to-value hashtables keyed by getColumnInfo and pass them to DBQueryAssistant, while
 * setFields copies a fetched row back through the setters. The composite key NAME, NAME_FORMAT and
 * SNAPSHOT_ID must be set before any instance-based call, and a non-key field holding its sentinel
 * value is left out of the statement. The Hashtable overloads and static helpers take caller-built
 * column maps instead, and the nested cursor walks multi-row results.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNodeSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds table access on top of the inherited fields, getters and setters. The instance hashtables
 * htColsAndValues and htWhereClause used below also come from the parent and are refilled on each
 * call.
 */
public class NodeSnapshot extends TResNodeSnapshotTable {



  /**
   * Wraps a DBCursor over T_RES_NODE_SNAPSHOT, filtered by the given where clause and column list.
   * The inherited DBrs field holds the current row, and each accessor below converts that row into
   * a NodeSnapshot.
   */
  public static class NodeSnapshotCursor extends DBCursor {

    /**
     * Single reusable holder returned by getAttributes. Every call overwrites its fields, so a
     * caller that keeps results across rows must copy them or use getObject.
     */
    private NodeSnapshot element = new NodeSnapshot();

    /**
     * Kept so that setFields receives the same connection the cursor was opened on.
     */
    private DBConnection con;

    public NodeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
	throws SQLException {
      super("T_RES_NODE_SNAPSHOT", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a fresh NodeSnapshot for the current row, so each returned object stays independent
     * of later rows; returns null when DBrs is null.
     */
    public NodeSnapshot getObject() throws SQLException {
      NodeSnapshot el = null;
      if (DBrs != null) {
	el = new NodeSnapshot();
	el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Allocation-free variant of getObject: it fills and returns the shared element, so two calls
     * return the same object holding only the latest row; null when DBrs is null.
     */
    public NodeSnapshot getAttributes() throws SQLException {
      if (DBrs != null) {
	element.setFields(con, DBrs);
	return element;
      }
      return null;
    }
  }


  /**
   * Static entry point for multi-row reads, passing the where clause and column vector straight
   * through to the cursor constructor.
   */
  public static NodeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
    throws SQLException {
    return new NodeSnapshotCursor(con, htWhereClause, columns);
  }





  //==================================================================
  /* public constructor that is empty */
  //==================================================================

  public NodeSnapshot() {
    clear();
  }

  //==================================================================
  /* public constructor with fields */
  //==================================================================
  public NodeSnapshot(
		      int SnapshotId, 
		      short ScsiSupport, 
		      int NodeId, 
		      String Name, 
		      short NameFormat, 
		      String OtherName, 
		      short PlatformType, 
		      short RnidType, 
		      int SystemId, 
		      int TapeLibraryId, 
		      int BladeId, 
		      String DisplayName, 
		      short DisplayIconType, 
		      String MgmtUrlAddr, 
		      String MgmtTelAddr, 
		      String MgmtSnmpAddr, 
		      short Detectable, 
		      int OperationalStatus, 
		      short ConsolidatedStatus, 
		      short PropagatedStatus, 
		      Timestamp UpdateTimestamp, 
		      int SnapshotToId, 
		      short AckStatus 
		      ) {
    clear();
    m_SnapshotId = SnapshotId;
    m_ScsiSupport = ScsiSupport;
    m_NodeId = NodeId;
    m_Name = Name;
    m_NameFormat = NameFormat;
    m_OtherName = OtherName;
    m_PlatformType = PlatformType;
    m_RnidType = RnidType;
    m_SystemId = SystemId;
    m_TapeLibraryId = TapeLibraryId;
    m_BladeId = BladeId;
    m_DisplayName = DisplayName;
    m_DisplayIconType = DisplayIconType;
    m_MgmtUrlAddr = MgmtUrlAddr;
    m_MgmtTelAddr = MgmtTelAddr;
    m_MgmtSnmpAddr = MgmtSnmpAddr;
    m_Detectable = Detectable;
    m_OperationalStatus = OperationalStatus;
    m_ConsolidatedStatus = ConsolidatedStatus;
    m_PropagatedStatus = PropagatedStatus;
    m_UpdateTimestamp = UpdateTimestamp;
    m_SnapshotToId = SnapshotToId;
    m_AckStatus = AckStatus;
  }  

  //==================================================================
  /* private methods (common for update/ insert) */
  //==================================================================
  /* puts every non-key column that holds a set value; unset fields carry sentinel values */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    // Short fields use -32768, Short.MIN_VALUE, as their unset marker, so a stored value of -32768
    // can never be written through this path.
    if (m_ScsiSupport != -32768) {
      htColsAndValues.put(getColumnInfo("SCSI_SUPPORT"), String.valueOf(m_ScsiSupport));
    }
    // Integer fields use Integer.MIN_VALUE the same way; numbers go into the map as strings
    // through String.valueOf, so NodeId 5 becomes "5".
    if (m_NodeId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
    }
    // A string field counts as unset only while it holds the DBConstants.INVALID_STRING_VALUE
    // reference itself, since the test is by identity with !=.
    if (m_OtherName != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("OTHER_NAME"), m_OtherName);
    }
    if (m_PlatformType != -32768) {
      htColsAndValues.put(getColumnInfo("PLATFORM_TYPE"), String.valueOf(m_PlatformType));
    }
    if (m_RnidType != -32768) {
      htColsAndValues.put(getColumnInfo("RNID_TYPE"), String.valueOf(m_RnidType));
    }
    if (m_SystemId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SYSTEM_ID"), String.valueOf(m_SystemId));
    }
    if (m_TapeLibraryId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TAPE_LIBRARY_ID"), String.valueOf(m_TapeLibraryId));
    }
    if (m_BladeId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("BLADE_ID"), String.valueOf(m_BladeId));
    }
    if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
    }
    if (m_DisplayIconType != -32768) {
      htColsAndValues.put(getColumnInfo("DISPLAY_ICON_TYPE"), String.valueOf(m_DisplayIconType));
    }
    if (m_MgmtUrlAddr != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("MGMT_URL_ADDR"), m_MgmtUrlAddr);
    }
    if (m_MgmtTelAddr != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("MGMT_TEL_ADDR"), m_MgmtTelAddr);
    }
    if (m_MgmtSnmpAddr != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("MGMT_SNMP_ADDR"), m_MgmtSnmpAddr);
    }
    if (m_Detectable != -32768) {
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    }
    if (m_OperationalStatus != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
    }
    if (m_ConsolidatedStatus != -32768) {
      htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
    }
    if (m_PropagatedStatus != -32768) {
      htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
    }
    // Unlike the other columns, the timestamp goes into the map as the Timestamp object itself
    // rather than as a string.
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }
    if (m_SnapshotToId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
    }
    if (m_AckStatus != -32768) {
      htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
    }
  }

    
  //==================================================================
  /* public methods */
  //==================================================================


  /* insert an element; throws if a key is not set */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // Cleared first because htColsAndValues is an instance field reused by every insert and update
    // on this object; without this, columns from an earlier call would be written again.
    htColsAndValues.clear();
    
    // Each key is checked before anything is sent, and a missing key aborts with SQLException
    // before performInsert runs. The keys go into the same map as the data columns, because an
    // insert needs them as values.
    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    } else {
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);
    }
    if (m_NameFormat == -32768) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    } else {
      htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
    }
    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    } else {
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }
    // Adds whichever of the 20 non-key columns hold set values. For example, with only the three
    // keys and NodeId 5 set, the map ends with four entries.
    setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_RES_NODE_SNAPSHOT", con, htColsAndValues);

  }


  /**
   * Checks only that the three key columns are present in htinput, then inserts the caller's map
   * unchanged, so value types and formatting come entirely from the caller.
   */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null)  || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    
    if (htinput.get(getColumnInfo("NAME")) == null) {
      throw new SQLException(" ERROR: key NAME not found");
    }
    if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
      throw new SQLException(" ERROR: key NAME_FORMAT not found");
    }
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    }
    return DBQueryAssistant.performInsert("T_RES_NODE_SNAPSHOT", con, htinput);
  }


  @Override
  public int update(DBConnection con) throws SQLException {
    
    // Both instance maps are reset because they persist between calls. The keys go only into the
    // where clause, so this path never changes a row's key.
    htColsAndValues.clear();
    htWhereClause.clear();
    
    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME"),  m_Name);
    }
    if (m_NameFormat == -32768) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME_FORMAT"),  String.valueOf(m_NameFormat));
    }
    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  String.valueOf(m_SnapshotId));
    }
    // Fills the SET map from the non-key fields. Example: Name "n1", NameFormat 2, SnapshotId 7
    // and NodeId 5 set, all else unset, gives where {NAME=n1, NAME_FORMAT=2, SNAPSHOT_ID=7} and
    // set {NODE_ID=5}. If no non-key field is set, an empty SET map is passed on.
    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    // Returns the count reported by performUpdate.
    return DBQueryAssistant.performUpdate("T_RES_NODE_SNAPSHOT", con, htColsAndValues, htWhereClause);

  }


  /**
   * The where clause is built from the three key entries of htinput, and htinput itself, keys
   * included, becomes the SET map, so the key columns are written with the same values they are
   * matched on.
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null)  || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    
    htWhereClause.clear();
    
    if (htinput.get(getColumnInfo("NAME")) == null) {
      throw new SQLException(" ERROR: key NAME not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME"),  htinput.get(getColumnInfo("NAME")));
    }
    if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
      throw new SQLException(" ERROR: key NAME_FORMAT not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME_FORMAT"),  htinput.get(getColumnInfo("NAME_FORMAT")));
    }
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  htinput.get(getColumnInfo("SNAPSHOT_ID")));
    }
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_RES_NODE_SNAPSHOT", con, htinput, htWhereClause);

  }

    @Override
    public int delete(DBConnection con) throws SQLException {
   
    // Only the where clause is used here; htColsAndValues is left as the last insert or update
    // filled it.
    htWhereClause.clear();
    
    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME"),  m_Name);
    }
    if (m_NameFormat == -32768) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME_FORMAT"),  String.valueOf(m_NameFormat));
    }
    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  String.valueOf(m_SnapshotId));
    }

    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // Removes rows matching all three key values and returns the count from performDelete.
    return DBQueryAssistant.performDelete("T_RES_NODE_SNAPSHOT", con, htWhereClause);

    }





  /**
   * Same key checks as the instance delete, but the key values come from htinput; any other
   * entries in htinput are ignored.
   */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {


    if ((con == null)  || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    htWhereClause.clear();
    
    if (htinput.get(getColumnInfo("NAME")) == null) {
      throw new SQLException(" ERROR: key NAME not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME"),  htinput.get(getColumnInfo("NAME")));
    }
    if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
      throw new SQLException(" ERROR: key NAME_FORMAT not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME_FORMAT"),  htinput.get(getColumnInfo("NAME_FORMAT")));
    }
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  htinput.get(getColumnInfo("SNAPSHOT_ID")));
    }

    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performDelete("T_RES_NODE_SNAPSHOT", con, htWhereClause);

  }

  //-------------------------------------------------------------------
  /* retrieve an element if keys are set; return false if no row matches */
  //-------------------------------------------------------------------

  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // Reuses the instance where-clause map, so it is cleared first; the three set keys become the
    // lookup filter.
    htWhereClause.clear();
    
    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME"),  m_Name);
    }
    if (m_NameFormat == -32768) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME_FORMAT"),  String.valueOf(m_NameFormat));
    }
    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  String.valueOf(m_SnapshotId));
    }


    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }



    boolean res = false;
    DBResultSet DBrs = null;
    try {
      // The lookup passes null for the column list, and setFields then reads all 23 columns by
      // name from the result.
      DBrs = DBQueryAssistant.performRetrieve("T_RES_NODE_SNAPSHOT", con, htWhereClause, null);
      // Only the first matching row is read. On a match, setFields overwrites every field of this
      // object, keys included, with the stored values; with no match the fields stay untouched and
      // false is returned.
      if (DBrs.next()) {
	setFields(con, DBrs);
	res = true;
      } 
    } finally {
	// Closing in finally releases the statement whether the read succeeds or setFields throws. If
	// performRetrieve itself throws, DBrs stays null and nothing is closed.
	if (DBrs != null) {
	  DBrs.getStatement().close();
	}

    }
    return res;
  }


  //-------------------------------------------------------------------
  /* retrieve an element if keys are set; return null if no row matches */
  //-------------------------------------------------------------------

  public static NodeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    // Static lookup that touches no instance's fields: the where clause is a local map, and a new
    // NodeSnapshot is created only when a row matches.
    if ((con == null)  || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }

    Hashtable htWhereClause = new Hashtable();
    NodeSnapshot el = null;
    
    if (htinput.get(getColumnInfo("NAME")) == null) {
      throw new SQLException(" ERROR: key NAME not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME"),  htinput.get(getColumnInfo("NAME")));
    }
    if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
      throw new SQLException(" ERROR: key NAME_FORMAT not found");
    } else {
      htWhereClause.put(getColumnInfo("NAME_FORMAT"),  htinput.get(getColumnInfo("NAME_FORMAT")));
    }
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  htinput.get(getColumnInfo("SNAPSHOT_ID")));
    }


    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }



    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_NODE_SNAPSHOT", con, htWhereClause, null);
      if (DBrs.next()) {
	// Only the first matching row becomes the result; any further rows are ignored.
	el = new NodeSnapshot();
	el.setFields(con, DBrs);
      }
    } finally {
	if (DBrs != null) {
	  DBrs.getStatement().close();
	}

    }
    return el;
  }


  //-------------------------------------------------------------------
  /* excecute a custom update statement */
  //-------------------------------------------------------------------

  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

    // No key check here: the caller's where clause is used as given, so it can match many rows,
    // and htinput supplies the SET columns.
    if ((con == null)  || (htinput == null) || (htWhereClause == null)) {
      throw new SQLException("ERROR invalid input");
    }


    return DBQueryAssistant.performUpdate("T_RES_NODE_SNAPSHOT", con, htinput, htWhereClause);

  }


  //-------------------------------------------------------------------
  /* delete all rows matching the given where clause */
  //-------------------------------------------------------------------

  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

    // Bulk delete by an arbitrary where clause. Unlike delete, no key columns are required, and
    // the result is the count from performDelete.
    if ((con == null) || (htWhereClause == null)) {
      throw new SQLException("ERROR invalid input");
    }


    return DBQueryAssistant.performDelete("T_RES_NODE_SNAPSHOT", con, htWhereClause);
  }



 




  //-------------------------------------------------------------------
  /* set the fields of an element with a database resultset from the database */
  //-------------------------------------------------------------------
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Reads each column by name and stores it through its setter, replacing all 23 fields. Both
    // retrieve forms and both cursor accessors load rows through this method, so a column added
    // here appears everywhere rows are loaded.
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setScsiSupport(DBrs.getShort("SCSI_SUPPORT"));
    setNodeId(DBrs.getInt("NODE_ID"));
    setName(DBrs.getString("NAME"));
    setNameFormat(DBrs.getShort("NAME_FORMAT"));
    setOtherName(DBrs.getString("OTHER_NAME"));
    setPlatformType(DBrs.getShort("PLATFORM_TYPE"));
    setRnidType(DBrs.getShort("RNID_TYPE"));
    setSystemId(DBrs.getInt("SYSTEM_ID"));
    setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID"));
    setBladeId(DBrs.getInt("BLADE_ID"));
    setDisplayName(DBrs.getString("DISPLAY_NAME"));
    setDisplayIconType(DBrs.getShort("DISPLAY_ICON_TYPE"));
    setMgmtUrlAddr(DBrs.getString("MGMT_URL_ADDR"));
    setMgmtTelAddr(DBrs.getString("MGMT_TEL_ADDR"));
    setMgmtSnmpAddr(DBrs.getString("MGMT_SNMP_ADDR"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
    setAckStatus(DBrs.getShort("ACK_STATUS"));
  }

}

/*
 * Maps rows of the T_RES_PORT_SNAPSHOT table to PortSnapshot objects and back, with insert,
 * update, delete and retrieve keyed on NAME, NAME_FORMAT and SNAPSHOT_ID. Each field uses a
 * sentinel to mean unset: Integer.MIN_VALUE, -32768, Long.MIN_VALUE, or the DBConstants invalid
 * string and timestamp values. A key field at its sentinel makes an operation throw SQLException,
 * and a non-key field at its sentinel is left out of the column map. Instance methods build the
 * inherited htColsAndValues and htWhereClause maps from the fields and pass them to
 * DBQueryAssistant, while the Hashtable overloads take column maps from the caller. Reads go the
 * other way through setFields, which copies one result row into the fields for both retrieve
 * methods and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPortSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds one port snapshot row in inherited m_ fields. The instance methods clear and refill the
 * inherited maps on every call, so those maps only ever hold the values of the latest call on this
 * object.
 */
public class PortSnapshot extends TResPortSnapshotTable
{
  /**
   * Walks a query result over T_RES_PORT_SNAPSHOT built by the DBCursor superclass from a where
   * clause and column list, turning the current row into a PortSnapshot.
   */
  public static class PortSnapshotCursor extends DBCursor
  {

    /**
     * Reused by getAttributes for every row, so each call overwrites the object returned by the
     * previous call.
     */
    private PortSnapshot element = new PortSnapshot();

    /**
     * Kept so setFields can be given the same connection the cursor was opened with.
     */
    private DBConnection con = null;

    public PortSnapshotCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
        Vector<String> columns)
        throws SQLException
    {
      // Table name, filter and requested columns all go to the superclass, which owns the query
      // and the DBrs result set read below.
      super("T_RES_PORT_SNAPSHOT", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a fresh PortSnapshot from the current row on each call, so the caller may keep
     * earlier results; returns null when there is no result set.
     */
    public PortSnapshot getObject() throws SQLException
    {
      PortSnapshot el = null;
      if (DBrs != null) {
        el = new PortSnapshot();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Cheaper than getObject because it refills the single shared element, but the returned
     * reference changes content as the cursor moves. A caller that needs to keep a row must copy
     * it or use getObject.
     */
    public PortSnapshot getAttributes() throws SQLException
    {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      else {
        return null;
      }
    }
  }

  /**
   * Plain factory for the cursor; the where clause and column list are passed through unchanged.
   */
  public static PortSnapshotCursor getCursor(DBConnection con,
      Hashtable<ColumnInfo, Object> htWhereClause,
      Vector<String> columns) throws SQLException
  {
    PortSnapshotCursor pc = new PortSnapshotCursor(con, htWhereClause, columns);
    return pc;
  }

  /**
   * Starts from whatever state clear() sets, before any field is assigned.
   */
  public PortSnapshot()
  {
    clear();
  }

  /**
   * Sets every field at once. Passing a field's sentinel, such as Integer.MIN_VALUE or -32768,
   * leaves that column out of a later insert or update.
   */
  public PortSnapshot(int SnapshotId_new, int PortId_new, String Name_new, short NameFormat_new,
      String PortNumber_new, short Type_new, int NodeId_new, String DisplayName_new,
      short DisplayIconType_new, int RioLoopId_new, short Detectable_new,
      int OperationalStatus_new, short ConsolidatedStatus_new, Timestamp UpdateTimestamp_new,
      String NetworkAddresses_new, long PortSpeed_new, int FcPortId_new, int SubsystemId_new,
      String Index_new, short EnabledState_new, String HostUrlBySubsystem_new,
      int HbaId_new, short UsageRestriction_new, String DeviceId_new, int SnapshotToId_new,
      short PropagatedStatus_new, short AckStatus_new, int TrunkId_new, int BladeId_new,
      short InterfaceType_new)
  {
    // Runs before the assignments, so every field ends up with the given argument whatever clear()
    // left behind.
    clear();
    m_SnapshotId = SnapshotId_new;
    m_PortId = PortId_new;
    m_Name = Name_new;
    m_NameFormat = NameFormat_new;
    m_PortNumber = PortNumber_new;
    m_Type = Type_new;
    m_NodeId = NodeId_new;
    m_DisplayName = DisplayName_new;
    m_DisplayIconType = DisplayIconType_new;
    m_RioLoopId = RioLoopId_new;
    m_Detectable = Detectable_new;
    m_OperationalStatus = OperationalStatus_new;
    m_ConsolidatedStatus = ConsolidatedStatus_new;
    m_UpdateTimestamp = UpdateTimestamp_new;
    m_NetworkAddresses = NetworkAddresses_new;
    m_PortSpeed = PortSpeed_new;
    m_FcPortId = FcPortId_new;
    m_SubsystemId = SubsystemId_new;
    m_Index = Index_new;
    m_EnabledState = EnabledState_new;
    m_HostUrlBySubsystem = HostUrlBySubsystem_new;
    m_HbaId = HbaId_new;
    m_UsageRestriction = UsageRestriction_new;
    m_DeviceId = DeviceId_new;
    m_SnapshotToId = SnapshotToId_new;
    m_PropagatedStatus = PropagatedStatus_new;
    m_AckStatus = AckStatus_new;
    m_TrunkId = TrunkId_new;
    m_BladeId = BladeId_new;
    m_InterfaceType = InterfaceType_new;
  }

  /**
   * Adds each non-key column whose field is not at its sentinel to the given map. NAME,
   * NAME_FORMAT and SNAPSHOT_ID are never added here, because the callers handle the keys
   * themselves. Numbers go in as strings, so m_Type 5 becomes "5" and m_PortSpeed 0 becomes "0";
   * only the exact sentinel is skipped.
   */
  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
  {
    if (m_PortId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
    // String fields are compared with !=, so only the very DBConstants.INVALID_STRING_VALUE
    // reference counts as unset. A null string counts as set, and Hashtable.put then throws
    // NullPointerException.
    if (m_PortNumber != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("PORT_NUMBER"), m_PortNumber);
    if (m_Type != -32768)
      htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
    if (m_NodeId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
    if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
    if (m_DisplayIconType != -32768)
      htColsAndValues.put(getColumnInfo("DISPLAY_ICON_TYPE"),
          String.valueOf(m_DisplayIconType));
    if (m_RioLoopId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("RIO_LOOP_ID"), String.valueOf(m_RioLoopId));
    if (m_Detectable != -32768)
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    if (m_OperationalStatus != Integer.MIN_VALUE)
      htColsAndValues
          .put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
    if (m_ConsolidatedStatus != -32768)
      htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),
          String.valueOf(m_ConsolidatedStatus));
    // The timestamp goes in as the Timestamp object itself rather than as a string, unlike the
    // numeric fields.
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    if (m_NetworkAddresses != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("NETWORK_ADDRESSES"), m_NetworkAddresses);
    // PORT_SPEED is a long, so its sentinel is Long.MIN_VALUE rather than the int or short one.
    if (m_PortSpeed != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PORT_SPEED"), String.valueOf(m_PortSpeed));
    if (m_FcPortId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FC_PORT_ID"), String.valueOf(m_FcPortId));
    if (m_SubsystemId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    if (m_Index != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("INDEX"), m_Index);
    if (m_EnabledState != -32768)
      htColsAndValues.put(getColumnInfo("ENABLED_STATE"), String.valueOf(m_EnabledState));
    if (m_HostUrlBySubsystem != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues
          .put(getColumnInfo("HOST_URL_BY_SUBSYSTEM"), m_HostUrlBySubsystem);
    if (m_HbaId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));
    if (m_UsageRestriction != -32768)
      htColsAndValues
          .put(getColumnInfo("USAGE_RESTRICTION"), String.valueOf(m_UsageRestriction));
    if (m_DeviceId != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);
    if (m_SnapshotToId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
    if (m_PropagatedStatus != -32768)
      htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),
          String.valueOf(m_PropagatedStatus));
    if (m_AckStatus != -32768)
      htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
    if (m_TrunkId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("TRUNK_ID"), String.valueOf(m_TrunkId));
    if (m_BladeId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BLADE_ID"), String.valueOf(m_BladeId));
    if (m_InterfaceType != -32768)
      htColsAndValues
          .put(getColumnInfo("INTERFACE_TYPE"), String.valueOf(m_InterfaceType));

  }

  /**
   * Inserts this object as a new row. All three key fields must be set, or an SQLException is
   * thrown before anything reaches the database. For example, name "x", format 2 and snapshot 7
   * give NAME "x", NAME_FORMAT "2" and SNAPSHOT_ID "7", plus every non-key field that is set.
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException
  {
    // Clearing drops columns left over from an earlier call on this object.
    htColsAndValues.clear();

    // The key checks run in order NAME, NAME_FORMAT, SNAPSHOT_ID, and the first unset key decides
    // the exception message.
    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    }
    else {
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);
    }

    if (m_NameFormat == -32768) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    }
    else {
      htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
    }

    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    }
    else {
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }

    setNonKeyValues(htColsAndValues);

    // Returns whatever DBQueryAssistant reports for the insert.
    return DBQueryAssistant.performInsert("T_RES_PORT_SNAPSHOT", con, htColsAndValues);
  }

  /**
   * Inserts a caller-built column map as is. Only the presence of the three keys is checked; the
   * other entries are neither checked nor converted.
   */
  @Override
  public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
      throws SQLException
  {
    // A null connection or map is rejected with an SQLException rather than passed on.
    if (con != null && htinput != null) {
      if (htinput.get(getColumnInfo("NAME")) == null) {
        throw new SQLException(" ERROR: key NAME not found");
      }

      if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
        throw new SQLException(" ERROR: key NAME_FORMAT not found");
      }

      if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      }

      return DBQueryAssistant.performInsert("T_RES_PORT_SNAPSHOT", con, htinput);
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Updates the row found by this object's three key fields. Only non-key fields that are set are
   * written, so fields at their sentinel keep their stored values. Returns the count reported by
   * performUpdate.
   */
  @Override
  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    // Both maps are cleared because this method fills the where clause from the keys and the value
    // map from setNonKeyValues.
    htWhereClause.clear();

    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    }
    else {
      // Keys go to the where clause, not to the value map, so an update can never change NAME,
      // NAME_FORMAT or SNAPSHOT_ID.
      htWhereClause.put(getColumnInfo("NAME"), m_Name);
    }

    if (m_NameFormat == -32768) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    }
    else {
      htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
    }

    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    }
    else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }

    // An object whose non-key fields are all at their sentinels produces an empty value map here.
    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_RES_PORT_SNAPSHOT", con, htColsAndValues,
        htWhereClause);
  }

  /**
   * Takes both the new values and the row keys from htinput. The same map goes in as the SET
   * values, so the key columns are also written back with their own values.
   */
  @Override
  public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
      throws SQLException
  {
    if (con != null && htinput != null) {
      // Only the where clause is cleared and refilled; htColsAndValues is left untouched because
      // htinput is used instead.
      htWhereClause.clear();

      if (htinput.get(getColumnInfo("NAME")) == null) {
        throw new SQLException(" ERROR: key NAME not found");
      }
      else {
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
      }

      if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
        throw new SQLException(" ERROR: key NAME_FORMAT not found");
      }
      else {
        htWhereClause.put(getColumnInfo("NAME_FORMAT"),
            htinput.get(getColumnInfo("NAME_FORMAT")));
      }

      if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
            htinput.get(getColumnInfo("SNAPSHOT_ID")));
      }

      if (htWhereClause.size() == 0) {
        throw new SQLException(
            "Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performUpdate("T_RES_PORT_SNAPSHOT", con, htinput, htWhereClause);
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Deletes the row named by this object's three key fields. Any unset key throws an SQLException
   * before the delete is sent.
   */
  @Override
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    }
    else {
      htWhereClause.put(getColumnInfo("NAME"), m_Name);
    }

    if (m_NameFormat == -32768) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    }
    else {
      htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
    }

    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    }
    else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }

    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }

    // Only the where clause goes to performDelete, and its count is returned unchanged.
    return DBQueryAssistant.performDelete("T_RES_PORT_SNAPSHOT", con, htWhereClause);
  }

  /**
   * Deletes by the three keys read from htinput. Other entries in htinput are ignored because only
   * the keys are copied into the where clause.
   */
  @Override
  public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
      throws SQLException
  {
    if (con != null && htinput != null) {
      htWhereClause.clear();

      if (htinput.get(getColumnInfo("NAME")) == null) {
        throw new SQLException(" ERROR: key NAME not found");
      }
      else {
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
      }

      if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
        throw new SQLException(" ERROR: key NAME_FORMAT not found");
      }
      else {
        htWhereClause.put(getColumnInfo("NAME_FORMAT"),
            htinput.get(getColumnInfo("NAME_FORMAT")));
      }

      if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
            htinput.get(getColumnInfo("SNAPSHOT_ID")));
      }

      if (htWhereClause.size() == 0) {
        throw new SQLException(
            "Method does not work as no primary keys are specified for this table");
      }

      return DBQueryAssistant.performDelete("T_RES_PORT_SNAPSHOT", con, htWhereClause);
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Loads the row named by this object's keys into this object. Returns false and leaves the
   * fields as they were when no row matches.
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException
  {
    // Filled only with the keys, so the lookup matches on exactly NAME, NAME_FORMAT and
    // SNAPSHOT_ID.
    htWhereClause.clear();

    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    }
    else {
      htWhereClause.put(getColumnInfo("NAME"), m_Name);
    }

    if (m_NameFormat == -32768) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    }
    else {
      htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
    }

    if (m_SnapshotId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    }
    else {
      htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    }

    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs = null;
    boolean res = false;
    try {
      // Passing null as the column list leaves the choice of columns to performRetrieve. setFields
      // then reads every column by name.
      DBrs = DBQueryAssistant.performRetrieve("T_RES_PORT_SNAPSHOT", con, htWhereClause, null);

      // Only the first row is read. Any further matching rows are ignored.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    }
    finally {
      // The statement is closed even when setFields throws. If performRetrieve itself throws, DBrs
      // is still null and nothing is closed.
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    return res;
  }

  /**
   * Static form of retrieve that builds a new PortSnapshot instead of filling an existing one.
   * Returns null when no row matches.
   */
  public static PortSnapshot retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
      throws SQLException
  {
    if (con != null && htinput != null) {
      // A local map is used because a static method has no inherited htWhereClause.
      Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

      PortSnapshot el = null;

      if (htinput.get(getColumnInfo("NAME")) == null) {
        throw new SQLException(" ERROR: key NAME not found");
      }
      else {
        htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
      }

      if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
        throw new SQLException(" ERROR: key NAME_FORMAT not found");
      }
      else {
        htWhereClause.put(getColumnInfo("NAME_FORMAT"),
            htinput.get(getColumnInfo("NAME_FORMAT")));
      }

      if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
      }
      else {
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
            htinput.get(getColumnInfo("SNAPSHOT_ID")));
      }

      if (htWhereClause.size() == 0) {
        throw new SQLException(
            "Method does not work as no primary keys are specified for this table");
      }

      DBResultSet DBrs = null;
      try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_PORT_SNAPSHOT", con, htWhereClause, null);

        // As in the instance retrieve, only the first matching row becomes the result.
        if (DBrs.next()) {
          el = new PortSnapshot();
          el.setFields(con, DBrs);
        }
      }
      finally {
        if (DBrs != null)
          DBrs.getStatement().close();
      }

      // Stays null when the query returns no rows.
      return el;
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Updates every row matching a caller-supplied where clause. Unlike the instance overloads, it
   * does not require the three keys, so the clause decides how many rows change.
   */
  public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,
      Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
  {
    if (con != null && htinput != null && htWhereClause != null) {
      return DBQueryAssistant.performUpdate("T_RES_PORT_SNAPSHOT", con, htinput, htWhereClause);
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Deletes every row matching a caller-supplied where clause, with no key check. Only a null
   * connection or clause is rejected.
   */
  public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause)
      throws SQLException
  {
    if (con != null && htWhereClause != null) {
      return DBQueryAssistant.performDelete("T_RES_PORT_SNAPSHOT", con, htWhereClause);
    }
    else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Copies the current row into the fields through the setters, reading each column by name. The
   * rows given by both retrieve methods and the cursor pass through here.
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    // A column missing from the result set makes the matching getter fail, so the query must
    // return every column listed here.
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setPortId(DBrs.getInt("PORT_ID"));
    setName(DBrs.getString("NAME"));
    setNameFormat(DBrs.getShort("NAME_FORMAT"));
    setPortNumber(DBrs.getString("PORT_NUMBER"));
    setType(DBrs.getShort("TYPE"));
    setNodeId(DBrs.getInt("NODE_ID"));
    setDisplayName(DBrs.getString("DISPLAY_NAME"));
    setDisplayIconType(DBrs.getShort("DISPLAY_ICON_TYPE"));
    setRioLoopId(DBrs.getInt("RIO_LOOP_ID"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setNetworkAddresses(DBrs.getString("NETWORK_ADDRESSES"));
    setPortSpeed(DBrs.getLong("PORT_SPEED"));
    setFcPortId(DBrs.getInt("FC_PORT_ID"));
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    setIndex(DBrs.getString("INDEX"));
    setEnabledState(DBrs.getShort("ENABLED_STATE"));
    setHostUrlBySubsystem(DBrs.getString("HOST_URL_BY_SUBSYSTEM"));
    setHbaId(DBrs.getInt("HBA_ID"));
    setUsageRestriction(DBrs.getShort("USAGE_RESTRICTION"));
    setDeviceId(DBrs.getString("DEVICE_ID"));
    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
    setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
    setAckStatus(DBrs.getShort("ACK_STATUS"));
    setTrunkId(DBrs.getInt("TRUNK_ID"));
    setBladeId(DBrs.getInt("BLADE_ID"));
    setInterfaceType(DBrs.getShort("INTERFACE_TYPE"));
  }
}

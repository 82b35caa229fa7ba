/*
 * Maps rows of the T_PRF_SVC_MDISK table to objects whose column fields come from
 * TPrfSvcMdiskTable, and turns them into insert, update, delete and retrieve calls on
 * DBQueryAssistant keyed on TIME_ID and ELEMENT_ID. Instance methods read the keys from the
 * object's own fields, where a type's MIN_VALUE marks a field as unset. The Hashtable variants
 * take maps whose keys come from getColumnInfo. Instance calls reuse the inherited maps
 * htColsAndValues and htWhereClause, clearing them before they fill them. setFields copies one
 * result row into the fields and is used by both the retrieve methods and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcMdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SvcMdisk extends TPrfSvcMdiskTable {
  /**
   * Walks the rows selected by a where clause and column list, and gives back the current row as
   * an SvcMdisk; both accessors return null while DBrs is null.
   */
  public static class SvcMdiskCursor extends DBCursor {
    /**
     * Buffer refilled by getAttributes on every call, so an object returned earlier changes when
     * the cursor is read again.
     */
    private SvcMdisk element = new SvcMdisk();
    /**
     * Kept because setFields takes the connection for every row it copies.
     */
    private DBConnection con;

    public SvcMdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException {
      // The table name is fixed here so callers only supply the filter and the columns.
      super("T_PRF_SVC_MDISK", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a fresh object per call, so results can be kept after the cursor moves on, unlike
     * getAttributes.
     */
    public SvcMdisk getObject() throws SQLException {
      SvcMdisk el = null;
      if (DBrs != null) {
        el = new SvcMdisk();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Cheaper than getObject because it reuses one object, but each call overwrites what the
     * previous call returned.
     */
    public SvcMdisk getAttributes() throws SQLException {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  /**
   * Creates a cursor over T_PRF_SVC_MDISK; a caller that only needs one row by key can use
   * retrieve instead.
   */
  public static SvcMdiskCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException {
    return new SvcMdiskCursor(con, htWhereClause, columns);
  }
    
  public SvcMdisk() { clear(); }
  /**
   * Passing MIN_VALUE for a non-key argument makes insert and update leave that column out, and
   * passing it for TIME_ID or ELEMENT_ID makes them throw.
   */
  public SvcMdisk( int TimeId , int ElementId , int IntervalLen , short NumNodes , long ReadIo , long WriteIo , long ReadKb , long WriteKb , long ReadETime , long WriteETime , long ReadQTime , long WriteQTime , long PeakReadETime , long PeakWriteETime , long PeakReadQTime , long PeakWriteQTime , int DevId , int TargetIo , int InflightIo ) { clear(); m_TimeId = TimeId ; m_ElementId = ElementId ; m_IntervalLen = IntervalLen ; m_NumNodes = NumNodes ; m_ReadIo = ReadIo ; m_WriteIo = WriteIo ; m_ReadKb = ReadKb ; m_WriteKb = WriteKb ; m_ReadETime = ReadETime ; m_WriteETime = WriteETime ; m_ReadQTime = ReadQTime ; m_WriteQTime = WriteQTime ; m_PeakReadETime = PeakReadETime ; m_PeakWriteETime = PeakWriteETime ; m_PeakReadQTime = PeakReadQTime ; m_PeakWriteQTime = PeakWriteQTime ; m_DevId = DevId ; m_TargetIo = TargetIo ; m_InflightIo = InflightIo ;}

  // A field holding its type's MIN_VALUE is unset and is left out.
  private void setNonKeyValues(Hashtable htColsAndValues) {
    // The two key columns are not added here; insert puts them among the values and update puts
    // them in the where clause.
    if (m_IntervalLen != Integer.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
    if (m_NumNodes != Short.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("NUM_NODES"), String.valueOf(m_NumNodes));
    if (m_ReadIo != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
    if (m_WriteIo != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
    if (m_ReadKb != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
    if (m_WriteKb != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
    if (m_ReadETime != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("READ_E_TIME"), String.valueOf(m_ReadETime));
    if (m_WriteETime != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("WRITE_E_TIME"), String.valueOf(m_WriteETime));
    if (m_ReadQTime != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("READ_Q_TIME"), String.valueOf(m_ReadQTime));
    if (m_WriteQTime != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("WRITE_Q_TIME"), String.valueOf(m_WriteQTime));
    if (m_PeakReadETime != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("PEAK_READ_E_TIME"), String.valueOf(m_PeakReadETime));
    if (m_PeakWriteETime != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("PEAK_WRITE_E_TIME"), String.valueOf(m_PeakWriteETime));
    if (m_PeakReadQTime != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("PEAK_READ_Q_TIME"), String.valueOf(m_PeakReadQTime));
    if (m_PeakWriteQTime != Long.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("PEAK_WRITE_Q_TIME"), String.valueOf(m_PeakWriteQTime));
    if (m_DevId != Integer.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
    if (m_TargetIo != Integer.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("TARGET_IO"), String.valueOf(m_TargetIo));
    if (m_InflightIo != Integer.MIN_VALUE)
      htColsAndValues.put (getColumnInfo("INFLIGHT_IO"), String.valueOf(m_InflightIo));
    }

  /**
   * Keys are checked in order, so an object missing both reports TIME_ID; the shared map is
   * cleared first so columns from an earlier call don't leak into this insert.
   */
  public boolean insert(DBConnection con)  throws SQLException  {
    htColsAndValues.clear();
    if (m_TimeId == Integer.MIN_VALUE) {
     throw new SQLException("ERROR: key TIME_ID not found");
    }
    htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE) {
     throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_PRF_SVC_MDISK", con, htColsAndValues);
    }

  /**
   * The map is sent as given: only the presence of the two key entries is checked, and they must
   * be stored under the same getColumnInfo keys used here to be found.
   */
  public boolean insert(DBConnection con, Hashtable htinput)  throws SQLException  {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
     throw new SQLException(" ERROR: key TIME_ID not found");
    }
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
     throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    return DBQueryAssistant.performInsert("T_PRF_SVC_MDISK", con, htinput);
    }

  /**
   * Keys go into the where clause and the set non-key fields into the values, so an object with
   * only keys set produces an update with no columns to change.
   */
  public int update(DBConnection con)  throws SQLException  {
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE) {
     throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE) {
     throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    setNonKeyValues(htColsAndValues);
    // Both keys were just added, so the size is 2 whenever execution gets this far and this check
    // does not throw.
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK", con, htColsAndValues, htWhereClause);
    }

  /**
   * The where clause is taken from the key entries of htinput, and htinput itself, keys included,
   * is passed as the column values, so the keys are also written back with their own values.
   */
  public int update(DBConnection con, Hashtable htinput)  throws SQLException  {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
     throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
     throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK", con, htinput, htWhereClause);
    }

  /**
   * Deletes the single row matching both key fields; the returned count comes straight from
   * performDelete.
   */
  public int delete(DBConnection con)  throws SQLException  {
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE) {
     throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE) {
     throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK", con, htWhereClause);
    }

  /**
   * Only the two key entries of htinput feed the where clause; any other entries are ignored.
   */
  public int delete(DBConnection con, Hashtable htinput)  throws SQLException  {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
     throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
     throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK", con, htWhereClause);
    }

  /**
   * Fills this object from the first matching row and returns true, or returns false and leaves
   * the fields as they were when no row matches.
   */
  public boolean retrieve(DBConnection con)  throws SQLException  {
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE) {
     throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE) {
     throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      // The null column list is passed through to performRetrieve, and setFields then reads every
      // column of the row by name.
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_MDISK", con, htWhereClause, null);
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    }
    finally {
      // Closing the statement in finally frees it even when setFields throws; if performRetrieve
      // itself throws, DBrs stays null and nothing is closed.
      if (DBrs != null) DBrs.getStatement().close();
    }
    return res;
    }

  /**
   * Static form that builds its own local where clause, so no instance map is touched, and returns
   * null when no row matches.
   */
  public static SvcMdisk retrieve(DBConnection con, Hashtable htinput)  throws SQLException  {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    Hashtable htWhereClause = new Hashtable();
    SvcMdisk el = null;
    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
     throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
     throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
   DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_MDISK", con, htWhereClause, null);
      if (DBrs.next()) {
        el = new SvcMdisk();
        el.setFields(con, DBrs);
      }
    }
    finally {
     // Closes the statement whether or not a row was found or copied.
     if (DBrs != null) DBrs.getStatement().close();
    }
  return el;
  }

  /**
   * Updates whatever rows the given where clause selects; only null maps are rejected, so an empty
   * where clause is passed on unchecked.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)  throws SQLException  {
    if (con == null || htinput == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK", con, htinput, htWhereClause);
    }

  /**
   * Deletes by an arbitrary where clause with no key check, so one call can remove many rows.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause)  throws SQLException  {
    if (con == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK", con, htWhereClause);
    }

  /**
   * Reads all nineteen columns by name into the setters; the cursor accessors and both retrieve
   * methods rely on this one mapping.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    setTimeId(DBrs.getInt("TIME_ID"));
    setElementId(DBrs.getInt("ELEMENT_ID"));
    setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
    setNumNodes(DBrs.getShort("NUM_NODES"));
    setReadIo(DBrs.getLong("READ_IO"));
    setWriteIo(DBrs.getLong("WRITE_IO"));
    setReadKb(DBrs.getLong("READ_KB"));
    setWriteKb(DBrs.getLong("WRITE_KB"));
    setReadETime(DBrs.getLong("READ_E_TIME"));
    setWriteETime(DBrs.getLong("WRITE_E_TIME"));
    setReadQTime(DBrs.getLong("READ_Q_TIME"));
    setWriteQTime(DBrs.getLong("WRITE_Q_TIME"));
    setPeakReadETime(DBrs.getLong("PEAK_READ_E_TIME"));
    setPeakWriteETime(DBrs.getLong("PEAK_WRITE_E_TIME"));
    setPeakReadQTime(DBrs.getLong("PEAK_READ_Q_TIME"));
    setPeakWriteQTime(DBrs.getLong("PEAK_WRITE_Q_TIME"));
    setDevId(DBrs.getInt("DEV_ID"));
    setTargetIo(DBrs.getInt("TARGET_IO"));
    setInflightIo(DBrs.getInt("INFLIGHT_IO"));
    }
}

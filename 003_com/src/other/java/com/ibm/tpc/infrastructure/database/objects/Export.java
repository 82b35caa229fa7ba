package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResExportTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * This class extends TResExportTable and uses QueryAssistant methods to provide the insert, update,
 * delete and retrieve methods for the t_res_export table.
 */

public class Export extends TResExportTable {
  /**
   * <p>
   * This class extends DBCursor for t_res_export table.
   *
   */

  public static class ExportCursor extends DBCursor {

    /**
     * Reused by every getAttributes call, so each call overwrites the object a caller got from the
     * previous one.
     */
    private Export element = new Export();
    private DBConnection con;

    public ExportCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException {
      // The parent builds the query over T_RES_EXPORT from the where clause and column list; the
      // connection is also kept here because setFields needs it.
      super("T_RES_EXPORT", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * <p>
     * getObject() method returns what is at the current cursor position Returns Export
     * 
     * @return Export
     * @throws SQLException
     */
    public Export getObject() throws SQLException {
      // Returns null when the cursor holds no result set; otherwise a fresh Export that the caller
      // may keep across cursor moves.
      Export el = null;
      if (DBrs != null) {
        el = new Export();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * <p>
     * gets Export table attributes from the current cursor position, reusing a single Export
     * object instead of creating a new one each time. Returns Export
     * 
     * @return Export
     * @throws SQLException
     * 
     */
    public Export getAttributes() throws SQLException {
      // Unlike getObject, the returned Export is the shared element, so copy any values needed
      // before moving the cursor.
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }

  }

  /**
   * <p>
   * Queries into the db to get a corresponding Cursor object
   * 
   * @param con (database connection)
   * @param htWhereClause ( column names, values corresponding to where clause)
   * @param columns ( names of columns)
   * @return ExportCursor (the cursor over the matching t_res_export rows) */
  public static ExportCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException {
    return new ExportCursor(con, htWhereClause, columns);
  }

  // Constructor

  public Export() {
    // clear() puts every field at its "not set" marker, so an object built this way writes no
    // columns until setters are called.
    clear();
  }

  /**
   * Allows creation of the object with all column values; ExportedTime is not stored
   * 
   * @param ExportId
   * @param ComputerId
   * @param FilesystemId
   * @param Path
   * @param ExportName
   * @param DiscoveredTime
   * @param State
   * @param Detectable
   * @param UpdateTimestamp
   * @param ExportedTime
   */
  public Export(int ExportId, int ComputerId, int FilesystemId, String Path, String ExportName,
      Timestamp DiscoveredTime, short State, short Detectable, Timestamp UpdateTimestamp,
      Timestamp ExportedTime) {

    // ExportedTime is accepted but never stored, so it is silently dropped from inserts and
    // updates.
    clear();
    m_ExportId = ExportId;
    m_ComputerId = ComputerId;
    m_FilesystemId = FilesystemId;
    m_Path = Path;
    m_ExportName = ExportName;
    m_DiscoveredTime = DiscoveredTime;
    m_State = State;
    m_Detectable = Detectable;
    m_UpdateTimestamp = UpdateTimestamp;
  }


  // set up individual column values
  private void setNonKeyValues(Hashtable htColsAndValues) {

    // Integer.MIN_VALUE, -32768 (Short.MIN_VALUE) and the DBConstants invalid markers mean "not
    // set"; such columns are left out of the insert or update.
    if (m_ComputerId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
    }
    if (m_FilesystemId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
    }
    // The string and timestamp checks use reference comparison, so only the marker instance itself
    // is skipped; an equal but distinct value is still written.
    if (m_Path != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("PATH"), m_Path);
    }
    if (m_ExportName != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("EXPORT_NAME"), m_ExportName);
    }
    if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
      htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);
    }
    if (m_State != -32768) {
      htColsAndValues.put(getColumnInfo("STATE"), String.valueOf(m_State));
    }
    if (m_Detectable != -32768) {
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    }
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    }
  }

  /**
   * <p>
   * inserts a row in the table t_res_export
   * 
   * @param con
   * 
   * @return boolean true if success;otherwise throws SQL exception
   * @throws SQLException
   */
  public boolean insert(DBConnection con) throws SQLException {
    // htColsAndValues is an instance field and is reused between calls, so it must be cleared
    // before filling it again.
    htColsAndValues.clear();

    // EXPORT_ID is the only key; an unset key fails here instead of reaching the database.
    if (m_ExportId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key EXPORT_ID not found");
    }
    htColsAndValues.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));

    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_EXPORT", con, htColsAndValues);
  }

  /**
   * <p>
   * inserts a row in the table t_res_export based on ht input
   * 
   * @param DBConnection
   * @param Hashtable ht containing column name and column values
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    // The caller's table is passed straight through, so it must already use getColumnInfo keys and
    // hold the values to insert.
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    if (htinput.get(getColumnInfo("EXPORT_ID")) == null) {
      throw new SQLException(" ERROR: key EXPORT_ID not found");
    }

    return DBQueryAssistant.performInsert("T_RES_EXPORT", con, htinput);
  }

  /**
   * <p>
   * updates a row in the table t_res_export
   * 
   * @param DBConnection
   * 
   * @return int
   * @throws SQLException
   */
  public int update(DBConnection con) throws SQLException {
    // Both shared tables are cleared so that nothing from an earlier call ends up in the SET or
    // WHERE part.
    htColsAndValues.clear();
    htWhereClause.clear();

    if (m_ExportId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key EXPORT_ID not found");
    }
    htWhereClause.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));

    // Only set non-key columns go into SET; if none are set, the update gets an empty column
    // table.
    setNonKeyValues(htColsAndValues);
    // This can never throw here, because EXPORT_ID was just put into the where clause.
    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_RES_EXPORT", con, htColsAndValues, htWhereClause);
  }

  /**
   * <p>
   * updates a row in the table t_res_export based on input; basically used to update those values
   * we desire
   * 
   * @param DBConnection
   * @param Hashtable ht containing column name and column values
   * @return int
   * @throws SQLException
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    // Only the where clause is built here; htinput, including its EXPORT_ID entry, is used in full
    // as the SET values.
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("EXPORT_ID")) == null) {
      throw new SQLException(" ERROR: key EXPORT_ID not found");
    }
    htWhereClause.put(getColumnInfo("EXPORT_ID"), htinput.get(getColumnInfo("EXPORT_ID")));


    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_RES_EXPORT", con, htinput, htWhereClause);
  }

  /**
   * <p>
   * deletes a row in the table t_res_export
   * 
   * @param DBConnection
   * 
   * @return int
   * @throws SQLException
   */
  public int delete(DBConnection con) throws SQLException {
    // The where clause is cleared first so a key left from an earlier call cannot widen or change
    // the delete.
    htWhereClause.clear();

    if (m_ExportId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key EXPORT_ID not found");
    }
    htWhereClause.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));

    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_EXPORT", con, htWhereClause);
  }

  /**
   * <p>
   * deletes a row in the table t_res_export based on ht input
   * 
   * @param DBConnection
   * @param Hashtable ht containing column name and column values
   * @return int
   * @throws SQLException
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();
    if (htinput.get(getColumnInfo("EXPORT_ID")) == null) {
      throw new SQLException(" ERROR: key EXPORT_ID not found");
    }
    htWhereClause.put(getColumnInfo("EXPORT_ID"), htinput.get(getColumnInfo("EXPORT_ID")));


    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_EXPORT", con, htWhereClause);
  }

  /**
   * <p>
   * retrieves a row in the table t_res_export
   * 
   * @param DBConnection
   * 
   * @return boolean true if an object retrieved otherwise false
   * @throws SQLException
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();

    if (m_ExportId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key EXPORT_ID not found");
    }
    htWhereClause.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));

    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      // The statement is closed in finally even if setFields throws; when no row matches, fields
      // keep their previous values and false is returned.
      DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPORT", con, htWhereClause, null);
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }


  /**
   * <p>
   * retrieves a row in the table t_res_export based on ht input
   * 
   * @param DBConnection
   * @param Hashtable ht containing column name and column values
   * @return Export
   * @throws SQLException
   */
  public static Export retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    // A local where clause is used because this method is static and cannot touch the instance
    // field.
    Hashtable htWhereClause = new Hashtable();
    Export el = null;

    if (htinput.get(getColumnInfo("EXPORT_ID")) == null) {
      throw new SQLException(" ERROR: key EXPORT_ID not found");
    }
    htWhereClause.put(getColumnInfo("EXPORT_ID"), htinput.get(getColumnInfo("EXPORT_ID")));


    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_EXPORT", con, htWhereClause, null);
      if (DBrs.next()) {
        el = new Export();
        el.setFields(con, DBrs);
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    // Returns null when no row matches the key.
    return el;
  }

  /**
   * <p>
   * update row based on a where clause
   * 
   * @param con (database connection)
   * @param Hashtable htinput ( column names, values to set)
   * @param Hashtable htWhereClause ( column names, values corresponding to where clause)
   * @return int (number of rows updated)
   */

  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
      throws SQLException {
    // No key check here: an empty where clause is passed on as-is, and its effect depends on
    // performUpdate.
    if ((con == null) || (htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performUpdate("T_RES_EXPORT", con, htinput, htWhereClause);
  }

  /**
   * <p>
   * deletes rows based on a where clause
   * 
   * @param con (database connection)
   * @param Hashtable htWhereClause ( column names, values corresponding to where clause)
   * @return int (number of rows deleted)
   */

  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    // An empty htWhereClause is not rejected, so the delete may reach more rows than intended.
    if ((con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_RES_EXPORT", con, htWhereClause);
  }

  /**
   * <p>
   * sets the fields of this object from the current row
   * 
   * @param DBrs (ResultSet )
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Column values are read as stored, so SQL NULLs come through as whatever the DBResultSet
    // getters return for NULL, not as the "not set" markers.
    setExportId(DBrs.getInt("EXPORT_ID"));
    setComputerId(DBrs.getInt("COMPUTER_ID"));
    setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
    setPath(DBrs.getString("PATH"));
    setExportName(DBrs.getString("EXPORT_NAME"));
    setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
    setState(DBrs.getShort("STATE"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  }
}

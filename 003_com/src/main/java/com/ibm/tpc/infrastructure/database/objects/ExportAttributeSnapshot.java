package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResExportTableAttributeSnapshot;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * This class extends TResExportTableAttributeSnapshot and uses QueryAssistant methods to provide
 * the insert, update, delete and retrieve methods for T_RES_EXPORT_ATTRIBUTE_SNAPSHOT
 * 
 */

public class ExportAttributeSnapshot extends TResExportTableAttributeSnapshot {
  /**
   * <p>
   * This class extends DBCursor for T_RES_EXPORT_ATTRIBUTE_SNAPSHOT table.
   *
   */

  public static class ExportAttributeSnapshotCursor extends DBCursor {

    /**
     * One shared instance per cursor; every getAttributes call overwrites it.
     */
    private ExportAttributeSnapshot element = new ExportAttributeSnapshot();
    private DBConnection con;

    public ExportAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause,
        Vector columns) throws SQLException {
      // The parent builds the query over T_RES_EXPORT_ATTRIBUTE_SNAPSHOT; the connection is kept
      // for setFields.
      super("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * <p>
     * getObject() method returns what is at the current cursor position Returns
     * ExportAttributeSnapshot
     * 
     * @return ExportAttributeSnapshot
     * @throws SQLException
     */
    public ExportAttributeSnapshot getObject() throws SQLException {
      // Returns null without a result set; otherwise a new object the caller may keep after the
      // cursor moves.
      ExportAttributeSnapshot el = null;
      if (DBrs != null) {
        el = new ExportAttributeSnapshot();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * <p>
     * gets ExportAttributeSnapshot table attributes from the current cursor position, reusing a
     * single ExportAttributeSnapshot object instead of creating a new one each time. Returns
     * ExportAttributeSnapshot
     * 
     * @return ExportAttributeSnapshot
     * @throws SQLException
     * 
     */
    public ExportAttributeSnapshot getAttributes() throws SQLException {
      // Returns the shared element, so values are valid only until the next call.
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
   * @return ExportAttributeSnapshotCursor (the cursor over the matching
   *         T_RES_EXPORT_ATTRIBUTE_SNAPSHOT rows) */
  public static ExportAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause,
      Vector columns) throws SQLException {
    return new ExportAttributeSnapshotCursor(con, htWhereClause, columns);
  }

  // Constructor

  public ExportAttributeSnapshot() {
    // clear() marks every field as not set, so nothing is written until setters are called.
    clear();
  }

  /**
   * Allows creation of the object with all column values
   * 
   * @param ExportId
   * @param Path
   * @param State
   * @param Detectable
   */
  public ExportAttributeSnapshot(int ExportId, String Path, short State, short Detectable) {

    clear();
    m_ExportId = ExportId;
    m_Path = Path;
    m_State = State;
    m_Detectable = Detectable;
  }


  // set up individual column values
  private void setNonKeyValues(Hashtable htColsAndValues) {

    // Only PATH, STATE and DETECTABLE are non-key columns; STATE and DETECTABLE at -32768 and PATH
    // equal by reference to the invalid marker are left out.
    if (m_Path != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("PATH"), m_Path);
    }
    if (m_State != -32768) {
      htColsAndValues.put(getColumnInfo("STATE"), String.valueOf(m_State));
    }
    if (m_Detectable != -32768) {
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    }
  }

  /**
   * <p>
   * inserts a row in the table T_RES_EXPORT_ATTRIBUTE_SNAPSHOT
   * 
   * @param con
   * 
   * @return boolean true if success;otherwise throws SQL exception
   * @throws SQLException
   */
  public boolean insert(DBConnection con) throws SQLException {
    // The shared column table is cleared so values from an earlier call are not inserted again.
    htColsAndValues.clear();

    // The key must be set; Integer.MIN_VALUE is the "not set" marker.
    if (m_ExportId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key EXPORT_ID not found");
    }
    htColsAndValues.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));

    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con,
        htColsAndValues);
  }

  /**
   * <p>
   * inserts a row in the table T_RES_EXPORT_ATTRIBUTE_SNAPSHOT based on ht input
   * 
   * @param DBConnection
   * @param Hashtable ht containing column name and column values
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    // htinput is inserted unchanged, so its keys must come from getColumnInfo.
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    if (htinput.get(getColumnInfo("EXPORT_ID")) == null) {
      throw new SQLException(" ERROR: key EXPORT_ID not found");
    }

    return DBQueryAssistant.performInsert("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con, htinput);
  }

  /**
   * <p>
   * updates a row in the table T_RES_EXPORT_ATTRIBUTE_SNAPSHOT
   * 
   * @param DBConnection
   * 
   * @return int
   * @throws SQLException
   */
  public int update(DBConnection con) throws SQLException {
    // Both shared tables are reset before the SET and WHERE parts are built.
    htColsAndValues.clear();
    htWhereClause.clear();

    if (m_ExportId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key EXPORT_ID not found");
    }
    htWhereClause.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));

    setNonKeyValues(htColsAndValues);
    // This never fires here, because the key was put into the where clause just above.
    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con, htColsAndValues,
        htWhereClause);
  }

  /**
   * <p>
   * updates a row in the table T_RES_EXPORT_ATTRIBUTE_SNAPSHOT based on input; basically used to
   * update those values we desire
   * 
   * @param DBConnection
   * @param Hashtable ht containing column name and column values
   * @return int
   * @throws SQLException
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    // htinput supplies both the key lookup and the full SET list, so EXPORT_ID is also written as
    // a value.
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("EXPORT_ID")) == null) {
      throw new SQLException(" ERROR: key EXPORT_ID not found");
    }
    htWhereClause.put(getColumnInfo("EXPORT_ID"), htinput.get(getColumnInfo("EXPORT_ID")));


    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con, htinput,
        htWhereClause);
  }

  /**
   * <p>
   * deletes a row in the table T_RES_EXPORT_ATTRIBUTE_SNAPSHOT
   * 
   * @param DBConnection
   * 
   * @return int
   * @throws SQLException
   */
  public int delete(DBConnection con) throws SQLException {
    // The where clause is cleared first so no stale key from an earlier call is used.
    htWhereClause.clear();

    if (m_ExportId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key EXPORT_ID not found");
    }
    htWhereClause.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportId));

    if (htWhereClause.size() == 0) {
      throw new SQLException(
          "Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
  }

  /**
   * <p>
   * deletes a row in the table T_RES_EXPORT_ATTRIBUTE_SNAPSHOT based on ht input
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
    return DBQueryAssistant.performDelete("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
  }

  /**
   * <p>
   * retrieves a row in the table T_RES_EXPORT_ATTRIBUTE_SNAPSHOT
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
      DBrs =
          DBQueryAssistant.performRetrieve("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause,
              null);
      // Only the first matching row is loaded; with no match this object is left unchanged and
      // false is returned.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      // The statement is closed even when setFields throws.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }


  /**
   * <p>
   * retrieves a row in the table T_RES_EXPORT_ATTRIBUTE_SNAPSHOT based on ht input
   * 
   * @param DBConnection
   * @param Hashtable ht containing column name and column values
   * @return ExportAttributeSnapshot
   * @throws SQLException
   */
  public static ExportAttributeSnapshot retrieve(DBConnection con, Hashtable htinput)
      throws SQLException {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    // A local where clause, because this static method has no instance tables.
    Hashtable htWhereClause = new Hashtable();
    ExportAttributeSnapshot el = null;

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
      DBrs =
          DBQueryAssistant.performRetrieve("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause,
              null);
      if (DBrs.next()) {
        el = new ExportAttributeSnapshot();
        el.setFields(con, DBrs);
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    // Returns null if no row has the given key.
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
    // An empty where clause is not rejected here; its reach depends on performUpdate.
    if ((con == null) || (htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performUpdate("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con, htinput,
        htWhereClause);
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
    // An empty htWhereClause is passed through, so the delete may reach more rows than intended.
    if ((con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_RES_EXPORT_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
  }

  /**
   * <p>
   * sets the fields of this object from the current row
   * 
   * @param DBrs (ResultSet )
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Loads all four columns from the current row; the cursor must already be positioned on a row.
    setExportId(DBrs.getInt("EXPORT_ID"));
    setPath(DBrs.getString("PATH"));
    setState(DBrs.getShort("STATE"));
    setDetectable(DBrs.getShort("DETECTABLE"));
  }
}

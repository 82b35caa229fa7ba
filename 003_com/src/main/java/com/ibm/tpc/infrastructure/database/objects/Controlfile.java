/*
 * Maps rows of the T_RES_CONTROLFILE table to Controlfile objects, whose fields and shared column
 * and where-clause maps come from TResControlfileTable. Reads go through ControlfileCursor or
 * retrieve, which fill an instance from a result row with setFields. Writes build a
 * column-to-value map, either from the object's own fields through setNonKeyValues or from a map
 * the caller passes, and hand it to DBQueryAssistant with the table name. Instance insert and
 * update reuse the inherited htColsAndValues map, so it is cleared at the start of each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResControlfileTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Controlfile extends TResControlfileTable
{
  /**
   * Cursor over T_RES_CONTROLFILE whose rows come from DBCursor's DBrs; the connection is kept so
   * setFields can be given it for each row.
   */
  public static class ControlfileCursor extends DBCursor
  {
    /**
     * Reused by getAttributes for every row, so it holds only the latest row read.
     */
    private Controlfile element = new Controlfile();
    private DBConnection con;
    public ControlfileCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
      super("T_RES_CONTROLFILE", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a new Controlfile on each call, so the returned objects stay independent as the
     * cursor moves on; returns null when DBrs is null.
     */
    public Controlfile getObject() throws SQLException
    {
      Controlfile el = null;
      if (DBrs != null) {
        el = new Controlfile();
        el.setFields(con,DBrs);
      }
      return el;
    }

    /**
     * Refills and returns the same shared element, so a caller that keeps an earlier result sees
     * it overwritten by the next call.
     */
    public Controlfile getAttributes()throws SQLException
    {
      if (DBrs != null)
      {
        element.setFields(con,DBrs);
        return element;
      }
      else
        return null;
    }
  }

  public static ControlfileCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
  {
    return new ControlfileCursor(con, htWhereClause, columns);
  }

  /**
   * clear() runs after super() so the object starts from whatever state clear sets before any
   * field is assigned.
   */
  public Controlfile()
  {
    super();
    clear();
  }

  /**
   * Fields are assigned after clear(), so the given values replace whatever clear left in them.
   */
  public Controlfile(int ControlfileId, int DatabaseId, String Name, int FilesystemId, int FileSize)
  {
    super();
    clear();
    m_ControlfileId = ControlfileId;
    m_DatabaseId = DatabaseId;
    m_Name = Name;
    m_FilesystemId = FilesystemId;
    m_FileSize = FileSize;
  }

  /**
   * Adds only the fields that differ from their unset markers: Integer.MIN_VALUE for ints, and for
   * the name a reference comparison with DBConstants.INVALID_STRING_VALUE. For example, with
   * ControlfileId 7, DatabaseId MIN_VALUE and Name "ctl1", the map gets CONTROLFILE_ID "7" and
   * NAME "ctl1", and DATABASE_ID is left out. Numbers are stored as strings.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    if (m_ControlfileId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CONTROLFILE_ID"),  String.valueOf(m_ControlfileId));
    if (m_DatabaseId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DATABASE_ID"),  String.valueOf(m_DatabaseId));
    if (m_Name != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);
    if (m_FilesystemId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"),  String.valueOf(m_FilesystemId));
    if (m_FileSize != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FILE_SIZE"),  String.valueOf(m_FileSize));
  }

  public boolean insert(DBConnection con) throws SQLException
  {
    // Cleared first because the map is inherited and shared, so entries from an earlier insert or
    // update would otherwise be written again.
    htColsAndValues.clear();
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_CONTROLFILE", con, htColsAndValues);
  }

  /**
   * Passes the caller's map through unchanged; it skips the unset-marker filtering of the
   * one-argument insert.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performInsert("T_RES_CONTROLFILE", con, htinput);
  }

  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();

    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_RES_CONTROLFILE", con, htColsAndValues, htWhereClause);
  }

  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_RES_CONTROLFILE", con, htinput, htWhereClause);
  }

  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_CONTROLFILE", con, htWhereClause);
  }

  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_CONTROLFILE", con, htWhereClause);
  }

  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    boolean res = false;
    try{
      DBrs = DBQueryAssistant.performRetrieve("T_RES_CONTROLFILE", con, htWhereClause, null);
      if (DBrs.next())
      {
        setFields(con,DBrs);
        res = true;
      }
    }
    finally
    {
      // The statement behind the result set is closed in finally, so it is released even when next
      // or setFields throws.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }

  public static Controlfile retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");

    Hashtable htWhereClause = new Hashtable();

    Controlfile el = null;

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    try{
      DBrs = DBQueryAssistant.performRetrieve("T_RES_CONTROLFILE", con, htWhereClause, null);
      if (DBrs.next())
      {
        el = new Controlfile();
        el.setFields(con,DBrs);
      }
    }
    finally
    {
      // Closes the statement whether or not a row was found or setFields failed.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return el;
  }

  /**
   * Caller supplies both the new values and the where clause; after the null checks, both maps go
   * unchanged to performUpdate, whose count is returned.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    if (con == null || htinput == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performUpdate("T_RES_CONTROLFILE", con, htinput, htWhereClause);
  }
  
  /**
   * Deletes the rows matching the caller's where-clause map; a null connection or map is rejected
   * before any query runs.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if (con == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performDelete("T_RES_CONTROLFILE", con, htWhereClause);
  }

  /**
   * Reads the five columns by name from the current row and stores each one through its setter.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    setControlfileId(DBrs.getInt("CONTROLFILE_ID"));
    setDatabaseId(DBrs.getInt("DATABASE_ID"));
    setName(DBrs.getString("NAME"));
    setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
    setFileSize(DBrs.getInt("FILE_SIZE"));
  }
}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVpathTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>
 * This class is an object for the T_RES_VPATH DB table. This takes care of the
 * basic database operations that need to be done on the table.
 * </p>
 */
public class Vpath extends
        TResVpathTable {
  /**
   * A static cursor class that can be used to get Vpathobjects, one at a time. 
   */
  public static class VpathCursor extends
      DBCursor {
    /**
     * One instance shared by every getAttributes call on this cursor, so each call overwrites the
     * values the previous call returned.
     */
    private Vpath element = new Vpath();

    /**
     * Kept so that setFields on each produced object receives the same connection the cursor was
     * opened with.
     */
    private DBConnection con;

    /**
     * Constructor to initialize a cursor object. 
     * 
     * @param con
     *            The DB connection to be used.
     * @param htWhereClause
     *            The where clause to be used. specified as <column name(Object)
     *            -&gt;Column Value>
     * @param columns
     *            The columns to be retrieved, specified as column names(Objects)
     * @throws SQLException
     */
    public VpathCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException {
      // The table name given here is the one the base cursor reads from, so it must match the
      // table this class maps.
      super("T_RES_VPATH", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Returns the next element in the result set as Vpathobject.
     * 
     * @return the next object
     * @throws SQLException
     */
    public Vpath getObject() throws SQLException {
      // Stays null when there is no current result set, so callers must check for null before
      // using the result.
      Vpath el = null;

      if (DBrs != null) {
        // A fresh object per call, so callers may keep earlier results while advancing the cursor.
        el = new Vpath();
        el.setFields(con, DBrs);
      }

      return el;
    }

    /**
     * Special Method, to return the same object(not a new one) with the values
     * in the next element set in it.
     * 
     * @return the reused object, or null if there is no result set
     */
    public Vpath getAttributes() throws SQLException {
      // The same object comes back each time, so a caller that needs a row after the next call
      // must copy its values first.
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }
  
  /**
   * Helper static function to obtain a cursor object for the table corresponding
   * to the object represented
   * 
   * @return VpathCursor
   * @exception SQLException
   */
  public static VpathCursor getCursor(DBConnection con,
      Hashtable htWhereClause, Vector columns) throws SQLException {
    // Convenience wrapper; the cursor reads T_RES_VPATH with the given where clause and column
    // list.
    return new VpathCursor(con, htWhereClause, columns);
  }

  /**
   * <p>
   * Public constructor of the class.
   * </p>
   */
  public Vpath() {
    // clear puts the fields into their unset state, which the key checks and setNonKeyValues rely
    // on.
    clear();
  }
   
  /**
   * <p>
   * Constructor which sets the column values(does not retrieve from DB).
   * </p>
   * 
   * @param VpathId The Column value
   * @param MultipathSettingId The Column value
   * @param DataPathId The Column value
   */
  public Vpath(int VpathId, int MultipathSettingId, String DataPathId) {
    // Reset first so inherited state starts unset before the three column values are assigned.
    clear();
    m_VpathId = VpathId;
    m_MultipathSettingId = MultipathSettingId;
    m_DataPathId = DataPathId;
  }

  /**
   * Method to set Non Key values.
   */  
  private void setNonKeyValues(Hashtable htColsAndValues) {
     // VPATH_ID is deliberately absent here. It is the key, so object-based updates never put it
     // in the SET block and never change it.
     if (m_MultipathSettingId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("MULTIPATH_SETTING_ID"), String.valueOf(m_MultipathSettingId));
    }
     // The string check compares references, so only the marker instance itself counts as unset.
     if (m_DataPathId != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("DATA_PATH_ID"), m_DataPathId);
    }
  }
  
  /**
   * <p>
   * Method to insert objects values into the DB table
   * </p>
   * 
   * @param con
   *            The DB Connection object to be used
   * @return true if insert into DB was successful.
   * 
   */
  public boolean insert(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    // The key is mandatory for insert. An object whose VPATH_ID was never set is rejected before
    // any database call.
    if ( m_VpathId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key VPATH_ID not found");
    } else {
      // Numbers are passed as strings. For example, VPATH_ID 7 goes into the map as "7".
      htColsAndValues.put(getColumnInfo("VPATH_ID"), String.valueOf(m_VpathId));
    }

    setNonKeyValues(htColsAndValues);  
    return DBQueryAssistant.performInsert("T_RES_VPATH", con, htColsAndValues);
  }

  /**
   * <p>
   * Method to insert the name-Value pairs in the input hashtable into the DB table
   * </p>
   * 
   * @param con
   *            The DB Connection object to be used
   * @param htinput
   *            Name-Value pair of Column names/ Value pairs to be inserted
   * @return true if insert into DB was successful.
   * 
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }
    // The key must be present in the caller's map. Other columns are optional and are inserted as
    // given.
    if (htinput.get(getColumnInfo("VPATH_ID")) == null) {
      throw new SQLException(" ERROR: key VPATH_ID not found");
    }    
    return DBQueryAssistant.performInsert("T_RES_VPATH", con, htinput);
  }

  /**
   * <p>
   * Method to update the DB with the objects values.
   * </p>
   * 
   * @param con
   *            The DB Connection object to be used
   * @return number of rows updated, in the DB
   */
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    htWhereClause.clear();
    // The key goes into the WHERE clause only. With m_VpathId 7 the where map is {VPATH_ID: "7"}
    // and the SET map holds just the set non-key fields.
    if ( m_VpathId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key VPATH_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("VPATH_ID"), String.valueOf(m_VpathId));
    }
    // Filled after the key check, so a missing key fails before any column map is built.
    setNonKeyValues(htColsAndValues);    
    if (htWhereClause.size() == 0) {
      String mess = "Method does not work as no primary keys are specified for this table";
      throw new SQLException(mess);
    }
    return DBQueryAssistant.performUpdate("T_RES_VPATH", con, htColsAndValues,
        htWhereClause);
  }

  /**
   * <p>
   * Method to update the DB with the name-Value pairs in the input hashtable
   * </p>
   * 
   * @param con
   *            The DB Connection object to be used
   * @param htinput
   *            Name-Value pair of Column names/ Value pairs corresponding to
   *            SET block of the update statement
   * @return number of rows updated, in the DB
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }    
    htWhereClause.clear();
    // The key is copied from the input into the WHERE clause but stays in htinput too, so it also
    // appears in SET with the same value.
    if (htinput.get(getColumnInfo("VPATH_ID")) == null) {
      throw new SQLException(" ERROR: key VPATH_ID not found");
    }
    // The value is copied as the caller supplied it, string or otherwise, with no conversion.
    htWhereClause.put(getColumnInfo("VPATH_ID"), htinput.get(getColumnInfo("VPATH_ID")));
    if (htWhereClause.size() == 0) {
      String mess = "Method does not work as no primary keys are specified for this table";
      throw new SQLException(mess);
    }
    return DBQueryAssistant.performUpdate("T_RES_VPATH", con, htinput, htWhereClause);
  }

  /**
   * <p>
   * Method to delete the object itself in the DB.
   * </p>
   * 
   * @param con
   *            The DB Connection object to be used
   * @return number of rows deleted, from the DB
   */
  public int delete(DBConnection con) throws SQLException {
    htWhereClause.clear();    
    // Without a key this would otherwise have no row filter, so a missing VPATH_ID is rejected up
    // front.
    if ( m_VpathId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key VPATH_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("VPATH_ID"), String.valueOf(m_VpathId));
    }
    if (htWhereClause.size() == 0) {
      String mess = "Method does not work as no primary keys are specified for this table";
      throw new SQLException(mess);
    }
    return DBQueryAssistant.performDelete("T_RES_VPATH", con, htWhereClause);
  }

  /**
   * <p>
   * Method to delete the name-Value pairs in the input hashtable
   * </p>
   * 
   * @param con
   *            The DB Connection object to be used
   * @param htinput
   *            Name-Value pair of Column names/ Value pairs corresponding to
   *            WHERE clause of the delete statement
   * @return number of rows deleted, from the DB
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }    
    htWhereClause.clear();    
    // Only VPATH_ID from the input is used as the filter. Any other entries in htinput are
    // ignored.
    if (htinput.get(getColumnInfo("VPATH_ID")) == null) {
      throw new SQLException(" ERROR: key VPATH_ID not found");
    }
    htWhereClause.put(getColumnInfo("VPATH_ID"), htinput.get(getColumnInfo("VPATH_ID")));
    if (htWhereClause.size() == 0) {
      String mess = "Method does not work as no primary keys are specified for this table";
      throw new SQLException(mess);
    }
    return DBQueryAssistant.performDelete("T_RES_VPATH", con, htWhereClause);
  }

  /**
   * <p>
   * Method to retrieve the objects values from the DB into the object
   * </p>
   * 
   * @param con
   *            The DB Connection object to be used
   * @return true if the fields of the object are set, else false.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();    
    // The lookup is by key alone. On success every field, including VPATH_ID, is overwritten from
    // the row.
    if ( m_VpathId == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key VPATH_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("VPATH_ID"), String.valueOf(m_VpathId));
    }
    if (htWhereClause.size() == 0) {
      String mess = "Method does not work as no primary keys are specified for this table";
      throw new SQLException(mess);
    }
    // Declared outside the try so the finally block can close the statement even when the query or
    // setFields throws.
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_VPATH", con, htWhereClause, null);
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      if (DBrs != null) {
        // Closing the statement in finally releases the result set on both normal and exceptional
        // exit.
        DBrs.getStatement().close();
      }
    }
     
    return res;
  }
  
  /**
   * <p>
   * Static Method to retrieve the objects values from the DB into a new object.
   * </p>
   * 
   * @param con
   *            The DB Connection object to be used
   * @param htinput
   *            Name-Value pair of Column names and values to be retrieved
   * @return the Object instance which represents the corresponding entry in the
   *         DB, or null if the retrieve yielded no result.
   */
  public static Vpath retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }
    
    // A local map, because a static method cannot use the instance's shared where-clause field.
    Hashtable htWhereClause = new Hashtable();
    Vpath el = null;
    // Only VPATH_ID is used as the filter. Other entries in htinput do not narrow the lookup.
    if (htinput.get(getColumnInfo("VPATH_ID")) == null) {
      throw new SQLException(" ERROR: key VPATH_ID not found");
    }
    htWhereClause.put(getColumnInfo("VPATH_ID"), htinput.get(getColumnInfo("VPATH_ID")));
     
    if (htWhereClause.size() == 0) {
      String mess = "Method does not work as no primary keys are specified for this table";
      throw new SQLException(mess);
    }
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_VPATH", con, htWhereClause, null);
      // At most one row is read. Returns null when no row matches the key.
      if (DBrs.next()) {
        el = new Vpath();
        el.setFields(con, DBrs);
      }
    } finally {
      if (DBrs != null) {
        DBrs.getStatement().close();
      }
    }
     
    return el;
  }

  /**
   * <p>
   * Static Method to update the DB with the name-Value pairs in the input
   * hashtable
   * </p>
   * 
   * @param con
   *            The DB Connection object to be used
   * @param htinput
   *            Name-Value pair of Column names/ Value pairs corresponding to
   *            SET block of the update statement
   * @param htWhereClause
   *            <column name(Object) -&gt;Column Value> pairs, to be used for the
   *            Where clause, specified as column names(Objects)
   * @return number of rows updated, in the DB
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
      throws SQLException {
    // No key check here. The caller's where clause is used as given and may match many rows.
    if (con == null || htinput == null || htWhereClause == null) {
      throw new SQLException("ERROR invalid input");
    }    
    return DBQueryAssistant.performUpdate("T_RES_VPATH", con, htinput, htWhereClause);
  }

  /**
   * <p>
   * Static Method to delete the name-Value pairs in the input hashtable
   * </p>
   * 
   * @param con
   *            The DB Connection object to be used
   * @param htWhereClause
   *            <column name(Object) -&gt;Column Value> pairs, to be used for the
   *            Where clause, specified as column names(Objects)
   * @return number of rows deleted, from the DB
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    // Deletes every row matching the given map. No key column is required here.
    if (con == null || htWhereClause == null) {
      throw new SQLException("ERROR invalid input");
    }    
    return DBQueryAssistant.performDelete("T_RES_VPATH", con, htWhereClause);
  }
  
  /**
   * Method to set the fields of this object.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Column names must match those selected by the query. A cursor opened with a narrower column
    // list must still include all three.
    setVpathId(DBrs.getInt("VPATH_ID"));
    setMultipathSettingId(DBrs.getInt("MULTIPATH_SETTING_ID"));
    setDataPathId(DBrs.getString("DATA_PATH_ID"));
  }
}

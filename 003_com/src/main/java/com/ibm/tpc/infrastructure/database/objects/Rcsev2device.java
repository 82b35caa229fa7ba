package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRcsev2deviceTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The T_RES_RCSEV2DEVICE table has no primary key columns, so the key based
 * update, delete and retrieve methods always fail.
 **/
public class Rcsev2device extends TResRcsev2deviceTable {
  /**
   * Gets a Cursor object for the set of records satisfying htWhereClause in a
   * Hashtable
   * @param con database connection
   * @return returns the Rcsev2device Cursor object with appropriate records
   * @throws SQLException
   */
  public static Rcsev2deviceCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    // Cursor queries take any where map. They are the only ways shown here to read rows of this
    // key-less table by condition.
    return new Rcsev2deviceCursor(con,htWhereClause,columns);
  }
  /**
   * Defines the DBCursor class for the Rcsev2device Table objects which will be
   * returned by the Rcsev2device class getCursor() method
   */
  public static class Rcsev2deviceCursor extends DBCursor {

    /**
     * Reused by getAttributes, so each call overwrites the previous result.
     */
    private Rcsev2device element = new Rcsev2device();
    private DBConnection con;

    /**
     * @param con
     * @param htWhereClause
     * @param columns
     * @throws SQLException
     */
    public Rcsev2deviceCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
      super("T_RES_RCSEV2DEVICE",con,htWhereClause,columns);
      this.con=con;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.infrastructure.database.DBCursor#getObject()
     */
    public Rcsev2device getObject() throws SQLException {
      // A new object per row; null when the cursor has no result set.
      Rcsev2device el = null;
      if (DBrs != null) {
        el = new Rcsev2device();
        el.setFields(con,DBrs);
      }
      return el;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.infrastructure.database.DBCursor#getAttributes()
     */
    public Rcsev2device getAttributes() throws SQLException {
      if (DBrs != null) {
            element.setFields(con, DBrs);
            return element;
      }
      return null;
    }
  }
  // CONSTRUCTORS
  public Rcsev2device() {
    clear();
  }
  /**
   * Constructor with all column values
   * @param SeverityCode
   * @param DeviceId
   */
  public Rcsev2device(int SeverityCode,String DeviceId) {
    // Both columns are set here; there is no separate key field.
    clear();
    m_SeverityCode = SeverityCode;
        m_DeviceId = DeviceId;
  }

  /**
   * Both columns count as non-key because the table has none. Each is skipped while it holds its
   * unset marker.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    if(m_SeverityCode != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("SEVERITY_CODE"),String.valueOf(m_SeverityCode));
    if(m_DeviceId != DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("DEVICE_ID"),m_DeviceId);
  }
  /**
   * Inserts a record for this object in database
   *
   * @param con database connection
   * @return true on success, false if record was not inserted
   * @throws SQLException
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException
  {
    // Every set column is inserted and no key check is made, so an object with nothing set sends
    // an empty value map.
    htColsAndValues.clear();
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_RCSEV2DEVICE",con,htColsAndValues);
  }
  /**
   * Inserts a record for this object in database
   *
   * @param con database connection
   * @return true on success, false if record was not inserted
   * @throws SQLException
   */
  @Override
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
  {
    if(con == null || htinput ==null)
      throw(new SQLException("ERROR invalid input"));
    // Passed straight through; the caller supplies every column.
    return DBQueryAssistant.performInsert("T_RES_RCSEV2DEVICE",con,htinput);
  }
  /**
   * Updates the record for this object in database
   *
   * @return number of records updated
   */
  @Override
  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();
    // The values are prepared, but the where map is always empty, so the check below always throws
    // and no update is run.
    setNonKeyValues(htColsAndValues);
    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));
    return DBQueryAssistant.performUpdate("T_RES_RCSEV2DEVICE",con,htColsAndValues,htWhereClause);
  }
  /**
   * Updates a record for this object in database
   *
   * @return number of records updated
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    if(con == null || htinput == null)
      throw(new SQLException("ERROR invalid input"));
    // Nothing from htinput is added to the where map, so this always throws. To update, use the
    // static update with an explicit where map.
    htWhereClause.clear();
    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));
    return DBQueryAssistant.performUpdate("T_RES_RCSEV2DEVICE",con,htinput,htWhereClause);
  }

  /**
   * Deletes the record for this object from database
   *
   * @param con database connection
   */
  @Override
  public int delete(DBConnection con) throws SQLException
  {
    // The where map stays empty, so this always throws. To delete, use deletes(con, where).
    htWhereClause.clear();
    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));
    return DBQueryAssistant.performDelete("T_RES_RCSEV2DEVICE",con,htWhereClause);
  }
  /**
   * Deletes records for this object from database
   *
   * @param con database connection
   * @return number of records deleted
   */
  @Override
  public int delete(DBConnection con,Hashtable htinput) throws SQLException
  {
    if(con == null || htinput ==null)
                throw(new SQLException("ERROR invalid input"));
    // htinput does not feed the where clause, so the throw below always happens.
    htWhereClause.clear();
    if(htWhereClause.size() == 0)
               throw(new SQLException("Method does not work as no primary keys are specified for this table"));
    return DBQueryAssistant.performDelete("T_RES_RCSEV2DEVICE",con,htWhereClause);
  }


  /**
   * Retrieves a record for this object in database
   *
   * @param con database connection
   * @return true on success, false if record was not found
   * @throws SQLException
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException
  {
    // With no key columns this always throws before querying. To read rows, use getCursor.
    htWhereClause.clear();
    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      DBrs= DBQueryAssistant.performRetrieve("T_RES_RCSEV2DEVICE",con,htWhereClause,null);
      if(DBrs.next()) {
        setFields(con,DBrs);
        res = true;
      }
    } finally {
      if (DBrs != null) {
        DBrs.getStatement().close();
      }
    }
    return res;
  }
  /**
   * Retrieves a record from the database
   *
   * @param con database connection
   * @return a new object filled from the record, or null if none was found
   * @throws SQLException
   */
  public static Rcsev2device retrieve(DBConnection con, Hashtable htinput)throws SQLException

  {
    if(con == null || htinput ==null)
      throw(new SQLException("ERROR invalid input"));
    // The map is never filled from htinput, so the throw below always happens.
    Hashtable htWhereClause = new Hashtable();
    Rcsev2device el = null;
    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));
    DBResultSet DBrs = null;
    try {
      DBrs= DBQueryAssistant.performRetrieve("T_RES_RCSEV2DEVICE",con,htWhereClause,null);
      if(DBrs.next()) {
        el = new Rcsev2device();
        el.setFields(con,DBrs);
      }
    } finally {
      if (DBrs != null) {
        DBrs.getStatement().close();
      }
    }
    return el;
  }

  /**
   * @param con
   * @param htinput
   * @param htWhereClause
   * @return number of records updated
   * @throws SQLException
   */
  public static int update(DBConnection con, Hashtable htinput,Hashtable htWhereClause) throws SQLException               {
    // This and deletes are the only ways shown here to change or remove rows of this table. The
    // caller's where map selects the rows.
    if(con == null || htinput ==null||htWhereClause == null)
         throw(new SQLException("ERROR invalid input"));
    return DBQueryAssistant.performUpdate("T_RES_RCSEV2DEVICE",con,htinput,htWhereClause);
   }

  /**
   * @param con
   * @param htWhereClause
   * @return number of records deleted
   * @throws SQLException
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException  {
    // Whatever the where map matches is deleted; an empty map is passed through unchecked.
    if(con == null || htWhereClause ==null)
      throw(new SQLException("ERROR invalid input"));
        return DBQueryAssistant.performDelete("T_RES_RCSEV2DEVICE",con,htWhereClause);
  }


 /**
   * set the Attribute values of this object with info from DBrs
   * @param con database connection
   * @param DBrs ResultSet object containing values to populate this object
   * @throws SQLException
   */
 @Override
 protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
 {
  // A SQL NULL in SEVERITY_CODE reads as 0 through getInt, not as the Integer.MIN_VALUE unset
  // marker.
  setSeverityCode(DBrs.getInt("SEVERITY_CODE"));
  setDeviceId(DBrs.getString("DEVICE_ID"));
 }
}

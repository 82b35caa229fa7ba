package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRcSeverityTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_RC_SEVERITY, keyed by SEVERITY_CODE. Integer.MIN_VALUE in m_SeverityCode
 * means no key, and every key-based method then throws.
 */
public class RcSeverity extends TResRcSeverityTable {
  /**
   * Gets a Cursor object for the set of records satisfying htWhereClause in a
   * Hashtable
   * @param con database connection
   * @return returns the RcSeverity Cursor object with appropriate records
   * @throws SQLException
   */
  public static RcSeverityCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    return new RcSeverityCursor(con,htWhereClause,columns);
  }
  /**
   * Defines the DBCursor class for the RcSeverity Table objects which will be
   * returned by the RcSeverity class getCursor() method
   */
  public static class RcSeverityCursor extends DBCursor {

    /**
     * A single instance is reused by getAttributes, so it is overwritten on each call.
     */
    private RcSeverity element = new RcSeverity();
    private DBConnection con;

    /**
     * @param con
     * @param htWhereClause
     * @param columns
     * @throws SQLException
     */
    public RcSeverityCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
      super("T_RES_RC_SEVERITY",con,htWhereClause,columns);
      this.con=con;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.infrastructure.database.DBCursor#getObject()
     */
    public RcSeverity getObject() throws SQLException {
      // A fresh object each call; null when there is no result set.
      RcSeverity el = null;
      if (DBrs != null) {
        el = new RcSeverity();
        el.setFields(con,DBrs);
      }
      return el;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.infrastructure.database.DBCursor#getAttributes()
     */
    public RcSeverity getAttributes() throws SQLException {
      if (DBrs != null) {
            element.setFields(con, DBrs);
            return element;
      }
      return null;
    }
  }
  // CONSTRUCTORS
  public RcSeverity() {
    clear();
  }
  /**
   * Constructor with Primary keys + Unique key values
   * @param SeverityCode
   * @param Description
   */
  public RcSeverity(int SeverityCode,String Description) {
    // clear() runs before the given values are set, so no state from a reused instance survives.
    clear();
    m_SeverityCode = SeverityCode;
        m_Description = Description;
  }

  /**
   * DESCRIPTION is the only non-key column. It is left out when it still equals the
   * INVALID_STRING_VALUE marker, so an update then changes no columns.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    if(m_Description != DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("DESCRIPTION"),m_Description);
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
    htColsAndValues.clear();
    // The key goes into the value map itself, because insert must supply it.
    if(m_SeverityCode != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SEVERITY_CODE"), String.valueOf(m_SeverityCode));
    else
      throw(new SQLException("ERROR: key SEVERITY_CODE not found"));
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_RC_SEVERITY",con,htColsAndValues);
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
    // Only the key is checked. Other columns in htinput pass through unchanged.
    if(htinput.get(getColumnInfo("SEVERITY_CODE"))==null)
      throw(new SQLException(" ERROR: key SEVERITY_CODE not found"));
    return DBQueryAssistant.performInsert("T_RES_RC_SEVERITY",con,htinput);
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
    // Both shared maps are reset so that keys or values from an earlier call on this object do not
    // leak into this statement.
    htWhereClause.clear();

    if(m_SeverityCode != Integer.MIN_VALUE)
          htWhereClause.put(getColumnInfo("SEVERITY_CODE"), String.valueOf(m_SeverityCode));
    else
          throw(new SQLException("ERROR: key SEVERITY_CODE not found"));

    // Only non-key columns are put in the SET map. The key is used only in the where clause.
    setNonKeyValues(htColsAndValues);

    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));

    return DBQueryAssistant.performUpdate("T_RES_RC_SEVERITY",con,htColsAndValues,htWhereClause);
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
    htWhereClause.clear();
    if(htinput.get(getColumnInfo("SEVERITY_CODE"))==null)
      throw(new SQLException(" ERROR: key SEVERITY_CODE not found"));
    // The key value stays in htinput as well, so it also appears among the values written.
    htWhereClause.put(getColumnInfo("SEVERITY_CODE"), htinput.get(getColumnInfo("SEVERITY_CODE")));
    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));
    return DBQueryAssistant.performUpdate("T_RES_RC_SEVERITY",con,htinput,htWhereClause);
  }

  /**
   * Deletes the record for this object from database
   *
   * @param con database connection
   */
  @Override
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if(m_SeverityCode != Integer.MIN_VALUE)
          htWhereClause.put(getColumnInfo("SEVERITY_CODE"), String.valueOf(m_SeverityCode));
    else
          throw(new SQLException("ERROR: key SEVERITY_CODE not found"));
    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));
        return DBQueryAssistant.performDelete("T_RES_RC_SEVERITY",con,htWhereClause);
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
    htWhereClause.clear();
    if(htinput.get(getColumnInfo("SEVERITY_CODE"))==null)
               throw(new SQLException(" ERROR: key SEVERITY_CODE not found"));
    // Only SEVERITY_CODE from htinput is used, so at most rows with that code are deleted.
    htWhereClause.put(getColumnInfo("SEVERITY_CODE"), htinput.get(getColumnInfo("SEVERITY_CODE")));
    if(htWhereClause.size() == 0)
               throw(new SQLException("Method does not work as no primary keys are specified for this table"));
    return DBQueryAssistant.performDelete("T_RES_RC_SEVERITY",con,htWhereClause);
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
    htWhereClause.clear();
    if(m_SeverityCode != Integer.MIN_VALUE)
          htWhereClause.put(getColumnInfo("SEVERITY_CODE"), String.valueOf(m_SeverityCode));
    else
          throw(new SQLException("ERROR: key SEVERITY_CODE not found"));
    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));
    DBResultSet DBrs = null;
    boolean res = false;
    // The statement is closed in finally even when next() or setFields throws. If performRetrieve
    // itself returns null, next() throws a NullPointerException before the finally block runs.
    try {
      DBrs= DBQueryAssistant.performRetrieve("T_RES_RC_SEVERITY",con,htWhereClause,null);
      // Only the first row is read. res stays false and the fields stay unchanged when nothing
      // matches.
      if(DBrs.next()) {
        setFields(con,DBrs);
        res = true;
      }
    } finally {
      if (DBrs != null) {
        // Closing the statement also closes the result set it produced, as JDBC requires.
        DBrs.getStatement().close();
      }
    }
    return res;
  }
  /**
   * Retrieves the record whose key is given in htinput
   *
   * @param con database connection
   * @return a new object filled from the record, or null if none was found
   * @throws SQLException
   */
  public static RcSeverity retrieve(DBConnection con, Hashtable htinput)throws SQLException

  {
    if(con == null || htinput ==null)
      throw(new SQLException("ERROR invalid input"));
    // A local map is used because this static method has no instance htWhereClause.
    Hashtable htWhereClause = new Hashtable();
    RcSeverity el = null;
    if(htinput.get(getColumnInfo("SEVERITY_CODE"))==null)
       throw(new SQLException(" ERROR: key SEVERITY_CODE not found"));
    htWhereClause.put(getColumnInfo("SEVERITY_CODE"), htinput.get(getColumnInfo("SEVERITY_CODE")));
    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));
    DBResultSet DBrs = null;
    try {
      DBrs= DBQueryAssistant.performRetrieve("T_RES_RC_SEVERITY",con,htWhereClause,null);
      if(DBrs.next()) {
        el = new RcSeverity();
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
    // No key check here: the caller's where map decides which rows change, and an empty map is
    // passed through as given.
    if(con == null || htinput ==null||htWhereClause == null)
         throw(new SQLException("ERROR invalid input"));
    return DBQueryAssistant.performUpdate("T_RES_RC_SEVERITY",con,htinput,htWhereClause);
   }

  /**
   * @param con
   * @param htWhereClause
   * @return number of records deleted
   * @throws SQLException
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException  {
    // The caller's map alone selects the rows; no key is required.
    if(con == null || htWhereClause ==null)
      throw(new SQLException("ERROR invalid input"));
        return DBQueryAssistant.performDelete("T_RES_RC_SEVERITY",con,htWhereClause);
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
  // Column names must match the table exactly. A SQL NULL in SEVERITY_CODE reads as 0 through
  // getInt.
  setSeverityCode(DBrs.getInt("SEVERITY_CODE"));
  setDescription(DBrs.getString("DESCRIPTION"));
 }
}

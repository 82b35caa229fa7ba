package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TRMStatusTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the T_RM_STATUS table. Integer.MIN_VALUE in m_ID or m_StatusCode, and
 * DBConstants.INVALID_TIMESTAMP_VALUE in m_StatusCheckTime, mean "not set" and are left out of
 * insert and update values.
 */
public class RMStatusTableOperations extends TRMStatusTable {

   /* CONSTRUCTORS */
   public RMStatusTableOperations() {
      clear();
   }

  /**
   * Constructor with Non-key values
   */
  public RMStatusTableOperations(Timestamp StatusCheckTime,int StatusCode) {
    // clear() runs first so the two given values are the only ones set. m_ID stays at whatever
    // clear() leaves, so delete, update and retrieve by key need setID first.
    clear();
    m_StatusCheckTime = StatusCheckTime;
        m_StatusCode = StatusCode;
  }

  /**
   * Defines the DBCursor class for the T_RM_STATUS table records
   */
  public static class RMStatusCursor extends DBCursor {

    /**
     * One shared instance is refilled on every getAttributes call, so callers must copy what they
     * need before the cursor moves on.
     */
    private RMStatusTableOperations element = new RMStatusTableOperations();
    private DBConnection con;

    /**
     * @param con
     * @param htWhereClause
     * @param columns
     * @throws SQLException
     */
    public RMStatusCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_RM_STATUS",con,htWhereClause,columns);
      this.con=con;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.infrastructure.database.DBCursor#getObject()
     */
    public RMStatusTableOperations getObject() throws SQLException {
      // Gives a new object per call, unlike getAttributes. Returns null when the cursor holds no
      // result set.
      RMStatusTableOperations el = null;
      if (DBrs != null) {
        el = new RMStatusTableOperations();
        el.setFields(con,DBrs);
      }
      return el;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.infrastructure.database.DBCursor#getAttributes()
     */
    public RMStatusTableOperations getAttributes() throws SQLException {
      // Returns the same reused element each time, so its fields are overwritten by the next call.
      if (DBrs != null) {
            element.setFields(con,DBrs);
            return element;
      }
      return null;
    }

  }

  /**
   * Deletes the record for this object from database
   *
   * @param con database connection
   */
  @Override
  public int delete(DBConnection con) throws SQLException
  {
    // Only m_ID goes into the key. The status fields of this object play no part in choosing the
    // row.
    Hashtable ht = new Hashtable();
    if(m_ID != Integer.MIN_VALUE)
          ht.put(getColumnInfo("ID"), String.valueOf(m_ID));
    else
          throw(new SQLException("ERROR: key ID not found for RMStatus"));

    return delete(con,ht);
  }

  /**
   * Deletes the record whose key is given in htinput
   *
   * @param con database connection
   * @param htinput hashtable containing the key value
   * @return number of records deleted
   * @throws SQLException
   */
  @Override
  public int delete(DBConnection con,Hashtable htinput) throws SQLException
  {
    // Only the ID entry of htinput is used. Any other entries are ignored, so this can never
    // delete by other columns.
    if(con==null || htinput==null)
      throw(new SQLException("ERROR invalid input"));

    if(htinput.get(getColumnInfo("ID"))==null)
      throw(new SQLException(" ERROR: key ID not found for RMStatus"));

    htWhereClause.clear();
    htWhereClause.put(getColumnInfo("ID"), htinput.get(getColumnInfo("ID")));

    // After the put above the map holds one entry, so this check cannot fire here.
    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));

        return DBQueryAssistant.performDelete("T_RM_STATUS",con,htWhereClause);
  }

  /**
   * Inserts a record for this object in database
   *
   * @param con database connection
   * @return true on success, false if record was not inserted
   * @throws SQLException
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // The shared htColsAndValues map is cleared so that values from an earlier call on this object
    // are not sent again.
    htColsAndValues.clear();
    prepareValues(htColsAndValues);
    return insert(con,htColsAndValues);
  }

  /**
   * Inserts a record for this object in database
   *
   * @param con database connection
   * @param htinput hashtable containing attributes to be inserted
   * @return true on success, false if record was not inserted
   * @throws SQLException
   */
  @Override
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
    if(con == null || htinput ==null)
      throw(new SQLException("ERROR invalid input"));

    // Both STATUS_CHECK_TIME and STATUS_CODE must be present, or nothing is inserted. ID is not
    // required here and is never added by prepareValues.
    checkRequiredValues(htinput);

        return DBQueryAssistant.performInsert("T_RM_STATUS",con,htinput);
  }

  /**
   * Retrieves the first record matching htWhereClause from the database
   * @param con database connection
   * @return a new object filled from the record, or null if none was found
   * @throws SQLException
   */
  public static RMStatusTableOperations retrieve(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
    // Fills only the first matching row; any further rows are dropped.
    DBResultSet dBrs = null;
        RMStatusTableOperations el = null;
    dBrs= DBQueryAssistant.performRetrieve("T_RM_STATUS",con,htWhereClause,columns);
       if(dBrs==null)
           return el;
    if(dBrs.next()) {
        el = new RMStatusTableOperations();
        // With one requested column whose name contains "ID", only the ID is read by position 1.
        // Other fields stay at their cleared values. For example, columns = ["ID"] gives an object
        // with only the ID set.
        if(columns!=null && columns.size()==1 && ((String)columns.get(0)).indexOf("ID")>-1)
            el.setID(dBrs.getInt(1));
        else
            el.setFields(con,dBrs);
    }
    // Not reached if next() or setFields throws, so the result set then stays open.
    dBrs.closeAll();
    return el;
  }

  /**
   * Retrieves a record for this object in database
   *
   * @param con database connection
   * @return false if the query returned no result set, true otherwise
   * @throws SQLException
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    DBResultSet dBrs = null;
    htWhereClause.clear();

    // The where map is built from m_ID alone, and a missing ID throws before any query.
    if(m_ID != Integer.MIN_VALUE)
      htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_ID));
    else
      throw(new SQLException("ERROR: key ID not found for RMStatus"));

    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));

    dBrs= DBQueryAssistant.performRetrieve("T_RM_STATUS",con,htWhereClause,null);
       if(dBrs==null)
           return false;
    // With no matching row the fields are left unchanged, yet true is still returned below. A true
    // result therefore does not prove the row exists.
    if(dBrs.next())
      setFields(con,dBrs);

    dBrs.closeAll();
    return true;
  }

  /**
   * set the Attribute values of this object with info from DBrs
   * @param con database connection
   * @param DBrs ResultSet object containing values to populate this object
   * @throws SQLException
   */
 @Override
 protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
  setID(DBrs.getInt("ID"));
  setStatusCheckTime(DBrs.getTimestamp("STATUS_CHECK_TIME"));
  setStatusCode(DBrs.getInt("STATUS_CODE"));
 }

  /**
   * Updates the record for this object in database
   *
   * @return number of records updated
   */
  @Override
  public int update(DBConnection con) throws SQLException {

    // The map is cleared and then filled from the object's fields by the two-argument update
    // through prepareValues.
    htColsAndValues.clear();
    return update(con, htColsAndValues);

  }

  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
      if(con == null || htinput == null)
          throw(new SQLException("ERROR invalid input"));

        htWhereClause.clear();

        if(m_ID != Integer.MIN_VALUE)
        htWhereClause.put(getColumnInfo("ID"), String.valueOf(m_ID));
        else
            throw(new SQLException("ERROR: key ID not provided"));

        // Fields set on this object are written into htinput, replacing any caller entries for the
        // same columns. The caller's map is changed.
        prepareValues(htinput);

    if(htWhereClause.size() == 0)
      throw(new SQLException("Method does not work as no primary keys are specified for this table"));

        return DBQueryAssistant.performUpdate("T_RM_STATUS",con,htinput,htWhereClause);
    }

    private void checkRequiredValues(Hashtable htinput) throws SQLException {
        if (htinput.get(getColumnInfo("STATUS_CHECK_TIME"))==null||htinput.get(getColumnInfo("STATUS_CODE"))==null)
            throw(new SQLException("Required parameter missing for T_RM_STATUS table"));
    }

    /**
     * STATUS_CODE is stored as a String and STATUS_CHECK_TIME as the Timestamp itself. Unset
     * fields are omitted, so an update leaves those columns as they are.
     */
    private void  prepareValues(Hashtable ht) {
        if(m_StatusCheckTime!=DBConstants.INVALID_TIMESTAMP_VALUE)
            ht.put(getColumnInfo("STATUS_CHECK_TIME"),m_StatusCheckTime);

        if(m_StatusCode!=Integer.MIN_VALUE)
          ht.put(getColumnInfo("STATUS_CODE"),String.valueOf(m_StatusCode));

    }



}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfElasticFilesystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_ELASTIC_FILESYSTEM, keyed by TIME_ID and ELEMENT_ID; DEV_ID is a non-key
 * column even though it is an id. Integer.MIN_VALUE and Long.MIN_VALUE mark a field as unset.
 */
public class ElasticFilesystem extends TPrfElasticFilesystemTable {
  public static class ElasticFilesystemCursor extends DBCursor {
    // single element reused by getAttributes
    private ElasticFilesystem element = new ElasticFilesystem();
    private DBConnection con; // connection passed to setFields

    public ElasticFilesystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
        Vector<String> columns) throws SQLException {
      super("T_PRF_ELASTIC_FILESYSTEM", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a new object per call, so results stay valid after the cursor advances.
     */
    public com.ibm.tpc.infrastructure.database.objects.ElasticFilesystem getObject() throws SQLException {
      com.ibm.tpc.infrastructure.database.objects.ElasticFilesystem el = null;
      if (DBrs != null) {
        el = new com.ibm.tpc.infrastructure.database.objects.ElasticFilesystem();
        el.setFields(con, DBrs);
      }
      return el;
    }

    public com.ibm.tpc.infrastructure.database.objects.ElasticFilesystem getAttributes() throws SQLException {
      if (DBrs != null) {
        // Reuses one element for every row, so a result kept by the caller is overwritten by the
        // next call; use getObject to keep rows.
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  public static ElasticFilesystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
      Vector<String> columns) throws SQLException {
    return new ElasticFilesystemCursor(con, htWhereClause, columns);
  }

  public ElasticFilesystem() {
    // Puts every field into its unset marker so that only values assigned later reach the
    // database.
    clear();
  }

  public ElasticFilesystem(
      int TimeId,
      int DevId,
      int ElementId,
      int IntervalLen,
      long BytesRead,
      long BytesWrite,
      long ReadIo,
      long WriteIo,
      long WaitRdTimeSec,
      long WaitWrTimeSec) {
    // clear() comes before the assignments so the assignments are not wiped; every field is passed
    // in, so no field is left unset.
    clear();
    m_TimeId = TimeId;
    m_DevId = DevId;
    m_ElementId = ElementId;
    m_IntervalLen = IntervalLen;
    m_BytesRead = BytesRead;
    m_BytesWrite = BytesWrite;
    m_ReadIo = ReadIo;
    m_WriteIo = WriteIo;
    m_WaitRdTimeSec = WaitRdTimeSec;
    m_WaitWrTimeSec = WaitWrTimeSec;
  }

  /**
   * This method puts the set non-key fields of the current object into the <code> htColsAndValues</code> hashtable
   */
  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
    // Only fields that differ from their MIN_VALUE marker are written; a real measured value equal
    // to Long.MIN_VALUE could not be stored this way.
    if (m_DevId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
    if (m_IntervalLen != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
    // Counters are longs and are sent as decimal strings, for example 4096 bytes becomes "4096".
    if (m_BytesRead != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BYTES_READ"), String.valueOf(m_BytesRead));
    if (m_BytesWrite != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BYTES_WRITE"), String.valueOf(m_BytesWrite));
    if (m_ReadIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
    if (m_WriteIo != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
    if (m_WaitRdTimeSec != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WAIT_RD_TIME_SEC"), String.valueOf(m_WaitRdTimeSec));
    if (m_WaitWrTimeSec != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("WAIT_WR_TIME_SEC"), String.valueOf(m_WaitWrTimeSec));
  }

  /**
   * This method insert the current object to the DB
   * 
   * @param con DB connection
   * @return the result of the insert
   * @exception SQLException DB Exception
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    if (m_TimeId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TIME_ID not found");
    else
      htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    // DEV_ID is not checked here; when unset it is simply left out of the insert by
    // setNonKeyValues.
    if (m_ElementId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    else
      htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    // Keys are added first, then the set non-key fields, all into the same htColsAndValues.
    setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_PRF_ELASTIC_FILESYSTEM", con, htColsAndValues);
  }

  /**
   * This method takes the values from a Hashtable create from the set of columns and its values and insert a new row on
   * the table
   * 
   * @param con DB connection
   * @param htinput the Hashtable containing the columns and its values
   * @return the result of the insert
   * @exception SQLException DB Exception
   */
  @Override
  public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    if (htinput.get(getColumnInfo("TIME_ID")) == null)
      throw new SQLException(" ERROR: key TIME_ID not found");
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    return DBQueryAssistant.performInsert("T_PRF_ELASTIC_FILESYSTEM", con, htinput);
  }

  /**
   * This method update the current object to the DB
   * 
   * @param con DB connection
   * @return the result of the update
   * @exception SQLException DB Exception
   */
  @Override
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    // Both shared tables are cleared because this object may have run other operations before.
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TIME_ID not found");
    else
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    else
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    // Unset fields are omitted, so update changes only the columns that were set and leaves the
    // others as they are in the row.
    setNonKeyValues(htColsAndValues);
    // Both keys were added above, so this check cannot fire here.
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_PRF_ELASTIC_FILESYSTEM", con, htColsAndValues, htWhereClause);
  }

  /**
   * This method takes the values from a Hashtable create from the set of columns and its values and upate a row on the
   * table
   * 
   * @param con DB connection
   * @param htinput the Hashtable containing the columns and its values
   * @return the result of the update
   * @exception SQLException DB Exception
   */
  @Override
  public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    // Only the where clause is built here; htinput itself is passed as the SET list, keys
    // included.
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TIME_ID")) == null)
      throw new SQLException(" ERROR: key TIME_ID not found");
    else
      htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    else
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    // Columns missing from htinput keep their stored values.
    return DBQueryAssistant.performUpdate("T_PRF_ELASTIC_FILESYSTEM", con, htinput, htWhereClause);
  }
  /**
   * This method delete the current object from the DB
   * 
   * @param con DB connection
   * @return the result of the delete
   * @exception SQLException DB Exception
   */
  @Override
  public int delete(DBConnection con) throws SQLException {
    // Stale where-clause entries from earlier calls are removed before the keys are added.
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TIME_ID not found");
    else
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    else
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_PRF_ELASTIC_FILESYSTEM", con, htWhereClause);
  }

  /**
   * This method delete the row whose keys are given in htinput from the DB
   * 
   * @param con DB connection
   * @param htinput Hashtable containing the key values of the row to remove
   * @return the result of the delete
   * @exception SQLException DB Exception
   */
  @Override
  public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TIME_ID")) == null)
      throw new SQLException(" ERROR: key TIME_ID not found");
    else
      htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    else
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_PRF_ELASTIC_FILESYSTEM", con, htWhereClause);
  }

  /**
   * This method retrieve the current object from the DB
   * 
   * @param con DB connection
   * @return true if a row was retrieved, false otherwise
   * @exception SQLException DB Exception
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key TIME_ID not found");
    else
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    else
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      // A null column list is passed to performRetrieve, so the query is not limited to named
      // columns.
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_ELASTIC_FILESYSTEM", con, htWhereClause, null);
      // Reads only the first row; since both keys are given at most one row is expected, and false
      // leaves this object's fields as they were.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      // The statement is closed in finally whether or not a row was found or setFields failed.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }

  /**
   * This method creates, based on the hashtable <code> htinput</code>, a new Instace of the object currently
   * supported and set it's fields
   * 
   * @param con DB connection
   * @param htinput the Hashtable containing the columns and its values
   * @return the retrieved object, or null if no row was found
   * @exception SQLException DB Exception
   */
  public static com.ibm.tpc.infrastructure.database.objects.ElasticFilesystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
      throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    // A new local where clause is built here because the method is static.
    Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
    com.ibm.tpc.infrastructure.database.objects.ElasticFilesystem el = null;
    if (htinput.get(getColumnInfo("TIME_ID")) == null)
      throw new SQLException(" ERROR: key TIME_ID not found");
    else
      htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    else
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_ELASTIC_FILESYSTEM", con, htWhereClause, null);
      if (DBrs.next()) {
        el = new com.ibm.tpc.infrastructure.database.objects.ElasticFilesystem();
        el.setFields(con, DBrs);
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    // Returns null when no row matches the two keys.
    return el;
  }

  /**
   * This method takes the values from a Hashtable create from the set of columns and its values and upate a row on the
   * table
   * 
   * @param con DB connection
   * @param htinput the Hashtable containing the columns and its values
   * @param htWhereClause the Hashtable containing the WHERE clause for the update
   * @return the result of the update
   * @exception SQLException DB Exception
   */
  public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
    // Only null inputs are rejected; the where clause may name any columns, so this can change
    // many rows.
    if (con == null || htinput == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_PRF_ELASTIC_FILESYSTEM", con, htinput, htWhereClause);
  }

  /**
   * This method delete the rows matching the given WHERE clause from the DB
   * 
   * @param con DB connection
   * @param htWhereClause the Hashtable containing the WHERE clause for the delete
   * @return the result of the delete
   * @exception SQLException SQL Exception
   */
  public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
    // Deletes every row matching htWhereClause; an empty but non-null table is still passed to
    // performDelete.
    if (con == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_PRF_ELASTIC_FILESYSTEM", con, htWhereClause);
  }

  /*
   * Update all the object fields with the values of the current row of the specified DBResultSet
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Reads every column, so the row must come from a query that selected them all, as the
    // retrieve methods do with a null column list.
    setTimeId(DBrs.getInt("TIME_ID"));
    setDevId(DBrs.getInt("DEV_ID"));
    setElementId(DBrs.getInt("ELEMENT_ID"));
    setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
    setBytesRead(DBrs.getLong("BYTES_READ"));
    setBytesWrite(DBrs.getLong("BYTES_WRITE"));
    setReadIo(DBrs.getLong("READ_IO"));
    setWriteIo(DBrs.getLong("WRITE_IO"));
    setWaitRdTimeSec(DBrs.getLong("WAIT_RD_TIME_SEC"));
    setWaitWrTimeSec(DBrs.getLong("WAIT_WR_TIME_SEC"));
    
  }
}

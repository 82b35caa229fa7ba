package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPmmMonitorStateTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 *  Data access object for the table T_PMM_MONITOR_STATE.
 */
public class MonitorState extends TPmmMonitorStateTable {

  public static class MonitorStateCursor extends DBCursor {
    /**
     * A single reusable instance backs getAttributes.
     */
    private MonitorState element=new MonitorState();
    private DBConnection con;
/**
 *Constructs a <em>DBCursor</em> object and iterates through the enumeration of values associated with the key.
 *@param aCon - connection interface
 *@param htWhereClause - Hashtable contained fields ColumnInfo-value pairs to be used in a where clause.  Could be null
 *@param columns A vector containing a list of Column names.  If null, all columnnames are used
 *@exception java.sql.SQLException
 */
    public MonitorStateCursor(DBConnection aCon,Hashtable htWhereClause,Vector columns) throws SQLException {
      super("T_PMM_MONITOR_STATE",aCon,htWhereClause,columns);
      // The connection is kept because setFields takes it alongside the result set.
      this.con=aCon;
    }
/**
 *Returns with the current slot in the enumeration of a fully qualified object of the class.
 *@return MonitorState
 *@exception java.sql.SQLException
 */
    public MonitorState getObject() throws SQLException{
      // A new MonitorState is built for each call, so returned rows stay independent of later
      // cursor moves. The result is null when the cursor holds no result set.
      MonitorState el=null;
      if (DBrs != null) {
        el=new MonitorState();
        el.setFields(con, DBrs);
      }
      return el;
    }
/**
 *Returns the current slot in the enumeration with only the object's attributes.
 *@return MonitorState
 *@exception java.sql.SQLException
 */
    public MonitorState getAttributes() throws SQLException{
      if (DBrs != null){
        // The same element instance is refilled on every call, so a reference from an earlier call
        // changes when the cursor moves on. Use getObject when each row must stay separate.
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  /**
   * This is a factory for a cursor over T_PMM_MONITOR_STATE. A null where clause or column list is
   * handed on to the cursor constructor as it is.
   */
  public static MonitorStateCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    return new MonitorStateCursor(con, htWhereClause, columns);
  }

/**
 *Constructs a <em>MonitorState</em> without initializing any values.
 */
  public MonitorState() {
    super();
    // clear puts every field back to its sentinel, so a fresh object counts as having no keys set.
    clear();
  }
/**
 *Constructs a <em>MonitorState</em> and initializes all of its column values.
 */
  public MonitorState(short DevType, int DevId, Timestamp StartTime,
                      Timestamp LastRcvryTime, Timestamp EndTime,
                      Timestamp LastCollTime, String Error,
                      String SchedulerId, short State, short Completion,
                      int RemDuration, short RecoveryCnt, int PollNum, long RecCnt,
                      String LogfileName, String RecurSched, String DeviceAgentId,
                      int FailNum, Timestamp LastSuccTime) {
    super();
    // clear runs first, so any field not assigned below keeps its sentinel.
    clear();
    m_DevType = DevType;
    m_DevId = DevId;
    m_StartTime = StartTime;
    m_LastRcvryTime = LastRcvryTime;
    m_EndTime = EndTime;
    m_LastCollTime = LastCollTime;
    m_Error = Error;
    m_SchedulerId = SchedulerId;
    m_State = State;
    m_Completion = Completion;
    m_RemDuration = RemDuration;
    m_RecoveryCnt = RecoveryCnt;
    m_PollNum = PollNum;
    m_RecCnt = RecCnt;
    m_LogfileName = LogfileName;
    m_RecurSched = RecurSched;
    m_DeviceAgentId = DeviceAgentId;
    m_FailNum = FailNum;
    m_LastSuccTime = LastSuccTime;
  }
/**
 *This is a helper method used by insert/update methods to build a hashtable of the non-key values used by the object's attributes.
 *@param htColsAndValues - Hashtable contained fields ColumnInfo-value pairs
 */
  private void setNonKeyValues(Hashtable htColsAndValues) {

    // A column is left out only while its field still holds the sentinel object itself, because
    // the test compares references, so an equal but separate value is still written. Sentinel
    // columns are omitted rather than set to null, which leaves their stored values untouched on
    // update.
    if ( m_LastRcvryTime != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put( getColumnInfo("LAST_RCVRY_TIME"), m_LastRcvryTime);
    if ( m_EndTime != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put( getColumnInfo("END_TIME"), m_EndTime);
    if ( m_LastCollTime != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put( getColumnInfo("LAST_COLL_TIME"), m_LastCollTime);
    if ( m_Error != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put( getColumnInfo("ERROR"), m_Error);
    if ( m_SchedulerId != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put( getColumnInfo("SCHEDULER_ID"), m_SchedulerId);
    // Numeric fields use their type's MIN_VALUE as the "not set" marker, so a real value of
    // MIN_VALUE can never be written through this object. Numbers go in as strings, while
    // timestamps and strings go in as they are.
    if ( m_State != Short.MIN_VALUE)
      htColsAndValues.put( getColumnInfo("STATE"), String.valueOf( m_State));
    if ( m_Completion != Short.MIN_VALUE)
      htColsAndValues.put( getColumnInfo("COMPLETION"), String.valueOf( m_Completion));
    if ( m_RemDuration != Integer.MIN_VALUE)
      htColsAndValues.put( getColumnInfo("REM_DURATION"), String.valueOf( m_RemDuration));
    if ( m_RecoveryCnt != Short.MIN_VALUE)
      htColsAndValues.put( getColumnInfo("RECOVERY_CNT"), String.valueOf( m_RecoveryCnt));
    if ( m_PollNum != Integer.MIN_VALUE)
      htColsAndValues.put( getColumnInfo("POLL_NUM"), String.valueOf( m_PollNum));
    if ( m_RecCnt != Long.MIN_VALUE)
      htColsAndValues.put( getColumnInfo("REC_CNT"), String.valueOf( m_RecCnt));
    if ( m_LogfileName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put( getColumnInfo("LOGFILE_NAME"), m_LogfileName);
    if ( m_RecurSched != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put( getColumnInfo("RECUR_SCHED"), m_RecurSched);
    if ( m_DeviceAgentId != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put( getColumnInfo("DEVICE_AGENT_ID"), m_DeviceAgentId);
    if ( m_FailNum != Integer.MIN_VALUE)
      htColsAndValues.put( getColumnInfo("FAIL_NUM"), String.valueOf( m_FailNum));
    if ( m_LastSuccTime != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put( getColumnInfo("LAST_SUCC_TIME"), m_LastSuccTime);
  }
/**
 *Inserts a row into T_PMM_MONITOR_STATE with the object's set data values.
 *This method attempts to execute the statement.
 *@param con Connection interface - <em>DBConnection</em>
 */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // The shared table is emptied so values from an earlier call on this instance are not sent
    // again.
    htColsAndValues.clear();
    // DEV_TYPE, DEV_ID and START_TIME together form the key. Each one must be set, or nothing
    // reaches the database.
    if ( m_DevType == Short.MIN_VALUE)
      throw new java.sql.SQLException("ERROR: key DEV_TYPE not found");
    htColsAndValues.put( getColumnInfo("DEV_TYPE"), String.valueOf( m_DevType));
    if ( m_DevId == Integer.MIN_VALUE)
      throw new java.sql.SQLException("ERROR: key DEV_ID not found");
    htColsAndValues.put( getColumnInfo("DEV_ID"), String.valueOf( m_DevId));
    if ( m_StartTime == DBConstants.INVALID_TIMESTAMP_VALUE)
      throw new java.sql.SQLException("ERROR: key START_TIME not found");
    htColsAndValues.put( getColumnInfo("START_TIME"), m_StartTime);
    // Non-key columns are added after the keys, and any still at a sentinel are skipped.
    setNonKeyValues(htColsAndValues);
    return(DBQueryAssistant.performInsert("T_PMM_MONITOR_STATE", con, htColsAndValues));
  }
/**
 *This method will attempt to insert a single row into the table T_PMM_MONITOR_STATE
 *using the information found in htinput.  If a key is missing,
 *a SQLException will be thrown. <br>Sample ColumnInfo - value pairs for insert/update
 *<br>htinput.put("KEYNAME1",xxxx);
 *<br>htinput.put("KEYNAME2",yyyy);
 *<br>htinput.put("COLNAME1",zzzz);
 *<br>where KEYNAMEX is the key name and xxx is the value of the key to be inserted/updated
 *and COLNAME1 is the colname to be inserted/updated into the table
 *@param con - connection interface
 *@param htinput - Hashtable of ColumnsInfo-value pairs
 *@return boolean
 *@exception java.sql.SQLException
 */
  @Override
  public boolean insert( DBConnection con, Hashtable htinput) throws SQLException {
    if ( (con == null) || (htinput == null))
      throw new java.sql.SQLException("ERROR invalid input");
    // Only the presence of the three keys is checked. Their values and any other entries go to the
    // insert unchanged.
    if ( htinput.get( getColumnInfo("DEV_TYPE")) == null)
      throw new java.sql.SQLException(" ERROR: key DEV_TYPE not found");
    if ( htinput.get( getColumnInfo("DEV_ID")) == null)
      throw new java.sql.SQLException(" ERROR: key DEV_ID not found");
    if ( htinput.get( getColumnInfo("START_TIME")) == null)
      throw new java.sql.SQLException(" ERROR: key START_TIME not found");
    return(DBQueryAssistant.performInsert("T_PMM_MONITOR_STATE", con, htinput));
  }
/**
 *Updates the table T_PMM_MONITOR_STATE with only the object's set data values using the instance's primary keys as the where clause.
 *@param con Connection interface - <em>DBConnection</em>
 *@return int - the number of rows affected by the update
 */
  @Override
  public int update(DBConnection con) throws SQLException {
    // Both shared tables are cleared so that columns or keys from an earlier operation on this
    // instance do not leak into this statement.
    htColsAndValues.clear();
    htWhereClause.clear();
    if ( m_DevType == Short.MIN_VALUE)
      throw new java.sql.SQLException("ERROR: key DEV_TYPE not found");
    htWhereClause.put( getColumnInfo("DEV_TYPE"), String.valueOf( m_DevType));
    if ( m_DevId == Integer.MIN_VALUE)
      throw new java.sql.SQLException("ERROR: key DEV_ID not found");
    htWhereClause.put( getColumnInfo("DEV_ID"), String.valueOf( m_DevId));
    if ( m_StartTime == DBConstants.INVALID_TIMESTAMP_VALUE)
      throw new java.sql.SQLException("ERROR: key START_TIME not found");
    htWhereClause.put( getColumnInfo("START_TIME"), m_StartTime);
    // The keys go only into the where clause, so this update never changes key columns.
    setNonKeyValues( htColsAndValues);
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return(DBQueryAssistant.performUpdate( "T_PMM_MONITOR_STATE", con, htColsAndValues, htWhereClause));
  }
/**
 *This method will attempt to update a single row into the table T_PMM_MONITOR_STATE
 *using the keys and information found in htinput.  If a key is missing,
 *a SQLException will be thrown. <br>Sample ColumnInfo - value pairs for insert/update
 *<br>htinput.put("KEYNAME1",xxxx);
 *<br>htinput.put("KEYNAME2",yyyy);
 *<br>htinput.put("COLNAME1",zzzz);
 *<br>where KEYNAMEX is the key name and xxx is the value of the key to be inserted/updated
 *and COLNAME1 is the colname to be inserted/updated into the table
 *@param con - connection interface
 *@param htinput - Hashtable of ColumnsInfo-value pairs
 *@return int
 *@exception java.sql.SQLException
 *
 */
  @Override
  public int update( DBConnection con, Hashtable htinput) throws SQLException {
    if ( (con == null) || (htinput == null))
      throw new java.sql.SQLException("ERROR invalid input");
    // Key values are copied into the where clause but stay in htinput, so they are also sent as
    // set values. This rewrites each key with the value it is matched on.
    htWhereClause.clear();
    if ( htinput.get( getColumnInfo("DEV_TYPE")) == null)
      throw new java.sql.SQLException(" ERROR: key DEV_TYPE not found");
    htWhereClause.put( getColumnInfo("DEV_TYPE"), htinput.get( getColumnInfo("DEV_TYPE")));
    if ( htinput.get( getColumnInfo("DEV_ID")) == null)
      throw new java.sql.SQLException(" ERROR: key DEV_ID not found");
    htWhereClause.put( getColumnInfo("DEV_ID"), htinput.get( getColumnInfo("DEV_ID")));
    if ( htinput.get( getColumnInfo("START_TIME")) == null)
      throw new java.sql.SQLException(" ERROR: key START_TIME not found");
    htWhereClause.put( getColumnInfo("START_TIME"), htinput.get( getColumnInfo("START_TIME")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return(DBQueryAssistant.performUpdate( "T_PMM_MONITOR_STATE", con, htinput, htWhereClause));
  }
/**
 *Deletes a row from T_PMM_MONITOR_STATE using the <em>primary keys</em><br>
 *of the instance of <em>MonitorState</em> as the where clause.
 *@param con Connection interface - <em>DBConnection</em>
 *@return int - the number of rows affected by the delete
 */
  @Override
  public int delete(DBConnection con) throws SQLException {
    // The where clause is rebuilt from this instance's key fields, so the delete targets at most
    // the row with this exact key.
    htWhereClause.clear();
    if ( m_DevType == Short.MIN_VALUE)
      throw new java.sql.SQLException("ERROR: key DEV_TYPE not found");
    htWhereClause.put( getColumnInfo("DEV_TYPE"), String.valueOf( m_DevType));
    if ( m_DevId == Integer.MIN_VALUE)
      throw new java.sql.SQLException("ERROR: key DEV_ID not found");
    htWhereClause.put( getColumnInfo("DEV_ID"), String.valueOf( m_DevId));
    if ( m_StartTime == DBConstants.INVALID_TIMESTAMP_VALUE)
      throw new java.sql.SQLException("ERROR: key START_TIME not found");
    htWhereClause.put( getColumnInfo("START_TIME"), m_StartTime);
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return(DBQueryAssistant.performDelete( "T_PMM_MONITOR_STATE", con, htWhereClause));
  }
/**
 *This method will attempt to delete a single row in the table T_PMM_MONITOR_STATE
 *using the keys and information found in htinput.  If a key is missing,
 *a SQLException will be thrown
 *@param con - connection interface
 *@param htinput - Hashtable of ColumnsInfo-value pairs
 *@return int
 *@exception java.sql.SQLException
 */
  @Override
  public int delete( DBConnection con, Hashtable htinput) throws SQLException {
    if ( (con == null) || (htinput == null))
      throw new java.sql.SQLException("ERROR invalid input");
    htWhereClause.clear();
    if ( htinput.get( getColumnInfo("DEV_TYPE")) == null)
      throw new java.sql.SQLException(" ERROR: key DEV_TYPE not found");
    htWhereClause.put( getColumnInfo("DEV_TYPE"), htinput.get( getColumnInfo("DEV_TYPE")));
    if ( htinput.get( getColumnInfo("DEV_ID")) == null)
      throw new java.sql.SQLException(" ERROR: key DEV_ID not found");
    htWhereClause.put( getColumnInfo("DEV_ID"), htinput.get( getColumnInfo("DEV_ID")));
    if ( htinput.get( getColumnInfo("START_TIME")) == null)
      throw new java.sql.SQLException(" ERROR: key START_TIME not found");
    htWhereClause.put( getColumnInfo("START_TIME"), htinput.get( getColumnInfo("START_TIME")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return(DBQueryAssistant.performDelete( "T_PMM_MONITOR_STATE", con, htWhereClause));
  }
/**
 *Retrieves a row from the table T_PMM_MONITOR_STATE into the instance using the
 * <em>primary keys</em> of the instance of <em>MonitorState</em> as the where clause and returns with success or failure.
 *@param con Connection interface - <em>DBConnection</em>
 *@return boolean
 */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // The where clause is built from the instance keys, and on success every field, keys included,
    // is overwritten from the row.
    htWhereClause.clear();
    if ( m_DevType == Short.MIN_VALUE)
      throw new java.sql.SQLException("ERROR: key DEV_TYPE not found");
    htWhereClause.put( getColumnInfo("DEV_TYPE"), String.valueOf( m_DevType));
    if ( m_DevId == Integer.MIN_VALUE)
      throw new java.sql.SQLException("ERROR: key DEV_ID not found");
    htWhereClause.put( getColumnInfo("DEV_ID"), String.valueOf( m_DevId));
    if ( m_StartTime == DBConstants.INVALID_TIMESTAMP_VALUE)
      throw new java.sql.SQLException("ERROR: key START_TIME not found");
    htWhereClause.put( getColumnInfo("START_TIME"), m_StartTime);
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false;
    try{
      DBrs = DBQueryAssistant.performRetrieve( "T_PMM_MONITOR_STATE", con, htWhereClause, null);
      // Only the first row is read. With a full key at most one row can match. When none matches,
      // res stays false and the fields are left as they were.
      if (DBrs.next()){
        setFields(con, DBrs);
        res = true;
      }
    }
    finally {
      // The statement behind the result set is closed even when reading fails, so the statement is
      // not left open. When performRetrieve throws, DBrs stays null and there is nothing to close.
      if (DBrs != null) {
        DBrs.getStatement().close();
      }
    }
    return res;
  }
/**
 *This method will attempt to retrieve a single row into the table T_PMM_MONITOR_STATE
 *using the information found in hashTable.  If a key is missing,
 *a SQLException will be thrown. <br>Sample ColumnInfo - value pairs for insert/update
 *<br>htinput.put("KEYNAME1",xxxx);
 *<br>htinput.put("KEYNAME2",yyyy);
 *<br>htinput.put("COLNAME1",zzzz);
 *<br>where KEYNAMEX is the key name and xxx is the value of the key to be inserted/updated
 *and COLNAME1 is the colname to be inserted/updated into the table
 *@param con - connection interface
 *@param htinput - Hashtable of ColumnsInfo-value pairs
 *@return MonitorState
 *@exception java.sql.SQLException
 */
  public static MonitorState retrieve( DBConnection con, Hashtable htinput) throws SQLException {
    // This static variant uses a local where clause rather than instance state, so it leaves no
    // shared table behind.
    if ( (con == null) || (htinput == null))
      throw new java.sql.SQLException("ERROR invalid input");
    Hashtable htWhereClause = new Hashtable();
    MonitorState el=null;
    // All three key columns must be present in htinput, and other entries are ignored for the
    // lookup.
    if ( htinput.get( getColumnInfo("DEV_TYPE")) == null)
      throw new java.sql.SQLException(" ERROR: key DEV_TYPE not found");
    htWhereClause.put( getColumnInfo("DEV_TYPE"), htinput.get( getColumnInfo("DEV_TYPE")));
    if ( htinput.get( getColumnInfo("DEV_ID")) == null)
      throw new java.sql.SQLException(" ERROR: key DEV_ID not found");
    htWhereClause.put( getColumnInfo("DEV_ID"), htinput.get( getColumnInfo("DEV_ID")));
    if ( htinput.get( getColumnInfo("START_TIME")) == null)
      throw new java.sql.SQLException(" ERROR: key START_TIME not found");
    htWhereClause.put( getColumnInfo("START_TIME"), htinput.get( getColumnInfo("START_TIME")));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_PMM_MONITOR_STATE", con, htWhereClause, null);
      // It returns null when no row matches, not an empty object.
      if ( DBrs.next()){
        el=new MonitorState();
        el.setFields(con, DBrs);
      }
    }
    finally {
      if (DBrs != null){
        DBrs.getStatement().close();
      }
    }
    return el;
  }
/**
 *This method will attempt to update one or several rows into the table T_PMM_MONITOR_STATE
 *using the information found in htinput and the where clause found in htWhereClause.
 *<br>Sample ColumnInfo - value pairs for insert/update
 *<br>val.put("KEYNAME1",xxxx);
 *<br>val.put("KEYNAME2",yyyy);
 *<br>val.put("COLNAME1",zzzz);
 *<br>where KEYNAMEX is the key name and xxx is the value of the key to be inserted/updated
 *and COLNAME1 is the colname to be inserted/updated into the table
 *@param con - connection interface
 *@param htinput - Hashtable of ColumnsInfo-value pairs
 *@param htWhereClause - Hashtable of ColumnsInfo-value pairs
 *@return int
 *@exception java.sql.SQLException
 */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
    // Only nulls are checked here. The contents of both tables go straight to performUpdate, so
    // the where clause alone decides how many rows change.
    if ( (con == null) || (htinput == null) || (htWhereClause == null))
      throw new java.sql.SQLException("ERROR invalid input");
    return(DBQueryAssistant.performUpdate( "T_PMM_MONITOR_STATE", con, htinput, htWhereClause));
  }
/**
 *This method will attempt to delete one or several row into the table T_PMM_MONITOR_STATE
 *using the where clause found in htWhereClause.
 *<br>Sample ColumnInfo - value pairs
 *<br>val.put("KEYNAME1",xxxx);
 *<br>val.put("KEYNAME2",yyyy);
 *<br>where KEYNAMEX is the key name and xxx is the value of the key
 *@param con - connection interface
 *@param htWhereClause - Hashtable of ColumnsInfo-value pairs
 *@return int
 *@exception java.sql.SQLException
 */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    // Only nulls are checked here. Every row matching htWhereClause is deleted, which may be
    // several.
    if ( (con == null) || (htWhereClause == null))
      throw new java.sql.SQLException("ERROR invalid input");
    return(DBQueryAssistant.performDelete( "T_PMM_MONITOR_STATE", con, htWhereClause));
  }
/**
 *@param con Connection interface - <em>DBConnection</em>
 *@param DBrs ResultSet interface - <em>DBResultSet</em>
 *@exception java.sql.SQLException
 */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Every column is copied from the current row, including nulls as the result set returns them.
    // A SQL NULL in a numeric column arrives from JDBC as 0 and not as the MIN_VALUE sentinel, so
    // a later update writes it back as 0.
    setDevType( DBrs.getShort( "DEV_TYPE"));
    setDevId( DBrs.getInt( "DEV_ID"));
    setStartTime( DBrs.getTimestamp( "START_TIME"));
    setLastRcvryTime( DBrs.getTimestamp( "LAST_RCVRY_TIME"));
    setEndTime( DBrs.getTimestamp( "END_TIME"));
    setLastCollTime( DBrs.getTimestamp( "LAST_COLL_TIME"));
    setError( DBrs.getString( "ERROR"));
    setSchedulerId( DBrs.getString( "SCHEDULER_ID"));
    setState( DBrs.getShort( "STATE"));
    setCompletion( DBrs.getShort( "COMPLETION"));
    setRemDuration( DBrs.getInt( "REM_DURATION"));
    setRecoveryCnt( DBrs.getShort( "RECOVERY_CNT"));
    setPollNum( DBrs.getInt( "POLL_NUM"));
    setRecCnt( DBrs.getLong( "REC_CNT"));
    setLogfileName( DBrs.getString( "LOGFILE_NAME"));
    setRecurSched( DBrs.getString( "RECUR_SCHED"));
    setDeviceAgentId( DBrs.getString( "DEVICE_AGENT_ID"));
    setFailNum( DBrs.getInt( "FAIL_NUM"));
    setLastSuccTime( DBrs.getTimestamp( "LAST_SUCC_TIME"));
  }
}

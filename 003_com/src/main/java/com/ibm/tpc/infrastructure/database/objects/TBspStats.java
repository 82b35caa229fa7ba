/*
 * Maps one row of the T_PRF_T_BSP_STATS table onto the inherited m_ column fields and runs insert,
 * update, delete and retrieve on it through DBQueryAssistant. Fields equal to their type's
 * MIN_VALUE count as unset. The five key columns TIME_ID, COMP_TYPE, ELEMENT_ID, INTERVAL_LEN and
 * ZONE must be set for single-row operations, while unset non-key columns are left out of inserts
 * and updates. Each operation has a form that reads the object's fields and a form that takes a
 * caller-built Hashtable of column info to value. The nested cursor turns each current result row
 * into an instance through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTBspStatsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for rows of the T_PRF_T_BSP_STATS table.
 */
public class TBspStats extends TPrfTBspStatsTable
{
  /**
   *
   * Cursor class
   */
  public static class TBspStatsCursor extends DBCursor
  {
    /**
     * Single instance created with the cursor and refilled by getAttributes on every call, so each
     * reference it hands out points to the same object.
     */
    private TBspStats element = new TBspStats(); 
    /**
     * Kept because setFields takes the connection along with the result set when filling an
     * element.
     */
    private DBConnection con;
    
    /**
     * Constructs a cursor which can be traversed to fetch all elements which match the given where clause.
     * 
     * @param con <code>DBConnection</code>
     * @param htWhereClause the hashtable with the column name as key and the corresponding column value
     * @param columns the Vector containing names of columns to be retrieved
     */
    public TBspStatsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws java.sql.SQLException
    {
      // The table name is fixed, so the where clause and column list apply only to
      // T_PRF_T_BSP_STATS.
      super("T_PRF_T_BSP_STATS",con,htWhereClause,columns);
      this.con = con;
    }    
    
    /**
     * Retrieves an element of type TBspStats corresponding to the current row in the cursor's result
     * @return <code>TBspStats</code>
     */
    public TBspStats getObject() throws java.sql.SQLException
    {
      TBspStats el = null;
      // DBrs is the inherited current result set; while it is null, no row is available and the
      // method returns null instead of an empty object.
      if (DBrs != null)
      {
        // A fresh instance per call, so objects returned earlier keep their values when the cursor
        // moves on.
        el = new TBspStats();
        el.setFields(con, DBrs);
      }
      return el;
    }
    
    /**
     * Retrieves an element of type TBspStats corresponding to the current row in the cursor's result.
     * The retrieved data is stored into the attributes of a single cached instance.
     * This method may only be used, if no instance references exist.
     *
     * @return <code>TBspStats</code>
     */
    public TBspStats getAttributes() throws java.sql.SQLException
    {
      // Without a result set this returns null and leaves the cached element's earlier values
      // untouched.
      if (DBrs != null)
      {
        // Overwrites the shared cached element, so an object returned by an earlier call silently
        // takes on this row's values.
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  /**
   * Same as calling the cursor constructor directly; the caller then walks the rows through the
   * cursor's inherited traversal methods.
   */
  public static TBspStatsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws java.sql.SQLException {
    return new TBspStatsCursor(con, htWhereClause, columns);
  }

  public TBspStats()
  {
    // Puts the inherited state into its cleared form, so the key checks in insert, update, delete
    // and retrieve fail until the key fields are set.
    clear();
  }

  public TBspStats(int TimeId,
                   int SnapshotId,
                   int DevId,
                   int ElementId,
                   short CompType,
                   short Zone,
                   short SampleTime,
                   short SampleNum,
                   int IntervalLen,
                   int RecId,
                   int ClockTickInterval,
                   float TotalIops,
                   float KbytesTransferred,
                   float ReadIops,
                   float ReadHitIops,
                   float KbytesRead,
                   float WriteIops,
                   float WriteHitIops,
                   float KbytesWritten,
                   float IoTimeCounter,
                   float IdleTimeCounter,
                   float ReadIoTimeCounter,
                   float WriteIoTimeCounter,
                   float ReadHitIoTimeCounter,
                   float WriteHitIoTimeCounter,
                   float MaintIops,
                   float MaintTimeCounter,
                   short MUtilPerc,
                   int MPoolAct
                   )
  {
    // clear() runs first, then all 29 column fields are overwritten from the arguments. Passing a
    // type's MIN_VALUE for a column marks it as unset for the methods below.
    clear();
    
    m_TimeId = TimeId;
    m_SnapshotId = SnapshotId;
    m_DevId = DevId;
    m_ElementId = ElementId;
    m_CompType = CompType;
    m_Zone = Zone;
    m_SampleTime = SampleTime;
    m_SampleNum = SampleNum;
    m_IntervalLen = IntervalLen;
    m_RecId = RecId;
    m_ClockTickInterval = ClockTickInterval;
    m_TotalIops = TotalIops;
    m_KbytesTransferred = KbytesTransferred;
    m_ReadIops = ReadIops;
    m_ReadHitIops = ReadHitIops;
    m_KbytesRead = KbytesRead;
    m_WriteIops = WriteIops;
    m_WriteHitIops = WriteHitIops;
    m_KbytesWritten = KbytesWritten;
    m_IoTimeCounter = IoTimeCounter;
    m_IdleTimeCounter = IdleTimeCounter;
    m_ReadIoTimeCounter = ReadIoTimeCounter;
    m_WriteIoTimeCounter = WriteIoTimeCounter;
    m_ReadHitIoTimeCounter = ReadHitIoTimeCounter;
    m_WriteHitIoTimeCounter = WriteHitIoTimeCounter;
    m_MaintIops = MaintIops;
    m_MaintTimeCounter = MaintTimeCounter;
    m_MUtilPerc = MUtilPerc;
    m_MPoolAct = MPoolAct;
  }

  /**
   * Adds the 24 non-key columns to the given map, each as a String from String.valueOf, skipping
   * every field that still equals its type's MIN_VALUE. The five key columns are never added here,
   * so callers add them beforehand or keep them in a separate where clause.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    if (m_SnapshotId != java.lang.Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId) );
    }
    if (m_DevId != java.lang.Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId) );
    }
    if (m_SampleTime != java.lang.Short.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime) );
    }
    if (m_SampleNum != java.lang.Short.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum) );
    }
    if (m_RecId != java.lang.Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId) );
    }
    if (m_ClockTickInterval != java.lang.Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("CLOCK_TICK_INTERVAL"), String.valueOf(m_ClockTickInterval) );
    }
    // Float columns are skipped only when they hold exactly Float.MIN_VALUE; any other value,
    // including 0.0f, is written, for example 12.5f becomes "12.5".
    if (m_TotalIops != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("TOTAL_IOPS"), String.valueOf(m_TotalIops) );
    }
    if (m_KbytesTransferred != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("KBYTES_TRANSFERRED"), String.valueOf(m_KbytesTransferred) );
    }
    if (m_ReadIops != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("READ_IOPS"), String.valueOf(m_ReadIops) );
    }
    if (m_ReadHitIops != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("READ_HIT_IOPS"), String.valueOf(m_ReadHitIops) );
    }
    if (m_KbytesRead != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("KBYTES_READ"), String.valueOf(m_KbytesRead) );
    }
    if (m_WriteIops != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_IOPS"), String.valueOf(m_WriteIops) );
    }
    if (m_WriteHitIops != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_HIT_IOPS"), String.valueOf(m_WriteHitIops) );
    }
    if (m_KbytesWritten != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("KBYTES_WRITTEN"), String.valueOf(m_KbytesWritten) );
    }
    if (m_IoTimeCounter != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("IO_TIME_COUNTER"), String.valueOf(m_IoTimeCounter) );
    }
    if (m_IdleTimeCounter != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("IDLE_TIME_COUNTER"), String.valueOf(m_IdleTimeCounter) );
    }
    if (m_ReadIoTimeCounter != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("READ_IO_TIME_COUNTER"), String.valueOf(m_ReadIoTimeCounter) );
    }
    if (m_WriteIoTimeCounter != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_IO_TIME_COUNTER"), String.valueOf(m_WriteIoTimeCounter) );
    }
    if (m_ReadHitIoTimeCounter != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("READ_HIT_IO_TIME_COUNTER"), String.valueOf(m_ReadHitIoTimeCounter) );
    }
    if (m_WriteHitIoTimeCounter != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("WRITE_HIT_IO_TIME_COUNTER"), String.valueOf(m_WriteHitIoTimeCounter) );
    }
    if (m_MaintIops != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("MAINT_IOPS"), String.valueOf(m_MaintIops) );
    }
    if (m_MaintTimeCounter != java.lang.Float.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("MAINT_TIME_COUNTER"), String.valueOf(m_MaintTimeCounter) );
    }
    if (m_MUtilPerc != java.lang.Short.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("M_UTIL_PERC"), String.valueOf(m_MUtilPerc) );
    }
    if (m_MPoolAct != java.lang.Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("M_POOL_ACT"), String.valueOf(m_MPoolAct) );
    }
  }

  /**
   * Insert the current contents of the class into the T_PRF_T_BSP_STATS table.
   */
  public boolean insert(DBConnection con)
      throws java.sql.SQLException
  {
    // htColsAndValues is inherited instance state reused by insert and update, so it is cleared
    // first to keep entries from an earlier call out of this row.
    htColsAndValues.clear();

    // Keys are checked in the order TIME_ID, COMP_TYPE, ELEMENT_ID, INTERVAL_LEN, ZONE, and the
    // first one still at MIN_VALUE throws before anything reaches the database.
    if (m_TimeId == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );

    if (m_CompType == java.lang.Short.MIN_VALUE)
    {
      throw new SQLException("ERROR: key COMP_TYPE not found");
    }
    htColsAndValues.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType) );

    if (m_ElementId == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );

    if (m_IntervalLen == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key INTERVAL_LEN not found");
    }
    htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen) );

    if (m_Zone == java.lang.Short.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ZONE not found");
    }
    htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone) );


    // Example: with keys 100, 2, 7, 300, 1 and only TotalIops set to 12.5f, the map ends up with
    // the five key columns plus TOTAL_IOPS as "12.5", so the other 23 columns are left out of the
    // insert.
    setNonKeyValues(htColsAndValues);

    // The boolean comes straight from DBQueryAssistant.performInsert for this table.
    return DBQueryAssistant.performInsert("T_PRF_T_BSP_STATS", con, htColsAndValues);
  }

  /**
   * Insert a row of data into this table using the given data values.
   *@param htinput hashtable values with field name
   */
  public boolean insert(DBConnection con, Hashtable htinput)
      throws java.sql.SQLException
  {
    // A null connection or map skips every check and falls through to the "invalid input"
    // exception at the end.
    if ((con != null) && (htinput != null))
    {
      if (htinput.get(getColumnInfo("TIME_ID")) == null)
      {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      if (htinput.get(getColumnInfo("COMP_TYPE")) == null)
      {
        throw new SQLException(" ERROR: key COMP_TYPE not found");
      }
      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
      {
        throw new SQLException(" ERROR: key INTERVAL_LEN not found");
      }
      if (htinput.get(getColumnInfo("ZONE")) == null)
      {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      // The caller's map is inserted as given: keys are only checked for presence, and values and
      // any other columns pass through unchanged. The object's own fields and htColsAndValues are
      // not used.
      return DBQueryAssistant.performInsert("T_PRF_T_BSP_STATS", con, htinput);
    }
    throw new SQLException("ERROR invalid input");
  }


  /**
   * Update a row in the T_PRF_T_BSP_STATS table. This will update all values except the primary key values.
   * The values of the attributes of the class will be considered for creating the update query,
   * those attributes with 'null' values (or java min values) will not be updated
   *
   */
  public int update(DBConnection con)
      throws java.sql.SQLException
  {
    // Both inherited maps are cleared so the SET list and where clause hold only this call's
    // columns.
    htColsAndValues.clear();
    htWhereClause.clear();

    if (m_TimeId == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    // Key columns go only into the where clause; setNonKeyValues below never adds them, so the
    // primary key of the row cannot change through this method.
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );

    if (m_CompType == java.lang.Short.MIN_VALUE)
    {
      throw new SQLException("ERROR: key COMP_TYPE not found");
    }
    htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType) );

    if (m_ElementId == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );

    if (m_IntervalLen == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key INTERVAL_LEN not found");
    }
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen) );

    if (m_Zone == java.lang.Short.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ZONE not found");
    }
    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone) );


    // Only non-key fields that differ from MIN_VALUE become SET entries, so unset fields keep
    // their stored values in the database.
    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // Returns the row count reported by performUpdate, so 0 means no row with these five key
    // values exists.
    return DBQueryAssistant.performUpdate("T_PRF_T_BSP_STATS", con, htColsAndValues, htWhereClause);
  }

  /**
   * Update a row in the T_PRF_T_BSP_STATS table using the given values.
   * The primary key values are taken from the same hashtable for the where clause.
   * @param htinput hashtable (column name as key, column value as value for update which has to be set)
   * @return integer value indicating no. of rows updated
   */
  public int update(DBConnection con, Hashtable htinput)
  throws java.sql.SQLException
  {
    // A null connection or map goes straight to the "invalid input" exception below.
    if ((con != null) && (htinput != null))
    {
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("TIME_ID")) == null)
      {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      // The value object from htinput is copied into the where clause as it is, with no conversion
      // to String.
      htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")) );
      if (htinput.get(getColumnInfo("COMP_TYPE")) == null)
      {
        throw new SQLException(" ERROR: key COMP_TYPE not found");
      }
      htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")) );
      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")) );
      if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
      {
        throw new SQLException(" ERROR: key INTERVAL_LEN not found");
      }
      htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")) );
      if (htinput.get(getColumnInfo("ZONE")) == null)
      {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")) );

      if (htWhereClause.size()==0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      // htinput is passed whole as the SET list, key columns included, so those keys are set to
      // the same values they are matched on.
      return DBQueryAssistant.performUpdate("T_PRF_T_BSP_STATS", con, htinput, htWhereClause);
    }
    throw new SQLException("ERROR invalid input");
  }

  /**
   * Delete a row from the T_PRF_T_BSP_STATS table.
   *
   */
  public int delete(DBConnection con)
      throws java.sql.SQLException
  {
    // Only the where clause is used here; htColsAndValues is left as it is.
    htWhereClause.clear();

    if (m_TimeId == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );

    if (m_CompType == java.lang.Short.MIN_VALUE)
    {
      throw new SQLException("ERROR: key COMP_TYPE not found");
    }
    htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType) );

    if (m_ElementId == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );

    if (m_IntervalLen == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key INTERVAL_LEN not found");
    }
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen) );

    if (m_Zone == java.lang.Short.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ZONE not found");
    }
    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone) );

    if (htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // Deletes by the five key values taken from the fields; the returned count is whatever
    // performDelete reports.
    return DBQueryAssistant.performDelete("T_PRF_T_BSP_STATS", con, htWhereClause);
  }

  /**
   * Delete a row from this table using the given values of the primary keys.
   *@param htinput hashtable (column name as key, column value as value for where clause)
   */
  public int delete(DBConnection con, Hashtable htinput)
      throws java.sql.SQLException
  {
    // A null connection or map goes straight to the "invalid input" exception below.
    if ((con != null) && (htinput != null))
    {
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("TIME_ID")) == null)
      {
        throw new SQLException(" ERROR: key TIME_ID not found");
      }
      htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")) );
      if (htinput.get(getColumnInfo("COMP_TYPE")) == null)
      {
        throw new SQLException(" ERROR: key COMP_TYPE not found");
      }
      htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")) );
      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      {
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      }
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")) );
      if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
      {
        throw new SQLException(" ERROR: key INTERVAL_LEN not found");
      }
      htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")) );
      if (htinput.get(getColumnInfo("ZONE")) == null)
      {
        throw new SQLException(" ERROR: key ZONE not found");
      }
      htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")) );

      if (htWhereClause.size()==0)
      {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }

      // Only the five key entries are copied from htinput, so any other columns in it play no part
      // in choosing rows.
      return DBQueryAssistant.performDelete("T_PRF_T_BSP_STATS", con, htWhereClause);
    }
    throw new SQLException("ERROR invalid input");
  }

  /**
   * Checks if the object corresponding to the given primary key values exists in the database,
   * if so retrieves all attributes from the database.
   *
   * @return false if no such object exists, true otherwise
   */
  public boolean retrieve(DBConnection con)
      throws java.sql.SQLException
  {
    // The where clause comes from the key fields, the same way update and delete build it.
    htWhereClause.clear();

    if (m_TimeId == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId) );

    if (m_CompType == java.lang.Short.MIN_VALUE)
    {
      throw new SQLException("ERROR: key COMP_TYPE not found");
    }
    htWhereClause.put(getColumnInfo("COMP_TYPE"), String.valueOf(m_CompType) );

    if (m_ElementId == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId) );

    if (m_IntervalLen == java.lang.Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key INTERVAL_LEN not found");
    }
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen) );

    if (m_Zone == java.lang.Short.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ZONE not found");
    }
    htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone) );

    if (htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // res stays false unless a row is read, and the object's fields are then left as they were.
    DBResultSet DBrs=null;
    boolean res = false;
    // The statement behind the result set is closed in the finally block whether the read succeeds
    // or throws.
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_BSP_STATS", con, htWhereClause, null);
      // Only the first matching row is read; with all five keys given, that is the row with those
      // key values.
      if (DBrs.next())
      {
        // setFields overwrites every column field, key fields included, with the values from the
        // row.
        setFields(con, DBrs);
        res = true;
      }
    }
    finally{ if(DBrs != null) DBrs.getStatement().close();}
    
    return res;
  }

  /**
   * Retrieve a row in the T_PRF_T_BSP_STATS table using the given hashtable.
   *@param htinput hashtable values with field name
   *@return object, or null if no matching row exists
   *
   */
  public static TBspStats retrieve(DBConnection con, Hashtable htinput)
  throws java.sql.SQLException
  {
    // Unlike the instance forms, this checks its input up front before building anything.
    if ((con == null) || (htinput == null))
    {
      throw new SQLException("ERROR invalid input");
    }

    // A local map is needed because this method is static and cannot use the inherited instance
    // where clause; getColumnInfo is called from this static context too.
    Hashtable htWhereClause = new Hashtable();
    TBspStats el = null; 

    if (htinput.get(getColumnInfo("TIME_ID")) == null)
    {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")) );
    if (htinput.get(getColumnInfo("COMP_TYPE")) == null)
    {
      throw new SQLException(" ERROR: key COMP_TYPE not found");
    }
    htWhereClause.put(getColumnInfo("COMP_TYPE"), htinput.get(getColumnInfo("COMP_TYPE")) );
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")) );
    if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
    {
      throw new SQLException(" ERROR: key INTERVAL_LEN not found");
    }
    htWhereClause.put(getColumnInfo("INTERVAL_LEN"), htinput.get(getColumnInfo("INTERVAL_LEN")) );
    if (htinput.get(getColumnInfo("ZONE")) == null)
    {
      throw new SQLException(" ERROR: key ZONE not found");
    }
    htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")) );

    if (htWhereClause.size()==0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs=null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_BSP_STATS", con, htWhereClause, null);
      // A new object is built only when a row is found; otherwise el stays null and the caller
      // gets null instead of an exception.
      if (DBrs.next())
      {
        el = new TBspStats();
        el.setFields(con, DBrs);
      }
    }
    finally{ if(DBrs != null) DBrs.getStatement().close();}

    return el;
  }
  
  /**
   * Updates rows in the  T_PRF_T_BSP_STATS table for those column values in the Hashtable
   * with the given whereClause
   *
   * @param htinput Hashtable A Hashtable containing values that would be used to modify a column
   *
   * @param htWhereClause Hashtable A Hashtable containing conditions which have to be met for a record to be
   *            modified
   * 
   * @return int number of rows updated
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause )
    throws java.sql.SQLException {
    // Any null argument throws; nothing else is checked, not even the key columns.
    if ((con == null) || (htinput == null) || (htWhereClause == null)) {
        throw new SQLException("ERROR invalid input");
    }
    // Unlike the instance update forms, the where clause may name any columns, so this can change
    // more than one row.
    return DBQueryAssistant.performUpdate(
        "T_PRF_T_BSP_STATS", con,
        htinput, htWhereClause);
  }
  
  /**
   * Deletes rows matching the conditions in a hashtable from the T_PRF_T_BSP_STATS table
   * @param htWhereClause A Hashtable containing conditions which the records to be deleted have
   *                     to match.
   * @return int number of rows deleted
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause)
    throws java.sql.SQLException{
    // Only null arguments are rejected; the contents of the where clause are not checked.
    if ((con == null) || (htWhereClause == null)) {
        throw new SQLException("ERROR invalid input");
    }
    // Passes the caller's conditions straight to performDelete and returns the count it reports.
    return DBQueryAssistant.performDelete (
        "T_PRF_T_BSP_STATS", con, htWhereClause);
  }

  /**
   * Retrieve values from a row in the database into this objects attributes
   */
  protected void setFields(DBConnection con, DBResultSet DBrs)
    throws java.sql.SQLException
  {
      // Reads all 29 columns by name through the setters, in the same order as the constructor
      // parameters. Both cursor accessors and both retrieve forms use this method, so a column
      // added to the table must be added here to be loaded.
      setTimeId(DBrs.getInt("TIME_ID"));
      setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
      setDevId(DBrs.getInt("DEV_ID"));
      setElementId(DBrs.getInt("ELEMENT_ID"));
      setCompType(DBrs.getShort("COMP_TYPE"));
      setZone(DBrs.getShort("ZONE"));
      setSampleTime(DBrs.getShort("SAMPLE_TIME"));
      setSampleNum(DBrs.getShort("SAMPLE_NUM"));
      setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
      setRecId(DBrs.getInt("REC_ID"));
      setClockTickInterval(DBrs.getInt("CLOCK_TICK_INTERVAL"));
      setTotalIops(DBrs.getFloat("TOTAL_IOPS"));
      setKbytesTransferred(DBrs.getFloat("KBYTES_TRANSFERRED"));
      setReadIops(DBrs.getFloat("READ_IOPS"));
      setReadHitIops(DBrs.getFloat("READ_HIT_IOPS"));
      setKbytesRead(DBrs.getFloat("KBYTES_READ"));
      setWriteIops(DBrs.getFloat("WRITE_IOPS"));
      setWriteHitIops(DBrs.getFloat("WRITE_HIT_IOPS"));
      setKbytesWritten(DBrs.getFloat("KBYTES_WRITTEN"));
      setIoTimeCounter(DBrs.getFloat("IO_TIME_COUNTER"));
      setIdleTimeCounter(DBrs.getFloat("IDLE_TIME_COUNTER"));
      setReadIoTimeCounter(DBrs.getFloat("READ_IO_TIME_COUNTER"));
      setWriteIoTimeCounter(DBrs.getFloat("WRITE_IO_TIME_COUNTER"));
      setReadHitIoTimeCounter(DBrs.getFloat("READ_HIT_IO_TIME_COUNTER"));
      setWriteHitIoTimeCounter(DBrs.getFloat("WRITE_HIT_IO_TIME_COUNTER"));
      setMaintIops(DBrs.getFloat("MAINT_IOPS"));
      setMaintTimeCounter(DBrs.getFloat("MAINT_TIME_COUNTER"));
      // M_UTIL_PERC is read as a short and M_POOL_ACT as an int, matching the types of their
      // constructor parameters.
      setMUtilPerc(DBrs.getShort("M_UTIL_PERC"));
      setMPoolAct(DBrs.getInt("M_POOL_ACT"));
  }
}

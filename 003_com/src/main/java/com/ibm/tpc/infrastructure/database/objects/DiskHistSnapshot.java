/*
 * Maps rows of table T_STAT_DISK_HIST_SNAPSHOT to and from objects of this class; the rows hold
 * per-disk defect and error counts, bytes read and written, capacity, free space and temperature.
 * Each row is identified by four key columns: DISK_ID, STATISTIC_TYPE, STATISTIC_TIME and
 * SNAPSHOT_ID. Instance methods build column-to-value maps from the object's fields, while the
 * map-taking methods check and use maps supplied by the caller; both pass the maps to
 * DBQueryAssistant, which runs the SQL. Rows read back go through setFields, whether from a
 * retrieve method or from the nested cursor. The inherited maps htColsAndValues and htWhereClause
 * are shared by every instance method and cleared at the start of each call, so one object should
 * not run two of them at once.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatDiskHistSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class DiskHistSnapshot extends TStatDiskHistSnapshotTable
{

  /**
   * Cursor over a filtered, ordered selection from the table, turning the cursor's current row
   * into DiskHistSnapshot objects through setFields.
   */
  public static class DiskHistSnapshotCursor extends DBCursor {
    /**
     * Single reusable object filled by getAttributes, so each call overwrites what the previous
     * call returned.
     */
    private DiskHistSnapshot element = new DiskHistSnapshot();
    /**
     * Kept because setFields takes the connection as well as the row.
     */
    private DBConnection con;

    public DiskHistSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector vOrderBy)
           throws SQLException {
      // The table name, filter map and ordering are passed to DBCursor, which owns the query and
      // the inherited DBrs result set read below.
      super("T_STAT_DISK_HIST_SNAPSHOT", con, htWhereClause, vOrderBy);
      this.con = con;
    }

    /**
     * Builds a fresh object for the current row on every call, so returned objects stay
     * independent; returns null when the cursor has no result set.
     */
    public DiskHistSnapshot getObject() throws SQLException {
      DiskHistSnapshot el = null;
      if (DBrs != null) {
        el = new DiskHistSnapshot();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Cheaper than getObject because it reuses one object, but a caller that keeps the result sees
     * it change on the next call; returns null when there is no result set.
     */
    public DiskHistSnapshot getAttributes() throws SQLException {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }


  /**
   * Convenience factory; an empty filter map or a null ordering is handled by DBCursor, not here.
   */
  public static DiskHistSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector vOrderBy)
              throws SQLException {
      return (new DiskHistSnapshotCursor(con, htWhereClause, vOrderBy));
    }


  public DiskHistSnapshot()
  {
      // Resets every field through the inherited clear(), so a new object starts in the same state
      // as a reset one.
      clear();
  }

  public DiskHistSnapshot(int SnapshotId, int SnapshotToId, int DiskId,
            Timestamp StatisticTime, String StatisticType,
            int PrimaryDefects, int GrownDefects,
            int RecovrdWrtErrs, int UnrecovrdWrtErrs,
            int BytesWritten, double RecovrdRdErrs,
            int UnrecovrdRdErrs, double BytesRead,
            int RecovrdVfyErrs, int UnrecovrdVfyErrs,
            int NonMediumErrs, double Capacity,
            double FreeSpace, short Temperature)
  {
    // clear() runs before the assignments so none of the given values are overwritten; all
    // nineteen columns, keys included, are then taken from the arguments.
    clear();
    m_SnapshotId = SnapshotId;
    m_SnapshotToId = SnapshotToId;
    m_DiskId = DiskId;
    m_StatisticTime = StatisticTime;
    m_StatisticType = StatisticType;
    m_PrimaryDefects = PrimaryDefects;
    m_GrownDefects = GrownDefects;
    m_RecovrdWrtErrs = RecovrdWrtErrs;
    m_UnrecovrdWrtErrs = UnrecovrdWrtErrs;
    this.m_BytesWritten = BytesWritten;
    this.m_RecovrdRdErrs = RecovrdRdErrs;
    this.m_UnrecovrdRdErrs = UnrecovrdRdErrs;
    this.m_BytesRead = BytesRead;
    this.m_RecovrdVfyErrs = RecovrdVfyErrs;
    this.m_UnrecovrdVfyErrs = UnrecovrdVfyErrs;
    this.m_NonMediumErrs = NonMediumErrs;
    this.m_Capacity = Capacity;
    this.m_FreeSpace = FreeSpace;
    this.m_Temperature = Temperature;
  }


  /**
   * Adds each non-key column to the map as a string, leaving out any field that still holds its
   * "unset" marker: Integer.MIN_VALUE for int fields, Double.MIN_VALUE for double fields and
   * -32768 for the short temperature. For example, m_GrownDefects of 3 adds "3" under
   * GROWN_DEFECTS, while a temperature of -32768 adds nothing. An omitted column is not written,
   * so an insert leaves it to the database and an update leaves its stored value as it is.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    if (m_SnapshotToId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
    if (m_PrimaryDefects != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PRIMARY_DEFECTS"), String.valueOf(m_PrimaryDefects));
    if (m_GrownDefects != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("GROWN_DEFECTS"), String.valueOf(m_GrownDefects));
    if (m_RecovrdWrtErrs != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("RECOVRD_WRT_ERRS"), String.valueOf(m_RecovrdWrtErrs));
    if (m_UnrecovrdWrtErrs != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("UNRECOVRD_WRT_ERRS"), String.valueOf(m_UnrecovrdWrtErrs));
    if (m_BytesWritten != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BYTES_WRITTEN"), String.valueOf(m_BytesWritten));
    if (m_RecovrdRdErrs != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("RECOVRD_RD_ERRS"), String.valueOf(m_RecovrdRdErrs));
    if (m_UnrecovrdRdErrs != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("UNRECOVRD_RD_ERRS"), String.valueOf(m_UnrecovrdRdErrs));
    if (m_BytesRead != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BYTES_READ"), String.valueOf(m_BytesRead));
    if (m_RecovrdVfyErrs != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("RECOVRD_VFY_ERRS"), String.valueOf(m_RecovrdVfyErrs));
    if (m_UnrecovrdVfyErrs != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("UNRECOVRD_VFY_ERRS"), String.valueOf(m_UnrecovrdVfyErrs));
    if (m_NonMediumErrs != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("NON_MEDIUM_ERRS"), String.valueOf(m_NonMediumErrs));
    if (m_Capacity != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
    if (m_FreeSpace != Double.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FREE_SPACE"), String.valueOf(m_FreeSpace));
    if (m_Temperature != -32768)
      htColsAndValues.put(getColumnInfo("TEMPERATURE"), String.valueOf(m_Temperature));
  }


  /**
   * Inserts this object as a new row; all four key fields must be set or an SQLException is thrown
   * before any SQL runs, and the result is whatever performInsert reports.
   */
  public boolean insert (DBConnection con) throws SQLException
  {
    // Clearing first stops columns left over from an earlier call on this object from going into
    // the insert.
    htColsAndValues.clear();
    if (m_DiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key DISK_ID not found");
    // Key values go into the map as objects (boxed int, String, Timestamp), unlike the non-key
    // columns, which are added as strings.
    htColsAndValues.put(getColumnInfo("DISK_ID"), m_DiskId);
    if (m_StatisticType == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key STATISTIC_TYPE not found");
    htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
    if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE)
      throw new SQLException("ERROR: key STATISTIC_TIME not found");
    htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);

    // Non-key columns come after the key checks, so a missing key fails before any other value is
    // gathered.
    setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_STAT_DISK_HIST_SNAPSHOT", con, htColsAndValues);
  }

  /**
   * Inserts a row straight from a caller map of column info to value; it only checks that the four
   * keys are present, so any other columns are passed through unchecked and this object's fields
   * are not used.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)
      throw new SQLException ("ERROR invalid input");
    if (htinput.get(getColumnInfo("DISK_ID")) == null)
      throw new SQLException (" ERROR: key DISK_ID not found");
    if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null)
      throw new SQLException (" ERROR: key STATISTIC_TYPE not found");
    if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null)
      throw new SQLException (" ERROR: key STATISTIC_TIME not found");
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
      throw new SQLException (" ERROR: key SNAPSHOT_ID not found");

    return DBQueryAssistant.performInsert("T_STAT_DISK_HIST_SNAPSHOT", con, htinput);
  }


  /**
   * Updates the row matched by this object's four key fields, setting every non-key column that is
   * not at its unset marker; returns the count reported by performUpdate.
   */
  public int update (DBConnection con) throws SQLException {
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_DiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key DISK_ID not found");
    htWhereClause.put(getColumnInfo("DISK_ID"), m_DiskId);
    if (m_StatisticType == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key STATISTIC_TYPE not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
    if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE)
      throw new SQLException("ERROR: key STATISTIC_TIME not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);

    // Keys go only into the WHERE map and never into the SET map, so this method cannot change a
    // row's identity.
    setNonKeyValues(htColsAndValues);

    /*
    * This is to make sure that there is at least one key field set to
    * protect against performing an update without a where clause.
    * the assumption made here is that, if this table has keys(s), then the user has to set them
    */
    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_STAT_DISK_HIST_SNAPSHOT", con, htColsAndValues, htWhereClause);
  }


  /**
   * Updates the row matched by the four keys taken from the caller map. The whole map, keys
   * included, becomes the SET list, so key columns are rewritten with the same values they are
   * matched on.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("DISK_ID")) == null)
      throw new SQLException (" ERROR: key DISK_ID not found");
    htWhereClause.put(getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));
    if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null)
      throw new SQLException (" ERROR: key STATISTIC_TYPE not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
    if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null)
      throw new SQLException (" ERROR: key STATISTIC_TIME not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
      throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));


    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_STAT_DISK_HIST_SNAPSHOT", con, htinput, htWhereClause);
  }


  /**
   * Deletes the single row matched by this object's four key fields; other fields are ignored, and
   * the result is the count from performDelete.
   */
  public int delete (DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_DiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key DISK_ID not found");
    htWhereClause.put(getColumnInfo("DISK_ID"), m_DiskId);
    if (m_StatisticType == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key STATISTIC_TYPE not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
    if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE)
      throw new SQLException("ERROR: key STATISTIC_TIME not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);

    /*
    * This is to make sure that there is at least one key field set to
    * protect against performing a delete without a where clause.
    * the assumption made here is that, if this table has keys(s), then the user has to set them
    */
    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performDelete("T_STAT_DISK_HIST_SNAPSHOT", con, htWhereClause);
  }


  /**
   * Static bulk delete with any caller filter; unlike delete, it does not require key columns, so
   * a partial filter can remove many rows.
   */
  public static int deletes (DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if (con == null || htWhereClause == null)
      throw new SQLException ("ERROR invalid input");
    return DBQueryAssistant.performDelete ("T_STAT_DISK_HIST_SNAPSHOT", con, htWhereClause);
  }


  /**
   * Same as delete(con) but takes the four keys from a caller map; entries other than the keys are
   * ignored.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)
      throw new SQLException ("ERROR invalid input");

    htWhereClause.clear();
    if (htinput.get(getColumnInfo("DISK_ID")) == null)
      throw new SQLException (" ERROR: key DISK_ID not found");
    htWhereClause.put(getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));
    if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null)
      throw new SQLException (" ERROR: key STATISTIC_TYPE not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
    if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null)
      throw new SQLException (" ERROR: key STATISTIC_TIME not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
      throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

    /*
    * This is to make sure that there is at least one key field set to
    * protect against performing a delete without a where clause.
    * the assumption made here is that, if this table has keys(s), then the user has to set them
    */
    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performDelete("T_STAT_DISK_HIST_SNAPSHOT", con, htWhereClause);
  }

  /**
   * Loads the row matched by this object's keys into this object, returning true if one was found;
   * when nothing matches, the fields are left as they were and false is returned.
   */
  public boolean retrieve (DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_DiskId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key DISK_ID not found");
    htWhereClause.put(getColumnInfo("DISK_ID"), m_DiskId);
    if (m_StatisticType == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key STATISTIC_TYPE not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
    if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE)
      throw new SQLException("ERROR: key STATISTIC_TIME not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
    if (m_SnapshotId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);
    /*
    * This is to make sure that there is at least one key field set to
    * protect against performing a retrieve without a where clause.
    * the assumption made here is that, if this table has keys(s), then the user has to set them
    */
    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs = null;
    boolean res = false;
    try {
      // No ordering is passed; the four keys name a single row, and only the first row is read
      // anyway.
      DBrs = DBQueryAssistant.performRetrieve("T_STAT_DISK_HIST_SNAPSHOT", con, htWhereClause, null);
      if (DBrs.next()) {

        // Overwrites every field, keys included, with the stored values.
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      // The statement is closed in the finally block so it is released even when next() or
      // setFields throws.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;

  }


  /**
   * Static lookup by the four keys in a caller map; returns a new object for the match, or null
   * when no row matches, and extra entries in the map are ignored.
   */
  public static DiskHistSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null)
      throw new SQLException ("ERROR invalid input");
    // A local map is used, unlike the instance methods, because a static method has no inherited
    // map to reuse.
    Hashtable htWhereClause = new Hashtable();
    DiskHistSnapshot el = null;
    if (htinput.get(getColumnInfo("DISK_ID")) == null)
      throw new SQLException (" ERROR: key DISK_ID not found");
    htWhereClause.put(getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));
    if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null)
      throw new SQLException (" ERROR: key STATISTIC_TYPE not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
    if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null)
      throw new SQLException (" ERROR: key STATISTIC_TIME not found");
    htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
      throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
    /*
    * This is to make sure that there is at least one key field set to
    * protect against performing a retrieve without a where clause.
    * the assumption made here is that, if this table has keys(s), then the user has to set them
    */
    if(htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs = null;

    try {
      DBrs = DBQueryAssistant.performRetrieve("T_STAT_DISK_HIST_SNAPSHOT", con, htWhereClause, null);
      if (DBrs.next()) {
        el = new DiskHistSnapshot();
        el.setFields(con, DBrs);
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    return el;
  }

  /**
   * Static update with caller SET and WHERE maps; only null arguments are rejected, so the filter
   * can match any number of rows.
   */
  public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    if (con == null || htinput == null || htWhereClause == null )
      throw new SQLException ("ERROR invalid input");
    return DBQueryAssistant.performUpdate ("T_STAT_DISK_HIST_SNAPSHOT", con, htinput, htWhereClause);
  }


  /**
   * Copies every column of the result set's current row into this object through its setters, by
   * column name; the caller must first move the result set onto a row, as retrieve and the cursor
   * do.
   */
  protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException
  {
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
    setDiskId(DBrs.getInt("DISK_ID"));
    setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
    setStatisticType(DBrs.getString("STATISTIC_TYPE"));
    setPrimaryDefects(DBrs.getInt("PRIMARY_DEFECTS"));
    setGrownDefects(DBrs.getInt("GROWN_DEFECTS"));
    setRecovrdWrtErrs(DBrs.getInt("RECOVRD_WRT_ERRS"));
    setUnrecovrdWrtErrs(DBrs.getInt("UNRECOVRD_WRT_ERRS"));
    setBytesWritten(DBrs.getInt("BYTES_WRITTEN"));
    setRecovrdRdErrs(DBrs.getDouble("RECOVRD_RD_ERRS"));
    setUnrecovrdRdErrs(DBrs.getInt("UNRECOVRD_RD_ERRS"));
    setBytesRead(DBrs.getDouble("BYTES_READ"));
    setRecovrdVfyErrs(DBrs.getInt("RECOVRD_VFY_ERRS"));
    setUnrecovrdVfyErrs(DBrs.getInt("UNRECOVRD_VFY_ERRS"));
    setNonMediumErrs(DBrs.getInt("NON_MEDIUM_ERRS"));
    setCapacity(DBrs.getDouble("CAPACITY"));
    setFreeSpace(DBrs.getDouble("FREE_SPACE"));
    // Temperature is read as a short to match the short field, whose unset marker is -32768.
    setTemperature(DBrs.getShort("TEMPERATURE"));

  }

}

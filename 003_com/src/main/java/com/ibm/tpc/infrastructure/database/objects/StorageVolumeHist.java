/*
 * Maps one row of the T_STAT_STORAGE_VOLUME_HIST table to an object and runs insert, update,
 * delete and lookup statements for it through DBQueryAssistant. Rows are keyed by three columns:
 * SVID, STATISTIC_TIME and STATISTIC_TYPE. Every instance method checks all three against their
 * unset markers and throws SQLException before any statement runs if one is missing. Instance
 * methods build their column maps in the htColsAndValues and htWhereClause fields inherited from
 * the table class, clearing them first, so overlapping calls on one object would overwrite each
 * other's maps. Rows read back from a result set, by retrieve or by the nested cursor, are copied
 * into fields by setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatStorageVolumeHistTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class StorageVolumeHist extends TStatStorageVolumeHistTable {
  /**
   * Cursor over the table's rows for a given where-clause map and column list; the row under the
   * cursor is read from the DBrs field it inherits from DBCursor.
   */
  public static class StorageVolumeHistCursor extends DBCursor {

    /**
     * Reused holder that getAttributes fills again for every row, so an object it returns changes
     * when the cursor moves on and getAttributes is called again.
     */
    private StorageVolumeHist element = new StorageVolumeHist();

    /**
     * Kept so setFields can be handed the same connection the cursor was opened on.
     */
    private DBConnection con;

    public StorageVolumeHistCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException  {
      super("T_STAT_STORAGE_VOLUME_HIST", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a fresh object per call, so results can be kept across rows; returns null when there
     * is no result set.
     */
    public StorageVolumeHist getObject() throws SQLException  {
      StorageVolumeHist el = null;
      if (DBrs != null) {
        el = new StorageVolumeHist();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Returns the shared element rather than a new object, which avoids an allocation per row but
     * means callers must copy any values they want to keep before the next call.
     */
    public StorageVolumeHist getAttributes() throws SQLException  {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      else {
        return null;
      }
    }

  }

  /**
   * Static factory; a caller that needs each row as its own object uses getObject on the returned
   * cursor, otherwise getAttributes.
   */
  public static StorageVolumeHistCursor getCursor
        (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    return new StorageVolumeHistCursor(con, htWhereClause, columns);
  }


  /**
   * clear() runs before anything else so every field starts in the state it defines.
   */
  public StorageVolumeHist() {
    clear();
  }

  // Constructor
  public StorageVolumeHist (int Svid, Timestamp StatisticTime, String StatisticType, long Capacity, long Overhead, long UsedSpace, long RealCapacity, int SubsystemId, int PoolId) {
    // clear() runs first so fields are in a known state; each argument then overwrites its field,
    // including any passed as the MIN_VALUE markers, which the later key checks and
    // setNonKeyValues treat as unset.
    clear();
    this.m_Svid = Svid;
    this.m_StatisticTime = StatisticTime;
    this.m_StatisticType = StatisticType;
    this.m_Capacity = Capacity;
    this.m_Overhead = Overhead;
    this.m_UsedSpace = UsedSpace;
    this.m_RealCapacity = RealCapacity;
    this.m_SubsystemId = SubsystemId;
    this.m_PoolId = PoolId;
  }

  /**
   * Adds only the non-key columns whose value differs from the MIN_VALUE marker, as decimal
   * strings; for example, with Capacity 500 and Overhead still at Long.MIN_VALUE the map gains
   * CAPACITY "500" and no OVERHEAD entry, so that column is left out of the statement.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    if (m_Capacity != Long.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
    }
    if (m_Overhead != Long.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("OVERHEAD"), String.valueOf(m_Overhead));
    }
    if (m_UsedSpace != Long.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("USED_SPACE"), String.valueOf(m_UsedSpace));
    }
    if (m_RealCapacity != Long.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("REAL_CAPACITY"), String.valueOf(m_RealCapacity));
    }
    if (m_SubsystemId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    }
    if (m_PoolId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
    }
  }

  // Insert the current object as a row defined by primary key in table
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // The map is a field shared by the object's methods, so leftover entries from an earlier call
    // are dropped first.
    htColsAndValues.clear();
    if (m_Svid == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SVID not found");
    }
    // The key values go into the same map as the non-key values, since an insert needs every
    // column it sets; SVID is stored as its decimal string while the timestamp and type are put as
    // they are.
    htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));

    if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE) {
      throw new SQLException("ERROR: key STATISTIC_TIME not found");
    }
    htColsAndValues.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);

    if (m_StatisticType == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key STATISTIC_TYPE not found");
    }
    htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);

    // Appended after the keys; a fully built object with all six non-key values set yields a
    // nine-entry map.
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_STAT_STORAGE_VOLUME_HIST", con, htColsAndValues);
  }

  // Inserts a row into the table
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    // Uses the caller's map as it is; it only checks that the three key columns are present, and
    // any other columns go to the insert unchanged.
    if (con != null && htinput != null) {
      if (htinput.get(getColumnInfo("SVID")) == null) {
        throw new SQLException(" ERROR: key SVID not found");
      }
      if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
        throw new SQLException(" ERROR: key STATISTIC_TIME not found");
      }
      if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
        throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
      }
      return DBQueryAssistant.performInsert("T_STAT_STORAGE_VOLUME_HIST", con, htinput);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  // Update current object row in table defined by primary key
  @Override
  public int update(DBConnection con) throws SQLException {
    // Both shared maps are cleared: the keys go into the where clause and the non-key values into
    // the SET map, so a key column is never itself changed by this call.
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_Svid == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SVID not found");
    }
    htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));

    if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE) {
      throw new SQLException("ERROR: key STATISTIC_TIME not found");
    }
    htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);

    if (m_StatisticType == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key STATISTIC_TYPE not found");
    }
    htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);

    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } else {
      return DBQueryAssistant.performUpdate("T_STAT_STORAGE_VOLUME_HIST", con, htColsAndValues, htWhereClause);
    }
  }

  // Update row in table defined by htinput
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    // Only the where clause is rebuilt, from the key values in htinput; htinput itself, keys
    // included, is passed on as the SET values.
    if (con != null && htinput != null) {
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("SVID")) == null) {
        throw new SQLException(" ERROR: key SVID not found");
      }
      htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));
      if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
        throw new SQLException(" ERROR: key STATISTIC_TIME not found");
      }
      htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
      if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
        throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
      }
      htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else {
        return DBQueryAssistant.performUpdate("T_STAT_STORAGE_VOLUME_HIST", con, htinput, htWhereClause);
      }
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  // deletes current object row in table defined by primary key
  @Override
  public int delete(DBConnection con) throws SQLException {
    // Only the where clause is needed for a delete, so htColsAndValues is left untouched.
    htWhereClause.clear();
    if (m_Svid == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SVID not found");
    }
    htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
    if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE) {
      throw new SQLException("ERROR: key STATISTIC_TIME not found");
    }
    htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);
    if (m_StatisticType == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key STATISTIC_TYPE not found");
    }
    htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } else {
      return DBQueryAssistant.performDelete("T_STAT_STORAGE_VOLUME_HIST", con, htWhereClause);
    }
  }

  // deletes row in table defined by htinput
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    // Copies just the three key entries of htinput into the where clause; any other entries in
    // htinput are ignored.
    if (con != null && htinput != null) {
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("SVID")) == null) {
        throw new SQLException(" ERROR: key SVID not found");
      }
      htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));
      if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
        throw new SQLException(" ERROR: key STATISTIC_TIME not found");
      }
      htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
      if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
        throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
      }
      htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else {
        return DBQueryAssistant.performDelete("T_STAT_STORAGE_VOLUME_HIST", con, htWhereClause);
      }
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  // Based on the primary key of object, retrieves the fields of the current object
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // Fills this object's own fields from the matching row rather than returning a new one; the
    // key fields must already be set, for example by the nine-argument constructor or by setters.
    htWhereClause.clear();
    if (m_Svid == Integer.MIN_VALUE) {
      throw new SQLException("ERROR: key SVID not found");
    }
    htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));

    if (m_StatisticTime == DBConstants.INVALID_TIMESTAMP_VALUE) {
      throw new SQLException("ERROR: key STATISTIC_TIME not found");
    }
    htWhereClause.put(getColumnInfo("STATISTIC_TIME"), m_StatisticTime);

    if (m_StatisticType == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key STATISTIC_TYPE not found");
    }
    htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);

    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } else {
      DBResultSet DBrs = null;
      // Stays false when no row matches, in which case no field is changed.
      boolean res = false;
      try {
        // No column list is passed, and setFields reads all nine columns by name from the row.
        DBrs = DBQueryAssistant.performRetrieve("T_STAT_STORAGE_VOLUME_HIST", con, htWhereClause, null);
        // Only the first row of the result is read.
        if (DBrs.next()) {
          setFields(con, DBrs);
          res = true;
        }
      } finally {
        // The statement is closed in finally so it is released whether or not setFields throws.
        if (DBrs != null) {
          DBrs.getStatement().close();
        }
      }
      return res;
    }
  }

  // Retrieves the first row as a new Object from the table
  public static StorageVolumeHist retrieve(DBConnection con, Hashtable htinput ) throws SQLException {
    // Unlike the instance retrieve, this returns a new object, or null when no row matches, and
    // never changes an existing one.
    if (con != null && htinput != null) {
      // A local map is used because a static method cannot reach the instance field of the same
      // name.
      Hashtable htWhereClause = new Hashtable();
      StorageVolumeHist el = null;
      if (htinput.get(getColumnInfo("SVID")) == null) {
        throw new SQLException(" ERROR: key SVID not found");
      }
      htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));
      if (htinput.get(getColumnInfo("STATISTIC_TIME")) == null) {
        throw new SQLException(" ERROR: key STATISTIC_TIME not found");
      }
      htWhereClause.put(getColumnInfo("STATISTIC_TIME"), htinput.get(getColumnInfo("STATISTIC_TIME")));
      if (htinput.get(getColumnInfo("STATISTIC_TYPE")) == null) {
        throw new SQLException(" ERROR: key STATISTIC_TYPE not found");
      }
      htWhereClause.put(getColumnInfo("STATISTIC_TYPE"), htinput.get(getColumnInfo("STATISTIC_TYPE")));
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else {
        DBResultSet DBrs = null;
        try {
          DBrs = DBQueryAssistant.performRetrieve("T_STAT_STORAGE_VOLUME_HIST", con, htWhereClause, null);
          if (DBrs.next()) {
            el = new StorageVolumeHist();
            el.setFields(con, DBrs);
          }
        } finally {
          if (DBrs != null) {
            DBrs.getStatement().close();
          }
        }
        return el;
      }
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  // update method with two input hashtables
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException {
    // No key check is made here: the caller's two maps are passed straight through, so the where
    // map alone decides which rows change.
    if (con != null && htinput != null && htWhereClause != null) {
      return DBQueryAssistant.performUpdate("T_STAT_STORAGE_VOLUME_HIST", con, htinput, htWhereClause);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  // deletes method
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    // Passes the caller's where map straight through with no key check, so it removes whatever
    // rows that map matches.
    if (con != null && htWhereClause != null) {
      return DBQueryAssistant.performDelete("T_STAT_STORAGE_VOLUME_HIST", con, htWhereClause);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }



  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Reads each column by name from the current row and stores it through its setter; the cursor
    // and both retrieve methods depend on this to fill an object.
    setSvid(DBrs.getInt("SVID"));
    setStatisticTime(DBrs.getTimestamp("STATISTIC_TIME"));
    setStatisticType(DBrs.getString("STATISTIC_TYPE"));
    setCapacity(DBrs.getLong("CAPACITY"));
    setOverhead(DBrs.getLong("OVERHEAD"));
    setUsedSpace(DBrs.getLong("USED_SPACE"));
    setRealCapacity(DBrs.getLong("REAL_CAPACITY"));
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    setPoolId(DBrs.getInt("POOL_ID"));
  }

}

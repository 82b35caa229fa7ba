/*
 * Maps rows of the T_STAT_FILE table, each holding per-file statistics (filesystem and statistic
 * ids, path, name, owner, group, logical and physical size, three timestamps and attributes), to
 * objects and back. Field values are turned into a column-to-value Hashtable by setNonKeyValues
 * and handed to DBQueryAssistant. Rows come back through setFields, which the nested cursor and
 * both retrieve methods call. The table defines no key columns, so the instance update, delete and
 * retrieve calls end up with an empty where clause and throw. The static update and deletes take a
 * caller-built where clause and do reach the database. The inherited htColsAndValues and
 * htWhereClause tables are reused on every call, so concurrent calls on one instance share them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatFileTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class File extends TStatFileTable {

  /**
   * Walks a T_STAT_FILE query built from the given where clause and column list and turns the
   * current result-set row into a File; the connection is kept only because setFields takes it.
   */
  public static class FileCursor extends DBCursor {
    private File    element = new File();
    private DBConnection con;

    public FileCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException
    {
      super("T_STAT_FILE", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a fresh File for each call, so returned objects stay independent as the cursor moves;
     * returns null when the cursor holds no result set.
     */
    public File getObject() throws SQLException
    {
      File el = null;
      if (DBrs != null) {
        el = new File();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Refills the single File held in element and returns that same instance, so a reference kept
     * from an earlier row is overwritten by the next call; getObject is the variant whose results
     * survive.
     */
    public File getAttributes() throws SQLException
    {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }

  }

  /**
   * Thin factory over the FileCursor constructor; the query uses the caller's where clause and
   * column vector unchanged.
   */
  public static FileCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException
  {
    return new FileCursor(con, htWhereClause, columns);
  }

  /**
   * Every field starts from the state set by the inherited clear().
   */
  public File()
  {
    clear();
  }

  /**
   * Calls clear() first, then assigns all thirteen columns, so an insert from this instance writes
   * every field whose value differs from its unset marker.
   */
  public File(int FilesystemId, int StatisticId, String StatisticType,
               String Path, String Name, int OwnerId,
               int GroupId, double LogicalSize, double PhysicalSize,
               Timestamp CreationTime, Timestamp AccessTime,
               Timestamp ModificationTime, int Attributes)
  {
    clear();
    m_FilesystemId = FilesystemId;
    m_StatisticId = StatisticId;
    m_StatisticType = StatisticType;
    m_Path = Path;
    m_Name = Name;
    m_OwnerId = OwnerId;
    m_GroupId = GroupId;
    m_LogicalSize = LogicalSize;
    m_PhysicalSize = PhysicalSize;
    m_CreationTime = CreationTime;
    m_AccessTime = AccessTime;
    m_ModificationTime = ModificationTime;
    m_Attributes = Attributes;
  }

  // Only fields that no longer hold their "invalid" marker value are written
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // Numbers are stored as decimal strings under the descriptor from getColumnInfo: OwnerId 42
    // becomes "42" and LogicalSize 1024 becomes "1024.0". Integer.MIN_VALUE and Double.MIN_VALUE
    // act as the unset markers, so a real value equal to either one is left out.
    if (m_FilesystemId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
    }

    if (m_StatisticId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));
    }

    if (m_StatisticType != DBConstants.INVALID_STRING_VALUE)
    {
      htColsAndValues.put(getColumnInfo("STATISTIC_TYPE"), m_StatisticType);
    }

    if (m_Path != DBConstants.INVALID_STRING_VALUE)
    {
      htColsAndValues.put(getColumnInfo("PATH"), m_Path);
    }

    if (m_Name != DBConstants.INVALID_STRING_VALUE)
    {
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);
    }

    if (m_OwnerId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("OWNER_ID"), String.valueOf(m_OwnerId));
    }

    if (m_GroupId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
    }

    if (m_LogicalSize != Double.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("LOGICAL_SIZE"), String.valueOf(m_LogicalSize));
    }

    if (m_PhysicalSize != Double.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("PHYSICAL_SIZE"), String.valueOf(m_PhysicalSize));
    }

    // The timestamp columns are put in as Timestamp objects, not strings.
    if (m_CreationTime != DBConstants.INVALID_TIMESTAMP_VALUE)
    {
      htColsAndValues.put(getColumnInfo("CREATION_TIME"), m_CreationTime);
    }

    if (m_AccessTime != DBConstants.INVALID_TIMESTAMP_VALUE)
    {
      htColsAndValues.put(getColumnInfo("ACCESS_TIME"), m_AccessTime);
    }

    if (m_ModificationTime != DBConstants.INVALID_TIMESTAMP_VALUE)
    {
      htColsAndValues.put(getColumnInfo("MODIFICATION_TIME"), m_ModificationTime);
    }

    if (m_Attributes != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("ATTRIBUTES"), String.valueOf(m_Attributes));
    }
  }

  /**
   * Clears the shared column table first, so columns set by an earlier insert or update on this
   * instance cannot carry over; returns whatever performInsert reports.
   */
  public boolean insert(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_STAT_FILE", con, htColsAndValues);
  }

  /**
   * Inserts the caller's column-to-value table as given and ignores this object's fields; a null
   * connection or table is rejected before any database call.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con==null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    return DBQueryAssistant.performInsert("T_STAT_FILE", con, htinput);
  }

  /**
   * Always throws here. Nothing adds entries to htWhereClause after it is cleared, so the size
   * check fails before performUpdate is reached, although htColsAndValues has already been filled.
   */
  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();

    setNonKeyValues(htColsAndValues);

    // The table has no primary key, so the where clause stays empty
    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_STAT_FILE", con, htColsAndValues, htWhereClause);
  }

  /**
   * Ends the same way as update(con): after the null checks the cleared where clause is empty, so
   * the SQLException is thrown; only the static three-argument update reaches performUpdate.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con==null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();

    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_STAT_FILE", con, htinput, htWhereClause);
  }

  /**
   * Throws for the same empty-where-clause reason; rows of this table are removed through deletes
   * with a caller-built where clause.
   */
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performDelete("T_STAT_FILE", con, htWhereClause);
  }

  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con==null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();

    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performDelete("T_STAT_FILE", con, htWhereClause);
  }

  /**
   * Would copy only the first matching row into this object and close its statement in finally,
   * but the empty where clause makes it throw first, leaving the fields untouched.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
  htWhereClause.clear();
  if (htWhereClause.size() == 0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
  com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
  boolean res = false;
  try {
    DBrs = DBQueryAssistant.performRetrieve("T_STAT_FILE", con, htWhereClause, null);
    if (DBrs.next()) {
      setFields(con, DBrs);
      res = true;
    }
  } finally {
    if (DBrs != null) DBrs.getStatement().close();
  }
  return res;
}


  /**
   * Builds its own empty where clause, so any non-null input ends in the SQLException; on a
   * matching row the result would be a new File, otherwise null.
   */
  public static File retrieve(DBConnection con, Hashtable htinput) throws SQLException {
  if(con==null || htinput == null)
    throw new SQLException("ERROR invalid input");
  Hashtable htWhereClause = new Hashtable();
  File el = null;
  if (htWhereClause.size() == 0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
  com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
  try {
    DBrs = DBQueryAssistant.performRetrieve("T_STAT_FILE", con, htWhereClause, null);
    if (DBrs.next()) {
      el = new File();
      el.setFields(con, DBrs);
    }
  } finally {
    if (DBrs != null) DBrs.getStatement().close();
  }
  return el;
}

/**
 * Passes both tables straight to performUpdate, so the caller chooses which rows change; only
 * nulls are rejected, and an empty where clause is not checked here.
 */
public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    if (con==null || htinput == null || htWhereClause == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    return DBQueryAssistant.performUpdate("T_STAT_FILE", con, htinput, htWhereClause);
  }
/**
 * Deletes the rows matching the caller's where clause and returns performDelete's int result; as
 * in update, only null arguments are rejected.
 */
public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if (con==null || htWhereClause == null)
    {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performDelete("T_STAT_FILE", con, htWhereClause);
  }

  /**
   * Copies each of the thirteen columns of the current row through its setter; these column names
   * must match those in setNonKeyValues for a read-then-write round trip to keep every field.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
    setStatisticId(DBrs.getInt("STATISTIC_ID"));
    setStatisticType(DBrs.getString("STATISTIC_TYPE"));
    setPath(DBrs.getString("PATH"));
    setName(DBrs.getString("NAME"));
    setOwnerId(DBrs.getInt("OWNER_ID"));
    setGroupId(DBrs.getInt("GROUP_ID"));
    setLogicalSize(DBrs.getDouble("LOGICAL_SIZE"));
    setPhysicalSize(DBrs.getDouble("PHYSICAL_SIZE"));
    setCreationTime(DBrs.getTimestamp("CREATION_TIME"));
    setAccessTime(DBrs.getTimestamp("ACCESS_TIME"));
    setModificationTime(DBrs.getTimestamp("MODIFICATION_TIME"));
    setAttributes(DBrs.getInt("ATTRIBUTES"));
  }
}

/*
 * Maps rows of T_STAT_FILE_TYPE to objects and back; each row holds a file-type id, filesystem and
 * statistic ids, a file count and a total size. setNonKeyValues turns the fields into a
 * column-to-value Hashtable for insert. setFields fills them from a result row for the nested
 * cursor and both retrieve methods. The table has no key columns, so the instance update, delete
 * and retrieve calls clear their where clause and throw, while the static update and deletes
 * accept a caller-built where clause. The inherited column and where-clause tables are reused
 * across calls on one instance.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatFileTypeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class FileType extends TStatFileTypeTable {

  /**
   * Walks a T_STAT_FILE_TYPE query for the given where clause and columns, keeping the connection
   * so setFields can be called on each row.
   */
  public static class FileTypeCursor extends DBCursor {
    private FileType    element = new FileType();
    private DBConnection con;

    public FileTypeCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException
    {
      super("T_STAT_FILE_TYPE", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Returns a new FileType per call, or null when no result set is held, so earlier results are
     * not disturbed by later rows.
     */
    public FileType getObject() throws SQLException
    {
      FileType el = null;
      if (DBrs != null) {
        el = new FileType();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Reuses the single element instance, so each call overwrites the object returned by the
     * previous one.
     */
    public FileType getAttributes() throws SQLException
    {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }

  }

  public static FileTypeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException
  {
    return new FileTypeCursor(con, htWhereClause, columns);
  }

  public FileType()
  {
    clear();
  }

  /**
   * Calls clear() first, then sets all five columns, making every field eligible for insert unless
   * it equals its unset marker.
   */
  public FileType(int FileTypeId, int FilesystemId, int StatisticId,
               int FileCount, double TotalSize)
  {
    clear();
    m_FileTypeId = FileTypeId;
    m_FilesystemId = FilesystemId;
    m_StatisticId = StatisticId;
    m_FileCount = FileCount;
    m_TotalSize = TotalSize;
  }

  // Only fields that no longer hold their "invalid" marker value are written
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // All five fields, FILE_TYPE_ID included, are written as plain columns because the table has
    // no key. FileCount 12 becomes "12" and TotalSize 2048 becomes "2048.0", while
    // Integer.MIN_VALUE or Double.MIN_VALUE marks a field as unset and skips it.
    if (m_FileTypeId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FILE_TYPE_ID"), String.valueOf(m_FileTypeId));
    }

    if (m_FilesystemId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId));
    }

    if (m_StatisticId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("STATISTIC_ID"), String.valueOf(m_StatisticId));
    }

    if (m_FileCount != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FILE_COUNT"), String.valueOf(m_FileCount));
    }

    if (m_TotalSize != Double.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("TOTAL_SIZE"), String.valueOf(m_TotalSize));
    }
  }

  /**
   * Clears the shared column table before filling it, so columns from an earlier call on this
   * instance are not inserted again.
   */
  public boolean insert(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_STAT_FILE_TYPE", con, htColsAndValues);
  }

  /**
   * Inserts the caller's table directly, bypassing this object's fields, after rejecting a null
   * connection or table.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con==null || htinput == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    return DBQueryAssistant.performInsert("T_STAT_FILE_TYPE", con, htinput);
  }

  /**
   * Always throws: the where clause is cleared and never filled, so performUpdate is never
   * reached.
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

    return DBQueryAssistant.performUpdate("T_STAT_FILE_TYPE", con, htColsAndValues, htWhereClause);
  }

  /**
   * After the null checks this ends in the same SQLException, since the cleared where clause stays
   * empty.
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

    return DBQueryAssistant.performUpdate("T_STAT_FILE_TYPE", con, htinput, htWhereClause);
  }

  /**
   * Throws because the where clause is empty; the static deletes is the path that removes rows.
   */
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if (htWhereClause.size() == 0)
    {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performDelete("T_STAT_FILE_TYPE", con, htWhereClause);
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

    return DBQueryAssistant.performDelete("T_STAT_FILE_TYPE", con, htWhereClause);
  }

  /**
   * The first matching row would be copied in and the statement closed in finally, but the empty
   * where clause throws before any query runs.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
  htWhereClause.clear();
  if (htWhereClause.size() == 0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
  com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
  boolean res = false;
  try {
    DBrs = DBQueryAssistant.performRetrieve("T_STAT_FILE_TYPE", con, htWhereClause, null);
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
   * Builds its own empty where clause, so every non-null call ends in the SQLException rather than
   * returning a FileType or null.
   */
  public static FileType retrieve(DBConnection con, Hashtable htinput) throws SQLException {
  if(con==null || htinput == null)
    throw new SQLException("ERROR invalid input");
  Hashtable htWhereClause = new Hashtable();
  FileType el = null;
  if (htWhereClause.size() == 0)
    throw new SQLException("Method does not work as no primary keys are specified for this table");
  com.ibm.tpc.infrastructure.database.DBResultSet DBrs = null;
  try {
    DBrs = DBQueryAssistant.performRetrieve("T_STAT_FILE_TYPE", con, htWhereClause, null);
    if (DBrs.next()) {
      el = new FileType();
      el.setFields(con, DBrs);
    }
  } finally {
    if (DBrs != null) DBrs.getStatement().close();
  }
  return el;
}

/**
 * Hands both tables to performUpdate unchanged, leaving the choice of rows to the caller; only
 * nulls are rejected.
 */
public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    if (con==null || htinput == null || htWhereClause == null)
    {
      throw new SQLException("ERROR invalid input");
    }

    return DBQueryAssistant.performUpdate("T_STAT_FILE_TYPE", con, htinput, htWhereClause);
  }
/**
 * Deletes the rows matched by the caller's where clause and returns performDelete's int result.
 */
public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if (con==null || htWhereClause == null)
    {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performDelete("T_STAT_FILE_TYPE", con, htWhereClause);
  }

  /**
   * Reads each of the five columns of the current row by the same names setNonKeyValues writes, so
   * a retrieved object can be inserted back unchanged.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    setFileTypeId(DBrs.getInt("FILE_TYPE_ID"));
    setFilesystemId(DBrs.getInt("FILESYSTEM_ID"));
    setStatisticId(DBrs.getInt("STATISTIC_ID"));
    setFileCount(DBrs.getInt("FILE_COUNT"));
    setTotalSize(DBrs.getDouble("TOTAL_SIZE"));
  }
}

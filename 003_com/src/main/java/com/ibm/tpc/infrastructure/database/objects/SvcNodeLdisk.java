/*
 * Maps rows of the T_PRF_SVC_NODE_LDISK table to objects and back, using the field, setter,
 * getColumnInfo and clear members inherited from TPrfSvcNodeLdiskTable. TIME_ID, ELEMENT_ID and
 * LDISK_ID act as the row key: the instance insert, update, delete and retrieve methods demand all
 * three and turn them into a where map, while the other fields become the column map. Variants
 * that take a Hashtable use the caller's map in place of the fields, and the static methods run
 * without any instance state. Each call hands its maps to DBQueryAssistant. Reading goes either
 * through retrieve for one keyed row or through the nested cursor, which copies each current row
 * into an object via setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcNodeLdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SvcNodeLdisk extends TPrfSvcNodeLdiskTable {

  /**
   * Walks the rows of T_PRF_SVC_NODE_LDISK that match a where map, handing each row back as a
   * SvcNodeLdisk built from the inherited DBrs result set.
   */
  public static class SvcNodeLdiskCursor extends DBCursor {
    /**
     * Single object that getAttributes refills on every call, so every result of that method is
     * this same instance.
     */
    private SvcNodeLdisk element = new SvcNodeLdisk();
    /**
     * Kept so that setFields can be given the connection the cursor was opened on.
     */
    private DBConnection con = null;

    public SvcNodeLdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException
    {
      super("T_PRF_SVC_NODE_LDISK", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a fresh object for the current row on each call, so earlier results stay as they
     * were. Returns null when the inherited DBrs is null.
     */
    public SvcNodeLdisk getObject() throws SQLException {
      SvcNodeLdisk el = null;
      if (DBrs != null) {
        el = new SvcNodeLdisk();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Refills and returns the shared element rather than allocating a new one. A caller that keeps
     * the result across rows will see it overwritten by the next call. Returns null when the
     * inherited DBrs is null.
     */
    public SvcNodeLdisk getAttributes() throws SQLException {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      else
        return null;
    }

  }

  /**
   * The caller passes the where map and column list unchanged to the cursor constructor.
   */
  public static SvcNodeLdiskCursor getCursor(DBConnection con, Hashtable htWhereClause,
    Vector columns) throws SQLException {
    return new SvcNodeLdiskCursor(con, htWhereClause, columns);
  }

  /**
   * Calls the inherited clear() so the fields begin from whatever state that method sets before
   * any setter or database read.
   */
  public SvcNodeLdisk() {
    clear();
  }

  /**
   * Calls clear() first, then assigns all seventeen columns, so an object built here is ready for
   * insert with no further setters.
   */
  public SvcNodeLdisk(int TimeId, int DevId, int ElementId, int LdiskId, int IntervalLen, long ReadIo, long WriteIo, long ReadKb, long WriteKb, long ReadETime, long WriteETime, long ReadQTime, long WriteQTime, long PeakReadETime, long PeakWriteETime, long PeakReadQTime, long PeakWriteQTime) {
    clear();
    m_TimeId = TimeId;
    m_DevId = DevId;
    m_ElementId = ElementId;
    m_LdiskId = LdiskId;
    m_IntervalLen = IntervalLen;
    m_ReadIo = ReadIo;
    m_WriteIo = WriteIo;
    m_ReadKb = ReadKb;
    m_WriteKb = WriteKb;
    m_ReadETime = ReadETime;
    m_WriteETime = WriteETime;
    m_ReadQTime = ReadQTime;
    m_WriteQTime = WriteQTime;
    m_PeakReadETime = PeakReadETime;
    m_PeakWriteETime = PeakWriteETime;
    m_PeakReadQTime = PeakReadQTime;
    m_PeakWriteQTime = PeakWriteQTime;
  }

  /**
   * Adds only the columns whose field is not MIN_VALUE of its type, which the code treats as "not
   * set", and writes each value as a decimal string. For example, with ReadIo = 100 and every
   * other non-key field at MIN_VALUE, only READ_IO -> "100" is added. DEV_ID is handled here, with
   * the non-key columns. The update method relies on this, so columns that are not set keep their
   * stored value.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {

    if (m_DevId != java.lang.Integer.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
    }
    if (m_IntervalLen != java.lang.Integer.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
    }
    if (m_ReadIo != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
    }
    if (m_WriteIo != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
    }
    if (m_ReadKb != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
    }
    if (m_WriteKb != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
    }
    if (m_ReadETime != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("READ_E_TIME"), String.valueOf(m_ReadETime));
    }
    if (m_WriteETime != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("WRITE_E_TIME"), String.valueOf(m_WriteETime));
    }
    if (m_ReadQTime != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("READ_Q_TIME"), String.valueOf(m_ReadQTime));
    }
    if (m_WriteQTime != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("WRITE_Q_TIME"), String.valueOf(m_WriteQTime));
    }
    if (m_PeakReadETime != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("PEAK_READ_E_TIME"), String.valueOf(m_PeakReadETime));
    }
    if (m_PeakWriteETime != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("PEAK_WRITE_E_TIME"), String.valueOf(m_PeakWriteETime));
    }
    if (m_PeakReadQTime != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("PEAK_READ_Q_TIME"), String.valueOf(m_PeakReadQTime));
    }
    if (m_PeakWriteQTime != java.lang.Long.MIN_VALUE) {
     htColsAndValues.put(getColumnInfo("PEAK_WRITE_Q_TIME"), String.valueOf(m_PeakWriteQTime));
    }
  }

  /**
   * Builds the column map from the fields: first the three key columns, each of which must be set
   * or a SQLException is thrown, then the non-key columns that are set. The result comes from
   * DBQueryAssistant.performInsert.
   */
  public boolean insert(DBConnection con) throws SQLException {
    // The map is inherited and reused, so it is emptied first. Otherwise entries from an earlier
    // call on this object would be inserted again.
    htColsAndValues.clear();
      if (m_TimeId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key TIME_ID not found");
      htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      if (m_ElementId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ELEMENT_ID not found");
      htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      if (m_LdiskId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key LDISK_ID not found");
      htColsAndValues.put(getColumnInfo("LDISK_ID"), String.valueOf(m_LdiskId));
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_LDISK", con, htColsAndValues);
  }

  /**
   * Checks only that each key column is present in htinput. The map then goes to performInsert as
   * given, with its values and any extra entries left unchanged, and the inherited maps are not
   * used.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    else if (htinput.get(getColumnInfo("TIME_ID")) == null)
      throw new SQLException(" ERROR: key TIME_ID not found");
    else if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    else if (htinput.get(getColumnInfo("LDISK_ID")) == null)
      throw new SQLException(" ERROR: key LDISK_ID not found");
    else
      return DBQueryAssistant.performInsert("T_PRF_SVC_NODE_LDISK", con, htinput);
  }

  /**
   * Puts the three key fields into the where map and the set non-key fields into the column map.
   * Key columns are therefore used only to find the row and are not written. A missing key aborts
   * the call before any database work.
   */
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    htWhereClause.clear();
      if (m_TimeId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key TIME_ID not found");
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      if (m_ElementId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ELEMENT_ID not found");
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      if (m_LdiskId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key LDISK_ID not found");
      htWhereClause.put(getColumnInfo("LDISK_ID"), String.valueOf(m_LdiskId));
    // Runs after every key check has passed, so a failed key check leaves the column map empty.
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } else {
        return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_LDISK", con, htColsAndValues, htWhereClause);
    }
  }

  /**
   * Copies the three key entries from htinput into the inherited where map, then passes all of
   * htinput, key entries included, as the column map. Each key column is therefore set to the
   * value it is matched on.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    else {

      htWhereClause.clear();
      if (htinput.get(getColumnInfo("TIME_ID")) == null)
        throw new SQLException(" ERROR: key TIME_ID not found");
      else
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      else
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      if (htinput.get(getColumnInfo("LDISK_ID")) == null)
        throw new SQLException(" ERROR: key LDISK_ID not found");
      else
        htWhereClause.put(getColumnInfo("LDISK_ID"), htinput.get(getColumnInfo("LDISK_ID")));
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else {
        return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_LDISK", con, htinput, htWhereClause);
      }
    }
  }

  /**
   * Deletes the single row named by the three key fields and returns the count from performDelete.
   * The non-key fields play no part.
   */
  public int delete(DBConnection con) throws SQLException {
    htWhereClause.clear();
      if (m_TimeId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key TIME_ID not found");
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      if (m_ElementId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ELEMENT_ID not found");
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      if (m_LdiskId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key LDISK_ID not found");
      htWhereClause.put(getColumnInfo("LDISK_ID"), String.valueOf(m_LdiskId));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } else {
        return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_LDISK", con, htWhereClause);
    }
  }

  /**
   * Only the three key entries of htinput reach the where map. Any other entries are ignored
   * rather than added as extra conditions.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    else {

     htWhereClause.clear();
      if (htinput.get(getColumnInfo("TIME_ID")) == null)
        throw new SQLException(" ERROR: key TIME_ID not found");
      else
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      else
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      if (htinput.get(getColumnInfo("LDISK_ID")) == null)
        throw new SQLException(" ERROR: key LDISK_ID not found");
      else
        htWhereClause.put(getColumnInfo("LDISK_ID"), htinput.get(getColumnInfo("LDISK_ID")));
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else {
        return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_LDISK", con, htWhereClause);
      }
    }
  }

  /**
   * Loads this object from the row matching the three key fields. Returns true if a row was found.
   * When no row matches, it returns false and leaves the fields as they were. Only the first row
   * is read.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();
      if (m_TimeId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key TIME_ID not found");
      htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
      if (m_ElementId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ELEMENT_ID not found");
      htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
      if (m_LdiskId == java.lang.Integer.MIN_VALUE)
        throw new SQLException("ERROR: key LDISK_ID not found");
      htWhereClause.put(getColumnInfo("LDISK_ID"), String.valueOf(m_LdiskId));
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } else {
        DBResultSet DBrs = null;
        boolean res = false;
        // The finally block closes the statement even if next() or setFields throws, so a failed
        // read does not leave it open.
        try {
          DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_LDISK", con, htWhereClause, null);
          if (DBrs.next()) {
            setFields(con, DBrs);
            res = true;
          }
        }
        finally {
          if (DBrs != null) {
            DBrs.getStatement().close();
          }
        }
        return res;
    }
  }

  /**
   * Builds its own local where map rather than using an inherited one, which is what lets it be
   * static. Returns a new object for the first matching row, or null when none matches.
   */
  public static SvcNodeLdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if (con == null || htinput == null)
      throw new SQLException("ERROR invalid input");
    else {

     Hashtable htWhereClause = new Hashtable();
     SvcNodeLdisk el = null;
      if (htinput.get(getColumnInfo("TIME_ID")) == null)
        throw new SQLException(" ERROR: key TIME_ID not found");
      else
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
      if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
        throw new SQLException(" ERROR: key ELEMENT_ID not found");
      else
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
      if (htinput.get(getColumnInfo("LDISK_ID")) == null)
        throw new SQLException(" ERROR: key LDISK_ID not found");
      else
        htWhereClause.put(getColumnInfo("LDISK_ID"), htinput.get(getColumnInfo("LDISK_ID")));
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else {
          DBResultSet DBrs = null;
          try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE_LDISK", con, htWhereClause, null);
            if (DBrs.next()) {
              el = new SvcNodeLdisk();
              el.setFields(con, DBrs);
            }
          }
          finally {
            if (DBrs != null) {
              DBrs.getStatement().close();
            }
          }
          return el;
      }

    }
  }

  /**
   * Unlike the instance update methods, this neither requires nor checks key columns. Which rows
   * change, one or many, depends entirely on the caller's where map.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws SQLException {
    if (con == null || htinput == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");
    else
      return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE_LDISK", con, htinput, htWhereClause);
  }
  /**
   * Named differently from delete, so it is distinct from the two instance methods. It deletes
   * every row matching the caller's map, with no key check, and returns the count from
   * performDelete.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    if (con == null || htWhereClause == null)
      throw new SQLException("ERROR invalid input");
    else
      return DBQueryAssistant.performDelete("T_PRF_SVC_NODE_LDISK", con, htWhereClause);
  }

    /**
     * Overwrites all seventeen fields, keys included, from the current row by column name, using
     * getInt for the five int columns and getLong for the rest. Callers must have moved the result
     * set onto a row first, as retrieve does with next().
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
      setTimeId(DBrs.getInt("TIME_ID"));
      setDevId(DBrs.getInt("DEV_ID"));
      setElementId(DBrs.getInt("ELEMENT_ID"));
      setLdiskId(DBrs.getInt("LDISK_ID"));
      setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
      setReadIo(DBrs.getLong("READ_IO"));
      setWriteIo(DBrs.getLong("WRITE_IO"));
      setReadKb(DBrs.getLong("READ_KB"));
      setWriteKb(DBrs.getLong("WRITE_KB"));
      setReadETime(DBrs.getLong("READ_E_TIME"));
      setWriteETime(DBrs.getLong("WRITE_E_TIME"));
      setReadQTime(DBrs.getLong("READ_Q_TIME"));
      setWriteQTime(DBrs.getLong("WRITE_Q_TIME"));
      setPeakReadETime(DBrs.getLong("PEAK_READ_E_TIME"));
      setPeakWriteETime(DBrs.getLong("PEAK_WRITE_E_TIME"));
      setPeakReadQTime(DBrs.getLong("PEAK_READ_Q_TIME"));
      setPeakWriteQTime(DBrs.getLong("PEAK_WRITE_Q_TIME"));
    }
}

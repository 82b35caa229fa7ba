/*
 * Maps rows of the T_PRF_DSDEV_ADAPTER table to objects built on the inherited table class, and
 * maps objects back to rows. The instance methods insert, update, delete and retrieve build
 * column-to-value maps from the object's fields, with TIME_ID and ELEMENT_ID as the required key
 * pair, and pass them to DBQueryAssistant. The overloads that take a Hashtable use the caller's
 * map instead of the fields. A field equal to its type's MIN_VALUE counts as unset: an unset key
 * makes the call throw SQLException, and an unset non-key column is left out. setFields copies one
 * result-set row into the fields and serves both retrieve and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfDsdevAdapterTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class DsdevAdapter extends TPrfDsdevAdapterTable
{
  /**
   * Walks the rows that DBCursor selects from this table for the given where map and column list,
   * and turns each current row into a DsdevAdapter through setFields.
   */
  public static class DsdevAdapterCursor extends DBCursor
  {
    /**
     * The one reusable instance that getAttributes returns; each call overwrites its fields with
     * the current row.
     */
    private DsdevAdapter element = new DsdevAdapter();

    /**
     * Kept so that setFields receives the same connection the cursor was opened with.
     */
    private DBConnection con;

    public DsdevAdapterCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException
    {
      super("T_PRF_DSDEV_ADAPTER", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a new DsdevAdapter on each call, so objects taken from earlier rows keep their
     * values. Returns null, with no exception, when the inherited DBrs is null.
     */
    public DsdevAdapter getObject() throws SQLException
    {
      DsdevAdapter el = null;
      if (DBrs != null)
      {
        el = new DsdevAdapter();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Unlike getObject, this returns the same element every time, so a reference kept from one row
     * shows the next row's values after the next call. Copy it if it must last. Returns null when
     * DBrs is null.
     */
    public DsdevAdapter getAttributes() throws SQLException
    {
      if (DBrs != null)
      {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  /**
   * Same as calling the cursor constructor directly; the where map and column list go to DBCursor
   * unchanged.
   */
  public static DsdevAdapterCursor getCursor(DBConnection con, Hashtable htWhereClause,
    Vector columns) throws SQLException
  {
    return new DsdevAdapterCursor(con, htWhereClause, columns);
  }

  /**
   * Create an instance of this class.
   */
  public DsdevAdapter()
  {
    // Before insert, update, delete or retrieve on this object, TimeId and ElementId must hold
    // values other than Integer.MIN_VALUE, or those calls throw SQLException.
    clear();
  }

  /**
   * Create an instance of this class.
   */
  public DsdevAdapter(int TimeId, int ElementId, int IntervalLen, short NumArrays, int NumVols,
    long BackReadIo, long BackWriteIo, long BackReadKb, long BackWriteKb, long BackReadTime,
    long BackWriteTime, long FrntReadNrmIo, long FrntWriteNrmIo, long FrntReadSeqIo,
    long FrntWriteSeqIo, long FrntReadNrmHits, long FrntWriteNrmHits, long FrntReadSeqHits,
    long FrntWriteSeqHits, long FrntReadKb, long FrntWriteKb, long FrntReadTime,
    long FrntWriteTime, long FrntD2cNrm, long FrntD2cSeq, long FrntC2d, long FrntDfwNrmIo,
    long FrntDfwSeqIo, long FrntDelayIo, long FrntRmr, long FrntRmrHits, long FrntQwp,
    short MUtilPerc, long FrntXrcXfrTrks, long FrntHpfReadIo, long FrntHpfWriteIo, int DevId)
  {
    // clear() runs before the assignments, and then every listed field is overwritten. Passing a
    // type's MIN_VALUE for an argument marks that field as unset: setNonKeyValues leaves it out,
    // and for TimeId or ElementId the key checks throw.
    clear();
    m_TimeId = TimeId;
    m_ElementId = ElementId;
    m_IntervalLen = IntervalLen;
    m_NumArrays = NumArrays;
    m_NumVols = NumVols;
    m_BackReadIo = BackReadIo;
    m_BackWriteIo = BackWriteIo;
    m_BackReadKb = BackReadKb;
    m_BackWriteKb = BackWriteKb;
    m_BackReadTime = BackReadTime;
    m_BackWriteTime = BackWriteTime;
    m_FrntReadNrmIo = FrntReadNrmIo;
    m_FrntWriteNrmIo = FrntWriteNrmIo;
    m_FrntReadSeqIo = FrntReadSeqIo;
    m_FrntWriteSeqIo = FrntWriteSeqIo;
    m_FrntReadNrmHits = FrntReadNrmHits;
    m_FrntWriteNrmHits = FrntWriteNrmHits;
    m_FrntReadSeqHits = FrntReadSeqHits;
    m_FrntWriteSeqHits = FrntWriteSeqHits;
    m_FrntReadKb = FrntReadKb;
    m_FrntWriteKb = FrntWriteKb;
    m_FrntReadTime = FrntReadTime;
    m_FrntWriteTime = FrntWriteTime;
    m_FrntD2cNrm = FrntD2cNrm;
    m_FrntD2cSeq = FrntD2cSeq;
    m_FrntC2d = FrntC2d;
    m_FrntDfwNrmIo = FrntDfwNrmIo;
    m_FrntDfwSeqIo = FrntDfwSeqIo;
    m_FrntDelayIo = FrntDelayIo;
    m_FrntRmr = FrntRmr;
    m_FrntRmrHits = FrntRmrHits;
    m_FrntQwp = FrntQwp;
    m_MUtilPerc = MUtilPerc;
    m_FrntXrcXfrTrks = FrntXrcXfrTrks;
    m_FrntHpfReadIo = FrntHpfReadIo;
    m_FrntHpfWriteIo = FrntHpfWriteIo;
    m_DevId = DevId;
  }

  // Fields still holding their type's MIN_VALUE are left out of the column map.
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // Each set value is stored as its decimal string, keyed by the object getColumnInfo returns
    // for the column name. For example, m_IntervalLen 900 adds "900", while Integer.MIN_VALUE adds
    // no INTERVAL_LEN entry. The key columns are not written here; insert and update add them
    // themselves.
    if (m_IntervalLen != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
    }
    // NUM_ARRAYS and, further down, M_UTIL_PERC are short fields, so their unset marker is
    // Short.MIN_VALUE (-32768), not the int or long one.
    if (m_NumArrays != Short.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("NUM_ARRAYS"), String.valueOf(m_NumArrays));
    }
    if (m_NumVols != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("NUM_VOLS"), String.valueOf(m_NumVols));
    }
    if (m_BackReadIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("BACK_READ_IO"), String.valueOf(m_BackReadIo));
    }
    if (m_BackWriteIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("BACK_WRITE_IO"), String.valueOf(m_BackWriteIo));
    }
    if (m_BackReadKb != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("BACK_READ_KB"), String.valueOf(m_BackReadKb));
    }
    if (m_BackWriteKb != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"), String.valueOf(m_BackWriteKb));
    }
    if (m_BackReadTime != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("BACK_READ_TIME"), String.valueOf(m_BackReadTime));
    }
    if (m_BackWriteTime != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("BACK_WRITE_TIME"), String.valueOf(m_BackWriteTime));
    }
    if (m_FrntReadNrmIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_IO"), String.valueOf(m_FrntReadNrmIo));
    }
    if (m_FrntWriteNrmIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_IO"), String.valueOf(m_FrntWriteNrmIo));
    }
    if (m_FrntReadSeqIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_IO"), String.valueOf(m_FrntReadSeqIo));
    }
    if (m_FrntWriteSeqIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_IO"), String.valueOf(m_FrntWriteSeqIo));
    }
    if (m_FrntReadNrmHits != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_HITS"), String.valueOf(m_FrntReadNrmHits));
    }
    if (m_FrntWriteNrmHits != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_HITS"), String.valueOf(m_FrntWriteNrmHits));
    }
    if (m_FrntReadSeqHits != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_HITS"), String.valueOf(m_FrntReadSeqHits));
    }
    if (m_FrntWriteSeqHits != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_HITS"), String.valueOf(m_FrntWriteSeqHits));
    }
    if (m_FrntReadKb != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_READ_KB"), String.valueOf(m_FrntReadKb));
    }
    if (m_FrntWriteKb != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_KB"), String.valueOf(m_FrntWriteKb));
    }
    if (m_FrntReadTime != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_READ_TIME"), String.valueOf(m_FrntReadTime));
    }
    if (m_FrntWriteTime != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_WRITE_TIME"), String.valueOf(m_FrntWriteTime));
    }
    if (m_FrntD2cNrm != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_D2C_NRM"), String.valueOf(m_FrntD2cNrm));
    }
    if (m_FrntD2cSeq != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_D2C_SEQ"), String.valueOf(m_FrntD2cSeq));
    }
    if (m_FrntC2d != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_C2D"), String.valueOf(m_FrntC2d));
    }
    if (m_FrntDfwNrmIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_DFW_NRM_IO"), String.valueOf(m_FrntDfwNrmIo));
    }
    if (m_FrntDfwSeqIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_DFW_SEQ_IO"), String.valueOf(m_FrntDfwSeqIo));
    }
    if (m_FrntDelayIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_DELAY_IO"), String.valueOf(m_FrntDelayIo));
    }
    if (m_FrntRmr != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_RMR"), String.valueOf(m_FrntRmr));
    }
    if (m_FrntRmrHits != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_RMR_HITS"), String.valueOf(m_FrntRmrHits));
    }
    if (m_FrntQwp != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_QWP"), String.valueOf(m_FrntQwp));
    }
    if (m_MUtilPerc != Short.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("M_UTIL_PERC"), String.valueOf(m_MUtilPerc));
    }
    if (m_FrntXrcXfrTrks != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_XRC_XFR_TRKS"), String.valueOf(m_FrntXrcXfrTrks));
    }
    if (m_FrntHpfReadIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_HPF_READ_IO"), String.valueOf(m_FrntHpfReadIo));
    }
    if (m_FrntHpfWriteIo != Long.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("FRNT_HPF_WRITE_IO"), String.valueOf(m_FrntHpfWriteIo));
    }
    // DEV_ID is sent as an ordinary column. Entries are only added to the map passed in and never
    // removed, so callers clear it before calling.
    if (m_DevId != Integer.MIN_VALUE)
    {
      htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
    }
  }

  public boolean insert(DBConnection con) throws SQLException
  {
    // Clearing first drops entries left by an earlier call on this instance. Without it, a field
    // that was set then and is now MIN_VALUE would still be sent with its old value, because put
    // only replaces the columns it writes again.
    htColsAndValues.clear();
    // Both keys are checked before anything reaches the database, so a missing key throws and no
    // insert is attempted.
    if (m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    setNonKeyValues(htColsAndValues);
    // The map now holds both keys plus every non-key column whose field is set. The result is
    // whatever performInsert reports.
    return DBQueryAssistant.performInsert("T_PRF_DSDEV_ADAPTER", con, htColsAndValues);
  }

  /**
   * Treats htinput as the whole column map; this object's fields are not read. The only check is
   * that both key entries exist. They are looked up by getColumnInfo("TIME_ID") and
   * getColumnInfo("ELEMENT_ID"), so the caller must key htinput with getColumnInfo results.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
    {
      throw new SQLException("ERROR invalid input");
    }
    if (htinput.get(getColumnInfo("TIME_ID")) == null)
    {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    return DBQueryAssistant.performInsert("T_PRF_DSDEV_ADAPTER", con, htinput);
  }

  /**
   * The keys go only into the where map and the non-key fields only into the value map. The row
   * addressed by TIME_ID and ELEMENT_ID is therefore sent every non-key column whose field is set,
   * and unset columns are not sent.
   */
  public int update(DBConnection con) throws SQLException
  {
    // Both maps are instance state that every call here clears and refills, so overlapping calls
    // on one instance would share them.
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0)
    {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_PRF_DSDEV_ADAPTER", con, htColsAndValues, htWhereClause);
  }

  /**
   * htinput is passed whole to performUpdate as the values, key entries included. The where map
   * gets copies of the two key values taken from htinput. This object's fields are ignored, but
   * its htWhereClause map is overwritten.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
    {
      throw new SQLException("ERROR invalid input");
    }
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TIME_ID")) == null)
    {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htWhereClause.size() == 0)
    {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_PRF_DSDEV_ADAPTER", con, htinput, htWhereClause);
  }

  /**
   * Deletes the row whose TIME_ID and ELEMENT_ID match this object's keys and returns
   * performDelete's result. Non-key fields and htColsAndValues play no part.
   */
  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    if (htWhereClause.size() == 0)
    {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_PRF_DSDEV_ADAPTER", con, htWhereClause);
  }

  /**
   * Works like delete(con), but the key values come from htinput, looked up by getColumnInfo keys;
   * any other entries in htinput are ignored.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
    {
      throw new SQLException("ERROR invalid input");
    }
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TIME_ID")) == null)
    {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htWhereClause.size() == 0)
    {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_PRF_DSDEV_ADAPTER", con, htWhereClause);
  }

  /**
   * Loads this object from the row that matches its keys. If a row exists, setFields overwrites
   * every field and the method returns true. If none exists, it returns false and the fields stay
   * as they were. Only the first row is read.
   */
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_TimeId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
    if (m_ElementId == Integer.MIN_VALUE)
    {
      throw new SQLException("ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
    if (htWhereClause.size() == 0)
    {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table");
    }
    // Declared outside the try so that finally can reach it. If performRetrieve throws, DBrs stays
    // null and nothing is closed here.
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSDEV_ADAPTER", con, htWhereClause, null);
      if (DBrs.next())
      {
        setFields(con, DBrs);
        res = true;
      }
    }
    finally
    {
      if (DBrs != null)
      {
        // Closing the statement behind the result set releases it whether next() and setFields
        // succeed or throw.
        DBrs.getStatement().close();
      }
    }
    return res;
  }

  /**
   * Static lookup that builds its own where map, so it touches no instance's shared maps. Returns
   * a new filled object, or null when no row matches. The keys are read from htinput by
   * getColumnInfo keys.
   */
  public static DsdevAdapter retrieve(DBConnection con, Hashtable htinput)
    throws SQLException
  {
    if ((con == null) || (htinput == null))
    {
      throw new SQLException("ERROR invalid input");
    }
    Hashtable htWhereClause = new Hashtable();
    DsdevAdapter el = null;
    if (htinput.get(getColumnInfo("TIME_ID")) == null)
    {
      throw new SQLException(" ERROR: key TIME_ID not found");
    }
    htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
    {
      throw new SQLException(" ERROR: key ELEMENT_ID not found");
    }
    htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
    if (htWhereClause.size() == 0)
    {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    try
    {
      // Only the first row returned is used; any further matching rows are ignored before the
      // statement is closed.
      DBrs = DBQueryAssistant.performRetrieve("T_PRF_DSDEV_ADAPTER", con, htWhereClause, null);
      if (DBrs.next())
      {
        el = new DsdevAdapter();
        el.setFields(con, DBrs);
      }
    }
    finally
    {
      if (DBrs != null)
      {
        DBrs.getStatement().close();
      }
    }
    return el;
  }

  /**
   * Only null arguments are checked, not the keys: htWhereClause is passed on as given, so its
   * entries alone decide which rows performUpdate changes.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws SQLException
  {
    if ((con == null) || (htinput == null) || (htWhereClause == null))
    {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performUpdate("T_PRF_DSDEV_ADAPTER", con, htinput, htWhereClause);
  }

  /**
   * As with the static update, only null arguments are checked: every row that matches the entries
   * of htWhereClause is passed to performDelete.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if ((con == null) || (htWhereClause == null))
    {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performDelete("T_PRF_DSDEV_ADAPTER", con, htWhereClause);
  }

  /**
   * Copies the current row into the fields by column name, keys included. The caller must have
   * moved DBrs onto a row first: retrieve calls next(), and the cursor supplies its current row.
   * The con argument is not used in this method.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    setTimeId(DBrs.getInt("TIME_ID"));
    setElementId(DBrs.getInt("ELEMENT_ID"));
    setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
    setNumArrays(DBrs.getShort("NUM_ARRAYS"));
    setNumVols(DBrs.getInt("NUM_VOLS"));
    setBackReadIo(DBrs.getLong("BACK_READ_IO"));
    setBackWriteIo(DBrs.getLong("BACK_WRITE_IO"));
    setBackReadKb(DBrs.getLong("BACK_READ_KB"));
    setBackWriteKb(DBrs.getLong("BACK_WRITE_KB"));
    setBackReadTime(DBrs.getLong("BACK_READ_TIME"));
    setBackWriteTime(DBrs.getLong("BACK_WRITE_TIME"));
    setFrntReadNrmIo(DBrs.getLong("FRNT_READ_NRM_IO"));
    setFrntWriteNrmIo(DBrs.getLong("FRNT_WRITE_NRM_IO"));
    setFrntReadSeqIo(DBrs.getLong("FRNT_READ_SEQ_IO"));
    setFrntWriteSeqIo(DBrs.getLong("FRNT_WRITE_SEQ_IO"));
    setFrntReadNrmHits(DBrs.getLong("FRNT_READ_NRM_HITS"));
    setFrntWriteNrmHits(DBrs.getLong("FRNT_WRITE_NRM_HITS"));
    setFrntReadSeqHits(DBrs.getLong("FRNT_READ_SEQ_HITS"));
    setFrntWriteSeqHits(DBrs.getLong("FRNT_WRITE_SEQ_HITS"));
    setFrntReadKb(DBrs.getLong("FRNT_READ_KB"));
    setFrntWriteKb(DBrs.getLong("FRNT_WRITE_KB"));
    setFrntReadTime(DBrs.getLong("FRNT_READ_TIME"));
    setFrntWriteTime(DBrs.getLong("FRNT_WRITE_TIME"));
    setFrntD2cNrm(DBrs.getLong("FRNT_D2C_NRM"));
    setFrntD2cSeq(DBrs.getLong("FRNT_D2C_SEQ"));
    setFrntC2d(DBrs.getLong("FRNT_C2D"));
    setFrntDfwNrmIo(DBrs.getLong("FRNT_DFW_NRM_IO"));
    setFrntDfwSeqIo(DBrs.getLong("FRNT_DFW_SEQ_IO"));
    setFrntDelayIo(DBrs.getLong("FRNT_DELAY_IO"));
    setFrntRmr(DBrs.getLong("FRNT_RMR"));
    setFrntRmrHits(DBrs.getLong("FRNT_RMR_HITS"));
    setFrntQwp(DBrs.getLong("FRNT_QWP"));
    setMUtilPerc(DBrs.getShort("M_UTIL_PERC"));
    setFrntXrcXfrTrks(DBrs.getLong("FRNT_XRC_XFR_TRKS"));
    setFrntHpfReadIo(DBrs.getLong("FRNT_HPF_READ_IO"));
    setFrntHpfWriteIo(DBrs.getLong("FRNT_HPF_WRITE_IO"));
    setDevId(DBrs.getInt("DEV_ID"));
  }
}

/*
 * Maps rows of T_RES_HOST_ATTRIBUTE_SNAPSHOT, keyed by COMPUTER_ID alone, to objects that also
 * carry the DETECTABLE and OPERATIONAL_STATUS values. The write paths put COMPUTER_ID in the
 * column map for insert and in the where map for update and delete. They add the two other columns
 * only when those are set, then pass the maps with the table name to DBQueryAssistant. Reads go
 * the other way: retrieve or the nested cursor hands a result set row to setFields, which copies
 * all three columns into an object.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHostAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class HostAttributeSnapshot extends TResHostAttributeSnapshotTable
{
  public static class HostAttributeSnapshotCursor extends DBCursor
  {
    /**
     * Shared by every getAttributes call on this cursor, so an object already returned changes
     * when the cursor is asked again.
     */
    private HostAttributeSnapshot element = new HostAttributeSnapshot();
    private DBConnection con;

    public HostAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException
    {
      super("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Allocates a new object per call, so results can be kept across rows; returns null when the
     * cursor holds no result set.
     */
    public HostAttributeSnapshot getObject() throws SQLException
    {
      HostAttributeSnapshot el = null;
      if (DBrs != null)
      {
        el = new HostAttributeSnapshot();
        el.setFields(con, DBrs);
      }
      return el;
    }

    public HostAttributeSnapshot getAttributes() throws SQLException
    {
      if (DBrs != null)
      {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  public static HostAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException
  {
    return new HostAttributeSnapshotCursor(con, htWhereClause, columns);
  }

  public HostAttributeSnapshot()
  {
    clear();
  }

  /**
   * Sets all three fields, so insert and update include both non-key columns unless a value equals
   * its unset marker.
   */
  public HostAttributeSnapshot(int ComputerId, short Detectable, int OperationalStatus)
  {
    clear();
    m_ComputerId = ComputerId;
    m_Detectable = Detectable;
    m_OperationalStatus = OperationalStatus;
  }

  /**
   * Skips any column still holding its unset marker: -32768 for the short DETECTABLE and
   * Integer.MIN_VALUE for OPERATIONAL_STATUS. For example, Detectable 1 with OperationalStatus
   * unset adds only DETECTABLE as "1", so insert leaves OPERATIONAL_STATUS out and update does not
   * change it.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    if (m_Detectable != -32768)
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    if (m_OperationalStatus != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
  }

  public boolean insert(DBConnection con) throws SQLException
  {
    // Reused inherited map, emptied so columns from an earlier call on this object are not sent
    // again.
    htColsAndValues.clear();
    // The key is checked before the non-key columns are added, so an unset COMPUTER_ID aborts
    // before the rest of the map is built.
    if (m_ComputerId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key COMPUTER_ID not found");
    htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htColsAndValues);
  }

  /**
   * Sends the caller's map unchanged after checking only that it holds a COMPUTER_ID entry.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
      throw new SQLException(" ERROR: key COMPUTER_ID not found");
    return DBQueryAssistant.performInsert("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htinput);
  }

  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_ComputerId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key COMPUTER_ID not found");
    htWhereClause.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
    // Non-key values feed the set part while COMPUTER_ID only selects the row, so the key itself
    // is not rewritten here.
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
  }

  /**
   * The input map is both the set part and the source of the where part, so its COMPUTER_ID
   * appears in each.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
      throw new SQLException(" ERROR: key COMPUTER_ID not found");
    else {
      htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput
        .get(getColumnInfo("COMPUTER_ID")));
    }
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
  }

  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_ComputerId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key COMPUTER_ID not found");
    htWhereClause.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
  }

  /**
   * Deletes the row whose COMPUTER_ID matches the input map's entry; any other entries in the map
   * do not enter the where part.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
      throw new SQLException(" ERROR: key COMPUTER_ID not found");
    else {
      htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput
        .get(getColumnInfo("COMPUTER_ID")));
    }
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
  }

  /**
   * Fills this object from the first row matching its COMPUTER_ID and reports whether one was
   * found; the statement is closed in finally even if setFields fails.
   */
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_ComputerId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key COMPUTER_ID not found");
    htWhereClause.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
      if (DBrs.next())
      {
        setFields(con, DBrs);
        res = true;
      }
    }
    finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }

  /**
   * Builds its own where map because a static method cannot use the inherited instance maps;
   * returns null rather than throwing when no row matches.
   */
  public static HostAttributeSnapshot retrieve(DBConnection con, Hashtable htinput)
    throws SQLException
  {
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    Hashtable htWhereClause = new Hashtable();
    HostAttributeSnapshot el = null;
    if (htinput.get(getColumnInfo("COMPUTER_ID")) == null)
      throw new SQLException(" ERROR: key COMPUTER_ID not found");
    else {
      htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput
        .get(getColumnInfo("COMPUTER_ID")));
    }
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
      if (DBrs.next())
      {
        el = new HostAttributeSnapshot();
        el.setFields(con, DBrs);
      }
    }
    finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return el;
  }

  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws SQLException
  {
    if ((con == null) || (htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause);
  }

  /**
   * Requires no key, so the caller's where map alone selects the rows removed; the return value is
   * what performDelete reports.
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if ((con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_RES_HOST_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
  }

  /**
   * Reads all three columns from the current row; DETECTABLE is read with getShort to match its
   * short field.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    setComputerId(DBrs.getInt("COMPUTER_ID"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
  }
}

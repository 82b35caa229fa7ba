/*
 * Maps rows of the T_RES_HOST2VC table, keyed by the pair HOST_ID and VCID, to objects and back.
 * Instance methods take the key from the object's own fields. The overloads taking a Hashtable
 * read the key from that map, using getColumnInfo results as its keys. Either way, a where map is
 * built and handed with the table name to DBQueryAssistant, which runs the insert, update, delete
 * or select. Rows read back are copied into an object through setFields, called either by retrieve
 * or by the nested cursor on the row its inherited result set holds.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResHost2vcTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Host2vc extends TResHost2vcTable
{
  /**
   * Wraps a DBCursor over T_RES_HOST2VC and turns its current row into a Host2vc; the connection
   * is kept so it can be passed on to setFields.
   */
  public static class Host2vcCursor extends DBCursor
  {
    /**
     * Single instance reused by getAttributes, so every call returns this same object with its
     * fields overwritten from the current row.
     */
    private Host2vc element = new Host2vc();
    private DBConnection con;

    public Host2vcCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException
    {
      super("T_RES_HOST2VC", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Returns a fresh Host2vc per call built from the current row, or null when the cursor has no
     * result set; unlike getAttributes, earlier results stay untouched.
     */
    public Host2vc getObject() throws SQLException
    {
      Host2vc el = null;
      if (DBrs != null)
      {
        el = new Host2vc();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Allocates nothing, unlike getObject, but a caller keeping the result must copy it before
     * asking again, since the next call rewrites the same object.
     */
    public Host2vc getAttributes() throws SQLException
    {
      if (DBrs != null)
      {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }
  }

  public static Host2vcCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException
  {
    return new Host2vcCursor(con, htWhereClause, columns);
  }

  public Host2vc()
  {
    clear();
  }

  /**
   * Builds an object ready for insert, update, delete or retrieve, which all need both key fields
   * set; clear runs first so other inherited state starts from its reset values.
   */
  public Host2vc(int HostId, int Vcid)
  {
    clear();
    m_HostId = HostId;
    m_Vcid = Vcid;
  }

  /**
   * Adds nothing to the map, so insert sends only the two key columns and the set part built by
   * update holds no columns.
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
  }

  public boolean insert(DBConnection con) throws SQLException
  {
    // The column map is an inherited field reused by calls on this object, so it is emptied first
    // to keep entries from an earlier call out of this statement.
    htColsAndValues.clear();
    // Integer.MIN_VALUE marks a key as unset, and each key is checked before it is added, so a
    // missing one aborts before any SQL runs. Values go in as strings; for example, m_HostId 42
    // becomes "42".
    if (m_HostId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key HOST_ID not found");
    htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
    if (m_Vcid == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key VCID not found");
    htColsAndValues.put(getColumnInfo("VCID"), String.valueOf(m_Vcid));
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_HOST2VC", con, htColsAndValues);
  }

  /**
   * Inserts exactly the given column map; only the presence of both keys is checked, and their
   * values and any other entries pass through as given.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    if (htinput.get(getColumnInfo("HOST_ID")) == null)
      throw new SQLException(" ERROR: key HOST_ID not found");
    if (htinput.get(getColumnInfo("VCID")) == null)
      throw new SQLException(" ERROR: key VCID not found");
    return DBQueryAssistant.performInsert("T_RES_HOST2VC", con, htinput);
  }

  public int update(DBConnection con) throws SQLException
  {
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_HostId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key HOST_ID not found");
    htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
    if (m_Vcid == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key VCID not found");
    htWhereClause.put(getColumnInfo("VCID"), String.valueOf(m_Vcid));
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_HOST2VC", con, htColsAndValues, htWhereClause);
  }

  /**
   * The whole input map, keys included, becomes the set part, and the two key entries copied from
   * it form the where part, so the matched row is rewritten with the same key values.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("HOST_ID")) == null)
      throw new SQLException(" ERROR: key HOST_ID not found");
    else {
      htWhereClause.put(getColumnInfo("HOST_ID"), htinput
        .get(getColumnInfo("HOST_ID")));
    }

    if (htinput.get(getColumnInfo("VCID")) == null)
      throw new SQLException(" ERROR: key VCID not found");
    else {
      htWhereClause.put(getColumnInfo("VCID"), htinput
        .get(getColumnInfo("VCID")));
    }
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_HOST2VC", con, htinput, htWhereClause);
  }

  public int delete(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_HostId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key HOST_ID not found");
    htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
    if (m_Vcid == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key VCID not found");
    htWhereClause.put(getColumnInfo("VCID"), String.valueOf(m_Vcid));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_HOST2VC", con, htWhereClause);
  }

  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if (htinput.get(getColumnInfo("HOST_ID")) == null)
      throw new SQLException(" ERROR: key HOST_ID not found");
    else {
      htWhereClause.put(getColumnInfo("HOST_ID"), htinput
        .get(getColumnInfo("HOST_ID")));
    }

    if (htinput.get(getColumnInfo("VCID")) == null)
      throw new SQLException(" ERROR: key VCID not found");
    else {
      htWhereClause.put(getColumnInfo("VCID"), htinput
        .get(getColumnInfo("VCID")));
    }
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_HOST2VC", con, htWhereClause);
  }

  /**
   * Selects by both keys and copies only the first returned row into this object; returns false
   * and leaves the fields unchanged when no row matches.
   */
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();
    if (m_HostId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key HOST_ID not found");
    htWhereClause.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
    if (m_Vcid == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key VCID not found");
    htWhereClause.put(getColumnInfo("VCID"), String.valueOf(m_Vcid));
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_HOST2VC", con, htWhereClause, null);
      if (DBrs.next())
      {
        setFields(con, DBrs);
        res = true;
      }
    }
    finally {
      // Closes the statement behind the result set whether or not setFields threw; the null check
      // covers performRetrieve failing before DBrs was assigned.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;
  }

  /**
   * Static variant that builds a local where map, since it has no instance whose maps it could
   * use; returns a new object for the first matching row, or null when none matches.
   */
  public static Host2vc retrieve(DBConnection con, Hashtable htinput)
    throws SQLException
  {
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }
    Hashtable htWhereClause = new Hashtable();
    Host2vc el = null;
    if (htinput.get(getColumnInfo("HOST_ID")) == null)
      throw new SQLException(" ERROR: key HOST_ID not found");
    else {
      htWhereClause.put(getColumnInfo("HOST_ID"), htinput
        .get(getColumnInfo("HOST_ID")));
    }

    if (htinput.get(getColumnInfo("VCID")) == null)
      throw new SQLException(" ERROR: key VCID not found");
    else {
      htWhereClause.put(getColumnInfo("VCID"), htinput
        .get(getColumnInfo("VCID")));
    }
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_HOST2VC", con, htWhereClause, null);
      if (DBrs.next())
      {
        el = new Host2vc();
        el.setFields(con, DBrs);
      }
    }
    finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return el;
  }

  /**
   * Unlike the instance overloads, no key column is required: the caller's where map alone decides
   * which rows are updated, and the count comes from performUpdate.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws SQLException
  {
    if ((con == null) || (htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_RES_HOST2VC", con, htinput, htWhereClause);
  }

  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if ((con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_RES_HOST2VC", con, htWhereClause);
  }

  /**
   * Reads both key columns by name from the current row; retrieve and the cursor both rely on it
   * to fill an object.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    setHostId(DBrs.getInt("HOST_ID"));
    setVcid(DBrs.getInt("VCID"));
  }
}

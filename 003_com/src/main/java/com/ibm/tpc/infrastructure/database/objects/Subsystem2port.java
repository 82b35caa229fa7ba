/*
 * Maps rows of the T_VIEW_SUBSYSTEM2PORT table to objects holding a subsystem id and a port id,
 * and writes such objects back through DBQueryAssistant. Integer fields left at Integer.MIN_VALUE
 * count as unset and are skipped when the column map is built. Rows are read through a cursor,
 * whose getObject and getAttributes fill objects via setFields, or through retrieve. The instance
 * update, delete and retrieve methods add no key columns, so they stop at the empty where clause
 * check. Changes by condition go through the static update and deletes, which take a where clause
 * built by the caller.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewSubsystem2portTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Subsystem2port extends TViewSubsystem2portTable{
  public static class Subsystem2portCursor extends DBCursor {
    /**
     * A single instance reused by getAttributes, so each call overwrites the object returned by
     * the previous call.
     */
    private Subsystem2port element = new Subsystem2port();
    private DBConnection con;
    public Subsystem2portCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
      super("T_VIEW_SUBSYSTEM2PORT",con,htWhereClause,columns);
      this.con = con;
    }
    /**
     * Builds a fresh object from the current row on each call, so callers may keep earlier
     * results; returns null when the cursor holds no result set.
     */
    public Subsystem2port getObject() throws SQLException {
      Subsystem2port el = null;
      if (DBrs!=null){
        el = new Subsystem2port();
        el.setFields(con,DBrs);
      }
      return el;
    }
    public Subsystem2port getAttributes() throws SQLException {
      if (DBrs != null) {
        element.setFields(con,DBrs);
        return element;
      }
      return null;
    }
    }
    /**
     * Wraps the connection, the filter and the column list in a new cursor; moving through rows is
     * left to DBCursor.
     */
    public static Subsystem2portCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
      return new Subsystem2port.Subsystem2portCursor(con,htWhereClause,columns );
    }
  public Subsystem2port() {
    clear();
  }
  public Subsystem2port(int SubsystemId, int PortId) {
    clear();
    m_SubsystemId = SubsystemId;
    m_PortId = PortId;
  }
  /**
   * Copies each set field into the map under its column info as a decimal string, so m_SubsystemId
   * 42 becomes "42" while Integer.MIN_VALUE is left out; only assigned columns are written.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    if (m_SubsystemId != Integer.MIN_VALUE) htColsAndValues.put( getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    if (m_PortId      != Integer.MIN_VALUE) htColsAndValues.put( getColumnInfo("PORT_ID"),      String.valueOf(m_PortId));
  }
  // object methods
  public boolean insert(DBConnection con) throws SQLException {
    // The shared map is cleared first so columns from an earlier call on this object do not carry
    // into this insert.
    htColsAndValues.clear();
    setNonKeyValues(htColsAndValues);
    // perform the insert
    return DBQueryAssistant.performInsert("T_VIEW_SUBSYSTEM2PORT", con, htColsAndValues);
  }
  /**
   * Inserts htinput exactly as given, with no check of which columns it holds.
   */
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
    if (con == null || htinput==null) throw new SQLException("ERROR invalid input");
    // perform the insert
    return DBQueryAssistant.performInsert("T_VIEW_SUBSYSTEM2PORT", con, htinput);
  }  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    htWhereClause.clear();
    // set only those values which have been set
    setNonKeyValues(htColsAndValues);
    // now perform the update
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_VIEW_SUBSYSTEM2PORT", con, htColsAndValues, htWhereClause);
  }
  public int update(DBConnection con,Hashtable htinput) throws SQLException {
    if (con == null || htinput==null) throw new SQLException("ERROR invalid input");
    // validate we have all primary keys
    htWhereClause.clear();
    // now perform the update
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_VIEW_SUBSYSTEM2PORT", con, htinput, htWhereClause);
  }
  public int delete(DBConnection con) throws SQLException {
    htWhereClause.clear();
    // With no key columns added, this check throws and no delete runs.
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_VIEW_SUBSYSTEM2PORT", con, htWhereClause);
  }
  public int delete(DBConnection con,Hashtable htinput) throws SQLException {
    if (con == null || htinput==null) throw new SQLException("ERROR invalid input");
    // validate we have all primary keys
    htWhereClause.clear();
    // perform the delete
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_VIEW_SUBSYSTEM2PORT", con, htWhereClause);
  }
  public boolean retrieve(DBConnection con) throws SQLException {
    // validate we have all primary keys
    htWhereClause.clear();
    // The empty where clause makes this throw, so the try block below is not reached.
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    // perform the retrieve
    DBResultSet DBrs = null;
    boolean res = false;
     try{
    DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SUBSYSTEM2PORT", con, htWhereClause, null);
    if (DBrs.next()) {
      setFields(con,DBrs);
      res = true;
    }
     } finally {
       // Closes the statement behind the result set even when next or setFields throws.
       if (DBrs != null) DBrs.getStatement().close();
     }
    return res;
  }
  public static Subsystem2port retrieve(DBConnection con,Hashtable htinput) throws SQLException {
    if (con == null || htinput==null) throw new SQLException("ERROR invalid input");
    // validate we have all primary keys
    Subsystem2port el = null;
    Hashtable htWhereClause = new Hashtable();
    // The new map is empty, so this throws before any query runs; the static update and deletes
    // take explicit where clauses instead.
    if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    // perform the retrieve
    DBResultSet DBrs = null;
     try{
       DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SUBSYSTEM2PORT", con, htWhereClause, null);
        if (DBrs.next())
        {
            el = new Subsystem2port();
            el.setFields(con,DBrs);
        }
     }
     finally {
       if (DBrs != null) DBrs.getStatement().close();
     }
    return el;
  }
// Static methods
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
    // Applies htinput to every row matching htWhereClause; apart from the null checks, both maps
    // are passed on as they are.
    if (con == null || htinput==null || htWhereClause==null) throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate("T_VIEW_SUBSYSTEM2PORT", con, htinput, htWhereClause);
  }
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    if (con == null || htWhereClause==null) throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performDelete("T_VIEW_SUBSYSTEM2PORT", con, htWhereClause);
  }
  // protected methods
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    setPortId(DBrs.getInt("PORT_ID"));
  }
}

/*
 * Maps rows of the T_RES_CIMOM2NAMESPACE_SNAPSHOT table to objects and runs insert, update, delete
 * and retrieve against it through DBQueryAssistant. Rows are identified by the three key columns
 * CIMOM_ID, NAMESPACE and SNAPSHOT_ID. The instance methods read keys and values from the object's
 * fields and build the shared htColsAndValues and htWhereClause tables before each call. The
 * Hashtable-taking variants read the same keys from a caller map keyed by getColumnInfo results.
 * Read paths fill an object through setFields, either from a single-row retrieve or row by row
 * through the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Cimom2namespaceSnapshot extends TResCimom2namespaceSnapshotTable
{

  /**
   * Walks a multi-row query over the table, converting the current row of the inherited DBrs
   * result set into a Cimom2namespaceSnapshot.
   */
  public static class Cimom2namespaceSnapshotCursor extends DBCursor{

    /**
     * Reused by every getAttributes call, so each call overwrites the values returned by the
     * previous one.
     */
    private Cimom2namespaceSnapshot element = new Cimom2namespaceSnapshot();
    /**
     * Kept so it can be handed to setFields, whose signature takes the connection along with the
     * row.
     */
    private DBConnection con = null;

    public Cimom2namespaceSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector htColumns) throws SQLException{
      super("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htWhereClause, htColumns);
      this.con = con;
    }

    /**
     * Builds a fresh object per call, so callers may keep each returned row; returns null when the
     * cursor holds no result set.
     */
    public Cimom2namespaceSnapshot getObject() throws SQLException{
      Cimom2namespaceSnapshot el = null;
      if(DBrs!=null){
        el = new Cimom2namespaceSnapshot();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Cheaper than getObject but returns the same shared instance each time; copy it before
     * advancing if the values must survive the next row.
     */
    public Cimom2namespaceSnapshot getAttributes() throws SQLException{
      if(DBrs!=null){
        this.element.setFields(con, DBrs);
        return this.element;
      }else{
        return null;
      }
    }
  }
  
  public static Cimom2namespaceSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector htColumns) throws SQLException{
    return new Cimom2namespaceSnapshotCursor(con, htWhereClause, htColumns);
  }

  //#Constructor#
  public Cimom2namespaceSnapshot()
  {
    super();
    // Runs before any assignment so the fields begin from the state clear() sets, which the unset
    // checks in the write methods rely on.
    clear();
  }

  //#Alternate Constructor#
  public Cimom2namespaceSnapshot(int SnapshotId, int CimNamespaceId, int CimomId, String Namespace, Timestamp UpdateTimestamp, int SnapshotToId)
  {
    super();
    // The six assignments below overwrite whatever clear() set, so an object built here passes the
    // key checks in insert, update, delete and retrieve.
    clear();
    m_SnapshotId = SnapshotId;
    m_CimNamespaceId = CimNamespaceId;
    m_CimomId = CimomId;
    m_Namespace = Namespace;
    m_UpdateTimestamp = UpdateTimestamp;
    m_SnapshotToId = SnapshotToId;
  }
  
  // Only non-key columns that hold something other than their "unset" marker are written
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    if(m_CimNamespaceId!=Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));

    if(m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

    if(m_SnapshotToId!=Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
    
  }

  public boolean insert(DBConnection con) throws SQLException
  {
    // The map is an instance field shared across calls, so it is cleared first to keep columns
    // from an earlier call out of this insert.
    htColsAndValues.clear();

    // Each key is checked before it is added, so a missing key fails the whole insert with an
    // SQLException before any database call.
    if(m_CimomId==Integer.MIN_VALUE)
      throw new SQLException("ERROR: key CIMOM_ID not found");
    // Integer keys go in as strings, e.g. m_CimomId 7 becomes "7"; NAMESPACE goes in as the
    // field's string unchanged.
    htColsAndValues.put(getColumnInfo("CIMOM_ID"), String.valueOf(m_CimomId));

    if(m_Namespace==DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key NAMESPACE not found");
    htColsAndValues.put(getColumnInfo("NAMESPACE"), m_Namespace);

    if(m_SnapshotId==Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

    setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htColsAndValues);
  }

  /**
   * Only checks that the three key columns are present; every entry in htinput, keyed by
   * getColumnInfo results, is inserted as given.
   */
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
  {
    if(con==null || htinput==null)
      throw new SQLException("ERROR invalid input");

    if(htinput.get(getColumnInfo("CIMOM_ID"))==null)
      throw new SQLException(" ERROR: key CIMOM_ID not found");

    if(htinput.get(getColumnInfo("NAMESPACE"))==null)
      throw new SQLException(" ERROR: key NAMESPACE not found");

    if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

    return DBQueryAssistant.performInsert("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htinput);
  }

  public int update(DBConnection con) throws SQLException
  {
    // Both shared maps are cleared, because key columns go to the WHERE map and non-key columns to
    // the SET map.
    htColsAndValues.clear();
    htWhereClause.clear();

    if(m_CimomId==Integer.MIN_VALUE)
      throw new SQLException("ERROR: key CIMOM_ID not found");
    htWhereClause.put(getColumnInfo("CIMOM_ID"), String.valueOf(m_CimomId));

    if(m_Namespace==DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key NAMESPACE not found");
    htWhereClause.put(getColumnInfo("NAMESPACE"), m_Namespace);

    if(m_SnapshotId==Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

    // Keys are never placed in the SET map, so this update can change only CIM_NAMESPACE_ID,
    // UPDATE_TIMESTAMP and SNAPSHOT_TO_ID of the matching row.
    setNonKeyValues(htColsAndValues);

    if(htWhereClause.size()==0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htColsAndValues, htWhereClause);
  }

  /**
   * The key values from htinput also become the WHERE clause, while the whole of htinput, keys
   * included, is passed as the SET values, so keys are written back to their matched values.
   */
  public int update(DBConnection con, Hashtable htinput) throws SQLException
  {
    if(con==null || htinput==null)
      throw new SQLException("ERROR invalid input");
	
    htWhereClause.clear();

    if(htinput.get(getColumnInfo("CIMOM_ID"))==null)
      throw new SQLException(" ERROR: key CIMOM_ID not found");
	htWhereClause.put(getColumnInfo("CIMOM_ID"), htinput.get(getColumnInfo("CIMOM_ID")));

    if(htinput.get(getColumnInfo("NAMESPACE"))==null)
      throw new SQLException(" ERROR: key NAMESPACE not found");
	htWhereClause.put(getColumnInfo("NAMESPACE"), htinput.get(getColumnInfo("NAMESPACE")));

    if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

    if(htWhereClause.size()==0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htinput, htWhereClause);
  }

  public int delete(DBConnection con) throws SQLException
  {
    // Only the WHERE map is needed here, so htColsAndValues is left as the last call set it.
    htWhereClause.clear();

    if(m_CimomId==Integer.MIN_VALUE)
      throw new SQLException("ERROR: key CIMOM_ID not found");
    htWhereClause.put(getColumnInfo("CIMOM_ID"), String.valueOf(m_CimomId));

    if(m_Namespace==DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key NAMESPACE not found");
    htWhereClause.put(getColumnInfo("NAMESPACE"), m_Namespace);

    if(m_SnapshotId==Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

    if(htWhereClause.size()==0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htWhereClause);
  }

  /**
   * Only the three key entries of htinput are used; any other columns in it are ignored for the
   * delete.
   */
  public int delete(DBConnection con, Hashtable htinput) throws SQLException
  {
    if(con==null || htinput==null)
      throw new SQLException("ERROR invalid input");
	
    htWhereClause.clear();

    if(htinput.get(getColumnInfo("CIMOM_ID"))==null)
      throw new SQLException(" ERROR: key CIMOM_ID not found");
	htWhereClause.put(getColumnInfo("CIMOM_ID"), htinput.get(getColumnInfo("CIMOM_ID")));

    if(htinput.get(getColumnInfo("NAMESPACE"))==null)
      throw new SQLException(" ERROR: key NAMESPACE not found");
	htWhereClause.put(getColumnInfo("NAMESPACE"), htinput.get(getColumnInfo("NAMESPACE")));

    if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

    if(htWhereClause.size()==0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htWhereClause);
  }

  /**
   * On a match, all six fields are replaced from the row and true is returned. With no row, the
   * object is left unchanged and false is returned.
   */
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if(m_CimomId==Integer.MIN_VALUE)
      throw new SQLException("ERROR: key CIMOM_ID not found");
    htWhereClause.put(getColumnInfo("CIMOM_ID"), String.valueOf(m_CimomId));

    if(m_Namespace==DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key NAMESPACE not found");
    htWhereClause.put(getColumnInfo("NAMESPACE"), m_Namespace);

    if(m_SnapshotId==Integer.MIN_VALUE)
      throw new SQLException("ERROR: key SNAPSHOT_ID not found");
    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

    if(htWhereClause.size()==0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htWhereClause, null);
      // Only the first row is read; since all three key columns are in the WHERE clause, at most
      // one row is expected.
      if (DBrs.next())
      {
        this.setFields(con, DBrs);
        res = true;
      }
    }
    finally
    {
      // DBrs stays null if performRetrieve throws, so the null check avoids a second exception in
      // the finally block.
      if (DBrs!=null)
      {
        // The statement is closed instead of leaving the result set open; this runs whether or not
        // a row was found.
        DBrs.getStatement().close();
      }
    }
    
    return res;
  }

  /**
   * Builds its own local WHERE map instead of the shared field, as a static method has no
   * instance; returns null when no row matches.
   */
  static public Cimom2namespaceSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
    if(con==null || htinput==null)
      throw new SQLException("ERROR invalid input");
	
    Hashtable htWhereClause = new Hashtable();
    Cimom2namespaceSnapshot el = null;

    if(htinput.get(getColumnInfo("CIMOM_ID"))==null)
      throw new SQLException(" ERROR: key CIMOM_ID not found");
	htWhereClause.put(getColumnInfo("CIMOM_ID"), htinput.get(getColumnInfo("CIMOM_ID")));

    if(htinput.get(getColumnInfo("NAMESPACE"))==null)
      throw new SQLException(" ERROR: key NAMESPACE not found");
	htWhereClause.put(getColumnInfo("NAMESPACE"), htinput.get(getColumnInfo("NAMESPACE")));

    if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
      throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

    if(htWhereClause.size()==0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htWhereClause, null);
      if (DBrs.next())
      {
        el = new Cimom2namespaceSnapshot();
        el.setFields(con, DBrs);
      }
    }
    finally
    {
      if (DBrs!=null)
      {
        DBrs.getStatement().close();
      }
    }
    
    return el;
  }
  
  /**
   * Performs no key checks, so the WHERE clause may name any columns and the update can affect
   * many rows.
   */
  static public int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    if(con==null || htinput==null || htWhereClause==null)
      throw new SQLException("ERROR invalid input");
	
    return DBQueryAssistant.performUpdate("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htinput, htWhereClause);
  }
  
  /**
   * Like the static update, this accepts any WHERE clause, so it can remove many rows with one
   * call.
   */
  static public int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    if(con==null || htWhereClause==null)
      throw new SQLException("ERROR invalid input");
	
    return DBQueryAssistant.performDelete("T_RES_CIMOM2NAMESPACE_SNAPSHOT", con, htWhereClause);
  }
  
  /**
   * Reads every column by name through the setters, so a result set built from a column subset
   * must still contain all six columns.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
    setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
    setCimomId(DBrs.getInt("CIMOM_ID"));
    setNamespace(DBrs.getString("NAMESPACE"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
  }

}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTpcGroup2RoleTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for one row of T_RES_TPC_GROUP2_ROLE, linking a group id to a role id. An int field
 * holding Integer.MIN_VALUE counts as unset and is left out of inserts and updates.
 */
public class TpcGroup2Role extends TResTpcGroup2RoleTable
{
  public static class TpcGroup2RoleCursor extends DBCursor
  {
    private TpcGroup2Role element = new TpcGroup2Role();
    private DBConnection con;

    public TpcGroup2RoleCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_RES_TPC_GROUP2_ROLE", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a new object for the current row on every call, so callers may keep the result after
     * the cursor moves on. Returns null when the cursor has no result set.
     */
    public TpcGroup2Role getObject() throws SQLException {
       TpcGroup2Role el = null;
       if (DBrs != null) {
          el = new TpcGroup2Role();
          el.setFields(con, DBrs);
       }
       return el;
    }

    // Reuses a single instance for every row
    public TpcGroup2Role getAttributes() throws SQLException {
       // The same element is overwritten on each call, so a returned object must be copied before
       // the next row is read if it is to be kept.
       if (DBrs != null) {
          element.setFields(con, DBrs);
          return element;
       } else {
          return null;
       }
    }
  }

  /***
   * getCursor.
   * Creates a cursor in order to fetch multiple instances of TPC_GROUP2_ROLE objects.
   * 
   * @return The TpcGroup2RoleCursor instance pointing to table TPC_GROUP2_ROLE.
   */
  public static TpcGroup2RoleCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    return new TpcGroup2RoleCursor(con, htWhereClause, columns);
  }

  public TpcGroup2Role() {
    clear();
  }

  public TpcGroup2Role(int TpcGroup2RoleId,
                              int TpcGroupId,
                              int TpcRoleId)
  {
    clear();
    
    m_TpcGroup2RoleId = TpcGroup2RoleId;
    m_TpcGroupId = TpcGroupId;
    m_TpcRoleId = TpcRoleId;
  }
    
  /***
   * Sets TPC_GROUP2_ROLE columns.
   * @param htColsAndValues  hashtable of columns and values. 
   *
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {

    // Integer.MIN_VALUE marks an unset field, so only assigned columns reach the statement. An
    // object with no fields set gives an empty column map.
    if (m_TpcGroupId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TPC_GROUP_ID"), String.valueOf(m_TpcGroupId));
    }
    if (m_TpcRoleId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("TPC_ROLE_ID"), String.valueOf(m_TpcRoleId));
    }    
  }

  
  /***
   * Inserts an entry in TPC_GROUP2_ROLE table based on the values of the instance attributes of this class.  
   * @param  con The DBConnection.
   *  
   * @return true if the insert is successful.
   */  
  public boolean insert(DBConnection con) throws SQLException 
  {
    // The column map is shared instance state, so it is cleared first to drop values from an
    // earlier call.
    htColsAndValues.clear();
    

    // Only non-key columns are written, so TPC_GROUP2_ROLE_ID is never sent from this object. Even
    // when m_TpcGroup2RoleId is set, the row gets whatever id the database assigns.
    setNonKeyValues(htColsAndValues);
       
    return DBQueryAssistant.performInsert("T_RES_TPC_GROUP2_ROLE", con, htColsAndValues);
  }

  /***
   * Inserts an entry in TPC_GROUP2_ROLE table based on the values of an Hashtable.  
   * @param con The DBConnection.
   * @param htinput Hashtable containing the columns and values of the element to be inserted
   *  
   * @return true if the insert is successful.
   */  
  
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException 
  {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }
    
    // Unlike insert(con), this form requires the key column in the map. The map is passed on as
    // given, including any other columns it holds.
    if (htinput.get(getColumnInfo("TPC_GROUP2_ROLE_ID")) == null) {
      throw new SQLException(" ERROR: key TPC_GROUP2_ROLE_ID not found");
    }
       
    return DBQueryAssistant.performInsert("T_RES_TPC_GROUP2_ROLE", con, htinput);
  }

  /***
   * Updates an entry in TPC_GROUP2_ROLE table based on the values of the instance attributes of this class.  
   * The primary key of this class is used to univoquely identify the TPC_GROUP2_ROLE element.
   * @param  con The DBConnection.
   *  
   * @return the number of updated entries. Should be 1.
   */  
  public int update (DBConnection con) throws SQLException 
  {
    htColsAndValues.clear();
    htWhereClause.clear();
    // Without a key the WHERE clause would be empty and the update would reach every row, so a
    // missing key is refused before anything else.
    if ( m_TpcGroup2RoleId == Integer.MIN_VALUE) { 
      throw new SQLException("ERROR: key TPC_GROUP2_ROLE_ID not found"); 
    }
    htWhereClause.put(getColumnInfo("TPC_GROUP2_ROLE_ID"), String.valueOf(m_TpcGroup2RoleId));

    setNonKeyValues(htColsAndValues);

    // The key was put in just above, so this check never fires here.
    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    return DBQueryAssistant.performUpdate("T_RES_TPC_GROUP2_ROLE", con, htColsAndValues, htWhereClause);
  }
  
  /***
   * Updates an entry in TPC_GROUP2_ROLE table based on the values of an Hashtable.  
   * The primary key of this class is used to univoquely identify the TPC_GROUP2_ROLE element.
   * @param  con The DBConnection.
   * @param  htinput Hashtable containing the columns and values of the element to be updated
   *  
   * @return the number of updated entries. Should be 1.
   */  
  public int update(DBConnection con, Hashtable htinput) throws SQLException 
  {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }

    // Only the WHERE map is cleared; the values come straight from the caller's map.
    htWhereClause.clear();
    
    if (htinput.get(getColumnInfo("TPC_GROUP2_ROLE_ID")) == null) 
       throw new SQLException(" ERROR: key TPC_GROUP2_ROLE_ID not found"); 
    else {
      htWhereClause.put(getColumnInfo("TPC_GROUP2_ROLE_ID"), htinput.get(getColumnInfo("TPC_GROUP2_ROLE_ID")));
      // The key is taken out of the caller's map so it lands only in the WHERE clause and not in
      // the SET list. This changes htinput for the caller, so a map reused after this call no
      // longer holds TPC_GROUP2_ROLE_ID.
      htinput.remove(getColumnInfo("TPC_GROUP2_ROLE_ID"));
    }

    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_RES_TPC_GROUP2_ROLE", con, htinput, htWhereClause);
  }
 
  
  /***
   * Deletes an entry in TPC_GROUP2_ROLE table based on the non null values of the instance attributes of this class.
   * The primary key of this class is used to univoquely identify the TPC_GROUP2_ROLE element.
   * @param  con The DBConnection.
   * 
   * @return The number of deleted entries. Should be 1.
   */  
  public int delete (DBConnection con) throws SQLException
  {
    htWhereClause.clear();

     // An unset key is refused so the delete cannot run with an empty WHERE clause and remove
     // every row.
     if ( m_TpcGroup2RoleId == Integer.MIN_VALUE) { 
        throw new SQLException("ERROR: key TPC_GROUP2_ROLE_ID not found"); 
     } else {
        htWhereClause.put(getColumnInfo("TPC_GROUP2_ROLE_ID"), String.valueOf(m_TpcGroup2RoleId));
     }

    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    return DBQueryAssistant.performDelete("T_RES_TPC_GROUP2_ROLE", con, htWhereClause);
	}
	
 
  /***
   * Deletes an entry in TPC_GROUP2_ROLE table based on the non null values of the Hashtable.
   * The primary key of this class is used to univoquely identify the TPC_GROUP2_ROLE element.   
   * @param  con The DBConnection.
   * @param  htinput Hashtable containing the columns and values of the element to be deleted
   * 
   * @return The number of deleted entries. Should be 1.
   */  
  public int delete (DBConnection con, Hashtable htinput) throws SQLException 
  {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();
    if (htinput.get(getColumnInfo("TPC_GROUP2_ROLE_ID")) == null) {
      throw new SQLException(" ERROR: key TPC_GROUP2_ROLE_ID not found");
    } else {
      // Only the key value is used for matching; every other entry in htinput is ignored.
      htWhereClause.put(getColumnInfo("TPC_GROUP2_ROLE_ID"), htinput.get(getColumnInfo("TPC_GROUP2_ROLE_ID")));
    }
    
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    
    return DBQueryAssistant.performDelete("T_RES_TPC_GROUP2_ROLE", con, htWhereClause);
  }

  
  /***
   * Retrieves an entry in TPC_GROUP2_ROLE table based on the non null values of the primary key of this class.
   * @param  con The DBConnection.
   * @return true if the retrieve is successful.
   */  
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

     // Needs the key set first, for example by the three-argument constructor, or it throws.
     if ( m_TpcGroup2RoleId == Integer.MIN_VALUE) { 
        throw new SQLException("ERROR: key TPC_GROUP2_ROLE_ID not found"); 
     } else {
        htWhereClause.put(getColumnInfo("TPC_GROUP2_ROLE_ID"), String.valueOf(m_TpcGroup2RoleId));
     }


    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    DBResultSet DBrs = null;
    boolean res = false;
    
    try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_TPC_GROUP2_ROLE", con, htWhereClause, null);
      // Only the first matching row is read; with no match the fields stay as they were and false
      // is returned.
      if (DBrs.next()) {
         setFields(con, DBrs);
         res = true;
      }
    } finally {
      // Closing the statement in finally releases it even when reading the row throws. It is
      // skipped if performRetrieve itself threw and DBrs stayed null.
      if (DBrs != null) DBrs.getStatement().close();
    }
    
    return res;
  }

  /***
   * Retrieves an entry in TPC_GROUP2_ROLE table based on the non null values of an Hashtable.
   * @param  con The DBConnection.
   * @param  htinput Hashtable containing the columns and values of the object to be retrieved
   * @return TpcGroup2Role if the retrieve is successful. Returns null if the element does not exist
   */  
  public static TpcGroup2Role retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }

    Hashtable htWhereClause = new Hashtable();

    TpcGroup2Role el = null;

    // Only the key from htinput is used; other columns in the map do not narrow the lookup.
    if (htinput.get(getColumnInfo("TPC_GROUP2_ROLE_ID")) == null) {
      throw new SQLException(" ERROR: key TPC_GROUP2_ROLE_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("TPC_GROUP2_ROLE_ID"), htinput.get(getColumnInfo("TPC_GROUP2_ROLE_ID")));
    }
   
     
      if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    
    DBResultSet DBrs = null;

    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_TPC_GROUP2_ROLE", con, htWhereClause, null);
      if (DBrs.next()) {
        el = new TpcGroup2Role();
        el.setFields(con, DBrs);
      } 
    } finally {
      if (DBrs != null) DBrs.getStatement().close();
    }
    
    return el;
  }
  
  /***
   * Updated TPC_GROUP2_ROLE table with new values specified by the first hashtable.
   * The entries to be updated are specified in the second hashtable.
   * @param  con The DBConnection.
   * @param  htinput The values to be updated
   * @param  htWhereClause The entries to be updated
   * @return The number of updated entries
   */  
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    // No key check here, so an empty htWhereClause is passed through and may match every row.
    if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performUpdate("T_RES_TPC_GROUP2_ROLE", con, htinput , htWhereClause);    
  }
 
  /***
   * Deletes entries in TPC_GROUP2_ROLE table as specified by the hashtable.
   * @param  con The DBConnection.
   * @param  htWhereClause The entries to be deleted
   * @return The number of deleted entries
   */ 
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    // No key check is made, so an empty map is passed to performDelete as given.
    if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performDelete("T_RES_TPC_GROUP2_ROLE", con, htWhereClause);
  }
	
  /**
   * Reads all three columns by name; the result set must include each of them.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {

    setTpcGroup2RoleId(DBrs.getInt("TPC_GROUP2_ROLE_ID"));
    
    setTpcGroupId(DBrs.getInt("TPC_GROUP_ID"));
    
    setTpcRoleId(DBrs.getInt("TPC_ROLE_ID"));

  }  
}

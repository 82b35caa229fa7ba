package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTpcRoleTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Data object for one row of T_RES_TPC_ROLE. Integer.MIN_VALUE marks an unset int and
 * DBConstants.INVALID_STRING_VALUE marks an unset role name; unset fields are left out of inserts
 * and updates.
 */
public class TpcRole extends TResTpcRoleTable
{
  public static class TpcRoleCursor extends DBCursor
  {
    private TpcRole element = new TpcRole();
    private DBConnection con;

    public TpcRoleCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_RES_TPC_ROLE", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a new object for each row, so the result stays valid after the cursor advances.
     * Returns null when there is no result set.
     */
    public TpcRole getObject() throws SQLException {
       TpcRole el = null;
       if (DBrs != null) {
          el = new TpcRole();
          el.setFields(con, DBrs);
       }
       return el;
    }

    // Reuses a single instance for every row
    public TpcRole getAttributes() throws SQLException {
       // Reuses one instance for every row, so each call overwrites the previous result.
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
   * Creates a cursor in order to fetch multiple instances of TPC_ROLE objects.
   * 
   * @return The TpcRoleCursor instance pointing to table TPC_ROLE.
   */
  public static TpcRoleCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    return new TpcRoleCursor(con, htWhereClause, columns);
  }

  public TpcRole() {
    clear();
  }

  public TpcRole(int TpcRoleId,
                        String RoleName,
                        int RoleCheckerBitMask)
  {
    clear();
    
    m_TpcRoleId = TpcRoleId;
    m_RoleName = RoleName;
    m_RoleCheckerBitMask = RoleCheckerBitMask;
  }
    
  /***
   * Sets TPC_ROLE columns.
   * @param htColsAndValues  hashtable of columns and values. 
   *
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {

    // This compares references, not contents, so only the INVALID_STRING_VALUE object itself
    // counts as unset. An equal string built elsewhere is still written.
    if (m_RoleName != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("ROLE_NAME"), m_RoleName);
    }
    if (m_RoleCheckerBitMask != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("ROLE_CHECKER_BITMASK"), String.valueOf(m_RoleCheckerBitMask));
    }    
  }
  
  /***
   * Inserts an entry in TPC_ROLE table based on the values of the instance attributes of this class.  
   * @param  con The DBConnection.
   *  
   * @return true if the insert is successful.
   */  
  public boolean insert(DBConnection con) throws SQLException 
  {
    htColsAndValues.clear();
    // Unlike TpcGroup2Role, the key here is supplied by the caller and is required on insert.
    if ( m_TpcRoleId == Integer.MIN_VALUE) { 
      throw new SQLException("ERROR: key TPC_ROLE_ID not found"); 
    }
    htColsAndValues.put(getColumnInfo("TPC_ROLE_ID"), String.valueOf(m_TpcRoleId));

    setNonKeyValues(htColsAndValues);
       
    return DBQueryAssistant.performInsert("T_RES_TPC_ROLE", con, htColsAndValues);
  }

  /***
   * Inserts an entry in TPC_ROLE table based on the values of an Hashtable.  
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
    
    if (htinput.get(getColumnInfo("TPC_ROLE_ID")) == null) {
      throw new SQLException(" ERROR: key TPC_ROLE_ID not found");
    }
       
    return DBQueryAssistant.performInsert("T_RES_TPC_ROLE", con, htinput);
  }

  /***
   * Updates an entry in TPC_ROLE table based on the values of the instance attributes of this class.  
   * The primary key of this class is used to univoquely identify the TPC_ROLE element.
   * @param  con The DBConnection.
   *  
   * @return the number of updated entries. Should be 1.
   */  
  public int update (DBConnection con) throws SQLException 
  {
    htColsAndValues.clear();
    htWhereClause.clear();
    
    // Without the key the update would have no WHERE clause, so a missing key is refused.
    if ( m_TpcRoleId == Integer.MIN_VALUE) { 
      throw new SQLException("ERROR: key TPC_ROLE_ID not found"); 
    }
    htWhereClause.put(getColumnInfo("TPC_ROLE_ID"), String.valueOf(m_TpcRoleId));

    setNonKeyValues(htColsAndValues);

    // The key was put in just above, so this check never fires here.
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    
    return DBQueryAssistant.performUpdate("T_RES_TPC_ROLE", con, htColsAndValues, htWhereClause);
  }
  
  
  /***
   * Updates an entry in TPC_ROLE table based on the values of an Hashtable.  
   * The primary key of this class is used to univoquely identify the TPC_ROLE element.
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

    htWhereClause.clear();
    
    if (htinput.get(getColumnInfo("TPC_ROLE_ID")) == null) {
      throw new SQLException(" ERROR: key TPC_ROLE_ID not found"); 
    } else {
      // The key stays in htinput as well, so it is also sent as a SET column with the same value.
      // htinput is not changed by this call.
      htWhereClause.put(getColumnInfo("TPC_ROLE_ID"), htinput.get(getColumnInfo("TPC_ROLE_ID")));
    }

    if (htWhereClause.size() == 0) { 
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    
    return DBQueryAssistant.performUpdate("T_RES_TPC_ROLE", con, htinput, htWhereClause);
  }
 
  
  /***
   * Deletes an entry in TPC_ROLE table based on the non null values of the instance attributes of this class.
   * The primary key of this class is used to univoquely identify the TPC_ROLE element.
   * @param  con The DBConnection.
   * 
   * @return The number of deleted entries. Should be 1.
   */  
  public int delete (DBConnection con) throws SQLException
  {
    htWhereClause.clear();

     // An unset key is refused so the delete cannot run without a WHERE clause and remove every
     // row.
     if ( m_TpcRoleId == Integer.MIN_VALUE) { 
        throw new SQLException("ERROR: key TPC_ROLE_ID not found"); 
     } else {
        htWhereClause.put(getColumnInfo("TPC_ROLE_ID"), String.valueOf(m_TpcRoleId));
     }

    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    
    return DBQueryAssistant.performDelete("T_RES_TPC_ROLE", con, htWhereClause);
	}
	
 
  /***
   * Deletes an entry in TPC_ROLE table based on the non null values of the Hashtable.
   * The primary key of this class is used to univoquely identify the TPC_ROLE element.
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
    if (htinput.get(getColumnInfo("TPC_ROLE_ID")) == null) {
      throw new SQLException(" ERROR: key TPC_ROLE_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("TPC_ROLE_ID"), htinput.get(getColumnInfo("TPC_ROLE_ID")));
    }

    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    
    return DBQueryAssistant.performDelete("T_RES_TPC_ROLE", con, htWhereClause);
  }

  
  /***
   * Retrieves an entry in TPC_ROLE table based on the non null values of the primary key of this class.
   * @param  con The DBConnection.
   * @return true if the retrieve is successful.
   */  
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

     // The key must be set before calling, or it throws.
     if ( m_TpcRoleId == Integer.MIN_VALUE) { 
        throw new SQLException("ERROR: key TPC_ROLE_ID not found"); 
     } else {
        htWhereClause.put(getColumnInfo("TPC_ROLE_ID"), String.valueOf(m_TpcRoleId));
     }


    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    
    DBResultSet DBrs = null;
    boolean res = false;
    
    try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_TPC_ROLE", con, htWhereClause, null);
      // Only the first matching row is read; with no match false is returned and the fields stay
      // unchanged.
      if (DBrs.next()) {
         setFields(con, DBrs);
         res = true;
      }
    } finally {
      // Closing in finally releases the statement even when reading the row throws.
      if (DBrs != null) DBrs.getStatement().close();
    }
    
    return res;
  }

  /***
   * Retrieves an entry in TPC_ROLE table based on the non null values of an Hashtable.
   * @param  con The DBConnection.
   * @param  htinput Hashtable containing the columns and values of the object to be retrieved
   * @return TpcRole if the retrieve is successful. Returns null if the element does not exist
   */  
  public static TpcRole retrieve(DBConnection con, Hashtable htinput) throws SQLException
  {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }

    Hashtable htWhereClause = new Hashtable();

    TpcRole el = null;

    // Only the key is used for the lookup; other entries in htinput are ignored.
    if (htinput.get(getColumnInfo("TPC_ROLE_ID")) == null) {
      throw new SQLException(" ERROR: key TPC_ROLE_ID not found");
    } else {
      htWhereClause.put(getColumnInfo("TPC_ROLE_ID"), htinput.get(getColumnInfo("TPC_ROLE_ID")));
    }
   
     
      if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    
    DBResultSet DBrs = null;

    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_TPC_ROLE", con, htWhereClause, null);
      if (DBrs.next()) {
        el = new TpcRole();
        el.setFields(con, DBrs);
      } 
    } finally {
      if (DBrs != null) DBrs.getStatement().close();
    }
    
    return el;
  }
  
  /***
   * Updated TPC_ROLE table with new values specified by the first hashtable.
   * The entries to be updated are specified in the second hashtable.
   * @param  con The DBConnection.
   * @param  htinput The values to be updated
   * @param  htWhereClause The entries to be updated
   * @return The number of updated entries
   */  
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
  {
    // No key check, so an empty htWhereClause may update every row.
    if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performUpdate("T_RES_TPC_ROLE", con, htinput , htWhereClause);    
  }
 
  /***
   * Deletes entries in TPC_ROLE table as specified by the hashtable.
   * @param  con The DBConnection.
   * @param  htWhereClause The entries to be deleted
   * @return The number of deleted entries
   */ 
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
  {
    // No key check, so an empty map may delete every row.
    if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performDelete("T_RES_TPC_ROLE", con, htWhereClause);
  }
	
  /**
   * ROLE_CHECKER_BITMASK is read with getInt, so the bit values are kept exactly as stored.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {

    setTpcRoleId(DBrs.getInt("TPC_ROLE_ID"));
    
    setRoleName(DBrs.getString("ROLE_NAME"));
    
    setRoleCheckerBitMask(DBrs.getInt("ROLE_CHECKER_BITMASK"));

  }  
}

/*
 * Maps rows of T_RES_REGISTERED_EM_CREDENTIALS onto objects and back, using the pair EM_ID and
 * USER_ID as the key. Instance methods build the column map and where clause, inherited from the
 * table class, out of this object's fields and pass them to DBQueryAssistant. The Hashtable
 * overloads work from maps the caller supplies. Rows come back through setFields, which both
 * retrieve and the nested cursor use. Each keyed operation throws SQLException before querying
 * when either part of the key is missing.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredEmCredentialsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class RegisteredEmCredentials extends TResRegisteredEmCredentialsTable
{
  
  /**
   * Cursor over credentials rows selected by the given where clause and column list; it converts
   * the current row to an object on request.
   */
  public static class RegisteredEmCredentialsCursor extends DBCursor
{
  /**
   * Reused by getAttributes, so its contents change with every call.
   */
  private RegisteredEmCredentials element = new RegisteredEmCredentials();
  /**
   * Kept because setFields takes the connection along with the row.
   */
  private DBConnection con;


  public RegisteredEmCredentialsCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException
  {
    super("T_RES_REGISTERED_EM_CREDENTIALS", con, htWhereClause,columns);
    this.con = con;
  }

  /**
   * Builds a separate object on each call; returns null when the cursor holds no result set.
   */
  public RegisteredEmCredentials getObject() throws SQLException {
    RegisteredEmCredentials el  = null;
    if (DBrs != null){
      el = new RegisteredEmCredentials();
      el.setFields(con, DBrs);
    }
    return el;
  }

  /**
   * Returns the shared element refilled from the current row, which avoids creating an object;
   * callers that keep results across rows should use getObject instead.
   */
  public RegisteredEmCredentials getAttributes() throws SQLException
  {
    if (DBrs != null)
    {
      element.setFields(con, DBrs);
      return element;
    }
    else return null;
  }


}

//This method returns a RegisteredEmCredentialsCursor. The caller needs to - close the cursor after use and also
//needs to close the connection.

public static RegisteredEmCredentialsCursor getCursor(DBConnection con,Hashtable	htWhereClause, Vector 	columns)
    throws SQLException
{
  // Arguments go unchanged to the cursor constructor.
  return new RegisteredEmCredentialsCursor(con,htWhereClause,columns);
}

  public RegisteredEmCredentials()
  {
    clear();
  }
  
  /**
   * After clear(), assigns both key parts and the two non-key values directly.
   */
  public RegisteredEmCredentials(int EmId, 
    String UserId,
    String EmUserId,
    String EmPassword)
  {

    clear();

    m_EmId = EmId;

    m_UserId = UserId;

    m_EmUserId = EmUserId;

    m_EmPassword = EmPassword;

  }
  
  /**
   * Only EM_USER_ID and EM_PASSWORD can be added, each only when it differs from the
   * invalid-string marker. Neither key column is written here, so update cannot change a row's
   * key.
   */
  private void setNonKeyValues (Hashtable htColsAndValues){
    if (m_EmUserId != DBConstants.INVALID_STRING_VALUE)
    {
      htColsAndValues.put (getColumnInfo ("EM_USER_ID"),m_EmUserId);
    }

    if (m_EmPassword != DBConstants.INVALID_STRING_VALUE)
    {
      htColsAndValues.put (getColumnInfo ("EM_PASSWORD"),m_EmPassword);
    }
  }
  
  public boolean insert (DBConnection con)
    throws SQLException
  {
   htColsAndValues.clear();
   // Integer.MIN_VALUE is the unset marker for the id, so an id of exactly that value is rejected
   // as missing.
   if (m_EmId == Integer.MIN_VALUE){
    throw new SQLException("ERROR: key EM_ID not found");
   }
   // Ids go in as strings: m_EmId 7 with m_UserId "admin" gives EM_ID "7" and USER_ID "admin"
   // before the non-key values are added.
   htColsAndValues.put(getColumnInfo("EM_ID"), String.valueOf(m_EmId));
 
   if (m_UserId == DBConstants.INVALID_STRING_VALUE){
    throw new SQLException("ERROR: key USER_ID not found");
   }
   htColsAndValues.put(getColumnInfo("USER_ID"), m_UserId);
 
   setNonKeyValues(htColsAndValues);
  
   return DBQueryAssistant.performInsert("T_RES_REGISTERED_EM_CREDENTIALS", con, htColsAndValues);
  }
    
  /**
   * Requires both key entries in the caller's map, then inserts the map unchanged; a null
   * connection or map is rejected as invalid input.
   */
  public boolean insert (DBConnection con, Hashtable htinput)
    throws SQLException
  {
    
    if (con != null && htinput != null){
      if (htinput.get(getColumnInfo("EM_ID")) == null){
      throw new SQLException(" ERROR: key EM_ID not found");
      }      
      if (htinput.get(getColumnInfo("USER_ID")) == null){
      throw new SQLException(" ERROR: key USER_ID not found");
      }      
      return DBQueryAssistant.performInsert("T_RES_REGISTERED_EM_CREDENTIALS", con, htinput);
    }
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
  }
  
  public int update (DBConnection con)
    throws SQLException
  {   
    // Both maps are instance state reused across calls, so they are emptied before being refilled.
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_EmId == Integer.MIN_VALUE){
     throw new SQLException("ERROR: key EM_ID not found");
    }
    htWhereClause.put(getColumnInfo("EM_ID"), String.valueOf(m_EmId));
    
    if (m_UserId == DBConstants.INVALID_STRING_VALUE){
     throw new SQLException("ERROR: key USER_ID not found");
    }
    htWhereClause.put(getColumnInfo("USER_ID"), m_UserId);
    
    // The two key parts form the where clause and setNonKeyValues supplies the SET list; if
    // neither credential value is set, the SET list is empty.
    setNonKeyValues(htColsAndValues);
    
    if (htWhereClause.size() == 0){
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_RES_REGISTERED_EM_CREDENTIALS", con, htColsAndValues, htWhereClause);
  }
  
  /**
   * Matches the row on both key values taken from htinput and updates it with the whole htinput,
   * key entries included.
   */
  public int update (DBConnection con, Hashtable htinput)
    throws SQLException
    {
    if (con != null && htinput != null){
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("EM_ID")) == null){
       throw new SQLException(" ERROR: key EM_ID not found");
      }
      htWhereClause.put(getColumnInfo("EM_ID"), htinput.get(getColumnInfo("EM_ID"))); 
      if (htinput.get(getColumnInfo("USER_ID")) == null){
       throw new SQLException(" ERROR: key USER_ID not found");
      }
      htWhereClause.put(getColumnInfo("USER_ID"), htinput.get(getColumnInfo("USER_ID"))); 
      if (htWhereClause.size() == 0){
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performUpdate("T_RES_REGISTERED_EM_CREDENTIALS", con, htinput,htWhereClause);
    }
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
      
    }
  
  /**
   * Removes the row matching this object's EM_ID and USER_ID; the credential fields are not
   * consulted.
   */
  public int delete (DBConnection con)
    throws SQLException
  {
    htWhereClause.clear();
    if (m_EmId == Integer.MIN_VALUE){
     throw new SQLException("ERROR: key EM_ID not found");
    }
    htWhereClause.put(getColumnInfo("EM_ID"), String.valueOf(m_EmId));  
    if (m_UserId == DBConstants.INVALID_STRING_VALUE){
     throw new SQLException("ERROR: key USER_ID not found");
    }
    htWhereClause.put(getColumnInfo("USER_ID"), m_UserId);  
    if (htWhereClause.size() == 0){
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_REGISTERED_EM_CREDENTIALS", con, htWhereClause);
  }
  
  /**
   * Reads both key parts from htinput; all other entries are ignored.
   */
  public int delete (DBConnection con, Hashtable htinput)
  throws SQLException
  {
    if (con != null && htinput != null){
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("EM_ID")) == null){
       throw new SQLException(" ERROR: key EM_ID not found");
      }
      htWhereClause.put(getColumnInfo("EM_ID"), htinput.get(getColumnInfo("EM_ID"))); 
      if (htinput.get(getColumnInfo("USER_ID")) == null){
       throw new SQLException(" ERROR: key USER_ID not found");
      }
      htWhereClause.put(getColumnInfo("USER_ID"), htinput.get(getColumnInfo("USER_ID"))); 
      if (htWhereClause.size() == 0){
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performDelete("T_RES_REGISTERED_EM_CREDENTIALS", con, htWhereClause);
    }
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
    
    
  }
  
  /**
   * Fills this object from the row matching both key parts and returns true, or returns false with
   * the fields untouched when nothing matches.
   */
  public boolean retrieve (DBConnection con)
    throws SQLException
  {
    htWhereClause.clear();
    if (m_EmId == Integer.MIN_VALUE){
     throw new SQLException("ERROR: key EM_ID not found");
    }
    htWhereClause.put(getColumnInfo("EM_ID"), String.valueOf(m_EmId));  
    if (m_UserId == DBConstants.INVALID_STRING_VALUE){
     throw new SQLException("ERROR: key USER_ID not found");
    }
    htWhereClause.put(getColumnInfo("USER_ID"), m_UserId);  
    if (htWhereClause.size() == 0){
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
    DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_EM_CREDENTIALS", con, htWhereClause, null);
    // Only the first row of the result is read.
    if (DBrs.next()){
      setFields(con, DBrs);
      res = true;
    }
   
    }
    finally
    { 
      // Closing happens in finally, so the statement is released even if reading the row throws.
      if (DBrs != null)
      {
        DBrs.getStatement().close();
      }
    }
      return res;
  }
  
  /**
   * A static form that builds its own where clause and touches no instance maps; returns a new
   * object, or null when no row matches.
   */
  public static RegisteredEmCredentials retrieve (DBConnection con, Hashtable htinput)
    throws SQLException
    {
    if (con != null && htinput != null){
      Hashtable htWhereClause = new Hashtable();
      RegisteredEmCredentials el = null;
      if (htinput.get(getColumnInfo("EM_ID")) == null){
       throw new SQLException(" ERROR: key EM_ID not found");
      }
      htWhereClause.put(getColumnInfo("EM_ID"), htinput.get(getColumnInfo("EM_ID")));
      if (htinput.get(getColumnInfo("USER_ID")) == null){
       throw new SQLException(" ERROR: key USER_ID not found");
      }
      htWhereClause.put(getColumnInfo("USER_ID"), htinput.get(getColumnInfo("USER_ID")));
      if (htWhereClause.size() == 0){
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      try
      {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_EM_CREDENTIALS", con, htWhereClause, null);
      if (DBrs.next()){
        el = new RegisteredEmCredentials();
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
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
    }

  /**
   * Rejects only null arguments; the caller's where clause is used as given and may match several
   * rows.
   */
  public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws SQLException
  {
    if (con != null && htinput != null && htWhereClause != null){
      return DBQueryAssistant.performUpdate("T_RES_REGISTERED_EM_CREDENTIALS", con, htinput, htWhereClause);
    }
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
  }
   
  /**
   * Deletes whatever rows the given where clause matches; neither key part is required.
   */
  public static int deletes (DBConnection con, Hashtable htWhereClause)
    throws SQLException
  {
    if (con != null && htWhereClause != null){
      return DBQueryAssistant.performDelete("T_RES_REGISTERED_EM_CREDENTIALS", con, htWhereClause);
    }
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
  }
  
  /**
   * Reads all four columns by name from the current row, which the caller must already have
   * positioned.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs)
  throws SQLException
{
    setEmId(DBrs.getInt("EM_ID"));
    setUserId(DBrs.getString("USER_ID"));
    setEmUserId(DBrs.getString("EM_USER_ID"));
    setEmPassword(DBrs.getString("EM_PASSWORD"));
}

  
}

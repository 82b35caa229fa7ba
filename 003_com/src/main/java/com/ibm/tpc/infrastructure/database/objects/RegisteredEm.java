/*
 * Maps rows of the T_RES_REGISTERED_EM table onto objects and back, with URL alone as the key.
 * Instance methods build a column map and a where clause from this object's fields, using maps
 * inherited from the table class, and pass them to DBQueryAssistant. The Hashtable overloads work
 * from maps the caller supplies instead. Rows read back come through setFields, which the nested
 * cursor also uses to turn its current row into an object. Each keyed operation throws
 * SQLException before any SQL runs when the URL is unset.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredEmTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class RegisteredEm extends TResRegisteredEmTable
{
  
  /**
   * Walks a result set over T_RES_REGISTERED_EM that DBCursor opens from the given where clause
   * and column list, and turns the current row into a RegisteredEm.
   */
  public static class RegisteredEmCursor extends DBCursor
{
  /**
   * A single object reused by getAttributes, so each call overwrites what the previous call
   * returned.
   */
  private RegisteredEm element = new RegisteredEm();
  /**
   * Kept because setFields takes the connection alongside the row.
   */
  private DBConnection con;


  public RegisteredEmCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
      throws SQLException
  {
    super("T_RES_REGISTERED_EM", con, htWhereClause,columns);
    this.con = con;
  }

  /**
   * Builds a fresh RegisteredEm for the current row on every call, so returned objects stay
   * independent as the cursor moves; returns null when no result set is open.
   */
  public RegisteredEm getObject() throws SQLException {
    RegisteredEm el  = null;
    if (DBrs != null){
      el = new RegisteredEm();
      el.setFields(con, DBrs);
    }
    return el;
  }

  /**
   * Creates no object, unlike getObject, but returns the same instance each time; copy its values
   * before advancing if they must outlive the current row.
   */
  public RegisteredEm getAttributes() throws SQLException
  {
    if (DBrs != null)
    {
      element.setFields(con, DBrs);
      return element;
    }
    else return null;
  }


}

//This method returns a RegisteredEmCursor. The caller needs to - close the cursor after use and also
//needs to close the connection.

public static RegisteredEmCursor getCursor(DBConnection con,Hashtable	htWhereClause, Vector 	columns)
    throws SQLException
{
  // The where clause and column list are passed unchanged to the cursor constructor.
  return new RegisteredEmCursor(con,htWhereClause,columns);
}

  public RegisteredEm()
  {
    clear();
  }
  
  /**
   * clear() runs first, then every column value is assigned directly from the arguments without
   * going through the setters.
   */
  public RegisteredEm(int EmId, 
    short EmType,
    String Url,
    String DisplayName,
    String Description,
    String Version,
    short Status,
    Timestamp StatusTimestamp,
    int RegCimomId)
  {

    clear();

    m_EmId = EmId;

    m_EmType = EmType;

    m_Url = Url;

    m_DisplayName = DisplayName;

    m_Description = Description;

    m_Version = Version;

    m_Status = Status;

    m_StatusTimestamp = StatusTimestamp;

    m_RegCimomId = RegCimomId;

  }
  
  /**
   * Copies every field other than URL into the map, skipping any whose value still equals its
   * unset marker (Integer.MIN_VALUE, Short.MIN_VALUE, or the DBConstants invalid string or
   * timestamp), so only assigned columns are written. Numbers are stored as strings, so an
   * m_Status of 3 goes in as "3", while the timestamp goes in as a Timestamp object.
   */
  private void setNonKeyValues (Hashtable htColsAndValues){
    if (m_EmId != Integer.MIN_VALUE)
    {
      htColsAndValues.put (getColumnInfo ("EM_ID"),String.valueOf(m_EmId));
    }

    if (m_EmType != Short.MIN_VALUE)
    {
      htColsAndValues.put (getColumnInfo ("EM_TYPE"),String.valueOf(m_EmType));
    }

    if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
    {
      htColsAndValues.put (getColumnInfo ("DISPLAY_NAME"),m_DisplayName);
    }

    if (m_Description != DBConstants.INVALID_STRING_VALUE)
    {
      htColsAndValues.put (getColumnInfo ("DESCRIPTION"),m_Description);
    }

    if (m_Version != DBConstants.INVALID_STRING_VALUE)
    {
      htColsAndValues.put (getColumnInfo ("VERSION"),m_Version);
    }

    if (m_Status != Short.MIN_VALUE)
    {
      htColsAndValues.put (getColumnInfo ("STATUS"),String.valueOf(m_Status));
    }

    if (m_StatusTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
    {
      htColsAndValues.put (getColumnInfo ("STATUS_TIMESTAMP"),m_StatusTimestamp);
    }

    if (m_RegCimomId != Integer.MIN_VALUE)
    {
      htColsAndValues.put (getColumnInfo ("REG_CIMOM_ID"),String.valueOf(m_RegCimomId));
    }
  }
  
  public boolean insert (DBConnection con)
    throws SQLException
  {
   // The map belongs to the object, so leftovers from an earlier insert or update are removed
   // before it is refilled.
   htColsAndValues.clear();
   // URL is the only key and is required; an unset URL is rejected here before any SQL runs.
   if (m_Url == DBConstants.INVALID_STRING_VALUE){
    throw new SQLException("ERROR: key URL not found");
   }
   htColsAndValues.put(getColumnInfo("URL"), m_Url);
 
   setNonKeyValues(htColsAndValues);
  
   return DBQueryAssistant.performInsert("T_RES_REGISTERED_EM", con, htColsAndValues);
  }
    
  /**
   * Inserts the caller's map as is; the only check is that a URL entry is present, and a null
   * connection or map is reported as invalid input.
   */
  public boolean insert (DBConnection con, Hashtable htinput)
    throws SQLException
  {
    
    if (con != null && htinput != null){
      if (htinput.get(getColumnInfo("URL")) == null){
      throw new SQLException(" ERROR: key URL not found");
      }      
      return DBQueryAssistant.performInsert("T_RES_REGISTERED_EM", con, htinput);
    }
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
  }
  
  public int update (DBConnection con)
    throws SQLException
  {   
    // Both shared maps are emptied so that values from earlier calls cannot widen the SET list or
    // the where clause.
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_Url == DBConstants.INVALID_STRING_VALUE){
     throw new SQLException("ERROR: key URL not found");
    }
    htWhereClause.put(getColumnInfo("URL"), m_Url);
    
    // URL appears only in the where clause, so this method cannot change a row's URL; for example,
    // m_Url "u1" with m_Status 2 gives WHERE URL = "u1" and SET STATUS = "2", plus any other
    // fields that are set.
    setNonKeyValues(htColsAndValues);
    
    if (htWhereClause.size() == 0){
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_RES_REGISTERED_EM", con, htColsAndValues, htWhereClause);
  }
  
  /**
   * Uses the whole htinput as the SET list, URL entry included, and matches the row by that same
   * URL value.
   */
  public int update (DBConnection con, Hashtable htinput)
    throws SQLException
    {
    if (con != null && htinput != null){
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("URL")) == null){
       throw new SQLException(" ERROR: key URL not found");
      }
      htWhereClause.put(getColumnInfo("URL"), htinput.get(getColumnInfo("URL"))); 
      if (htWhereClause.size() == 0){
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performUpdate("T_RES_REGISTERED_EM", con, htinput,htWhereClause);
    }
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
      
    }
  
  /**
   * Deletes the row whose URL equals m_Url; no other field plays a part. The count comes from
   * performDelete.
   */
  public int delete (DBConnection con)
    throws SQLException
  {
    htWhereClause.clear();
    if (m_Url == DBConstants.INVALID_STRING_VALUE){
     throw new SQLException("ERROR: key URL not found");
    }
    htWhereClause.put(getColumnInfo("URL"), m_Url);  
    if (htWhereClause.size() == 0){
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_RES_REGISTERED_EM", con, htWhereClause);
  }
  
  /**
   * Takes the URL from htinput and ignores every other entry in it.
   */
  public int delete (DBConnection con, Hashtable htinput)
  throws SQLException
  {
    if (con != null && htinput != null){
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("URL")) == null){
       throw new SQLException(" ERROR: key URL not found");
      }
      htWhereClause.put(getColumnInfo("URL"), htinput.get(getColumnInfo("URL"))); 
      if (htWhereClause.size() == 0){
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return DBQueryAssistant.performDelete("T_RES_REGISTERED_EM", con, htWhereClause);
    }
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
    
    
  }
  
  /**
   * Looks up the row by m_Url and, if one is found, overwrites this object's fields with it;
   * returns false and leaves the fields alone when no row matches.
   */
  public boolean retrieve (DBConnection con)
    throws SQLException
  {
    htWhereClause.clear();
    if (m_Url == DBConstants.INVALID_STRING_VALUE){
     throw new SQLException("ERROR: key URL not found");
    }
    htWhereClause.put(getColumnInfo("URL"), m_Url);  
    if (htWhereClause.size() == 0){
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
    DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_EM", con, htWhereClause, null);
    // Only the first row of the result is read.
    if (DBrs.next()){
      setFields(con, DBrs);
      res = true;
    }
   
    }
    finally
    { 
      // The statement is closed in finally, so it is released even when next or setFields throws;
      // DBrs is still null if performRetrieve itself failed.
      if (DBrs != null)
      {
        DBrs.getStatement().close();
      }
    }
      return res;
  }
  
  /**
   * A static lookup that builds a local where clause instead of using an instance's maps, so it
   * needs no object; returns a new RegisteredEm for the matching row, or null when none matches.
   */
  public static RegisteredEm retrieve (DBConnection con, Hashtable htinput)
    throws SQLException
    {
    if (con != null && htinput != null){
      Hashtable htWhereClause = new Hashtable();
      RegisteredEm el = null;
      if (htinput.get(getColumnInfo("URL")) == null){
       throw new SQLException(" ERROR: key URL not found");
      }
      htWhereClause.put(getColumnInfo("URL"), htinput.get(getColumnInfo("URL")));
      if (htWhereClause.size() == 0){
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      try
      {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_EM", con, htWhereClause, null);
      if (DBrs.next()){
        el = new RegisteredEm();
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
   * Rejects only null arguments; the caller's where clause is used as given, decides which rows
   * change, and may match several.
   */
  public static int update (DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws SQLException
  {
    if (con != null && htinput != null && htWhereClause != null){
      return DBQueryAssistant.performUpdate("T_RES_REGISTERED_EM", con, htinput, htWhereClause);
    }
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
  }
   
  /**
   * Deletes whatever rows the caller's where clause matches; no URL is required.
   */
  public static int deletes (DBConnection con, Hashtable htWhereClause)
    throws SQLException
  {
    if (con != null && htWhereClause != null){
      return DBQueryAssistant.performDelete("T_RES_REGISTERED_EM", con, htWhereClause);
    }
    else
    {
      throw new SQLException ("ERROR invalid input"); 
    }
  }
  
  /**
   * Reads every column by name from the current row and sets it through the setters; the caller
   * must have positioned the row already, as retrieve does with next.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs)
  throws SQLException
{
    setEmId(DBrs.getInt("EM_ID"));
    setEmType(DBrs.getShort("EM_TYPE"));
    setUrl(DBrs.getString("URL"));
    setDisplayName(DBrs.getString("DISPLAY_NAME"));
    setDescription(DBrs.getString("DESCRIPTION"));
    setVersion(DBrs.getString("VERSION"));
    setStatus(DBrs.getShort("STATUS"));
    setStatusTimestamp(DBrs.getTimestamp("STATUS_TIMESTAMP"));
    setRegCimomId(DBrs.getInt("REG_CIMOM_ID"));
}

  
}

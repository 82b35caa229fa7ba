package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAliasTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_ALIAS, keyed by FABRIC_WWN and ALIAS_NAME. ALIAS_ID and DESCRIPTION are
 * non-key columns written only when set; the instance-level CRUD methods reuse the inherited
 * htColsAndValues and htWhereClause maps, so one instance must not be used by two threads at once.
 */
public class Alias extends TResAliasTable {
  /**
  * Nested class for a Cursor.
  */

  public static class AliasCursor extends DBCursor {
    /**
     * A single instance reused by getAttributes, so every call overwrites the object handed out by
     * the previous call.
     */
    private Alias element = new Alias();
    private DBConnection con;

    public AliasCursor(DBConnection con,Hashtable htWhereClause, Vector columns)
    throws SQLException {
      super("T_RES_ALIAS",con,htWhereClause, columns);
      this.con = con;
    }

    /**
     * Builds a fresh Alias from the current row, or returns null when the cursor has no result
     * set; callers may keep the returned objects.
     */
    public Alias getObject()
    throws SQLException {
      Alias el = null;
      if (DBrs != null)
      {
        el = new Alias();
        el.setFields(con,DBrs);
      }
      return el;
    }

    /**
    * Returns attributes, but does not create new objects.
    */
    public Alias getAttributes()
    throws SQLException
    {
      // Callers that keep the returned reference across rows see it change, because the same
      // element is refilled each time.
      if (DBrs != null)
      {
        element.setFields(con,DBrs);
        return element;
      }
      return null;
    }
  } //Cursor

  /**
  * Returns a cursor for this element, holding collection of element objects.
  *
  * @param con Open connection.
  * @param htWhereClause Specifies which element to retrieve.
  * @return Cursor to go through the collection.
  */
  public static AliasCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
  throws SQLException
  {
    return new AliasCursor(con, htWhereClause, columns);
  }

  /**
  * Constructor of this Element instance.
  * Sets all attributes to default values.
  */
  public Alias()
  {
    clear();
  }

  /**
  * Constructor of this Element instance.
  */
  public Alias(int AliasId,String FabricWwn,String AliasName,String Description)
  {
    clear();
    m_AliasId = AliasId;
    m_FabricWwn = FabricWwn;
    m_AliasName = AliasName;
    m_Description = Description;
  }

  /**
  * Fills the Hashtable with all set (valid) non-key attributes, skipping unset ones.
  * Table column names are used as keys. Used by insert(), update().
  * Method does not refer to primary keys.
  *
  * @param htColsAndValues Hashtable to be filled with inputted non-key attribute values.
  */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    // Integer.MIN_VALUE marks an unset id, so an alias id of exactly that value can never be
    // written.
    if (m_AliasId != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("ALIAS_ID"),String.valueOf(m_AliasId));
    // Identity comparison against the sentinel, not equals, so only the sentinel object itself
    // counts as unset; any other string, empty included, is written.
    if (m_Description != DBConstants.INVALID_STRING_VALUE)
        htColsAndValues.put(getColumnInfo("DESCRIPTION"),m_Description);
  }

  /**
  * Inserts this Alias into T_RES_ALIAS. Inserts values in all non-key
  * Attributes to T_RES_Alias allowing null values.
  * Throws SQLException if a primary key is not set.
  *
  * @param con Opened connection.
  * @return True for successful creation.
  */
  public boolean insert(DBConnection con)
  throws SQLException
  {
    // Cleared first because the map is shared by this instance's other calls and would otherwise
    // carry stale columns into the insert.
    htColsAndValues.clear();

    // Both key columns are checked before any insert, and each is put into the map only after its
    // own check passes.
    if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key FABRIC_WWN not found");
    htColsAndValues.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
    if (m_AliasName == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key ALIAS_NAME not found");
    htColsAndValues.put(getColumnInfo("ALIAS_NAME"),m_AliasName);
    
    // Non-key columns go in after the keys; unset ones are omitted rather than written as null.
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_ALIAS",con,htColsAndValues);
   }

  /**
  * Inserts the values in htinput into T_RES_ALIAS.
  * Throws SQLException if the input is invalid or a primary key
  * is not set.
  *
  * @param con Opened connection.
  * @param htinput htinput filled with values.
  * @return True for successful creation.
  */
  public boolean insert(DBConnection con, Hashtable htinput )
  throws SQLException
  {
    if( con != null && htinput != null ){
      // Only the presence of the key columns is checked; every other entry of htinput is passed to
      // the insert as given.
      if ( htinput.get(getColumnInfo("FABRIC_WWN")) == null )
          throw new SQLException(" ERROR: key FABRIC_WWN not found");
      if ( htinput.get(getColumnInfo("ALIAS_NAME")) == null )
          throw new SQLException(" ERROR: key ALIAS_NAME not found");
      return DBQueryAssistant.performInsert("T_RES_ALIAS",con,htinput);
    }
    else {
        throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Updates values for this Alias in T_RES_ALIAS. All set non-key
  * Attributes of this Alias are written.
  * Throws SQLException if a specified key parameter (primary key) is not set.
  *
  * @param con Open Connection.
   * @return int - Number of Updated Rows or failure code.
  */
  public int update(DBConnection con)
  throws SQLException
  {
    htColsAndValues.clear();
    // Both shared maps are cleared so a previous call's columns or conditions cannot leak into
    // this update.
    htWhereClause.clear();
    if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key FABRIC_WWN not found");
    htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn); 
    if (m_AliasName == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key ALIAS_NAME not found");
    htWhereClause.put(getColumnInfo("ALIAS_NAME"),m_AliasName); 
    // Keys stay in the where clause only; the set part holds just ALIAS_ID and DESCRIPTION when
    // they are set.
    setNonKeyValues(htColsAndValues);
    // Cannot be true here because both keys were just added; the check only matters if a key
    // column is removed.
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_ALIAS",con,htColsAndValues,htWhereClause);
  }

  /**
  * Updates the row in T_RES_ALIAS identified by the primary key values in htinput
  * with the values in htinput.
  * Throws SQLException if the input is invalid or a specified key parameter
  * (primary key) is not set.
  *
  * @param con Open Connection.
  * @param htinput htinput filled with values.
   * @return int - Number of Updated Rows or failure code.
  */
  public int update(DBConnection con, Hashtable htinput )
  throws SQLException
  {
    if( con != null && htinput != null ){
      htWhereClause.clear();
      if ( htinput.get(getColumnInfo("FABRIC_WWN")) == null )
          throw new SQLException(" ERROR: key FABRIC_WWN not found");
      htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN"))); 
      if ( htinput.get(getColumnInfo("ALIAS_NAME")) == null )
          throw new SQLException(" ERROR: key ALIAS_NAME not found");
      htWhereClause.put(getColumnInfo("ALIAS_NAME"), htinput.get(getColumnInfo("ALIAS_NAME"))); 
      if (htWhereClause.size() == 0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
      // htinput, key columns included, is used as the set part, so the keys are rewritten with
      // their own values.
      return DBQueryAssistant.performUpdate("T_RES_ALIAS",con, htinput, htWhereClause);
    }
    else {
        throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Deletes this Alias from T_RES_ALIAS.
  * Throws SQLException if a specified parameter (key field) is not set.
  *
  * @param con - Open Connection.
 * @return int - Number of Updated Rows or failure code.
  */
  public int delete(DBConnection con)
  throws SQLException
  {
    htWhereClause.clear();
    if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key FABRIC_WWN not found");
    htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn); 
    if (m_AliasName == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key ALIAS_NAME not found");
    htWhereClause.put(getColumnInfo("ALIAS_NAME"),m_AliasName); 
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
    // The related cleanup runs before the row is removed, while the alias name and fabric WWN are
    // still known; any Throwable from it, errors included, is swallowed so the delete always
    // proceeds.
    try{
    String aliasName = (String)htWhereClause.get(getColumnInfo("ALIAS_NAME"));
    String fabricWwn = (String)htWhereClause.get(getColumnInfo("FABRIC_WWN"));
    FabricDbAccess.removeDeletedCimkeyAlias(con, aliasName, fabricWwn); 
    }catch(Throwable t){
      // failures here do not stop the delete
    }
    
    // The return value of this delete is the method's result; nothing from the cleanup above
    // affects it.
    return DBQueryAssistant.performDelete("T_RES_ALIAS",con,htWhereClause);
  }

  /**
  * Deletes the Alias identified by the primary key values in htinput from T_RES_ALIAS.
  * Throws SQLException if the input is invalid or a key field is not set.
  *
  * @param con - Open Connection.
 * @return int - Number of Updated Rows or failure code.
  */
  public int delete(DBConnection con, Hashtable htinput )
  throws SQLException
  {
    if( con != null &&  htinput != null ){
      htWhereClause.clear();
      if ( htinput.get(getColumnInfo("FABRIC_WWN")) == null )
          throw new SQLException(" ERROR: key FABRIC_WWN not found");
      htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN"))); 
      if ( htinput.get(getColumnInfo("ALIAS_NAME")) == null )
          throw new SQLException(" ERROR: key ALIAS_NAME not found");
      htWhereClause.put(getColumnInfo("ALIAS_NAME"), htinput.get(getColumnInfo("ALIAS_NAME"))); 
      if (htWhereClause.size() == 0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        
      try{
        String aliasName = (String)htWhereClause.get(getColumnInfo("ALIAS_NAME"));
        String fabricWwn = (String)htWhereClause.get(getColumnInfo("FABRIC_WWN"));
        // Same cleanup as the instance delete; its failures are ignored so the row is still
        // deleted.
        FabricDbAccess.removeDeletedCimkeyAlias(con, aliasName, fabricWwn); 
        }catch(Throwable t){
          // failures here do not stop the delete
        }
      return DBQueryAssistant.performDelete("T_RES_ALIAS",con,htWhereClause);
    }
    else {
        throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Retrieves the Alias specified by this Alias' primary key
  * from T_RES_ALIAS.
  * Throws SQLException if a specified parameter (key field) is not set.
  *
  * @param con - Open Connection.
  * @return boolean - True if data could be found and retrieved.
  */
  public boolean retrieve(DBConnection con)
  throws SQLException
  {
    htWhereClause.clear();
    if (m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key FABRIC_WWN not found");
    htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn); 
    if (m_AliasName == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key ALIAS_NAME not found");
    htWhereClause.put(getColumnInfo("ALIAS_NAME"),m_AliasName); 
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
    // The statement is closed in finally even when next or setFields throws, so the retrieve never
    // leaves it open.
    DBResultSet DBrs = null;
    boolean res = false;
    try{
      DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS",con,htWhereClause,null);
      // Only the first matching row is read; further rows, if any, are ignored.
      if (DBrs.next())
      {
        // On no match this object is left unchanged and false is returned.
        setFields(con,DBrs);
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
  * Retrieves the Alias specified by the primary key values in htinput
  * from T_RES_ALIAS.
  * Throws SQLException if the input is invalid or a key field is not set.
  *
  * @param con - Open Connection.
  * @param htinput htinput filled with values.
  * @return new Instance of filled Element, or null if none was found
  */
  public static Alias retrieve(DBConnection con, Hashtable htinput )
  throws SQLException
  {
    if( con != null && htinput != null ){
      // A local map is used because a static method has no instance maps to share.
      Hashtable htWhereClause = new Hashtable();
      Alias el = null;
        if ( htinput.get(getColumnInfo("FABRIC_WWN")) == null )
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN"))); 
        if ( htinput.get(getColumnInfo("ALIAS_NAME")) == null )
            throw new SQLException(" ERROR: key ALIAS_NAME not found");
        htWhereClause.put(getColumnInfo("ALIAS_NAME"), htinput.get(getColumnInfo("ALIAS_NAME"))); 
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      try{
        DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS",con,htWhereClause,null);
        if (DBrs.next())
        {
          el = new Alias();
          el.setFields(con,DBrs);
        }
      }
      finally {
        if (DBrs != null)
          DBrs.getStatement().close();
      }
      return el;
    }
    else {
        throw new SQLException("ERROR invalid input");
    }

  }

  /**
  * Updates attribute values in T_RES_ALIAS. These new values
  * are set, allowing null values.
  * Throws SQLException if any argument is null.
  *
  * @param con Open Connection.
  * @param htinput Values to be updated.
  * @param htWhereClause Condition.
  * @return int - Number of Updated Rows or failure code.
  */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause )
  throws SQLException
  {
    // No key check is made, so a where clause with no entries is passed straight to the update.
    if( con != null && htinput != null && htWhereClause != null ){
      return DBQueryAssistant.performUpdate("T_RES_ALIAS",con, htinput, htWhereClause);
    }
    else {
        throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Deletes the rows in T_RES_ALIAS matching the condition.
  * Throws SQLException if any argument is null.
  *
  * @param con Open Connection.
  * @param htWhereClause Condition.
   * @return int - Number of Updated Rows or failure code.
  */
  public static int deletes(DBConnection con, Hashtable htWhereClause )
  throws SQLException
  {
    if( con != null && htWhereClause != null ){
      // The where clause may lack either key, in which case null is passed to the cleanup; its
      // failures do not stop the delete.
      try{
        String aliasName = (String)htWhereClause.get(getColumnInfo("ALIAS_NAME"));
        String fabricWwn = (String)htWhereClause.get(getColumnInfo("FABRIC_WWN"));
        FabricDbAccess.removeDeletedCimkeyAlias(con, aliasName, fabricWwn); 
        }catch(Throwable t){
          // failures here do not stop the delete
        }
      // No key check is made, so an empty where clause is passed straight to the delete.
      return DBQueryAssistant.performDelete("T_RES_ALIAS", con, htWhereClause);
    }
    else {
        throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Set the values of the DBResultSet DBrs to this instance.
  *
  * @param con -Open Connection.
  * @param DBrs Contains the values to be set.
  */
  protected void setFields(DBConnection con,DBResultSet DBrs)
  throws java.sql.SQLException {
    // Column order here does not matter; each setter takes its value by column name.
    setAliasId(DBrs.getInt("ALIAS_ID"));
    setFabricWwn(DBrs.getString("FABRIC_WWN"));
    setAliasName(DBrs.getString("ALIAS_NAME"));
    setDescription(DBrs.getString("DESCRIPTION"));
   }
}

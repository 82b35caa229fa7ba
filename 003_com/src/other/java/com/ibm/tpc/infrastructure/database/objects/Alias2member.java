package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_ALIAS2MEMBER, keyed by ALIAS_ID and ZONE_MEMBER_ID. ALIAS2MEMBER_ID is the
 * only non-key column; the instance methods share the inherited column and condition maps, so one
 * instance must not be used concurrently.
 */
public class Alias2member extends TResAlias2memberTable {
  /**
  * Nested class for a Cursor.
  */

  public static class Alias2memberCursor extends DBCursor {
    /**
     * Reused by getAttributes; each call overwrites the object handed out before.
     */
    private Alias2member element = new Alias2member();
    private DBConnection con;

    public Alias2memberCursor(DBConnection con,Hashtable htWhereClause, Vector columns)
    throws SQLException {
      super("T_RES_ALIAS2MEMBER",con,htWhereClause, columns);
      this.con = con;
    }

    /**
     * Returns a new object per row, or null when the cursor has no result set.
     */
    public Alias2member getObject()
    throws SQLException {
      Alias2member el = null;
      if (DBrs != null)
      {
        el = new Alias2member();
        el.setFields(con,DBrs);
      }
      return el;
    }

    /**
    * Returns attributes, but does not create new objects.
    */
    public Alias2member getAttributes()
    throws SQLException
    {
      // The same element is refilled on every call, so references kept across rows change.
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
  public static Alias2memberCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
  throws SQLException
  {
    return new Alias2memberCursor(con, htWhereClause, columns);
  }

  /**
  * Constructor of this Element instance.
  * Sets all attributes to default values.
  */
  public Alias2member()
  {
    clear();
  }

  /**
  * Constructor of this Element instance.
  */
  public Alias2member(int Alias2memberId,int AliasId,int ZoneMemberId)
  {
    clear();
    m_Alias2memberId = Alias2memberId;
    m_AliasId = AliasId;
    m_ZoneMemberId = ZoneMemberId;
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
    // Integer.MIN_VALUE is the unset marker; an id of that exact value is never written.
    if (m_Alias2memberId != Integer.MIN_VALUE)
        htColsAndValues.put(getColumnInfo("ALIAS2MEMBER_ID"),String.valueOf(m_Alias2memberId));
  }

  /**
  * Inserts this Alias2member into T_RES_ALIAS2MEMBER. Inserts values in all non-key
  * Attributes to T_RES_Alias2member allowing null values.
  * Throws SQLException if a primary key is not set.
  *
  * @param con Opened connection.
  * @return True for successful creation.
  */
  public boolean insert(DBConnection con)
  throws SQLException
  {
    htColsAndValues.clear();

    // Integer keys use Integer.MIN_VALUE as unset; each is checked before it is put into the map,
    // and both are sent as strings.
    if (m_AliasId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ALIAS_ID not found");
    htColsAndValues.put(getColumnInfo("ALIAS_ID"),String.valueOf(m_AliasId));
    if (m_ZoneMemberId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
    htColsAndValues.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
    
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_ALIAS2MEMBER",con,htColsAndValues);
   }

  /**
  * Inserts the values in htinput into T_RES_ALIAS2MEMBER.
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
      // Only key presence is checked; the rest of htinput is inserted as given.
      if ( htinput.get(getColumnInfo("ALIAS_ID")) == null )
          throw new SQLException(" ERROR: key ALIAS_ID not found");
      if ( htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null )
          throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
      return DBQueryAssistant.performInsert("T_RES_ALIAS2MEMBER",con,htinput);
    }
    else {
        throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Updates values for this Alias2member in T_RES_ALIAS2MEMBER. All set non-key
  * Attributes of this Alias2member are written.
  * Throws SQLException if a specified key parameter (primary key) is not set.
  *
  * @param con Open Connection.
   * @return int - Number of Updated Rows or failure code.
  */
  public int update(DBConnection con)
  throws SQLException
  {
    htColsAndValues.clear();
    // Both shared maps are cleared so earlier calls cannot leak columns or conditions into this
    // update.
    htWhereClause.clear();
    if (m_AliasId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ALIAS_ID not found");
    htWhereClause.put(getColumnInfo("ALIAS_ID"),String.valueOf(m_AliasId)); 
    if (m_ZoneMemberId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
    htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId)); 
    setNonKeyValues(htColsAndValues);
    // Cannot be true after both keys were added; it only matters if a key column is removed.
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_ALIAS2MEMBER",con,htColsAndValues,htWhereClause);
  }

  /**
  * Updates the row in T_RES_ALIAS2MEMBER identified by the primary key values in htinput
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
      if ( htinput.get(getColumnInfo("ALIAS_ID")) == null )
          throw new SQLException(" ERROR: key ALIAS_ID not found");
      htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID"))); 
      if ( htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null )
          throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
      htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), htinput.get(getColumnInfo("ZONE_MEMBER_ID"))); 
      if (htWhereClause.size() == 0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
      // htinput, key columns included, is the set part, so the keys are rewritten with their own
      // values.
      return DBQueryAssistant.performUpdate("T_RES_ALIAS2MEMBER",con, htinput, htWhereClause);
    }
    else {
        throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Deletes this Alias2member from T_RES_ALIAS2MEMBER.
  * Throws SQLException if a specified parameter (key field) is not set.
  *
  * @param con - Open Connection.
 * @return int - Number of Updated Rows or failure code.
  */
  public int delete(DBConnection con)
  throws SQLException
  {
    htWhereClause.clear();
    if (m_AliasId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ALIAS_ID not found");
    htWhereClause.put(getColumnInfo("ALIAS_ID"),String.valueOf(m_AliasId)); 
    if (m_ZoneMemberId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
    htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId)); 
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    // The where clause values are the String forms put above, so the casts hold; cleanup runs
    // before the row is removed and any Throwable from it is ignored.
    try{
      String aliasID = (String)htWhereClause.get(getColumnInfo("ALIAS_ID"));
      String memberID = (String)htWhereClause.get(getColumnInfo("ZONE_MEMBER_ID"));
      FabricDbAccess.removeDeletedCimKeyAlias2MemberAssociation(con, aliasID, memberID); 
      }catch(Throwable t){
        // failures here do not stop the delete
      }
    
    // The delete runs whether or not the cleanup above succeeded.
    return DBQueryAssistant.performDelete("T_RES_ALIAS2MEMBER",con,htWhereClause);
  }

  /**
  * Deletes the Alias2member identified by the primary key values in htinput
  * from T_RES_ALIAS2MEMBER.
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
      if ( htinput.get(getColumnInfo("ALIAS_ID")) == null )
          throw new SQLException(" ERROR: key ALIAS_ID not found");
      htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID"))); 
      if ( htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null )
          throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
      htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), htinput.get(getColumnInfo("ZONE_MEMBER_ID"))); 
      if (htWhereClause.size() == 0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        
        try{
          // These casts assume htinput held the keys as Strings; a ClassCastException is swallowed
          // by the catch and the delete still runs.
          String aliasID = (String)htWhereClause.get(getColumnInfo("ALIAS_ID"));
          String memberID = (String)htWhereClause.get(getColumnInfo("ZONE_MEMBER_ID"));
          FabricDbAccess.removeDeletedCimKeyAlias2MemberAssociation(con, aliasID, memberID); 
          }catch(Throwable t){
            // failures here do not stop the delete
          }
      return DBQueryAssistant.performDelete("T_RES_ALIAS2MEMBER",con,htWhereClause);
    }
    else {
        throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Retrieves the Alias2member specified by this Alias2member' primary key
  * from T_RES_ALIAS2MEMBER.
  * Throws SQLException if a specified parameter (key field) is not set.
  *
  * @param con - Open Connection.
  * @return boolean - True if data could be found and retrieved.
  */
  public boolean retrieve(DBConnection con)
  throws SQLException
  {
    htWhereClause.clear();
    if (m_AliasId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ALIAS_ID not found");
    htWhereClause.put(getColumnInfo("ALIAS_ID"),String.valueOf(m_AliasId)); 
    if (m_ZoneMemberId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
    htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId)); 
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
    // The statement is closed in finally so a failed next or setFields does not leave it open.
    DBResultSet DBrs = null;
    boolean res = false;
    try{
      DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS2MEMBER",con,htWhereClause,null);
      // Only the first matching row is read; with no match this object stays unchanged and false
      // is returned.
      if (DBrs.next())
      {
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
  * Retrieves the Alias2member specified by the primary key values in htinput
  * from T_RES_ALIAS2MEMBER.
  * Throws SQLException if the input is invalid or a key field is not set.
  *
  * @param con - Open Connection.
  * @param htinput htinput filled with values.
  * @return new Instance of filled Element, or null if none was found
  */
  public static Alias2member retrieve(DBConnection con, Hashtable htinput )
  throws SQLException
  {
    if( con != null && htinput != null ){
      // A local map, since a static method cannot use the instance maps.
      Hashtable htWhereClause = new Hashtable();
      Alias2member el = null;
        if ( htinput.get(getColumnInfo("ALIAS_ID")) == null )
            throw new SQLException(" ERROR: key ALIAS_ID not found");
        htWhereClause.put(getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID"))); 
        if ( htinput.get(getColumnInfo("ZONE_MEMBER_ID")) == null )
            throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"), htinput.get(getColumnInfo("ZONE_MEMBER_ID"))); 
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      try{
        DBrs = DBQueryAssistant.performRetrieve("T_RES_ALIAS2MEMBER",con,htWhereClause,null);
        if (DBrs.next())
        {
          el = new Alias2member();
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
  * Updates attribute values in T_RES_ALIAS2MEMBER. These new values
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
    // No key check, so an empty where clause reaches the update unchanged.
    if( con != null && htinput != null && htWhereClause != null ){
      return DBQueryAssistant.performUpdate("T_RES_ALIAS2MEMBER",con, htinput, htWhereClause);
    }
    else {
        throw new SQLException("ERROR invalid input");
    }
  }

  /**
  * Deletes the rows in T_RES_ALIAS2MEMBER matching the condition.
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
      try{
        // Either key may be missing, giving null to the cleanup; a non-String value throws here
        // and is swallowed, and the delete still runs.
        String aliasID = (String)htWhereClause.get(getColumnInfo("ALIAS_ID"));
        String memberID = (String)htWhereClause.get(getColumnInfo("ZONE_MEMBER_ID"));
        FabricDbAccess.removeDeletedCimKeyAlias2MemberAssociation(con, aliasID, memberID); 
        }catch(Throwable t){
          // failures here do not stop the delete
        }
      // No key check, so an empty where clause reaches the delete unchanged.
      return DBQueryAssistant.performDelete("T_RES_ALIAS2MEMBER", con, htWhereClause);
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
    // Each setter reads by column name, so the order of these lines does not matter.
    setAlias2memberId(DBrs.getInt("ALIAS2MEMBER_ID"));
    setAliasId(DBrs.getInt("ALIAS_ID"));
    setZoneMemberId(DBrs.getInt("ZONE_MEMBER_ID"));
   }
}

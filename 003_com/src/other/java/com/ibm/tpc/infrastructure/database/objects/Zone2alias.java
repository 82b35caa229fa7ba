/*
 * Maps rows of table T_RES_ZONE2ALIAS, each linking a zone id to an alias id, onto objects, and
 * runs insert, update, delete and retrieve on them through DBQueryAssistant. Instance methods take
 * their key values from the inherited m_ fields, where Integer.MIN_VALUE counts as unset. The
 * Hashtable overloads take column-to-value pairs instead, and both styles demand ZONE_ID and
 * ALIAS_ID. Instance methods clear and refill the inherited htColsAndValues and htWhereClause
 * maps, so concurrent calls on one object would mix entries. Each delete path first calls
 * FabricDbAccess.removeDeletedCimKeyZone2AliasAssociation and ignores its failures, and the nested
 * cursor turns query rows into objects through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class Zone2alias extends TResZone2aliasTable {  
  /**
   * Hands the filter and column list to the DBCursor constructor for T_RES_ZONE2ALIAS; rows are
   * then read through the returned cursor's getObject or getAttributes.
   */
  public static Zone2aliasCursor getCursor(DBConnection con, Hashtable htWhereClause, java.util.Vector columns  ) throws SQLException {         
      return new Zone2aliasCursor(con, htWhereClause, columns);
  }
  
  public static class Zone2aliasCursor extends DBCursor {
    /**
     * Single instance reused by getAttributes, so each call overwrites the object returned by the
     * previous call.
     */
    private Zone2alias element = new Zone2alias();
    private DBConnection con;
    public Zone2aliasCursor(DBConnection con, Hashtable htWhereClause, java.util.Vector columns ) throws SQLException {
        super("T_RES_ZONE2ALIAS", con, htWhereClause,  columns );
        this.con =  con;
    }

    /**
     * Builds a new object for every call, so results kept by the caller stay independent; returns
     * null when the inherited DBrs is null.
     */
    public Zone2alias getObject() throws SQLException {
        Zone2alias el = null;
        if( DBrs != null ) {      
          el = new Zone2alias();
          el.setFields(con,DBrs);
        }
        return el;
    }
    
    /**
     * Cheaper than getObject but shares one object: a caller holding an earlier result sees its
     * fields change on the next call.
     */
    public Zone2alias getAttributes() throws SQLException {
      if( DBrs != null ) {      
        element.setFields(con , DBrs );
        return element;
      }
      return null;
    }
    
  }
  

  public Zone2alias() {
    clear();
  }

  // constructor setting all column values
  public Zone2alias( int Zone2aliasId,
                       int ZoneId,
                       int AliasId ) {
    // clear runs first, then the three ids overwrite whatever it set.
    clear();
    m_Zone2aliasId = Zone2aliasId;
    m_ZoneId = ZoneId;
    m_AliasId = AliasId;
  }

  // set all values which can be null into the hashtable if they are not null
  private void setNonKeyValues(Hashtable htColsAndValues) { 
    // ZONE2ALIAS_ID is the only non-key column; an unset id is left out, so the statement does not
    // send that column.
    if(m_Zone2aliasId != Integer.MIN_VALUE)
      htColsAndValues.put( getColumnInfo("ZONE2ALIAS_ID"), String.valueOf(m_Zone2aliasId) );
  
  }

  // insert the object
  public boolean insert(DBConnection con) throws SQLException {
    // The map is shared with other instance methods, so stale entries from an earlier call are
    // removed first.
    htColsAndValues.clear();
    // Keys are checked in the order ZONE_ID then ALIAS_ID and the first missing one throws before
    // anything is sent; for example new Zone2alias(5, 3, 7) inserts ZONE_ID "3", ALIAS_ID "7" and
    // ZONE2ALIAS_ID "5".
    if( m_ZoneId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ZONE_ID not found");
    htColsAndValues.put( getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId) );
    if( m_AliasId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ALIAS_ID not found");
    htColsAndValues.put( getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId) );
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert( "T_RES_ZONE2ALIAS",  con,  htColsAndValues );
  }

  // insert the object specified by hastable key value pairs
  public boolean insert(DBConnection con , Hashtable htinput) throws SQLException {
    if( ( con == null) || ( htinput == null) )
      throw new SQLException("ERROR invalid input");
    // Lookups use the objects getColumnInfo returns as keys, so htinput must be keyed the same way
    // for these checks to pass.
    if( htinput.get(getColumnInfo("ZONE_ID")) == null)
      throw new SQLException(" ERROR: key ZONE_ID not found");
    if( htinput.get(getColumnInfo("ALIAS_ID")) == null)
      throw new SQLException(" ERROR: key ALIAS_ID not found");
    return DBQueryAssistant.performInsert( "T_RES_ZONE2ALIAS",  con,  htinput );
  }

  // update the object
  public int update(DBConnection con) throws SQLException {
    // The keys become the WHERE clause and only the non-key ZONE2ALIAS_ID goes into the SET
    // values.
    htColsAndValues.clear();
    htWhereClause.clear();
    if( m_ZoneId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ZONE_ID not found");
    htWhereClause.put( getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId) );
    if( m_AliasId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ALIAS_ID not found");
    htWhereClause.put( getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId) );
    setNonKeyValues(htColsAndValues);
    if( htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate( "T_RES_ZONE2ALIAS",  con, htColsAndValues,  htWhereClause );
  }

  // update the object specified by hastable key value pairs
  public int update(DBConnection con , Hashtable htinput) throws SQLException {
    if( ( con == null) || ( htinput == null) )
      throw new SQLException("ERROR invalid input");
    // Only htWhereClause is rebuilt here; htinput itself, key columns included, is passed whole as
    // the SET values.
    htWhereClause.clear();
    if( htinput.get(getColumnInfo("ZONE_ID")) == null)
      throw new SQLException(" ERROR: key ZONE_ID not found");
    htWhereClause.put( getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")) );    
    if( htinput.get(getColumnInfo("ALIAS_ID")) == null)
      throw new SQLException(" ERROR: key ALIAS_ID not found");
    htWhereClause.put( getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")) );    
    if( htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate( "T_RES_ZONE2ALIAS",  con, htinput,  htWhereClause );
  }

  // delete this object
  public int delete(DBConnection con) throws SQLException {
    // Keys are checked the same way as in insert, and the CIM cleanup below runs before the row
    // delete.
    htWhereClause.clear();
    if( m_ZoneId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ZONE_ID not found");
    htWhereClause.put( getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId) );
    if( m_AliasId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ALIAS_ID not found");
    htWhereClause.put( getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId) );
    if( htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
	
	try {
	    // These read back the strings just put from m_ZoneId and m_AliasId, so the cleanup gets
	    // the same ids as the delete.
	    String zoneID = (String) htWhereClause.get(getColumnInfo("ZONE_ID"));
	    String aliasID = (String) htWhereClause.get(getColumnInfo("ALIAS_ID"));
	    // Any Throwable from the cleanup is swallowed, so the row delete still runs when it fails.
	    FabricDbAccess.removeDeletedCimKeyZone2AliasAssociation(con, zoneID, aliasID);
        } 
	catch (Throwable t) {
	    // ignore the errors related to the removal of CIM objects
	}
    return DBQueryAssistant.performDelete( "T_RES_ZONE2ALIAS",  con, htWhereClause );
  }

  // delete the object specified by hastable key value pairs
  public int delete(DBConnection con , Hashtable htinput) throws SQLException {
    if( ( con == null) || ( htinput == null) )
      throw new SQLException("ERROR invalid input");
    htWhereClause.clear();
    if( htinput.get(getColumnInfo("ZONE_ID")) == null)
      throw new SQLException(" ERROR: key ZONE_ID not found");
    htWhereClause.put( getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")) );    
    if( htinput.get(getColumnInfo("ALIAS_ID")) == null)
      throw new SQLException(" ERROR: key ALIAS_ID not found");
    htWhereClause.put( getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")) );    
    if( htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

	try {
	    // Values here come straight from htinput; a non-String value fails the cast inside the
	    // try, which skips the cleanup while the delete still runs.
	    String zoneID = (String) htWhereClause.get(getColumnInfo("ZONE_ID"));
	    String aliasID = (String) htWhereClause.get(getColumnInfo("ALIAS_ID"));
	    FabricDbAccess.removeDeletedCimKeyZone2AliasAssociation(con, zoneID, aliasID);
        } 
	catch (Throwable t) {
	    // ignore the errors related to the removal of CIM objects
	}
    return DBQueryAssistant.performDelete( "T_RES_ZONE2ALIAS",  con, htWhereClause );
  }

  // retrieve this object 
  public boolean retrieve(DBConnection con) throws SQLException {
    // Returns true and loads this object's fields when a row matches both keys, false otherwise.
    htWhereClause.clear();
    if( m_ZoneId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ZONE_ID not found");
    htWhereClause.put( getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId) );
    if( m_AliasId == Integer.MIN_VALUE)
      throw new SQLException("ERROR: key ALIAS_ID not found");
    htWhereClause.put( getColumnInfo("ALIAS_ID"), String.valueOf(m_AliasId) );
    if( htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      // A null column list is passed, so setFields can read every column it needs.
      DBrs = DBQueryAssistant.performRetrieve( "T_RES_ZONE2ALIAS",  con, htWhereClause, null);
      // Only the first row is used; the two keys are expected to identify at most one row.
      if( DBrs.next() ) {      
        setFields(con,DBrs);
        res = true;
      }
    } finally {
      // Closing in finally releases the statement even when setFields throws.
      if( DBrs != null )
        DBrs.getStatement().close();
    }
    return res;
  }
  
  // retrieve the object specified by hastable key value pairs
  public static Zone2alias retrieve(DBConnection con,Hashtable htinput) throws SQLException {
    if( ( con == null) || ( htinput == null) )
      throw new SQLException("ERROR invalid input");
    // A local map is used because a static method has no access to the instance maps.
    Hashtable htWhereClause = new Hashtable();
    Zone2alias el = null;
    if( htinput.get(getColumnInfo("ZONE_ID")) == null)
      throw new SQLException(" ERROR: key ZONE_ID not found");
    htWhereClause.put( getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")) );    
    if( htinput.get(getColumnInfo("ALIAS_ID")) == null)
      throw new SQLException(" ERROR: key ALIAS_ID not found");
    htWhereClause.put( getColumnInfo("ALIAS_ID"), htinput.get(getColumnInfo("ALIAS_ID")) );    
    if( htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve( "T_RES_ZONE2ALIAS",  con, htWhereClause, null);
      if( DBrs.next() ) {      
        el = new Zone2alias();
        el.setFields(con,DBrs);
        
      }
    } finally {
      if( DBrs != null )
        DBrs.getStatement().close();
    }
    return el;
  }
  
  /**
   * No key checks are made: the caller's where clause is used as is, so it may match many rows.
   */
  public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException {
    if( ( con == null) || ( htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    return DBQueryAssistant.performUpdate( "T_RES_ZONE2ALIAS",  con, htinput,  htWhereClause );
  }
  
  /**
   * Unlike delete, neither key is required; a missing key makes the cast yield null, and that null
   * is passed to the cleanup.
   */
  public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
    if( ( con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

	try {
	    String zoneID = (String) htWhereClause.get(getColumnInfo("ZONE_ID"));
	    String aliasID = (String) htWhereClause.get(getColumnInfo("ALIAS_ID"));
	    FabricDbAccess.removeDeletedCimKeyZone2AliasAssociation(con, zoneID, aliasID);
        } 
	catch (Throwable t) {
	    // ignore the errors related to the removal of CIM objects
	}
    return DBQueryAssistant.performDelete( "T_RES_ZONE2ALIAS",  con, htWhereClause );
  }
  
  // fill all columns from the DBResulSet into this object
  protected void setFields(DBConnection con , DBResultSet DBrs) throws SQLException {
      setZone2aliasId(  DBrs.getInt("ZONE2ALIAS_ID") );
      setZoneId(  DBrs.getInt("ZONE_ID") );
      setAliasId(  DBrs.getInt("ALIAS_ID") );
  }
    
  
}

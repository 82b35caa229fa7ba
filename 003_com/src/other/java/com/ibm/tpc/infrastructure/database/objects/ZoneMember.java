package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class that contains the objects relevant to the
 * TPC database APIs
 */
public class ZoneMember extends TResZoneMemberTable {
  // --------------------------------------------------------------------------
  // outside users must call the factory method to get the class
  // this ensures that we implement a facade and that outside
  // users get the right methods that they can call
  public static class ZoneMemberCursor extends DBCursor {

    
	/**
	 * Shared by getAttributes for every row, so each returned value is overwritten on the next
	 * call.
	 */
	private ZoneMember element = new ZoneMember();
	private DBConnection con;
	
    //--------------
    // constructor
    public ZoneMemberCursor( DBConnection con, 
                               Hashtable      htWhereClause, 
                               Vector         columns ) throws SQLException {
           
    	// The table name is fixed here, and the filter and column list go to DBCursor unchanged.
    	super ( "T_RES_ZONE_MEMBER", con, htWhereClause, columns );
    	this.con = con;
    }
    
    /**
     * A fresh ZoneMember is created for each row and is safe to keep. Returns null when no result
     * set is held.
     */
    public ZoneMember getObject() throws SQLException {
    	ZoneMember el = null;
        if (DBrs != null) {
            el = new ZoneMember();
            el.setFields( con, DBrs );
        }
        return el;
    }
      
    /**
     * Returns the single shared instance, refilled from the current row on each call.
     */
    public ZoneMember getAttributes() throws SQLException {
    	if (DBrs != null) {
    		element.setFields(con, DBrs);
    		return element;
    	} else return null;
    }   
  }
  // ---- help methods that the outside user will call to get the cursor --------------------------
  // this uses the Facade pattern
  // they are static methods so they can be called without the instance variable
  public static ZoneMemberCursor getCursor( DBConnection con, 
                                      Hashtable      htWhereClause,
                                      Vector         columns )  throws SQLException {
    // The factory used in place of the cursor constructor.
    return new ZoneMemberCursor( con, htWhereClause, columns );    
 
  }
  
  public ZoneMember() {
	 // clear() sets each field to its "unset" marker, which the write methods use to skip columns.
	 clear();
  }

  public ZoneMember( int ZoneMemberId, String MemberName, short Type, short VendorType, String Description ) {
    // Clearing first leaves no field uninitialised before the five columns are assigned.
    clear();
     
    m_ZoneMemberId = ZoneMemberId;
    m_MemberName = MemberName;
    m_Type = Type;
    m_VendorType = VendorType;
    m_Description = Description;
  }
  
  //--------------------------------
  // Pass the attributes if the value is not the invalid value
  private void setNonKeyValues( Hashtable htColsAndValues ) {
    // MIN_VALUE and INVALID_STRING_VALUE mean "unset", so those exact values are never written.
    // The string check compares by identity, not with equals.
    if( m_ZoneMemberId != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "ZONE_MEMBER_ID" ), String.valueOf(m_ZoneMemberId ) );
    // MEMBER_NAME and TYPE are not added here. They are the key and are handled by each caller.
    if( m_VendorType != Short.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "VENDOR_TYPE" ), String.valueOf(m_VendorType ) );
    if( m_Description != DBConstants.INVALID_STRING_VALUE )
      htColsAndValues.put( getColumnInfo( "DESCRIPTION" ), m_Description );
  }
  
  /**
   * This will do an insert into the column values passed by using the parent constructured parameters.
   * Modify the values of the parent class and then call this method to insert into the DB
   * 
   * @param con - connection object
   * @return - true is successful insert
   * @throws SQLException
   */
  public boolean insert( DBConnection con ) throws SQLException 
  {
    // Emptied so that columns from an earlier call on this object are not inserted again.
    htColsAndValues.clear(); 

   	/* check that the keys are valid */ 
    if ( m_MemberName == DBConstants.INVALID_STRING_VALUE ) throw new SQLException( "ERROR: key MEMBER_NAME not found" );
    // Short.MIN_VALUE marks TYPE as unset, so a TYPE of MIN_VALUE cannot be stored this way.
    if ( m_Type == Short.MIN_VALUE ) throw new SQLException( "ERROR: key TYPE not found" );
    htColsAndValues.put( getColumnInfo( "MEMBER_NAME" ),  m_MemberName );
    // m_Type is autoboxed and stored as a Short object, not as a String like the other numeric
    // columns.
    htColsAndValues.put( getColumnInfo( "TYPE" ),  m_Type);
        
    /* add the non key vales */
    setNonKeyValues( htColsAndValues );	    

    // ZONE_MEMBER_ID, VENDOR_TYPE and DESCRIPTION are included only when set.
    return DBQueryAssistant.performInsert( "T_RES_ZONE_MEMBER", con, htColsAndValues  );    
  }
  
  //-------------------------------------------------
  /**
   * This will do an insert into the Hashtable values passed by the user
   * This can be used if the user does not want to modify the parent class values 
   * by creating a new ZoneMember and passing this to this method or if he wants 
   * to insert columns which are not present as class attributes in the parent class
   * 
   * @param con - Connection object
   * @param htinput - Hashtable having the column names as keys and the values passed 
   * 		should be the direct column values that are to be inserted and not the intermediate
   * 		values
   * @return - - true is successful insert
   * @throws SQLException
   */
  public boolean insert( DBConnection con, 
                         Hashtable htinput ) throws SQLException {
	 
   // Nulls are rejected early with SQLException.
   if ( (con == null) || (htinput == null) ){
     throw new SQLException( "ERROR invalid input" );     
   }
    
   // check that the keys are valid
   if (htinput.get( getColumnInfo("MEMBER_NAME")) == null) 
     throw new SQLException( " ERROR: key MEMBER_NAME not found" );
   // Both key columns must be present. Their types are not checked and htinput is passed on
   // unchanged.
   if (htinput.get( getColumnInfo("TYPE")) == null) 
     throw new SQLException( " ERROR: key TYPE not found" );
   
     // Keys in htinput must be the column objects from getColumnInfo, or the checks above throw.
     return DBQueryAssistant.performInsert( "T_RES_ZONE_MEMBER", con, htinput );    
  }


  //------------------------------- 
  /**
   * This will do an update to the column values passed by using the parent constructured parameters.
   * Modify the values of the parent class and then call this method to update to the DB
   * 
   * @param con - connection object
   * @return - The number of rows affected or 0 if no updates happened
   * @throws SQLException
   */
  public int update ( DBConnection con ) throws SQLException
  {
    // Both shared tables are reset so that earlier calls cannot affect this update.
    htColsAndValues.clear(); 
    htWhereClause.clear();
    
    /* check that the keys are valid */
    if ( m_MemberName == DBConstants.INVALID_STRING_VALUE ) 
      throw new SQLException( "ERROR: key MEMBER_NAME not found" );
    // Rows are matched on MEMBER_NAME and TYPE together.
    if ( m_Type == Short.MIN_VALUE ) 
      throw new SQLException( "ERROR: key TYPE not found" );
    
    htWhereClause.put( getColumnInfo( "MEMBER_NAME" ),    m_MemberName );
    // TYPE goes into the where clause as a Short. The key columns are never placed in the SET
    // list, so they cannot change here.
    htWhereClause.put( getColumnInfo( "TYPE" ), m_Type);
    
    /* add the non key vales */
    setNonKeyValues( htColsAndValues );	    
    
    /* never run without at least one key element in the where clause */
    if( htWhereClause.size() == 0 )
      throw new SQLException( "Method does not work as no primary keys are specified for this table");
	    
     // If ZONE_MEMBER_ID, VENDOR_TYPE and DESCRIPTION are all unset, the SET list is empty.
     return DBQueryAssistant.performUpdate( "T_RES_ZONE_MEMBER", con, htColsAndValues, htWhereClause  );    
	  
  } 
  
  //-------------------------------------------------  
  /**
   * This will do an update to the Hashtable values passed by the user.
   * This can be used if the user does not want to modify the parent class values by creating a new 
   * ZoneMember and passing this to this method or if he wants to update columns which are not 
   * present as class attributes in the parent class.
   * 
   * @param con - Connection object
   * @param htinput - Hashtable having the column names as keys and  the values passed 
   * 		should be the direct column values that are to be inserted and not the intermediate
   * 		values
   * @return - The number of rows affected or 0 if no updates happened
   * @throws SQLException
   */
  public int update( DBConnection con, 
                     Hashtable htinput ) throws SQLException {
	 
   // The instance where clause is shared, so the same object should not run two of these calls at
   // once.
   if ( (con == null) || (htinput == null) ){
     throw new SQLException( "ERROR invalid input" );     
   }
    
   // Cleared so that only this call's keys select the rows.
   htWhereClause.clear();
   
   // check that the keys are valid
   if (htinput.get( getColumnInfo("MEMBER_NAME")) == null) 
     throw new SQLException( " ERROR: key MEMBER_NAME not found" );
   if (htinput.get( getColumnInfo("TYPE")) == null) 
     throw new SQLException( " ERROR: key TYPE not found" );
   
   // The key values are copied as given. They also stay in htinput, so they appear in the SET list
   // with the same values.
   htWhereClause.put( getColumnInfo( "MEMBER_NAME" ) , htinput.get( getColumnInfo( "MEMBER_NAME" )) );
   htWhereClause.put( getColumnInfo( "TYPE" ) , htinput.get( getColumnInfo( "TYPE" )) );
   
   if( htWhereClause.size() == 0 )
     throw new SQLException( "Method does not work as no primary keys are specified for this table");
          
   // Every htinput entry becomes a SET column.
   return DBQueryAssistant.performUpdate( "T_RES_ZONE_MEMBER", con, htinput, htWhereClause  );    
  }  

  //-------------------------------------------------    
  /**
   * This will do an delete to the column values passed by using the parent constructured parameters.
   * Modify the values of the parent class and then call this method to delete the DB entry
   * 
   * @param con - connection object
   * @return - The number of rows affected or 0 if no deletes happened.
   * @throws SQLException
   */
  public int delete ( DBConnection con ) throws SQLException {
   
    // Only the two key fields decide which rows are deleted.
    htWhereClause.clear();
        
    /* check that the keys are valid */
	if( m_MemberName == DBConstants.INVALID_STRING_VALUE ) 
	  throw new SQLException( "ERROR: key MEMBER_NAME not found" );  
	if ( m_Type == Short.MIN_VALUE ) 
      throw new SQLException( "ERROR: key TYPE not found" );
	
	// Every row with this member name and type is deleted.
	htWhereClause.put( getColumnInfo( "MEMBER_NAME" ), m_MemberName );
	htWhereClause.put( getColumnInfo( "TYPE" ), m_Type);
		    
    /* never run without at least one key element in the where clause */
    if( htWhereClause.size() == 0 )
      throw new SQLException( "Method does not work as no primary keys are specified for this table");
	    
	// The related CIMKEY entries are removed before the row itself, using the same key values.
	try {
		// Remove CIMKEY zone member objects.
	    String memberName = (String)htWhereClause.get(getColumnInfo( "MEMBER_NAME" ));
	    // TYPE is stored as a Short here, so String.valueOf turns it into text, for example 3
	    // becomes "3".
	    String memberType = String.valueOf(htWhereClause.get(getColumnInfo( "TYPE" )));
	    // Any failure here is swallowed, so the row delete below still runs.
	    FabricDbAccess.removeDeletedCimkeyZoneMember( con, memberName, memberType );
	}
	catch (Throwable t) { /* catch any problems so the object is removed from all cases */ }
	
	// Runs even if the CIMKEY cleanup failed.
	return DBQueryAssistant.performDelete( "T_RES_ZONE_MEMBER", con, htWhereClause  );
  }
  
  
//-------------------------------------------------    
  /**
   * This will do an delete to the Hashtable values passed by the user.
   * This can be used if the user does not want to modify the parent class values by creating a new 
   * ZoneMember and passing this to this method or if he wants to update columns which are not 
   * present as class attributes in the parent class.
   * 
   * @param con - connection object
   * @param htinput - Hashtable having the column names as keys and the values passed 
   * 		should be the direct column values that are to be inserted and not the intermediate
   * 		values
   * @return - The number of rows affected or 0 if no deletes happened.
   * @throws SQLException
   */
  public int delete( DBConnection con, 
                     Hashtable htinput ) throws SQLException {
        
    // Entries in htinput other than the two keys play no part in choosing rows.
    if (  (con == null) || (htinput == null) ){
      throw new SQLException( "ERROR invalid input" );     
    }

    // Cleared so that only keys taken from htinput are used.
    htWhereClause.clear();
    
    // check that the keys are valid
    if (htinput.get( getColumnInfo( "MEMBER_NAME" )) == null) 
      throw new SQLException( " ERROR: key MEMBER_NAME not found" ); 
    if (htinput.get( getColumnInfo( "TYPE" )) == null) 
      throw new SQLException( " ERROR: key TYPE not found" );	
    
    // The values are copied without conversion, so their types are whatever the caller supplied.
    htWhereClause.put( getColumnInfo( "MEMBER_NAME" ) , htinput.get( getColumnInfo( "MEMBER_NAME" ) ) );
    htWhereClause.put( getColumnInfo( "TYPE" ) , htinput.get( getColumnInfo( "TYPE" ) ) );
    
    if( htWhereClause.size() == 0 )
      throw new SQLException( "Method does not work as no primary keys are specified for this table");
     
  	// The CIMKEY cleanup runs before the row delete. Any failure is ignored, including a key value
  	// that is not a String.
  	try {
		// Remove CIMKEY zone member objects.
  	    String memberName = (String)htWhereClause.get(getColumnInfo( "MEMBER_NAME" ));
  	    // This casts TYPE directly, unlike the field-based delete, which converts it with
  	    // String.valueOf.
  	    String memberType = (String)htWhereClause.get(getColumnInfo( "TYPE" ));
  	    FabricDbAccess.removeDeletedCimkeyZoneMember( con, memberName, memberType );
  	}
  	catch (Throwable t) { /* catch any problems so the object is removed from all cases */ }
	
  	// The row delete always runs once the key checks have passed.
  	return DBQueryAssistant.performDelete( "T_RES_ZONE_MEMBER", con, htWhereClause  );
  } 
  
//-------------------------------------------------      
  /**
   * This will do an retrieve using the column values passed by using the parent constructured parameters.
   * This will get one row based on the primary key.Modify the values of the parent class and then 
   * call this method to retrieve this DB entry.
   * 
   * @param con - connection object
   * @return - true if an entry is found else false
   * @throws SQLException
   */
  public boolean retrieve( DBConnection con ) throws SQLException {
   
    // The where clause is rebuilt from the current MEMBER_NAME and TYPE fields.
    htWhereClause.clear();
    
    /* check that the keys are valid */
	if( m_MemberName == DBConstants.INVALID_STRING_VALUE ) 
	  throw new SQLException( "ERROR: key MEMBER_NAME not found" );   
	if ( m_Type == Short.MIN_VALUE ) 
      throw new SQLException( "ERROR: key TYPE not found" );
    
	htWhereClause.put( getColumnInfo( "MEMBER_NAME" ), m_MemberName );
	htWhereClause.put( getColumnInfo( "TYPE" ), m_Type);
	 	 
    /* never run without at least one key element in the where clause */
    if( htWhereClause.size() == 0 )
      throw new SQLException( "Method does not work as no primary keys are specified for this table");
    // Declared before the try so that the finally block can close it.
    DBResultSet DBrs = null;
    boolean res = false;
    try {
        /* get the data with the parameters for the where clause */
        DBrs = DBQueryAssistant.performRetrieve( "T_RES_ZONE_MEMBER", con, htWhereClause, null );

        /* take the first row only */
        while( DBrs.next() ) {
             // This overwrites every field of this object, including the keys.
             setFields( con, DBrs );
             res = true;
             // Only the first matching row is used.
             break;
        }
    }finally {
        if (DBrs!=null) {
        	// The statement is closed whether or not a row was found or an exception was thrown.
        	DBrs.getStatement().close(); 
        }
    }
    // false leaves the fields as they were before the call.
    return res;
  }
  
  //-------------------------------------------------    
  /**
   * This will do an retrieve using the column values passed by using the parent constructured parameters.
   * This is a static method and the parameter values are a Hashtable having the column names as keys and the 
   * values passed should be the direct column values used for retrieving the data and not the intermediate 
   *values.Care needs to be taken that the primary key column name has to be used or you will not get a proper 
   *reference and it will fail with exception 
   * 
   * @param con - connection object
   * @param htinput - The Hashtable used as above based on the primary key 
   * @return - the ZoneMember object if successful or null
   * @throws SQLException
   */
  public static ZoneMember retrieve( DBConnection con, 
                                       Hashtable htinput ) throws SQLException {
   
    if( (con == null) || (htinput == null) ){
      throw new SQLException( "ERROR invalid input" );     
    }
    
    // A local table is used, so this static method shares no state with any instance.
    Hashtable htWhereClause = new Hashtable();
    ZoneMember el = null;
    
    // check that the keys are valid
	if (htinput.get( getColumnInfo( "MEMBER_NAME" )) == null) 
	  throw new SQLException( " ERROR: key MEMBER_NAME not found" );    
	// Both key columns must be present in htinput, or SQLException is thrown before any query
	// runs.
	if (htinput.get( getColumnInfo( "TYPE" )) == null) 
      throw new SQLException( " ERROR: key TYPE not found" );
	
	htWhereClause.put( getColumnInfo( "MEMBER_NAME" ) , htinput.get( getColumnInfo( "MEMBER_NAME" )) );
	htWhereClause.put( getColumnInfo( "TYPE" ) , htinput.get( getColumnInfo( "TYPE" )) );
	
    if( htWhereClause.size() == 0 )
      throw new SQLException( "Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try {
        /* get the data with the parameters for the where clause */
        DBrs = DBQueryAssistant.performRetrieve( "T_RES_ZONE_MEMBER", con, htWhereClause, null );

        /* take the first row only */
        while( DBrs.next() ) {
             // Created only when a row exists, so null means no match.
             el = new ZoneMember( );
             el.setFields( con, DBrs );
             break;
        }
    }finally {
        if (DBrs!=null) {
        	// The statement is always closed, including on an exception.
        	DBrs.getStatement().close(); 
        }
    }
    return el;
  }  
  
  //-------------------------------------------------   
  /* Static methods for doing operations on column values passed by the caller */
  
  /**
   * This will perform an update using the Hashtable columns and values given by the user.
   * The first Hastable will have the column names as the keys with the values passed 
   * to be the direct values that are used in the DB update statement
   *  
   * @param con - connection object
   * @param htinput - Hashtable for column values to be updated
   * @param htWhereClause -  Hashtable for column values to created the where caluse
   * @return - The number of rows affected or 0 if no updates happened.
   * @throws SQLException
   */
  public static int update( DBConnection con, 
                            Hashtable htinput, 
                            Hashtable htWhereClause ) throws SQLException {

    // No key check is made. The caller's filter is used as given, even if it is empty.
    if ( (con == null) || (htinput == null)  || (htWhereClause == null)){
      throw new SQLException( "ERROR invalid input" );         
    }       
    return DBQueryAssistant.performUpdate( "T_RES_ZONE_MEMBER", con, htinput, htWhereClause  );
  }
    
    
  /**
   * Unlike the static update, this also tries to remove CIMKEY entries first.
   */
  static public int deletes ( DBConnection con, 
                               Hashtable    htWhereClause ) throws SQLException {
    
    if ( (con == null) || (htWhereClause == null)){
      throw new SQLException( "ERROR invalid input" );         
    }   
    
    try {
    	// Remove CIMKEY zone member objects.
	    String memberName = (String)htWhereClause.get(getColumnInfo( "MEMBER_NAME" ));
	    // Both values are cast to String. A missing key gives null, and a non-String value throws.
	    // Either case is caught below.
	    String memberType = (String)htWhereClause.get(getColumnInfo( "TYPE" ));
	    // The cleanup is best effort. Its failure never stops the delete.
	    FabricDbAccess.removeDeletedCimkeyZoneMember( con, memberName, memberType );
	}
	catch (Throwable t) { /* catch any problems so the object is removed from all cases */ }
    
	// Deletes every row that matches the caller's filter.
	return DBQueryAssistant.performDelete( "T_RES_ZONE_MEMBER", con, htWhereClause  );
  }
      
  protected void setFields( DBConnection con, 
                            DBResultSet DBrs ) throws SQLException {

	  // The columns are read by name. Missing columns raise SQLException from the result set.
	  setZoneMemberId( DBrs.getInt( "ZONE_MEMBER_ID" ));
	   
	  setMemberName( DBrs.getString( "MEMBER_NAME" ));
	   
	  // TYPE and VENDOR_TYPE are read as shorts to match the field types.
	  setType( DBrs.getShort( "TYPE" ));
	   
	  setVendorType( DBrs.getShort( "VENDOR_TYPE" ));
	   
	  setDescription( DBrs.getString( "DESCRIPTION" ));
  }
     
//------------------------------------------------------------------------------------------------

}

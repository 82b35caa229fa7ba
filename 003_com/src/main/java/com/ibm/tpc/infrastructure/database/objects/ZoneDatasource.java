package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZoneDatasourceTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The class that contains the objects relevant to the
 * TPC database APIs
 */
public class ZoneDatasource extends TResZoneDatasourceTable {
  // --------------------------------------------------------------------------
  // outside users must call the factory method to get the class
  // this ensures that we implement a facade and that outside
  // users get the right methods that they can call
  public static class ZoneDatasourceCursor extends DBCursor {

    
	/**
	 * Reused by getAttributes for every row, so each call overwrites the fields that the previous
	 * call returned.
	 */
	private ZoneDatasource element = new ZoneDatasource();
	private DBConnection con;
	
    //--------------
    // constructor
    public ZoneDatasourceCursor( DBConnection con, 
                               Hashtable      htWhereClause, 
                               Vector         columns ) throws SQLException {
           
    	// The table name is fixed here, so callers only supply the connection, the filter and the
    	// column list.
    	super ( "T_RES_ZONE_DATASOURCE", con, htWhereClause, columns );
    	// Kept because setFields needs the connection, and the superclass copy is not used here.
    	this.con = con;
    }
    
    /**
     * Returns a new object for each row, so the caller may keep it after the cursor moves on.
     * Returns null when the cursor holds no result set.
     */
    public ZoneDatasource getObject() throws SQLException {
    	ZoneDatasource el = null;
        if (DBrs != null) {
            el = new ZoneDatasource();
            el.setFields( con, DBrs );
        }
        return el;
    }
      
    /**
     * Unlike getObject, this returns the same shared instance every time. Copy its values before
     * the next call if they must outlive the current row.
     */
    public ZoneDatasource getAttributes() throws SQLException {
    	if (DBrs != null) {
    		element.setFields(con, DBrs);
    		return element;
    	} else return null;
    }   
  }
  // ---- help methods that the outside user will call to get the cursor --------------------------
  // this uses the Facade pattern
  // they are static methods so they can be called without the instance variable
  public static ZoneDatasourceCursor getCursor( DBConnection con, 
                                      Hashtable      htWhereClause,
                                      Vector         columns )  throws SQLException {
    // The factory hides the cursor constructor behind the table class. The where-clause and column
    // arguments go to DBCursor unchanged.
    return new ZoneDatasourceCursor( con, htWhereClause, columns );    
 
  }
  
  public ZoneDatasource() {
	 // clear() sets every field to its "unset" marker. The insert, update and delete methods skip
	 // those markers when they build column lists.
	 clear();
  }

  public ZoneDatasource( String FabricWwn, int NamespaceId, int DataSourceId, int DataSourceType ) {
    // Clearing first leaves no stale field from the parent, even though all four columns are then
    // set explicitly.
    clear();
     
    m_FabricWwn = FabricWwn;
    m_NamespaceId = NamespaceId;
    m_DataSourceId = DataSourceId;
    m_DataSourceType = DataSourceType;
  }
  
  //--------------------------------
  // Pass the attributes if the value is not the invalid value
  private void setNonKeyValues( Hashtable htColsAndValues ) {
    // Integer.MIN_VALUE means "not set", so a real stored value of MIN_VALUE can never be written
    // through these methods.
    if( m_NamespaceId != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "NAMESPACE_ID" ), String.valueOf(m_NamespaceId ) );
    if( m_DataSourceId != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "DATA_SOURCE_ID" ), String.valueOf(m_DataSourceId ) );
    if( m_DataSourceType != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "DATA_SOURCE_TYPE" ), String.valueOf(m_DataSourceType ) );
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
    // The shared column table is emptied so that values from an earlier call on this object do not
    // leak into this insert.
    htColsAndValues.clear(); 

   	/* check that the keys are valid */
    if ( m_FabricWwn == DBConstants.INVALID_STRING_VALUE ) throw new SQLException( "ERROR: key FABRIC_WWN not found" );
    // The check above compares by identity, so only the exact INVALID_STRING_VALUE instance counts
    // as missing. Any other string, including an equal copy, is treated as a real key.
    htColsAndValues.put( getColumnInfo( "FABRIC_WWN" ),  String.valueOf(m_FabricWwn) );
        
    /* add the non key vales */
    setNonKeyValues( htColsAndValues );	    

    // Only FABRIC_WWN is required. Any other column still at its unset marker is left out of the
    // INSERT.
    return DBQueryAssistant.performInsert( "T_RES_ZONE_DATASOURCE", con, htColsAndValues  );    
  }
  
  //-------------------------------------------------
  /**
   * This will do an insert into the Hashtable values passed by the user
   * This can be used if the user does not want to modify the parent class values 
   * by creating a new DataSource and passing this to this method or if he wants 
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
	 
   // Both arguments are checked before use, so a null connection or table fails with SQLException
   // rather than a NullPointerException later.
   if ( (con == null) || (htinput == null) ){
     throw new SQLException( "ERROR invalid input" );     
   }
    
   // check that the keys are valid
   if (htinput.get( getColumnInfo("FABRIC_WWN")) == null) 
     throw new SQLException( " ERROR: key FABRIC_WWN not found" );
      
    // htinput is passed as is. Its keys must already be the column objects from getColumnInfo, not
    // plain names, or the key check above fails.
    return DBQueryAssistant.performInsert( "T_RES_ZONE_DATASOURCE", con, htinput  );    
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
    // Both shared tables are cleared because this object may have been used for an earlier call.
    htColsAndValues.clear(); 
    // FABRIC_WWN is the only key column used to match rows, so every row with that WWN is updated.
    htWhereClause.clear();
    
    /* check that the keys are valid */
    if ( m_FabricWwn == DBConstants.INVALID_STRING_VALUE ) 
      throw new SQLException( "ERROR: key FABRIC_WWN not found" );
    // FABRIC_WWN goes only into the where clause and is never placed in the SET list, so this
    // method cannot change the key.
    htWhereClause.put( getColumnInfo( "FABRIC_WWN" ),    String.valueOf(m_FabricWwn) );
    
    /* add the non key vales */
    setNonKeyValues( htColsAndValues );	    
    
    /* never run without at least one key element in the where clause */
    if( htWhereClause.size() == 0 )
      throw new SQLException( "Method does not work as no primary keys are specified for this table");
	    
	// If every non-key field is unset, htColsAndValues is empty and the SET list has nothing in
	// it.
	return DBQueryAssistant.performUpdate( "T_RES_ZONE_DATASOURCE", con, htColsAndValues, htWhereClause  );    
	  
  } 
  
  //-------------------------------------------------  
  /**
   * This will do an update to the Hashtable values passed by the user.
   * This can be used if the user does not want to modify the parent class values by creating a new 
   * Datasource and passing this to this method or if he wants to update columns which are not 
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
	 
   // The instance where clause is reused, so the same object should not serve two updates at once.
   if ( (con == null) || (htinput == null) ){
     throw new SQLException( "ERROR invalid input" );     
   }
    
   // Cleared so that keys from an earlier call cannot narrow or widen this update.
   htWhereClause.clear();
   
   // check that the keys are valid
   if (htinput.get( getColumnInfo("FABRIC_WWN" )) == null) 
     throw new SQLException( " ERROR: key FABRIC_WWN not found" );
   // The key value is taken from htinput as is. It also stays in htinput, so it is written back
   // into the SET list unchanged.
   htWhereClause.put( getColumnInfo( "FABRIC_WWN" ) , htinput.get( getColumnInfo( "FABRIC_WWN" ))) ;
   
   if( htWhereClause.size() == 0 )
     throw new SQLException( "Method does not work as no primary keys are specified for this table");
          
   // Every entry in htinput becomes a SET column, and the WWN is used to match the rows.
   return DBQueryAssistant.performUpdate( "T_RES_ZONE_DATASOURCE", con, htinput, htWhereClause  );    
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
   
    // Only the where clause is touched. Non-key fields have no effect on which rows are deleted.
    htWhereClause.clear();
        
    /* check that the keys are valid */
	if( m_FabricWwn == DBConstants.INVALID_STRING_VALUE ) 
	  throw new SQLException( "ERROR: key FABRIC_WWN not found" );  
	// Every row with this FABRIC_WWN is deleted, whatever its other column values are.
	htWhereClause.put( getColumnInfo( "FABRIC_WWN" ), String.valueOf(m_FabricWwn) );
		    
    /* never run without at least one key element in the where clause */
    if( htWhereClause.size() == 0 )
      throw new SQLException( "Method does not work as no primary keys are specified for this table");
	    
	return DBQueryAssistant.performDelete( "T_RES_ZONE_DATASOURCE", con, htWhereClause  );
  }
  
  
//-------------------------------------------------    
  /**
   * This will do an delete to the Hashtable values passed by the user.
   * This can be used if the user does not want to modify the parent class values by creating a new 
   * Datasource and passing this to this method or if he wants to update columns which are not 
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
        
    // All other entries in htinput are ignored. Only FABRIC_WWN selects the rows to delete.
    if (  (con == null) || (htinput == null) ){
      throw new SQLException( "ERROR invalid input" );     
    }

    htWhereClause.clear();
    
    // check that the keys are valid
    if (htinput.get( getColumnInfo( "FABRIC_WWN" )) == null) 
      throw new SQLException( " ERROR: key FABRIC_WWN not found" );    
    // The key object is copied as given, with no String conversion, unlike the field-based delete.
    htWhereClause.put( getColumnInfo( "FABRIC_WWN" ) , htinput.get( getColumnInfo( "FABRIC_WWN" ) ) );
    
    if( htWhereClause.size() == 0 )
      throw new SQLException( "Method does not work as no primary keys are specified for this table");
     
    // The return value is the number of rows deleted, or 0 when no row has this WWN.
    return DBQueryAssistant.performDelete( "T_RES_ZONE_DATASOURCE", con, htWhereClause  );
  } 
  
//-------------------------------------------------      
  /**
   * This will do an retrieve using the column values passed by using the parent constructured parameters.
   * This will get one row based on the primary key.Modify the values of the parent class and then 
   * call this method to retrieve this DB entry.
   * 
   * @param con - connection object
   * @return -true if a entry is found else false
   * @throws SQLException
   */
  public boolean retrieve( DBConnection con ) throws SQLException {
   
    // The shared where clause is rebuilt from the current FABRIC_WWN field only.
    htWhereClause.clear();
    
    /* check that the keys are valid */
	if( m_FabricWwn == DBConstants.INVALID_STRING_VALUE ) 
	  throw new SQLException( "ERROR: key FABRIC_WWN not found" );    
    htWhereClause.put( getColumnInfo( "FABRIC_WWN" ), String.valueOf(m_FabricWwn) );
	 
    /* never run without at least one key element in the where clause */
    if( htWhereClause.size() == 0 )
      throw new SQLException( "Method does not work as no primary keys are specified for this table");
    // Declared outside the try so that the finally block can close it even if performRetrieve or
    // setFields throws.
    DBResultSet DBrs = null;
    boolean res = false;
    try {
        /* get the data with the parameters for the where clause */
        DBrs = DBQueryAssistant.performRetrieve( "T_RES_ZONE_DATASOURCE", con, htWhereClause, null );

        /* take the first row only */
        while( DBrs.next() ) {
             // This overwrites this object's fields with the row's values, including the key it
             // was looked up by.
             setFields( con, DBrs );
             res = true;
             // Only the first row is used. Any further rows with the same WWN are ignored.
             break;
        }
    }finally {
        if (DBrs!=null) {
        	// The statement is closed in every case so that repeated lookups do not leave
        	// statements open.
        	DBrs.getStatement().close(); 
        }
    }
    // false means no row matched, and the fields keep the values they had before the call.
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
   * @return - the Datasource object if successful or null
   * @throws SQLException
   */
  public static ZoneDatasource retrieve( DBConnection con, 
                                       Hashtable htinput ) throws SQLException {
   
    if( (con == null) || (htinput == null) ){
      throw new SQLException( "ERROR invalid input" );     
    }
    
    // A local table is used because a static method cannot touch the instance where clause. This
    // also keeps the method free of shared state.
    Hashtable htWhereClause = new Hashtable();
    ZoneDatasource el = null;
    
    // check that the keys are valid
	if (htinput.get( getColumnInfo( "FABRIC_WWN" )) == null) 
	  throw new SQLException( " ERROR: key FABRIC_WWN not found" );    
	htWhereClause.put( getColumnInfo( "FABRIC_WWN" ) , htinput.get( getColumnInfo( "FABRIC_WWN" )) );
	 
    if( htWhereClause.size() == 0 )
      throw new SQLException( "Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs = null;
    try {
        /* get the data with the parameters for the where clause */
        DBrs = DBQueryAssistant.performRetrieve( "T_RES_ZONE_DATASOURCE", con, htWhereClause, null );

        /* take the first row only */
        while( DBrs.next() ) {
             // The object is created only when a row exists, so the caller receives null when
             // nothing matches.
             el = new ZoneDatasource( );
             el.setFields( con, DBrs );
             break;
        }
    }finally {
        if (DBrs!=null) {
        	// The statement is closed on success, on an empty result and on an exception alike.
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

    // No key check is made here. An empty htWhereClause is passed straight on, and its effect
    // depends on performUpdate.
    if ( (con == null) || (htinput == null)  || (htWhereClause == null)){
      throw new SQLException( "ERROR invalid input" );         
    }       
    return DBQueryAssistant.performUpdate( "T_RES_ZONE_DATASOURCE", con, htinput, htWhereClause  );
  }
    
    
  static public int deletes ( DBConnection con, 
                               Hashtable    htWhereClause ) throws SQLException {
    
    // Like the static update, this has no key check. The caller fully controls which rows the
    // filter matches.
    if ( (con == null) || (htWhereClause == null)){
      throw new SQLException( "ERROR invalid input" );         
    }   
    
    return DBQueryAssistant.performDelete( "T_RES_ZONE_DATASOURCE", con, htWhereClause  );
  }
      
  protected void setFields( DBConnection con, 
                            DBResultSet DBrs ) throws SQLException {

	  // The columns are read by name, so the order of the columns in the query does not matter.
	  setFabricWwn( DBrs.getString( "FABRIC_WWN" ));
	   
	  setNamespaceId( DBrs.getInt( "NAMESPACE_ID" ));
	   
	  setDataSourceId( DBrs.getInt( "DATA_SOURCE_ID" ));
	   
	  setDataSourceType( DBrs.getInt( "DATA_SOURCE_TYPE" ));
  }
   
//------------------------------------------------------------------------------------------------
    
}

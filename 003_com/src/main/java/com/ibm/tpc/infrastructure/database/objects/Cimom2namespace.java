package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Cimom2namespace extends TResCimom2namespaceTable  {
  public static class Cimom2namespaceCursor extends DBCursor {
  	/**
  	 * Reused by getAttributes for every row, so values returned earlier change when the cursor
  	 * moves; getObject returns a new instance instead.
  	 */
  	private Cimom2namespace element = new Cimom2namespace();
	private DBConnection con; 

    public Cimom2namespaceCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    	super("T_RES_CIMOM2NAMESPACE", con, htWhereClause, columns);
    	this.con = con;
    }

    /**
     * Returns a new object per call, so results from different rows stay independent; null when
     * the cursor has no result set.
     */
    public Cimom2namespace getObject() throws SQLException {
		Cimom2namespace el = null;
  		if (DBrs != null) {
  			el = new Cimom2namespace();
    		el.setFields(con, DBrs);
  		}
    	return el;
	}
	
	public Cimom2namespace getAttributes() throws SQLException {
  		if (DBrs != null) {
    		element.setFields( con, DBrs );
    		return element;
  		}
  		return null;
	}
}

    public static Cimom2namespaceCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    	return new Cimom2namespaceCursor(con,htWhereClause,columns);
    }

  /**
   * clear() puts the fields into their unset markers so that insert and update send only columns
   * set afterwards.
   */
  public Cimom2namespace() {
    super();
    clear();
  }

  /**
  * overloaded constructor for inserting a new entity in the table.
  * This constructor can be used to set all the values of the columns
  * including both key and non-key values. However, if any values for
  * columns have to be left as default, use the default constructor
  * and set only the required fields.
  */
  public Cimom2namespace(int CimNamespaceId,
			int CimomId,
			String Namespace,
			Timestamp UpdateTimestamp
			 ) {
  	super();
    clear();
   	m_CimNamespaceId = CimNamespaceId;
	m_CimomId = CimomId;
	m_Namespace = Namespace;
	m_UpdateTimestamp = UpdateTimestamp;
  }

   /**
   * This function sets all the non key values, if set
   * @param htColsAndValues
   *
   */
  private void setNonKeyValues(Hashtable htColsAndValues ){
    // CIM_NAMESPACE_ID is not a key of this table, so it is sent only when set; Integer.MIN_VALUE
    // marks it as unset and leaves the column to its default.
    if(m_CimNamespaceId != Integer.MIN_VALUE) 
      htColsAndValues.put(getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
    // UPDATE_TIMESTAMP is compared by reference with INVALID_TIMESTAMP_VALUE, so only that exact
    // instance is treated as unset.
    if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) 
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
    
  }

  /**
  * Inserts a row into table. Only those columns are included which have been set (ie the ones
  *containing a valid value).
  */
   @Override
   public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException {
    // htColsAndValues is an instance field reused across calls, so it is cleared first to keep
    // values from an earlier insert or update out of this row.
    htColsAndValues.clear();
    if(m_CimomId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key CIMOM_ID not found");
     htColsAndValues.put(getColumnInfo("CIMOM_ID"), String.valueOf(m_CimomId));
    
    // The key check compares by reference, so only the INVALID_STRING_VALUE instance counts as
    // unset; an equal string built elsewhere passes as a real key.
    if(m_Namespace == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key NAMESPACE not found");
     htColsAndValues.put(getColumnInfo("NAMESPACE"), m_Namespace);
    

    setNonKeyValues(htColsAndValues );
    return DBQueryAssistant.performInsert("T_RES_CIMOM2NAMESPACE", con, htColsAndValues );
  }

   /**
  * Overloaded insert() method which inserts into table from a filled hastable.
  */

  @Override
  public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException {
    // The hashtable is passed through as given: the key columns must be present, and every other
    // entry becomes a column value of the new row.
    if (con == null || htinput ==null)
        throw new SQLException("ERROR invalid input");
    if(htinput.get(getColumnInfo("CIMOM_ID")) == null)
      throw new SQLException(" ERROR: key CIMOM_ID not found");
    if(htinput.get(getColumnInfo("NAMESPACE")) == null)
      throw new SQLException(" ERROR: key NAMESPACE not found");

    return DBQueryAssistant.performInsert("T_RES_CIMOM2NAMESPACE", con, htinput );
  }

 /**
  * Update function modifies the row, if the column value has been set.<br>
  * It may NOT set or change primary key values.
  *
  */

@Override
public int update(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException {

   // Both shared hashtables are cleared so that a previous call's columns or conditions cannot
   // widen or narrow this update.
   htColsAndValues.clear();
   htWhereClause.clear();
   if(m_CimomId == Integer.MIN_VALUE)
     throw new SQLException("ERROR: key CIMOM_ID not found");	
   htWhereClause.put(getColumnInfo("CIMOM_ID"),String.valueOf(m_CimomId));
   if(m_Namespace == DBConstants.INVALID_STRING_VALUE)
     throw new SQLException("ERROR: key NAMESPACE not found");	
   htWhereClause.put(getColumnInfo("NAMESPACE"),m_Namespace);

   // The key columns go only into the WHERE clause; an update through this object changes
   // CIM_NAMESPACE_ID and UPDATE_TIMESTAMP, never CIMOM_ID or NAMESPACE.
   setNonKeyValues(htColsAndValues);
    //the update is performed only on the basis of the key
   if (htWhereClause.size() == 0)
      throw new SQLException ("Method does not work as no primary keys are specified for this table");
   return DBQueryAssistant.performUpdate("T_RES_CIMOM2NAMESPACE", con ,
		     htColsAndValues, htWhereClause);
  }


/**
 * overloaded update method which updates and takes the key values specified
 * from htinput
 */
@Override
public int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException {
   if (con == null || htinput ==null)
      throw new SQLException("ERROR invalid input");
   // Only the WHERE clause is rebuilt; the caller's hashtable supplies the SET columns as is.
   htWhereClause.clear();

   if(htinput.get(getColumnInfo("CIMOM_ID")) == null)
     throw new SQLException(" ERROR: key CIMOM_ID not found");
   htWhereClause.put(getColumnInfo("CIMOM_ID"),htinput.get(getColumnInfo("CIMOM_ID")));
   if(htinput.get(getColumnInfo("NAMESPACE")) == null)
     throw new SQLException(" ERROR: key NAMESPACE not found");
   htWhereClause.put(getColumnInfo("NAMESPACE"),htinput.get(getColumnInfo("NAMESPACE")));

   if (htWhereClause.size() == 0)
      throw new SQLException ("Method does not work as no primary keys are specified for this table");

   // htinput serves both as the SET list and as the source of the key values, so its key columns
   // are also written back with the same values.
   return DBQueryAssistant.performUpdate("T_RES_CIMOM2NAMESPACE", con ,
		     htinput, htWhereClause);
 }


  /**
  * delete from DB for a perticular key value.
  *if any other field has to be the base for deletion, use the static
  *deletes function and specify a hashtable which bears the list
  * of column names and data values.
  */
  @Override
  public int delete (com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException {

	// The WHERE clause is rebuilt from both key fields, so exactly the row matching CIMOM_ID and
	// NAMESPACE is targeted.
	htWhereClause.clear();
    if(m_CimomId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key CIMOM_ID not found");
     htWhereClause.put(getColumnInfo("CIMOM_ID"), String.valueOf(m_CimomId));

    if(m_Namespace == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key NAMESPACE not found");
     htWhereClause.put(getColumnInfo("NAMESPACE"), m_Namespace);

   if (htWhereClause.size() == 0)
      throw new SQLException ("Method does not work as no primary keys are specified for this table");
   return DBQueryAssistant.performDelete("T_RES_CIMOM2NAMESPACE", con , htWhereClause);
  }


  /**
  * overloaded delete from DB
  * passing a hastable as an arguement which bears the key values of the row to delete
  */
  @Override
  public int delete (com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException {
 	 if (con == null || htinput ==null)
       throw new SQLException("ERROR invalid input");
 	 // Only CIMOM_ID and NAMESPACE are copied into the condition; any other entries in htinput are
 	 // ignored.
 	 htWhereClause.clear();
    if(htinput.get(getColumnInfo("CIMOM_ID")) == null)
      throw new SQLException(" ERROR: key CIMOM_ID not found");
		htWhereClause.put(getColumnInfo("CIMOM_ID"),htinput.get(getColumnInfo("CIMOM_ID")));
    if(htinput.get(getColumnInfo("NAMESPACE")) == null)
      throw new SQLException(" ERROR: key NAMESPACE not found");
		htWhereClause.put(getColumnInfo("NAMESPACE"),htinput.get(getColumnInfo("NAMESPACE")));

    if (htWhereClause.size() == 0)
      throw new SQLException ("Method does not work as no primary keys are specified for this table");

  	return DBQueryAssistant.performDelete("T_RES_CIMOM2NAMESPACE", con ,  htWhereClause);
  }



/**
  * Retrieves the fields for a perticular entity. <br>
  * Retrieval made on the basis of the primary key fields.
  */
  

   @Override
   public boolean retrieve(com.ibm.tpc.infrastructure.database.DBConnection con ) throws java.sql.SQLException{

	htWhereClause.clear();
    if(m_CimomId == Integer.MIN_VALUE)
        throw new SQLException("ERROR: key CIMOM_ID not found");
     htWhereClause.put(getColumnInfo("CIMOM_ID"), String.valueOf(m_CimomId));
    if(m_Namespace == DBConstants.INVALID_STRING_VALUE)
        throw new SQLException("ERROR: key NAMESPACE not found");
     htWhereClause.put(getColumnInfo("NAMESPACE"), m_Namespace);

    if (htWhereClause.size() == 0)
       throw new SQLException ("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs=null;
    boolean res= false;
    
    try{
		// Both keys form the condition, so at most the first matching row is read into this
		// object.
		DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMOM2NAMESPACE", con, htWhereClause,null);

		// When no row matches, the fields keep their earlier values and false is returned.
		if(DBrs.next()){
			setFields(con, DBrs);
			res = true;
			}
		}
	finally{
		// The statement behind the result set is closed even when reading fails, so a failed
		// retrieve does not leave it open.
		if(DBrs != null)
   			DBrs.getStatement().close();
		}
    return res;
  }

 /**
  * Retrieves the fields for a perticular entity. <br>
  * Retrieval made on the basis of a hashtable arguement which specifies <br>
  * the primary key column names and their corresponding values.
  */
  
   public static Cimom2namespace retrieve(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException{

    if (con == null || htinput ==null)
      throw new SQLException("ERROR invalid input");

	// A local hashtable is used because this method is static and cannot reach the instance's
	// shared WHERE clause.
	Hashtable htWhereClause = new Hashtable();
    Cimom2namespace el=null;

    if(htinput.get(getColumnInfo("CIMOM_ID")) == null)
      throw new SQLException(" ERROR: key CIMOM_ID not found");
   	htWhereClause.put(getColumnInfo("CIMOM_ID"),htinput.get(getColumnInfo("CIMOM_ID")));

    if(htinput.get(getColumnInfo("NAMESPACE")) == null)
      throw new SQLException(" ERROR: key NAMESPACE not found");
   	htWhereClause.put(getColumnInfo("NAMESPACE"),htinput.get(getColumnInfo("NAMESPACE")));

    if (htWhereClause.size() == 0)
       throw new SQLException ("Method does not work as no primary keys are specified for this table");
    DBResultSet DBrs=null;
    
    try{
		DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMOM2NAMESPACE", con, htWhereClause,null);

		if(DBrs.next()){
  			el = new Cimom2namespace();	
			el.setFields(con, DBrs);
			}
		}
	finally{
		if(DBrs != null)
 			DBrs.getStatement().close();
		}
    // Returns null when no row matches the keys.
    return el;
  }



 /**
* Overloaded equivalent of update
*/
public static int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput , Hashtable htWhereClause) throws java.sql.SQLException {
// Unlike the instance update, no key columns are required: the given condition is used as is and
// may match many rows.
if (con == null || htinput == null || htWhereClause ==null)
    throw new SQLException("ERROR invalid input");
   return DBQueryAssistant.performUpdate("T_RES_CIMOM2NAMESPACE", con ,
		     htinput, htWhereClause);
 }


 /**
 * overloaded delete from DB
 * passing only a hastable as an arguement
 * deletes all the rows satisfying the specified condition in the hashtable.
 */

public static int deletes (com.ibm.tpc.infrastructure.database.DBConnection con,  Hashtable htWhereClause) throws java.sql.SQLException {
  // Deletes every row matching the given condition; no key columns are required.
  if (con == null || htWhereClause ==null)
    throw new SQLException("ERROR invalid input");
  return DBQueryAssistant.performDelete("T_RES_CIMOM2NAMESPACE", con ,  htWhereClause);
 }


   /**
  * <p> Function which accepts a DBResultSet object called DBrs and <br>
  * populates the (this) entity <i> with the data from </i> DBrs.
  */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Called on the current row of DBrs, so the cursor must already be positioned by next().
    setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
    setCimomId(DBrs.getInt("CIMOM_ID"));
    setNamespace(DBrs.getString("NAMESPACE"));
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  }

}

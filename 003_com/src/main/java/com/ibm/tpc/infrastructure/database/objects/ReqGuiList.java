package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatReqGuiListTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
*This class handles all the DB operations of the Table T_STAT_REQ_GUI_LIST.
*
*<p>This class is  handled on the rows of the table T_STAT_REQ_GUI_LIST .
*
*<p>It extends from TStatReqGuiListTable that implements the abstraction of
*the DB columns and their behavior. The fields are specified in the extended 
*class and not here.
* 
*<p>All the access to this class should be done through the DB connection
*this should be passed to each of the methods
*
*<p>In the static context this class provides the following methods <br>
*ReqGuiList retrieve(DBConnection con,Hashtable htinput)<br>
*<p>Retrieves the object in the database that matches the key given in the input <br>
*int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause)<br>
* <p>Updates records in the database that satisfy the given attributes <br>
*int deletes(DBConnection con,Hashtable htWhereClause)<br>
* <p>Deletes records in the database that satisfy the given attributes<br>
*ReqGuiListCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns)<br>
*<p>Returns a cursor for the table. This Cursor can be used to traverse the table
*as per  the specifications in the where clause. <br>
* 
*<p>In the non-static context this class provides the following methods <br>
*boolean insert(DBConnection con)<br>
* <p>Inserts the object into the DataBase <br>
*boolean insert(DBConnection con,Hashtable htinput)<br>
* <p>Inserts the values contained in the htinput into the database <br>
*int update(DBConnection con)<br>
* <p>Updates the database with the values contained in the object
*provided the corresponding columns contain records that satisfy the
*keys of this table <br>
*int update(DBConnection con,Hashtable htinput)<br>
*<p>Updates  the database with the values contained in the Hashtable
* as specified by the keys in the hashtable <br>
*int delete(DBConnection con)<br>
*<p>Deletes the object from the database using the keys that are specified
* in the object <br>
*int delete(DBConnection con,Hashtable htinput)<br>
*<p>Deletes record from the database using the primary key that is specified
*in the input to the method <br> 
*boolean retrieve(DBConnection con)<br>
*<p>Retrieves the object from the database with the
*primary key that is specified in the object<br>
*/
public class ReqGuiList extends TStatReqGuiListTable
{
     /**
  * Inner class that implements the cursor for the table.
  * This class gives a cursor using which one can traverse
  * all the values contained in the table.
  */
  public static class ReqGuiListCursor extends DBCursor
  {
  	/**
  	 * One instance reused by getAttributes, so every call overwrites the same object; callers that
  	 * keep a row must copy it or use getObject instead.
  	 */
  	private ReqGuiList element=new ReqGuiList();
  	private DBConnection con;
  	public ReqGuiListCursor(DBConnection con,Hashtable htWhereClause,Vector columns)
		throws SQLException
  	{
  		super("T_STAT_REQ_GUI_LIST" ,con,htWhereClause,columns);
  		this.con=con;
  	}
  	/**
  	 * Builds a fresh ReqGuiList from the current row, so the result stays valid after the cursor
  	 * moves; returns null when no result set is open.
  	 */
  	public ReqGuiList getObject() throws SQLException
  	{
  		ReqGuiList el=null;
  		if(DBrs!=null)
		{
		  el=new ReqGuiList();
		  el.setFields(con,DBrs);
		}
		return el;
  	}
  	/**
  	 * Returns the shared element refilled from the current row, so a reference kept from an
  	 * earlier call shows the newest row after this call.
  	 */
  	public ReqGuiList getAttributes()throws SQLException
    {
    	if(DBrs!=null)
    	{
    		element.setFields(con,DBrs);
    		return element;
    	}
    	else
    	return null;
    }
  	
  }
 
// Returns a cursor over the rows of the table that match the where clause.
  public static ReqGuiListCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns)
  	throws SQLException
  {
  	// The where clause and column list pass straight to DBCursor along with the table name.
  	return new ReqGuiListCursor(con, htWhereClause, columns);
  }
 /*
  **  Default constructor, all the column values are cleared.
  */
        
  public ReqGuiList()
  {
    // clear() sets the columns to their unset markers; the key checks below treat
    // Integer.MIN_VALUE in m_ListRequested as missing.
    clear();
  }
  /**
  *This constructor returns an Object of ReqGuiList.
  * @param ListRequested , The type of list requested in the GUI.
  * @param SubmitCount ,The submission count.
  */
 
  public ReqGuiList(int ListRequested,long SubmitCount)
  {
    // Clear first so any column not given here keeps its unset marker.
    clear();    
     m_ListRequested=ListRequested;     
     m_SubmitCount=SubmitCount;     
  }
   /**
  * fills in the columns and their values except the keys in the database
  */
  private  void setNonKeyValues(Hashtable htColsAndValues)
  {
            // Long.MIN_VALUE marks SUBMIT_COUNT as unset, so it is left out of the statement
            // rather than written; a real count equal to Long.MIN_VALUE can never be stored
            // through this path.
            if(m_SubmitCount!=Long.MIN_VALUE)
              htColsAndValues.put(getColumnInfo("SUBMIT_COUNT"),String.valueOf(m_SubmitCount));
         }
  /** This method insert the object into the table T_STAT_REQ_GUI_LIST.
  * @param  con : Database connection object.
  * @return true if the row was inserted successfully otherwise false.
  * @exception SQLException 
  */
  
  @Override
  public boolean insert(DBConnection con) throws SQLException {
  	// htColsAndValues is an instance field shared by insert and update, so it must be emptied or
  	// values from an earlier call would leak into this statement.
  	htColsAndValues.clear();
    // LIST_REQUESTED is the key; an object still holding the unset marker from clear() is rejected
    // before any SQL is sent.
    if(m_ListRequested==Integer.MIN_VALUE)
       throw new SQLException("ERROR: key LIST_REQUESTED not found");
    else
       htColsAndValues.put(getColumnInfo("LIST_REQUESTED"),String.valueOf(m_ListRequested));
    // Non-key columns are added after the key, and only those that were set.
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_STAT_REQ_GUI_LIST",con,htColsAndValues);
   }
 /** This method insert the values contained in the hashtable to the table T_STAT_REQ_GUI_LIST.
  * @param  con : Database connection object.
  * @param  htinput having column info as keys ,value as object that represents the value.
  * @return true if the  row is inserted successfully otherwise false.
  * @exception SQLException 
  */
  
  @Override
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
  	 // A null connection or input throws, rather than returning false.
  	 if(con!=null && htinput!=null){ 
       // Only the presence of the key is checked; every other entry in htinput goes to the insert
       // as given.
       if(htinput.get(getColumnInfo("LIST_REQUESTED"))==null)
           throw new SQLException(" ERROR: key LIST_REQUESTED not found");
  	    return DBQueryAssistant.performInsert("T_STAT_REQ_GUI_LIST",con,htinput);
  	  }
  	  else throw new SQLException("ERROR invalid input");
  	}
      
  /** Update the table  T_STAT_REQ_GUI_LIST for the keys of the table using the field values in the object.
  * @param con : Database connection object.
  * @return indicates the number of rows updated,if greater than one then a basic check for integrity to the database needs to be done.
  * @exception SQLException 
  */
  
 @Override
 public  int  update(DBConnection con) throws SQLException 
  { htColsAndValues.clear();     
    // The where clause is also an instance field; clearing it stops a key from an earlier call
    // narrowing or widening this update.
    htWhereClause.clear();
     if(m_ListRequested==Integer.MIN_VALUE)
       throw new SQLException("ERROR: key LIST_REQUESTED not found");
    else
       htWhereClause.put(getColumnInfo("LIST_REQUESTED"),String.valueOf(m_ListRequested));
    // If SUBMIT_COUNT is unset, htColsAndValues stays empty and the update goes ahead with no
    // values to set.
    setNonKeyValues(htColsAndValues);
     // Only a guard, since the key was just added; it cannot fire while LIST_REQUESTED is the sole
     // key.
     if(htWhereClause.size()==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    // The return value is the row count; more than one means LIST_REQUESTED matched several rows.
    return DBQueryAssistant.performUpdate("T_STAT_REQ_GUI_LIST",con,htColsAndValues,htWhereClause); 
  }
     
  /** Updates the table  T_STAT_REQ_GUI_LIST using the input values.
  * @param con : Database connection object.
  * @param htinput having column info as keys ,value as object that represents the value.
  * @return indicates the number of rows updated,if greater than one then a basic check for integrity to the database needs to be done.
  * @exception SQLException 
  */ 
  	
  @Override
  public int  update(DBConnection con,Hashtable htinput) throws SQLException 
   {
   	 if(con!=null && htinput!=null){
   	     htWhereClause.clear();
    	 // The key value from htinput is used as given for the where clause and is not converted
    	 // to a string here.
    	 if(htinput.get(getColumnInfo("LIST_REQUESTED"))==null)
       	   throw new SQLException(" ERROR: key LIST_REQUESTED not found");
       	else
       		htWhereClause.put(getColumnInfo("LIST_REQUESTED"),htinput.get(getColumnInfo("LIST_REQUESTED")));                          
       	if(htWhereClause.size()==0)
       		throw new SQLException("Method does not work as no primary keys are specified for this table");
   	    // All of htinput, key included, becomes the SET list, so the key column is also written
   	    // back with its own value.
   	    return  DBQueryAssistant.performUpdate("T_STAT_REQ_GUI_LIST",con,htinput,htWhereClause);
       }
       else throw new SQLException("ERROR invalid input");
  }
     
  /** delete the row from the table T_STAT_REQ_GUI_LIST corresponding to the keys in the field values.
  * @param con : Database connection object.
  * @return indicates the number of rows deleted,if greater than one then a basic check for integrity to the database needs to be done.
  * @exception SQLException 
  */
  @Override
  public int delete(DBConnection con) throws SQLException 
   { htWhereClause.clear();
    // Deleting with an unset key would build no where clause, so it throws instead of deleting.
    if(m_ListRequested==Integer.MIN_VALUE)
      throw new SQLException("ERROR: key LIST_REQUESTED not found");
    else
      htWhereClause.put(getColumnInfo("LIST_REQUESTED"),String.valueOf(m_ListRequested));  
    
     if(htWhereClause.size()==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    // The where clause holds only LIST_REQUESTED, so every row with that value is deleted.
    return DBQueryAssistant.performDelete("T_STAT_REQ_GUI_LIST",con,htWhereClause);
   }
    
   /** delete the row from the table T_STAT_REQ_GUI_LIST using the input as keys for the deletion
  * @param con : Database connection object.
  * @param htinput having column info as keys ,value as object that represents the value.
  * @return indicates the number of rows deleted,if greater than one then a basic check for integrity to the database needs to be done.
  * @exception SQLException 
  */
   
  @Override
  public int  delete(DBConnection con,Hashtable htinput) throws SQLException 
  {
    if(con!=null && htinput!=null){
        htWhereClause.clear();
    	if(htinput.get(getColumnInfo("LIST_REQUESTED"))==null)
          throw new SQLException(" ERROR: key LIST_REQUESTED not found");
		else
			htWhereClause.put(getColumnInfo("LIST_REQUESTED"),htinput.get(getColumnInfo("LIST_REQUESTED")));
  	     if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
    
    return DBQueryAssistant.performDelete("T_STAT_REQ_GUI_LIST",con,htWhereClause);
  }
  else throw new SQLException("ERROR invalid input");
 }
/** Retrieve the row from the table T_STAT_REQ_GUI_LIST into the object using the keys that are specified in the  object
  * @param con : Database connection object.
  * @return     boolean true if any values are retrieved else false.
  * @exception  SQLException 
  */
  @Override
  public boolean retrieve(DBConnection con)throws SQLException 
  {
  	htWhereClause.clear();
  	// The key must be set before the lookup; a freshly cleared object throws here.
  	if(m_ListRequested==Integer.MIN_VALUE)
      throw new SQLException("ERROR: key LIST_REQUESTED not found");
    else
       htWhereClause.put(getColumnInfo("LIST_REQUESTED"),String.valueOf(m_ListRequested)); 
  	
  	  if(htWhereClause.size()==0)
  	     throw new SQLException("Method does not work as no primary keys are specified for this table");
  
  	DBResultSet DBrs = null;
  	boolean res=false;
  	try{ 
  	  // The column argument is null, which is passed on to performRetrieve to pick the columns.
  	  DBrs= DBQueryAssistant.performRetrieve("T_STAT_REQ_GUI_LIST",con,htWhereClause,null);
  	    // Only the first matching row is read; any other rows are ignored.
  	    if(DBrs.next()){
  		   // This overwrites this object's fields, including the key, with the values from the
  		   // row.
  		   setFields(con,DBrs);
  		   res=true;
        }  	
        
        } finally {
   		// The statement is closed in finally so it is released even when next() or setFields
   		// throws; DBrs stays null if performRetrieve itself throws.
   		if(DBrs!=null){
   	 	  DBrs.getStatement().close();
   		}
   	      } 
       return res;
  }
    
   /** Retrieve the row from the table  T_STAT_REQ_GUI_LIST as per the input.
  * @param con : Database connection object.
  * @param htinput having column info as keys ,value as object that represents the value.
  * @return ReqGuiList consisting of all the values.
  * @exception SQLException 
  */
  	
  public static ReqGuiList retrieve(DBConnection con,Hashtable htinput) throws SQLException 
  { if(con!=null && htinput!=null){	
  	 // A local where clause is used because a static method has no instance field to reuse.
  	 Hashtable htWhereClause=new Hashtable();
   	 ReqGuiList el=null;    	
     if(htinput.get(getColumnInfo("LIST_REQUESTED"))==null)
          throw new SQLException(" ERROR: key LIST_REQUESTED not found");
	 else
		  htWhereClause.put( getColumnInfo("LIST_REQUESTED"),htinput.get(getColumnInfo("LIST_REQUESTED")));
        
     	 if(htWhereClause.size()==0)
	       throw new SQLException("Method does not work as no primary keys are specified for this table");
        
   	 DBResultSet DBrs = null;        
   	try{ 
  	      DBrs = DBQueryAssistant.performRetrieve("T_STAT_REQ_GUI_LIST",con,htWhereClause,null);
  	      // If no row matches, el stays null, so callers must check for null instead of relying on
  	      // an exception.
  	      if(DBrs.next()){
  		   	 el=new ReqGuiList();
  		   	 el.setFields(con,DBrs);
        }              
    }
    finally
    {
   	 if(DBrs!=null){
   	     DBrs.getStatement().close();
   	 }
    }  	
  	// The statement is already closed here, and el holds copied values, not a live row.
  	return el;
  }
  else throw new SQLException("ERROR invalid input");
  
  }
      
  /** Update the table  T_STAT_REQ_GUI_LIST with the input values as per the given where clause.
  * @param con : Database connection object.
  * @param htinput having column info as keys ,value as object that represents the value.
  * @param htWhereClause  having column info as keys ,value as object that represents the values as per which the update is to happen
  * @return indicates the number of rows updated,if more than 1 row is updated then a basic check for integrity of the updation is needed.
  * @exception SQLException 
  */
  
  public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException 
  { if(con!=null && htinput!=null && htWhereClause!=null)
    return DBQueryAssistant.performUpdate("T_STAT_REQ_GUI_LIST",con,htinput,htWhereClause);
    else throw new SQLException("ERROR invalid input");
  } 
   
 /** Delete the row from the table T_STAT_REQ_GUI_LIST as per the hashtable of attributes specified
  * @param con : Database connection object.
  * @param htWhereClause   having column info as keys ,value as object that represents the values as per which the deletion is to happen
  * @return indicates the number of rows deleted,if more than 1 row is deleted then a basic check for integrity of the updation is needed.
  * @exception SQLException 
  */
  public static  int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException 
   {
   	// htWhereClause is not checked for content, so whatever rows it matches are deleted, and an
   	// empty table may mean every row, depending on performDelete.
   	if(con!=null && htWhereClause!=null)
    return  DBQueryAssistant.performDelete("T_STAT_REQ_GUI_LIST",con,htWhereClause);
    else throw new SQLException("ERROR invalid input");
   } 
  
  
  /*
 * To set the fields with the value received from database.
 */
 @Override
 protected void setFields( DBConnection con ,DBResultSet DBrs) throws SQLException {
        
   // Values are read by column name, so each needs to be in the result set; getObject and
   // getAttributes rely on this with the cursor's column list.
   setListRequested(DBrs.getInt("LIST_REQUESTED"));
   setSubmitCount(DBrs.getLong("SUBMIT_COUNT"));
 
    }
  }

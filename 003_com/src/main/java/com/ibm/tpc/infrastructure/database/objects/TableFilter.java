package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTableFilterTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * class: TableFilter 
 * purpose: To provide a set of useful data methods over a data base table: (T_RES_TABLE_FILTER)
**/
public class TableFilter extends TResTableFilterTable {

  /* 
   * class: TableFilterCursor 
   * purpose: To provide a cursor over the table, and handle the setting of fields
  */
 public static class TableFilterCursor extends DBCursor {

	 /**
	  * One instance shared by getAttributes for all rows; each call overwrites it in place.
	  */
	 private TableFilter element = new TableFilter();
	 private DBConnection con;
				    
	 /**
	  * Queries T_RES_TABLE_FILTER only; the where clause and column list narrow rows and columns.
	  */
	 public TableFilterCursor(DBConnection con, Hashtable htWhereClause,java.util.Vector columns) throws SQLException {
		 super("T_RES_TABLE_FILTER", con, htWhereClause,columns);
		 this.con=con;
		}
	    
	 /**
	  * Allocates a new TableFilter per call, so returned objects stay independent; null when there
	  * is no result set.
	  */
	 public  TableFilter getObject() throws SQLException {
		  TableFilter el = null;
		  if (DBrs != null) {
			 el = new TableFilter();
			 el.setFields(con,DBrs);
							    
		  }
		  return el;
		 }
	    
	 /**
	  * Returns the shared element, so a previously returned object changes when called again.
	  */
	 public  TableFilter getAttributes() throws SQLException {
		 if (DBrs != null) {
		 element.setFields(con,DBrs);
		 return element;	    	
		 }
		return null;
	 }
  }
 
  /*
   * method getCursor 
   * purpose: get a cursor object over the table
   * params:  con -- the SQL connection
   *          htWhereClause -- values to use as part of the where clause 
   *          columns -- the columns to select
  */
  public static TableFilterCursor getCursor(DBConnection con, Hashtable htWhereClause,java.util.Vector columns) throws SQLException {	
		  return new TableFilterCursor(con, htWhereClause,columns);
  }
 
  /*
   * constructor TableFilter() 
   * purpose: standard constructor, resets all fields
  */
  public TableFilter() {
	  // clear() puts every field back to its unset marker, which setNonKeyValues then skips.
	  clear();
  }
	
  /*
   * constructor TableFilter() 
   * purpose: constructor with all values
  */
  public TableFilter(int GroupId, int FilterId, int ComputerId, int DatabaseId, 
         String TableCreator, String TableName, String TableDb) {
	  // Reset first so the object starts from the unset markers before the values are assigned.
	  clear();
	  m_GroupId=GroupId;
	  m_FilterId=FilterId;
	  m_ComputerId=ComputerId;
	  m_DatabaseId=DatabaseId;
	  m_TableCreator=TableCreator;
	  m_TableName=TableName;
	  m_TableDb=TableDb;
  }
    
  /*
   * sets the non-primary key values, to set values in the update or insert
   * params: htColsAndValues - the hashtable of columns and values
  */
  private void setNonKeyValues( Hashtable htColsAndValues) {
						
						  // Integer.MIN_VALUE marks an unset id, so that value can never be stored
						  // in these columns.
						  if (m_GroupId != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("GROUP_ID"),String.valueOf(m_GroupId));
						  }
						
						  if (m_FilterId != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("FILTER_ID"),String.valueOf(m_FilterId));
						  }
						
						  if (m_ComputerId != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("COMPUTER_ID"),String.valueOf(m_ComputerId));
						  }
						
						  if (m_DatabaseId != Integer.MIN_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("DATABASE_ID"),String.valueOf(m_DatabaseId));
						  }
						
						  // Reference comparison: only the exact INVALID_STRING_VALUE instance is
						  // skipped, not an equal string.
						  if (m_TableCreator != DBConstants.INVALID_STRING_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("TABLE_CREATOR"),m_TableCreator);
						  }
						
						  if (m_TableName != DBConstants.INVALID_STRING_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("TABLE_NAME"),m_TableName);
						  }
						
						  if (m_TableDb != DBConstants.INVALID_STRING_VALUE) {
						    htColsAndValues.put(this.getColumnInfo("TABLE_DB"),m_TableDb);
						  }    
  }
    
  /*
   * method insert
   * purpose: insert this object into a SQL db using the data members in the obj for the data 
   * params: con -- a SQL connection
   * returns: true if success, else false
  */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
	   // The shared map is cleared so columns from an earlier call are not carried into this
	   // insert.
	   htColsAndValues.clear();
	   setNonKeyValues(htColsAndValues);
	   return DBQueryAssistant.performInsert("T_RES_TABLE_FILTER", con, htColsAndValues);
  }
    
  /*
   * method insert
   * purpose: insert a new row in the table using the info in htInput
   * params: con -- a SQL connection  htInput - the key/values to insert into the db
   * returns: true if success, else false
  */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
	  // Null arguments are reported as SQLException rather than handed to the helper.
	  if (con!=null&&htinput!=null) {
		  return DBQueryAssistant.performInsert("T_RES_TABLE_FILTER", con, htinput);
	  }
	  else {
		  throw new SQLException("ERROR invalid input");
	  }
  }
    
  /*
   * method update
   * purpose: update this object in a SQL db; always throws, as the table has no primary keys
   * params: con -- a SQL connection
  */
  @Override
  public int update(DBConnection con) throws SQLException {
	   htColsAndValues.clear();
	   // The where clause stays empty, so the check below always throws and no update runs.
	   htWhereClause.clear();
	   setNonKeyValues(htColsAndValues);
	   if (htWhereClause.size()==0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");   
	   }
	   return DBQueryAssistant.performUpdate("T_RES_TABLE_FILTER", con, htColsAndValues, htWhereClause);
  }
    
  /*
   * method update
   * purpose: update this object in a SQL db with the values in htInput; always throws, as the table has no primary keys
   * params: con -- a SQL connection, and a Hashtable of values to update
  */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
	  if (con!=null&&htinput!=null) {
		  // Nothing is added to the cleared where clause, so this always throws for non-null
		  // input.
		  htWhereClause.clear();
		  if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");   
		  }
		  return DBQueryAssistant.performUpdate("T_RES_TABLE_FILTER", con, htinput, htWhereClause);
	  }
	  else {
		  throw new SQLException("ERROR invalid input");
	  }
  }
         
  /*
   * method delete
   * purpose: deletes this object in a SQL db; always throws, as the table has no primary keys
   * params: con -- a SQL connection
  */
  @Override
  public int delete(DBConnection con) throws SQLException {
	   // Refusing an empty where clause keeps the delete from matching every row.
	   htWhereClause.clear();
	   if (htWhereClause.size()==0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");   
	   }
	   return DBQueryAssistant.performDelete("T_RES_TABLE_FILTER", con, htWhereClause);
  }
         
  /*
   * method delete
   * purpose: deletes this object in a SQL db; always throws, as the table has no primary keys
   * params: con -- a SQL connection, and a Hashtable that is only checked for null
  */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	  // htinput is only null-checked; its contents are not used.
	  if (con!=null&&htinput!=null) {
		  htWhereClause.clear();
		  if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");   
		  }
		  return DBQueryAssistant.performDelete("T_RES_TABLE_FILTER", con, htWhereClause);
	  }
	  else {
		  throw new SQLException("ERROR invalid input");
	  }
  }

  /*
   * method retrieve
   * purpose: populates this obj with values from the SQL db; always throws, as the table has no primary keys
   * params: con -- a SQL connection
  */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
	   // Always throws here, since the where clause is never filled.
	   htWhereClause.clear();
	   if (htWhereClause.size()==0) {
		throw new SQLException("Method does not work as no primary keys are specified for this table");   
	   }	
	   DBResultSet DBrs = null;
	   boolean res=false;
	try {
		DBrs = DBQueryAssistant.performRetrieve("T_RES_TABLE_FILTER", con, htWhereClause,null);
		// Only the first matching row is loaded into this object.
		if (DBrs.next()) {
		   setFields(con,DBrs);
		   res=true;
		}
	} finally {
		  // The statement is closed in finally on both success and failure.
		  if (DBrs != null) { DBrs.getStatement().close(); }
	}
	return res;
  }
    
  /*
   * method retrieve
   * purpose: reads a row from the SQL db into a new object; always throws, as the table has no primary keys
   * params: con -- a SQL connection, and a Hashtable that is only checked for null
  */
  public static TableFilter retrieve(DBConnection con, Hashtable htinput) throws SQLException {
	  if (con!=null&&htinput!=null) {
		  // Fresh empty map, never filled, so the following check always throws.
		  Hashtable htWhereClause = new Hashtable();
		  TableFilter el = null;
		  if (htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");   
		  }	
		  DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_TABLE_FILTER", con, htWhereClause,null);
			if (DBrs.next()) {
			   el = new TableFilter();
			   el.setFields(con,DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	  }
	  else {
		  throw new SQLException("ERROR invalid input");
	  }
  }

  /*
   * method update
   * purpose: updates a set of rows in the SQL db
   * params: con -- a SQL connection and input, containing the data to update in the db, 
   * 		and htWhereClause -- the where clause to determine the rows to update
   * returns: number of rows updated
  */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
	   // All arguments must be non-null; an empty where clause is not rejected here.
	   if (con!=null&&htinput!=null&&htWhereClause!=null) {
	     return DBQueryAssistant.performUpdate("T_RES_TABLE_FILTER", con, htinput, htWhereClause);	   
	   }
	   else {
	   	throw new SQLException("ERROR invalid input");
	   }
  }
  
  /*
   * method deletes
   * purpose: deletes a set of rows in the SQL db
   * params: con -- a SQL connection  and htWhereClause -- the where clause to determine the rows to delete
   * returns: number of rows deleted
  */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
	   // Only null is rejected; an empty where clause goes to performDelete unchanged.
	   if (con!=null&&htWhereClause!=null) {
	     return DBQueryAssistant.performDelete("T_RES_TABLE_FILTER", con, htWhereClause);	   
	   }
	   else {
	   	throw new SQLException("ERROR invalid input");
	   }
  }
  
  /*
   * method setFields
   * purpose: sets the fields in the scope of this object
   * params: con  a SQL connection -- DBrs the resultset with which to set the vals
  */
  @Override
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {			  
					  // All seven columns are read, so the result set must include each of them.
					  setGroupId(DBrs.getInt("GROUP_ID"));
					  setFilterId(DBrs.getInt("FILTER_ID"));
					  setComputerId(DBrs.getInt("COMPUTER_ID"));
					  setDatabaseId(DBrs.getInt("DATABASE_ID"));
					  setTableCreator(DBrs.getString("TABLE_CREATOR"));
					  setTableName(DBrs.getString("TABLE_NAME"));
					  setTableDb(DBrs.getString("TABLE_DB"));			  
  }
}

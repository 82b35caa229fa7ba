package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TScriptTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_SCRIPT. The table has no primary key, so SCRIPT_ID and SCRIPT_NAME are both
 * handled as ordinary columns.
 */
public class Script extends TScriptTable  {
	/**
	 * Provide an abstraction of the result set, so that the programmer does not have to 
	 * work with the SQL Cursor directly
	 *
	 */
  public static  class ScriptCursor extends DBCursor {
		/**
		 * This shared instance is refilled by getAttributes on each row, so references to it taken
		 * earlier change as well.
		 */
		private Script element = new Script();
    private DBConnection con;
    
  	/**
  	 * Create ScriptCursor.
  	 * 
  	 * @param con - Database connection. Must not be null.
  	 * @param htWhereClause - Where clause. Must not be null.
  	 * @param columns - Columns to be queried.
  	 * @exception SQLException
  	 */
    public ScriptCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
                                   throws SQLException {
    	// Construct a DBCursor with table name.
    	super("T_SCRIPT",con,htWhereClause,columns);
  	    	  	
    	// Kept for the setFields calls made on every row read.
    	this.con = con;
    }
    
  	/**
  	 * Get one tuple item.
  	 * 
  	 * @return Script.
  	 * @exception SQLException
  	 */
    public Script getObject() throws SQLException {
    	// Null is returned when there is no current result set.
    	Script el = null;
      
      if(DBrs != null) {
        // A new object per call, so it is safe to keep after the cursor moves.
        el = new Script();
        el.setFields(con, DBrs);
  	  }
    
      return el;
  	}
    
  	/**
  	 * Get element.
  	 * 
  	 * @return
  	 * 				Script
  	 *        The same element object is returned on every call; its
  	 *        attributes are replaced by the data of the current row.
  	 *        Keep that in mind in case the object is kept (by reference)
  	 *        to be used later on. 
  	 * @exception SQLException
  	 */
    public Script getAttributes() throws SQLException {
  	  	
  	  // Returns null without touching the shared element when there is no result set.
  	  if(DBrs != null) {
          element.setFields(con, DBrs);
    	  return element;
  	  }
  	  	
	  return null;
    }
  }

	/**
	 * Get cursor for Script.
	 * 
	 * @param con - Database connection. Must not be null.
	 * @param htWhereClause - Where clause. Must not be null.
	 * @param columns - Columns to be queried.
	 * @throws SQLException
	 * @return
	 * 	  				ScriptCursor
	 * @exception SQLException
	 */
  public static ScriptCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
                                                 throws SQLException {
  	return new ScriptCursor(con, htWhereClause, columns);
  }

  /**
   * Constructor.
   */
  public Script () {
  	// Call clear-method to initialize its attributes.
    clear();
  }

  /**
   * Constructor with column values.
   * 
   *@param ScriptId The script Id.
   *@param ScriptName The script name.
   *
   */
  public Script(int ScriptId,String ScriptName) {
    // Call clear-method to initialize its attributes.
	clear();
    // Set after clear() so these values are not reset.
    m_ScriptId = ScriptId; 
    m_ScriptName = ScriptName; 
  }

  /**
   * Put the set non-key column values of this object into the given Hashtable.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) { 
    // Check script Id attribute.
		if(m_ScriptId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SCRIPT_ID"), String.valueOf(m_ScriptId));
			// Check script name attribute.
		if(m_ScriptName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SCRIPT_NAME"), m_ScriptName);
  }

  /**
   * Inserts this Script into the database.
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // The shared map is emptied so columns from an earlier call are not inserted again.
    htColsAndValues.clear();
       
    
    // Only columns that are set are inserted. If neither is set, the map passed to performInsert
    // is empty.
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_SCRIPT", con, htColsAndValues);
  }

  /** 
   * Insert the columns which are located in the input Hashtable
   * into the corresponding columns of this table.
   *
   * @param con connection
   * @param htinput  the column names (database column names) and values that should be inserted
   * @return boolean true if something was inserted
   * @exception SQLException
   */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    if(con != null && htinput != null) {
       

       // htinput is passed through unchecked, because there are no key columns to require.
       return DBQueryAssistant.performInsert("T_SCRIPT", con, htinput);
    } else
      throw new SQLException("ERROR invalid input");
  }    

  /**
   * Updates all non-key values for an Script into the database.
   * This table has no primary keys, so the method always fails.
   * 
   * @param con - Database connection. Must not be null.
   * @return the number of rows affected.
   * @exception SQLException
   */
  @Override
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    // Nothing is ever added to the where clause, so the check below always throws.
    htWhereClause.clear();
    
    
    setNonKeyValues(htColsAndValues);
    // The throw comes before performUpdate, so no SQL is run and no rows change.
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_SCRIPT", con, htColsAndValues, htWhereClause);
  }

  /** 
   * Update the columns which are located in the input Hashtable
   * into the corresponding columns of this table.
   * This table has no primary keys, so the method always fails.
   *
   * @param con connection
   * @param htinput  the column names (database column names) and values that should be updated
   * @return int  the number of rows affected
   * @exception SQLException
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if(con != null && htinput != null) {
       // Cleared and left empty, so the following check always throws before any SQL is run.
       htWhereClause.clear();
       

       
       if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
       return DBQueryAssistant.performUpdate("T_SCRIPT", con, htinput, htWhereClause);
    } else
      throw new SQLException("ERROR invalid input");
  }
  
  /**
   * Deletes this Script from the database.
   * This table has no primary keys, so the method always fails.
   * 
   * @param con - Database connection. Must not be null.
   * @return int. The number of rows deleted.
   * @exception SQLException
   */
  @Override
  public int delete(DBConnection con) throws SQLException {
    // There is no key to put in the where clause, so it stays empty and the method throws.
    htWhereClause.clear();
    
    
       
    // This guard keeps an empty where clause from reaching performDelete.
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performDelete("T_SCRIPT", con, htWhereClause);
  }
  
  /** 
   * Delete the tuple identified by the key columns located in the input Hashtable.
   * This table has no primary keys, so the method always fails.
   *
   * @param con connection
   * @param htinput  the column names (database column names) and values identifying the tuple
   * @return int  the number of rows affected
   * @exception SQLException
   */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if(con != null && htinput != null) {
       // htinput is never read past the null check, because there are no key columns to copy from
       // it.
       htWhereClause.clear();
       

       
       if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
       return DBQueryAssistant.performDelete("T_SCRIPT", con, htWhereClause);
    } else
      throw new SQLException("ERROR invalid input");
  }  

  /**
   * Gets Script data from the database.
   * This table has no primary keys, so the method always fails.
   * 
   * @param con - Database connection. Must not be null.
   * @return true if an Script row was read; otherwise false
   * @exception SQLException
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // The where clause is left empty, so this method throws before it reaches the query.
    htWhereClause.clear();
    
    
       
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    // Anything placed after the throw runs only if the where clause is non-empty.
    boolean res = false;
    DBResultSet DBrs = null;
    try {
    DBrs = DBQueryAssistant.performRetrieve("T_SCRIPT", con, htWhereClause, null);
    if (DBrs.next()) {
      setFields (con, DBrs);
      res = true;
    }
    }
    finally {
    // The statement is closed in finally, so it is released even if next() or setFields throws.
    if(DBrs != null) {
        // Closing the statement also releases its result set.
        DBrs.getStatement().close();
    }
    }
    return res;
  }

  /** 
   * Retrieve the Script information based on key input in the given HashTable.
   * This table has no primary keys, so the method always fails.
   *
   * @param con - DBConnection.
   * @param htinput - Hashtable of column name and column values to be selected.
   * @return Script object
   * @exception SQLException
   */
  public static Script retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if(con != null && htinput != null) {
       // Empty local where clause. Since no keys are added, the next check always throws.
       Hashtable htWhereClause = new Hashtable();
       Script el = null;
       
   
       if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
       DBResultSet DBrs = null;
       try {
       DBrs = DBQueryAssistant.performRetrieve("T_SCRIPT", con, htWhereClause, null);
       if (DBrs.next()) {
          el = new Script();
          el.setFields (con, DBrs);
       }
       }
       finally {
       if(DBrs != null) {
        DBrs.getStatement().close();
       }
       }
       // Null when no row matched.
       return el;
    } else
      throw new SQLException("ERROR invalid input");
  }  
  
  /**
   * Updates all corresponding tuples of the Script specified by the where clause.
   * 
   * @param con - Database connection.
   * @param htinput - Hashtable of column name and column values to be set.
   * @param htWhereClause - Where clause. Must not be null.
   * @return the number of rows affected.
   * @exception SQLException
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
  // The where clause comes from the caller, so this static update works on a table without keys.
  if(con != null && htinput != null && htWhereClause != null) {
     return DBQueryAssistant.performUpdate("T_SCRIPT", con, htinput, htWhereClause);
  } else
    throw new SQLException("ERROR invalid input");
  } 

  /** 
   * Delete all corresponding tuples of the Script specified by the where clause.
   *
   * @param con - DBConnection.
   * @param htWhereClause - Where clause. Must not be null.
   * @return int  the number of rows affected
   * @exception SQLException
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    if(con != null && htWhereClause != null) {
       // Every row matching the where clause is deleted.
       return DBQueryAssistant.performDelete("T_SCRIPT", con, htWhereClause);
    } else
      throw new SQLException("ERROR invalid input");
  } 

    /** 
   * Set this object's fields from the current row of the DBResultSet.
   *
   * @param con - DBConnection.
   * @param DBrs - DBResultSet
   * @exception SQLException
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
  	// Extract attributes.
  	
      setScriptId(DBrs.getInt("SCRIPT_ID")); 
        // Both columns are copied from the current row into this object.
        setScriptName(DBrs.getString("SCRIPT_NAME")); 	
  }
}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanSchedule2policyProfileTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PLAN_SCHEDULE2POLICY_PROFILE. Both columns form the key, so every single-row
 * operation needs both SCHEDULE_ID and POLICY_PROFILE_ID set.
 */
public class Schedule2policyProfile extends TPlanSchedule2policyProfileTable  {
	/**
	 * Provide an abstraction of the result set, so that the programmer does not have to 
	 * work with the SQL Cursor directly
	 *
	 */
  public static  class Schedule2policyProfileCursor extends DBCursor {
		/**
		 * This one instance is reused by getAttributes for every row, so callers that keep it see
		 * its values change when the cursor moves.
		 */
		private Schedule2policyProfile element = new Schedule2policyProfile();
    private DBConnection con;
    
  	/**
  	 * Create Schedule2policyProfileCursor.
  	 * 
  	 * @param con - Database connection. Must not be null.
  	 * @param htWhereClause - Where clause. Must not be null.
  	 * @param columns - Columns to be queried.
  	 * @exception SQLException
  	 */
    public Schedule2policyProfileCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
                                   throws SQLException {
    	// Construct a DBCursor with table name.
    	super("T_PLAN_SCHEDULE2POLICY_PROFILE",con,htWhereClause,columns);
  	    	  	
    	// The connection is kept because setFields takes it on each row read.
    	this.con = con;
    }
    
  	/**
  	 * Get one tuple item.
  	 * 
  	 * @return Schedule2policyProfile.
  	 * @exception SQLException
  	 */
    public Schedule2policyProfile getObject() throws SQLException {
    	// Stays null when there is no current result set, so callers must check for null.
    	Schedule2policyProfile el = null;
      
      if(DBrs != null) {
        // A fresh object per call, so the returned value is not changed by later rows, unlike
        // getAttributes.
        el = new Schedule2policyProfile();
        el.setFields(con, DBrs);
  	  }
    
      return el;
  	}
    
  	/**
  	 * Get element.
  	 * 
  	 * @return
  	 * 				Schedule2policyProfile
  	 *        The same element object is returned on every call; its
  	 *        attributes are replaced by the data of the current row.
  	 *        Keep that in mind in case the object is kept (by reference)
  	 *        to be used later on. 
  	 * @exception SQLException
  	 */
    public Schedule2policyProfile getAttributes() throws SQLException {
  	  	
  	  // Without a result set the shared element is left untouched and null is returned.
  	  if(DBrs != null) {
          element.setFields(con, DBrs);
    	  return element;
  	  }
  	  	
	  return null;
    }
  }

	/**
	 * Get cursor for Schedule2policyProfile.
	 * 
	 * @param con - Database connection. Must not be null.
	 * @param htWhereClause - Where clause. Must not be null.
	 * @param columns - Columns to be queried.
	 * @throws SQLException
	 * @return
	 * 	  				Schedule2policyProfileCursor
	 * @exception SQLException
	 */
  public static Schedule2policyProfileCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
                                                 throws SQLException {
  	// The where clause and column list are passed to DBCursor unchanged, and no key check is done
  	// here.
  	return new Schedule2policyProfileCursor(con, htWhereClause, columns);
  }

  /**
   * Constructor.
   */
  public Schedule2policyProfile () {
  	// Call clear-method to initialize its attributes.
    clear();
  }

  /**
   * Constructor with key values.
   * 
   *@param ScheduleId The schedule Id.
   *@param PolicyProfileId The policy profile Id.
   *
   */
  public Schedule2policyProfile(int ScheduleId,int PolicyProfileId) {
    // Call clear-method to initialize its attributes.
	clear();
    // Both keys are set after clear() so that clear() does not reset them.
    m_ScheduleId = ScheduleId; 
    m_PolicyProfileId = PolicyProfileId; 
  }

  /**
   * Put the set non-key column values of this object into the given Hashtable.
   * This table has key columns only, so nothing is added.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) { 
  }

  /**
   * Inserts this Schedule2policyProfile into the database.
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // htColsAndValues is an instance field reused by every operation, so it is emptied first to
    // drop values left from an earlier call.
    htColsAndValues.clear();
       
    // Validate insert
    if(m_ScheduleId == Integer.MIN_VALUE) {
       // Integer.MIN_VALUE marks an unset key. Inserting without both keys is rejected before any
       // SQL is run.
       throw new SQLException("ERROR: key SCHEDULE_ID not found");
    }
    htColsAndValues.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
    if(m_PolicyProfileId == Integer.MIN_VALUE) {
       throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
    }
    htColsAndValues.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));
       
    // Adds nothing, because the table has no non-key columns. The insert therefore carries the two
    // key columns only.
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_PLAN_SCHEDULE2POLICY_PROFILE", con, htColsAndValues);
  }

  /** 
   * Insert the columns which are located in the input Hashtable
   * into the corresponding columns of this table. Note that all required key columns have to 
   * be inside the input Hashtable.
   *
   * @param con connection
   * @param htinput  the column names (database column names) and values that should be inserted
   * @return boolean true if something was inserted
   * @exception SQLException
   */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    // A null connection or input map is reported as SQLException rather than NullPointerException.
    if(con != null && htinput != null) {
       // Keys are looked up by getColumnInfo, so htinput must be keyed the same way, not by plain
       // column-name strings.
       if(htinput.get(getColumnInfo("SCHEDULE_ID")) == null)
        throw new SQLException(" ERROR: key SCHEDULE_ID not found");
       if(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) == null)
        throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found");

       return DBQueryAssistant.performInsert("T_PLAN_SCHEDULE2POLICY_PROFILE", con, htinput);
    } else
      throw new SQLException("ERROR invalid input");
  }    

  /**
   * Updates all non-key values for an Schedule2policyProfile into the database.
   * 
   * @param con - Database connection. Must not be null.
   * @return the number of rows affected.
   * @exception SQLException
   */
  @Override
  public int update(DBConnection con) throws SQLException {
    // Both shared maps are cleared so that keys or values from a previous operation are not
    // reused.
    htColsAndValues.clear();
    htWhereClause.clear();
    
    // Validate update
    if(m_ScheduleId == Integer.MIN_VALUE) {
       throw new SQLException("ERROR: key SCHEDULE_ID not found");
    }
    // The key values go into the where clause, never into the SET part, so an update cannot move a
    // row to another key.
    htWhereClause.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
    if(m_PolicyProfileId == Integer.MIN_VALUE) {
       throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
    }
    htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));
       
    // htColsAndValues stays empty here, so performUpdate gets no columns to set.
    setNonKeyValues(htColsAndValues);
    // Both keys were put just above, so the size is 2 here and this check cannot fire.
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return DBQueryAssistant.performUpdate("T_PLAN_SCHEDULE2POLICY_PROFILE", con, htColsAndValues, htWhereClause);
  }

  /** 
   * Update the non-key columns (SET columns) which are located in the input Hashtable
   * into the corresponding columns of this table. Note that all required key columns have to 
   * be inside the input Hashtable to work as the key columns are used to identify the right
   * tuple for update.
   *
   * @param con connection
   * @param htinput  the column names (database column names) and values that should be updated
   * @return int  the number of rows affected
   * @exception SQLException
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if(con != null && htinput != null) {
       htWhereClause.clear();
       if(htinput.get(getColumnInfo("SCHEDULE_ID")) == null)
        throw new SQLException(" ERROR: key SCHEDULE_ID not found"); 
       // The key values from htinput are copied into the where clause. htinput itself is still
       // passed whole as the SET values, keys included.
       htWhereClause.put(getColumnInfo("SCHEDULE_ID"), 
                     htinput.get(getColumnInfo("SCHEDULE_ID")));
       if(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) == null)
        throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found"); 
       htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), 
                     htinput.get(getColumnInfo("POLICY_PROFILE_ID")));
       
       if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
       // The keys appear in both the SET part and the where clause, so they are set to the values
       // they already hold.
       return DBQueryAssistant.performUpdate("T_PLAN_SCHEDULE2POLICY_PROFILE", con, htinput, htWhereClause);
    } else
      throw new SQLException("ERROR invalid input");
  }
  
  /**
   * Deletes this Schedule2policyProfile from the database.
   * 
   * @param con - Database connection. Must not be null.
   * @return int. The number of rows deleted.
   * @exception SQLException
   */
  @Override
  public int delete(DBConnection con) throws SQLException {
    // Only the where clause is used by a delete, so htColsAndValues is left as it is.
    htWhereClause.clear();
    
    // Validate delete	
    if(m_ScheduleId == Integer.MIN_VALUE) {
       throw new SQLException("ERROR: key SCHEDULE_ID not found");
    }
    htWhereClause.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
    if(m_PolicyProfileId == Integer.MIN_VALUE) {
       throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
    }
    htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));
       
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    // With both keys in the where clause, at most the one matching row is deleted.
    return DBQueryAssistant.performDelete("T_PLAN_SCHEDULE2POLICY_PROFILE", con, htWhereClause);
  }
  
  /** 
   * Delete the tuple identified by the key columns located in the input Hashtable.
   * All required key columns have to be inside the input Hashtable.
   *
   * @param con connection
   * @param htinput  the column names (database column names) and values identifying the tuple
   * @return int  the number of rows affected
   * @exception SQLException
   */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if(con != null && htinput != null) {
       htWhereClause.clear();
       if(htinput.get(getColumnInfo("SCHEDULE_ID")) == null)
        throw new SQLException(" ERROR: key SCHEDULE_ID not found"); 
       htWhereClause.put(getColumnInfo("SCHEDULE_ID"), 
                     htinput.get(getColumnInfo("SCHEDULE_ID")));
       if(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) == null)
        throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found"); 
       htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), 
                     htinput.get(getColumnInfo("POLICY_PROFILE_ID")));
       
       if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
       // Only the two key columns of htinput are used; any other entries are ignored.
       return DBQueryAssistant.performDelete("T_PLAN_SCHEDULE2POLICY_PROFILE", con, htWhereClause);
    } else
      throw new SQLException("ERROR invalid input");
  }  

  /**
   * Gets Schedule2policyProfile data from the database.
   * 
   * @param con - Database connection. Must not be null.
   * @return true if an Schedule2policyProfile row was read; otherwise false
   * @exception SQLException
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // The object's own key fields select the row, and the row read then overwrites them through
    // setFields.
    htWhereClause.clear();
    
    // Validate retrieve	
    if(m_ScheduleId == Integer.MIN_VALUE) {
       throw new SQLException("ERROR: key SCHEDULE_ID not found");
    }
    htWhereClause.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
    if(m_PolicyProfileId == Integer.MIN_VALUE) {
       throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
    }
    htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));
       
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    // A null column list is passed, the same as in the other retrieve calls.
    DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_SCHEDULE2POLICY_PROFILE", con, htWhereClause, null);
    try {
    // Only the first row is read. A missing row leaves this object unchanged and returns false.
    if (DBrs.next()) {
      setFields (con, DBrs);
      return true;
    }
    else
      return false;
    } finally {
      DBrs.close();
    }
  }

  /** 
   * Retrieve the Schedule2policyProfile information based on key input in the given HashTable.
   *
   * @param con - DBConnection.
   * @param htinput - Hashtable of column name and column values to be selected.
   * @return Schedule2policyProfile object
   * @exception SQLException
   */
  public static Schedule2policyProfile retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if(con != null && htinput != null) {
       // A local map is used because a static method has no access to the instance's shared where
       // clause.
       Hashtable htWhereClause = new Hashtable();
       if(htinput.get(getColumnInfo("SCHEDULE_ID")) == null)
        throw new SQLException(" ERROR: key SCHEDULE_ID not found"); 
       htWhereClause.put(getColumnInfo("SCHEDULE_ID"), 
                     htinput.get(getColumnInfo("SCHEDULE_ID")));
       if(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) == null)
        throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found"); 
       htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), 
                     htinput.get(getColumnInfo("POLICY_PROFILE_ID")));
       
       if (htWhereClause.size() == 0) {
         throw new SQLException("Method does not work as no primary keys are specified for this table");
       }
       DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_SCHEDULE2POLICY_PROFILE", con, htWhereClause, null);
       try {
       // Returns null, not an empty object, when no row matches.
       if (DBrs.next()) {
          Schedule2policyProfile el = new Schedule2policyProfile();
          el.setFields (con, DBrs);
          return el;
       }
       return null;
       } finally {
         DBrs.close();
       }
    } else
      throw new SQLException("ERROR invalid input");
  }  
  
  /**
   * Updates all corresponding tuples of the Schedule2policyProfile specified by the where clause.
   * 
   * @param con - Database connection.
   * @param htinput - Hashtable of column name and column values to be set.
   * @param htWhereClause - Where clause. Must not be null.
   * @return the number of rows affected.
   * @exception SQLException
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
  // No key check is done here. The where clause is used as given, so a clause on a single column
  // can update many rows.
  if(con != null && htinput != null && htWhereClause != null) {
     return DBQueryAssistant.performUpdate("T_PLAN_SCHEDULE2POLICY_PROFILE", con, htinput, htWhereClause);
  } else
    throw new SQLException("ERROR invalid input");
  } 

  /** 
   * Delete all corresponding tuples of the Schedule2policyProfile specified by the where clause.
   *
   * @param con - DBConnection.
   * @param htWhereClause - Where clause. Must not be null.
   * @return int  the number of rows affected
   * @exception SQLException
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    if(con != null && htWhereClause != null) {
       // Every row matching the where clause is deleted, and no key check is made.
       return DBQueryAssistant.performDelete("T_PLAN_SCHEDULE2POLICY_PROFILE", con, htWhereClause);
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
    setScheduleId(DBrs.getInt("SCHEDULE_ID"));
    // Both keys are overwritten from the row, so a retrieve leaves the object's keys equal to the
    // stored row.
    setPolicyProfileId(DBrs.getInt("POLICY_PROFILE_ID"));
  }
}

/*
 * Maps rows of T_PLAN_POLICY_VIOLATIONS, keyed by VIOLATION_ID, to objects and back. Instance
 * methods put the key into the inherited htWhereClause and the other set fields into
 * htColsAndValues, then pass both with the table name to DBQueryAssistant. setFields copies a
 * result row back into the fields and is shared by both retrieves and the nested cursor. Each
 * keyed operation first checks the key and throws SQLException when the field holds
 * Integer.MIN_VALUE or the input map lacks the VIOLATION_ID column. The static update and deletes
 * skip that check and use the caller's where clause as given.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanPolicyViolationsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class PolicyViolations extends TPlanPolicyViolationsTable 
{
	/**
	 * getObject builds a new PolicyViolations for each call, while getAttributes refills one
	 * shared element, so a result kept from getAttributes changes on its next call.
	 */
	public static class PolicyViolationsCursor extends DBCursor
	{
		private PolicyViolations element = new PolicyViolations();
		private DBConnection con;

		public PolicyViolationsCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException 
		{
			super("T_PLAN_POLICY_VIOLATIONS", con, htWhereClause, columns );
			this.con = con;
		}

		public PolicyViolations getObject() throws SQLException 
		{
			PolicyViolations el = null;
			if ( DBrs != null ) 
			{
				el = new PolicyViolations();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public PolicyViolations getAttributes() throws SQLException 
		{
			if ( DBrs != null ) 
			{
				element.setFields(con, DBrs);
				return element;
			} 
			else 
			{
				return null;
			}
		}
	}
	
	public static PolicyViolationsCursor getCursor(DBConnection con, Hashtable htWhereClause, 
		Vector columns) throws SQLException 
	{
		return new PolicyViolationsCursor(con, htWhereClause, columns );
	}

	public PolicyViolations( )
	{
		clear();
	}

	// constructor that takes in all column values as parameters
	public PolicyViolations( int ViolationId, int ScheduleId, int RunId, short PolicyType, int PolicyId )
	{
		clear();
		m_ViolationId = ViolationId;
		m_ScheduleId = ScheduleId;
		m_RunId = RunId;
		m_PolicyType = PolicyType;
		m_PolicyId = PolicyId;				
	}


	/**
	 * Leaves out VIOLATION_ID, which callers add as a value or a where-clause key. Also skips any
	 * field still at its unset marker: Integer.MIN_VALUE for the ints and Short.MIN_VALUE (-32768)
	 * for POLICY_TYPE.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
    	if ( m_ScheduleId != Integer.MIN_VALUE ) {htColsAndValues.put( getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));}			
    	if ( m_RunId != Integer.MIN_VALUE ) {htColsAndValues.put( getColumnInfo("RUN_ID"), String.valueOf(m_RunId));}	
    	if ( m_PolicyType != -32768 ) {htColsAndValues.put( getColumnInfo("POLICY_TYPE"), String.valueOf(m_PolicyType));}
		if ( m_PolicyId != Integer.MIN_VALUE ) {htColsAndValues.put( getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));}			
	}

	/*
	 * insert row in to the database
	 * Exception is thrown if the key VIOLATION_ID is not set
	 */
	public boolean insert( DBConnection con ) throws SQLException
    {
    	htColsAndValues.clear();
    	// An unset key stops the insert before any column is added.
    	if(m_ViolationId == Integer.MIN_VALUE) throw new SQLException("ERROR: key VIOLATION_ID not found"); 

	    htColsAndValues.put( getColumnInfo("VIOLATION_ID"), String.valueOf(m_ViolationId));			
    	setNonKeyValues(htColsAndValues );
	return DBQueryAssistant.performInsert( "T_PLAN_POLICY_VIOLATIONS", con, htColsAndValues);
    }

    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if( con != null && htinput != null)	
       	{
    			// The lookup uses the getColumnInfo value as the map key, so the caller's map must
    			// be keyed the same way. Only the key's presence is checked.
    			if ( htinput.get(getColumnInfo("VIOLATION_ID")) == null) throw new SQLException(" ERROR: key VIOLATION_ID not found");
       		return DBQueryAssistant.performInsert( "T_PLAN_POLICY_VIOLATIONS", con,  htinput);
	}
    	else
    	{
    		throw new SQLException("ERROR invalid input");
	}
     }


    /**
     * Updates the row named by the key with the non-key fields that are set. For example, fields
     * 5, 12, Integer.MIN_VALUE, 2, 7 give WHERE VIOLATION_ID = "5" and set SCHEDULE_ID "12",
     * POLICY_TYPE "2" and POLICY_ID "7", leaving RUN_ID untouched.
     */
    public int update(DBConnection con ) throws SQLException
    {
    	htColsAndValues.clear();
	htWhereClause.clear();
   	if(m_ViolationId == Integer.MIN_VALUE) throw new SQLException("ERROR: key VIOLATION_ID not found"); 

	htWhereClause.put( getColumnInfo("VIOLATION_ID"), String.valueOf(m_ViolationId));			
	setNonKeyValues(htColsAndValues);
	if ( htWhereClause.size() == 0 )
	{
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}
	return  DBQueryAssistant.performUpdate( "T_PLAN_POLICY_VIOLATIONS", con, htColsAndValues,htWhereClause);
    }

    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if( con != null && htinput != null)
    	{
		htWhereClause.clear();
        	if ( htinput.get(getColumnInfo("VIOLATION_ID")) == null) throw new SQLException(" ERROR: key VIOLATION_ID not found");
		// The key value is copied from htinput as given, while the whole htinput, key included,
		// becomes the list of columns to set.
		htWhereClause.put( getColumnInfo("VIOLATION_ID"), htinput.get(getColumnInfo("VIOLATION_ID")));			
	        if ( htWhereClause.size() == 0 )
        	{
	                throw new SQLException( "Method does not work as no primary keys are specified for this table");
        	}
    		return DBQueryAssistant.performUpdate( "T_PLAN_POLICY_VIOLATIONS",  con, htinput, htWhereClause);
	}
    	else
    	{
    		throw new SQLException("ERROR invalid input");
	}
    }

    /**
     * Deletes by key alone; the non-key fields play no part.
     */
    public int delete(DBConnection con ) throws SQLException
    {
	htWhereClause.clear();
   	if(m_ViolationId == Integer.MIN_VALUE) throw new SQLException("ERROR: key VIOLATION_ID not found"); 

	htWhereClause.put( getColumnInfo("VIOLATION_ID"), String.valueOf(m_ViolationId));			
	if ( htWhereClause.size() == 0 )
	{
		throw new SQLException( "Method does not work as no primary keys are specified for this table");
	}
	return DBQueryAssistant.performDelete( "T_PLAN_POLICY_VIOLATIONS", con, htWhereClause);
    }

    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if ( con != null &&  htinput != null)
    	{
		htWhereClause.clear();
        	if ( htinput.get(getColumnInfo("VIOLATION_ID")) == null) throw new SQLException(" ERROR: key VIOLATION_ID not found");
		htWhereClause.put( getColumnInfo("VIOLATION_ID"), htinput.get(getColumnInfo("VIOLATION_ID")));					
        	if ( htWhereClause.size() == 0 )
		{
			throw new SQLException( "Method does not work as no primary keys are specified for this table");
		}
    		return DBQueryAssistant.performDelete( "T_PLAN_POLICY_VIOLATIONS", con,  htWhereClause);
	}
    	else
    	{
    		throw new SQLException("ERROR invalid input");
	}
    }

    /**
     * Reads at most the first matching row into this object. With no match it returns false and
     * leaves the fields unchanged, and the result set is closed on every path.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
	htWhereClause.clear();
   	if(m_ViolationId == Integer.MIN_VALUE) throw new SQLException("ERROR: key VIOLATION_ID not found"); 

	htWhereClause.put( getColumnInfo("VIOLATION_ID"), String.valueOf(m_ViolationId));			
	if ( htWhereClause.size() == 0 )
	{
		throw new SQLException( "Method does not work as no primary keys are specified for this table");
	}
	DBResultSet DBrs = DBQueryAssistant.performRetrieve( "T_PLAN_POLICY_VIOLATIONS", con, htWhereClause, null );
	try {
	if(DBrs.next())
	{
		setFields( con, DBrs );
		return true;
	}
	return false;
	} finally {
	  DBrs.close();
	}
    }

    /**
     * Builds its own where clause, so no inherited map is touched, and returns a new object, or
     * null when no row matches.
     */
    public static PolicyViolations retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if ( con != null && htinput != null )
    	{
			Hashtable htWhereClause = new Hashtable();
   			if ( htinput.get(getColumnInfo("VIOLATION_ID")) == null) throw new SQLException(" ERROR: key VIOLATION_ID not found");
			htWhereClause.put( getColumnInfo("VIOLATION_ID"), htinput.get(getColumnInfo("VIOLATION_ID")));			
			if ( htWhereClause.size() == 0 )
			{
				throw new SQLException( "Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = DBQueryAssistant.performRetrieve(  "T_PLAN_POLICY_VIOLATIONS", con, htWhereClause, null);
			try {
			if ( DBrs.next() )
			{
				PolicyViolations el = new PolicyViolations();
				el.setFields(con,DBrs);
				return el;
			}
			return null;
			} finally {
			  DBrs.close();
			}
	}
    	else
    	{
    		throw new SQLException("ERROR invalid input");
    	}
    }

    /**
     * Passes both maps through unchanged, so the where clause may name any columns and one call
     * can change many rows or the key itself.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
    	if( con != null && htinput != null && htWhereClause != null)
    	{
    		return DBQueryAssistant.performUpdate( "T_PLAN_POLICY_VIOLATIONS", con, htinput, htWhereClause);
	}
    	else
    	{
    		throw new SQLException("ERROR invalid input");
	}
    }

    /**
     * Deletes every row matching the caller's where clause, with no key check.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
    	if( con != null && htWhereClause != null)
    	{
    		return DBQueryAssistant.performDelete( "T_PLAN_POLICY_VIOLATIONS", con,  htWhereClause );
	}
    	else
    	{
    		throw new SQLException("ERROR invalid input");
	}
    }

    /*
     * gets all the values for the table rows based on the obtained dbrs.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
    		// Reads the five columns by name from the row DBrs is on, which the retrieve methods
    		// reach by calling next first.
    		setViolationId( DBrs.getInt("VIOLATION_ID"));
	       	setScheduleId( DBrs.getInt("SCHEDULE_ID"));
		    setRunId( DBrs.getInt("RUN_ID"));
    		setPolicyType( DBrs.getShort("POLICY_TYPE"));
	    	setPolicyId( DBrs.getInt("POLICY_ID"));    		

    }
}

/*
 * Maps rows of the T_PLAN_POLICY_VIOLATION_OUTPUT table to objects and back. Instance methods fill
 * the inherited htColsAndValues and htWhereClause maps and pass them, with the table name, to
 * DBQueryAssistant. setFields copies a result row into the fields, and the nested cursor and the
 * static retrieve both rely on it. No column is treated as a key here, so only the two inserts,
 * the static update with a caller-supplied where clause and deletes can reach the database; every
 * other update, delete and retrieve throws SQLException.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanPolicyViolationOutputTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class PolicyViolationOutput extends TPlanPolicyViolationOutputTable 
{
	/**
	 * Walks the rows matched by a where-clause map and column list. getObject builds a new object
	 * for each call, while getAttributes refills and returns the one shared element, so a result
	 * kept from getAttributes is overwritten by the next call.
	 */
	public static class PolicyViolationOutputCursor extends DBCursor
	{
		private PolicyViolationOutput element = new PolicyViolationOutput();
		private DBConnection con;

		public PolicyViolationOutputCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException 
		{
			super("T_PLAN_POLICY_VIOLATION_OUTPUT", con, htWhereClause, columns );
			this.con = con;
		}

		public PolicyViolationOutput getObject() throws SQLException 
		{
			PolicyViolationOutput el = null;
			// A null DBrs yields null rather than an empty object.
			if ( DBrs != null ) 
			{
				el = new PolicyViolationOutput();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public PolicyViolationOutput getAttributes() throws SQLException 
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
	
	public static PolicyViolationOutputCursor getCursor(DBConnection con, Hashtable htWhereClause, 
		Vector columns) throws SQLException 
	{
		return new PolicyViolationOutputCursor(con, htWhereClause, columns );
	}

	public PolicyViolationOutput( )
	{
		clear();
	}

	// constructor that takes in all column values as parameters
	public PolicyViolationOutput( int ViolationId, short OutputType, int OutputValue, String OutputPrefix )
	{
		clear();
		m_ViolationId = ViolationId;
		m_OutputType = OutputType;
		m_OutputValue = OutputValue;		
		m_OutputPrefix = OutputPrefix;			
	}


	/**
	 * Adds a column only when its field differs from the unset marker: Integer.MIN_VALUE for the
	 * ints, Short.MIN_VALUE (-32768) for OUTPUT_TYPE and DBConstants.INVALID_STRING_VALUE for the
	 * prefix. Each value is stored as a string. For example, ViolationId 4, OutputType -32768,
	 * OutputValue 9 and an unset prefix give only VIOLATION_ID "4" and OUTPUT_VALUE "9".
	 * VIOLATION_ID is included because this table has no key column.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if ( m_ViolationId != Integer.MIN_VALUE ) {htColsAndValues.put( getColumnInfo("VIOLATION_ID"), String.valueOf(m_ViolationId));}	
    	if ( m_OutputType != -32768 ) {htColsAndValues.put( getColumnInfo("OUTPUT_TYPE"), String.valueOf(m_OutputType));}	    	
		if ( m_OutputValue != Integer.MIN_VALUE ) {htColsAndValues.put( getColumnInfo("OUTPUT_VALUE"), String.valueOf(m_OutputValue));}
    	if ( m_OutputPrefix != DBConstants.INVALID_STRING_VALUE ) {htColsAndValues.put( getColumnInfo("OUTPUT_PREFIX"), m_OutputPrefix);}			
	}

	/*
	 * insert row in to the database
	 */
	public boolean insert( DBConnection con ) throws SQLException
    {
    	// The map is inherited and shared by insert and update, so it is cleared to drop columns
    	// left by an earlier call.
    	htColsAndValues.clear();
    	setNonKeyValues(htColsAndValues );
	return DBQueryAssistant.performInsert( "T_PLAN_POLICY_VIOLATION_OUTPUT", con, htColsAndValues);
    }

    /**
     * The caller's map is sent as is, with no check of which columns it holds; a null connection
     * or map throws before any insert.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if( con != null && htinput != null)	
       	{
       		return DBQueryAssistant.performInsert( "T_PLAN_POLICY_VIOLATION_OUTPUT", con,  htinput);
	}
    	else
    	{
    		throw new SQLException("ERROR invalid input");
	}
     }


    public int update(DBConnection con ) throws SQLException
    {
    	htColsAndValues.clear();
	// Nothing is put into the where clause after clearing, so the size check always throws and
	// performUpdate is never reached.
	htWhereClause.clear();
	setNonKeyValues(htColsAndValues);
	if ( htWhereClause.size() == 0 )
	{
		throw new SQLException("Method does not work as no primary keys are specified for this table");
	}
	return  DBQueryAssistant.performUpdate( "T_PLAN_POLICY_VIOLATION_OUTPUT", con, htColsAndValues,htWhereClause);
    }

    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if( con != null && htinput != null)
    	{
		// The where clause stays empty and htinput is never read, so valid input ends in the same
		// exception.
		htWhereClause.clear();
        	if ( htWhereClause.size() == 0 )
		{
			throw new SQLException( "Method does not work as no primary keys are specified for this table");
		}
    		return DBQueryAssistant.performUpdate( "T_PLAN_POLICY_VIOLATION_OUTPUT",  con, htinput, htWhereClause);
	}
    	else
    	{
    		throw new SQLException("ERROR invalid input");
	}
    }

    public int delete(DBConnection con ) throws SQLException
    {
	// The cleared where clause is never filled, so this always throws.
	htWhereClause.clear();
	if ( htWhereClause.size() == 0 )
	{
		throw new SQLException( "Method does not work as no primary keys are specified for this table");
	}
	return DBQueryAssistant.performDelete( "T_PLAN_POLICY_VIOLATION_OUTPUT", con, htWhereClause);
    }

    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if ( con != null &&  htinput != null)
    	{
		htWhereClause.clear();
        	if ( htWhereClause.size() == 0 )
		{
			throw new SQLException( "Method does not work as no primary keys are specified for this table");
		}
    		return DBQueryAssistant.performDelete( "T_PLAN_POLICY_VIOLATION_OUTPUT", con,  htWhereClause);
	}
    	else
    	{
    		throw new SQLException("ERROR invalid input");
	}
    }

    public boolean retrieve(DBConnection con) throws SQLException
    {
	// With an empty where clause this throws before any query, and the fields keep their values.
	htWhereClause.clear();
	if ( htWhereClause.size() == 0 )
	{
		throw new SQLException( "Method does not work as no primary keys are specified for this table");
	}
	DBResultSet DBrs = DBQueryAssistant.performRetrieve( "T_PLAN_POLICY_VIOLATION_OUTPUT", con, htWhereClause, null );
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

    public static PolicyViolationOutput retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
    	if ( con != null && htinput != null )
    	{
		// A new, empty map is checked, so even valid input throws; htinput is never consulted.
		Hashtable htWhereClause = new Hashtable();
		if ( htWhereClause.size() == 0 )
		{
			throw new SQLException( "Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs = DBQueryAssistant.performRetrieve(  "T_PLAN_POLICY_VIOLATION_OUTPUT", con, htWhereClause, null);
		try {
		if ( DBrs.next() )
		{
			PolicyViolationOutput el = new PolicyViolationOutput();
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
     * Changes every row matching the caller's where clause; this and deletes are the paths that
     * can touch existing rows of this table.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
    	if( con != null && htinput != null && htWhereClause != null)
    	{
    		return DBQueryAssistant.performUpdate( "T_PLAN_POLICY_VIOLATION_OUTPUT", con, htinput, htWhereClause);
	}
    	else
    	{
    		throw new SQLException("ERROR invalid input");
	}
    }

    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
    	if( con != null && htWhereClause != null)
    	{
    		return DBQueryAssistant.performDelete( "T_PLAN_POLICY_VIOLATION_OUTPUT", con,  htWhereClause );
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
    	// Reads the four columns by name from the row DBrs is on, so the caller must already have
    	// moved it onto a row.
    	setViolationId( DBrs.getInt("VIOLATION_ID"));
    	setOutputType( DBrs.getShort("OUTPUT_TYPE"));    		    	
    	setOutputValue( DBrs.getInt("OUTPUT_VALUE"));
    	setOutputPrefix( DBrs.getString("OUTPUT_PREFIX"));    		    		
    }
}

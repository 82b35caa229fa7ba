package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTieringPolicyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
* TieringPolicy class provides methods to insert, retrieve, update or delete rows of the T_RES_TIERING_POLICY table, and a cursor over its rows.
*/
public class TieringPolicy extends TResTieringPolicyTable
{
    /**
     * Cursor over T_RES_TIERING_POLICY rows that turns the current row into a TieringPolicy,
     * either as a new object or as one object reused for every row.
     */
    public static class TieringPolicyCursor extends DBCursor
	{
	    /**
	     * Single instance refilled by getAttributes on each call, so a caller that keeps it sees
	     * it change as the cursor moves.
	     */
	    private TieringPolicy element = new TieringPolicy();
	    /**
	     * Kept because setFields needs the connection, and the base cursor is given it only
	     * through the constructor.
	     */
	    private DBConnection con;

	    public TieringPolicyCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	    {
	        super("T_RES_TIERING_POLICY", con, htWhereClause, columns);
	        this.con = con;
	    }

	    /**
	     * gets the current object from result set.
	     *
	     * @return object of type TieringPolicy, or null if there is no result set
	     * @exception SQLException throws in case of error
	     */
	    public TieringPolicy getObject() throws SQLException
	    {
	        // Stays null when the cursor has no result set, so callers must check before use.
	        TieringPolicy el = null;
	        if(DBrs!=null)
	        {
	            // A fresh object per call, so results taken from earlier rows are never
	            // overwritten.
	            el = new TieringPolicy();
	            el.setFields(con, DBrs);
	        }
	        return el;
	    }
	    
        /**
         * gets the current set of attribute values into a reused TieringPolicy object.
         *
         * @return object of type TieringPolicy, or null if there is no result set
         * @exception SQLException throws in case of error
         */
        public TieringPolicy getAttributes() throws SQLException
        {
            if(DBrs!=null)
            {
            	// Overwrites the shared element; copy its values before the next call if they must
            	// outlive this row.
            	element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
	}
	
    /**
     * Returns an open cursor over the rows that match htWhereClause, limited to the given columns.
     */
    public static TieringPolicyCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new TieringPolicyCursor(con, htWhereClause, columns);
    }

    public TieringPolicy()
    {
        // Starts every field at its unset marker, so insert and update leave out any column that
        // was never assigned.
        this.clear();
    }
    
    public TieringPolicy(int TieringPolicyId, int CandidateGroupId, int DestinationGroupId, int Priority, String Name)
    {
        // Clears first so that any field the arguments do not cover keeps its unset marker.
        this.clear();

        this.m_TieringPolicyId = TieringPolicyId;
        this.m_CandidateGroupId = CandidateGroupId;
        this.m_DestinationGroupId = DestinationGroupId;
        this.m_Priority = Priority;
        this.m_Name = Name;
    }
    
    // Adds every non-key column that holds a set value
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
		// Integer.MIN_VALUE marks an int field as unset, so a real value equal to it can never be
		// written.
		if(this.m_CandidateGroupId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CANDIDATE_GROUP_ID"),String.valueOf(this.m_CandidateGroupId));
		if(this.m_DestinationGroupId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DESTINATION_GROUP_ID"),String.valueOf(this.m_DestinationGroupId));
		if(this.m_Priority!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRIORITY"),String.valueOf(this.m_Priority));
		// This is a reference comparison, so only the INVALID_STRING_VALUE instance itself is
		// skipped; an equal but separate string is still written.
		if(this.m_Name!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"),this.m_Name);
    }
    
    /**
    * Insert new row in table
    *
    * @param con DB connection
    * @return boolean
    * @exception SQLException throws in case of error
    */
    public boolean insert(DBConnection con) throws SQLException
    {
        // The column map is a member reused across calls, so it is cleared to drop values left by
        // an earlier operation.
        htColsAndValues.clear();

        // The key must be set before anything goes to the database; an insert without it fails
        // here.
        if(this.m_TieringPolicyId!=Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("TIERING_POLICY_ID"),String.valueOf(this.m_TieringPolicyId));
        else
            throw new SQLException("ERROR: key TIERING_POLICY_ID not found");

        // Unset non-key columns are left out of the insert entirely rather than being written as a
        // value.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_TIERING_POLICY", con, htColsAndValues);
    }
    
    /**
    * Insert new row in table
    *
    * @param con DB connection
    * @param htinput contains column name and value in hashtable.
    * @return boolean
    * @exception SQLException throws in case of error
    */
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
    {
        // A null connection or map is rejected up front rather than being passed on to the query
        // helper.
        if(con!=null && htinput != null)
        {
            // Only the key is checked; every other entry in htinput is inserted exactly as given.
            if(htinput.get(getColumnInfo("TIERING_POLICY_ID"))==null)
                throw new SQLException(" ERROR: key TIERING_POLICY_ID not found");
			
            return DBQueryAssistant.performInsert("T_RES_TIERING_POLICY", con, htinput);
        }
        else
            throw new SQLException("ERROR invalid input");
    }
    
    /**
    * Update a row
    *
    * @param con DB connection
    * @return No. of rows updated
    * @exception SQLException throws in case of error
    */
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        // The where clause is a member as well, so both maps are cleared before they are rebuilt.
        htWhereClause.clear();

        // The key goes only into the where clause, so this method can never change the key itself.
        if(this.m_TieringPolicyId!=Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIERING_POLICY_ID"),String.valueOf(this.m_TieringPolicyId));
        else
            throw new SQLException("ERROR: key TIERING_POLICY_ID not found");

        setNonKeyValues(htColsAndValues);

        // This cannot be reached after the key check above; it guards the case where the key logic
        // changes.
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
		
        return DBQueryAssistant.performUpdate("T_RES_TIERING_POLICY", con, htColsAndValues, htWhereClause);
    }
    
    /**
    * Update a row
    *
    * @param con DB connection
    * @param htinput contains column name and value in hashtable.
    * @return No. of rows updated
    * @exception SQLException throws in case of error
    */
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Here htinput supplies both the SET values and the key used for matching.
        if(con!=null && htinput != null)
        {
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("TIERING_POLICY_ID"))==null)
                throw new SQLException(" ERROR: key TIERING_POLICY_ID not found");
            
            // The key value is copied as given, so htinput also keeps the key in the SET list and
            // it is written back unchanged.
            htWhereClause.put(getColumnInfo("TIERING_POLICY_ID"),htinput.get(getColumnInfo("TIERING_POLICY_ID")));
            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
			
            // Every entry in htinput is written, including columns the caller may not have meant
            // to change.
            return DBQueryAssistant.performUpdate("T_RES_TIERING_POLICY", con, htinput, htWhereClause);
        }			
        else
            throw new SQLException("ERROR invalid input");
    }
    
    /**
    * Delete a row
    *
    * @param con DB connection
    * @return No. of rows deleted
    * @exception SQLException throws in case of error
    */
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        
        // Deleting by key alone removes at most the row with that id.
        if(this.m_TieringPolicyId!=Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIERING_POLICY_ID"),String.valueOf(this.m_TieringPolicyId));
        else
            throw new SQLException("ERROR: key TIERING_POLICY_ID not found");
			
        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
			
        return DBQueryAssistant.performDelete("T_RES_TIERING_POLICY", con, htWhereClause);
    }
    
    /**
    * Delete a row
    *
    * @param con DB connection
    * @param htinput contains column name and value in hashtable.
    * @return No. of rows deleted
    * @exception SQLException throws in case of error
    */
    public int delete(DBConnection con,Hashtable htinput) throws SQLException
    {
        if(con!=null && htinput != null)
        {
            htWhereClause.clear();
            // Other columns in htinput are ignored; only the key selects the row to delete.
            if(htinput.get(getColumnInfo("TIERING_POLICY_ID"))==null)
                throw new SQLException(" ERROR: key TIERING_POLICY_ID not found");

            htWhereClause.put(getColumnInfo("TIERING_POLICY_ID"),htinput.get(getColumnInfo("TIERING_POLICY_ID")));
            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
			
            return DBQueryAssistant.performDelete("T_RES_TIERING_POLICY", con, htWhereClause);
        }			
        else
            throw new SQLException("ERROR invalid input");
    }
 
    /**
     * Retrieves a row.
     *
     * @param con DB connection
     * @return true, if successful.
     * @exception SQLException if SQL related error occurred
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // The object's own key selects the row, and on success every field is overwritten from the
        // database.
        htWhereClause.clear();
		
        if(this.m_TieringPolicyId!=Integer.MIN_VALUE)
            htWhereClause.put(getColumnInfo("TIERING_POLICY_ID"),String.valueOf(this.m_TieringPolicyId));
        else
            throw new SQLException("ERROR: key TIERING_POLICY_ID not found");

        if(htWhereClause.size()==0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
			
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TIERING_POLICY", con, htWhereClause, null);

            // Only the first row is read; with no match the fields keep their current values and
            // false is returned.
            if(DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Closing the statement also releases the result set, and this runs even when
            // setFields throws.
            if(DBrs != null)
                DBrs.getStatement().close();
        }

        return res;
    }
    
    /**
     * Retrieves the row whose key is given in htinput.
     *
     * @param con DB connection
     * @param htinput contains column name and value in hashtable.
     * @return TieringPolicy object, or null if no row was found.
     * @exception SQLException if SQL related error occurred
     */
    public static TieringPolicy retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        // This static form builds its own where clause, so it never touches an instance's shared
        // maps.
        if(con!=null && htinput != null)
        {		
            Hashtable htWhereClause = new Hashtable();
            TieringPolicy el = null;
            if(htinput.get(getColumnInfo("TIERING_POLICY_ID"))==null)
                throw new SQLException(" ERROR: key TIERING_POLICY_ID not found");
			
            htWhereClause.put(getColumnInfo("TIERING_POLICY_ID"),htinput.get(getColumnInfo("TIERING_POLICY_ID")));
            if(htWhereClause.size()==0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
		
            DBResultSet DBrs = null;
				
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_TIERING_POLICY", con, htWhereClause, null);

                if(DBrs.next())
                {	
                    el = new TieringPolicy();
                    el.setFields(con, DBrs);
                }
            }
            finally
            {
                if(DBrs != null)
                    DBrs.getStatement().close();
			}
			// Null means no row matched; a null or missing key throws instead.
			return el;
        }
        throw new SQLException("ERROR invalid input");
    }

    /** 
      * Updates the rows matching the where clause.
      *
      * @param htinput Hashtable containing all values to be set.
      * @param htWhereClause Hashtable containing values for where clause.
      * @exception SQLException if SQL related error occurred
      */
    public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        if(con!=null && htinput != null && htWhereClause != null)
        {
            return DBQueryAssistant.performUpdate("T_RES_TIERING_POLICY",con, htinput, htWhereClause);
        }			
        else
            throw new SQLException("ERROR invalid input");
    }
    
    /** 
      * Deletes the rows matching the where clause.
      *
      * @param htWhereClause Hashtable containing values for where clause.
      * @exception SQLException if SQL related error occurred
      */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if(con!=null &&  htWhereClause != null)
        {
            return DBQueryAssistant.performDelete("T_RES_TIERING_POLICY", con, htWhereClause);
        }			
        else
            throw new SQLException("ERROR invalid input");
    }

    /** 
      * Sets object fields correspond to result set fields
      *
      * @param DBrs DB result set
      * @exception SQLException if SQL related error occurred
      */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{	
        // Reads every column by name; the result set must therefore contain all five columns.
        setTieringPolicyId(DBrs.getInt("TIERING_POLICY_ID"));
        setCandidateGroupId(DBrs.getInt("CANDIDATE_GROUP_ID"));
        setDestinationGroupId(DBrs.getInt("DESTINATION_GROUP_ID"));
        setPriority(DBrs.getInt("PRIORITY"));
        setName(DBrs.getString("NAME"));      
    }
}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TXtagTagKeyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The TagKey table object. Provides database access to the T_XTAG_TAG_KEY table.
 */
public class TagKey extends TXtagTagKeyTable 
{

    /**
     * This class is used to retrieve objects from the table that meet
     * the conditions specified in the Hashtable htWhereClause
     */
    public static class TagKeyCursor extends DBCursor {

        /**
         * One instance is reused by getAttributes, so each call overwrites the object returned by
         * the previous call; callers that keep rows must use getObject instead.
         */
        private TagKey element = new TagKey();
        private DBConnection con;

        public TagKeyCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_XTAG_TAG_KEY", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new TagKey for the current row, or null when the cursor has no result set;
         * unlike getAttributes, earlier results are never overwritten.
         */
        public TagKey getObject() throws SQLException {

            TagKey el = null;

            if (DBrs != null) {
                el = new TagKey();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Fills and returns the shared element, so the returned reference changes content on the
         * next call; returns null when there is no result set.
         */
        public TagKey getAttributes() throws SQLException {

            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }

    } //class

	/**
     * This method is used to retrieve objects from the table that meet
     * the conditions specified in the Hashtable htWhereClause
     */
	public static TagKeyCursor getCursor(DBConnection con, Hashtable htWhereClause,
                                     Vector columns) throws SQLException
	{
    	return new TagKeyCursor(con, htWhereClause, columns);
    }

    /**
     * Constructs an empty TagKey object.
     */
    public TagKey() {
        clear();
    }
    
    /**
     *  Constructs an TagKey object with
     * the specified values
     *
     */
    public TagKey(int TagKeyId,String tagKey,short VisibilityType) {
        clear();
        
            m_TagKeyId = TagKeyId;
        
            m_TagKey = tagKey;
        
            m_VisibilityType = VisibilityType;
        
    }
    
    
    /**
     * Only TAG_KEY_ID is written here because TAG_KEY and VISIBILITY_TYPE are the key columns
     * handled by the callers; Integer.MIN_VALUE marks an unset id and is left out of the
     * statement.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        		if(m_TagKeyId != Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("TAG_KEY_ID"), String.valueOf(m_TagKeyId));
    }
    
    /** Inserts the row in the table.
     *
     *@exception SQLException
     *@return boolean true if rows were inserted into the table; false if the table was not modified
     */
	@Override
	public boolean insert(DBConnection con) throws SQLException 
	{
	    htColsAndValues.clear();
	    
		// The reference comparison treats only the INVALID_STRING_VALUE object itself as unset; an
		// equal string built elsewhere passes as a real value.
		if(m_TagKey != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TAG_KEY"), m_TagKey);
		} else {
			throw new SQLException("ERROR: key TAG_KEY not found");
		}
			
		// -32768 is Short.MIN_VALUE, the marker for an unset short, so a real visibility type of
		// -32768 can never be stored or matched.
		if(m_VisibilityType != -32768) {
			htColsAndValues.put(getColumnInfo("VISIBILITY_TYPE"), String.valueOf(m_VisibilityType));
		} else {
			throw new SQLException("ERROR: key VISIBILITY_TYPE not found");
		}
			
	    // Runs after the key columns are set, so the insert always carries both keys plus the id
	    // when one is set.
	    setNonKeyValues(htColsAndValues);
    
	    return DBQueryAssistant.performInsert("T_XTAG_TAG_KEY",con,htColsAndValues);
	    
	}

	/** Inserts the row in the table.
     *
     *@exception SQLException
     *@return boolean true if rows were inserted into the table; false if the table was not modified
     */
	@Override
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException 
	{
	    // Only the presence of the two key columns is checked; any other entries in htinput are
	    // passed to the insert unchanged.
	    if((con == null) || (htinput == null)){
	        throw new SQLException("ERROR invalid input");
	    
	    }

		if(htinput.get(getColumnInfo("TAG_KEY")) == null) {
			throw new SQLException(" ERROR: key TAG_KEY not found");
		}

		if(htinput.get(getColumnInfo("VISIBILITY_TYPE")) == null) {
			throw new SQLException(" ERROR: key VISIBILITY_TYPE not found");
		}

	    return DBQueryAssistant.performInsert("T_XTAG_TAG_KEY",con,htinput);
	}


	/**
     * updates the row in the db
     *
     *@param con
     *@exception SQLException
     *@return the number of rows updated
     */
	@Override
	public int update(DBConnection con) throws SQLException 
    {
        // The instance hashtables are reused between calls and must be cleared, or values from an
        // earlier statement would leak into this one.
        htColsAndValues.clear();
	    htWhereClause.clear();
	    int nUpdated=0;
	    

		if(m_TagKey != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("TAG_KEY"), m_TagKey);
		} else {
			throw new SQLException("ERROR: key TAG_KEY not found");
		}
			
		if(m_VisibilityType != -32768) {
			htWhereClause.put(getColumnInfo("VISIBILITY_TYPE"), String.valueOf(m_VisibilityType));
		} else {
			throw new SQLException("ERROR: key VISIBILITY_TYPE not found");
		}
			
	    // The key columns go only into the where clause, so an update by key can change TAG_KEY_ID
	    // but never the keys themselves; with the id unset the SET list is empty.
	    setNonKeyValues(htColsAndValues);
    
	    // Both key checks above throw when unset, so this size check cannot fire here.
	    if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    
	    
	    nUpdated =  DBQueryAssistant.performUpdate("T_XTAG_TAG_KEY",con,htColsAndValues,htWhereClause);
	     
	    return nUpdated;
	}
	
    /**
     * updates the row in the db
     *
     *@param con
     *@exception SQLException
     *@return the number of rows updated
     */
	@Override
	public int update(DBConnection con,Hashtable htinput) throws SQLException 
    {
        if((con == null) || (htinput == null)){
	        throw new SQLException("ERROR invalid input");
	    
	    }
    	
	    
	    // htColsAndValues is not used here; htinput is passed as the SET list, so it also rewrites
	    // the key columns to the values they are matched on.
	    htWhereClause.clear();
	    int nUpdated=0;
	    

		if(htinput.get(getColumnInfo("TAG_KEY")) == null) {
			throw new SQLException(" ERROR: key TAG_KEY not found");
		} else {
			htWhereClause.put(getColumnInfo("TAG_KEY"), htinput.get(getColumnInfo("TAG_KEY")));
		}

		if(htinput.get(getColumnInfo("VISIBILITY_TYPE")) == null) {
			throw new SQLException(" ERROR: key VISIBILITY_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("VISIBILITY_TYPE"), htinput.get(getColumnInfo("VISIBILITY_TYPE")));
		}

    
	    if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    
	   
    	
    	nUpdated =  DBQueryAssistant.performUpdate("T_XTAG_TAG_KEY",con,htinput,htWhereClause );
    
    return nUpdated;
     
 }
    
    
    /** deletes the entry  in the db
     *
     * @exception SQLException
     */
    @Override
    public int delete(DBConnection con) throws SQLException 
    {
        	    
	    // Both key columns must be set, so a delete by this object removes at most the rows
	    // matching that key pair.
	    htWhereClause.clear();
	    
		if(m_TagKey != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("TAG_KEY"), m_TagKey);
		} else {
			throw new SQLException("ERROR: key TAG_KEY not found");
		}
			
		if(m_VisibilityType != -32768) {
			htWhereClause.put(getColumnInfo("VISIBILITY_TYPE"), String.valueOf(m_VisibilityType));
		} else {
			throw new SQLException("ERROR: key VISIBILITY_TYPE not found");
		}
			    
	    if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    
	    
	    return DBQueryAssistant.performDelete("T_XTAG_TAG_KEY",con,htWhereClause);
	
	}
	
    /**
     * deletes the row in the db
     *
     *@param con
     *@exception SQLException
     *@return the number of rows deleted
     */
	@Override
	public int delete(DBConnection con,Hashtable htinput) throws SQLException 
    {
	    if((con == null) || (htinput == null)){
	        throw new SQLException("ERROR invalid input");
	    }
    	
	    
	    htWhereClause.clear();
	    
		if(htinput.get(getColumnInfo("TAG_KEY")) == null) {
			throw new SQLException(" ERROR: key TAG_KEY not found");
		} else {
			htWhereClause.put(getColumnInfo("TAG_KEY"), htinput.get(getColumnInfo("TAG_KEY")));
		}

		if(htinput.get(getColumnInfo("VISIBILITY_TYPE")) == null) {
			throw new SQLException(" ERROR: key VISIBILITY_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("VISIBILITY_TYPE"), htinput.get(getColumnInfo("VISIBILITY_TYPE")));
		}

	    if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
    	
    	return DBQueryAssistant.performDelete("T_XTAG_TAG_KEY",con,htWhereClause);
    }


    /**
     * retrieves the object.
     *
     *@param con
     *@exception SQLException
     *@return true if the object was retrieved; otherwise false
     */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException 
	{
        // The lookup uses only the key pair; TAG_KEY_ID is ignored as a search value and is
        // overwritten from the row.
        htWhereClause.clear();
        
		if(m_TagKey != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("TAG_KEY"), m_TagKey);
		} else {
			throw new SQLException("ERROR: key TAG_KEY not found");
		}
			
		if(m_VisibilityType != -32768) {
			htWhereClause.put(getColumnInfo("VISIBILITY_TYPE"), String.valueOf(m_VisibilityType));
		} else {
			throw new SQLException("ERROR: key VISIBILITY_TYPE not found");
		}
			
        if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    
	    
        boolean res = false;
        DBResultSet DBrs = null;
	    
		try{
			// The null columns argument to performRetrieve is used the same way in every retrieve
			// here.
			DBrs = DBQueryAssistant.performRetrieve("T_XTAG_TAG_KEY",con,htWhereClause,null);
			// Only the first matching row is read; when none matches the fields keep their
			// previous values and false is returned.
			if(DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
				
			}
		finally { 		
			// The statement is closed, not just the result set, and in a finally block so it is
			// released even when setFields throws.
			if(DBrs != null)
			{
				DBrs.getStatement().close();
			}
        }
	    	    
	    return res;	   
	}
	
    /**
     * retrieves the object based on the search parameters
     * in htinput. 
     *@param con
     *@exception SQLException
     *@return the retrieved object, or null if no row matched
     */
     public static TagKey retrieve(DBConnection con, Hashtable htinput) throws SQLException 
        {
	     if((con == null) || (htinput == null)){
	        throw new SQLException("ERROR invalid input");
	    
	    }
        
    
    
	    Hashtable htWhereClause = new Hashtable();
        
		TagKey el = null;
		
		if(htinput.get(getColumnInfo("TAG_KEY")) == null) {
			throw new SQLException(" ERROR: key TAG_KEY not found");
		} else {
			htWhereClause.put(getColumnInfo("TAG_KEY"), htinput.get(getColumnInfo("TAG_KEY")));
		}

		if(htinput.get(getColumnInfo("VISIBILITY_TYPE")) == null) {
			throw new SQLException(" ERROR: key VISIBILITY_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("VISIBILITY_TYPE"), htinput.get(getColumnInfo("VISIBILITY_TYPE")));
		}

	    
	    if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	   
	    DBResultSet DBrs = null;

		try{	    
		   DBrs = DBQueryAssistant.performRetrieve("T_XTAG_TAG_KEY",con,htWhereClause,null);
		   if(DBrs.next()) {
				el = new TagKey();
				el.setFields(con,DBrs);
			}
		} finally {
			if(DBrs != null)
			{
				DBrs.getStatement().close();
			}   
		}
	    
	    return el;
	}
	
    /**
     * performs an update on the T_XTAG_TAG_KEY table
     *@param con
     *@param htinput hashtable with the column names (as key) and new values
     *@param htWhereClause specifies the where clause
     *
     *@exception SQLException
     *@return the number of rows updated
     */
	 public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException 
    {
	    if((con == null) || (htinput == null) || (htWhereClause == null)){
	        throw new SQLException("ERROR invalid input");
	    
	    }
	    
	    return DBQueryAssistant.performUpdate("T_XTAG_TAG_KEY",con,htinput,htWhereClause);
	   
 }
	
    /**
     * deletes element associated with the given where clause
     *@param con
     *@param htWhereClause specifies the where clause
     *@exception SQLException
     *@return the number of rows deleted
     */
     public static int deletes(DBConnection con, Hashtable htWhereClause) 
                                                 throws SQLException 
    {
	    if((con == null) || (htWhereClause == null)){
	        throw new SQLException("ERROR invalid input");
	    }
    	 return DBQueryAssistant.performDelete("T_XTAG_TAG_KEY",con,htWhereClause);
    }
    
    
	    

	
    /**
     * sets the fields.
     *
     *@param con
     *@param DBrs current row
     *@exception SQLException
     */
    @Override
    protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
     
    
		// Reads every column, so a cursor built with a column list that leaves one out will fail
		// here.
		setTagKeyId(DBrs.getInt("TAG_KEY_ID"));
	
		setTagKey(DBrs.getString("TAG_KEY"));
	
		setVisibilityType(DBrs.getShort("VISIBILITY_TYPE"));
	
        
    }
  
  
    
}

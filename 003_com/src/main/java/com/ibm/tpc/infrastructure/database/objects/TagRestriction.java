package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TXtagTagRestrictionTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The TagRestriction table object. Provides database access to the T_XTAG_TAG_RESTRICTION table.
 */
public class TagRestriction extends TXtagTagRestrictionTable 
{

    /**
     * This class is used to retrieve objects from the table that meet
     * the conditions specified in the Hashtable htWhereClause
     */
    public static class TagRestrictionCursor extends DBCursor {

        /**
         * Shared instance reused by getAttributes; each call overwrites what the previous call
         * returned, so use getObject to keep rows.
         */
        private TagRestriction element = new TagRestriction();
        private DBConnection con;

        public TagRestrictionCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_XTAG_TAG_RESTRICTION", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new TagRestriction for the current row, or null when the cursor has no result
         * set.
         */
        public TagRestriction getObject() throws SQLException {

            TagRestriction el = null;

            if (DBrs != null) {
                el = new TagRestriction();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Fills and returns the shared element, or null when there is no result set.
         */
        public TagRestriction getAttributes() throws SQLException {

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
	public static TagRestrictionCursor getCursor(DBConnection con, Hashtable htWhereClause,
                                     Vector columns) throws SQLException
	{
    	return new TagRestrictionCursor(con, htWhereClause, columns);
    }

    /**
     * Constructs an empty TagRestriction object.
     */
    public TagRestriction() {
        clear();
    }
    
    /**
     *  Constructs an TagRestriction object with
     * the specified values
     *
     */
    public TagRestriction(int TagRestrictionId,int TagKeyId,String TagValue,String TagDisplayValue,short RestrictionType) {
        clear();
        
            m_TagRestrictionId = TagRestrictionId;
        
            m_TagKeyId = TagKeyId;
        
            m_TagValue = TagValue;
        
            m_TagDisplayValue = TagDisplayValue;
        
            m_RestrictionType = RestrictionType;
        
    }
    
    
    /**
     * TAG_RESTRICTION_ID and TAG_DISPLAY_VALUE are the non-key columns; each is written only when
     * it differs from its unset marker (Integer.MIN_VALUE, or the INVALID_STRING_VALUE reference).
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        		if(m_TagRestrictionId != Integer.MIN_VALUE)
		htColsAndValues.put(getColumnInfo("TAG_RESTRICTION_ID"), String.valueOf(m_TagRestrictionId));
    		if(m_TagDisplayValue != DBConstants.INVALID_STRING_VALUE)
		htColsAndValues.put(getColumnInfo("TAG_DISPLAY_VALUE"), m_TagDisplayValue);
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
	    
		// The key is the triple TAG_KEY_ID, TAG_VALUE and RESTRICTION_TYPE; each must be set or
		// the insert is refused before any SQL runs.
		if(m_TagKeyId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("TAG_KEY_ID"), String.valueOf(m_TagKeyId));
		} else {
			throw new SQLException("ERROR: key TAG_KEY_ID not found");
		}
			
		// A reference comparison, so only the INVALID_STRING_VALUE object itself counts as unset.
		if(m_TagValue != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("TAG_VALUE"), m_TagValue);
		} else {
			throw new SQLException("ERROR: key TAG_VALUE not found");
		}
			
		// -32768 is Short.MIN_VALUE, used as the unset marker, so that restriction type cannot be
		// stored or matched.
		if(m_RestrictionType != -32768) {
			htColsAndValues.put(getColumnInfo("RESTRICTION_TYPE"), String.valueOf(m_RestrictionType));
		} else {
			throw new SQLException("ERROR: key RESTRICTION_TYPE not found");
		}
			
	    setNonKeyValues(htColsAndValues);
    
	    return DBQueryAssistant.performInsert("T_XTAG_TAG_RESTRICTION",con,htColsAndValues);
	    
	}

	/** Inserts the row in the table.
     *
     *@exception SQLException
     *@return boolean true if rows were inserted into the table; false if the table was not modified
     */
	@Override
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException 
	{
	    // Only the three key columns are required in htinput; other entries are inserted as given.
	    if((con == null) || (htinput == null)){
	        throw new SQLException("ERROR invalid input");
	    
	    }

		if(htinput.get(getColumnInfo("TAG_KEY_ID")) == null) {
			throw new SQLException(" ERROR: key TAG_KEY_ID not found");
		}

		if(htinput.get(getColumnInfo("TAG_VALUE")) == null) {
			throw new SQLException(" ERROR: key TAG_VALUE not found");
		}

		if(htinput.get(getColumnInfo("RESTRICTION_TYPE")) == null) {
			throw new SQLException(" ERROR: key RESTRICTION_TYPE not found");
		}

	    return DBQueryAssistant.performInsert("T_XTAG_TAG_RESTRICTION",con,htinput);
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
        // The reused instance hashtables are cleared first so no column from an earlier call is
        // carried into this statement.
        htColsAndValues.clear();
	    htWhereClause.clear();
	    int nUpdated=0;
	    

		if(m_TagKeyId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TAG_KEY_ID"), String.valueOf(m_TagKeyId));
		} else {
			throw new SQLException("ERROR: key TAG_KEY_ID not found");
		}
			
		if(m_TagValue != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("TAG_VALUE"), m_TagValue);
		} else {
			throw new SQLException("ERROR: key TAG_VALUE not found");
		}
			
		if(m_RestrictionType != -32768) {
			htWhereClause.put(getColumnInfo("RESTRICTION_TYPE"), String.valueOf(m_RestrictionType));
		} else {
			throw new SQLException("ERROR: key RESTRICTION_TYPE not found");
		}
			
	    // The key triple goes only into the where clause, so this update can change the id and
	    // display value but never the key columns; if both are unset the SET list is empty.
	    setNonKeyValues(htColsAndValues);
    
	    // Every key check above throws when unset, so this size check cannot fire here.
	    if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    
	    
	    nUpdated =  DBQueryAssistant.performUpdate("T_XTAG_TAG_RESTRICTION",con,htColsAndValues,htWhereClause);
	     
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
    	
	    
	    // htinput itself is the SET list, including the key columns, which are rewritten to the
	    // same values they are matched on.
	    htWhereClause.clear();
	    int nUpdated=0;
	    

		if(htinput.get(getColumnInfo("TAG_KEY_ID")) == null) {
			throw new SQLException(" ERROR: key TAG_KEY_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("TAG_KEY_ID"), htinput.get(getColumnInfo("TAG_KEY_ID")));
		}

		if(htinput.get(getColumnInfo("TAG_VALUE")) == null) {
			throw new SQLException(" ERROR: key TAG_VALUE not found");
		} else {
			htWhereClause.put(getColumnInfo("TAG_VALUE"), htinput.get(getColumnInfo("TAG_VALUE")));
		}

		if(htinput.get(getColumnInfo("RESTRICTION_TYPE")) == null) {
			throw new SQLException(" ERROR: key RESTRICTION_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("RESTRICTION_TYPE"), htinput.get(getColumnInfo("RESTRICTION_TYPE")));
		}

    
	    if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    
	   
    	
    	nUpdated =  DBQueryAssistant.performUpdate("T_XTAG_TAG_RESTRICTION",con,htinput,htWhereClause );
    
    return nUpdated;
     
 }
    
    
    /** deletes the entry  in the db
     *
     * @exception SQLException
     */
    @Override
    public int delete(DBConnection con) throws SQLException 
    {
        	    
	    // All three key columns must be set, so only rows matching the full key triple are
	    // deleted.
	    htWhereClause.clear();
	    
		if(m_TagKeyId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TAG_KEY_ID"), String.valueOf(m_TagKeyId));
		} else {
			throw new SQLException("ERROR: key TAG_KEY_ID not found");
		}
			
		if(m_TagValue != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("TAG_VALUE"), m_TagValue);
		} else {
			throw new SQLException("ERROR: key TAG_VALUE not found");
		}
			
		if(m_RestrictionType != -32768) {
			htWhereClause.put(getColumnInfo("RESTRICTION_TYPE"), String.valueOf(m_RestrictionType));
		} else {
			throw new SQLException("ERROR: key RESTRICTION_TYPE not found");
		}
			    
	    if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    
	    
	    return DBQueryAssistant.performDelete("T_XTAG_TAG_RESTRICTION",con,htWhereClause);
	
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
    	
	    
	    // The key values are copied from htinput as given, with no type conversion; other entries
	    // in htinput are ignored.
	    htWhereClause.clear();
	    
		if(htinput.get(getColumnInfo("TAG_KEY_ID")) == null) {
			throw new SQLException(" ERROR: key TAG_KEY_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("TAG_KEY_ID"), htinput.get(getColumnInfo("TAG_KEY_ID")));
		}

		if(htinput.get(getColumnInfo("TAG_VALUE")) == null) {
			throw new SQLException(" ERROR: key TAG_VALUE not found");
		} else {
			htWhereClause.put(getColumnInfo("TAG_VALUE"), htinput.get(getColumnInfo("TAG_VALUE")));
		}

		if(htinput.get(getColumnInfo("RESTRICTION_TYPE")) == null) {
			throw new SQLException(" ERROR: key RESTRICTION_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("RESTRICTION_TYPE"), htinput.get(getColumnInfo("RESTRICTION_TYPE")));
		}

	    if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
    	
    	return DBQueryAssistant.performDelete("T_XTAG_TAG_RESTRICTION",con,htWhereClause);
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
        // The lookup uses only the key triple; the id and display value are overwritten from the
        // row found.
        htWhereClause.clear();
        
		if(m_TagKeyId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TAG_KEY_ID"), String.valueOf(m_TagKeyId));
		} else {
			throw new SQLException("ERROR: key TAG_KEY_ID not found");
		}
			
		if(m_TagValue != DBConstants.INVALID_STRING_VALUE) {
			htWhereClause.put(getColumnInfo("TAG_VALUE"), m_TagValue);
		} else {
			throw new SQLException("ERROR: key TAG_VALUE not found");
		}
			
		if(m_RestrictionType != -32768) {
			htWhereClause.put(getColumnInfo("RESTRICTION_TYPE"), String.valueOf(m_RestrictionType));
		} else {
			throw new SQLException("ERROR: key RESTRICTION_TYPE not found");
		}
			
        if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	    
	    
        boolean res = false;
        DBResultSet DBrs = null;
	    
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_XTAG_TAG_RESTRICTION",con,htWhereClause,null);
			// Only the first matching row is read; when none matches the fields are left as they
			// were and false is returned.
			if(DBrs.next()) {
				setFields(con,DBrs);
				res = true;
			}
				
			}
		finally { 		
			// Closing the statement in finally releases it even if setFields throws.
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
     public static TagRestriction retrieve(DBConnection con, Hashtable htinput) throws SQLException 
        {
	     if((con == null) || (htinput == null)){
	        throw new SQLException("ERROR invalid input");
	    
	    }
        
    
    
	    Hashtable htWhereClause = new Hashtable();
        
		TagRestriction el = null;
		
		if(htinput.get(getColumnInfo("TAG_KEY_ID")) == null) {
			throw new SQLException(" ERROR: key TAG_KEY_ID not found");
		} else {
			htWhereClause.put(getColumnInfo("TAG_KEY_ID"), htinput.get(getColumnInfo("TAG_KEY_ID")));
		}

		if(htinput.get(getColumnInfo("TAG_VALUE")) == null) {
			throw new SQLException(" ERROR: key TAG_VALUE not found");
		} else {
			htWhereClause.put(getColumnInfo("TAG_VALUE"), htinput.get(getColumnInfo("TAG_VALUE")));
		}

		if(htinput.get(getColumnInfo("RESTRICTION_TYPE")) == null) {
			throw new SQLException(" ERROR: key RESTRICTION_TYPE not found");
		} else {
			htWhereClause.put(getColumnInfo("RESTRICTION_TYPE"), htinput.get(getColumnInfo("RESTRICTION_TYPE")));
		}

	    
	    if(htWhereClause.size() == 0)
	        throw new SQLException("Method does not work as no primary keys are specified for this table");
	   
	    DBResultSet DBrs = null;

		try{	    
		   DBrs = DBQueryAssistant.performRetrieve("T_XTAG_TAG_RESTRICTION",con,htWhereClause,null);
		   if(DBrs.next()) {
				el = new TagRestriction();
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
     * performs an update on the T_XTAG_TAG_RESTRICTION table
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
	    
	    return DBQueryAssistant.performUpdate("T_XTAG_TAG_RESTRICTION",con,htinput,htWhereClause);
	   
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
    	 return DBQueryAssistant.performDelete("T_XTAG_TAG_RESTRICTION",con,htWhereClause);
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
     
    
		// All five columns are read, so a cursor whose column list leaves any of them out will
		// fail here.
		setTagRestrictionId(DBrs.getInt("TAG_RESTRICTION_ID"));
	
		setTagKeyId(DBrs.getInt("TAG_KEY_ID"));
	
		setTagValue(DBrs.getString("TAG_VALUE"));
	
		setTagDisplayValue(DBrs.getString("TAG_DISPLAY_VALUE"));
	
		setRestrictionType(DBrs.getShort("RESTRICTION_TYPE"));
	
        
    }
  
  
    
}

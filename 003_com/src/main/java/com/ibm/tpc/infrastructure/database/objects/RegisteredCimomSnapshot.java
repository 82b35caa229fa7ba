/*
 * Maps rows of the T_RES_REGISTERED_CIMOM_SNAPSHOT table to objects and back, with SERVICE_URL and
 * SNAPSHOT_ID as the row key. Instance methods turn the object's fields into column maps, skipping
 * fields that still hold an "unset" sentinel, and hand those maps to DBQueryAssistant for insert,
 * update, delete or retrieve. The Hashtable variants take a map the caller has built instead. Rows
 * read back are copied into fields by setFields, which both the retrieve methods and the nested
 * cursor use. The inherited htColsAndValues and htWhereClause maps are shared by every instance
 * method and are cleared at the start of each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class RegisteredCimomSnapshot extends
		TResRegisteredCimomSnapshotTable {

    /**
     * Walks the rows of a query built from a where-clause map and a column list, turning the
     * current row into a RegisteredCimomSnapshot on request.
     */
    public static class RegisteredCimomSnapshotCursor extends DBCursor{
        
        /**
         * Single object refilled by getAttributes on every call, so a reference returned earlier
         * shows the newest row's values after the next call.
         */
        private RegisteredCimomSnapshot element = new RegisteredCimomSnapshot();
        
        /**
         * Kept so setFields can be given the same connection the cursor was opened with.
         */
        private DBConnection con = null;
        
        public RegisteredCimomSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_REGISTERED_CIMOM_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }
            
        /**
         * Returns a new object for each call, so results can be kept across rows, unlike
         * getAttributes; returns null when the cursor holds no result set.
         */
        public RegisteredCimomSnapshot getObject() throws SQLException {    	
            RegisteredCimomSnapshot el = null;
            if (this.DBrs!= null)
            {
                el = new RegisteredCimomSnapshot();
                el.setFields(con,this.DBrs);            
            }
            return el;
        }
        
        /**
         * Fills the reused element of this cursor from the current row.
         * @return an Object containing set attributes as defined by columns
         *          (see getCursor(con, whereClause, columns))
         * @throws SQLException
         */
        public RegisteredCimomSnapshot getAttributes() throws SQLException {
            if (this.DBrs!= null)
            {
                element.setFields(con,this.DBrs);
                return element;
            }
            else
                return null;
        }
    }
    
    /**
     * Opens a cursor over the table; both maps are passed straight to the DBCursor constructor.
     */
    public static RegisteredCimomSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
        return new RegisteredCimomSnapshotCursor(con, htWhereClause, columns);
    }
    
    public RegisteredCimomSnapshot()
	{
		clear();
	}

    /**
     * Every field is set after clear(), so passing Integer.MIN_VALUE for an int, -32768 for STATUS
     * or the invalid-string constant marks that column as unset for insert and update.
     */
    public RegisteredCimomSnapshot(
	int SnapshotId,
	int RegCimomId,
	java.lang.String ServiceUrl,
	java.lang.String HiName,
	java.lang.String Description,
	java.lang.String SoftwareLevel,
	java.lang.String ProtocolVersion,
	java.lang.String AuthenticationMechanism,
	java.lang.String UserId,
	java.lang.String Password,
	java.lang.String TrustStoreLocation,
	java.lang.String TrustStorePassphrase,
	java.lang.String InteropSchemaNamespace,
	java.lang.String Protocol,
	java.lang.String DisplayName,
	short Status,
	java.sql.Timestamp StatusTimestamp,
	int SnapshotToId)
	{
		clear();
		m_SnapshotId = SnapshotId;
		m_RegCimomId = RegCimomId;
		m_ServiceUrl = ServiceUrl;
		m_HiName = HiName;
		m_Description = Description;
		m_SoftwareLevel = SoftwareLevel;
		m_ProtocolVersion = ProtocolVersion;
		m_AuthenticationMechanism = AuthenticationMechanism;
		m_UserId = UserId;
		m_Password = Password;
		m_TrustStoreLocation = TrustStoreLocation;
		m_TrustStorePassphrase = TrustStorePassphrase;
		m_InteropSchemaNamespace = InteropSchemaNamespace;
		m_Protocol = Protocol;
		m_DisplayName = DisplayName;
		m_Status = Status;
		m_StatusTimestamp = StatusTimestamp;
		m_SnapshotToId = SnapshotToId;
	}

    /**
     * Adds each non-key column whose field is not at its sentinel, so a column left unset is left
     * out of the statement rather than written. Ints and the short go in as strings; for example
     * m_RegCimomId = 7 becomes "7", while m_Status = -32768 (Short.MIN_VALUE) is skipped. The
     * timestamp is stored as the object itself.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_RegCimomId != Integer.MIN_VALUE )
		htColsAndValues.put(getColumnInfo("REG_CIMOM_ID"), String.valueOf(m_RegCimomId));
		
        // String sentinels are compared with != by reference, so only the exact
        // INVALID_STRING_VALUE instance counts as unset.
        if (m_HiName != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("HI_NAME"), m_HiName);

        if (m_Description != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);

        if (m_SoftwareLevel != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("SOFTWARE_LEVEL"), m_SoftwareLevel);

        if (m_ProtocolVersion != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("PROTOCOL_VERSION"), m_ProtocolVersion);

        if (m_AuthenticationMechanism != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("AUTHENTICATION_MECHANISM"), m_AuthenticationMechanism);

        if (m_UserId != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("USER_ID"), m_UserId);

        if (m_Password != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("PASSWORD"), m_Password);

        if (m_TrustStoreLocation != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("TRUST_STORE_LOCATION"), m_TrustStoreLocation);

        if (m_TrustStorePassphrase != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("TRUST_STORE_PASSPHRASE"), m_TrustStorePassphrase);

        if (m_InteropSchemaNamespace != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("INTEROP_SCHEMA_NAMESPACE"), m_InteropSchemaNamespace);

        if (m_Protocol != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("PROTOCOL"), m_Protocol);

        if (m_DisplayName != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE )
        htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);

        if (m_Status != -32768 )
		htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));
		
        if (m_StatusTimestamp != com.ibm.tpc.infrastructure.database.DBConstants.INVALID_TIMESTAMP_VALUE )
        htColsAndValues.put(getColumnInfo("STATUS_TIMESTAMP"), m_StatusTimestamp);
        
        if (m_SnapshotToId != Integer.MIN_VALUE )
        htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));

	}
	
    @Override
    public boolean insert(DBConnection con) throws SQLException {
		// Cleared first so values left by an earlier call on this instance don't end up in this
		// insert.
		htColsAndValues.clear();
		
        // Both key columns must be set before anything is sent; a missing key throws and nothing
        // reaches the database.
        if (m_ServiceUrl == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException ("ERROR: key SERVICE_URL not found");
        } else
        htColsAndValues.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);
		
		if (m_SnapshotId == Integer.MIN_VALUE)
		{
		    throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		} else
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		
        // Non-key columns are added only after both keys have passed their checks.
        setNonKeyValues(htColsAndValues);

	    return DBQueryAssistant.performInsert("T_RES_REGISTERED_CIMOM_SNAPSHOT",con, htColsAndValues);
	}
	
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
		if (con != null && htinput != null)
		{
	        if (htinput.get(getColumnInfo("SERVICE_URL")) == null)
	        {
	        	throw new SQLException(" ERROR: key SERVICE_URL not found");
	        }
			
						
	        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
	        {
	        	throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	        }
			
						

		    return DBQueryAssistant.performInsert("T_RES_REGISTERED_CIMOM_SNAPSHOT",con,htinput);	
		} 
		// Reached when the connection or the map is null.
		throw new SQLException ("ERROR invalid input");

	}
	
	@Override
	public int update(DBConnection con) throws SQLException {

		// Both shared maps are cleared so that keys and values from a previous call don't widen or
		// change this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		
        // Keys go into the where clause, not the value map, so this method changes only non-key
        // columns of the row with these keys.
        if (m_ServiceUrl == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException ("ERROR: key SERVICE_URL not found");
        } else
        htWhereClause.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);
		
		if (m_SnapshotId == Integer.MIN_VALUE)
		{
		    throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		} else
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		
	    // Only columns not at their sentinel are written; unset fields keep their stored values.
	    setNonKeyValues(htColsAndValues);
		
		if (htWhereClause.size() == 0) //not allowed to do unconditional updates at this point
			throw new SQLException ("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CIMOM_SNAPSHOT",con,htColsAndValues,htWhereClause);
	}

   @Override
   public int update(DBConnection con, Hashtable htinput) throws SQLException{
       if (con != null && htinput != null)
       {
           htWhereClause.clear();
           
           if (htinput.get(getColumnInfo("SERVICE_URL")) == null)
           {
               throw new SQLException(" ERROR: key SERVICE_URL not found");
           } else
           htWhereClause.put(getColumnInfo("SERVICE_URL"), htinput.get(getColumnInfo("SERVICE_URL")));
            
                       
           if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
           {
               throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
           } else
           htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            
                       

           if (htWhereClause.size() == 0) //not allowed to do unconditional updates at this point
               throw new SQLException ("Method does not work as no primary keys are specified for this table");

           return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CIMOM_SNAPSHOT",con,htinput,htWhereClause);
       }
       throw new SQLException ("ERROR invalid input");

   }

   
	@Override
	public int delete(DBConnection con) throws SQLException{
		// Only the where clause is used; non-key fields play no part in which row is deleted.
		htWhereClause.clear();

		
        if (m_ServiceUrl == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException ("ERROR: key SERVICE_URL not found");
        } else
        htWhereClause.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);
		
		if (m_SnapshotId == Integer.MIN_VALUE)
		{
		    throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		} else
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

		
		if (htWhereClause.size() == 0) //not allowed to do unconditional deletes at this point
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_RES_REGISTERED_CIMOM_SNAPSHOT",con, htWhereClause);
	}

	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException{
		if (con != null && htinput != null)
		{
			htWhereClause.clear();
			
	        if (htinput.get(getColumnInfo("SERVICE_URL")) == null)
	        {
	        	throw new SQLException(" ERROR: key SERVICE_URL not found");
	        } else
	        htWhereClause.put(getColumnInfo("SERVICE_URL"), htinput.get(getColumnInfo("SERVICE_URL")));
			
			            
	        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
	        {
	        	throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	        } else
	        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
			
						

			if (htWhereClause.size() == 0) //not allowed to do unconditional deletes at this point
				throw new SQLException ("Method does not work as no primary keys are specified for this table");
	
			return DBQueryAssistant.performDelete("T_RES_REGISTERED_CIMOM_SNAPSHOT",con, htWhereClause);

		}
		throw new SQLException ("ERROR invalid input");
	}
	
	@Override
	public boolean retrieve(DBConnection con) throws SQLException{
		htWhereClause.clear();
		
        if (m_ServiceUrl == com.ibm.tpc.infrastructure.database.DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException ("ERROR: key SERVICE_URL not found");
        } else
        htWhereClause.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);
		
		if (m_SnapshotId == Integer.MIN_VALUE)
		{
		    throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		} else
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		
		
		if (htWhereClause.size() == 0) //not allowed to do unconditional retrieves at this point
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
	
		DBResultSet DBrs = null;
		boolean res = false;		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_CIMOM_SNAPSHOT",con,htWhereClause,null);
			// Only the first row is read; with both keys in the where clause at most one row is
			// expected.
			if (DBrs.next()){
				setFields(con,DBrs);
				res = true;
			}
		} finally {
			// The statement is closed in finally, so it is released even when setFields throws.
			if (DBrs != null) DBrs.getStatement().close();
		}			
		return res;
	}

    /**
     * Static form that builds its own where clause from htinput, so it does not touch any
     * instance's shared maps; returns a new object for the first matching row, or null when none
     * matches.
     */
    static public RegisteredCimomSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException{
        if (con != null && htinput != null){
            Hashtable htWhereClause = new Hashtable();
            RegisteredCimomSnapshot el = null;
            if (htinput.get(getColumnInfo("SERVICE_URL")) == null)
            {
                throw new SQLException(" ERROR: key SERVICE_URL not found");
            } else
            htWhereClause.put(getColumnInfo("SERVICE_URL"), htinput.get(getColumnInfo("SERVICE_URL")));
            
                        
            if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            } else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
            
                        

            if (htWhereClause.size() == 0)
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            
            DBResultSet DBrs = null;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_CIMOM_SNAPSHOT",con,htWhereClause,null);
                if (DBrs.next()){
                    el = new RegisteredCimomSnapshot();
                    el.setFields(con,DBrs);            
                }
            } finally {
                if (DBrs != null) DBrs.getStatement().close();
            }            
            return el;
        }
        throw new SQLException ("ERROR invalid input");
    }
    
    
	/**
	 * Unlike the instance methods, no key check is made here: the caller's where-clause map alone
	 * decides which rows are updated.
	 */
	static public int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
		if (con != null && htinput != null && htWhereClause != null)
			return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CIMOM_SNAPSHOT",con,htinput,htWhereClause);
		throw new SQLException ("ERROR invalid input");
	}

	/**
	 * Deletes every row the given where clause matches, with no key check; the map is passed on
	 * unchanged.
	 */
	static public int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
		if (con != null && htWhereClause != null)
			return DBQueryAssistant.performDelete("T_RES_REGISTERED_CIMOM_SNAPSHOT",con, htWhereClause);
		throw new SQLException ("ERROR invalid input");
	}
	
	@Override
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException{
					
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
					
		setRegCimomId(DBrs.getInt("REG_CIMOM_ID"));
					
		setServiceUrl(DBrs.getString("SERVICE_URL"));
					
		setHiName(DBrs.getString("HI_NAME"));
					
		setDescription(DBrs.getString("DESCRIPTION"));
					
		setSoftwareLevel(DBrs.getString("SOFTWARE_LEVEL"));
					
		setProtocolVersion(DBrs.getString("PROTOCOL_VERSION"));
					
		setAuthenticationMechanism(DBrs.getString("AUTHENTICATION_MECHANISM"));
					
		setUserId(DBrs.getString("USER_ID"));
					
		setPassword(DBrs.getString("PASSWORD"));
					
		setTrustStoreLocation(DBrs.getString("TRUST_STORE_LOCATION"));
					
		setTrustStorePassphrase(DBrs.getString("TRUST_STORE_PASSPHRASE"));
					
		setInteropSchemaNamespace(DBrs.getString("INTEROP_SCHEMA_NAMESPACE"));
					
		setProtocol(DBrs.getString("PROTOCOL"));
					
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
					
		setStatus(DBrs.getShort("STATUS"));
					
		setStatusTimestamp(DBrs.getTimestamp("STATUS_TIMESTAMP"));
        
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
	}
	
}

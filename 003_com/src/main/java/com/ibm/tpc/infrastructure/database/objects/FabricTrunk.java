package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTrunkTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 *    This class represents a row in the T_RES_FABRIC_TRUNK table.
 *
 */
public class FabricTrunk extends TResFabricTrunkTable
{

    /**
     * Cursor for {@link com.ibm.tpc.infrastructure.database.objects.FabricTrunk} objects.
     */
	public static class FabricTrunkCursor extends DBCursor {
        /**
         * Reused by every getAttributes call, so a caller that keeps the returned object sees it
         * overwritten on the next read.
         */
        private FabricTrunk element = new FabricTrunk();
        private DBConnection con;
        
        /**
         * Creates a new cursor.
         * @param con an open connection
         * @param htWhereClause restrictions to apply
         * @param columns columns to fetch
         * @throws SQLException
         */
		public FabricTrunkCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
			// The table name must match the one used by the CRUD methods below, or the cursor
			// reads a different table than the object writes.
			super("T_RES_FABRIC_TRUNK",con,htWhereClause,columns);
            this.con = con;
		}

		/**
		 * Read the current record and return a new {@link com.ibm.tpc.infrastructure.database.objects.FabricTrunk} object.
		 * @return a FabricTrunk object, or null if there is no current record
		 * @throws SQLException
		 */
		public FabricTrunk getObject() throws SQLException{
			FabricTrunk el = null;
			if (DBrs != null) {
				el = new FabricTrunk();
				// Each call allocates a fresh object, so results can be kept across further reads,
				// unlike getAttributes.
				el.setFields(con, DBrs);
			}
				return el;
		}

        /**
         * Read the current record and reuse the cursor's internal {@link com.ibm.tpc.infrastructure.database.objects.FabricTrunk} object.
         * <P>
         * The internal FabricTrunk object is modified to reflect the current record.
         * @return the cursor's internal FabricTrunk object, or null if there is no current record
         * @throws SQLException
         */
        public FabricTrunk getAttributes() throws SQLException
        {
            if(DBrs != null){
                // Overwrites all fields of the shared element; copy it before advancing if the
                // previous row is still needed.
                element.setFields(con, DBrs);
                return element;
            }
    
            return null;
        }
	}
	
	/**
	 * Iterate through the T_RES_FABRIC_TRUNK table.
	 * @param con an open connection
	 * @param htWhereClause restrictions to apply
	 * @param columns columns to fetch
	 * @return a new cursor
	 * @throws SQLException
	 */
	public static FabricTrunkCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new FabricTrunkCursor(con, htWhereClause, columns);
	}
    
	/**
     *  Creates an empty object.
	 */
	public FabricTrunk() {
	// Sets every field to its "unset" marker, which setNonKeyValues and the key checks rely on to
	// skip or reject values.
	clear();
	}

	/**
	 * Creates an object with the given field values.
	 */
	public FabricTrunk(int TrunkId, String DisplayName, String Name, String InstanceId, int OperationalStatus, 
	short PropagatedStatus, short ConsolidatedStatus, short Type, long NominalSpeed, 
	Timestamp UpdateTimestamp, short AckStatus, short Detectable, String UserSuppliedName, String Switch1Wwn, 
	String Switch2Wwn) {
	// Clears first so any field not assigned below keeps its "unset" marker instead of a Java
	// default such as 0.
	clear();

	m_TrunkId = TrunkId;  
	m_DisplayName = DisplayName;  
	m_Name = Name;  
	m_InstanceId = InstanceId;  
	m_OperationalStatus = OperationalStatus;  
	m_PropagatedStatus = PropagatedStatus;  
	m_ConsolidatedStatus = ConsolidatedStatus;  
	m_Type = Type;  
	m_NominalSpeed = NominalSpeed;  
	m_UpdateTimestamp = UpdateTimestamp;  
	m_AckStatus = AckStatus;  
	m_Detectable = Detectable;  
	m_UserSuppliedName = UserSuppliedName;  
	m_Switch1Wwn = Switch1Wwn;  
	m_Switch2Wwn = Switch2Wwn;  
	}


	/**
	 * Only fields that differ from their "unset" marker (MIN_VALUE for numbers, the DBConstants
	 * invalid values for strings and timestamps) are written, so an update changes just the
	 * columns that were set. Strings and the timestamp are compared by reference, so only the
	 * exact marker instance counts as unset. The key TRUNK_ID is left out here and added by the
	 * callers.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if  (m_DisplayName!= DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		if  (m_Name!= DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		if  (m_InstanceId!= DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("INSTANCE_ID"), m_InstanceId);
		// Numeric values are passed as strings; a field that legitimately holds MIN_VALUE can
		// never be stored, because it reads as unset.
		if  (m_OperationalStatus!= Integer.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
		if  (m_PropagatedStatus!= Short.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		if  (m_ConsolidatedStatus!= Short.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
		if  (m_Type!= Short.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		if  (m_NominalSpeed!= Long.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("NOMINAL_SPEED"), String.valueOf(m_NominalSpeed));
		if  (m_UpdateTimestamp!= DBConstants.INVALID_TIMESTAMP_VALUE)
				htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if  (m_AckStatus!= Short.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
		if  (m_Detectable!= Short.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		if  (m_UserSuppliedName!= DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("USER_SUPPLIED_NAME"), m_UserSuppliedName);
		if  (m_Switch1Wwn!= DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("SWITCH1_WWN"), m_Switch1Wwn);
		if  (m_Switch2Wwn!= DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("SWITCH2_WWN"), m_Switch2Wwn);
	}

	/**
	 * Inserts into the db using the connection passed.
	 * @param con - valid db connection
	 * @return true if row inserted , else false
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException  {
	// The map is an inherited field reused between calls, so leftovers from a previous call must
	// be cleared first.
	htColsAndValues.clear();

		// Integer.MIN_VALUE marks the key as unset; inserting without it is rejected before any
		// SQL is issued.
		if (m_TrunkId== Integer.MIN_VALUE)
			 throw new SQLException("ERROR: key TRUNK_ID not found");

		htColsAndValues.put(getColumnInfo("TRUNK_ID"), String.valueOf(m_TrunkId));

		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_FABRIC_TRUNK", con, htColsAndValues);
	}

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{

        // htinput is passed straight through, so its keys must already be column info objects as
        // returned by getColumnInfo.
        if (con == null || htinput == null)
          throw new SQLException("ERROR invalid input");

        // A key present with a null value is treated the same as a missing key.
        if (htinput.get(getColumnInfo("TRUNK_ID")) == null)
        throw new SQLException(" ERROR: key TRUNK_ID not found");

       return DBQueryAssistant.performInsert("T_RES_FABRIC_TRUNK", con, htinput);
	}


	/**
	 * Updates a record with current set of fields.
	 * The update statement uses the private key as the primary key.
     * @return - number of rows updated
     */
	@Override
	public int update(DBConnection con) throws SQLException{
	// Both inherited maps are cleared so that neither values nor conditions from an earlier call
	// leak into this statement.
	htColsAndValues.clear();
	htWhereClause.clear();

		if (m_TrunkId== Integer.MIN_VALUE)
			 throw new SQLException("ERROR: key TRUNK_ID not found");

		// The row is matched only by TRUNK_ID, so at most the one row with this key is changed.
		htWhereClause.put(getColumnInfo("TRUNK_ID"), String.valueOf(m_TrunkId));

		setNonKeyValues(htColsAndValues);
		// Can no longer be true once TRUNK_ID is added above; this check is shared with tables
		// that have no key.
		if (htWhereClause.size() == 0) 
		    throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_FABRIC_TRUNK", con, htColsAndValues, htWhereClause);
	}

    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null)
          throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

        if (htinput.get(getColumnInfo("TRUNK_ID")) == null)
			throw new SQLException(" ERROR: key TRUNK_ID not found");
		// Every entry of htinput, the key included, is also used as a SET value in the update.
		htWhereClause.put(getColumnInfo("TRUNK_ID"), htinput.get(getColumnInfo("TRUNK_ID")));

      	if (htWhereClause.size() == 0) 
    	    throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_FABRIC_TRUNK", con, htinput, htWhereClause);
    }


	/**
	 * Deletes current row from the table.
	 * Uses the private keys as the primary key for the sql delete statement.
     * @return - number of rows deleted
     */
	@Override
	public int delete(DBConnection con) throws SQLException {
	// Only the key is needed, so the value map is left untouched.
	htWhereClause.clear();

		if (m_TrunkId== Integer.MIN_VALUE)
			 throw new SQLException("ERROR: key TRUNK_ID not found");

		htWhereClause.put(getColumnInfo("TRUNK_ID"), String.valueOf(m_TrunkId));
		if (htWhereClause.size() == 0) 
		    throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_FABRIC_TRUNK", con, htWhereClause);
	}

       @Override
       public int delete(DBConnection con, Hashtable htinput) throws SQLException
       {
       if (con == null || htinput == null)
       throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TRUNK_ID")) == null)
            throw new SQLException(" ERROR: key TRUNK_ID not found");
        htWhereClause.put(getColumnInfo("TRUNK_ID"), htinput.get(getColumnInfo("TRUNK_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_FABRIC_TRUNK", con, htWhereClause);
       }


	/**
	 * Retrieves a record specified by the private key from the database.
	 * The method gets all the columns of the database and populates all the fields.
     * @return true if succeeded
     */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException  {
	htWhereClause.clear();

		if (m_TrunkId== Integer.MIN_VALUE)
			 throw new SQLException("ERROR: key TRUNK_ID not found");

		htWhereClause.put(getColumnInfo("TRUNK_ID"), String.valueOf(m_TrunkId));
		if (htWhereClause.size() == 0) 
		    throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs=null;
		boolean res = false;
		try {
			// The null argument passes no column list, so every column is fetched and setFields
			// can read them all.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_FABRIC_TRUNK", con, htWhereClause, null);
			// Only the first matching row is read; when there is no match the fields stay as they
			// were and false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally {
			// Closing the statement releases the result set even when setFields throws.
			if (DBrs != null)
			DBrs.getStatement().close();
		}
		return res;
	}
	
	/**
	 * Static version that uses a local where map and so leaves no instance's shared state changed;
	 * returns null when no row matches.
	 */
	public static FabricTrunk retrieve(DBConnection con, Hashtable htinput) 
	throws SQLException
	{
		if (con == null || htinput == null)
			throw new SQLException("ERROR invalid input");
		
		Hashtable htWhereClause = new Hashtable();
		FabricTrunk el = null;

		if (htinput.get(getColumnInfo("TRUNK_ID")) == null)
			throw new SQLException(" ERROR: key TRUNK_ID not found");
		htWhereClause.put(getColumnInfo("TRUNK_ID"), htinput.get(getColumnInfo("TRUNK_ID")));

		if (htWhereClause.size() == 0) 
		    throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		DBResultSet DBrs=null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_FABRIC_TRUNK", con, htWhereClause, null);
			if (DBrs.next()) {
				el = new FabricTrunk();
				el.setFields(con, DBrs);
			}
		}
		finally {
			if (DBrs != null)
			DBrs.getStatement().close();
		}
		return el;
	}

	/**
	 * Applies htWhereClause as given, so an empty map may affect every row, depending on
	 * DBQueryAssistant.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) 
	throws SQLException
	{
		if (con == null || htinput == null || htWhereClause == null )
			throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_FABRIC_TRUNK", con, htinput, htWhereClause);
	}
	
	/**
	 * Deletes every row that matches the given conditions, which may be more than one row.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
	throws SQLException
	{
		if (con == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_RES_FABRIC_TRUNK", con, htWhereClause);
	}
	
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs)
	 throws SQLException
	{
		// The column names must match the names used in setNonKeyValues so that a value read in
		// can be written back unchanged.
		setTrunkId(DBrs.getInt("TRUNK_ID")); 
		setDisplayName(DBrs.getString("DISPLAY_NAME")); 
		setName(DBrs.getString("NAME")); 
		setInstanceId(DBrs.getString("INSTANCE_ID")); 
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS")); 
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS")); 
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS")); 
		setType(DBrs.getShort("TYPE")); 
		setNominalSpeed(DBrs.getLong("NOMINAL_SPEED")); 
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
		setAckStatus(DBrs.getShort("ACK_STATUS")); 
		setDetectable(DBrs.getShort("DETECTABLE")); 
		setUserSuppliedName(DBrs.getString("USER_SUPPLIED_NAME")); 
		setSwitch1Wwn(DBrs.getString("SWITCH1_WWN")); 
		setSwitch2Wwn(DBrs.getString("SWITCH2_WWN")); 
	}

    

}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPort2portTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
* This class represents a <code>T_RES_PORT2PORT</code> database table entry.
*/

public class Port2port extends TResPort2portTable 
{
    /**
    * This class can be used to get a cursor (or iterator) of Port2port objects.
	* It allows retrieving Port2port objects one at a time.
	*/

	public static class Port2portCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes for every row, so each call overwrites the object returned by
		 * the previous call.
		 */
		private Port2port element = new Port2port();

		/**
		 * Kept so that setFields gets the same connection that opened the cursor.
		 */
		private DBConnection con;

		public Port2portCursor( DBConnection con, Hashtable htWhereClause,
                             Vector columns ) throws SQLException
		{
			super( "T_RES_PORT2PORT", con, htWhereClause, columns );
			this.con = con;
		}

		/**
		 * Builds a new Port2port for the current row, so a caller may keep the result after moving
		 * the cursor. Returns null when there is no result set.
		 */
		public Port2port getObject() throws SQLException
        {
			Port2port el = null;

			if( DBrs != null )
		    {
				el = new Port2port();
                el.setFields( con, this.DBrs );        
		    }

			return el;
		}

		/**
		 * Fills and returns the one shared element instead of a new object. This avoids an
		 * allocation per row, but a caller that keeps the reference sees it change on the next
		 * call.
		 */
		public Port2port getAttributes() throws SQLException
        {
			if( DBrs != null )      
			{
                element.setFields( con, this.DBrs);
                return element;
			}

			return null;
        }
    }

	public static Port2portCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
    {
			return(new Port2portCursor( con, htWhereClause, columns ));
    }


    /**
     * clear() puts every field into its "not set" sentinel, such as Integer.MIN_VALUE or
     * Short.MIN_VALUE, which the insert and update code then skips.
     */
    public Port2port()
    {
        clear();
    }

    /**
     * Calls clear() first so that any field not listed here still holds its sentinel. Passing
     * Integer.MIN_VALUE or Short.MIN_VALUE for an argument marks that column as unset.
     */
    public Port2port( int Port2portId, int PortId1, int PortId2, Timestamp UpdateTimestamp, short Detectable, int OperationalStatus, short ConsolidatedStatus, short IsPhysical, int ParentPort2portId, String DisplayName, short AckStatus, short PropagatedStatus, String UserSuppliedName)
    {
        clear();
        m_Port2portId = Port2portId;
        m_PortId1 = PortId1;
        m_PortId2 = PortId2;
        m_UpdateTimestamp = UpdateTimestamp;
        m_Detectable = Detectable;
        m_OperationalStatus = OperationalStatus;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_IsPhysical = IsPhysical;
        m_ParentPort2portId = ParentPort2portId;
        m_DisplayName = DisplayName;
        m_AckStatus = AckStatus;
        m_PropagatedStatus = PropagatedStatus;
        m_UserSuppliedName = UserSuppliedName;
    }

    /**
     * Adds only the columns whose value differs from its sentinel. An update therefore never
     * writes a column that was left unset, and an insert leaves it to the database default.
     * PORT_ID1 and PORT_ID2 are handled by the callers as keys.
     */
    private void setNonKeyValues( Hashtable htColsAndValues )
    {
		if( m_Port2portId != Integer.MIN_VALUE )
			htColsAndValues.put( getColumnInfo("PORT2PORT_ID"), String.valueOf( m_Port2portId ));
		// The string and timestamp sentinels are compared by reference. A value that is merely
		// equal to the sentinel, but is a different object, still counts as set.
		if( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE )
			htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if( m_Detectable != Short.MIN_VALUE )
			htColsAndValues.put( getColumnInfo("DETECTABLE"), String.valueOf( m_Detectable ));
		if( m_OperationalStatus != Integer.MIN_VALUE )
			htColsAndValues.put( getColumnInfo("OPERATIONAL_STATUS"), String.valueOf( m_OperationalStatus ));
		if( m_ConsolidatedStatus != Short.MIN_VALUE )
			htColsAndValues.put( getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf( m_ConsolidatedStatus ));
		if( m_IsPhysical != Short.MIN_VALUE )
			htColsAndValues.put( getColumnInfo("IS_PHYSICAL"), String.valueOf( m_IsPhysical ));
		if( m_ParentPort2portId != Integer.MIN_VALUE )
			htColsAndValues.put( getColumnInfo("PARENT_PORT2PORT_ID"), String.valueOf( m_ParentPort2portId ));
		if( m_DisplayName != DBConstants.INVALID_STRING_VALUE )
			htColsAndValues.put( getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		if( m_AckStatus != Short.MIN_VALUE )
			htColsAndValues.put( getColumnInfo("ACK_STATUS"), String.valueOf( m_AckStatus ));
		if( m_PropagatedStatus != Short.MIN_VALUE )
			htColsAndValues.put( getColumnInfo("PROPAGATED_STATUS"), String.valueOf( m_PropagatedStatus ));
		if( m_UserSuppliedName != DBConstants.INVALID_STRING_VALUE )
			htColsAndValues.put( getColumnInfo("USER_SUPPLIED_NAME"), m_UserSuppliedName);
		
    }

    /**
    * Inserts this Port2port representation into the <code>T_RES_PORT2PORT</code> database table.
	* Works only if all primary/natural key values are initialized.
	*/

    @Override
    public boolean insert( DBConnection con ) throws SQLException 
    {
        // The table is shared with the other operations on this object, so it is cleared first to
        // drop values left from an earlier call.
        htColsAndValues.clear();
		// Both key ports must be set. An insert without them is refused before any database call.
		if( m_PortId1 == Integer.MIN_VALUE )
           	throw new SQLException( "ERROR: key PORT_ID1 not found");
		htColsAndValues.put( getColumnInfo("PORT_ID1"), String.valueOf( m_PortId1 ));

		if( m_PortId2 == Integer.MIN_VALUE )
           	throw new SQLException( "ERROR: key PORT_ID2 not found");
		htColsAndValues.put( getColumnInfo("PORT_ID2"), String.valueOf( m_PortId2 ));

		setNonKeyValues( htColsAndValues );
        return DBQueryAssistant.performInsert( "T_RES_PORT2PORT", con, htColsAndValues );
    }

	/**
	* Inserts a Port2port entry into the <code>T_RES_PORT2PORT</code> database table, specifying
	* attributes via <code>htinput</code>
	*/

    @Override
    public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
    {
        // Only checks that both keys are present. Every other entry in htinput is passed to the
        // insert unchanged.
        if( con != null && htinput != null )
        {
            if( htinput.get( getColumnInfo("PORT_ID1")) == null )
          			throw new SQLException( " ERROR: key PORT_ID1 not found");

			if( htinput.get( getColumnInfo("PORT_ID2")) == null )
          			throw new SQLException( " ERROR: key PORT_ID2 not found");

			return DBQueryAssistant.performInsert( "T_RES_PORT2PORT", con, htinput );
        }   

        throw new SQLException("ERROR invalid input");
    }

    /**
    * Updates the values of the entry in <code>T_RES_PORT2PORT</code> which corresponds to this Port2port object.
	* Works only if all primary/natural key values are initialized.
	*/

    @Override
    public int update( DBConnection con ) throws SQLException
    {
       	// Both tables are instance fields shared with the other operations, so they are cleared to
       	// stop an earlier call's columns or conditions from leaking into this one.
       	htColsAndValues.clear();
		htWhereClause.clear();
		if( m_PortId1 == Integer.MIN_VALUE )
        	throw new SQLException( "ERROR: key PORT_ID1 not found");
	
		htWhereClause.put( getColumnInfo("PORT_ID1"), String.valueOf( m_PortId1 ));

		if( m_PortId2 == Integer.MIN_VALUE )
        	throw new SQLException( "ERROR: key PORT_ID2 not found");
	
		htWhereClause.put( getColumnInfo("PORT_ID2"), String.valueOf( m_PortId2 ));
	
		// Non-key values are gathered after the WHERE clause is built. The keys themselves are
		// never part of the SET list.
		setNonKeyValues( htColsAndValues );

		// The key checks above always add two entries, so this guard cannot fire here.
		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate( "T_RES_PORT2PORT", con, htColsAndValues, htWhereClause );
    }

    	/**
		* Updates the entry in <code>T_RES_PORT2PORT</code> whose PORT_ID1 and PORT_ID2 match the
		* values in <code>htinput</code>, setting the values given in <code>htinput</code>.
		*/

    @Override
    public int update( DBConnection con, Hashtable htinput ) throws SQLException
    {
        // The whole htinput becomes the SET list, including the two keys, which are set to the
        // same values they are matched on.
        if( con != null && htinput != null )
        {
			htWhereClause.clear();

			if( htinput.get( getColumnInfo("PORT_ID1")) == null )
          			throw new SQLException( " ERROR: key PORT_ID1 not found");

			htWhereClause.put( getColumnInfo("PORT_ID1"),
									htinput.get( getColumnInfo("PORT_ID1")));

			if( htinput.get( getColumnInfo("PORT_ID2")) == null )
          			throw new SQLException( " ERROR: key PORT_ID2 not found");

			htWhereClause.put( getColumnInfo("PORT_ID2"),
									htinput.get( getColumnInfo("PORT_ID2")));

				// Cannot fire here, because both keys were added above.
				if( htWhereClause.size() == 0 )
						throw new SQLException("Method does not work as no primary keys are specified for this table");

				return DBQueryAssistant.performUpdate( "T_RES_PORT2PORT", con, htinput, htWhereClause );
        }

        throw new SQLException("ERROR invalid input");
    }

    /**
    * Deletes the entry in <code>T_RES_PORT2PORT</code> which corresponds to this Port2port object.
	* Works only if all primary key values are initialized.
	*/

	@Override
	public int delete( DBConnection con ) throws SQLException
	{
		// The WHERE clause matches on PORT_ID1 and PORT_ID2 only. Every row with that pair is
		// deleted.
		htWhereClause.clear();
        if( m_PortId1 == Integer.MIN_VALUE )
          	throw new SQLException( "ERROR: key PORT_ID1 not found");

		htWhereClause.put( getColumnInfo("PORT_ID1"), String.valueOf( m_PortId1 ));

        if( m_PortId2 == Integer.MIN_VALUE )
          	throw new SQLException( "ERROR: key PORT_ID2 not found");

		htWhereClause.put( getColumnInfo("PORT_ID2"), String.valueOf( m_PortId2 ));

		// Cannot fire here, because both keys were added above.
		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");

       	return DBQueryAssistant.performDelete ( "T_RES_PORT2PORT", con, htWhereClause );
    }

    /**
	* Deletes the entry in <code>T_RES_PORT2PORT</code> whose PORT_ID1 and PORT_ID2 match the
	* values in <code>htinput</code>.
	*/

	@Override
	public int delete( DBConnection con, Hashtable htinput ) throws SQLException
	{
        if( con != null && htinput != null )
        {
			htWhereClause.clear();

            // Only the two keys are read from htinput. Any other entries do not narrow the delete.
            if( htinput.get( getColumnInfo("PORT_ID1")) == null )
          			throw new SQLException( " ERROR: key PORT_ID1 not found");

			htWhereClause.put( getColumnInfo("PORT_ID1"), htinput.get( getColumnInfo("PORT_ID1")));

			if( htinput.get( getColumnInfo("PORT_ID2")) == null )
          			throw new SQLException( " ERROR: key PORT_ID2 not found");

			htWhereClause.put( getColumnInfo("PORT_ID2"), htinput.get( getColumnInfo("PORT_ID2")));

			if( htWhereClause.size() == 0 )
					throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performDelete( "T_RES_PORT2PORT", con, htWhereClause );
		}

		throw new SQLException("ERROR invalid input");
	}


	/**
	* Retrieves the entry in <code>T_RES_PORT2PORT</code> which corresponds to this Port2port object.
	* Works only if all primary key values are initialized.
	* If there is an entry in the <code>T_RES_PORT2PORT</code> table corresponding to this object, then <code>true</code>
	* is returned and the table fields are retrieved into this object. Otherwise <code>false</code> is returned
	* and the object attributes do not change.
	*/

    @Override
    public boolean retrieve( DBConnection con ) throws SQLException
    {
		// Fields change only if a row is found. With no match, the object keeps its previous
		// values and the method returns false.
		htWhereClause.clear();
        if( m_PortId1 == Integer.MIN_VALUE )
          	throw new SQLException( "ERROR: key PORT_ID1 not found");

		htWhereClause.put( getColumnInfo("PORT_ID1"), String.valueOf( m_PortId1 ));

        if( m_PortId2 == Integer.MIN_VALUE )
          	throw new SQLException( "ERROR: key PORT_ID2 not found");

		htWhereClause.put( getColumnInfo("PORT_ID2"), String.valueOf( m_PortId2 ));

		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		DBResultSet DBrs = null;
		boolean res = false;
		
		try
		{
			// Passes null as the column list to performRetrieve.
			DBrs = DBQueryAssistant.performRetrieve( "T_RES_PORT2PORT", con, htWhereClause, null );

			if( DBrs.next() )
			{
				// Only the first matching row is read.
				setFields( con, DBrs );
				res = true;
			}
		}
		finally
		{
			// The statement is closed in finally, so it is released even when next() or setFields
			// throws.
			if (DBrs != null)
			{
				DBrs.getStatement().close();	
			}
		}
		return res;
    }

	/**
	* Retrieves an entry in the <code>T_RES_PORT2PORT</code> database table whose PORT_ID1 and PORT_ID2
	* match the values in <code>htinput</code>. Other entries of <code>htinput</code> are ignored.
    * If several entries match the query only the first one is returned.

    * @param con Database connection
	* @param htinput Hashtable containing database parameters (field names as keys and field values
    *  as values). The key values are used for the retrieval of the requested entry.
	* @return null if no results - otherwise a Port2port object.
	*/

	public static Port2port retrieve( DBConnection con, Hashtable htinput ) throws SQLException
	{
		// A fresh local table is used because this static method cannot reach the instance
		// htWhereClause.
		if( con != null && htinput != null )
		{
			Hashtable htWhereClause = new Hashtable();
			Port2port el = null;

            if( htinput.get( getColumnInfo("PORT_ID1")) == null )
          			throw new SQLException( " ERROR: key PORT_ID1 not found");

			htWhereClause.put( getColumnInfo("PORT_ID1"), htinput.get( getColumnInfo("PORT_ID1")));

			if( htinput.get( getColumnInfo("PORT_ID2")) == null )
          			throw new SQLException( " ERROR: key PORT_ID2 not found");

			htWhereClause.put( getColumnInfo("PORT_ID2"), htinput.get( getColumnInfo("PORT_ID2")));

			if( htWhereClause.size() == 0 )
					throw new SQLException("Method does not work as no primary keys are specified for this table");
	
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve( "T_RES_PORT2PORT", con, htWhereClause, null );

				// If no row matches, el stays null and null is returned.
				if( DBrs.next() )
			    {
					el = new Port2port();
					el.setFields( con, DBrs );
				}
			}
			finally
			{
				if (DBrs != null)
				{
					DBrs.getStatement().close();	
				}
			}

			return el;
		}

		throw new SQLException("ERROR invalid input");
	}

	/**
	* Updates entries in table <code>T_RES_PORT2PORT</code> with new values as specified
    * in <code>htinput</code> for given record.
* @param htinput Hashtable containing database parameters (field names as keys and field values
 as values). These are the new parameter values to be set into the table
    * @param htWhereClause a Hashtable containing restrictions on only those
    *  records that need to be updated.
	*/

    public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
	{
		// Applies htinput to every row matching htWhereClause, with no key check. An empty
		// htWhereClause is passed on as it is.
		if( con != null && htinput != null && htWhereClause != null )
			return DBQueryAssistant.performUpdate( "T_RES_PORT2PORT", con, htinput, htWhereClause );

		throw new SQLException("ERROR invalid input");
	}

	/**
	* Deletes entries from table <code>T_RES_PORT2PORT</code>.
	* @param htWhereClause Hashtable containing restrictions on what records
	* are to be deleted.
	*/

	public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException
	{
		// No key check is made. An empty htWhereClause is passed straight to performDelete.
		if( con != null && htWhereClause != null )
			return DBQueryAssistant.performDelete( "T_RES_PORT2PORT", con, htWhereClause );

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Copies every column of the current row into the setters. A column that is missing from the
	 * result set makes this throw.
	 */
	@Override
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
	{
		setPort2portId( DBrs.getInt("PORT2PORT_ID"));
		setPortId1( DBrs.getInt("PORT_ID1"));
		setPortId2( DBrs.getInt("PORT_ID2"));
		setUpdateTimestamp( DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setDetectable( DBrs.getShort("DETECTABLE"));
		setOperationalStatus( DBrs.getInt("OPERATIONAL_STATUS"));
		setConsolidatedStatus( DBrs.getShort("CONSOLIDATED_STATUS"));
		setIsPhysical( DBrs.getShort("IS_PHYSICAL"));
		setParentPort2portId( DBrs.getInt("PARENT_PORT2PORT_ID"));
		setDisplayName( DBrs.getString("DISPLAY_NAME"));
		setAckStatus( DBrs.getShort("ACK_STATUS"));
		setPropagatedStatus( DBrs.getShort("PROPAGATED_STATUS"));
		setUserSuppliedName( DBrs.getString("USER_SUPPLIED_NAME"));
	}

};

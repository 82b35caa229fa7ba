package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewPort2port2fabricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
* This class represents a <code>T_VIEW_PORT2PORT2FABRIC</code> database table entry.
*/

public class Port2port2fabric extends TViewPort2port2fabricTable 
{
    /**
    * This class can be used to get a cursor (or iterator) of Port2port2fabric objects.
	* It allows retrieving Port2port2fabric objects one at a time.
	*/

	public static class Port2port2fabricCursor extends DBCursor
	{
		/**
		 * Shared across getAttributes calls, so each call overwrites the object returned before.
		 */
		private Port2port2fabric element = new Port2port2fabric();

		private DBConnection con;

		public Port2port2fabricCursor( DBConnection con, Hashtable htWhereClause,
                             Vector columns ) throws SQLException
		{
			super( "T_VIEW_PORT2PORT2FABRIC", con, htWhereClause, columns );
			this.con = con;
		}

		/**
		 * Builds a new object per row, so a caller may keep it. Returns null when there is no
		 * result set.
		 */
		public Port2port2fabric getObject() throws SQLException
        {
			Port2port2fabric el = null;

			if( DBrs != null )
		    {
				el = new Port2port2fabric();
                el.setFields( con, this.DBrs );        
		    }

			return el;
		}

		/**
		 * Returns the same reused element each time, refilled from the current row.
		 */
		public Port2port2fabric getAttributes() throws SQLException
        {
			if( DBrs != null )      
			{
                element.setFields( con, this.DBrs);
                return element;
			}

			return null;
        }
    }

	public static Port2port2fabricCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
    {
			return(new Port2port2fabricCursor( con, htWhereClause, columns ));
    }


    public Port2port2fabric()
    {
        clear();
    }

    /**
     * Arguments not given here keep the sentinels set by clear().
     */
    public Port2port2fabric( int Port2portId, short Detectable, String FabricWwn)
    {
        clear();
        m_Port2portId = Port2portId;
        m_Detectable = Detectable;
        m_FabricWwn = FabricWwn;
    }

    /**
     * All columns go through this method because the view has no key columns. A column left at its
     * sentinel is skipped.
     */
    private void setNonKeyValues( Hashtable htColsAndValues )
    {
		if( m_Port2portId != Integer.MIN_VALUE )
			htColsAndValues.put( getColumnInfo("PORT2PORT_ID"), String.valueOf( m_Port2portId ));
		if( m_Detectable != Short.MIN_VALUE )
			htColsAndValues.put( getColumnInfo("DETECTABLE"), String.valueOf( m_Detectable ));
		// The sentinel is compared by reference, not with equals.
		if( m_FabricWwn != DBConstants.INVALID_STRING_VALUE )
			htColsAndValues.put( getColumnInfo("FABRIC_WWN"), m_FabricWwn);
		
    }

    /**
    * Inserts this Port2port2fabric representation into the <code>T_VIEW_PORT2PORT2FABRIC</code> database table.
	*/

    @Override
    public boolean insert( DBConnection con ) throws SQLException 
    {
        // No key check is made. Any combination of set fields, or none at all, is passed to the
        // insert.
        htColsAndValues.clear();
		setNonKeyValues( htColsAndValues );
        return DBQueryAssistant.performInsert( "T_VIEW_PORT2PORT2FABRIC", con, htColsAndValues );
    }

	/**
	* Inserts a Port2port2fabric entry into the <code>T_VIEW_PORT2PORT2FABRIC</code> database table, specifying
	* attributes via <code>htinput</code>
	*/

    @Override
    public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
    {
        // htinput is passed on with no key validation.
        if( con != null && htinput != null )
        {
			return DBQueryAssistant.performInsert( "T_VIEW_PORT2PORT2FABRIC", con, htinput );
        }   

        throw new SQLException("ERROR invalid input");
    }

    /**
    * Always fails, as <code>T_VIEW_PORT2PORT2FABRIC</code> has no primary keys.
	*/

    @Override
    public int update( DBConnection con ) throws SQLException
    {
       	// The WHERE clause is cleared and never filled, so the check below always throws before
       	// performUpdate runs.
       	htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues( htColsAndValues );

		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate( "T_VIEW_PORT2PORT2FABRIC", con, htColsAndValues, htWhereClause );
    }

    	/**
		* Always fails for valid input, as <code>T_VIEW_PORT2PORT2FABRIC</code> has no primary keys.
		*/

    @Override
    public int update( DBConnection con, Hashtable htinput ) throws SQLException
    {
        if( con != null && htinput != null )
        {
			htWhereClause.clear();

			// htWhereClause was just cleared, so a non-null input always ends in this exception.
			if( htWhereClause.size() == 0 )
					throw new SQLException("Method does not work as no primary keys are specified for this table");

				return DBQueryAssistant.performUpdate( "T_VIEW_PORT2PORT2FABRIC", con, htinput, htWhereClause );
        }

        throw new SQLException("ERROR invalid input");
    }

    /**
    * Always fails, as <code>T_VIEW_PORT2PORT2FABRIC</code> has no primary keys.
	*/

	@Override
	public int delete( DBConnection con ) throws SQLException
	{
		// The clause stays empty, so this method always throws and never deletes.
		htWhereClause.clear();
		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");

       	return DBQueryAssistant.performDelete ( "T_VIEW_PORT2PORT2FABRIC", con, htWhereClause );
    }

    /**
	* Always fails for valid input, as <code>T_VIEW_PORT2PORT2FABRIC</code> has no primary keys.
	*/

	@Override
	public int delete( DBConnection con, Hashtable htinput ) throws SQLException
	{
        if( con != null && htinput != null )
        {
			htWhereClause.clear();

			// With non-null input this always throws. Deleting from this table goes through
			// deletes instead.
			if( htWhereClause.size() == 0 )
					throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performDelete( "T_VIEW_PORT2PORT2FABRIC", con, htWhereClause );
		}

		throw new SQLException("ERROR invalid input");
	}


	/**
	* Always fails, as <code>T_VIEW_PORT2PORT2FABRIC</code> has no primary keys.
	*/

    @Override
    public boolean retrieve( DBConnection con ) throws SQLException
    {
		// The clause is always empty here, so the method throws before any query is made.
		htWhereClause.clear();
		if( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	
		DBResultSet DBrs = null;
		boolean res = false;
		
		try
		{
			DBrs = DBQueryAssistant.performRetrieve( "T_VIEW_PORT2PORT2FABRIC", con, htWhereClause, null );

			if( DBrs.next() )
			{
				setFields( con, DBrs );
				res = true;
			}
		}
		finally
		{
			if (DBrs != null)
			{
				DBrs.getStatement().close();	
			}
		}
		return res;
    }

	/**
	* Always fails for valid input, as <code>T_VIEW_PORT2PORT2FABRIC</code> has no primary keys.

    * @param con Database connection
	* @param htinput Hashtable containing database parameters (field names as keys and field values
    *  as values).
	*/

	public static Port2port2fabric retrieve( DBConnection con, Hashtable htinput ) throws SQLException
	{
		if( con != null && htinput != null )
		{
			// The new table is empty, so non-null input always throws at the check below.
			Hashtable htWhereClause = new Hashtable();
			Port2port2fabric el = null;

			if( htWhereClause.size() == 0 )
					throw new SQLException("Method does not work as no primary keys are specified for this table");
	
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve( "T_VIEW_PORT2PORT2FABRIC", con, htWhereClause, null );

				if( DBrs.next() )
			    {
					el = new Port2port2fabric();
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
	* Updates entries in table <code>T_VIEW_PORT2PORT2FABRIC</code> with new values as specified
    * in <code>htinput</code> for given record.
* @param htinput Hashtable containing database parameters (field names as keys and field values
 as values). These are the new parameter values to be set into the table
    * @param htWhereClause a Hashtable containing restrictions on only those
    *  records that need to be updated.
	*/

    public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
	{
		// This is the only update path that can reach the database for this table. The caller's
		// htWhereClause is not checked, and an empty one is passed on as it is.
		if( con != null && htinput != null && htWhereClause != null )
			return DBQueryAssistant.performUpdate( "T_VIEW_PORT2PORT2FABRIC", con, htinput, htWhereClause );

		throw new SQLException("ERROR invalid input");
	}

	/**
	* Deletes entries from table <code>T_VIEW_PORT2PORT2FABRIC</code>.
	* @param htWhereClause Hashtable containing restrictions on what records
	* are to be deleted.
	*/

	public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException
	{
		// This is the only delete path that can reach the database for this table. An empty
		// htWhereClause is not rejected here.
		if( con != null && htWhereClause != null )
			return DBQueryAssistant.performDelete( "T_VIEW_PORT2PORT2FABRIC", con, htWhereClause );

		throw new SQLException("ERROR invalid input");
	}

	/**
	 * Reads the three columns of the view from the current row.
	 */
	@Override
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
	{
		setPort2portId( DBrs.getInt("PORT2PORT_ID"));
		setDetectable( DBrs.getShort("DETECTABLE"));
		setFabricWwn( DBrs.getString("FABRIC_WWN"));
	}

};

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZset2zoneEntConToSwitchTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 *   object class for the view T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH
 */

public class Zset2zoneEntConToSwitch extends TViewZset2zoneEntConToSwitchTable
{
	public static class Zset2zoneEntConToSwitchCursor extends DBCursor {
    	private Zset2zoneEntConToSwitch element = new Zset2zoneEntConToSwitch();
		private DBConnection con;
    	
		/**
		 * Keeps the connection so each row can be passed to setFields along with the current
		 * result set.
		 */
		public Zset2zoneEntConToSwitchCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {        
			super("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Builds a fresh object per call, or returns null when the cursor has no result set.
		 */
		public Zset2zoneEntConToSwitch getObject() throws SQLException {
    		Zset2zoneEntConToSwitch el = null;
    		if( DBrs!= null) {
    				el = new Zset2zoneEntConToSwitch();
    				el.setFields(con,DBrs);
    		}
    		return el;
    	}
    	
    	/**
    	 * Refills and returns the same element on every call, so a caller that keeps the result
    	 * sees it change on the next row. Use getObject for an independent copy.
    	 */
    	public Zset2zoneEntConToSwitch getAttributes() throws SQLException {
    		if( DBrs!= null) {
				element.setFields(con,DBrs);
				return element;
    		}
			return null;
    	}
    	
    }
    
    public static Zset2zoneEntConToSwitchCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)  throws SQLException {
    	return new Zset2zoneEntConToSwitchCursor(con, htWhereClause, columns);
	}
	
    public Zset2zoneEntConToSwitch()
    {
        clear();
    }

	/**
	 * Sets every column. Passing Integer.MIN_VALUE for an id keeps that column out of insert and
	 * update.
	 */
	public Zset2zoneEntConToSwitch(String PrefixId, int SwitchId, int ZoneId, int ZsetId)
	{
		clear();
		m_PrefixId = PrefixId;
		m_SwitchId = SwitchId;
		m_ZoneId = ZoneId;
		m_ZsetId = ZsetId;
		
	}
	
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Fields equal to their unset markers are left out, so only assigned columns are written.
		// The string is compared by reference, not with equals.
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		}
		// Integer.MIN_VALUE marks an unset int, so a real value of Integer.MIN_VALUE can never be
		// written.
		if (m_SwitchId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SWITCH_ID"), String.valueOf(m_SwitchId));
		}
		if (m_ZoneId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
		}
		if (m_ZsetId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));
		}
	}

    public boolean insert(DBConnection con) throws SQLException
    {
    	// Clears values left from an earlier call so they cannot leak into this insert.
    	htColsAndValues.clear();
		setNonKeyValues(htColsAndValues);
	    return DBQueryAssistant.performInsert("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htColsAndValues);
    }

    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
    	// ensure that the con and passed column name and value are not empty
    	if (con == null || htinput == null )
    	{
    		throw new SQLException ("ERROR invalid input");
    	}
    	
	    return DBQueryAssistant.performInsert("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htinput);
    }
	
	public int update(DBConnection con) throws SQLException
	{
		//Set up Values
		htColsAndValues.clear();
		// The where clause is emptied here and nothing refills it, so the check below always
		// throws before performUpdate runs.
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues);

		//Make sure all Keys are provided when updating
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performUpdate("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htColsAndValues, htWhereClause);

	}

	public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
    	// ensure that the con and passed column name and value are not empty
    	if (con == null || htinput == null )
    	{
    		throw new SQLException ("ERROR invalid input");
    	}
    	
		// Nothing refills the where clause after this clear, so the next check always throws and
		// htinput is never written.
		htWhereClause.clear();

		//Make sure all Keys are provided when updating
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
	    return DBQueryAssistant.performUpdate("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htinput, htWhereClause);
    }

	/**
	 *  Deletes record based on primary keys
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// With the where clause emptied, the size check always throws and no delete is issued.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		return DBQueryAssistant.performDelete("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htWhereClause);
	}

	public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
    	// ensure that the con and passed column name and value are not empty
    	if (con == null || htinput == null )
    	{
    		throw new SQLException ("ERROR invalid input");
    	}
    	
		// The where clause stays empty, so this throws before performDelete and htinput is not
		// used.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
	    return DBQueryAssistant.performDelete("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htWhereClause);
    }

	/**
	 * retrieve the row from the database and set the fields of this object from it.
	 * @throws SQLException
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// The emptied where clause makes the check throw, so this object is never filled from the
		// database.
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		boolean res = false;
		try
		 {
			//select the row based on the htWhereClause Condition
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htWhereClause, null);

			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if (DBrs != null)
			{
				// Closes the statement even when next() or setFields throws, so the cursor is
				// released on every path.
				DBrs.getStatement().close();
			}
		}
		return res;

	}
	
	/**
	 * Retrieve the row from the database as a new object.
	 *
	 * @param con  reference to an instance of DBConnection
	 * @throws SQLException
	 */
	public static Zset2zoneEntConToSwitch retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
    	// ensure that the con and passed column name and value are not empty
    	if (con == null || htinput == null )
    	{
    		throw new SQLException ("ERROR invalid input");
    	}

		// This table starts empty, so the check below always throws and htinput is not consulted.
		Hashtable htWhereClause = new Hashtable();
		Zset2zoneEntConToSwitch el = null;
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		try
		 {
			//select the row based on the htWhereClause Condition
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htWhereClause, null);

			if (DBrs.next())
			{
				el = new Zset2zoneEntConToSwitch();
				el.setFields(con, DBrs);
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

    /**
     * Unlike the instance methods, this uses the caller's where clause as given. An empty one is
     * passed through unchecked.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
    	// ensure that the con and passed column name and value are not empty
    	if (con == null || htinput == null || htWhereClause == null )
    	{
    		throw new SQLException ("ERROR invalid input");
    	}
    	
	    return DBQueryAssistant.performUpdate("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htinput, htWhereClause);
    }

    /**
     * The caller's where clause is passed through unchanged, and an empty one is not rejected
     * here.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
		// ensure that the con and passed column name and value are not empty
    	if (con == null || htWhereClause == null )
    	{
    		throw new SQLException ("ERROR invalid input");
    	}
		
		return DBQueryAssistant.performDelete("T_VIEW_ZSET2ZONE_ENT_CON_TO_SWITCH", con, htWhereClause);
    }



	/**
	 * Column names must match the view. getInt yields 0 for SQL NULL, so an absent id reads back
	 * as 0, not as the unset marker.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException 
	{
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setSwitchId(DBrs.getInt("SWITCH_ID"));
		setZoneId(DBrs.getInt("ZONE_ID"));
		setZsetId(DBrs.getInt("ZSET_ID"));
	}
    
}

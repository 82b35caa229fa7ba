/*
 * Maps rows of the T_RES_FABRIC2SWITCH_SNAPSHOT table to objects and back, keyed by the three
 * columns FABRIC_WWN, SWITCH_WWN and SNAPSHOT_ID. Instance methods build column maps from the
 * object's fields and hand them to DBQueryAssistant, while the Hashtable overloads and static
 * methods take caller-built maps keyed by getColumnInfo results. Reads go through setFields, which
 * the nested cursor and both retrieve methods call for each row they load. Fields still holding a
 * sentinel (Integer.MIN_VALUE, -32768, or the DBConstants invalid values) count as unset.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Fabric2switchSnapshot extends TResFabric2switchSnapshotTable
{

    /**
     * Cursor over rows matching a where-clause map, restricted to the given columns, that turns
     * the current row into a Fabric2switchSnapshot.
     */
    public static class Fabric2switchSnapshotCursor
			extends DBCursor {

        /**
         * Reused holder that getAttributes refills on every call.
         */
        private Fabric2switchSnapshot element;

        /**
         * Kept so setFields can be given the same connection the cursor was opened with.
         */
        private DBConnection con;

    	public Fabric2switchSnapshotCursor(DBConnection con,
			Hashtable htWhereClause, Vector columns) throws SQLException {
		super("T_RES_FABRIC2SWITCH_SNAPSHOT", con, htWhereClause, columns);
		element = new Fabric2switchSnapshot();
		this.con = con;
		}

    	/**
    	 * Builds a new object from the current row on each call, so results from earlier rows stay
    	 * valid. Returns null when the cursor holds no result set.
    	 */
    	public Fabric2switchSnapshot getObject() throws SQLException {
		Fabric2switchSnapshot el = null;
		if (DBrs != null) {
			el = new Fabric2switchSnapshot();
			el.setFields(con, DBrs);
		}
		return el;
		}

    	/**
    	 * Refills and returns the same shared instance each time, so a caller keeping it sees its
    	 * values replaced when the cursor moves on. Use getObject when rows must be kept.
    	 */
    	public Fabric2switchSnapshot getAttributes() throws SQLException {
		if (DBrs != null) {
			element.setFields(con, DBrs);
			return element;
		}
		return null;
		}
		}


    public static Fabric2switchSnapshotCursor getCursor(DBConnection con,
		Hashtable htWhereClause, Vector columns) throws SQLException {
	return new Fabric2switchSnapshotCursor(con, htWhereClause, columns);
	}

    /**
     * clear() resets the inherited fields, so a blank object starts with whatever values clear()
     * assigns rather than Java defaults.
     */
    public Fabric2switchSnapshot()
	{
		clear();
	}
    
    /**
     * Sets every column directly. Passing Integer.MIN_VALUE or -32768 for a non-key value makes
     * insert and update skip that column.
     */
    public Fabric2switchSnapshot(int SnapshotId,
            final int SnapshotToId,
            final int Fabric2switchId,
            final String FabricWwn,
            final String SwitchWwn,
            final Timestamp UpdateTimestamp,
            final short Detectable,
            final int OperationalStatus,
            final short ConsolidatedStatus) {
            
    clear();
    
    m_SnapshotId = SnapshotId;
    m_SnapshotToId = SnapshotToId;
    m_Fabric2switchId = Fabric2switchId;
    m_FabricWwn = FabricWwn;
    m_SwitchWwn = SwitchWwn;
    m_UpdateTimestamp = UpdateTimestamp;
    m_Detectable = Detectable;
    m_OperationalStatus = OperationalStatus;
    m_ConsolidatedStatus = ConsolidatedStatus;
    
    }

    /**
     * Adds only the non-key columns that hold a real value. Numbers go in as strings and the
     * timestamp as a Timestamp object. For example, with only OperationalStatus = 2 set, the map
     * gains just OPERATIONAL_STATUS -> "2". A null timestamp is not the sentinel and would make
     * Hashtable.put throw NullPointerException.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
    
        if ( m_SnapshotToId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId) );
        if ( m_Fabric2switchId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("FABRIC2SWITCH_ID"), String.valueOf(m_Fabric2switchId) );
        if ( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp );
        // -32768 is Short.MIN_VALUE, the unset marker for the short columns.
        if ( m_Detectable != -32768)
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable) );
        if ( m_OperationalStatus != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus) );
        if ( m_ConsolidatedStatus != -32768)
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus) );
        
    }
    @Override
    public boolean insert(DBConnection con) throws SQLException
	{
	// htColsAndValues is an inherited field shared by every call on this object. Clearing it stops
	// columns left over from an earlier insert or update from being written again.
	htColsAndValues.clear();
	
        // The keys are checked in this order and the first one still unset throws, leaving the map
        // partly filled. A null key value would make Hashtable.put throw NullPointerException
        // instead.
        if ( m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        else
            htColsAndValues.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn);
        if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        else
            htColsAndValues.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        if ( m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        else
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
    
    	// Non-key columns are added after the keys, so an unset status or timestamp is left out of
    	// the insert rather than written as its sentinel.
    	setNonKeyValues(htColsAndValues);
    
    	return DBQueryAssistant.performInsert("T_RES_FABRIC2SWITCH_SNAPSHOT",con, htColsAndValues);
	}


    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
	    // Only checks that the three key columns are present. Every entry of htinput, including
	    // any other columns, is inserted exactly as given.
	    if ( ( con==null ) || (htinput== null) )
		throw new SQLException("ERROR invalid input");

        if ( htinput.get(getColumnInfo("FABRIC_WWN")) == null)
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        if ( htinput.get(getColumnInfo("SWITCH_WWN")) == null)
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            
	    return DBQueryAssistant.performInsert("T_RES_FABRIC2SWITCH_SNAPSHOT",con, htinput);

	}

    @Override
    public int update(DBConnection con) throws SQLException
	{
	// Both shared maps are emptied, since keys from a previous call must not end up in this WHERE
	// map.
	htColsAndValues.clear();
    htWhereClause.clear();

        // Keys go only into the where map, so an update here never changes the row's key columns.
        if ( m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        else
            htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn );
        if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        else
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn );
        if ( m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId) );
    
	// Only set non-key columns are written. With no non-key value set, the values map stays empty
	// and is passed on as it is.
	setNonKeyValues(htColsAndValues);
    
	if (htWhereClause.size() == 0 )
	    throw new SQLException ("Method does not work as no primary keys are specified for this table");
	    
	return DBQueryAssistant.performUpdate("T_RES_FABRIC2SWITCH_SNAPSHOT",con, htColsAndValues, htWhereClause);
	}

   @Override
   public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
	    if ( ( con==null ) || (htinput== null) )
		throw new SQLException("ERROR invalid input");

    // The where map is built from the key entries of htinput, while htinput itself, keys included,
    // is passed on as the set of values.
    htWhereClause.clear();

        if ( htinput.get(getColumnInfo("FABRIC_WWN")) == null)
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        else
            htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")) );
        if ( htinput.get(getColumnInfo("SWITCH_WWN")) == null)
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        else
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")) );
        if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")) );

	    if (htWhereClause.size() == 0 )
		    throw new SQLException ("Method does not work as no primary keys are specified for this table");
	    
	return DBQueryAssistant.performUpdate("T_RES_FABRIC2SWITCH_SNAPSHOT",con, htinput, htWhereClause);
	}

    @Override
    public int delete(DBConnection con) throws SQLException
	{
	// Only the where map is needed here. htColsAndValues is left as the last insert or update
	// filled it.
	htWhereClause.clear();

        if ( m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        else
            htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn );
        if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        else
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn );
        if ( m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId) );
    
	    if (htWhereClause.size() == 0 )
		throw new SQLException ("Method does not work as no primary keys are specified for this table");
	    
	return DBQueryAssistant.performDelete("T_RES_FABRIC2SWITCH_SNAPSHOT",con, htWhereClause);
	}


    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
	    if ( ( con==null ) || (htinput== null) )
		    throw new SQLException("ERROR invalid input");

    // Only the three key entries of htinput are used to pick rows, and any other entries are
    // ignored.
    htWhereClause.clear();

        if ( htinput.get(getColumnInfo("FABRIC_WWN")) == null)
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        else
            htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")) );
        if ( htinput.get(getColumnInfo("SWITCH_WWN")) == null)
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        else
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")) );
        if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")) );

	    if (htWhereClause.size() == 0 )
		throw new SQLException ("Method does not work as no primary keys are specified for this table");
	    
	return DBQueryAssistant.performDelete("T_RES_FABRIC2SWITCH_SNAPSHOT",con, htWhereClause);
	}

    @Override
    public boolean retrieve(DBConnection con) throws SQLException
	{
	// Stays false when no row matches, in which case this object's fields are left unchanged.
	boolean res=false;

    htWhereClause.clear();

        if ( m_FabricWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        else
            htWhereClause.put(getColumnInfo("FABRIC_WWN"), m_FabricWwn );
        if ( m_SwitchWwn == DBConstants.INVALID_STRING_VALUE)
            throw new SQLException("ERROR: key SWITCH_WWN not found");
        else
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), m_SwitchWwn );
        if ( m_SnapshotId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId) );
    
	    if (htWhereClause.size() == 0 )
		throw new SQLException ("Method does not work as no primary keys are specified for this table");
	
	DBResultSet DBrs =null;
	try
	{
	    // Passing null requests no column restriction, and setFields reads every column by name.
	    DBrs =DBQueryAssistant.performRetrieve("T_RES_FABRIC2SWITCH_SNAPSHOT",con, htWhereClause, null);
	    // Only the first matching row is loaded. With all three keys fixed, at most one row is
	    // expected.
	    if (DBrs.next())
	    {
	    setFields( con,DBrs);
	    res=true;
	    }
	}
	finally
	{
	    // The statement is closed even when setFields throws. If performRetrieve itself throws,
	    // DBrs is still null and nothing is closed.
	    if ( DBrs!=null)
		DBrs.getStatement().close();
	}
	return res;
	}


    /**
     * Static form that needs no existing object. It returns a fresh instance for the first
     * matching row, or null when none matches.
     */
    public static Fabric2switchSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
        if ( ( con==null ) || (htinput== null) )
        	throw new SQLException("ERROR invalid input");

		// A local map is used because a static method cannot reach the inherited instance
		// htWhereClause.
		final Hashtable htWhereClause = new Hashtable();
		Fabric2switchSnapshot el = null;
        if ( htinput.get(getColumnInfo("FABRIC_WWN")) == null)
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        else
            htWhereClause.put(getColumnInfo("FABRIC_WWN"), htinput.get(getColumnInfo("FABRIC_WWN")) );
        if ( htinput.get(getColumnInfo("SWITCH_WWN")) == null)
            throw new SQLException(" ERROR: key SWITCH_WWN not found");
        else
            htWhereClause.put(getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")) );
        if ( htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")) );

	    if (htWhereClause.size() == 0 )
        	throw new SQLException ("Method does not work as no primary keys are specified for this table");
	
        DBResultSet DBrs =null;
        try
        {
		DBrs =DBQueryAssistant.performRetrieve("T_RES_FABRIC2SWITCH_SNAPSHOT",con, htWhereClause, null);
		if (DBrs.next())
		{
			el= new Fabric2switchSnapshot();
			el.setFields( con,DBrs);
		}
		}
		finally
		{
			if ( DBrs!=null)
				DBrs.getStatement().close();
		}
		return el;
	}

    /**
     * Passes both maps through unchanged, with no key checks. The where map may name any columns,
     * so one call can update many rows.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
	    if ( ( con==null ) || (htinput== null) || (htWhereClause== null) )
		throw new SQLException("ERROR invalid input");

	    return DBQueryAssistant.performUpdate("T_RES_FABRIC2SWITCH_SNAPSHOT",con, htinput, htWhereClause);
	}

    /**
     * Deletes every row matching the given map, with no check that key columns are present.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
	    if ( ( con==null ) || (htWhereClause== null) )
		throw new SQLException("ERROR invalid input");

	    return DBQueryAssistant.performDelete("T_RES_FABRIC2SWITCH_SNAPSHOT",con, htWhereClause);
	}

    /**
     * Copies all nine columns from the current row into the fields through their setters. The
     * caller must have already advanced DBrs to a row.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setFabric2switchId(DBrs.getInt("FABRIC2SWITCH_ID"));
        setFabricWwn(DBrs.getString("FABRIC_WWN"));
        setSwitchWwn(DBrs.getString("SWITCH_WWN"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    }
}

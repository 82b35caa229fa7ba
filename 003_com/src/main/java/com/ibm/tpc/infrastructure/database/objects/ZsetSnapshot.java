/*
 * Maps rows of the T_RES_ZSET_SNAPSHOT table to objects and back, treating FABRIC_WWN, ZSET_NAME,
 * ACTIVE and SNAPSHOT_ID as the key. The instance methods build column maps from the object's
 * fields and pass them to DBQueryAssistant. Before that, they reject any key field that still
 * holds its unset marker: Integer.MIN_VALUE, Short.MIN_VALUE or DBConstants.INVALID_STRING_VALUE.
 * The Hashtable variants check that the same four keys are present in a map the caller supplies.
 * Reads go through setFields, which copies one result row into the fields; both retrieve and the
 * nested cursor use it. The instance methods reuse the inherited htColsAndValues and htWhereClause
 * tables across calls and clear the ones they use at the start of each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZsetSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ZsetSnapshot extends TResZsetSnapshotTable {
	/* Cursor over rows of T_RES_ZSET_SNAPSHOT matching a where clause. */
	public static class ZsetSnapshotCursor extends DBCursor
	{
		/**
		 * The single object that getAttributes refills for every row, so a reference it returned
		 * earlier changes when the cursor moves on and getAttributes is called again.
		 */
		private ZsetSnapshot element=new ZsetSnapshot();
		/**
		 * Kept because setFields takes the connection alongside the result set.
		 */
		private DBConnection con; 
		
		public ZsetSnapshotCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
		{
			super("T_RES_ZSET_SNAPSHOT",con,htWhereClause,columns);
			this.con=con;
		}
		
		/**
		 * Builds a fresh object on each call, so the results stay independent as the cursor
		 * advances. Returns null when the inherited DBrs is null.
		 */
		public ZsetSnapshot getObject() throws SQLException
		{
			ZsetSnapshot el=null;
			if(DBrs!=null)
			{
				el=new ZsetSnapshot();
				el.setFields(con,DBrs);
			}
			return el;
		}

		// Reuses a single instance for every row
		public ZsetSnapshot getAttributes() throws SQLException
		{
                    // A caller that keeps a result across rows sees it overwritten; use getObject
                    // when rows must be held together.
                    if(DBrs!=null)
                    {
                        element.setFields(con,DBrs);
                        return element;
                    }
                    return null;
		}

	}
	
	/**
	 * Only wraps the cursor constructor, so the where-clause and column arguments go straight to
	 * DBCursor.
	 */
	public static ZsetSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException 
	{
		ZsetSnapshotCursor cursor=new ZsetSnapshotCursor(con,htWhereClause,columns);
		return cursor;
	}
    
    public ZsetSnapshot()
    {
        clear();
    }
    
    /**
     * Constructor setting every column value.
     */
    public ZsetSnapshot(int SnapshotId,int SnapshotToId,int ZsetId,String FabricWwn,short Active,String Description,String ZsetName)
    {
        // Passing Integer.MIN_VALUE for SnapshotToId or ZsetId, or
        // DBConstants.INVALID_STRING_VALUE for Description, leaves that column out of insert and
        // update. Passing a marker for any of the four key arguments makes insert, update, delete
        // and retrieve throw.
        clear();
        this.m_SnapshotId=SnapshotId;
        this.m_SnapshotToId=SnapshotToId;
        this.m_ZsetId=ZsetId;
        this.m_FabricWwn=FabricWwn;
        this.m_Active=Active;
        this.m_Description=Description;
        this.m_ZsetName=ZsetName;
    }
    
    // Adds the set non-key columns to the given table
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        // Each optional column is added only when its field differs from its marker. For example,
        // m_ZsetId = 7 puts "7" under ZSET_ID, while Integer.MIN_VALUE leaves ZSET_ID out of the
        // map entirely.
        if(m_SnapshotToId!=Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
        }
        if(m_ZsetId!=Integer.MIN_VALUE)
        {
            htColsAndValues.put(getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId));
        }
        // This is a reference comparison, so only the DBConstants.INVALID_STRING_VALUE instance
        // itself marks the field unset; an equal string built elsewhere is written as a value.
        if(m_Description!=DBConstants.INVALID_STRING_VALUE)
        {
            htColsAndValues.put(getColumnInfo("DESCRIPTION"),m_Description);
        }
    }
    
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // Each key is checked and added in turn, so the first missing key throws before anything
        // reaches the database. Numbers are stored as text, for example m_Active = 1 becomes "1".
        htColsAndValues.clear();
        if(m_FabricWwn==DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        }
        htColsAndValues.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
        if(m_ZsetName==DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key ZSET_NAME not found");
        }
        htColsAndValues.put(getColumnInfo("ZSET_NAME"),m_ZsetName);
        if(m_Active==Short.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ACTIVE not found");
        }
        htColsAndValues.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
        if(m_SnapshotId==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        // The boolean result comes directly from performInsert.
        return DBQueryAssistant.performInsert("T_RES_ZSET_SNAPSHOT",con,htColsAndValues);
    }
    
    @Override
    public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
    {
        // Only checks that the four keys are present and then passes htinput through as is, so
        // every other entry in it is inserted too. Lookups use the getColumnInfo objects, so the
        // map must be keyed by those and not by plain column names.
        if(con==null||htinput==null)
        {
            throw new SQLException("ERROR invalid input");
        }
        if(htinput.get(getColumnInfo("FABRIC_WWN"))==null)
        {
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        }
        if(htinput.get(getColumnInfo("ZSET_NAME"))==null)
        {
            throw new SQLException(" ERROR: key ZSET_NAME not found");
        }
        if(htinput.get(getColumnInfo("ACTIVE"))==null)
        {
            throw new SQLException(" ERROR: key ACTIVE not found");
        }
        if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
        {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_ZSET_SNAPSHOT",con,htinput);
    }
    
    @Override
    public int update(DBConnection con) throws SQLException
    {
        // Both tables are cleared so that values from a previous call on this instance cannot leak
        // into the SET list or the where clause.
        htColsAndValues.clear();
        htWhereClause.clear();
        if(m_FabricWwn==DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        }
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
        if(m_ZsetName==DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key ZSET_NAME not found");
        }
        htWhereClause.put(getColumnInfo("ZSET_NAME"),m_ZsetName);
        if(m_Active==Short.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ACTIVE not found");
        }
        htWhereClause.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
        if(m_SnapshotId==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
        // Only SNAPSHOT_TO_ID, ZSET_ID and DESCRIPTION can change through this method, because the
        // key fields go only into the where clause. If all three are unset, htColsAndValues stays
        // empty and is passed on as it is.
        setNonKeyValues(htColsAndValues);
        if(htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Returns the count that performUpdate reports.
        return DBQueryAssistant.performUpdate("T_RES_ZSET_SNAPSHOT",con,htColsAndValues,htWhereClause);
    }
    
    @Override
    public int update(DBConnection con,Hashtable htinput) throws SQLException
    {
        if(con==null||htinput==null)
        {
            throw new SQLException("ERROR invalid input");
        }
        // The where clause is copied from htinput's four key entries, and htinput itself, keys
        // included, is then passed as the SET map. The key columns are therefore written back with
        // the same values they are matched on.
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("FABRIC_WWN"))==null)
        {
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        }
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
        if(htinput.get(getColumnInfo("ZSET_NAME"))==null)
        {
            throw new SQLException(" ERROR: key ZSET_NAME not found");
        }
        htWhereClause.put(getColumnInfo("ZSET_NAME"),htinput.get(getColumnInfo("ZSET_NAME")));
        if(htinput.get(getColumnInfo("ACTIVE"))==null)
        {
            throw new SQLException(" ERROR: key ACTIVE not found");
        }
        htWhereClause.put(getColumnInfo("ACTIVE"),htinput.get(getColumnInfo("ACTIVE")));
        if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
        {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if(htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_ZSET_SNAPSHOT",con,htinput,htWhereClause);
    }
    
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Only the where clause is built here; htColsAndValues is neither read nor cleared.
        htWhereClause.clear();
        if(m_FabricWwn==DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        }
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
        if(m_ZsetName==DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key ZSET_NAME not found");
        }
        htWhereClause.put(getColumnInfo("ZSET_NAME"),m_ZsetName);
        if(m_Active==Short.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ACTIVE not found");
        }
        htWhereClause.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
        if(m_SnapshotId==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
        if(htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_ZSET_SNAPSHOT",con,htWhereClause);
    }
    
    @Override
    public int delete(DBConnection con,Hashtable htinput) throws SQLException
    {
        if(con==null||htinput==null)
        {
            throw new SQLException("ERROR invalid input");
        }
        // Non-key entries in htinput are ignored, because only the four key values are copied into
        // the where clause.
        htWhereClause.clear();
        if(htinput.get(getColumnInfo("FABRIC_WWN"))==null)
        {
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        }
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
        if(htinput.get(getColumnInfo("ZSET_NAME"))==null)
        {
            throw new SQLException(" ERROR: key ZSET_NAME not found");
        }
        htWhereClause.put(getColumnInfo("ZSET_NAME"),htinput.get(getColumnInfo("ZSET_NAME")));
        if(htinput.get(getColumnInfo("ACTIVE"))==null)
        {
            throw new SQLException(" ERROR: key ACTIVE not found");
        }
        htWhereClause.put(getColumnInfo("ACTIVE"),htinput.get(getColumnInfo("ACTIVE")));
        if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
        {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if(htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_ZSET_SNAPSHOT",con,htWhereClause);
    }

    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // Loads the matching row into this object. When there is no match it returns false and
        // leaves the fields as they were, and only the first row is read.
        htWhereClause.clear();
        if(m_FabricWwn==DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key FABRIC_WWN not found");
        }
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),m_FabricWwn);
        if(m_ZsetName==DBConstants.INVALID_STRING_VALUE)
        {
            throw new SQLException("ERROR: key ZSET_NAME not found");
        }
        htWhereClause.put(getColumnInfo("ZSET_NAME"),m_ZsetName);
        if(m_Active==Short.MIN_VALUE)
        {
            throw new SQLException("ERROR: key ACTIVE not found");
        }
        htWhereClause.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
        if(m_SnapshotId==Integer.MIN_VALUE)
        {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
        if(htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs=null;
        boolean res=false;
        try
        {
            DBrs=DBQueryAssistant.performRetrieve("T_RES_ZSET_SNAPSHOT",con,htWhereClause,null);
            // If setFields throws partway through, some fields already hold the new row's values
            // and others keep their old ones.
            if(DBrs.next())
            {
                setFields(con,DBrs);
                res=true;
            }
            return res;
        }
        finally
        {
            // The finally block closes the statement even when setFields throws. The null check
            // covers the case where performRetrieve throws before DBrs is assigned.
            if(DBrs!=null)
            {
                DBrs.getStatement().close();
            }
        }
    }
    
    /**
     * Returns a new object for the first matching row, or null when none matches, and leaves no
     * instance state behind.
     */
    public static ZsetSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if(con==null||htinput==null)
        {
            throw new SQLException("ERROR invalid input");
        }
        // A local table is needed because a static method cannot reach the inherited
        // htWhereClause.
        Hashtable htWhereClause=new Hashtable();
        ZsetSnapshot el=null;
        if(htinput.get(getColumnInfo("FABRIC_WWN"))==null)
        {
            throw new SQLException(" ERROR: key FABRIC_WWN not found");
        }
        htWhereClause.put(getColumnInfo("FABRIC_WWN"),htinput.get(getColumnInfo("FABRIC_WWN")));
        if(htinput.get(getColumnInfo("ZSET_NAME"))==null)
        {
            throw new SQLException(" ERROR: key ZSET_NAME not found");
        }
        htWhereClause.put(getColumnInfo("ZSET_NAME"),htinput.get(getColumnInfo("ZSET_NAME")));
        if(htinput.get(getColumnInfo("ACTIVE"))==null)
        {
            throw new SQLException(" ERROR: key ACTIVE not found");
        }
        htWhereClause.put(getColumnInfo("ACTIVE"),htinput.get(getColumnInfo("ACTIVE")));
        if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
        {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
        if(htWhereClause.size()==0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs=null;
        try
        {
            DBrs=DBQueryAssistant.performRetrieve("T_RES_ZSET_SNAPSHOT",con,htWhereClause,null);
            if(DBrs.next())
            {
                el=new ZsetSnapshot();
                el.setFields(con,DBrs);
            }
            return el;
        }
        finally
        {
            if(DBrs!=null)
            {
                DBrs.getStatement().close();
            }
        }
    }
    
    /**
     * Apart from the null checks, both maps go to performUpdate unexamined, so the caller decides
     * which columns are matched and which are set; no key is required here.
     */
    public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException
    {
        if(con==null||htinput==null||htWhereClause==null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_RES_ZSET_SNAPSHOT",con,htinput,htWhereClause);
    }
    
    /**
     * Unlike delete, this method does not require any key column, so the rows removed are exactly
     * the ones the caller's where clause matches.
     */
    public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
    {
        if(con==null||htWhereClause==null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_RES_ZSET_SNAPSHOT",con,htWhereClause);
    }
    
    /**
     * Overwrites all seven fields from the current row by column name. retrieve calls it after
     * next() and the cursor calls it on its current DBrs, so it never advances the result set
     * itself.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setZsetId(DBrs.getInt("ZSET_ID"));
        setFabricWwn(DBrs.getString("FABRIC_WWN"));
        setActive(DBrs.getShort("ACTIVE"));
        setDescription(DBrs.getString("DESCRIPTION"));
        setZsetName(DBrs.getString("ZSET_NAME"));
    }
}

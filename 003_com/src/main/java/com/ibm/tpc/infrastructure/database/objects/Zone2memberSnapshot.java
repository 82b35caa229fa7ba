/*
 * Maps rows of T_RES_ZONE2MEMBER_SNAPSHOT to objects and back. The row key is the three columns
 * ZONE_MEMBER_ID, ZONE_ID and SNAPSHOT_ID, and Integer.MIN_VALUE in a field means the field is
 * unset. Instance methods read the key from the object's m_ fields. The Hashtable overloads read
 * it from a caller map keyed by getColumnInfo names. Either way the code builds column maps and
 * passes them with the table name to DBQueryAssistant. The instance insert, update, delete and
 * retrieve methods clear and refill the inherited htColsAndValues and htWhereClause tables, so one
 * object must not run two of them at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p><strong> CLASS </strong></Zone2memberSnapshot></p>
 * <p>This calss represents T_RES_ZONE2MEMBER_SNAPSHOT table.<br>
 * This class extends TResZone2memberSnapshotTable.</p>
 * <pre></pre>
 * <br>
 * <strong> Methods  </strong><br>     
 * <p><li> insert(DBConnection con) 
 * <li> insert(DBConnection con, Hashtable htinput) 	
 * <li> update(DBConnection con) 
 * <li> update(DBConnection con, Hashtable htinput) 
 * <li> delete(DBConnection con) 
 * <li> delete(DBConnection con, Hashtable htinput) 
 * <li> retrieve(DBConnection con)
 * <li> static retrieve(DBConnection con, Hashtable htinput)
 * <li> static update(DBConnection con, Hashtable htUpdateCols, Hashtable htWhereClause)
 * <li> static deletes(DBConnection con, Hashtable htWhereClause)</p>
 * <br>
 */
public class Zone2memberSnapshot extends TResZone2memberSnapshotTable {

    /**
     * Reads the table row by row. The superclass gets the table name, connection, filter and
     * column list, and its DBrs field holds the current row, which getObject and getAttributes
     * copy into objects.
     */
    public static class Zone2memberSnapshotCursor extends DBCursor
    {
    	/**
    	 * Created once per cursor and refilled by every getAttributes call.
    	 */
    	private Zone2memberSnapshot element = new Zone2memberSnapshot();
    	/**
    	 * Kept because setFields takes a connection along with the row.
    	 */
    	private DBConnection con=null;
        public Zone2memberSnapshotCursor(DBConnection con,
                                       Hashtable htWhereClause,
                                       Vector columns)
          throws SQLException
        {
            super("T_RES_ZONE2MEMBER_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }

        /** create a Zone2memberSnapshot object and try to initialize all the attributes ignore attributes not set. just a wrapper of extended java.sql.resultset*/
        public Zone2memberSnapshot getObject()
            throws SQLException
        {
        	Zone2memberSnapshot el = null;
			// A null DBrs gives a null result; otherwise each call builds a new object, so objects
			// returned for earlier rows keep their values.
			if (DBrs != null) 
			{
				el = new Zone2memberSnapshot();
				el.setFields(con,DBrs);
			}
            return el;
        }
        
        /** Gets all attributes in one go - use this only if only one attribute exists in the queried vector returns the same object thru out iteration - not thread safe for speed*/
        public Zone2memberSnapshot getAttributes() throws SQLException
        {
        	// Overwrites the one shared element on every call. A caller that keeps the result from
        	// one row will see it change when the next row is read.
        	if (DBrs != null)
        	{
        		element.setFields(con,DBrs);
        		return element;	
        	}
        	else return null;
        }
    }

    /**
     * Returns a new cursor for each call, passing the filter and column list straight to its
     * constructor.
     */
    public static Zone2memberSnapshotCursor getCursor(DBConnection con,
                                                Hashtable htWhereClause,
                                                Vector columns)
      throws SQLException
    {
        return new Zone2memberSnapshotCursor(con, htWhereClause, columns);
    }

    public Zone2memberSnapshot()
    {
        clear();
    }

    /**
     * After clear(), all five fields are set from the arguments. Passing Integer.MIN_VALUE for one
     * of them leaves it counted as unset by the methods below.
     */
    public Zone2memberSnapshot(int SnapshotId, int SnapshotToId, int Zone2memberId, int ZoneMemberId, int ZoneId)
    {
        clear();
        m_SnapshotId = SnapshotId;
        m_SnapshotToId = SnapshotToId;
        m_Zone2memberId = Zone2memberId;
        m_ZoneMemberId = ZoneMemberId;
        m_ZoneId = ZoneId;
    }

    /**
     * Adds only the non-key columns that are set, as strings. For example, with SnapshotToId unset
     * and Zone2memberId 40, only ZONE2MEMBER_ID "40" goes into the map.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
            if (m_SnapshotToId != java.lang.Integer.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
                if (m_Zone2memberId != java.lang.Integer.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("ZONE2MEMBER_ID"),String.valueOf(m_Zone2memberId));
    }

    /**
     * Needs all three key fields; the first unset one, checked in the order ZONE_MEMBER_ID,
     * ZONE_ID, SNAPSHOT_ID, throws. With keys 7, 3 and 12 and Zone2memberId 40, the insert map
     * holds "7", "3", "12" and "40".
     */
    public boolean insert(DBConnection con)
                throws SQLException
    {
        // The map is an instance field shared by calls, so entries from an earlier call are
        // dropped first.
        htColsAndValues.clear();
        
        if (m_ZoneMemberId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
        htColsAndValues.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
        if (m_ZoneId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        htColsAndValues.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));
        if (m_SnapshotId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
        return(DBQueryAssistant.performInsert("T_RES_ZONE2MEMBER_SNAPSHOT",con,htColsAndValues));   

    }

    /**
     * Checks only that the three keys are present, then inserts the caller's map unchanged,
     * including any other columns it holds.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
                throws SQLException
    {
         if ((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
        if (htinput.get(getColumnInfo("ZONE_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        return (DBQueryAssistant.performInsert("T_RES_ZONE2MEMBER_SNAPSHOT", con, htinput));   
    }

    public int update(DBConnection con)
               throws SQLException
    {
        // Keys go only into the WHERE map and set non-key fields only into the SET map, so this
        // update never changes which row the object names.
        htColsAndValues.clear();htWhereClause.clear();
        
        if (m_ZoneMemberId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
        if (m_ZoneId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));
        if (m_SnapshotId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
        setNonKeyValues(htColsAndValues);
	  	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performUpdate("T_RES_ZONE2MEMBER_SNAPSHOT", con, htColsAndValues, htWhereClause));   

    }

    /**
     * The whole htinput becomes the SET list, so its key columns are also written, with the same
     * values used in the WHERE clause.
     */
    public int update(DBConnection con,Hashtable htinput)
              throws SQLException
    {
    	if ((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
    	/**Update where condition set always */
    	htWhereClause.clear();
        // Copies the raw map values rather than String.valueOf results, so the types the caller
        // put in reach the query as they are.
        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
        if (htinput.get(getColumnInfo("ZONE_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),htinput.get(getColumnInfo("ZONE_ID")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
	  	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performUpdate("T_RES_ZONE2MEMBER_SNAPSHOT", con, htinput, htWhereClause));   
    }

    /**
     * Deletes by the full three-column key taken from the fields.
     */
    public int delete(DBConnection con)
               throws SQLException
    {
        htWhereClause.clear();
        
        if (m_ZoneMemberId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
        if (m_ZoneId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));
        if (m_SnapshotId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
	  	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performDelete("T_RES_ZONE2MEMBER_SNAPSHOT", con, htWhereClause));   
    }

    /**
     * Same as delete(con), but the key values come from htinput; other entries in the map are
     * ignored.
     */
    public int delete(DBConnection con,Hashtable htinput)
              throws SQLException
    {
    	if ((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
    	htWhereClause.clear();
        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
        if (htinput.get(getColumnInfo("ZONE_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),htinput.get(getColumnInfo("ZONE_ID")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
	  	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performDelete("T_RES_ZONE2MEMBER_SNAPSHOT", con, htWhereClause));   
    }

    /**
     * Copies the first matching row into this object and returns true. When no row matches it
     * returns false and leaves the fields as they were.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
    	htWhereClause.clear();
        
        if (m_ZoneMemberId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),String.valueOf(m_ZoneMemberId));
        if (m_ZoneId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));
        if (m_SnapshotId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
 		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    	DBResultSet DBrs=null;
    	boolean res=false;
    	try
		{
    		DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE2MEMBER_SNAPSHOT", con, htWhereClause, null);
    		if(DBrs.next())
    		{
    			setFields(con,DBrs);
    			res=true;
    		}
		}//end try
		finally
		{
			if(DBrs!=null)
			{
				// Runs in finally, so the statement is closed even when next or setFields throws.
				DBrs.getStatement().close();
			}
		}//end finally         
         return res;
    }

    /**
     * Builds a new object from the first matching row, or returns null when none matches.
     */
    public static Zone2memberSnapshot retrieve(DBConnection con, Hashtable htinput)
                                    throws SQLException
    {
         if ((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
         // Uses a local table because a static method cannot use the inherited instance
         // htWhereClause.
         Hashtable htWhereClause=new Hashtable();
    	 Zone2memberSnapshot el = null;
        if (htinput.get(getColumnInfo("ZONE_MEMBER_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_MEMBER_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_MEMBER_ID"),htinput.get(getColumnInfo("ZONE_MEMBER_ID")));
        if (htinput.get(getColumnInfo("ZONE_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),htinput.get(getColumnInfo("ZONE_ID")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null)
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));
   		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
   		DBResultSet DBrs=null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE2MEMBER_SNAPSHOT", con, htWhereClause, null);
			if(DBrs.next())
			{
				el = new Zone2memberSnapshot();
				el.setFields(con,DBrs);
			}
		}//end try
		finally
		{
			if(DBrs!=null)
			{
				DBrs.getStatement().close();
			}
		}//end finally
         return el;
    }

    /**
     * Checks only for nulls; no key is required, so the caller's htWhereClause alone decides which
     * rows change.
     */
    public static int update(DBConnection con, Hashtable htinput,
    								Hashtable htWhereClause)
    						throws SQLException
	{
         if ((con==null)||(htinput==null)||(htWhereClause==null)) throw new SQLException("ERROR invalid input");
		return(DBQueryAssistant.performUpdate("T_RES_ZONE2MEMBER_SNAPSHOT", con, htinput, htWhereClause));
	}

    /**
     * Checks only for nulls; the caller's filter is passed through as it is, with no key check.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
    						throws SQLException
	{
         if ((con==null)||(htWhereClause==null)) throw new SQLException("ERROR invalid input");
	  	return(DBQueryAssistant.performDelete("T_RES_ZONE2MEMBER_SNAPSHOT", con, htWhereClause));
	}

    /**
     * Reads all five columns by name and overwrites every field, whether or not it was set before.
     */
    protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
    {
    	      setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        	setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        	setZone2memberId(DBrs.getInt("ZONE2MEMBER_ID"));
        	setZoneMemberId(DBrs.getInt("ZONE_MEMBER_ID"));
        	setZoneId(DBrs.getInt("ZONE_ID"));
    }


}

/*
 * Maps rows of T_RES_ZONE_ATTRIBUTE_SNAPSHOT, keyed by ZONE_ID alone, to objects and back.
 * Integer.MIN_VALUE in m_ZoneId and Short.MIN_VALUE in m_Active mean unset. Instance methods take
 * values from those fields, while the Hashtable overloads read the caller's map. All of them build
 * column maps for DBQueryAssistant; the instance methods reuse the inherited htColsAndValues and
 * htWhereClause tables, which each one clears first. setFields fills objects for both retrieve
 * methods and for the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZoneAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p><strong> CLASS </strong></ZoneAttributeSnapshot></p>
 * <p>This calss represents T_RES_ZONE_ATTRIBUTE_SNAPSHOT table.<br>
 * This class extends TResZoneAttributeSnapshotTable.</p>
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
public class ZoneAttributeSnapshot extends TResZoneAttributeSnapshotTable {

    /**
     * Reads the table row by row; the superclass field DBrs holds the current row, which getObject
     * and getAttributes copy into objects.
     */
    public static class ZoneAttributeSnapshotCursor extends DBCursor
    {
    	/**
    	 * A single shared object refilled on each getAttributes call.
    	 */
    	private ZoneAttributeSnapshot element = new ZoneAttributeSnapshot();
    	/**
    	 * Kept because setFields takes a connection along with the row.
    	 */
    	private DBConnection con=null;
        public ZoneAttributeSnapshotCursor(DBConnection con,
                                       Hashtable htWhereClause,
                                       Vector columns)
          throws SQLException
        {
            super("T_RES_ZONE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }

        /** create a ZoneAttributeSnapshot object and try to initialize all the attributes ignore attributes not set. just a wrapper of extended java.sql.resultset*/
        public ZoneAttributeSnapshot getObject()
            throws SQLException
        {
        	ZoneAttributeSnapshot el = null;
			// A null DBrs gives null; otherwise every call returns a new object, so results from
			// earlier rows are not overwritten.
			if (DBrs != null) 
			{
				el = new ZoneAttributeSnapshot();
				el.setFields(con,DBrs);
			}
            return el;
        }
        
        /** Gets all attributes in one go - use this only if only one attribute exists in the queried vector returns the same object thru out iteration - not thread safe for speed*/
        public ZoneAttributeSnapshot getAttributes() throws SQLException
        {
        	// Refills and returns the same element each time, so a reference kept from one row
        	// changes when the next row is read.
        	if (DBrs != null)
        	{
        		element.setFields(con,DBrs);
        		return element;	
        	}
        	else return null;
        }
    }

    public static ZoneAttributeSnapshotCursor getCursor(DBConnection con,
                                                Hashtable htWhereClause,
                                                Vector columns)
      throws SQLException
    {
        return new ZoneAttributeSnapshotCursor(con, htWhereClause, columns);
    }

    public ZoneAttributeSnapshot()
    {
        clear();
    }

    /**
     * Sets both fields after clear(); Short.MIN_VALUE for Active leaves ACTIVE out of insert and
     * update.
     */
    public ZoneAttributeSnapshot(int ZoneId, short Active)
    {
        clear();
        m_ZoneId = ZoneId;
        m_Active = Active;
    }

    /**
     * ACTIVE is the only non-key column and is added as a string only when set. For example,
     * Active 1 adds ACTIVE "1", and Short.MIN_VALUE adds nothing.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
            if (m_Active != java.lang.Short.MIN_VALUE)
        	htColsAndValues.put(getColumnInfo("ACTIVE"),String.valueOf(m_Active));
    }

    /**
     * Needs ZONE_ID to be set. With ZoneId 5 and Active 1, the insert map holds ZONE_ID "5" and
     * ACTIVE "1".
     */
    public boolean insert(DBConnection con)
                throws SQLException
    {
        htColsAndValues.clear();
        
        if (m_ZoneId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        htColsAndValues.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));
        setNonKeyValues(htColsAndValues);
        return(DBQueryAssistant.performInsert("T_RES_ZONE_ATTRIBUTE_SNAPSHOT",con,htColsAndValues));   

    }

    /**
     * Checks only that ZONE_ID is present, then inserts the caller's map unchanged.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
                throws SQLException
    {
         if ((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("ZONE_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        return (DBQueryAssistant.performInsert("T_RES_ZONE_ATTRIBUTE_SNAPSHOT", con, htinput));   
    }

    public int update(DBConnection con)
               throws SQLException
    {
        // Both shared maps are cleared so values from an earlier call cannot reach this statement.
        htColsAndValues.clear();htWhereClause.clear();
        
        if (m_ZoneId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));
        // Only ACTIVE can change; ZONE_ID is used just to find the row.
        setNonKeyValues(htColsAndValues);
	  	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performUpdate("T_RES_ZONE_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause));   

    }

    /**
     * htinput is the full SET list, so ZONE_ID is also rewritten to the value it is matched on.
     */
    public int update(DBConnection con,Hashtable htinput)
              throws SQLException
    {
    	if ((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
    	/**Update where condition set always */
    	htWhereClause.clear();
        if (htinput.get(getColumnInfo("ZONE_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),htinput.get(getColumnInfo("ZONE_ID")));
	  	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performUpdate("T_RES_ZONE_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause));   
    }

    /**
     * Deletes the row whose ZONE_ID equals the field, and fails before any database call if the
     * field is unset.
     */
    public int delete(DBConnection con)
               throws SQLException
    {
        htWhereClause.clear();
        
        if (m_ZoneId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));
	  	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performDelete("T_RES_ZONE_ATTRIBUTE_SNAPSHOT", con, htWhereClause));   
    }

    /**
     * Like delete(con), but ZONE_ID comes from the map as the caller typed it; other map entries
     * are ignored.
     */
    public int delete(DBConnection con,Hashtable htinput)
              throws SQLException
    {
    	if ((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
    	htWhereClause.clear();
        if (htinput.get(getColumnInfo("ZONE_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),htinput.get(getColumnInfo("ZONE_ID")));
	  	if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return (DBQueryAssistant.performDelete("T_RES_ZONE_ATTRIBUTE_SNAPSHOT", con, htWhereClause));   
    }

    /**
     * Loads the first row with this ZONE_ID into the object and returns true, or returns false
     * with the fields left as they were.
     */
    public boolean retrieve(DBConnection con) throws SQLException
    {
    	htWhereClause.clear();
        
        if (m_ZoneId == java.lang.Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));
 		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
    	DBResultSet DBrs=null;
    	boolean res=false;
    	try
		{
    		DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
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
				// Closed in finally, so the statement is released even when reading the row
				// throws.
				DBrs.getStatement().close();
			}
		}//end finally         
         return res;
    }

    /**
     * Returns a new object for the first matching row, or null when none matches.
     */
    public static ZoneAttributeSnapshot retrieve(DBConnection con, Hashtable htinput)
                                    throws SQLException
    {
         if ((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
         // Local filter table, because this static method cannot use the inherited instance one.
         Hashtable htWhereClause=new Hashtable();
    	 ZoneAttributeSnapshot el = null;
        if (htinput.get(getColumnInfo("ZONE_ID"))==null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"),htinput.get(getColumnInfo("ZONE_ID")));
   		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
   		DBResultSet DBrs=null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_ZONE_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
			if(DBrs.next())
			{
				el = new ZoneAttributeSnapshot();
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
     * Only null checks; the caller's filter decides the affected rows without any ZONE_ID check.
     */
    public static int update(DBConnection con, Hashtable htinput,
    								Hashtable htWhereClause)
    						throws SQLException
	{
         if ((con==null)||(htinput==null)||(htWhereClause==null)) throw new SQLException("ERROR invalid input");
		return(DBQueryAssistant.performUpdate("T_RES_ZONE_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause));
	}

    /**
     * Only null checks; the caller's filter is passed through unchanged.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
    						throws SQLException
	{
         if ((con==null)||(htWhereClause==null)) throw new SQLException("ERROR invalid input");
	  	return(DBQueryAssistant.performDelete("T_RES_ZONE_ATTRIBUTE_SNAPSHOT", con, htWhereClause));
	}

    /**
     * Overwrites both fields from the row, reading ACTIVE with getShort to match its short field.
     */
    protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException
    {
    	      setZoneId(DBrs.getInt("ZONE_ID"));
        	setActive(DBrs.getShort("ACTIVE"));
    }


}

/*
 * Maps rows of T_RES_ZSET2ZONE, each pairing a ZSET_ID with a ZONE_ID and carrying a ZSET2ZONE_ID,
 * onto objects of the generated table class, and passes writes and reads to DBQueryAssistant.
 * ZONE_ID and ZSET_ID together form the key. Instance methods refuse to run when either key field
 * is Integer.MIN_VALUE, and map-based methods refuse when either key is missing from the input.
 * The pair then becomes the where clause, and ZSET2ZONE_ID is the only value column that
 * update(con) writes. Each delete path first calls
 * FabricDbAccess.removeDeletedCimKeyZoneSet2ZoneAssociation with the two ids, ignores any failure
 * there, and then deletes the row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Zset2zone extends TResZset2zoneTable
{
    /**
     * Cursor over matching rows of T_RES_ZSET2ZONE. The base DBCursor receives the table name, the
     * where map and the column list, and the current row is read from DBrs.
     */
    public static class Zset2zoneCursor extends DBCursor
    {
        /**
         * Shared object refilled by every getAttributes call, so a kept reference changes when the
         * cursor reads the next row.
         */
        private Zset2zone element = new Zset2zone();
        private DBConnection con;
        public Zset2zoneCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException
        {
            super("T_RES_ZSET2ZONE", con, htWhereClause, columns);
            this.con = con;
        }
        /**
         * Returns a new object per row, safe to keep. Returns null when DBrs is null.
         */
        public Zset2zone getObject() throws SQLException
        {
            Zset2zone el = null;
            if(DBrs != null)
            {
                el = new Zset2zone();
                el.setFields(con, DBrs);
            }
            return el;
        }
        public  Zset2zone getAttributes() throws SQLException
        {
            if(DBrs != null)
            {
                element.setFields(con, DBrs);
                return element; 
            }
            else
                return null;
        }
    }

    public static Zset2zoneCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException
    {
        return new Zset2zoneCursor(con, htWhereClause, columns);
    }

    public Zset2zone(){
        clear();
    }
    /**
     * Both key arguments must differ from Integer.MIN_VALUE for insert, update, delete or retrieve
     * to proceed. Zset2zoneId may equal it, in which case it is left out of writes.
     */
    public Zset2zone( int Zset2zoneId  , int ZoneId  , int ZsetId  )
    {
        clear();
        m_Zset2zoneId = Zset2zoneId;
        m_ZoneId = ZoneId;
        m_ZsetId = ZsetId;
    }
    /**
     * ZSET2ZONE_ID is the only value column. It is added as a string when set, so 12 becomes "12",
     * and skipped when it equals Integer.MIN_VALUE.
     */
    private  void  setNonKeyValues(Hashtable htColsAndValues ){

        if( m_Zset2zoneId != java.lang.Integer.MIN_VALUE )
        { htColsAndValues.put(getColumnInfo("ZSET2ZONE_ID"),String.valueOf(m_Zset2zoneId)); }
    }
    public boolean insert(DBConnection con)
    throws SQLException
    { 
        htColsAndValues.clear();
        // Keys are checked one at a time, ZONE_ID first, so an object missing both reports
        // ZONE_ID. They go into the value map here because the insert must write them.
        if(m_ZoneId == java.lang.Integer.MIN_VALUE )
        { throw new SQLException("ERROR: key ZONE_ID not found");}
        else
        { htColsAndValues.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));} 

        if(m_ZsetId == java.lang.Integer.MIN_VALUE )
        { throw new SQLException("ERROR: key ZSET_ID not found");}
        else
        { htColsAndValues.put(getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId));} 

        setNonKeyValues( htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_ZSET2ZONE",con,htColsAndValues);
    }

    public boolean insert(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if((con == null) || (htinput == null))
        { throw new SQLException("ERROR invalid input"); }
        else
        {
            // Only the presence of the two keys is checked. Their values and any other entries
            // pass through unchanged.
            if(htinput.get(getColumnInfo("ZONE_ID")) == null )
            { throw new SQLException(" ERROR: key ZONE_ID not found"); } 
            if(htinput.get(getColumnInfo("ZSET_ID")) == null )
            { throw new SQLException(" ERROR: key ZSET_ID not found"); } 
            return DBQueryAssistant.performInsert("T_RES_ZSET2ZONE",con,htinput);
        }
    }

    public int update(DBConnection con)
    throws SQLException
    { 
        htColsAndValues.clear();
        htWhereClause.clear();
        // With ZoneId 7 and ZsetId 3 the where map becomes {ZONE_ID="7", ZSET_ID="3"}. With
        // Zset2zoneId 12 the value map is {ZSET2ZONE_ID="12"}, so the matching row gets that one
        // column set.
        if(m_ZoneId == java.lang.Integer.MIN_VALUE )
        { throw new SQLException("ERROR: key ZONE_ID not found");}
        else
        { htWhereClause.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));} 

        if(m_ZsetId == java.lang.Integer.MIN_VALUE )
        { throw new SQLException("ERROR: key ZSET_ID not found");}
        else
        { htWhereClause.put(getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId));} 

        setNonKeyValues( htColsAndValues);
        // Both keys were added above, so the size is 2 here and the exception branch is not
        // reached.
        if(htWhereClause.size() != 0)
        { return DBQueryAssistant.performUpdate("T_RES_ZSET2ZONE",con,htColsAndValues,htWhereClause); }
        else
        { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
    }
    public int update(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if((con == null) || (htinput == null))
        { throw new SQLException("ERROR invalid input"); }
        else
        { 
            // Key values are copied unchanged from htinput into the where clause, and htinput
            // itself serves as the value map, so the key columns are also set to their own values.
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("ZONE_ID")) == null )
            { throw new SQLException(" ERROR: key ZONE_ID not found"); } 
            else
            { htWhereClause.put(getColumnInfo("ZONE_ID"),htinput.get(getColumnInfo("ZONE_ID")));} 
            if(htinput.get(getColumnInfo("ZSET_ID")) == null )
            { throw new SQLException(" ERROR: key ZSET_ID not found"); } 
            else
            { htWhereClause.put(getColumnInfo("ZSET_ID"),htinput.get(getColumnInfo("ZSET_ID")));} 
            if(htWhereClause.size() != 0)
            { return DBQueryAssistant.performUpdate("T_RES_ZSET2ZONE",con,htinput,htWhereClause); }
            else
            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
        }
    }

    public int delete(DBConnection con )
    throws SQLException
    { 
        htWhereClause.clear();
        // Builds the same two-key where clause as update, failing on the first unset key.
        if(m_ZoneId == java.lang.Integer.MIN_VALUE )
        { throw new SQLException("ERROR: key ZONE_ID not found");}
        else
        { htWhereClause.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));} 

        if(m_ZsetId == java.lang.Integer.MIN_VALUE )
        { throw new SQLException("ERROR: key ZSET_ID not found");}
        else
        { htWhereClause.put(getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId));} 

        if(htWhereClause.size() != 0)
        {
            // The association removal runs before the row delete, using the same two ids that
            // String.valueOf produced. Any Throwable it raises is caught and dropped, so the row
            // delete still happens.
            try 
            {
                String zsetID = (String) htWhereClause.get(getColumnInfo("ZSET_ID"));
                String zoneID = (String) htWhereClause.get(getColumnInfo("ZONE_ID"));
                FabricDbAccess.removeDeletedCimKeyZoneSet2ZoneAssociation(con, zsetID, zoneID);
            }
            catch(Throwable e) {}
            return DBQueryAssistant.performDelete("T_RES_ZSET2ZONE",con,htWhereClause);
        }
        else
        { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
    }
    public int delete(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if((con == null) || (htinput == null))
        { throw new SQLException("ERROR invalid input"); }
        else
        { 
            htWhereClause.clear();
            // Each key is taken from htinput as given, after checking that it is present.
            if(htinput.get(getColumnInfo("ZONE_ID")) == null )
            { throw new SQLException(" ERROR: key ZONE_ID not found"); } 
            else
            { htWhereClause.put(getColumnInfo("ZONE_ID"),htinput.get(getColumnInfo("ZONE_ID")));} 
            if(htinput.get(getColumnInfo("ZSET_ID")) == null )
            { throw new SQLException(" ERROR: key ZSET_ID not found"); } 
            else
            { htWhereClause.put(getColumnInfo("ZSET_ID"),htinput.get(getColumnInfo("ZSET_ID")));} 
            if(htWhereClause.size() != 0)
            { 
            	// The ids come from htinput unchanged, so a non-String value makes the cast throw
            	// ClassCastException, which the catch absorbs. The row delete then runs with the
            	// original values.
            	try 
                {
                    String zsetID = (String) htWhereClause.get(getColumnInfo("ZSET_ID"));
                    String zoneID = (String) htWhereClause.get(getColumnInfo("ZONE_ID"));
                    FabricDbAccess.removeDeletedCimKeyZoneSet2ZoneAssociation(con, zsetID, zoneID);
                }
                catch(Throwable e) {}
            	return DBQueryAssistant.performDelete("T_RES_ZSET2ZONE",con,htWhereClause); 
            }
            else
            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
        }
    }

    /**
     * Fills this object from the first row matching the two keys and returns true. When no row
     * matches, it leaves the object as it was and returns false.
     */
    public boolean retrieve(DBConnection con)
    throws SQLException
    { 
        htWhereClause.clear();
        if(m_ZoneId == java.lang.Integer.MIN_VALUE )
        { throw new SQLException("ERROR: key ZONE_ID not found");}
        else
        { htWhereClause.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId));} 

        if(m_ZsetId == java.lang.Integer.MIN_VALUE )
        { throw new SQLException("ERROR: key ZSET_ID not found");}
        else
        { htWhereClause.put(getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId));} 

        if(htWhereClause.size() != 0)
        {
            DBResultSet DBrs = null;
            boolean res = false;
            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_ZSET2ZONE",con,htWhereClause,null);
                if(DBrs.next())
                {
                    setFields(con, DBrs);
                    res = true;
                }
            }
            finally
            {
                // Closing the statement in finally releases it even if reading the row throws.
                if(DBrs != null)
                    DBrs.getStatement().close();
            }
            return res;
        }
        else
        { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
    }
    /**
     * Returns a new object for the first row matching the keys in htinput, or null when none
     * matches. Keys are checked for presence in the same order as the instance methods.
     */
    public static Zset2zone retrieve(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if((con == null) || (htinput == null))
        { throw new SQLException("ERROR invalid input"); }
        else
        { 
            Hashtable htWhereClause = new Hashtable();
            Zset2zone el = null;
            if(htinput.get(getColumnInfo("ZONE_ID")) == null )
            { throw new SQLException(" ERROR: key ZONE_ID not found"); } 
            else
            { htWhereClause.put(getColumnInfo("ZONE_ID"),htinput.get(getColumnInfo("ZONE_ID")));} 
            if(htinput.get(getColumnInfo("ZSET_ID")) == null )
            { throw new SQLException(" ERROR: key ZSET_ID not found"); } 
            else
            { htWhereClause.put(getColumnInfo("ZSET_ID"),htinput.get(getColumnInfo("ZSET_ID")));} 

            if(htWhereClause.size() != 0)
            {
                DBResultSet DBrs = null;
                try
                {
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_ZSET2ZONE",con,htWhereClause,null);
                    if(DBrs.next())
                    {
                        el = new Zset2zone();
                        el.setFields(con, DBrs);
                    }
                }
                finally
                {
                    if(DBrs != null)
                        DBrs.getStatement().close();
                }
                return el;
            }
            else
            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
        }
    }
    /**
     * Passes the caller's value and where maps straight to performUpdate. No key check is made, so
     * rows can be chosen by any column.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws SQLException
    {
        if((con == null) || (htinput == null) || (htWhereClause == null))
        { throw new SQLException("ERROR invalid input"); }
        else
        { return DBQueryAssistant.performUpdate("T_RES_ZSET2ZONE",con,htinput,htWhereClause); }
    }
    public static int deletes(DBConnection con, Hashtable htWhereClause)
    throws SQLException
    {
        if((con == null) || (htWhereClause == null))
        { throw new SQLException("ERROR invalid input"); }
        else
        { 
            try 
            {
                // The where map need not hold both keys: a missing key reaches the FabricDbAccess
                // call as null, and a non-String value fails the cast. Either failure is caught
                // and ignored before performDelete runs with the caller's map.
                String zsetID = (String) htWhereClause.get(getColumnInfo("ZSET_ID"));
                String zoneID = (String) htWhereClause.get(getColumnInfo("ZONE_ID"));
                FabricDbAccess.removeDeletedCimKeyZoneSet2ZoneAssociation(con, zsetID, zoneID);
            }
            catch(Throwable e) {}
            return DBQueryAssistant.performDelete("T_RES_ZSET2ZONE",con,htWhereClause); 
        }
    }
    /**
     * Reads the three columns by name from the current row and stores them through the setters.
     * DBrs must already be positioned on a row.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
    throws SQLException
    {
        setZset2zoneId( DBrs.getInt("ZSET2ZONE_ID"));
        setZoneId( DBrs.getInt("ZONE_ID"));
        setZsetId( DBrs.getInt("ZSET_ID"));
    }

}

/*
 * Maps rows of the T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST view, with columns PREFIX_ID, HOST_ID, ZONE_ID
 * and ZSET_ID, onto objects of the generated table class and passes reads and writes to
 * DBQueryAssistant. Instance methods reuse the inherited htColsAndValues and htWhereClause maps
 * and clear them at the start of each call. The view has no key columns, so instance update,
 * delete and retrieve and the static retrieve build an empty where clause and end in an
 * SQLException. Rows are read through the cursor, and the static update and deletes take a where
 * map built by the caller.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewZset2zoneEntConToHostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Zset2zoneEntConToHost extends TViewZset2zoneEntConToHostTable
{
    /**
     * Cursor over matching rows of the view. The base DBCursor receives the view name, the where
     * map and the column list, and the current row is read from its DBrs field.
     */
    public static class Zset2zoneEntConToHostCursor extends DBCursor
    {
        /**
         * Single object handed out by getAttributes. It is refilled on every call, so a reference
         * kept from an earlier row shows the later row's values.
         */
        private Zset2zoneEntConToHost element = new Zset2zoneEntConToHost();
        /**
         * Kept so each row can be passed to setFields with the same connection the cursor was
         * opened on.
         */
        private DBConnection con;
        public Zset2zoneEntConToHostCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException
        {
            super("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST", con, htWhereClause, columns);
            this.con = con;
        }
        /**
         * Builds a fresh object for the current row, so it can be kept after the cursor moves on.
         * Returns null when DBrs is null.
         */
        public Zset2zoneEntConToHost getObject() throws SQLException
        {
            Zset2zoneEntConToHost el = null;
            if(DBrs != null)
            {
                el = new Zset2zoneEntConToHost();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Allocates nothing, unlike getObject, but the returned instance is shared, so copy it
         * before the next call if it must outlive this row.
         */
        public  Zset2zoneEntConToHost getAttributes() throws SQLException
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

    /**
     * Static factory taking the same arguments as the cursor constructor.
     */
    public static Zset2zoneEntConToHostCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
    throws SQLException
    {
        return new Zset2zoneEntConToHostCursor(con, htWhereClause, columns);
    }

    public Zset2zoneEntConToHost(){
        clear();
    }
    /**
     * clear() runs first, then the four arguments overwrite every column field. All four are
     * written by insert unless one equals its unset marker.
     */
    public Zset2zoneEntConToHost( String PrefixId  , int HostId  , int ZoneId  , int ZsetId  )
    {
        clear();
        m_PrefixId = PrefixId;
        m_HostId = HostId;
        m_ZoneId = ZoneId;
        m_ZsetId = ZsetId;
    }
    /**
     * Copies each field into the map, keyed by getColumnInfo of its column. A field equal to its
     * unset marker is skipped: Integer.MIN_VALUE for the int columns,
     * DBConstants.INVALID_STRING_VALUE for PREFIX_ID. Ints are stored as strings, so a HostId of
     * 42 becomes "42".
     */
    private  void  setNonKeyValues(Hashtable htColsAndValues ){

        if( m_PrefixId != DBConstants.INVALID_STRING_VALUE )
        {
            htColsAndValues.put(getColumnInfo("PREFIX_ID"),m_PrefixId );
        }
        if( m_HostId != java.lang.Integer.MIN_VALUE )
        { htColsAndValues.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId)); }

        if( m_ZoneId != java.lang.Integer.MIN_VALUE )
        { htColsAndValues.put(getColumnInfo("ZONE_ID"),String.valueOf(m_ZoneId)); }

        if( m_ZsetId != java.lang.Integer.MIN_VALUE )
        { htColsAndValues.put(getColumnInfo("ZSET_ID"),String.valueOf(m_ZsetId)); }

    }
    public boolean insert(DBConnection con)
    throws SQLException
    { 
        // Clearing first keeps columns from an earlier call out of this insert.
        htColsAndValues.clear();
        setNonKeyValues( htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST",con,htColsAndValues);
    }

    /**
     * Inserts the caller's column map as given. No column is required; only the two arguments must
     * be non-null.
     */
    public boolean insert(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if((con == null) || (htinput == null))
        { throw new SQLException("ERROR invalid input"); }
        else
        {
            return DBQueryAssistant.performInsert("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST",con,htinput);
        }
    }

    public int update(DBConnection con)
    throws SQLException
    { 
        htColsAndValues.clear();
        // Nothing is added to the where clause after this clear because the view defines no key
        // columns, so the size check leads to the exception below.
        htWhereClause.clear();
        setNonKeyValues( htColsAndValues);
        if(htWhereClause.size() != 0)
        { return DBQueryAssistant.performUpdate("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST",con,htColsAndValues,htWhereClause); }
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
            // htinput is only checked for null. The where clause stays empty, so any non-null call
            // reaches the exception branch.
            htWhereClause.clear();
            if(htWhereClause.size() != 0)
            { return DBQueryAssistant.performUpdate("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST",con,htinput,htWhereClause); }
            else
            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
        }
    }

    public int delete(DBConnection con )
    throws SQLException
    { 
        htWhereClause.clear();
        if(htWhereClause.size() != 0)
        { return DBQueryAssistant.performDelete("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST",con,htWhereClause); }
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
            if(htWhereClause.size() != 0)
            { return DBQueryAssistant.performDelete("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST",con,htWhereClause); }
            else
            { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
        }
    }

    public boolean retrieve(DBConnection con)
    throws SQLException
    { 
        htWhereClause.clear();
        if(htWhereClause.size() != 0)
        {
            DBResultSet DBrs = null;
            boolean res = false;
            try
            {
                // Only the first matching row is copied into this object.
                DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST",con,htWhereClause,null);
                if(DBrs.next())
                {
                    setFields(con, DBrs);
                    res = true;
                }
            }
            finally
            {
                // Closing the statement in finally frees it even when next() or setFields throws.
                if(DBrs != null)
                    DBrs.getStatement().close();
            }
            return res;
        }
        else
        { throw new SQLException("Method does not work as no primary keys are specified for this table"); }
    }
    public static Zset2zoneEntConToHost retrieve(DBConnection con, Hashtable htinput)
    throws SQLException
    {
        if((con == null) || (htinput == null))
        { throw new SQLException("ERROR invalid input"); }
        else
        { 
            // A new empty map, so the lookup below is skipped and the exception is thrown for any
            // non-null input.
            Hashtable htWhereClause = new Hashtable();
            Zset2zoneEntConToHost el = null;
            if(htWhereClause.size() != 0)
            {
                DBResultSet DBrs = null;
                try
                {
                    DBrs = DBQueryAssistant.performRetrieve("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST",con,htWhereClause,null);
                    if(DBrs.next())
                    {
                        el = new Zset2zoneEntConToHost();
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
     * Unlike the instance update, the where clause comes from the caller, so rows can be chosen by
     * any column of the view.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
    throws SQLException
    {
        if((con == null) || (htinput == null) || (htWhereClause == null))
        { throw new SQLException("ERROR invalid input"); }
        else
        { return DBQueryAssistant.performUpdate("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST",con,htinput,htWhereClause); }
    }
    /**
     * Deletes with the caller's where map as given. Only the two arguments are checked, for null.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
    throws SQLException
    {
        if((con == null) || (htWhereClause == null))
        { throw new SQLException("ERROR invalid input"); }
        else
        { return DBQueryAssistant.performDelete("T_VIEW_ZSET2ZONE_ENT_CON_TO_HOST",con,htWhereClause); }
    }
    /**
     * Reads the four columns by name from the current row and stores them through the setters.
     * DBrs must already sit on a row, as retrieve ensures with next().
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
    throws SQLException
    {
        setPrefixId( DBrs.getString("PREFIX_ID"));
        setHostId( DBrs.getInt("HOST_ID"));
        setZoneId( DBrs.getInt("ZONE_ID"));
        setZsetId( DBrs.getInt("ZSET_ID"));
    }

}

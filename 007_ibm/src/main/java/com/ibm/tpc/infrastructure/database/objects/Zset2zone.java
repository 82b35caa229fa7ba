/*
 * Maps rows of the T_RES_ZSET2ZONE table to objects and back, with ZONE_ID and ZSET_ID as the key
 * columns and ZSET2ZONE_ID as the one other value. Instance methods build column and WHERE maps
 * from the object's int fields and pass them to DBQueryAssistant. The Hashtable overloads take
 * column values straight from the caller instead. Reads from the retrieve methods and the cursor
 * all go through setFields. Both key fields must be set to something other than Integer.MIN_VALUE
 * before the instance insert, update, delete or retrieve is called, or those methods throw.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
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
     * Walks matching rows through the base DBCursor, whose current result set DBrs both accessors
     * read.
     */
    public static class Zset2zoneCursor extends DBCursor
    {
        /**
         * One reused instance for getAttributes, so each call overwrites the object handed out by
         * the previous call.
         */
        private Zset2zone      element = new Zset2zone();
        /**
         * Kept so setFields gets the same connection the cursor queries with.
         */
        private DBConnection con     = null;

        public Zset2zoneCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException
        {
            super ("T_RES_ZSET2ZONE", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object on each call, so a caller may keep results across rows, and
         * returns null when there is no result set.
         */
        public Zset2zone getObject() throws SQLException
        {
            Zset2zone el = null;

            if (DBrs != null)
            {
                el = new Zset2zone();
                el.setFields (con, DBrs);
                return el;
            }

            return el;
        }

        /**
         * Cheaper than getObject because it allocates nothing, but the returned reference is
         * shared and changes on the next call.
         */
        public Zset2zone getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields (con, DBrs);
                return element;
            }

            return null;
        }           
    }

    /**
     * The WHERE map and column list go unchanged to DBCursor, which runs the query.
     */
    public static Zset2zoneCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String>columns) throws SQLException
    {
        return new Zset2zoneCursor (con, htWhereClause, columns);
    }

    public Zset2zone()
    {
        clear();
    }    

    /**
     * A ZoneId or ZsetId of Integer.MIN_VALUE counts as unset, and the key checks in the instance
     * methods reject it.
     */
    public Zset2zone(int    Zset2zoneId
                    ,int    ZoneId
                    ,int    ZsetId
   )
    {
        clear();
        
        m_Zset2zoneId = Zset2zoneId;

        m_ZoneId = ZoneId;

        m_ZsetId = ZsetId;

    }

    /**
     * ZSET2ZONE_ID is the only non-key column, and an unset value is left out of the map rather
     * than written as -2147483648.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) 
    {
        if (m_Zset2zoneId != Integer.MIN_VALUE)
            htColsAndValues.put (getColumnInfo ("ZSET2ZONE_ID"), String.valueOf (m_Zset2zoneId));

    }

    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // The inherited map is reused, so it is cleared first to keep values from an earlier call
        // on this object out of this insert.
        Hashtable<ColumnInfo, Object> htColsAndValues = super.htColsAndValues;
        htColsAndValues.clear();
        
        //get primary keys for table and throw exception if required
        if (m_ZoneId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        // Values go in as strings, so a ZoneId of 42 is sent as "42".
        htColsAndValues.put (getColumnInfo ("ZONE_ID"), String.valueOf (m_ZoneId));
        if (m_ZsetId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZSET_ID not found");
        htColsAndValues.put (getColumnInfo ("ZSET_ID"), String.valueOf (m_ZsetId));

        // Added after both keys, so the insert carries two or three columns.
        setNonKeyValues (htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_ZSET2ZONE", con, htColsAndValues);
    }

    @Override
    public boolean insert(   DBConnection con
                             , Hashtable<ColumnInfo, Object> htinput ) throws SQLException
    {
        // The caller's map is the full column list. Only the two key columns are checked for
        // presence, and any other entries pass through as given.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        //get primary keys for table and throw exception if required
        if (htinput.get(getColumnInfo("ZONE_ID")) == null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        if (htinput.get(getColumnInfo("ZSET_ID")) == null)
            throw new SQLException(" ERROR: key ZSET_ID not found");

        return DBQueryAssistant.performInsert("T_RES_ZSET2ZONE", con, htinput);
    }

    @Override
    public int update(DBConnection con) throws SQLException
    {
        Hashtable<ColumnInfo, Object> htColsAndValues = super.htColsAndValues;
        Hashtable<ColumnInfo, Object> htWhereClause = super.htWhereClause;

        htColsAndValues.clear();
        // Both inherited maps are cleared, because earlier calls on this object may have filled
        // either one.
        htWhereClause.clear();
        
        //get primary keys for table and throw exception if required
        if (m_ZoneId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        // The keys go only into the WHERE clause, so this path never changes ZONE_ID or ZSET_ID.
        htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
        if (m_ZsetId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZSET_ID not found");
        htWhereClause.put(getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));

        // The SET clause therefore holds at most ZSET2ZONE_ID.
        setNonKeyValues (htColsAndValues);

        if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_ZSET2ZONE", con, htColsAndValues, htWhereClause);
    }

    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        // Here htinput supplies both the SET values and the WHERE keys, so the key columns are
        // also written back with the values they match on.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        Hashtable<ColumnInfo, Object> htWhereClause = super.htWhereClause;

        htWhereClause.clear();
        if (htinput.get(getColumnInfo("ZONE_ID")) == null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        // The caller's value object is copied as is, while the instance path turns ints into
        // strings with String.valueOf.
        htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));
        if (htinput.get(getColumnInfo("ZSET_ID")) == null)
            throw new SQLException(" ERROR: key ZSET_ID not found");
        htWhereClause.put(getColumnInfo("ZSET_ID"), htinput.get(getColumnInfo("ZSET_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_ZSET2ZONE", con, htinput, htWhereClause);
    }

    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // The WHERE clause is built only from this object's two key fields, so at most the rows
        // with that exact pair are removed.
        Hashtable<ColumnInfo, Object> htWhereClause = super.htWhereClause;

        htWhereClause.clear();

        if (m_ZoneId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
        if (m_ZsetId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZSET_ID not found");
        htWhereClause.put(getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));

        if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_ZSET2ZONE", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        // Entries in htinput other than the two keys are ignored, because only the keys reach the
        // WHERE clause.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        Hashtable<ColumnInfo, Object> htWhereClause = super.htWhereClause;

        htWhereClause.clear();
        if (htinput.get(getColumnInfo("ZONE_ID")) == null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));
        if (htinput.get(getColumnInfo("ZSET_ID")) == null)
            throw new SQLException(" ERROR: key ZSET_ID not found");
        htWhereClause.put(getColumnInfo("ZSET_ID"), htinput.get(getColumnInfo("ZSET_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_ZSET2ZONE", con, htWhereClause);
    }

    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // On a match this fills this object from the first row and returns true. With no match it
        // returns false and leaves the fields untouched.
        Hashtable<ColumnInfo, Object> htWhereClause = super.htWhereClause;
        htWhereClause.clear();

        if (m_ZoneId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));
        if (m_ZsetId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ZSET_ID not found");
        htWhereClause.put(getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_ZSET2ZONE", con, htWhereClause, null);
            // Only the first row is read, since the two keys are expected to pick out a single
            // row.
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }

        }
        finally
        {
            // The statement is closed in finally, whether or not setFields throws. If
            // performRetrieve itself throws, DBrs is still null and there is nothing to close.
            if (DBrs != null)
                DBrs.getStatement().close();
        }

        return res;
    }

    public static Zset2zone retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");


        // The method is static, so it builds a local WHERE map because the inherited instance maps
        // are not available here.
        Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        Zset2zone el = null;

        if (htinput.get(getColumnInfo("ZONE_ID")) == null)
            throw new SQLException(" ERROR: key ZONE_ID not found");
        htWhereClause.put(getColumnInfo("ZONE_ID"), htinput.get(getColumnInfo("ZONE_ID")));
        if (htinput.get(getColumnInfo("ZSET_ID")) == null)
            throw new SQLException(" ERROR: key ZSET_ID not found");
        htWhereClause.put(getColumnInfo("ZSET_ID"), htinput.get(getColumnInfo("ZSET_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_ZSET2ZONE", con, htWhereClause, null);
            // With no matching row, el stays null and null is returned instead of an empty object.
            if (DBrs.next())
            {
                el = new Zset2zone();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if (DBrs != null)
                DBrs.getStatement().close();
        }

        return el;
    }

    public static int update( DBConnection con,  Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
          // No key checks are made, so the caller's WHERE map is used as given and may match many
          // rows.
          if (con == null || htinput == null || htWhereClause == null)
              throw new SQLException("ERROR invalid input");

          return DBQueryAssistant.performUpdate("T_RES_ZSET2ZONE", con, htinput, htWhereClause);
    }

    public static int deletes( DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
    {
          // Like the static update, this uses the caller's WHERE map without key checks, so one
          // call may delete many rows.
          if (con == null || htWhereClause == null)
              throw new SQLException("ERROR invalid input");

           return DBQueryAssistant.performDelete("T_RES_ZSET2ZONE", con,  htWhereClause);
    }

    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Each setter gets the int read under its column name. The cursor and both retrieve
        // methods fill objects through this method.
        setZset2zoneId (DBrs.getInt ("ZSET2ZONE_ID"));
        setZoneId (DBrs.getInt ("ZONE_ID"));
        setZsetId (DBrs.getInt ("ZSET_ID"));
    }
}

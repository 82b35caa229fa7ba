/*
 * Maps rows of the T_VIEW_PORT2ZSET table, each holding a port, zone and zset id, to objects and
 * back. Rows are read either through the nested cursor or through retrieve, and both paths fill
 * the three ids with setFields. Writes go through DBQueryAssistant: insert builds a column map
 * from the ids that are set, while the static update and deletes take a where clause from the
 * caller. The instance update, delete and retrieve methods, and the static retrieve, leave their
 * where clause empty and so throw SQLException before reaching the database.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewPort2zsetTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The inherited maps htColsAndValues and htWhereClause are cleared and refilled on each instance
 * call, so their contents only hold for the call in progress.
 */
public class Port2zset extends TViewPort2zsetTable
{

    public static class Port2zsetCursor extends DBCursor
    {
        /**
         * A single object that getAttributes refills on every call, so a value it returned earlier
         * changes when it is called again on a later row.
         */
        private Port2zset element = new Port2zset();
        private DBConnection con;

        public Port2zsetCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            // The table name, the caller's where clause and the column list go to DBCursor, which
            // runs the query; con is kept because setFields takes it.
            super("T_VIEW_PORT2ZSET", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new object on each call, so objects from earlier rows stay intact; returns null
         * when the cursor holds no result set.
         */
        public Port2zset getObject() throws SQLException
        {
            Port2zset el = null;
            if (DBrs != null)
            {
                el = new Port2zset();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Allocates nothing, unlike getObject, but returns the same object every time and null
         * when there is no result set.
         */
        public Port2zset getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static Port2zsetCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new Port2zsetCursor(con, htWhereClause, columns);
    }


    public Port2zset()
    {
        clear();
    }

    public Port2zset(int PortId, int ZoneId, int ZsetId)
    {
        clear();
        m_PortId = PortId;
        m_ZoneId = ZoneId;
        m_ZsetId = ZsetId;
    }

    /**
     * Integer.MIN_VALUE marks an id as unset and leaves its column out; with PortId 5, ZoneId
     * MIN_VALUE and ZsetId 7 the map gets PORT_ID "5" and ZSET_ID "7" only.
     */
    @SuppressWarnings("unchecked")
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_PortId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));

        if (m_ZoneId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ZONE_ID"), String.valueOf(m_ZoneId));

        if (m_ZsetId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ZSET_ID"), String.valueOf(m_ZsetId));

    }

    /**
     * Insert a row into the database
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // Clearing first keeps columns from an earlier call on this object out of this insert.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_PORT2ZSET", con, htColsAndValues);
    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // The caller's map is passed on unchanged, so its keys must be in the form performInsert
        // expects for columns.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performInsert("T_VIEW_PORT2ZSET", con, htinput);
    }

    /**
     * Update a row in the database that corresponds with the primary key
     */
    @SuppressWarnings("unchecked")
    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        // The column map is built, but the where clause stays empty, so the size check below
        // always throws and no row is updated.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_VIEW_PORT2ZSET", con, htColsAndValues, htWhereClause);
    }

    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // The where clause is only cleared and never filled, so this overload always throws at the
        // size check.
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performUpdate("T_VIEW_PORT2ZSET", con, htinput, htWhereClause);
    }

    /**
     * Delete a row from the database by its primary key
     */
    @Override
    public int delete(DBConnection con) throws SQLException
    {
        // Nothing is added after clearing, so this delete always throws before performDelete runs.
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_VIEW_PORT2ZSET", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // htinput is checked for null but not used to fill the where clause, so this overload
        // always throws too.
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_VIEW_PORT2ZSET", con, htWhereClause);
    }

    /**
     * Tries to retrieve this object from the database by primary key
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        // As with delete, the empty where clause makes this method always throw at the check
        // below.
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORT2ZSET", con, htWhereClause, null);
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally
        {
            // Closing the statement in finally releases it even when next or setFields throws.
            if (DBrs != null) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Takes a Hashtable of columns and values returning the corresponding object
     * from the database.
     */
    @SuppressWarnings("unchecked")
    public static Port2zset retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        // The where clause is created here and never filled from htinput, so the check below
        // always throws.
        Hashtable htWhereClause = new Hashtable();
        Port2zset el = null;
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_PORT2ZSET", con, htWhereClause, null);
            if (DBrs.next())
            {
                el = new Port2zset();
                el.setFields(con, DBrs);
            }
        }
        finally
        {
            if (DBrs != null) DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Rather than calling an instance method.  You can call this method with a Hashtable
     * describing the values you wish to update.  Remember: There is danger in this
     * that is not the case with the instance update.  The htWhereClause in this
     * method could update multiple or all rows in the database - so be very careful!
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {
        // Only null maps are rejected; the where clause goes on to performUpdate as it is.
        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performUpdate("T_VIEW_PORT2ZSET", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching htWhereClause and returns performDelete's count; only null
     * arguments are rejected.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performDelete("T_VIEW_PORT2ZSET", con, htWhereClause);
    }

    /**
     * This method is used internally to set all of the variables in this object
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        // Columns are read by name, so their order in the result set does not matter.
        setPortId(DBrs.getInt("PORT_ID"));
        setZoneId(DBrs.getInt("ZONE_ID"));
        setZsetId(DBrs.getInt("ZSET_ID"));
    }

}

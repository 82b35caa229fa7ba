/*
 * Maps rows of T_VIEW_GROUP2RES, each linking a resource id and a group id with a short resource
 * type, to ViewGroup2res objects and back. ViewGroup2resCursor reads rows and turns each into an
 * object through setFields. Writes gather column-to-string pairs, from the object's fields via
 * setNonKeyValues or from a caller's table, and pass them with the table name to DBQueryAssistant.
 * The inherited htColsAndValues and htWhereClause tables persist between instance calls, so each
 * method that fills them clears them first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewGroup2resTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ViewGroup2res extends TViewGroup2resTable
{
    /**
     * Holds the connection next to the parent's DBrs row so that setFields gets the connection the
     * query ran on.
     */
    public static class ViewGroup2resCursor extends DBCursor
    {
        private ViewGroup2res element = new ViewGroup2res();
        private DBConnection con;

        public ViewGroup2resCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_VIEW_GROUP2RES", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Returns a new ViewGroup2res per call built from the current row, so earlier results are
         * not disturbed; null if the cursor has no result set.
         */
        public ViewGroup2res getObject() throws SQLException
        {
            ViewGroup2res el = null;
            if (DBrs != null)
            {
                el = new ViewGroup2res();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Reuses the cursor's one element instance, refilling it from the current row, so every
         * call returns the same object and a caller keeping it sees it change as the cursor moves.
         */
        public ViewGroup2res getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Opens a cursor over T_VIEW_GROUP2RES filtered by the caller's where table and limited to the
     * given columns.
     */
    public static ViewGroup2resCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new ViewGroup2resCursor(con, htWhereClause, columns);
    }

    public ViewGroup2res()
    {
        clear();
    }

    /**
     * clear() resets the object before the three column values are stored.
     */
    public ViewGroup2res(int ResourceId, int GroupId, short ResType)
    {
        clear();
        m_ResourceId = ResourceId;
        m_GroupId = GroupId;
        m_ResType = ResType;
    }

    /**
     * Writes each set field into the table, keyed by its column info and with numbers as strings;
     * Integer.MIN_VALUE for the ints and Short.MIN_VALUE for ResType mark a field as unset, and it
     * is skipped. For example ResourceId 15, GroupId Integer.MIN_VALUE and ResType 3 give
     * RESOURCE_ID "15" and RES_TYPE "3" with no GROUP_ID entry.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_ResourceId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
        if (m_GroupId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
        if (m_ResType != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("RES_TYPE"), String.valueOf(m_ResType));
    }

    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // Cleared first so pairs left over from an earlier call on this object are not sent with
        // this insert.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_GROUP2RES", con, htColsAndValues);
    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Checks both arguments before any database work; the caller's table is inserted as given,
        // independent of this object's fields.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performInsert("T_VIEW_GROUP2RES", con, htinput);
    }

    @Override
    public int update(DBConnection con) throws SQLException
    {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_GROUP2RES", con, htColsAndValues, htWhereClause);
    }

    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException
    {

        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_GROUP2RES", con, htinput, htWhereClause);

    }

    @Override
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_GROUP2RES", con, htWhereClause);
    }

    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException
    {

        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_GROUP2RES", con, htWhereClause);
    }

    @Override
    public boolean retrieve(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_GROUP2RES", con, htWhereClause, null);
            if (DBrs.next())
            {
                setFields(con, DBrs);
                res = true;
            }
        } finally
        {
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    public static ViewGroup2res retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {

        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        Hashtable htWhereClause = new Hashtable();
        ViewGroup2res el = null;
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_GROUP2RES", con, htWhereClause, null);
            if (DBrs.next())
            {
                el = new ViewGroup2res();
                el.setFields(con, DBrs);
            }
        } finally
        {
            if (DBrs != null)
            {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * Updates the rows matching the caller's where table with the caller's values; a null argument
     * throws SQLException before the database is reached, and the count comes from
     * DBQueryAssistant.performUpdate.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {

        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_VIEW_GROUP2RES", con, htinput, htWhereClause);
    }

    /**
     * Deletes the rows matching the caller's where table after checking both arguments for null,
     * returning the count from DBQueryAssistant.performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_VIEW_GROUP2RES", con, htWhereClause);
    }

    /**
     * Reads RESOURCE_ID, GROUP_ID and RES_TYPE by name from the current row, using getShort for
     * the short type, and stores them through the setters; both cursor accessors fill objects this
     * way.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setResourceId(DBrs.getInt("RESOURCE_ID"));
        setGroupId(DBrs.getInt("GROUP_ID"));
        setResType(DBrs.getShort("RES_TYPE"));
    }
}

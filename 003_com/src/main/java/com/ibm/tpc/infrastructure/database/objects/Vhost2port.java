/*
 * Maps rows of T_VIEW_VHOST2PORT, each linking a prefix id, a host id and a port id, to Vhost2port
 * objects and back. Reads go through Vhost2portCursor, which turns the current row of its DBCursor
 * result into an object via setFields. Writes build a column-to-string table, either from the
 * object's fields through setNonKeyValues or from a table the caller passes in, and hand it with
 * the table name to DBQueryAssistant. The htColsAndValues and htWhereClause tables are inherited
 * and shared by all instance calls on one object, so each method that fills them clears them
 * first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVhost2portTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vhost2port extends TViewVhost2portTable
{
    /**
     * Walks a query result row by row; DBrs is the parent's current-row result, and con is kept so
     * setFields receives the same connection the query used.
     */
    public static class Vhost2portCursor extends DBCursor
    {
        private Vhost2port element = new Vhost2port();
        private DBConnection con;

        public Vhost2portCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_VIEW_VHOST2PORT", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a new Vhost2port from the current row on every call, so objects taken from
         * earlier rows stay unchanged; returns null when the cursor holds no result set.
         */
        public Vhost2port getObject() throws SQLException
        {
            Vhost2port el = null;
            if (DBrs != null)
            {
                el = new Vhost2port();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills the one element instance owned by this cursor instead of allocating, so a
         * reference kept from an earlier row is overwritten by the next call; use getObject when
         * rows must be kept side by side.
         */
        public Vhost2port getAttributes() throws SQLException
        {
            if (DBrs != null)
            {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    public static Vhost2portCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new Vhost2portCursor(con, htWhereClause, columns);
    }

    public Vhost2port()
    {
        clear();
    }

    /**
     * clear() runs first so the object starts from its reset state before the three column values
     * are stored.
     */
    public Vhost2port(String PrefixId, int HostId, int PortId)
    {
        clear();
        m_PrefixId = PrefixId;
        m_HostId = HostId;
        m_PortId = PortId;
    }

    /**
     * Puts each field that holds a value into the table, keyed by its column info, with numbers
     * turned into strings; an int equal to Integer.MIN_VALUE, or a prefix equal to
     * DBConstants.INVALID_STRING_VALUE, is skipped so that column is not written. For example
     * HostId 42 and PortId Integer.MIN_VALUE give a HOST_ID entry of "42" and no PORT_ID entry.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_PrefixId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
        if (m_HostId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
        if (m_PortId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));
    }

    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // Cleared first so entries left from an earlier call on this object do not leak into this
        // insert.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_VHOST2PORT", con, htColsAndValues);
    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Both arguments are checked before any database work; the caller's table is inserted as
        // given and this object's own fields play no part.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performInsert("T_VIEW_VHOST2PORT", con, htinput);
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
        return DBQueryAssistant.performUpdate("T_VIEW_VHOST2PORT", con, htColsAndValues, htWhereClause);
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
        return DBQueryAssistant.performUpdate("T_VIEW_VHOST2PORT", con, htinput, htWhereClause);

    }

    @Override
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_VHOST2PORT", con, htWhereClause);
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
        return DBQueryAssistant.performDelete("T_VIEW_VHOST2PORT", con, htWhereClause);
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
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VHOST2PORT", con, htWhereClause, null);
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

    public static Vhost2port retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {

        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        Hashtable htWhereClause = new Hashtable();
        Vhost2port el = null;
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VHOST2PORT", con, htWhereClause, null);
            if (DBrs.next())
            {
                el = new Vhost2port();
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
     * Updates the rows matching the caller's where table with the caller's column values; a null
     * argument raises SQLException before the database is touched, and the result is the count
     * DBQueryAssistant.performUpdate returns.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {

        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_VIEW_VHOST2PORT", con, htinput, htWhereClause);
    }

    /**
     * Deletes the rows matching the caller's where table after the same null checks as the static
     * update, returning the count from DBQueryAssistant.performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_VIEW_VHOST2PORT", con, htWhereClause);
    }

    /**
     * Reads the three columns by name from the current row and stores them through the setters;
     * both cursor accessors fill objects this way.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setPrefixId(DBrs.getString("PREFIX_ID"));
        setHostId(DBrs.getInt("HOST_ID"));
        setPortId(DBrs.getInt("PORT_ID"));
    }
}

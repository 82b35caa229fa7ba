/*
 * Maps rows of T_VIEW_VHOST2SUBSYSTEM, each tying a host side (prefix, host, host port) to a
 * subsystem side (prefix, subsystem, subsystem port) plus a port-to-port id and a detectable flag,
 * to Vhost2subsystem objects and back. Vhost2subsystemCursor reads rows and turns each into an
 * object through setFields. Writes collect column-to-string pairs, either from the object's fields
 * via setNonKeyValues or from a caller's table, and pass them with the table name to
 * DBQueryAssistant. The inherited htColsAndValues and htWhereClause tables are reused across
 * instance calls and cleared by each method that fills them.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVhost2subsystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vhost2subsystem extends TViewVhost2subsystemTable
{
    /**
     * Keeps the connection alongside the parent's DBrs row so each object built from a row is
     * filled with the connection that ran the query.
     */
    public static class Vhost2subsystemCursor extends DBCursor
    {
        private Vhost2subsystem element = new Vhost2subsystem();
        private DBConnection con;

        public Vhost2subsystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
        {
            super("T_VIEW_VHOST2SUBSYSTEM", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Allocates a fresh Vhost2subsystem per call, so each returned object keeps the values of
         * the row it was read from; null when there is no result set.
         */
        public Vhost2subsystem getObject() throws SQLException
        {
            Vhost2subsystem el = null;
            if (DBrs != null)
            {
                el = new Vhost2subsystem();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Overwrites the cursor's single shared element with the current row and returns it, so
         * the same instance comes back on every call and earlier values are lost; call getObject
         * to keep rows apart.
         */
        public Vhost2subsystem getAttributes() throws SQLException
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
     * Opens a cursor over T_VIEW_VHOST2SUBSYSTEM limited by the where table and the column list
     * the caller passes.
     */
    public static Vhost2subsystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
    {
        return new Vhost2subsystemCursor(con, htWhereClause, columns);
    }

    public Vhost2subsystem()
    {
        clear();
    }

    /**
     * clear() resets the object before all eight column values from the arguments are stored.
     */
    public Vhost2subsystem(String HostPrefixId, int HostId, int HostPortId, String SubsystemPrefixId, int SubsystemId, int SubsystemPortId, int Port2portId, short Detectable)
    {
        clear();
        m_HostPrefixId = HostPrefixId;
        m_HostId = HostId;
        m_HostPortId = HostPortId;
        m_SubsystemPrefixId = SubsystemPrefixId;
        m_SubsystemId = SubsystemId;
        m_SubsystemPortId = SubsystemPortId;
        m_Port2portId = Port2portId;
        m_Detectable = Detectable;
    }

    /**
     * Adds an entry for each field that is set, keyed by its column info and with numbers stored
     * as strings; ints equal to Integer.MIN_VALUE, the short Detectable equal to Short.MIN_VALUE
     * and a prefix equal to DBConstants.INVALID_STRING_VALUE are left out. For example SubsystemId
     * 7 and Detectable Short.MIN_VALUE give SUBSYSTEM_ID "7" and no DETECTABLE entry, so that
     * column is not written.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {
        if (m_HostPrefixId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("HOST_PREFIX_ID"), m_HostPrefixId);
        if (m_HostId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("HOST_ID"), String.valueOf(m_HostId));
        if (m_HostPortId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("HOST_PORT_ID"), String.valueOf(m_HostPortId));
        if (m_SubsystemPrefixId != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_PREFIX_ID"), m_SubsystemPrefixId);
        if (m_SubsystemId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
        if (m_SubsystemPortId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SUBSYSTEM_PORT_ID"), String.valueOf(m_SubsystemPortId));
        if (m_Port2portId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT2PORT_ID"), String.valueOf(m_Port2portId));
        if (m_Detectable != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    }

    @Override
    public boolean insert(DBConnection con) throws SQLException
    {
        // Emptied first so values from an earlier call on this object are not inserted again.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_VHOST2SUBSYSTEM", con, htColsAndValues);
    }

    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
    {
        // Rejects a null connection or table before any database work; the caller's table is
        // inserted unchanged and this object's fields are not used.
        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        return DBQueryAssistant.performInsert("T_VIEW_VHOST2SUBSYSTEM", con, htinput);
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
        return DBQueryAssistant.performUpdate("T_VIEW_VHOST2SUBSYSTEM", con, htColsAndValues, htWhereClause);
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
        return DBQueryAssistant.performUpdate("T_VIEW_VHOST2SUBSYSTEM", con, htinput, htWhereClause);

    }

    @Override
    public int delete(DBConnection con) throws SQLException
    {
        htWhereClause.clear();
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_VHOST2SUBSYSTEM", con, htWhereClause);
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
        return DBQueryAssistant.performDelete("T_VIEW_VHOST2SUBSYSTEM", con, htWhereClause);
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
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VHOST2SUBSYSTEM", con, htWhereClause, null);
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

    public static Vhost2subsystem retrieve(DBConnection con, Hashtable htinput) throws SQLException
    {

        if (con == null || htinput == null)
            throw new SQLException("ERROR invalid input");
        Hashtable htWhereClause = new Hashtable();
        Vhost2subsystem el = null;
        if (htWhereClause.size() == 0)
        {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try
        {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VHOST2SUBSYSTEM", con, htWhereClause, null);
            if (DBrs.next())
            {
                el = new Vhost2subsystem();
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
     * Applies the caller's column values to every row the caller's where table matches; any null
     * argument throws SQLException first, and the count comes from DBQueryAssistant.performUpdate.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
    {

        if (con == null || htinput == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_VIEW_VHOST2SUBSYSTEM", con, htinput, htWhereClause);
    }

    /**
     * Removes the rows the caller's where table matches once both arguments are non-null,
     * returning the count from DBQueryAssistant.performDelete.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
    {
        if (con == null || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_VIEW_VHOST2SUBSYSTEM", con, htWhereClause);
    }

    /**
     * Reads all eight columns by name from the current row, using getShort for DETECTABLE to match
     * its short field, and stores them through the setters; both cursor accessors rely on this.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
    {
        setHostPrefixId(DBrs.getString("HOST_PREFIX_ID"));
        setHostId(DBrs.getInt("HOST_ID"));
        setHostPortId(DBrs.getInt("HOST_PORT_ID"));
        setSubsystemPrefixId(DBrs.getString("SUBSYSTEM_PREFIX_ID"));
        setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
        setSubsystemPortId(DBrs.getInt("SUBSYSTEM_PORT_ID"));
        setPort2portId(DBrs.getInt("PORT2PORT_ID"));
        setDetectable(DBrs.getShort("DETECTABLE"));
    }
}

/*
 * Maps rows of the T_VIEW_VHOST table to Vhost objects and sends writes back to that table through
 * DBQueryAssistant. Reads go through setFields, which copies one result-set row into the inherited
 * m_ fields, either from a VhostCursor or from a single-row retrieve. Writes take one of two
 * routes. The first gathers the set fields into the shared inherited htColsAndValues map in
 * setNonKeyValues. The second passes a caller-built column map straight to DBQueryAssistant. The
 * static update and deletes take their where clause from the caller, so the condition alone
 * decides which rows change.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewVhostTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Vhost extends TViewVhostTable {
    /**
     * Cursor over T_VIEW_VHOST rows that match an optional where map, in the given column order.
     * It turns the current row of the inherited DBrs into a Vhost.
     */
    public static class VhostCursor extends DBCursor {
        /**
         * One reusable instance that getAttributes refills on each call, so no new object is made
         * per row.
         */
        private Vhost element = new Vhost ();
        /**
         * Kept so each row can be handed to setFields with the same connection the cursor was
         * opened on.
         */
        private DBConnection con;

        public VhostCursor(DBConnection con, Hashtable htWhereClause, Vector orderByColumns) throws SQLException {
            super("T_VIEW_VHOST", con, htWhereClause, orderByColumns);
            this.con = con;
        }

        /**
         * Builds a new Vhost for every call, so returned objects stay valid after the cursor moves
         * on. Returns null when the cursor holds no result set.
         */
        public Vhost getObject() throws SQLException {
            Vhost el = null;
            if (DBrs != null) {
                el = new Vhost ();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Overwrites and returns the shared element, so a reference kept from an earlier row
         * changes to the current row on the next call. Use getObject when rows must be kept.
         */
        public Vhost getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Only wraps the cursor constructor, so the query is sent when the cursor is built, with the
     * same table, filter and ordering.
     */
    public static VhostCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector orderByColumns) throws SQLException {
        return new VhostCursor(con, htWhereClause, orderByColumns);
    }

    public Vhost() {
        super();
        clear();
    }

    /**
     * Sets every mapped column at once, after clear() has reset the object, so a value built this
     * way can be inserted directly.
     */
    public Vhost(String PrefixId, 
                 int ComputerId, 
                 String HostUrl, 
                 String HostName,
                 String Guid, 
                 short OsType, 
                 String OsVersion,
                 String TimeZone,
                 String IpAddress, 
                 short Detectable, 
                 int OperationalStatus, 
                 short ConsolidatedStatus,
                 int PropagatedStatus,
                 String UserAttrib1,
                 String UserAttrib2,
                 String UserAttrib3,
                 String DevStatus,
                 String DatStatus) {
        clear();
        m_PrefixId = PrefixId;
        m_ComputerId = ComputerId;
        m_HostUrl = HostUrl;
        m_HostName = HostName;
        m_Guid = Guid;
        m_OsType = OsType;
        m_OsVersion = OsVersion;
        m_TimeZone = TimeZone;
        m_IpAddress = IpAddress;
        m_Detectable = Detectable;
        m_OperationalStatus = OperationalStatus;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_PropagatedStatus = PropagatedStatus;
        m_UserAttrib1 = UserAttrib1;
        m_UserAttrib2 = UserAttrib2;
        m_UserAttrib3 = UserAttrib3;
        m_DevStatus = DevStatus;
        m_DatStatus = DatStatus;
    }

    /**
     * Fills the given map with one entry per field that does not hold its sentinel, keyed by
     * getColumnInfo for the column name. Numeric values are turned into strings.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // String fields are compared with != against the INVALID_STRING_VALUE marker, so only a
        // field that still holds that exact marker is left out.
        if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
        }
        // Integer.MIN_VALUE and Short.MIN_VALUE mark unset numbers. For example, m_ComputerId 42
        // adds COMPUTER_ID "42", while Integer.MIN_VALUE adds no entry.
        if (m_ComputerId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
        }
        if (m_HostUrl != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("HOST_URL"), m_HostUrl);
        }
        if (m_HostName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("HOST_NAME"), m_HostName);
        }
        if (m_Guid != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("GUID"), m_Guid);
        }
        if (m_OsType != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OS_TYPE"), String.valueOf(m_OsType));
        }
        if (m_OsVersion != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("OS_VERSION"), m_OsVersion);
        }
        if (m_TimeZone != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("TIME_ZONE"), m_TimeZone);
        }
        if (m_IpAddress != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);
        }
        if (m_Detectable != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        if (m_OperationalStatus != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
        }
        if (m_ConsolidatedStatus != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
        }
        if (m_PropagatedStatus != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
        }
        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);
        }
        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);
        }
        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);
        }
        if (m_DevStatus != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DEV_STATUS"), m_DevStatus);
        }
        if (m_DatStatus != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DAT_STATUS"), m_DatStatus);
        }
    }

    public boolean insert(DBConnection con) throws SQLException {
        // The map is an inherited field that other calls reuse, so it is emptied first to keep
        // columns from an earlier call out of this insert.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_VIEW_VHOST", con, htColsAndValues);
    }

    /**
     * Inserts the caller's column map exactly as given. The fields of this object are neither read
     * nor filtered by sentinel.
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performInsert("T_VIEW_VHOST", con, htinput);
    }

    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_VHOST", con, htColsAndValues, htWhereClause);
    }

    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_VHOST", con, htinput, htWhereClause);
    }

    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_VHOST", con, htWhereClause);
    }

    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_VIEW_VHOST", con, htWhereClause);
    }

    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        // The finally block closes the statement behind the result set even when next or setFields
        // throws, so the statement is not left open.
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VHOST", con, htWhereClause, null);
            // Only the first row is copied into this object, and res turns true only when a row
            // was found.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    public static Vhost retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        Hashtable htWhereClause = new Hashtable();
        Vhost el = null;
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VHOST", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new Vhost ();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * Column values and the where condition both come from the caller. The return value is the
     * count reported by performUpdate, so a broad condition can update many rows.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if (con == null || htinput == null || htWhereClause == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_VIEW_VHOST", con, htinput, htWhereClause);
    }

    /**
     * Deletes every row matching the caller's where map and returns the count from performDelete.
     * A null map is rejected before any SQL is sent.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null)
        {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_VIEW_VHOST", con, htWhereClause);
    }

    /**
     * Copies each column of the current row by name into the matching setter, using getShort for
     * the three short columns and getInt for the integer ones. Both the cursor and the retrieve
     * methods rely on it.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setPrefixId(DBrs.getString("PREFIX_ID"));
        setComputerId(DBrs.getInt("COMPUTER_ID"));
        setHostUrl(DBrs.getString("HOST_URL"));
        setHostName(DBrs.getString("HOST_NAME"));
        setGuid(DBrs.getString("GUID"));
        setOsType(DBrs.getShort("OS_TYPE"));
        setOsVersion(DBrs.getString("OS_VERSION"));
        setTimeZone(DBrs.getString("TIME_ZONE"));
        setIpAddress(DBrs.getString("IP_ADDRESS"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setPropagatedStatus(DBrs.getInt("PROPAGATED_STATUS"));
        setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
        setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
        setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
        setDevStatus(DBrs.getString("DEV_STATUS"));
        setDatStatus(DBrs.getString("DAT_STATUS"));
    }
}

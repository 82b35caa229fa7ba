package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TStatComputerTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Attributes representing columns in
 * <code>
 * T_STAT_COMPUTER
 * </code>
 * table are contained in this class.
 */
public class StatComputer extends TStatComputerTable {

    /*
     * Can be used by applications that do not want initialize the objects with
     * values but rather use the Cursor to get values after fetching
     */
    public static class StatComputerCursor extends DBCursor {
        private StatComputer element = new StatComputer();
        private DBConnection con = null;

        public StatComputerCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_STAT_COMPUTER", con, htWhereClause, columns);
            // The connection is kept so that setFields can be handed the same connection for each
            // row.
            this.con = con;
        }

        public StatComputer getObject() throws SQLException {
            StatComputer el = null;
            if (DBrs != null) {
                // A new object is built for each call, so rows fetched earlier stay unchanged.
                // Null is returned while the cursor has no result set.
                el = new StatComputer();
                el.setFields(con, DBrs);
            }
            return el;
        }

        public StatComputer getAttributes() throws SQLException {
            if (DBrs != null) {
                // This refills and returns the same StatComputer on every call, so a caller that
                // keeps the result sees it overwritten by the next fetch. Use getObject() to get a
                // separate instance per row.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }

    }

    /*
     * Cursor Statements
     */
    public static StatComputerCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {
        return new StatComputerCursor(con, htWhereClause, columns);
    }

    /*
     * Default constructor for the class
     */
    public StatComputer() {
        // Every field starts at its "not set" marker, so only values assigned later reach insert
        // and update.
        clear();
    }

    /*
     * Constructor that allows to set values for all the attributes of the class
     */
    public StatComputer(int ComputerId, int DomainId, int GroupId, String Manufacturer, String Model,
            String SerialNumber, short OsType, String OsVersion, String ProcessorType, short ProcessorCount,
            short ProcessorSpeed, int Ram, int SwapSpace, double DiskCapacity, double FsFreeSpace, double DiskFreeSpace,
            Timestamp LastBootTime, String ProbeStatus, Timestamp LastProbeTime, double OwnedDiskCap,
            double OwnedDiskFreeSp, int ClusterId, int NodeHostedId, short CpuArchitecture, String Uuid,
            short Detectable, Timestamp UpdateTimestamp, short isVM, int PriorClusterId) {
        // Markers are set first and then every field is overwritten. A caller can still pass a
        // marker value to keep a column out of the SQL.
        clear();
        m_ComputerId = ComputerId;
        m_DomainId = DomainId;
        m_GroupId = GroupId;
        m_Manufacturer = Manufacturer;
        m_Model = Model;
        m_SerialNumber = SerialNumber;
        m_OsType = OsType;
        m_OsVersion = OsVersion;
        m_ProcessorType = ProcessorType;
        m_ProcessorCount = ProcessorCount;
        m_ProcessorSpeed = ProcessorSpeed;
        m_Ram = Ram;
        m_SwapSpace = SwapSpace;
        m_DiskCapacity = DiskCapacity;
        m_FsFreeSpace = FsFreeSpace;
        m_DiskFreeSpace = DiskFreeSpace;
        m_LastBootTime = LastBootTime;
        m_ProbeStatus = ProbeStatus;
        m_LastProbeTime = LastProbeTime;
        m_OwnedDiskCap = OwnedDiskCap;
        m_OwnedDiskFreeSp = OwnedDiskFreeSp;
        m_ClusterId = ClusterId;
        m_NodeHostedId = NodeHostedId;
        m_CpuArchitecture = CpuArchitecture;
        m_Uuid = Uuid;
        m_Detectable = Detectable;
        m_UpdateTimestamp = UpdateTimestamp;
        m_IsVM = isVM;
        m_PriorClusterId = PriorClusterId;
    }

    /*
     * Sets values into the hashtable
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Each column goes into the map only when its field differs from the "not set" marker that
        // clear() leaves behind, so a partly filled object inserts only the columns that were
        // assigned. COMPUTER_ID is included here like any other column.
        if (m_ComputerId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
        }
        if (m_DomainId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DOMAIN_ID"), String.valueOf(m_DomainId));
        }
        if (m_GroupId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
        }
        // String and timestamp fields are compared by identity with the DBConstants markers, so
        // only that exact marker instance is skipped. Any other value, including an equal-looking
        // one, is written.
        if (m_Manufacturer != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MANUFACTURER"), m_Manufacturer);
        }
        if (m_Model != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MODEL"), m_Model);
        }
        if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        }
        if (m_OsType != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OS_TYPE"), String.valueOf(m_OsType));
        }
        if (m_OsVersion != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("OS_VERSION"), m_OsVersion);
        }
        if (m_ProcessorType != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PROCESSOR_TYPE"), m_ProcessorType);
        }
        if (m_ProcessorCount != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROCESSOR_COUNT"), String.valueOf(m_ProcessorCount));
        }
        if (m_ProcessorSpeed != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PROCESSOR_SPEED"), String.valueOf(m_ProcessorSpeed));
        }
        if (m_Ram != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("RAM"), String.valueOf(m_Ram));
        }
        if (m_SwapSpace != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SWAP_SPACE"), String.valueOf(m_SwapSpace));
        }
        // Double fields use Double.MIN_VALUE, the smallest positive double, as their marker rather
        // than a negative number. A real value of 0.0 is therefore still written.
        if (m_DiskCapacity != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_CAPACITY"), String.valueOf(m_DiskCapacity));
        }
        if (m_FsFreeSpace != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FS_FREE_SPACE"), String.valueOf(m_FsFreeSpace));
        }
        if (m_DiskFreeSpace != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_FREE_SPACE"), String.valueOf(m_DiskFreeSpace));
        }
        if (m_LastBootTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            // Timestamps are put into the map as Timestamp objects, while numbers are turned into
            // strings with String.valueOf. For example, a ProcessorCount of 8 is stored as "8".
            htColsAndValues.put(getColumnInfo("LAST_BOOT_TIME"), m_LastBootTime);
        }
        if (m_ProbeStatus != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PROBE_STATUS"), m_ProbeStatus);
        }
        if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);
        }
        if (m_OwnedDiskCap != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OWNED_DISK_CAP"), String.valueOf(m_OwnedDiskCap));
        }
        if (m_OwnedDiskFreeSp != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("OWNED_DISK_FREE_SP"), String.valueOf(m_OwnedDiskFreeSp));
        }
        if (m_ClusterId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CLUSTER_ID"), String.valueOf(m_ClusterId));
        }
        if (m_NodeHostedId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NODE_HOSTED_ID"), String.valueOf(m_NodeHostedId));
        }
        if (m_CpuArchitecture != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CPU_ARCHITECTURE"), String.valueOf(m_CpuArchitecture));
        }
        if (m_Uuid != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("UUID"), m_Uuid);
        }
        if (m_Detectable != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_IsVM != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("IS_VM"), String.valueOf(m_IsVM));
        }
        if (m_PriorClusterId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PRIOR_CLUSTER_ID"), String.valueOf(m_PriorClusterId));
        }
    }

    /*
     * Inserts the row represented by this object into the table
     * <code>
     * T_STAT_COMPUTER
     * </code>.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // clear and set column names and values into hashtable
        // those attributes that are not set will not be part of
        // sql statement
        htColsAndValues.clear();
        // The shared map is cleared first so that values from an earlier call on this object do
        // not leak into this insert.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_STAT_COMPUTER", con, htColsAndValues);
    }

    /*
     * All the column values in htinput are taken as case senstive. No meta data
     * based verification of input is performed. Please look into the meta data
     * object before giving the input. Please be very very careful while using
     * this API
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // Both arguments are checked before use. The map is passed through as is, keyed by column
        // info and case sensitive.
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        return DBQueryAssistant.performInsert("T_STAT_COMPUTER", con, htinput);
    }

    /*
     * Updates the row represented by this object in the table
     * <code>
     * T_STAT_COMPUTER
     * </code>
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // clear and set column names and values into hashtable
        // those attributes that are not set will not be part of
        // sql statement
        htColsAndValues.clear();
        // The shared where-clause map is emptied before the key check that follows.
        htWhereClause.clear();
        setNonKeyValues(htColsAndValues);
        if (m_ComputerId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
        }

        // check to see if keys are set else throw exception
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_STAT_COMPUTER", con, htColsAndValues, htWhereClause);
    }

    /*
     * All the column values in htinput are taken as case senstive. No meta data
     * based verification of input is performed. Please look into the meta data
     * object before giving the input. Please be very very careful while using
     * this API
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // clear the table of values if any
        // check to see if keys are set else throw exception
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("COMPUTER_ID")) != null) {
            htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // perform update
        return DBQueryAssistant.performUpdate("T_STAT_COMPUTER", con, htinput, htWhereClause);
    }

    /*
     * Deletes the row represented by this object in the table
     * <code>
     * T_STAT_COMPUTER
     * </code>.
     * The key and its values should be set in the object before the call is
     * made
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // clear the table of values if any
        htWhereClause.clear();

        // Set the keys and their values to the htWhereClause
        // must set all keys, else exception will be thrown
        if (m_ComputerId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key COMPUTER_ID not found");
        }
        // COMPUTER_ID is the only key column. The delete is limited to the row whose id is held in
        // this object, and an unset id throws before any SQL runs.
        htWhereClause.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));

        // perform delete
        return DBQueryAssistant.performDelete("T_STAT_COMPUTER", con, htWhereClause);
    }

    /*
     * All the column values in htinput are taken as case senstive. No meta data
     * based verification of input is performed. Please look into the meta data
     * object before giving the input. Please be very very careful while using
     * this API The key and its values should be present in htinput
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // clear the table of values if any
        htWhereClause.clear();

        // Set the keys and their values to the htWhereClause
        // must set all keys, else exception will be thrown
        if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) {
            // Only COMPUTER_ID is copied into the where clause; any other entries in htinput are
            // ignored for the delete.
            throw new SQLException(" ERROR: key COMPUTER_ID not found");
        }
        htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));

        // perform delete
        return DBQueryAssistant.performDelete("T_STAT_COMPUTER", con, htWhereClause);
    }

    /*
     * Retrieves the row represented by this object from the table
     * <code>
     * T_STAT_COMPUTER
     * </code>.
     * The key and its values should be set in the object before the call is
     * made
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // clear the table of values if any
        htWhereClause.clear();

        // Set the keys and their values to the htWhereClause
        // must set all keys, else exception will be thrown
        if (m_ComputerId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key COMPUTER_ID not found");
        }
        // The lookup uses COMPUTER_ID alone, so at most one row is expected.
        htWhereClause.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));

        DBResultSet DBrs = null;
        boolean res = false;

        // Retrieve RowSet based on where clause attributes
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_COMPUTER", con, htWhereClause, null);
            // Only the first row is read. If nothing matches, the fields are left as they were and
            // false is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Release resources
            if (DBrs != null) {
                // The statement is closed in finally so that it is released even when next() or
                // setFields throws. If performRetrieve fails, DBrs stays null and nothing is
                // closed.
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /*
     * Retrieves the row represented by htinput from the table
     * <code>
     * T_STAT_COMPUTER
     * </code>.
     * The key and its values should be present in htIntput
     */
    public static StatComputer retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // A local map is used because this method is static and must not touch any instance's
        // shared where clause.
        Hashtable htWhereClause = new Hashtable();
        StatComputer el = null;

        // Set the keys and their values to the htWhereClause
        // must set all keys, else exception will be thrown
        if (htinput.get(getColumnInfo("COMPUTER_ID")) == null) {
            // A missing COMPUTER_ID key throws instead of running an unbounded query.
            throw new SQLException(" ERROR: key COMPUTER_ID not found");
        }
        htWhereClause.put(getColumnInfo("COMPUTER_ID"), htinput.get(getColumnInfo("COMPUTER_ID")));

        DBResultSet DBrs = null;

        // Retrieve RowSet based on where clause attributes
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_STAT_COMPUTER", con, htWhereClause, null);
            // The method returns null when no row matches the id, so callers must check the
            // result.
            if (DBrs.next()) {
                el = new StatComputer();
                el.setFields(con, DBrs);
            }
        } finally {
            // Release resources
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }

        return el;
    }

    /*
     * All the column values in htinput are taken as case senstive. No meta data
     * based verification of input is performed. Please look into the meta data
     * object before giving the input. Please be very very careful while using
     * this API
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // All three maps must be non-null. The where clause is passed through unchecked, so an
        // empty one is left to DBQueryAssistant to handle.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        // UPDATE
        return DBQueryAssistant.performUpdate("T_STAT_COMPUTER", con, htinput, htWhereClause);
    }

    /*
     * All the column values in htWhereClause are taken as case senstive. No
     * meta data based verification of input is performed. Please look into the
     * meta data object before giving the input. Please be very very careful
     * while using this API
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Whatever rows match htWhereClause are deleted. The count returned comes from
        // performDelete.
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        // DELETE
        return DBQueryAssistant.performDelete("T_STAT_COMPUTER", con, htWhereClause);
    }

    /*
     * Detects the type of data and calls appropriate routine to extract these
     * as attributes of the object.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Every column is read by name through the setters, so the result set must contain all of
        // these columns. How SQL NULL values map to the markers depends on DBResultSet.
        setComputerId(DBrs.getInt("COMPUTER_ID"));
        setDomainId(DBrs.getInt("DOMAIN_ID"));
        setGroupId(DBrs.getInt("GROUP_ID"));
        setManufacturer(DBrs.getString("MANUFACTURER"));
        setModel(DBrs.getString("MODEL"));
        setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
        setOsType(DBrs.getShort("OS_TYPE"));
        setOsVersion(DBrs.getString("OS_VERSION"));
        setProcessorType(DBrs.getString("PROCESSOR_TYPE"));
        setProcessorCount(DBrs.getShort("PROCESSOR_COUNT"));
        setProcessorSpeed(DBrs.getShort("PROCESSOR_SPEED"));
        setRam(DBrs.getInt("RAM"));
        setSwapSpace(DBrs.getInt("SWAP_SPACE"));
        setDiskCapacity(DBrs.getDouble("DISK_CAPACITY"));
        setFsFreeSpace(DBrs.getDouble("FS_FREE_SPACE"));
        setDiskFreeSpace(DBrs.getDouble("DISK_FREE_SPACE"));
        setLastBootTime(DBrs.getTimestamp("LAST_BOOT_TIME"));
        setProbeStatus(DBrs.getString("PROBE_STATUS"));
        setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
        setOwnedDiskCap(DBrs.getDouble("OWNED_DISK_CAP"));
        setOwnedDiskFreeSp(DBrs.getDouble("OWNED_DISK_FREE_SP"));
        setClusterId(DBrs.getInt("CLUSTER_ID"));
        setNodeHostedId(DBrs.getInt("NODE_HOSTED_ID"));
        setCpuArchitecture(DBrs.getShort("CPU_ARCHITECTURE"));
        setUuid(DBrs.getString("UUID"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setIsVM(DBrs.getShort("IS_VM"));
        setPriorClusterId(DBrs.getInt("PRIOR_CLUSTER_ID"));
    }
}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResHostTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_HOST. It also carries a vendor name next to the numeric vendor id, and the
 * two are converted through Normalizer.
 */
public class Host extends TResHostTable {
    /**
     * Vendor name. When it is non-null, insert, update, delete and retrieve turn it into
     * m_VendorId before they run, so it overrides any vendor id set directly.
     */
    private String m_Vendor;

    public void setVendor(String vendor) {
        m_Vendor = vendor;
    }

    public String getVendor() {
        return m_Vendor;
    }

    /**
     * HostCursor to get iterate over Hosts.
     * This allows you to optimise the data being fetched from the database.
     * If attributes that are not needed are not gotten, better performance will be obtained.
     */
    public static class HostCursor extends DBCursor {
        // Cache variable for one element at a time
        private Host element = new Host();

        /**
         * Kept so that setFields can resolve the vendor id of each fetched row back to a vendor
         * name.
         */
        private DBConnection con;

        /**
         * Replaces a vendor name given in the where clause by its vendor id.
         * @param con the DBConnection used to look up the vendor id.
         * @param htWhereClause The Where clause that needs to be normalized.
         * @return the where clause with the vendor name normalized, or null if none was given
         * @throws SQLException execution of the query fails for some reason.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause)
            throws SQLException {
            // A null where clause is passed through so the cursor is built without one.
            if (htWhereClause == null)
                return null;
            // The caller puts a vendor name in the VENDOR_ID entry, and it must be a String
            // because of the cast below. The entry is overwritten in the caller's own table with
            // the numeric id as a string.
            if (htWhereClause.get(TResHostTable.getColumnInfo("VENDOR_ID")) != null) {
                htWhereClause.put(
                    TResHostTable.getColumnInfo("VENDOR_ID"),
                    String.valueOf(
                        Normalizer.VendorGetID(
                            con,
                            (String) htWhereClause.get(TResHostTable.getColumnInfo("VENDOR_ID")))));
            }

            return htWhereClause;
        }

        /**
         * HostCursor constructor. Construct a host cursor using the where clause and the columns passed.
         * @param con the DBConnection to use for the cursor construction.
         * @param htWhereClause the where clause to use for the selects.
         * @param columns the columns to extract
         */
        public HostCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {

            // normalize runs before the super constructor, so the cursor's query already sees the
            // vendor id rather than the name.
            super("T_RES_HOST", con, normalize(con, htWhereClause), columns);
            this.con = con;
        }

        /**
         * Returns a new Host for the current row, so it stays valid after the cursor moves.
         * Returns null when there is no result set.
         */
        public Host getObject() throws SQLException {
            Host el = null;
            if (DBrs != null) {
                el = new Host();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills and returns the same cached Host on every call. A caller that keeps the
         * reference will see it overwritten by the next row. Use getObject to keep rows.
         */
        public Host getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Gets a Host Cursor SearchCursor to get iterate over Hosts. This allows you to
     * optimise the data being fetched from the database. If attributes that are
     * not needed are not gotten, better performance will be obtained.
     * 
     * @param con The DBConnection to use for the cursor.
     * @param htWhereClause The Where clause that needs to be used to fine tune the fetch
     * @param columns The columns that should be fetched
     * @return the cursor that iterates the Hosts in the database
     * @throws SQLException If the cursor creation ends throwing an exception.
     */
    public static HostCursor getCursor(
        DBConnection con,
        Hashtable htWhereClause,
        Vector columns)
        throws SQLException {
        // The where clause is normalized in place, so the caller's table holds the vendor id
        // afterwards.
        return new HostCursor(con, htWhereClause, columns);
    }

    /**
     * Default Constructor
     */
    public Host() {
        // Initialize all values to their null values
        clear();
    }

    /**
     * Constructor
     * 
     * Constructor allows caller to pass values for each data element.
     * 
     * @param Guid the Guid value to be used.
     * @param HostUrl the HostUrl value to be used.
     * @param OsType the OsType value to be used.
     * @param OsVersion the OsVersion value to be used.
     * @param NetworkName the NetworkName value to be used.
     * @param DomainName the DomainName value to be used.
     * @param ComputerId the ComputerId value to be used.
     * @param HostName the HostName value to be used.
     * @param HardwareId the HardwareId value to be used.
     * @param VendorId the VendorId value to be used.
     * @param TimeZone the TimeZone value to be used.
     * @param DiscoveredTime the DiscoveredTime value to be used.
     * @param ProductStates the ProductStates value to be used.
     * @param CpuArchitecture the CpuArchitecture value to be used.
     * @param OriginalAlias the OriginalAlias value to be used.
     * @param IpAddress the IpAddress value to be used.
     * @param Detectable the Detectable value to be used.
     * @param OperationalStatus the OperationalStatus value to be used.
     * @param ConsolidatedStatus the ConsolidatedStatus value to be used.
     * @param PropagatedStatus the PropagatedStatus value to be used.
     * @param ChangedTimestamp the ChangedTimestamp value to be used.
     * @param UpdateTimestamp the UpdateTimestamp value to be used.
     * @param UserAttrib1 the UserAttrib1 value to be used.
     * @param UserAttrib2 the UserAttrib2 value to be used.
     * @param UserAttrib3 the UserAttrib3 value to be used.
     * @param LastProbeTime the LastProbeTime value to be used.
     * @param UserProvidedLocation the UserProvidedLocation value to be used.
     * @param AckStatus the AckStatus value to be used.
     */
    public Host(
        String Guid,
        String HostUrl,
        short OsType,
        String OsVersion,
        String NetworkName,
        String DomainName,
        int ComputerId,
        String HostName,
        byte[] HardwareId,
        short VendorId,
        String TimeZone,
        Timestamp DiscoveredTime,
        byte[] ProductStates,
        short CpuArchitecture,
        String OriginalAlias,
        String IpAddress,
        short Detectable,
        int OperationalStatus,
        short ConsolidatedStatus,
        short PropagatedStatus,
        Timestamp ChangedTimestamp,
        Timestamp UpdateTimestamp,
        String UserAttrib1,
        String UserAttrib2,
        String UserAttrib3,
        Timestamp LastProbeTime,
        String UserProvidedLocation,
        short AckStatus) {
        // Initialize Local Variables to default values.
        clear();

        // clear() has already run. Every field is then overwritten, so no sentinel survives unless
        // the caller passes one.
        m_Guid = Guid;
        m_HostUrl = HostUrl;
        m_OsType = OsType;
        m_OsVersion = OsVersion;
        m_NetworkName = NetworkName;
        m_DomainName = DomainName;
        m_ComputerId = ComputerId;
        m_HostName = HostName;
        m_HardwareId = HardwareId;
        m_VendorId = VendorId;
        m_TimeZone = TimeZone;
        m_DiscoveredTime = DiscoveredTime;
        m_ProductStates = ProductStates;
        m_CpuArchitecture = CpuArchitecture;
        m_OriginalAlias = OriginalAlias;
        m_IpAddress = IpAddress;
        m_Detectable = Detectable;
        m_OperationalStatus = OperationalStatus;
        m_ConsolidatedStatus = ConsolidatedStatus;
        m_PropagatedStatus = PropagatedStatus;
        m_ChangedTimestamp = ChangedTimestamp;
        m_UpdateTimestamp = UpdateTimestamp;
        m_UserAttrib1 = UserAttrib1;
        m_UserAttrib2 = UserAttrib2;
        m_UserAttrib3 = UserAttrib3;
        m_LastProbeTime = LastProbeTime;
        m_UserProvidedLocation = UserProvidedLocation;
        m_AckStatus = AckStatus;
    }

    /**
     * setNonKeyValues
     * 
     * Function to provide a mapping of non-key member names to field names in
     * the table.
     * 
     * @param htColsAndValues The hashtable into which colummn names and the values are put
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Only fields that differ from their unset sentinel become columns. Unset columns are then
        // left out of the insert or update rather than written as null. Strings, byte arrays and
        // timestamps are compared by reference to the DBConstants sentinel, so only that exact
        // object counts as unset.
        if (m_Guid != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("GUID"), m_Guid);

        if (m_HostUrl != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("HOST_URL"), m_HostUrl);

        // -32768 is Short.MIN_VALUE, the unset marker for every short field.
        if (m_OsType != -32768)
            htColsAndValues.put(getColumnInfo("OS_TYPE"), String.valueOf(m_OsType));

        if (m_OsVersion != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("OS_VERSION"), m_OsVersion);

        if (m_NetworkName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("NETWORK_NAME"), m_NetworkName);

        if (m_DomainName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("DOMAIN_NAME"), m_DomainName);

        // Integer.MIN_VALUE is the unset marker for int fields.
        if (m_ComputerId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));

        if (m_HostName != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("HOST_NAME"), m_HostName);

        if (m_HardwareId != DBConstants.INVALID_BYTE_ARRAY_VALUE)
            htColsAndValues.put(getColumnInfo("HARDWARE_ID"), m_HardwareId);

        // When m_Vendor was set, this already holds the id looked up in insert or update.
        if (m_VendorId != -32768)
            htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));

        if (m_TimeZone != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("TIME_ZONE"), m_TimeZone);

        if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"), m_DiscoveredTime);

        if (m_ProductStates != DBConstants.INVALID_BYTE_ARRAY_VALUE)
            htColsAndValues.put(getColumnInfo("PRODUCT_STATES"), m_ProductStates);

        if (m_CpuArchitecture != -32768)
            htColsAndValues.put(
                getColumnInfo("CPU_ARCHITECTURE"),
                String.valueOf(m_CpuArchitecture));

        if (m_OriginalAlias != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("ORIGINAL_ALIAS"), m_OriginalAlias);

        if (m_IpAddress != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("IP_ADDRESS"), m_IpAddress);

        if (m_Detectable != -32768)
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));

        if (m_OperationalStatus != Integer.MIN_VALUE)
            htColsAndValues.put(
                getColumnInfo("OPERATIONAL_STATUS"),
                String.valueOf(m_OperationalStatus));

        if (m_ConsolidatedStatus != -32768)
            htColsAndValues.put(
                getColumnInfo("CONSOLIDATED_STATUS"),
                String.valueOf(m_ConsolidatedStatus));

        if (m_PropagatedStatus != -32768)
            htColsAndValues.put(
                getColumnInfo("PROPAGATED_STATUS"),
                String.valueOf(m_PropagatedStatus));

        if (m_ChangedTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("CHANGED_TIMESTAMP"), m_ChangedTimestamp);

        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

        if (m_UserAttrib1 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_ATTRIB1"), m_UserAttrib1);

        if (m_UserAttrib2 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_ATTRIB2"), m_UserAttrib2);

        if (m_UserAttrib3 != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(getColumnInfo("USER_ATTRIB3"), m_UserAttrib3);

        if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE)
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"), m_LastProbeTime);

        if (m_UserProvidedLocation != DBConstants.INVALID_STRING_VALUE)
            htColsAndValues.put(
                getColumnInfo("USER_PROVIDED_LOCATION"),
                m_UserProvidedLocation);

        if (m_AckStatus != -32768)
            htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
    }

    /**
     * insert
     * 
     * Inserts a Host into Database with the help of the DBQueryAssistant class. Uses a Hashtable
     * to manage column names and data values for each host.
     * 
     * @param con The DBConnection to do the insert on.
     * @return The success of the insert
     * @throws SQLException If the SQL fails for some reason
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // clear the hashtable
        htColsAndValues.clear();
        // The vendor name is resolved first, so setNonKeyValues writes the looked-up id.
        if (m_Vendor != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_Vendor);
        }
        // COMPUTER_ID is the only key. An insert without it is refused before any SQL runs.
        if (m_ComputerId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key COMPUTER_ID not found");
        else
            htColsAndValues.put(
                getColumnInfo("COMPUTER_ID"),
                String.valueOf(m_ComputerId));
        // loads the hostTable values into host hashtable
        setNonKeyValues(htColsAndValues);
        // perform insert on the host table.
        return DBQueryAssistant.performInsert(
            "T_RES_HOST",
            con,
            htColsAndValues);
    }

    /**
     * insert
     * 
     * Inserts a Host into Database with the help of the DBQueryAssistant class.
     * 
     * @param con The DBConnection to do the insert on.
     * @return The success of the insert
     * @throws SQLException If the SQL fails for some reason
     */
    @Override
    public boolean insert(DBConnection con, Hashtable h) throws SQLException {
        // Unlike the field-based insert, this one sends the caller's table as it is, and it does
        // not touch htColsAndValues.
        if (con == null || h == null)
            throw new SQLException("ERROR invalid input");
        // Normalise the vendorID if it is defined in the hastable
        if (h.get(getColumnInfo("VENDOR_ID")) != null) {
            // Replaces the vendor name in the caller's table with its id, so the table is changed
            // for the caller as well.
            h.put(
                getColumnInfo("VENDOR_ID"),
                String.valueOf(
                    Normalizer.VendorGetID(
                        con,
                        (String) h.get(getColumnInfo("VENDOR_ID")))));
        }
        // Only the presence of COMPUTER_ID is checked. Its value is not validated here.
        if (h.get(getColumnInfo("COMPUTER_ID")) != null) {
            return DBQueryAssistant.performInsert("T_RES_HOST", con, h);
        } else {
            throw new SQLException(" ERROR: key COMPUTER_ID not found");
        }
    }

    /**
     * update
     * 
     * Updates a Host in Database with the help of the DBQueryAssistant class.
     * 
     * @param con The DBConnection to do the update on.
     * @return The number of rows affected
     * @throws SQLException If the SQL fails for some reason
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // clear the hashtables
        htColsAndValues.clear();
        // Both shared tables are reused across calls, so they must be cleared before they are
        // filled.
        htWhereClause.clear();
        if (m_Vendor != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_Vendor);
        }
        // The key goes into the where clause only. setNonKeyValues does not emit COMPUTER_ID, so
        // the key is never part of the SET list.
        if (m_ComputerId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key COMPUTER_ID not found");
        else
            htWhereClause.put(
                getColumnInfo("COMPUTER_ID"),
                String.valueOf(m_ComputerId));
        // load hostTable values into Host Hashtable
        setNonKeyValues(htColsAndValues);
        // This cannot trigger after the put above. It only guards an empty where clause.
        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        // Returns the row count from the database; 0 means no host with this COMPUTER_ID exists.
        return DBQueryAssistant.performUpdate(
            "T_RES_HOST",
            con,
            htColsAndValues,
            htWhereClause);
    }

    /**
     * update
     * 
     * Updates a Host in Database with the help of the DBQueryAssistant class.
     * 
     * @param con The DBConnection to do the update on.
     * @return The number of rows affected
     * @throws SQLException If the SQL fails for some reason
     */
    @Override
    public int update(DBConnection con, Hashtable h) throws SQLException {
        if (con == null || h == null)
            throw new SQLException("ERROR invalid input");
        // Here h serves as the SET list as well, so COMPUTER_ID, if present in h, is also written
        // back with its same value.
        htWhereClause.clear();
        // Normalise the vendorID if it is defined in the hastable
        if (h.get(getColumnInfo("VENDOR_ID")) != null) {
            h.put(
                getColumnInfo("VENDOR_ID"),
                String.valueOf(
                    Normalizer.VendorGetID(
                        con,
                        (String) h.get(getColumnInfo("VENDOR_ID")))));
        }
        if (h.get(getColumnInfo("COMPUTER_ID")) != null) {
            // The key value is copied as it stands from h, with no conversion to a string.
            htWhereClause.put(getColumnInfo("COMPUTER_ID"), h.get(getColumnInfo("COMPUTER_ID")));
            if (htWhereClause.size() == 0)
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performUpdate(
                "T_RES_HOST",
                con,
                h,
                htWhereClause);
        } else {
            throw new SQLException(" ERROR: key COMPUTER_ID not found");
        }
    }

    /**
     * delete
     * 
     * Deletes a Host from the Database with the help of the DBQueryAssistant class.
     * 
     * @param con The DBConnection to do the delete on.
     * @return The number of rows affected
     * @throws SQLException If the SQL fails for some reason
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // clear the hashtables
        htWhereClause.clear();
        // This lookup runs even though delete uses only the key, so a vendor name that cannot be
        // resolved can still make the call fail.
        if (m_Vendor != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_Vendor);
        }
        // load hostTable values into Host Hashtable
        if (m_ComputerId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key COMPUTER_ID not found");
        else
            htWhereClause.put(
                getColumnInfo("COMPUTER_ID"),
                String.valueOf(m_ComputerId));
        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        // At most the row with this COMPUTER_ID is removed, since the where clause holds only the
        // key.
        return DBQueryAssistant.performDelete("T_RES_HOST", con, htWhereClause);
    }

    /**
     * delete
     * 
     * Deletes a Host from the Database with the help of the DBQueryAssistant class.
     * 
     * @param con The DBConnection to do the delete on.
     * @return The number of rows affected
     * @throws SQLException If the SQL fails for some reason
     */
    @Override
    public int delete(DBConnection con, Hashtable h) throws SQLException {
        if (con == null || h == null)
            throw new SQLException("ERROR invalid input");
        // Entries in h other than COMPUTER_ID, including the normalized vendor, are ignored for
        // the delete.
        htWhereClause.clear();
        // Normalise the vendorID if it is defined in the hastable
        if (h.get(getColumnInfo("VENDOR_ID")) != null) {
            h.put(
                getColumnInfo("VENDOR_ID"),
                String.valueOf(
                    Normalizer.VendorGetID(
                        con,
                        (String) h.get(getColumnInfo("VENDOR_ID")))));
        }
        // load input values into Host Hashtable 
        if (h.get(getColumnInfo("COMPUTER_ID")) != null) {
            htWhereClause.put(getColumnInfo("COMPUTER_ID"), h.get(getColumnInfo("COMPUTER_ID")));
            if (htWhereClause.size() == 0)
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performDelete("T_RES_HOST", con, htWhereClause);
        } else {
            throw new SQLException(" ERROR: key COMPUTER_ID not found");
        }
    }

    /**
     * retrieve
     * 
     * Retrieves a Host from the Database with the help of the DBQueryAssistant
     * class.
     * 
     * @param con The DBConnection to do the retrieve on.
     * @return true if retrieve was successful, false otherwise.
     * @throws SQLException If the SQL fails for some reason
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // clear the hashtables
        htWhereClause.clear();
        // This resolves the vendor before the fetch. setFields later overwrites both the vendor id
        // and the name from the row.
        if (m_Vendor != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_Vendor);
        }
        if (m_ComputerId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key COMPUTER_ID not found");
        else
            htWhereClause.put(
                getColumnInfo("COMPUTER_ID"),
                String.valueOf(m_ComputerId));
        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        // perform retreive
        // row data should be returned in the ResultSet
        DBResultSet DBrs = null;
        // Stays false when no row matches, and the object then keeps its current field values.
        boolean res = false;
        // Make sure to close the statement in case there is an exception as this
        // is the owner
        try {
        	// performRetrieve opens a statement that this method owns. The finally block closes it
        	// on success, on no match and on an exception.
        	DBrs =
            	DBQueryAssistant.performRetrieve(
                	"T_RES_HOST",
                	con,
                	htWhereClause,
                	null);
        	// Only the first row is read. COMPUTER_ID is the key, so at most one row is expected.
        	if (DBrs.next()) {
            	// Load Host data into Host object
            	setFields(con, DBrs);
            	res = true;
       		}
        } finally {
        	if (DBrs != null) {
        		// The statement is closed rather than only the result set, because it was created
        		// for this call alone.
        		DBrs.getStatement().close();
        	}
        }
        return res;
    }

    /**
     * A static lookup by COMPUTER_ID. It returns a new Host, or null when no row matches, and it
     * never reads or changes instance state.
     */
    public static Host retrieve(DBConnection con, Hashtable h) throws SQLException {
        Host el = null;
        if (con == null || h == null)
            throw new SQLException("ERROR invalid input");
        // A local where clause is used because a static method has no htWhereClause field.
        Hashtable htWhereClause = new Hashtable();
        // Normalise the vendorID if it is defined in the hastable
        if (h.get(getColumnInfo("VENDOR_ID")) != null) {
            h.put(
                getColumnInfo("VENDOR_ID"),
                String.valueOf(
                    Normalizer.VendorGetID(
                        con,
                        (String) h.get(getColumnInfo("VENDOR_ID")))));
        }
        // load input values into Host Hashtable 
        if (h.get(getColumnInfo("COMPUTER_ID")) != null) {
            htWhereClause.put(getColumnInfo("COMPUTER_ID"), h.get(getColumnInfo("COMPUTER_ID")));
            if (htWhereClause.size() == 0)
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
            // perform retreive
            // row data should be returned in the ResultSet
            DBResultSet DBrs = null;
            try {
                DBrs =
                    DBQueryAssistant.performRetrieve(
                        "T_RES_HOST",
                        con,
                        htWhereClause,
                        null);
                // A Host is created only on a match, so the caller can test the result for null.
                if (DBrs.next()) {
                    // Load Host data into Host object
                    el = new Host();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null) {
                    // This closes the statement on every path, including the exception path, as in
                    // the instance retrieve.
                    DBrs.getStatement().close();
                }
            }
        } else {
            throw new SQLException(" ERROR: key COMPUTER_ID not found");
        }
        return el;
    }
    /**
     * in holds the columns to set and h holds the where clause. Both have their vendor names
     * replaced by ids in place. No key is required, so every row matching h is updated.
     */
    public static int update(DBConnection con, Hashtable in, Hashtable h) throws SQLException {
        if (con == null || in == null || h == null)
            throw new SQLException("ERROR invalid input");
        // Normalise the vendorID if it is defined in the hastable
        if (in.get(getColumnInfo("VENDOR_ID")) != null) {
            in.put(
                getColumnInfo("VENDOR_ID"),
                String.valueOf(
                    Normalizer.VendorGetID(
                        con,
                        (String) in.get(getColumnInfo("VENDOR_ID")))));
        }
        // The where clause is normalized separately, so a vendor name can select rows as well as
        // set them.
        if (h.get(getColumnInfo("VENDOR_ID")) != null) {
            h.put(
                getColumnInfo("VENDOR_ID"),
                String.valueOf(
                    Normalizer.VendorGetID(
                        con,
                        (String) h.get(getColumnInfo("VENDOR_ID")))));
        }
        return DBQueryAssistant.performUpdate(
            "T_RES_HOST",
            con,
            in,
            h);
    }
    /**
     * A bulk delete of every row that matches h. Unlike delete, it does not require COMPUTER_ID.
     */
    public static int deletes(DBConnection con, Hashtable h) throws SQLException {
        if (con == null || h == null)
            throw new SQLException("ERROR invalid input");
        if (h.get(getColumnInfo("VENDOR_ID")) != null) {
            h.put(
                getColumnInfo("VENDOR_ID"),
                String.valueOf(
                    Normalizer.VendorGetID(
                        con,
                        (String) h.get(getColumnInfo("VENDOR_ID")))));
        }
        // The vendor entry in h has already been converted to its id, so the match is on the
        // stored numeric column.
        return DBQueryAssistant.performDelete("T_RES_HOST", con, h);
    }
    /**
     * setFields
     * 
     * The ResultSet returned by the performRetrieve function has to be
     * translated to a Host. This function does that.
     * 
     * @param con     The DBConnection to use for the retrieval of the setFields
     * @param DBrs    the result set from which this Host is to be extracted
     * @throws SQLException If retrieving information from the result set fails for some reason 
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Each column is read by name, so the result set must contain every column listed here.
        setGuid(DBrs.getString("GUID"));
        setHostUrl(DBrs.getString("HOST_URL"));
        setOsType(DBrs.getShort("OS_TYPE"));
        setOsVersion(DBrs.getString("OS_VERSION"));
        setNetworkName(DBrs.getString("NETWORK_NAME"));
        setDomainName(DBrs.getString("DOMAIN_NAME"));
        setComputerId(DBrs.getInt("COMPUTER_ID"));
        setHostName(DBrs.getString("HOST_NAME"));
        setHardwareId(DBrs.getBytes("HARDWARE_ID"));
        // The vendor id must be set before the next call, because the name lookup reads
        // m_VendorId.
        setVendorId(DBrs.getShort("VENDOR_ID"));
        //Set m_Vendor to the name of the vendor
        setVendor(Normalizer.VendorGetName(con, m_VendorId));
        setTimeZone(DBrs.getString("TIME_ZONE"));
        setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
        setProductStates(DBrs.getBytes("PRODUCT_STATES"));
        setCpuArchitecture(DBrs.getShort("CPU_ARCHITECTURE"));
        setOriginalAlias(DBrs.getString("ORIGINAL_ALIAS"));
        setIpAddress(DBrs.getString("IP_ADDRESS"));
        setDetectable(DBrs.getShort("DETECTABLE"));
        setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
        setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
        setChangedTimestamp(DBrs.getTimestamp("CHANGED_TIMESTAMP"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setUserAttrib1(DBrs.getString("USER_ATTRIB1"));
        setUserAttrib2(DBrs.getString("USER_ATTRIB2"));
        setUserAttrib3(DBrs.getString("USER_ATTRIB3"));
        setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
        setUserProvidedLocation(DBrs.getString("USER_PROVIDED_LOCATION"));
        setAckStatus(DBrs.getShort("ACK_STATUS"));
    }
    /**
     * The reverse of the normalization: the VENDOR_ID entry must hold an Integer. It is replaced
     * in place by the vendor name, and the same map is returned.
     */
    public static HashMap denormalizeIDs(DBConnection con, HashMap hm)
        throws SQLException {
        if (con == null || hm == null)
            throw new SQLException("ERROR invalid input");
        // Maps without a VENDOR_ID entry are returned unchanged.
        if (hm.get(getColumnInfo("VENDOR_ID")) != null) {
            hm.put(
                getColumnInfo("VENDOR_ID"),
                Normalizer.VendorGetName(
                    con,
                    ((Integer) hm.get(getColumnInfo("VENDOR_ID"))).shortValue()));
        }
        return hm;
    }
}

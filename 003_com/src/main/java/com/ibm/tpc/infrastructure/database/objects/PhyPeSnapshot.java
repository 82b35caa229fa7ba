/*
 * Maps one row of T_RES_PHY_PE_SNAPSHOT to an object and runs insert, update, delete and retrieve
 * on it through DBQueryAssistant. Those calls take either this object's fields or caller-supplied
 * Hashtables keyed by getColumnInfo column info. Vendor and model are stored as numeric codes:
 * names held in m_VendorId_str and m_ModelId_str, or given in a Hashtable, are turned into codes
 * by Normalizer before each write or query, and setFields turns a fetched row's codes back into
 * names. Instance methods share the inherited htColsAndValues and htWhereClause tables and clear
 * them at the start of each call, so calls on one object must not overlap. PE_NAME and SNAPSHOT_ID
 * form the key that the single-row operations require, and PhyPeSnapshotCursor walks a multi-row
 * query after normalizing its where clause the same way.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResPhyPeSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents T_RES_PHY_PE_SNAPSHOT table in the database.
 */

public class PhyPeSnapshot extends TResPhyPeSnapshotTable {

    // Some columns are stored as code points in the database ,
    // and we need user specified values for modelId and VendorId. So we are
    // adding these members VendorId_str and ModelId_str. In these members,we
    // store the names of these key values as specified by the users.
    private String m_VendorId_str;

    /**
     * Null means no model name was given. Once it is set, each insert, update, delete and retrieve
     * on this object replaces m_ModelId with the code Normalizer.ModelGetID finds for the name, so
     * a model code set directly is overwritten while a name is present.
     */
    private String m_ModelId_str;

    /**
     * @param el Method setVendor.Sets the vendor name.
     */
    public void setVendor(String el) {
        // Only stores the name. It is looked up as a vendor code the next time insert, update,
        // delete or retrieve runs on this object, and setFields overwrites it with the name
        // matching each fetched row's code.
        m_VendorId_str = el;
    }

    /**
     * @return Method getVendor.Returns the vendor name.
     */
    public String getVendor() {
        return m_VendorId_str;
    }

    /**
     * @param el Method setModel.Sets the model name.
     */
    public void setModel(String el) {
        // Same deferred lookup as setVendor, done through Normalizer.ModelGetID when a write or
        // query runs.
        m_ModelId_str = el;
    }

    /**
     * @return Method getModel.Returns the model name.
     */
    public String getModel() {
        return m_ModelId_str;
    }

    /**
     * Cursor over the rows matching a where clause. DBrs, inherited from DBCursor, is the result
     * set whose current row getObject and getAttributes read.
     */
    public static class PhyPeSnapshotCursor extends DBCursor {
        /**
         * Single reused holder for getAttributes; each call to that method overwrites it with the
         * current row.
         */
        private PhyPeSnapshot element = new PhyPeSnapshot();

        /**
         * Kept so that setFields can run the Normalizer name lookups while rows are read.
         */
        private DBConnection con;

        /**
         * Static because it runs inside the super(...) argument list, before the cursor instance
         * exists. It replaces a vendor or model name in the where clause with its code as text;
         * for example, if VendorGetID returns 7, the entry becomes "7". The caller's Hashtable is
         * changed in place, and a non-String value under those columns fails the cast.
         */
        private static Hashtable normalize(DBConnection con,
                Hashtable htWhereClause) throws SQLException {
            // A null where clause is handed to DBCursor as null, with no lookups done.
            if (htWhereClause == null) {
                return null;
            }

            if (htWhereClause.get(TResPhyPeSnapshotTable
                    .getColumnInfo("VENDOR_ID")) != null) {
                htWhereClause.put(TResPhyPeSnapshotTable
                        .getColumnInfo("VENDOR_ID"), String
                        .valueOf(Normalizer
                                .VendorGetID(
                                        con,
                                        (String) htWhereClause
                                                .get(TResPhyPeSnapshotTable
                                                        .getColumnInfo("VENDOR_ID")))));
            }

            if (htWhereClause.get(TResPhyPeSnapshotTable
                    .getColumnInfo("MODEL_ID")) != null) {
                htWhereClause.put(TResPhyPeSnapshotTable
                        .getColumnInfo("MODEL_ID"), String
                        .valueOf(Normalizer
                                .ModelGetID(
                                        con,
                                        (String) htWhereClause
                                                .get(TResPhyPeSnapshotTable
                                                        .getColumnInfo("MODEL_ID")))));
            }
            return htWhereClause;
        }

        /**
         * Normalizes the where clause first, then lets DBCursor run the query on
         * T_RES_PHY_PE_SNAPSHOT with the given columns.
         */
        public PhyPeSnapshotCursor(DBConnection con, Hashtable htWhereClause,
                Vector columns) throws SQLException {
            super("T_RES_PHY_PE_SNAPSHOT", con, normalize(con, htWhereClause),
                    columns);
            // Assigned after super(...) because Java requires the superclass call to come first,
            // so this field is still null while the DBCursor constructor runs.
            this.con = con;
        }

        /**
         * Builds a fresh PhyPeSnapshot from the current row, so each result can be kept on its
         * own. Returns null when there is no result set.
         */
        public PhyPeSnapshot getObject() throws SQLException {
            PhyPeSnapshot el = null;
            if (DBrs != null) {
                el = new PhyPeSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Avoids a new allocation by refilling the shared element. A reference kept from one call
         * shows the next row's values after the following call.
         */
        public PhyPeSnapshot getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }

    }

    /**
     * Same as calling the cursor constructor directly, and the caller's where clause is likewise
     * normalized in place.
     */
    public static PhyPeSnapshotCursor getCursor(DBConnection con,
            Hashtable htWhereClause, Vector columns) throws SQLException {
        return new PhyPeSnapshotCursor(con, htWhereClause, columns);
    }

    /**
     * Relies on clear() to put the inherited fields into the state the write methods test against.
     * The vendor and model name fields start null.
     */
    public PhyPeSnapshot() {
        clear();
    }

    /**
     * Stores codes directly. clear() is inherited and cannot reach this class's private name
     * fields, so they stay null, and insert and update write VendorId and ModelId as given unless
     * setVendor or setModel is called later.
     */
    public PhyPeSnapshot(int SnapshotId, int SnapshotToId, int PhyPeId,
            String PeName, String SerialNumber, short VendorId, short ModelId,
            String FirmwareRevision, String MgmtTelAddr, String MgmtSnmpAddr,
            String MgmtUrlAddr, short ScsiType, short PlatformType,
            short RnidType, short ScsiSupport, String DisplayName,
            Timestamp UpdateTimestamp, short Detectable) {
        clear();
        m_SnapshotId = SnapshotId;
        m_SnapshotToId = SnapshotToId;
        m_PhyPeId = PhyPeId;
        m_PeName = PeName;
        m_SerialNumber = SerialNumber;
        m_VendorId = VendorId;
        m_ModelId = ModelId;
        m_FirmwareRevision = FirmwareRevision;
        m_MgmtTelAddr = MgmtTelAddr;
        m_MgmtSnmpAddr = MgmtSnmpAddr;
        m_MgmtUrlAddr = MgmtUrlAddr;
        m_ScsiType = ScsiType;
        m_PlatformType = PlatformType;
        m_RnidType = RnidType;
        m_ScsiSupport = ScsiSupport;
        m_DisplayName = DisplayName;
        m_UpdateTimestamp = UpdateTimestamp;
        m_Detectable = Detectable;
    }

    /**
     * Utility routine used by other routines to put all set non-key
     * columns into the given hashtable.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_SnapshotToId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String
                    .valueOf(m_SnapshotToId));
        }
        if (m_PhyPeId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PHY_PE_ID"), String
                    .valueOf(m_PhyPeId));
        }
        if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
        }
        // -32768 marks an unset short, so a real value of -32768 is never sent from here; the same
        // holds for Integer.MIN_VALUE on the int columns.
        if (m_VendorId != -32768) {
            htColsAndValues.put(getColumnInfo("VENDOR_ID"), String
                    .valueOf(m_VendorId));
        }
        if (m_ModelId != -32768) {
            htColsAndValues.put(getColumnInfo("MODEL_ID"), String
                    .valueOf(m_ModelId));
        }
        if (m_FirmwareRevision != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("FIRMWARE_REVISION"),
                    m_FirmwareRevision);
        }
        if (m_MgmtTelAddr != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MGMT_TEL_ADDR"), m_MgmtTelAddr);
        }
        if (m_MgmtSnmpAddr != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MGMT_SNMP_ADDR"), m_MgmtSnmpAddr);
        }
        if (m_MgmtUrlAddr != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("MGMT_URL_ADDR"), m_MgmtUrlAddr);
        }
        if (m_ScsiType != -32768) {
            htColsAndValues.put(getColumnInfo("SCSI_TYPE"), String
                    .valueOf(m_ScsiType));
        }
        if (m_PlatformType != -32768) {
            htColsAndValues.put(getColumnInfo("PLATFORM_TYPE"), String
                    .valueOf(m_PlatformType));
        }
        if (m_RnidType != -32768) {
            htColsAndValues.put(getColumnInfo("RNID_TYPE"), String
                    .valueOf(m_RnidType));
        }
        if (m_ScsiSupport != -32768) {
            htColsAndValues.put(getColumnInfo("SCSI_SUPPORT"), String
                    .valueOf(m_ScsiSupport));
        }
        if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
        }
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
                    m_UpdateTimestamp);
        }
        if (m_Detectable != -32768) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"), String
                    .valueOf(m_Detectable));
        }
    }

    /**
     * @returns a boolean indicating the status of the insert operation
     * @throws SQLException
     *             Method for inserting data into the database
     * @param con
     *            the database connection
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Empties the shared column table so that values from an earlier call on this object are
        // not sent again.
        htColsAndValues.clear();

        // mapping to code point done for model and vendor IDs
        if (m_VendorId_str != null) {
            // A vendor name, when present, wins over any code set directly. This assignment
            // happens before the key checks, so m_VendorId changes even if the insert then throws.
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        if (m_ModelId_str != null) {
            // Same rule for the model: a name set through setModel replaces m_ModelId before the
            // key checks.
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }
        // Both key checks run before anything reaches the database, so a missing PE_NAME or
        // SNAPSHOT_ID throws with no insert attempted.
        if (m_PeName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("PE_NAME"), m_PeName);
        } else {
            throw new SQLException("ERROR: key PE_NAME not found");
        }
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String
                    .valueOf(m_SnapshotId));
        } else {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        // Non-key columns are added after the keys, so the row carries the two keys plus each
        // field that is not at its sentinel.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_PHY_PE_SNAPSHOT", con,
                htColsAndValues);
    }

    /**
     * @returns a boolean indicating the status of the insert operation
     * @throws SQLException
     *             Method for inserting data into the database
     * @param htinput
     *            A hashtable containing the values which are to be inserted
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput)
            throws SQLException {

        // Rejects a null connection or a null table before any lookup runs.
        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // Replaces a vendor name in the caller's table with its code text, in place. After the
        // call that entry holds the code, so passing the same table again would send the code text
        // to VendorGetID as a name.
        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), String
                    .valueOf(Normalizer.VendorGetID(con,
                            (String) htinput.get(getColumnInfo("VENDOR_ID")))));
        }

        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer
                    .ModelGetID(con, (String) htinput
                            .get(getColumnInfo("MODEL_ID")))));
        }
        // Keys are only checked for presence, and the whole table, keys included, goes to
        // performInsert as given.
        if (htinput.get(getColumnInfo("PE_NAME")) == null) {
            throw new SQLException(" ERROR: key PE_NAME not found");
        }
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        return DBQueryAssistant.performInsert("T_RES_PHY_PE_SNAPSHOT", con,
                htinput);

    }

    /**
     * @returns an int indicating the status of the update operation
     * @throws SQLException
     *             Method for updating data in the database
     * @param con
     *            the database connection
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared tables are reset here: keys go only into the where clause and non-key values
        // only into the set list, so the keys select the row and are not themselves changed.
        htColsAndValues.clear();
        htWhereClause.clear();

        // mapping to code point done for model and vendor IDs
        if (m_VendorId_str != null) {
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }
        // A missing key throws before any database call is made.
        if (m_PeName != DBConstants.INVALID_STRING_VALUE) {
            htWhereClause.put(getColumnInfo("PE_NAME"), m_PeName);
        } else {
            throw new SQLException("ERROR: key PE_NAME not found");
        }
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String
                    .valueOf(m_SnapshotId));
        } else {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_PHY_PE_SNAPSHOT", con,
                htColsAndValues, htWhereClause);
    }

    /**
     * @returns an int indicating the status of the update operation
     * @throws SQLException
     *             Method for updating data in the database
     * @param htinput
     *            A hashtable containing the values which are to be input
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // Only the where table is shared state here, because htinput itself serves as the set
        // list.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), String
                    .valueOf(Normalizer.VendorGetID(con,
                            (String) htinput.get(getColumnInfo("VENDOR_ID")))));
        }

        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer
                    .ModelGetID(con, (String) htinput
                            .get(getColumnInfo("MODEL_ID")))));
        }
        // Key values are copied into the where clause but also stay in htinput. htinput is passed
        // whole as the set list, so PE_NAME and SNAPSHOT_ID are written back with the same values
        // they are matched on.
        if (htinput.get(getColumnInfo("PE_NAME")) != null) {
            htWhereClause.put(getColumnInfo("PE_NAME"), htinput
                    .get(getColumnInfo("PE_NAME")));
        } else {
            throw new SQLException(" ERROR: key PE_NAME not found");
        }
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) != null) {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput
                    .get(getColumnInfo("SNAPSHOT_ID")));
        } else {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_RES_PHY_PE_SNAPSHOT", con,
                htinput, htWhereClause);
    }

    /**
     * @returns an int indicating the status of the delete operation
     * @throws SQLException
     *             Method for deleting data from the database
     * @param con
     *            the database connection
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Only the where table is used, since a delete needs no column values.
        htWhereClause.clear();
        // mapping to code point done for model and vendor IDs
        if (m_VendorId_str != null) {
            // The resolved codes update m_VendorId and m_ModelId on this object but do not enter
            // the where clause. That clause holds only the two keys, so the delete matches on
            // PE_NAME and SNAPSHOT_ID alone.
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }
        if (m_PeName != DBConstants.INVALID_STRING_VALUE) {
            htWhereClause.put(getColumnInfo("PE_NAME"), m_PeName);
        } else {
            throw new SQLException("ERROR: key PE_NAME not found");
        }
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String
                    .valueOf(m_SnapshotId));
        } else {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_PHY_PE_SNAPSHOT", con,
                htWhereClause);
    }

    /**
     * @returns an int indicating the status of the delete operation
     * @throws SQLException
     *             Method for deleting data from the database
     * @param htinput
     *            A hashtable containing the key values of the row to delete
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), String
                    .valueOf(Normalizer.VendorGetID(con,
                            (String) htinput.get(getColumnInfo("VENDOR_ID")))));
        }

        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer
                    .ModelGetID(con, (String) htinput
                            .get(getColumnInfo("MODEL_ID")))));
        }
        // Only the two keys are copied into a fresh where clause. Other entries in htinput,
        // including the normalized vendor and model, are changed in place but not used for
        // matching.
        if (htinput.get(getColumnInfo("PE_NAME")) != null) {
            htWhereClause.put(getColumnInfo("PE_NAME"), htinput
                    .get(getColumnInfo("PE_NAME")));
        } else {
            throw new SQLException(" ERROR: key PE_NAME not found");
        }
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) != null) {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput
                    .get(getColumnInfo("SNAPSHOT_ID")));
        } else {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_RES_PHY_PE_SNAPSHOT", con,
                htWhereClause);
    }

    /**
     * @returns a boolean indicating whether a row was retrieved
     * @throws SQLException
     *             Method for retrieve data from the database
     * @param con
     *            the database connection
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        // mapping to code point done for model and vendor IDs
        if (m_VendorId_str != null) {
            // As in delete, the name lookups only refresh this object's codes, and the query
            // filters on the two keys.
            m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        }
        if (m_ModelId_str != null) {
            m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        }
        if (m_PeName != DBConstants.INVALID_STRING_VALUE) {
            htWhereClause.put(getColumnInfo("PE_NAME"), m_PeName);
        } else {
            throw new SQLException("ERROR: key PE_NAME not found");
        }
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String
                    .valueOf(m_SnapshotId));
        } else {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }

        if (htWhereClause.size() == 0) {
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_PHY_PE_SNAPSHOT",
                    con, htWhereClause, null);
            // Only the first matching row is read. With no row, this object's fields are left as
            // they were and the method returns false.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }

        } finally {
            // Runs even when setFields throws, so the statement behind a returned result set is
            // closed on every path.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * @returns the retrieved PhyPeSnapshot, or null if no row was found
     * @throws SQLException
     *             Method for retrieve data from the database
     * @param htinput
     *            A hashtable containing the key values of the row to retrieve
     */
    public static PhyPeSnapshot retrieve(DBConnection con, Hashtable htinput)
            throws SQLException {

        if ((con == null) || (htinput == null)) {
            throw new SQLException("ERROR invalid input");
        }
        // Builds its own where clause because a static method has no instance tables, and leaves
        // the shared state of every object untouched.
        Hashtable htWhereClause = new Hashtable();
        PhyPeSnapshot el = null;

        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), String
                    .valueOf(Normalizer.VendorGetID(con,
                            (String) htinput.get(getColumnInfo("VENDOR_ID")))));
        }

        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer
                    .ModelGetID(con, (String) htinput
                            .get(getColumnInfo("MODEL_ID")))));
        }
        if (htinput.get(getColumnInfo("PE_NAME")) != null) {
            htWhereClause.put(getColumnInfo("PE_NAME"), htinput
                    .get(getColumnInfo("PE_NAME")));
        } else {
            throw new SQLException(" ERROR: key PE_NAME not found");
        }
        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) != null) {
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput
                    .get(getColumnInfo("SNAPSHOT_ID")));
        } else {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_PHY_PE_SNAPSHOT",
                    con, htWhereClause, null);
            if (DBrs.next()) {
                // A new object is made only when a row exists, so a null return means no match.
                el = new PhyPeSnapshot();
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
     * @returns an int indicating the status of the update
     * @throws SQLException
     *             Method for updating data in the database
     * @param htinput
     *            this is the hashtable conatining the data to be updated
     * @param htWhereClause
     *            this is the hashtable conatining the condition
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
            throws SQLException {

        // Only nulls are checked. No key is demanded, so the caller's where clause may match any
        // number of rows.
        if ((con == null) || (htinput == null)
                || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        // Vendor and model names in the new values are replaced by codes in place, in the caller's
        // table.
        if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
            htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer
                    .VendorGetID(con, (String) htinput
                            .get(getColumnInfo("VENDOR_ID")))));
        }
        if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
            htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer
                    .ModelGetID(con, (String) htinput
                            .get(getColumnInfo("MODEL_ID")))));
        }

        // The where clause is normalized separately, so a vendor name can be used both to select
        // rows and as the new value, for example to move rows from one vendor to another by name.
        if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
            htWhereClause.put(getColumnInfo("VENDOR_ID"), String
                    .valueOf(Normalizer.VendorGetID(con,
                            (String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
        }

        if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
            htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer
                    .ModelGetID(con, (String) htWhereClause
                            .get(getColumnInfo("MODEL_ID")))));
        }
        return DBQueryAssistant.performUpdate("T_RES_PHY_PE_SNAPSHOT", con,
                htinput, htWhereClause);
    }

    /**
     * @returns an int indicating the status of the delete
     * @throws SQLException
     *             Method for deleting data from the database
     * @param htWhereClause
     *            this is the hashtable conatining the condition
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)
            throws SQLException {

        // Named deletes because a static method cannot share the signature delete(DBConnection,
        // Hashtable) already used by the instance method. No key is required, so the where clause
        // alone limits which rows are removed, and only its vendor and model names are converted
        // in place.
        if ((con == null) || (htWhereClause == null)) {
            throw new SQLException("ERROR invalid input");
        }

        if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
            htWhereClause.put(getColumnInfo("VENDOR_ID"), String
                    .valueOf(Normalizer.VendorGetID(con,
                            (String) htWhereClause.get(getColumnInfo("VENDOR_ID")))));
        }
        if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
            htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer
                    .ModelGetID(con, (String) htWhereClause
                            .get(getColumnInfo("MODEL_ID")))));
        }
        return DBQueryAssistant.performDelete("T_RES_PHY_PE_SNAPSHOT", con,
                htWhereClause);
    }

    /**
     * Fills this object's fields from the current row of the result set,
     * resolving vendor and model names from their code points.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
            throws SQLException {
        // Reads each column of the current row by name into this object. The caller positions the
        // row first, as retrieve does with next() and the cursor does through DBrs.
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setPhyPeId(DBrs.getInt("PHY_PE_ID"));
        setPeName(DBrs.getString("PE_NAME"));
        setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
        setVendorId(DBrs.getShort("VENDOR_ID"));
        // The name lookup reads m_VendorId, so it must come after the VENDOR_ID read above; placed
        // earlier, it would resolve an older code. Because the name is stored, a later write on
        // this object turns it back into a code through VendorGetID.
        setVendor(Normalizer.VendorGetName(con, m_VendorId));
        setModelId(DBrs.getShort("MODEL_ID"));
        // Same ordering for the model: ModelGetName reads m_ModelId, which the line before sets
        // from MODEL_ID.
        setModel(Normalizer.ModelGetName(con, m_ModelId));
        setFirmwareRevision(DBrs.getString("FIRMWARE_REVISION"));
        setMgmtTelAddr(DBrs.getString("MGMT_TEL_ADDR"));
        setMgmtSnmpAddr(DBrs.getString("MGMT_SNMP_ADDR"));
        setMgmtUrlAddr(DBrs.getString("MGMT_URL_ADDR"));
        setScsiType(DBrs.getShort("SCSI_TYPE"));
        setPlatformType(DBrs.getShort("PLATFORM_TYPE"));
        setRnidType(DBrs.getShort("RNID_TYPE"));
        setScsiSupport(DBrs.getShort("SCSI_SUPPORT"));
        setDisplayName(DBrs.getString("DISPLAY_NAME"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setDetectable(DBrs.getShort("DETECTABLE"));
    }

}

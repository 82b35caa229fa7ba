/*
 * Maps one row of T_RES_TAPE_FRAME_SNAPSHOT to an object and reads and writes it by its three key
 * columns TAG, TAPE_LIBRARY_ID and SNAPSHOT_ID, with hashtable-driven and static multi-row
 * variants and a cursor for scanning. Creation class, vendor and model are stored as short ids,
 * but the object also carries their text names; every write or lookup first turns a set name into
 * its id through Normalizer, and reading a row turns the ids back into names. Instance methods
 * rebuild the inherited htColsAndValues and htWhereClause maps on each call. Unset fields are
 * marked by sentinel values and left out of writes.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResTapeFrameSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * General-Purpose Class for accessing all columns data in a table
 * This the one to access directly.  It is a user friendly version -- it isolates some
 * of the data normalization features so that application writers don't have to worry
 * about changing the cost-savings features as the system grows
 */
    public class TapeFrameSnapshot extends TResTapeFrameSnapshotTable {
        /**
         * Text name of the creation class; when not null, every instance insert, update, delete
         * and retrieve first replaces m_CreationClassNameId with the id Normalizer finds for it,
         * so the name wins over an id set directly. Null means the stored short id is used as is.
         * setFields fills it from the id of each row read.
         */
        private String	m_CreationClassNameId_str;
        /**
         * Vendor name, resolved into m_VendorId by Normalizer.VendorGetID before each instance
         * database call when not null, under the same rule as the creation class name.
         */
        private String	m_VendorId_str;
        /**
         * Model name, resolved into m_ModelId by Normalizer.ModelGetID before each instance
         * database call when not null.
         */
        private String	m_ModelId_str;

    /**
     * Set the creationClassName - this is a service object. It will have some
     * name (like drive,
     * server, etc.)
     * @param el
     */
    public void setCreationClassName(String el) {
        // Only stores the text; the id lookup needs a connection and happens in the next insert,
        // update, delete or retrieve on this object.
        m_CreationClassNameId_str = el;
    }


    /**
     * Get the creationClassName - this is a service object. It will have some
     * name (like drive,
     * server, etc.)
     * @return String
     */
    public String getCreationClassName() {
        // After setFields this is the name Normalizer returned for the row's id, not a value read
        // from the table itself.
        return m_CreationClassNameId_str;
    }


    /**
     * Name of the vendor of the service object
     * @param el
     */
    public void setVendor(String el) {
        m_VendorId_str = el;
    }


    /**
     * Name of the vendor of the service object
     * @return String
     */
    public String getVendor() {
        return m_VendorId_str;
    }


    /**
     * Name of the Model of the service object
     * @param el
     */
    public void setModel(String el) {
        m_ModelId_str = el;
    }


    /**
     * Name of the Model of the service object
     * @return String
     */
    public String getModel() {
        return m_ModelId_str;
    }


    /**
     * Cursor Class for accessing table data
     */
    public static class TapeFrameSnapshotCursor extends DBCursor {
        /**
         * Single instance refilled by getAttributes on every call, so an object returned earlier
         * is overwritten by the next call.
         */
        private TapeFrameSnapshot element = new TapeFrameSnapshot();
        /**
         * Kept for setFields, which needs the connection to look up the names behind each row's id
         * columns.
         */
        private DBConnection con = null;

        /**
         * Replaces the normalized text values in the where clause with their ids.
         */
        private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
            // A null where clause is passed through unchanged to the DBCursor constructor.
            if (htWhereClause == null) {
                return null;
            }

            // Each normalized column present in the map has its text name swapped for the id as a
            // decimal string, in the caller's own hashtable; for example a vendor name that
            // Normalizer maps to 12 becomes "12". The value is cast to String, so anything other
            // than a String there raises a ClassCastException, and an id already in the map would
            // be looked up as a name.
            if (htWhereClause.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
                                  String.valueOf(Normalizer.CreationClassNameGetID(con, 
                                                                                   (String) htWhereClause.get(
                                                                                       TResTapeFrameSnapshotTable.getColumnInfo(
"CREATION_CLASS_NAME_ID")))));
            }
            if (htWhereClause.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")) != null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID"), 
                                  String.valueOf(Normalizer.VendorGetID(con, 
                                                                        (String) htWhereClause.get(
                                                                            TResTapeFrameSnapshotTable.getColumnInfo(
"VENDOR_ID")))));
            }
            if (htWhereClause.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")) != null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID"), 
                                  String.valueOf(Normalizer.ModelGetID(con, 
                                                                       (String) htWhereClause.get(
                                                                           TResTapeFrameSnapshotTable.getColumnInfo(
"MODEL_ID")))));
            }
            // The same hashtable that was passed in, now holding ids in place of names.
            return htWhereClause;
        }

        /**
         * Constructor Method for creating a cursor object
         * over the rows matching the given where clause
         */
        public TapeFrameSnapshotCursor(DBConnection con, 
                                       Hashtable htWhereClause, 
                                       Vector columns) throws SQLException {
            // normalize runs as an argument to super, so DBCursor receives where values already in
            // id form; the connection field is assigned only after super returns.
            super("T_RES_TAPE_FRAME_SNAPSHOT", con, normalize(con, htWhereClause), 
                  columns);
            this.con = con;
        }

        /**
         * Get attributes for the element pointed by pointer
        * And create an object to return
         */
        public TapeFrameSnapshot getObject() throws SQLException {
            // Null when the cursor has no current result set; otherwise a fresh object per call,
            // which later cursor calls do not touch.
            TapeFrameSnapshot el = null;
            if (DBrs != null) {
                el = new TapeFrameSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Get attributes for the element pointed by pointer
        * into the reused element object and return it
         */
        public TapeFrameSnapshot getAttributes() throws SQLException {
            // Unlike getObject this fills and returns the shared element, so a caller keeping the
            // reference sees it change on the next call; null when there is no current result set.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    /**
     * Factory with the same arguments and side effects as the cursor constructor, including the
     * in-place rewrite of names to ids in htWhereClause.
     */
    public static TapeFrameSnapshotCursor getCursor(DBConnection con, 
                                                    Hashtable htWhereClause, 
                                                    Vector columns) throws SQLException {
        return new TapeFrameSnapshotCursor(con, htWhereClause, columns);
    }


    /**
     * Creates a new empty <code>Instance of TapeFrameSnapshot</code> object.
     */

    public TapeFrameSnapshot() {
        // clear() is inherited and runs before anything else; the three private name fields start
        // out null.
        clear();
    }

    /**
     * Sets every column field from raw values; the name fields stay null, so insert writes the
     * three short ids given here unless a name setter is called first.
     */
    public TapeFrameSnapshot(int SnapshotId, /* KEY COL */
                             int SnapshotToId, 
                             String Tag,/* KEY COL */
                             short CreationClassNameId, 
                             short LockPresent, 
                             short SecurityBreach, 
                             short IsLocked, 
                             String ElementName, 
                             short VendorId, 
                             short ModelId, 
                             String SerialNumber, 
                             int TapeLibraryId, /* KEY COL */
                             Timestamp UpdateTimestamp) {
        clear();
        m_SnapshotId = SnapshotId;
        m_SnapshotToId = SnapshotToId;
        m_Tag = Tag;
        m_CreationClassNameId = CreationClassNameId;
        m_LockPresent = LockPresent;
        m_SecurityBreach = SecurityBreach;
        m_IsLocked = IsLocked;
        m_ElementName = ElementName;
        m_VendorId = VendorId;
        m_ModelId = ModelId;
        m_SerialNumber = SerialNumber;
        m_TapeLibraryId = TapeLibraryId;
        m_UpdateTimestamp = UpdateTimestamp;
    }


    /**
     * Adds every non-key column whose field is not at its unset sentinel to the given map, numbers
     * as decimal strings and the timestamp as its Timestamp object. Key columns are never added,
     * so the SET list built by update cannot change TAG, TAPE_LIBRARY_ID or SNAPSHOT_ID; insert
     * adds them itself before calling this.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        // Example: m_SnapshotToId of 0 gives the SNAPSHOT_TO_ID entry "0", while Integer.MIN_VALUE
        // leaves the column out, so MIN_VALUE itself is never written through these methods; the
        // short columns below follow the same rule with Short.MIN_VALUE.
        if (m_SnapshotToId != Integer.MIN_VALUE) {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_TO_ID"), 
                                String.valueOf(m_SnapshotToId));
        }
        if (m_CreationClassNameId != Short.MIN_VALUE) {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
                                String.valueOf(m_CreationClassNameId));
        }
        if (m_LockPresent != Short.MIN_VALUE) {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("LOCK_PRESENT"), 
                                String.valueOf(m_LockPresent));
        }
        if (m_SecurityBreach != Short.MIN_VALUE) {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("SECURITY_BREACH"), 
                                String.valueOf(m_SecurityBreach));
        }
        if (m_IsLocked != Short.MIN_VALUE) {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("IS_LOCKED"), 
                                String.valueOf(m_IsLocked));
        }
        // String columns use DBConstants.INVALID_STRING_VALUE as their unset marker instead of a
        // numeric minimum.
        if (m_ElementName != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("ELEMENT_NAME"), 
                                m_ElementName);
        }
        if (m_VendorId != Short.MIN_VALUE) {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID"), 
                                String.valueOf(m_VendorId));
        }
        if (m_ModelId != Short.MIN_VALUE) {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID"), 
                                String.valueOf(m_ModelId));
        }
        if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("SERIAL_NUMBER"), 
                                m_SerialNumber);
        }
        // The timestamp goes in as the object itself, not converted to a string like every other
        // column here.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("UPDATE_TIMESTAMP"), 
                                m_UpdateTimestamp);
        }


    }

    /**
     * Inserts a record into the table TResTapeFrameSnapshot
     * The key fields must be set or the insert fails
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Cleared first because the map is an inherited field reused by each call on this object;
        // entries left from an earlier call would otherwise be inserted too. Names are resolved
        // before the keys are checked, so Normalizer is called and the id fields overwritten even
        // when the insert then fails on a missing key.
        htColsAndValues.clear();
        // Get the datatypes in the normalized tables from their text values
        if (m_CreationClassNameId_str != null)
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
                                                                  m_CreationClassNameId_str);
        if (m_VendorId_str != null)
        m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        if (m_ModelId_str != null)
        m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        // Keys are checked in the order TAG, TAPE_LIBRARY_ID, SNAPSHOT_ID; the first unset one
        // ends the call with an SQLException before anything is sent to the database.
        if (m_Tag == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key TAG not found");
        } else {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("TAG"), 
                                m_Tag);
        }
        if (m_TapeLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                                String.valueOf(m_TapeLibraryId));
        }
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        } else {
            htColsAndValues.put(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
                                String.valueOf(m_SnapshotId));
        }

        // Runs after the name resolution above, so the resolved ids are the ones written.
        setNonKeyValues(htColsAndValues);


        // Returns the result of performInsert unchanged.
        return com.ibm.tpc.infrastructure.database.DBQueryAssistant.performInsert("T_RES_TAPE_FRAME_SNAPSHOT", 
                                                                                  con, 
                                                                                  htColsAndValues);
    }


    /**
     * Inserts a record into table TResTapeFrameSnapshot from a hashtable of column values
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // A null connection or map is reported as an SQLException rather than reaching the lookups
        // below.
        if ((con != null) && (htinput != null)) {
            //pre-normalize the hashtable
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != 
                null) {
                // Rewrites the caller's map in place: a name under CREATION_CLASS_NAME_ID,
                // VENDOR_ID or MODEL_ID becomes its decimal id string, for example a model name
                // mapped to 3 becomes "3". Passing the same map again would make Normalizer look
                // up "3" as a name.
                htinput.put(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
                            String.valueOf(Normalizer.CreationClassNameGetID(con, 
 (String) htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")) != 
                null) {
                htinput.put(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID"), 
                            String.valueOf(Normalizer.VendorGetID(con, 
 (String) htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")))));
            }
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")) != 
                null) {
                htinput.put(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID"), 
                            String.valueOf(Normalizer.ModelGetID(con, 
 (String) htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")))));
            }

            // Only the presence of each key entry is checked, after normalization; the values
            // themselves are not validated here.
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("TAG")) == 
                null) {
                throw new SQLException(" ERROR: key TAG not found");
            }
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")) == 
                null) {
                throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            }
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID")) == 
                null) {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }

            // The caller's map, now holding ids, is inserted as is; the inherited htColsAndValues
            // is not used on this path.
            return DBQueryAssistant.performInsert("T_RES_TAPE_FRAME_SNAPSHOT", 
                                                  con, htinput);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


  /**
   * Updates a record in the database table TResTapeFrameSnapshot
   */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are rebuilt from this object's fields on every call, so nothing from a
        // previous operation leaks into the SET or WHERE lists.
        htColsAndValues.clear();
        htWhereClause.clear();
        // Get the datatypes in the normalized tables from their text values    
        if (m_CreationClassNameId_str != null)
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
                                                                  m_CreationClassNameId_str);
        if (m_VendorId_str != null)
        m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        if (m_ModelId_str != null)
        m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        // Key fields go into the WHERE map and not the SET map, so they select the row and this
        // method cannot change them.
        if (m_Tag == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key TAG not found");
        } else {
            htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAG"), 
                              m_Tag);
        }
        if (m_TapeLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                              String.valueOf(m_TapeLibraryId));
        }
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        } else {
            htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
                              String.valueOf(m_SnapshotId));
        }

        // Only non-key columns not at their sentinel are set; for example an object where only
        // m_IsLocked holds 1 and the rest are unset updates just IS_LOCKED and leaves every other
        // stored column as it was.
        setNonKeyValues(htColsAndValues);


        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Returns the int from performUpdate; it is not checked here, so an update matching no row
        // raises nothing in this method.
        return DBQueryAssistant.performUpdate("T_RES_TAPE_FRAME_SNAPSHOT", con, 
                                              htColsAndValues, htWhereClause);
    }


    /**
     * Updates a record in the database table from a hashtable of column values
     * The key columns in the hashtable select the record to update
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {

            // Only the WHERE map is shared state on this path; the SET values come straight from
            // htinput.
            htWhereClause.clear();

            // Same in-place rewrite of names to id strings as in insert(con, htinput).
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != 
                null) {
                htinput.put(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
                            String.valueOf(Normalizer.CreationClassNameGetID(con, 
 (String) htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")) != 
                null) {
                htinput.put(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID"), 
                            String.valueOf(Normalizer.VendorGetID(con, 
 (String) htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")))));
            }
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")) != 
                null) {
                htinput.put(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID"), 
                            String.valueOf(Normalizer.ModelGetID(con, 
 (String) htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")))));
            }

            // Each key value is copied unchanged into the WHERE map, and the keys also stay in
            // htinput, which is passed as the SET map, so the update writes each key back with the
            // value it matched on.
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("TAG")) != 
                null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAG"), 
                                  htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("TAG")));
            } else {
                throw new SQLException(" ERROR: key TAG not found");
            }
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")) != 
                null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                                  htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")));
            } else {
                throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            }
            if (htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID")) != 
                null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
                                  htinput.get(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID")));
            } else {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }

            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            // Returns the int from performUpdate unchanged.
            return DBQueryAssistant.performUpdate("T_RES_TAPE_FRAME_SNAPSHOT", 
                                                  con, htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Updates the records in the database table that match
     * the given hashtable of where values
     */
    public static int update(DBConnection con, Hashtable htinput_cols_values, 
                             Hashtable htinput_where_values) throws SQLException {
        // Unlike the instance variants no key columns are required, so the where map can match any
        // number of rows.
        if ((con != null) && (htinput_cols_values != null) && (htinput_where_values != null)) {
            // Names are rewritten to ids in both maps, so a vendor, model or creation class name
            // can be used to choose rows as well as to set them.
            if (htinput_cols_values.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != 
                null) {
                htinput_cols_values.put(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
                                        String.valueOf(Normalizer.CreationClassNameGetID(con, 
 (String) htinput_cols_values.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if (htinput_cols_values.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")) != 
                null) {
                htinput_cols_values.put(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID"), 
                                        String.valueOf(Normalizer.VendorGetID(con, 
 (String) htinput_cols_values.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")))));
            }
            if (htinput_cols_values.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")) != 
                null) {
                htinput_cols_values.put(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID"), 
                                        String.valueOf(Normalizer.ModelGetID(con, 
 (String) htinput_cols_values.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")))));
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
                                         String.valueOf(Normalizer.CreationClassNameGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID"), 
                                         String.valueOf(Normalizer.VendorGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")))));
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID"), 
                                         String.valueOf(Normalizer.ModelGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")))));
            }

            // Returns the int from performUpdate unchanged.
            return DBQueryAssistant.performUpdate("T_RES_TAPE_FRAME_SNAPSHOT", 
                                                  con, htinput_cols_values, 
                                                  htinput_where_values);

        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Deletes a record from the database table
     * Primary keys need to be preset for the delete to work properly
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Only the WHERE map is needed; htColsAndValues keeps whatever the previous call left in
        // it.
        htWhereClause.clear();

        // Names are resolved here as in the other instance methods and the ids stay in the fields
        // afterwards, although only key columns go into the WHERE clause.
        if (m_CreationClassNameId_str != null)
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
                                                                  m_CreationClassNameId_str);
        if (m_VendorId_str != null)
        m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        if (m_ModelId_str != null)
        m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        // Deletion matches on exactly the three key columns; every other field of the object is
        // ignored.
        if (m_Tag == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key TAG not found");
        } else {
            htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAG"), 
                              m_Tag);
        }
        if (m_TapeLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                              String.valueOf(m_TapeLibraryId));
        }
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        } else {
            htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
                              String.valueOf(m_SnapshotId));
        }


        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Returns the int from performDelete unchanged.
        return DBQueryAssistant.performDelete("T_RES_TAPE_FRAME_SNAPSHOT", con, 
                                              htWhereClause);
    }


    /**
     * Deletes a record from the database table
     * The key columns need to be present in the hashtable
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput_where_values) throws SQLException {
        if ((con != null) && (htinput_where_values != null)) {

            // The shared WHERE map is rebuilt from the caller's map rather than from this object's
            // fields.
            htWhereClause.clear();

            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
                                         String.valueOf(Normalizer.CreationClassNameGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID"), 
                                         String.valueOf(Normalizer.VendorGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")))));
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID"), 
                                         String.valueOf(Normalizer.ModelGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")))));
            }

            // Only the three key columns from the map form the WHERE clause; other entries,
            // including rewritten names, stay changed in the caller's map but are not used for
            // matching.
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("TAG")) != 
                null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAG"), 
                                  htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("TAG")));
            } else {
                throw new SQLException(" ERROR: key TAG not found");
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")) != 
                null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                                  htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")));
            } else {
                throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID")) != 
                null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
                                  htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID")));
            } else {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }


            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            // Returns the int from performDelete unchanged.
            return DBQueryAssistant.performDelete("T_RES_TAPE_FRAME_SNAPSHOT", 
                                                  con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Retrieve a unique record in the database table
     * this call uses the primary keys of this table to be specified
     * or else the retrieve will fail/and prompt proper exceptions

     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // The WHERE map is rebuilt from the key fields; on a match every field of this object,
        // name fields included, is overwritten from the row.
        htWhereClause.clear();
        if (m_CreationClassNameId_str != null)
        m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, 
                                                                  m_CreationClassNameId_str);
        if (m_VendorId_str != null)
        m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
        if (m_ModelId_str != null)
        m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
        if (m_Tag == DBConstants.INVALID_STRING_VALUE) {
            throw new SQLException("ERROR: key TAG not found");
        } else {
            htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAG"), 
                              m_Tag);
        }
        if (m_TapeLibraryId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TAPE_LIBRARY_ID not found");
        } else {
            htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                              String.valueOf(m_TapeLibraryId));
        }
        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        } else {
            htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
                              String.valueOf(m_SnapshotId));
        }


        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Declared outside the try so the finally block can reach it and close its statement.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // A null column list is passed, and only the first returned row is read below; the
            // keys are meant to pick out at most one.
            DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_FRAME_SNAPSHOT", 
                                                    con, htWhereClause, null);
            // When no row matches, res stays false and the fields keep their previous values,
            // apart from any ids resolved above.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closes the statement even when setFields throws; if performRetrieve itself threw,
            // DBrs is still null and there is nothing to close.
            if (DBrs != null)
            DBrs.getStatement().close();
        } // finally
        // True only when a row was found and copied into this object.
        return res;
    }


      /**
       * Static method to retrieve a unique record in the database table
       * this call uses the primary keys of this table to be specified
       * or else the retrieve will fail/and prompt proper exceptions

       */
    public static TapeFrameSnapshot retrieve(DBConnection con, 
                                             Hashtable htinput_where_values) throws SQLException {
        if ((con != null) && (htinput_where_values != null)) {
            // A local map is used, so this static call leaves every object's shared maps alone.
            Hashtable htWhereClause = new Hashtable();
            TapeFrameSnapshot el = null;
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
                                         String.valueOf(Normalizer.CreationClassNameGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID"), 
                                         String.valueOf(Normalizer.VendorGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")))));
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID"), 
                                         String.valueOf(Normalizer.ModelGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")))));
            }

            // Only the key columns are copied into the local WHERE map; the caller's map keeps the
            // rewritten ids in its other entries.
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("TAG")) != 
                null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAG"), 
                                  htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("TAG")));
            } else {
                throw new SQLException(" ERROR: key TAG not found");
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")) != 
                null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID"), 
                                  htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("TAPE_LIBRARY_ID")));
            } else {
                throw new SQLException(" ERROR: key TAPE_LIBRARY_ID not found");
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID")) != 
                null) {
                htWhereClause.put(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID"), 
                                  htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("SNAPSHOT_ID")));
            } else {
                throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
            }

            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_TAPE_FRAME_SNAPSHOT", 
                                                        con, htWhereClause, 
                                                        null);
                // A new object is built only on a match; otherwise el stays null.
                if (DBrs.next()) {
                    el = new TapeFrameSnapshot();
                    el.setFields(con, DBrs);
                }
            } finally {
                // Closes the statement whether or not a row was found or setFields failed.
                if (DBrs != null)
                DBrs.getStatement().close();
            } // finally
            // Null means no row matched the three keys.
            return el;
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }


    /**
     * Deletes the records in the database table that match
     * the given hashtable of where values
     */
    public static int deletes(DBConnection con, Hashtable htinput_where_values) throws SQLException {
        // No key columns are required; the whole rewritten map is passed to performDelete, so
        // every row it matches is affected.
        if ((con != null) && (htinput_where_values != null)) {
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), 
                                         String.valueOf(Normalizer.CreationClassNameGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID"), 
                                         String.valueOf(Normalizer.VendorGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("VENDOR_ID")))));
            }
            if (htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")) != 
                null) {
                htinput_where_values.put(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID"), 
                                         String.valueOf(Normalizer.ModelGetID(con, 
 (String) htinput_where_values.get(TResTapeFrameSnapshotTable.getColumnInfo("MODEL_ID")))));
            }

            // Returns the int from performDelete unchanged.
            return DBQueryAssistant.performDelete("T_RES_TAPE_FRAME_SNAPSHOT", 
                                                  con, htinput_where_values);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Copies every column of the current row of DBrs into this object by column name; used by both
     * retrieve methods and both cursor getters. Each name setter comes right after its id setter
     * because the Normalizer lookup reads the id field just set; the other way round would look up
     * the previous id. Afterwards the name fields are non-null, so the next instance write
     * re-resolves them and they override any id set later through setVendorId and its peers.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID")); // keycol
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
        setTag(DBrs.getString("TAG")); // keycol
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
        // The id column read on the line above is turned back into its text name through the
        // connection, so one extra lookup happens per normalized column per row.
        setCreationClassName(Normalizer.CreationClassNameGetName(con, 
                                                                 this.m_CreationClassNameId));

        setLockPresent(DBrs.getShort("LOCK_PRESENT"));
        setSecurityBreach(DBrs.getShort("SECURITY_BREACH"));
        setIsLocked(DBrs.getShort("IS_LOCKED"));
        setElementName(DBrs.getString("ELEMENT_NAME"));
        setVendorId(DBrs.getShort("VENDOR_ID"));
        setVendor(Normalizer.VendorGetName(con, this.m_VendorId));

        setModelId(DBrs.getShort("MODEL_ID"));
        setModel(Normalizer.ModelGetName(con, this.m_ModelId));

        setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
        setTapeLibraryId(DBrs.getInt("TAPE_LIBRARY_ID")); // keycol
        // The last column read; the timestamp is stored as returned by the result set.
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

    }

}

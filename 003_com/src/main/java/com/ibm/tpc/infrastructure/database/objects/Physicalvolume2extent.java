package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Link row between a physical volume and a storage extent. The key is the pair PHYSICAL_VOLUME_ID
 * plus STORAGE_EXTENT_ID, and both must be set for every keyed operation. Integer.MIN_VALUE marks
 * an unset id.
 */
public class Physicalvolume2extent extends TResPhysicalvolume2extentTable {

    //----- Inner class definition

    /**
     * Definition of this cursor type
     *
     */
    public static class Physicalvolume2extentCursor extends DBCursor {

        /**
         * Reusable instance filled and returned by getAttributes
         */
        private Physicalvolume2extent element = new Physicalvolume2extent();

        /**
         * The mandatory DBConnection
         */
        private DBConnection con;

        /**
         * The constructor
         *
         * @param con DBConnection
         * @param htWhereClause Hashtable
         * @param columns Vector
         * @throws SQLException
         *
         */
        public Physicalvolume2extentCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_PHYSICALVOLUME2EXTENT", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Get a newly initialized object
         *
         * @return Physicalvolume2extent
         * @throws SQLException
         */
        public Physicalvolume2extent getObject() throws SQLException {
            Physicalvolume2extent el = null;
            // A new object is built for each call, so returned rows stay valid as the cursor moves
            // on.
            if (DBrs != null) {
                el = new Physicalvolume2extent();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Get all the values stored in this cursor in a class representation.
         * <p>
         * The same instance is reused for every call; null is returned if there
         * is no current result set.
         *
         * @return Physicalvolume2extent
         * @throws SQLException
         *
         */
        public Physicalvolume2extent getAttributes() throws SQLException {
            // The same element is refilled each time; copy it or use getObject to keep earlier
            // rows.
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }

    }

    /**
     * Get a cursor object for the database
     *
     * @param con DBConnection for accessing the database.
     * @param htWhereClause Data selection criteria.
     * @param columns A list of columns to return.
     * @return The actual instantiated cursor object.
     * @throws SQLException
     *
     */
    public static Physicalvolume2extentCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {

        return new Physicalvolume2extentCursor(con, htWhereClause, columns);

    }

    //----- Constructors

    /**
     * The constructor
     */
    public Physicalvolume2extent() {
        clear();
    }

    /**
     * The constructor
     *
     * @param PhysicalVolumeId int The new value to set.
     * @param StorageExtentId int The new value to set.
     * @param UpdateTimestamp java.sql.Timestamp The new value to set.
     *
     */
    public Physicalvolume2extent(int PhysicalVolumeId, int StorageExtentId, Timestamp UpdateTimestamp) {
        clear();
        m_PhysicalVolumeId = PhysicalVolumeId;
        m_StorageExtentId = StorageExtentId;
        m_UpdateTimestamp = UpdateTimestamp;
    }

    //----- private methods

    // Only columns that hold a value other than the "unset" marker are written.
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // The reference is compared with != against DBConstants.INVALID_TIMESTAMP_VALUE, so only
        // that very instance counts as unset; an equal timestamp built elsewhere would still be
        // written.
        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            // The Timestamp object is stored as it is, not turned into a String like the id
            // columns.
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
    }

    //----- methods to insert/update/delete/retrieve

    /**
     * Insert this object into the database.
     *
     * @param con DBConnection to access the database.
     * @return the result of the insert.
     * @throws SQLException.  You must catch this exception!
     *
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // The shared column table is cleared so values from an earlier call are not reused.
        htColsAndValues.clear();
        // Both parts of the key are needed; a missing PHYSICAL_VOLUME_ID is reported before
        // STORAGE_EXTENT_ID is looked at.
        if (m_PhysicalVolumeId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
        } else {
            throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
        }
        // An extent id still unset throws here after the volume id has already been put in the
        // table; the next call's clear discards it.
        if (m_StorageExtentId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
        } else {
            throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
        }
        // The timestamp is the only non-key column; if unset, only the key pair is inserted.
        setNonKeyValues(htColsAndValues);
        return (DBQueryAssistant.performInsert("T_RES_PHYSICALVOLUME2EXTENT", con, htColsAndValues));
    }

    /**
     * Insert specified Hashtable into the database.
     *
     * @param con DBConnection to access the database.
     * @param htinput Hashtable of columns names and values.
     * @return the result of the insert.
     * @throws SQLException.  You must catch this exception!
     *
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            // Only the presence of both keys is checked; the other entries pass through as they
            // are.
            if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")) == null) {
                throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
            }
            if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null) {
                throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
            }
            return (DBQueryAssistant.performInsert("T_RES_PHYSICALVOLUME2EXTENT", con, htinput));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Update this object in the database.
     *
     * @param con DBConnection to access the database.
     * @return the number of rows updated.
     * @throws SQLException.  You must catch this exception!
     *
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // The where clause and the value table are kept apart so the key pair is matched, not
        // written.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_PhysicalVolumeId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
        } else {
            throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
        }
        if (m_StorageExtentId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
        } else {
            throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
        }
        // If the timestamp is unset, the value table is empty and there is nothing to set.
        setNonKeyValues(htColsAndValues);
        // With both keys required above, this check can never fire.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return (DBQueryAssistant.performUpdate("T_RES_PHYSICALVOLUME2EXTENT", con, htColsAndValues, htWhereClause));
    }

    /**
     * Update specified values into the database.
     *
     * @param con DBConnection to access the database.
     * @param htinput Hashtable of column name and value pairs.
     * @return the number of rows updated.
     * @throws SQLException.  You must catch this exception!
     *
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            // Both key values are copied into the where clause; htinput, keys included, is still
            // the set of values to write.
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")) != null) {
                htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")));
            } else {
                throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
            }
            if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) != null) {
                htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
            } else {
                throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
            }
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            // Since the keys are in both tables, the update rewrites them with the values they are
            // matched on.
            return (DBQueryAssistant.performUpdate("T_RES_PHYSICALVOLUME2EXTENT", con, htinput, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Delete this object from the database.
     * <p>
     * If there is no primary key value in this object an exception will be thrown.
     *
     * @param con DBConnection to access the database.
     * @return the number of rows deleted.
     * @throws SQLException.  You must catch this exception!
     *
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Matching on the full key pair deletes at most the one link, not every extent of the
        // volume.
        htWhereClause.clear();
        if (m_PhysicalVolumeId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
        } else {
            throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
        }
        if (m_StorageExtentId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
        } else {
            throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return (DBQueryAssistant.performDelete("T_RES_PHYSICALVOLUME2EXTENT", con, htWhereClause));
    }

    /**
     * Delete specified row from the database.
     *
     * @param con DBConnection to access the database.
     * @param htinput Hashtable of column name and value pairs.
     * @return the number of rows deleted.
     * @throws SQLException.  You must catch this exception!
     *
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            htWhereClause.clear();
            // Both keys must be present; to delete by volume alone, use deletes with your own
            // where clause.
            if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")) != null) {
                htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")));
            } else {
                throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
            }
            if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) != null) {
                htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
            } else {
                throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
            }
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return (DBQueryAssistant.performDelete("T_RES_PHYSICALVOLUME2EXTENT", con, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Retrieve a row from the database that matches this object.
     * <p>
     * If there is no primary key value in this object an exception will be thrown.
     *
     * @param con DBConnection to access the database.
     * @return true if a matching row was found.
     * @throws SQLException.  You must catch this exception!
     *
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // Only the key pair is used to match; on success the timestamp is loaded from the row.
        htWhereClause.clear();
        if (m_PhysicalVolumeId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
        } else {
            throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
        }
        if (m_StorageExtentId != Integer.MIN_VALUE) {
            htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
        } else {
            throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
        }
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICALVOLUME2EXTENT", con, htWhereClause, null);
            // A miss leaves the fields as they were and returns false.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The statement is closed in finally even when reading the row throws; DBrs is null
            // only if the query itself failed.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Retrieve a row from the database with the specified key.
     * <p>
     * If the key's value does not exist an exception will be thrown.
     *
     * @param con DBConnection to access the database.
     * @param htinput Hashtable of the primary key name and value.
     * @return the matching object, or null if no row matches.
     * @throws SQLException.  You must catch this exception!
     *
     */
    public static Physicalvolume2extent retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        // A static method cannot use the instance tables, so it builds its own where clause.
        Hashtable htWhereClause = new Hashtable();
        Physicalvolume2extent el = null;
        if ((con != null) && (htinput != null)) {
            // The volume id is checked and added before the extent id is checked; if the extent id
            // is missing, the method throws and the partial where clause is dropped.
            if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")) == null) {
                throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
            }
            htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")));
            if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null) {
                throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICALVOLUME2EXTENT", con, htWhereClause, null);
                if (DBrs.next()) {
                    el = new Physicalvolume2extent();
                    el.setFields(con, DBrs);
                }
            } finally {
                if (DBrs != null) {
                    DBrs.getStatement().close();
                }
            }
            // null means no link exists for this key pair.
            return el;
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Update specified values into the database matching the specified where Clause Hashtable.
     * <p>
     * <p>No Validation is done on where clause hashtable.
     *
     * @param con DBConnection to access the database.
     * @param htinput Hashtable of column name and value pairs.
     * @param htWhereClause Hashtable where clause
     * @return number of rows updated
     * @throws SQLException.  You must catch this exception!
     *
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        // The where clause is not checked, so one call can update many links at once.
        if ((con != null) && (htinput != null) && (htWhereClause != null)) {
            return (DBQueryAssistant.performUpdate("T_RES_PHYSICALVOLUME2EXTENT", con, htinput, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Delete a row from the database matching the specified where Clause Hashtable.
     * <p>
     * <p>No Validation is done on where clause hashtable.
     *
     * @param con DBConnection to access the database.
     * @param htWhereClause Hashtable where clause
     * @return number of rows deleted
     * @throws SQLException.  You must catch this exception!
     *
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        // Rows matching the where clause are deleted, with no check on it; a where clause with
        // only PHYSICAL_VOLUME_ID deletes all links for that volume.
        if ((con != null) && (htWhereClause != null)) {
            return (DBQueryAssistant.performDelete("T_RES_PHYSICALVOLUME2EXTENT", con, htWhereClause));
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Set the values of this object to the current row in the DB ResultSet.
     * @param con DBConnection used if any BLOB or CLOB columns exist in the table.
     * @param DBrs ResultSet to extract the data from.
     * @throws SQLException.  You must catch this exception!
     *
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // The columns are read by name; the timestamp may be null if the column is SQL NULL.
        setPhysicalVolumeId(DBrs.getInt("PHYSICAL_VOLUME_ID"));
        setStorageExtentId(DBrs.getInt("STORAGE_EXTENT_ID"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}

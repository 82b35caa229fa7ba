package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Purpose: this class models one row of data from
 * table T_RES_VOLGROUP_SNAPSHOT.
 *
 * The row key is made of SNAPSHOT_ID and VOLGROUP_ID.
 */
public class VolgroupSnapshot extends TResVolgroupSnapshotTable {

    /**
     * Cursor over T_RES_VOLGROUP_SNAPSHOT rows that turns the current record into VolgroupSnapshot
     * objects, reading columns through the same connection it was opened with.
     */
    public static class VolgroupSnapshotCursor extends DBCursor {
        /**
         * Single instance reused by getAttributes on every call, so each call overwrites the
         * values the previous call returned.
         */
        private VolgroupSnapshot element = new VolgroupSnapshot();
        private DBConnection con;

        public VolgroupSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_RES_VOLGROUP_SNAPSHOT", con, htWhereClause, columns);
            this.con = con;
        }
        /**
         * Returns a fresh object for the current record on each call, so results can be kept
         * across cursor moves, or null when there is no record set.
         */
        public VolgroupSnapshot getObject() throws SQLException {
            VolgroupSnapshot el = null;

            if (DBrs != null) {
                el = new VolgroupSnapshot();
                el.setFields(con, DBrs);
            }

            return el;
        }

        /**
         * Fills and returns the shared element instead of allocating one; callers that keep a
         * result past the next move must copy it, or use getObject instead.
         */
        public VolgroupSnapshot getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else
                return null;
        }
    }


    /**
     * Return a Cursor that can be used to iterate over a result set of
     * objects for this table meeting the specified criteria.
     * @param con - This is a database connection valid to read from the
     *              database.
     * @param htWhereClause- This is a Hashtable mapping column names to
     *              values that will be used to filter the records
     *              that get selected.
     * @param columns - This parameter identifies a subset of the record
     *              attributes from T_RES_VOLGROUP_SNAPSHOT to be retrieved from the database.
     * @return The results are returned in a DBCursor object.
     * @exception SQLException if bad input or database error
     */
    public static VolgroupSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws
            SQLException {
        // The where clause and column subset are passed through unchanged, so filtering and
        // projection rules are those of DBCursor.
        return new VolgroupSnapshotCursor(con, htWhereClause, columns);
    }

    /**
     * Constructor
     */
    public VolgroupSnapshot() {
        // Starts from the cleared state so fields never set by a caller are left at whatever
        // clear() assigns.
        clear();
    }

    /**
     * Constructor specifying the key values and all non key values.
     * @param SnapshotId - Row key attribute
     * @param VolgroupId - Row key attribute
     * @param ComputerId
     * @param Nbrvolumes
     * @param Nbrdisks
     * @param VolgroupType
     * @param Config
     * @param Status
     * @param Format
     * @param Detectable
     * @param Freespace
     * @param Capacity
     * @param SurfLunCap
     * @param UnsurfLunCap
     * @param DiscoveredTime
     * @param LastProbeTime
     * @param UpdateTimestamp
     * @param Lss
     * @param DiskGroup
     * @param Name
     * @param RankId
     * @param RaidId
     * @param SnapshotToId
     * @param AckStatus
     * @param PropagatedStatus
     */
    public VolgroupSnapshot(int SnapshotId, int VolgroupId, int ComputerId,
                            int Nbrvolumes, int Nbrdisks, short VolgroupType,
                            short Config, short Status, short Format,
                            short Detectable, double Freespace, double Capacity,
                            double SurfLunCap, double UnsurfLunCap,
                            Timestamp DiscoveredTime, Timestamp LastProbeTime,
                            Timestamp UpdateTimestamp, String Lss,
                            String DiskGroup, String Name, String RankId,
                            String RaidId, int SnapshotToId, short AckStatus,
                            short PropagatedStatus) {

        // Clears first so the object starts from the same state as the no-argument constructor
        // before every field is overwritten below.
        clear();
        // Passing Integer.MIN_VALUE for either key makes insert, update, delete and retrieve
        // throw, since those methods treat that value as a missing key.
        m_SnapshotId = SnapshotId;
        m_VolgroupId = VolgroupId;
        // A numeric field given its sentinel (Integer.MIN_VALUE, -32768, Double.MIN_VALUE) is
        // treated as unset and left out of insert and update.
        m_ComputerId = ComputerId;
        m_Nbrvolumes = Nbrvolumes;
        m_Nbrdisks = Nbrdisks;
        m_VolgroupType = VolgroupType;
        m_Config = Config;
        m_Status = Status;
        m_Format = Format;
        m_Detectable = Detectable;
        m_Freespace = Freespace;
        m_Capacity = Capacity;
        m_SurfLunCap = SurfLunCap;
        m_UnsurfLunCap = UnsurfLunCap;
        m_DiscoveredTime = DiscoveredTime;
        m_LastProbeTime = LastProbeTime;
        m_UpdateTimestamp = UpdateTimestamp;
        m_Lss = Lss;
        m_DiskGroup = DiskGroup;
        m_Name = Name;
        m_RankId = RankId;
        m_RaidId = RaidId;
        m_SnapshotToId = SnapshotToId;
        m_AckStatus = AckStatus;
        m_PropagatedStatus = PropagatedStatus;
    }

    /**
     * Internal convenience method for processing of non key fields.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        // Each non-key column is added only when its field differs from the sentinel for its type,
        // so unset fields are left out of the SQL rather than written; for example a Nbrdisks of
        // Integer.MIN_VALUE leaves NBRDISKS out of the statement.
        if (m_ComputerId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMPUTER_ID"),
                                String.valueOf(m_ComputerId));
        }

        if (m_Nbrvolumes != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NBRVOLUMES"),
                                String.valueOf(m_Nbrvolumes));
        }

        if (m_Nbrdisks != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NBRDISKS"),
                                String.valueOf(m_Nbrdisks));
        }

        // -32768 is Short.MIN_VALUE and serves as the unset marker for short columns.
        if (m_VolgroupType != -32768) {
            htColsAndValues.put(getColumnInfo("VOLGROUP_TYPE"),
                                String.valueOf(m_VolgroupType));
        }

        if (m_Config != -32768) {
            htColsAndValues.put(getColumnInfo("CONFIG"),
                                String.valueOf(m_Config));
        }

        if (m_Status != -32768) {
            htColsAndValues.put(getColumnInfo("STATUS"),
                                String.valueOf(m_Status));
        }

        if (m_Format != -32768) {
            htColsAndValues.put(getColumnInfo("FORMAT"),
                                String.valueOf(m_Format));
        }

        if (m_Detectable != -32768) {
            htColsAndValues.put(getColumnInfo("DETECTABLE"),
                                String.valueOf(m_Detectable));
        }

        // Double.MIN_VALUE is the unset marker for double columns; a real value of 0.0 differs
        // from it and is written.
        if (m_Freespace != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("FREESPACE"),
                                String.valueOf(m_Freespace));
        }

        if (m_Capacity != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CAPACITY"),
                                String.valueOf(m_Capacity));
        }

        if (m_SurfLunCap != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SURF_LUN_CAP"),
                                String.valueOf(m_SurfLunCap));
        }

        if (m_UnsurfLunCap != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UNSURF_LUN_CAP"),
                                String.valueOf(m_UnsurfLunCap));
        }

        // Timestamps and strings are compared to their markers with != on the reference, so only
        // that exact marker object counts as unset.
        if (m_DiscoveredTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"),
                                m_DiscoveredTime);
        }

        if (m_LastProbeTime != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"),
                                m_LastProbeTime);
        }

        if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),
                                m_UpdateTimestamp);
        }

        if (m_Lss != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("LSS"), m_Lss);
        }

        if (m_DiskGroup != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("DISK_GROUP"), m_DiskGroup);
        }

        if (m_Name != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("NAME"), m_Name);
        }

        if (m_RankId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RANK_ID"), m_RankId);
        }

        if (m_RaidId != DBConstants.INVALID_STRING_VALUE) {
            htColsAndValues.put(getColumnInfo("RAID_ID"), m_RaidId);
        }

        if (m_SnapshotToId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),
                                String.valueOf(m_SnapshotToId));
        }

        if (m_AckStatus != -32768) {
            htColsAndValues.put(getColumnInfo("ACK_STATUS"),
                                String.valueOf(m_AckStatus));
        }

        if (m_PropagatedStatus != -32768) {
            htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),
                                String.valueOf(m_PropagatedStatus));
        }


    }

    /**
     * This method is used to insert a record into T_RES_VOLGROUP_SNAPSHOT using the object.
     *        It inserts VolgroupSnapshot.
     * @param con - Valid connection to the database.
     * @throws SQLException - if bad input or database error
     * @return boolean - The boolean value returned indicates whether the query
     *         executed successfully.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Emptied first because htColsAndValues is an object field reused by other calls; leftover
        // entries would otherwise be inserted.
        htColsAndValues.clear();

        // Both key columns must be set before any insert; a missing key throws before anything
        // reaches the database.
        if (m_VolgroupId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VOLGROUP_ID not found");
        }
        htColsAndValues.put(getColumnInfo("VOLGROUP_ID"),
                            String.valueOf(m_VolgroupId));


        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
                            String.valueOf(m_SnapshotId));


        // Non-key values are added after the keys, into the same table of columns and values.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_VOLGROUP_SNAPSHOT", con,
                                              htColsAndValues);
    }

    /**
     * This method is used to insert a record into T_RES_VOLGROUP_SNAPSHOT using the hashtable.
     *        It inserts VolgroupSnapshot.
     * @param con - Valid connection to the database.
     * @param htinput - The hashtable holding field-value pairs.
     * @throws SQLException - if bad input or database error
     * @return boolean - The boolean value returned indicates whether the query
     *         executed successfully.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        // The hashtable is inserted as given; only the presence of the two key columns is checked
        // here.
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");

        // A key is missing when getColumnInfo of its name has no entry in htinput.
        if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null) {
            throw new SQLException(" ERROR: key VOLGROUP_ID not found");
        }

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        }

        return DBQueryAssistant.performInsert("T_RES_VOLGROUP_SNAPSHOT", con, htinput);
    }

    /**
     * This method is used to update a record in T_RES_VOLGROUP_SNAPSHOT using the object.
     * @param con - Valid connection to the database.
     * @throws SQLException - query execution error
     * @return returns number of rows of data altered by the query
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both reused tables are emptied so values and keys from an earlier call cannot leak into
        // this statement.
        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_VolgroupId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VOLGROUP_ID not found");
        }
        // Keys go only into the where clause, so this update never changes SNAPSHOT_ID or
        // VOLGROUP_ID.
        htWhereClause.put(getColumnInfo("VOLGROUP_ID"),
                          String.valueOf(m_VolgroupId));


        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                          String.valueOf(m_SnapshotId));


        // Only non-key fields that are set go into the SET list.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys " +
                                   "are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_VOLGROUP_SNAPSHOT", con,
                                              htColsAndValues, htWhereClause);
    }


    /**
     * This method is used to update a record in T_RES_VOLGROUP_SNAPSHOT using the hashtable.
     * @param con - Valid connection to the database.
     * @param htinput - The hashtable holding field-value pairs.
     * @throws SQLException - query execution error
     * @return returns number of rows of data altered by the query
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");

        // Only the where clause is rebuilt; htinput itself becomes the SET list, so the key
        // entries it carries are written back as values as well.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null) {
            throw new SQLException(" ERROR: key VOLGROUP_ID not found");
        } else
            htWhereClause.put(getColumnInfo("VOLGROUP_ID"),
                              htinput.get(getColumnInfo("VOLGROUP_ID")));

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        } else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                              htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys " +
                                   "are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_VOLGROUP_SNAPSHOT", con, htinput,
                                              htWhereClause);
    }

    /**
     * This method is used to delete a record from T_RES_VOLGROUP_SNAPSHOT using the primary key.
     * @param con - Valid connection to the database.
     * @throws SQLException - query execution error
     * @return returns number of rows of data altered by the query
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Delete is by primary key only; both keys must be set or nothing is deleted and an
        // exception is thrown.
        htWhereClause.clear();
        if (m_VolgroupId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VOLGROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("VOLGROUP_ID"),
                          String.valueOf(m_VolgroupId));


        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                          String.valueOf(m_SnapshotId));


        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys " +
                                   "are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_VOLGROUP_SNAPSHOT", con, htWhereClause);
    }

    /**
     * This method is used to delete a record from T_RES_VOLGROUP_SNAPSHOT using the primary key.
     * @param con - Valid connection to the database.
     * @param htinput - The hashtable holding field-value pairs.
     * @throws SQLException - query execution error
     * @return returns number of rows of data altered by the query
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");

        // Only the two key columns of htinput are used to select the row; any other entries are
        // ignored.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null) {
            throw new SQLException(" ERROR: key VOLGROUP_ID not found");
        } else
            htWhereClause.put(getColumnInfo("VOLGROUP_ID"),
                              htinput.get(getColumnInfo("VOLGROUP_ID")));

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        } else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                              htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys " +
                                   "are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_VOLGROUP_SNAPSHOT", con, htWhereClause);
    }


    /**
     * This method is used to populate the object with information from the
     * corresponding record from T_RES_VOLGROUP_SNAPSHOT using the primary key.
     * @param con - Valid connection to the database.
     * @return Returns true if there was a result in the request, false
     *         otherwise.
     * @throws SQLException - query execution error
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {

        // The object's own key fields select the row; on a match every field, keys included, is
        // overwritten from the record.
        htWhereClause.clear();
        if (m_VolgroupId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key VOLGROUP_ID not found");
        }
        htWhereClause.put(getColumnInfo("VOLGROUP_ID"),
                          String.valueOf(m_VolgroupId));


        if (m_SnapshotId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        }
        htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                          String.valueOf(m_SnapshotId));


        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys " +
                                   "are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLGROUP_SNAPSHOT", con,
                                                    htWhereClause, null);

          // Check if any row is returned
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        }
        finally {
            // The statement is closed in every case, including when setFields throws, and res
            // stays false if no row was read.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * This method is used to retrieve a VolgroupSnapshot object from T_RES_VOLGROUP_SNAPSHOT using the primary key.
     * @param con - Valid connection to the database.
     * @param htinput - The hashtable holding the key field-value pairs.
     * @return VolgroupSnapshot, or null if no row matches
     * @throws SQLException - query execution error
     */
    public static VolgroupSnapshot retrieve(DBConnection con,
                                          Hashtable htinput)
                                          throws SQLException {
        // Static form: builds its own where clause, so it does not touch the shared tables of any
        // instance.
        if ((con == null) || (htinput == null))
            throw new SQLException("ERROR invalid input");

        Hashtable htWhereClause = new Hashtable();
        VolgroupSnapshot el = null;

        if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null) {
            throw new SQLException(" ERROR: key VOLGROUP_ID not found");
        } else
            htWhereClause.put(getColumnInfo("VOLGROUP_ID"),
                              htinput.get(getColumnInfo("VOLGROUP_ID")));

        if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
            throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        } else
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),
                              htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys " +
                                   "are specified for this table");

        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLGROUP_SNAPSHOT", con,
                                                    htWhereClause, null);

            // Check if any row is returned
            if (DBrs.next()) {
                // A new object is created only for a matching row, so null means no row with these
                // keys.
                el = new VolgroupSnapshot();
                el.setFields(con, DBrs);
            }
        }
        finally {
            // The statement is closed whether or not a row was found or reading failed.
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * This method is used to update table T_RES_VOLGROUP_SNAPSHOT.
     * @param con - Valid connection to the database.
     * @param htinput - The hashtable holding field-value pairs.
     * @param htWhereClause - The record selection criteria. Must not be null.
     * @throws SQLException - query execution error
     * @return returns number of rows of data altered by the query
     */

    public static int update(DBConnection con, Hashtable htinput,
                             Hashtable htWhereClause) throws SQLException {
        // Both tables are passed straight through; no key check is made, so the where clause
        // decides how many rows change.
        if ((con == null) || (htinput == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_RES_VOLGROUP_SNAPSHOT",
                                              con, htinput, htWhereClause);
    }

    /**
     * This method is used to delete records from table T_RES_VOLGROUP_SNAPSHOT.
     * @param con - Valid connection to the database.
     * @param htWhereClause - The record selection criteria. Must not be null.
     * @throws SQLException - query execution error
     * @return returns number of rows of data altered by the query
     */

    public static int deletes(DBConnection con, Hashtable htWhereClause) throws
            SQLException {
        // No key check is made; every row matching htWhereClause is deleted.
        if ((con == null) || (htWhereClause == null))
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_RES_VOLGROUP_SNAPSHOT", con,
                                              htWhereClause);
    }

    /**
     * This method is used to populate the object with information from the
     * corresponding DBResultSet (Database record).
     * @param con - Valid connection to the database.
     * @param DBrs - Database record set from where data is retrieved.
     * @throws SQLException - if a field cannot be read from the record set.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws
            SQLException {

        // Every column is read, so the object mirrors the whole record and later insert or update
        // calls send each field that does not hold its unset marker.
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));

        setVolgroupId(DBrs.getInt("VOLGROUP_ID"));

        setComputerId(DBrs.getInt("COMPUTER_ID"));

        setNbrvolumes(DBrs.getInt("NBRVOLUMES"));

        setNbrdisks(DBrs.getInt("NBRDISKS"));

        setVolgroupType(DBrs.getShort("VOLGROUP_TYPE"));

        setConfig(DBrs.getShort("CONFIG"));

        setStatus(DBrs.getShort("STATUS"));

        setFormat(DBrs.getShort("FORMAT"));

        setDetectable(DBrs.getShort("DETECTABLE"));

        setFreespace(DBrs.getDouble("FREESPACE"));

        setCapacity(DBrs.getDouble("CAPACITY"));

        setSurfLunCap(DBrs.getDouble("SURF_LUN_CAP"));

        setUnsurfLunCap(DBrs.getDouble("UNSURF_LUN_CAP"));

        setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));

        setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));

        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));

        setLss(DBrs.getString("LSS"));

        setDiskGroup(DBrs.getString("DISK_GROUP"));

        setName(DBrs.getString("NAME"));

        setRankId(DBrs.getString("RANK_ID"));

        setRaidId(DBrs.getString("RAID_ID"));

        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));

        setAckStatus(DBrs.getShort("ACK_STATUS"));

        setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));


    }

}

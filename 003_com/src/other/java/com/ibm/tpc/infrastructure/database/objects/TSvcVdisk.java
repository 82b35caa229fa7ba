/*
 * Maps rows of the T_PRF_T_SVC_VDISK table, whose key is the three columns TIME_ID, ZONE and
 * ELEMENT_ID, to an object holding one field per column, and runs insert, update, delete and
 * retrieve through DBQueryAssistant. The field-based methods build column-to-value maps from the
 * object's own fields and treat a field still at its type's MIN_VALUE as unset. The
 * Hashtable-based methods work from a caller's map instead. setFields copies a result row back
 * into the fields; both retrieve paths and the nested cursor rely on it. The field-based methods
 * fill the inherited htColsAndValues and htWhereClause maps, so each call clears them first, and
 * concurrent calls on one instance would share those maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcVdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_T_SVC_VDISK, adding SQL operations on top of the fields, setters and column
 * lookup it inherits.
 */
public class TSvcVdisk extends TPrfTSvcVdiskTable {

    /**
     * Cursor over rows matching a where map, with each current row turned into a TSvcVdisk through
     * setFields.
     */
    public static class TSvcVdiskCursor extends DBCursor {
        /**
         * Single instance reused by getAttributes for every row, so callers of that method all get
         * the same object back.
         */
        private TSvcVdisk element = new TSvcVdisk();

        /**
         * Kept so setFields can be handed the same connection the cursor was opened with.
         */
        private DBConnection con;

        /**
         * The where map and column vector go straight to DBCursor together with the table name, so
         * the filtering and column choice follow DBCursor's rules.
         */
        public TSvcVdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            super("T_PRF_T_SVC_VDISK", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Builds a fresh object for the current row, so references kept from earlier rows keep
         * their values. It returns null when the inherited DBrs is null.
         */
        public TSvcVdisk getObject() throws SQLException {
            TSvcVdisk el = null;
            if (DBrs != null) {
                el = new TSvcVdisk();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Overwrites the shared element with the current row instead of allocating a new object. A
         * reference kept from an earlier call will show the latest row after the next call, so
         * callers must copy values they need to keep.
         */
        public TSvcVdisk getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Factory that only wraps the cursor constructor, with the same arguments and the same
     * SQLException.
     */
    public static TSvcVdiskCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {
        return new TSvcVdiskCursor(con, htWhereClause, columns);
    }

    /**
     * Empty object built on the parent's clear(). Callers must set TIME_ID, ZONE and ELEMENT_ID
     * before insert, update, delete or retrieve, or those methods throw.
     */
    public TSvcVdisk() {
        super.clear();
    }

    /**
     * Sets every column at once, keys included. Passing a type's MIN_VALUE for any argument leaves
     * that column unset: the key checks then throw, and setNonKeyValues omits the column.
     */
    public TSvcVdisk(
                     int TimeId,
                     int SnapshotId,
                     int ElementId,
                     int IntervalLen,
                     short Zone,
                     short SampleTime,
                     short SampleNum,
                     int RecId,
                     double ReadIo,
                     double WriteIo,
                     double ReadKb,
                     double WriteKb,
                     double ReadTime,
                     double WriteTime,
                     int PeakReadTime,
                     int PeakWriteTime,
                     double GmWrites,
                     double GmWriteOlaps,
                     double GmWriteTime,
                     long ReadCacheKb,
                     long WriteCacheKb,
                     double ReadTrks,
                     double WriteTrks,
                     double WriteFastTrks,
                     double WriteThruTrks,
                     double WriteFlshTrks,
                     double WriteOflwTrks,
                     double PrestageTrks,
                     double DestageTrks,
                     double ReadHitTrks,
                     double PrestageHitTrks,
                     double DirtyWriteHitTrks,
                     double HostTime,
                     double MNprfIo,
                     double MNprfKb,
                     short MVolUtil,
                     int DevId,
                     double MaxReadIo,
                     double MaxWriteIo,
                     double MaxReadETime,
                     double MaxWriteETime,
                     double MaxReadHits,
                     double MaxNvsDelayIo,
                     double MaxWriteXferSize,
                     short MaxVolUtil) {
        super.clear();

        m_TimeId = TimeId;
        m_SnapshotId = SnapshotId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_Zone = Zone;
        m_SampleTime = SampleTime;
        m_SampleNum = SampleNum;
        m_RecId = RecId;
        m_ReadIo = ReadIo;
        m_WriteIo = WriteIo;
        m_ReadKb = ReadKb;
        m_WriteKb = WriteKb;
        m_ReadTime = ReadTime;
        m_WriteTime = WriteTime;
        m_PeakReadTime = PeakReadTime;
        m_PeakWriteTime = PeakWriteTime;
        m_GmWrites = GmWrites;
        m_GmWriteOlaps = GmWriteOlaps;
        m_GmWriteTime = GmWriteTime;
        m_ReadCacheKb = ReadCacheKb;
        m_WriteCacheKb = WriteCacheKb;
        m_ReadTrks = ReadTrks;
        m_WriteTrks = WriteTrks;
        m_WriteFastTrks = WriteFastTrks;
        m_WriteThruTrks = WriteThruTrks;
        m_WriteFlshTrks = WriteFlshTrks;
        m_WriteOflwTrks = WriteOflwTrks;
        m_PrestageTrks = PrestageTrks;
        m_DestageTrks = DestageTrks;
        m_ReadHitTrks = ReadHitTrks;
        m_PrestageHitTrks = PrestageHitTrks;
        m_DirtyWriteHitTrks = DirtyWriteHitTrks;
        m_HostTime = HostTime;
        m_MNprfIo = MNprfIo;
        m_MNprfKb = MNprfKb;
        m_MVolUtil = MVolUtil;
        m_DevId = DevId;
        m_MaxReadIo = MaxReadIo;
        m_MaxWriteIo = MaxWriteIo;
        m_MaxReadETime = MaxReadETime;
        m_MaxWriteETime = MaxWriteETime;
        m_MaxReadHits = MaxReadHits;
        m_MaxNvsDelayIo = MaxNvsDelayIo;
        m_MaxWriteXferSize = MaxWriteXferSize;
        m_MaxVolUtil = MaxVolUtil;
    }

    /**
     * Adds every non-key column to the given map, with its value as a decimal string, skipping any
     * field whose value equals its type's MIN_VALUE. The key columns are left out here because
     * insert puts them in the column map and update puts them in the where clause. Example:
     * m_ReadIo = 12.5 becomes "12.5" under READ_IO, while m_MVolUtil = Short.MIN_VALUE leaves
     * M_VOL_UTIL out entirely.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        }
        if (m_IntervalLen != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        }
        if (m_SampleTime != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
        }
        if (m_SampleNum != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
        }
        if (m_RecId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        }
        // For double columns the marker compared against is Double.MIN_VALUE, so a field holding
        // exactly that value is omitted like an unset one.
        if (m_ReadIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        }
        if (m_WriteIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        }
        if (m_ReadKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
        }
        if (m_WriteKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
        }
        if (m_ReadTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
        }
        if (m_WriteTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(m_WriteTime));
        }
        if (m_PeakReadTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PEAK_READ_TIME"), String.valueOf(m_PeakReadTime));
        }
        if (m_PeakWriteTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PEAK_WRITE_TIME"), String.valueOf(m_PeakWriteTime));
        }
        if (m_GmWrites != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("GM_WRITES"), String.valueOf(m_GmWrites));
        }
        if (m_GmWriteOlaps != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("GM_WRITE_OLAPS"), String.valueOf(m_GmWriteOlaps));
        }
        if (m_GmWriteTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("GM_WRITE_TIME"), String.valueOf(m_GmWriteTime));
        }
        // The two cache-size columns are long fields, so their unset marker is Long.MIN_VALUE
        // instead of the int, short or double one used elsewhere.
        if (m_ReadCacheKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_CACHE_KB"), String.valueOf(m_ReadCacheKb));
        }
        if (m_WriteCacheKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_CACHE_KB"), String.valueOf(m_WriteCacheKb));
        }
        if (m_ReadTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_TRKS"), String.valueOf(m_ReadTrks));
        }
        if (m_WriteTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_TRKS"), String.valueOf(m_WriteTrks));
        }
        if (m_WriteFastTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_FAST_TRKS"), String.valueOf(m_WriteFastTrks));
        }
        if (m_WriteThruTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_THRU_TRKS"), String.valueOf(m_WriteThruTrks));
        }
        if (m_WriteFlshTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_FLSH_TRKS"), String.valueOf(m_WriteFlshTrks));
        }
        if (m_WriteOflwTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("WRITE_OFLW_TRKS"), String.valueOf(m_WriteOflwTrks));
        }
        if (m_PrestageTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PRESTAGE_TRKS"), String.valueOf(m_PrestageTrks));
        }
        if (m_DestageTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DESTAGE_TRKS"), String.valueOf(m_DestageTrks));
        }
        if (m_ReadHitTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("READ_HIT_TRKS"), String.valueOf(m_ReadHitTrks));
        }
        if (m_PrestageHitTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_TRKS"), String.valueOf(m_PrestageHitTrks));
        }
        if (m_DirtyWriteHitTrks != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_DirtyWriteHitTrks));
        }
        if (m_HostTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("HOST_TIME"), String.valueOf(m_HostTime));
        }
        if (m_MNprfIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_NPRF_IO"), String.valueOf(m_MNprfIo));
        }
        if (m_MNprfKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_NPRF_KB"), String.valueOf(m_MNprfKb));
        }
        if (m_MVolUtil != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_VOL_UTIL"), String.valueOf(m_MVolUtil));
        }
        if (m_DevId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        }
        if (m_MaxReadIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_READ_IO"), String.valueOf(m_MaxReadIo));
        }
        if (m_MaxWriteIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_WRITE_IO"), String.valueOf(m_MaxWriteIo));
        }
        if (m_MaxReadETime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_READ_E_TIME"), String.valueOf(m_MaxReadETime));
        }
        if (m_MaxWriteETime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_WRITE_E_TIME"), String.valueOf(m_MaxWriteETime));
        }
        if (m_MaxReadHits != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_READ_HITS"), String.valueOf(m_MaxReadHits));
        }
        if (m_MaxNvsDelayIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_NVS_DELAY_IO"), String.valueOf(m_MaxNvsDelayIo));
        }
        if (m_MaxWriteXferSize != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_WRITE_XFER_SIZE"), String.valueOf(m_MaxWriteXferSize));
        }
        if (m_MaxVolUtil != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MAX_VOL_UTIL"), String.valueOf(m_MaxVolUtil));
        }
    }

    /**
     * Inserts one row from this object's fields. The three keys are required, and every other
     * column is included only if set.
     */
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Clearing drops entries left in the map from an earlier insert or update on this
        // instance, which would otherwise be written again.
        htColsAndValues.clear();
        // Keys are checked in the order TIME_ID, ZONE, ELEMENT_ID, and the first unset one throws
        // before anything reaches the database. Example: m_TimeId at Integer.MIN_VALUE fails with
        // "key TIME_ID not found" even if ZONE is also unset.
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }
        htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        // Non-key columns are added after the keys, so all three keys are known to be present by
        // the time the row is written.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_T_SVC_VDISK", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map as given, after checking only that it has a non-null value under
     * each of the three key columns. Its other entries are not checked here.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        return DBQueryAssistant.performInsert("T_PRF_T_SVC_VDISK", con, htinput);
    }

    /**
     * Updates the row matched by the three key fields, writing every non-key field that is set.
     * The key columns themselves are never in the SET map, so this method cannot change a row's
     * key.
     */
    @Override
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        // The where map is shared with delete and retrieve on this instance, so it is cleared
        // before the keys are added.
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        // An object where only the keys are set leaves htColsAndValues empty. What happens to an
        // empty column map is left to DBQueryAssistant.performUpdate.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_VDISK", con, htColsAndValues, htWhereClause);
    }

    /**
     * Key values are copied from the caller's map into the where clause, while the whole caller
     * map, keys included, is used as the SET map. The matched row's key columns are therefore
     * written back with the same values they were matched on.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        // Values go in as whatever objects the caller stored, not converted to strings as in the
        // field-based overloads.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_VDISK", con, htinput, htWhereClause);
    }

    /**
     * Deletes the single row named by this object's three key fields. Non-key fields are ignored,
     * and the fields keep their values after the delete.
     */
    @Override
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_PRF_T_SVC_VDISK", con, htWhereClause);
    }

    /**
     * Only the three key columns of the caller's map are used, and any other entries in it have no
     * effect on which rows are deleted.
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_PRF_T_SVC_VDISK", con, htWhereClause);
    }

    /**
     * Loads the row matching this object's three key fields into its own fields. It returns true
     * if a row was found and false otherwise, and leaves the fields untouched when there is no
     * match.
     */
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Starts as null so the finally block can tell whether performRetrieve produced a result
        // set before failing.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_VDISK", con, htWhereClause, null);
            // Only the first row is read. With all three key columns in the where clause, the key
            // allows at most one match.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closing the statement in finally releases it even when setFields throws partway
            // through a row.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        return res;
    }

    /**
     * Static lookup by the key values in the caller's map. It returns a new object, or null when
     * no row matches, and leaves no trace on any instance.
     */
    public static TSvcVdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Uses a local where map instead of the inherited one, which a static method could not
        // reach.
        Hashtable htWhereClause = new Hashtable();
        TSvcVdisk el = null;
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_VDISK", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new TSvcVdisk();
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
     * Unlike the instance overloads, this passes the caller's where map through without checking
     * for key columns, so its conditions decide how many rows are updated.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_VDISK", con, htinput, htWhereClause);
    }

    /**
     * Deletes whatever rows the caller's where map selects. No key columns are required, so a
     * where map with fewer than the three keys can remove several rows.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        if (con == null || htWhereClause == null) {
            throw new SQLException("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_PRF_T_SVC_VDISK", con, htWhereClause);
    }

    /**
     * Copies every column of the current result row into the matching field through its setter,
     * reading each column by name in a typed get. Both retrieve methods and the cursor call it
     * after positioning on a row, so the caller must advance the result set first.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        setTimeId(DBrs.getInt("TIME_ID"));
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        // ZONE, SAMPLE_TIME, SAMPLE_NUM, M_VOL_UTIL and MAX_VOL_UTIL are read as shorts to match
        // their short fields, and a wider value would not fit those fields.
        setZone(DBrs.getShort("ZONE"));
        setSampleTime(DBrs.getShort("SAMPLE_TIME"));
        setSampleNum(DBrs.getShort("SAMPLE_NUM"));
        setRecId(DBrs.getInt("REC_ID"));
        setReadIo(DBrs.getDouble("READ_IO"));
        setWriteIo(DBrs.getDouble("WRITE_IO"));
        setReadKb(DBrs.getDouble("READ_KB"));
        setWriteKb(DBrs.getDouble("WRITE_KB"));
        setReadTime(DBrs.getDouble("READ_TIME"));
        setWriteTime(DBrs.getDouble("WRITE_TIME"));
        setPeakReadTime(DBrs.getInt("PEAK_READ_TIME"));
        setPeakWriteTime(DBrs.getInt("PEAK_WRITE_TIME"));
        setGmWrites(DBrs.getDouble("GM_WRITES"));
        setGmWriteOlaps(DBrs.getDouble("GM_WRITE_OLAPS"));
        setGmWriteTime(DBrs.getDouble("GM_WRITE_TIME"));
        // The two cache-size columns are read with getLong to match their long fields.
        setReadCacheKb(DBrs.getLong("READ_CACHE_KB"));
        setWriteCacheKb(DBrs.getLong("WRITE_CACHE_KB"));
        setReadTrks(DBrs.getDouble("READ_TRKS"));
        setWriteTrks(DBrs.getDouble("WRITE_TRKS"));
        setWriteFastTrks(DBrs.getDouble("WRITE_FAST_TRKS"));
        setWriteThruTrks(DBrs.getDouble("WRITE_THRU_TRKS"));
        setWriteFlshTrks(DBrs.getDouble("WRITE_FLSH_TRKS"));
        setWriteOflwTrks(DBrs.getDouble("WRITE_OFLW_TRKS"));
        setPrestageTrks(DBrs.getDouble("PRESTAGE_TRKS"));
        setDestageTrks(DBrs.getDouble("DESTAGE_TRKS"));
        setReadHitTrks(DBrs.getDouble("READ_HIT_TRKS"));
        setPrestageHitTrks(DBrs.getDouble("PRESTAGE_HIT_TRKS"));
        setDirtyWriteHitTrks(DBrs.getDouble("DIRTY_WRITE_HIT_TRKS"));
        setHostTime(DBrs.getDouble("HOST_TIME"));
        setMNprfIo(DBrs.getDouble("M_NPRF_IO"));
        setMNprfKb(DBrs.getDouble("M_NPRF_KB"));
        setMVolUtil(DBrs.getShort("M_VOL_UTIL"));
        setDevId(DBrs.getInt("DEV_ID"));
        setMaxReadIo(DBrs.getDouble("MAX_READ_IO"));
        setMaxWriteIo(DBrs.getDouble("MAX_WRITE_IO"));
        setMaxReadETime(DBrs.getDouble("MAX_READ_E_TIME"));
        setMaxWriteETime(DBrs.getDouble("MAX_WRITE_E_TIME"));
        setMaxReadHits(DBrs.getDouble("MAX_READ_HITS"));
        setMaxNvsDelayIo(DBrs.getDouble("MAX_NVS_DELAY_IO"));
        setMaxWriteXferSize(DBrs.getDouble("MAX_WRITE_XFER_SIZE"));
        setMaxVolUtil(DBrs.getShort("MAX_VOL_UTIL"));
    }
}

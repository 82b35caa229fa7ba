/*
 * Maps Java objects to rows of the T_PRF_SVC_MDISK_GROUP table, which is keyed by the pair TIME_ID
 * and ELEMENT_ID, and reads them back. Instance methods take the keys from the object's own
 * fields, check that neither holds its type's MIN_VALUE, and build column-to-string maps for
 * DBQueryAssistant to insert, update, delete or retrieve. The Hashtable overloads take those maps
 * straight from the caller. Non-key columns go through setNonKeyValues, which skips any field
 * still at MIN_VALUE, and rows come back through setFields. The nested cursor turns query results
 * into objects with that same setFields, either as a fresh object per row or by refilling one
 * shared instance.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcMdiskGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The m_ fields, the htColsAndValues and htWhereClause maps, getColumnInfo and clear all come from
 * TPrfSvcMdiskGroupTable. Because both maps are instance state that each method clears and
 * refills, two calls running at once on the same object would overwrite each other's column and
 * key entries.
 */
public class SvcMdiskGroup extends TPrfSvcMdiskGroupTable {

    // Use this method to get all objects associated with this class in database.
    public static SvcMdiskGroupCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        // Builds the cursor over T_PRF_SVC_MDISK_GROUP with the caller's filter map and column
        // list. It runs no row conversion of its own; rows become objects only through getObject
        // or getAttributes on the returned cursor.
        return new SvcMdiskGroupCursor(con, htWhereClause, columns);
    }

    /**
     * The DBCursor superclass supplies the DBrs result-set field that both accessors below read;
     * this subclass only adds the conversion of the current row into SvcMdiskGroup objects.
     */
    public static class SvcMdiskGroupCursor extends DBCursor {

        /**
         * This is the one object getAttributes refills on every call. It is allocated once per
         * cursor, so a reference returned earlier shows the newest row's values after each later
         * call.
         */
        private SvcMdiskGroup element = new SvcMdiskGroup();
        /**
         * Kept because setFields needs a connection argument. The superclass receives the same
         * connection but does not expose it here.
         */
        private DBConnection con = null;

        /**
         * The Java rules force super to run first, so the query setup in DBCursor happens before
         * con is stored. Nothing in the superclass constructor can rely on this subclass's con
         * field.
         */
        public SvcMdiskGroupCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // The table name must match the one used by the CRUD methods below, or the cursor
            // would read a different table than the one this class writes.
            super("T_PRF_SVC_MDISK_GROUP", con, htWhereClause, columns);
            this.con = con;
        }

        // Builds a new object from the cursor's current row, or returns null if there is no result set.
        public SvcMdiskGroup getObject() throws SQLException {
            // Starts as null so that a cursor with no result set returns null rather than an empty
            // object.
            SvcMdiskGroup el = null;
            if (DBrs != null) {
                // A fresh instance per call means objects collected from several rows stay
                // independent of each other, unlike getAttributes.
                el = new SvcMdiskGroup();
                // Copies every column of the current row into the new object, keys included, so
                // the result can be passed straight to update or delete.
                el.setFields(con, DBrs);
            }
            return el;
        }

        // Fills the reused element from the cursor's current row, or returns null if there is no result set.
        public SvcMdiskGroup getAttributes() throws SQLException {
            // Same null rule as getObject: with no result set the caller gets null and the shared
            // element is left untouched.
            if (DBrs != null) {
                // Overwrites all fields of the shared element, so this path allocates no object
                // per row. The cost is that a caller keeping a returned reference sees it change
                // on the next call.
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    } // End of Cursor class

    public SvcMdiskGroup() {
        // Resets the inherited fields through clear. The key checks and setNonKeyValues then treat
        // any field still at its type's MIN_VALUE as not set.
        clear();
    }

    /**
    * Creates an object and initializes its members
    */
    public SvcMdiskGroup(
        int TimeId, int ElementId, int IntervalLen, short NumMdisks, short NumVdisks, 
        long MdskReadIo, long MdskWriteIo, long MdskReadKb, long MdskWriteKb, long MdskReadETime, 
        long MdskWriteETime, long MdskReadQTime, long MdskWriteQTime, long VdskReadIo, long VdskWriteIo, 
        long VdskReadKb, long VdskWriteKb, long VdskReadTime, long VdskWriteTime, long MdskPeakReadETime, 
        long MdskPeakWriteETime, long MdskPeakReadQTime, long MdskPeakWriteQTime, int DevId, int MPrtUtil, 
        int MHaUtil, int MSmpUtil, int MBusUtil, int MDaUtil, int MHddUtil, 
        int VdskPeakReadTime, int VdskPeakWriteTime, long VdskGmWrites, long VdskGmWriteOlaps, long VdskGmWriteTime, 
        long VdskReadCacheKb, long VdskWriteCacheKb, long VdskReadTrks, long VdskWriteTrks, long VdskWriteFastTrks, 
        long VdskWriteThruTrks, long VdskWriteFlshTrks, long VdskWriteOflwTrks, long VdskPrestageTrks, long VdskDestageTrks, 
        long VdskReadHitTrks, long VdskPrestageHitTrks, long VdskDirtyWriteHitTrks, long VdskHostTime, int MActivity, 
        long VdskDataXfrCnt, long VdskDataXfrTime, long VdskUnalignedIo, long LcReadSec, long LcWriteSec, 
        long LcWriteFastSec, long LcWriteFlshSec, long LcWriteThruSec, long LcDestageSec, long LcReadHitSec, 
        long LcDirtyWriteHitSec, long UcReadIo, long LcReadIo, long UcWriteIo, long LcWriteIo, 
        long LcPrestageIo, long UcStageIo, long LcStageIo, long UcDestageIo, long LcDestageIo, 
        long LcPrestageTime, long UcStageTime, long LcStageTime, long UcDestageTime, long LcDestageTime, 
        short UcPartFullness, short LcPartFullness, long VdskUnmapIo, long VdskUnmapKb, long VdskUnmapTime, 
        int VdskPeakUnmapTime, long VdskUnmapUnalignedIo) {
        // clear runs first so that any inherited state the assignments below do not cover also
        // starts from its reset value. Every argument is positional, so swapping two arguments of
        // the same type, for example two longs, still compiles and silently stores values in the
        // wrong columns.
        clear();
        // The two keys come first, in the same order the CRUD methods check them: TIME_ID, then
        // ELEMENT_ID.
        m_TimeId = TimeId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        // The disk counts are shorts, unlike most counters here, matching the getShort reads in
        // setFields.
        m_NumMdisks = NumMdisks;
        m_NumVdisks = NumVdisks;
        m_MdskReadIo = MdskReadIo;
        m_MdskWriteIo = MdskWriteIo;
        m_MdskReadKb = MdskReadKb;
        m_MdskWriteKb = MdskWriteKb;
        m_MdskReadETime = MdskReadETime;
        m_MdskWriteETime = MdskWriteETime;
        m_MdskReadQTime = MdskReadQTime;
        m_MdskWriteQTime = MdskWriteQTime;
        m_VdskReadIo = VdskReadIo;
        m_VdskWriteIo = VdskWriteIo;
        m_VdskReadKb = VdskReadKb;
        m_VdskWriteKb = VdskWriteKb;
        m_VdskReadTime = VdskReadTime;
        m_VdskWriteTime = VdskWriteTime;
        m_MdskPeakReadETime = MdskPeakReadETime;
        m_MdskPeakWriteETime = MdskPeakWriteETime;
        m_MdskPeakReadQTime = MdskPeakReadQTime;
        m_MdskPeakWriteQTime = MdskPeakWriteQTime;
        // DEV_ID is an ordinary non-key column. setNonKeyValues writes it like any other value,
        // and it is never used in a where clause here.
        m_DevId = DevId;
        m_MPrtUtil = MPrtUtil;
        m_MHaUtil = MHaUtil;
        m_MSmpUtil = MSmpUtil;
        m_MBusUtil = MBusUtil;
        m_MDaUtil = MDaUtil;
        m_MHddUtil = MHddUtil;
        m_VdskPeakReadTime = VdskPeakReadTime;
        m_VdskPeakWriteTime = VdskPeakWriteTime;
        m_VdskGmWrites = VdskGmWrites;
        m_VdskGmWriteOlaps = VdskGmWriteOlaps;
        m_VdskGmWriteTime = VdskGmWriteTime;
        m_VdskReadCacheKb = VdskReadCacheKb;
        m_VdskWriteCacheKb = VdskWriteCacheKb;
        m_VdskReadTrks = VdskReadTrks;
        m_VdskWriteTrks = VdskWriteTrks;
        m_VdskWriteFastTrks = VdskWriteFastTrks;
        m_VdskWriteThruTrks = VdskWriteThruTrks;
        m_VdskWriteFlshTrks = VdskWriteFlshTrks;
        m_VdskWriteOflwTrks = VdskWriteOflwTrks;
        m_VdskPrestageTrks = VdskPrestageTrks;
        m_VdskDestageTrks = VdskDestageTrks;
        m_VdskReadHitTrks = VdskReadHitTrks;
        m_VdskPrestageHitTrks = VdskPrestageHitTrks;
        m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
        m_VdskHostTime = VdskHostTime;
        m_MActivity = MActivity;
        m_VdskDataXfrCnt = VdskDataXfrCnt;
        m_VdskDataXfrTime = VdskDataXfrTime;
        m_VdskUnalignedIo = VdskUnalignedIo;
        m_LcReadSec = LcReadSec;
        m_LcWriteSec = LcWriteSec;
        m_LcWriteFastSec = LcWriteFastSec;
        m_LcWriteFlshSec = LcWriteFlshSec;
        m_LcWriteThruSec = LcWriteThruSec;
        m_LcDestageSec = LcDestageSec;
        m_LcReadHitSec = LcReadHitSec;
        m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
        m_UcReadIo = UcReadIo;
        m_LcReadIo = LcReadIo;
        m_UcWriteIo = UcWriteIo;
        m_LcWriteIo = LcWriteIo;
        m_LcPrestageIo = LcPrestageIo;
        m_UcStageIo = UcStageIo;
        m_LcStageIo = LcStageIo;
        m_UcDestageIo = UcDestageIo;
        m_LcDestageIo = LcDestageIo;
        m_LcPrestageTime = LcPrestageTime;
        m_UcStageTime = UcStageTime;
        m_LcStageTime = LcStageTime;
        m_UcDestageTime = UcDestageTime;
        m_LcDestageTime = LcDestageTime;
        // The two fullness values are shorts, so their not-set marker is Short.MIN_VALUE rather
        // than Integer.MIN_VALUE.
        m_UcPartFullness = UcPartFullness;
        m_LcPartFullness = LcPartFullness;
        m_VdskUnmapIo = VdskUnmapIo;
        m_VdskUnmapKb = VdskUnmapKb;
        m_VdskUnmapTime = VdskUnmapTime;
        m_VdskPeakUnmapTime = VdskPeakUnmapTime;
        // Passing MIN_VALUE for any argument has the same effect as leaving that column unset:
        // insert and update will skip it.
        m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
    }

    /**
     * Adds one entry per non-key column whose field is not its type's MIN_VALUE, with the value
     * turned into a decimal string. The two key columns are left out on purpose: insert adds them
     * itself and update puts them in the where clause. For example, m_NumMdisks = 12 gives the
     * entry NUM_MDISKS -> "12", while m_MdskReadIo at Long.MIN_VALUE adds nothing. A real value
     * equal to MIN_VALUE can therefore never be written through this path.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
        // Each test uses the MIN_VALUE of the field's own type, so int, short and long fields are
        // never compared against a marker of a different width.
        if (m_IntervalLen != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        }
        // Short.MIN_VALUE is -32768, so a count of -32768 reads as unset and is left out.
        if (m_NumMdisks != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_MDISKS"), String.valueOf(m_NumMdisks));
        }
        if (m_NumVdisks != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_VDISKS"), String.valueOf(m_NumVdisks));
        }
        // Long counters use Long.MIN_VALUE; a long field is never compared with Integer.MIN_VALUE,
        // so a negative int-range value such as -2147483648 in a long column is still written.
        if (m_MdskReadIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_READ_IO"), String.valueOf(m_MdskReadIo));
        }
        if (m_MdskWriteIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"), String.valueOf(m_MdskWriteIo));
        }
        if (m_MdskReadKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_READ_KB"), String.valueOf(m_MdskReadKb));
        }
        if (m_MdskWriteKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"), String.valueOf(m_MdskWriteKb));
        }
        if (m_MdskReadETime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"), String.valueOf(m_MdskReadETime));
        }
        if (m_MdskWriteETime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"), String.valueOf(m_MdskWriteETime));
        }
        if (m_MdskReadQTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"), String.valueOf(m_MdskReadQTime));
        }
        if (m_MdskWriteQTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"), String.valueOf(m_MdskWriteQTime));
        }
        if (m_VdskReadIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_READ_IO"), String.valueOf(m_VdskReadIo));
        }
        if (m_VdskWriteIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"), String.valueOf(m_VdskWriteIo));
        }
        if (m_VdskReadKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_READ_KB"), String.valueOf(m_VdskReadKb));
        }
        if (m_VdskWriteKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"), String.valueOf(m_VdskWriteKb));
        }
        if (m_VdskReadTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"), String.valueOf(m_VdskReadTime));
        }
        if (m_VdskWriteTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"), String.valueOf(m_VdskWriteTime));
        }
        if (m_MdskPeakReadETime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"), String.valueOf(m_MdskPeakReadETime));
        }
        if (m_MdskPeakWriteETime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"), String.valueOf(m_MdskPeakWriteETime));
        }
        if (m_MdskPeakReadQTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"), String.valueOf(m_MdskPeakReadQTime));
        }
        if (m_MdskPeakWriteQTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"), String.valueOf(m_MdskPeakWriteQTime));
        }
        // DEV_ID is an int and is checked against Integer.MIN_VALUE like the utilization columns
        // that follow.
        if (m_DevId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        }
        if (m_MPrtUtil != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_PRT_UTIL"), String.valueOf(m_MPrtUtil));
        }
        if (m_MHaUtil != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_HA_UTIL"), String.valueOf(m_MHaUtil));
        }
        if (m_MSmpUtil != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_SMP_UTIL"), String.valueOf(m_MSmpUtil));
        }
        if (m_MBusUtil != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_BUS_UTIL"), String.valueOf(m_MBusUtil));
        }
        if (m_MDaUtil != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_DA_UTIL"), String.valueOf(m_MDaUtil));
        }
        if (m_MHddUtil != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_HDD_UTIL"), String.valueOf(m_MHddUtil));
        }
        if (m_VdskPeakReadTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"), String.valueOf(m_VdskPeakReadTime));
        }
        if (m_VdskPeakWriteTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"), String.valueOf(m_VdskPeakWriteTime));
        }
        if (m_VdskGmWrites != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"), String.valueOf(m_VdskGmWrites));
        }
        if (m_VdskGmWriteOlaps != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"), String.valueOf(m_VdskGmWriteOlaps));
        }
        if (m_VdskGmWriteTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"), String.valueOf(m_VdskGmWriteTime));
        }
        if (m_VdskReadCacheKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"), String.valueOf(m_VdskReadCacheKb));
        }
        if (m_VdskWriteCacheKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"), String.valueOf(m_VdskWriteCacheKb));
        }
        if (m_VdskReadTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"), String.valueOf(m_VdskReadTrks));
        }
        if (m_VdskWriteTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"), String.valueOf(m_VdskWriteTrks));
        }
        if (m_VdskWriteFastTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"), String.valueOf(m_VdskWriteFastTrks));
        }
        if (m_VdskWriteThruTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"), String.valueOf(m_VdskWriteThruTrks));
        }
        if (m_VdskWriteFlshTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"), String.valueOf(m_VdskWriteFlshTrks));
        }
        if (m_VdskWriteOflwTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"), String.valueOf(m_VdskWriteOflwTrks));
        }
        if (m_VdskPrestageTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"), String.valueOf(m_VdskPrestageTrks));
        }
        if (m_VdskDestageTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"), String.valueOf(m_VdskDestageTrks));
        }
        if (m_VdskReadHitTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"), String.valueOf(m_VdskReadHitTrks));
        }
        if (m_VdskPrestageHitTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"), String.valueOf(m_VdskPrestageHitTrks));
        }
        if (m_VdskDirtyWriteHitTrks != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_VdskDirtyWriteHitTrks));
        }
        if (m_VdskHostTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
        }
        if (m_MActivity != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_ACTIVITY"), String.valueOf(m_MActivity));
        }
        if (m_VdskDataXfrCnt != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"), String.valueOf(m_VdskDataXfrCnt));
        }
        if (m_VdskDataXfrTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"), String.valueOf(m_VdskDataXfrTime));
        }
        if (m_VdskUnalignedIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_UNALIGNED_IO"), String.valueOf(m_VdskUnalignedIo));
        }
        if (m_LcReadSec != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_READ_SEC"), String.valueOf(m_LcReadSec));
        }
        if (m_LcWriteSec != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"), String.valueOf(m_LcWriteSec));
        }
        if (m_LcWriteFastSec != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"), String.valueOf(m_LcWriteFastSec));
        }
        if (m_LcWriteFlshSec != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"), String.valueOf(m_LcWriteFlshSec));
        }
        if (m_LcWriteThruSec != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"), String.valueOf(m_LcWriteThruSec));
        }
        if (m_LcDestageSec != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"), String.valueOf(m_LcDestageSec));
        }
        if (m_LcReadHitSec != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"), String.valueOf(m_LcReadHitSec));
        }
        if (m_LcDirtyWriteHitSec != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"), String.valueOf(m_LcDirtyWriteHitSec));
        }
        if (m_UcReadIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_READ_IO"), String.valueOf(m_UcReadIo));
        }
        if (m_LcReadIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_READ_IO"), String.valueOf(m_LcReadIo));
        }
        if (m_UcWriteIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_WRITE_IO"), String.valueOf(m_UcWriteIo));
        }
        if (m_LcWriteIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_IO"), String.valueOf(m_LcWriteIo));
        }
        if (m_LcPrestageIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"), String.valueOf(m_LcPrestageIo));
        }
        if (m_UcStageIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_STAGE_IO"), String.valueOf(m_UcStageIo));
        }
        if (m_LcStageIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_STAGE_IO"), String.valueOf(m_LcStageIo));
        }
        if (m_UcDestageIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"), String.valueOf(m_UcDestageIo));
        }
        if (m_LcDestageIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"), String.valueOf(m_LcDestageIo));
        }
        if (m_LcPrestageTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"), String.valueOf(m_LcPrestageTime));
        }
        if (m_UcStageTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"), String.valueOf(m_UcStageTime));
        }
        if (m_LcStageTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"), String.valueOf(m_LcStageTime));
        }
        if (m_UcDestageTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"), String.valueOf(m_UcDestageTime));
        }
        if (m_LcDestageTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"), String.valueOf(m_LcDestageTime));
        }
        // Both fullness columns are short fields and follow the short rule.
        if (m_UcPartFullness != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_PART_FULLNESS"), String.valueOf(m_UcPartFullness));
        }
        if (m_LcPartFullness != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_PART_FULLNESS"), String.valueOf(m_LcPartFullness));
        }
        if (m_VdskUnmapIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_IO"), String.valueOf(m_VdskUnmapIo));
        }
        if (m_VdskUnmapKb != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_KB"), String.valueOf(m_VdskUnmapKb));
        }
        if (m_VdskUnmapTime != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_TIME"), String.valueOf(m_VdskUnmapTime));
        }
        // This peak time is an int, unlike the long unmap counters around it, so a change to its
        // type must change this marker too.
        if (m_VdskPeakUnmapTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_UNMAP_TIME"), String.valueOf(m_VdskPeakUnmapTime));
        }
        // Last column of the map. A new column needs a matching entry here, in setFields and in
        // the full constructor, or it will be read but never written, or written but never read.
        if (m_VdskUnmapUnalignedIo != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_UNALIGNED_IO"), String.valueOf(m_VdskUnmapUnalignedIo));
        }
    }

    //Inserts the object into the database. Any attributes which have the default value are not inserted.
    @Override
    public boolean insert(DBConnection con) throws SQLException {
        // Cleared first so that columns from an earlier insert or update on this object do not
        // leak into this statement.
        htColsAndValues.clear();

        // The key check throws before any database call, so a missing key never reaches the table.
        // The map may already hold TIME_ID when the ELEMENT_ID check fails.
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        // The keys go into the column map here because an insert must supply them as values,
        // unlike update, where they go into the where clause.
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        // Non-key columns are added after the keys. Columns left at MIN_VALUE are simply not named
        // in the insert, so the database supplies whatever it uses for absent columns.
        setNonKeyValues(htColsAndValues);

        // The result is whatever DBQueryAssistant reports for the insert.
        return DBQueryAssistant.performInsert("T_PRF_SVC_MDISK_GROUP", con, htColsAndValues);
    }

    /**
     * Inserts the caller's column map as given, without touching this object's fields or its
     * htColsAndValues map. Only the presence of the two key entries is checked; the value types
     * are passed on unchecked.
     */
    @Override
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
        //checks for valid input
        if (con == null || htinput == null) {
            // A null connection or map fails here with an SQLException instead of later inside
            // DBQueryAssistant.
            throw new SQLException("ERROR invalid input");
        }
        //both primary key columns must be present in the input
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }

        // The caller's map is passed on unchanged, so every entry in it becomes an inserted
        // column, not just the known ones.
        return DBQueryAssistant.performInsert("T_PRF_SVC_MDISK_GROUP", con, htinput);

    }

    // Updates the object in the database. Attributes that still have the default value are not updated. Returns number of rows updated.
    @Override
    public int update(DBConnection con) throws SQLException {
        // Both shared maps are cleared, because update uses one for SET values and the other for
        // the key match.
        htColsAndValues.clear();
        htWhereClause.clear();

        // Like insert, both keys must be set before anything is sent. Here they select the row
        // instead of being written.
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        // TIME_ID goes only into the where clause, so update can never change a row's keys through
        // this method.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        // Only set non-key fields become SET entries. If every non-key field is at MIN_VALUE the
        // value map is empty, and the outcome is left to performUpdate.
        setNonKeyValues(htColsAndValues);


        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Returns the count reported by performUpdate. With both keys given this is the one
        // matching row, or 0 when no such row exists.
        return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK_GROUP", con, htColsAndValues, htWhereClause);
    }

    /**
     * Updates one row from a caller-built map. Only htWhereClause is touched on this object; the
     * values come straight from htinput.
     */
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
        //checks for valid input
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // Only the where map is cleared, because htinput itself supplies the values.
        htWhereClause.clear();

        //both primary key columns must be present in the input
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        // The key values are copied from htinput as they are, with no string conversion. They also
        // stay in htinput, so they are sent as SET values equal to the row's own keys.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // htinput serves as the value map, so every entry in it, the keys included, is written to
        // the matched row.
        return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK_GROUP", con, htinput, htWhereClause);

    }

    //Deletes the object in the database. Returns number of rows deleted.
    @Override
    public int delete(DBConnection con) throws SQLException {
        // Delete needs only the where map; htColsAndValues is left as the last insert or update
        // built it.
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        // Both key fields must be set, so this deletes at most the one row with this TIME_ID and
        // ELEMENT_ID pair.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Returns the number of rows performDelete reports as removed; 0 means no row had this key
        // pair.
        return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK_GROUP", con, htWhereClause);
    }

    /**
     * Same key rule as the instance delete, but the key values come from the caller's map and this
     * object's fields are ignored.
     */
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
        //checks for valid input
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }
        // Cleared after the null checks, so invalid input leaves the previous where clause in
        // place.
        htWhereClause.clear();
        //both primary key columns must be present in the input
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        // Only the two key entries are copied into the where clause; any other entries in htinput
        // play no part in a delete.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));


        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // The where clause holds exactly the two keys, so at most one row is removed.
        return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK_GROUP", con, htWhereClause);
    }

    //Retrieves the object based on the primary keys and populates the member parameters.
    @Override
    public boolean retrieve(DBConnection con) throws SQLException {
        // Loads this object's non-key fields from the row that matches its current key fields.
        htWhereClause.clear();


        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // Declared outside the try so the finally block can reach it to close the statement.
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // A null column argument is passed for the selected columns. Whatever performRetrieve
            // selects must include every column setFields reads by name.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_MDISK_GROUP", con, htWhereClause, null);
            // Only the first matching row is read. With both keys in the filter at most one row
            // should match.
            if (DBrs.next()) {
                // Overwrites all fields, keys included, with the row's values. When no row
                // matches, the fields keep their earlier values and the method returns false.
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Runs on success and on failure, so a throw from next or setFields still closes the
            // statement behind the result set.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        // true only when a row was found and copied into this object.
        return res;
    }

    // Retrieves the object based on the primary keys and returns the object if it is found, or null if it is not found
    public static SvcMdiskGroup retrieve(DBConnection con, Hashtable htinput) throws SQLException {
        //checks for valid input
        if (con == null || htinput == null) {
            throw new SQLException("ERROR invalid input");
        }

        // A local map is required because this static method has no instance, and so it cannot use
        // the inherited htWhereClause field.
        Hashtable htWhereClause = new Hashtable();
        // Stays null unless a row is found, which gives this method its null-on-miss result.
        SvcMdiskGroup el = null;

        //both primary key columns must be present in the input
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;
        try {
            // Same query as the instance retrieve, but driven by the caller's key values instead
            // of object fields.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_MDISK_GROUP", con, htWhereClause, null);
            if (DBrs.next()) {
                // The object is only built when a row exists, so the caller never gets a blank
                // object for a missing row.
                el = new SvcMdiskGroup(  );
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                // Closed in finally here too, so the statement is released whether or not the row
                // is found or setFields succeeds.
                DBrs.getStatement().close();
            }
        }
        // Either a fully loaded new object or null; the caller must test for null.
        return el;
    }

    // Updates multiple objects in the database.
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
        //checks for valid input
        if (con == null || htinput == null || htWhereClause == null) {
            // No primary keys are required here. The caller's where map decides how many rows
            // change, and both maps go to performUpdate unchanged.
            throw new SQLException("ERROR invalid input");
        }
        // Returns the count of rows performUpdate changed, which may be many.
        return DBQueryAssistant.performUpdate("T_PRF_SVC_MDISK_GROUP", con, htinput, htWhereClause);
    }

    // Deletes multiple objects in the database. Returns number of rows deleted.
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
        //checks for valid input
        if (con == null || htWhereClause == null) {
            // As with the static update, the where map is not checked for keys, so one call can
            // remove many rows.
            throw new SQLException("ERROR invalid input");
        }
        // Returns the total number of rows deleted by the caller's filter.
        return DBQueryAssistant.performDelete("T_PRF_SVC_MDISK_GROUP", con, htWhereClause);
    }

    //Sets the fields of this object from the values retrieved on the result set
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
        // Each column is read by name with the getter matching its field type (getInt, getShort or
        // getLong) and stored through its setter. The query behind the result set must therefore
        // include every column named here.
        setTimeId(DBrs.getInt("TIME_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        // getShort matches the short field, so the column must fit in a short, that is from -32768
        // to 32767.
        setNumMdisks(DBrs.getShort("NUM_MDISKS"));
        setNumVdisks(DBrs.getShort("NUM_VDISKS"));
        setMdskReadIo(DBrs.getLong("MDSK_READ_IO"));
        setMdskWriteIo(DBrs.getLong("MDSK_WRITE_IO"));
        setMdskReadKb(DBrs.getLong("MDSK_READ_KB"));
        setMdskWriteKb(DBrs.getLong("MDSK_WRITE_KB"));
        setMdskReadETime(DBrs.getLong("MDSK_READ_E_TIME"));
        setMdskWriteETime(DBrs.getLong("MDSK_WRITE_E_TIME"));
        setMdskReadQTime(DBrs.getLong("MDSK_READ_Q_TIME"));
        setMdskWriteQTime(DBrs.getLong("MDSK_WRITE_Q_TIME"));
        setVdskReadIo(DBrs.getLong("VDSK_READ_IO"));
        setVdskWriteIo(DBrs.getLong("VDSK_WRITE_IO"));
        setVdskReadKb(DBrs.getLong("VDSK_READ_KB"));
        setVdskWriteKb(DBrs.getLong("VDSK_WRITE_KB"));
        setVdskReadTime(DBrs.getLong("VDSK_READ_TIME"));
        setVdskWriteTime(DBrs.getLong("VDSK_WRITE_TIME"));
        setMdskPeakReadETime(DBrs.getLong("MDSK_PEAK_READ_E_TIME"));
        setMdskPeakWriteETime(DBrs.getLong("MDSK_PEAK_WRITE_E_TIME"));
        setMdskPeakReadQTime(DBrs.getLong("MDSK_PEAK_READ_Q_TIME"));
        setMdskPeakWriteQTime(DBrs.getLong("MDSK_PEAK_WRITE_Q_TIME"));
        // DEV_ID is read as an int like the utilization columns after it.
        setDevId(DBrs.getInt("DEV_ID"));
        setMPrtUtil(DBrs.getInt("M_PRT_UTIL"));
        setMHaUtil(DBrs.getInt("M_HA_UTIL"));
        setMSmpUtil(DBrs.getInt("M_SMP_UTIL"));
        setMBusUtil(DBrs.getInt("M_BUS_UTIL"));
        setMDaUtil(DBrs.getInt("M_DA_UTIL"));
        setMHddUtil(DBrs.getInt("M_HDD_UTIL"));
        setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
        setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
        // The three VDSK_GM columns are longs, read with getLong like most counters.
        setVdskGmWrites(DBrs.getLong("VDSK_GM_WRITES"));
        setVdskGmWriteOlaps(DBrs.getLong("VDSK_GM_WRITE_OLAPS"));
        setVdskGmWriteTime(DBrs.getLong("VDSK_GM_WRITE_TIME"));
        setVdskReadCacheKb(DBrs.getLong("VDSK_READ_CACHE_KB"));
        setVdskWriteCacheKb(DBrs.getLong("VDSK_WRITE_CACHE_KB"));
        setVdskReadTrks(DBrs.getLong("VDSK_READ_TRKS"));
        setVdskWriteTrks(DBrs.getLong("VDSK_WRITE_TRKS"));
        setVdskWriteFastTrks(DBrs.getLong("VDSK_WRITE_FAST_TRKS"));
        setVdskWriteThruTrks(DBrs.getLong("VDSK_WRITE_THRU_TRKS"));
        setVdskWriteFlshTrks(DBrs.getLong("VDSK_WRITE_FLSH_TRKS"));
        setVdskWriteOflwTrks(DBrs.getLong("VDSK_WRITE_OFLW_TRKS"));
        setVdskPrestageTrks(DBrs.getLong("VDSK_PRESTAGE_TRKS"));
        setVdskDestageTrks(DBrs.getLong("VDSK_DESTAGE_TRKS"));
        setVdskReadHitTrks(DBrs.getLong("VDSK_READ_HIT_TRKS"));
        setVdskPrestageHitTrks(DBrs.getLong("VDSK_PRESTAGE_HIT_TRKS"));
        setVdskDirtyWriteHitTrks(DBrs.getLong("VDSK_DIRTY_WRITE_HIT_TRKS"));
        setVdskHostTime(DBrs.getLong("VDSK_HOST_TIME"));
        setMActivity(DBrs.getInt("M_ACTIVITY"));
        setVdskDataXfrCnt(DBrs.getLong("VDSK_DATA_XFR_CNT"));
        setVdskDataXfrTime(DBrs.getLong("VDSK_DATA_XFR_TIME"));
        setVdskUnalignedIo(DBrs.getLong("VDSK_UNALIGNED_IO"));
        setLcReadSec(DBrs.getLong("LC_READ_SEC"));
        setLcWriteSec(DBrs.getLong("LC_WRITE_SEC"));
        setLcWriteFastSec(DBrs.getLong("LC_WRITE_FAST_SEC"));
        setLcWriteFlshSec(DBrs.getLong("LC_WRITE_FLSH_SEC"));
        setLcWriteThruSec(DBrs.getLong("LC_WRITE_THRU_SEC"));
        setLcDestageSec(DBrs.getLong("LC_DESTAGE_SEC"));
        setLcReadHitSec(DBrs.getLong("LC_READ_HIT_SEC"));
        setLcDirtyWriteHitSec(DBrs.getLong("LC_DIRTY_WRITE_HIT_SEC"));
        setUcReadIo(DBrs.getLong("UC_READ_IO"));
        setLcReadIo(DBrs.getLong("LC_READ_IO"));
        setUcWriteIo(DBrs.getLong("UC_WRITE_IO"));
        setLcWriteIo(DBrs.getLong("LC_WRITE_IO"));
        setLcPrestageIo(DBrs.getLong("LC_PRESTAGE_IO"));
        setUcStageIo(DBrs.getLong("UC_STAGE_IO"));
        setLcStageIo(DBrs.getLong("LC_STAGE_IO"));
        setUcDestageIo(DBrs.getLong("UC_DESTAGE_IO"));
        setLcDestageIo(DBrs.getLong("LC_DESTAGE_IO"));
        setLcPrestageTime(DBrs.getLong("LC_PRESTAGE_TIME"));
        setUcStageTime(DBrs.getLong("UC_STAGE_TIME"));
        setLcStageTime(DBrs.getLong("LC_STAGE_TIME"));
        setUcDestageTime(DBrs.getLong("UC_DESTAGE_TIME"));
        setLcDestageTime(DBrs.getLong("LC_DESTAGE_TIME"));
        // The two fullness columns are read with getShort to match their short fields and their
        // Short.MIN_VALUE unset test in setNonKeyValues.
        setUcPartFullness(DBrs.getShort("UC_PART_FULLNESS"));
        setLcPartFullness(DBrs.getShort("LC_PART_FULLNESS"));
        setVdskUnmapIo(DBrs.getLong("VDSK_UNMAP_IO"));
        setVdskUnmapKb(DBrs.getLong("VDSK_UNMAP_KB"));
        setVdskUnmapTime(DBrs.getLong("VDSK_UNMAP_TIME"));
        // This peak time is read with getInt, matching its int field, unlike the long unmap
        // columns around it.
        setVdskPeakUnmapTime(DBrs.getInt("VDSK_PEAK_UNMAP_TIME"));
        // The last column read. The full constructor, setNonKeyValues and this method each list
        // the same columns by hand, so a column added to one must be added to all three.
        setVdskUnmapUnalignedIo(DBrs.getLong("VDSK_UNMAP_UNALIGNED_IO"));

    }
}

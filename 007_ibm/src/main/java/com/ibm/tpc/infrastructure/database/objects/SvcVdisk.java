/*
 * Maps the table T_PRF_SVC_VDISK onto a row object whose numeric fields mirror its columns, and
 * moves rows between that object and the database through DBQueryAssistant. A field equal to its
 * type's MIN_VALUE counts as unset. The private setNonKeyValues skips such fields when it builds
 * the column-to-text table that insert and update send, while setFields copies every column of a
 * fetched row back in through the setters. TIME_ID and ELEMENT_ID are the keys that the instance
 * insert, update, delete and retrieve demand before touching the database. The instance methods
 * reuse the inherited htColsAndValues and htWhereClause tables and clear each one before filling
 * it, while the static variants work only on the Hashtables passed in. A nested cursor walks query
 * results row by row and turns each current row into a SvcVdisk.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcVdiskTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ******************************************************************** 
 * 
 * This class represents a table (T_PRF_SVC_VDISK) 
 * 
 * ********************************************************************
 *
 */
public class SvcVdisk extends TPrfSvcVdiskTable {

    /**
     * Wraps DBCursor for this one table; the inherited DBrs field holds the current row that both
     * accessors read. getObject gives a fresh SvcVdisk on each call, so results can be kept across
     * rows. getAttributes refills one shared instance, so a reference it returned earlier changes
     * the next time it is called.
     */
    public static class SvcVdiskCursor extends DBCursor {

        /**
         * Buffer reused by getAttributes, created once per cursor; each getAttributes call
         * overwrites all of its fields from the current row.
         */
        private SvcVdisk element = new SvcVdisk();
        /**
         * Kept because setFields takes a connection argument; the cursor hands on the connection
         * it was opened with.
         */
        private DBConnection con;

        public SvcVdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // The table name is fixed here, so this cursor can only read T_PRF_SVC_VDISK;
            // htWhereClause and columns go straight to DBCursor, which decides how they shape the
            // query.
            super("T_PRF_SVC_VDISK", con, htWhereClause, columns);
            this.con = con;
        }

        public SvcVdisk getObject() throws SQLException {
            SvcVdisk el = null;
            // DBrs is null when no result set is held, and then null is returned rather than an
            // empty object.
            if (DBrs != null) {
                el = new SvcVdisk();
                // Copies the current row without moving the cursor, so two calls on the same row
                // give two separate but equal objects.
                el.setFields(con, DBrs);
            }
            return el;
        }

        public SvcVdisk getAttributes() throws SQLException {
            if (DBrs != null) {
                // Overwrites the shared element in place; a caller that must keep a row past the
                // next call should use getObject instead.
                element.setFields(con, DBrs);
                return element;
            }
            // Same null rule as getObject: no result set held means no object.
            return null;
        }
    }

    /**
     * This method returns a cursor which can retrieve elements in the database
     * one by one.
     * 
     * @param con
     * @param htWhereClause
     * @param columns
     * @return
     * @throws SQLException
     */
    public static SvcVdiskCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
            throws SQLException {
        // Thin factory so callers need not name the nested class's constructor; all query setup
        // happens in the cursor constructor and DBCursor.
        return new SvcVdiskCursor(con, htWhereClause, columns);
    }

    /**
     * This is the default constructor
     */
    public SvcVdisk() {
        // Calls the inherited clear() first; setNonKeyValues later leaves out a field only if that
        // field equals its type's MIN_VALUE.
        clear();
    }

    /**
     * This constructor initializes all the variables in this class.
     * 
     * @param TimeId
     * @param ElementId
     * @param IntervalLen
     * @param NumNodes
     * @param ReadIo
     * @param WriteIo
     * @param ReadKb
     * @param WriteKb
     * @param ReadTime
     * @param WriteTime
     * @param PeakReadTime
     * @param PeakWriteTime
     * @param GmWrites
     * @param GmWriteOlaps
     * @param GmWriteTime
     * @param ReadCacheKb
     * @param WriteCacheKb
     * @param ReadTrks
     * @param WriteTrks
     * @param WriteFastTrks
     * @param WriteThruTrks
     * @param WriteFlshTrks
     * @param WriteOflwTrks
     * @param PrestageTrks
     * @param DestageTrks
     * @param ReadHitTrks
     * @param PrestageHitTrks
     * @param DirtyWriteHitTrks
     * @param HostTime
     * @param MNprfIo
     * @param MNprfKb
     * @param MVolUtil
     * @param DevId
     * @param VdskDataXfrCnt
     * @param VdskDataXfrTime
     * @param VdskUnalignedIo
     * @param LcReadSec
     * @param LcWriteSec
     * @param LcWriteFastSec
     * @param LcWriteFlshSec
     * @param LcWriteThruSec
     * @param LcDestageSec
     * @param LcReadHitSec
     * @param LcDirtyWriteHitSec
     * @param UcReadIo
     * @param LcReadIo
     * @param UcWriteIo
     * @param LcWriteIo
     * @param LcPrestageIo
     * @param UcStageIo
     * @param LcStageIo
     * @param UcDestageIo
     * @param LcDestageIo
     * @param LcPrestageTime
     * @param UcStageTime
     * @param LcStageTime
     * @param UcDestageTime
     * @param LcDestageTime
     * @param UcReadCacheSz
     * @param LcReadCacheSz
     * @param UcWriteCacheSz
     * @param LcWriteCacheSz
     * @param UcPinnedSz
     * @param LcPinnedSz
     * @param UcReadFullness
     * @param LcReadFullness
     * @param UcWriteFullness
     * @param LcWriteFullness
     * @param UcPinnedPerc
     * @param LcPinnedPerc
     * @param UnmapIo
     * @param UnmapKb
     * @param UnmapTime
     * @param PeakUnmapTime
     * @param UnmapUnalignedIo
     */
    public SvcVdisk(
    int TimeId, 
    int ElementId, 
    int IntervalLen, 
    short NumNodes, 
    long ReadIo, 
    long WriteIo, 
    long ReadKb, 
    long WriteKb, 
    long ReadTime, 
    long WriteTime, 
    int PeakReadTime, 
    int PeakWriteTime, 
    long GmWrites, 
    long GmWriteOlaps, 
    long GmWriteTime, 
    long ReadCacheKb, 
    long WriteCacheKb, 
    long ReadTrks, 
    long WriteTrks, 
    long WriteFastTrks, 
    long WriteThruTrks, 
    long WriteFlshTrks, 
    long WriteOflwTrks, 
    long PrestageTrks, 
    long DestageTrks, 
    long ReadHitTrks, 
    long PrestageHitTrks, 
    long DirtyWriteHitTrks, 
    long HostTime, 
    long MNprfIo, 
    long MNprfKb, 
    short MVolUtil, 
    int DevId, 
    long VdskDataXfrCnt, 
    long VdskDataXfrTime, 
    long VdskUnalignedIo, 
    long LcReadSec, 
    long LcWriteSec, 
    long LcWriteFastSec, 
    long LcWriteFlshSec, 
    long LcWriteThruSec, 
    long LcDestageSec, 
    long LcReadHitSec, 
    long LcDirtyWriteHitSec, 
    long UcReadIo, 
    long LcReadIo, 
    long UcWriteIo, 
    long LcWriteIo, 
    long LcPrestageIo, 
    long UcStageIo, 
    long LcStageIo, 
    long UcDestageIo, 
    long LcDestageIo, 
    long LcPrestageTime, 
    long UcStageTime, 
    long LcStageTime, 
    long UcDestageTime, 
    long LcDestageTime, 
    int UcReadCacheSz, 
    int LcReadCacheSz, 
    int UcWriteCacheSz, 
    int LcWriteCacheSz, 
    int UcPinnedSz, 
    int LcPinnedSz, 
    short UcReadFullness, 
    short LcReadFullness, 
    short UcWriteFullness, 
    short LcWriteFullness, 
    short UcPinnedPerc, 
    short LcPinnedPerc, 
    long UnmapIo, 
    long UnmapKb, 
    long UnmapTime, 
    int PeakUnmapTime, 
    long UnmapUnalignedIo) {

        // clear() runs before the assignments, so every field ends up holding its argument.
        // Passing a type's MIN_VALUE, for example Long.MIN_VALUE as ReadIo, marks that column
        // unset, and insert or update will leave it out.
        clear();
        // The two key fields come first; a MIN_VALUE in either makes the instance insert, update,
        // delete and retrieve throw.
        m_TimeId = TimeId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        m_NumNodes = NumNodes;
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
        m_UcReadCacheSz = UcReadCacheSz;
        m_LcReadCacheSz = LcReadCacheSz;
        m_UcWriteCacheSz = UcWriteCacheSz;
        m_LcWriteCacheSz = LcWriteCacheSz;
        m_UcPinnedSz = UcPinnedSz;
        m_LcPinnedSz = LcPinnedSz;
        m_UcReadFullness = UcReadFullness;
        m_LcReadFullness = LcReadFullness;
        m_UcWriteFullness = UcWriteFullness;
        m_LcWriteFullness = LcWriteFullness;
        m_UcPinnedPerc = UcPinnedPerc;
        m_LcPinnedPerc = LcPinnedPerc;
        m_UnmapIo = UnmapIo;
        m_UnmapKb = UnmapKb;
        m_UnmapTime = UnmapTime;
        m_PeakUnmapTime = PeakUnmapTime;
        m_UnmapUnalignedIo = UnmapUnalignedIo;
    }

    /**
     * This is a private method used internally to generate a hashtable of
     * non-null values
     * 
     * @param htColsAndValues
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {

        // Every column follows one pattern: if the field is not its type's MIN_VALUE, the
        // String.valueOf text goes into the table under getColumnInfo of the column name. For
        // example, an IntervalLen of 300 adds "300" under getColumnInfo("INTERVAL_LEN"), while
        // Integer.MIN_VALUE adds nothing. Key columns are not handled here; insert and update add
        // them separately.
        if (m_IntervalLen != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        // Short fields use Short.MIN_VALUE (-32768) as the unset marker, so a real value of -32768
        // is treated as unset and never written.
        if (m_NumNodes != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("NUM_NODES"), String.valueOf(
                        m_NumNodes));
        // The long counters compare with Long.MIN_VALUE; a real count of 0 is not the marker and
        // is written as "0".
        if (m_ReadIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_IO"), String.valueOf(m_ReadIo));
        if (m_WriteIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_IO"), String.valueOf(m_WriteIo));
        if (m_ReadKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_KB"), String.valueOf(m_ReadKb));
        if (m_WriteKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_KB"), String.valueOf(m_WriteKb));
        if (m_ReadTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_TIME"), String.valueOf(m_ReadTime));
        if (m_WriteTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_TIME"), String.valueOf(
                        m_WriteTime));
        // PEAK_READ_TIME and PEAK_WRITE_TIME are int fields, so they use Integer.MIN_VALUE instead
        // of the long marker used by the columns around them.
        if (m_PeakReadTime != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PEAK_READ_TIME"), String.valueOf(
                        m_PeakReadTime));
        if (m_PeakWriteTime != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PEAK_WRITE_TIME"), String.valueOf(
                        m_PeakWriteTime));
        if (m_GmWrites != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("GM_WRITES"), String.valueOf(m_GmWrites));
        if (m_GmWriteOlaps != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("GM_WRITE_OLAPS"), String.valueOf(
                        m_GmWriteOlaps));
        if (m_GmWriteTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("GM_WRITE_TIME"), String.valueOf(
                        m_GmWriteTime));
        if (m_ReadCacheKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_CACHE_KB"), String.valueOf(
                        m_ReadCacheKb));
        if (m_WriteCacheKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_CACHE_KB"), String.valueOf(
                        m_WriteCacheKb));
        if (m_ReadTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_TRKS"), String.valueOf(m_ReadTrks));
        if (m_WriteTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_TRKS"), String.valueOf(m_WriteTrks));
        if (m_WriteFastTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_FAST_TRKS"), String.valueOf(
                        m_WriteFastTrks));
        if (m_WriteThruTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_THRU_TRKS"), String.valueOf(
                        m_WriteThruTrks));
        if (m_WriteFlshTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_FLSH_TRKS"), String.valueOf(
                        m_WriteFlshTrks));
        if (m_WriteOflwTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("WRITE_OFLW_TRKS"), String.valueOf(
                        m_WriteOflwTrks));
        if (m_PrestageTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PRESTAGE_TRKS"), String.valueOf(
                        m_PrestageTrks));
        if (m_DestageTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DESTAGE_TRKS"), String.valueOf(
                        m_DestageTrks));
        if (m_ReadHitTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("READ_HIT_TRKS"), String.valueOf(
                        m_ReadHitTrks));
        if (m_PrestageHitTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("PRESTAGE_HIT_TRKS"), String.valueOf(
                        m_PrestageHitTrks));
        if (m_DirtyWriteHitTrks != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("DIRTY_WRITE_HIT_TRKS"),
                        String.valueOf(m_DirtyWriteHitTrks));
        if (m_HostTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("HOST_TIME"), String.valueOf(
                        m_HostTime));
        // M_NPRF_IO and M_NPRF_KB are longs; M_VOL_UTIL just below is a short and uses the short
        // marker.
        if (m_MNprfIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("M_NPRF_IO"), String.valueOf(m_MNprfIo));
        if (m_MNprfKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("M_NPRF_KB"), String.valueOf(m_MNprfKb));
        if (m_MVolUtil != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("M_VOL_UTIL"), String.valueOf(
                        m_MVolUtil));
        // DEV_ID is written as an ordinary value; it is not one of the keys that insert, update,
        // delete or retrieve check.
        if (m_DevId != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        if (m_VdskDataXfrCnt != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"), String.valueOf(
                        m_VdskDataXfrCnt));
        if (m_VdskDataXfrTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"), String.valueOf(
                        m_VdskDataXfrTime));
        if (m_VdskUnalignedIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("VDSK_UNALIGNED_IO"), String.valueOf(
                        m_VdskUnalignedIo));
        if (m_LcReadSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_READ_SEC"), String.valueOf(m_LcReadSec));
        if (m_LcWriteSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"), String.valueOf(
                        m_LcWriteSec));
        if (m_LcWriteFastSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"), String.valueOf(
                        m_LcWriteFastSec));
        if (m_LcWriteFlshSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"), String.valueOf(
                        m_LcWriteFlshSec));
        if (m_LcWriteThruSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"), String.valueOf(
                        m_LcWriteThruSec));
        if (m_LcDestageSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"), String.valueOf(
                        m_LcDestageSec));
        if (m_LcReadHitSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"), String.valueOf(
                        m_LcReadHitSec));
        if (m_LcDirtyWriteHitSec != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"),
                        String.valueOf(m_LcDirtyWriteHitSec));
        // The UC_ and LC_ columns are tested one by one, so one of a pair can be written while the
        // other stays unset.
        if (m_UcReadIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_READ_IO"), String.valueOf(m_UcReadIo));
        if (m_LcReadIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_READ_IO"), String.valueOf(m_LcReadIo));
        if (m_UcWriteIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_WRITE_IO"), String.valueOf(
                        m_UcWriteIo));
        if (m_LcWriteIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_WRITE_IO"), String.valueOf(
                        m_LcWriteIo));
        if (m_LcPrestageIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"), String.valueOf(
                        m_LcPrestageIo));
        if (m_UcStageIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_STAGE_IO"), String.valueOf(m_UcStageIo));
        if (m_LcStageIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_STAGE_IO"), String.valueOf(
                        m_LcStageIo));
        if (m_UcDestageIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"), String.valueOf(
                        m_UcDestageIo));
        if (m_LcDestageIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"), String.valueOf(
                        m_LcDestageIo));
        if (m_LcPrestageTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"), String.valueOf(
                        m_LcPrestageTime));
        if (m_UcStageTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"), String.valueOf(
                        m_UcStageTime));
        if (m_LcStageTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"), String.valueOf(
                        m_LcStageTime));
        if (m_UcDestageTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"), String.valueOf(
                        m_UcDestageTime));
        if (m_LcDestageTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"), String.valueOf(
                        m_LcDestageTime));
        // The six cache-size and pinned-size columns are ints, unlike the long counters before
        // them.
        if (m_UcReadCacheSz != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_READ_CACHE_SZ"), String.valueOf(
                        m_UcReadCacheSz));
        if (m_LcReadCacheSz != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_READ_CACHE_SZ"), String.valueOf(
                        m_LcReadCacheSz));
        if (m_UcWriteCacheSz != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_WRITE_CACHE_SZ"), String.valueOf(
                        m_UcWriteCacheSz));
        if (m_LcWriteCacheSz != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_WRITE_CACHE_SZ"), String.valueOf(
                        m_LcWriteCacheSz));
        if (m_UcPinnedSz != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_PINNED_SZ"), String.valueOf(m_UcPinnedSz));
        if (m_LcPinnedSz != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_PINNED_SZ"), String.valueOf(
                        m_LcPinnedSz));
        // The six fullness and pinned-percentage columns are shorts and use Short.MIN_VALUE.
        if (m_UcReadFullness != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_READ_FULLNESS"), String.valueOf(
                        m_UcReadFullness));
        if (m_LcReadFullness != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_READ_FULLNESS"), String.valueOf(
                        m_LcReadFullness));
        if (m_UcWriteFullness != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_WRITE_FULLNESS"), String.valueOf(
                        m_UcWriteFullness));
        if (m_LcWriteFullness != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_WRITE_FULLNESS"), String.valueOf(
                        m_LcWriteFullness));
        if (m_UcPinnedPerc != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("UC_PINNED_PERC"), String.valueOf(
                        m_UcPinnedPerc));
        if (m_LcPinnedPerc != Short.MIN_VALUE) htColsAndValues.put(getColumnInfo("LC_PINNED_PERC"), String.valueOf(
                        m_LcPinnedPerc));
        // The unmap columns are longs except PEAK_UNMAP_TIME, which is an int with the int marker.
        if (m_UnmapIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UNMAP_IO"), String.valueOf(m_UnmapIo));
        if (m_UnmapKb != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UNMAP_KB"), String.valueOf(m_UnmapKb));
        if (m_UnmapTime != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UNMAP_TIME"), String.valueOf(
                        m_UnmapTime));
        if (m_PeakUnmapTime != Integer.MIN_VALUE) htColsAndValues.put(getColumnInfo("PEAK_UNMAP_TIME"), String.valueOf(
                        m_PeakUnmapTime));
        // Last column. The method only adds entries and never removes any, so callers clear the
        // table first; otherwise entries from an earlier call would be sent again.
        if (m_UnmapUnalignedIo != Long.MIN_VALUE) htColsAndValues.put(getColumnInfo("UNMAP_UNALIGNED_IO"), String.valueOf(
                        m_UnmapUnalignedIo));
    }

    /**
     * This is the insert method, which inserts the values into the database
     * table. If any primary keys are not set, an exception is thrown
     * 
     * @param con
     * @return
     * @throws SQLException
     */
    public boolean insert(DBConnection con) throws SQLException {

        // htColsAndValues is an inherited field shared with update; clearing it drops entries left
        // by an earlier call on this object, which would otherwise be inserted again.
        htColsAndValues.clear();

        // The check comes before any database call, so a missing key aborts the insert with an
        // SQLException and nothing is sent.
        if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        // Non-key columns are added after both keys; fields still at MIN_VALUE are absent, so the
        // insert names only the two keys and the columns that were set.
        setNonKeyValues(htColsAndValues);

        // The boolean result is whatever performInsert returns for this table and the collected
        // columns.
        return DBQueryAssistant.performInsert("T_PRF_SVC_VDISK", con, htColsAndValues);
    }

    /**
     * This is the overloaded insert method, which inserts the values into the
     * database table that are specified in htinput. If any primary keys are not
     * set, an exception is thrown
     * 
     * @param con
     * @param htinput
     * @return
     * @throws SQLException
     */
    public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

        // Both arguments are checked before any lookup, so a null htinput fails here instead of
        // with a NullPointerException from htinput.get.
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

        // htinput must be keyed by what getColumnInfo returns; only the presence of TIME_ID and
        // ELEMENT_ID is checked, not their values.
        if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(
                        " ERROR: key TIME_ID not found");

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(
                        " ERROR: key ELEMENT_ID not found");

        // htinput is handed over unchanged. Its entries, not this object's fields, decide what is
        // inserted, and the inherited tables are left untouched.
        return DBQueryAssistant.performInsert("T_PRF_SVC_VDISK", con, htinput);
    }

    /**
     * This is the update method, which updates all the non-null fields into the
     * database table. If any primary keys are not set, an exception is thrown
     * 
     * @param con
     * @return
     * @throws SQLException
     */
    public int update(DBConnection con) throws SQLException {

        // Both shared tables are rebuilt: htColsAndValues receives the values to set and
        // htWhereClause the key match.
        htColsAndValues.clear();
        htWhereClause.clear();

        // The key checks run after both tables were cleared, so a failed call still leaves them
        // empty.
        if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
        // The keys go into the where clause, not the value table, so they select the row and are
        // not themselves changed.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        // Only fields that are not MIN_VALUE become values to set; an object holding just the two
        // keys hands performUpdate an empty value table.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");

        // The int result from performUpdate is passed back as is, without any check here.
        return DBQueryAssistant.performUpdate("T_PRF_SVC_VDISK", con, htColsAndValues, htWhereClause);
    }

    /**
     * This is the overloaded update method, which updates all the fields into
     * the database table that are specified in htinput. If any primary keys are
     * not set, an exception is thrown
     * 
     * @param con
     * @param htinput
     * @return
     * @throws SQLException
     */
    public int update(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

        // Only htWhereClause is rebuilt; htColsAndValues is not used because htinput itself
        // supplies the values.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(
                        " ERROR: key TIME_ID not found");
        // The key value is copied from htinput as the object stored there, with no String.valueOf
        // conversion as in the instance variant.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(
                        " ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");

        // htinput is passed whole as the value table, so its two key entries are sent along with
        // the other columns as well as forming the where clause.
        return DBQueryAssistant.performUpdate("T_PRF_SVC_VDISK", con, htinput, htWhereClause);
    }

    /**
     * This is the delete method, which deletes all the rows from the database
     * table with the non-null primary keys. If there is no where clause
     * specified, this method throws an exception
     * 
     * @param con
     * @return
     * @throws SQLException
     */
    public int delete(DBConnection con) throws SQLException {

        // A delete needs only the where clause, so htColsAndValues is left as it was.
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (htWhereClause.size() == 0) throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");

        // The where clause here always holds both keys, so the delete targets rows matching this
        // object's TIME_ID and ELEMENT_ID together; the count returned is performDelete's.
        return DBQueryAssistant.performDelete("T_PRF_SVC_VDISK", con, htWhereClause);
    }

    /**
     * This is the overloaded delete method, which deletes all the rows from the
     * database table with the columns specified in htinput. If there is no
     * where clause specified, this method throws an exception
     * 
     * @param con
     * @param htinput
     * @return
     * @throws SQLException
     */
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {

        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(
                        " ERROR: key TIME_ID not found");
        // Only the two key entries of htinput are copied into the where clause; any other columns
        // in htinput play no part in this delete.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(
                        " ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_PRF_SVC_VDISK", con, htWhereClause);
    }

    /**
     * This is the retrieve method, which populates the data from the database
     * to this row object. If the row is not found, it returns false.
     * Otherwise, it returns true. If there is no where clause specified, this
     * method throws an exception
     * 
     * @param con
     * @return
     * @throws SQLException
     */
    public boolean retrieve(DBConnection con) throws SQLException {

        // Same key rule as update and delete: both keys must be set, and they are the only
        // conditions of the query.
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (htWhereClause.size() == 0) throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");

        // Declared outside the try so the finally block can reach it; it stays null if
        // performRetrieve throws, and then nothing is closed.
        DBResultSet DBrs = null;
        boolean res = false;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_VDISK", con, htWhereClause, null);
            // Only the first row is read. On a match, setFields overwrites every field of this
            // object; with no row the fields keep their earlier values and false is returned.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closes the statement behind the result set on every path, including when next or
            // setFields throws.
            if (DBrs != null) DBrs.getStatement().close();
        }

        return res;
    }

    /**
     * This is an overloaded static retrieve method, which populates the data
     * from the database that is referenced by the table columns specified in
     * htinput. If the row is not found, it returns null. Otherwise, it returns
     * a valid object. If there is no where clause specified, this method throws
     * an exception
     * 
     * @param con
     * @param htinput
     * @return
     * @throws SQLException
     */
    public static SvcVdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException {

        // Checked first; a null htinput would otherwise throw from htinput.get before any key
        // check.
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

        // A local table is needed because a static method has no instance from which to take the
        // inherited htWhereClause; each call builds its own.
        Hashtable htWhereClause = new Hashtable();
        SvcVdisk el = null;

        if (htinput.get(getColumnInfo("TIME_ID")) == null) throw new SQLException(
                        " ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) throw new SQLException(
                        " ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htWhereClause.size() == 0) throw new SQLException(
                        "Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_VDISK", con, htWhereClause, null);
            // A new object is made only when a row exists, so no match yields null rather than an
            // empty SvcVdisk.
            if (DBrs.next()) {
                el = new SvcVdisk();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) DBrs.getStatement().close();
        }

        return el;
    }

    /**
     * This is a static update method which updates the data into the database
     * table with the values specified in htinput, and the where clause
     * specified in htWhereClause.
     * 
     * @param con
     * @param htinput
     * @param htWhereClause
     * @return
     * @throws SQLException
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

        // Unlike the instance update, nothing here requires TIME_ID or ELEMENT_ID: the caller's
        // where clause is used as given and alone decides which rows change.
        if (con == null || htinput == null || htWhereClause == null) throw new SQLException(
                        "ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_PRF_SVC_VDISK", con, htinput, htWhereClause);
    }

    /**
     * This is the static delete method which deletes rows based on the where
     * clause specified in htWhereClause.
     * 
     * @param con
     * @param htWhereClause
     * @return
     * @throws SQLException
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

        // As with the static update, the where clause is not checked for keys; an empty but
        // non-null Hashtable passes this check and reaches performDelete.
        if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_PRF_SVC_VDISK", con, htWhereClause);
    }

    /**
     * This is a protected method used inernally by the product
     * 
     * @param con
     * @param DBrs
     * @throws SQLException
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

        // Reads each column by name from the current row, using getInt, getShort or getLong to
        // match the field's Java type, and stores it through the inherited setter. The caller
        // positions the row first: retrieve calls next() beforehand, and the cursor reads
        // whichever row its DBrs holds.
        setTimeId(DBrs.getInt("TIME_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setNumNodes(DBrs.getShort("NUM_NODES"));
        setReadIo(DBrs.getLong("READ_IO"));
        setWriteIo(DBrs.getLong("WRITE_IO"));
        setReadKb(DBrs.getLong("READ_KB"));
        setWriteKb(DBrs.getLong("WRITE_KB"));
        setReadTime(DBrs.getLong("READ_TIME"));
        setWriteTime(DBrs.getLong("WRITE_TIME"));
        setPeakReadTime(DBrs.getInt("PEAK_READ_TIME"));
        setPeakWriteTime(DBrs.getInt("PEAK_WRITE_TIME"));
        setGmWrites(DBrs.getLong("GM_WRITES"));
        setGmWriteOlaps(DBrs.getLong("GM_WRITE_OLAPS"));
        setGmWriteTime(DBrs.getLong("GM_WRITE_TIME"));
        setReadCacheKb(DBrs.getLong("READ_CACHE_KB"));
        setWriteCacheKb(DBrs.getLong("WRITE_CACHE_KB"));
        setReadTrks(DBrs.getLong("READ_TRKS"));
        setWriteTrks(DBrs.getLong("WRITE_TRKS"));
        setWriteFastTrks(DBrs.getLong("WRITE_FAST_TRKS"));
        setWriteThruTrks(DBrs.getLong("WRITE_THRU_TRKS"));
        setWriteFlshTrks(DBrs.getLong("WRITE_FLSH_TRKS"));
        setWriteOflwTrks(DBrs.getLong("WRITE_OFLW_TRKS"));
        setPrestageTrks(DBrs.getLong("PRESTAGE_TRKS"));
        setDestageTrks(DBrs.getLong("DESTAGE_TRKS"));
        setReadHitTrks(DBrs.getLong("READ_HIT_TRKS"));
        setPrestageHitTrks(DBrs.getLong("PRESTAGE_HIT_TRKS"));
        setDirtyWriteHitTrks(DBrs.getLong("DIRTY_WRITE_HIT_TRKS"));
        setHostTime(DBrs.getLong("HOST_TIME"));
        setMNprfIo(DBrs.getLong("M_NPRF_IO"));
        setMNprfKb(DBrs.getLong("M_NPRF_KB"));
        // M_VOL_UTIL is read as a short like NUM_NODES; DEV_ID next is read as an int.
        setMVolUtil(DBrs.getShort("M_VOL_UTIL"));
        setDevId(DBrs.getInt("DEV_ID"));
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
        setUcReadCacheSz(DBrs.getInt("UC_READ_CACHE_SZ"));
        setLcReadCacheSz(DBrs.getInt("LC_READ_CACHE_SZ"));
        setUcWriteCacheSz(DBrs.getInt("UC_WRITE_CACHE_SZ"));
        setLcWriteCacheSz(DBrs.getInt("LC_WRITE_CACHE_SZ"));
        setUcPinnedSz(DBrs.getInt("UC_PINNED_SZ"));
        setLcPinnedSz(DBrs.getInt("LC_PINNED_SZ"));
        setUcReadFullness(DBrs.getShort("UC_READ_FULLNESS"));
        setLcReadFullness(DBrs.getShort("LC_READ_FULLNESS"));
        setUcWriteFullness(DBrs.getShort("UC_WRITE_FULLNESS"));
        setLcWriteFullness(DBrs.getShort("LC_WRITE_FULLNESS"));
        setUcPinnedPerc(DBrs.getShort("UC_PINNED_PERC"));
        setLcPinnedPerc(DBrs.getShort("LC_PINNED_PERC"));
        setUnmapIo(DBrs.getLong("UNMAP_IO"));
        setUnmapKb(DBrs.getLong("UNMAP_KB"));
        setUnmapTime(DBrs.getLong("UNMAP_TIME"));
        setPeakUnmapTime(DBrs.getInt("PEAK_UNMAP_TIME"));
        // Last column. This list, setNonKeyValues and the full constructor cover the same non-key
        // columns, so a new column has to be added to all three to round-trip.
        setUnmapUnalignedIo(DBrs.getLong("UNMAP_UNALIGNED_IO"));
    }

}

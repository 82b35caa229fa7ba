/*
 * Maps one row of the T_PRF_T_SVC_SYSTEM table to a Java object, and inserts, updates, deletes and
 * retrieves such rows through DBQueryAssistant. The row key is made of TIME_ID, ZONE and
 * ELEMENT_ID. The instance methods read the key from the inherited m_ fields, while the Hashtable
 * overloads read it from a column map the caller supplies. The instance methods share the
 * inherited htColsAndValues and htWhereClause maps, clearing and refilling them on each call.
 * setFields is the one path from a result-set row back into the fields, used by both retrieve
 * forms and by the nested cursor. A field holding its type's MIN_VALUE counts as unset: an unset
 * key raises SQLException, and an unset non-key column is left out of the statement.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds row persistence on top of TPrfTSvcSystemTable, which provides the m_ fields, their setters,
 * clear() and the two working maps used below. getColumnInfo must be static, because the static
 * retrieve calls it without an instance. Each instance holds one row's values and keeps them
 * between calls, so one object can be filled, inserted, changed and updated in turn.
 */
public class TSvcSystem extends TPrfTSvcSystemTable {
    
    /**
     * Walks the rows of T_PRF_T_SVC_SYSTEM that match a where map and hands back the current row
     * as a TSvcSystem. DBrs is inherited from DBCursor. Both accessors return null when DBrs is
     * null, so callers must check the result before use.
     */
    public static class TSvcSystemCursor extends DBCursor {
        /**
         * Single holder that getAttributes refills for every row. It is created once per cursor,
         * so each getAttributes call overwrites the values seen by the previous call.
         */
        private TSvcSystem element;
        /**
         * Stored only so it can be handed to setFields for each row; the cursor itself does not
         * query through it after construction.
         */
        private DBConnection con;
        
        public TSvcSystemCursor(DBConnection con,
            Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
            // The table name is fixed here, and the caller's where map and column list go
            // unchanged to DBCursor. Note that setFields later reads every table column of the
            // current row by name.
            super("T_PRF_T_SVC_SYSTEM", con, htWhereClause, columns);
            // The shared element is allocated up front, so getAttributes never allocates per row.
            element = new TSvcSystem();
            this.con = con;
        }
        
        /**
         * Returns a fresh TSvcSystem for the current row, so objects taken from successive rows
         * stay independent. Example: two calls on the same row give two distinct objects with
         * equal field values. Use this form when rows must be kept past the next advance of the
         * cursor.
         */
        public TSvcSystem getObject() throws SQLException {
            TSvcSystem el = null;
            if (DBrs != null) {
                el = new TSvcSystem();
                // setFields copies every column of the current row into the new object; the
                // connection is passed along but setFields does not read it.
                el.setFields(con, DBrs);
            }
            return el;
        }
        
        /**
         * Refills and returns the one shared element instead of a new object. A reference kept
         * from row one will show row two's values after the next call, which avoids an allocation
         * per row.
         */
        public TSvcSystem getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                // A null DBrs gives null here rather than an exception, matching getObject.
                return null;
            }
        }
    }
    
    /**
     * Static factory that builds a cursor over the rows matching htWhereClause. It does the same
     * as calling the cursor constructor directly.
     */
    public static TSvcSystemCursor getCursor(DBConnection con,
        Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
        throws SQLException {
        return new TSvcSystemCursor(con, htWhereClause, columns);
    }
    
    /**
     * Creates an empty row object. The inherited clear() runs first, so the fields start from the
     * base class's reset state. If that state leaves a key at its MIN_VALUE, then insert, update,
     * delete and retrieve throw until TIME_ID, ZONE and ELEMENT_ID are set.
     */
    public TSvcSystem() {
        super();
        clear();
    }
    
    /**
     * Builds a complete row in one call. The parameters follow the same column order as setFields.
     * Most of them are doubles, so swapping two neighbours still compiles and silently stores the
     * values under the wrong columns. Passing a type's MIN_VALUE for a non-key argument leaves
     * that column out of later inserts and updates.
     */
    public TSvcSystem(int TimeId, int SnapshotId, int ElementId,
            int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, short NumPorts,
            short NumMdisks, short NumVdisks, short CpuUtilPerc, double CommLoclSendIo, double CommLoclRecvIo, double CommLoclSendETime,
            double CommLoclRecvETime, double CommLoclSendQTime, double CommLoclRecvQTime, double CommRmotSendIo, double CommRmotRecvIo,
            double CommRmotSendETime, double CommRmotRecvETime, double CommRmotSendQTime, double CommRmotRecvQTime, double PortHostSendIo,
            double PortHostRecvIo, double PortHostSendKb, double PortHostRecvKb, double PortDiskSendIo, double PortDiskRecvIo, double PortDiskSendKb,
            double PortDiskRecvKb, double PortLoclSendIo, double PortLoclRecvIo, double PortLoclSendKb, double PortLoclRecvKb, double PortRmotSendIo,
            double PortRmotRecvIo, double PortRmotSendKb, double PortRmotRecvKb, double MdskReadIo, double MdskWriteIo, double MdskReadKb,
            double MdskWriteKb, double MdskReadETime, double MdskWriteETime, double MdskReadQTime, double MdskWriteQTime, double VdskReadIo,
            double VdskWriteIo, double VdskReadKb, double VdskWriteKb, double VdskReadTime, double VdskWriteTime, int VdskPeakReadTime,
            int VdskPeakWriteTime, double VdskGmWrites, double VdskGmWriteOlaps, double VdskGmWriteTime, long VdskReadCacheKb, long VdskWriteCacheKb,
            double VdskReadTrks, double VdskWriteTrks, double VdskWriteFastTrks, double VdskWriteThruTrks, double VdskWriteFlshTrks,
            double VdskWriteOflwTrks, double VdskPrestageTrks, double VdskDestageTrks, double VdskReadHitTrks, double VdskPrestageHitTrks,
            double VdskDirtyWriteHitTrks, double VdskHostTime, long MdskPeakReadETime, long MdskPeakWriteETime, long MdskPeakReadQTime,
            long MdskPeakWriteQTime, double LinkFailures, double LossOfSyncCount, double LossOfSignalCount, double CrcErrors,
            double PrimitiveSeqPrtErrCnt, double InvalidTransmissionWords, double ZeroBbCreditTime, double VdskDataXfrCnt, double VdskDataXfrTime,
            double LcReadSec, double LcWriteSec, double LcWriteFastSec, double LcWriteFlshSec, double LcWriteThruSec, double LcDestageSec,
            double LcReadHitSec, double LcDirtyWriteHitSec, double UcReadIo, double LcReadIo, double UcWriteIo, double LcWriteIo, double LcPrestageIo,
            double UcStageIo, double LcStageIo, double UcDestageIo, double LcDestageIo, double LcPrestageTime, double UcStageTime, double LcStageTime,
            double UcDestageTime, double LcDestageTime, short CompCpuUtilPerc,
            long CoreSysCpu, long CoreCompCpu, double PortXmitDelayTime, double PortXmitDelayCnt, double PortXmitDelayMsr,
            double VdskComprIo, double VdskComprKb, double VdskComprTime,
            long Core2SysCpu, long Core3SysCpu, long Core4SysCpu, long Core2CompCpu, long Core3CompCpu, long Core4CompCpu,
            double VdskUnmapIo, double VdskUnmapKb, double VdskUnmapTime, int VdskPeakUnmapTime, double VdskUnmapUnalignedIo) {

        super();
        // clear() runs before the assignments, so any inherited state that the assignments below
        // do not cover is still reset rather than left undefined.
        clear();
        // The key fields are assigned without any check. Passing Integer.MIN_VALUE for TimeId or
        // ElementId, or Short.MIN_VALUE for Zone, is accepted here and fails only when a key-based
        // method is called.
        m_TimeId = TimeId;
        m_SnapshotId = SnapshotId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        // Zone is a short key. Short.MIN_VALUE (-32768) is its unset marker, so a row whose ZONE
        // really is -32768 cannot be inserted, updated, deleted or retrieved through the instance
        // methods.
        m_Zone = Zone;
        m_SampleTime = SampleTime;
        m_SampleNum = SampleNum;
        m_RecId = RecId;
        m_NumPorts = NumPorts;
        m_NumMdisks = NumMdisks;
        m_NumVdisks = NumVdisks;
        m_CpuUtilPerc = CpuUtilPerc;
        m_CommLoclSendIo = CommLoclSendIo;
        m_CommLoclRecvIo = CommLoclRecvIo;
        m_CommLoclSendETime = CommLoclSendETime;
        m_CommLoclRecvETime = CommLoclRecvETime;
        m_CommLoclSendQTime = CommLoclSendQTime;
        m_CommLoclRecvQTime = CommLoclRecvQTime;
        m_CommRmotSendIo = CommRmotSendIo;
        m_CommRmotRecvIo = CommRmotRecvIo;
        m_CommRmotSendETime = CommRmotSendETime;
        m_CommRmotRecvETime = CommRmotRecvETime;
        m_CommRmotSendQTime = CommRmotSendQTime;
        m_CommRmotRecvQTime = CommRmotRecvQTime;
        m_PortHostSendIo = PortHostSendIo;
        m_PortHostRecvIo = PortHostRecvIo;
        m_PortHostSendKb = PortHostSendKb;
        m_PortHostRecvKb = PortHostRecvKb;
        m_PortDiskSendIo = PortDiskSendIo;
        m_PortDiskRecvIo = PortDiskRecvIo;
        m_PortDiskSendKb = PortDiskSendKb;
        m_PortDiskRecvKb = PortDiskRecvKb;
        m_PortLoclSendIo = PortLoclSendIo;
        m_PortLoclRecvIo = PortLoclRecvIo;
        m_PortLoclSendKb = PortLoclSendKb;
        m_PortLoclRecvKb = PortLoclRecvKb;
        m_PortRmotSendIo = PortRmotSendIo;
        m_PortRmotRecvIo = PortRmotRecvIo;
        m_PortRmotSendKb = PortRmotSendKb;
        m_PortRmotRecvKb = PortRmotRecvKb;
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
        m_MdskPeakReadETime = MdskPeakReadETime;
        m_MdskPeakWriteETime = MdskPeakWriteETime;
        m_MdskPeakReadQTime = MdskPeakReadQTime;
        m_MdskPeakWriteQTime = MdskPeakWriteQTime;
        m_LinkFailures = LinkFailures;
        m_LossOfSyncCount = LossOfSyncCount;
        m_LossOfSignalCount = LossOfSignalCount;
        m_CrcErrors = CrcErrors;
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
        m_InvalidTransmissionWords = InvalidTransmissionWords;
        m_ZeroBbCreditTime = ZeroBbCreditTime;
        m_VdskDataXfrCnt = VdskDataXfrCnt;
        m_VdskDataXfrTime = VdskDataXfrTime;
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
        // CompCpuUtilPerc is a short like CpuUtilPerc, and the core CPU values that follow are
        // longs; each type's own MIN_VALUE marks it unset in setNonKeyValues.
        m_CompCpuUtilPerc = CompCpuUtilPerc;
        m_CoreSysCpu = CoreSysCpu;
        m_CoreCompCpu = CoreCompCpu;
        m_PortXmitDelayTime = PortXmitDelayTime;
        m_PortXmitDelayCnt = PortXmitDelayCnt;
        m_PortXmitDelayMsr = PortXmitDelayMsr;
        m_VdskComprIo = VdskComprIo;
        m_VdskComprKb = VdskComprKb;
        m_VdskComprTime = VdskComprTime;
        m_Core2SysCpu = Core2SysCpu;
        m_Core3SysCpu = Core3SysCpu;
        m_Core4SysCpu = Core4SysCpu;
        m_Core2CompCpu = Core2CompCpu;
        m_Core3CompCpu = Core3CompCpu;
        m_Core4CompCpu = Core4CompCpu;
        m_VdskUnmapIo = VdskUnmapIo;
        m_VdskUnmapKb = VdskUnmapKb;
        m_VdskUnmapTime = VdskUnmapTime;
        m_VdskPeakUnmapTime = VdskPeakUnmapTime;
        // VdskUnmapUnalignedIo is the last column field; setNonKeyValues and setFields both end
        // with it too.
        m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
    }
    
    /**
     * Writes every set non-key field into the given map as a String, keyed by its ColumnInfo, and
     * skips fields at their type's MIN_VALUE. TIME_ID, ZONE and ELEMENT_ID are never written here,
     * so update can use the result as its SET list without touching the key. Example: m_SnapshotId
     * = 7 and m_CpuUtilPerc = -32768 add SNAPSHOT_ID -> "7" and leave CPU_UTIL_PERC out.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        // int columns are compared with Integer.MIN_VALUE (-2147483648). Any other int, including
        // 0 and negative values, is written.
        if (m_SnapshotId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        if (m_IntervalLen != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        // SAMPLE_TIME and SAMPLE_NUM are shorts and use Short.MIN_VALUE as their marker. A value
        // of 0 is still written.
        if (m_SampleTime != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
        if (m_SampleNum != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
        if (m_RecId != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        if (m_NumPorts != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
        if (m_NumMdisks != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_MDISKS"), String.valueOf(m_NumMdisks));
        if (m_NumVdisks != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("NUM_VDISKS"), String.valueOf(m_NumVdisks));
        if (m_CpuUtilPerc != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
        // For double columns the marker is Double.MIN_VALUE, the smallest positive double (about
        // 4.9E-324), not the most negative one. So 0.0 and negative doubles are written:
        // m_CommLoclSendIo = 0.0 puts COMM_LOCL_SEND_IO -> "0.0". String.valueOf uses Java's
        // double text form, so 15000000.0 becomes "1.5E7".
        if (m_CommLoclSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_IO"), String.valueOf(m_CommLoclSendIo));
        if (m_CommLoclRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_IO"), String.valueOf(m_CommLoclRecvIo));
        if (m_CommLoclSendETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_E_TIME"), String.valueOf(m_CommLoclSendETime));
        if (m_CommLoclRecvETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_E_TIME"), String.valueOf(m_CommLoclRecvETime));
        if (m_CommLoclSendQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_Q_TIME"), String.valueOf(m_CommLoclSendQTime));
        if (m_CommLoclRecvQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_Q_TIME"), String.valueOf(m_CommLoclRecvQTime));
        if (m_CommRmotSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_IO"), String.valueOf(m_CommRmotSendIo));
        if (m_CommRmotRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_IO"), String.valueOf(m_CommRmotRecvIo));
        if (m_CommRmotSendETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_E_TIME"), String.valueOf(m_CommRmotSendETime));
        if (m_CommRmotRecvETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_E_TIME"), String.valueOf(m_CommRmotRecvETime));
        if (m_CommRmotSendQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_Q_TIME"), String.valueOf(m_CommRmotSendQTime));
        if (m_CommRmotRecvQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_Q_TIME"), String.valueOf(m_CommRmotRecvQTime));
        if (m_PortHostSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_IO"), String.valueOf(m_PortHostSendIo));
        if (m_PortHostRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_IO"), String.valueOf(m_PortHostRecvIo));
        if (m_PortHostSendKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_KB"), String.valueOf(m_PortHostSendKb));
        if (m_PortHostRecvKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_KB"), String.valueOf(m_PortHostRecvKb));
        if (m_PortDiskSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_IO"), String.valueOf(m_PortDiskSendIo));
        if (m_PortDiskRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_IO"), String.valueOf(m_PortDiskRecvIo));
        if (m_PortDiskSendKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_KB"), String.valueOf(m_PortDiskSendKb));
        if (m_PortDiskRecvKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_KB"), String.valueOf(m_PortDiskRecvKb));
        if (m_PortLoclSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_IO"), String.valueOf(m_PortLoclSendIo));
        if (m_PortLoclRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_IO"), String.valueOf(m_PortLoclRecvIo));
        if (m_PortLoclSendKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_KB"), String.valueOf(m_PortLoclSendKb));
        if (m_PortLoclRecvKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_KB"), String.valueOf(m_PortLoclRecvKb));
        if (m_PortRmotSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_IO"), String.valueOf(m_PortRmotSendIo));
        if (m_PortRmotRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_IO"), String.valueOf(m_PortRmotRecvIo));
        if (m_PortRmotSendKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_KB"), String.valueOf(m_PortRmotSendKb));
        if (m_PortRmotRecvKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_KB"), String.valueOf(m_PortRmotRecvKb));
        if (m_MdskReadIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_READ_IO"), String.valueOf(m_MdskReadIo));
        if (m_MdskWriteIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"), String.valueOf(m_MdskWriteIo));
        if (m_MdskReadKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_READ_KB"), String.valueOf(m_MdskReadKb));
        if (m_MdskWriteKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"), String.valueOf(m_MdskWriteKb));
        if (m_MdskReadETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"), String.valueOf(m_MdskReadETime));
        if (m_MdskWriteETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"), String.valueOf(m_MdskWriteETime));
        if (m_MdskReadQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"), String.valueOf(m_MdskReadQTime));
        if (m_MdskWriteQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"), String.valueOf(m_MdskWriteQTime));
        if (m_VdskReadIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_IO"), String.valueOf(m_VdskReadIo));
        if (m_VdskWriteIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"), String.valueOf(m_VdskWriteIo));
        if (m_VdskReadKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_KB"), String.valueOf(m_VdskReadKb));
        if (m_VdskWriteKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"), String.valueOf(m_VdskWriteKb));
        if (m_VdskReadTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"), String.valueOf(m_VdskReadTime));
        if (m_VdskWriteTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"), String.valueOf(m_VdskWriteTime));
        // The peak read and write times are ints, unlike the surrounding double timings, so they
        // use Integer.MIN_VALUE as their marker.
        if (m_VdskPeakReadTime != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"), String.valueOf(m_VdskPeakReadTime));
        if (m_VdskPeakWriteTime != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"), String.valueOf(m_VdskPeakWriteTime));
        if (m_VdskGmWrites != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"), String.valueOf(m_VdskGmWrites));
        if (m_VdskGmWriteOlaps != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"), String.valueOf(m_VdskGmWriteOlaps));
        if (m_VdskGmWriteTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"), String.valueOf(m_VdskGmWriteTime));
        // The read and write cache KB columns are longs and use Long.MIN_VALUE. Example: 4096
        // becomes "4096", with no decimal point, unlike a double.
        if (m_VdskReadCacheKb != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"), String.valueOf(m_VdskReadCacheKb));
        if (m_VdskWriteCacheKb != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"), String.valueOf(m_VdskWriteCacheKb));
        if (m_VdskReadTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"), String.valueOf(m_VdskReadTrks));
        if (m_VdskWriteTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"), String.valueOf(m_VdskWriteTrks));
        if (m_VdskWriteFastTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"), String.valueOf(m_VdskWriteFastTrks));
        if (m_VdskWriteThruTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"), String.valueOf(m_VdskWriteThruTrks));
        if (m_VdskWriteFlshTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"), String.valueOf(m_VdskWriteFlshTrks));
        if (m_VdskWriteOflwTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"), String.valueOf(m_VdskWriteOflwTrks));
        if (m_VdskPrestageTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"), String.valueOf(m_VdskPrestageTrks));
        if (m_VdskDestageTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"), String.valueOf(m_VdskDestageTrks));
        if (m_VdskReadHitTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"), String.valueOf(m_VdskReadHitTrks));
        if (m_VdskPrestageHitTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"), String.valueOf(m_VdskPrestageHitTrks));
        if (m_VdskDirtyWriteHitTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_VdskDirtyWriteHitTrks));
        if (m_VdskHostTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
        // The Mdisk peak timing columns are longs, so they use Long.MIN_VALUE even though the
        // plain Mdisk timings above are doubles.
        if (m_MdskPeakReadETime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"), String.valueOf(m_MdskPeakReadETime));
        if (m_MdskPeakWriteETime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"), String.valueOf(m_MdskPeakWriteETime));
        if (m_MdskPeakReadQTime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"), String.valueOf(m_MdskPeakReadQTime));
        if (m_MdskPeakWriteQTime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"), String.valueOf(m_MdskPeakWriteQTime));
        if (m_LinkFailures != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
        if (m_LossOfSyncCount != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
        if (m_LossOfSignalCount != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
        if (m_CrcErrors != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
        if (m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
        if (m_InvalidTransmissionWords != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
        if (m_ZeroBbCreditTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
        if (m_VdskDataXfrCnt != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"), String.valueOf(m_VdskDataXfrCnt));
        if (m_VdskDataXfrTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"), String.valueOf(m_VdskDataXfrTime));
        if (m_LcReadSec != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_READ_SEC"), String.valueOf(m_LcReadSec));
        if (m_LcWriteSec != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"), String.valueOf(m_LcWriteSec));
        if (m_LcWriteFastSec != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"), String.valueOf(m_LcWriteFastSec));
        if (m_LcWriteFlshSec != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"), String.valueOf(m_LcWriteFlshSec));
        if (m_LcWriteThruSec != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"), String.valueOf(m_LcWriteThruSec));
        if (m_LcDestageSec != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"), String.valueOf(m_LcDestageSec));
        if (m_LcReadHitSec != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"), String.valueOf(m_LcReadHitSec));
        if (m_LcDirtyWriteHitSec != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"), String.valueOf(m_LcDirtyWriteHitSec));
        if (m_UcReadIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("UC_READ_IO"), String.valueOf(m_UcReadIo));
        if (m_LcReadIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_READ_IO"), String.valueOf(m_LcReadIo));
        if (m_UcWriteIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("UC_WRITE_IO"), String.valueOf(m_UcWriteIo));
        if (m_LcWriteIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_WRITE_IO"), String.valueOf(m_LcWriteIo));
        if (m_LcPrestageIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"), String.valueOf(m_LcPrestageIo));
        if (m_UcStageIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("UC_STAGE_IO"), String.valueOf(m_UcStageIo));
        if (m_LcStageIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_STAGE_IO"), String.valueOf(m_LcStageIo));
        if (m_UcDestageIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"), String.valueOf(m_UcDestageIo));
        if (m_LcDestageIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"), String.valueOf(m_LcDestageIo));
        if (m_LcPrestageTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"), String.valueOf(m_LcPrestageTime));
        if (m_UcStageTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"), String.valueOf(m_UcStageTime));
        if (m_LcStageTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"), String.valueOf(m_LcStageTime));
        if (m_UcDestageTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"), String.valueOf(m_UcDestageTime));
        if (m_LcDestageTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"), String.valueOf(m_LcDestageTime));
        // COMP_CPU_UTIL_PERC is a short, like CPU_UTIL_PERC, and is skipped only at -32768.
        if (m_CompCpuUtilPerc != Short.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMP_CPU_UTIL_PERC"), String.valueOf(m_CompCpuUtilPerc));
        // The core CPU counters are longs. A value of 0 is written as "0", because only
        // Long.MIN_VALUE means unset.
        if (m_CoreSysCpu != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CORE_SYS_CPU"), String.valueOf(m_CoreSysCpu));
        if (m_CoreCompCpu != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CORE_COMP_CPU"), String.valueOf(m_CoreCompCpu));
        if (m_PortXmitDelayTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_TIME"), String.valueOf(m_PortXmitDelayTime));
        if (m_PortXmitDelayCnt != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_CNT"), String.valueOf(m_PortXmitDelayCnt));
        if (m_PortXmitDelayMsr != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_MSR"), String.valueOf(m_PortXmitDelayMsr));
        if (m_VdskComprIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_COMPR_IO"), String.valueOf(m_VdskComprIo));
        if (m_VdskComprKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_COMPR_KB"), String.valueOf(m_VdskComprKb));
        if (m_VdskComprTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_COMPR_TIME"), String.valueOf(m_VdskComprTime));
        // The per-core counters CORE2 to CORE4 for both SYS and COMP follow the same long rule as
        // CORE_SYS_CPU.
        if (m_Core2SysCpu != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CORE2_SYS_CPU"), String.valueOf(m_Core2SysCpu));
        if (m_Core3SysCpu != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CORE3_SYS_CPU"), String.valueOf(m_Core3SysCpu));
        if (m_Core4SysCpu != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CORE4_SYS_CPU"), String.valueOf(m_Core4SysCpu));
        if (m_Core2CompCpu != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CORE2_COMP_CPU"), String.valueOf(m_Core2CompCpu));
        if (m_Core3CompCpu != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CORE3_COMP_CPU"), String.valueOf(m_Core3CompCpu));
        if (m_Core4CompCpu != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CORE4_COMP_CPU"), String.valueOf(m_Core4CompCpu));
        if (m_VdskUnmapIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_IO"), String.valueOf(m_VdskUnmapIo));
        if (m_VdskUnmapKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_KB"), String.valueOf(m_VdskUnmapKb));
        if (m_VdskUnmapTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_TIME"), String.valueOf(m_VdskUnmapTime));
        // VDSK_PEAK_UNMAP_TIME is an int, like the other peak times, while the unmap columns
        // around it are doubles.
        if (m_VdskPeakUnmapTime != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_UNMAP_TIME"), String.valueOf(m_VdskPeakUnmapTime));
        if (m_VdskUnmapUnalignedIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_UNALIGNED_IO"), String.valueOf(m_VdskUnmapUnalignedIo));
    }
    
    /**
     * Inserts this object's fields as a new row. The shared map is cleared first, so columns left
     * over from an earlier insert or update on the same object do not leak into this statement.
     * The keys are checked in the order TIME_ID, ZONE, ELEMENT_ID, and the first unset one throws
     * before anything is sent. The boolean is performInsert's result, passed on unchanged.
     */
    public boolean insert(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
        // Keys are stored as Strings, like the non-key values. Example: m_TimeId = 1200, m_Zone =
        // 3, m_ElementId = 42 give TIME_ID -> "1200", ZONE -> "3", ELEMENT_ID -> "42".
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == Short.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE not found");
        htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        // Non-key columns go into the same map after the keys. Unset columns are simply absent
        // from the insert, so the database decides their stored value.
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_PRF_T_SVC_SYSTEM", con,
            htColsAndValues);
    }
    
    /**
     * Inserts a column map built by the caller and never reads this object's fields. Only the
     * presence of the three key entries is checked; all values pass through unchanged, so their
     * types and format are up to the caller. A null connection or map throws "ERROR invalid
     * input". Unlike insert(con), this form does not touch htColsAndValues.
     */
    public boolean insert(DBConnection con,
        Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            // Hashtable cannot hold null values, so get returning null here means the key column
            // is missing from the map.
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException(" ERROR: key TIME_ID not found");
            if (htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException(" ERROR: key ZONE not found");
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            return DBQueryAssistant.performInsert("T_PRF_T_SVC_SYSTEM", con,
                htinput);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    
    /**
     * Updates the row named by this object's three key fields with every set non-key field. Both
     * shared maps are cleared first, so no condition or column from a previous call on this object
     * is reused. The key checks run in the same order as in insert and throw at the first unset
     * key.
     */
    public int update(DBConnection con) throws SQLException {
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
        // The key goes only into the WHERE map. Example: 1200/3/42 selects that one row and leaves
        // its key columns unchanged.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == Short.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),
            String.valueOf(m_ElementId));
        // The SET list from setNonKeyValues never contains key columns, so this method cannot move
        // a row to a new key; that takes delete followed by insert. If every non-key field is
        // unset, the SET map is empty, and what happens then is decided inside performUpdate.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        // Returns performUpdate's int result unchanged.
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_SYSTEM", con,
            htColsAndValues, htWhereClause);
    }
    
    /**
     * Updates from a caller-built map. The WHERE clause is made from the three key entries in
     * htinput, and the whole of htinput, keys included, is passed as the SET values. So the key
     * columns are also set to the same values they are matched on. This overwrites this object's
     * htWhereClause but leaves its fields alone.
     */
    public int update(DBConnection con,
        Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException(" ERROR: key TIME_ID not found");
            // Key values are copied as whatever Objects the caller supplied, not turned into
            // Strings as in the instance form.
            htWhereClause.put(getColumnInfo("TIME_ID"),
                htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"),
                htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htWhereClause.size() == 0)
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
            return DBQueryAssistant.performUpdate("T_PRF_T_SVC_SYSTEM", con,
                htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    
    /**
     * Deletes the row matching this object's three key fields; non-key fields play no part. The
     * object's fields are not changed afterwards, so calling insert(con) on the same object writes
     * the row back.
     */
    public int delete(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
        // Only htWhereClause is cleared and filled here; htColsAndValues keeps whatever an earlier
        // insert or update left in it.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == Short.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),
            String.valueOf(m_ElementId));
        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_PRF_T_SVC_SYSTEM", con,
            htWhereClause);
    }
    
    /**
     * Deletes by the key entries of a caller-built map. Any other entries in htinput are ignored,
     * so passing a full row map deletes only by its TIME_ID, ZONE and ELEMENT_ID.
     */
    public int delete(DBConnection con,
        Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException(" ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"),
                htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"),
                htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htWhereClause.size() == 0)
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
            // Only the built WHERE map is sent, never htinput itself, which is why extra columns
            // in htinput cannot widen the delete.
            return DBQueryAssistant.performDelete("T_PRF_T_SVC_SYSTEM", con,
                htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    
    /**
     * Loads the row matching this object's keys into its own fields. Returns true when a row was
     * found. Returns false with the fields untouched when none was found. Only the first row
     * returned is read.
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == Short.MIN_VALUE)
            throw new SQLException("ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),
            String.valueOf(m_ElementId));
        if (htWhereClause.size() == 0)
            throw new SQLException(
                "Method does not work as no primary keys are specified for this table");
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // The null column argument goes to performRetrieve as the column list. setFields then
            // reads every table column by name from the row.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_SYSTEM", con,
                htWhereClause, null);
            // next() must succeed before setFields, because the result set starts before the first
            // row. When no row matches, res stays false.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            if (DBrs != null)
                DBrs.getStatement().close();
        }
        return res;
    }
    
    /**
     * Static lookup that returns a new TSvcSystem filled from the first row matching the key
     * entries of htinput, or null when there is none. It builds its own WHERE map, so it touches
     * no instance state and concurrent callers do not share maps. Non-key entries in htinput are
     * ignored.
     */
    public static TSvcSystem retrieve(DBConnection con,
        Hashtable<ColumnInfo, Object> htinput) throws SQLException {
        if ((con != null) && (htinput != null)) {
            // This map is local because a static method has no inherited htWhereClause to reuse.
            Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
            TSvcSystem el = null;
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException(" ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"),
                htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException(" ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"),
                htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),
                htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htWhereClause.size() == 0)
                throw new SQLException(
                    "Method does not work as no primary keys are specified for this table");
            DBResultSet DBrs = null;
            try {
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_SYSTEM",
                    con, htWhereClause, null);
                if (DBrs.next()) {
                    // The object is created only after a row is found, so a null return always
                    // means no match, not a partly filled object.
                    el = new TSvcSystem();
                    el.setFields(con, DBrs);
                }
            } finally {
                // The statement is closed on both the found and not-found paths, as in the
                // instance retrieve.
                if (DBrs != null)
                    DBrs.getStatement().close();
            }
            return el;
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    
    /**
     * Static update with a free-form WHERE map. There is no key check, so the condition may name
     * any columns and match many rows in one call. An empty but non-null map passes the null check
     * here; what it does is decided by performUpdate. The int result is passed on unchanged.
     */
    public static int update(DBConnection con,
        Hashtable<ColumnInfo, Object> htinput,
        Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if ((con != null) && (htinput != null) && (htWhereClause != null)) {
            return DBQueryAssistant.performUpdate("T_PRF_T_SVC_SYSTEM", con,
                htinput, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    
    /**
     * Static delete with a free-form WHERE map. Like the static update, it checks only for nulls,
     * so it removes every row the map selects, and an empty map is not rejected here.
     */
    public static int deletes(DBConnection con,
        Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
        if ((con != null) && (htWhereClause != null)) {
            return DBQueryAssistant.performDelete("T_PRF_T_SVC_SYSTEM", con,
                htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }
    
    /**
     * Copies every column of the row DBrs is currently on into this object's fields through the
     * setters, using the getter that matches each field's type: getInt, getShort, getDouble or
     * getLong. The caller must already have moved DBrs onto a row: retrieve calls next() first,
     * and the cursor relies on DBCursor's position. The connection parameter is not read in this
     * body.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs)
        throws SQLException {
        // The key columns are read as well, so after a retrieve the key fields hold exactly what
        // the database stored.
        setTimeId(DBrs.getInt("TIME_ID"));
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        // ZONE is read with getShort to match its short field, between INTERVAL_LEN and
        // SAMPLE_TIME in the table order.
        setZone(DBrs.getShort("ZONE"));
        setSampleTime(DBrs.getShort("SAMPLE_TIME"));
        setSampleNum(DBrs.getShort("SAMPLE_NUM"));
        setRecId(DBrs.getInt("REC_ID"));
        setNumPorts(DBrs.getShort("NUM_PORTS"));
        setNumMdisks(DBrs.getShort("NUM_MDISKS"));
        setNumVdisks(DBrs.getShort("NUM_VDISKS"));
        setCpuUtilPerc(DBrs.getShort("CPU_UTIL_PERC"));
        setCommLoclSendIo(DBrs.getDouble("COMM_LOCL_SEND_IO"));
        setCommLoclRecvIo(DBrs.getDouble("COMM_LOCL_RECV_IO"));
        setCommLoclSendETime(DBrs.getDouble("COMM_LOCL_SEND_E_TIME"));
        setCommLoclRecvETime(DBrs.getDouble("COMM_LOCL_RECV_E_TIME"));
        setCommLoclSendQTime(DBrs.getDouble("COMM_LOCL_SEND_Q_TIME"));
        setCommLoclRecvQTime(DBrs.getDouble("COMM_LOCL_RECV_Q_TIME"));
        setCommRmotSendIo(DBrs.getDouble("COMM_RMOT_SEND_IO"));
        setCommRmotRecvIo(DBrs.getDouble("COMM_RMOT_RECV_IO"));
        setCommRmotSendETime(DBrs.getDouble("COMM_RMOT_SEND_E_TIME"));
        setCommRmotRecvETime(DBrs.getDouble("COMM_RMOT_RECV_E_TIME"));
        setCommRmotSendQTime(DBrs.getDouble("COMM_RMOT_SEND_Q_TIME"));
        setCommRmotRecvQTime(DBrs.getDouble("COMM_RMOT_RECV_Q_TIME"));
        setPortHostSendIo(DBrs.getDouble("PORT_HOST_SEND_IO"));
        setPortHostRecvIo(DBrs.getDouble("PORT_HOST_RECV_IO"));
        setPortHostSendKb(DBrs.getDouble("PORT_HOST_SEND_KB"));
        setPortHostRecvKb(DBrs.getDouble("PORT_HOST_RECV_KB"));
        setPortDiskSendIo(DBrs.getDouble("PORT_DISK_SEND_IO"));
        setPortDiskRecvIo(DBrs.getDouble("PORT_DISK_RECV_IO"));
        setPortDiskSendKb(DBrs.getDouble("PORT_DISK_SEND_KB"));
        setPortDiskRecvKb(DBrs.getDouble("PORT_DISK_RECV_KB"));
        setPortLoclSendIo(DBrs.getDouble("PORT_LOCL_SEND_IO"));
        setPortLoclRecvIo(DBrs.getDouble("PORT_LOCL_RECV_IO"));
        setPortLoclSendKb(DBrs.getDouble("PORT_LOCL_SEND_KB"));
        setPortLoclRecvKb(DBrs.getDouble("PORT_LOCL_RECV_KB"));
        setPortRmotSendIo(DBrs.getDouble("PORT_RMOT_SEND_IO"));
        setPortRmotRecvIo(DBrs.getDouble("PORT_RMOT_RECV_IO"));
        setPortRmotSendKb(DBrs.getDouble("PORT_RMOT_SEND_KB"));
        setPortRmotRecvKb(DBrs.getDouble("PORT_RMOT_RECV_KB"));
        setMdskReadIo(DBrs.getDouble("MDSK_READ_IO"));
        setMdskWriteIo(DBrs.getDouble("MDSK_WRITE_IO"));
        setMdskReadKb(DBrs.getDouble("MDSK_READ_KB"));
        setMdskWriteKb(DBrs.getDouble("MDSK_WRITE_KB"));
        setMdskReadETime(DBrs.getDouble("MDSK_READ_E_TIME"));
        setMdskWriteETime(DBrs.getDouble("MDSK_WRITE_E_TIME"));
        setMdskReadQTime(DBrs.getDouble("MDSK_READ_Q_TIME"));
        setMdskWriteQTime(DBrs.getDouble("MDSK_WRITE_Q_TIME"));
        setVdskReadIo(DBrs.getDouble("VDSK_READ_IO"));
        setVdskWriteIo(DBrs.getDouble("VDSK_WRITE_IO"));
        setVdskReadKb(DBrs.getDouble("VDSK_READ_KB"));
        setVdskWriteKb(DBrs.getDouble("VDSK_WRITE_KB"));
        setVdskReadTime(DBrs.getDouble("VDSK_READ_TIME"));
        setVdskWriteTime(DBrs.getDouble("VDSK_WRITE_TIME"));
        // The peak read and write times use getInt to match their int fields, even though the
        // neighbouring timings use getDouble.
        setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
        setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
        setVdskGmWrites(DBrs.getDouble("VDSK_GM_WRITES"));
        setVdskGmWriteOlaps(DBrs.getDouble("VDSK_GM_WRITE_OLAPS"));
        setVdskGmWriteTime(DBrs.getDouble("VDSK_GM_WRITE_TIME"));
        // The cache KB columns use getLong, matching their long fields and the Long.MIN_VALUE
        // check in setNonKeyValues.
        setVdskReadCacheKb(DBrs.getLong("VDSK_READ_CACHE_KB"));
        setVdskWriteCacheKb(DBrs.getLong("VDSK_WRITE_CACHE_KB"));
        setVdskReadTrks(DBrs.getDouble("VDSK_READ_TRKS"));
        setVdskWriteTrks(DBrs.getDouble("VDSK_WRITE_TRKS"));
        setVdskWriteFastTrks(DBrs.getDouble("VDSK_WRITE_FAST_TRKS"));
        setVdskWriteThruTrks(DBrs.getDouble("VDSK_WRITE_THRU_TRKS"));
        setVdskWriteFlshTrks(DBrs.getDouble("VDSK_WRITE_FLSH_TRKS"));
        setVdskWriteOflwTrks(DBrs.getDouble("VDSK_WRITE_OFLW_TRKS"));
        setVdskPrestageTrks(DBrs.getDouble("VDSK_PRESTAGE_TRKS"));
        setVdskDestageTrks(DBrs.getDouble("VDSK_DESTAGE_TRKS"));
        setVdskReadHitTrks(DBrs.getDouble("VDSK_READ_HIT_TRKS"));
        setVdskPrestageHitTrks(DBrs.getDouble("VDSK_PRESTAGE_HIT_TRKS"));
        setVdskDirtyWriteHitTrks(DBrs.getDouble("VDSK_DIRTY_WRITE_HIT_TRKS"));
        setVdskHostTime(DBrs.getDouble("VDSK_HOST_TIME"));
        // The Mdisk peak timings use getLong, unlike the double Mdisk timings read above.
        setMdskPeakReadETime(DBrs.getLong("MDSK_PEAK_READ_E_TIME"));
        setMdskPeakWriteETime(DBrs.getLong("MDSK_PEAK_WRITE_E_TIME"));
        setMdskPeakReadQTime(DBrs.getLong("MDSK_PEAK_READ_Q_TIME"));
        setMdskPeakWriteQTime(DBrs.getLong("MDSK_PEAK_WRITE_Q_TIME"));
        setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
        setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
        setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
        setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
        setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
        setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
        setZeroBbCreditTime(DBrs.getDouble("ZERO_BB_CREDIT_TIME"));
        setVdskDataXfrCnt(DBrs.getDouble("VDSK_DATA_XFR_CNT"));
        setVdskDataXfrTime(DBrs.getDouble("VDSK_DATA_XFR_TIME"));
        setLcReadSec(DBrs.getDouble("LC_READ_SEC"));
        setLcWriteSec(DBrs.getDouble("LC_WRITE_SEC"));
        setLcWriteFastSec(DBrs.getDouble("LC_WRITE_FAST_SEC"));
        setLcWriteFlshSec(DBrs.getDouble("LC_WRITE_FLSH_SEC"));
        setLcWriteThruSec(DBrs.getDouble("LC_WRITE_THRU_SEC"));
        setLcDestageSec(DBrs.getDouble("LC_DESTAGE_SEC"));
        setLcReadHitSec(DBrs.getDouble("LC_READ_HIT_SEC"));
        setLcDirtyWriteHitSec(DBrs.getDouble("LC_DIRTY_WRITE_HIT_SEC"));
        setUcReadIo(DBrs.getDouble("UC_READ_IO"));
        setLcReadIo(DBrs.getDouble("LC_READ_IO"));
        setUcWriteIo(DBrs.getDouble("UC_WRITE_IO"));
        setLcWriteIo(DBrs.getDouble("LC_WRITE_IO"));
        setLcPrestageIo(DBrs.getDouble("LC_PRESTAGE_IO"));
        setUcStageIo(DBrs.getDouble("UC_STAGE_IO"));
        setLcStageIo(DBrs.getDouble("LC_STAGE_IO"));
        setUcDestageIo(DBrs.getDouble("UC_DESTAGE_IO"));
        setLcDestageIo(DBrs.getDouble("LC_DESTAGE_IO"));
        setLcPrestageTime(DBrs.getDouble("LC_PRESTAGE_TIME"));
        setUcStageTime(DBrs.getDouble("UC_STAGE_TIME"));
        setLcStageTime(DBrs.getDouble("LC_STAGE_TIME"));
        setUcDestageTime(DBrs.getDouble("UC_DESTAGE_TIME"));
        setLcDestageTime(DBrs.getDouble("LC_DESTAGE_TIME"));
        // COMP_CPU_UTIL_PERC uses getShort, like CPU_UTIL_PERC, and the core CPU counters that
        // follow use getLong.
        setCompCpuUtilPerc(DBrs.getShort("COMP_CPU_UTIL_PERC"));
        setCoreSysCpu(DBrs.getLong("CORE_SYS_CPU"));
        setCoreCompCpu(DBrs.getLong("CORE_COMP_CPU"));
        setPortXmitDelayTime(DBrs.getDouble("PORT_XMIT_DELAY_TIME"));
        setPortXmitDelayCnt(DBrs.getDouble("PORT_XMIT_DELAY_CNT"));
        setPortXmitDelayMsr(DBrs.getDouble("PORT_XMIT_DELAY_MSR"));
        setVdskComprIo(DBrs.getDouble("VDSK_COMPR_IO"));
        setVdskComprKb(DBrs.getDouble("VDSK_COMPR_KB"));
        setVdskComprTime(DBrs.getDouble("VDSK_COMPR_TIME"));
        // The per-core counters for cores 2 to 4 use getLong, like CORE_SYS_CPU and CORE_COMP_CPU.
        setCore2SysCpu(DBrs.getLong("CORE2_SYS_CPU"));
        setCore3SysCpu(DBrs.getLong("CORE3_SYS_CPU"));
        setCore4SysCpu(DBrs.getLong("CORE4_SYS_CPU"));
        setCore2CompCpu(DBrs.getLong("CORE2_COMP_CPU"));
        setCore3CompCpu(DBrs.getLong("CORE3_COMP_CPU"));
        setCore4CompCpu(DBrs.getLong("CORE4_COMP_CPU"));
        setVdskUnmapIo(DBrs.getDouble("VDSK_UNMAP_IO"));
        setVdskUnmapKb(DBrs.getDouble("VDSK_UNMAP_KB"));
        setVdskUnmapTime(DBrs.getDouble("VDSK_UNMAP_TIME"));
        // VDSK_PEAK_UNMAP_TIME uses getInt, consistent with the other peak times, and the last
        // column goes back to getDouble.
        setVdskPeakUnmapTime(DBrs.getInt("VDSK_PEAK_UNMAP_TIME"));
        setVdskUnmapUnalignedIo(DBrs.getDouble("VDSK_UNMAP_UNALIGNED_IO"));
    }
}

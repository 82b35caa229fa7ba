/*
 * Maps rows of the T_PRF_T_SVC_NODE table onto objects, one field per column, and sends inserts,
 * updates, deletes and fetches through DBQueryAssistant. The keyed write paths check the key
 * columns TIME_ID, ELEMENT_ID and ZONE before any database call. They place the keys in an insert
 * map or a where clause, and setNonKeyValues adds every other column whose field does not hold its
 * Java type's MIN_VALUE. Read paths hand a positioned result set to setFields, which copies every
 * column into its field; the nested cursor does the same row by row. Instance methods reuse the
 * inherited htColsAndValues and htWhereClause tables, clearing the ones they use at the start of
 * each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the values of one row in the inherited m_ fields and is mutable. retrieve(con) overwrites
 * it from the database, and the instance write methods read its key and column fields at call
 * time. The three key fields must therefore hold real values before insert, update, delete or
 * retrieve is called on an instance. Calls on one instance should not overlap, because they share
 * the inherited htColsAndValues and htWhereClause tables.
 */
public class TSvcNode extends TPrfTSvcNodeTable {

    /**
     * Reads rows of T_PRF_T_SVC_NODE through the DBrs result set kept by DBCursor. getObject and
     * getAttributes each convert whichever row DBrs is on at the moment of the call, so moving
     * from row to row is left to DBCursor and the caller.
     */
    public static class TSvcNodeCursor extends DBCursor {

        /**
         * Single buffer object handed back by every getAttributes call. Each call overwrites its
         * fields, so a caller that keeps an earlier result sees it change to the newest row.
         */
        private TSvcNode element = new TSvcNode();
        /**
         * Kept because setFields takes a connection as well as the result set, and DBCursor's
         * constructor is given it only as an argument.
         */
        private DBConnection con;

        /**
         * To get a cursor of class TSvcNode
         * In order to fetch the attributes of the object just fetched from the cursor we can use the following methods.
         * getObject() -> returns a new object with all attributes set. This implementation is heavy on memory.
         * getAttributes() -> returns an object with attributes set to the values of current record.
         * Application can reuse the same object for all records, thus reducing memory consumption.
         * @param con - Connection to the database
         * @param htWhereClause - A hash table containing column name and its value in the  database as a key value pair.
         * @param columns - A vector containing the columns to be fetched
         */
        public TSvcNodeCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
            // The table name is fixed here, while the where clause and column list are passed on
            // to DBCursor unchecked. A null or empty where clause is therefore not rejected in
            // this class, unlike the keyed methods below.
            super("T_PRF_T_SVC_NODE", con, htWhereClause, columns);
            // Stored after super() because Java allows no statement before the superclass
            // constructor call.
            this.con = con;
        }

        /**
         * Allocates a fresh TSvcNode per call, so objects taken from different rows stay
         * independent of each other and of the cursor. Costs one object per row, which is the
         * trade against getAttributes. Returns null when DBrs is null.
         */
        public TSvcNode getObject() throws SQLException {
            TSvcNode el = null;
            if (DBrs != null) {
                el = new TSvcNode();
                // Every column of the current row is copied into primitive fields, so the new
                // object keeps its values after the cursor moves on.
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Refills the shared element buffer instead of allocating. Example: after a call on a row
         * with TIME_ID 10 and a second call on a row with TIME_ID 11, both calls have returned the
         * same reference, which now reads 11. Copy the values out before the next call if they
         * must survive. Returns null when DBrs is null, leaving the buffer as it was.
         */
        public TSvcNode getAttributes() throws SQLException {
            if (DBrs != null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }

    /**
     * Static factory equal to calling the TSvcNodeCursor constructor; the connection, where clause
     * and column list pass straight through.
     */
    public static TSvcNodeCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
            throws SQLException {
        return (new TSvcNodeCursor(con, htWhereClause, columns));
    }

    // Constructor
    public TSvcNode() {
        // Only clear() runs here, so the caller must set the three key fields afterwards before
        // using insert, update, delete or retrieve.
        clear();
    }
    /**
     * Builds a complete row in one call. The arguments come in the same order in which setFields
     * reads the columns, so an argument can be matched to its column by its position in that list.
     */
    public TSvcNode(int TimeId, int SnapshotId, int DevId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, short NumPorts, short NumMdisks, short NumVdisks, short CpuUtilPerc,
            short CompCpuUtilPerc, long CoreSysCpu, long CoreCompCpu, double CommLoclSendIo, double CommLoclRecvIo, double CommLoclSendETime, double CommLoclRecvETime, double CommLoclSendQTime, double CommLoclRecvQTime,
            double CommRmotSendIo, double CommRmotRecvIo, double CommRmotSendETime, double CommRmotRecvETime, double CommRmotSendQTime, double CommRmotRecvQTime, double PortHostSendIo, double PortHostRecvIo,
            double PortHostSendKb, double PortHostRecvKb, double PortDiskSendIo, double PortDiskRecvIo, double PortDiskSendKb, double PortDiskRecvKb, double PortLoclSendIo, double PortLoclRecvIo, double PortLoclSendKb,
            double PortLoclRecvKb, double PortRmotSendIo, double PortRmotRecvIo, double PortRmotSendKb, double PortRmotRecvKb, long LinkFailures, long LossOfSyncCount, long LossOfSignalCount, long CrcErrors,
            long PrimitiveSeqPrtErrCnt, long InvalidTransmissionWords, double ZeroBbCreditTime, double MdskReadIo, double MdskWriteIo, double MdskReadKb, double MdskWriteKb, double MdskReadETime, double MdskWriteETime,
            double MdskReadQTime, double MdskWriteQTime, int MdskPeakReadETime, int MdskPeakWriteETime, int MdskPeakReadQTime, int MdskPeakWriteQTime, double VdskReadIo, double VdskWriteIo, double VdskReadKb,
            double VdskWriteKb, double VdskReadTime, double VdskWriteTime, int VdskPeakReadTime, int VdskPeakWriteTime, double VdskGmWrites, double VdskGmWriteOlaps, double VdskGmWriteTime, double VdskHostTime,
            double VdskDataXfrCnt, double VdskDataXfrTime, double UcReadSec, double LcReadSec, double UcWriteSec, double LcWriteSec, double UcWriteFastSec, double LcWriteFastSec, double UcWriteFlshSec, double LcWriteFlshSec,
            double UcWriteThruSec, double LcWriteThruSec, double UcWriteOflwSec, double LcPrestageSec, double UcDestageSec, double LcDestageSec, double UcReadHitSec, double LcReadHitSec, double LcPrestageHitSec,
            double UcDirtyWriteHitSec, double LcDirtyWriteHitSec, double UcReadIo, double LcReadIo, double UcWriteIo, double LcWriteIo, double LcPrestageIo, double UcStageIo, double LcStageIo, double UcDestageIo,
            double LcDestageIo, double LcPrestageTime, double UcStageTime, double LcStageTime, double UcDestageTime, double LcDestageTime, int UcReadCacheSz, int LcReadCacheSz, int UcWriteCacheSz, int LcWriteCacheSz,
            int UcPinnedSz, int LcPinnedSz, short UcReadFullness, short LcReadFullness, short UcWriteFullness, short LcWriteFullness, short UcPinnedPerc, short LcPinnedPerc, short MNodeUtil, double PortXmitDelayTime,
            double PortXmitDelayCnt, double PortXmitDelayMsr, double VdskComprIo, double VdskComprKb, double VdskComprTime, long Core2SysCpu, long Core3SysCpu, long Core4SysCpu, long Core2CompCpu, long Core3CompCpu,
            long Core4CompCpu, double VdskUnmapIo, double VdskUnmapKb, double VdskUnmapTime, int VdskPeakUnmapTime, double VdskUnmapUnalignedIo) {
        // Calling clear() first gives this constructor the same starting state as the no-argument
        // one. Every column field is then overwritten from the arguments, so passing a type's
        // MIN_VALUE for a field leaves that column marked as unset for insert and update.
        clear();
        // Key field. insert, update, delete and retrieve throw an SQLException while it equals
        // Integer.MIN_VALUE.
        m_TimeId = TimeId;
        m_SnapshotId = SnapshotId;
        m_DevId = DevId;
        // Second key field, under the same Integer.MIN_VALUE rule as m_TimeId.
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
        // The only short key; the write paths treat Short.MIN_VALUE, which is -32768, as not set.
        m_Zone = Zone;
        m_SampleTime = SampleTime;
        m_SampleNum = SampleNum;
        m_RecId = RecId;
        m_NumPorts = NumPorts;
        m_NumMdisks = NumMdisks;
        m_NumVdisks = NumVdisks;
        m_CpuUtilPerc = CpuUtilPerc;
        m_CompCpuUtilPerc = CompCpuUtilPerc;
        m_CoreSysCpu = CoreSysCpu;
        m_CoreCompCpu = CoreCompCpu;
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
        m_LinkFailures = LinkFailures;
        m_LossOfSyncCount = LossOfSyncCount;
        m_LossOfSignalCount = LossOfSignalCount;
        m_CrcErrors = CrcErrors;
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
        m_InvalidTransmissionWords = InvalidTransmissionWords;
        m_ZeroBbCreditTime = ZeroBbCreditTime;
        m_MdskReadIo = MdskReadIo;
        m_MdskWriteIo = MdskWriteIo;
        m_MdskReadKb = MdskReadKb;
        m_MdskWriteKb = MdskWriteKb;
        m_MdskReadETime = MdskReadETime;
        m_MdskWriteETime = MdskWriteETime;
        m_MdskReadQTime = MdskReadQTime;
        m_MdskWriteQTime = MdskWriteQTime;
        m_MdskPeakReadETime = MdskPeakReadETime;
        m_MdskPeakWriteETime = MdskPeakWriteETime;
        m_MdskPeakReadQTime = MdskPeakReadQTime;
        m_MdskPeakWriteQTime = MdskPeakWriteQTime;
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
        m_VdskHostTime = VdskHostTime;
        m_VdskDataXfrCnt = VdskDataXfrCnt;
        m_VdskDataXfrTime = VdskDataXfrTime;
        m_UcReadSec = UcReadSec;
        m_LcReadSec = LcReadSec;
        m_UcWriteSec = UcWriteSec;
        m_LcWriteSec = LcWriteSec;
        m_UcWriteFastSec = UcWriteFastSec;
        m_LcWriteFastSec = LcWriteFastSec;
        m_UcWriteFlshSec = UcWriteFlshSec;
        m_LcWriteFlshSec = LcWriteFlshSec;
        m_UcWriteThruSec = UcWriteThruSec;
        m_LcWriteThruSec = LcWriteThruSec;
        m_UcWriteOflwSec = UcWriteOflwSec;
        m_LcPrestageSec = LcPrestageSec;
        m_UcDestageSec = UcDestageSec;
        m_LcDestageSec = LcDestageSec;
        m_UcReadHitSec = UcReadHitSec;
        m_LcReadHitSec = LcReadHitSec;
        m_LcPrestageHitSec = LcPrestageHitSec;
        m_UcDirtyWriteHitSec = UcDirtyWriteHitSec;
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
        m_MNodeUtil = MNodeUtil;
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
        // Last assignment. No argument is checked or converted, so any marker value passed in
        // stays a marker for setNonKeyValues.
        m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
    }

    /**
     * Adds every non-key column to the given table as a string. A field is skipped when it still
     * holds the MIN_VALUE of its Java type, which the class uses as its not-set marker. Key
     * columns are never added here, because insert and update place them themselves. Skipped
     * columns are simply absent from the map passed on to performInsert or performUpdate, rather
     * than being sent as a null or zero.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
        // Example: m_SnapshotId = 5 puts SNAPSHOT_ID -> "5", while m_SnapshotId =
        // Integer.MIN_VALUE puts nothing. Zero is not a marker, so 0 is written as "0".
        if (m_SnapshotId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
        }
        if (m_DevId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        }
        if (m_IntervalLen != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        }
        // Short fields are compared with Short.MIN_VALUE. Both sides widen to int for the
        // comparison, so only exactly -32768 is skipped.
        if (m_SampleTime != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
        }
        if (m_SampleNum != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
        }
        if (m_RecId != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
        }
        if (m_NumPorts != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
        }
        if (m_NumMdisks != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_MDISKS"), String.valueOf(m_NumMdisks));
        }
        if (m_NumVdisks != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("NUM_VDISKS"), String.valueOf(m_NumVdisks));
        }
        if (m_CpuUtilPerc != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
        }
        if (m_CompCpuUtilPerc != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMP_CPU_UTIL_PERC"), String.valueOf(m_CompCpuUtilPerc));
        }
        // Long fields use Long.MIN_VALUE as their marker. String.valueOf writes the full decimal,
        // so 9000000000 becomes "9000000000" with no exponent.
        if (m_CoreSysCpu != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CORE_SYS_CPU"), String.valueOf(m_CoreSysCpu));
        }
        if (m_CoreCompCpu != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CORE_COMP_CPU"), String.valueOf(m_CoreCompCpu));
        }
        // Double fields use Double.MIN_VALUE as their marker and String.valueOf(double) for the
        // text. That text switches to exponent form from 10^7 upward: 12.5 becomes "12.5", but
        // 10000000.0 becomes "1.0E7". Whatever parses these strings downstream must accept both
        // forms.
        if (m_CommLoclSendIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_IO"), String.valueOf(m_CommLoclSendIo));
        }
        if (m_CommLoclRecvIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_IO"), String.valueOf(m_CommLoclRecvIo));
        }
        if (m_CommLoclSendETime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_E_TIME"), String.valueOf(m_CommLoclSendETime));
        }
        if (m_CommLoclRecvETime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_E_TIME"), String.valueOf(m_CommLoclRecvETime));
        }
        if (m_CommLoclSendQTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_Q_TIME"), String.valueOf(m_CommLoclSendQTime));
        }
        if (m_CommLoclRecvQTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_Q_TIME"), String.valueOf(m_CommLoclRecvQTime));
        }
        if (m_CommRmotSendIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_IO"), String.valueOf(m_CommRmotSendIo));
        }
        if (m_CommRmotRecvIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_IO"), String.valueOf(m_CommRmotRecvIo));
        }
        if (m_CommRmotSendETime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_E_TIME"), String.valueOf(m_CommRmotSendETime));
        }
        if (m_CommRmotRecvETime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_E_TIME"), String.valueOf(m_CommRmotRecvETime));
        }
        if (m_CommRmotSendQTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_Q_TIME"), String.valueOf(m_CommRmotSendQTime));
        }
        if (m_CommRmotRecvQTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_Q_TIME"), String.valueOf(m_CommRmotRecvQTime));
        }
        if (m_PortHostSendIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_IO"), String.valueOf(m_PortHostSendIo));
        }
        if (m_PortHostRecvIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_IO"), String.valueOf(m_PortHostRecvIo));
        }
        if (m_PortHostSendKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_KB"), String.valueOf(m_PortHostSendKb));
        }
        if (m_PortHostRecvKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_KB"), String.valueOf(m_PortHostRecvKb));
        }
        if (m_PortDiskSendIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_IO"), String.valueOf(m_PortDiskSendIo));
        }
        if (m_PortDiskRecvIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_IO"), String.valueOf(m_PortDiskRecvIo));
        }
        if (m_PortDiskSendKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_KB"), String.valueOf(m_PortDiskSendKb));
        }
        if (m_PortDiskRecvKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_KB"), String.valueOf(m_PortDiskRecvKb));
        }
        if (m_PortLoclSendIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_IO"), String.valueOf(m_PortLoclSendIo));
        }
        if (m_PortLoclRecvIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_IO"), String.valueOf(m_PortLoclRecvIo));
        }
        if (m_PortLoclSendKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_KB"), String.valueOf(m_PortLoclSendKb));
        }
        if (m_PortLoclRecvKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_KB"), String.valueOf(m_PortLoclRecvKb));
        }
        if (m_PortRmotSendIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_IO"), String.valueOf(m_PortRmotSendIo));
        }
        if (m_PortRmotRecvIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_IO"), String.valueOf(m_PortRmotRecvIo));
        }
        if (m_PortRmotSendKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_KB"), String.valueOf(m_PortRmotSendKb));
        }
        if (m_PortRmotRecvKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_KB"), String.valueOf(m_PortRmotRecvKb));
        }
        // The link error counters are longs and follow the Long.MIN_VALUE rule; a count of 0 is
        // still sent.
        if (m_LinkFailures != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
        }
        if (m_LossOfSyncCount != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
        }
        if (m_LossOfSignalCount != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
        }
        if (m_CrcErrors != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
        }
        if (m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
        }
        if (m_InvalidTransmissionWords != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
        }
        if (m_ZeroBbCreditTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
        }
        if (m_MdskReadIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_READ_IO"), String.valueOf(m_MdskReadIo));
        }
        if (m_MdskWriteIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"), String.valueOf(m_MdskWriteIo));
        }
        if (m_MdskReadKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_READ_KB"), String.valueOf(m_MdskReadKb));
        }
        if (m_MdskWriteKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"), String.valueOf(m_MdskWriteKb));
        }
        if (m_MdskReadETime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"), String.valueOf(m_MdskReadETime));
        }
        if (m_MdskWriteETime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"), String.valueOf(m_MdskWriteETime));
        }
        if (m_MdskReadQTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"), String.valueOf(m_MdskReadQTime));
        }
        if (m_MdskWriteQTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"), String.valueOf(m_MdskWriteQTime));
        }
        // Peak timings are ints, unlike the double timings just above, so their marker is
        // Integer.MIN_VALUE.
        if (m_MdskPeakReadETime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"), String.valueOf(m_MdskPeakReadETime));
        }
        if (m_MdskPeakWriteETime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"), String.valueOf(m_MdskPeakWriteETime));
        }
        if (m_MdskPeakReadQTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"), String.valueOf(m_MdskPeakReadQTime));
        }
        if (m_MdskPeakWriteQTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"), String.valueOf(m_MdskPeakWriteQTime));
        }
        if (m_VdskReadIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_READ_IO"), String.valueOf(m_VdskReadIo));
        }
        if (m_VdskWriteIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"), String.valueOf(m_VdskWriteIo));
        }
        if (m_VdskReadKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_READ_KB"), String.valueOf(m_VdskReadKb));
        }
        if (m_VdskWriteKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"), String.valueOf(m_VdskWriteKb));
        }
        if (m_VdskReadTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"), String.valueOf(m_VdskReadTime));
        }
        if (m_VdskWriteTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"), String.valueOf(m_VdskWriteTime));
        }
        if (m_VdskPeakReadTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"), String.valueOf(m_VdskPeakReadTime));
        }
        if (m_VdskPeakWriteTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"), String.valueOf(m_VdskPeakWriteTime));
        }
        if (m_VdskGmWrites != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"), String.valueOf(m_VdskGmWrites));
        }
        if (m_VdskGmWriteOlaps != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"), String.valueOf(m_VdskGmWriteOlaps));
        }
        if (m_VdskGmWriteTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"), String.valueOf(m_VdskGmWriteTime));
        }
        if (m_VdskHostTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
        }
        if (m_VdskDataXfrCnt != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"), String.valueOf(m_VdskDataXfrCnt));
        }
        if (m_VdskDataXfrTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"), String.valueOf(m_VdskDataXfrTime));
        }
        if (m_UcReadSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_READ_SEC"), String.valueOf(m_UcReadSec));
        }
        if (m_LcReadSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_READ_SEC"), String.valueOf(m_LcReadSec));
        }
        if (m_UcWriteSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_WRITE_SEC"), String.valueOf(m_UcWriteSec));
        }
        if (m_LcWriteSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"), String.valueOf(m_LcWriteSec));
        }
        if (m_UcWriteFastSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_WRITE_FAST_SEC"), String.valueOf(m_UcWriteFastSec));
        }
        if (m_LcWriteFastSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"), String.valueOf(m_LcWriteFastSec));
        }
        if (m_UcWriteFlshSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_WRITE_FLSH_SEC"), String.valueOf(m_UcWriteFlshSec));
        }
        if (m_LcWriteFlshSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"), String.valueOf(m_LcWriteFlshSec));
        }
        if (m_UcWriteThruSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_WRITE_THRU_SEC"), String.valueOf(m_UcWriteThruSec));
        }
        if (m_LcWriteThruSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"), String.valueOf(m_LcWriteThruSec));
        }
        if (m_UcWriteOflwSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_WRITE_OFLW_SEC"), String.valueOf(m_UcWriteOflwSec));
        }
        if (m_LcPrestageSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_PRESTAGE_SEC"), String.valueOf(m_LcPrestageSec));
        }
        if (m_UcDestageSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_DESTAGE_SEC"), String.valueOf(m_UcDestageSec));
        }
        if (m_LcDestageSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"), String.valueOf(m_LcDestageSec));
        }
        if (m_UcReadHitSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_READ_HIT_SEC"), String.valueOf(m_UcReadHitSec));
        }
        if (m_LcReadHitSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"), String.valueOf(m_LcReadHitSec));
        }
        if (m_LcPrestageHitSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_PRESTAGE_HIT_SEC"), String.valueOf(m_LcPrestageHitSec));
        }
        if (m_UcDirtyWriteHitSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_DIRTY_WRITE_HIT_SEC"), String.valueOf(m_UcDirtyWriteHitSec));
        }
        if (m_LcDirtyWriteHitSec != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"), String.valueOf(m_LcDirtyWriteHitSec));
        }
        if (m_UcReadIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_READ_IO"), String.valueOf(m_UcReadIo));
        }
        if (m_LcReadIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_READ_IO"), String.valueOf(m_LcReadIo));
        }
        if (m_UcWriteIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_WRITE_IO"), String.valueOf(m_UcWriteIo));
        }
        if (m_LcWriteIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_IO"), String.valueOf(m_LcWriteIo));
        }
        if (m_LcPrestageIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"), String.valueOf(m_LcPrestageIo));
        }
        if (m_UcStageIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_STAGE_IO"), String.valueOf(m_UcStageIo));
        }
        if (m_LcStageIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_STAGE_IO"), String.valueOf(m_LcStageIo));
        }
        if (m_UcDestageIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"), String.valueOf(m_UcDestageIo));
        }
        if (m_LcDestageIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"), String.valueOf(m_LcDestageIo));
        }
        if (m_LcPrestageTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"), String.valueOf(m_LcPrestageTime));
        }
        if (m_UcStageTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"), String.valueOf(m_UcStageTime));
        }
        if (m_LcStageTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"), String.valueOf(m_LcStageTime));
        }
        if (m_UcDestageTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"), String.valueOf(m_UcDestageTime));
        }
        if (m_LcDestageTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"), String.valueOf(m_LcDestageTime));
        }
        // Cache sizes are ints. Each is checked on its own, so the UC size can be sent while the
        // LC size is left out, or the reverse.
        if (m_UcReadCacheSz != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_READ_CACHE_SZ"), String.valueOf(m_UcReadCacheSz));
        }
        if (m_LcReadCacheSz != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_READ_CACHE_SZ"), String.valueOf(m_LcReadCacheSz));
        }
        if (m_UcWriteCacheSz != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_WRITE_CACHE_SZ"), String.valueOf(m_UcWriteCacheSz));
        }
        if (m_LcWriteCacheSz != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_CACHE_SZ"), String.valueOf(m_LcWriteCacheSz));
        }
        if (m_UcPinnedSz != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_PINNED_SZ"), String.valueOf(m_UcPinnedSz));
        }
        if (m_LcPinnedSz != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_PINNED_SZ"), String.valueOf(m_LcPinnedSz));
        }
        // Fullness and pinned percentages are shorts, so only -32768 is skipped; a value such as
        // 100 or 0 is written as is.
        if (m_UcReadFullness != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_READ_FULLNESS"), String.valueOf(m_UcReadFullness));
        }
        if (m_LcReadFullness != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_READ_FULLNESS"), String.valueOf(m_LcReadFullness));
        }
        if (m_UcWriteFullness != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_WRITE_FULLNESS"), String.valueOf(m_UcWriteFullness));
        }
        if (m_LcWriteFullness != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_WRITE_FULLNESS"), String.valueOf(m_LcWriteFullness));
        }
        if (m_UcPinnedPerc != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("UC_PINNED_PERC"), String.valueOf(m_UcPinnedPerc));
        }
        if (m_LcPinnedPerc != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LC_PINNED_PERC"), String.valueOf(m_LcPinnedPerc));
        }
        if (m_MNodeUtil != Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("M_NODE_UTIL"), String.valueOf(m_MNodeUtil));
        }
        if (m_PortXmitDelayTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_TIME"), String.valueOf(m_PortXmitDelayTime));
        }
        if (m_PortXmitDelayCnt != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_CNT"), String.valueOf(m_PortXmitDelayCnt));
        }
        if (m_PortXmitDelayMsr != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_MSR"), String.valueOf(m_PortXmitDelayMsr));
        }
        if (m_VdskComprIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_COMPR_IO"), String.valueOf(m_VdskComprIo));
        }
        if (m_VdskComprKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_COMPR_KB"), String.valueOf(m_VdskComprKb));
        }
        if (m_VdskComprTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_COMPR_TIME"), String.valueOf(m_VdskComprTime));
        }
        // The per-core CPU columns are longs like CORE_SYS_CPU and CORE_COMP_CPU. Each is checked
        // independently, so one core's column can be present while another's is absent.
        if (m_Core2SysCpu != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CORE2_SYS_CPU"), String.valueOf(m_Core2SysCpu));
        }
        if (m_Core3SysCpu != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CORE3_SYS_CPU"), String.valueOf(m_Core3SysCpu));
        }
        if (m_Core4SysCpu != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CORE4_SYS_CPU"), String.valueOf(m_Core4SysCpu));
        }
        if (m_Core2CompCpu != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CORE2_COMP_CPU"), String.valueOf(m_Core2CompCpu));
        }
        if (m_Core3CompCpu != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CORE3_COMP_CPU"), String.valueOf(m_Core3CompCpu));
        }
        if (m_Core4CompCpu != Long.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("CORE4_COMP_CPU"), String.valueOf(m_Core4CompCpu));
        }
        if (m_VdskUnmapIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_IO"), String.valueOf(m_VdskUnmapIo));
        }
        if (m_VdskUnmapKb != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_KB"), String.valueOf(m_VdskUnmapKb));
        }
        if (m_VdskUnmapTime != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_TIME"), String.valueOf(m_VdskUnmapTime));
        }
        if (m_VdskPeakUnmapTime != Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_UNMAP_TIME"), String.valueOf(m_VdskPeakUnmapTime));
        }
        // Last non-key column. The order of the puts carries no meaning, because Hashtable keeps
        // no insertion order.
        if (m_VdskUnmapUnalignedIo != Double.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_UNALIGNED_IO"), String.valueOf(m_VdskUnmapUnalignedIo));
        }
    }


    /**
     * To insert a TSvcNode record in to database.
     * @param con - Connection to the database
     */
    public boolean insert(DBConnection con) throws SQLException {

        // The shared map is cleared first, so columns left by an earlier insert or update on this
        // instance are not sent again.
        htColsAndValues.clear();

        // Each key must differ from its MIN_VALUE marker, or an SQLException is thrown before any
        // database call. The map may already hold earlier keys when that happens; the next call
        // clears it.
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }
        htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        // Non-key columns are added after the keys, and setNonKeyValues never names a key column,
        // so no key entry is overwritten. Example: keys 100, 7 and 1 with only m_CpuUtilPerc = 55
        // set and every other field at its marker give a map of four entries: TIME_ID "100",
        // ELEMENT_ID "7", ZONE "1" and CPU_UTIL_PERC "55".
        setNonKeyValues(htColsAndValues);
        // The result is whatever performInsert reports for this table and map.
        return DBQueryAssistant.performInsert("T_PRF_T_SVC_NODE", con, htColsAndValues);
    }

    /**
     * To insert table fields in a specified hash table to  database.
     * @param con - Connection to the database
     * @param htinput - A hash table containing column name and its value in the  database as a key value pair.
     */
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

        // Checks only for null arguments and for the three keys. The map is sent unchanged, so
        // every value, key or not, reaches performInsert in the form the caller stored it. This
        // instance's fields and shared maps are not read or touched.
        if (con == null || htinput == null) {
            throw new SQLException ("ERROR invalid input");
        }

        // Hashtable cannot store null values, so a null from get means the key column is absent
        // from the map.
        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }

        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }

        return DBQueryAssistant.performInsert("T_PRF_T_SVC_NODE", con, htinput);
    }

    /**
     * @param con - Connection to the database
     */
    public int update(DBConnection con) throws SQLException {

        // Both shared maps are cleared. Keys go only into htWhereClause and the other set columns
        // only into htColsAndValues, so this method never rewrites the key columns themselves.
        htColsAndValues.clear();
        htWhereClause.clear();

        // Same key rule as insert: a key still at its marker throws before any database call.
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        // Example: keys 100, 7 and 1 with only m_NumPorts = 8 set give htColsAndValues {NUM_PORTS:
        // "8"} and htWhereClause {TIME_ID: "100", ELEMENT_ID: "7", ZONE: "1"}. If every non-key
        // field holds its marker, htColsAndValues stays empty and is passed to performUpdate
        // empty.
        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // The result is whatever performUpdate reports for the keyed row.
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_NODE", con, htColsAndValues, htWhereClause);
    }

    /**
     * To Update a TSvcNode table record in database with field values in the hashtable passed as input
     * @param con - Connection to the database
     * @param htinput - A hash table containing column name and its value in the  database as a key value pair.
     */
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

        // Null inputs are rejected before any shared state is touched.
        if (con == null || htinput == null) {
            throw new SQLException ("ERROR invalid input");
        }
        // Only htWhereClause is cleared and refilled. htColsAndValues is not used on this path, so
        // whatever an earlier call left in it stays there.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        // Key values are copied as stored in htinput, without conversion to strings, unlike the
        // field-based paths that always use String.valueOf.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // The whole of htinput is passed as the set list, key columns included. The key columns
        // are therefore set to the same values they are matched on, while the other entries carry
        // the changes.
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_NODE", con, htinput, htWhereClause);
    }


    /**
     * To Delete the record of a table in the database
     * @param con - Connection to the database - */

    public int delete(DBConnection con) throws SQLException {

        // Only a where clause is needed, so htColsAndValues is left as it is. Only the three key
        // fields decide which row is matched; the non-key fields of this object play no part.
        htWhereClause.clear();

        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // The result is whatever performDelete reports for the keyed row.
        return DBQueryAssistant.performDelete("T_PRF_T_SVC_NODE", con, htWhereClause);
    }

    /**
     * To Delete a record of TSvcNode table record from  database
     * @param con - Connection to the database
     * @param htinput - A hash table contains the table attributes and its values that are to be deleted
     */
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {

        // Null inputs are rejected before the shared where clause is cleared.
        if (con == null || htinput == null) {
            throw new SQLException ("ERROR invalid input");
        }
        // The where clause is built from the three key entries alone. Any other entries in htinput
        // are ignored, so extra columns in the map do not narrow the delete.
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performDelete("T_PRF_T_SVC_NODE", con, htWhereClause);
    }

    /**
     * To retrieve all columns and coulumn values of a table of the given key attribute in the Hashtable for a table
     * @param con - Connection to the database
     */
    public boolean retrieve(DBConnection con) throws SQLException {

        // Matches on the key fields and, on a hit, overwrites every column field of this object,
        // keys included, with the stored values.
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

        if (m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (m_Zone == Short.MIN_VALUE) {
            throw new SQLException("ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        // res stays false when no row matches. In that case this object's fields keep the values
        // they had before the call.
        DBResultSet DBrs = null;
        boolean res = false;

        try {
            // The null column list is forwarded to performRetrieve as is; setFields afterwards
            // reads every column by name.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_NODE", con, htWhereClause, null);
            // Only the first row is read. Since all three key columns are matched, any further row
            // would be ignored.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The statement behind the result set is closed in finally, so it is released whether
            // setFields succeeds or throws. Under JDBC, closing a statement also closes its result
            // set.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }
        // The return value reports a match and nothing more; the row's data is in this object's
        // fields.
        return res;
    }

    /**
     * To retruieve all columns and column values of a table which matches the given where conditions in the Hashtable
     * @param con - Connection to the database
     * @param htinput - A hash table containing column name and its value in the  database as a key value pair.
     */
    public static TSvcNode retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException {
        // Static, so it cannot use the instance htWhereClause. It builds a local one instead and
        // shares no state with any object.
        if (con == null || htinput == null) {
            throw new SQLException ("ERROR invalid input");
        }
        Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
        TSvcNode el = null;

        if (htinput.get(getColumnInfo("TIME_ID")) == null) {
            throw new SQLException(" ERROR: key TIME_ID not found");
        }
        // Key values go into the where clause as stored in htinput, with no conversion.
        htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
            throw new SQLException(" ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));

        if (htinput.get(getColumnInfo("ZONE")) == null) {
            throw new SQLException(" ERROR: key ZONE not found");
        }
        htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        DBResultSet DBrs = null;

        try {
            // Same query as the instance retrieve, but the result goes to a new object rather than
            // to an existing one.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_NODE", con, htWhereClause, null);
            // Returns a new object for the first matching row, or null when none matches, so the
            // caller must test for null.
            if (DBrs.next()) {
                el = new TSvcNode();
                el.setFields(con, DBrs);
            }
        } finally {
            if (DBrs != null) {
                // Closed in finally for the same reason as in the instance retrieve.
                DBrs.getStatement().close();
            }
        }
        return el;
    }

    /**
     * To update records of TSvcNode table in the database which matches the given update conditions in the Hashtables
     * @param con - Connection to the database
     * @param htinput - A hash table containing column name and its value in the  database as a key value pair that are to be updated
     * @param htWhereClause - A hash table containing column name and its value in the  database as a key value pair that needs to match for update.
     */
    public static int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput, Hashtable<ColumnInfo,Object> htWhereClause)
            throws SQLException {
        // No key checks are made: the where clause is used exactly as given and may name any
        // columns, so any number of rows can match. Only null arguments are rejected.
        if (con == null || htinput == null || htWhereClause == null) {
            throw new SQLException ("ERROR invalid input");
        }
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_NODE", con, htinput, htWhereClause);
    }

    /**
     * To Delete the table records of a table from database which are specified in the Hashtables
     * @param con - Connection to the database
     * @param htWhereClause - A hash table containing column name and its value in the  database as a key value pair.
     */
    public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause) throws SQLException {
        // Like the static update, it checks only for null arguments. Which rows go depends wholly
        // on the columns in the given where clause.
        if (con == null || htWhereClause == null) {
            throw new SQLException ("ERROR invalid input");
        }
        return DBQueryAssistant.performDelete("T_PRF_T_SVC_NODE", con, htWhereClause);
    }

    /**
     * Copies every column of the row DBrs is positioned on into its field through the setters,
     * reading each column by name with the getter for its Java type. It must run only after next()
     * has placed DBrs on a row. Both retrieve methods call it only when next() returns true, while
     * the cursor relies on DBCursor's position.
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

        // Keys are read like any other column. After this call the object holds the row's
        // identity, so a later update(con) or delete(con) targets the same row, and update(con)
        // writes back every non-key column whose value is not its marker.
        setTimeId(DBrs.getInt("TIME_ID"));
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setDevId(DBrs.getInt("DEV_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        // ZONE is read with getShort to match the short key field that insert, update and delete
        // check against Short.MIN_VALUE.
        setZone(DBrs.getShort("ZONE"));
        setSampleTime(DBrs.getShort("SAMPLE_TIME"));
        setSampleNum(DBrs.getShort("SAMPLE_NUM"));
        setRecId(DBrs.getInt("REC_ID"));
        setNumPorts(DBrs.getShort("NUM_PORTS"));
        setNumMdisks(DBrs.getShort("NUM_MDISKS"));
        setNumVdisks(DBrs.getShort("NUM_VDISKS"));
        setCpuUtilPerc(DBrs.getShort("CPU_UTIL_PERC"));
        setCompCpuUtilPerc(DBrs.getShort("COMP_CPU_UTIL_PERC"));
        // CPU totals are read with getLong, the same type setNonKeyValues checks against
        // Long.MIN_VALUE.
        setCoreSysCpu(DBrs.getLong("CORE_SYS_CPU"));
        setCoreCompCpu(DBrs.getLong("CORE_COMP_CPU"));
        // Rates and times are read with getDouble; each getter's type matches the type of its
        // field's marker in setNonKeyValues.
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
        setLinkFailures(DBrs.getLong("LINK_FAILURES"));
        setLossOfSyncCount(DBrs.getLong("LOSS_OF_SYNC_COUNT"));
        setLossOfSignalCount(DBrs.getLong("LOSS_OF_SIGNAL_COUNT"));
        setCrcErrors(DBrs.getLong("CRC_ERRORS"));
        setPrimitiveSeqPrtErrCnt(DBrs.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
        setInvalidTransmissionWords(DBrs.getLong("INVALID_TRANSMISSION_WORDS"));
        setZeroBbCreditTime(DBrs.getDouble("ZERO_BB_CREDIT_TIME"));
        setMdskReadIo(DBrs.getDouble("MDSK_READ_IO"));
        setMdskWriteIo(DBrs.getDouble("MDSK_WRITE_IO"));
        setMdskReadKb(DBrs.getDouble("MDSK_READ_KB"));
        setMdskWriteKb(DBrs.getDouble("MDSK_WRITE_KB"));
        setMdskReadETime(DBrs.getDouble("MDSK_READ_E_TIME"));
        setMdskWriteETime(DBrs.getDouble("MDSK_WRITE_E_TIME"));
        setMdskReadQTime(DBrs.getDouble("MDSK_READ_Q_TIME"));
        setMdskWriteQTime(DBrs.getDouble("MDSK_WRITE_Q_TIME"));
        // Peak timings switch back to getInt, as their fields are ints.
        setMdskPeakReadETime(DBrs.getInt("MDSK_PEAK_READ_E_TIME"));
        setMdskPeakWriteETime(DBrs.getInt("MDSK_PEAK_WRITE_E_TIME"));
        setMdskPeakReadQTime(DBrs.getInt("MDSK_PEAK_READ_Q_TIME"));
        setMdskPeakWriteQTime(DBrs.getInt("MDSK_PEAK_WRITE_Q_TIME"));
        setVdskReadIo(DBrs.getDouble("VDSK_READ_IO"));
        setVdskWriteIo(DBrs.getDouble("VDSK_WRITE_IO"));
        setVdskReadKb(DBrs.getDouble("VDSK_READ_KB"));
        setVdskWriteKb(DBrs.getDouble("VDSK_WRITE_KB"));
        setVdskReadTime(DBrs.getDouble("VDSK_READ_TIME"));
        setVdskWriteTime(DBrs.getDouble("VDSK_WRITE_TIME"));
        setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
        setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
        setVdskGmWrites(DBrs.getDouble("VDSK_GM_WRITES"));
        setVdskGmWriteOlaps(DBrs.getDouble("VDSK_GM_WRITE_OLAPS"));
        setVdskGmWriteTime(DBrs.getDouble("VDSK_GM_WRITE_TIME"));
        setVdskHostTime(DBrs.getDouble("VDSK_HOST_TIME"));
        setVdskDataXfrCnt(DBrs.getDouble("VDSK_DATA_XFR_CNT"));
        setVdskDataXfrTime(DBrs.getDouble("VDSK_DATA_XFR_TIME"));
        setUcReadSec(DBrs.getDouble("UC_READ_SEC"));
        setLcReadSec(DBrs.getDouble("LC_READ_SEC"));
        setUcWriteSec(DBrs.getDouble("UC_WRITE_SEC"));
        setLcWriteSec(DBrs.getDouble("LC_WRITE_SEC"));
        setUcWriteFastSec(DBrs.getDouble("UC_WRITE_FAST_SEC"));
        setLcWriteFastSec(DBrs.getDouble("LC_WRITE_FAST_SEC"));
        setUcWriteFlshSec(DBrs.getDouble("UC_WRITE_FLSH_SEC"));
        setLcWriteFlshSec(DBrs.getDouble("LC_WRITE_FLSH_SEC"));
        setUcWriteThruSec(DBrs.getDouble("UC_WRITE_THRU_SEC"));
        setLcWriteThruSec(DBrs.getDouble("LC_WRITE_THRU_SEC"));
        setUcWriteOflwSec(DBrs.getDouble("UC_WRITE_OFLW_SEC"));
        setLcPrestageSec(DBrs.getDouble("LC_PRESTAGE_SEC"));
        setUcDestageSec(DBrs.getDouble("UC_DESTAGE_SEC"));
        setLcDestageSec(DBrs.getDouble("LC_DESTAGE_SEC"));
        setUcReadHitSec(DBrs.getDouble("UC_READ_HIT_SEC"));
        setLcReadHitSec(DBrs.getDouble("LC_READ_HIT_SEC"));
        setLcPrestageHitSec(DBrs.getDouble("LC_PRESTAGE_HIT_SEC"));
        setUcDirtyWriteHitSec(DBrs.getDouble("UC_DIRTY_WRITE_HIT_SEC"));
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
        // Last of the short columns; getShort keeps it in the same type as its field.
        setMNodeUtil(DBrs.getShort("M_NODE_UTIL"));
        setPortXmitDelayTime(DBrs.getDouble("PORT_XMIT_DELAY_TIME"));
        setPortXmitDelayCnt(DBrs.getDouble("PORT_XMIT_DELAY_CNT"));
        setPortXmitDelayMsr(DBrs.getDouble("PORT_XMIT_DELAY_MSR"));
        setVdskComprIo(DBrs.getDouble("VDSK_COMPR_IO"));
        setVdskComprKb(DBrs.getDouble("VDSK_COMPR_KB"));
        setVdskComprTime(DBrs.getDouble("VDSK_COMPR_TIME"));
        setCore2SysCpu(DBrs.getLong("CORE2_SYS_CPU"));
        setCore3SysCpu(DBrs.getLong("CORE3_SYS_CPU"));
        setCore4SysCpu(DBrs.getLong("CORE4_SYS_CPU"));
        setCore2CompCpu(DBrs.getLong("CORE2_COMP_CPU"));
        setCore3CompCpu(DBrs.getLong("CORE3_COMP_CPU"));
        setCore4CompCpu(DBrs.getLong("CORE4_COMP_CPU"));
        setVdskUnmapIo(DBrs.getDouble("VDSK_UNMAP_IO"));
        setVdskUnmapKb(DBrs.getDouble("VDSK_UNMAP_KB"));
        setVdskUnmapTime(DBrs.getDouble("VDSK_UNMAP_TIME"));
        setVdskPeakUnmapTime(DBrs.getInt("VDSK_PEAK_UNMAP_TIME"));
        // Last column read. Any column added to the table needs a matching line here, in
        // setNonKeyValues and in the full constructor, or it will not travel in both directions.
        setVdskUnmapUnalignedIo(DBrs.getDouble("VDSK_UNMAP_UNALIGNED_IO"));
    }
}

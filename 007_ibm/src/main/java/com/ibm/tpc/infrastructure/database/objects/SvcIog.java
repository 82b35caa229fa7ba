/*
 * Maps rows of the T_PRF_SVC_IOG table to objects and back: each column has a field inherited from
 * TPrfSvcIogTable, and rows are read and written through DBQueryAssistant calls keyed on TIME_ID
 * and ELEMENT_ID. Instance writes build column-to-value Hashtables in which each value is the
 * field's decimal string, and a field holding the MIN_VALUE of its own primitive type is treated
 * as unset and left out. Instance methods require both key fields to be set and throw SQLException
 * otherwise, while the Hashtable overloads instead check the caller's map for the two key columns.
 * Reads go through setFields, which copies one result-set row into the fields and is used both by
 * retrieve and by the nested cursor. The instance methods reuse the inherited htColsAndValues and
 * htWhereClause maps, clearing them at the start of each call, so one instance should not run two
 * of them at the same time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcIogTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class represents instances of T_PRF_SVC_IOG table.
 */
public class SvcIog extends TPrfSvcIogTable
{

    /**
     * This class defines a DBCursor.
     */
    public static class SvcIogCursor extends DBCursor
    {

        /**
         * Single instance reused by getAttributes for every row, so each call overwrites the
         * values the previous call returned; getObject never touches it.
         */
        private SvcIog element = new SvcIog();
        /**
         * Connection handed to setFields for each row the cursor yields.
         */
        private DBConnection con;

        /**
         * Opens a cursor over the T_PRF_SVC_IOG rows matching the where clause.
         */
        public SvcIogCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
        throws SQLException
        {
            // The superclass receives the table name, connection, where clause and column list;
            // DBrs, which both accessors below read, is a DBCursor field and is not assigned
            // anywhere in this class.
            super("T_PRF_SVC_IOG", con, htWhereClause, columns);
            // Kept because getObject and getAttributes both need it when they call setFields on
            // the current row.
            this.con = con;
        }

        /**
         * Returns a fresh SvcIog filled from the cursor's current row, so objects from successive
         * calls stay independent of each other. Use this rather than getAttributes when the caller
         * keeps the results, for example by collecting them in a list.
         */
        public SvcIog getObject()
        throws SQLException
        {
            SvcIog el = null;

            // A null DBrs yields a null result rather than an exception, so callers must check
            // what they get back.
            if(DBrs != null)
            {
                // Allocating a new object here is the only thing that separates getObject from
                // getAttributes.
                el = new SvcIog();
                el.setFields(con, DBrs);
            }

            return el;
        }

        /**
         * Cheaper variant of getObject that refills the shared element field instead of
         * allocating. Every non-null return is the same object, so a caller that stores the
         * results for two rows ends up holding two references to the second row's values.
         */
        public SvcIog getAttributes()
        throws SQLException
        {

            if(DBrs != null)
            {
                // setFields assigns each column field it reads, so no value from an earlier row
                // survives in element for those columns.
                element.setFields(con, DBrs);
                return element;
            }

            return null;
        }

    }


    /**
     * This method obtains a cursor to access T_PRF_SVC_IOG table rows.
     */
    public static SvcIogCursor
    getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
    throws SQLException
    {
        // Thin factory over the cursor constructor; the where clause and column list pass through
        // unchanged, and any SQLException from opening the cursor reaches the caller.
        return new SvcIogCursor(con, htWhereClause, columns);
    }


    /**
     * Used by the cursor and by both retrieve methods before setFields fills the object. The
     * starting values come from clear(), while the key checks in insert, update, delete and
     * retrieve compare the key fields against Integer.MIN_VALUE.
     */
    public SvcIog()
    {
        clear();
    }

    /**
     * Stores each argument in the field of the same name, with no checks. Passing the MIN_VALUE of
     * a parameter's type marks that column as unset, so insert and update(con) leave it out. For
     * example, NumPorts = Short.MIN_VALUE (-32768) means NUM_PORTS is not written, while 0 is
     * written as "0". TimeId and ElementId must not be Integer.MIN_VALUE if the object is later
     * inserted, updated, deleted or retrieved through the instance methods.
     */
    public SvcIog(int TimeId, int ElementId, int IntervalLen, short NumPorts, short NumMdisks, short NumVdisks, short CpuUtilPerc, long CommLoclSendIo, long CommLoclRecvIo, long CommLoclSendETime, long CommLoclRecvETime, long CommLoclSendQTime, long CommLoclRecvQTime, long CommRmotSendIo, long CommRmotRecvIo, long CommRmotSendETime, long CommRmotRecvETime, long CommRmotSendQTime, long CommRmotRecvQTime, long PortHostSendIo, long PortHostRecvIo, long PortHostSendKb, long PortHostRecvKb, long PortDiskSendIo, long PortDiskRecvIo, long PortDiskSendKb, long PortDiskRecvKb, long PortLoclSendIo, long PortLoclRecvIo, long PortLoclSendKb, long PortLoclRecvKb, long PortRmotSendIo, long PortRmotRecvIo, long PortRmotSendKb, long PortRmotRecvKb, long MdskReadIo, long MdskWriteIo, long MdskReadKb, long MdskWriteKb, long MdskReadETime, long MdskWriteETime, long MdskReadQTime, long MdskWriteQTime, long VdskReadIo, long VdskWriteIo, long VdskReadKb, long VdskWriteKb, long VdskReadTime, long VdskWriteTime, int VdskPeakReadTime, int VdskPeakWriteTime, long VdskGmWrites, long VdskGmWriteOlaps, long VdskGmWriteTime, long VdskReadCacheKb, long VdskWriteCacheKb, long VdskReadTrks, long VdskWriteTrks, long VdskWriteFastTrks, long VdskWriteThruTrks, long VdskWriteFlshTrks, long VdskWriteOflwTrks, long VdskPrestageTrks, long VdskDestageTrks, long VdskReadHitTrks, long VdskPrestageHitTrks, long VdskDirtyWriteHitTrks, long VdskHostTime, long VdskMNprfIo, long VdskMNprfKb, long MdskPeakReadETime, long MdskPeakWriteETime, long MdskPeakReadQTime, long MdskPeakWriteQTime, long LinkFailures, long LossOfSyncCount, long LossOfSignalCount, long CrcErrors, long PrimitiveSeqPrtErrCnt, long InvalidTransmissionWords, long ZeroBbCreditTime, int DevId, long VdskDataXfrCnt, long VdskDataXfrTime, long LcReadSec, long LcWriteSec, long LcWriteFastSec, long LcWriteFlshSec, long LcWriteThruSec, long LcDestageSec, long LcReadHitSec, long LcDirtyWriteHitSec, long UcReadIo, long LcReadIo, long UcWriteIo, long LcWriteIo, long LcPrestageIo, long UcStageIo, long LcStageIo, long UcDestageIo, long LcDestageIo, long LcPrestageTime, long UcStageTime, long LcStageTime, long UcDestageTime, long LcDestageTime, short CompCpuUtilPerc, long CoreSysCpu, long CoreCompCpu, long PortXmitDelayTime, long PortXmitDelayCnt, long PortXmitDelayMsr, long VdskComprIo, long VdskComprKb, long VdskComprTime, long Core2SysCpu, long Core3SysCpu, long Core4SysCpu, long Core2CompCpu, long Core3CompCpu, long Core4CompCpu, long VdskUnmapIo, long VdskUnmapKb, long VdskUnmapTime, int VdskPeakUnmapTime, long VdskUnmapUnalignedIo, long NodeGcMovedMb)
    {
        // clear() runs first, and then every column field below is assigned from its argument, so
        // whatever clear() set for those fields is replaced.
        clear();
        // TimeId and ElementId are the two key fields checked by every keyed instance method.
        m_TimeId = TimeId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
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
        m_VdskMNprfIo = VdskMNprfIo;
        m_VdskMNprfKb = VdskMNprfKb;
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
        m_DevId = DevId;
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
        m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
        // This field is stored under the GC_MOVED column, not under a column named after the
        // field; see the end of setNonKeyValues and setFields.
        m_NodeGcMovedMb = NodeGcMovedMb;
    }

    /**
     * Sets the attributes of this element into a Hashtable.
     */
    private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
    {

        // Each block follows one rule: a column is added only when its field differs from the
        // MIN_VALUE of that field's type, and the value is stored as its decimal string. For
        // example, m_IntervalLen = 300 adds INTERVAL_LEN -> "300", while m_IntervalLen =
        // Integer.MIN_VALUE adds nothing. The keys TIME_ID and ELEMENT_ID are not handled here,
        // because the callers add or check them.
        if(m_IntervalLen != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
        }
        // The short fields compare against Short.MIN_VALUE (-32768), so a field holding -32768
        // counts as unset and is never written through this path.
        if(m_NumPorts != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
        }
        if(m_NumMdisks != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NUM_MDISKS"), String.valueOf(m_NumMdisks));
        }
        if(m_NumVdisks != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("NUM_VDISKS"), String.valueOf(m_NumVdisks));
        }
        if(m_CpuUtilPerc != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
        }
        // From here most fields are long and compare against Long.MIN_VALUE. When adding a column,
        // use the sentinel that matches the new field's declared type: an int field compared with
        // Long.MIN_VALUE is widened and can never equal it, so its unset check would never skip
        // it.
        if(m_CommLoclSendIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_IO"), String.valueOf(m_CommLoclSendIo));
        }
        if(m_CommLoclRecvIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_IO"), String.valueOf(m_CommLoclRecvIo));
        }
        if(m_CommLoclSendETime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_E_TIME"), String.valueOf(m_CommLoclSendETime));
        }
        if(m_CommLoclRecvETime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_E_TIME"), String.valueOf(m_CommLoclRecvETime));
        }
        if(m_CommLoclSendQTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_Q_TIME"), String.valueOf(m_CommLoclSendQTime));
        }
        if(m_CommLoclRecvQTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_Q_TIME"), String.valueOf(m_CommLoclRecvQTime));
        }
        if(m_CommRmotSendIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_IO"), String.valueOf(m_CommRmotSendIo));
        }
        if(m_CommRmotRecvIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_IO"), String.valueOf(m_CommRmotRecvIo));
        }
        if(m_CommRmotSendETime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_E_TIME"), String.valueOf(m_CommRmotSendETime));
        }
        if(m_CommRmotRecvETime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_E_TIME"), String.valueOf(m_CommRmotRecvETime));
        }
        if(m_CommRmotSendQTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_Q_TIME"), String.valueOf(m_CommRmotSendQTime));
        }
        if(m_CommRmotRecvQTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_Q_TIME"), String.valueOf(m_CommRmotRecvQTime));
        }
        if(m_PortHostSendIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_IO"), String.valueOf(m_PortHostSendIo));
        }
        if(m_PortHostRecvIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_IO"), String.valueOf(m_PortHostRecvIo));
        }
        if(m_PortHostSendKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_KB"), String.valueOf(m_PortHostSendKb));
        }
        if(m_PortHostRecvKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_KB"), String.valueOf(m_PortHostRecvKb));
        }
        if(m_PortDiskSendIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_IO"), String.valueOf(m_PortDiskSendIo));
        }
        if(m_PortDiskRecvIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_IO"), String.valueOf(m_PortDiskRecvIo));
        }
        if(m_PortDiskSendKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_KB"), String.valueOf(m_PortDiskSendKb));
        }
        if(m_PortDiskRecvKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_KB"), String.valueOf(m_PortDiskRecvKb));
        }
        if(m_PortLoclSendIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_IO"), String.valueOf(m_PortLoclSendIo));
        }
        if(m_PortLoclRecvIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_IO"), String.valueOf(m_PortLoclRecvIo));
        }
        if(m_PortLoclSendKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_KB"), String.valueOf(m_PortLoclSendKb));
        }
        if(m_PortLoclRecvKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_KB"), String.valueOf(m_PortLoclRecvKb));
        }
        if(m_PortRmotSendIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_IO"), String.valueOf(m_PortRmotSendIo));
        }
        if(m_PortRmotRecvIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_IO"), String.valueOf(m_PortRmotRecvIo));
        }
        if(m_PortRmotSendKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_KB"), String.valueOf(m_PortRmotSendKb));
        }
        if(m_PortRmotRecvKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_KB"), String.valueOf(m_PortRmotRecvKb));
        }
        if(m_MdskReadIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_READ_IO"), String.valueOf(m_MdskReadIo));
        }
        if(m_MdskWriteIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"), String.valueOf(m_MdskWriteIo));
        }
        if(m_MdskReadKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_READ_KB"), String.valueOf(m_MdskReadKb));
        }
        if(m_MdskWriteKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"), String.valueOf(m_MdskWriteKb));
        }
        if(m_MdskReadETime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"), String.valueOf(m_MdskReadETime));
        }
        if(m_MdskWriteETime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"), String.valueOf(m_MdskWriteETime));
        }
        if(m_MdskReadQTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"), String.valueOf(m_MdskReadQTime));
        }
        if(m_MdskWriteQTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"), String.valueOf(m_MdskWriteQTime));
        }
        if(m_VdskReadIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_READ_IO"), String.valueOf(m_VdskReadIo));
        }
        if(m_VdskWriteIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"), String.valueOf(m_VdskWriteIo));
        }
        if(m_VdskReadKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_READ_KB"), String.valueOf(m_VdskReadKb));
        }
        if(m_VdskWriteKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"), String.valueOf(m_VdskWriteKb));
        }
        if(m_VdskReadTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"), String.valueOf(m_VdskReadTime));
        }
        if(m_VdskWriteTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"), String.valueOf(m_VdskWriteTime));
        }
        // The peak read and write times are int fields, so their sentinel is Integer.MIN_VALUE
        // even though the time fields around them are long.
        if(m_VdskPeakReadTime != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"), String.valueOf(m_VdskPeakReadTime));
        }
        if(m_VdskPeakWriteTime != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"), String.valueOf(m_VdskPeakWriteTime));
        }
        if(m_VdskGmWrites != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"), String.valueOf(m_VdskGmWrites));
        }
        if(m_VdskGmWriteOlaps != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"), String.valueOf(m_VdskGmWriteOlaps));
        }
        if(m_VdskGmWriteTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"), String.valueOf(m_VdskGmWriteTime));
        }
        if(m_VdskReadCacheKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"), String.valueOf(m_VdskReadCacheKb));
        }
        if(m_VdskWriteCacheKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"), String.valueOf(m_VdskWriteCacheKb));
        }
        if(m_VdskReadTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"), String.valueOf(m_VdskReadTrks));
        }
        if(m_VdskWriteTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"), String.valueOf(m_VdskWriteTrks));
        }
        if(m_VdskWriteFastTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"), String.valueOf(m_VdskWriteFastTrks));
        }
        if(m_VdskWriteThruTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"), String.valueOf(m_VdskWriteThruTrks));
        }
        if(m_VdskWriteFlshTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"), String.valueOf(m_VdskWriteFlshTrks));
        }
        if(m_VdskWriteOflwTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"), String.valueOf(m_VdskWriteOflwTrks));
        }
        if(m_VdskPrestageTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"), String.valueOf(m_VdskPrestageTrks));
        }
        if(m_VdskDestageTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"), String.valueOf(m_VdskDestageTrks));
        }
        if(m_VdskReadHitTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"), String.valueOf(m_VdskReadHitTrks));
        }
        if(m_VdskPrestageHitTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"), String.valueOf(m_VdskPrestageHitTrks));
        }
        if(m_VdskDirtyWriteHitTrks != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_VdskDirtyWriteHitTrks));
        }
        if(m_VdskHostTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
        }
        if(m_VdskMNprfIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_M_NPRF_IO"), String.valueOf(m_VdskMNprfIo));
        }
        if(m_VdskMNprfKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_M_NPRF_KB"), String.valueOf(m_VdskMNprfKb));
        }
        if(m_MdskPeakReadETime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"), String.valueOf(m_MdskPeakReadETime));
        }
        if(m_MdskPeakWriteETime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"), String.valueOf(m_MdskPeakWriteETime));
        }
        if(m_MdskPeakReadQTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"), String.valueOf(m_MdskPeakReadQTime));
        }
        if(m_MdskPeakWriteQTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"), String.valueOf(m_MdskPeakWriteQTime));
        }
        if(m_LinkFailures != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
        }
        if(m_LossOfSyncCount != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
        }
        if(m_LossOfSignalCount != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
        }
        if(m_CrcErrors != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
        }
        if(m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
        }
        if(m_InvalidTransmissionWords != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
        }
        if(m_ZeroBbCreditTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
        }
        // DEV_ID is an int among long columns and uses the Integer sentinel.
        if(m_DevId != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
        }
        if(m_VdskDataXfrCnt != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"), String.valueOf(m_VdskDataXfrCnt));
        }
        if(m_VdskDataXfrTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"), String.valueOf(m_VdskDataXfrTime));
        }
        if(m_LcReadSec != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_READ_SEC"), String.valueOf(m_LcReadSec));
        }
        if(m_LcWriteSec != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"), String.valueOf(m_LcWriteSec));
        }
        if(m_LcWriteFastSec != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"), String.valueOf(m_LcWriteFastSec));
        }
        if(m_LcWriteFlshSec != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"), String.valueOf(m_LcWriteFlshSec));
        }
        if(m_LcWriteThruSec != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"), String.valueOf(m_LcWriteThruSec));
        }
        if(m_LcDestageSec != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"), String.valueOf(m_LcDestageSec));
        }
        if(m_LcReadHitSec != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"), String.valueOf(m_LcReadHitSec));
        }
        if(m_LcDirtyWriteHitSec != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"), String.valueOf(m_LcDirtyWriteHitSec));
        }
        if(m_UcReadIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("UC_READ_IO"), String.valueOf(m_UcReadIo));
        }
        if(m_LcReadIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_READ_IO"), String.valueOf(m_LcReadIo));
        }
        if(m_UcWriteIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("UC_WRITE_IO"), String.valueOf(m_UcWriteIo));
        }
        if(m_LcWriteIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_WRITE_IO"), String.valueOf(m_LcWriteIo));
        }
        if(m_LcPrestageIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"), String.valueOf(m_LcPrestageIo));
        }
        if(m_UcStageIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("UC_STAGE_IO"), String.valueOf(m_UcStageIo));
        }
        if(m_LcStageIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_STAGE_IO"), String.valueOf(m_LcStageIo));
        }
        if(m_UcDestageIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"), String.valueOf(m_UcDestageIo));
        }
        if(m_LcDestageIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"), String.valueOf(m_LcDestageIo));
        }
        if(m_LcPrestageTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"), String.valueOf(m_LcPrestageTime));
        }
        if(m_UcStageTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"), String.valueOf(m_UcStageTime));
        }
        if(m_LcStageTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"), String.valueOf(m_LcStageTime));
        }
        if(m_UcDestageTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"), String.valueOf(m_UcDestageTime));
        }
        if(m_LcDestageTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"), String.valueOf(m_LcDestageTime));
        }
        // COMP_CPU_UTIL_PERC is a short, like CPU_UTIL_PERC, and uses the Short sentinel.
        if(m_CompCpuUtilPerc != Short.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("COMP_CPU_UTIL_PERC"), String.valueOf(m_CompCpuUtilPerc));
        }
        if(m_CoreSysCpu != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CORE_SYS_CPU"), String.valueOf(m_CoreSysCpu));
        }
        if(m_CoreCompCpu != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CORE_COMP_CPU"), String.valueOf(m_CoreCompCpu));
        }
        if(m_PortXmitDelayTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_TIME"), String.valueOf(m_PortXmitDelayTime));
        }
        if(m_PortXmitDelayCnt != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_CNT"), String.valueOf(m_PortXmitDelayCnt));
        }
        if(m_PortXmitDelayMsr != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_MSR"), String.valueOf(m_PortXmitDelayMsr));
        }
        if(m_VdskComprIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_COMPR_IO"), String.valueOf(m_VdskComprIo));
        }
        if(m_VdskComprKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_COMPR_KB"), String.valueOf(m_VdskComprKb));
        }
        if(m_VdskComprTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_COMPR_TIME"), String.valueOf(m_VdskComprTime));
        }
        if(m_Core2SysCpu != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CORE2_SYS_CPU"), String.valueOf(m_Core2SysCpu));
        }
        if(m_Core3SysCpu != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CORE3_SYS_CPU"), String.valueOf(m_Core3SysCpu));
        }
        if(m_Core4SysCpu != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CORE4_SYS_CPU"), String.valueOf(m_Core4SysCpu));
        }
        if(m_Core2CompCpu != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CORE2_COMP_CPU"), String.valueOf(m_Core2CompCpu));
        }
        if(m_Core3CompCpu != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CORE3_COMP_CPU"), String.valueOf(m_Core3CompCpu));
        }
        if(m_Core4CompCpu != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("CORE4_COMP_CPU"), String.valueOf(m_Core4CompCpu));
        }
        if(m_VdskUnmapIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_IO"), String.valueOf(m_VdskUnmapIo));
        }
        if(m_VdskUnmapKb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_KB"), String.valueOf(m_VdskUnmapKb));
        }
        if(m_VdskUnmapTime != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_TIME"), String.valueOf(m_VdskUnmapTime));
        }
        // VDSK_PEAK_UNMAP_TIME is an int, matching the other peak time columns.
        if(m_VdskPeakUnmapTime != Integer.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_UNMAP_TIME"), String.valueOf(m_VdskPeakUnmapTime));
        }
        if(m_VdskUnmapUnalignedIo != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("VDSK_UNMAP_UNALIGNED_IO"), String.valueOf(m_VdskUnmapUnalignedIo));
        }
        // The column key is GC_MOVED even though the field is m_NodeGcMovedMb. setFields reads the
        // same column name, so the two must be changed together, or writes and reads would address
        // different columns.
        if(m_NodeGcMovedMb != Long.MIN_VALUE){
            htColsAndValues.put(getColumnInfo("GC_MOVED"), String.valueOf(m_NodeGcMovedMb));
        }

    }


    /**
     * Inserts this element into the DB.
     * The primary key columns should be previously set.
     */
    @Override
    public boolean insert(DBConnection con)
    throws SQLException
    {
        // htColsAndValues is an inherited instance map shared by insert and update(con); clearing
        // it first keeps entries from an earlier call on this object out of this insert.
        htColsAndValues.clear();
        // Both key checks run before anything is sent, so a missing key throws SQLException with
        // nothing written. The map may already hold TIME_ID when the ELEMENT_ID check fails, but
        // it is cleared again on the next call.
        if(m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        // Key values are written as decimal strings, like every other column; for example,
        // m_TimeId = 1200 becomes "1200".
        htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        // Non-key columns are added after the keys. If every non-key field is at its sentinel, the
        // insert carries only TIME_ID and ELEMENT_ID, for example "1200" and "7".
        setNonKeyValues(htColsAndValues);

        // The boolean result is whatever performInsert returns.
        return DBQueryAssistant.performInsert("T_PRF_SVC_IOG", con, htColsAndValues);
    }


    /**
     * Inserts an element into the DB
     */
    @Override
    public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
    {
        // The caller's map is both checked and sent as is. It must have entries for TIME_ID and
        // ELEMENT_ID under keys equal to those getColumnInfo returns. Its values are not converted
        // or filtered, so a sentinel number placed in the map is inserted as that number.
        if(con != null && htinput != null){
            if(htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
        }
        else{
            // A null connection or map is rejected before any lookup, so htinput.get is never
            // called on null.
            throw new SQLException("ERROR invalid input");
        }

        // Neither the instance fields nor the shared maps are used by this overload.
        return DBQueryAssistant.performInsert("T_PRF_SVC_IOG", con, htinput);
    }


    /**
     * Updates the DB row to match this element.
     */
    @Override
    public int update(DBConnection con)
    throws SQLException
    {
        // Both inherited maps are reset because this method fills htColsAndValues with SET values
        // and htWhereClause with the key match. Stale entries from an earlier insert, update,
        // delete or retrieve on this object would otherwise change the statement.
        htColsAndValues.clear();
        htWhereClause.clear();

        if(m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        // Keys go only into the where clause, not into htColsAndValues, so this method never
        // changes a row's TIME_ID or ELEMENT_ID.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        // Only non-sentinel fields are updated, so a field at its MIN_VALUE leaves that column's
        // stored value alone rather than overwriting it. For example, with only m_CpuUtilPerc = 45
        // set, the statement sets CPU_UTIL_PERC to "45" for the row matching both keys.
        setNonKeyValues(htColsAndValues);


        if(htWhereClause.size() == 0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Returns performUpdate's int result unchanged.
        return DBQueryAssistant.performUpdate("T_PRF_SVC_IOG", con, htColsAndValues, htWhereClause);
    }


    /**
     * Updates a row in the DB
     */
    @Override
    public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
    {
        // Unlike update(con), this overload sends htinput whole as the SET values, including its
        // key entries, and copies only the two key entries into htWhereClause. The key columns are
        // therefore set to the same values they are matched on. Every other entry in htinput
        // reaches performUpdate unchanged.
        if(con != null && htinput != null){
            // htWhereClause is cleared only in the valid-input branch, so invalid input throws
            // without touching it.
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            // The key values are copied as the caller's original objects, not turned into strings
            // as update(con) does.
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        }
        else{
            throw new SQLException("ERROR invalid input");
        }

        if(htWhereClause.size()==0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // htColsAndValues is not used here, so it keeps whatever the last instance call left in
        // it.
        return DBQueryAssistant.performUpdate("T_PRF_SVC_IOG", con, htinput, htWhereClause);
    }


    /**
     * Deletes the row(s) that matches the primary key(s).
     */
    @Override
    public int delete(DBConnection con)
    throws SQLException
    {
        // A delete needs only the where clause, so htColsAndValues is left as it is.
        htWhereClause.clear();

        if(m_TimeId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key TIME_ID not found");
        }
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if(m_ElementId == Integer.MIN_VALUE) {
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        }
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if(htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // The where clause holds both keys, so only rows matching that TIME_ID and ELEMENT_ID pair
        // are targeted; the int returned is performDelete's result.
        return DBQueryAssistant.performDelete("T_PRF_SVC_IOG", con, htWhereClause);
    }

    /**
     * Deletes a row(s) from the DB that matches the primary key(s).
     */
    @Override
    public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
    {

        // Only the TIME_ID and ELEMENT_ID entries of htinput are used and every other entry is
        // ignored, so passing a full row map deletes by key alone.
        if(con != null && htinput != null){
            htWhereClause.clear();
            if(htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
        }
        else{
            throw new SQLException("ERROR invalid input");
        }
        if(htWhereClause.size()==0){
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        // Uses the freshly built htWhereClause, never htinput directly.
        return DBQueryAssistant.performDelete("T_PRF_SVC_IOG", con, htWhereClause);
    }

    /**
     * Retrieves the row that matches the primary key(s) and update this object.
     *
     * @return - true if a match is found and false otherwise.
     */
    @Override
    public boolean retrieve(DBConnection con)
    throws SQLException
    {
        // This object must already hold both keys, which are checked as in update(con). A match
        // then replaces every column field of this object with the row's values.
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
        // Declared outside the try so the finally block can reach it. It stays null if
        // performRetrieve throws, and then there is nothing to close.
        DBResultSet DBrs = null;
        boolean res = false;

        try {
            // null is passed as the column list. setFields below reads every column by name, so
            // the result set must include them all.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_IOG", con, htWhereClause, null);
            // Only the first row is read, and any further rows are ignored. With no match, this
            // object keeps its earlier values and the method returns false.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // The close sits in finally, so it runs whether a row was found, none was found, or
            // setFields threw.
            if (DBrs != null) {
                DBrs.getStatement().close();
            }
        }

        return res;
    }

    /**
     * Retrieves the row that matches the primary key(s) given in htinput.
     *
     * @return element - an element if a match is found and null otherwise.
     */

    public static SvcIog retrieve(
        DBConnection con,
        Hashtable<ColumnInfo, Object> htinput)
    throws SQLException
    {
        // Static variant that builds a new SvcIog instead of filling an existing one, so it uses
        // no instance state.
        if(con != null && htinput != null){
            // A static method has no access to the instance htWhereClause, so this local map is
            // built on each call and calls do not share it.
            Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
            SvcIog el = null;

            if(htinput.get(getColumnInfo("TIME_ID")) == null) {
                throw new SQLException(" ERROR: key TIME_ID not found");
            }
            htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
            if(htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
                throw new SQLException(" ERROR: key ELEMENT_ID not found");
            }
            htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
            if(htWhereClause.size()==0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            DBResultSet DBrs = null;

            try
            {
                DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_IOG", con, htWhereClause, null);
                // Only the first matching row becomes an object. With no match, el stays null,
                // which is how callers tell a missing row from a found one.
                if(DBrs.next()) {
                    el = new SvcIog();
                    el.setFields(con, DBrs);
                }
            }finally{
                // setFields has copied the row into primitive fields before this close, so el does
                // not depend on the result set afterwards.
                if(DBrs != null) {
                    DBrs.getStatement().close();
                }
            }

            // Returns null for no match, while key errors and invalid input throw instead.
            return el;
        }
        else{
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Updates the rows that matches the Where Clause.
     *
     * @return - number of matches found on the database.
     */

    public static int update(
        DBConnection con,
        Hashtable<ColumnInfo, Object> htinput,
        Hashtable<ColumnInfo, Object> htWhereClause)
    throws SQLException
    {
        // No key check here: the where clause is whatever the caller supplies, so it can match
        // many rows, and both maps are sent unchanged.
        if(con != null && htinput != null && htWhereClause != null){
            return DBQueryAssistant.performUpdate("T_PRF_SVC_IOG", con, htinput, htWhereClause);
        }
        else{
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Deletes the rows that matches the Where Clause.
     *
     * @return - number of matches found on the database.
     */

    public static int deletes(
        DBConnection con,
        Hashtable<ColumnInfo, Object> htWhereClause)
    throws SQLException
    {
        // Deletes whatever the caller's where clause matches, with no requirement that TIME_ID or
        // ELEMENT_ID be present.
        if(con != null && htWhereClause != null) {
            return DBQueryAssistant.performDelete("T_PRF_SVC_IOG", con, htWhereClause);
        } else {
            throw new SQLException("ERROR invalid input");
        }
    }

    /**
     * Sets the attributes of this object to the values in a DBResultSet.
     * The caller of this method must close the ResultSet.
     */
    @Override
    protected void setFields(DBConnection con, DBResultSet DBrs)
    throws SQLException
    {
        //Set fields to their values on the ResultSet.
        setTimeId(DBrs.getInt("TIME_ID"));
        // Keys are read back too, so after setFields the object's TIME_ID and ELEMENT_ID are the
        // row's own. This is what lets the cursor and the static retrieve return complete objects.
        setElementId(DBrs.getInt("ELEMENT_ID"));
        // Each getter matches the field's declared type: getInt for int fields, getShort for short
        // fields and getLong for long fields.
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        setNumPorts(DBrs.getShort("NUM_PORTS"));
        setNumMdisks(DBrs.getShort("NUM_MDISKS"));
        setNumVdisks(DBrs.getShort("NUM_VDISKS"));
        setCpuUtilPerc(DBrs.getShort("CPU_UTIL_PERC"));
        setCommLoclSendIo(DBrs.getLong("COMM_LOCL_SEND_IO"));
        setCommLoclRecvIo(DBrs.getLong("COMM_LOCL_RECV_IO"));
        setCommLoclSendETime(DBrs.getLong("COMM_LOCL_SEND_E_TIME"));
        setCommLoclRecvETime(DBrs.getLong("COMM_LOCL_RECV_E_TIME"));
        setCommLoclSendQTime(DBrs.getLong("COMM_LOCL_SEND_Q_TIME"));
        setCommLoclRecvQTime(DBrs.getLong("COMM_LOCL_RECV_Q_TIME"));
        setCommRmotSendIo(DBrs.getLong("COMM_RMOT_SEND_IO"));
        setCommRmotRecvIo(DBrs.getLong("COMM_RMOT_RECV_IO"));
        setCommRmotSendETime(DBrs.getLong("COMM_RMOT_SEND_E_TIME"));
        setCommRmotRecvETime(DBrs.getLong("COMM_RMOT_RECV_E_TIME"));
        setCommRmotSendQTime(DBrs.getLong("COMM_RMOT_SEND_Q_TIME"));
        setCommRmotRecvQTime(DBrs.getLong("COMM_RMOT_RECV_Q_TIME"));
        setPortHostSendIo(DBrs.getLong("PORT_HOST_SEND_IO"));
        setPortHostRecvIo(DBrs.getLong("PORT_HOST_RECV_IO"));
        setPortHostSendKb(DBrs.getLong("PORT_HOST_SEND_KB"));
        setPortHostRecvKb(DBrs.getLong("PORT_HOST_RECV_KB"));
        setPortDiskSendIo(DBrs.getLong("PORT_DISK_SEND_IO"));
        setPortDiskRecvIo(DBrs.getLong("PORT_DISK_RECV_IO"));
        setPortDiskSendKb(DBrs.getLong("PORT_DISK_SEND_KB"));
        setPortDiskRecvKb(DBrs.getLong("PORT_DISK_RECV_KB"));
        setPortLoclSendIo(DBrs.getLong("PORT_LOCL_SEND_IO"));
        setPortLoclRecvIo(DBrs.getLong("PORT_LOCL_RECV_IO"));
        setPortLoclSendKb(DBrs.getLong("PORT_LOCL_SEND_KB"));
        setPortLoclRecvKb(DBrs.getLong("PORT_LOCL_RECV_KB"));
        setPortRmotSendIo(DBrs.getLong("PORT_RMOT_SEND_IO"));
        setPortRmotRecvIo(DBrs.getLong("PORT_RMOT_RECV_IO"));
        setPortRmotSendKb(DBrs.getLong("PORT_RMOT_SEND_KB"));
        setPortRmotRecvKb(DBrs.getLong("PORT_RMOT_RECV_KB"));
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
        // The peak read and write times come back through getInt, matching their int fields.
        setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
        setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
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
        setVdskMNprfIo(DBrs.getLong("VDSK_M_NPRF_IO"));
        setVdskMNprfKb(DBrs.getLong("VDSK_M_NPRF_KB"));
        setMdskPeakReadETime(DBrs.getLong("MDSK_PEAK_READ_E_TIME"));
        setMdskPeakWriteETime(DBrs.getLong("MDSK_PEAK_WRITE_E_TIME"));
        setMdskPeakReadQTime(DBrs.getLong("MDSK_PEAK_READ_Q_TIME"));
        setMdskPeakWriteQTime(DBrs.getLong("MDSK_PEAK_WRITE_Q_TIME"));
        setLinkFailures(DBrs.getLong("LINK_FAILURES"));
        setLossOfSyncCount(DBrs.getLong("LOSS_OF_SYNC_COUNT"));
        setLossOfSignalCount(DBrs.getLong("LOSS_OF_SIGNAL_COUNT"));
        setCrcErrors(DBrs.getLong("CRC_ERRORS"));
        setPrimitiveSeqPrtErrCnt(DBrs.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
        setInvalidTransmissionWords(DBrs.getLong("INVALID_TRANSMISSION_WORDS"));
        setZeroBbCreditTime(DBrs.getLong("ZERO_BB_CREDIT_TIME"));
        // DEV_ID is read with getInt, like the key columns.
        setDevId(DBrs.getInt("DEV_ID"));
        setVdskDataXfrCnt(DBrs.getLong("VDSK_DATA_XFR_CNT"));
        setVdskDataXfrTime(DBrs.getLong("VDSK_DATA_XFR_TIME"));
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
        // COMP_CPU_UTIL_PERC uses getShort, as CPU_UTIL_PERC does.
        setCompCpuUtilPerc(DBrs.getShort("COMP_CPU_UTIL_PERC"));
        setCoreSysCpu(DBrs.getLong("CORE_SYS_CPU"));
        setCoreCompCpu(DBrs.getLong("CORE_COMP_CPU"));
        setPortXmitDelayTime(DBrs.getLong("PORT_XMIT_DELAY_TIME"));
        setPortXmitDelayCnt(DBrs.getLong("PORT_XMIT_DELAY_CNT"));
        setPortXmitDelayMsr(DBrs.getLong("PORT_XMIT_DELAY_MSR"));
        setVdskComprIo(DBrs.getLong("VDSK_COMPR_IO"));
        setVdskComprKb(DBrs.getLong("VDSK_COMPR_KB"));
        setVdskComprTime(DBrs.getLong("VDSK_COMPR_TIME"));
        setCore2SysCpu(DBrs.getLong("CORE2_SYS_CPU"));
        setCore3SysCpu(DBrs.getLong("CORE3_SYS_CPU"));
        setCore4SysCpu(DBrs.getLong("CORE4_SYS_CPU"));
        setCore2CompCpu(DBrs.getLong("CORE2_COMP_CPU"));
        setCore3CompCpu(DBrs.getLong("CORE3_COMP_CPU"));
        setCore4CompCpu(DBrs.getLong("CORE4_COMP_CPU"));
        setVdskUnmapIo(DBrs.getLong("VDSK_UNMAP_IO"));
        setVdskUnmapKb(DBrs.getLong("VDSK_UNMAP_KB"));
        setVdskUnmapTime(DBrs.getLong("VDSK_UNMAP_TIME"));
        setVdskPeakUnmapTime(DBrs.getInt("VDSK_PEAK_UNMAP_TIME"));
        setVdskUnmapUnalignedIo(DBrs.getLong("VDSK_UNMAP_UNALIGNED_IO"));
        // Reads the GC_MOVED column into the NodeGcMovedMb field; this name pair must stay in step
        // with the last entry of setNonKeyValues.
        setNodeGcMovedMb(DBrs.getLong("GC_MOVED"));
    }

}

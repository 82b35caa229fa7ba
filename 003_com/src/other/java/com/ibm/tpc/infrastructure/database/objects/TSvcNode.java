package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class to represent table T_PRF_T_SVC_NODE
 *
 **/
public class TSvcNode extends TPrfTSvcNodeTable {

    /**
     * Cursor for table T_PRF_T_SVC_NODE
     *
     */
    public static class TSvcNodeCursor extends DBCursor {
        /**
         * Element used repeatedly by the cursor
         */
        private TSvcNode element = new TSvcNode();
        /**
         * The connection is kept because setFields takes it for every row the cursor reads.
         */
        private DBConnection con ;
        
        /**
         * Constructor for TSvcNode cursor
         * @param con DBConnection object
         * @param htWhereClause where filter
         * @param columns columns to be fetched
         * @throws SQLException if connection fails
         */
        public TSvcNodeCursor(DBConnection con, Hashtable htWhereClause, 
                        Vector columns) throws SQLException {
            // The table name is fixed here. The where filter and column list come from the caller.
            super("T_PRF_T_SVC_NODE", con, htWhereClause, columns);
            this.con = con;
        }

        /**
         * Set the object values from the resultset
         * @return a new instance of type TSvcNode, or null if there is no resultset
         * @throws SQLException  if connection fails
         */
        public TSvcNode getObject() throws SQLException {
            // A fresh object is made for each call, so the caller may keep it after the cursor
            // moves on.
            TSvcNode el = null;
            // With no result set, null is returned and no object is created.
            if (DBrs != null) {
                el = new TSvcNode();
                el.setFields(con, DBrs);
            }
            return el;
        }

        /**
         * Set the values from the resultset into the reused element
         * @return the reused instance of type TSvcNode, or null if there is no resultset
         * @throws SQLException if connection fails
         */
        public TSvcNode getAttributes() throws SQLException {
            // The single cached element is overwritten on each call. A reference kept from an
            // earlier row will show the values of the latest row.
            if (DBrs != null) {
                element.setFields(con, DBrs);
            
                return element;
            }
            return null;
        }

    }

    /**
     * Creates a cursor of type TSvcNodeCursor
     * @param con DBConnection object
     * @param htWhereClause where filter
     * @param columns columns to be fetched
     * @return TSvcNodeCursor element
     * @throws SQLException if connection fails
     */
    public static TSvcNodeCursor getCursor(DBConnection con,
                    Hashtable htWhereClause, Vector columns) throws SQLException {
        // The cursor is built with the given connection, filter and columns. Use getObject for
        // rows that must outlive the next step and getAttributes for one-pass reading.
        return new TSvcNodeCursor(con, htWhereClause, columns);
    }

    /**
     * Constructor for TSvcNode. Initializes all fields to Default values
     */
    public TSvcNode() {
        // clear() puts every field at its unset marker, so insert, update, delete and retrieve
        // refuse to run until the keys are set.
        clear();
    }

    /**
     * Constructor for TSvcNode.
     * Initializes all fields to Default values and sets field values to the 
     * values passed
     * @param TimeId value for TIME_ID
     * @param SnapshotId value for SNAPSHOT_ID
     * @param ElementId value for ELEMENT_ID
     * @param IntervalLen value for INTERVAL_LEN
     * @param Zone value for ZONE
     * @param SampleTime value for SAMPLE_TIME
     * @param SampleNum value for SAMPLE_NUM
     * @param RecId value for REC_ID
     * @param NumPorts value for NUM_PORTS
     * @param NumMdisks value for NUM_MDISKS
     * @param NumVdisks value for NUM_VDISKS
     * @param CpuUtilPerc value for CPU_UTIL_PERC
     * @param CommLoclSendIo value for COMM_LOCL_SEND_IO
     * @param CommLoclRecvIo value for COMM_LOCL_RECV_IO
     * @param CommLoclSendETime value for COMM_LOCL_SEND_E_TIME
     * @param CommLoclRecvETime value for COMM_LOCL_RECV_E_TIME
     * @param CommLoclSendQTime value for COMM_LOCL_SEND_Q_TIME
     * @param CommLoclRecvQTime value for COMM_LOCL_RECV_Q_TIME
     * @param CommRmotSendIo value for COMM_RMOT_SEND_IO
     * @param CommRmotRecvIo value for COMM_RMOT_RECV_IO
     * @param CommRmotSendETime value for COMM_RMOT_SEND_E_TIME
     * @param CommRmotRecvETime value for COMM_RMOT_RECV_E_TIME
     * @param CommRmotSendQTime value for COMM_RMOT_SEND_Q_TIME
     * @param CommRmotRecvQTime value for COMM_RMOT_RECV_Q_TIME
     * @param PortHostSendIo value for PORT_HOST_SEND_IO
     * @param PortHostRecvIo value for PORT_HOST_RECV_IO
     * @param PortHostSendKb value for PORT_HOST_SEND_KB
     * @param PortHostRecvKb value for PORT_HOST_RECV_KB
     * @param PortDiskSendIo value for PORT_DISK_SEND_IO
     * @param PortDiskRecvIo value for PORT_DISK_RECV_IO
     * @param PortDiskSendKb value for PORT_DISK_SEND_KB
     * @param PortDiskRecvKb value for PORT_DISK_RECV_KB
     * @param PortLoclSendIo value for PORT_LOCL_SEND_IO
     * @param PortLoclRecvIo value for PORT_LOCL_RECV_IO
     * @param PortLoclSendKb value for PORT_LOCL_SEND_KB
     * @param PortLoclRecvKb value for PORT_LOCL_RECV_KB
     * @param PortRmotSendIo value for PORT_RMOT_SEND_IO
     * @param PortRmotRecvIo value for PORT_RMOT_RECV_IO
     * @param PortRmotSendKb value for PORT_RMOT_SEND_KB
     * @param PortRmotRecvKb value for PORT_RMOT_RECV_KB
     * @param MdskReadIo value for MDSK_READ_IO
     * @param MdskWriteIo value for MDSK_WRITE_IO
     * @param MdskReadKb value for MDSK_READ_KB
     * @param MdskWriteKb value for MDSK_WRITE_KB
     * @param MdskReadETime value for MDSK_READ_E_TIME
     * @param MdskWriteETime value for MDSK_WRITE_E_TIME
     * @param MdskReadQTime value for MDSK_READ_Q_TIME
     * @param MdskWriteQTime value for MDSK_WRITE_Q_TIME
     * @param VdskReadIo value for VDSK_READ_IO
     * @param VdskWriteIo value for VDSK_WRITE_IO
     * @param VdskReadKb value for VDSK_READ_KB
     * @param VdskWriteKb value for VDSK_WRITE_KB
     * @param VdskReadTime value for VDSK_READ_TIME
     * @param VdskWriteTime value for VDSK_WRITE_TIME
     * @param VdskPeakReadTime value for VDSK_PEAK_READ_TIME
     * @param VdskPeakWriteTime value for VDSK_PEAK_WRITE_TIME
     * @param VdskGmWrites value for VDSK_GM_WRITES
     * @param VdskGmWriteOlaps value for VDSK_GM_WRITE_OLAPS
     * @param VdskGmWriteTime value for VDSK_GM_WRITE_TIME
     * @param VdskReadCacheKb value for VDSK_READ_CACHE_KB
     * @param VdskWriteCacheKb value for VDSK_WRITE_CACHE_KB
     * @param VdskReadTrks value for VDSK_READ_TRKS
     * @param VdskWriteTrks value for VDSK_WRITE_TRKS
     * @param VdskWriteFastTrks value for VDSK_WRITE_FAST_TRKS
     * @param VdskWriteThruTrks value for VDSK_WRITE_THRU_TRKS
     * @param VdskWriteFlshTrks value for VDSK_WRITE_FLSH_TRKS
     * @param VdskWriteOflwTrks value for VDSK_WRITE_OFLW_TRKS
     * @param VdskPrestageTrks value for VDSK_PRESTAGE_TRKS
     * @param VdskDestageTrks value for VDSK_DESTAGE_TRKS
     * @param VdskReadHitTrks value for VDSK_READ_HIT_TRKS
     * @param VdskPrestageHitTrks value for VDSK_PRESTAGE_HIT_TRKS
     * @param VdskDirtyWriteHitTrks value for VDSK_DIRTY_WRITE_HIT_TRKS
     * @param VdskHostTime value for VDSK_HOST_TIME
     * @param MdskPeakReadETime value for MDSK_PEAK_READ_E_TIME
     * @param MdskPeakWriteETime value for MDSK_PEAK_WRITE_E_TIME
     * @param MdskPeakReadQTime value for MDSK_PEAK_READ_Q_TIME
     * @param MdskPeakWriteQTime value for MDSK_PEAK_WRITE_Q_TIME
     * @param DevId value for DEV_ID
     * @param LinkFailures value for LINK_FAILURES
     * @param LossOfSyncCount value for LOSS_OF_SYNC_COUNT
     * @param LossOfSignalCount value for LOSS_OF_SIGNAL_COUNT
     * @param CrcErrors value for CRC_ERRORS
     * @param PrimitiveSeqPrtErrCnt value for PRIMITIVE_SEQ_PRT_ERR_CNT
     * @param InvalidTransmissionWords value for INVALID_TRANSMISSION_WORDS
     * @param ZeroBbCreditTime value for ZERO_BB_CREDIT_TIME
     */
    public TSvcNode(int TimeId, 
                  int SnapshotId, 
                  int ElementId, 
                  int IntervalLen, 
                  short Zone, 
                  short SampleTime, 
                  short SampleNum, 
                  int RecId, 
                  short NumPorts, 
                  short NumMdisks, 
                  short NumVdisks, 
                  short CpuUtilPerc, 
                  double CommLoclSendIo, 
                  double CommLoclRecvIo, 
                  double CommLoclSendETime, 
                  double CommLoclRecvETime, 
                  double CommLoclSendQTime, 
                  double CommLoclRecvQTime, 
                  double CommRmotSendIo, 
                  double CommRmotRecvIo, 
                  double CommRmotSendETime, 
                  double CommRmotRecvETime, 
                  double CommRmotSendQTime, 
                  double CommRmotRecvQTime, 
                  double PortHostSendIo, 
                  double PortHostRecvIo, 
                  double PortHostSendKb, 
                  double PortHostRecvKb, 
                  double PortDiskSendIo, 
                  double PortDiskRecvIo, 
                  double PortDiskSendKb, 
                  double PortDiskRecvKb, 
                  double PortLoclSendIo, 
                  double PortLoclRecvIo, 
                  double PortLoclSendKb, 
                  double PortLoclRecvKb, 
                  double PortRmotSendIo, 
                  double PortRmotRecvIo, 
                  double PortRmotSendKb, 
                  double PortRmotRecvKb, 
                  double MdskReadIo, 
                  double MdskWriteIo, 
                  double MdskReadKb, 
                  double MdskWriteKb, 
                  double MdskReadETime, 
                  double MdskWriteETime, 
                  double MdskReadQTime, 
                  double MdskWriteQTime, 
                  double VdskReadIo, 
                  double VdskWriteIo, 
                  double VdskReadKb, 
                  double VdskWriteKb, 
                  double VdskReadTime, 
                  double VdskWriteTime, 
                  int VdskPeakReadTime, 
                  int VdskPeakWriteTime, 
                  double VdskGmWrites, 
                  double VdskGmWriteOlaps, 
                  double VdskGmWriteTime, 
                  long VdskReadCacheKb, 
                  long VdskWriteCacheKb, 
                  double VdskReadTrks, 
                  double VdskWriteTrks, 
                  double VdskWriteFastTrks, 
                  double VdskWriteThruTrks, 
                  double VdskWriteFlshTrks, 
                  double VdskWriteOflwTrks, 
                  double VdskPrestageTrks, 
                  double VdskDestageTrks, 
                  double VdskReadHitTrks, 
                  double VdskPrestageHitTrks, 
                  double VdskDirtyWriteHitTrks, 
                  double VdskHostTime, 
                  long MdskPeakReadETime, 
                  long MdskPeakWriteETime, 
                  long MdskPeakReadQTime, 
                  long MdskPeakWriteQTime, 
                  int DevId, 
                  double LinkFailures, 
                  double LossOfSyncCount, 
                  double LossOfSignalCount, 
                  double CrcErrors, 
                  double PrimitiveSeqPrtErrCnt, 
                  double InvalidTransmissionWords, 
                  double ZeroBbCreditTime) {
        // Fields are reset first and then every column value is assigned from the arguments.
        // Passing a marker value, such as Integer.MIN_VALUE for TimeId, leaves that field unset.
        clear();
        m_TimeId = TimeId;
        m_SnapshotId = SnapshotId;
        m_ElementId = ElementId;
        m_IntervalLen = IntervalLen;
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
        m_DevId = DevId;
        m_LinkFailures = LinkFailures;
        m_LossOfSyncCount = LossOfSyncCount;
        m_LossOfSignalCount = LossOfSignalCount;
        m_CrcErrors = CrcErrors;
        m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
        m_InvalidTransmissionWords = InvalidTransmissionWords;
        m_ZeroBbCreditTime = ZeroBbCreditTime;
    }


    /**
     * Set values for the non-key columns that are not at their default value
     * @param htColsAndValues Hashtable to receive the column values
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
    	// Each field still holding its type's sentinel (Integer.MIN_VALUE, -32768 for shorts,
    	// Long.MIN_VALUE, Double.MIN_VALUE) counts as unset, and its column is left out of the
    	// map. A column therefore cannot be written through this path with exactly the sentinel
    	// value.
    	if (m_SnapshotId != Integer.MIN_VALUE)
    	    htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),
                                                String.valueOf(m_SnapshotId));
    	if (m_IntervalLen != Integer.MIN_VALUE)
    	    htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),
                                                String.valueOf(m_IntervalLen));
    	if (m_SampleTime != -32768)
    	    htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),
                                                String.valueOf(m_SampleTime));
    	if (m_SampleNum != -32768)
    	    htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),
                                                String.valueOf(m_SampleNum));
    	if (m_RecId != Integer.MIN_VALUE)
    	    htColsAndValues.put(getColumnInfo("REC_ID"),
                                                String.valueOf(m_RecId));
    	if (m_NumPorts != -32768)
    	    htColsAndValues.put(getColumnInfo("NUM_PORTS"),
                                                String.valueOf(m_NumPorts));
    	if (m_NumMdisks != -32768)
    	    htColsAndValues.put(getColumnInfo("NUM_MDISKS"),
                                                String.valueOf(m_NumMdisks));
    	if (m_NumVdisks != -32768)
    	    htColsAndValues.put(getColumnInfo("NUM_VDISKS"),
                                                String.valueOf(m_NumVdisks));
    	if (m_CpuUtilPerc != -32768)
    	    htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"),
                                                String.valueOf(m_CpuUtilPerc));
	    // Double columns use Double.MIN_VALUE as the unset marker. That is the smallest positive
	    // double, not a negative number, so a stored 0.0 or any negative value is still written.
	    if (m_CommLoclSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_IO"),
                String.valueOf(m_CommLoclSendIo));
    	if (m_CommLoclRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_IO"),
                String.valueOf(m_CommLoclRecvIo));
	    if (m_CommLoclSendETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_E_TIME"),
                String.valueOf(m_CommLoclSendETime));
	    if (m_CommLoclRecvETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_E_TIME"),
                String.valueOf(m_CommLoclRecvETime));
	    if (m_CommLoclSendQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_Q_TIME"),
                String.valueOf(m_CommLoclSendQTime));
	    if (m_CommLoclRecvQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_Q_TIME"),
                String.valueOf(m_CommLoclRecvQTime));
    	if (m_CommRmotSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_IO"),
                String.valueOf(m_CommRmotSendIo));
    	if (m_CommRmotRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_IO"),
                String.valueOf(m_CommRmotRecvIo));
	    if (m_CommRmotSendETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_E_TIME"),
                String.valueOf(m_CommRmotSendETime));
	    if (m_CommRmotRecvETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_E_TIME"),
                String.valueOf(m_CommRmotRecvETime));
	    if (m_CommRmotSendQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_Q_TIME"),
                String.valueOf(m_CommRmotSendQTime));
	    if (m_CommRmotRecvQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_Q_TIME"),
                String.valueOf(m_CommRmotRecvQTime));
    	if (m_PortHostSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_IO"),
                String.valueOf(m_PortHostSendIo));
    	if (m_PortHostRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_IO"),
                String.valueOf(m_PortHostRecvIo));
	    if (m_PortHostSendKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_KB"),
                String.valueOf(m_PortHostSendKb));
	    if (m_PortHostRecvKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_KB"),
                String.valueOf(m_PortHostRecvKb));
    	if (m_PortDiskSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_IO"),
                String.valueOf(m_PortDiskSendIo));
    	if (m_PortDiskRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_IO"),
                String.valueOf(m_PortDiskRecvIo));
	    if (m_PortDiskSendKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_KB"),
                String.valueOf(m_PortDiskSendKb));
	    if (m_PortDiskRecvKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_KB"),
                String.valueOf(m_PortDiskRecvKb));
    	if (m_PortLoclSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_IO"),
                String.valueOf(m_PortLoclSendIo));
    	if (m_PortLoclRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_IO"),
                String.valueOf(m_PortLoclRecvIo));
	    if (m_PortLoclSendKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_KB"),
                String.valueOf(m_PortLoclSendKb));
	    if (m_PortLoclRecvKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_KB"),
                String.valueOf(m_PortLoclRecvKb));
    	if (m_PortRmotSendIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_IO"),
                String.valueOf(m_PortRmotSendIo));
    	if (m_PortRmotRecvIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_IO"),
                String.valueOf(m_PortRmotRecvIo));
	    if (m_PortRmotSendKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_KB"),
                String.valueOf(m_PortRmotSendKb));
	    if (m_PortRmotRecvKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_KB"),
                String.valueOf(m_PortRmotRecvKb));
    	if (m_MdskReadIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_READ_IO"),
                String.valueOf(m_MdskReadIo));
    	if (m_MdskWriteIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"),
                String.valueOf(m_MdskWriteIo));
	    if (m_MdskReadKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_READ_KB"),
                String.valueOf(m_MdskReadKb));
	    if (m_MdskWriteKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"),
                String.valueOf(m_MdskWriteKb));
	    if (m_MdskReadETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"),
                String.valueOf(m_MdskReadETime));
	    if (m_MdskWriteETime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"),
                String.valueOf(m_MdskWriteETime));
	    if (m_MdskReadQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"),
                String.valueOf(m_MdskReadQTime));
	    if (m_MdskWriteQTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"),
                String.valueOf(m_MdskWriteQTime));
	    if (m_VdskReadIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_IO"),
                String.valueOf(m_VdskReadIo));
    	if (m_VdskWriteIo != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"),
                String.valueOf(m_VdskWriteIo));
	    if (m_VdskReadKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_KB"),
                String.valueOf(m_VdskReadKb));
	    if (m_VdskWriteKb != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"),
                String.valueOf(m_VdskWriteKb));
	    if (m_VdskReadTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"),
                String.valueOf(m_VdskReadTime));
	    if (m_VdskWriteTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"),
                String.valueOf(m_VdskWriteTime));
	    // These two peak times are ints, so their marker is Integer.MIN_VALUE, not the double one
	    // used around them.
	    if (m_VdskPeakReadTime != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"),
                String.valueOf(m_VdskPeakReadTime));
	    if (m_VdskPeakWriteTime != Integer.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"),
                String.valueOf(m_VdskPeakWriteTime));
	    if (m_VdskGmWrites != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"),
                String.valueOf(m_VdskGmWrites));
	    if (m_VdskGmWriteOlaps != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"),
                String.valueOf(m_VdskGmWriteOlaps));
	    if (m_VdskGmWriteTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"),
                String.valueOf(m_VdskGmWriteTime));
	    // Cache sizes are longs, with Long.MIN_VALUE as the marker.
	    if (m_VdskReadCacheKb != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"),
                String.valueOf(m_VdskReadCacheKb));
	    if (m_VdskWriteCacheKb != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"),
                String.valueOf(m_VdskWriteCacheKb));
	    if (m_VdskReadTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"),
                String.valueOf(m_VdskReadTrks));
	    if (m_VdskWriteTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"),
                String.valueOf(m_VdskWriteTrks));
	    if (m_VdskWriteFastTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"),
                String.valueOf(m_VdskWriteFastTrks));
	    if (m_VdskWriteThruTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"),
                String.valueOf(m_VdskWriteThruTrks));
	    if (m_VdskWriteFlshTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"),
                String.valueOf(m_VdskWriteFlshTrks));
	    if (m_VdskWriteOflwTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"),
                String.valueOf(m_VdskWriteOflwTrks));
	    if (m_VdskPrestageTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"),
                String.valueOf(m_VdskPrestageTrks));
	    if (m_VdskDestageTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"),
                String.valueOf(m_VdskDestageTrks));
	    if (m_VdskReadHitTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"),
                String.valueOf(m_VdskReadHitTrks));
	    if (m_VdskPrestageHitTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"),
                String.valueOf(m_VdskPrestageHitTrks));
	    if (m_VdskDirtyWriteHitTrks != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"),
                String.valueOf(m_VdskDirtyWriteHitTrks));
	    if (m_VdskHostTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"),
                String.valueOf(m_VdskHostTime));
	    // The peak E and Q times are longs, unlike the double average times above.
	    if (m_MdskPeakReadETime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"),
                String.valueOf(m_MdskPeakReadETime));
	    if (m_MdskPeakWriteETime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"),
                String.valueOf(m_MdskPeakWriteETime));
	    if (m_MdskPeakReadQTime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"),
                String.valueOf(m_MdskPeakReadQTime));
	    if (m_MdskPeakWriteQTime != Long.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"),
                String.valueOf(m_MdskPeakWriteQTime));
    	if (m_DevId != Integer.MIN_VALUE)
    	    htColsAndValues.put(getColumnInfo("DEV_ID"),
                                                String.valueOf(m_DevId));
	    if (m_LinkFailures != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LINK_FAILURES"),
                String.valueOf(m_LinkFailures));
	    if (m_LossOfSyncCount != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"),
                String.valueOf(m_LossOfSyncCount));
	    if (m_LossOfSignalCount != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"),
                String.valueOf(m_LossOfSignalCount));
	    if (m_CrcErrors != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("CRC_ERRORS"),
                String.valueOf(m_CrcErrors));
	    if (m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"),
                String.valueOf(m_PrimitiveSeqPrtErrCnt));
    	if (m_InvalidTransmissionWords != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"),
                String.valueOf(m_InvalidTransmissionWords));
    	if (m_ZeroBbCreditTime != Double.MIN_VALUE)
            htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"),
                String.valueOf(m_ZeroBbCreditTime));
    }


    /**
     * Inserts a record into  T_PRF_T_SVC_NODE table using the
     * existing values      
     * @param con DBConnection object
     * @return true for sucess, false otherwise
     * @throws SQLException if connection fails or a key is missing
     */
    public boolean insert(DBConnection con) throws SQLException{
        // The map is an instance field reused by every call. Clearing it stops columns from an
        // earlier insert or update leaking into this one.
        htColsAndValues.clear();
        // Keys are checked in the order TIME_ID, ZONE, ELEMENT_ID. The first missing key raises
        // the exception before anything reaches the database.
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
        htColsAndValues.put(getColumnInfo("TIME_ID"),
        String.valueOf(m_TimeId));
        if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");
        htColsAndValues.put(getColumnInfo("ZONE"),
        String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htColsAndValues.put(getColumnInfo("ELEMENT_ID"),
        String.valueOf(m_ElementId));
        // Non-key values are added after the keys, so one map carries the full row to the insert.
        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert( "T_PRF_T_SVC_NODE", con, htColsAndValues);
    }


    /**
     * Inserts a record into  T_PRF_T_SVC_NODE table using the
     * input Hashtable given as parameter.
     * @param con DBConnection object
     * @param htinput contains Hashtable with Field Names and Values
     * @return true for sucess, false otherwise
     * @throws SQLException if input is invalid, a key is missing or connection fails
     */
    public boolean insert(DBConnection con, Hashtable htinput)
            throws SQLException{
        // Only the presence of the three key columns is checked. Other entries go to the insert
        // exactly as given.
        if (con==null || htinput==null )
            throw new SQLException("ERROR invalid input" );
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException (" ERROR: key TIME_ID not found");
        if (htinput.get(getColumnInfo("ZONE")) == null)
            throw new SQLException (" ERROR: key ZONE not found");
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException (" ERROR: key ELEMENT_ID not found");
        return (DBQueryAssistant.performInsert( "T_PRF_T_SVC_NODE", con, htinput));
    }
    
    /**
     * Updates a record in T_PRF_T_SVC_NODE using the existing values
     * @param con DBConnection object
     * @return number of records updated
     * @throws SQLException if connection fails or a key is missing
     */
    public int update(DBConnection con) throws SQLException {
        // Both reused maps are cleared so neither values nor where entries from an earlier call
        // survive.
        htColsAndValues.clear();
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
        // For this update the keys go only into the where clause. They are not in the SET values,
        // so the key of the row is never changed here.
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        // The SET list holds only the non-key fields that are not at their marker. A row's columns
        // are left alone unless the field was set.
        setNonKeyValues(htColsAndValues);
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_NODE", con, htColsAndValues, htWhereClause);
    }
    

    /**
    * Updates a record in T_PRF_T_SVC_NODE using the
    * input Hashtable given as parameter.
    * The key columns are taken from the input as Where clause.
    * @param con DBConnection object
    * @param htinput contains Hashtable with Field Names and Values
    * @return Number of records updated
    * @throws SQLException if input is invalid, a key is missing or connection fails
    */
    public int update(DBConnection con, Hashtable htinput)
            throws SQLException {
            // The same input map becomes the SET values, key columns included. The keys are also
            // copied into the where clause, so they are set to the values they are matched on.
            if (con==null || htinput==null )
                throw new SQLException("ERROR invalid input" );
            // The where map is a reused instance field, so it is cleared before the keys are
            // added.
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException (" ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"), 
                            htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException (" ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"), 
                            htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException (" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),  
                            htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htWhereClause.size()==0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return (DBQueryAssistant.performUpdate( "T_PRF_T_SVC_NODE", con, htinput, htWhereClause));
    }
    /**
     * Deletes a record from T_PRF_T_SVC_NODE using the existing
     * values of class
     * @param con DBConnection object
     * @return number of records deleted
     * @throws SQLException if connection fails or a key is missing
     */
    public int delete(DBConnection con) throws SQLException {
        // Only the where map is needed for a delete. It is cleared so keys from an earlier call do
        // not narrow or widen this one.
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        return DBQueryAssistant.performDelete("T_PRF_T_SVC_NODE", con, htWhereClause);
    }

    /**
     * Deletes a record from T_PRF_T_SVC_NODE table using the
     * input Hashtable given as parameter
     * @param con DBConnection object
     * @param htinput contains Hashtable with Field Names and Values
     * @return number of records deleted
     * @throws SQLException if input is invalid, a key is missing or connection fails
     */
    public int delete(DBConnection con, Hashtable htinput)
           throws SQLException {
           // Keys are read from the input map. Any other entries in it are ignored by the delete.
           if (con==null || htinput==null )
                  throw new SQLException("ERROR invalid input" );
            htWhereClause.clear();
            if (htinput.get(getColumnInfo("TIME_ID")) == null)
                throw new SQLException (" ERROR: key TIME_ID not found");
            htWhereClause.put(getColumnInfo("TIME_ID"), 
                            htinput.get(getColumnInfo("TIME_ID")));
            if (htinput.get(getColumnInfo("ZONE")) == null)
                throw new SQLException (" ERROR: key ZONE not found");
            htWhereClause.put(getColumnInfo("ZONE"), 
                            htinput.get(getColumnInfo("ZONE")));
            if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
                throw new SQLException (" ERROR: key ELEMENT_ID not found");
            htWhereClause.put(getColumnInfo("ELEMENT_ID"),  
                            htinput.get(getColumnInfo("ELEMENT_ID")));
            if (htWhereClause.size()==0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performDelete("T_PRF_T_SVC_NODE", con, htWhereClause);
    }

    /**
     * Retrieves a record from T_PRF_T_SVC_NODE using the existing
     * values of class; only the first matching record is used
     * @param con DBConnection object
     * @return true if a record is retrived. false if no record is retrived
     * @throws SQLException if connection fails or a key is missing
     */
    public boolean retrieve(DBConnection con) throws SQLException {
        // The where clause is built from this object's own keys. On success the same object is
        // overwritten with the stored row.
        htWhereClause.clear();
        if (m_TimeId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        if (m_Zone == -32768)
            throw new SQLException("ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        if (m_ElementId == Integer.MIN_VALUE)
            throw new SQLException("ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        boolean res = false;
        try {
            // No column list is passed, and setFields below reads every column by name.
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_NODE", con, htWhereClause, null);                        
            // The loop reads at most one row because of the break. With several matches, only the
            // first row returned is used.
            while (DBrs.next()) {
                setFields(con, DBrs);
                // The result is set only after setFields succeeds. If reading a column throws, the
                // exception propagates and the method does not return true.
                res=true;
                break;
            }
        }
        finally {
            // The statement is closed even when reading the row throws. If performRetrieve itself
            // throws, DBrs is still null and there is nothing to close.
            if (DBrs != null) DBrs.getStatement().close();
        }
        // False means no row matched. In that case the fields keep the values they had before the
        // call.
        return res;

    }


    /**
    * Retrieves a record from T_PRF_T_SVC_NODE using the
    * input Hashtable given as parameter; only the first matching record is used
    * @param con DBConnection object
    * @param htinput contains Hashtable with Field Names and Values
    * @return new TSvcNode object set with fetched values, or null if none found
    * @throws SQLException if input is invalid, a key is missing or connection fails
    */
    public static TSvcNode retrieve(DBConnection con,
            Hashtable htinput) throws SQLException{
        if (con==null || htinput==null )
            throw new SQLException("ERROR invalid input" );
        // This method is static and cannot use the instance where map, so it builds its own map
        // for each call.
        Hashtable htWhereClause = new Hashtable();
        TSvcNode el = null;
        // Only the three key columns of the input are used as the filter. Other entries in htinput
        // are ignored.
        if (htinput.get(getColumnInfo("TIME_ID")) == null)
            throw new SQLException (" ERROR: key TIME_ID not found");
        htWhereClause.put(getColumnInfo("TIME_ID"), 
                        htinput.get(getColumnInfo("TIME_ID")));
        if (htinput.get(getColumnInfo("ZONE")) == null)
            throw new SQLException (" ERROR: key ZONE not found");
        htWhereClause.put(getColumnInfo("ZONE"), 
                        htinput.get(getColumnInfo("ZONE")));
        if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
            throw new SQLException (" ERROR: key ELEMENT_ID not found");
        htWhereClause.put(getColumnInfo("ELEMENT_ID"),  
                        htinput.get(getColumnInfo("ELEMENT_ID")));
        if (htWhereClause.size()==0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
        try {
            DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_NODE", con, htWhereClause, null);            
            // A new object is created only when a row exists, so null tells the caller that
            // nothing matched.
            while (DBrs.next()) {
                el = new TSvcNode();
                el.setFields(con, DBrs);
                break;
            }
        }
        finally {
            // The statement is closed on every path once the retrieve has returned a result set.
            if (DBrs != null) DBrs.getStatement().close();
        }
        return el;

    }        
        
    /**
     * Update a record in T_PRF_T_SVC_NODE table for
     * the Where condition given as Hashtable parameter
     * @param con DBConnection object
     * @param htinput contains Hashtable with Field Names and Values
     * @param htWhereClause contains Hashtable with Field Names for
     * Where clause and Value
     * @return Number of records updated
     * @throws SQLException if input is invalid or connection fails
     */

    public static int update(DBConnection con, Hashtable htinput, 
                Hashtable htWhereClause) throws SQLException {
        // Unlike the instance update, no key columns are required. The caller's where map alone
        // decides which rows change.
        if (con==null || htinput==null || htWhereClause==null )
            throw new SQLException("ERROR invalid input" );
        return DBQueryAssistant.performUpdate("T_PRF_T_SVC_NODE", con, htinput, htWhereClause);
    }

    /**
     * Deletes records from T_PRF_T_SVC_NODE table         
     * @param con DBConnection object
     * @param htWhereClause contains Hashtable with Field Names for
     * Where clause and Value
     * @return number of records deleted
     * @throws SQLException if input is invalid or connection fails
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause) 
                throws SQLException {
        // No key check is made. The caller's where map alone decides which rows are deleted.
        if (con==null || htWhereClause==null )
                throw new SQLException("ERROR invalid input" );
        return DBQueryAssistant.performDelete( "T_PRF_T_SVC_NODE", con, htWhereClause);

    }

    /**
     * Set values to class fields from the RecordSet
     * @param con DBConnection object
     * @param DBrs result set to fetch the values from
     * @throws SQLException if connection fails
     */
    protected void setFields(DBConnection con, DBResultSet DBrs) 
            throws SQLException {
        // Every column is read by name, so the column list of the query must include all of them.
        setTimeId(DBrs.getInt("TIME_ID"));
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setElementId(DBrs.getInt("ELEMENT_ID"));
        setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
        // ZONE and the sample, count and percent columns are read as shorts, to match the short
        // fields that use -32768 as the unset marker.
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
        // The peak read and write times are read as ints, matching their field type.
        setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
        setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
        setVdskGmWrites(DBrs.getDouble("VDSK_GM_WRITES"));
        setVdskGmWriteOlaps(DBrs.getDouble("VDSK_GM_WRITE_OLAPS"));
        setVdskGmWriteTime(DBrs.getDouble("VDSK_GM_WRITE_TIME"));
        // Cache sizes and the peak E and Q times are read as longs.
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
        setMdskPeakReadETime(DBrs.getLong("MDSK_PEAK_READ_E_TIME"));
        setMdskPeakWriteETime(DBrs.getLong("MDSK_PEAK_WRITE_E_TIME"));
        setMdskPeakReadQTime(DBrs.getLong("MDSK_PEAK_READ_Q_TIME"));
        setMdskPeakWriteQTime(DBrs.getLong("MDSK_PEAK_WRITE_Q_TIME"));
        setDevId(DBrs.getInt("DEV_ID"));
        setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
        setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
        setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
        setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
        setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
        setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
        setZeroBbCreditTime(DBrs.getDouble("ZERO_BB_CREDIT_TIME"));
    }
}

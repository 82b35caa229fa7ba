/*
 * Maps rows of the T_PRF_T_SVC_IOG table to objects and runs insert, update, delete and key lookup
 * against it through DBQueryAssistant. A TSvcIog keeps one row in the m_ fields it inherits from
 * TPrfTSvcIogTable. The instance methods turn those fields into column-to-string tables: TIME_ID,
 * ZONE and ELEMENT_ID are the required keys, and every other column is added only when its field
 * differs from its type's MIN_VALUE. The Hashtable overloads and the static helpers take
 * caller-built tables instead, and setFields copies a result row back into the fields.
 * TSvcIogCursor walks a filtered result set and hands each row back as a TSvcIog.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcIogTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each method here works through the inherited htColsAndValues and htWhereClause tables. The
 * instance versions clear them and refill them, so one TSvcIog keeps its own tables from call to
 * call, and entries left by a call that failed are dropped at the next clear.
 */
public class TSvcIog extends TPrfTSvcIogTable
{

	/**
	 * Cursor over T_PRF_T_SVC_IOG rows that match a where table. Rows are read from the DBrs
	 * result set held by DBCursor and turned into TSvcIog objects in one of two ways: getObject
	 * builds a new object, and getAttributes reuses one.
	 */
	public static class TSvcIogCursor extends DBCursor {
		/**
		 * One instance made when the cursor is built. getAttributes refills it in place, so every
		 * object it returns is this same reference.
		 */
		private TSvcIog element = new TSvcIog();
		/**
		 * Kept because setFields takes the connection together with the result set.
		 */
		private DBConnection con;

		/**
		 * Passes the fixed table name, the caller's where table and column list to DBCursor, which
		 * owns the query and the result set.
		 */
		public TSvcIogCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_PRF_T_SVC_IOG", con, htWhereClause, columns);

			// Stored here for getObject and getAttributes, which need the connection when they
			// call setFields.
			this.con = con;
		}

		/**
		 * Makes a new TSvcIog for the current row. The values are copied into its own fields, so
		 * an object returned earlier does not change when the cursor moves to a later row.
		 */
		public TSvcIog getObject() throws SQLException {
			TSvcIog el = null;
			// DBrs is DBCursor's result set. When it is null nothing is read and null is returned,
			// not an empty object.
			if (DBrs != null) {
				el = new TSvcIog();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Copies the current row into the shared element and returns it, without allocating. A
		 * caller that keeps the result across rows sees it overwritten by the next call, so it
		 * should use getObject if earlier rows must survive.
		 */
		public TSvcIog getAttributes() throws SQLException {
			if (DBrs != null) {
				// Overwrites every field that setFields reads, so values from the previous row do
				// not carry over.
				this.element.setFields(con, DBrs);
				return (this.element);
			}
			return null;
		}
	}

	/**
	 * Factory that only forwards its arguments to the TSvcIogCursor constructor. It throws the
	 * same SQLException if the query setup fails.
	 */
	public static TSvcIogCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new TSvcIogCursor(con, htWhereClause, columns);
	}

	/**
	 * Empty row. After clear() runs, the key fields must still be set before insert, update,
	 * delete or retrieve(con) will run.
	 */
	public TSvcIog() {
		super();
		// Runs after super() so the inherited fields start from whatever clear sets up. The key
		// checks below compare against MIN_VALUE.
		clear();
	}

	/**
	 * Builds a full row from positional arguments. They are in the same order as the columns
	 * setFields reads (TIME_ID, SNAPSHOT_ID, ELEMENT_ID, INTERVAL_LEN, ZONE, ...). Most of them
	 * are doubles next to each other, so swapping two still compiles and stores values in the
	 * wrong columns. Passing a type's MIN_VALUE for a non-key argument leaves that column out of a
	 * later insert or update.
	 */
	public TSvcIog(
			int TimeId, 
			int SnapshotId, int ElementId, int IntervalLen, short Zone, short SampleTime, short SampleNum, int RecId, 
			short NumPorts, short NumMdisks, short NumVdisks, short CpuUtilPerc, double CommLoclSendIo, double CommLoclRecvIo, 
			double CommLoclSendETime, double CommLoclRecvETime, double CommLoclSendQTime, double CommLoclRecvQTime, 
			double CommRmotSendIo, double CommRmotRecvIo, double CommRmotSendETime, double CommRmotRecvETime, 
			double CommRmotSendQTime, double CommRmotRecvQTime, double PortHostSendIo, double PortHostRecvIo, 
			double PortHostSendKb, double PortHostRecvKb, double PortDiskSendIo, double PortDiskRecvIo, 
			double PortDiskSendKb, double PortDiskRecvKb, double PortLoclSendIo, double PortLoclRecvIo, 
			double PortLoclSendKb, double PortLoclRecvKb, double PortRmotSendIo, double PortRmotRecvIo, 
			double PortRmotSendKb, double PortRmotRecvKb, 
			double MdskReadIo, double MdskWriteIo, double MdskReadKb, double MdskWriteKb, 
			double MdskReadETime, double MdskWriteETime, double MdskReadQTime, double MdskWriteQTime, 
			double VdskReadIo, double VdskWriteIo, double VdskReadKb, double VdskWriteKb, double VdskReadTime, 
			double VdskWriteTime, int VdskPeakReadTime, int VdskPeakWriteTime, double VdskGmWrites, 
			double VdskGmWriteOlaps, double VdskGmWriteTime, long VdskReadCacheKb, long VdskWriteCacheKb, 
			double VdskReadTrks, double VdskWriteTrks, double VdskWriteFastTrks, double VdskWriteThruTrks, 
			double VdskWriteFlshTrks, double VdskWriteOflwTrks, double VdskPrestageTrks, double VdskDestageTrks, 
			double VdskReadHitTrks, double VdskPrestageHitTrks, double VdskDirtyWriteHitTrks, double VdskHostTime, 
			double VdskMNprfIo, double VdskMNprfKb, 
			long MdskPeakReadETime, long MdskPeakWriteETime, long MdskPeakReadQTime, long MdskPeakWriteQTime, 
			double LinkFailures, double LossOfSyncCount, double LossOfSignalCount, double CrcErrors, 
			double PrimitiveSeqPrtErrCnt, double InvalidTransmissionWords, double ZeroBbCreditTime, 
			int DevId, double VdskDataXfrCnt, double VdskDataXfrTime, 
			double LcReadSec, double LcWriteSec, double LcWriteFastSec, double LcWriteFlshSec, double LcWriteThruSec, 
			double LcDestageSec, double LcReadHitSec, double LcDirtyWriteHitSec, 
			double UcReadIo, double LcReadIo, double UcWriteIo, double LcWriteIo, double LcPrestageIo, 
			double UcStageIo, double LcStageIo, double UcDestageIo, double LcDestageIo, 
			double LcPrestageTime, double UcStageTime, double LcStageTime, double UcDestageTime, 
			double LcDestageTime, short CompCpuUtilPerc, long CoreSysCpu, long CoreCompCpu, 
			double PortXmitDelayTime, double PortXmitDelayCnt, double PortXmitDelayMsr,
			double VdskComprIo, double VdskComprKb, double VdskComprTime,
			long Core2SysCpu, long Core3SysCpu, long Core4SysCpu, 
			long Core2CompCpu, long Core3CompCpu, long Core4CompCpu,
			double VdskUnmapIo, double VdskUnmapKb, double VdskUnmapTime, 
			int VdskPeakUnmapTime, double VdskUnmapUnalignedIo
			) {
		// super() and clear() run first, as in the empty constructor. The assignments below then
		// overwrite each field named in the parameter list.
		super();
		clear();
		
		// TimeId, ZoneId-free ordering aside, the keys are TimeId, Zone and ElementId; they are
		// copied like the rest and only checked later, by insert, update, delete and
		// retrieve(con).
		this.m_TimeId = TimeId;
		this.m_SnapshotId = SnapshotId;
		this.m_ElementId = ElementId;
		this.m_IntervalLen = IntervalLen;
		this.m_Zone = Zone;
		this.m_SampleTime = SampleTime;
		this.m_SampleNum = SampleNum;
		this.m_RecId = RecId;
		this.m_NumPorts = NumPorts;
		this.m_NumMdisks = NumMdisks;
		this.m_NumVdisks = NumVdisks;
		this.m_CpuUtilPerc = CpuUtilPerc;
		this.m_CommLoclSendIo = CommLoclSendIo;
		this.m_CommLoclRecvIo = CommLoclRecvIo;
		this.m_CommLoclSendETime = CommLoclSendETime;
		this.m_CommLoclRecvETime = CommLoclRecvETime;
		this.m_CommLoclSendQTime = CommLoclSendQTime;
		this.m_CommLoclRecvQTime = CommLoclRecvQTime;
		this.m_CommRmotSendIo = CommRmotSendIo;
		this.m_CommRmotRecvIo = CommRmotRecvIo;
		this.m_CommRmotSendETime = CommRmotSendETime;
		this.m_CommRmotRecvETime = CommRmotRecvETime;
		this.m_CommRmotSendQTime = CommRmotSendQTime;
		this.m_CommRmotRecvQTime = CommRmotRecvQTime;
		this.m_PortHostSendIo = PortHostSendIo;
		this.m_PortHostRecvIo = PortHostRecvIo;
		this.m_PortHostSendKb = PortHostSendKb;
		this.m_PortHostRecvKb = PortHostRecvKb;
		this.m_PortDiskSendIo = PortDiskSendIo;
		this.m_PortDiskRecvIo = PortDiskRecvIo;
		this.m_PortDiskSendKb = PortDiskSendKb;
		this.m_PortDiskRecvKb = PortDiskRecvKb;
		this.m_PortLoclSendIo = PortLoclSendIo;
		this.m_PortLoclRecvIo = PortLoclRecvIo;
		this.m_PortLoclSendKb = PortLoclSendKb;
		this.m_PortLoclRecvKb = PortLoclRecvKb;
		this.m_PortRmotSendIo = PortRmotSendIo;
		this.m_PortRmotRecvIo = PortRmotRecvIo;
		this.m_PortRmotSendKb = PortRmotSendKb;
		this.m_PortRmotRecvKb = PortRmotRecvKb;
		this.m_MdskReadIo = MdskReadIo;
		this.m_MdskWriteIo = MdskWriteIo;
		this.m_MdskReadKb = MdskReadKb;
		this.m_MdskWriteKb = MdskWriteKb;
		this.m_MdskReadETime = MdskReadETime;
		this.m_MdskWriteETime = MdskWriteETime;
		this.m_MdskReadQTime = MdskReadQTime;
		this.m_MdskWriteQTime = MdskWriteQTime;
		this.m_VdskReadIo = VdskReadIo;
		this.m_VdskWriteIo = VdskWriteIo;
		this.m_VdskReadKb = VdskReadKb;
		this.m_VdskWriteKb = VdskWriteKb;
		this.m_VdskReadTime = VdskReadTime;
		this.m_VdskWriteTime = VdskWriteTime;
		this.m_VdskPeakReadTime = VdskPeakReadTime;
		this.m_VdskPeakWriteTime = VdskPeakWriteTime;
		this.m_VdskGmWrites = VdskGmWrites;
		this.m_VdskGmWriteOlaps = VdskGmWriteOlaps;
		this.m_VdskGmWriteTime = VdskGmWriteTime;
		this.m_VdskReadCacheKb = VdskReadCacheKb;
		this.m_VdskWriteCacheKb = VdskWriteCacheKb;
		this.m_VdskReadTrks = VdskReadTrks;
		this.m_VdskWriteTrks = VdskWriteTrks;
		this.m_VdskWriteFastTrks = VdskWriteFastTrks;
		this.m_VdskWriteThruTrks = VdskWriteThruTrks;
		this.m_VdskWriteFlshTrks = VdskWriteFlshTrks;
		this.m_VdskWriteOflwTrks = VdskWriteOflwTrks;
		this.m_VdskPrestageTrks = VdskPrestageTrks;
		this.m_VdskDestageTrks = VdskDestageTrks;
		this.m_VdskReadHitTrks = VdskReadHitTrks;
		this.m_VdskPrestageHitTrks = VdskPrestageHitTrks;
		this.m_VdskDirtyWriteHitTrks = VdskDirtyWriteHitTrks;
		this.m_VdskHostTime = VdskHostTime;
		this.m_VdskMNprfIo = VdskMNprfIo;
		this.m_VdskMNprfKb = VdskMNprfKb;
		this.m_MdskPeakReadETime = MdskPeakReadETime;
		this.m_MdskPeakWriteETime = MdskPeakWriteETime;
		this.m_MdskPeakReadQTime = MdskPeakReadQTime;
		this.m_MdskPeakWriteQTime = MdskPeakWriteQTime;
		this.m_LinkFailures = LinkFailures;
		this.m_LossOfSyncCount = LossOfSyncCount;
		this.m_LossOfSignalCount = LossOfSignalCount;
		this.m_CrcErrors = CrcErrors;
		this.m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
		this.m_InvalidTransmissionWords = InvalidTransmissionWords;
		this.m_ZeroBbCreditTime = ZeroBbCreditTime;
		this.m_DevId = DevId;
		this.m_VdskDataXfrCnt = VdskDataXfrCnt;
		this.m_VdskDataXfrTime = VdskDataXfrTime;
		this.m_LcReadSec = LcReadSec;
		this.m_LcWriteSec = LcWriteSec;
		this.m_LcWriteFastSec = LcWriteFastSec;
		this.m_LcWriteFlshSec = LcWriteFlshSec;
		this.m_LcWriteThruSec = LcWriteThruSec;
		this.m_LcDestageSec = LcDestageSec;
		this.m_LcReadHitSec = LcReadHitSec;
		this.m_LcDirtyWriteHitSec = LcDirtyWriteHitSec;
		this.m_UcReadIo = UcReadIo;
		this.m_LcReadIo = LcReadIo;
		this.m_UcWriteIo = UcWriteIo;
		this.m_LcWriteIo = LcWriteIo;
		this.m_LcPrestageIo = LcPrestageIo;
		this.m_UcStageIo = UcStageIo;
		this.m_LcStageIo = LcStageIo;
		this.m_UcDestageIo = UcDestageIo;
		this.m_LcDestageIo = LcDestageIo;
		this.m_LcPrestageTime = LcPrestageTime;
		this.m_UcStageTime = UcStageTime;
		this.m_LcStageTime = LcStageTime;
		this.m_UcDestageTime = UcDestageTime;
		this.m_LcDestageTime = LcDestageTime;
		// CompCpuUtilPerc is a short like CpuUtilPerc, and the two core counters after it are
		// longs. These types decide which MIN_VALUE sentinel setNonKeyValues compares against.
		this.m_CompCpuUtilPerc = CompCpuUtilPerc;
		this.m_CoreSysCpu = CoreSysCpu;
		this.m_CoreCompCpu = CoreCompCpu;
		
		// From here on, the three port transmit-delay values, the compression values and the extra
		// core counters follow the same one-to-one copy.
		this.m_PortXmitDelayTime = PortXmitDelayTime;
		this.m_PortXmitDelayCnt = PortXmitDelayCnt;
		this.m_PortXmitDelayMsr = PortXmitDelayMsr;
		
		this.m_VdskComprIo = VdskComprIo;
		this.m_VdskComprKb = VdskComprKb;
		this.m_VdskComprTime = VdskComprTime;
		this.m_Core2SysCpu = Core2SysCpu;
		this.m_Core3SysCpu = Core3SysCpu;
		this.m_Core4SysCpu = Core4SysCpu; 
		this.m_Core2CompCpu = Core2CompCpu;
		this.m_Core3CompCpu = Core3CompCpu;
		this.m_Core4CompCpu = Core4CompCpu;
		
		// The unmap group ends the list. VdskPeakUnmapTime is an int while its neighbours are
		// doubles, matching the getInt read in setFields.
		this.m_VdskUnmapIo = VdskUnmapIo;
		this.m_VdskUnmapKb = VdskUnmapKb;
		this.m_VdskUnmapTime = VdskUnmapTime;
		this.m_VdskPeakUnmapTime = VdskPeakUnmapTime;
		this.m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
	}
	
	/**
	 * Adds every non-key column whose field holds a real value, each as its String.valueOf text.
	 * TIME_ID, ZONE and ELEMENT_ID are left out, so insert adds them itself and update puts them
	 * only in the where table. A field equal to its type's MIN_VALUE is skipped. The caller clears
	 * the table first, so a skipped column is simply absent rather than written as null.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// For example, m_SnapshotId 7 puts SNAPSHOT_ID -> "7", while Integer.MIN_VALUE
		// (-2147483648) leaves SNAPSHOT_ID out of the table.
		if( m_SnapshotId != Integer.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if( m_IntervalLen != Integer.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		// Short fields compare against Short.MIN_VALUE (-32768). A SAMPLE_TIME of 0 or any
		// negative value above that is still written.
		if( m_SampleTime != Short.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
		if( m_SampleNum != Short.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
		if( m_RecId != Integer.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		if( m_NumPorts != Short.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
		if( m_NumMdisks != Short.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("NUM_MDISKS"), String.valueOf(m_NumMdisks));
		if( m_NumVdisks != Short.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("NUM_VDISKS"), String.valueOf(m_NumVdisks));
		if( m_CpuUtilPerc != Short.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
		// Double.MIN_VALUE is the smallest positive double (4.9E-324), not a negative number, so
		// 0.0 and negative counters are still written. String.valueOf of a double gives forms such
		// as "12.5" or, from 1.0E7 up, "1.0E7", and that text is what reaches the column table.
		if( m_CommLoclSendIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_IO"), String.valueOf(m_CommLoclSendIo));
		if( m_CommLoclRecvIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_IO"), String.valueOf(m_CommLoclRecvIo));
		if( m_CommLoclSendETime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_E_TIME"), String.valueOf(m_CommLoclSendETime));
		if( m_CommLoclRecvETime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_E_TIME"), String.valueOf(m_CommLoclRecvETime));
		if( m_CommLoclSendQTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_Q_TIME"), String.valueOf(m_CommLoclSendQTime));
		if( m_CommLoclRecvQTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_Q_TIME"), String.valueOf(m_CommLoclRecvQTime));
		if( m_CommRmotSendIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_IO"), String.valueOf(m_CommRmotSendIo));
		if( m_CommRmotRecvIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_IO"), String.valueOf(m_CommRmotRecvIo));
		if( m_CommRmotSendETime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_E_TIME"), String.valueOf(m_CommRmotSendETime));
		if( m_CommRmotRecvETime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_E_TIME"), String.valueOf(m_CommRmotRecvETime));
		if( m_CommRmotSendQTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_Q_TIME"), String.valueOf(m_CommRmotSendQTime));
		if( m_CommRmotRecvQTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_Q_TIME"), String.valueOf(m_CommRmotRecvQTime));
		if( m_PortHostSendIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_IO"), String.valueOf(m_PortHostSendIo));
		if( m_PortHostRecvIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_IO"), String.valueOf(m_PortHostRecvIo));
		if( m_PortHostSendKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_KB"), String.valueOf(m_PortHostSendKb));
		if( m_PortHostRecvKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_KB"), String.valueOf(m_PortHostRecvKb));
		if( m_PortDiskSendIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_IO"), String.valueOf(m_PortDiskSendIo));
		if( m_PortDiskRecvIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_IO"), String.valueOf(m_PortDiskRecvIo));
		if( m_PortDiskSendKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_KB"), String.valueOf(m_PortDiskSendKb));
		if( m_PortDiskRecvKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_KB"), String.valueOf(m_PortDiskRecvKb));
		if( m_PortLoclSendIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_IO"), String.valueOf(m_PortLoclSendIo));
		if( m_PortLoclRecvIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_IO"), String.valueOf(m_PortLoclRecvIo));
		if( m_PortLoclSendKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_KB"), String.valueOf(m_PortLoclSendKb));
		if( m_PortLoclRecvKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_KB"), String.valueOf(m_PortLoclRecvKb));
		if( m_PortRmotSendIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_IO"), String.valueOf(m_PortRmotSendIo));
		if( m_PortRmotRecvIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_IO"), String.valueOf(m_PortRmotRecvIo));
		if( m_PortRmotSendKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_KB"), String.valueOf(m_PortRmotSendKb));
		if( m_PortRmotRecvKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_KB"), String.valueOf(m_PortRmotRecvKb));
		if( m_MdskReadIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_READ_IO"), String.valueOf(m_MdskReadIo));
		if( m_MdskWriteIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"), String.valueOf(m_MdskWriteIo));
		if( m_MdskReadKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_READ_KB"), String.valueOf(m_MdskReadKb));
		if( m_MdskWriteKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"), String.valueOf(m_MdskWriteKb));
		if( m_MdskReadETime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"), String.valueOf(m_MdskReadETime));
		if( m_MdskWriteETime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"), String.valueOf(m_MdskWriteETime));
		if( m_MdskReadQTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"), String.valueOf(m_MdskReadQTime));
		if( m_MdskWriteQTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"), String.valueOf(m_MdskWriteQTime));
		if( m_VdskReadIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_READ_IO"), String.valueOf(m_VdskReadIo));
		if( m_VdskWriteIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"), String.valueOf(m_VdskWriteIo));
		if( m_VdskReadKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_READ_KB"), String.valueOf(m_VdskReadKb));
		if( m_VdskWriteKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"), String.valueOf(m_VdskWriteKb));
		if( m_VdskReadTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"), String.valueOf(m_VdskReadTime));
		if( m_VdskWriteTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"), String.valueOf(m_VdskWriteTime));
		// VDSK_PEAK_READ_TIME and VDSK_PEAK_WRITE_TIME are ints among the double timings, so their
		// sentinel is Integer.MIN_VALUE.
		if( m_VdskPeakReadTime != Integer.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"), String.valueOf(m_VdskPeakReadTime));
		if( m_VdskPeakWriteTime != Integer.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"), String.valueOf(m_VdskPeakWriteTime));
		if( m_VdskGmWrites != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"), String.valueOf(m_VdskGmWrites));
		if( m_VdskGmWriteOlaps != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"), String.valueOf(m_VdskGmWriteOlaps));
		if( m_VdskGmWriteTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"), String.valueOf(m_VdskGmWriteTime));
		// The two cache-size columns are longs, and Long.MIN_VALUE marks them as unset.
		if( m_VdskReadCacheKb != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"), String.valueOf(m_VdskReadCacheKb));
		if( m_VdskWriteCacheKb != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"), String.valueOf(m_VdskWriteCacheKb));
		if( m_VdskReadTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"), String.valueOf(m_VdskReadTrks));
		if( m_VdskWriteTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"), String.valueOf(m_VdskWriteTrks));
		if( m_VdskWriteFastTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"), String.valueOf(m_VdskWriteFastTrks));
		if( m_VdskWriteThruTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"), String.valueOf(m_VdskWriteThruTrks));
		if( m_VdskWriteFlshTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"), String.valueOf(m_VdskWriteFlshTrks));
		if( m_VdskWriteOflwTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"), String.valueOf(m_VdskWriteOflwTrks));
		if( m_VdskPrestageTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"), String.valueOf(m_VdskPrestageTrks));
		if( m_VdskDestageTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"), String.valueOf(m_VdskDestageTrks));
		if( m_VdskReadHitTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"), String.valueOf(m_VdskReadHitTrks));
		if( m_VdskPrestageHitTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"), String.valueOf(m_VdskPrestageHitTrks));
		if( m_VdskDirtyWriteHitTrks != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_VdskDirtyWriteHitTrks));
		if( m_VdskHostTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
		if( m_VdskMNprfIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_M_NPRF_IO"), String.valueOf(m_VdskMNprfIo));
		if( m_VdskMNprfKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_M_NPRF_KB"), String.valueOf(m_VdskMNprfKb));
		// The four peak mdisk timings are longs, unlike the double mdisk timings above, and use
		// the Long sentinel.
		if( m_MdskPeakReadETime != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"), String.valueOf(m_MdskPeakReadETime));
		if( m_MdskPeakWriteETime != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"), String.valueOf(m_MdskPeakWriteETime));
		if( m_MdskPeakReadQTime != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"), String.valueOf(m_MdskPeakReadQTime));
		if( m_MdskPeakWriteQTime != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"), String.valueOf(m_MdskPeakWriteQTime));
		if( m_LinkFailures != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
		if( m_LossOfSyncCount != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
		if( m_LossOfSignalCount != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
		if( m_CrcErrors != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
		if( m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
		if( m_InvalidTransmissionWords != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
		if( m_ZeroBbCreditTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
		// DEV_ID is an int column but not a key, so it is written only when set, and update can
		// change it.
		if( m_DevId != Integer.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if( m_VdskDataXfrCnt != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"), String.valueOf(m_VdskDataXfrCnt));
		if( m_VdskDataXfrTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"), String.valueOf(m_VdskDataXfrTime));
		if( m_LcReadSec != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_READ_SEC"), String.valueOf(m_LcReadSec));
		if( m_LcWriteSec != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"), String.valueOf(m_LcWriteSec));
		if( m_LcWriteFastSec != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"), String.valueOf(m_LcWriteFastSec));
		if( m_LcWriteFlshSec != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"), String.valueOf(m_LcWriteFlshSec));
		if( m_LcWriteThruSec != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"), String.valueOf(m_LcWriteThruSec));
		if( m_LcDestageSec != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"), String.valueOf(m_LcDestageSec));
		if( m_LcReadHitSec != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"), String.valueOf(m_LcReadHitSec));
		if( m_LcDirtyWriteHitSec != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"), String.valueOf(m_LcDirtyWriteHitSec));
		if( m_UcReadIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("UC_READ_IO"), String.valueOf(m_UcReadIo));
		if( m_LcReadIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_READ_IO"), String.valueOf(m_LcReadIo));
		if( m_UcWriteIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("UC_WRITE_IO"), String.valueOf(m_UcWriteIo));
		if( m_LcWriteIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_WRITE_IO"), String.valueOf(m_LcWriteIo));
		if( m_LcPrestageIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"), String.valueOf(m_LcPrestageIo));
		if( m_UcStageIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("UC_STAGE_IO"), String.valueOf(m_UcStageIo));
		if( m_LcStageIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_STAGE_IO"), String.valueOf(m_LcStageIo));
		if( m_UcDestageIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"), String.valueOf(m_UcDestageIo));
		if( m_LcDestageIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"), String.valueOf(m_LcDestageIo));
		if( m_LcPrestageTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"), String.valueOf(m_LcPrestageTime));
		if( m_UcStageTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"), String.valueOf(m_UcStageTime));
		if( m_LcStageTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"), String.valueOf(m_LcStageTime));
		if( m_UcDestageTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"), String.valueOf(m_UcDestageTime));
		if( m_LcDestageTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"), String.valueOf(m_LcDestageTime));
		// COMP_CPU_UTIL_PERC uses the Short sentinel, and the CORE_*_CPU counters here and below
		// use Long.MIN_VALUE.
		if( m_CompCpuUtilPerc != Short.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("COMP_CPU_UTIL_PERC"), String.valueOf(m_CompCpuUtilPerc));		
		if( m_CoreSysCpu != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("CORE_SYS_CPU"), String.valueOf(m_CoreSysCpu));	
		if( m_CoreCompCpu != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("CORE_COMP_CPU"), String.valueOf(m_CoreCompCpu));
				
		if( m_PortXmitDelayTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_TIME"), String.valueOf(m_PortXmitDelayTime));
		if( m_PortXmitDelayCnt != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_CNT"), String.valueOf(m_PortXmitDelayCnt));
		if( m_PortXmitDelayMsr != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_MSR"), String.valueOf(m_PortXmitDelayMsr));
				
		if( m_VdskComprIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_COMPR_IO"), String.valueOf(m_VdskComprIo));
		if( m_VdskComprKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_COMPR_KB"), String.valueOf(m_VdskComprKb));
		if( m_VdskComprTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_COMPR_TIME"), String.valueOf(m_VdskComprTime));
			
		if( m_Core2SysCpu != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("CORE2_SYS_CPU"), String.valueOf(m_Core2SysCpu));
		if( m_Core3SysCpu != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("CORE3_SYS_CPU"), String.valueOf(m_Core3SysCpu));
		if( m_Core4SysCpu != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("CORE4_SYS_CPU"), String.valueOf(m_Core4SysCpu));
		if( m_Core2CompCpu != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("CORE2_COMP_CPU"), String.valueOf(m_Core2CompCpu));
		if( m_Core3CompCpu != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("CORE3_COMP_CPU"), String.valueOf(m_Core3CompCpu));
		if( m_Core4CompCpu != Long.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("CORE4_COMP_CPU"), String.valueOf(m_Core4CompCpu));
					
		if( m_VdskUnmapIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_UNMAP_IO"), String.valueOf(m_VdskUnmapIo));
		if( m_VdskUnmapKb != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_UNMAP_KB"), String.valueOf(m_VdskUnmapKb));
		if( m_VdskUnmapTime != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_UNMAP_TIME"), String.valueOf(m_VdskUnmapTime));
		if( m_VdskPeakUnmapTime != Integer.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_PEAK_UNMAP_TIME"), String.valueOf(m_VdskPeakUnmapTime));
		// The last entry. A new column has to be added here, in setFields and in the constructor,
		// or it is never written or never read back.
		if( m_VdskUnmapUnalignedIo != Double.MIN_VALUE  ) htColsAndValues.put(getColumnInfo("VDSK_UNMAP_UNALIGNED_IO"), String.valueOf(m_VdskUnmapUnalignedIo));
				
	}

	/**
	 * Inserts the fields as a new row. The three keys are required, and every other column is sent
	 * only if set. Example: TimeId 1200, Zone 3, ElementId 57, NumPorts 8 and all else unset sends
	 * four entries: TIME_ID "1200", ZONE "3", ELEMENT_ID "57" and NUM_PORTS "8". The boolean comes
	 * from performInsert.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// Clearing first drops columns left over from an earlier call on this object, including
		// one that threw partway through.
		htColsAndValues.clear();
		
		// Keys are checked in a fixed order, TIME_ID, ZONE, ELEMENT_ID. The first one still at
		// MIN_VALUE throws, and keys placed before it stay in the table until the next clear.
		if( m_TimeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if( m_Zone == Short.MIN_VALUE ) throw new SQLException("ERROR: key ZONE not found");
		htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if( m_ElementId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		// Called after the keys, so the table holds the three keys plus only the set non-key
		// columns.
		setNonKeyValues(htColsAndValues);

		// Values are strings built with String.valueOf, not typed objects.
		return DBQueryAssistant.performInsert("T_PRF_T_SVC_IOG", con, htColsAndValues);
	}

	/**
	 * Inserts a caller-built column table as-is, with no sentinel filtering. It only checks that
	 * the connection and table are non-null and that all three key columns have an entry.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// A null connection or null table is rejected with one generic message before any key is
		// looked at.
		if( con != null && htinput != null ){
			
			// Hashtable does not allow null values, so a null from get here means the key column
			// is missing from htinput.
			if( htinput.get(getColumnInfo("TIME_ID")) == null ) throw new SQLException(" ERROR: key TIME_ID not found");
					
			if( htinput.get(getColumnInfo("ZONE")) == null ) throw new SQLException(" ERROR: key ZONE not found");
					
			if( htinput.get(getColumnInfo("ELEMENT_ID")) == null ) throw new SQLException(" ERROR: key ELEMENT_ID not found");
					

			// htinput goes through whole, with whatever value types the caller used. Entries for
			// unknown or extra columns are not checked here.
			return DBQueryAssistant.performInsert("T_PRF_T_SVC_IOG", con, htinput);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Updates the row found by the three keys with every set non-key column. The keys go only into
	 * the where table, since setNonKeyValues leaves them out, so this method cannot change a row's
	 * keys. The int result is performUpdate's.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		// Both tables are reused members and must be emptied, or stale columns or where terms from
		// an earlier call would join this update.
		htWhereClause.clear();
		
		if( m_TimeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key TIME_ID not found");
		// Key values are written as strings, the same form insert uses.
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if( m_Zone == Short.MIN_VALUE ) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if( m_ElementId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));

		// Unset fields are left out of the SET list, so their stored column values stay as they
		// are and are not overwritten with nulls.
		setNonKeyValues(htColsAndValues);

		// The size test runs after the three key puts, and any missing key has already thrown
		// above.
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		// If only the keys are set, htColsAndValues is empty, and what happens then depends on
		// performUpdate.
		return DBQueryAssistant.performUpdate("T_PRF_T_SVC_IOG", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates with a caller-built table. The three keys are copied from htinput into this object's
	 * where table, and htinput itself is passed as the values. The key entries therefore also stay
	 * in the SET list, with the same values as the where terms.
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if( con != null && htinput != null ){
			// Only the where table is cleared, because htColsAndValues is not used on this path.
			htWhereClause.clear();
			
			if( htinput.get(getColumnInfo("TIME_ID")) == null ) throw new SQLException(" ERROR: key TIME_ID not found");
			// The value is copied as the caller's object, not turned into a string as in
			// update(con).
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
					
			if( htinput.get(getColumnInfo("ZONE")) == null ) throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
					
			if( htinput.get(getColumnInfo("ELEMENT_ID")) == null ) throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
					
			if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			// Any non-key entry in htinput becomes a SET column, including ones whose value would
			// be a sentinel in the field-based path.
			return DBQueryAssistant.performUpdate("T_PRF_T_SVC_IOG", con, htinput, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes the row matching the three key fields. Non-key fields play no part, and the count
	 * comes from performDelete.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Only the where table is needed, so htColsAndValues keeps whatever the last insert or
		// update left in it.
		htWhereClause.clear();
		
		if( m_TimeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if( m_Zone == Short.MIN_VALUE ) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if( m_ElementId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));


		// Reached only after all three keys were put, so the where table then holds exactly
		// TIME_ID, ZONE and ELEMENT_ID.
		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_PRF_T_SVC_IOG", con, htWhereClause);
	}

	/**
	 * Deletes by the three key entries taken from htinput. Any other entries in htinput are
	 * ignored, so they cannot widen or narrow the match.
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if( con != null && htinput != null ){
			// Writes into this object's where table even though the row comes from htinput,
			// replacing terms a field-based call had built.
			htWhereClause.clear();
			
			if( htinput.get(getColumnInfo("TIME_ID")) == null ) throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
					
			if( htinput.get(getColumnInfo("ZONE")) == null ) throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
					
			if( htinput.get(getColumnInfo("ELEMENT_ID")) == null ) throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
					

			if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			// Only the three copied key terms reach performDelete, not htinput.
			return DBQueryAssistant.performDelete("T_PRF_T_SVC_IOG", con, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Loads the row matching the three key fields into this object. It returns true and overwrites
	 * every field when a row exists, and returns false with the fields unchanged when none exists.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		
		if( m_TimeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));

		if( m_Zone == Short.MIN_VALUE ) throw new SQLException("ERROR: key ZONE not found");
		htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));

		if( m_ElementId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));


		if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Declared outside try so the finally block can close the statement. It stays null if
		// performRetrieve throws, and then nothing is closed.
		DBResultSet DBrs = null;
		boolean res = false;
		try{
			// A null column list is passed here, and setFields then reads each column by name from
			// the result.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_IOG",con, htWhereClause, null);
			
			// Only the first row is read. Any further matching rows are not looked at.
			if( DBrs.next() ){
				setFields(con,DBrs);
				res = true;
			}
		}finally{
			// Closes the result set's statement on both the normal and the exception path, so the
			// cursor is not left open after the fields are copied.
			if (DBrs != null) {DBrs.getStatement().close();}
		}
		return res;
	}

	/**
	 * Static key lookup from a caller-built table. It returns a new TSvcIog for the first matching
	 * row, or null when no row matches, and it leaves no shared state behind.
	 */
	public static TSvcIog retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if( con != null && htinput != null ){
			// Local table, because a static method has no inherited htWhereClause. It is built
			// fresh on each call.
			Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
			// Stays null unless a row is found, which gives the null return for a missing row.
			TSvcIog el = null;
			
			// Each key is checked before it is copied. A missing TIME_ID throws before ZONE is
			// looked at.
			if( htinput.get(getColumnInfo("TIME_ID")) == null ) throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));

			if( htinput.get(getColumnInfo("ZONE")) == null ) throw new SQLException(" ERROR: key ZONE not found");
			htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));

			if( htinput.get(getColumnInfo("ELEMENT_ID")) == null ) throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));


			if (htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try{
				// Passes a null column list here too, as the instance retrieve does.
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_IOG",con, htWhereClause, null);
				
				// Only the first matching row becomes an object, and the object is created only
				// once a row exists.
				if( DBrs.next() ){
					el = new TSvcIog();
					el.setFields(con, DBrs);
				}
			}finally{
				// The statement is closed even when setFields throws partway through a row.
				if (DBrs != null) {DBrs.getStatement().close();}
			}
			// Returned after finally has run, so the object holds copied values and does not
			// depend on the closed result set.
			return el;

		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Runs an update with caller-chosen values and a caller-chosen where table. Unlike the
	 * instance versions, it checks no key columns, so the where terms decide how many rows change.
	 * It only rejects null arguments.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object>htWhereClause) throws SQLException {
		if( con != null && htinput != null && htWhereClause != null ){
			// Both tables go straight to performUpdate without copying or filtering.
			return DBQueryAssistant.performUpdate("T_PRF_T_SVC_IOG", con, htinput, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Deletes by any caller-built where table, with no key check. The number of rows removed
	 * depends only on the terms the caller puts in htWhereClause.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if( con != null && htWhereClause != null ){
			// Only null arguments are rejected. The contents of htWhereClause are passed on
			// unchecked.
			return DBQueryAssistant.performDelete("T_PRF_T_SVC_IOG", con, htWhereClause);
		}else{
			throw new SQLException("ERROR invalid input");
		}
	}
	
	/**
	 * Copies one result row into the fields through the setters, reading each column by name with
	 * the getter that matches its Java type. It reads the key columns as well, so after retrieve
	 * or a cursor read the object is ready for update or delete. The setters are inherited, and
	 * their effect beyond storing the value is not defined here.
	 */
	@Override
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException{
		// Columns are read in the same order as the long constructor's parameters, so the two
		// lists can be checked against each other line by line.
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		// ZONE is read with getShort to match the short key field that the insert, update and
		// delete checks compare with Short.MIN_VALUE.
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
		// The peak read and write times are read as ints, matching the Integer sentinel used for
		// them in setNonKeyValues.
		setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
		setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
		setVdskGmWrites(DBrs.getDouble("VDSK_GM_WRITES"));
		setVdskGmWriteOlaps(DBrs.getDouble("VDSK_GM_WRITE_OLAPS"));
		setVdskGmWriteTime(DBrs.getDouble("VDSK_GM_WRITE_TIME"));
		// The cache-size columns use getLong, matching their long fields.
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
		setVdskMNprfIo(DBrs.getDouble("VDSK_M_NPRF_IO"));
		setVdskMNprfKb(DBrs.getDouble("VDSK_M_NPRF_KB"));
		// The peak mdisk timings use getLong, while the matching non-peak timings above use
		// getDouble.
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
		setDevId(DBrs.getInt("DEV_ID"));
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
		// The getter types from here on follow the field types: a short, then longs, then doubles
		// for the transmit-delay and compression values.
		setCompCpuUtilPerc(DBrs.getShort("COMP_CPU_UTIL_PERC"));
		setCoreSysCpu(DBrs.getLong("CORE_SYS_CPU"));
		setCoreCompCpu(DBrs.getLong("CORE_COMP_CPU"));
		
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
		// The last column read. Each column listed in setNonKeyValues must also be read here, or a
		// retrieved row would keep its previous value for it.
		setVdskUnmapUnalignedIo(DBrs.getDouble("VDSK_UNMAP_UNALIGNED_IO"));
		
	}
	
}

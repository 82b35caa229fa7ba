/*
 * Maps one row of the T_PRF_SVC_NODE table onto an object of per-node counters and moves it to and
 * from the database through DBQueryAssistant. Data comes in through the long positional
 * constructor or through setFields, which copies every column of a DBResultSet row into the
 * object. The nested cursor and both retrieve methods rely on setFields. Data goes out through
 * insert and update, which build a column-to-text map with setNonKeyValues and leave out any field
 * still at its type's minimum value. TIME_ID and ELEMENT_ID form the key that the instance methods
 * require before any query runs. Those methods share the inherited htColsAndValues and
 * htWhereClause maps and clear them at the start of each call, so overlapping calls on one object
 * would share them, while the static variants work only from maps the caller builds.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the T_PRF_SVC_NODE table.
 */
public class SvcNode extends TPrfSvcNodeTable  {
	/**
	 * Cursor over T_PRF_SVC_NODE rows that turns the current result-set row into a SvcNode. It
	 * offers two ways to read a row: one builds a new object on each call, and the other refills a
	 * single reused object.
	 */
	public static class SvcNodeCursor extends DBCursor {
		/**
		 * Created once with the cursor and refilled by getAttributes on every call, so each
		 * reference that getAttributes hands out points to this same object.
		 */
		private SvcNode element = new SvcNode();
		/**
		 * Kept so that each row conversion can pass the same connection to setFields, which takes
		 * it along with the result set.
		 */
		private DBConnection con;
		
		/**
		 * The table name is fixed here, so this cursor can only read T_PRF_SVC_NODE. The
		 * where-clause map and the column list are handed to DBCursor unchanged.
		 */
		public SvcNodeCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			super("T_PRF_SVC_NODE", con, htWhereClause, columns);
			this.con=con;
}
		/**
		 * Builds a fresh SvcNode from the current row, so objects returned by earlier calls keep
		 * their own values. It returns null when the cursor holds no result set.
		 */
		public SvcNode getObject() throws SQLException {
			SvcNode el = null;
			// DBrs is the result set held by DBCursor. When it is null there is nothing to read,
			// and the method yields null rather than an empty object.
			if (DBrs != null ) {
				el = new SvcNode();
				// setFields overwrites every column-backed field, the keys included, so nothing
				// set by the empty constructor's clear() survives for those fields.
				el.setFields(con, DBrs);
			}
			return el;
		}
		/**
		 * Refills the shared element instead of allocating, which saves one object per row. The
		 * cost is that a caller who keeps the returned reference sees it change on the next call.
		 * For example, after reading row A and then row B, both saved references show row B.
		 */
		public SvcNode getAttributes() throws SQLException {
			if (DBrs != null ) {
				element.setFields(con, DBrs);
				return element;
			}		
			return null;
		}
	}
	/**
	 * Forwards its arguments to the SvcNodeCursor constructor, and any SQLException raised while
	 * opening the cursor passes through unchanged.
	 */
	public static SvcNodeCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		return new SvcNodeCursor(con, htWhereClause, columns);
	}
	
	/** Empty constructor; all values cleared */
	public SvcNode() {
		// The empty constructor is used by getObject, the static retrieve and the cursor's element
		// field; in each case setFields later fills the object from a row.
		clear();
	}
	
/**
 * Takes one argument per column, in the same order setFields reads them, plus NodeGcData, which
 * packs the six GC columns into one array. Many neighbouring parameters share a type, so swapping
 * two of them compiles silently and stores the values under the wrong columns.
 */
public SvcNode (
	int TimeId,
	int DevId,
	int ElementId,
	int IntervalLen,
	short NumPorts,
	short NumMdisks,
	short NumVdisks,
	short CpuUtilPerc,
	short CompCpuUtilPerc,
	long CoreSysCpu,
	long CoreCompCpu,
	long CommLoclSendIo,
	long CommLoclRecvIo,
	long CommLoclSendETime,
	long CommLoclRecvETime,
	long CommLoclSendQTime,
	long CommLoclRecvQTime,
	long CommRmotSendIo,
	long CommRmotRecvIo,
	long CommRmotSendETime,
	long CommRmotRecvETime,
	long CommRmotSendQTime,
	long CommRmotRecvQTime,
	long PortHostSendIo,
	long PortHostRecvIo,
	long PortHostSendKb,
	long PortHostRecvKb,
	long PortDiskSendIo,
	long PortDiskRecvIo,
	long PortDiskSendKb,
	long PortDiskRecvKb,
	long PortLoclSendIo,
	long PortLoclRecvIo,
	long PortLoclSendKb,
	long PortLoclRecvKb,
	long PortRmotSendIo,
	long PortRmotRecvIo,
	long PortRmotSendKb,
	long PortRmotRecvKb,
	int LinkFailures,
	int LossOfSyncCount,
	int LossOfSignalCount,
	int CrcErrors,
	int PrimitiveSeqPrtErrCnt,
	int InvalidTransmissionWords,
	long ZeroBbCreditTime,
	long MdskReadIo,
	long MdskWriteIo,
	long MdskReadKb,
	long MdskWriteKb,
	long MdskReadETime,
	long MdskWriteETime,
	long MdskReadQTime,
	long MdskWriteQTime,
	int MdskPeakReadETime,
	int MdskPeakWriteETime,
	int MdskPeakReadQTime,
	int MdskPeakWriteQTime,
	long VdskReadIo,
	long VdskWriteIo,
	long VdskReadKb,
	long VdskWriteKb,
	long VdskReadTime,
	long VdskWriteTime,
	int VdskPeakReadTime,
	int VdskPeakWriteTime,
	long VdskGmWrites,
	long VdskGmWriteOlaps,
	long VdskGmWriteTime,
	long VdskHostTime,
	long VdskDataXfrCnt,
	long VdskDataXfrTime,
	long UcReadSec,
	long LcReadSec,
	long UcWriteSec,
	long LcWriteSec,
	long UcWriteFastSec,
	long LcWriteFastSec,
	long UcWriteFlshSec,
	long LcWriteFlshSec,
	long UcWriteThruSec,
	long LcWriteThruSec,
	long UcWriteOflwSec,
	long LcPrestageSec,
	long UcDestageSec,
	long LcDestageSec,
	long UcReadHitSec,
	long LcReadHitSec,
	long LcPrestageHitSec,
	long UcDirtyWriteHitSec,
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
	int UcQtimeIocb,
	int LcQtimeIocb,
	int UcQtimeCtcb,
	int LcQtimeCtcb,
	int UcQtimePnrc,
	int LcQtimePnrc,
	int UcQtimeNnrc,
	int LcQtimeNnrc,
	int UcQtimeArc,
	int LcQtimeArc,
	int UcQtimeCdcb,
	int LcQtimeCdcb,
	int UcQtimeCbr,
	int LcQtimeCbr,
	int UcQtimeChr,
	int LcQtimeChr,
	short MNodeUtil,
	long PortXmitDelayTime,
	long PortXmitDelayCnt,
	long PortXmitDelayMsr,
	long VdskComprIo,
	long VdskComprKb,
	long VdskComprTime,
	long Core2SysCpu,
	long Core3SysCpu,
	long Core4SysCpu,
	long Core2CompCpu,
	long Core3CompCpu,
	long Core4CompCpu,
	long VdskUnmapIo,
	long VdskUnmapKb,
	long VdskUnmapTime,
	int VdskPeakUnmapTime,
	long VdskUnmapUnalignedIo,
	long[] NodeGcData,
	short LcWriteFullnessMax,
	short LcReadFullnessMax
) {
	// Runs the same reset as the empty constructor before the arguments are copied in.
	clear();
	
	// TimeId and ElementId are the key pair. Insert, update, delete and retrieve all throw if
	// either one is still Integer.MIN_VALUE, so passing that value here makes those calls fail.
	m_TimeId = TimeId;
	// DevId is stored as an ordinary column, not as part of the key. It is therefore written only
	// through setNonKeyValues and never appears in a where clause built by this class.
	m_DevId = DevId;
	m_ElementId = ElementId;
	m_IntervalLen = IntervalLen;
	// The short counts use -32768 (Short.MIN_VALUE) as their unset marker in setNonKeyValues, so a
	// real count of 0 is still written.
	m_NumPorts = NumPorts;
	m_NumMdisks = NumMdisks;
	m_NumVdisks = NumVdisks;
	m_CpuUtilPerc = CpuUtilPerc;
	m_CompCpuUtilPerc = CompCpuUtilPerc;
	// The CPU and traffic counters are long, and Long.MIN_VALUE is their unset marker. Any other
	// value, negative ones included, is written; for example, -1 is sent as "-1".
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
	// The link error counters are int and, like the key fields, use Integer.MIN_VALUE as unset.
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
	// The peak times are int while the totals just above are long, so the parameter types switch
	// here. A long passed in an int slot will not compile, but an int passed in a long slot
	// silently widens.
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
	// The cache sizes are int and the fullness and pinned percentages after them are short. Each
	// uses its own type's minimum as its unset marker.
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
	m_UcQtimeIocb = UcQtimeIocb;
	m_LcQtimeIocb = LcQtimeIocb;
	m_UcQtimeCtcb = UcQtimeCtcb;
	m_LcQtimeCtcb = LcQtimeCtcb;
	m_UcQtimePnrc = UcQtimePnrc;
	m_LcQtimePnrc = LcQtimePnrc;
	m_UcQtimeNnrc = UcQtimeNnrc;
	m_LcQtimeNnrc = LcQtimeNnrc;
	m_UcQtimeArc = UcQtimeArc;
	m_LcQtimeArc = LcQtimeArc;
	m_UcQtimeCdcb = UcQtimeCdcb;
	m_LcQtimeCdcb = LcQtimeCdcb;
	m_UcQtimeCbr = UcQtimeCbr;
	m_LcQtimeCbr = LcQtimeCbr;
	m_UcQtimeChr = UcQtimeChr;
	m_LcQtimeChr = LcQtimeChr;
	// This is a single short among long neighbours; passing -32768 here leaves M_NODE_UTIL out of
	// inserts and updates.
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
	m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
	// The six GC values arrive packed in one array and are split by position: index 0 is consumed,
	// 1 extent col, 2 moved, 3 new, 4 reclaim and 5 recovered. An array is used only when it has
	// exactly six entries.
	if ((NodeGcData != null) && (NodeGcData.length == 6)) {
		m_NodeGcConsumedMb = NodeGcData[0];
		m_NodeGcExtentCol = NodeGcData[1];
		m_NodeGcMovedMb = NodeGcData[2];
		m_NodeGcNewMb = NodeGcData[3];
		m_NodeGcReclaimCap = NodeGcData[4];
		m_NodeGcRecoveredMb = NodeGcData[5];
	} else {
		// A null array, or an array of any other length, sets all six fields to 0 rather than to
		// Long.MIN_VALUE, so setNonKeyValues still writes them as "0". For example, a four-element
		// array yields six zero columns, not four copied values.
		m_NodeGcConsumedMb = 0;
		m_NodeGcExtentCol = 0;
		m_NodeGcMovedMb = 0;
		m_NodeGcNewMb = 0;
		m_NodeGcReclaimCap = 0;
		m_NodeGcRecoveredMb = 0;
	}
	// The two maximum fullness values follow the GC data and are short, so -32768 leaves them
	// unwritten.
	m_LcWriteFullnessMax = LcWriteFullnessMax;
	m_LcReadFullnessMax = LcReadFullnessMax;
}

	/**
	 * Adds to the given map each non-key field that is not at its unset marker, as a String keyed
	 * by its ColumnInfo. Key fields are left to the caller, which lets insert put them in this
	 * same map and lets update put them in the where clause instead.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
	{
		// Every line follows one pattern: compare the field with its type's minimum, and add the
		// column only when it differs. For example, m_DevId = 12 adds DEV_ID → "12", while m_DevId
		// = Integer.MIN_VALUE adds nothing and the column is left out of the statement.
		if (m_DevId != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("DEV_ID"),String.valueOf(m_DevId));
		if (m_IntervalLen != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		// A short field is widened to int and compared with the literal -32768, which equals
		// Short.MIN_VALUE.
		if (m_NumPorts != -32768)htColsAndValues.put(getColumnInfo("NUM_PORTS"),String.valueOf(m_NumPorts));
		if (m_NumMdisks != -32768)htColsAndValues.put(getColumnInfo("NUM_MDISKS"),String.valueOf(m_NumMdisks));
		if (m_NumVdisks != -32768)htColsAndValues.put(getColumnInfo("NUM_VDISKS"),String.valueOf(m_NumVdisks));
		if (m_CpuUtilPerc != -32768)htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"),String.valueOf(m_CpuUtilPerc));
		if (m_CompCpuUtilPerc != -32768)htColsAndValues.put(getColumnInfo("COMP_CPU_UTIL_PERC"),String.valueOf(m_CompCpuUtilPerc));
		// Long fields use Long.MIN_VALUE as the marker. String.valueOf gives plain decimal text,
		// so 5000000000 becomes "5000000000".
		if (m_CoreSysCpu != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("CORE_SYS_CPU"),String.valueOf(m_CoreSysCpu));
		if (m_CoreCompCpu != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("CORE_COMP_CPU"),String.valueOf(m_CoreCompCpu));
		if (m_CommLoclSendIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_IO"),String.valueOf(m_CommLoclSendIo));
		if (m_CommLoclRecvIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_IO"),String.valueOf(m_CommLoclRecvIo));
		if (m_CommLoclSendETime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_E_TIME"),String.valueOf(m_CommLoclSendETime));
		if (m_CommLoclRecvETime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_E_TIME"),String.valueOf(m_CommLoclRecvETime));
		if (m_CommLoclSendQTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_Q_TIME"),String.valueOf(m_CommLoclSendQTime));
		if (m_CommLoclRecvQTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_Q_TIME"),String.valueOf(m_CommLoclRecvQTime));
		if (m_CommRmotSendIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_IO"),String.valueOf(m_CommRmotSendIo));
		if (m_CommRmotRecvIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_IO"),String.valueOf(m_CommRmotRecvIo));
		if (m_CommRmotSendETime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_E_TIME"),String.valueOf(m_CommRmotSendETime));
		if (m_CommRmotRecvETime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_E_TIME"),String.valueOf(m_CommRmotRecvETime));
		if (m_CommRmotSendQTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_Q_TIME"),String.valueOf(m_CommRmotSendQTime));
		if (m_CommRmotRecvQTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_Q_TIME"),String.valueOf(m_CommRmotRecvQTime));
		if (m_PortHostSendIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_IO"),String.valueOf(m_PortHostSendIo));
		if (m_PortHostRecvIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_IO"),String.valueOf(m_PortHostRecvIo));
		if (m_PortHostSendKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_KB"),String.valueOf(m_PortHostSendKb));
		if (m_PortHostRecvKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_KB"),String.valueOf(m_PortHostRecvKb));
		if (m_PortDiskSendIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_IO"),String.valueOf(m_PortDiskSendIo));
		if (m_PortDiskRecvIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_IO"),String.valueOf(m_PortDiskRecvIo));
		if (m_PortDiskSendKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_KB"),String.valueOf(m_PortDiskSendKb));
		if (m_PortDiskRecvKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_KB"),String.valueOf(m_PortDiskRecvKb));
		if (m_PortLoclSendIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_IO"),String.valueOf(m_PortLoclSendIo));
		if (m_PortLoclRecvIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_IO"),String.valueOf(m_PortLoclRecvIo));
		if (m_PortLoclSendKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_KB"),String.valueOf(m_PortLoclSendKb));
		if (m_PortLoclRecvKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_KB"),String.valueOf(m_PortLoclRecvKb));
		if (m_PortRmotSendIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_IO"),String.valueOf(m_PortRmotSendIo));
		if (m_PortRmotRecvIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_IO"),String.valueOf(m_PortRmotRecvIo));
		if (m_PortRmotSendKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_KB"),String.valueOf(m_PortRmotSendKb));
		if (m_PortRmotRecvKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_KB"),String.valueOf(m_PortRmotRecvKb));
		// The link and error counters are int, so Integer.MIN_VALUE is their marker.
		if (m_LinkFailures != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LINK_FAILURES"),String.valueOf(m_LinkFailures));
		if (m_LossOfSyncCount != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"),String.valueOf(m_LossOfSyncCount));
		if (m_LossOfSignalCount != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"),String.valueOf(m_LossOfSignalCount));
		if (m_CrcErrors != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("CRC_ERRORS"),String.valueOf(m_CrcErrors));
		if (m_PrimitiveSeqPrtErrCnt != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"),String.valueOf(m_PrimitiveSeqPrtErrCnt));
		if (m_InvalidTransmissionWords != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"),String.valueOf(m_InvalidTransmissionWords));
		if (m_ZeroBbCreditTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"),String.valueOf(m_ZeroBbCreditTime));
		if (m_MdskReadIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_READ_IO"),String.valueOf(m_MdskReadIo));
		if (m_MdskWriteIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"),String.valueOf(m_MdskWriteIo));
		if (m_MdskReadKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_READ_KB"),String.valueOf(m_MdskReadKb));
		if (m_MdskWriteKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"),String.valueOf(m_MdskWriteKb));
		if (m_MdskReadETime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"),String.valueOf(m_MdskReadETime));
		if (m_MdskWriteETime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"),String.valueOf(m_MdskWriteETime));
		if (m_MdskReadQTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"),String.valueOf(m_MdskReadQTime));
		if (m_MdskWriteQTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"),String.valueOf(m_MdskWriteQTime));
		if (m_MdskPeakReadETime != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"),String.valueOf(m_MdskPeakReadETime));
		if (m_MdskPeakWriteETime != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"),String.valueOf(m_MdskPeakWriteETime));
		if (m_MdskPeakReadQTime != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"),String.valueOf(m_MdskPeakReadQTime));
		if (m_MdskPeakWriteQTime != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"),String.valueOf(m_MdskPeakWriteQTime));
		if (m_VdskReadIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_READ_IO"),String.valueOf(m_VdskReadIo));
		if (m_VdskWriteIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"),String.valueOf(m_VdskWriteIo));
		if (m_VdskReadKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_READ_KB"),String.valueOf(m_VdskReadKb));
		if (m_VdskWriteKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"),String.valueOf(m_VdskWriteKb));
		if (m_VdskReadTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"),String.valueOf(m_VdskReadTime));
		if (m_VdskWriteTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"),String.valueOf(m_VdskWriteTime));
		if (m_VdskPeakReadTime != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"),String.valueOf(m_VdskPeakReadTime));
		if (m_VdskPeakWriteTime != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"),String.valueOf(m_VdskPeakWriteTime));
		if (m_VdskGmWrites != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"),String.valueOf(m_VdskGmWrites));
		if (m_VdskGmWriteOlaps != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"),String.valueOf(m_VdskGmWriteOlaps));
		if (m_VdskGmWriteTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"),String.valueOf(m_VdskGmWriteTime));
		if (m_VdskHostTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"),String.valueOf(m_VdskHostTime));
		if (m_VdskDataXfrCnt != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"),String.valueOf(m_VdskDataXfrCnt));
		if (m_VdskDataXfrTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"),String.valueOf(m_VdskDataXfrTime));
		if (m_UcReadSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_READ_SEC"),String.valueOf(m_UcReadSec));
		if (m_LcReadSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_READ_SEC"),String.valueOf(m_LcReadSec));
		if (m_UcWriteSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_WRITE_SEC"),String.valueOf(m_UcWriteSec));
		if (m_LcWriteSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_WRITE_SEC"),String.valueOf(m_LcWriteSec));
		if (m_UcWriteFastSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_WRITE_FAST_SEC"),String.valueOf(m_UcWriteFastSec));
		if (m_LcWriteFastSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_WRITE_FAST_SEC"),String.valueOf(m_LcWriteFastSec));
		if (m_UcWriteFlshSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_WRITE_FLSH_SEC"),String.valueOf(m_UcWriteFlshSec));
		if (m_LcWriteFlshSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_WRITE_FLSH_SEC"),String.valueOf(m_LcWriteFlshSec));
		if (m_UcWriteThruSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_WRITE_THRU_SEC"),String.valueOf(m_UcWriteThruSec));
		if (m_LcWriteThruSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_WRITE_THRU_SEC"),String.valueOf(m_LcWriteThruSec));
		if (m_UcWriteOflwSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_WRITE_OFLW_SEC"),String.valueOf(m_UcWriteOflwSec));
		if (m_LcPrestageSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_PRESTAGE_SEC"),String.valueOf(m_LcPrestageSec));
		if (m_UcDestageSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_DESTAGE_SEC"),String.valueOf(m_UcDestageSec));
		if (m_LcDestageSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_DESTAGE_SEC"),String.valueOf(m_LcDestageSec));
		if (m_UcReadHitSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_READ_HIT_SEC"),String.valueOf(m_UcReadHitSec));
		if (m_LcReadHitSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_READ_HIT_SEC"),String.valueOf(m_LcReadHitSec));
		if (m_LcPrestageHitSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_PRESTAGE_HIT_SEC"),String.valueOf(m_LcPrestageHitSec));
		if (m_UcDirtyWriteHitSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_DIRTY_WRITE_HIT_SEC"),String.valueOf(m_UcDirtyWriteHitSec));
		if (m_LcDirtyWriteHitSec != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_DIRTY_WRITE_HIT_SEC"),String.valueOf(m_LcDirtyWriteHitSec));
		if (m_UcReadIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_READ_IO"),String.valueOf(m_UcReadIo));
		if (m_LcReadIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_READ_IO"),String.valueOf(m_LcReadIo));
		if (m_UcWriteIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_WRITE_IO"),String.valueOf(m_UcWriteIo));
		if (m_LcWriteIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_WRITE_IO"),String.valueOf(m_LcWriteIo));
		if (m_LcPrestageIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_PRESTAGE_IO"),String.valueOf(m_LcPrestageIo));
		if (m_UcStageIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_STAGE_IO"),String.valueOf(m_UcStageIo));
		if (m_LcStageIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_STAGE_IO"),String.valueOf(m_LcStageIo));
		if (m_UcDestageIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_DESTAGE_IO"),String.valueOf(m_UcDestageIo));
		if (m_LcDestageIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_DESTAGE_IO"),String.valueOf(m_LcDestageIo));
		if (m_LcPrestageTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_PRESTAGE_TIME"),String.valueOf(m_LcPrestageTime));
		if (m_UcStageTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_STAGE_TIME"),String.valueOf(m_UcStageTime));
		if (m_LcStageTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_STAGE_TIME"),String.valueOf(m_LcStageTime));
		if (m_UcDestageTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_DESTAGE_TIME"),String.valueOf(m_UcDestageTime));
		if (m_LcDestageTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_DESTAGE_TIME"),String.valueOf(m_LcDestageTime));
		if (m_UcReadCacheSz != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_READ_CACHE_SZ"),String.valueOf(m_UcReadCacheSz));
		if (m_LcReadCacheSz != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_READ_CACHE_SZ"),String.valueOf(m_LcReadCacheSz));
		if (m_UcWriteCacheSz != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_WRITE_CACHE_SZ"),String.valueOf(m_UcWriteCacheSz));
		if (m_LcWriteCacheSz != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_WRITE_CACHE_SZ"),String.valueOf(m_LcWriteCacheSz));
		if (m_UcPinnedSz != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_PINNED_SZ"),String.valueOf(m_UcPinnedSz));
		if (m_LcPinnedSz != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_PINNED_SZ"),String.valueOf(m_LcPinnedSz));
		// The fullness and pinned percentages are short, so these lines use the -32768 marker
		// again.
		if (m_UcReadFullness != -32768)htColsAndValues.put(getColumnInfo("UC_READ_FULLNESS"),String.valueOf(m_UcReadFullness));
		if (m_LcReadFullness != -32768)htColsAndValues.put(getColumnInfo("LC_READ_FULLNESS"),String.valueOf(m_LcReadFullness));
		if (m_UcWriteFullness != -32768)htColsAndValues.put(getColumnInfo("UC_WRITE_FULLNESS"),String.valueOf(m_UcWriteFullness));
		if (m_LcWriteFullness != -32768)htColsAndValues.put(getColumnInfo("LC_WRITE_FULLNESS"),String.valueOf(m_LcWriteFullness));
		if (m_UcPinnedPerc != -32768)htColsAndValues.put(getColumnInfo("UC_PINNED_PERC"),String.valueOf(m_UcPinnedPerc));
		if (m_LcPinnedPerc != -32768)htColsAndValues.put(getColumnInfo("LC_PINNED_PERC"),String.valueOf(m_LcPinnedPerc));
		if (m_UcQtimeIocb != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_QTIME_IOCB"),String.valueOf(m_UcQtimeIocb));
		if (m_LcQtimeIocb != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_QTIME_IOCB"),String.valueOf(m_LcQtimeIocb));
		if (m_UcQtimeCtcb != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_QTIME_CTCB"),String.valueOf(m_UcQtimeCtcb));
		if (m_LcQtimeCtcb != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_QTIME_CTCB"),String.valueOf(m_LcQtimeCtcb));
		if (m_UcQtimePnrc != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_QTIME_PNRC"),String.valueOf(m_UcQtimePnrc));
		if (m_LcQtimePnrc != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_QTIME_PNRC"),String.valueOf(m_LcQtimePnrc));
		if (m_UcQtimeNnrc != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_QTIME_NNRC"),String.valueOf(m_UcQtimeNnrc));
		if (m_LcQtimeNnrc != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_QTIME_NNRC"),String.valueOf(m_LcQtimeNnrc));
		if (m_UcQtimeArc != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_QTIME_ARC"),String.valueOf(m_UcQtimeArc));
		if (m_LcQtimeArc != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_QTIME_ARC"),String.valueOf(m_LcQtimeArc));
		if (m_UcQtimeCdcb != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_QTIME_CDCB"),String.valueOf(m_UcQtimeCdcb));
		if (m_LcQtimeCdcb != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_QTIME_CDCB"),String.valueOf(m_LcQtimeCdcb));
		if (m_UcQtimeCbr != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_QTIME_CBR"),String.valueOf(m_UcQtimeCbr));
		if (m_LcQtimeCbr != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_QTIME_CBR"),String.valueOf(m_LcQtimeCbr));
		if (m_UcQtimeChr != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("UC_QTIME_CHR"),String.valueOf(m_UcQtimeChr));
		if (m_LcQtimeChr != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("LC_QTIME_CHR"),String.valueOf(m_LcQtimeChr));
		// A single short column among longs. If its field type changes, this literal must change
		// with it.
		if (m_MNodeUtil != -32768)htColsAndValues.put(getColumnInfo("M_NODE_UTIL"),String.valueOf(m_MNodeUtil));
		if (m_PortXmitDelayTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_TIME"),String.valueOf(m_PortXmitDelayTime));
		if (m_PortXmitDelayCnt != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_CNT"),String.valueOf(m_PortXmitDelayCnt));
		if (m_PortXmitDelayMsr != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_MSR"),String.valueOf(m_PortXmitDelayMsr));
		if (m_VdskComprIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_COMPR_IO"),String.valueOf(m_VdskComprIo));
		if (m_VdskComprKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_COMPR_KB"),String.valueOf(m_VdskComprKb));
		if (m_VdskComprTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_COMPR_TIME"),String.valueOf(m_VdskComprTime));
		if (m_Core2SysCpu != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("CORE2_SYS_CPU"),String.valueOf(m_Core2SysCpu));
		if (m_Core3SysCpu != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("CORE3_SYS_CPU"),String.valueOf(m_Core3SysCpu));
		if (m_Core4SysCpu != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("CORE4_SYS_CPU"),String.valueOf(m_Core4SysCpu));
		if (m_Core2CompCpu != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("CORE2_COMP_CPU"),String.valueOf(m_Core2CompCpu));
		if (m_Core3CompCpu != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("CORE3_COMP_CPU"),String.valueOf(m_Core3CompCpu));
		if (m_Core4CompCpu != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("CORE4_COMP_CPU"),String.valueOf(m_Core4CompCpu));
		if (m_VdskUnmapIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_UNMAP_IO"),String.valueOf(m_VdskUnmapIo));
		if (m_VdskUnmapKb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_UNMAP_KB"),String.valueOf(m_VdskUnmapKb));
		if (m_VdskUnmapTime != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_UNMAP_TIME"),String.valueOf(m_VdskUnmapTime));
		if (m_VdskPeakUnmapTime != Integer.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_PEAK_UNMAP_TIME"),String.valueOf(m_VdskPeakUnmapTime));
		if (m_VdskUnmapUnalignedIo != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("VDSK_UNMAP_UNALIGNED_IO"),String.valueOf(m_VdskUnmapUnalignedIo));
		// The column names here, such as GC_CONSUMED and GC_MOVED, differ from the field names,
		// and setFields reads the same column names. Renaming a column therefore means changing
		// both places.
		if (m_NodeGcConsumedMb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("GC_CONSUMED"),String.valueOf(m_NodeGcConsumedMb));
		if (m_NodeGcExtentCol != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("GC_EXTENT_COL"),String.valueOf(m_NodeGcExtentCol));
		if (m_NodeGcMovedMb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("GC_MOVED"),String.valueOf(m_NodeGcMovedMb));
		if (m_NodeGcNewMb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("GC_NEW"),String.valueOf(m_NodeGcNewMb));
		if (m_NodeGcReclaimCap != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("GC_RECLAIM"),String.valueOf(m_NodeGcReclaimCap));
		if (m_NodeGcRecoveredMb != Long.MIN_VALUE)htColsAndValues.put(getColumnInfo("GC_RECOVERED"),String.valueOf(m_NodeGcRecoveredMb));
		// These are the last two columns. A new column needs a line here, a parameter and
		// assignment in the constructor, and a read in setFields; otherwise it is lost in one
		// direction.
		if (m_LcWriteFullnessMax != -32768)htColsAndValues.put(getColumnInfo("LC_WRITE_FULLNESS_MAX"),String.valueOf(m_LcWriteFullnessMax));
		if (m_LcReadFullnessMax != -32768)htColsAndValues.put(getColumnInfo("LC_READ_FULLNESS_MAX"),String.valueOf(m_LcReadFullnessMax));
	}
	/**
	 * Inserts this object's state as one row. Both key fields must be set, and the column map is
	 * rebuilt from the fields on each call.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		
		// htColsAndValues is inherited and shared by insert and update on this object. Clearing it
		// first drops any columns left by the previous call.
		htColsAndValues.clear();
		
		// An unset TIME_ID throws before any database work, and at that point the map is still
		// empty.
		if (m_TimeId == Integer.MIN_VALUE)throw new SQLException("ERROR: key TIME_ID not found");
		else htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		
		if (m_ElementId == Integer.MIN_VALUE)throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	
		// The non-key columns are added after the keys into the same map, so one insert carries
		// both together.
		setNonKeyValues(htColsAndValues);
		
		// Returns whatever performInsert reports; this method adds no checks of its own on the
		// result.
		return DBQueryAssistant.performInsert("T_PRF_SVC_NODE", con, htColsAndValues);
	}
	
	/**
	 * Inserts a caller-built map as it stands. Only the presence of the two key columns is
	 * checked. Every other entry is passed on unchanged, with its type and value, and the
	 * unset-marker filtering of setNonKeyValues does not apply.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input"); 
		// A Hashtable cannot hold null values, so a null from get here means the key column is
		// absent from the map.
		if (htinput.get(getColumnInfo("TIME_ID")) == null)throw new SQLException(" ERROR: key TIME_ID not found");
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)throw new SQLException(" ERROR: key ELEMENT_ID not found");
		return DBQueryAssistant.performInsert("T_PRF_SVC_NODE", con, htinput);
	}
	
	
	/**
	 * Updates the row matched by this object's keys. The keys go only into the where clause and
	 * the other set fields become the SET columns, so this path never changes TIME_ID or
	 * ELEMENT_ID.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		
		// Both shared maps are cleared because update fills both. A where entry left by retrieve
		// or delete would otherwise be combined with this update's keys.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// A missing key throws before setNonKeyValues runs, so htColsAndValues stays empty after a
		// failed call.
		if (m_TimeId == Integer.MIN_VALUE)throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		
		if (m_ElementId == Integer.MIN_VALUE)throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
	
		// Fields at their unset marker are skipped, so their columns are left out of the SET list
		// and keep their stored values. For example, an object with only the keys and CRC_ERRORS
		// set updates CRC_ERRORS alone.
		setNonKeyValues(htColsAndValues);
		
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// The int returned by performUpdate is passed back unchanged.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE", con, htColsAndValues,htWhereClause);
	}
	/**
	 * Uses htinput as the SET map and copies its two key entries into the shared where clause. The
	 * key entries also stay in htinput, so they are sent as SET values equal to the values they
	 * match on.
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input"); 
		// Only htWhereClause is cleared here, because this overload never touches htColsAndValues.
		htWhereClause.clear();
		// The caller's value object goes straight into the where map and keeps its own type,
		// whereas the field-based methods convert the keys to String.
		if (htinput.get(getColumnInfo("TIME_ID")) == null)throw new SQLException(" ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Entries in htinput pass through unfiltered, as in the map-based insert.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE", con, htinput,htWhereClause);
	}
	
	/**
	 * Deletes the row whose keys match this object; the other fields play no part.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		
		// The shared where map is reset so that keys left by an earlier update or retrieve cannot
		// mix with these.
		htWhereClause.clear();
		
		// An unset key throws rather than sending a where clause that would match on TIME_ID
		// alone.
		if (m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		
		if (m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// Returns the count reported by performDelete.
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE", con, htWhereClause);
	}
	
	/**
	 * Works like the field-based delete but takes the key values from a caller map. Only TIME_ID
	 * and ELEMENT_ID are copied into the where clause, so any other entries in htinput are
	 * ignored.
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input"); 
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)throw new SQLException(" ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)throw new SQLException(" ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Only the copied key pair reaches performDelete; htinput itself is never passed.
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE", con, htWhereClause);
	}
	
	/**
	 * Loads the row matching this object's keys into this object. When no row matches, it returns
	 * false and leaves the fields as they were; otherwise it returns true after copying every
	 * column from the row.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		
		// The where clause is rebuilt from the key fields on each call, so retrieving after a
		// change to m_TimeId fetches the new row.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE)throw new SQLException("ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		
		if (m_ElementId == Integer.MIN_VALUE)throw new SQLException("ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// Declared before the try so the finally block can reach it and close the statement, even
		// when next() or setFields throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			// Passes null for the column list; setFields then reads every column of the table by
			// name.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE", con, htWhereClause, null);
			// Only the first row is read.
			if (DBrs.next()) {
				// setFields replaces every column-backed field, the keys included, with the stored
				// values.
				setFields(con, DBrs);
				res = true;
			}
		} finally {if (DBrs != null) DBrs.getStatement().close();}
		// The fields are untouched when res is false, so callers must check the result before
		// relying on them.
		return res;
	}
	
	/**
	 * Static lookup that builds a new SvcNode only when a matching row exists and returns null
	 * otherwise. It uses a local where map because a static method cannot reach the instance's
	 * shared one.
	 */
	public static SvcNode retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con==null || htinput==null) throw new SQLException("ERROR invalid input"); 
		
		// Because this map is local, separate calls never share it.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		SvcNode el = null;
		// Only the key entries are checked and copied; any other entries in htinput are ignored.
		if (htinput.get(getColumnInfo("TIME_ID")) == null)throw new SQLException(" ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		// Both keys must be present. With only TIME_ID supplied, the call throws rather than
		// matching on one key.
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)throw new SQLException(" ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		if (htWhereClause.size() == 0)throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE", con, htWhereClause, null);
			if (DBrs.next()) {
				// The empty constructor resets the new object before setFields fills it from the
				// row.
				el = new SvcNode();
				el.setFields(con, DBrs);
			}
		} finally {if (DBrs != null ) DBrs.getStatement().close();}
		
		// A null return means no row matched. Exceptions from the query pass through after the
		// finally block has closed the statement.
		return el;
	}

	/**
	 * Updates whichever rows match the caller's where map, using the caller's SET map. Unlike the
	 * instance overloads it does not require TIME_ID or ELEMENT_ID, so the where map alone decides
	 * which rows change.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput,Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con==null || htinput==null || htWhereClause==null) throw new SQLException("ERROR invalid input"); 
		// The null checks are the only validation, and both maps are passed on unchanged.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE", con, htinput,htWhereClause);
	}

	/**
	 * Deletes the rows matched by the caller's where map with no key requirement, and returns the
	 * count from performDelete.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con==null || htWhereClause==null) throw new SQLException("ERROR invalid input"); 
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE", con, htWhereClause);
	}

	/**
	 * Copies every column of the current result-set row into this object through its setters. Each
	 * column is read by name with the getter that matches the field's Java type. getObject,
	 * getAttributes and both retrieve methods rely on this method.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {	 
		
		// The keys are read along with the rest, so the object ends up holding the row's TIME_ID
		// and ELEMENT_ID whatever it held before.
		setTimeId(DBrs.getInt ("TIME_ID"));
		setDevId(DBrs.getInt ("DEV_ID"));
		setElementId(DBrs.getInt ("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt ("INTERVAL_LEN"));
		// Short columns use getShort. Changing a column's width needs matching edits to the field
		// type, to this getter and to the -32768 check in setNonKeyValues.
		setNumPorts(DBrs.getShort ("NUM_PORTS"));
		setNumMdisks(DBrs.getShort ("NUM_MDISKS"));
		setNumVdisks(DBrs.getShort ("NUM_VDISKS"));
		setCpuUtilPerc(DBrs.getShort ("CPU_UTIL_PERC"));
		setCompCpuUtilPerc(DBrs.getShort ("COMP_CPU_UTIL_PERC"));
		setCoreSysCpu(DBrs.getLong ("CORE_SYS_CPU"));
		setCoreCompCpu(DBrs.getLong ("CORE_COMP_CPU"));
		setCommLoclSendIo(DBrs.getLong ("COMM_LOCL_SEND_IO"));
		setCommLoclRecvIo(DBrs.getLong ("COMM_LOCL_RECV_IO"));
		setCommLoclSendETime(DBrs.getLong ("COMM_LOCL_SEND_E_TIME"));
		setCommLoclRecvETime(DBrs.getLong ("COMM_LOCL_RECV_E_TIME"));
		setCommLoclSendQTime(DBrs.getLong ("COMM_LOCL_SEND_Q_TIME"));
		setCommLoclRecvQTime(DBrs.getLong ("COMM_LOCL_RECV_Q_TIME"));
		setCommRmotSendIo(DBrs.getLong ("COMM_RMOT_SEND_IO"));
		setCommRmotRecvIo(DBrs.getLong ("COMM_RMOT_RECV_IO"));
		setCommRmotSendETime(DBrs.getLong ("COMM_RMOT_SEND_E_TIME"));
		setCommRmotRecvETime(DBrs.getLong ("COMM_RMOT_RECV_E_TIME"));
		setCommRmotSendQTime(DBrs.getLong ("COMM_RMOT_SEND_Q_TIME"));
		setCommRmotRecvQTime(DBrs.getLong ("COMM_RMOT_RECV_Q_TIME"));
		setPortHostSendIo(DBrs.getLong ("PORT_HOST_SEND_IO"));
		setPortHostRecvIo(DBrs.getLong ("PORT_HOST_RECV_IO"));
		setPortHostSendKb(DBrs.getLong ("PORT_HOST_SEND_KB"));
		setPortHostRecvKb(DBrs.getLong ("PORT_HOST_RECV_KB"));
		setPortDiskSendIo(DBrs.getLong ("PORT_DISK_SEND_IO"));
		setPortDiskRecvIo(DBrs.getLong ("PORT_DISK_RECV_IO"));
		setPortDiskSendKb(DBrs.getLong ("PORT_DISK_SEND_KB"));
		setPortDiskRecvKb(DBrs.getLong ("PORT_DISK_RECV_KB"));
		setPortLoclSendIo(DBrs.getLong ("PORT_LOCL_SEND_IO"));
		setPortLoclRecvIo(DBrs.getLong ("PORT_LOCL_RECV_IO"));
		setPortLoclSendKb(DBrs.getLong ("PORT_LOCL_SEND_KB"));
		setPortLoclRecvKb(DBrs.getLong ("PORT_LOCL_RECV_KB"));
		setPortRmotSendIo(DBrs.getLong ("PORT_RMOT_SEND_IO"));
		setPortRmotRecvIo(DBrs.getLong ("PORT_RMOT_RECV_IO"));
		setPortRmotSendKb(DBrs.getLong ("PORT_RMOT_SEND_KB"));
		setPortRmotRecvKb(DBrs.getLong ("PORT_RMOT_RECV_KB"));
		// The error counters switch from getLong to getInt here, following the field types.
		setLinkFailures(DBrs.getInt ("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getInt ("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getInt ("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getInt ("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getInt ("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setInvalidTransmissionWords(DBrs.getInt ("INVALID_TRANSMISSION_WORDS"));
		setZeroBbCreditTime(DBrs.getLong ("ZERO_BB_CREDIT_TIME"));
		setMdskReadIo(DBrs.getLong ("MDSK_READ_IO"));
		setMdskWriteIo(DBrs.getLong ("MDSK_WRITE_IO"));
		setMdskReadKb(DBrs.getLong ("MDSK_READ_KB"));
		setMdskWriteKb(DBrs.getLong ("MDSK_WRITE_KB"));
		setMdskReadETime(DBrs.getLong ("MDSK_READ_E_TIME"));
		setMdskWriteETime(DBrs.getLong ("MDSK_WRITE_E_TIME"));
		setMdskReadQTime(DBrs.getLong ("MDSK_READ_Q_TIME"));
		setMdskWriteQTime(DBrs.getLong ("MDSK_WRITE_Q_TIME"));
		setMdskPeakReadETime(DBrs.getInt ("MDSK_PEAK_READ_E_TIME"));
		setMdskPeakWriteETime(DBrs.getInt ("MDSK_PEAK_WRITE_E_TIME"));
		setMdskPeakReadQTime(DBrs.getInt ("MDSK_PEAK_READ_Q_TIME"));
		setMdskPeakWriteQTime(DBrs.getInt ("MDSK_PEAK_WRITE_Q_TIME"));
		setVdskReadIo(DBrs.getLong ("VDSK_READ_IO"));
		setVdskWriteIo(DBrs.getLong ("VDSK_WRITE_IO"));
		setVdskReadKb(DBrs.getLong ("VDSK_READ_KB"));
		setVdskWriteKb(DBrs.getLong ("VDSK_WRITE_KB"));
		setVdskReadTime(DBrs.getLong ("VDSK_READ_TIME"));
		setVdskWriteTime(DBrs.getLong ("VDSK_WRITE_TIME"));
		setVdskPeakReadTime(DBrs.getInt ("VDSK_PEAK_READ_TIME"));
		setVdskPeakWriteTime(DBrs.getInt ("VDSK_PEAK_WRITE_TIME"));
		setVdskGmWrites(DBrs.getLong ("VDSK_GM_WRITES"));
		setVdskGmWriteOlaps(DBrs.getLong ("VDSK_GM_WRITE_OLAPS"));
		setVdskGmWriteTime(DBrs.getLong ("VDSK_GM_WRITE_TIME"));
		setVdskHostTime(DBrs.getLong ("VDSK_HOST_TIME"));
		setVdskDataXfrCnt(DBrs.getLong ("VDSK_DATA_XFR_CNT"));
		setVdskDataXfrTime(DBrs.getLong ("VDSK_DATA_XFR_TIME"));
		// The cache counters from here on are long, and their column names match those used in
		// setNonKeyValues exactly.
		setUcReadSec(DBrs.getLong ("UC_READ_SEC"));
		setLcReadSec(DBrs.getLong ("LC_READ_SEC"));
		setUcWriteSec(DBrs.getLong ("UC_WRITE_SEC"));
		setLcWriteSec(DBrs.getLong ("LC_WRITE_SEC"));
		setUcWriteFastSec(DBrs.getLong ("UC_WRITE_FAST_SEC"));
		setLcWriteFastSec(DBrs.getLong ("LC_WRITE_FAST_SEC"));
		setUcWriteFlshSec(DBrs.getLong ("UC_WRITE_FLSH_SEC"));
		setLcWriteFlshSec(DBrs.getLong ("LC_WRITE_FLSH_SEC"));
		setUcWriteThruSec(DBrs.getLong ("UC_WRITE_THRU_SEC"));
		setLcWriteThruSec(DBrs.getLong ("LC_WRITE_THRU_SEC"));
		setUcWriteOflwSec(DBrs.getLong ("UC_WRITE_OFLW_SEC"));
		setLcPrestageSec(DBrs.getLong ("LC_PRESTAGE_SEC"));
		setUcDestageSec(DBrs.getLong ("UC_DESTAGE_SEC"));
		setLcDestageSec(DBrs.getLong ("LC_DESTAGE_SEC"));
		setUcReadHitSec(DBrs.getLong ("UC_READ_HIT_SEC"));
		setLcReadHitSec(DBrs.getLong ("LC_READ_HIT_SEC"));
		setLcPrestageHitSec(DBrs.getLong ("LC_PRESTAGE_HIT_SEC"));
		setUcDirtyWriteHitSec(DBrs.getLong ("UC_DIRTY_WRITE_HIT_SEC"));
		setLcDirtyWriteHitSec(DBrs.getLong ("LC_DIRTY_WRITE_HIT_SEC"));
		setUcReadIo(DBrs.getLong ("UC_READ_IO"));
		setLcReadIo(DBrs.getLong ("LC_READ_IO"));
		setUcWriteIo(DBrs.getLong ("UC_WRITE_IO"));
		setLcWriteIo(DBrs.getLong ("LC_WRITE_IO"));
		setLcPrestageIo(DBrs.getLong ("LC_PRESTAGE_IO"));
		setUcStageIo(DBrs.getLong ("UC_STAGE_IO"));
		setLcStageIo(DBrs.getLong ("LC_STAGE_IO"));
		setUcDestageIo(DBrs.getLong ("UC_DESTAGE_IO"));
		setLcDestageIo(DBrs.getLong ("LC_DESTAGE_IO"));
		setLcPrestageTime(DBrs.getLong ("LC_PRESTAGE_TIME"));
		setUcStageTime(DBrs.getLong ("UC_STAGE_TIME"));
		setLcStageTime(DBrs.getLong ("LC_STAGE_TIME"));
		setUcDestageTime(DBrs.getLong ("UC_DESTAGE_TIME"));
		setLcDestageTime(DBrs.getLong ("LC_DESTAGE_TIME"));
		setUcReadCacheSz(DBrs.getInt ("UC_READ_CACHE_SZ"));
		setLcReadCacheSz(DBrs.getInt ("LC_READ_CACHE_SZ"));
		setUcWriteCacheSz(DBrs.getInt ("UC_WRITE_CACHE_SZ"));
		setLcWriteCacheSz(DBrs.getInt ("LC_WRITE_CACHE_SZ"));
		setUcPinnedSz(DBrs.getInt ("UC_PINNED_SZ"));
		setLcPinnedSz(DBrs.getInt ("LC_PINNED_SZ"));
		// The fullness and pinned percentages are short columns, read with getShort.
		setUcReadFullness(DBrs.getShort ("UC_READ_FULLNESS"));
		setLcReadFullness(DBrs.getShort ("LC_READ_FULLNESS"));
		setUcWriteFullness(DBrs.getShort ("UC_WRITE_FULLNESS"));
		setLcWriteFullness(DBrs.getShort ("LC_WRITE_FULLNESS"));
		setUcPinnedPerc(DBrs.getShort ("UC_PINNED_PERC"));
		setLcPinnedPerc(DBrs.getShort ("LC_PINNED_PERC"));
		setUcQtimeIocb(DBrs.getInt ("UC_QTIME_IOCB"));
		setLcQtimeIocb(DBrs.getInt ("LC_QTIME_IOCB"));
		setUcQtimeCtcb(DBrs.getInt ("UC_QTIME_CTCB"));
		setLcQtimeCtcb(DBrs.getInt ("LC_QTIME_CTCB"));
		setUcQtimePnrc(DBrs.getInt ("UC_QTIME_PNRC"));
		setLcQtimePnrc(DBrs.getInt ("LC_QTIME_PNRC"));
		setUcQtimeNnrc(DBrs.getInt ("UC_QTIME_NNRC"));
		setLcQtimeNnrc(DBrs.getInt ("LC_QTIME_NNRC"));
		setUcQtimeArc(DBrs.getInt ("UC_QTIME_ARC"));
		setLcQtimeArc(DBrs.getInt ("LC_QTIME_ARC"));
		setUcQtimeCdcb(DBrs.getInt ("UC_QTIME_CDCB"));
		setLcQtimeCdcb(DBrs.getInt ("LC_QTIME_CDCB"));
		setUcQtimeCbr(DBrs.getInt ("UC_QTIME_CBR"));
		setLcQtimeCbr(DBrs.getInt ("LC_QTIME_CBR"));
		setUcQtimeChr(DBrs.getInt ("UC_QTIME_CHR"));
		setLcQtimeChr(DBrs.getInt ("LC_QTIME_CHR"));
		// M_NODE_UTIL is read with getShort, matching its short field and its -32768 check.
		setMNodeUtil(DBrs.getShort ("M_NODE_UTIL"));
		setPortXmitDelayTime(DBrs.getLong ("PORT_XMIT_DELAY_TIME"));
		setPortXmitDelayCnt(DBrs.getLong ("PORT_XMIT_DELAY_CNT"));
		setPortXmitDelayMsr(DBrs.getLong ("PORT_XMIT_DELAY_MSR"));
		setVdskComprIo(DBrs.getLong ("VDSK_COMPR_IO"));
		setVdskComprKb(DBrs.getLong ("VDSK_COMPR_KB"));
		setVdskComprTime(DBrs.getLong ("VDSK_COMPR_TIME"));
		setCore2SysCpu(DBrs.getLong ("CORE2_SYS_CPU"));
		setCore3SysCpu(DBrs.getLong ("CORE3_SYS_CPU"));
		setCore4SysCpu(DBrs.getLong ("CORE4_SYS_CPU"));
		setCore2CompCpu(DBrs.getLong ("CORE2_COMP_CPU"));
		setCore3CompCpu(DBrs.getLong ("CORE3_COMP_CPU"));
		setCore4CompCpu(DBrs.getLong ("CORE4_COMP_CPU"));
		setVdskUnmapIo(DBrs.getLong ("VDSK_UNMAP_IO"));
		setVdskUnmapKb(DBrs.getLong ("VDSK_UNMAP_KB"));
		setVdskUnmapTime(DBrs.getLong ("VDSK_UNMAP_TIME"));
		setVdskPeakUnmapTime(DBrs.getInt ("VDSK_PEAK_UNMAP_TIME"));
		setVdskUnmapUnalignedIo(DBrs.getLong ("VDSK_UNMAP_UNALIGNED_IO"));
		// The GC columns are read by their column names into the NodeGc fields. These are the same
		// six values the constructor takes packed in one array.
		setNodeGcConsumedMb(DBrs.getLong ("GC_CONSUMED"));
		setNodeGcExtentCol(DBrs.getLong ("GC_EXTENT_COL"));
		setNodeGcMovedMb(DBrs.getLong ("GC_MOVED"));
		setNodeGcNewMb(DBrs.getLong ("GC_NEW"));
		setNodeGcReclaimCap(DBrs.getLong ("GC_RECLAIM"));
		setNodeGcRecoveredMb(DBrs.getLong ("GC_RECOVERED"));
		// These are the last reads. Any column added to setNonKeyValues needs a matching read
		// here, or retrieved objects will not carry it.
		setLcWriteFullnessMax(DBrs.getShort ("LC_WRITE_FULLNESS_MAX"));
		setLcReadFullnessMax(DBrs.getShort ("LC_READ_FULLNESS_MAX"));
	}
}

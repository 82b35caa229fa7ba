/*
 * Maps rows of the T_PRF_SVC_SYSTEM table to objects and back, so callers can insert, update,
 * delete and look up rows either through a populated object or through maps of column to value.
 * The object-based methods first check that both key fields, TIME_ID and ELEMENT_ID, are set, and
 * throw SQLException if either is not. They then build column maps, writing only fields that are
 * not at their type's MIN_VALUE, and pass the maps to DBQueryAssistant. Reads go the other way:
 * setFields copies every column of the current result row into the inherited fields, through the
 * setters. The nested cursor and the retrieve methods both rely on setFields for this.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_SVC_SYSTEM; the m_ fields, setters, getColumnInfo, clear() and the two
 * shared maps htColsAndValues and htWhereClause all come from TPrfSvcSystemTable, and this class
 * supplies the table-specific SQL mapping on top of them.
 */
public class SvcSystem extends TPrfSvcSystemTable {
	
	/**
	 * Cursor class to iterate over the query results.
	 */
	public static class SvcSystemCursor extends DBCursor {
		
		/**
		 * Reused holder that getAttributes refills on every call, so each object it returns is the
		 * same instance and is overwritten when the cursor moves on; callers that keep rows must
		 * copy them or use getObject instead.
		 */
		private SvcSystem element = new SvcSystem();
		/**
		 * Kept because setFields takes the connection as an argument, and DBCursor's own copy is
		 * not reachable from here.
		 */
		private DBConnection con;
		
		public SvcSystemCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
			// The table name is fixed here, so the where clause and column list given by the
			// caller are applied to T_PRF_SVC_SYSTEM only; the query itself is built and run by
			// DBCursor.
			super("T_PRF_SVC_SYSTEM", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Returns a new element built from the current index of the
		 * DBResultSet
		 *
		 * @return an object of the class SvcSystem or null if there is no element
		 */
		public SvcSystem getObject() throws SQLException {
			// Starts as null so that a cursor with no result set yields null rather than an empty
			// object.
			SvcSystem el = null;
			// DBrs is the result set inherited from DBCursor; the current row is whatever position
			// the caller has already moved it to, as this method does not advance it.
			if (DBrs != null) {
				el = new SvcSystem();
				// A fresh object per call, so objects returned by earlier calls keep their values
				// after the cursor advances.
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Sets the attributes of this element to the ones pointed by the current
		 * index of the DBResultSet
		 *
		 * @return an object of the class SvcSystem or null if there is no element
		 */
		public SvcSystem getAttributes() throws SQLException {
			// Same null rule as getObject, but the single cached element is overwritten in place,
			// which avoids one allocation per row at the cost of sharing.
			if(DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			else {
				return null;
			}
				
		}
	};
	
	/**
	 * Create a cursor over a query result.
	 * 
	 * @param con - Database connection object.
	 * @param htWhereClause - What to match.
	 * @param columns - What columns to retrieve.
	 * @return - Cursor for querying data.
	 * @throws SQLException
	 */
	public static SvcSystemCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns) throws SQLException {
		// Thin factory; the returned cursor still has to be advanced and closed through the
		// DBCursor API before and after reading rows.
		return new SvcSystemCursor(con, htWhereClause, columns);
	}
	
	public SvcSystem(){
		// The parent constructor runs first so that the inherited maps and fields exist before
		// clear() resets them.
		super();
		// clear() is what puts the fields into the unset state checked by insert, update, delete
		// and retrieve; without it those key checks would have nothing meaningful to test.
		clear();
	}
	
	/**
	 * Builds a fully populated row in one call; passing a type's MIN_VALUE for any argument makes
	 * that column count as unset, so it is left out of insert and update maps.
	 */
	public SvcSystem(
			int TimeId,
			int ElementId,
			int IntervalLen,
			short NumPorts,
			short NumMdisks,
			short NumVdisks,
			short CpuUtilPerc,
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
			long MdskReadIo,
			long MdskWriteIo,
			long MdskReadKb,
			long MdskWriteKb,
			long MdskReadETime,
			long MdskWriteETime,
			long MdskReadQTime,
			long MdskWriteQTime,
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
			long VdskReadCacheKb,
			long VdskWriteCacheKb,
			long VdskReadTrks,
			long VdskWriteTrks,
			long VdskWriteFastTrks,
			long VdskWriteThruTrks,
			long VdskWriteFlshTrks,
			long VdskWriteOflwTrks,
			long VdskPrestageTrks,
			long VdskDestageTrks,
			long VdskReadHitTrks,
			long VdskPrestageHitTrks,
			long VdskDirtyWriteHitTrks,
			long VdskHostTime,
			long MdskPeakReadETime,
			long MdskPeakWriteETime,
			long MdskPeakReadQTime,
			long MdskPeakWriteQTime,
			long LinkFailures,
			long LossOfSyncCount,
			long LossOfSignalCount,
			long CrcErrors,
			long PrimitiveSeqPrtErrCnt,
			long InvalidTransmissionWords,
			long ZeroBbCreditTime,
			long VdskDataXfrCnt,
			long VdskDataXfrTime,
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
			short CompCpuUtilPerc,
			long CoreSysCpu,
			long CoreCompCpu,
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
			long NodeGcMovedMb ) {
		super();
		// Reset before assignment, so the object starts from the same state as one made by the
		// no-argument constructor.
		clear();
		
		// The two key fields; insert, update(con), delete(con) and retrieve(con) throw if either
		// still equals Integer.MIN_VALUE after this.
		this.m_TimeId = TimeId;
		this.m_ElementId = ElementId;
		// int, short and long fields each use their own MIN_VALUE as the unset marker, so the
		// argument type decides which marker applies.
		this.m_IntervalLen = IntervalLen;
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
		// Peak read and write times are int rather than long, so they are compared against
		// Integer.MIN_VALUE in setNonKeyValues.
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
		// One of the few short-typed values apart from the counts and CpuUtilPerc, so
		// Short.MIN_VALUE is its unset marker.
		this.m_CompCpuUtilPerc = CompCpuUtilPerc;
		this.m_CoreSysCpu = CoreSysCpu;
		this.m_CoreCompCpu = CoreCompCpu;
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
		this.m_VdskUnmapIo = VdskUnmapIo;
		this.m_VdskUnmapKb = VdskUnmapKb;
		this.m_VdskUnmapTime = VdskUnmapTime;
		this.m_VdskPeakUnmapTime = VdskPeakUnmapTime;
		this.m_VdskUnmapUnalignedIo = VdskUnmapUnalignedIo;
		// The field name differs from its column: setNonKeyValues writes it to GC_MOVED, and
		// setFields reads it back from GC_MOVED.
		this.m_NodeGcMovedMb = NodeGcMovedMb;
	}
	
	/**
	 * Adds one entry per non-key column whose field is set, keyed by getColumnInfo(column name),
	 * with the value turned into its decimal string; the keys TIME_ID and ELEMENT_ID are never
	 * added here, so the callers decide where they go.
	 */
	private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {
		// Example: m_IntervalLen = 300 adds INTERVAL_LEN -> "300", while Integer.MIN_VALUE adds
		// nothing, so an actual MIN_VALUE can never be written through this path.
		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		// The counts and CpuUtilPerc are short fields, so their marker is Short.MIN_VALUE
		// (-32768); a count of 8 becomes "8".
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
		// From here the long counters use Long.MIN_VALUE as the marker; zero is a real value and
		// is written as "0".
		if (m_CommLoclSendIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_IO"), String.valueOf(m_CommLoclSendIo));
		}
		if (m_CommLoclRecvIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_IO"), String.valueOf(m_CommLoclRecvIo));
		}
		if (m_CommLoclSendETime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_E_TIME"), String.valueOf(m_CommLoclSendETime));
		}
		if (m_CommLoclRecvETime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_E_TIME"), String.valueOf(m_CommLoclRecvETime));
		}
		if (m_CommLoclSendQTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_Q_TIME"), String.valueOf(m_CommLoclSendQTime));
		}
		if (m_CommLoclRecvQTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_Q_TIME"), String.valueOf(m_CommLoclRecvQTime));
		}
		if (m_CommRmotSendIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_IO"), String.valueOf(m_CommRmotSendIo));
		}
		if (m_CommRmotRecvIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_IO"), String.valueOf(m_CommRmotRecvIo));
		}
		if (m_CommRmotSendETime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_E_TIME"), String.valueOf(m_CommRmotSendETime));
		}
		if (m_CommRmotRecvETime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_E_TIME"), String.valueOf(m_CommRmotRecvETime));
		}
		if (m_CommRmotSendQTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_Q_TIME"), String.valueOf(m_CommRmotSendQTime));
		}
		if (m_CommRmotRecvQTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_Q_TIME"), String.valueOf(m_CommRmotRecvQTime));
		}
		if (m_PortHostSendIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_IO"), String.valueOf(m_PortHostSendIo));
		}
		if (m_PortHostRecvIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_IO"), String.valueOf(m_PortHostRecvIo));
		}
		if (m_PortHostSendKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_KB"), String.valueOf(m_PortHostSendKb));
		}
		if (m_PortHostRecvKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_KB"), String.valueOf(m_PortHostRecvKb));
		}
		if (m_PortDiskSendIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_IO"), String.valueOf(m_PortDiskSendIo));
		}
		if (m_PortDiskRecvIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_IO"), String.valueOf(m_PortDiskRecvIo));
		}
		if (m_PortDiskSendKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_KB"), String.valueOf(m_PortDiskSendKb));
		}
		if (m_PortDiskRecvKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_KB"), String.valueOf(m_PortDiskRecvKb));
		}
		if (m_PortLoclSendIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_IO"), String.valueOf(m_PortLoclSendIo));
		}
		if (m_PortLoclRecvIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_IO"), String.valueOf(m_PortLoclRecvIo));
		}
		if (m_PortLoclSendKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_KB"), String.valueOf(m_PortLoclSendKb));
		}
		if (m_PortLoclRecvKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_KB"), String.valueOf(m_PortLoclRecvKb));
		}
		if (m_PortRmotSendIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_IO"), String.valueOf(m_PortRmotSendIo));
		}
		if (m_PortRmotRecvIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_IO"), String.valueOf(m_PortRmotRecvIo));
		}
		if (m_PortRmotSendKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_KB"), String.valueOf(m_PortRmotSendKb));
		}
		if (m_PortRmotRecvKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_KB"), String.valueOf(m_PortRmotRecvKb));
		}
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
		// Back to int fields for the peak times; comparing them against Long.MIN_VALUE would never
		// match, so the type of each check has to follow the field's type.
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
		if (m_ZeroBbCreditTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
		}
		if (m_VdskDataXfrCnt != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_CNT"), String.valueOf(m_VdskDataXfrCnt));
		}
		if (m_VdskDataXfrTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_DATA_XFR_TIME"), String.valueOf(m_VdskDataXfrTime));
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
		// Short field among long ones; it must be checked against Short.MIN_VALUE like the other
		// short fields above.
		if (m_CompCpuUtilPerc != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("COMP_CPU_UTIL_PERC"), String.valueOf(m_CompCpuUtilPerc));
		}
		if (m_CoreSysCpu != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CORE_SYS_CPU"), String.valueOf(m_CoreSysCpu));
		}
		if (m_CoreCompCpu != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CORE_COMP_CPU"), String.valueOf(m_CoreCompCpu));
		}
		if (m_PortXmitDelayTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_TIME"), String.valueOf(m_PortXmitDelayTime));
		}
		if (m_PortXmitDelayCnt != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_CNT"), String.valueOf(m_PortXmitDelayCnt));
		}
		if (m_PortXmitDelayMsr != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PORT_XMIT_DELAY_MSR"), String.valueOf(m_PortXmitDelayMsr));
		}
		if (m_VdskComprIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_COMPR_IO"), String.valueOf(m_VdskComprIo));
		}
		if (m_VdskComprKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_COMPR_KB"), String.valueOf(m_VdskComprKb));
		}
		if (m_VdskComprTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_COMPR_TIME"), String.valueOf(m_VdskComprTime));
		}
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
		if (m_VdskUnmapIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_UNMAP_IO"), String.valueOf(m_VdskUnmapIo));
		}
		if (m_VdskUnmapKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_UNMAP_KB"), String.valueOf(m_VdskUnmapKb));
		}
		if (m_VdskUnmapTime != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_UNMAP_TIME"), String.valueOf(m_VdskUnmapTime));
		}
		// Peak unmap time is int, checked against Integer.MIN_VALUE like the other peak times.
		if (m_VdskPeakUnmapTime != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_PEAK_UNMAP_TIME"), String.valueOf(m_VdskPeakUnmapTime));
		}
		if (m_VdskUnmapUnalignedIo != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_UNMAP_UNALIGNED_IO"), String.valueOf(m_VdskUnmapUnalignedIo));
		}
		if (m_NodeGcMovedMb != Long.MIN_VALUE) {
			// The column name here is GC_MOVED, not a name derived from the field, matching what
			// setFields reads.
			htColsAndValues.put(getColumnInfo("GC_MOVED"), String.valueOf(m_NodeGcMovedMb));
		}
	}
	
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The map is an inherited instance field shared across calls, so it is emptied first;
		// otherwise columns from an earlier insert or update on this object would leak into this
		// one.
		htColsAndValues.clear();
		
		// A key still at Integer.MIN_VALUE aborts before anything is sent to the database; TIME_ID
		// is checked before ELEMENT_ID, so with both unset the message names TIME_ID.
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		
		// With both keys present the map holds TIME_ID and ELEMENT_ID as strings, for example "42"
		// and "7", and the non-key columns are added after them.
		if (m_ElementId == Integer.MIN_VALUE) 
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		
		
		// Set the Non-Key values
		setNonKeyValues(htColsAndValues);
		
		
		// Finally do the insertion
		return DBQueryAssistant.performInsert("T_PRF_SVC_SYSTEM", con, htColsAndValues);
	}
	
	/**
	 * Inserts the caller's map as given: only the presence of the two key entries is checked, and
	 * every other entry, including any unknown ones, is passed straight to performInsert.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		// A null connection or map is reported as SQLException rather than a NullPointerException
		// further down.
		if (con == null|| htinput == null) {
			throw new SQLException ("ERROR invalid input");
		}
		// Presence means a non-null value under getColumnInfo("TIME_ID"); its type and content are
		// not checked here.
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException (" ERROR: key TIME_ID not found");
		
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException (" ERROR: key ELEMENT_ID not found");
		
		// Unlike insert(con), nothing here touches the object's own fields or shared maps.
		return DBQueryAssistant.performInsert("T_PRF_SVC_SYSTEM", con, htinput);
	}
	
	@Override
	public int update(DBConnection con) throws SQLException {
		// Both shared maps are cleared, because this method fills the values map with non-key
		// columns and the where map with the keys.
		htColsAndValues.clear();
		htWhereClause.clear();
		// Keys go only into the where clause, so this method cannot change a row's TIME_ID or
		// ELEMENT_ID, only the other columns of the row they select.
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	
		// Example: TIME_ID 42 and ELEMENT_ID 7 give a where map of TIME_ID -> "42" and ELEMENT_ID
		// -> "7", so only fields set on the object are written to that row.
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		
	
		// Set the Non-Key values
		setNonKeyValues(htColsAndValues);
	
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Finally do the update
		return DBQueryAssistant.performUpdate("T_PRF_SVC_SYSTEM", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * Uses htinput both as the values to write and as the source of the key values; htinput is not
	 * stripped of its key entries before it is passed on.
	 */
	@Override
	public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null|| htinput == null) {
			throw new SQLException ("ERROR invalid input");
		}
		
		// Only the shared where map is reset; htColsAndValues is left untouched because the
		// caller's map is used for the values.
		htWhereClause.clear();
		// The key values are copied into the where map as the caller's own objects, not converted
		// to strings as in update(con).
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException (" ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException (" ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Returns whatever count performUpdate reports for the matching rows.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_SYSTEM", con, htinput, htWhereClause);
	}
	
	@Override
	public int delete(DBConnection con) throws SQLException {
		// Cleared so that a where clause built by an earlier call on this object cannot widen or
		// narrow this delete.
		htWhereClause.clear();
		
		
		// Both keys must be set, so this method targets the single row matching the object's key
		// pair, for example TIME_ID "42" with ELEMENT_ID "7".
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
	
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		
	
	
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// The non-key fields play no part in a delete; only the two key entries in the where map
		// decide which rows go.
		return DBQueryAssistant.performDelete("T_PRF_SVC_SYSTEM", con, htWhereClause);
	}
	
	/**
	 * Deletes by the key pair held in htinput; other entries in htinput are ignored because only
	 * the two keys are copied into the where map.
	 */
	@Override
	public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null|| htinput == null) {
			throw new SQLException ("ERROR invalid input");
		}
		
		// The shared where map is reused and cleared first, as in the other instance methods.
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException (" ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException (" ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Returns the count from performDelete.
		return DBQueryAssistant.performDelete("T_PRF_SVC_SYSTEM", con, htWhereClause);
	}
	
	/**
	 * Loads the row matching the object's keys into this same object and returns true, or returns
	 * false and leaves every field as it was when no row matches.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Cleared so that only this call's key pair filters the query.
		htWhereClause.clear();
		
		if (m_TimeId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key TIME_ID not found");
		else
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		
		if (m_ElementId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		else
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Declared outside the try so the finally block can reach it and close its statement.
		DBResultSet DBrs = null; 
		boolean res = false;
		try {
			// A null column list is passed, and setFields reads every column of the table, so the
			// query must return all of them.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_SYSTEM", con, htWhereClause, null);
			
			// Only the first row is read; with TIME_ID and ELEMENT_ID both given, the result is
			// expected to be a single row.
			if(DBrs.next()==true) {
				// Overwrites all fields, the keys included, with the stored values.
				setFields(con, DBrs);
				res = true;
				}
		} finally {
			// The statement is closed in finally, so it is released whether the read succeeds or
			// setFields throws partway through.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		
		return res;
	}
	
	/**
	 * Static lookup that builds and returns a new object rather than filling an existing one, and
	 * returns null when no row matches.
	 */
	public static SvcSystem retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException {
		if (con == null|| htinput == null) {
			throw new SQLException ("ERROR invalid input");
		}
		
		// A local where map, because a static method has no access to the shared instance maps.
		Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
		// Stays null unless a row is found, which is how callers tell a miss from a hit.
		SvcSystem el = null;
		
		// Key values are copied as the caller's objects; entries in htinput other than the two
		// keys are ignored.
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException (" ERROR: key TIME_ID not found");
		else htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
		
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException (" ERROR: key ELEMENT_ID not found");
		else htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
		
		
		if (htWhereClause.size() == 0) 
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null; 
		try{
			// Same query shape as retrieve(con): all columns, filtered by the key pair.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_SYSTEM", con, htWhereClause, null);
			
			if(DBrs.next()==true) {
				// A new object built with the no-argument constructor, so it starts from cleared
				// state before setFields fills it.
				el = new SvcSystem();
				el.setFields(con, DBrs);
			}
		}finally {
			if (DBrs != null){
				// Closes the statement even when a row was found, so the returned object is
				// detached from the result set.
				DBrs.getStatement().close();
			}
		}
		
		// Either the loaded row or null.
		return el;
	}	
	
	/**
	 * General update with caller-built values and where maps; no key columns are required, so the
	 * where map alone decides which rows change, possibly many.
	 */
	public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
	// Only nulls are rejected; an empty where map is passed on to performUpdate as is.
	if (con == null|| htinput == null || htWhereClause == null) {
		throw new SQLException ("ERROR invalid input");
	}
	
		// Both maps are passed unchanged, so their value types are whatever the caller stored.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_SYSTEM",con,htinput, htWhereClause);
  }	
	
	/**
	 * Bulk delete by an arbitrary where map; unlike delete(con, htinput), neither key column is
	 * required here.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {
		if (con == null|| htWhereClause == null) {
			throw new SQLException ("ERROR invalid input");
		}
		
		// The caller's map goes straight to performDelete, so its contents alone define which rows
		// are deleted.
		return DBQueryAssistant.performDelete("T_PRF_SVC_SYSTEM", con, htWhereClause);
	}
	
	
	/**
	 * Sets the internal attributes of this object in accordance with the resultset
	 *
	 * @param DBrs - the resultset in question
	 * 
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
	    
			// Reads each column of the current row by name and sets the matching field through its
			// setter; the getter type (getInt, getShort, getLong) follows each field's Java type,
			// and the connection argument is not used in this body.
			this.setTimeId(DBrs.getInt("TIME_ID"));
			this.setElementId(DBrs.getInt("ELEMENT_ID"));
			// INTERVAL_LEN is an int, like the two keys above.
			this.setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
			// The count columns and CPU_UTIL_PERC are read as short, matching their short fields
			// and the Short.MIN_VALUE checks in setNonKeyValues.
			this.setNumPorts(DBrs.getShort("NUM_PORTS"));
			this.setNumMdisks(DBrs.getShort("NUM_MDISKS"));
			this.setNumVdisks(DBrs.getShort("NUM_VDISKS"));
			this.setCpuUtilPerc(DBrs.getShort("CPU_UTIL_PERC"));
			// The long counters start here and run, apart from the peak times, through to the last
			// column.
			this.setCommLoclSendIo(DBrs.getLong("COMM_LOCL_SEND_IO"));
			this.setCommLoclRecvIo(DBrs.getLong("COMM_LOCL_RECV_IO"));
			this.setCommLoclSendETime(DBrs.getLong("COMM_LOCL_SEND_E_TIME"));
			this.setCommLoclRecvETime(DBrs.getLong("COMM_LOCL_RECV_E_TIME"));
			this.setCommLoclSendQTime(DBrs.getLong("COMM_LOCL_SEND_Q_TIME"));
			this.setCommLoclRecvQTime(DBrs.getLong("COMM_LOCL_RECV_Q_TIME"));
			this.setCommRmotSendIo(DBrs.getLong("COMM_RMOT_SEND_IO"));
			this.setCommRmotRecvIo(DBrs.getLong("COMM_RMOT_RECV_IO"));
			this.setCommRmotSendETime(DBrs.getLong("COMM_RMOT_SEND_E_TIME"));
			this.setCommRmotRecvETime(DBrs.getLong("COMM_RMOT_RECV_E_TIME"));
			this.setCommRmotSendQTime(DBrs.getLong("COMM_RMOT_SEND_Q_TIME"));
			this.setCommRmotRecvQTime(DBrs.getLong("COMM_RMOT_RECV_Q_TIME"));
			this.setPortHostSendIo(DBrs.getLong("PORT_HOST_SEND_IO"));
			this.setPortHostRecvIo(DBrs.getLong("PORT_HOST_RECV_IO"));
			this.setPortHostSendKb(DBrs.getLong("PORT_HOST_SEND_KB"));
			this.setPortHostRecvKb(DBrs.getLong("PORT_HOST_RECV_KB"));
			this.setPortDiskSendIo(DBrs.getLong("PORT_DISK_SEND_IO"));
			this.setPortDiskRecvIo(DBrs.getLong("PORT_DISK_RECV_IO"));
			this.setPortDiskSendKb(DBrs.getLong("PORT_DISK_SEND_KB"));
			this.setPortDiskRecvKb(DBrs.getLong("PORT_DISK_RECV_KB"));
			this.setPortLoclSendIo(DBrs.getLong("PORT_LOCL_SEND_IO"));
			this.setPortLoclRecvIo(DBrs.getLong("PORT_LOCL_RECV_IO"));
			this.setPortLoclSendKb(DBrs.getLong("PORT_LOCL_SEND_KB"));
			this.setPortLoclRecvKb(DBrs.getLong("PORT_LOCL_RECV_KB"));
			this.setPortRmotSendIo(DBrs.getLong("PORT_RMOT_SEND_IO"));
			this.setPortRmotRecvIo(DBrs.getLong("PORT_RMOT_RECV_IO"));
			this.setPortRmotSendKb(DBrs.getLong("PORT_RMOT_SEND_KB"));
			this.setPortRmotRecvKb(DBrs.getLong("PORT_RMOT_RECV_KB"));
			this.setMdskReadIo(DBrs.getLong("MDSK_READ_IO"));
			this.setMdskWriteIo(DBrs.getLong("MDSK_WRITE_IO"));
			this.setMdskReadKb(DBrs.getLong("MDSK_READ_KB"));
			this.setMdskWriteKb(DBrs.getLong("MDSK_WRITE_KB"));
			this.setMdskReadETime(DBrs.getLong("MDSK_READ_E_TIME"));
			this.setMdskWriteETime(DBrs.getLong("MDSK_WRITE_E_TIME"));
			this.setMdskReadQTime(DBrs.getLong("MDSK_READ_Q_TIME"));
			this.setMdskWriteQTime(DBrs.getLong("MDSK_WRITE_Q_TIME"));
			this.setVdskReadIo(DBrs.getLong("VDSK_READ_IO"));
			this.setVdskWriteIo(DBrs.getLong("VDSK_WRITE_IO"));
			this.setVdskReadKb(DBrs.getLong("VDSK_READ_KB"));
			this.setVdskWriteKb(DBrs.getLong("VDSK_WRITE_KB"));
			this.setVdskReadTime(DBrs.getLong("VDSK_READ_TIME"));
			this.setVdskWriteTime(DBrs.getLong("VDSK_WRITE_TIME"));
			// Peak read and write times are read with getInt to match their int fields.
			this.setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
			this.setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
			this.setVdskGmWrites(DBrs.getLong("VDSK_GM_WRITES"));
			this.setVdskGmWriteOlaps(DBrs.getLong("VDSK_GM_WRITE_OLAPS"));
			this.setVdskGmWriteTime(DBrs.getLong("VDSK_GM_WRITE_TIME"));
			this.setVdskReadCacheKb(DBrs.getLong("VDSK_READ_CACHE_KB"));
			this.setVdskWriteCacheKb(DBrs.getLong("VDSK_WRITE_CACHE_KB"));
			this.setVdskReadTrks(DBrs.getLong("VDSK_READ_TRKS"));
			this.setVdskWriteTrks(DBrs.getLong("VDSK_WRITE_TRKS"));
			this.setVdskWriteFastTrks(DBrs.getLong("VDSK_WRITE_FAST_TRKS"));
			this.setVdskWriteThruTrks(DBrs.getLong("VDSK_WRITE_THRU_TRKS"));
			this.setVdskWriteFlshTrks(DBrs.getLong("VDSK_WRITE_FLSH_TRKS"));
			this.setVdskWriteOflwTrks(DBrs.getLong("VDSK_WRITE_OFLW_TRKS"));
			this.setVdskPrestageTrks(DBrs.getLong("VDSK_PRESTAGE_TRKS"));
			this.setVdskDestageTrks(DBrs.getLong("VDSK_DESTAGE_TRKS"));
			this.setVdskReadHitTrks(DBrs.getLong("VDSK_READ_HIT_TRKS"));
			this.setVdskPrestageHitTrks(DBrs.getLong("VDSK_PRESTAGE_HIT_TRKS"));
			this.setVdskDirtyWriteHitTrks(DBrs.getLong("VDSK_DIRTY_WRITE_HIT_TRKS"));
			this.setVdskHostTime(DBrs.getLong("VDSK_HOST_TIME"));
			this.setMdskPeakReadETime(DBrs.getLong("MDSK_PEAK_READ_E_TIME"));
			this.setMdskPeakWriteETime(DBrs.getLong("MDSK_PEAK_WRITE_E_TIME"));
			this.setMdskPeakReadQTime(DBrs.getLong("MDSK_PEAK_READ_Q_TIME"));
			this.setMdskPeakWriteQTime(DBrs.getLong("MDSK_PEAK_WRITE_Q_TIME"));
			this.setLinkFailures(DBrs.getLong("LINK_FAILURES"));
			this.setLossOfSyncCount(DBrs.getLong("LOSS_OF_SYNC_COUNT"));
			this.setLossOfSignalCount(DBrs.getLong("LOSS_OF_SIGNAL_COUNT"));
			this.setCrcErrors(DBrs.getLong("CRC_ERRORS"));
			this.setPrimitiveSeqPrtErrCnt(DBrs.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
			this.setInvalidTransmissionWords(DBrs.getLong("INVALID_TRANSMISSION_WORDS"));
			this.setZeroBbCreditTime(DBrs.getLong("ZERO_BB_CREDIT_TIME"));
			this.setVdskDataXfrCnt(DBrs.getLong("VDSK_DATA_XFR_CNT"));
			this.setVdskDataXfrTime(DBrs.getLong("VDSK_DATA_XFR_TIME"));
			this.setLcReadSec(DBrs.getLong("LC_READ_SEC"));
			this.setLcWriteSec(DBrs.getLong("LC_WRITE_SEC"));
			this.setLcWriteFastSec(DBrs.getLong("LC_WRITE_FAST_SEC"));
			this.setLcWriteFlshSec(DBrs.getLong("LC_WRITE_FLSH_SEC"));
			this.setLcWriteThruSec(DBrs.getLong("LC_WRITE_THRU_SEC"));
			this.setLcDestageSec(DBrs.getLong("LC_DESTAGE_SEC"));
			this.setLcReadHitSec(DBrs.getLong("LC_READ_HIT_SEC"));
			this.setLcDirtyWriteHitSec(DBrs.getLong("LC_DIRTY_WRITE_HIT_SEC"));
			this.setUcReadIo(DBrs.getLong("UC_READ_IO"));
			this.setLcReadIo(DBrs.getLong("LC_READ_IO"));
			this.setUcWriteIo(DBrs.getLong("UC_WRITE_IO"));
			this.setLcWriteIo(DBrs.getLong("LC_WRITE_IO"));
			this.setLcPrestageIo(DBrs.getLong("LC_PRESTAGE_IO"));
			this.setUcStageIo(DBrs.getLong("UC_STAGE_IO"));
			this.setLcStageIo(DBrs.getLong("LC_STAGE_IO"));
			this.setUcDestageIo(DBrs.getLong("UC_DESTAGE_IO"));
			this.setLcDestageIo(DBrs.getLong("LC_DESTAGE_IO"));
			this.setLcPrestageTime(DBrs.getLong("LC_PRESTAGE_TIME"));
			this.setUcStageTime(DBrs.getLong("UC_STAGE_TIME"));
			this.setLcStageTime(DBrs.getLong("LC_STAGE_TIME"));
			this.setUcDestageTime(DBrs.getLong("UC_DESTAGE_TIME"));
			this.setLcDestageTime(DBrs.getLong("LC_DESTAGE_TIME"));
			// Read as short, like CPU_UTIL_PERC, to match its short field.
			this.setCompCpuUtilPerc(DBrs.getShort("COMP_CPU_UTIL_PERC"));
			this.setCoreSysCpu(DBrs.getLong("CORE_SYS_CPU"));
			this.setCoreCompCpu(DBrs.getLong("CORE_COMP_CPU"));
			this.setPortXmitDelayTime(DBrs.getLong("PORT_XMIT_DELAY_TIME"));
			this.setPortXmitDelayCnt(DBrs.getLong("PORT_XMIT_DELAY_CNT"));
			this.setPortXmitDelayMsr(DBrs.getLong("PORT_XMIT_DELAY_MSR"));
			this.setVdskComprIo(DBrs.getLong("VDSK_COMPR_IO"));
			this.setVdskComprKb(DBrs.getLong("VDSK_COMPR_KB"));
			this.setVdskComprTime(DBrs.getLong("VDSK_COMPR_TIME"));
			this.setCore2SysCpu(DBrs.getLong("CORE2_SYS_CPU"));
			this.setCore3SysCpu(DBrs.getLong("CORE3_SYS_CPU"));
			this.setCore4SysCpu(DBrs.getLong("CORE4_SYS_CPU"));
			this.setCore2CompCpu(DBrs.getLong("CORE2_COMP_CPU"));
			this.setCore3CompCpu(DBrs.getLong("CORE3_COMP_CPU"));
			this.setCore4CompCpu(DBrs.getLong("CORE4_COMP_CPU"));
			this.setVdskUnmapIo(DBrs.getLong("VDSK_UNMAP_IO"));
			this.setVdskUnmapKb(DBrs.getLong("VDSK_UNMAP_KB"));
			this.setVdskUnmapTime(DBrs.getLong("VDSK_UNMAP_TIME"));
			// Read with getInt, as are the other two peak times.
			this.setVdskPeakUnmapTime(DBrs.getInt("VDSK_PEAK_UNMAP_TIME"));
			this.setVdskUnmapUnalignedIo(DBrs.getLong("VDSK_UNMAP_UNALIGNED_IO"));
			// Read from GC_MOVED, the same column name setNonKeyValues writes for this field, so a
			// stored value comes back into the same field.
			this.setNodeGcMovedMb(DBrs.getLong("GC_MOVED"));
	
	}
	
}

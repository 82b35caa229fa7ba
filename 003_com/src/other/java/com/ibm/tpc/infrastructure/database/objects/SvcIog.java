/*
 * Maps one row of the T_PRF_SVC_IOG table to an object holding per-interval counters and back, and
 * wraps insert, update, delete and lookup around the DBQueryAssistant helpers. Instance methods
 * build column-to-value maps from the m_ fields, skipping any field that still equals its type's
 * MIN_VALUE, then hand the map to the helper. TIME_ID and ELEMENT_ID form the key, and every
 * key-based call throws SQLException before touching the database if either one is missing. The
 * htColsAndValues and htWhereClause maps are inherited instance state that each call clears and
 * refills. Reads come back through setFields, either from retrieve or from the nested cursor,
 * which walks a filtered and ordered result set.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcIogTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance stands for at most one row; fields equal to Integer.MIN_VALUE, Short.MIN_VALUE or
 * Long.MIN_VALUE (matching the field's type) are treated as unset by every write path here, so a
 * real value equal to that minimum can never be stored through the instance methods.
 */
public class SvcIog extends TPrfSvcIogTable 
{

	/**
	* SvcIog Cursor class
	**/
	public static class SvcIogCursor extends DBCursor 
	{
		/**
		 * Reused holder that getAttributes refills for every row, so callers of getAttributes
		 * share one object whose contents change as the cursor advances.
		 */
		private SvcIog element = null;
		/**
		 * Kept so setFields can be given the same connection the cursor was opened on.
		 */
		private DBConnection con = null;

		/**
		 * Opens a cursor over T_PRF_SVC_IOG; the where-clause and order vector go to DBCursor
		 * unchanged, and the reusable element is built once here rather than per row.
		 */
		public SvcIogCursor(DBConnection con, Hashtable htWhereClause, Vector vctOrderColumns) throws SQLException
		{
			super("T_PRF_SVC_IOG", con, htWhereClause, vctOrderColumns);
			element = new SvcIog();
			this.con = con;
		}

		/**
		 * Returns a fresh SvcIog filled from the current row, or null when no result set is open;
		 * unlike getAttributes, each object returned stays stable after the cursor moves on.
		 */
		public SvcIog getObject() throws SQLException
		{
			SvcIog el = null;
			if(DBrs != null)
			{
				el = new SvcIog();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills the single shared element from the current row and returns it, which avoids one
		 * allocation per row; a caller that keeps a reference across rows sees it overwritten on
		 * the next call, so use getObject when rows must be kept.
		 */
		public SvcIog getAttributes() throws SQLException
		{
			if(DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else return null;
		}

	}

	/**
	 * Static factory so callers can open a cursor with a where-clause map and order columns
	 * without naming the nested class.
	 */
	public static SvcIogCursor getCursor(
		DBConnection con, 
		Hashtable htWhereClause, 
		Vector vctOrderColumns
	) throws SQLException
	{
		return new SvcIogCursor(con, htWhereClause, vctOrderColumns);
	}

	/**
	 * clear() resets the inherited field state, so a default instance starts with nothing set
	 * before the setters or setFields run.
	 */
	public SvcIog()
	{
		clear();
	}

	/**
	* constructor using all attributes
	**/
	public SvcIog(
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
		long VdskMNprfIo, 
		long VdskMNprfKb, 
		long MdskPeakReadETime, 
		long MdskPeakWriteETime, 
		long MdskPeakReadQTime, 
		long MdskPeakWriteQTime, 
		int DevId, 
		long LinkFailures, 
		long LossOfSyncCount, 
		long LossOfSignalCount, 
		long CrcErrors, 
		long PrimitiveSeqPrtErrCnt, 
		long InvalidTransmissionWords, 
		long ZeroBbCreditTime
	)
	{
		// clear() runs first to reset any inherited state; each argument then overwrites its
		// field, so passing a type's MIN_VALUE for an argument leaves that column unset for the
		// writes below.
		clear();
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
	 * Copies each non-key field into the given map, keyed by getColumnInfo for its column name and
	 * stored as a decimal string; insert and update(con) share it, so both send the same column
	 * set. For example m_IntervalLen = 900 adds INTERVAL_LEN -> "900", while Integer.MIN_VALUE
	 * leaves INTERVAL_LEN out of the map entirely.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// The sentinel compared against follows each field's Java type: int fields use
		// Integer.MIN_VALUE, the short counts below use Short.MIN_VALUE, and the long counters use
		// Long.MIN_VALUE.
		if(m_IntervalLen != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		// A short field equal to Short.MIN_VALUE (-32768) is skipped; any other value, including 0
		// or a negative number, is written.
		if(m_NumPorts != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
		}
		if(m_NumMdisks != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NUM_MDISKS"), String.valueOf(m_NumMdisks));
		}
		if(m_NumVdisks != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NUM_VDISKS"), String.valueOf(m_NumVdisks));
		}
		if(m_CpuUtilPerc != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
		}
		// From here most fields are longs checked against Long.MIN_VALUE; an update that skips a
		// column leaves the database value in that column unchanged rather than writing zero.
		if(m_CommLoclSendIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_IO"), String.valueOf(m_CommLoclSendIo));
		}
		if(m_CommLoclRecvIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_IO"), String.valueOf(m_CommLoclRecvIo));
		}
		if(m_CommLoclSendETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_E_TIME"), String.valueOf(m_CommLoclSendETime));
		}
		if(m_CommLoclRecvETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_E_TIME"), String.valueOf(m_CommLoclRecvETime));
		}
		if(m_CommLoclSendQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_Q_TIME"), String.valueOf(m_CommLoclSendQTime));
		}
		if(m_CommLoclRecvQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_Q_TIME"), String.valueOf(m_CommLoclRecvQTime));
		}
		if(m_CommRmotSendIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_IO"), String.valueOf(m_CommRmotSendIo));
		}
		if(m_CommRmotRecvIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_IO"), String.valueOf(m_CommRmotRecvIo));
		}
		if(m_CommRmotSendETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_E_TIME"), String.valueOf(m_CommRmotSendETime));
		}
		if(m_CommRmotRecvETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_E_TIME"), String.valueOf(m_CommRmotRecvETime));
		}
		if(m_CommRmotSendQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_Q_TIME"), String.valueOf(m_CommRmotSendQTime));
		}
		if(m_CommRmotRecvQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_Q_TIME"), String.valueOf(m_CommRmotRecvQTime));
		}
		if(m_PortHostSendIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_IO"), String.valueOf(m_PortHostSendIo));
		}
		if(m_PortHostRecvIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_IO"), String.valueOf(m_PortHostRecvIo));
		}
		if(m_PortHostSendKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_KB"), String.valueOf(m_PortHostSendKb));
		}
		if(m_PortHostRecvKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_KB"), String.valueOf(m_PortHostRecvKb));
		}
		if(m_PortDiskSendIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_IO"), String.valueOf(m_PortDiskSendIo));
		}
		if(m_PortDiskRecvIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_IO"), String.valueOf(m_PortDiskRecvIo));
		}
		if(m_PortDiskSendKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_KB"), String.valueOf(m_PortDiskSendKb));
		}
		if(m_PortDiskRecvKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_KB"), String.valueOf(m_PortDiskRecvKb));
		}
		if(m_PortLoclSendIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_IO"), String.valueOf(m_PortLoclSendIo));
		}
		if(m_PortLoclRecvIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_IO"), String.valueOf(m_PortLoclRecvIo));
		}
		if(m_PortLoclSendKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_KB"), String.valueOf(m_PortLoclSendKb));
		}
		if(m_PortLoclRecvKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_KB"), String.valueOf(m_PortLoclRecvKb));
		}
		if(m_PortRmotSendIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_IO"), String.valueOf(m_PortRmotSendIo));
		}
		if(m_PortRmotRecvIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_IO"), String.valueOf(m_PortRmotRecvIo));
		}
		if(m_PortRmotSendKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_KB"), String.valueOf(m_PortRmotSendKb));
		}
		if(m_PortRmotRecvKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_KB"), String.valueOf(m_PortRmotRecvKb));
		}
		if(m_MdskReadIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_READ_IO"), String.valueOf(m_MdskReadIo));
		}
		if(m_MdskWriteIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"), String.valueOf(m_MdskWriteIo));
		}
		if(m_MdskReadKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_READ_KB"), String.valueOf(m_MdskReadKb));
		}
		if(m_MdskWriteKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"), String.valueOf(m_MdskWriteKb));
		}
		if(m_MdskReadETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"), String.valueOf(m_MdskReadETime));
		}
		if(m_MdskWriteETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"), String.valueOf(m_MdskWriteETime));
		}
		if(m_MdskReadQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"), String.valueOf(m_MdskReadQTime));
		}
		if(m_MdskWriteQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"), String.valueOf(m_MdskWriteQTime));
		}
		if(m_VdskReadIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_IO"), String.valueOf(m_VdskReadIo));
		}
		if(m_VdskWriteIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"), String.valueOf(m_VdskWriteIo));
		}
		if(m_VdskReadKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_KB"), String.valueOf(m_VdskReadKb));
		}
		if(m_VdskWriteKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"), String.valueOf(m_VdskWriteKb));
		}
		if(m_VdskReadTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"), String.valueOf(m_VdskReadTime));
		}
		if(m_VdskWriteTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"), String.valueOf(m_VdskWriteTime));
		}
		// These two peak fields are ints, so their unset marker is Integer.MIN_VALUE rather than
		// Long.MIN_VALUE as for the surrounding long fields.
		if(m_VdskPeakReadTime != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"), String.valueOf(m_VdskPeakReadTime));
		}
		if(m_VdskPeakWriteTime != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"), String.valueOf(m_VdskPeakWriteTime));
		}
		if(m_VdskGmWrites != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"), String.valueOf(m_VdskGmWrites));
		}
		if(m_VdskGmWriteOlaps != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"), String.valueOf(m_VdskGmWriteOlaps));
		}
		if(m_VdskGmWriteTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"), String.valueOf(m_VdskGmWriteTime));
		}
		if(m_VdskReadCacheKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"), String.valueOf(m_VdskReadCacheKb));
		}
		if(m_VdskWriteCacheKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"), String.valueOf(m_VdskWriteCacheKb));
		}
		if(m_VdskReadTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"), String.valueOf(m_VdskReadTrks));
		}
		if(m_VdskWriteTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"), String.valueOf(m_VdskWriteTrks));
		}
		if(m_VdskWriteFastTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"), String.valueOf(m_VdskWriteFastTrks));
		}
		if(m_VdskWriteThruTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"), String.valueOf(m_VdskWriteThruTrks));
		}
		if(m_VdskWriteFlshTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"), String.valueOf(m_VdskWriteFlshTrks));
		}
		if(m_VdskWriteOflwTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"), String.valueOf(m_VdskWriteOflwTrks));
		}
		if(m_VdskPrestageTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"), String.valueOf(m_VdskPrestageTrks));
		}
		if(m_VdskDestageTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"), String.valueOf(m_VdskDestageTrks));
		}
		if(m_VdskReadHitTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"), String.valueOf(m_VdskReadHitTrks));
		}
		if(m_VdskPrestageHitTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"), String.valueOf(m_VdskPrestageHitTrks));
		}
		if(m_VdskDirtyWriteHitTrks != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_VdskDirtyWriteHitTrks));
		}
		if(m_VdskHostTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
		}
		if(m_VdskMNprfIo != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_M_NPRF_IO"), String.valueOf(m_VdskMNprfIo));
		}
		if(m_VdskMNprfKb != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("VDSK_M_NPRF_KB"), String.valueOf(m_VdskMNprfKb));
		}
		if(m_MdskPeakReadETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"), String.valueOf(m_MdskPeakReadETime));
		}
		if(m_MdskPeakWriteETime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"), String.valueOf(m_MdskPeakWriteETime));
		}
		if(m_MdskPeakReadQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"), String.valueOf(m_MdskPeakReadQTime));
		}
		if(m_MdskPeakWriteQTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"), String.valueOf(m_MdskPeakWriteQTime));
		}
		// DEV_ID is an int column handled like the other non-key fields, so it is updatable and
		// optional, unlike TIME_ID and ELEMENT_ID.
		if(m_DevId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}
		if(m_LinkFailures != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
		}
		if(m_LossOfSyncCount != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
		}
		if(m_LossOfSignalCount != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
		}
		if(m_CrcErrors != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
		}
		if(m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
		}
		if(m_InvalidTransmissionWords != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
		}
		if(m_ZeroBbCreditTime != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
		}
	}

	/**
	 * Inserts this object as a new row built from its fields; returns whatever performInsert
	 * reports.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// The shared map may still hold columns from an earlier call on this instance, so it is
		// emptied before the row is rebuilt.
		htColsAndValues.clear();
		// Both key columns must be set; with m_TimeId = 42 and m_ElementId = 7 the map starts as
		// TIME_ID -> "42", ELEMENT_ID -> "7", while a key still at Integer.MIN_VALUE aborts with
		// SQLException before any SQL runs.
		if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Non-key columns are added after the keys; unset ones are simply absent from the insert.
		setNonKeyValues(htColsAndValues);
		// The same map, key columns included, becomes the column list of the insert.
		return DBQueryAssistant.performInsert("T_PRF_SVC_IOG", con, htColsAndValues);
	}

	/**
	 * Inserts a caller-built map of column to value as is; only the presence of both key entries
	 * is checked, not their values or types.
	 */
	public boolean insert( DBConnection con, Hashtable htinput) throws SQLException
	{
		// A null connection or map is reported as SQLException rather than reaching the helper.
		if (con != null && htinput != null)
		{
			// Lookups use getColumnInfo keys, so the caller's map must be keyed the same way or
			// the keys will look absent.
			if(htinput.get(getColumnInfo("TIME_ID")) == null)
			 throw new SQLException(" ERROR: key TIME_ID not found");
			if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			 throw new SQLException(" ERROR: key ELEMENT_ID not found");
			// Unlike insert(con), this overload never touches the instance fields or the shared
			// htColsAndValues map.
			return DBQueryAssistant.performInsert("T_PRF_SVC_IOG", con, htinput);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Updates the row whose key matches this object's TIME_ID and ELEMENT_ID, writing only the
	 * non-key fields that are set; returns the count from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are cleared so nothing left over from an earlier insert, delete or
		// retrieve widens the set list or narrows the match.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Keys go only into the where-clause and never into the set list, so this method cannot
		// change a row's key.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		// If every non-key field is unset the set map is empty; what performUpdate does then
		// depends on that helper.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_IOG", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Updates using a caller-built map: the key entries become the where-clause, and the whole
	 * map, key entries included, is passed as the set list, so keys are written back with the same
	 * values they match on.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			// Reuses this instance's where-clause map, so the object's own fields play no part but
			// its shared map state is overwritten.
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			// Values are passed as stored in the caller's map, without the String.valueOf
			// conversion the field-based paths apply.
			return DBQueryAssistant.performUpdate("T_PRF_SVC_IOG", con, htinput, htWhereClause);

		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Deletes the single row keyed by this object's TIME_ID and ELEMENT_ID; non-key fields are
	 * ignored, and the return value is the count from performDelete.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Because both keys are always in the where-clause, at most the one keyed row can match.
		return DBQueryAssistant.performDelete("T_PRF_SVC_IOG", con, htWhereClause);
	}

	/**
	 * Same as delete(con) but takes the key values from a caller's map; any non-key entries in
	 * that map are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			// The where-clause holds only the two key entries copied from the input, so extra
			// columns in htinput never widen or narrow the delete.
			return DBQueryAssistant.performDelete("T_PRF_SVC_IOG", con, htWhereClause);

		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Loads the row matching this object's keys into this object and returns true, or returns
	 * false and leaves the fields untouched when no row matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();
		if(m_TimeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key TIME_ID not found");
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if(m_ElementId == Integer.MIN_VALUE) throw new SQLException("ERROR: key ELEMENT_ID not found");
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
		// Declared outside the try so the finally block can close the statement whether or not
		// reading the row throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_IOG", con, htWhereClause, null);
			// Only the first row is read; with both key columns in the filter there is at most one
			// match.
			if(DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally{
			// Closing the statement behind the result set releases it even when setFields throws
			// part way through.
			if(DBrs != null) DBrs.getStatement().close();
		}
		return res;
	}

	/**
	 * Static lookup that builds its own local where-clause, since it has no instance maps; returns
	 * a new SvcIog for the matching row or null when none exists.
	 */
	public static SvcIog retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			// A fresh local map is used here, so concurrent static lookups share no map state.
			Hashtable htWhereClause = new Hashtable();
			SvcIog el = null;
			if(htinput.get(getColumnInfo("TIME_ID")) == null)
				throw new SQLException(" ERROR: key TIME_ID not found");
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if(htinput.get(getColumnInfo("ELEMENT_ID")) == null)
				throw new SQLException(" ERROR: key ELEMENT_ID not found");
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if(htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_PRF_SVC_IOG", con, htWhereClause, null);
				// The object is only created when a row exists, which is how the caller tells
				// found from not found.
				if(DBrs.next())
				{
					el = new SvcIog();
					el.setFields(con, DBrs);
				}
			}
			finally{
				if(DBrs != null) DBrs.getStatement().close();
			}
			// Returned after the finally block has closed the statement, so the object no longer
			// depends on the result set.
			return el;

		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Static update with a caller-given where-clause: no key check is made, so it can change every
	 * row that matches.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if(con != null && htinput != null && htWhereClause != null)
		{
			return DBQueryAssistant.performUpdate("T_PRF_SVC_IOG", con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Static bulk delete: removes every row matching the given where-clause, with no requirement
	 * that the key columns be present.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{

		if (con != null && htWhereClause != null)
		{
			return DBQueryAssistant.performDelete("T_PRF_SVC_IOG", con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Copies every column of the current result-set row into the fields through the setters,
	 * reading each column by name with the getter matching the field's Java type; used by both
	 * retrieve methods and by the cursor.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Key columns are read first, like every other column, by name, so the row's column order
		// does not matter but each name must exist in the result set.
		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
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
		// Read with getInt because these two peak columns are int fields, unlike the long time
		// columns around them.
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
		// DEV_ID is read as an int to match its int field; the error counters that follow are
		// longs.
		setDevId(DBrs.getInt("DEV_ID"));
		setLinkFailures(DBrs.getLong("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getLong("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getLong("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getLong("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setInvalidTransmissionWords(DBrs.getLong("INVALID_TRANSMISSION_WORDS"));
		setZeroBbCreditTime(DBrs.getLong("ZERO_BB_CREDIT_TIME"));
	}

};

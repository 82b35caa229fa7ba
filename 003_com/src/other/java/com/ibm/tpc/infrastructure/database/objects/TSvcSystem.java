/*
 * Maps one row of the T_PRF_T_SVC_SYSTEM table to an object and moves it to and from the database
 * through DBQueryAssistant. The instance insert, update, delete and retrieve methods build
 * column-to-value tables from the object's fields. They reuse the inherited htColsAndValues and
 * htWhereClause tables, which each call clears first, while the static variants take
 * caller-supplied Hashtables. TIME_ID, ZONE and ELEMENT_ID are the key columns: each key-checked
 * operation needs all three and throws SQLException naming the first one missing. Numeric fields
 * holding their type's MIN_VALUE are treated as unset and left out of written rows. setFields
 * copies a result row back into the fields, both for retrieve and for the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSvcSystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for the table; the typed m_ fields, their setters, clear, getColumnInfo and the
 * htColsAndValues and htWhereClause tables used below are not declared here and come from
 * TPrfTSvcSystemTable.
 */
public class TSvcSystem extends TPrfTSvcSystemTable {

	/**
	 * Cursor over rows of the same table that turns the row its inherited DBrs result set is on
	 * into TSvcSystem objects; the table name, connection, where clause and column list are handed
	 * to DBCursor, and neither method here moves to another row.
	 */
	public static class TSvcSystemCursor extends DBCursor {

		/**
		 * Single instance reused by getAttributes: every call overwrites it, so a reference kept
		 * from an earlier call shows the newer row's values afterwards; use getObject when results
		 * must outlive the next read.
		 */
		private TSvcSystem element = new TSvcSystem();
		/**
		 * Kept because setFields takes the connection as an argument on every row read, and
		 * DBCursor's copy is not used here.
		 */
		private DBConnection con;

		public TSvcSystemCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_PRF_T_SVC_SYSTEM", con, htWhereClause, columns);
			// Stored after super returns; the super call must come first by Java rules, so con is
			// only available to the getters once construction finishes.
			this.con = con;	
		}

		/**
		 * Returns a new object filled from the current row, or null if there is no result set.
		 */
		public TSvcSystem getObject() throws SQLException {
			// Builds a fresh object per call, so objects from successive rows stay independent of
			// one another, unlike getAttributes.
			TSvcSystem el = null;
			if(DBrs!=null) {
				el = new TSvcSystem();
				// Reads whichever row DBrs is positioned on now; calling this twice without
				// advancing the cursor yields two equal but separate objects.
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fills the reused element from the current row and returns it, or null if there is no result set.
		 */
		public TSvcSystem getAttributes() throws SQLException {
			if(DBrs!=null) {
				// Overwrites each field setFields sets on the shared element, so those fields
				// carry nothing over from the previous row.
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}


	}

	/**
	 * Factory that passes the where Hashtable and column Vector to the cursor constructor
	 * unchanged; the result is a TSvcSystemCursor, so getObject and getAttributes are available
	 * without a cast.
	 */
	public static TSvcSystemCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {		
		return new TSvcSystemCursor(con, htWhereClause, columns);
	}


	public TSvcSystem() {
		// Initial field values come from clear(); insert, update, delete and retrieve throw for
		// any key field still at its type's MIN_VALUE, so TimeId, Zone and ElementId must be set
		// before those calls.
		clear();
	}

	/**
	 * Builds a full record from one argument per column, in the same order setFields reads the
	 * columns. Passing a type's MIN_VALUE marks a field unset: ElementId = Integer.MIN_VALUE makes
	 * insert throw "key ELEMENT_ID not found", and NumPorts = Short.MIN_VALUE leaves NUM_PORTS out
	 * of the written row.
	 */
	public TSvcSystem
		(
		int TimeId,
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
		double LinkFailures,
		double LossOfSyncCount,
		double LossOfSignalCount,
		double CrcErrors,
		double PrimitiveSeqPrtErrCnt,
		double InvalidTransmissionWords,
		double ZeroBbCreditTime
		) 
	{
		// Runs clear() first, as the no-argument constructor does, and then every argument
		// overwrites its field.
		clear();
		// TimeId, Zone and ElementId are the key fields that the database methods check; every
		// other assignment here feeds setNonKeyValues.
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
		m_LinkFailures = LinkFailures;
		m_LossOfSyncCount = LossOfSyncCount;
		m_LossOfSignalCount = LossOfSignalCount;
		m_CrcErrors = CrcErrors;
		m_PrimitiveSeqPrtErrCnt = PrimitiveSeqPrtErrCnt;
		m_InvalidTransmissionWords = InvalidTransmissionWords;
		m_ZeroBbCreditTime = ZeroBbCreditTime;
	}

	//set all non-key values
	private void setNonKeyValues(Hashtable htColsAndValues) {
		//setting non-key fields
		if (m_SnapshotId != Integer.MIN_VALUE) {
			// Each column is added only when its field differs from its type's MIN_VALUE, with the
			// value converted by String.valueOf, so SnapshotId = 42 adds SNAPSHOT_ID -> "42".
			// Fields at their marker are absent from the map, so neither insert nor update passes
			// those columns to DBQueryAssistant. SNAPSHOT_ID is handled here, not as a key.
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}
		if (m_IntervalLen != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		}
		// Short fields compare against Short.MIN_VALUE, -32768, so a SampleTime of 0 is still
		// written, as "0".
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
		// Double fields compare against Double.MIN_VALUE, which is the smallest positive double
		// (about 4.9E-324), not the most negative one. So 0.0 and negative values are written, 0.0
		// as "0.0", and only a field holding exactly that tiny value is left out.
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
		// String.valueOf on a double always yields a decimal or exponent form: 2048.0 is stored as
		// "2048.0", and values of ten million or more appear as, say, "1.0E7".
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
		// These two peak columns are int fields, so they use Integer.MIN_VALUE as the unset
		// marker, unlike the double columns around them.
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
		// Cache sizes are long fields and therefore compare against Long.MIN_VALUE.
		if (m_VdskReadCacheKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"), String.valueOf(m_VdskReadCacheKb));
		}
		if (m_VdskWriteCacheKb != Long.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"), String.valueOf(m_VdskWriteCacheKb));
		}
		if (m_VdskReadTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"), String.valueOf(m_VdskReadTrks));
		}
		if (m_VdskWriteTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"), String.valueOf(m_VdskWriteTrks));
		}
		if (m_VdskWriteFastTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"), String.valueOf(m_VdskWriteFastTrks));
		}
		if (m_VdskWriteThruTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"), String.valueOf(m_VdskWriteThruTrks));
		}
		if (m_VdskWriteFlshTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"), String.valueOf(m_VdskWriteFlshTrks));
		}
		if (m_VdskWriteOflwTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"), String.valueOf(m_VdskWriteOflwTrks));
		}
		if (m_VdskPrestageTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"), String.valueOf(m_VdskPrestageTrks));
		}
		if (m_VdskDestageTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"), String.valueOf(m_VdskDestageTrks));
		}
		if (m_VdskReadHitTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"), String.valueOf(m_VdskReadHitTrks));
		}
		if (m_VdskPrestageHitTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"), String.valueOf(m_VdskPrestageHitTrks));
		}
		if (m_VdskDirtyWriteHitTrks != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_VdskDirtyWriteHitTrks));
		}
		if (m_VdskHostTime != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
		}
		// Peak elapsed and queue times are long here while the matching read and write times above
		// are doubles; each field uses the MIN_VALUE of its own type.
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
		// The link error counters are stored as doubles and follow the Double.MIN_VALUE rule
		// described above.
		if (m_LinkFailures != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
		}
		if (m_LossOfSyncCount != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
		}
		if (m_LossOfSignalCount != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
		}
		if (m_CrcErrors != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
		}
		if (m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
		}
		if (m_InvalidTransmissionWords != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
		}
		// Last column; after this the map holds one entry per set non-key field, in addition to
		// whatever the caller put in it before the call.
		if (m_ZeroBbCreditTime != Double.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
		}
		
	}

	/**
	* Performs database insert based on current record.
	* All key fields are needed as well as relevant non-key fields.
	* @param con		database connection
	* @return boolean       true if row was inserted.
	* @exception SQLException	If a database access error occurs
	*/
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		 //clears hash tables
    	htColsAndValues.clear();
		
    	//populate hash tables to insert() 
    	//setting keys
		if (m_TimeId != Integer.MIN_VALUE) {
			// Keys go into the same column map as the values, because an insert writes them as
			// ordinary columns. htColsAndValues was cleared just above, so entries from an earlier
			// call on this object do not carry into this row.
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
		else {
			// Keys are checked in the order TIME_ID, ZONE, ELEMENT_ID and the method stops at the
			// first one missing; entries already put stay in htColsAndValues until the next call
			// clears it, and no insert is attempted.
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_Zone != Short.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        }
		else {
			throw new SQLException("ERROR: key ZONE not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
		else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
	
		//setting non-key fields
		setNonKeyValues(htColsAndValues);

		// With TimeId = 10, Zone = 1, ElementId = 7, NumPorts = 4 and every other field at its
		// MIN_VALUE marker, the map handed over has four entries: TIME_ID "10", ZONE "1",
		// ELEMENT_ID "7" and NUM_PORTS "4".
		return DBQueryAssistant.performInsert("T_PRF_T_SVC_SYSTEM", con, htColsAndValues);
	}

	/**
	* Performs database insert
	* All key fields are needed as well as relevant non-key fields.
	* @param con		database connection
	* @param htinput 	Hashtable with columnname/value pairs
	* @return boolean   true if row was inserted.
	* @exception SQLException If a database access error occurs
	*/
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// This variant ignores the object's fields completely; htinput is passed to performInsert
		// as it stands, so any extra columns in it go along unchecked.
		if(con==null || htinput == null) throw new SQLException("ERROR invalid input");
				 	
    	//setting keys 
	    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
	    	// Lookups use getColumnInfo(name) as the key, so htinput must be keyed the same way as
	    	// the maps built above. A Hashtable cannot hold null values, so a null result here
	    	// means the key column is absent.
	    	throw new SQLException(" ERROR: key TIME_ID not found" ); 
	    }
	    
	    if (htinput.get(getColumnInfo("ZONE")) == null) {
	    	throw new SQLException(" ERROR: key ZONE not found" ); 
	    }
	    
	    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
	    	throw new SQLException(" ERROR: key ELEMENT_ID not found" ); 
	    }

		// Only the presence of the three keys is checked; their values may be of any type or
		// content.
		return DBQueryAssistant.performInsert("T_PRF_T_SVC_SYSTEM", con, htinput);
	}

	/**
	* Performs database update based on current record.
	* All key fields are needed as well as relevant non-key fields.
	* @param con		database connection
	* @exception SQLException	If a database access error occurs
	* @return int		number of updated rows
	*/
	@Override
	public int update(DBConnection con) throws SQLException {
		
		// Both shared tables are cleared: the where map receives the keys and the value map the
		// non-key columns, so the keys select the row instead of being rewritten.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		
    	//populate hash tables to update() 
    	//setting keys
		if (m_TimeId != Integer.MIN_VALUE) {
			// TimeId = 10 becomes the where entry TIME_ID -> "10", the same string form that
			// insert writes.
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
		else {
			// As in insert, checking stops at the first missing key; earlier keys stay in
			// htWhereClause until the next clear, and no update runs.
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_Zone != Short.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        }
		else {
			throw new SQLException("ERROR: key ZONE not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
		else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
	
		//setting non-key fields
		setNonKeyValues(htColsAndValues);
		
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Returns the row count performUpdate reports for rows matching all three key values; if
		// no non-key field is set, the value map handed over is empty.
		return DBQueryAssistant.performUpdate("T_PRF_T_SVC_SYSTEM", con, htColsAndValues, htWhereClause);

	}

	/**
	* Performs database update.
	* All key fields are needed as well as relevant non-key fields.
	* @param con		database connection
	* @param htinput     	Hashtable with columnname/value pairs
	* @exception SQLException	If a database access error occurs
	* @return int		number of updated rows
	*/
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		// Unlike update(con), the values come straight from htinput, not from the object's fields,
		// and the key values are copied into the where map as the objects found, without
		// String.valueOf.
		if(con==null || htinput == null) throw new SQLException("ERROR invalid input");
				
		htWhereClause.clear();
		
    	//setting keys
	    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
	    	throw new SQLException(" ERROR: key TIME_ID not found" ); 
	    }
	    else {
    		// htinput keeps its key entries, so the same three columns appear both in this where
    		// clause and among the values passed to performUpdate, with identical values.
    		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	    }
	    if (htinput.get(getColumnInfo("ZONE")) == null) {
	    	throw new SQLException(" ERROR: key ZONE not found" ); 
	    }
	    else {
    		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
	    }
	    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
	    	throw new SQLException(" ERROR: key ELEMENT_ID not found" ); 
	    }
	    else {
    		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	    }
	    
	    if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	    
		// The whole htinput, key entries included, is the column-value map here; nothing filters
		// it down to non-key columns.
		return DBQueryAssistant.performUpdate("T_PRF_T_SVC_SYSTEM", con, htinput, htWhereClause);

	}

	/**
	* Deletes table record based on current record.
	* All key fields are needed.
	* @param con		database connection
	* @exception SQLException	If a database access error occurs
	* @return int		number of updated rows
	*/
	@Override
	public int delete(DBConnection con) throws SQLException {
		
		// Only the where map is used; htColsAndValues keeps whatever the last insert or update on
		// this object left in it.
		htWhereClause.clear();		
		
    	//populate hash tables to delete()
    	//setting keys 
		if (m_TimeId != Integer.MIN_VALUE) {
			// The where clause is built from the three key fields alone; non-key fields play no
			// part in choosing the rows to delete.
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
		else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_Zone != Short.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        }
		else {
			throw new SQLException("ERROR: key ZONE not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
		else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
	
		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Returns the count reported by performDelete for rows matching all three keys.
		return DBQueryAssistant.performDelete("T_PRF_T_SVC_SYSTEM", con, htWhereClause);
	}

	/**
	* Deletes database table record.
	* All key fields are needed.
	* @param con		database connection
	* @param htinput     	Hashtable with columnname/value pairs
	* @exception SQLException	If a database access error occurs
	* @return int		number of updated rows
	*/
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		// Of htinput only the three key entries are used; any other columns it contains are
		// ignored by this delete.
		if(con==null || htinput == null) throw new SQLException("ERROR invalid input");

		htWhereClause.clear();
		
    	//setting keys 
	    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
	    	throw new SQLException(" ERROR: key TIME_ID not found" ); 
	    }
	    else {
    		// Key values are copied as the objects found in htinput, so their form is whatever the
    		// caller stored there.
    		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	    }
	    if (htinput.get(getColumnInfo("ZONE")) == null) {
	    	throw new SQLException(" ERROR: key ZONE not found" ); 
	    }
	    else {
    		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
	    }
	    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
	    	throw new SQLException(" ERROR: key ELEMENT_ID not found" ); 
	    }
	    else {
    		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	    }
	    
	    if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	    
		// Runs on the freshly built where map, never on htinput itself.
		return DBQueryAssistant.performDelete("T_PRF_T_SVC_SYSTEM", con, htWhereClause);
	}

	/**
	* Fills the current record with table attributes based on
	* key fields
	* @param con		database connection
	* @exception SQLException	If a database access error occurs
	* @return boolean	true if row was retrieved
	*/
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		
		// Looks the row up by this object's key fields and, on a hit, overwrites the object's own
		// fields with the stored row.
		htWhereClause.clear();

    	//populate hash tables for retrieve()
	    //setting keys
		if (m_TimeId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
        }
		else {
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		if (m_Zone != Short.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(m_Zone));
        }
		else {
			throw new SQLException("ERROR: key ZONE not found");
		}
		if (m_ElementId != Integer.MIN_VALUE) {
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
        }
		else {
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}

		

		if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		// Declared outside the try so the finally block can reach it and close its statement.
		DBResultSet DBrs = null;
		boolean res = false;

		try {		

			// null is passed where the cursor passes a column Vector; setFields then reads each
			// column it names from the returned row.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_SYSTEM", con, htWhereClause, null);
		        
			// Only the first row is read; when nothing matches, res stays false and every field
			// keeps its earlier value, keys included.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		}
		finally{
			// Closes the statement even when next or setFields throws; if performRetrieve itself
			// threw, DBrs is still null and there is nothing to close.
			if(DBrs != null) DBrs.getStatement().close();
		}

		return res;
	}


	/**
	* Performs database retrieve.
	* All key fields are needed.
	* @param con		database connection
	* @param htinput     	Hashtable with columnname/value pairs
	* @exception SQLException	If a database access error occurs
	* @return database object	set of attributes if row was retrieve
	*/
	public static TSvcSystem retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		// Static, so it builds its where clause in a local Hashtable and touches no instance's
		// shared tables; getColumnInfo is called from this static context and so must be static
		// too.
		if(con==null || htinput == null) throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		TSvcSystem el = null;

	
    	//setting keys 
	    if (htinput.get(getColumnInfo("TIME_ID")) == null) {
	    	throw new SQLException(" ERROR: key TIME_ID not found" ); 
	    }
	    else {
    		// Values are copied as the objects found in htinput; other htinput entries do not
    		// narrow the lookup.
    		htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
	    }
	    if (htinput.get(getColumnInfo("ZONE")) == null) {
	    	throw new SQLException(" ERROR: key ZONE not found" ); 
	    }
	    else {
    		htWhereClause.put(getColumnInfo("ZONE"), htinput.get(getColumnInfo("ZONE")));
	    }
	    if (htinput.get(getColumnInfo("ELEMENT_ID")) == null) {
	    	throw new SQLException(" ERROR: key ELEMENT_ID not found" ); 
	    }
	    else {
    		htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
	    }
	    
	    if(htWhereClause.size()==0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
	    
		 DBResultSet DBrs = null;
		
		try {		

			// Uses the same table and null column list as the instance retrieve.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SVC_SYSTEM", con, htWhereClause, null);
		        
			// A new object is built only on a hit; otherwise el stays null, which is what callers
			// receive when no row matches.
			if (DBrs.next()) {
				el = new TSvcSystem();
				el.setFields(con, DBrs);
			}
		}
		finally{
			// Same cleanup as the instance retrieve: the statement is closed on success and on any
			// exception after the query ran.
			if(DBrs != null) DBrs.getStatement().close();
		}

		
		return el;
	}

	/**
	* Performs database update based Hashtable input.
	* @param con			database connection
	* @param htinput     		Hashtable with columnname/value pairs
	* @param htWhereClause  Hashtable containing the where clause parameter settings
	* @exception SQLException	If a database access error occurs
	* @return int		number of updated rows
	*/
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// Only nulls are rejected: unlike the instance update methods, no key column is required,
		// and the caller's where clause is handed to performUpdate unchanged.
		if(con==null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
	
		return DBQueryAssistant.performUpdate("T_PRF_T_SVC_SYSTEM", con, htinput, htWhereClause);
	}

	/**
	* Performs database delete based on Hashtable input.
	* @param con		database connection
	* @param htWhereClause  Hashtable containing the where clause parameter settings
	* @exception SQLException	If a database access error occurs
	* @return int		number of updated rows
	*/
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// No key column is required, and an empty where clause also passes this check;
		// htWhereClause goes to performDelete unchanged.
		if(con==null || htWhereClause == null) throw new SQLException("ERROR invalid input");
		
		return DBQueryAssistant.performDelete("T_PRF_T_SVC_SYSTEM", con, htWhereClause);
	}

	/** 
	* Sets the database object fields and attribute values for an object from a DBResultSet.
	*/
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

		// Reads every column by name with the getter matching its field type and stores it through
		// the setter. The column list equals the three keys plus those in setNonKeyValues, so a
		// column added to one place needs adding to the other.
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		// ZONE is read as a short, which matches the Short.MIN_VALUE marker that the key checks
		// use for m_Zone.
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
		// The two vdisk peak times are read with getInt, matching their int fields and the
		// Integer.MIN_VALUE checks.
		setVdskPeakReadTime(DBrs.getInt("VDSK_PEAK_READ_TIME"));
		setVdskPeakWriteTime(DBrs.getInt("VDSK_PEAK_WRITE_TIME"));
		setVdskGmWrites(DBrs.getDouble("VDSK_GM_WRITES"));
		setVdskGmWriteOlaps(DBrs.getDouble("VDSK_GM_WRITE_OLAPS"));
		setVdskGmWriteTime(DBrs.getDouble("VDSK_GM_WRITE_TIME"));
		// getLong keeps cache sizes and, further down, the mdisk peak times in their long fields
		// without narrowing.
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
		setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
		setZeroBbCreditTime(DBrs.getDouble("ZERO_BB_CREDIT_TIME"));

	}



}

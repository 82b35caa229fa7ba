/*
 * Maps one row of the T_PRF_SVC_NODE table, keyed by TIME_ID and ELEMENT_ID, onto a SvcNode object
 * and moves it to and from the database through DBQueryAssistant. For writes, the instance methods
 * build a column-to-string map from the object's fields, with setNonKeyValues supplying every
 * non-key column that has a value, plus a key-only where map, and hand them to performInsert,
 * performUpdate or performDelete. The Hashtable overloads skip the fields and use the caller's
 * maps instead. Reads go the other way: setFields copies each column of the current result row
 * into the fields by name, and both retrieve methods and the nested cursor rely on it. A field
 * holding its type's MIN_VALUE counts as unset, so it is left out of writes, and an unset key
 * makes every key-based method throw before any database call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfSvcNodeTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_PRF_SVC_NODE. The m_ fields, their setters, getColumnInfo, clear and the shared
 * maps htColsAndValues and htWhereClause are not declared here and come from TPrfSvcNodeTable.
 * This class adds the database operations on top of them.
 */
public class SvcNode extends TPrfSvcNodeTable {
	
	/**
	 * Walks a result set of T_PRF_SVC_NODE rows. The DBCursor base receives the where map and
	 * column list and exposes the current row as DBrs, which the two accessors below turn into
	 * SvcNode objects.
	 */
	public static class SvcNodeCursor extends DBCursor
	{
		/**
		 * Single reusable instance that getAttributes refills for each row. It is created once per
		 * cursor, so every getAttributes call on that cursor returns this same object.
		 */
		private  SvcNode element=new  SvcNode();
		/**
		 * Connection kept only to pass on to setFields; the base class receives the same
		 * connection through super.
		 */
		private DBConnection con=null;
		public SvcNodeCursor(DBConnection scon, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The table name is fixed, so this cursor reads only T_PRF_SVC_NODE; the where map and
			// column vector are passed through unchanged.
			super("T_PRF_SVC_NODE",scon,htWhereClause,columns);
			con=scon;
		}
		
		/**
		 * Builds a fresh SvcNode from the current row, so objects returned for earlier rows keep
		 * their values. Returns null when the cursor has no result set.
		 */
		public  SvcNode getObject() throws  SQLException
		{
			 SvcNode el=null;
			// DBrs null means the base cursor holds no result set, and in that case null is
			// returned instead of an empty object.
			if(DBrs!=null){
				el=new  SvcNode();
				el.setFields(con, DBrs);
			}
			return el;
		}
		
		/**
		 * Lighter variant of getObject that overwrites and returns the shared element instead of
		 * allocating. After the next call, a previously returned reference shows the new row's
		 * values, so callers that keep rows must copy them or use getObject.
		 */
		public  SvcNode getAttributes() throws  SQLException
		{
			if(DBrs!=null){
				// setFields assigns every column it reads, so none of those values from the
				// previous row survive in element.
				element.setFields(con,DBrs);
			   return element;
			}
			else
				return (SvcNode)null;
		}
	}
	
	  /**
	   * Factory that only forwards to the cursor constructor. A null htWhereClause or columns is
	   * passed through as is, and DBCursor decides what it means.
	   */
	  public static  SvcNodeCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException
	  {
		 return new SvcNodeCursor(con,htWhereClause,columns);
	  }
	/**
	*  constructor to create new  SvcNode with all fields cleared.
	*/
	public  SvcNode()
	{
		// Whatever clear() assigns becomes the starting state for the setters. If that leaves a
		// key at Integer.MIN_VALUE, the key-based methods throw until the key is set.
		clear();
	}
	
	/**
	*  constructor to create new  SvcNode with given attributes.
	*/
	
	
	public SvcNode(int TimeId, int ElementId, int IntervalLen, 
		short NumPorts, short NumMdisks, short NumVdisks, 
		short CpuUtilPerc, long CommLoclSendIo, long CommLoclRecvIo, 
		long CommLoclSendETime, long CommLoclRecvETime, long CommLoclSendQTime, 
		long CommLoclRecvQTime, long CommRmotSendIo, long CommRmotRecvIo, 
		long CommRmotSendETime, long CommRmotRecvETime, long CommRmotSendQTime, 
		long CommRmotRecvQTime, long PortHostSendIo, long PortHostRecvIo, 
		long PortHostSendKb, long PortHostRecvKb, long PortDiskSendIo, 
		long PortDiskRecvIo, long PortDiskSendKb, long PortDiskRecvKb, 
		long PortLoclSendIo, long PortLoclRecvIo, long PortLoclSendKb, 
		long PortLoclRecvKb, long PortRmotSendIo, long PortRmotRecvIo, 
		long PortRmotSendKb, long PortRmotRecvKb, long MdskReadIo, 
		long MdskWriteIo, long MdskReadKb, long MdskWriteKb, 
		long MdskReadETime, long MdskWriteETime, long MdskReadQTime, 
		long MdskWriteQTime, long VdskReadIo, long VdskWriteIo, 
		long VdskReadKb, long VdskWriteKb, long VdskReadTime, 
		long VdskWriteTime, int VdskPeakReadTime, int VdskPeakWriteTime, 
		long VdskGmWrites, long VdskGmWriteOlaps, long VdskGmWriteTime, 
		long VdskReadCacheKb, long VdskWriteCacheKb, long VdskReadTrks, 
		long VdskWriteTrks, long VdskWriteFastTrks, long VdskWriteThruTrks, 
		long VdskWriteFlshTrks, long VdskWriteOflwTrks, long VdskPrestageTrks, 
		long VdskDestageTrks, long VdskReadHitTrks, long VdskPrestageHitTrks, 
		long VdskDirtyWriteHitTrks, long VdskReadSec, long VdskWriteSec, 
		long VdskWriteFastSec, long VdskWriteThruSec, long VdskWriteFlshSec, 
		long VdskWriteOflwSec, long VdskPrestageSec, long VdskDestageSec, 
		long VdskReadHitSec, long VdskPrestageHitSec, long VdskDirtyWriteHitSec, 
		long VdskHostTime, long MdskPeakReadETime, long MdskPeakWriteETime, 
		long MdskPeakReadQTime, long MdskPeakWriteQTime, int DevId, 
		long LinkFailures, long LossOfSyncCount, long LossOfSignalCount, 
		long CrcErrors, long PrimitiveSeqPrtErrCnt, long InvalidTransmissionWords, 
		long ZeroBbCreditTime)
	{
		// The arguments follow the column order that setFields reads. Passing a type's MIN_VALUE
		// for an argument marks that column unset, so insert and update leave it out.
		clear();
		// TimeId and ElementId form the key that insert, update, delete and retrieve check.
		// Integer.MIN_VALUE in either makes those methods throw SQLException.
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
		m_VdskReadSec = VdskReadSec;
		m_VdskWriteSec = VdskWriteSec;
		m_VdskWriteFastSec = VdskWriteFastSec;
		m_VdskWriteThruSec = VdskWriteThruSec;
		m_VdskWriteFlshSec = VdskWriteFlshSec;
		m_VdskWriteOflwSec = VdskWriteOflwSec;
		m_VdskPrestageSec = VdskPrestageSec;
		m_VdskDestageSec = VdskDestageSec;
		m_VdskReadHitSec = VdskReadHitSec;
		m_VdskPrestageHitSec = VdskPrestageHitSec;
		m_VdskDirtyWriteHitSec = VdskDirtyWriteHitSec;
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
	*  sets the attributes which are
	*  non key values in the database
	*/
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Each check below treats the MIN_VALUE of the field's own type as "no value" and skips
		// that column, and every value it writes is converted to a decimal string. Example:
		// m_IntervalLen = 300 puts "300" under INTERVAL_LEN, while m_IntervalLen =
		// Integer.MIN_VALUE adds nothing. Zero is an ordinary value and is written.
		if (m_IntervalLen != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(m_IntervalLen));
		// The short fields compare with Short.MIN_VALUE, so -32768 is never written to NUM_PORTS,
		// NUM_MDISKS, NUM_VDISKS or CPU_UTIL_PERC through this method. Example: m_NumPorts = 8
		// puts "8" under NUM_PORTS.
		if (m_NumPorts != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_PORTS"), String.valueOf(m_NumPorts));
		if (m_NumMdisks != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_MDISKS"), String.valueOf(m_NumMdisks));
		if (m_NumVdisks != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("NUM_VDISKS"), String.valueOf(m_NumVdisks));
		if (m_CpuUtilPerc != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CPU_UTIL_PERC"), String.valueOf(m_CpuUtilPerc));
		// Long counters use Long.MIN_VALUE as the unset mark, so every other long value, negative
		// ones included, is stored.
		if (m_CommLoclSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_IO"), String.valueOf(m_CommLoclSendIo));
		if (m_CommLoclRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_IO"), String.valueOf(m_CommLoclRecvIo));
		if (m_CommLoclSendETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_E_TIME"), String.valueOf(m_CommLoclSendETime));
		if (m_CommLoclRecvETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_E_TIME"), String.valueOf(m_CommLoclRecvETime));
		if (m_CommLoclSendQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_LOCL_SEND_Q_TIME"), String.valueOf(m_CommLoclSendQTime));
		if (m_CommLoclRecvQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_LOCL_RECV_Q_TIME"), String.valueOf(m_CommLoclRecvQTime));
		if (m_CommRmotSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_IO"), String.valueOf(m_CommRmotSendIo));
		if (m_CommRmotRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_IO"), String.valueOf(m_CommRmotRecvIo));
		if (m_CommRmotSendETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_E_TIME"), String.valueOf(m_CommRmotSendETime));
		if (m_CommRmotRecvETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_E_TIME"), String.valueOf(m_CommRmotRecvETime));
		if (m_CommRmotSendQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_RMOT_SEND_Q_TIME"), String.valueOf(m_CommRmotSendQTime));
		if (m_CommRmotRecvQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COMM_RMOT_RECV_Q_TIME"), String.valueOf(m_CommRmotRecvQTime));
		if (m_PortHostSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_IO"), String.valueOf(m_PortHostSendIo));
		if (m_PortHostRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_IO"), String.valueOf(m_PortHostRecvIo));
		if (m_PortHostSendKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_HOST_SEND_KB"), String.valueOf(m_PortHostSendKb));
		if (m_PortHostRecvKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_HOST_RECV_KB"), String.valueOf(m_PortHostRecvKb));
		if (m_PortDiskSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_IO"), String.valueOf(m_PortDiskSendIo));
		if (m_PortDiskRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_IO"), String.valueOf(m_PortDiskRecvIo));
		if (m_PortDiskSendKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_DISK_SEND_KB"), String.valueOf(m_PortDiskSendKb));
		if (m_PortDiskRecvKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_DISK_RECV_KB"), String.valueOf(m_PortDiskRecvKb));
		if (m_PortLoclSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_IO"), String.valueOf(m_PortLoclSendIo));
		if (m_PortLoclRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_IO"), String.valueOf(m_PortLoclRecvIo));
		if (m_PortLoclSendKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_LOCL_SEND_KB"), String.valueOf(m_PortLoclSendKb));
		if (m_PortLoclRecvKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_LOCL_RECV_KB"), String.valueOf(m_PortLoclRecvKb));
		if (m_PortRmotSendIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_IO"), String.valueOf(m_PortRmotSendIo));
		if (m_PortRmotRecvIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_IO"), String.valueOf(m_PortRmotRecvIo));
		if (m_PortRmotSendKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_RMOT_SEND_KB"), String.valueOf(m_PortRmotSendKb));
		if (m_PortRmotRecvKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PORT_RMOT_RECV_KB"), String.valueOf(m_PortRmotRecvKb));
		if (m_MdskReadIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_READ_IO"), String.valueOf(m_MdskReadIo));
		if (m_MdskWriteIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_IO"), String.valueOf(m_MdskWriteIo));
		if (m_MdskReadKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_READ_KB"), String.valueOf(m_MdskReadKb));
		if (m_MdskWriteKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_KB"), String.valueOf(m_MdskWriteKb));
		if (m_MdskReadETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_READ_E_TIME"), String.valueOf(m_MdskReadETime));
		if (m_MdskWriteETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_E_TIME"), String.valueOf(m_MdskWriteETime));
		if (m_MdskReadQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_READ_Q_TIME"), String.valueOf(m_MdskReadQTime));
		if (m_MdskWriteQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_WRITE_Q_TIME"), String.valueOf(m_MdskWriteQTime));
		if (m_VdskReadIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_READ_IO"), String.valueOf(m_VdskReadIo));
		if (m_VdskWriteIo != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_IO"), String.valueOf(m_VdskWriteIo));
		if (m_VdskReadKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_READ_KB"), String.valueOf(m_VdskReadKb));
		if (m_VdskWriteKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_KB"), String.valueOf(m_VdskWriteKb));
		if (m_VdskReadTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_READ_TIME"), String.valueOf(m_VdskReadTime));
		if (m_VdskWriteTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_TIME"), String.valueOf(m_VdskWriteTime));
		// The two peak time fields are ints, not longs, so their sentinel is Integer.MIN_VALUE.
		// Changing a column's type means changing the sentinel here and the matching getter in
		// setFields together.
		if (m_VdskPeakReadTime != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_PEAK_READ_TIME"), String.valueOf(m_VdskPeakReadTime));
		if (m_VdskPeakWriteTime != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_PEAK_WRITE_TIME"), String.valueOf(m_VdskPeakWriteTime));
		if (m_VdskGmWrites != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_GM_WRITES"), String.valueOf(m_VdskGmWrites));
		if (m_VdskGmWriteOlaps != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_OLAPS"), String.valueOf(m_VdskGmWriteOlaps));
		if (m_VdskGmWriteTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_GM_WRITE_TIME"), String.valueOf(m_VdskGmWriteTime));
		if (m_VdskReadCacheKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_READ_CACHE_KB"), String.valueOf(m_VdskReadCacheKb));
		if (m_VdskWriteCacheKb != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_CACHE_KB"), String.valueOf(m_VdskWriteCacheKb));
		if (m_VdskReadTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_READ_TRKS"), String.valueOf(m_VdskReadTrks));
		if (m_VdskWriteTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_TRKS"), String.valueOf(m_VdskWriteTrks));
		if (m_VdskWriteFastTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_TRKS"), String.valueOf(m_VdskWriteFastTrks));
		if (m_VdskWriteThruTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_TRKS"), String.valueOf(m_VdskWriteThruTrks));
		if (m_VdskWriteFlshTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_TRKS"), String.valueOf(m_VdskWriteFlshTrks));
		if (m_VdskWriteOflwTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_TRKS"), String.valueOf(m_VdskWriteOflwTrks));
		if (m_VdskPrestageTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_TRKS"), String.valueOf(m_VdskPrestageTrks));
		if (m_VdskDestageTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_TRKS"), String.valueOf(m_VdskDestageTrks));
		if (m_VdskReadHitTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_TRKS"), String.valueOf(m_VdskReadHitTrks));
		if (m_VdskPrestageHitTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_TRKS"), String.valueOf(m_VdskPrestageHitTrks));
		if (m_VdskDirtyWriteHitTrks != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_TRKS"), String.valueOf(m_VdskDirtyWriteHitTrks));
		if (m_VdskReadSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_READ_SEC"), String.valueOf(m_VdskReadSec));
		if (m_VdskWriteSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_SEC"), String.valueOf(m_VdskWriteSec));
		if (m_VdskWriteFastSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_FAST_SEC"), String.valueOf(m_VdskWriteFastSec));
		if (m_VdskWriteThruSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_THRU_SEC"), String.valueOf(m_VdskWriteThruSec));
		if (m_VdskWriteFlshSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_FLSH_SEC"), String.valueOf(m_VdskWriteFlshSec));
		if (m_VdskWriteOflwSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_WRITE_OFLW_SEC"), String.valueOf(m_VdskWriteOflwSec));
		if (m_VdskPrestageSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_SEC"), String.valueOf(m_VdskPrestageSec));
		if (m_VdskDestageSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_DESTAGE_SEC"), String.valueOf(m_VdskDestageSec));
		if (m_VdskReadHitSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_READ_HIT_SEC"), String.valueOf(m_VdskReadHitSec));
		if (m_VdskPrestageHitSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_PRESTAGE_HIT_SEC"), String.valueOf(m_VdskPrestageHitSec));
		if (m_VdskDirtyWriteHitSec != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_DIRTY_WRITE_HIT_SEC"), String.valueOf(m_VdskDirtyWriteHitSec));
		if (m_VdskHostTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VDSK_HOST_TIME"), String.valueOf(m_VdskHostTime));
		if (m_MdskPeakReadETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_E_TIME"), String.valueOf(m_MdskPeakReadETime));
		if (m_MdskPeakWriteETime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_E_TIME"), String.valueOf(m_MdskPeakWriteETime));
		if (m_MdskPeakReadQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_READ_Q_TIME"), String.valueOf(m_MdskPeakReadQTime));
		if (m_MdskPeakWriteQTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MDSK_PEAK_WRITE_Q_TIME"), String.valueOf(m_MdskPeakWriteQTime));
		// DEV_ID is written among the non-key columns; it is not part of the key that insert,
		// update, delete and retrieve require.
		if (m_DevId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		if (m_LinkFailures != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
		if (m_LossOfSyncCount != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
		if (m_LossOfSignalCount != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
		if (m_CrcErrors != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
		if (m_PrimitiveSeqPrtErrCnt != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
		if (m_InvalidTransmissionWords != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
		// The map is filled in place without being cleared, so callers clear it first if it must
		// hold only this object's values.
		if (m_ZeroBbCreditTime != Long.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("ZERO_BB_CREDIT_TIME"), String.valueOf(m_ZeroBbCreditTime));
	}
	
	/**
	    * inserts a row into the table T_PRF_SVC_NODE in the database
	    * with the configurable attributes of the object
	*	@param Connection the database connection to be used.
	*/
	public boolean insert(DBConnection con) throws SQLException{
		// Clearing first is needed because htColsAndValues is an instance map that would otherwise
		// keep entries from an earlier insert or update on this object.
		htColsAndValues.clear();
		// Both keys are checked before any database call, so an insert with an unset key fails
		// with SQLException and sends nothing.
		if (m_TimeId == Integer.MIN_VALUE) 
			throw(new SQLException("ERROR: key TIME_ID not found"));
		// Keys go into the same map as the other columns because an insert writes them as ordinary
		// values.
		htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) 
			throw(new SQLException("ERROR: key ELEMENT_ID not found"));
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Unset non-key columns are simply absent from the map handed to performInsert.
		setNonKeyValues(htColsAndValues);
		// Returns performInsert's result unchanged; its meaning is set by DBQueryAssistant.
		return DBQueryAssistant.performInsert("T_PRF_SVC_NODE", con, htColsAndValues);
	}
	
	/**
	    *   Inserts a row into the database with the values from the Hashtable
	*	@param Connection the database connection to be used.
	*	@param Hashtable that has keys as column names in 
	*		the table that is to be set with values specified by corresponding 
	*		Hashtable Elements values. 
	*/
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
	    	// A null connection or null map falls through to the "invalid input" SQLException at
	    	// the end instead of reaching the database.
	    	if (con != null && htinput != null) {
			// Lookups use getColumnInfo(...) as the key, so htinput must be keyed the same way
			// this class keys its own maps, or both key checks fail.
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
			    throw(new SQLException(" ERROR: key TIME_ID not found")); 
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			    throw(new SQLException(" ERROR: key ELEMENT_ID not found")); 
			// Every entry of htinput is inserted as given. Values are not checked or converted
			// here, and the object's fields play no part.
			return (DBQueryAssistant.performInsert("T_PRF_SVC_NODE", con, htinput));
			}
			throw(new SQLException("ERROR invalid input"));
	}
	
	
	/**
	    * updates row in the table T_PRF_SVC_NODE in the database
	    * with the configurable attributes of the object to the 
	    * rows identified by the currently set database keys
	*	@param Connection the database connection to be used.
	*/
	public int update(DBConnection con) throws SQLException{
		// Both instance maps are cleared because update rebuilds the SET map and the where map
		// from the fields.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) 
			throw(new SQLException("ERROR: key TIME_ID not found"));
		// Key values go only into the where map, so this update never changes the TIME_ID or
		// ELEMENT_ID of the row.
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) 
			throw(new SQLException("ERROR: key ELEMENT_ID not found"));
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		// Unset fields are omitted from the SET map, so their columns keep their stored values and
		// only columns with a value are overwritten. Example: an object whose only set non-key
		// field is m_CpuUtilPerc = 40 updates just CPU_UTIL_PERC.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) 
				throw(new SQLException("Method does not work as no primary keys are specified for this table"));
		// Returns performUpdate's int result as given.
		return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE", con, htColsAndValues, htWhereClause);
	}
	
	
	/**
	    *   updates row in the table T_PRF_SVC_NODE in the database
	    * with the configurable attributes specified in the hashtable
	*	@param Connection the database connection to be used.
	*	@param Hashtable that has keys as column names in 
	*		the table that is to be set with values sepcified by corresponding 
	*		Hashtable Elements values. 
	*/
	public int update(DBConnection con, Hashtable htinput) throws SQLException{
	 	// Same null handling as the other map overloads: a null connection or map ends in the
	 	// "invalid input" SQLException.
	 	if (con != null && htinput != null) {
			// Only the where map is rebuilt. htColsAndValues is not touched, since htinput itself
			// serves as the SET map.
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
			    throw(new SQLException(" ERROR: key TIME_ID not found"));
			// Key values are copied from htinput as objects, without String.valueOf, so they reach
			// the where map in whatever form the caller stored them.
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			    throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htWhereClause.size() == 0) 
			    throw(new SQLException("Method does not work as no primary keys are specified for this table"));
			// htinput still holds the two key entries, so the SET list includes TIME_ID and
			// ELEMENT_ID set to the same values they are matched on. Every other entry overwrites
			// its column.
			return (DBQueryAssistant.performUpdate("T_PRF_SVC_NODE", con, htinput, htWhereClause));
		}
		throw(new SQLException("ERROR invalid input"));
	}
	
	
	/**
	    * deletes row in the table T_PRF_SVC_NODE in the database
	    * with the currently set database keys
	*	@param Connection the database connection to be used.
	*/
	public int delete(DBConnection con) throws SQLException{
		// Only the key pair builds the where map; non-key fields have no effect on which rows are
		// deleted.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) 
			throw(new SQLException("ERROR: key TIME_ID not found"));
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) 
			throw(new SQLException("ERROR: key ELEMENT_ID not found"));
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (htWhereClause.size() == 0) 
				throw(new SQLException("Method does not work as no primary keys are specified for this table"));
		// Deletes by the exact TIME_ID and ELEMENT_ID pair and returns performDelete's int result
		// unchanged.
		return DBQueryAssistant.performDelete("T_PRF_SVC_NODE", con, htWhereClause);
	}
	
	
	/**
	    *   deletes row in the table T_PRF_SVC_NODE in the database
	    * using the primary keys the hashtable
	*	@param Connection the database connection to be used.
	*	@param Hashtable that has keys as column names in 
	*		the table. Only primary key Hashtable Elements are used using which 
	*		deletion is done. 
	*/
	public int delete(DBConnection con, Hashtable htinput) throws SQLException{
	// Non-key entries in htinput are ignored; only the two key entries are copied into the where
	// map.
	if(con!=null && htinput!=null){
			htWhereClause.clear();
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
			    throw(new SQLException(" ERROR: key TIME_ID not found"));
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			    throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htWhereClause.size() == 0) 
				   throw(new SQLException("Method does not work as no primary keys are specified for this table"));
			// Uses the instance where map, so after this call htWhereClause on this object holds
			// the keys taken from htinput.
			return DBQueryAssistant.performDelete("T_PRF_SVC_NODE", con, htWhereClause);
		}
	throw(new SQLException("ERROR invalid input"));
	}
	
	

	/**
	    * retrieves row in the table T_PRF_SVC_NODE from the database
	    * with the currently set object keys and sets the object attributes
	    *	@param Connection con the database connection to be used.
	    * returns boolean if any result retrieved
	*/
	public boolean retrieve(DBConnection con) throws SQLException {
		// Only the where map is rebuilt; htColsAndValues is left as the previous call left it.
		htWhereClause.clear();
		if (m_TimeId == Integer.MIN_VALUE) 
			throw(new SQLException("ERROR: key TIME_ID not found"));
		htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		if (m_ElementId == Integer.MIN_VALUE) 
			throw(new SQLException("ERROR: key ELEMENT_ID not found"));
		htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(m_ElementId));
		if (htWhereClause.size() == 0)
				throw(new SQLException("Method does not work as no primary keys are specified for this table"));
		// Declared outside try so the finally block can reach it. It stays null if performRetrieve
		// throws, and then nothing is closed.
		DBResultSet DBrs=null;
		boolean res=false;
		try{
			// The fourth argument is null, unlike the column vector the cursor passes. setFields
			// reads every column by name, so the result has to include all of them.
			DBrs=DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE", con, htWhereClause, null);
			// Only the first row is used, and any further matches are ignored. With no match the
			// fields keep their current values and false is returned.
			if(DBrs.next()) {
				setFields(con, DBrs);
				res=true;
			}
		}finally{
			// Closes the statement behind the result set on every path, including when setFields
			// throws, so no statement stays open after the call.
			if(DBrs!=null)DBrs.getStatement().close();
		}
		// True only when a row was found and copied into this object's fields.
		return res;
	}
	
	/**
	    *   retrieves row in the table T_PRF_SVC_NODE in the database
	    * using the values of hashtable and returns the value as a 
	    * SvcNode Object with all the object attributes set.
	*	@param Connection the database connection to be used.
	*	@param Hashtable that has keys as column names in 
	*		the table 
	*/
	public static  SvcNode retrieve(DBConnection con, Hashtable htinput) throws SQLException{
		// Static, so it cannot use the instance maps and builds a local where map instead.
		if (con != null && htinput != null) {
			// The local map shadows the inherited name and holds only the two key entries copied
			// from htinput.
			Hashtable htWhereClause = new Hashtable();
			 SvcNode el=null;
			if (htinput.get(getColumnInfo("TIME_ID")) == null)
			    throw(new SQLException(" ERROR: key TIME_ID not found"));
			htWhereClause.put(getColumnInfo("TIME_ID"), htinput.get(getColumnInfo("TIME_ID")));
			if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			    throw(new SQLException(" ERROR: key ELEMENT_ID not found"));
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), htinput.get(getColumnInfo("ELEMENT_ID")));
			if (htWhereClause.size() == 0) 
			    throw(new SQLException("Method does not work as no primary keys are specified for this table"));
			DBResultSet DBrs=null;
			try{
				DBrs=DBQueryAssistant.performRetrieve("T_PRF_SVC_NODE", con, htWhereClause, null);
				// A new object is created only for a found row, so the method returns null when no
				// row matches rather than an empty SvcNode.
				if (DBrs.next()) {
					el=new  SvcNode();
					el.setFields(con, DBrs);
				}
			}
			finally{
			// Same cleanup as the instance retrieve: the statement is closed whether a row was
			// found, none was, or setFields threw.
			if(DBrs!=null)DBrs.getStatement().close();
			}
			return el;
		}
		throw(new SQLException("ERROR invalid input"));
	}
	
	
	/**
	 * Static update with a caller-built where map, so it can match any number of rows. No key
	 * columns are required, and nothing is checked beyond the three nulls.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
		if (con != null && htinput != null && htWhereClause != null) {
		   // Both maps are passed unchanged; no entry in them is read or validated here.
		   return DBQueryAssistant.performUpdate("T_PRF_SVC_NODE", con, htinput, htWhereClause);
		}
		throw(new SQLException("ERROR invalid input"));
	}
	
	
	/**
	 * Deletes every row matching the caller's where map. Unlike delete, it does not require
	 * TIME_ID or ELEMENT_ID to be present.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
		if (con != null && htWhereClause != null) {
		   // An empty where map is not rejected here; what it deletes is decided by performDelete.
		   return DBQueryAssistant.performDelete("T_PRF_SVC_NODE", con, htWhereClause);
		}
		throw(new SQLException("ERROR invalid input"));
	}
	
	/**
	 * Copies the current result row into this object through the setters, one column at a time by
	 * name. It reads the row DBrs currently points at and does not advance it, so callers position
	 * DBrs first. The cursor accessors and both retrieve methods share this one mapping.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
		// The keys are read like any other column, so afterwards the object's key fields identify
		// the row just read and can drive update or delete.
		setTimeId(DBrs.getInt("TIME_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		// Each getter matches its field's Java type: int for the keys, INTERVAL_LEN, the two peak
		// times and DEV_ID, short for the four small counts, and long for the rest. A column
		// renamed or retyped must be changed here, in setNonKeyValues and in the constructor.
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		// getShort is used for the count and CPU columns, matching the Short.MIN_VALUE checks in
		// setNonKeyValues.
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
		// The peak read and write times are read as int, matching their Integer.MIN_VALUE checks
		// on the write side.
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
		setVdskReadSec(DBrs.getLong("VDSK_READ_SEC"));
		setVdskWriteSec(DBrs.getLong("VDSK_WRITE_SEC"));
		setVdskWriteFastSec(DBrs.getLong("VDSK_WRITE_FAST_SEC"));
		setVdskWriteThruSec(DBrs.getLong("VDSK_WRITE_THRU_SEC"));
		setVdskWriteFlshSec(DBrs.getLong("VDSK_WRITE_FLSH_SEC"));
		setVdskWriteOflwSec(DBrs.getLong("VDSK_WRITE_OFLW_SEC"));
		setVdskPrestageSec(DBrs.getLong("VDSK_PRESTAGE_SEC"));
		setVdskDestageSec(DBrs.getLong("VDSK_DESTAGE_SEC"));
		setVdskReadHitSec(DBrs.getLong("VDSK_READ_HIT_SEC"));
		setVdskPrestageHitSec(DBrs.getLong("VDSK_PRESTAGE_HIT_SEC"));
		setVdskDirtyWriteHitSec(DBrs.getLong("VDSK_DIRTY_WRITE_HIT_SEC"));
		setVdskHostTime(DBrs.getLong("VDSK_HOST_TIME"));
		setMdskPeakReadETime(DBrs.getLong("MDSK_PEAK_READ_E_TIME"));
		setMdskPeakWriteETime(DBrs.getLong("MDSK_PEAK_WRITE_E_TIME"));
		setMdskPeakReadQTime(DBrs.getLong("MDSK_PEAK_READ_Q_TIME"));
		setMdskPeakWriteQTime(DBrs.getLong("MDSK_PEAK_WRITE_Q_TIME"));
		// DEV_ID is read as int like the keys, though writes handle it as a non-key column.
		setDevId(DBrs.getInt("DEV_ID"));
		setLinkFailures(DBrs.getLong("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getLong("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getLong("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getLong("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getLong("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setInvalidTransmissionWords(DBrs.getLong("INVALID_TRANSMISSION_WORDS"));
		// An SQLException from any getter, such as one for an unknown column name, propagates and
		// leaves the fields read before it already set.
		setZeroBbCreditTime(DBrs.getLong("ZERO_BB_CREDIT_TIME"));
	}
}

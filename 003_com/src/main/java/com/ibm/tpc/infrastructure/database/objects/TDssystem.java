/*
 * Maps one row of the T_PRF_T_DSSYSTEM table to an object whose 75 column fields, kept by the
 * parent table class, are filled from a result set by setFields and written back through
 * DBQueryAssistant. Four columns act as the key: TIME_ID, ELEMENT_ID, INTERVAL_LEN and ZONE. The
 * instance insert, update, delete and retrieve refuse to run while any key field still holds its
 * type's MIN_VALUE, which the code treats as unset, and the Hashtable variants refuse when the
 * caller's table lacks a key entry. Instance methods build their column and where tables in the
 * inherited htColsAndValues and htWhereClause fields and clear them first, while static methods
 * use the caller's tables or a local one. The nested cursor walks matching rows and turns the
 * current one into an object through the same setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTDssystemTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class maps to the database table "T_PRF_T_DSSYSTEM".
 */
public class TDssystem extends TPrfTDssystemTable {

	/**
	 * Class defining a cursor over the database table or view
	 */
	public static class TDssystemCursor extends DBCursor {
		/**
		 * Reused holder for getAttributes: each call refills this one object, so a reference kept
		 * from an earlier row shows the newer row's values after the next call.
		 */
		private TDssystem element=new TDssystem();
		/**
		 * Kept so that setFields receives the same connection the cursor was opened on.
		 */
		private DBConnection con;
		/**
		 * constructor
		 */
		@SuppressWarnings("rawtypes")
		public TDssystemCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
			// The table name ties the cursor to T_PRF_T_DSSYSTEM; the where table and column list
			// are handed to DBCursor unchanged, and DBCursor decides how they shape the query.
			super("T_PRF_T_DSSYSTEM",con,htWhereClause, columns);
			this.con = con;
		}

		/**
		 * @return an object representing the database entry
		 */
		public TDssystem getObject()  throws SQLException {
			// Builds a fresh object on each call, unlike getAttributes, so objects from successive
			// rows can be kept side by side; null comes back when the cursor holds no result set.
			TDssystem el = null;
			if(DBrs!=null){
				el=new TDssystem();
				el.setFields(con,DBrs);
			}
			return(el);
		}
		/**
		 * Reads the values into the object
		 * @return An object that contains the column values for the current
		 * database entry.
		 */
		public TDssystem getAttributes() throws SQLException {
			// Overwrites the shared element instead of allocating one per row, so a caller must
			// copy any values it wants to keep before asking for the next row.
			if(DBrs!=null){
				element.setFields(con,DBrs);
				return(element);
			}
			// A missing result set is reported as null rather than as an exception.
			return(null);
		}
	}

	/**
	 * @return a new cursor over the database table
	 */
	@SuppressWarnings("rawtypes")
	public static TDssystemCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
		// Equivalent to calling the cursor constructor directly; the query is set up inside
		// DBCursor's constructor, so an SQLException can surface here.
		return(new TDssystemCursor(con,htWhereClause,columns));
	}
	public TDssystem(){
		// Starts from the parent's clear(), so a bare object has no column value set by this
		// class.
		clear();
	}
	public TDssystem(
		int TimeId,
		int SnapshotId,
		int ElementId,
		int IntervalLen,
		short Zone,
		short SampleTime,
		short SampleNum,
		int RecId,
		short NumPorts,
		short NumArrays,
		int NumVols,
		double PortSendIo,
		double PortRecvIo,
		double PortSendKb,
		double PortRecvKb,
		double PortSendTime,
		double PortRecvTime,
		double PprcSendIo,
		double PprcRecvIo,
		double PprcSendKb,
		double PprcRecvKb,
		double PprcSendTime,
		double PprcRecvTime,
		double BackReadIo,
		double BackWriteIo,
		double BackReadKb,
		double BackWriteKb,
		double BackReadTime,
		double BackWriteTime,
		double FrntReadNrmIo,
		double FrntWriteNrmIo,
		double FrntReadSeqIo,
		double FrntWriteSeqIo,
		double FrntReadNrmHits,
		double FrntWriteNrmHits,
		double FrntReadSeqHits,
		double FrntWriteSeqHits,
		double FrntReadKb,
		double FrntWriteKb,
		double FrntReadTime,
		double FrntWriteTime,
		double FrntD2cNrm,
		double FrntD2cSeq,
		double FrntC2d,
		double FrntDfwNrmIo,
		double FrntDfwSeqIo,
		double FrntDelayIo,
		double FrntRmr,
		double FrntRmrHits,
		double FrntQwp,
		short MAvgHoldTime,
		short MUtilPerc,
		double FrntXrcXfrTrks,
		double FrntHpfReadIo,
		double FrntHpfWriteIo,
		double ErrorFrames,
		double LinkFailures,
		double LossOfSyncCount,
		double LossOfSignalCount,
		double CrcErrors,
		double PrimitiveSeqPrtErrCnt,
		double InvalidTransmissionWords,
		double LinkResetsTransmitted,
		double LinkResetsReceived,
		double OutOfOrderDataCount,
		double OutOfOrderAckCount,
		double DuplicateFrameCount,
		double InvalidRelativeOffsets,
		double SeqTimeoutCount,
		double AbortCnt,
		double ExchgHigh,
		double ExchgBusy,
		double ExchgOverrun,
		double ZbcSendTime,
		double ZbcRecvTime
	){
		// Passing a type's MIN_VALUE for a column, for example Short.MIN_VALUE (-32768) for ZONE
		// or Integer.MIN_VALUE for NUM_VOLS, marks that column unset. The key checks in insert,
		// update, delete and retrieve then throw for it, or setNonKeyValues leaves it out.
		clear();
		m_TimeId=TimeId;
		m_SnapshotId=SnapshotId;
		m_ElementId=ElementId;
		m_IntervalLen=IntervalLen;
		m_Zone=Zone;
		m_SampleTime=SampleTime;
		m_SampleNum=SampleNum;
		m_RecId=RecId;
		m_NumPorts=NumPorts;
		m_NumArrays=NumArrays;
		m_NumVols=NumVols;
		m_PortSendIo=PortSendIo;
		m_PortRecvIo=PortRecvIo;
		m_PortSendKb=PortSendKb;
		m_PortRecvKb=PortRecvKb;
		m_PortSendTime=PortSendTime;
		m_PortRecvTime=PortRecvTime;
		m_PprcSendIo=PprcSendIo;
		m_PprcRecvIo=PprcRecvIo;
		m_PprcSendKb=PprcSendKb;
		m_PprcRecvKb=PprcRecvKb;
		m_PprcSendTime=PprcSendTime;
		m_PprcRecvTime=PprcRecvTime;
		m_BackReadIo=BackReadIo;
		m_BackWriteIo=BackWriteIo;
		m_BackReadKb=BackReadKb;
		m_BackWriteKb=BackWriteKb;
		m_BackReadTime=BackReadTime;
		m_BackWriteTime=BackWriteTime;
		m_FrntReadNrmIo=FrntReadNrmIo;
		m_FrntWriteNrmIo=FrntWriteNrmIo;
		m_FrntReadSeqIo=FrntReadSeqIo;
		m_FrntWriteSeqIo=FrntWriteSeqIo;
		m_FrntReadNrmHits=FrntReadNrmHits;
		m_FrntWriteNrmHits=FrntWriteNrmHits;
		m_FrntReadSeqHits=FrntReadSeqHits;
		m_FrntWriteSeqHits=FrntWriteSeqHits;
		m_FrntReadKb=FrntReadKb;
		m_FrntWriteKb=FrntWriteKb;
		m_FrntReadTime=FrntReadTime;
		m_FrntWriteTime=FrntWriteTime;
		m_FrntD2cNrm=FrntD2cNrm;
		m_FrntD2cSeq=FrntD2cSeq;
		m_FrntC2d=FrntC2d;
		m_FrntDfwNrmIo=FrntDfwNrmIo;
		m_FrntDfwSeqIo=FrntDfwSeqIo;
		m_FrntDelayIo=FrntDelayIo;
		m_FrntRmr=FrntRmr;
		m_FrntRmrHits=FrntRmrHits;
		m_FrntQwp=FrntQwp;
		m_MAvgHoldTime=MAvgHoldTime;
		m_MUtilPerc=MUtilPerc;
		m_FrntXrcXfrTrks=FrntXrcXfrTrks;
		m_FrntHpfReadIo=FrntHpfReadIo;
		m_FrntHpfWriteIo=FrntHpfWriteIo;
		m_ErrorFrames=ErrorFrames;
		m_LinkFailures=LinkFailures;
		m_LossOfSyncCount=LossOfSyncCount;
		m_LossOfSignalCount=LossOfSignalCount;
		m_CrcErrors=CrcErrors;
		m_PrimitiveSeqPrtErrCnt=PrimitiveSeqPrtErrCnt;
		m_InvalidTransmissionWords=InvalidTransmissionWords;
		m_LinkResetsTransmitted=LinkResetsTransmitted;
		m_LinkResetsReceived=LinkResetsReceived;
		m_OutOfOrderDataCount=OutOfOrderDataCount;
		m_OutOfOrderAckCount=OutOfOrderAckCount;
		m_DuplicateFrameCount=DuplicateFrameCount;
		m_InvalidRelativeOffsets=InvalidRelativeOffsets;
		m_SeqTimeoutCount=SeqTimeoutCount;
		m_AbortCnt=AbortCnt;
		m_ExchgHigh=ExchgHigh;
		m_ExchgBusy=ExchgBusy;
		m_ExchgOverrun=ExchgOverrun;
		m_ZbcSendTime=ZbcSendTime;
		m_ZbcRecvTime=ZbcRecvTime;
	}

	/**
	 * Adds every non-key column whose value is not the MIN_VALUE "unset" marker.
	 */
	private void setNonKeyValues(@SuppressWarnings("rawtypes") Hashtable htColsAndValues){
		// Example: m_SnapshotId 7 adds "7", m_NumPorts 8 adds "8", and m_PortSendIo 12.5 adds
		// "12.5". m_NumVols at Integer.MIN_VALUE adds nothing, so that column is missing from the
		// table and from the statement built from it.
		if(m_SnapshotId!=Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		}
		if(m_SampleTime!=Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"),String.valueOf(m_SampleTime));
		}
		if(m_SampleNum!=Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"),String.valueOf(m_SampleNum));
		}
		// A real REC_ID equal to Integer.MIN_VALUE cannot be told apart from unset and is dropped.
		// The same holds for every column checked here with its type's marker.
		if(m_RecId!=Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("REC_ID"),String.valueOf(m_RecId));
		}
		if(m_NumPorts!=Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NUM_PORTS"),String.valueOf(m_NumPorts));
		}
		if(m_NumArrays!=Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NUM_ARRAYS"),String.valueOf(m_NumArrays));
		}
		if(m_NumVols!=Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("NUM_VOLS"),String.valueOf(m_NumVols));
		}
		// Double.MIN_VALUE is the smallest positive double, not a negative number. For this and
		// the other double columns, only a value of exactly that tiny number is skipped, while 0.0
		// and negative values are written.
		if(m_PortSendIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PORT_SEND_IO"),String.valueOf(m_PortSendIo));
		}
		if(m_PortRecvIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PORT_RECV_IO"),String.valueOf(m_PortRecvIo));
		}
		if(m_PortSendKb!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PORT_SEND_KB"),String.valueOf(m_PortSendKb));
		}
		if(m_PortRecvKb!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PORT_RECV_KB"),String.valueOf(m_PortRecvKb));
		}
		if(m_PortSendTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PORT_SEND_TIME"),String.valueOf(m_PortSendTime));
		}
		if(m_PortRecvTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PORT_RECV_TIME"),String.valueOf(m_PortRecvTime));
		}
		if(m_PprcSendIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PPRC_SEND_IO"),String.valueOf(m_PprcSendIo));
		}
		if(m_PprcRecvIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PPRC_RECV_IO"),String.valueOf(m_PprcRecvIo));
		}
		if(m_PprcSendKb!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PPRC_SEND_KB"),String.valueOf(m_PprcSendKb));
		}
		if(m_PprcRecvKb!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PPRC_RECV_KB"),String.valueOf(m_PprcRecvKb));
		}
		if(m_PprcSendTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PPRC_SEND_TIME"),String.valueOf(m_PprcSendTime));
		}
		if(m_PprcRecvTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PPRC_RECV_TIME"),String.valueOf(m_PprcRecvTime));
		}
		if(m_BackReadIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BACK_READ_IO"),String.valueOf(m_BackReadIo));
		}
		if(m_BackWriteIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BACK_WRITE_IO"),String.valueOf(m_BackWriteIo));
		}
		if(m_BackReadKb!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BACK_READ_KB"),String.valueOf(m_BackReadKb));
		}
		if(m_BackWriteKb!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BACK_WRITE_KB"),String.valueOf(m_BackWriteKb));
		}
		if(m_BackReadTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BACK_READ_TIME"),String.valueOf(m_BackReadTime));
		}
		if(m_BackWriteTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("BACK_WRITE_TIME"),String.valueOf(m_BackWriteTime));
		}
		if(m_FrntReadNrmIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_IO"),String.valueOf(m_FrntReadNrmIo));
		}
		if(m_FrntWriteNrmIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_IO"),String.valueOf(m_FrntWriteNrmIo));
		}
		if(m_FrntReadSeqIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_IO"),String.valueOf(m_FrntReadSeqIo));
		}
		if(m_FrntWriteSeqIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_IO"),String.valueOf(m_FrntWriteSeqIo));
		}
		if(m_FrntReadNrmHits!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_READ_NRM_HITS"),String.valueOf(m_FrntReadNrmHits));
		}
		if(m_FrntWriteNrmHits!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_NRM_HITS"),String.valueOf(m_FrntWriteNrmHits));
		}
		if(m_FrntReadSeqHits!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_READ_SEQ_HITS"),String.valueOf(m_FrntReadSeqHits));
		}
		if(m_FrntWriteSeqHits!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_SEQ_HITS"),String.valueOf(m_FrntWriteSeqHits));
		}
		if(m_FrntReadKb!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_READ_KB"),String.valueOf(m_FrntReadKb));
		}
		if(m_FrntWriteKb!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_KB"),String.valueOf(m_FrntWriteKb));
		}
		if(m_FrntReadTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_READ_TIME"),String.valueOf(m_FrntReadTime));
		}
		if(m_FrntWriteTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_WRITE_TIME"),String.valueOf(m_FrntWriteTime));
		}
		if(m_FrntD2cNrm!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_D2C_NRM"),String.valueOf(m_FrntD2cNrm));
		}
		if(m_FrntD2cSeq!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_D2C_SEQ"),String.valueOf(m_FrntD2cSeq));
		}
		if(m_FrntC2d!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_C2D"),String.valueOf(m_FrntC2d));
		}
		if(m_FrntDfwNrmIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_DFW_NRM_IO"),String.valueOf(m_FrntDfwNrmIo));
		}
		if(m_FrntDfwSeqIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_DFW_SEQ_IO"),String.valueOf(m_FrntDfwSeqIo));
		}
		if(m_FrntDelayIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_DELAY_IO"),String.valueOf(m_FrntDelayIo));
		}
		if(m_FrntRmr!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_RMR"),String.valueOf(m_FrntRmr));
		}
		if(m_FrntRmrHits!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_RMR_HITS"),String.valueOf(m_FrntRmrHits));
		}
		if(m_FrntQwp!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_QWP"),String.valueOf(m_FrntQwp));
		}
		// These two columns are shorts, so their marker is Short.MIN_VALUE, like SAMPLE_TIME and
		// the counts above, rather than the double marker used by their neighbours.
		if(m_MAvgHoldTime!=Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("M_AVG_HOLD_TIME"),String.valueOf(m_MAvgHoldTime));
		}
		if(m_MUtilPerc!=Short.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("M_UTIL_PERC"),String.valueOf(m_MUtilPerc));
		}
		if(m_FrntXrcXfrTrks!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_XRC_XFR_TRKS"),String.valueOf(m_FrntXrcXfrTrks));
		}
		if(m_FrntHpfReadIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_HPF_READ_IO"),String.valueOf(m_FrntHpfReadIo));
		}
		if(m_FrntHpfWriteIo!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("FRNT_HPF_WRITE_IO"),String.valueOf(m_FrntHpfWriteIo));
		}
		if(m_ErrorFrames!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ERROR_FRAMES"),String.valueOf(m_ErrorFrames));
		}
		if(m_LinkFailures!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"),String.valueOf(m_LinkFailures));
		}
		if(m_LossOfSyncCount!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"),String.valueOf(m_LossOfSyncCount));
		}
		if(m_LossOfSignalCount!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"),String.valueOf(m_LossOfSignalCount));
		}
		if(m_CrcErrors!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"),String.valueOf(m_CrcErrors));
		}
		if(m_PrimitiveSeqPrtErrCnt!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"),String.valueOf(m_PrimitiveSeqPrtErrCnt));
		}
		if(m_InvalidTransmissionWords!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"),String.valueOf(m_InvalidTransmissionWords));
		}
		if(m_LinkResetsTransmitted!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"),String.valueOf(m_LinkResetsTransmitted));
		}
		if(m_LinkResetsReceived!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"),String.valueOf(m_LinkResetsReceived));
		}
		if(m_OutOfOrderDataCount!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("OUT_OF_ORDER_DATA_COUNT"),String.valueOf(m_OutOfOrderDataCount));
		}
		if(m_OutOfOrderAckCount!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("OUT_OF_ORDER_ACK_COUNT"),String.valueOf(m_OutOfOrderAckCount));
		}
		if(m_DuplicateFrameCount!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("DUPLICATE_FRAME_COUNT"),String.valueOf(m_DuplicateFrameCount));
		}
		if(m_InvalidRelativeOffsets!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("INVALID_RELATIVE_OFFSETS"),String.valueOf(m_InvalidRelativeOffsets));
		}
		if(m_SeqTimeoutCount!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("SEQ_TIMEOUT_COUNT"),String.valueOf(m_SeqTimeoutCount));
		}
		if(m_AbortCnt!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ABORT_CNT"),String.valueOf(m_AbortCnt));
		}
		if(m_ExchgHigh!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("EXCHG_HIGH"),String.valueOf(m_ExchgHigh));
		}
		if(m_ExchgBusy!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("EXCHG_BUSY"),String.valueOf(m_ExchgBusy));
		}
		if(m_ExchgOverrun!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("EXCHG_OVERRUN"),String.valueOf(m_ExchgOverrun));
		}
		if(m_ZbcSendTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ZBC_SEND_TIME"),String.valueOf(m_ZbcSendTime));
		}
		if(m_ZbcRecvTime!=Double.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ZBC_RECV_TIME"),String.valueOf(m_ZbcRecvTime));
		}
	}
	/**
	 * Writes this object as a new row: the four key columns are required and the rest go in only
	 * if set. Keys are checked in the order TIME_ID, ELEMENT_ID, INTERVAL_LEN, ZONE. With all of
	 * them set except ZONE at -32768, the first three are already in htColsAndValues when the
	 * exception names ZONE. Returns performInsert's result.
	 */
	public boolean insert(DBConnection con) throws SQLException {
		// The inherited table is shared by every call on this object, so it is emptied first to
		// keep columns from an earlier insert or update out of this one.
		htColsAndValues.clear();
		if(m_TimeId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		// Values travel as strings through String.valueOf, so a TIME_ID of 42 is stored as "42",
		// under the column object that getColumnInfo returns for the name.
		htColsAndValues.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_ElementId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htColsAndValues.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if(m_IntervalLen==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}
		htColsAndValues.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if(m_Zone==Short.MIN_VALUE){
			throw new SQLException("ERROR: key ZONE not found");
		}
		htColsAndValues.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
		// Non-key columns are added after the keys; no key column is added twice because
		// setNonKeyValues covers only the other 71.
		setNonKeyValues(htColsAndValues);
		return(DBQueryAssistant.performInsert("T_PRF_T_DSSYSTEM",con,htColsAndValues));
	}
	/**
	 * Inserts straight from a caller-built table keyed by getColumnInfo objects, bypassing this
	 * object's fields and htColsAndValues. A Hashtable cannot hold null values, so a null get
	 * means the key column is absent. The values themselves are passed on unchecked.
	 */
	@SuppressWarnings("unchecked")
	public boolean insert(DBConnection con, @SuppressWarnings("rawtypes") Hashtable htinput) throws SQLException {
		if(con==null||htinput==null){ 
			throw new SQLException("ERROR invalid input");
		}
		if(htinput.get(getColumnInfo("TIME_ID"))==null){
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null){
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		if(htinput.get(getColumnInfo("INTERVAL_LEN"))==null){
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
		if(htinput.get(getColumnInfo("ZONE"))==null){
			throw new SQLException(" ERROR: key ZONE not found");
		}
		return(DBQueryAssistant.performInsert("T_PRF_T_DSSYSTEM",con,htinput));
	}
	/**
	 * Updates the row matching this object's four key fields and sets each non-key column that is
	 * not at its marker. Key values go only into htWhereClause, so this method changes non-key
	 * values but never the key itself.
	 */
	public int update(DBConnection con) throws SQLException {
		// Both inherited tables are cleared because they still hold whatever the last insert,
		// update, delete or retrieve on this object left in them.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_TimeId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_ElementId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if(m_IntervalLen==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if(m_Zone==Short.MIN_VALUE){
			throw new SQLException("ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size()==0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return(DBQueryAssistant.performUpdate("T_PRF_T_DSSYSTEM",con,htColsAndValues,htWhereClause));
	}
	/**
	 * Key values are copied from htinput into htWhereClause, but htinput itself goes to
	 * performUpdate as the value set, key entries included. Unlike update(con), nothing is
	 * filtered by marker, so every entry in htinput is sent.
	 */
	public int update(DBConnection con, @SuppressWarnings("rawtypes") Hashtable htinput) throws SQLException {
		if(con==null||htinput==null){ 
			throw new SQLException("ERROR invalid input");
		}
		// Only htWhereClause is reset here, because htColsAndValues is not used by this variant.
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID"))==null){
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null){
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htinput.get(getColumnInfo("INTERVAL_LEN"))==null){
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
		if(htinput.get(getColumnInfo("ZONE"))==null){
			throw new SQLException(" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
		if(htWhereClause.size()==0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return(DBQueryAssistant.performUpdate("T_PRF_T_DSSYSTEM",con,htinput,htWhereClause));
	}
	/**
	 * Deletes by this object's four key fields only; non-key fields play no part. Returns
	 * performDelete's result.
	 */
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(m_TimeId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_ElementId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if(m_IntervalLen==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if(m_Zone==Short.MIN_VALUE){
			throw new SQLException("ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
		if(htWhereClause.size()==0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return(DBQueryAssistant.performDelete("T_PRF_T_DSSYSTEM",con,htWhereClause));
	}
	/**
	 * Follows the same key rules as the Hashtable update, but only the four key entries are read
	 * from htinput and any other entries are ignored.
	 */
	public int delete(DBConnection con, @SuppressWarnings("rawtypes") Hashtable htinput) throws SQLException {
		if(con==null||htinput==null){ 
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("TIME_ID"))==null){
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null){
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htinput.get(getColumnInfo("INTERVAL_LEN"))==null){
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
		if(htinput.get(getColumnInfo("ZONE"))==null){
			throw new SQLException(" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
		if(htWhereClause.size()==0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return(DBQueryAssistant.performDelete("T_PRF_T_DSSYSTEM",con,htWhereClause));
	}
	/**
	 * Loads the row matching this object's key into its own fields and returns true. When no row
	 * matches, it returns false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();
		if(m_TimeId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"),String.valueOf(m_TimeId));
		if(m_ElementId==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),String.valueOf(m_ElementId));
		if(m_IntervalLen==Integer.MIN_VALUE){
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),String.valueOf(m_IntervalLen));
		if(m_Zone==Short.MIN_VALUE){
			throw new SQLException("ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"),String.valueOf(m_Zone));
		if(htWhereClause.size()==0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		boolean res = false;
		try{
			DBrs=DBQueryAssistant.performRetrieve("T_PRF_T_DSSYSTEM",con,htWhereClause,null);
			// Only the first returned row is read; any further rows are ignored.
			if(DBrs.next()){
				setFields(con,DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it even if next or setFields throws. If
			// performRetrieve itself throws, DBrs is still null and there is nothing to close.
			if(DBrs!=null) DBrs.getStatement().close();
		}
		return(res);
	}
	/**
	 * Static lookup that returns a new object for the row matching htinput's four key entries, or
	 * null when none matches. Being static, it has no inherited tables, so it builds a local where
	 * table and touches no instance's state.
	 */
	@SuppressWarnings("unchecked")
	public static TDssystem retrieve(DBConnection con, @SuppressWarnings("rawtypes") Hashtable htinput) throws SQLException {
		if(con==null||htinput==null){ 
			throw new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause=new Hashtable();
		TDssystem el=null;
		if(htinput.get(getColumnInfo("TIME_ID"))==null){
			throw new SQLException(" ERROR: key TIME_ID not found");
		}
		htWhereClause.put(getColumnInfo("TIME_ID"),htinput.get(getColumnInfo("TIME_ID")));
		if(htinput.get(getColumnInfo("ELEMENT_ID"))==null){
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		}
		htWhereClause.put(getColumnInfo("ELEMENT_ID"),htinput.get(getColumnInfo("ELEMENT_ID")));
		if(htinput.get(getColumnInfo("INTERVAL_LEN"))==null){
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		}
		htWhereClause.put(getColumnInfo("INTERVAL_LEN"),htinput.get(getColumnInfo("INTERVAL_LEN")));
		if(htinput.get(getColumnInfo("ZONE"))==null){
			throw new SQLException(" ERROR: key ZONE not found");
		}
		htWhereClause.put(getColumnInfo("ZONE"),htinput.get(getColumnInfo("ZONE")));
		if(htWhereClause.size()==0){
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs=null;
		try{
			DBrs=DBQueryAssistant.performRetrieve("T_PRF_T_DSSYSTEM",con,htWhereClause,null);
			if(DBrs.next()){
				el=new TDssystem();
				el.setFields(con,DBrs);
			}
		} finally {
			// As in the instance retrieve, the statement is closed even when reading the row
			// fails.
			if(DBrs!=null) 
				DBrs.getStatement().close();
		}
		return(el);
	}
	/**
	 * Bulk update with a caller-chosen where clause. No key column is required, so the clause
	 * alone decides how many rows change. Returns performUpdate's result.
	 */
	@SuppressWarnings("unchecked")
	public static int update(DBConnection con, @SuppressWarnings("rawtypes") Hashtable htinput, @SuppressWarnings("rawtypes") Hashtable htWhereClause) throws SQLException {
		if(con==null||htinput==null||htWhereClause==null){ 
			throw new SQLException("ERROR invalid input");
		}
		return(DBQueryAssistant.performUpdate("T_PRF_T_DSSYSTEM",con,htinput,htWhereClause));
	}
	/**
	 * Bulk delete by any where clause. As with the static update, no key column is required, so a
	 * clause naming only non-key columns may remove many rows.
	 */
	@SuppressWarnings("unchecked")
	public static int deletes(DBConnection con, @SuppressWarnings("rawtypes") Hashtable htWhereClause) throws SQLException {
		if(con==null||htWhereClause==null){ 
			throw new SQLException("ERROR invalid input");
		}
		return(DBQueryAssistant.performDelete("T_PRF_T_DSSYSTEM",con,htWhereClause));
	}
	/**
	 * Copies all 75 columns of the result set's current row into the fields through their setters,
	 * reading each with the getter that matches the field's type: getInt, getShort or getDouble.
	 * The result set must already be on a row, as retrieve ensures by calling next() first.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setRecId(DBrs.getInt("REC_ID"));
		setNumPorts(DBrs.getShort("NUM_PORTS"));
		setNumArrays(DBrs.getShort("NUM_ARRAYS"));
		setNumVols(DBrs.getInt("NUM_VOLS"));
		setPortSendIo(DBrs.getDouble("PORT_SEND_IO"));
		setPortRecvIo(DBrs.getDouble("PORT_RECV_IO"));
		setPortSendKb(DBrs.getDouble("PORT_SEND_KB"));
		setPortRecvKb(DBrs.getDouble("PORT_RECV_KB"));
		setPortSendTime(DBrs.getDouble("PORT_SEND_TIME"));
		setPortRecvTime(DBrs.getDouble("PORT_RECV_TIME"));
		setPprcSendIo(DBrs.getDouble("PPRC_SEND_IO"));
		setPprcRecvIo(DBrs.getDouble("PPRC_RECV_IO"));
		setPprcSendKb(DBrs.getDouble("PPRC_SEND_KB"));
		setPprcRecvKb(DBrs.getDouble("PPRC_RECV_KB"));
		setPprcSendTime(DBrs.getDouble("PPRC_SEND_TIME"));
		setPprcRecvTime(DBrs.getDouble("PPRC_RECV_TIME"));
		setBackReadIo(DBrs.getDouble("BACK_READ_IO"));
		setBackWriteIo(DBrs.getDouble("BACK_WRITE_IO"));
		setBackReadKb(DBrs.getDouble("BACK_READ_KB"));
		setBackWriteKb(DBrs.getDouble("BACK_WRITE_KB"));
		setBackReadTime(DBrs.getDouble("BACK_READ_TIME"));
		setBackWriteTime(DBrs.getDouble("BACK_WRITE_TIME"));
		setFrntReadNrmIo(DBrs.getDouble("FRNT_READ_NRM_IO"));
		setFrntWriteNrmIo(DBrs.getDouble("FRNT_WRITE_NRM_IO"));
		setFrntReadSeqIo(DBrs.getDouble("FRNT_READ_SEQ_IO"));
		setFrntWriteSeqIo(DBrs.getDouble("FRNT_WRITE_SEQ_IO"));
		setFrntReadNrmHits(DBrs.getDouble("FRNT_READ_NRM_HITS"));
		setFrntWriteNrmHits(DBrs.getDouble("FRNT_WRITE_NRM_HITS"));
		setFrntReadSeqHits(DBrs.getDouble("FRNT_READ_SEQ_HITS"));
		setFrntWriteSeqHits(DBrs.getDouble("FRNT_WRITE_SEQ_HITS"));
		setFrntReadKb(DBrs.getDouble("FRNT_READ_KB"));
		setFrntWriteKb(DBrs.getDouble("FRNT_WRITE_KB"));
		setFrntReadTime(DBrs.getDouble("FRNT_READ_TIME"));
		setFrntWriteTime(DBrs.getDouble("FRNT_WRITE_TIME"));
		setFrntD2cNrm(DBrs.getDouble("FRNT_D2C_NRM"));
		setFrntD2cSeq(DBrs.getDouble("FRNT_D2C_SEQ"));
		setFrntC2d(DBrs.getDouble("FRNT_C2D"));
		setFrntDfwNrmIo(DBrs.getDouble("FRNT_DFW_NRM_IO"));
		setFrntDfwSeqIo(DBrs.getDouble("FRNT_DFW_SEQ_IO"));
		setFrntDelayIo(DBrs.getDouble("FRNT_DELAY_IO"));
		setFrntRmr(DBrs.getDouble("FRNT_RMR"));
		setFrntRmrHits(DBrs.getDouble("FRNT_RMR_HITS"));
		setFrntQwp(DBrs.getDouble("FRNT_QWP"));
		setMAvgHoldTime(DBrs.getShort("M_AVG_HOLD_TIME"));
		setMUtilPerc(DBrs.getShort("M_UTIL_PERC"));
		setFrntXrcXfrTrks(DBrs.getDouble("FRNT_XRC_XFR_TRKS"));
		setFrntHpfReadIo(DBrs.getDouble("FRNT_HPF_READ_IO"));
		setFrntHpfWriteIo(DBrs.getDouble("FRNT_HPF_WRITE_IO"));
		setErrorFrames(DBrs.getDouble("ERROR_FRAMES"));
		setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
		setLinkResetsTransmitted(DBrs.getDouble("LINK_RESETS_TRANSMITTED"));
		setLinkResetsReceived(DBrs.getDouble("LINK_RESETS_RECEIVED"));
		setOutOfOrderDataCount(DBrs.getDouble("OUT_OF_ORDER_DATA_COUNT"));
		setOutOfOrderAckCount(DBrs.getDouble("OUT_OF_ORDER_ACK_COUNT"));
		setDuplicateFrameCount(DBrs.getDouble("DUPLICATE_FRAME_COUNT"));
		setInvalidRelativeOffsets(DBrs.getDouble("INVALID_RELATIVE_OFFSETS"));
		setSeqTimeoutCount(DBrs.getDouble("SEQ_TIMEOUT_COUNT"));
		setAbortCnt(DBrs.getDouble("ABORT_CNT"));
		setExchgHigh(DBrs.getDouble("EXCHG_HIGH"));
		setExchgBusy(DBrs.getDouble("EXCHG_BUSY"));
		setExchgOverrun(DBrs.getDouble("EXCHG_OVERRUN"));
		setZbcSendTime(DBrs.getDouble("ZBC_SEND_TIME"));
		setZbcRecvTime(DBrs.getDouble("ZBC_RECV_TIME"));
	}
}

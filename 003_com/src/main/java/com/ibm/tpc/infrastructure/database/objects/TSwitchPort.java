/*
 * Maps one row of the T_PRF_T_SWITCH_PORT table onto a Java object and back. A row holds per-port
 * traffic and error counters, keyed by TIME_ID, ELEMENT_ID, INTERVAL_LEN and ZONE. Instance
 * methods read the object's fields and skip any field still at its type's MIN_VALUE as unset. They
 * turn the rest into strings in the inherited htColsAndValues and htWhereClause tables and hand
 * those to DBQueryAssistant for insert, update, delete or select. The Hashtable-taking overloads
 * do the same from caller-built column maps, and the nested cursor turns result-set rows back into
 * objects through setFields. Each instance call clears and refills both inherited tables, so all
 * calls on one object share that state.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTSwitchPortTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Adds persistence logic to the column fields, setters and helpers inherited from
 * TPrfTSwitchPortTable; getColumnInfo is called from static methods here, so it is a static lookup
 * from a column name to the key used in every column map of this class.
 */
public class TSwitchPort extends TPrfTSwitchPortTable

{
	/**
	 * Wraps a DBCursor over T_PRF_T_SWITCH_PORT built from a where-clause map and a column list,
	 * and converts the row held in the inherited DBrs into TSwitchPort objects.
	 */
	public static class TSwitchPortCursor extends DBCursor

	{
		/**
		 * Reused by getAttributes for every row, so the values it holds are overwritten on each
		 * call.
		 */
		private TSwitchPort element = new TSwitchPort();
		/**
		 * Kept because setFields takes the connection alongside the result set.
		 */
		private DBConnection con;

		public TSwitchPortCursor(DBConnection con,
				Hashtable     htWhereClause,
				Vector columns) throws SQLException
		{
			// The table name is fixed here; which rows and columns the cursor sees comes from the
			// caller's where map and column vector, passed on unchanged.
			super("T_PRF_T_SWITCH_PORT", con, htWhereClause, columns);
			this.con=con;
		}

		/**
		 * Builds a new object on every call, so returned objects stay independent of later rows.
		 */
		public TSwitchPort getObject() throws SQLException
		{
			// Stays null when the cursor has no open result set, and that null is what the caller
			// receives.
			TSwitchPort el = null;

			if (DBrs != null)
			{
				el = new TSwitchPort();

				el.setFields(con, DBrs);
			}

			return el;
		}

		/**
		 * Variant of getObject that fills the shared element instead of allocating; a caller
		 * keeping several rows must copy the values out, because the returned reference is the
		 * same object each time. Returns null when no result set is open.
		 */
		public TSwitchPort getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);

				return element;
			}
			else
				return null;
		}

	}

	/**
	 * Static entry point for walking matching rows; the where map must use the same getColumnInfo
	 * keys as the rest of this class.
	 */
	public static TSwitchPortCursor getCursor(DBConnection con,
			Hashtable     htWhereClause,
			Vector columns) throws SQLException
	{
		return new TSwitchPortCursor(con, htWhereClause, columns);
	}

	// Constructors
	public TSwitchPort()
	{
		// Resets the inherited fields through clear(); any field still at its type's MIN_VALUE
		// afterwards counts as unset in the insert, update, delete and retrieve methods.
		clear();
	}

	// This constructor creates a SwitchPort with the specified attributes
	public TSwitchPort(int timeId, int snapshotId, int elementId, int intervalLen,
			short zone, short sampleTime, short sampleNum,
			int recId, double sendKb, double recvKb, double sendPkts, double recvPkts,
			long peakTxRate, long peakRxRate, double lipCount, double nosCount, double errorFrames,
			double dumpedFrames, double linkFailures, double lossOfSyncCount, double lossOfSignalCount,
			double crcErrors, double primitiveSeqPrtErrCnt, double invalidTransmissionWords, double framesTooShort,
			double framesTooLong, double addressErrors, double bufferCreditNotPrvd, double bufferCreditNotRcvd,
			double delimiterErrors, double encodingDisparityErrors, double linkResetsTransmitted, double linkResetsReceived,
			double classFramesDiscarded, double invalidOrderedSets, double fbsyFrames, double pbsyFrames, double frjtFrames,
			double prjtFrames, double bbCreditZero, short mSendBndwPerc, short mRecvBndwPerc, int devId, double classSendFramesTo,
			double classRecvFramesTo, double rdyPriority, double stateChanges, double crcBadEof, short linkQuality)
	{
		// Every column field is then assigned from the arguments, so passing a type's MIN_VALUE is
		// the way to leave a column unset, and passing it for any of the four keys makes insert,
		// update, delete and retrieve throw.
		clear();

		m_TimeId				 		 = timeId;
		m_SnapshotId             = snapshotId;
		m_ElementId              = elementId;
		m_IntervalLen 			   = intervalLen;
		m_Zone				 			 = zone;
		m_SampleTime				 = sampleTime;
		m_SampleNum			 		 = sampleNum;
		m_RecId						   = recId;
		m_SendKb               = sendKb;
		m_RecvKb	             = recvKb;
		m_SendPkts	         = sendPkts;
		m_RecvPkts	         = recvPkts;
		m_PeakTxRate			     = peakTxRate;
		m_PeakRxRate			     = peakRxRate;
		m_LipCount	           = lipCount;
		m_NosCount	           = nosCount;
		m_ErrorFrames	         = errorFrames;
		m_DumpedFrames	       = dumpedFrames;
		m_LinkFailures	       = linkFailures;
		m_LossOfSyncCount      = lossOfSyncCount;
		m_LossOfSignalCount    = lossOfSignalCount;
		m_CrcErrors	           = crcErrors;
		m_PrimitiveSeqPrtErrCnt        = primitiveSeqPrtErrCnt;
		m_InvalidTransmissionWords       = invalidTransmissionWords;
		m_FramesTooShort = framesTooShort;
		m_FramesTooLong = framesTooLong;
		m_AddressErrors = addressErrors;
		m_BufferCreditNotPrvd = bufferCreditNotPrvd;
		m_BufferCreditNotRcvd = bufferCreditNotRcvd;
		m_DelimiterErrors = delimiterErrors;
		m_EncodingDisparityErrors = encodingDisparityErrors;
		m_LinkResetsTransmitted = linkResetsTransmitted;
		m_LinkResetsReceived = linkResetsReceived;
		m_ClassFramesDiscarded = classFramesDiscarded;
		m_InvalidOrderedSets = invalidOrderedSets;
		m_FbsyFrames = fbsyFrames;
		m_PbsyFrames = pbsyFrames;
		m_FrjtFrames = frjtFrames;
		m_PrjtFrames = prjtFrames;
		m_BbCreditZero = bbCreditZero;
		m_MSendBndwPerc = mSendBndwPerc;
		m_MRecvBndwPerc = mRecvBndwPerc;
		m_DevId = devId;
		m_ClassSendFramesTo = classSendFramesTo;
		m_ClassRecvFramesTo = classRecvFramesTo;
		m_RdyPriority = rdyPriority;
		m_StateChanges = stateChanges;
		m_CrcBadEof = crcBadEof;
		m_LinkQuality = linkQuality;
	}

	// Puts the set non-key attribute values into htColsAndValues.
	private void setNonKeyValues(Hashtable	htColsAndValues)
	{
		// Each non-key column is added only when its field differs from the sentinel for its type,
		// so the map names just the columns that were set. Values go in as strings: m_SendKb 12.5
		// becomes "12.5" and m_PeakTxRate 1000 becomes "1000".
		if (m_SnapshotId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		}

		if (m_SampleTime != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SAMPLE_TIME"), String.valueOf(m_SampleTime));
		}

		if (m_SampleNum != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SAMPLE_NUM"), String.valueOf(m_SampleNum));
		}

		if (m_RecId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
		}

		// Double.MIN_VALUE is the smallest positive double, not the most negative one, so a
		// measured 0.0 or a negative value still counts as set and is written.
		if (m_SendKb != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SEND_KB"), String.valueOf(m_SendKb));
		}

		if (m_RecvKb != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RECV_KB"), String.valueOf(m_RecvKb));
		}

		if (m_SendPkts != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SEND_PKTS"), String.valueOf(m_SendPkts));
		}

		if (m_RecvPkts != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RECV_PKTS"), String.valueOf(m_RecvPkts));
		}

		// The two peak rates are longs and use Long.MIN_VALUE as their sentinel.
		if (m_PeakTxRate != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_TX_RATE"), String.valueOf(m_PeakTxRate));
		}

		if (m_PeakRxRate != Long.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PEAK_RX_RATE"), String.valueOf(m_PeakRxRate));
		}

		if (m_LipCount != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LIP_COUNT"), String.valueOf(m_LipCount));
		}

		if (m_NosCount != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NOS_COUNT"), String.valueOf(m_NosCount));
		}

		if (m_ErrorFrames != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ERROR_FRAMES"), String.valueOf(m_ErrorFrames));
		}

		if (m_DumpedFrames != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DUMPED_FRAMES"), String.valueOf(m_DumpedFrames));
		}

		if (m_LinkFailures != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LINK_FAILURES"), String.valueOf(m_LinkFailures));
		}

		if (m_LossOfSyncCount != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LOSS_OF_SYNC_COUNT"), String.valueOf(m_LossOfSyncCount));
		}

		if (m_LossOfSignalCount != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LOSS_OF_SIGNAL_COUNT"), String.valueOf(m_LossOfSignalCount));
		}

		if (m_CrcErrors != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CRC_ERRORS"), String.valueOf(m_CrcErrors));
		}

		if (m_PrimitiveSeqPrtErrCnt != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PRIMITIVE_SEQ_PRT_ERR_CNT"), String.valueOf(m_PrimitiveSeqPrtErrCnt));
		}

		if (m_InvalidTransmissionWords != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INVALID_TRANSMISSION_WORDS"), String.valueOf(m_InvalidTransmissionWords));
		}
		
		if (m_FramesTooShort != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FRAMES_TOO_SHORT"), String.valueOf(m_FramesTooShort));
		}
		
		if (m_FramesTooLong != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FRAMES_TOO_LONG"), String.valueOf(m_FramesTooLong));
		}
		
		if (m_AddressErrors != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ADDRESS_ERRORS"), String.valueOf(m_AddressErrors));
		}
		
		if (m_BufferCreditNotPrvd != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_PRVD"), String.valueOf(m_BufferCreditNotPrvd));
		}
		
		if (m_BufferCreditNotRcvd != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("BUFFER_CREDIT_NOT_RCVD"), String.valueOf(m_BufferCreditNotRcvd));
		}
		
		if (m_DelimiterErrors != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DELIMITER_ERRORS"), String.valueOf(m_DelimiterErrors));
		}
		
		if (m_EncodingDisparityErrors != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ENCODING_DISPARITY_ERRORS"), String.valueOf(m_EncodingDisparityErrors));
		}
		
		if (m_LinkResetsTransmitted != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LINK_RESETS_TRANSMITTED"), String.valueOf(m_LinkResetsTransmitted));
		}
		
		if (m_LinkResetsReceived != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LINK_RESETS_RECEIVED"), String.valueOf(m_LinkResetsReceived));
		}
		
		if (m_ClassFramesDiscarded != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CLASS_FRAMES_DISCARDED"), String.valueOf(m_ClassFramesDiscarded));
		}
		
		if (m_InvalidOrderedSets != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INVALID_ORDERED_SETS"), String.valueOf(m_InvalidOrderedSets));
		}
		
		if (m_FbsyFrames != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FBSY_FRAMES"), String.valueOf(m_FbsyFrames));
		}
		
		if (m_PbsyFrames != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PBSY_FRAMES"), String.valueOf(m_PbsyFrames));
		}
		
		if (m_FrjtFrames != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FRJT_FRAMES"), String.valueOf(m_FrjtFrames));
		}
		
		if (m_PrjtFrames != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("PRJT_FRAMES"), String.valueOf(m_PrjtFrames));
		}
		
		if (m_BbCreditZero != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("BB_CREDIT_ZERO"), String.valueOf(m_BbCreditZero));
		}
		
		// These two percentages are shorts and use Short.MIN_VALUE as their sentinel.
		if (m_MSendBndwPerc != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_SEND_BNDW_PERC"), String.valueOf(m_MSendBndwPerc));
		}
		
		if (m_MRecvBndwPerc != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_RECV_BNDW_PERC"), String.valueOf(m_MRecvBndwPerc));
		}
		
		// DEV_ID is an int outside the key, so it is written and updated like any measurement.
		if (m_DevId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DEV_ID"), String.valueOf(m_DevId));
		}
		
		if (m_ClassSendFramesTo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CLASS_SEND_FRAMES_TO"), String.valueOf(m_ClassSendFramesTo));
		}
		
		if (m_ClassRecvFramesTo != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CLASS_RECV_FRAMES_TO"), String.valueOf(m_ClassRecvFramesTo));
		}
		
		if (m_RdyPriority != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RDY_PRIORITY"), String.valueOf(m_RdyPriority));
		}
		
		if (m_StateChanges != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("STATE_CHANGES"), String.valueOf(m_StateChanges));

		}
		
		if (m_CrcBadEof != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CRC_BAD_EOF"), String.valueOf(m_CrcBadEof));
		}
		
		// The field is called LinkQuality but its column is M_LINK_QUALITY, the same name
		// setFields reads, so a rename must change both places.
		if (m_LinkQuality != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("M_LINK_QUALITY"), String.valueOf(m_LinkQuality));
		}
		
	}

	// Inserts TSwitchPort into the database with the specified attributes.
	public boolean insert(DBConnection con) throws SQLException
	{
		// Cleared first because the map is an inherited field that still holds columns from any
		// earlier insert or update on this object.
		htColsAndValues.clear();

		// All four key fields are required; a key still at its sentinel aborts before any SQL
		// runs.
		if (m_TimeId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TIME_ID"), String.valueOf(m_TimeId));
		}
		else
		{
			// The message names the missing key, so a caller can tell which of the four fields was
			// unset.
			throw new SQLException("ERROR: key TIME_ID not found");
		}

		if (m_ElementId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ELEMENT_ID"), String.valueOf(
							m_ElementId));
		}
		else
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}


		if (m_IntervalLen != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(
							m_IntervalLen));
		}
		else
		{
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}


		if (m_Zone != Short.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("ZONE"), String.valueOf(
							m_Zone));
		}
		else
		{
			throw new SQLException("ERROR: key ZONE not found");
		}

		// Non-key columns are added after the keys. Example: TimeId 5, ElementId 7, IntervalLen
		// 900, Zone 0 and SendKb 12.5, with every other field unset, give TIME_ID "5", ELEMENT_ID
		// "7", INTERVAL_LEN "900", ZONE "0" and SEND_KB "12.5".
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_PRF_T_SWITCH_PORT", con, htColsAndValues);
	}

	/**
	 * Inserts from a caller-built map keyed by getColumnInfo results; it only checks that the four
	 * key columns are present and passes the map on unchanged, so value formats and the other
	 * columns are up to the caller.
	 */
	public boolean insert (DBConnection con,
			Hashtable     htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		// Hashtable cannot hold null values, so a null from get means the key column is absent;
		// any present value passes.
		if (htinput.get(getColumnInfo("TIME_ID")) == null)
			throw new SQLException(" ERROR: key TIME_ID not found");
		if (htinput.get(getColumnInfo("ELEMENT_ID")) == null)
			throw new SQLException(" ERROR: key ELEMENT_ID not found");
		if (htinput.get(getColumnInfo("INTERVAL_LEN")) == null)
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");
		if (htinput.get(getColumnInfo("ZONE")) == null)
			throw new SQLException(" ERROR: key ZONE not found");

		return DBQueryAssistant.performInsert("T_PRF_T_SWITCH_PORT", con, htinput);
	}

	// Updates this TSwitchPort with the specified attributes.
	public int update(DBConnection con) throws SQLException
	{
		// Both inherited maps are cleared: the keys go to htWhereClause and only the set non-key
		// fields go to htColsAndValues, so key columns are matched but never changed.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_TimeId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(
							m_TimeId));
		}
		else
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}

		if (m_ElementId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(
							m_ElementId));
		}
		else
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}

		if (m_IntervalLen != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(
							m_IntervalLen));
		}
		else
		{
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}

		if (m_Zone != Short.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(
							m_Zone));
		}
		else
		{
			throw new SQLException("ERROR: key ZONE not found");
		}

		// SNAPSHOT_ID and the other non-key fields land here; a field at its sentinel is left out
		// of the update rather than written.
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_T_SWITCH_PORT", con, htColsAndValues,
				htWhereClause);
	}

	/**
	 * Copies the four key values from htinput into the where map; htinput itself, keys included,
	 * is passed as the set of new values, so the key columns are rewritten with the very values
	 * they are matched on.
	 */
	public int update (DBConnection con,
			Hashtable     htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		// A present key is copied as-is, without conversion, into the where map.
		if (htinput.get(getColumnInfo("TIME_ID")) != null)
			htWhereClause.put(getColumnInfo("TIME_ID"),
					htinput.get(getColumnInfo("TIME_ID")));
		else
			throw new SQLException(" ERROR: key TIME_ID not found");

		if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),
					htinput.get(getColumnInfo("ELEMENT_ID")));
		else
			throw new SQLException(" ERROR: key ELEMENT_ID not found");

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) != null)
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),
					htinput.get(getColumnInfo("INTERVAL_LEN")));
		else
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");

		if (htinput.get(getColumnInfo("ZONE")) != null)
			htWhereClause.put(getColumnInfo("ZONE"),
					htinput.get(getColumnInfo("ZONE")));
		else
			throw new SQLException(" ERROR: key ZONE not found");

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_PRF_T_SWITCH_PORT", con, htinput,
				htWhereClause);
	}

	// Deletes this TSwitchPort if its primary keys are specified.
	public int delete(DBConnection con) throws SQLException
	{
		// Only the where map is built; non-key fields play no part, so the delete matches on the
		// four keys alone.
		htWhereClause.clear();

		if (m_TimeId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(
							m_TimeId));
		}
		else
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}

		if (m_ElementId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(
							m_ElementId));
		}
		else
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}

		if (m_IntervalLen != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(
							m_IntervalLen));
		}
		else
		{
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}

		if (m_Zone != Short.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(
							m_Zone));
		}
		else
		{
			throw new SQLException("ERROR: key ZONE not found");
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_T_SWITCH_PORT", con, htWhereClause);
	}

	/**
	 * The four key values are copied out of htinput into the where map; any other entries in
	 * htinput are ignored.
	 */
	public int delete (DBConnection con,
			Hashtable     htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("TIME_ID")) != null)
			htWhereClause.put(getColumnInfo("TIME_ID"),
					htinput.get(getColumnInfo("TIME_ID")));
		else
			throw new SQLException(" ERROR: key TIME_ID not found");

		if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),
					htinput.get(getColumnInfo("ELEMENT_ID")));
		else
			throw new SQLException(" ERROR: key ELEMENT_ID not found");

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) != null)
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),
					htinput.get(getColumnInfo("INTERVAL_LEN")));
		else
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");

		if (htinput.get(getColumnInfo("ZONE")) != null)
			htWhereClause.put(getColumnInfo("ZONE"),
					htinput.get(getColumnInfo("ZONE")));
		else
			throw new SQLException(" ERROR: key ZONE not found");

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_PRF_T_SWITCH_PORT", con, htWhereClause);
	}


	/* Populates the attributes of this TSwitchPort with the first tuple that is
	 * found in the database, that matches the key attributes.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// The where map comes from the four key fields only; the other fields may hold anything
		// and are overwritten when a row is found.
		htWhereClause.clear();

		if (m_TimeId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("TIME_ID"), String.valueOf(
							m_TimeId));
		}
		else
		{
			throw new SQLException("ERROR: key TIME_ID not found");
		}

		if (m_ElementId != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("ELEMENT_ID"), String.valueOf(
							m_ElementId));
		}
		else
		{
			throw new SQLException("ERROR: key ELEMENT_ID not found");
		}

		if (m_IntervalLen != Integer.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"), String.valueOf(
							m_IntervalLen));
		}
		else
		{
			throw new SQLException("ERROR: key INTERVAL_LEN not found");
		}

		if (m_Zone != Short.MIN_VALUE)
		{
			htWhereClause.put(getColumnInfo("ZONE"), String.valueOf(
							m_Zone));
		}
		else
		{
			throw new SQLException("ERROR: key ZONE not found");
		}

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;

		boolean res = false;

		try
		{
			// setFields later reads every column by name, so the result set must supply each of
			// them.
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SWITCH_PORT", con, htWhereClause, null);

			// Only the first row is used; when none matches, res stays false and this object's
			// fields keep their previous values.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			// The statement behind the result set is closed in finally so it is released even if
			// setFields throws; if performRetrieve itself throws, DBrs is still null and nothing
			// is closed here.
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}


	/**
	 * Static form of retrieve: it builds a local where map instead of the inherited one, so it
	 * touches no instance state, and returns a new object for the first matching row or null when
	 * none matches.
	 */
	public static TSwitchPort retrieve (DBConnection con,
			Hashtable     htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		Hashtable  htWhereClause = new Hashtable();
		TSwitchPort el                 = null;

		if (htinput.get(getColumnInfo("TIME_ID")) != null)
			htWhereClause.put(getColumnInfo("TIME_ID"),
					htinput.get(getColumnInfo("TIME_ID")));
		else
			throw new SQLException(" ERROR: key TIME_ID not found");

		if (htinput.get(getColumnInfo("ELEMENT_ID")) != null)
			htWhereClause.put(getColumnInfo("ELEMENT_ID"),
					htinput.get(getColumnInfo("ELEMENT_ID")));
		else
			throw new SQLException(" ERROR: key ELEMENT_ID not found");

		if (htinput.get(getColumnInfo("INTERVAL_LEN")) != null)
			htWhereClause.put(getColumnInfo("INTERVAL_LEN"),
					htinput.get(getColumnInfo("INTERVAL_LEN")));
		else
			throw new SQLException(" ERROR: key INTERVAL_LEN not found");

		if (htinput.get(getColumnInfo("ZONE")) != null)
			htWhereClause.put(getColumnInfo("ZONE"),
					htinput.get(getColumnInfo("ZONE")));
		else
			throw new SQLException(" ERROR: key ZONE not found");

       if(htWhereClause.size() ==0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;

		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_PRF_T_SWITCH_PORT", con, htWhereClause, null);
			// Only the first row becomes an object; further matches are ignored.
			if (DBrs.next())
			{
				el = new TSwitchPort();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}

		return el;
	}



	/**
	 * No key columns are checked here, so the caller's where map alone decides which rows the
	 * update reaches; both maps must use getColumnInfo keys.
	 */
	public static int update(DBConnection con,
			Hashtable     htinput,
			Hashtable     htWhereClause) throws SQLException
	{
		if ((con == null) || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_PRF_T_SWITCH_PORT", con, htinput, htWhereClause);
	}

	/**
	 * Bulk delete by an arbitrary where map; like the static update it requires only non-null
	 * arguments, not the key columns.
	 */
	public static int deletes(DBConnection con,
			Hashtable     htWhereClause) throws SQLException
	{
		if ((con == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_PRF_T_SWITCH_PORT", con, htWhereClause);
	}

	// Populates the attributes of this TSwitchPort from the current row of the result set.
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Reads each column by name with the getter matching the field's type (int, short, long or
		// double) and stores it through the inherited setters; retrieve, the static retrieve and
		// both cursor methods all fill objects through here, over the same column names that
		// setNonKeyValues and the key checks write.
		setTimeId(DBrs.getInt("TIME_ID"));
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setElementId(DBrs.getInt("ELEMENT_ID"));
		setIntervalLen(DBrs.getInt("INTERVAL_LEN"));
		setZone(DBrs.getShort("ZONE"));
		setSampleTime(DBrs.getShort("SAMPLE_TIME"));
		setSampleNum(DBrs.getShort("SAMPLE_NUM"));
		setRecId(DBrs.getInt("REC_ID"));
		setSendKb(DBrs.getDouble("SEND_KB"));
		setRecvKb(DBrs.getDouble("RECV_KB"));
		setSendPkts(DBrs.getDouble("SEND_PKTS"));
		setRecvPkts(DBrs.getDouble("RECV_PKTS"));
		setPeakTxRate(DBrs.getLong("PEAK_TX_RATE"));
		setPeakRxRate(DBrs.getLong("PEAK_RX_RATE"));
		setLipCount(DBrs.getDouble("LIP_COUNT"));
		setNosCount(DBrs.getDouble("NOS_COUNT"));
		setErrorFrames(DBrs.getDouble("ERROR_FRAMES"));
		setDumpedFrames(DBrs.getDouble("DUMPED_FRAMES"));
		setLinkFailures(DBrs.getDouble("LINK_FAILURES"));
		setLossOfSyncCount(DBrs.getDouble("LOSS_OF_SYNC_COUNT"));
		setLossOfSignalCount(DBrs.getDouble("LOSS_OF_SIGNAL_COUNT"));
		setCrcErrors(DBrs.getDouble("CRC_ERRORS"));
		setPrimitiveSeqPrtErrCnt(DBrs.getDouble("PRIMITIVE_SEQ_PRT_ERR_CNT"));
		setInvalidTransmissionWords(DBrs.getDouble("INVALID_TRANSMISSION_WORDS"));
		setFramesTooShort(DBrs.getDouble("FRAMES_TOO_SHORT"));
		setFramesTooLong(DBrs.getDouble("FRAMES_TOO_LONG"));
		setAddressErrors(DBrs.getDouble("ADDRESS_ERRORS"));
		setBufferCreditNotPrvd(DBrs.getDouble("BUFFER_CREDIT_NOT_PRVD"));
		setBufferCreditNotRcvd(DBrs.getDouble("BUFFER_CREDIT_NOT_RCVD"));
		setDelimiterErrors(DBrs.getDouble("DELIMITER_ERRORS"));
		setEncodingDisparityErrors(DBrs.getDouble("ENCODING_DISPARITY_ERRORS"));
		setLinkResetsTransmitted(DBrs.getDouble("LINK_RESETS_TRANSMITTED"));
		setLinkResetsReceived(DBrs.getDouble("LINK_RESETS_RECEIVED"));
		setClassFramesDiscarded(DBrs.getDouble("CLASS_FRAMES_DISCARDED"));
		setInvalidOrderedSets(DBrs.getDouble("INVALID_ORDERED_SETS"));
		setFbsyFrames(DBrs.getDouble("FBSY_FRAMES"));
		setPbsyFrames(DBrs.getDouble("PBSY_FRAMES"));
		setFrjtFrames(DBrs.getDouble("FRJT_FRAMES"));
		setPrjtFrames(DBrs.getDouble("PRJT_FRAMES"));
		setBbCreditZero(DBrs.getDouble("BB_CREDIT_ZERO"));
		setMSendBndwPerc(DBrs.getShort("M_SEND_BNDW_PERC"));
		setMRecvBndwPerc(DBrs.getShort("M_RECV_BNDW_PERC"));
		setDevId(DBrs.getInt("DEV_ID"));
		setClassSendFramesTo(DBrs.getDouble("CLASS_SEND_FRAMES_TO"));
		setClassRecvFramesTo(DBrs.getDouble("CLASS_RECV_FRAMES_TO"));
		setRdyPriority(DBrs.getDouble("RDY_PRIORITY"));
		setStateChanges(DBrs.getDouble("STATE_CHANGES"));
		setCrcBadEof(DBrs.getDouble("CRC_BAD_EOF"));
		setLinkQuality(DBrs.getShort("M_LINK_QUALITY"));
	}

}
